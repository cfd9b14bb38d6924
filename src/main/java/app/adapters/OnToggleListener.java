/*
 * Callback that takes a clicked row's position and a checked state.
 */
package app.adapters;

public interface OnToggleListener {
    public void onToggle(int clickedItemPosition, boolean onBeforeToggle);
}
