// Adapter: R8 name of androidx RecyclerView.Adapter -> real class androidx.recyclerview.widget.RecyclerView.Adapter<h1>
package androidx.recyclerview.widget;

import android.view.ViewGroup;

public abstract class i0_2 extends RecyclerView.Adapter<h1> {

    /** getItemCount() */
    public abstract int a();

    /** getItemViewType(int) */
    public int c(int position) {
        return 0;
    }

    /** notifyDataSetChanged() */
    public final void d() {
        notifyDataSetChanged();
    }

    /** onBindViewHolder(h1, int) */
    public abstract void e(h1 holder, int position);

    /** onCreateViewHolder(ViewGroup, int); the parent is always the RecyclerView */
    public abstract h1 f(RecyclerView parent, int viewType);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public final void onBindViewHolder(h1 holder, int position) {
        e(holder, position);
    }

    @Override
    public final h1 onCreateViewHolder(ViewGroup parent, int viewType) {
        return f((RecyclerView) parent, viewType);
    }
}
