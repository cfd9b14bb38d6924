/*
 * Shows the deals linked to this device as a list that reloads each time the fragment resumes.
 * onCreateView finds the views and creates the empty deal and score lists. onResume empties the
 * list and calls loadNotifications, which sends a GET request whose response goes to
 * NotificationsListener and whose errors go to ListLoadCallbacks. The listener appends the parsed
 * deals, fills the score lists by the same index and calls setupAdapter to bind them. The public
 * fields are the state shared with those callbacks, so onCreateView must have run before a load
 * starts.
 */
package app.instructor;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.adapters.DealAdapter;
import queue.RequestQueueHolder;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Deal;
import app.util.LoadingDialog;
import utils.AppPreferences;
import utils.AppUtils;

public class NotificationsFragment extends Fragment{
    public View rootView;
    public ProgressBar loadingBar;
    public ConstraintLayout errorLayout;
    public TextView errorText;
    public ImageView appearanceStar5, approachStar1, approachStar2, approachStar3, approachStar4, approachStar5, punctualityStar1, punctualityStar2, punctualityStar3, punctualityStar4, punctualityStar5, experienceStar1, experienceStar2, experienceStar3, experienceStar4, experienceStar5, appearanceStar1, appearanceStar2, appearanceStar3, appearanceStar4, errorImage;
    public Button submitRateButton;
    public ArrayList<Deal> deals;
    public TextView rateSheetTitle;
    public SwipeRefreshLayout swipeRefresh;
    public String ratedDealSid;
    /**
     * Eight per-deal score lists that NotificationsListener rebuilds so index i matches
     * deals.get(i). An unrated deal gets 0 in each, and a rated one gets its saved scores in both
     * the plain and the pending list.
     */
    public ArrayList<Integer> approachScores, punctualityScores, experienceScores, appearanceScores, pendingApproachScores, pendingPunctualityScores, pendingExperienceScores, pendingAppearanceScores;
    /**
     * One flag per deal in the same order, true when the deal came back with a rating.
     */
    public ArrayList<Boolean> ratedFlags;
    public LoadingDialog loadingDialog;
    public BottomSheetDialog rateSheetDialog;

    public RecyclerView dealsRecyclerView;
    public DealAdapter dealsAdapter;
    /**
     * Kept so that a new load can cancel the request still in flight.
     */
    public ApiRequest notificationsRequest;

    public final void loadNotifications() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            loadingBar.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // Cancelling the earlier request keeps two responses from both appending to the deals
            // list.
            if (notificationsRequest != null)
                notificationsRequest.cancel();
            // The URL is the apiURL string resource, then deals/getByDeviceID/, then this device's
            // MAC address as returned by AppUtils.
            String response = getString(R.string.apiURL) + "deals/getByDeviceID/" + AppUtils.getMacAddress(requireContext());
            Log.d("getMacAddr", "getNotifications: " + AppUtils.getMacAddress(requireContext()));
            // Variant 2 matches no case in ApiRequest.getHeaders, so its default branch supplies
            // the headers.
            notificationsRequest = new ApiRequest(Request.Method.GET, response, null, new NotificationsListener(this), new ListLoadCallbacks(this), 2);
            // Sets a 30000 ms initial timeout and keeps Volley's default retry count and backoff
            // multiplier.
            notificationsRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getQueue(requireContext()).add(notificationsRequest);
        } else {
            // When offline, no request is sent and the loading bar is left as it was; only the
            // error layout changes.
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(getString(R.string.no_internet));
            errorImage.setImageResource(R.drawable.ic_no_internet);
        }
    }

    /**
     * Static so that NotificationsListener can call it with the fragment. The four handlers share
     * the same deals list and differ only in the action code 0 to 3. A new adapter replaces the
     * old one on every successful load.
     */
    public static void setupAdapter(NotificationsFragment fragment, ArrayList<Deal> deals) {
        InstructorActionHandler openProfileHandler = new InstructorActionHandler(fragment, deals, 0);
        InstructorActionHandler whatsappHandler = new InstructorActionHandler(fragment, deals, 1);
        InstructorActionHandler callHandler = new InstructorActionHandler(fragment, deals, 2);
        InstructorActionHandler rateHandler = new InstructorActionHandler(fragment, deals, 3);
        fragment.dealsAdapter = new DealAdapter(fragment.getActivity(), deals, openProfileHandler, whatsappHandler, callHandler, rateHandler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false);
        fragment.dealsRecyclerView.setLayoutManager(layoutManager);
        fragment.dealsRecyclerView.setHasFixedSize(true);
        fragment.dealsRecyclerView.setAdapter(fragment.dealsAdapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The listener appends to deals instead of replacing it, so without this clear each resume
        // would repeat every entry. The adapter is null until the first successful load.
        deals.clear();
        if (dealsAdapter != null)
            dealsAdapter.notifyDataSetChanged();
        loadNotifications();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both arguments are read and discarded; nothing else in this class uses them.
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        dealsRecyclerView = rootView.findViewById(R.id.notificationsRV);
        loadingBar = rootView.findViewById(R.id.notificationsPB);
        errorLayout = rootView.findViewById(R.id.errorLay);
        errorText = rootView.findViewById(R.id.errorTV);
        errorImage = rootView.findViewById(R.id.errorImg);
        swipeRefresh = rootView.findViewById(R.id.swipeContainer);
        // Shared dialog instance that NotificationsListener dismisses on any request error.
        loadingDialog = LoadingDialog.getInstance();
        deals = new ArrayList<>();
        new AppPreferences(getActivity());
        approachScores = new ArrayList<>();
        punctualityScores = new ArrayList<>();
        experienceScores = new ArrayList<>();
        appearanceScores = new ArrayList<>();
        pendingApproachScores = new ArrayList<>();
        pendingPunctualityScores = new ArrayList<>();
        pendingExperienceScores = new ArrayList<>();
        pendingAppearanceScores = new ArrayList<>();
        ratedFlags = new ArrayList<>();
        // The same ListLoadCallbacks type that handles request errors also receives
        // swipe-to-refresh events.
        swipeRefresh.setOnRefreshListener(new ListLoadCallbacks(this));
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_light,android.R.color.holo_orange_light, android.R.color.holo_red_light);
        return rootView;
    }
}
