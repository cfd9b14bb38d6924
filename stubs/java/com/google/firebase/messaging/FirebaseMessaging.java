// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (Firebase is not served by the registry): a locally made token, stored topics.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.EventBus;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Subscriber;

import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * One per default app. There is no server: the first sync makes a local token and hands it to
 * the app's messaging service the way FCM does.
 */
public final class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static final String PREFS = "com.google.firebase.messaging";
    private static final String TOKEN = "stub_token";

    private static FirebaseMessaging instance;

    public final FirebaseApp firebaseApp;
    public final AutoInit autoInit;
    /** the executor of sync work; runs it at once */
    public final Executor initExecutor;
    /** the topics subscriber, already available */
    public final Task topicsSubscriberTask;

    private FirebaseMessaging(FirebaseApp app) {
        firebaseApp = app;
        autoInit = new AutoInit(this, new EventBus());
        // Runs work on the calling thread; Firebase uses its own background executor.
        initExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
        topicsSubscriberTask = new Task(app.context);
    }

    /** Follows the default app, so a re-initialised app gets a new instance. */
    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.firebaseApp != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    /** Makes and delivers a token when none is stored yet. */
    public void startSyncIfNecessary() {
        Context context = firebaseApp.context;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        if (prefs.getString(TOKEN, null) != null) {
            return;
        }
        // Firebase fetches its token from its servers; this stub makes a random local one once and
        // never refreshes it.
        String token = "local:" + UUID.randomUUID();
        prefs.edit().putString(TOKEN, token).apply();
        Intent newToken = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token);
        try {
            context.startService(new Intent("com.google.firebase.MESSAGING_EVENT")
                    .setPackage(context.getPackageName())
                    .putExtra("wrapped_intent", newToken));
        } catch (RuntimeException ex) {
            // A background start is refused on newer platforms; the token stays stored.
            Log.w(TAG, "Cannot deliver the new token", ex);
        }
    }

    /**
     * Whether messaging starts by itself: the stored choice, else the manifest setting, else on.
     */
    public static final class AutoInit {
        private static final String AUTO_INIT = "auto_init";
        private static final String MANIFEST_AUTO_INIT = "firebase_messaging_auto_init_enabled";

        /** where the change events come from */
        public Subscriber subscriber;
        /** registered while no setting exists */
        public EventHandler changeHandler;
        /** the setting, null while none exists */
        public Boolean autoInitEnabled;
        public final FirebaseMessaging owner;

        private boolean initialized;

        public AutoInit(FirebaseMessaging owner, Subscriber subscriber) {
            this.owner = owner;
            this.subscriber = subscriber;
        }

        public synchronized void initialize() {
            if (initialized) {
                return;
            }
            autoInitEnabled = readEnabled();
            if (autoInitEnabled == null) {
                EventHandler handler = new EventHandler() {
                    @Override
                    public void handle(Object event) {
                        if (isEnabled()) {
                            owner.startSyncIfNecessary();
                        }
                    }
                };
                changeHandler = handler;
                subscriber.add(handler);
            }
            initialized = true;
        }

        public synchronized boolean isEnabled() {
            initialize();
            // With no setting, this stub answers true; Firebase falls back to the app's data
            // collection default.
            return autoInitEnabled == null || autoInitEnabled;
        }

        private Boolean readEnabled() {
            Context context = owner.firebaseApp.context;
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
}
