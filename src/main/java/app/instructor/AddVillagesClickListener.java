/*
 * Opens the add-villages screen for a result with request code 1. It drops any tap that comes less
 * than a second after the last accepted one, using a tap time stored on the host fragment.
 */
package app.instructor;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import om.digitalorbits.laisn.AddVillagesActivity;

public final class AddVillagesClickListener implements View.OnClickListener {
    public final InstructorHomeFragment fragment;

    public AddVillagesClickListener(InstructorHomeFragment instructorHomeFragment) {
        this.fragment = instructorHomeFragment;
    }

    @Override
    public void onClick(View view) {
        long currentTime = SystemClock.elapsedRealtime();
        // ignore taps within one second of the last accepted one
        if (currentTime - fragment.lastTapTime < 1000L) {
            return;
        }
        // The clock is read again here rather than reusing currentTime, so the next one-second
        // window starts from this moment.
        fragment.lastTapTime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(fragment.getActivity(), AddVillagesActivity.class);
        int requestCode = 1;
        // Because the fragment starts the activity, the result comes back to the fragment's
        // onActivityResult with request code 1.
        fragment.startActivityForResult(intent, requestCode);
    }
}
