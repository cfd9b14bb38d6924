package app.ui.drawer;

import com.infideap.drawerbehavior.AdvanceDrawerLayout;

/**
 * Per-drawer transform values; the scrim colour and elevation are copied from the layout when
 * created.
 */
public final class DrawerTransformState {
    public float currentOffset;
    public float savedElevation;
    public int savedScrimColor;
    /**
     * 1.0 means the drawer content starts unscaled.
     */
    public float scaleFactor = 1.0F;
    public float startOffset;

    public DrawerTransformState(AdvanceDrawerLayout layout) {
        this.savedScrimColor = layout.defaultScrimColor;
        this.savedElevation = layout.defaultDrawerElevation;
    }
}
