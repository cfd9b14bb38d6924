/*
 * Margin layout parameters whose width and height both start as -2, which is
 * ViewGroup.LayoutParams.WRAP_CONTENT.
 */
package app.chip;

import android.view.ViewGroup;

public final class ChipGroupLayoutParams extends ViewGroup.MarginLayoutParams {
    public ChipGroupLayoutParams() {
        super(-2, -2);
    }
}
