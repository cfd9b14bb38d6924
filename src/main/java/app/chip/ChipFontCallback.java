/*
 * Receives the outcome of an asynchronous font load and applies it to the target held in target,
 * which is a Chip when kind is 0 and a FontRequestState otherwise. target must match kind, since
 * each branch casts it without checking.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import common.FontCallback;
import common.FontRequestState;
import fonts.FontLoadCallback;

import java.lang.ref.WeakReference;

/**
 * Font callback shared by two targets: kind 0 refreshes a {@link Chip}, any other kind marks a
 * {@link FontRequestState} as changed and notifies its callback.
 */
public final class ChipFontCallback extends FontLoadCallback {
    public final int kind;
    public final Object target;
    
    public ChipFontCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        switch (kind){
        case 0:
            // A chip does nothing on a failed load.
            break;
        default:
            FontRequestState frs = (FontRequestState) target;
            frs.dirty=true;
            // callbackRef is cast to WeakReference; once its referent is collected, get returns
            // null and no one is notified, though dirty stays set.
            FontCallback fontCallback=(FontCallback) ((WeakReference) frs.callbackRef).get();
            if(fontCallback!=null){
                fontCallback.onFontChanged();
            }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface,boolean z) {
        Object obj = target;
        switch (kind){
        case 0:
            Chip chip=(Chip)obj;
            ContactFragment chipDrawable = chip.f;
            CharSequence charSequence = chip.getText();
            // When the ContactFragment's shouldDrawText is set, its text is used; otherwise the
            // chip's current text is. Setting that text again makes the chip pick up the loaded
            // typeface.
            if (chipDrawable.shouldDrawText) {
                charSequence = chipDrawable.text;
            }
            chip.setText(charSequence);
            // requestLayout and invalidate follow so the new font's metrics are measured and
            // drawn.
            chip.requestLayout();
            chip.invalidate();
            break;
        default:
            // For non-chip targets, a result with z true is ignored; only z false marks the state
            // dirty and notifies the callback.
            if(!z){
                FontRequestState frs= (FontRequestState) obj;
                frs.dirty=true;
                FontCallback fontCallback=(FontCallback) ((WeakReference) frs.callbackRef).get();
                if(fontCallback!=null){
                    fontCallback.onFontChanged();
                }
            }
        }
    }
}
