// Stand-in for FirebaseMessaging's merged lambda class (Firebase is not served by the registry).
package messaging;

import com.google.firebase.messaging.FirebaseMessaging;

public final class AutoInitRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public AutoInitRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Auto-init was just turned on: fetch a token if none is stored yet.
                ((FirebaseMessaging.AutoInit) target).owner.startSyncIfNecessary();
                return;
            default:
                throw new IllegalStateException("Unknown selector " + kind);
        }
    }
}
