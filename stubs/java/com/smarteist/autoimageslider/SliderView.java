// Stand-in for autoimageslider's SliderView (not served by the registry): a ViewPager over a slider adapter that pages on its own.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Pages through its adapter's views; once the cycle is started, moves one page every scrollTimeInMillis ms in
 * the set direction.
 */
public class SliderView extends FrameLayout implements Runnable {
    private static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    private static final int AUTO_CYCLE_DIRECTION_LEFT = 1;
    private static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    /** Public because callers start the cycle through it. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Delay between two pages. */
    public int scrollTimeInMillis = 2000;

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

    public void setSliderAdapter(SliderViewAdapter adapter) {
        pager.setAdapter(adapter);
    }

    /** The page indicator is not drawn by the stand-in. */
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
    }

    /** Pages slide with the pager's own transition. */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    /**
     * Both colour setters are ignored here, since no indicator is drawn; the library applies them
     * to its indicator.
     */
    public void setIndicatorSelectedColor(int color) {
    }

    public void setIndicatorUnselectedColor(int color) {
    }

    /** 0 right, 1 left, 2 back and forth. */
    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInMillis = seconds * 1000;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle) {
            handler.removeCallbacks(this);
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
        handler.postDelayed(this, scrollTimeInMillis);
    }

    /** A header scrolled back into view is not bound again, so the cycle resumes here. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycle) {
            handler.removeCallbacks(this);
            handler.postDelayed(this, scrollTimeInMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
