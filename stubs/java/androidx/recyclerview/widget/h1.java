// Adapter: R8 name of androidx RecyclerView.ViewHolder -> real class androidx.recyclerview.widget.RecyclerView.ViewHolder
package androidx.recyclerview.widget;

import android.view.View;

public abstract class h1 extends RecyclerView.ViewHolder {

    public h1(View itemView) {
        super(itemView);
    }

    /** getAdapterPosition() */
    public final int c() {
        return getAdapterPosition();
    }
}
