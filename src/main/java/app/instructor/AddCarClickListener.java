package app.instructor;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import om.digitalorbits.laisn.AddCarActivity;

// Opens the add-car screen for a result, ignoring taps within a second of the previous one.
public final class AddCarClickListener implements View.OnClickListener {
    public final InstructorHomeFragment fragment;

    public AddCarClickListener(InstructorHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Taps less than 1000 ms after the last accepted tap are dropped, so only one add-car
        // screen opens.
        if (SystemClock.elapsedRealtime() - fragment.lastTapTime < 1000) return;
        fragment.lastTapTime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(fragment.getActivity(), AddCarActivity.class);
        // Request code 1 identifies the result from this screen when it comes back to the
        // fragment.
        fragment.startActivityForResult(intent, 1);
    }
}
