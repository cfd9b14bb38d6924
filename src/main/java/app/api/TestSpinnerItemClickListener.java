/*
 * One click listener serves both test dropdowns. Mode 0 stores the chosen TestType's sid as the
 * test type; any other mode stores the chosen TestLocation's sid as the test location.
 */
package app.api;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import om.digitalorbits.laisn.AddTestActivity;
import om.digitalorbits.laisn.models.TestLocation;
import om.digitalorbits.laisn.models.TestType;

public final class TestSpinnerItemClickListener implements AdapterView.OnItemClickListener {

    public final int mode;
    public final AddTestActivity activity;
    /**
     * This must be the list shown in the dropdown so that positions line up. Its element type must
     * match the mode, or the cast throws ClassCastException.
     */
    public final ArrayList items;

    public TestSpinnerItemClickListener(AddTestActivity addTestActivity, ArrayList items, int mode) {
        this.mode = mode;
        this.activity = addTestActivity;
        this.items = items;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ArrayList items = this.items;
        AddTestActivity addTestActivity = this.activity;
        switch (this.mode) {
            case 0:
                addTestActivity.testTypeSid = ((TestType) items.get(position)).getSid();
                return;
            default:
                addTestActivity.testLocationSid = ((TestLocation) items.get(position)).getSid();
                return;
        }
    }
}
