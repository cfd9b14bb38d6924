/*
 * Renders a list of deals as trainee notification rows. Each row shows the instructor name with
 * the deal's creation date, plus a last-test and a next-test line taken from the deal's test
 * schedules. Names, dates and test types follow the "lang" preference, which defaults to "EN".
 * Every bind attaches four click listeners that hold this adapter and the row position. They read
 * the four stored callbacks and, as RateInstructorClickListener shows, share lastClickTime to drop
 * rapid repeat taps.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.ArrayList;

import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Deal;
import om.digitalorbits.laisn.models.TestSchedule;

import app.instructor.InstructorActionHandler;
import utils.AppPreferences;
import utils.AppUtils;

public final class DealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list whose elements are cast to Deal; adapter positions index it directly, so its order
     * is the on-screen order.
     */
    public final ArrayList deals;
    /**
     * The constructor takes InstructorActionHandler values and stores them under this member-less
     * type, so callers cast them back before invoking them.
     */
    public final ActionListener openProfileListener;
    public final ActionListener whatsappListener;
    public final ActionListener callListener;
    public final ActionListener rateListener;
    /**
     * Time of the last accepted tap, in elapsedRealtime milliseconds, shared by every row; a tap
     * less than 1000 ms after it is ignored.
     */
    public long lastClickTime = 0;

    public DealAdapter(androidx.fragment.app.FragmentActivity activity, ArrayList deals, InstructorActionHandler openProfileListener, InstructorActionHandler whatsappListener, InstructorActionHandler callListener, InstructorActionHandler rateListener) {
        this.deals = deals;
        this.openProfileListener = openProfileListener;
        this.whatsappListener = whatsappListener;
        this.callListener = callListener;
        this.rateListener = rateListener;
        // The preferences object is built only for its side effects and is not kept; binding later
        // reads through the static getOrDefault.
        new AppPreferences(activity);
    }

    @Override
    public final int getItemCount() {
        // The count is read live from the list, so a change to the list needs a notify call before
        // rows are redrawn.
        return this.deals.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_trainee_item, parent, false);
        return new TraineeNotificationViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        TraineeNotificationViewHolder holder1 = (TraineeNotificationViewHolder) holder;
        try {
            // Arabic dates use the yyyy/MM/dd pattern and English ones dd/MM/yyyy; the same choice
            // repeats for every date below.
            if (((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR"))
                holder1.instructorName.setText(((Deal) deals.get(position)).getInstructorNameAr() + " (" + AppUtils.formatDate(((Deal) deals.get(position)).getCreated_at(), "yyyy/MM/dd") + ")");
            else
                holder1.instructorName.setText(((Deal) deals.get(position)).getInstructorNameEn() + " (" + AppUtils.formatDate(((Deal) deals.get(position)).getCreated_at(), "dd/MM/yyyy") + ")");

            // a test dated in the past is shown as the last test, otherwise as the next one; a
            // field that no test fills is empty, whatever deal the row showed before
            holder1.lastTest.setText("");
            holder1.nextTest.setText("");
            // A deal with no schedules leaves both test fields empty.
            if (((Deal) deals.get(position)).getTestsSchedules().size() > 0) {
                // With one schedule, that test goes to last or next depending on whether its date
                // has passed, and the other field stays empty.
                if (((Deal) deals.get(position)).getTestsSchedules().size() == 1) {
                    // The time is first reduced to a yyyy-MM-dd string, so only the calendar day
                    // takes part in the past-date check, not the time of day.
                    if (!AppUtils.isPastDate(AppUtils.formatDate(((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(0)).getTime(), "yyyy-MM-dd"), "yyyy-MM-dd")) {
                        if (((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR"))
                            holder1.nextTest.setText(AppUtils.formatDate(((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(0)).getTime(), "yyyy/MM/dd") + "   " + ((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(0)).getTestTypeNameAr());
                        else
                            holder1.nextTest.setText(AppUtils.formatDate(((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(0)).getTime(), "dd/MM/yyyy") + "   " + ((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(0)).getTestTypeNameEn());
                    } else {
                        if (((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR"))
                            holder1.lastTest.setText(AppUtils.formatDate(((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(0)).getTime(), "yyyy/MM/dd") + "   " + ((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(0)).getTestTypeNameAr());
                        else
                            holder1.lastTest.setText(AppUtils.formatDate(((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(0)).getTime(), "dd/MM/yyyy") + "   " + ((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(0)).getTestTypeNameEn());
                    }
                } else {
                    // With two or more schedules, only the last two elements are read, and the
                    // last one is treated as the latest test. If it has passed, it becomes the
                    // last test and the next field stays empty. Otherwise it becomes the next
                    // test, and the one before it becomes the last test without being checked
                    // against today. For example, with three schedules and the final one still
                    // ahead, element 2 is shown as next, element 1 as last, and element 0 is never
                    // shown.
                    if (AppUtils.isPastDate(AppUtils.formatDate(((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size() - 1)).getTime(), "yyyy-MM-dd"), "yyyy-MM-dd")) {
                        if (((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR"))
                            holder1.lastTest.setText(AppUtils.formatDate(((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size() - 1)).getTime(), "yyyy/MM/dd") + "   " + ((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size() - 1)).getTestTypeNameAr());
                        else
                            holder1.lastTest.setText(AppUtils.formatDate(((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size() - 1)).getTime(), "dd/MM/yyyy") + "   " + ((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size() - 1)).getTestTypeNameEn());
                    } else {
                        if (((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR")) {
                            holder1.nextTest.setText(AppUtils.formatDate(((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size() - 1)).getTime(), "yyyy/MM/dd") + "   " + ((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size() - 1)).getTestTypeNameAr());
                            holder1.lastTest.setText(AppUtils.formatDate(((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size() - 2)).getTime(), "yyyy/MM/dd") + "   " + ((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size() - 2)).getTestTypeNameAr());
                        } else {
                            holder1.nextTest.setText(AppUtils.formatDate(((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size() - 1)).getTime(), "dd/MM/yyyy") + "   " + ((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size() - 1)).getTestTypeNameEn());
                            holder1.lastTest.setText(AppUtils.formatDate(((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size() - 2)).getTime(), "dd/MM/yyyy") + "   " + ((TestSchedule) ((Deal) deals.get(position)).getTestsSchedules().get(((Deal) deals.get(position)).getTestsSchedules().size() - 2)).getTestTypeNameEn());
                        }
                    }
                }
            }
        } catch (ParseException e) {
            // A parse failure stops the text updates at the step where it happened, so fields not
            // yet reached keep whatever they held. The click listeners below are still attached.
            e.printStackTrace();
        }

        // New listener objects are created on every bind and capture the bind-time position, not
        // the live adapter position.
        holder1.mainLayout.setOnClickListener(new OpenInstructorClickListener(this, position));
        holder1.whatsappButton.setOnClickListener(new InstructorWhatsAppClickListener(this, position));
        holder1.callButton.setOnClickListener(new InstructorCallClickListener(this, position));
        holder1.rateButton.setOnClickListener(new RateInstructorClickListener(this, position));
    }
}
