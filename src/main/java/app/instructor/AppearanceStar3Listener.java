/*
 * Records a three-star appearance score at the slot given by index and shows three filled stars in
 * the fragment's appearance row.
 */
package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

public final class AppearanceStar3Listener implements View.OnClickListener {
    public final int index;
    public final NotificationsFragment owner;

    public AppearanceStar3Listener(NotificationsFragment notificationsFragment, int index) {
        this.owner = notificationsFragment;
        this.index = index;
    }

    // Sets a rating of three stars
    @Override
    public void onClick(View view) {
        // List.set throws IndexOutOfBoundsException unless index is already within
        // pendingAppearanceScores, so the list must be sized before this listener fires.
        this.owner.pendingAppearanceScores.set(this.index, 3);
        this.owner.appearanceStar1.setImageResource(R.drawable.ic_rate_star_fill);
        this.owner.appearanceStar2.setImageResource(R.drawable.ic_rate_star_fill);
        this.owner.appearanceStar3.setImageResource(R.drawable.ic_rate_star_fill);
        this.owner.appearanceStar4.setImageResource(R.drawable.ic_rate_star_empty);
        this.owner.appearanceStar5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
