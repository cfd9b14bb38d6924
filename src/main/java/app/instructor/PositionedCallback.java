/*
 * Holds a fragment, an item list and a type number as a RowMarker; the shown class only stores
 * them and adds no behaviour.
 */
package app.instructor;

import java.util.ArrayList;

import app.adapters.RowMarker;

public final class PositionedCallback implements RowMarker {

    public final int type;
    public final InstructorsFragment fragment;
    public final ArrayList items;

    public PositionedCallback(InstructorsFragment fragment, ArrayList items, int type) {
        this.type = type;
        this.fragment = fragment;
        this.items = items;
    }
}
