/*
 * Answers hit tests, lists visible virtual ids, fills accessibility nodes and performs clicks for
 * a chip, reading all state from the chip field. The constructor's second chip goes only to the
 * VirtualViewHelper superclass. Id 1 appears only while chip.d() holds and the chip has a
 * close-icon listener; id 0 is always present.
 */
package app.chip;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.chip.Chip;

import accessibility.AccessibilityNode;
import accessibility.NodeAction;
import explore.VirtualViewHelper;

import java.util.ArrayList;

import om.digitalorbits.laisn.R;

/**
 * Exposes a chip to accessibility services: virtual view 0 is the chip itself, virtual view 1 its close icon.
 */
public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    /**
     * chip2 is handed to the superclass and chip is kept for every query below; callers may pass
     * the same chip twice or two different ones.
     */
    public ChipAccessibilityHelper(Chip chip,Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override
    public final int getVirtualViewAt(float f,float f2) {
        // A point maps to id 1 only while chip.d() is true and the point lies inside the rectangle
        // from Chip.a(chip). Any other point maps to 0, including one outside the chip.
        if (chip.d() && Chip.a(chip).contains(f, f2)) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList arrayList) {
        // Id 0 is added unconditionally, so the chip stays reachable even when it has no close
        // icon.
        arrayList.add(0);
        Chip chip = this.chip;
        if (chip.d()) {
            ContactFragment chipDrawable = chip.f;
            boolean z = false;
            if (chipDrawable != null && chipDrawable.closeIconVisible) {
                z = true;
            }
            // Id 1 is listed only when all three hold: chip.d() is true, the ContactFragment
            // exists with closeIconVisible set, and chip.i is not null. A visible icon with no
            // listener is left out.
            if (z && chip.i != null) {
                arrayList.add(1);
            }
        }
    }

    @Override
    public final boolean onPerformActionForVirtualView(int i, int i2, Bundle bundle) {
        boolean performCloseIconClick;
        // 16 is the click action
        if (i2 != 16) {
            return false;
        }
        Chip chip = this.chip;
        // Id 0 goes through the chip's own performClick, so its normal click handling runs as for
        // a touch.
        if (i == 0) {
            performCloseIconClick = chip.performClick();
        } else if (i == 1) {
            performCloseIconClick = false;
            // For id 1 the click sound plays even without a listener, but the result is true only
            // when chip.i was actually called.
            chip.playSoundEffect(0);
            View.OnClickListener closeIconClickListener = chip.i;
            if (closeIconClickListener != null) {
                closeIconClickListener.onClick(chip);
                performCloseIconClick = true;
            }
            // chip.r gets the virtual-view event whether or not a listener ran.
            chip.r.sendEventForVirtualView(1, 1);
        } else {
            // Ids other than 0 and 1 are not handled and report false.
            performCloseIconClick = false;
        }
        return performCloseIconClick;
    }

    @Override
    public final void onPopulateNodeForHost(AccessibilityNode node) {
        node.info.setCheckable(chip.e());
        node.info.setClickable(chip.isClickable());
        if (chip.e() || chip.isClickable()) {
            // When chip.e() is true the class name is CompoundButton, even if the chip is also
            // clickable. A chip that is neither checkable nor clickable reports a plain View.
            String string = chip.e() ? "android.widget.CompoundButton" : "android.widget.Button";
            node.setClassName(string);
        } else {
            node.setClassName("android.view.View");
        }
        CharSequence text = chip.getText();
        // On API 23 and later the chip text becomes the node text; older levels get it as content
        // description instead.
        if (Build.VERSION.SDK_INT >= 23) {
            node.setText(text);
        } else {
            node.info.setContentDescription(text);
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int i, AccessibilityNode node) {
        if (i == 1) {
            Chip chip = this.chip;
            // Without an explicit close-icon description, the resource string is formatted with
            // the chip text, or with "" when that text is null or empty. The result is then
            // trimmed.
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                node.info.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                node.info.setContentDescription(context.getString(R.string.mtrl_chip_close_icon_content_description,
                        !TextUtils.isEmpty(text) ? text : "").trim());
            }
            // The close icon's bounds come from Chip.b(chip), and it advertises only the click
            // action.
            node.info.setBoundsInParent(Chip.b(chip));
            node.addAction(NodeAction.ACTION_CLICK);
            node.info.setEnabled(chip.isEnabled());
        } else {
            // Any id other than 1 gets an empty description and the bounds held in Chip.v.
            node.info.setContentDescription("");
            node.info.setBoundsInParent(Chip.v);
        }
    }

    @Override
    public final void onVirtualViewKeyboardFocusChanged(int i, boolean z) {
        if (i == 1) {
            Chip chip = this.chip;
            // Keyboard focus on id 1 is stored in chip.n, then refreshDrawableState makes the chip
            // rebuild its drawable state. Focus changes for id 0 are ignored here.
            chip.n = z;
            chip.refreshDrawableState();
        }
    }
}
