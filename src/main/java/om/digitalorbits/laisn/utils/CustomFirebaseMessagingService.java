package om.digitalorbits.laisn.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import utils.AppPreferences;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.util.PlatformUtils;
import om.digitalorbits.laisn.HomeActivity;
import om.digitalorbits.laisn.InstructorHomeActivity;
import om.digitalorbits.laisn.R;

/**
 * Keeps the device token for the sign-in requests and shows pushed messages as notifications
 * that open the notifications tab.
 */
public class CustomFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * On Android 8 and later, a notification posted to a channel id that was never created is not
     * shown, so this must be the id of the channel createFirebaseChannel builds.
     */
    private static final String CHANNEL_ID = "channel-fbase";
    // Its own file: signing out wipes the app's preferences, but the device keeps its token.
    private static final String TOKEN_PREFS = "fcm_token";
    private static final String TOKEN_KEY = "deviceToken";

    public CustomFirebaseMessagingService() {
    }

    /**
     * The stored device token, or "" before the first one arrives. Takes a ContextWrapper, not a
     * Context: Context has a hidden static getToken(Context) this could not hide.
     */
    public static String getToken(ContextWrapper context) {
        // Returns "" until onNewToken has stored a token.
        return context.getSharedPreferences(TOKEN_PREFS, MODE_PRIVATE).getString(TOKEN_KEY, "");
    }

    @Override
    public void onNewToken(String token) {
        // apply writes to disk in the background, but a getToken call right after already sees the
        // new value.
        getSharedPreferences(TOKEN_PREFS, MODE_PRIVATE).edit().putString(TOKEN_KEY, token).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String title;
        String body;
        RemoteMessage.Notification notification = message.getNotification();
        // The notification payload wins, and the data keys "title" and "body" are the fallback.
        // Only the title gets a default; body may stay null.
        if (notification != null) {
            title = notification.getTitle();
            body = notification.getBody();
        } else {
            Map<String, String> data = message.getData();
            title = data.get("title");
            body = data.get("body");
        }
        if (title == null) {
            title = getString(R.string.app_name);
        }

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every message. Creating a channel that already exists leaves it
            // unchanged.
            manager.createNotificationChannel(PlatformUtils.createFirebaseChannel());
        }

        // A signed-in instructor has a user id; anyone else lands on the trainee home.
        new AppPreferences(this);
        // Only a null userID counts as signed out. Any stored value opens the instructor home.
        Intent intent = new Intent(this, AppPreferences.get("userID") != null ? InstructorHomeActivity.class : HomeActivity.class);
        intent.putExtra("isOpenedFromNotification", true);
        // NEW_TASK lets the service start an activity. CLEAR_TOP brings the target back with the
        // extra, which onCreate reads.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Every notification shares request code 0, so UPDATE_CURRENT replaces the one
        // PendingIntent's extras, which are the same each time. Android 12 and later require the
        // mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        // Each message gets its own id, so an unread one is not replaced.
        manager.notify((int) System.currentTimeMillis(), builder.build());

        // Open home screens refresh their notification badge.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("custom-listener"));
    }
}
