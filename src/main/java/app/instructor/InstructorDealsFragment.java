/*
 * Shows the signed-in instructor's deals in a list and reloads them on demand. onCreateView
 * inflates the views, resets the loaded flag and the static pageIndex, and hands swipe-to-refresh
 * to a DealsResponseHandler in mode 2. onResume then calls loadDeals unless a load has already
 * happened. loadDeals posts the instructor ID, with a DealsResponseHandler in mode 0 as both
 * success and error listener. bindDeals builds the adapter over a given list and attaches it to
 * the RecyclerView, and onActivityResult writes test schedules returned by another screen back
 * into one deal.
 */
package app.instructor;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.NotificationInstructorAdapter;
import queue.RequestQueueHolder;
import app.util.LoadingDialog;
import utils.AppPreferences;
import utils.AppUtils;

import java.util.ArrayList;

import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Deal;

public class InstructorDealsFragment extends Fragment {

   public NotificationInstructorAdapter adapter;
   /**
    * Static, so every instance of this fragment shares one value; onResume treats any value above
    * 0 as a reason to reload even after a load.
    */
   public static int pageIndex;
   public ProgressBar loadingBar;
   /**
    * Raw list whose elements are cast to Deal in onActivityResult. The same list object is handed
    * to the adapter, so clearing it empties the shown rows once the adapter is notified.
    */
   public ArrayList deals;

   public ConstraintLayout errorLayout;
  public TextView errorText;
    public ImageView errorImage;
   public LoadingDialog loadingDialog;
    public SwipeRefreshLayout swipeRefresh;
    public boolean loaded    = false;
    public RecyclerView notificationsList;
    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_instructor_notification, container, false);
        notificationsList =  rootView.findViewById(R.id.notificationsRV);
        loadingBar =  rootView.findViewById(R.id.notificationsPB);
        errorLayout =  rootView.findViewById(R.id.errorLay);
        errorText =  rootView.findViewById(R.id.errorTV);
        errorImage =  rootView.findViewById(R.id.errorImg);
        swipeRefresh =  rootView.findViewById(R.id.swipeContainer);
        deals =   new ArrayList<>();
        new AppPreferences(getActivity());
        loadingDialog = LoadingDialog.getInstance();
        loaded =   false;
        // Together with loaded = false this forces the next onResume() to fetch, even if an earlier
        // view of this fragment already loaded.
        pageIndex=   0;
        // Pulling down the list hands control to DealsResponseHandler in mode 2, a different mode
        // from the one used for the fetch reply.
        swipeRefresh.setOnRefreshListener(new DealsResponseHandler(this, 2));
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);


        return rootView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with result code 1 is handled. The extras carry the new schedule
        // list under "testSchedules" and the row under "pos", which defaults to 0, so pos 3
        // replaces the schedules of the fourth deal.
        if (requestCode == 2) {
            if(resultCode == 1){
                ArrayList returnedList = (ArrayList) data.getSerializableExtra("testSchedules");
                int pos = data.getIntExtra("pos", 0);
                ((Deal) deals.get(pos)).setTestsSchedules(returnedList);
                adapter.deals =   deals;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Returns early once a load has happened and pageIndex is still 0 or less, so repeated
        // onResume() calls do not refetch or clear the list.
        if (loaded && pageIndex <= 0) {
            return;
        }
        // Marking loaded before the request goes out means a second resume while it is still in
        // flight returns early instead of starting another fetch.
        loaded =   true;
        pageIndex=   0;
        deals.clear();
        // On the first resume no adapter exists yet, since bindDeals has not run; later resumes
        // clear the visible rows before fresh results arrive.
        if (adapter != null) {
            adapter.deals =   deals;
            adapter.notifyDataSetChanged();
        }
        loadDeals();
    }
 
    public final void loadDeals(){
        // With no network no request is sent, and the error layout shows the no-internet text and
        // icon instead.
        if(AppUtils.isNetworkAvailable(getActivity())){
                loadingBar.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                String url = getString(R.string.apiURL) + "deals/getByInstructor";


             java.util.HashMap params = new java.util.HashMap<>();

             // The body is a JSON object with the single key instructorID, e.g. {"instructorID":
             // "42"} when the stored userID is 42.
             params.put("instructorID", AppPreferences.get("userID").toString());

             org.json.JSONObject jsonObject = new org.json.JSONObject(params);

            AuthJsonRequest request = new AuthJsonRequest(Request.Method.POST, url, jsonObject, new DealsResponseHandler(this, 0), new DealsResponseHandler(this, 0), 0);
            // 30 second timeout
            request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getInstance(requireContext()).addToRequestQueue(request);
        }else{
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(getString(R.string.no_internet));
            errorImage.setImageResource(R.drawable.ic_no_internet);
        }

    }

    public static void bindDeals(InstructorDealsFragment fragment, ArrayList deals) {
        // Each action gets its own DealItemActionHandler over the same list, told apart only by
        // mode 0 to 4, and they reach the adapter in the order its constructor takes them.
        DealItemActionHandler addTestHandler =   new DealItemActionHandler(fragment, deals, 0);
        DealItemActionHandler whatsappHandler =   new DealItemActionHandler(fragment, deals, 1);
        DealItemActionHandler callHandler =   new DealItemActionHandler(fragment, deals, 2);
        DealItemActionHandler editTestHandler =   new DealItemActionHandler(fragment, deals, 3);
        DealItemActionHandler deactivateHandler =   new DealItemActionHandler(fragment, deals, 4);
        // Kept on the fragment because onResume and onActivityResult later reassign its list and
        // notify it.
        fragment.adapter =   new NotificationInstructorAdapter(fragment.getActivity(), deals, addTestHandler, whatsappHandler, callHandler, editTestHandler, deactivateHandler);
        LinearLayoutManager layoutManager =   new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false);
        fragment.notificationsList.setLayoutManager(layoutManager);
        fragment.notificationsList.setHasFixedSize(true);
        fragment.notificationsList.setAdapter(fragment.adapter);
    }
}
