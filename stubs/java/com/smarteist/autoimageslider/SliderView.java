// Stand-in for autoimageslider's SliderView (not served by the registry): a ViewPager over a slider adapter that pages on its own.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import y6.b_2;
import y6.p_2;

/**
 * Pages through its adapter's views; once the cycle is started, moves one page every f ms in
 * the set direction.
 */
public class SliderView extends FrameLayout implements Runnable {
    private static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    private static final int AUTO_CYCLE_DIRECTION_LEFT = 1;
    private static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    /** mHandler: public because callers start the cycle through it. */
    public final Handler b = new Handler(Looper.getMainLooper());
    /** mScrollTimeInMillis: delay between two pages. */
    public int f = 2000;

    private final ViewPager pager;
    private int direction = AUTO_CYCLE_DIRECTION_RIGHT;
    private boolean autoCycle;
    private boolean forward = true;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(p_2 adapter) {
        pager.setAdapter(adapter);
    }

    /** The page indicator is not drawn by the stand-in. */
    public void setIndicatorAnimation(c7.f_2 animation) {
    }

    /** Pages slide with the pager's own transition. */
    public void setSliderTransformAnimation(b_2 animation) {
    }

    public void setIndicatorSelectedColor(int color) {
    }

    public void setIndicatorUnselectedColor(int color) {
    }

    /** 0 right, 1 left, 2 back and forth. */
    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        f = seconds * 1000;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle) {
            b.removeCallbacks(this);
        }
    }

    @Override
    public void run() {
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 1) {
            int current = pager.getCurrentItem();
            int next;
            if (direction == AUTO_CYCLE_DIRECTION_LEFT) {
                next = current == 0 ? count - 1 : current - 1;
            } else if (direction == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
                if (current >= count - 1) {
                    forward = false;
                } else if (current <= 0) {
                    forward = true;
                }
                next = forward ? current + 1 : current - 1;
            } else {
                next = current >= count - 1 ? 0 : current + 1;
            }
            pager.setCurrentItem(next, true);
        }
        b.postDelayed(this, f);
    }

    /** A header scrolled back into view is not bound again, so the cycle resumes here. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycle) {
            b.removeCallbacks(this);
            b.postDelayed(this, f);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        b.removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
