// Adapter: R8 name of androidx GridLayoutManager.SpanSizeLookup -> real class androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
package androidx.recyclerview.widget;

public abstract class v_2 extends GridLayoutManager.SpanSizeLookup {

    /** getSpanSize(int) */
    public abstract int c(int position);

    @Override
    public final int getSpanSize(int position) {
        return c(position);
    }
}
