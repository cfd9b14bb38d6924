// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (Firebase is not served by the registry).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Receives the MESSAGING_EVENT intents and hands new tokens and messages to the subclass.
 */
public class FirebaseMessagingService extends Service {
    private static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    public FirebaseMessagingService() {
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The token and message callbacks run here synchronously on the main thread, whereas
        // Firebase's service dispatches them on a background thread.
        try {
            Intent work = intent == null ? null : (Intent) intent.getParcelableExtra("wrapped_intent");
            if (work == null) {
                work = intent;
            }
            if (work != null) {
                if (ACTION_NEW_TOKEN.equals(work.getAction())) {
                    onNewToken(work.getStringExtra("token"));
                } else if (ACTION_RECEIVE.equals(work.getAction())) {
                    Bundle extras = work.getExtras();
                    onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
                }
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }
}
