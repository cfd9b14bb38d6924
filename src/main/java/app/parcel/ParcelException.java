package app.parcel;

import android.os.Parcel;

/**
 * Generic exception thrown when an error occurs while (un)parcelling a {@link android.os.Parcelable Parcelable} object.
 */
public final class ParcelException extends RuntimeException {
    /**
     * The parcel must not be null: its current position and total data size are appended to the
     * message.
     */
    public ParcelException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
