/*
 * Opens InstructorActivity for a tapped trainer row. A tap less than 1000 ms after the previous
 * accepted one, per the adapter's shared lastClickTime, is dropped. Otherwise the listener reads
 * the adapter's clickListener as a PositionedCallback to get the fragment and item list, and
 * passes the chosen item with isHome set to true. Type 0 and every other type take identical
 * steps. Adapter rows are offset by one from the items, so row 1 opens items[0].
 */
package app.adapters;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;

import om.digitalorbits.laisn.InstructorActivity;
import app.instructor.PositionedCallback;

public final class InstructorClickListener implements View.OnClickListener {
    public final TrainerViewHolder holder;
    public final InstructorListAdapter adapter;

    public InstructorClickListener(InstructorListAdapter instructorListAdapter, TrainerViewHolder trainerViewHolder) {
        adapter = instructorListAdapter;
        holder = trainerViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Uses elapsedRealtime, which is not affected by wall-clock changes, for the 1000 ms tap
        // window.
        if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1000) {
            return;
        }
        adapter.lastClickTime = SystemClock.elapsedRealtime();
        // Read at tap time, so the position reflects any insertions or removals made since the row
        // was bound.
        int clickedPosition = holder.getAdapterPosition();
        PositionedCallback positionedCallback = (PositionedCallback) adapter.clickListener;
        int i = positionedCallback.type;
        Fragment screen = positionedCallback.fragment;
        ArrayList arrayList = positionedCallback.items;
        // Both branches build the same intent, so the type value does not change the outcome.
        switch (i) {
            case 0:
                if (arrayList.size() > 0) {
                    Intent intent = new Intent(screen.getActivity(), InstructorActivity.class);
                    // The element must be Serializable to travel as an extra; position minus one
                    // maps adapter row n to items[n-1].
                    intent.putExtra("instructor", (Serializable) arrayList.get(clickedPosition - 1));
                    intent.putExtra("isHome", true);
                    screen.startActivity(intent);
                    return;
                }
                return;
            default:
                if (arrayList.size() > 0) {
                    Intent intent2 = new Intent(screen.getActivity(), InstructorActivity.class);
                    intent2.putExtra("instructor", (Serializable) arrayList.get(clickedPosition - 1));
                    intent2.putExtra("isHome", true);
                    screen.startActivity(intent2);
                    return;
                }
                return;
        }
    }
}
