package app.parcel;

import android.os.Parcelable;

/**
 * Abstract helper class implementing the {@link android.os.Parcelable} boilerplate code.
 */
public abstract class AbstractParcelable implements Parcelable {
    /**
     * Always zero, so no subclass flags file descriptors in its contents; final keeps every
     * subclass from overriding it.
     */
    @Override
    public final int describeContents() {
        return 0;
    }
}
