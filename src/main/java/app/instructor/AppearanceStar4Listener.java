/*
 * Stores four as the appearance score at position, fills the first four appearance stars and
 * empties the fifth.
 */
package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

public final class AppearanceStar4Listener implements View.OnClickListener {
    /**
     * position picks the slot in the pending scores list, while the star views are fragment fields
     * shared by every slot.
     */
    public final int position;
    public final NotificationsFragment fragment;

    public AppearanceStar4Listener(NotificationsFragment notificationsFragment, int position) {
        this.fragment = notificationsFragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The score goes into pendingAppearanceScores, not the appearanceScores list used to pre-fill
        // the sheet.
        fragment.pendingAppearanceScores.set(position, 4);
        fragment.appearanceStar1.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.appearanceStar2.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.appearanceStar3.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.appearanceStar4.setImageResource(R.drawable.ic_rate_star_fill);
        // The fifth star is set empty even if an earlier five-star tap had filled it.
        fragment.appearanceStar5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
