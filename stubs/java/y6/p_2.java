// Stand-in for autoimageslider's SliderViewAdapter under its R8 name (library not served by the registry), on androidx PagerAdapter.
package y6;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Each page is a fresh view holder, created and bound when the pager asks for it.
 */
public abstract class p_2<VH extends o_2> extends PagerAdapter {

    /** getCount() */
    public abstract int c();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, int position);

    /** notifyDataSetChanged() */
    public final void h() {
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return c();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VH holder = onCreateViewHolder(container);
        onBindViewHolder(holder, position);
        container.addView(holder.itemView);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((o_2) object).itemView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((o_2) object).itemView == view;
    }

    /** Every page is rebuilt on a refresh. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
