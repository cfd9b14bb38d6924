package om.digitalorbits.laisn.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.emoji2.text.s_2;
import androidx.lifecycle.j0_2;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessaging;

import components.ListenerBus;

import core.ContactFragment;

import events.ChangeListener;
import events.ListenerRegistry;

import java.util.Locale;

import messaging.AutoInitRunnable;

import om.digitalorbits.laisn.utils.CustomFirebaseMessagingService;

import tasks.PendingTask;
import tasks.TaskRunners;

import topics.TopicSubscription;

/**
 * Application entry point; onCreate runs once per process before any activity, so defaults and
 * messaging setup here are in place before screens read them.
 */
public class LaisnApp extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        new CustomFirebaseMessagingService();

        new j0_2(this);

        // Seeds the language only when none is stored, so a later user choice is never
        // overwritten; any device language other than Arabic falls back to "en".
        if (j0_2.t("lang") == null)
            j0_2.u(Locale.getDefault().getLanguage().toUpperCase().equalsIgnoreCase("ar") ? "ar" : "en", "lang");
        // Set only when absent, so the flag stays true until other code changes it.
        if (j0_2.t("isFirstInstall") == null)
            j0_2.u(true, "isFirstInstall");

        ContactFragment.initialize(this);

        // Turn on messaging auto-init and store the setting
        s_2 autoInit = FirebaseMessaging.getInstance().c;
        // The whole sequence runs under the auto-init object's lock so the flag, the stored
        // preference and the listener removal change together.
        synchronized (autoInit) {
            autoInit.c();
            // Once auto-init is set explicitly, the earlier change listener is dropped and cleared
            // so it cannot override the stored value.
            ChangeListener handler = (ChangeListener) autoInit.c;
            if (handler != null) {
                ((ListenerBus) (ListenerRegistry) autoInit.b).remove(handler);
                autoInit.c = null;
            }
            ContactFragment app = ((FirebaseMessaging) autoInit.e).a;
            app.checkState();
            // Persisting "auto_init" makes the choice survive restarts; apply writes
            // asynchronously, so the value may not be on disk when the next line runs.
            SharedPreferences.Editor editor = app.context.getSharedPreferences("com.google.firebase.messaging", 0).edit();
            editor.putBoolean("auto_init", true);
            editor.apply();
            ((FirebaseMessaging) autoInit.e).d.execute(new AutoInitRunnable(autoInit, 0));
            autoInit.d = Boolean.TRUE;
        }

        // Subscribe to the public topic
        PendingTask pendingTask = FirebaseMessaging.getInstance().e;
        // The topic subscription is chained onto the pending task and runs only after it
        // completes, on the default runner.
        pendingTask.then(TaskRunners.DEFAULT, new TopicSubscription("All_Public"));
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    /**
     * Clears Glide's in-memory image cache before passing the signal on, so the system sees memory
     * already released.
     */
    @Override
    public final void onLowMemory() {
        Glide.get(this).clearMemory();
        super.onLowMemory();
    }

    @Override
    public final void onTerminate() {
        Glide.get(this).clearMemory();
        super.onTerminate();
    }
}
