package app.instructor;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.adapters.ActionListener;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Deal;
import utils.AppPreferences;
import utils.AppUtils;

/**
 * Handles the row actions for a notifications list; one instance is bound to a single actionType,
 * fixed at construction, and the same handler serves every row index passed to performAction.
 */
public final class InstructorActionHandler implements ActionListener {
    public final int actionType;
    public final NotificationsFragment fragment;
    public final ArrayList deals;

    public InstructorActionHandler(NotificationsFragment fragment, ArrayList deals, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
        this.deals = deals;
    }

    /**
     * actionType picks the behaviour: 0 loads the instructor profile, 1 opens WhatsApp, 2 opens
     * the dialer, and any other value opens the rating sheet for the deal at dealIndex.
     */
    public final void performAction(int dealIndex) {
        int actionCode = this.actionType;
        NotificationsFragment fragment = this.fragment;
        ArrayList deals = this.deals;
        switch (actionCode) {
            case 0:
                // The size check guards only against an empty list; a dealIndex past the end still
                // throws IndexOutOfBoundsException here.
                if (deals.size() > 0) {
                    String instructorId = ((Deal) deals.get(dealIndex)).getInstructorSID();
                    // The please-wait indicator is shown before the request is queued, so the
                    // response or error handler is where it has to be dismissed.
                    fragment.prefsManager.show(fragment.getActivity(), fragment.getString(R.string.pleaseWait));
                    String url = fragment.getString(R.string.apiURL)
                            + "instructors/view"
                            + "/" + instructorId;
                    // A GET with a null body; dealIndex and 2 are handed to the response
                    // handler so it can tell which row and which caller the reply belongs to.
                    ApiRequest apiRequest = new ApiRequest(Request.Method.GET, url, null
                            , new InstructorResponseHandler2(fragment, dealIndex, 2)
                            , new NotificationsListener(fragment), 0);
                    // Gives this request a 30000 ms setting that replaces the request's default.
                    apiRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    queue.RequestQueueHolder.getInstance(fragment.requireContext()).add(apiRequest);
                    return;
                }
                return;
            case 1:
                // The same empty-list guard as case 0; an empty list makes the tap do nothing.
                if (deals.size() > 0) {
                    try {
                        // The stored number is joined to a fixed +968 prefix, so it must be kept
                        // without its country code; a stored number that already has one ends up
                        // with the prefix twice.
                        String url = "https://api.whatsapp.com/send?phone=+968"
                                + ((Deal) deals.get(dealIndex)).getInstructorWhatsappNumber();
                        Intent intent = new Intent("android.intent.action.VIEW");
                        Uri data = Uri.parse(url);
                        intent.setData(data);
                        fragment.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        AppUtils.showAlert(fragment.getActivity(), fragment.getString(R.string.noPhoneFound), "",
                                fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                        return;
                    }
                }
                return;
            case 2:
                if (deals.size() > 0) {
                    try {

                        // DIAL only fills in the dialer and does not place the call, so no call
                        // permission is needed.
                        Intent intent = new Intent("android.intent.action.DIAL"
                                , Uri.fromParts("tel", ((Deal) deals.get(dealIndex)).getInstructorPhone(), null));
                        fragment.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        AppUtils.showAlert(fragment.getActivity(), fragment.getString(R.string.noPhoneFound), "",
                                fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                        return;
                    }
                }
                return;
            // Unlike the other branches, this one has no empty-list guard, so dealIndex must be
            // valid in deals.
            default:
                // The deal's sid is stored on the fragment before the sheet is shown, so the
                // submit handler can read which deal is being rated.
                fragment.pendingUrl = ((Deal) deals.get(dealIndex)).getSid();

                // A fresh sheet is inflated on every tap, and the fragment's icon fields are
                // rebound to that new view; handlers reach these views only through those fields.
                View rateSheet = fragment.getLayoutInflater().inflate(R.layout.rate_bottom_sheet, null);
                fragment.connectivityHelper = new BottomSheetDialog(fragment.requireContext());
                fragment.connectivityHelper.setContentView(rateSheet);

                // The 20 icons form four rows of five stars: approach, punctuality, experience and
                // appearance. The fifth appearance star is stored in ratingIcon.
                fragment.indicatorIcon1 = rateSheet.findViewById(R.id.rateImg1);
                fragment.indicatorIcon2 = rateSheet.findViewById(R.id.rateImg2);
                fragment.indicatorIcon3 = rateSheet.findViewById(R.id.rateImg3);
                fragment.indicatorIcon4 = rateSheet.findViewById(R.id.rateImg4);
                fragment.indicatorIcon5 = rateSheet.findViewById(R.id.rateImg5);
                fragment.indicatorIcon6 = rateSheet.findViewById(R.id.timeRateImg1);
                fragment.indicatorIcon7 = rateSheet.findViewById(R.id.timeRateImg2);
                fragment.indicatorIcon8 = rateSheet.findViewById(R.id.timeRateImg3);
                fragment.indicatorIcon9 = rateSheet.findViewById(R.id.timeRateImg4);
                fragment.indicatorIcon10 = rateSheet.findViewById(R.id.timeRateImg5);
                fragment.indicatorIcon11 = rateSheet.findViewById(R.id.expRateImg1);
                fragment.indicatorIcon12 = rateSheet.findViewById(R.id.expRateImg2);
                fragment.indicatorIcon13 = rateSheet.findViewById(R.id.expRateImg3);
                fragment.indicatorIcon14 = rateSheet.findViewById(R.id.expRateImg4);
                fragment.indicatorIcon15 = rateSheet.findViewById(R.id.expRateImg5);
                fragment.indicatorIcon16 = rateSheet.findViewById(R.id.appearanceRateImg1);
                fragment.indicatorIcon17 = rateSheet.findViewById(R.id.appearanceRateImg2);
                fragment.indicatorIcon18 = rateSheet.findViewById(R.id.appearanceRateImg3);
                fragment.indicatorIcon19 = rateSheet.findViewById(R.id.appearanceRateImg4);
                fragment.ratingIcon = rateSheet.findViewById(R.id.appearanceRateImg5);
                fragment.retryButton = rateSheet.findViewById(R.id.submitRateBtn);
                fragment.titleText = rateSheet.findViewById(R.id.dialogHeader);
                // The language defaults to "EN" when none is stored; only "AR", in any letter
                // case, selects the Arabic name and question mark.
                String currentLang = (String) AppPreferences.getOrDefault("EN", "lang");

                String langCode = currentLang;
                if (langCode.equalsIgnoreCase("AR")) {
                    // The title reads from fragment.deals and not from this handler's deals, so
                    // both lists must keep rows in the same order.
                    fragment.titleText.setText(fragment.getString(R.string.rateTopTitle)
                            + " \n"
                            + fragment.deals.get(dealIndex).getInstructorNameAr()
                            + "؟");
                } else {
                    fragment.titleText.setText(fragment.getString(R.string.rateTopTitle)
                            + " \n"
                            + fragment.deals.get(dealIndex).getInstructorNameEn()
                            + "?");
                }

                // ratedFlags and the four score lists are indexed by the same dealIndex as deals
                // and must keep the same length.
                ArrayList isRated = fragment.ratedFlags;
                // Stars are pre-filled only for a deal that is already rated; otherwise the icons
                // keep the state they were inflated with.
                if ((Boolean) isRated.get(dealIndex)) {
                    int currentApproach = (Integer) fragment.approachScores.get(dealIndex);
                    // Only scores 1 to 5 match a case; any other value leaves that row as
                    // inflated.
                    switch (currentApproach) {
                        case 1:
                            fragment.indicatorIcon1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon2.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon3.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon4.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 2:
                            fragment.indicatorIcon1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon3.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon4.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 3:
                            fragment.indicatorIcon1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon3.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon4.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 4:
                            fragment.indicatorIcon1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon3.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon4.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 5:
                            fragment.indicatorIcon1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon3.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon4.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon5.setImageResource(R.drawable.ic_rate_star_fill);
                            break;
                    }

                    int currentPunctuality = (Integer) fragment.punctualityScores.get(dealIndex);
                    switch (currentPunctuality) {
                        case 1:
                            fragment.indicatorIcon6.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon7.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon8.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon9.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon10.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 2:
                            fragment.indicatorIcon6.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon7.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon8.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon9.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon10.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 3:
                            fragment.indicatorIcon6.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon7.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon8.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon9.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon10.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 4:
                            fragment.indicatorIcon6.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon7.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon8.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon9.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon10.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 5:
                            fragment.indicatorIcon6.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon7.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon8.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon9.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon10.setImageResource(R.drawable.ic_rate_star_fill);
                            break;
                    }

                    // This row is read from experienceScores even though the variable is named
                    // currentPrice.
                    int currentPrice = (Integer) fragment.experienceScores.get(dealIndex);
                    switch (currentPrice) {
                        case 1:
                            fragment.indicatorIcon11.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon12.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon13.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon14.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon15.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 2:
                            fragment.indicatorIcon11.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon12.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon13.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon14.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon15.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 3:
                            fragment.indicatorIcon11.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon12.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon13.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon14.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon15.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 4:
                            fragment.indicatorIcon11.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon12.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon13.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon14.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon15.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 5:
                            fragment.indicatorIcon11.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon12.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon13.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon14.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon15.setImageResource(R.drawable.ic_rate_star_fill);
                            break;
                    }

                    int currentAppearance = (Integer) fragment.appearanceScores.get(dealIndex);
                    switch (currentAppearance) {
                        case 1:
                            fragment.indicatorIcon16.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon17.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon18.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon19.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.ratingIcon.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 2:
                            fragment.indicatorIcon16.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon17.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon18.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.indicatorIcon19.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.ratingIcon.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 3:
                            fragment.indicatorIcon16.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon17.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon18.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon19.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.ratingIcon.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 4:
                            fragment.indicatorIcon16.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon17.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon18.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon19.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.ratingIcon.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 5:
                            fragment.indicatorIcon16.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon17.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon18.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.indicatorIcon19.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.ratingIcon.setImageResource(R.drawable.ic_rate_star_fill);
                            break;
                    }
                }

                // Each star gets its own listener carrying dealIndex, which records that star's
                // score for this deal.
                fragment.indicatorIcon1.setOnClickListener(new StarOneClick(fragment, dealIndex));
                fragment.indicatorIcon2.setOnClickListener(new StarTwoClick(fragment, dealIndex));
                fragment.indicatorIcon3.setOnClickListener(new StarThreeClick(fragment, dealIndex));
                fragment.indicatorIcon4.setOnClickListener(new StarFourClick(fragment, dealIndex));
                fragment.indicatorIcon5.setOnClickListener(new FiveStarRatingClickListener(fragment, dealIndex));
                fragment.indicatorIcon6.setOnClickListener(new OneStarRatingClickListener(fragment, dealIndex));
                fragment.indicatorIcon7.setOnClickListener(new PrimaryRating2Listener(fragment, dealIndex));
                fragment.indicatorIcon8.setOnClickListener(new PrimaryRating3Listener(fragment, dealIndex));
                fragment.indicatorIcon9.setOnClickListener(new PrimaryRating4Listener(fragment, dealIndex));
                fragment.indicatorIcon10.setOnClickListener(new PrimaryRating5Listener(fragment, dealIndex));
                fragment.indicatorIcon11.setOnClickListener(new SecondaryRating1Listener(fragment, dealIndex));
                fragment.indicatorIcon12.setOnClickListener(new SecondaryRating2Listener(fragment, dealIndex));
                fragment.indicatorIcon13.setOnClickListener(new SecondaryRating3Listener(fragment, dealIndex));
                fragment.indicatorIcon14.setOnClickListener(new SecondaryRating4Listener(fragment, dealIndex));
                fragment.indicatorIcon15.setOnClickListener(new SecondaryRating5Listener(fragment, dealIndex));
                fragment.indicatorIcon16.setOnClickListener(new SecondaryRating6Listener(fragment, dealIndex));
                fragment.indicatorIcon17.setOnClickListener(new SecondaryRating7Listener(fragment, dealIndex));
                fragment.indicatorIcon18.setOnClickListener(new RateStarClickListener(fragment, dealIndex));
                fragment.indicatorIcon19.setOnClickListener(new RateStarClickListener2(fragment, dealIndex));
                fragment.ratingIcon.setOnClickListener(new RatingStarListener(fragment, dealIndex));
                // Submit is wired last, right before the sheet is shown, so every star already has
                // its listener when the user can interact.
                fragment.retryButton.setOnClickListener(new RatingSubmitListener(fragment, dealIndex));
                fragment.connectivityHelper.show();
                return;
        }
    }
}
