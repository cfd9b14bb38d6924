/*
 * Carries out a per-row action on the notifications fragment's deals, chosen by an action type
 * fixed at construction. Type 0 fetches the instructor's details over the network, 1 opens a
 * WhatsApp link, 2 opens the dialer, and any other value opens a rating bottom sheet. The row
 * comes from the index passed to performAction. The rating branch writes its dialog, title, twenty
 * star views, submit button and rated deal id straight into fields on the fragment. It reads the
 * fragment's per-row rated flags and four score lists to pre-fill stars, and wires each star and
 * the submit button to listeners that hold the same fragment and row index.
 */
package app.instructor;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import app.adapters.ActionListener;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Deal;
import utils.AppPreferences;
import utils.AppUtils;

/**
 * Keeps no state beyond the three constructor values; every result lands in the fragment, a queued
 * request or a started activity.
 */
public final class InstructorActionHandler implements ActionListener {
    /**
     * Values 0, 1 and 2 pick fetch, WhatsApp and dial; every other value, negatives included,
     * picks the rating sheet.
     */
    public final int actionType;
    public final NotificationsFragment fragment;
    /**
     * A raw list whose elements are cast to Deal when used. The rating title reads the fragment's
     * own deals list at the same index, so both lists must hold the same rows in the same order.
     */
    public final ArrayList deals;

    /**
     * The list is stored by reference, so later changes to it are seen by performAction.
     */
    public InstructorActionHandler(NotificationsFragment fragment, ArrayList deals, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
        this.deals = deals;
    }

