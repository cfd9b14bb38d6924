// Stand-in for autoimageslider's SliderViewAdapter.ViewHolder under its R8 name (library not served by the registry).
package y6;

import android.view.View;

public abstract class o_2 {
    public final View itemView;

    public o_2(View itemView) {
        this.itemView = itemView;
    }
}
