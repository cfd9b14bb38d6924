// Adapter: R8 name of material BottomSheetDialog -> real class com.google.android.material.bottomsheet.BottomSheetDialog
package x4;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class g_2 extends BottomSheetDialog {

    public g_2(Context context) {
        super(context);
    }
}
