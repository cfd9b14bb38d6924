/*
 * Sets up the application process at start. It writes default language and first-install
 * preferences, starts Firebase, switches messaging auto-init on by working directly on the
 * auto-init object, and subscribes the device to a public topic. The preference defaults are
 * written before Firebase starts. Glide's memory cache is cleared on low memory and on terminate.
 */
package om.digitalorbits.laisn.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.EventHandler;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;

import messaging.AutoInitRunnable;

import om.digitalorbits.laisn.utils.CustomFirebaseMessagingService;

import topics.TopicSubscription;

import utils.AppPreferences;

public class LaisnApp extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        new CustomFirebaseMessagingService();

        new AppPreferences(this);

        // The language is filled only when none is stored, so a choice saved later survives
        // restarts. A device language of ar gives ar, and any other language, such as fr, gives
        // en. put takes the value first and the key second.
        if (AppPreferences.get("lang") == null)
            AppPreferences.put(Locale.getDefault().getLanguage().toUpperCase().equalsIgnoreCase("ar") ? "ar" : "en", "lang");
        if (AppPreferences.get("isFirstInstall") == null)
            AppPreferences.put(true, "isFirstInstall");

        FirebaseApp.initializeApp(this);

        // Turn on messaging auto-init and store the setting
        FirebaseMessaging.AutoInit autoInit = FirebaseMessaging.getInstance().autoInit;
        // Holding the auto-init object's lock keeps the handler removal, the saved flag and the
        // in-memory flag changing together.
        synchronized (autoInit) {
            autoInit.initialize();
            // Any subscribed change handler is unsubscribed and cleared, so it no longer receives
            // events once the setting is fixed below.
            EventHandler handler = autoInit.changeHandler;
            if (handler != null) {
                autoInit.subscriber.remove(handler);
                autoInit.changeHandler = null;
            }
            FirebaseApp app = autoInit.owner.firebaseApp;
            app.checkState();
            // The flag is saved as auto_init in the messaging preferences file, so it lasts across
            // launches; apply writes it asynchronously.
            SharedPreferences.Editor editor = app.context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit();
            editor.putBoolean("auto_init", true);
            editor.apply();
            autoInit.owner.initExecutor.execute(new AutoInitRunnable(autoInit, 0));
            autoInit.autoInitEnabled = Boolean.TRUE;
        }

        // Subscribe to the public topic
        // The topic subscription is chained onto the pending task and runs only after it
        // completes, on the main thread.
        FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(TaskExecutors.MAIN_THREAD, new TopicSubscription("All_Public"));
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onLowMemory() {
        // This clears only Glide's in-memory cache, not its disk cache, before the callback goes
        // on to the superclass.
        Glide.get(this).clearMemory();
        super.onLowMemory();
    }

    @Override
    public final void onTerminate() {
        Glide.get(this).clearMemory();
        super.onTerminate();
    }
}
