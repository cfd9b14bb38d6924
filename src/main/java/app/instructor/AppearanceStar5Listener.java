/*
 * Stores the top appearance score, five, at position and fills all five appearance stars of the
 * fragment.
 */
package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

public final class AppearanceStar5Listener implements View.OnClickListener{
    public final NotificationsFragment fragment;
    public final int position;

    public AppearanceStar5Listener(NotificationsFragment notificationsFragment, int position) {
        this.fragment = notificationsFragment;
        this.position = position;
    }

    public void onClick(View view) {
        // Five is the highest value any appearance star listener stores; position must be a valid
        // index of pendingAppearanceScores, or set throws.
        this.fragment.pendingAppearanceScores.set(this.position, 5);
        this.fragment.appearanceStar1.setImageResource(R.drawable.ic_rate_star_fill);
        this.fragment.appearanceStar2.setImageResource(R.drawable.ic_rate_star_fill);
        this.fragment.appearanceStar3.setImageResource(R.drawable.ic_rate_star_fill);
        this.fragment.appearanceStar4.setImageResource(R.drawable.ic_rate_star_fill);
        this.fragment.appearanceStar5.setImageResource(R.drawable.ic_rate_star_fill);
    }
}
