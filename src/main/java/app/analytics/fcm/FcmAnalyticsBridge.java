/*
 * Filters analytics events and hands the ones that pass to a measurement client under the string
 * "fcm". logEvent stops silently when x5.a_2.b contains "fcm", when the event name is in x5.a_2.a,
 * or when params hold any key listed in x5.a_2.c. A "_cmp" event also has "_cis" set to
 * "fcm_integration" in its bundle. An event that passes every check is wrapped in an s_2 and
 * passed to the h_2 held in appMeasurement.c.
 */
package app.analytics.fcm;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.h_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.s_2;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class FcmAnalyticsBridge implements AnalyticsEventSink {
    public static volatile FcmAnalyticsBridge instance;
    public final j3_2 appMeasurement;

    public FcmAnalyticsBridge(j3_2 appMeasurement) {
        f4.a_2.t(appMeasurement);
        this.appMeasurement = appMeasurement;
        new ConcurrentHashMap<>();
    }

    /**
     * params must be non-null whenever the name is not in x5.a_2.a and x5.a_2.c has entries,
     * because containsKey is called on it. For "_cmp" events the caller's bundle is changed in
     * place.
     */
    public final void logEvent(String name, Bundle params) {
        boolean blockedOrigin = x5.a_2.b.contains("fcm");
        boolean accepted = true;
        if (blockedOrigin) {
            return;
        }
        boolean allowed;
        // The event is allowed unless its name is blocked or it carries a reserved parameter
        check: {
            if (!x5.a_2.a.contains(name)) {
                Iterator iterator = x5.a_2.c.iterator();
                do {
                    if (!iterator.hasNext()) {
                        allowed = true;
                        break check;
                    }
                } while (!params.containsKey((String) iterator.next()));
            }
            allowed = false;
        }
        if (!allowed) {
            return;
        }
        // Only "_cmp" events enter this block, and they repeat the origin and parameter checks. If
        // both pass, "_cis" is added to params. Otherwise accepted becomes false and nothing is
        // sent.
        tag: {
            if ("_cmp".equals(name)) {
                if (!x5.a_2.b.contains("fcm")) {
                    Iterator iterator = x5.a_2.c.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            params.putString("_cis", "fcm_integration");
                            break tag;
                        }
                    } while (!params.containsKey((String) iterator.next()));
                }
                accepted = false;
            }
        }
        if (!accepted) {
            return;
        }
        // The cast expects appMeasurement.c to hold an h_2. The task built from "fcm", the name
        // and params is given to its b method.
        h_2 client = (h_2) appMeasurement.c;
        client.b(new s_2(client, "fcm", name, params));
    }
}
