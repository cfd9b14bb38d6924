/*
 * Stores the day picked on the calendar into the add-test screen's date string as year-month-day
 * without zero padding. For example, month 2 and day 5 become "Y-3-5".
 */
package app.api;

import android.widget.CalendarView;

import om.digitalorbits.laisn.AddTestActivity;

public final class CalendarDateChangeListener implements CalendarView.OnDateChangeListener {

    public final AddTestActivity activity;

    public CalendarDateChangeListener(AddTestActivity addTestActivity) {
        this.activity = addTestActivity;
    }

    @Override // android.widget.CalendarView.OnDateChangeListener
    public final void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
        // month is zero-based
        this.activity.date = year + "-" + (month + 1) + "-" + dayOfMonth;
    }
}
