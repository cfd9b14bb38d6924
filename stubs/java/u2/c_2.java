// Adapter: R8 name of Glide RequestOptions -> real class com.bumptech.glide.request.RequestOptions
package u2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

public class c_2 extends RequestOptions {

    /** centerCrop() */
    public final c_2 b() {
        return (c_2) centerCrop();
    }

    /** placeholder(int) */
    public final c_2 k(int resourceId) {
        return (c_2) placeholder(resourceId);
    }

    /** error(int) */
    public final c_2 f(int resourceId) {
        return (c_2) error(resourceId);
    }

    /** priority(Priority) */
    public final c_2 l(Priority priority) {
        return (c_2) priority(priority);
    }
}
