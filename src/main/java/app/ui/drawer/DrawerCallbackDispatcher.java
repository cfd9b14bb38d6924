/*
 * Uses one DrawerListener class for two targets, chosen by kind. For kind 0 the target is an
 * AdvanceDrawerLayout, and each slide passes the drawer view and offset to it. For any other kind
 * the target is an InstructorsFragment, and its language selection and side filters are reset when
 * the drawer closes, unless the filters were applied. Opening and state changes do nothing for
 * either kind.
 */
package app.ui.drawer;

import android.view.View;


import com.infideap.drawerbehavior.AdvanceDrawerLayout;

import app.instructor.InstructorsFragment;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DrawerCallbackDispatcher implements DrawerLayout.DrawerListener {
   public final int kind;
   /**
    * Its real type depends on kind, and a mismatch makes the casts below throw ClassCastException.
    */
   public final Object target;

   public DrawerCallbackDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onDrawerOpened(View view) {
      switch (this.kind) {
      case 0:
         return;
      default:
         return;
      }
   }

   @Override
   public final void onDrawerSlide(View view, float slideOffset) {
      switch (this.kind) {
      case 0:
         // Sets the drawer view before applying the slide offset, so updateSlideOffset sees the
         // current drawer.
         AdvanceDrawerLayout layout = (AdvanceDrawerLayout) this.target;
         layout.setDrawerView(view);
         layout.updateSlideOffset(view, slideOffset);
         return;
      default:
         return;
      }
   }

   @Override
   public final void onDrawerStateChanged(int newState) {
   }

   @Override
   public final void onDrawerClosed(View view) {
      switch (this.kind) {
      case 0:
         return;
      default:
         InstructorsFragment fragment = (InstructorsFragment) this.target;
         // Filters are left untouched once they have been applied.
         if (!fragment.sideFiltersApplied) {
            // The adapter may not exist yet, so it is refreshed only when set. clearSideFilters
            // runs either way.
            fragment.selectedLanguages.clear();
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = fragment.languagesAdapter;
            if (adapter != null) {
               adapter.notifyDataSetChanged();
            }

            fragment.clearSideFilters();
         }
         return;
      }
   }
}
