package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import om.digitalorbits.laisn.R;

public final class ImageSliderAdapter extends y6.p_2 {
    public boolean infinite;
    public final int singleCount = 1;
    public ArrayList images = new ArrayList();
    public final Drawable placeholder;
    public final Context context;
    public final u2.c_2 requestOptions;

    public ImageSliderAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.images = arrayList;
        this.infinite = true;
        // Options are built once and reused for every image; they reference the loading and
        // no-image drawables and HIGH priority.
        u2.c_2 options = (u2.c_2) ((u2.c_2) ((u2.c_2) ((u2.c_2) new u2.c_2().m(o2.m_2.a, new o2.t_2(), true))
                .k(R.drawable.ic_loading_image))
                .f(R.drawable.ic_noimage))
                .l(com.bumptech.glide.e_2.HIGH);
        this.requestOptions = options;
        this.placeholder = z.a_2.b(context, R.drawable.ic_noimage);
    }

    @Override // y6.p_2
    public final int c() {
        // The constructor sets infinite, so the count is 1 however many images there are; 5 images
        // still report 1.
        return this.infinite ? this.singleCount : this.images.size();
    }
}
