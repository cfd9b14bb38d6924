/*
 * Lets an instructor review the villages already on their profile, browse and search the villages
 * of their governorate, and save the chosen set. onCreate loads the instructor from the stored
 * "instructor" JSON, shows its villages in a horizontal strip and, when online, requests the
 * governorate's villages through a VillageResponseHandler in mode 0. setupAdapter builds the
 * vertical village list from allVillages and selectedVillages. removeVillage drops one selection
 * and refreshes both lists, and onSaveClick joins the selection into one comma-separated string
 * for the server.
 */
package om.digitalorbits.laisn;

import com.android.volley.DefaultRetryPolicy;

import app.util.LoadingDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import utils.AppPreferences;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import json.GsonHelper;

import om.digitalorbits.laisn.models.Instructor;
import om.digitalorbits.laisn.models.Village;

import org.json.JSONObject;

import queue.RequestQueueHolder;

import app.adapters.SelectedVillagesAdapter;
import app.adapters.VillageAdapter;
import app.api.AuthenticatedJsonRequest;
import app.api.VillageResponseHandler;
import app.api.VillageSearchWatcher;

public class AddVillagesActivity extends AppCompatActivity {

    public RecyclerView selectedRV,villagesRV;
    public SelectedVillagesAdapter selectedAdapter;
    public VillageAdapter villagesAdapter;
    public EditText searchEdit;
    public ArrayList selectedVillages;
    public ArrayList allVillages;
    public Instructor instructor;
    public LoadingDialog loader;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_villages);
        selectedRV = findViewById(R.id.selectedVillagesRV);
        villagesRV = findViewById(R.id.villagesRV);
        searchEdit = findViewById(R.id.searchET);

        loader = LoadingDialog.getInstance();
        // The empty list made here for selectedVillages is replaced below by the instructor's own
        // list, so the selection starts from the villages already on the profile.
        allVillages = new ArrayList();
        selectedVillages = new ArrayList();

        //fetch the instructor
        instructor = (Instructor) new GsonHelper().fromJson((String) AppPreferences.get("instructor"));

        //take the instructor's selected villages and init
        selectedVillages = instructor.getVillages();
        // The strip's adapter reports through a VillageResponseHandler in mode 1, the same mode
        // setupAdapter gives the full list.
        selectedAdapter = new SelectedVillagesAdapter(this, selectedVillages, new VillageResponseHandler(this, 1));
        LinearLayoutManager selectedLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        selectedRV.setLayoutManager(selectedLayoutManager);
        selectedRV.setHasFixedSize(true);
        selectedRV.setAdapter(selectedAdapter);

        if (AppUtils.isNetworkAvailable(this)) {
            loader.show(this,getString(R.string.pleaseWait));

            String urlString = getResources().getString(R.string.apiURL)+"masterdata/getVillages";

            HashMap<String, String> requestParams = new HashMap<String, String>();
            // The governorate is the only request parameter.
            requestParams.put("governorate", instructor.getGovernorate());
            JSONObject params = new JSONObject(requestParams);
            AuthenticatedJsonRequest objectRequest = new AuthenticatedJsonRequest(urlString, params, new VillageResponseHandler(this,0), new VillageResponseHandler(this,0), 0);

            objectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // add the json request object to the queue
            RequestQueueHolder.getInstance(this).add(objectRequest);
        }else {
            AppUtils.showAlert(this,this.getString(R.string.no_internet),"",this.getString(R.string.okBtn),R.drawable.ic_closeiconred);
        }

        //process the villages search textview
        searchEdit.addTextChangedListener(new VillageSearchWatcher(3, this));
    }

/////////////////////////////////////////Recycler View Methods///////////////////////////////////////////

    public static void setupAdapter(AddVillagesActivity activity) {
        // Static and given the activity, so it can be called from objects that only hold the
        // activity. It builds villagesAdapter from the current allVillages and selectedVillages,
        // replacing any earlier adapter.
        activity.villagesAdapter = new VillageAdapter(activity, activity.allVillages, activity.selectedVillages, new VillageResponseHandler(activity,1));
        LinearLayoutManager villagesLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        activity.villagesRV.setLayoutManager(villagesLayoutManager);
        activity.villagesRV.setHasFixedSize(true);
        activity.villagesRV.setAdapter(activity.villagesAdapter);
    }

    //remove item from villages recycler view
    public final void removeVillage(int position){
        // Negative positions are ignored. A position at or beyond the list size makes
        // ArrayList.remove throw IndexOutOfBoundsException.
        if (position >= 0){
            selectedVillages.remove(position);
            // The strip adapter's villages field is pointed back at the list so that it draws the
            // list as it is after the removal.
            selectedAdapter.villages = selectedVillages;
            selectedAdapter.notifyDataSetChanged();
            // Offline or before the village list arrives, there is no checklist to redraw.
            if (villagesAdapter != null) {
                villagesAdapter.notifyDataSetChanged();
            }

            instructor.getLanguages().size();
        }
    }

/////////////////////////////////////////Button Click Handlers///////////////////////////////////////////

    public void onSaveClick(View view) {

        if (AppUtils.isNetworkAvailable(this)) {
            // Builds the comma list by hand: [A, B, C] gives "A,B,C", one village gives just its
            // name, and an empty selection sends an empty string.
            String villages = "";
            for (int i = 0; i < selectedVillages.size(); i++){
                if (i == 0){
                    villages = ((Village)selectedVillages.get(0)).getVillage();
                }else {
                    villages =  villages.concat(","+((Village)selectedVillages.get(i)).getVillage());
                }
            }
            loader.show(this,getString(R.string.pleaseWait));

            // The joined string and the instructor ID are posted, with VillageResponseHandler mode
            // 2 used for both outcomes.
            String urlString = getResources().getString(R.string.apiURL)+"instructors/addVillage";

            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("instructorID", AppPreferences.get("userID").toString());
            requestParams.put("village", villages);
            JSONObject params = new JSONObject(requestParams);
            AuthenticatedJsonRequest objectRequest = new AuthenticatedJsonRequest(urlString, params, new VillageResponseHandler(this,2), new VillageResponseHandler(this,2), 1);

            // Allows 30000 ms per attempt, with Volley's default retry count and backoff
            // multiplier.
            objectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // add the json request object to the queue
            RequestQueueHolder.getInstance(this).add(objectRequest);
        }else {
            AppUtils.showAlert(this,this.getString(R.string.no_internet),"",this.getString(R.string.okBtn),R.drawable.ic_closeiconred);
        }
    }

    //go back to previous activity
    public void onBackClick(View view) {
        onBackPressed();
    }
}
