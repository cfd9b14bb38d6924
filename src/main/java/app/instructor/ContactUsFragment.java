/*
 * Builds the contact screen: WhatsApp, call, SMS and email entries whose text comes from app
 * settings, each with its own click listener. The entries are filled straight away only when the
 * network is up and master data is already stored. If master data is missing, a GET to the
 * masterdata endpoint is queued instead, and the success and error listeners receive this
 * fragment. With no network, the content layout is hidden and a no-internet message and image are
 * shown in its place.
 */
package app.instructor;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.api.ApiRequestWithHeaders;
import callbacks.RequestErrorListener;
import callbacks.RequestSuccessListener;
import om.digitalorbits.laisn.R;
import utils.AppUtils;

/**
 * Contact screen; its fields are bound in onCreateView and filled by bindContactData once the
 * settings data is available.
 */
public class ContactUsFragment extends Fragment {
    public ConstraintLayout callButton;
    public TextView callText;
    public ConstraintLayout contentLayout;
    public ConstraintLayout emailButton;
    public TextView emailText;
    public ConstraintLayout errorLayout;
    public ImageView errorImage;
    public TextView errorText;
    public ConstraintLayout messageButton;
    public TextView messageText;
    public View rootView;
    public ConstraintLayout whatsappButton;
    public TextView whatsappText;

    /**
     * Needs onCreateView to have bound the views first, or the text and button fields are still
     * null. The call and SMS entries both show the same phone setting.
     */
    public final void bindContactData() {
        String whatsappNumber = AppUtils.getSetting(requireContext(), "whatsapp");
        this.whatsappText.setText(whatsappNumber);

        String callNumber = AppUtils.getSetting(requireContext(), "phone");
        this.callText.setText(callNumber);

        String messageNumber = AppUtils.getSetting(requireContext(), "phone");
        this.messageText.setText(messageNumber);

        String emailAddress = AppUtils.getSetting(requireContext(), "siteMail");
        this.emailText.setText(emailAddress);

        // Each listener gets this fragment, so it can read the same settings and start intents or
        // alerts from it.
        this.whatsappButton.setOnClickListener(new WhatsappClickListener(this));
        this.callButton.setOnClickListener(new CallClickListener(this));
        this.messageButton.setOnClickListener(new SmsClickListener(this));
        this.emailButton.setOnClickListener(new ContactEmailClickListener(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_contact_us, container
                , false);
        rootView = view;
        whatsappButton = view.findViewById(R.id.whatsappBtn);
        callButton = rootView.findViewById(R.id.callBtn);
        messageButton = rootView.findViewById(R.id.messageBtn);
        emailButton = rootView.findViewById(R.id.emailBtn);
        whatsappText = rootView.findViewById(R.id.whatsappTV);
        callText = rootView.findViewById(R.id.callTV);
        messageText = rootView.findViewById(R.id.messageTV);
        emailText = rootView.findViewById(R.id.emailTV);
        errorLayout = rootView.findViewById(R.id.errorLay);
        errorText = rootView.findViewById(R.id.errorTV);
        errorImage = rootView.findViewById(R.id.errorImg);
        contentLayout = rootView.findViewById(R.id.contentLay);

        // This check runs every time the view is created, so a recreated view binds or requests
        // again.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            if (AppUtils.hasMasterData(requireContext())) {
                bindContactData();
            } else {
                String url = getString(R.string.apiURL) + "masterdata/getMasterdata";

                RequestSuccessListener successListener = new RequestSuccessListener(26, this);

                // The request carries this fragment and a null body, and the success and error
                // listeners both hold this fragment, so the reply can reach this screen.
                ApiRequestWithHeaders request = new ApiRequestWithHeaders(this,
                        Request.Method.GET, url, null, successListener,
                        new RequestErrorListener(24, this),
                        6);

                // Each attempt first waits 30000 ms. With Volley's default of one retry and
                // backoff multiplier 1, the retry waits 30 + 30 = 60 s before the error listener
                // runs.
                request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Queuing returns at once, so the view is returned before any reply; until then
                // the entries show only what the layout defines.
                queue.RequestQueueHolder.getInstance(requireContext()).add(request);
            }
        } else {
            // Only the no-network branch swaps the content for the error layout; the master-data
            // request path leaves the content showing.
            contentLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(getString(R.string.no_internet));
            errorImage.setImageResource(R.drawable.ic_no_internet);
        }


        return rootView;
    }
}
