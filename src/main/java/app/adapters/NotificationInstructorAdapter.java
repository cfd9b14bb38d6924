/*
 * Binds each Deal in deals into a notification_instructor_item row. A row shows the trainee name
 * with the deal's creation date and puts the last test schedule on the next or previous test line,
 * depending on whether its date has passed. The edit and add-test buttons are then switched to
 * match. Date formats, test type names and add-test icons follow the stored lang preference.
 * onBindViewHolder attaches per-row click listeners that carry the row position back to the
 * callbacks given to the constructor, and AddTestClickListener debounces through the shared
 * lastClickTime.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.ArrayList;

import utils.AppPreferences;
import utils.AppUtils;
import app.instructor.DealItemActionHandler;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Deal;

public final class NotificationInstructorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One debounce timestamp, in elapsedRealtime milliseconds, shared by every row, so
     * AddTestClickListener drops a click landing within 1000 ms of the last accepted one whichever
     * row it came from.
     */
    public long lastClickTime = 0;
    public final Activity activity;
    /**
     * Not final, so the list can be swapped; getItemCount reads its size directly, so it must not
     * be null and changes need a RecyclerView notify call to reach the screen.
     */
    public ArrayList<Deal> deals;
    /**
     * Each callback arrives as a DealItemActionHandler but is stored as a Marker;
     * AddTestClickListener casts addTestCallback back before calling it with a row position.
     */
    public final Marker editTestCallback;
    public final Marker addTestCallback;
    public final Marker whatsappCallback;
    public final Marker callCallback;
    public final Marker deleteCallback;

    @Override
    public final int getItemCount() {
        return deals.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        // Any stored lang other than AR, compared case-insensitively, takes the English branches,
        // with day-first dates and English test type names.
        String lang;
        // The cast holds because onCreateViewHolder only creates InstructorViewHolder instances.
        InstructorViewHolder ivh = (InstructorViewHolder) holder0;
        try {
            lang = (String) AppPreferences.getOrDefault("EN", "lang");
            if (lang.equalsIgnoreCase("AR")){
                // AR puts the creation date year-first as yyyy/MM/dd after the trainee name in
                // brackets; the else branch uses day-first dd/MM/yyyy.
                ivh.traineeNameText.setText(deals.get(position).getTraineeName() + " (" + AppUtils.formatDate(deals.get(position).getCreated_at(),"yyyy/MM/dd") + ")");
            }else{
                ivh.traineeNameText.setText(deals.get(position).getTraineeName() + " (" +  AppUtils.formatDate(deals.get(position).getCreated_at(),"dd/MM/yyyy") + ")");
            }

            // An upcoming last test goes to the "next" line, a past one to the "previous" line
            if(deals.get(position).getTestsSchedules().size() > 0) {
                // With one schedule, that schedule fills whichever line its date selects, and the
                // other line shows the noTest string.
                if (deals.get(position).getTestsSchedules().size() == 1) {
                    if (!AppUtils.isPastDate(AppUtils.formatDate(deals.get(position).getTestsSchedules().get(0).getTime(), "yyyy-MM-dd"), "yyyy-MM-dd")) {
                        if (lang.equalsIgnoreCase("AR")) {
                                ivh.nextTestText.setText(AppUtils.formatDate(deals.get(position).getTestsSchedules().get(0).getTime(), "yyyy/MM/dd") + "   " + deals.get(position).getTestsSchedules().get(0).getTestTypeNameAr());
                                ivh.previousTestText.setText(activity.getString(R.string.noTest));
                        } else {
                            ivh.nextTestText.setText(AppUtils.formatDate(deals.get(position).getTestsSchedules().get(0).getTime(), "dd/MM/yyyy") + "   " + deals.get(position).getTestsSchedules().get(0).getTestTypeNameEn());
                            ivh.previousTestText.setText(activity.getString(R.string.noTest));
                        }
                    } else {
                        if (lang.equalsIgnoreCase("AR")) {
                                ivh.previousTestText.setText(AppUtils.formatDate(deals.get(position).getTestsSchedules().get(0).getTime(), "yyyy/MM/dd") + "   " + deals.get(position).getTestsSchedules().get(0).getTestTypeNameAr());
                                ivh.nextTestText.setText(activity.getString(R.string.noTest));
                        } else {
                            ivh.previousTestText.setText(AppUtils.formatDate(deals.get(position).getTestsSchedules().get(0).getTime(), "dd/MM/yyyy") + "   " + deals.get(position).getTestsSchedules().get(0).getTestTypeNameEn());
                            ivh.nextTestText.setText(activity.getString(R.string.noTest));
                        }
                    }
                } else {
                    // With several schedules only the last two are read, taking list order as time
                    // order; e.g. with three schedules, an upcoming index 2 goes to next and index
                    // 1 to previous, while a past index 2 goes to previous and next shows noTest.
                    if (!AppUtils.isPastDate(AppUtils.formatDate(deals.get(position).getTestsSchedules().get(deals.get(position).getTestsSchedules().size() - 1).getTime(), "yyyy-MM-dd"), "yyyy-MM-dd")) {
                        if (lang.equalsIgnoreCase("AR")) {
                                ivh.nextTestText.setText(AppUtils.formatDate(deals.get(position).getTestsSchedules().get(deals.get(position).getTestsSchedules().size() - 1).getTime(), "yyyy/MM/dd") + "   " + deals.get(position).getTestsSchedules().get(deals.get(position).getTestsSchedules().size() - 1).getTestTypeNameAr());
                                // size() - 2 is at least 0 here because this branch runs only for
                                // two or more schedules.
                                ivh.previousTestText.setText(AppUtils.formatDate(deals.get(position).getTestsSchedules().get(deals.get(position).getTestsSchedules().size() - 2).getTime(), "yyyy/MM/dd") + "   " + deals.get(position).getTestsSchedules().get(deals.get(position).getTestsSchedules().size() - 2).getTestTypeNameAr());
                        } else {
                            ivh.nextTestText.setText(AppUtils.formatDate(deals.get(position).getTestsSchedules().get(deals.get(position).getTestsSchedules().size() - 1).getTime(), "dd/MM/yyyy") + "   " + deals.get(position).getTestsSchedules().get(deals.get(position).getTestsSchedules().size() - 1).getTestTypeNameEn());
                            ivh.previousTestText.setText(AppUtils.formatDate(deals.get(position).getTestsSchedules().get(deals.get(position).getTestsSchedules().size() - 2).getTime(), "dd/MM/yyyy") + "   " + deals.get(position).getTestsSchedules().get(deals.get(position).getTestsSchedules().size() - 2).getTestTypeNameEn());
                        }
                    } else {
                        if (lang.equalsIgnoreCase("AR")) {
                                ivh.previousTestText.setText(AppUtils.formatDate(deals.get(position).getTestsSchedules().get(deals.get(position).getTestsSchedules().size() - 1).getTime(), "yyyy/MM/dd") + "   " + deals.get(position).getTestsSchedules().get(deals.get(position).getTestsSchedules().size() - 1).getTestTypeNameAr());
                                ivh.nextTestText.setText(activity.getString(R.string.noTest));
                        } else {
                            ivh.previousTestText.setText(AppUtils.formatDate(deals.get(position).getTestsSchedules().get(deals.get(position).getTestsSchedules().size() - 1).getTime(), "dd/MM/yyyy") + "   " + deals.get(position).getTestsSchedules().get(deals.get(position).getTestsSchedules().size() - 1).getTestTypeNameEn());
                            ivh.nextTestText.setText(activity.getString(R.string.noTest));
                        }
                    }
                }

                // An upcoming test can be edited; a new test can only be added once the last one is past
                if (!AppUtils.isPastDate(AppUtils.formatDate(deals.get(position).getTestsSchedules().get(deals.get(position).getTestsSchedules().size() - 1).getTime(), "yyyy-MM-dd"), "yyyy-MM-dd")) {
                    // Both buttons get their enabled state and icon in every branch, since a
                    // recycled holder otherwise keeps the previous row's state.
                    ivh.editButton.setEnabled(true);
                    ivh.editButton.setImageResource(R.drawable.ic_edit);
                    if(lang.equalsIgnoreCase("AR")){
                        ivh.addTestButton.setEnabled(false);
                        ivh.addTestButton.setImageResource(R.drawable.ic_add_test__disable_ar);
                    }else{
                        ivh.addTestButton.setEnabled(false);
                        ivh.addTestButton.setImageResource(R.drawable.ic_add_test_disable_en);
                    }
                } else {
                    ivh.editButton.setEnabled(false);
                    ivh.editButton.setImageResource(R.drawable.ic_edit_disabled);
                    if(lang.equalsIgnoreCase("AR")){
                        ivh.addTestButton.setEnabled(true);
                        ivh.addTestButton.setImageResource(R.drawable.ic_add_test_ar);
                    }else{
                        ivh.addTestButton.setEnabled(true);
                        ivh.addTestButton.setImageResource(R.drawable.ic_add_test_en);
                    }
                }
            }else{
                // With no schedules there is nothing to edit, so the buttons take the same state
                // as when the last test is past: edit off, add-test on.
                ivh.editButton.setEnabled(false);
                ivh.editButton.setImageResource(R.drawable.ic_edit_disabled);
                if(lang.equalsIgnoreCase("AR")){
                    ivh.addTestButton.setEnabled(true);
                    ivh.addTestButton.setImageResource(R.drawable.ic_add_test_ar);
                }else{
                    ivh.addTestButton.setEnabled(true);
                    ivh.addTestButton.setImageResource(R.drawable.ic_add_test_en);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // New listeners are built on every bind, each capturing this adapter and the bound
        // position, and replace those the recycled holder carried.
        ivh.addTestButton.setOnClickListener(new AddTestClickListener(this, position));

        ivh.whatsappButton.setOnClickListener(new TraineeWhatsAppClickListener(this, position));
        ivh.callButton.setOnClickListener(new TraineeCallClickListener(this, position));
        ivh.editButton.setOnClickListener(new EditTestClickListener(this, position));
        ivh.deleteButton.setOnClickListener(new RemoveTraineeClickListener(this, position));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // lets the layout params from the XML apply.
        View itemView
                = LayoutInflater.from(container.getContext()).inflate(R.layout.notification_instructor_item, container, false);
        return new InstructorViewHolder(itemView);
    }

    /**
     * dealsList is a raw ArrayList assigned unchecked to deals, so its elements must be Deal or
     * binding fails with a ClassCastException.
     */
    public NotificationInstructorAdapter(androidx.fragment.app.FragmentActivity activity, ArrayList dealsList, DealItemActionHandler addTestCallback, DealItemActionHandler whatsappCallback, DealItemActionHandler callCallback, DealItemActionHandler editTestCallback, DealItemActionHandler deleteCallback) {
        this.lastClickTime = 0L;
        this.activity = activity;
        this.deals = dealsList;
        this.addTestCallback = addTestCallback;
        this.whatsappCallback = whatsappCallback;
        this.callCallback = callCallback;
        this.deleteCallback = deleteCallback;
        this.editTestCallback = editTestCallback;

        // The instance is not kept; it is created with the activity before any bind reads lang
        // through the static getOrDefault.
        new AppPreferences(activity);
    }

}
