// Adapter: R8 name of Glide's Glide -> real class com.bumptech.glide.Glide (with(...) through a j_2 wrapper)
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public final class b_2 {
    private b_2() {
    }

    /** Glide.with(Context) */
    public static j_2 h(Context context) {
        return new j_2(Glide.with(context));
    }

    /** getRetriever(Context) */
    public static Retriever d(Context context) {
        return new Retriever();
    }

    /** The request-manager retriever; nested so its d(...) does not clash with the static d(Context). */
    public static final class Retriever {
        /** get(Activity) */
        public final j_2 b(Activity activity) {
            return new j_2(Glide.with(activity));
        }

        /** get(FragmentActivity) */
        public final j_2 d(FragmentActivity activity) {
            return new j_2(Glide.with(activity));
        }
    }
}
