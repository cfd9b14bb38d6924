/*
 * Shared d6.a_2 implementation whose a method always throws a NullPointerException.
 */
package app.analytics.fcm;

import d6.a_2;

public final class UnsupportedCallback implements a_2 {
    public static final UnsupportedCallback INSTANCE = new UnsupportedCallback();

    @Override
    public final void a() {
        throw null;
    }
}