    /**
     * dealIndex must be a valid index into the deals list. The first three branches return quietly
     * when the list is empty, while the rating branch has no such check and reads the row
     * directly.
     */
    public final void performAction(int dealIndex) {
        // Each case ends with return instead of break; the default case builds the rating sheet.
        switch (actionType) {
            case 0:
                if (deals.size() > 0) {
                    String instructorId = ((Deal) deals.get(dealIndex)).getInstructorSID();
                    // The loading dialog opens before the request is queued, and nothing in this
                    // method hides it again.
                    fragment.loadingDialog.show(fragment.getActivity(), fragment.getString(R.string.pleaseWait));
                    // The instructor id becomes the last path segment; for example an id of 42
                    // gives the apiURL text followed by instructors/view/42.
                    String url = fragment.getString(R.string.apiURL)
                            + "instructors/view"
                            + "/" + instructorId;
                    // A GET with a null body; dealIndex and 2 are handed to the response
                    // handler so it can tell which row and which caller the reply belongs to.
                    ApiRequest apiRequest = new ApiRequest(Request.Method.GET, url, null
                            , new NotificationsResponseHandler(fragment, dealIndex, 2)
                            , new NotificationsListener(fragment), 0);
                    // Each attempt first waits 30000 ms. With Volley's default of one retry and
                    // multiplier 1, the second attempt waits 60 s.
                    apiRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // Queuing returns at once; the reply, with the row index and the value 2, goes
                    // to the response handler built above.
                    queue.RequestQueueHolder.getInstance(fragment.requireContext()).add(apiRequest);
                    return;
                }
                return;
            case 1:
                if (deals.size() > 0) {
                    try {
                        // The stored number is appended after a fixed +968 prefix, so it must hold
                        // only the rest of the digits. For example, 91234567 gives
                        // phone=+96891234567. A null number becomes the text null in the URL
                        // rather than throwing.
                        String url = "https://api.whatsapp.com/send?phone=+968"
                                + ((Deal) deals.get(dealIndex)).getInstructorWhatsappNumber();
                        // ACTION_VIEW on a web URL lets the system choose a handler for the link,
                        // such as a browser or an app registered for it.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        Uri data = Uri.parse(url);
                        intent.setData(data);
                        fragment.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        // Any exception while building or starting the intent, for example when no
                        // activity can handle it, shows the no-phone alert.
                        AppUtils.showAlert(fragment.getActivity(), fragment.getString(R.string.noPhoneFound), "",
                                fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                        return;
                    }
                }
                return;
            case 2:
                if (deals.size() > 0) {
                    try {

                        // ACTION_DIAL only opens the dialer with the number filled in and places
                        // no call. The tel URI is built with Uri.fromParts, so the number is
                        // encoded as the scheme-specific part.
                        Intent intent = new Intent("android.intent.action.DIAL"
                                , Uri.fromParts("tel", ((Deal) deals.get(dealIndex)).getInstructorPhone(), null));
                        fragment.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        // Same alert as the WhatsApp branch for any failure while building or
                        // starting the dial intent.
                        AppUtils.showAlert(fragment.getActivity(), fragment.getString(R.string.noPhoneFound), "",
                                fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                        return;
                    }
                }
                return;
            default:
                // The deal's sid is kept on the fragment because the star and submit listeners
                // below receive only the fragment and the row index.
                fragment.ratedDealSid = ((Deal) deals.get(dealIndex)).getSid();

                // Inflated with a null parent because the bottom sheet supplies its own container.
                // Every tap inflates fresh views, which replace those from an earlier sheet.
                View rateSheet = fragment.getLayoutInflater().inflate(R.layout.rate_bottom_sheet, null);
                // A new dialog is built on each open and overwrites the fragment's reference, so
                // the fragment always points at the latest sheet.
                fragment.rateSheetDialog = new BottomSheetDialog(fragment.requireContext());
                fragment.rateSheetDialog.setContentView(rateSheet);

                // The 20 icons form four rows of five stars: approach, punctuality, experience and
                // appearance.
                fragment.approachStar1 = rateSheet.findViewById(R.id.rateImg1);
                fragment.approachStar2 = rateSheet.findViewById(R.id.rateImg2);
                fragment.approachStar3 = rateSheet.findViewById(R.id.rateImg3);
                fragment.approachStar4 = rateSheet.findViewById(R.id.rateImg4);
                fragment.approachStar5 = rateSheet.findViewById(R.id.rateImg5);
                fragment.punctualityStar1 = rateSheet.findViewById(R.id.timeRateImg1);
                fragment.punctualityStar2 = rateSheet.findViewById(R.id.timeRateImg2);
                fragment.punctualityStar3 = rateSheet.findViewById(R.id.timeRateImg3);
                fragment.punctualityStar4 = rateSheet.findViewById(R.id.timeRateImg4);
                fragment.punctualityStar5 = rateSheet.findViewById(R.id.timeRateImg5);
                fragment.experienceStar1 = rateSheet.findViewById(R.id.expRateImg1);
                fragment.experienceStar2 = rateSheet.findViewById(R.id.expRateImg2);
                fragment.experienceStar3 = rateSheet.findViewById(R.id.expRateImg3);
                fragment.experienceStar4 = rateSheet.findViewById(R.id.expRateImg4);
                fragment.experienceStar5 = rateSheet.findViewById(R.id.expRateImg5);
                fragment.appearanceStar1 = rateSheet.findViewById(R.id.appearanceRateImg1);
                fragment.appearanceStar2 = rateSheet.findViewById(R.id.appearanceRateImg2);
                fragment.appearanceStar3 = rateSheet.findViewById(R.id.appearanceRateImg3);
                fragment.appearanceStar4 = rateSheet.findViewById(R.id.appearanceRateImg4);
                fragment.appearanceStar5 = rateSheet.findViewById(R.id.appearanceRateImg5);
                // The submit button and the header live in the same sheet and are stored on the
                // fragment like the stars.
                fragment.submitRateButton = rateSheet.findViewById(R.id.submitRateBtn);
                fragment.rateSheetTitle = rateSheet.findViewById(R.id.dialogHeader);
                // The language code comes from app preferences and is cast to String. Only a
                // case-insensitive match of AR selects the Arabic name; every other value uses the
                // English one.
                String currentLang = (String) AppPreferences.getOrDefault("EN", "lang");

                String langCode = currentLang;
                if (langCode.equalsIgnoreCase("AR")) {
                    // The title is the rateTopTitle text, then a space and a line break, then the
                    // instructor's name and an Arabic question mark, so the name sits on its own
                    // line.
                    fragment.rateSheetTitle.setText(fragment.getString(R.string.rateTopTitle)
                            + " \n"
                            + fragment.deals.get(dealIndex).getInstructorNameAr()
                            + "؟");
                } else {
                    fragment.rateSheetTitle.setText(fragment.getString(R.string.rateTopTitle)
                            + " \n"
                            + fragment.deals.get(dealIndex).getInstructorNameEn()
                            + "?");
                }

                // ratedFlags holds one Boolean per row. A row flagged true gets its stars
                // pre-filled from the stored scores; otherwise the freshly inflated stars keep the
                // icons the layout defines.
                ArrayList isRated = fragment.ratedFlags;
                // A null flag would throw when unboxed, so every row needs a non-null entry at
                // dealIndex.
                if ((Boolean) isRated.get(dealIndex)) {
                    // A score of n fills stars 1 to n and empties the rest. For example, 3 fills
                    // stars 1–3 and empties 4 and 5. A score outside 1 to 5 matches no case and
                    // leaves the layout's icons unchanged.
                    int currentApproach = fragment.approachScores.get(dealIndex);
                    switch (currentApproach) {
                        case 1:
                            fragment.approachStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.approachStar2.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.approachStar3.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.approachStar4.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.approachStar5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 2:
                            fragment.approachStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.approachStar2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.approachStar3.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.approachStar4.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.approachStar5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 3:
                            fragment.approachStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.approachStar2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.approachStar3.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.approachStar4.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.approachStar5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 4:
                            fragment.approachStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.approachStar2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.approachStar3.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.approachStar4.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.approachStar5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 5:
                            fragment.approachStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.approachStar2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.approachStar3.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.approachStar4.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.approachStar5.setImageResource(R.drawable.ic_rate_star_fill);
                            break;
                    }

                    // Punctuality follows the same fill rule using its own per-row list; a null
                    // entry would throw when unboxed.
                    int currentPunctuality = fragment.punctualityScores.get(dealIndex);
                    switch (currentPunctuality) {
                        case 1:
                            fragment.punctualityStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.punctualityStar2.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.punctualityStar3.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.punctualityStar4.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.punctualityStar5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 2:
                            fragment.punctualityStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.punctualityStar2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.punctualityStar3.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.punctualityStar4.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.punctualityStar5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 3:
                            fragment.punctualityStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.punctualityStar2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.punctualityStar3.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.punctualityStar4.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.punctualityStar5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 4:
                            fragment.punctualityStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.punctualityStar2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.punctualityStar3.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.punctualityStar4.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.punctualityStar5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 5:
                            fragment.punctualityStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.punctualityStar2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.punctualityStar3.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.punctualityStar4.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.punctualityStar5.setImageResource(R.drawable.ic_rate_star_fill);
                            break;
                    }

                    // Experience is pre-filled the same way from experienceScores at the same row
                    // index.
                    int currentExperience = fragment.experienceScores.get(dealIndex);
                    switch (currentExperience) {
                        case 1:
                            fragment.experienceStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.experienceStar2.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.experienceStar3.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.experienceStar4.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.experienceStar5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 2:
                            fragment.experienceStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.experienceStar2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.experienceStar3.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.experienceStar4.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.experienceStar5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 3:
                            fragment.experienceStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.experienceStar2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.experienceStar3.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.experienceStar4.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.experienceStar5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 4:
                            fragment.experienceStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.experienceStar2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.experienceStar3.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.experienceStar4.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.experienceStar5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 5:
                            fragment.experienceStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.experienceStar2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.experienceStar3.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.experienceStar4.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.experienceStar5.setImageResource(R.drawable.ic_rate_star_fill);
                            break;
                    }

                    // Appearance is the last of the four rows and uses appearanceScores under the
                    // same 1-to-5 rule.
                    int currentAppearance = fragment.appearanceScores.get(dealIndex);
                    switch (currentAppearance) {
                        case 1:
                            fragment.appearanceStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.appearanceStar2.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.appearanceStar3.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.appearanceStar4.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.appearanceStar5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 2:
                            fragment.appearanceStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.appearanceStar2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.appearanceStar3.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.appearanceStar4.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.appearanceStar5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 3:
                            fragment.appearanceStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.appearanceStar2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.appearanceStar3.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.appearanceStar4.setImageResource(R.drawable.ic_rate_star_empty);
                            fragment.appearanceStar5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 4:
                            fragment.appearanceStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.appearanceStar2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.appearanceStar3.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.appearanceStar4.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.appearanceStar5.setImageResource(R.drawable.ic_rate_star_empty);
                            break;
                        case 5:
                            fragment.appearanceStar1.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.appearanceStar2.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.appearanceStar3.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.appearanceStar4.setImageResource(R.drawable.ic_rate_star_fill);
                            fragment.appearanceStar5.setImageResource(R.drawable.ic_rate_star_fill);
                            break;
                    }
                }

                // Every star gets a new listener holding the fragment and this row index, so taps
                // act on the same row whose sid was stored above.
                fragment.approachStar1.setOnClickListener(new ApproachStar1Listener(fragment, dealIndex));
                fragment.approachStar2.setOnClickListener(new ApproachStar2Listener(fragment, dealIndex));
                fragment.approachStar3.setOnClickListener(new ApproachStar3Listener(fragment, dealIndex));
                fragment.approachStar4.setOnClickListener(new ApproachStar4Listener(fragment, dealIndex));
                fragment.approachStar5.setOnClickListener(new ApproachStar5Listener(fragment, dealIndex));
                fragment.punctualityStar1.setOnClickListener(new PunctualityStar1Listener(fragment, dealIndex));
                fragment.punctualityStar2.setOnClickListener(new PunctualityStar2Listener(fragment, dealIndex));
                fragment.punctualityStar3.setOnClickListener(new PunctualityStar3Listener(fragment, dealIndex));
                fragment.punctualityStar4.setOnClickListener(new PunctualityStar4Listener(fragment, dealIndex));
                fragment.punctualityStar5.setOnClickListener(new PunctualityStar5Listener(fragment, dealIndex));
                fragment.experienceStar1.setOnClickListener(new ExperienceStar1Listener(fragment, dealIndex));
                fragment.experienceStar2.setOnClickListener(new ExperienceStar2Listener(fragment, dealIndex));
                fragment.experienceStar3.setOnClickListener(new ExperienceStar3Listener(fragment, dealIndex));
                fragment.experienceStar4.setOnClickListener(new ExperienceStar4Listener(fragment, dealIndex));
                fragment.experienceStar5.setOnClickListener(new ExperienceStar5Listener(fragment, dealIndex));
                fragment.appearanceStar1.setOnClickListener(new AppearanceStar1Listener(fragment, dealIndex));
                fragment.appearanceStar2.setOnClickListener(new AppearanceStar2Listener(fragment, dealIndex));
                fragment.appearanceStar3.setOnClickListener(new AppearanceStar3Listener(fragment, dealIndex));
                fragment.appearanceStar4.setOnClickListener(new AppearanceStar4Listener(fragment, dealIndex));
                fragment.appearanceStar5.setOnClickListener(new AppearanceStar5Listener(fragment, dealIndex));
                // The sheet is shown only after all twenty stars and the submit button have
                // listeners, so no visible control is left unwired.
                fragment.submitRateButton.setOnClickListener(new RatingSubmitListener(fragment, dealIndex));
                fragment.rateSheetDialog.show();
                return;
        }
    }
}
