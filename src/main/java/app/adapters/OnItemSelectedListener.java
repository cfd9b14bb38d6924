/*
 * Receives the adapter position of a row the user tapped.
 */
package app.adapters;

public interface OnItemSelectedListener {
    void onItemSelected(int i);
}
