/*
 * Handles a tap on the second appearance star for one rating slot: it stores two at that slot of
 * the fragment's pending appearance scores and redraws the fragment's single row of five
 * appearance stars.
 */
package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

// Sets the appearance rating at the given index to two stars.
public final class AppearanceStar2Listener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    public final int index;

    public AppearanceStar2Listener(NotificationsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        fragment.pendingAppearanceScores.set(index, 2);
        fragment.appearanceStar1.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.appearanceStar2.setImageResource(R.drawable.ic_rate_star_fill);
        // Stars three to five are reset to empty, so a lower pick after a higher one shows
        // correctly.
        fragment.appearanceStar3.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.appearanceStar4.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.appearanceStar5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
