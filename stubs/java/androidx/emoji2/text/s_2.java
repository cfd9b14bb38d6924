// Stand-in for FirebaseMessaging.AutoInit under the R8 name it was moved to (Firebase is not served by the registry; not an emoji2 class).
package androidx.emoji2.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

import events.ChangeListener;
import events.ListenerRegistry;

/**
 * Whether messaging starts by itself: the stored choice, else the manifest setting, else on.
 */
public final class s_2 {
    private static final String PREFS = "com.google.firebase.messaging";
    private static final String AUTO_INIT = "auto_init";
    private static final String MANIFEST_AUTO_INIT = "firebase_messaging_auto_init_enabled";

    /** subscriber: the ListenerRegistry change events come from */
    public Object b;
    /** the ChangeListener registered while no setting exists */
    public Object c;
    /** the setting, null while none exists */
    public Boolean d;
    /** the owning FirebaseMessaging */
    public final Object e;

    private boolean initialized;

    public s_2(Object owner, ListenerRegistry subscriber) {
        this.e = owner;
        this.b = subscriber;
    }

    /** initialize() */
    public synchronized void c() {
        if (initialized) {
            return;
        }
        d = readEnabled();
        if (d == null) {
            ChangeListener handler = new ChangeListener() {
                @Override
                public void handle(Object event) {
                    if (isEnabled()) {
                        ((FirebaseMessaging) e).startSyncIfNecessary();
                    }
                }
            };
            c = handler;
            ((ListenerRegistry) b).add(handler);
        }
        initialized = true;
    }

    public synchronized boolean isEnabled() {
        c();
        return d == null || d;
    }

    private Boolean readEnabled() {
        Context context = ((FirebaseMessaging) e).a.context;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        if (prefs.contains(AUTO_INIT)) {
            return prefs.getBoolean(AUTO_INIT, false);
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.containsKey(MANIFEST_AUTO_INIT)) {
                return metaData.getBoolean(MANIFEST_AUTO_INIT);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // Own package; not reached.
        }
        return null;
    }
}
