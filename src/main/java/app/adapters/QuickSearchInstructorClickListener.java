/*
 * Opens InstructorActivity for a tapped quick search result. It passes the Instructor at the
 * holder's adapter position as the Serializable "instructor" extra, with "isHome" set to true.
 * Clicks within 1000 ms of the last click recorded in the adapter's lastClickTime are ignored, and
 * nothing happens while the listener's instructors list is empty.
 */
package app.adapters;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import om.digitalorbits.laisn.InstructorActivity;
import om.digitalorbits.laisn.QuickSearchActivity;

public final class QuickSearchInstructorClickListener implements View.OnClickListener {
    public final InstructorAdapter owner;
    public final InstructorViewHolder2 holder;

    public QuickSearchInstructorClickListener(InstructorAdapter owner, InstructorViewHolder2 holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Example: a tap at 8,300 ms after one at 7,500 ms is dropped, since 800 < 1000.
        if (SystemClock.elapsedRealtime() - owner.lastClickTime < 1000)
            return;
        owner.lastClickTime = SystemClock.elapsedRealtime();
        int position = holder.getAdapterPosition();
        if (((ArrayList) owner.listener.instructors).size() > 0) {
            Intent intent = new Intent((QuickSearchActivity) owner.listener.activity, InstructorActivity.class);
            intent.putExtra("instructor", (Serializable) ((ArrayList) owner.listener.instructors).get(position));
            intent.putExtra("isHome", true);
            ((QuickSearchActivity) owner.listener.activity).startActivity(intent);
        }
    }
}
