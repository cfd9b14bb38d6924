/*
 * Turns a tap on a row of the instructor's deal list into one action fixed at construction. The
 * action is starting AddTestActivity to add or edit a test, opening a chat link or the dialer with
 * the trainee's phone, or showing a confirmation dialog whose yes button hands off to
 * DeactivateDealListener. Each branch first checks that the handler's deal list is not empty and
 * does nothing if it is. Adding a test needs master data first; without it a GET to the master
 * data endpoint is queued and MasterDataResponseListener receives the row position. Both test
 * branches return their result to the fragment under request code 2.
 */
package app.instructor;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.ParseException;
import java.util.ArrayList;

import om.digitalorbits.laisn.AddTestActivity;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Deal;

import callbacks.MasterDataResponseListener;
import app.adapters.Marker;
import queue.RequestQueueHolder;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import utils.AppPreferences;
import utils.AppUtils;

/**
 * Handles one row action per instance: 0 adds a test, 1 opens WhatsApp to the trainee, 2 dials the
 * trainee, 3 edits the latest test, and any other value asks to deactivate the deal.
 */
public final class DealItemActionHandler implements Marker{
    /**
     * Selects the branch in onItemAction and never changes, so one instance serves one kind of
     * action.
     */
    public final int action;
    public final InstructorDealsFragment fragment;
    /**
     * Indexed by position in every branch except the deactivate message, which reads
     * fragment.deals instead.
     */
    public final ArrayList deals;

    public DealItemActionHandler(InstructorDealsFragment fragment, ArrayList deals, int action) {
        this.action = action;
        this.fragment = fragment;
        this.deals = deals;
    }

