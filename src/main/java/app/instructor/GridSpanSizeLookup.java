package app.instructor;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Gives the first grid position a full row and every other position a single span.
 */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final InstructorsFragment screen;
    public final GridLayoutManager gridManager;

    public GridSpanSizeLookup(InstructorsFragment screen, GridLayoutManager gridManager) {
        this.screen = screen;
        this.gridManager = gridManager;
    }

    @Override
    public final int getSpanSize(int position) {
        screen.gridAdapter.getClass();
        // the first row spans the whole grid width
        if (position == 0) {
            // The manager's span count, so position 0 takes the whole width. For
            // example, with 2 spans, 0 gets 2 and the rest get 1 each.
            return gridManager.getSpanCount();
        }
        return 1;
    }
}
