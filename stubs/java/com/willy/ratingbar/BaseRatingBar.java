// Stand-in for SimpleRatingBar's BaseRatingBar (not served by the registry): a display-only row of stars filled up to the rating.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Draws numStars stars of starWidth x starHeight pixels side by side; the first rating stars are
 * filled, a partial star filled from its left by the fraction.
 */
public class BaseRatingBar extends LinearLayout {
    private static final int EMPTY_COLOR = 0xFFDDDDDD;
    private static final int FILLED_COLOR = 0xFFFFC107;

    /**
     * Star count and step are fixed at five and one in this stub, while the library's bar lets
     * both be changed.
     */
    private final int numStars = 5;
    private final float stepSize = 1;
    private int starWidth;
    private int starHeight;
    private float rating;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        // Rating-bar attributes from the layout are ignored in this stub: stars start at 24dp
        // square with rating 0, whereas the library reads its star count, size and rating from
        // them.
        super(context, attrs);
        setWillNotDraw(false);
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        starWidth = size;
        starHeight = size;
        emptyPaint.setColor(EMPTY_COLOR);
        filledPaint.setColor(FILLED_COLOR);
    }

    public void setStarWidth(int starWidth) {
        this.starWidth = starWidth;
        requestLayout();
        invalidate();
    }

    public void setStarHeight(int starHeight) {
        this.starHeight = starHeight;
        requestLayout();
        invalidate();
    }

    /** Clamped to [0, numStars] and rounded down to the step size. */
    public void setRating(float rating) {
        if (rating > numStars) {
            rating = numStars;
        }
        if (rating < 0) {
            rating = 0;
        }
        this.rating = (float) Math.floor(rating / stepSize) * stepSize;
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = numStars * starWidth + getPaddingLeft() + getPaddingRight();
        int height = starHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < numStars; i++) {
            float left = getPaddingLeft() + i * starWidth;
            buildStar(left, top);
            canvas.drawPath(star, emptyPaint);
            float fill = Math.min(1, Math.max(0, rating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starWidth * fill, top + starHeight);
                canvas.drawPath(star, filledPaint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star, point up, centred in the star's cell. */
    private void buildStar(float left, float top) {
        float cx = left + starWidth / 2f;
        float cy = top + starHeight / 2f;
        float outer = Math.min(starWidth, starHeight) / 2f;
        float inner = outer * 0.382f;
        star.reset();
        for (int p = 0; p < 10; p++) {
            float radius = p % 2 == 0 ? outer : inner;
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (p == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
