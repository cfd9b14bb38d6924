/*
 * Lists instructors from a paged POST search in a two-column grid. onCreate resets the paging
 * fields (instructors, empty keywords, page 1, loading) and makes the first loadInstructors call.
 * The enter-key and scroll listeners are both given this activity instance, and its public paging
 * fields are what they can reach. When online, each call posts every filter as an empty string
 * except keywords and nearBy "0". Results and errors go to the request listeners built with this
 * activity. When offline, the list is hidden and the no-internet error view is shown instead.
 */
package om.digitalorbits.laisn;

import helpers.HeaderUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import queue.RequestQueueHolder;

import app.api.ApiRequestWithHeaders;
import app.api.QuickSearchEnterKeyListener;
import app.api.BaseActivity;

import app.adapters.InstructorAdapter;
import app.api.QuickSearchScrollListener;

import app.listeners.InstructorListener;
import callbacks.RequestErrorListener;
import callbacks.RequestSuccessListener;

/**
 * This class handles displaying the quick search result
 */

public class QuickSearchActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    // Initializing needed views
    public RecyclerView resultsList;
    public ConstraintLayout errorLayout;
    public TextView errorText;
    public RelativeLayout loadMoreLayout;
    public ImageView errorImage;
    public TextInputEditText searchField;
    /**
     * Holds the latest queued search so that a new page-1 search can cancel it before starting.
     */
    public ApiRequestWithHeaders searchRequest;

    //----------------------------------------------------------------------------------------------

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_search);

        // Init Views by ID
        resultsList = findViewById(R.id.linearRV);
        errorLayout = findViewById(R.id.errorLay);
        errorText = findViewById(R.id.errorTV);
        loadMoreLayout = findViewById(R.id.loadMoreLay);
        errorImage = findViewById(R.id.errorImg);
        searchField = findViewById(R.id.searchET);

        // Init vars
        instructors = new ArrayList<>();
        keywords = "";
        page = 1;
        loading = false;
        // Clearing the results list
        instructors.clear();
        resultsList.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        // Getting the data
        loadInstructors();
        // Handling enter key event
        searchField.setOnKeyListener(new QuickSearchEnterKeyListener(QuickSearchActivity.this));
    }

    /**
     * Builds and queues one search request for the current page and keywords, and rebuilds the
     * list setup only when page is 1.
     */
    public final void loadInstructors() {
        // Case connected to internet
        if (AppUtils.isOnline(QuickSearchActivity.this)) {
            // Init vars
            loading = false;
            // Later pages keep the existing adapter, which wraps the same instructors list object,
            // so only page 1 resets the views and the grid.
            if (page == 1) {
                // Init needed vars
                if (searchRequest != null)
                    searchRequest.cancel();
                errorLayout.setVisibility(View.GONE);
                resultsList.setVisibility(View.VISIBLE);
                // Init adapter
                adapter = new InstructorAdapter(QuickSearchActivity.this, instructors, AppUtils.getScreenWidth(QuickSearchActivity.this), new InstructorListener(QuickSearchActivity.this, instructors, 23));
                // Setting components
                GridLayoutManager layoutManager = new GridLayoutManager(QuickSearchActivity.this, 2);
                resultsList.setLayoutManager(layoutManager);
                // The fixed-size hint assumes instructors added to the list never change the size of the
                // RecyclerView itself.
                resultsList.setHasFixedSize(true);
                resultsList.setAdapter(adapter);
                // Handle on scroll
                resultsList.addOnScrollListener(new QuickSearchScrollListener(1, QuickSearchActivity.this));
            }
            // Getting api url
            String url = getString(R.string.apiURL) + "instructors/get?page=" + page;

            // Handling params
            HashMap<String, String> headers = HeaderUtils.mapOf("gender", "", "workingTime", "");
            headers.put("governorate", "");
            headers.put("state", "");
            headers.put("age", "");
            headers.put("experience", "");
            headers.put("transmission", "");
            headers.put("languages", "");
            headers.put("googleID", "");
            headers.put("nearBy", "0");
            headers.put("latitude", "");
            headers.put("longitude", "");
            // After onCreate this is "", so the first request sends an empty keywords value.
            headers.put("keywords", keywords);
            // Formatting the params
            JSONObject jsonRequest = new JSONObject(headers);
            // A POST, so the request carries the JSON body.
            searchRequest = new ApiRequestWithHeaders(QuickSearchActivity.this, Request.Method.POST, url, jsonRequest,
                    new RequestSuccessListener(24, QuickSearchActivity.this),
                    new RequestErrorListener(22, QuickSearchActivity.this), 4);
            // Each attempt waits up to 30 seconds, using Volley's default retry count and backoff
            // multiplier.
            searchRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getInstance(this).add(searchRequest);
        } else {
            // Showing no internet error views
            resultsList.setVisibility(View.GONE);
            loadMoreLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(getString(R.string.no_internet));
            errorImage.setImageResource(R.drawable.ic_no_internet);
        }
    }

    //----------------------------------------------------------------------------------------------

    // Variables to handle search on scroll
    public InstructorAdapter adapter;
    /**
     * The adapter and InstructorListener receive this same list object, so it must be changed in
     * place, not replaced.
     */
    public ArrayList instructors;
    public String keywords;
    /**
     * Page numbers start at 1, which is the value that triggers the adapter rebuild in
     * loadInstructors.
     */
    public int page;
    public boolean loading;

    // Exit the activity
    public void onBackClick(View view) {
        onBackPressed();
    }
}
