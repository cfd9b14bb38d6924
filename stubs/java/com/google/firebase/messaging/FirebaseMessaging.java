// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (Firebase is not served by the registry): a locally made token, stored topics.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.emoji2.text.s_2;

import java.util.UUID;
import java.util.concurrent.Executor;

import components.ListenerBus;
import core.ContactFragment;
import tasks.PendingTask;

/**
 * One per default app. There is no server: the first sync makes a local token and hands it to
 * the app's messaging service the way FCM does.
 */
public final class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static final String PREFS = "com.google.firebase.messaging";
    private static final String TOKEN = "stub_token";

    private static FirebaseMessaging instance;

    public final ContactFragment a;
    /** autoInit */
    public final s_2 c;
    /** the executor of sync work; runs it at once */
    public final Executor d;
    /** the topics subscriber, already available */
    public final PendingTask e;

    private FirebaseMessaging(ContactFragment app) {
        a = app;
        c = new s_2(this, new ListenerBus());
        d = new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
        e = new PendingTask(app.context);
    }

    /** Follows the default app, so a re-initialised app gets a new instance. */
    public static synchronized FirebaseMessaging getInstance() {
        ContactFragment app = ContactFragment.getInstance();
        if (instance == null || instance.a != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    /** Makes and delivers a token when none is stored yet. */
    public void startSyncIfNecessary() {
        Context context = a.context;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        if (prefs.getString(TOKEN, null) != null) {
            return;
        }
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
}