    /**
     * position is never range-checked, and the only guard is a non-empty list. An out-of-range
     * index throws from get, except in branches 1 and 2, where the broad catch turns it into the
     * no-phone alert.
     */
    public final void onItemAction(int position) {
        switch (action) {
            case 0:
                if (deals.size() > 0) {
                    if(AppUtils.hasMasterData(fragment.getActivity())) {
                        Intent intent = new Intent(fragment.getActivity(), AddTestActivity.class);
                        intent.putExtra("pos", position);
                        intent.putExtra("deal", ((Deal) deals.get(position)).getSid());
                        intent.putExtra("editAction", false);

                        // The date extra is taken from the last schedule in getTestsSchedules and
                        // formatted as yyyy-MM-dd; with no schedules it is an empty string.
                        if(((Deal) deals.get(position)).getTestsSchedules().size() > 0) {
                            try {
                                intent.putExtra("date", AppUtils.formatDate(((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size()-1).getTime(), "yyyy-MM-dd"));
                            } catch(ParseException e) {
                                // On a parse failure only the trace is printed, and the activity
                                // still starts, but without any date extra.
                                e.printStackTrace();
                            }
                        } else {
                            intent.putExtra("date", "");
                        }

                        // Started with editAction false, unlike case 3.
                        fragment.startActivityForResult(intent, 2);
                    } else {
                        // Without master data nothing opens on this tap; the row position travels
                        // to MasterDataResponseListener along with the response.
                        String str1 = fragment.getString(R.string.apiURL)+"masterdata/getMasterdata";
                        
                        // GET with no body; the error path uses DealsResponseHandler with code 2.
                        AuthJsonRequest sensitiveWebRequest1 = new AuthJsonRequest(Request.Method.GET, str1, null, new MasterDataResponseListener(position, fragment), new DealsResponseHandler(fragment, 2), 2);
                        // Each attempt times out after 30000 ms, with Volley's default retry count
                        // and backoff, as in the other requests here.
                        sensitiveWebRequest1.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        RequestQueueHolder.getInstance(fragment.requireContext()).add(sensitiveWebRequest1);
                    }
                    return;
                }
                return;
            case 1:
                if (deals.size() > 0) {
                    try {
                        // A null phone makes isEmpty throw; the catch below then shows the same
                        // no-phone alert as an empty number does.
                        if(!((Deal)deals.get(position)).getTraineePhone().isEmpty()) {
                            // The stored number is appended as is after a fixed prefix, so a
                            // stored 91234567 becomes phone=+96891234567.
                            String url = "https://api.whatsapp.com/send?phone=+968"+((Deal) deals.get(position)).getTraineePhone();
                            Intent whatsapp = new Intent(Intent.ACTION_VIEW);
                            whatsapp.setData(Uri.parse(url));
                            // If no app can handle the link, startActivity throws, and the catch
                            // reports it as a missing phone.
                            fragment.startActivity(whatsapp);
                        } else {
                            AppUtils.showAlert(fragment.getActivity(), fragment.getString(R.string.noPhoneFound), "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                        }
                    } catch (Exception e) {
                        AppUtils.showAlert(fragment.getActivity(), fragment.getString(R.string.noPhoneFound), "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    }
                }
                return;
            case 2:
                if (deals.size() > 0) {
                    try {
                        // Dials the trainee's phone, as case 1 does; an empty number still opens the dialer.
                        Intent call = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", ((Deal) deals.get(position)).getTraineePhone(), null));
                        fragment.startActivity(call);
                    } catch (Exception e) {
                        AppUtils.showAlert(fragment.getActivity(), fragment.getString(R.string.noPhoneFound), "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    }
                }
                return;
            case 3:
                // Editing needs at least one schedule; with none the tap does nothing. Every extra
                // below describes the last schedule in the list.
                if (deals.size() > 0 && ((Deal) deals.get(position)).getTestsSchedules().size() > 0) {
                    try {
                        Intent intent = new Intent(fragment.getActivity(), AddTestActivity.class);
                        intent.putExtra("pos", position);
                        intent.putExtra("editAction", true);
                        // The schedule sid names the entry to edit, and the type and location sids
                        // go with it.
                        intent.putExtra("testsScheduleSID", ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size()-1).getSid());
                        intent.putExtra("date", AppUtils.formatDate(((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size()-1).getTime(), "yyyy-MM-dd"));
                        intent.putExtra("testTypeSid", ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size()-1).getTestType());
                        intent.putExtra("testLocationSid", ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size()-1).getLocation());

                        // The Arabic names are sent only when the value returned by getOrDefault
                        // equals AR, ignoring case; any other value picks the English names.
                        if(((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR")) {
                            intent.putExtra("testType", ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size()-1).getTestTypeNameAr());
                            intent.putExtra("testLocation", ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size()-1).getLocationNameAr());
                        } else {
                            intent.putExtra("testType", ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size()-1).getTestTypeNameEn());
                            intent.putExtra("testLocation", ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size()-1).getLocationNameEn());
                        }
                            
                        fragment.startActivityForResult(intent, 2);
                    } catch(ParseException e) {
                        // A parse failure here stops the edit, because startActivityForResult sits
                        // after the failing call inside the same try.
                        e.printStackTrace();
                    }
                }
                return;
            default:
                if (deals.size() > 0) {
                    // Any action value outside 0 to 3 reaches this branch.
                    final AlertDialog alertDialog = new AlertDialog.Builder(fragment.requireContext()).create();
                    LayoutInflater layoutInflater = fragment.getLayoutInflater();
                    View inflate = layoutInflater.inflate(R.layout.alert_confirmation_dialog, null);
                    Button button = inflate.findViewById(R.id.cancel);
                    Button button2 = inflate.findViewById(R.id.confirm);
                    TextView textView = inflate.findViewById(R.id.messageTV);
                    FloatingActionButton floatingActionButton = inflate.findViewById(R.id.topBtn);
                    button.setText(fragment.getString(R.string.no));
                    // The message uses fragment.deals, not this handler's list, so
                    // both must hold the same order.
                    textView.setText(fragment.getString(R.string.profile)+" "+((Deal) fragment.deals.get(position)).getTraineeName()+" "+fragment.getString(R.string.completelyRemoved));
                    button2.setText(fragment.getString(R.string.yes));
                    floatingActionButton.setImageResource(R.drawable.ic_delete_colored);
                    // No only closes the dialog. Yes passes the dialog and the position to
                    // DeactivateDealListener, which dismisses the dialog and sends the request.
                    button.setOnClickListener(new DialogDismissListener(alertDialog));
                    button2.setOnClickListener(new DeactivateDealListener(fragment, alertDialog, position));
                    alertDialog.setView(inflate);
                    // Not cancelable, so neither back nor an outside tap closes it; only the two
                    // buttons can.
                    alertDialog.setCancelable(false);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                    return;
                }
                return;
        }
    }
}
