// Adapter: R8 name of appcompat AppCompatPopupWindow (package-private) -> real class androidx.appcompat.widget.AppCompatPopupWindow
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class f0_2 extends AppCompatPopupWindow {

    public f0_2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
