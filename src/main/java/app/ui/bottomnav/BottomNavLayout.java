/*
 * Measures and lays out bottom navigation items in a single row at a fixed height. onMeasure picks
 * a width for each visible child, stores it in childWidths and measures every child exactly.
 * onLayout then places visible children side by side, starting from the right in right-to-left
 * layouts. In shifting mode with horizontal translation enabled, the selected item gets its own
 * width and the others share the rest. Otherwise all items split the width equally. Sizes come
 * from design dimensions read once in the constructor.
 */
package app.ui.bottomnav;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.navigation.NavigationBarMenuView;

import om.digitalorbits.laisn.R;

public final class BottomNavLayout extends NavigationBarMenuView {
   public final int activeItemMaxWidth;
   public final int activeItemMinWidth;
   public boolean itemHorizontalTranslationEnabled;
   public final int itemMaxWidth;
   public final int itemMinWidth;
   public final int itemHeight;
   public final int[] childWidths;

   public BottomNavLayout(Context context) {
      super(context);
      // -2 is WRAP_CONTENT in both directions and gravity 17 is CENTER, so the row is centred in
      // its FrameLayout parent.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
      params.gravity = 17;
      this.setLayoutParams(params);
      Resources resources = this.getResources();
      this.itemMaxWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
      this.itemMinWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
      this.activeItemMaxWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
      this.activeItemMinWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
      this.itemHeight = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_height);
      // Holds the per-child widths between the width pass and the measure pass. Its five slots
      // allow at most five children, and a sixth would index past the end and throw.
      this.childWidths = new int[5];
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      int childCount = this.getChildCount();
      int width = right - left;
      int height = bottom - top;
      int usedWidth = 0;

      for (int i = 0; i < childCount; ++i) {
         View child = this.getChildAt(i);
         // 8 is View.GONE, so gone children take no space and do not move the next child.
         if (child.getVisibility() != 8) {
            // Right-to-left layouts place children starting from the right edge
            if (this.getLayoutDirection() == 1) {
               int childRight = width - usedWidth;
               child.layout(childRight - child.getMeasuredWidth(), 0, childRight, height);
            } else {
               child.layout(usedWidth, 0, child.getMeasuredWidth() + usedWidth, height);
            }

            // usedWidth grows by the width onMeasure fixed for the child, so the slots are packed
            // with no gaps.
            usedWidth += child.getMeasuredWidth();
         }
      }
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      MenuBuilder menu = this.getMenu();
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      // The item count comes from the menu's l() list and is counted separately from the child
      // views.
      int visibleCount = menu.l().size();
      int childCount = this.getChildCount();
      int height = this.itemHeight;
      // 1073741824 is MeasureSpec.EXACTLY, so every child is forced to itemHeight.
      int heightSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
      int labelVisibilityMode = this.getLabelVisibilityMode();
      // Label mode -1 shifts only when there are more than three items, mode 0 always shifts, and
      // any other mode never does.
      boolean shifting = labelVisibilityMode == -1 ? visibleCount > 3 : labelVisibilityMode == 0;
      int activeMaxWidth = this.activeItemMaxWidth;
      int[] widths = this.childWidths;
      if (shifting && this.itemHorizontalTranslationEnabled) {
         // The selected position must name an existing child, or selected is null and the
         // visibility check throws.
         View selected = this.getChildAt(this.getSelectedItemPosition());
         int activeWidth = this.activeItemMinWidth;
         if (selected.getVisibility() != 8) {
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the selected child is measured up to
            // activeItemMaxWidth to learn its natural width.
            selected.measure(View.MeasureSpec.makeMeasureSpec(activeMaxWidth, Integer.MIN_VALUE), heightSpec);
            activeWidth = Math.max(activeWidth, selected.getMeasuredWidth());
         }

         // A gone selected item is not subtracted, so it stays in the inactive count.
         int inactiveCount = visibleCount - (selected.getVisibility() != 8 ? 1 : 0);
         // Example: width 401, itemMinWidth 56, four inactive items and an active width of 120
         // under a max of 168. selectedWidth = min(401 - 224, 120) = 120, remaining = 281,
         // inactiveWidth = min(70, itemMaxWidth) = 70 when the max is 96, and extra = 1.
         int selectedWidth = Math.min(width - this.itemMinWidth * inactiveCount, Math.min(activeWidth, activeMaxWidth));
         int remaining = width - selectedWidth;
         // Dividing by 1 when there are no inactive items avoids division by zero.
         int inactiveWidth = Math.min(remaining / (inactiveCount != 0 ? inactiveCount : 1), this.itemMaxWidth);
         // extra holds the pixels lost to integer division. When itemMaxWidth caps the inactive
         // width it can be larger than the number of children, and then not all of it is handed
         // out.
         int extra = remaining - inactiveCount * inactiveWidth;

         for (int i = 0; i < childCount; ++i) {
            if (this.getChildAt(i).getVisibility() != 8) {
               int childWidth;
               if (i == this.getSelectedItemPosition()) {
                  childWidth = selectedWidth;
               } else {
                  childWidth = inactiveWidth;
               }

               widths[i] = childWidth;
               // Spread the leftover pixels one by one over the first children
               if (extra > 0) {
                  ++childWidth;
                  widths[i] = childWidth;
                  --extra;
               }
            } else {
               widths[i] = 0;
            }
         }
      } else {
         // Example: width 400 with three items and activeItemMaxWidth 168 gives childWidth =
         // min(133, 168) = 133 and extra = 1, so the first visible child gets 134.
         int childWidth = Math.min(width / (visibleCount != 0 ? visibleCount : 1), activeMaxWidth);
         int extra = width - visibleCount * childWidth;

         for (int i = 0; i < childCount; ++i) {
            if (this.getChildAt(i).getVisibility() != 8) {
               widths[i] = childWidth;
               if (extra > 0) {
                  widths[i] = childWidth + 1;
                  --extra;
               }
            } else {
               widths[i] = 0;
            }
         }
      }

      int totalWidth = 0;

      for (int i = 0; i < childCount; ++i) {
         View child = this.getChildAt(i);
         if (child.getVisibility() != 8) {
            child.measure(View.MeasureSpec.makeMeasureSpec(widths[i], 1073741824), heightSpec);
            child.getLayoutParams().width = child.getMeasuredWidth();
            totalWidth += child.getMeasuredWidth();
         }
      }

      // Both specs passed to resolveSizeAndState are exact, so the row reports the sum of child
      // widths and itemHeight, not the full available width.
      this.setMeasuredDimension(View.resolveSizeAndState(totalWidth, View.MeasureSpec.makeMeasureSpec(totalWidth, 1073741824), 0), View.resolveSizeAndState(height, heightSpec, 0));
   }

   /**
    * Shifting widths apply only while this is true. No layout is requested here, so the change
    * shows on the next measure.
    */
   public void setItemHorizontalTranslationEnabled(boolean enabled) {
      this.itemHorizontalTranslationEnabled = enabled;
   }
}
