// Adapter: R8 name of Glide RequestManager -> wraps a real com.bumptech.glide.RequestManager
package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

public final class j_2 {
    public final RequestManager manager;

    public j_2(RequestManager manager) {
        this.manager = manager;
    }

    /** setDefaultRequestOptions(RequestOptions) */
    public final j_2 q(RequestOptions options) {
        manager.setDefaultRequestOptions(options);
        return this;
    }

    /** load(String) */
    public final Request n(String url) {
        return new Request(manager.load(url));
    }

    /** load(Drawable) */
    public final Request m(Drawable drawable) {
        return new Request(manager.load(drawable));
    }

    /** A RequestBuilder<Drawable>. */
    public static final class Request {
        public final RequestBuilder<Drawable> builder;

        public Request(RequestBuilder<Drawable> builder) {
            this.builder = builder;
        }

        /** into(ImageView) */
        public final ViewTarget<ImageView, Drawable> x(ImageView view) {
            return builder.into(view);
        }
    }
}
