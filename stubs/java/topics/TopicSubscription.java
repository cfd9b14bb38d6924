// Stand-in for FirebaseMessaging's subscribeToTopic continuation (Firebase is not served by the registry).
package topics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Subscribes to one topic; the subscriptions are kept in the messaging preferences.
 */
public final class TopicSubscription {
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    private final String topic;

    public TopicSubscription(String topic) {
        if (topic == null || !TOPIC_NAME.matcher(topic).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic + " does not match the allowed format " + TOPIC_NAME.pattern());
        }
        this.topic = topic;
    }

    /**
     * Firebase also asks its server; this only stores the topic.
     */
    public void apply(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.messaging", 0);
        Set<String> topics = new HashSet<>(prefs.getStringSet("topics", new HashSet<String>()));
        if (topics.add(topic)) {
            prefs.edit().putStringSet("topics", topics).apply();
        }
        Log.d("FirebaseMessaging", "Subscribed to topic: " + topic);
    }
}
