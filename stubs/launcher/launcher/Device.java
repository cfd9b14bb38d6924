// Stand-in for the phone and its user (no device here): runs the app's activities under Robolectric, follows the
// activities and services the app starts, hands results back, answers permission requests, runs the bridge calls that
// loaded pages state, receives push messages, and taps, types, goes back, waits and takes screenshots.
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowView;

import queue.RequestQueueHolder;

public class Device {

    /** One running activity and the request code its caller is waiting on (-1: none). */
    static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /** Device time that passes with each tap, key or typed text. */
    public static final long USER_ACTION_MS = 1000;

    private final List<Entry> stack = new ArrayList<>();

    /**
     * A phone has its own Settings.Secure.ANDROID_ID (Robolectric's has none); its screen runs view animations; its
     * location is off until {@link #location} puts it on.
     */
    public Device() {
        // View animations run as on a screen: they step, and end, when their view is drawn (see frame()).
        ShadowView.setUseRealViewAnimations(true);
        // A new value on every run, whereas a phone keeps the same ID each time the app starts.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                Long.toHexString(new Random().nextLong()));
        shadowOf(locationManager()).setLocationEnabled(false);
    }

    /** Puts the phone's location on, with its network fix at this point. */
    public void location(double latitude, double longitude) {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).setLocationEnabled(true);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The fix is only stored as the last known one; unlike a phone, no updates reach listeners
        // the app registers.
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Intents for other apps (dialer, WhatsApp, browser, settings...), in the order the app sent them. */
    public final List<Intent> external = new ArrayList<>();

    /** Starts the app's activity as the launcher would and settles. */
    public <T extends Activity> T launch(Class<T> cls) {
        // Unlike a launcher's intent, this one names the class only, with no MAIN action, LAUNCHER
        // category or new-task flag.
        start(new Intent(RuntimeEnvironment.getApplication(), cls), -1);
        settle();
        return cls.cast(current());
    }

    /** The activity on top, or null when every activity has finished. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    private void start(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                // The covered activity is only paused, never stopped, unlike the platform when a
                // full-screen activity covers it.
                stack.get(stack.size() - 1).controller.pause();
            }
            // Only CLEAR_TASK and CLEAR_TOP are read, and launch modes are ignored; CLEAR_TASK
            // acts here even without NEW_TASK, which the platform requires.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (Entry e : new ArrayList<>(stack)) {
                    destroy(e);
                }
                stack.clear();
            } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                // a standard activity under the top is finished with all above it, then started again
                for (int i = 0; i < stack.size(); i++) {
                    if (stack.get(i).controller.get().getClass() == cls) {
                        for (Entry e : new ArrayList<>(stack.subList(i, stack.size()))) {
                            destroy(e);
                        }
                        stack.subList(i, stack.size()).clear();
                        break;
                    }
                }
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            stack.add(new Entry(controller, intent, requestCode));
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void destroy(Entry e) {
        Activity a = e.controller.get();
        if (!a.isDestroyed()) {
            e.controller.pause().stop().destroy();
        }
    }

    /** Follows what the app did: activities it started (own intents only) and activities that finished. */
    private boolean follow() {
        boolean changed = false;
        Activity top = current();
        if (top != null) {
            ShadowActivity shadow = shadowOf(top);
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next != null) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();   // the same start, logged twice
                if (isOwn(next.intent)) {
                    start(next.intent, next.requestCode);
                } else if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                    askPermissions(top, next.intent);
                } else {
                    external.add(next.intent);
                    System.out.println("[device] external intent: " + next.intent);
                }
                changed = true;
            }
        }
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null) {
            runService(service);
            changed = true;
        }
        changed |= loadPages();
        Intent fromApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (fromApp != null) {
            if (isOwn(fromApp)) {
                start(fromApp, -1);
            } else {
                external.add(fromApp);
            }
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (e.controller.get().isFinishing() || e.controller.get().isDestroyed()) {
                ShadowActivity shadow = shadowOf(e.controller.get());
                destroy(e);
                stack.remove(i);
                if (i == stack.size() && i > 0) {
                    Entry caller = stack.get(i - 1);
                    if (e.requestCode >= 0) {
                        shadowOf(caller.controller.get()).receiveResult(e.intent, shadow.getResultCode(), shadow.getResultIntent());
                    }
                    caller.controller.resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    private static boolean isOwn(Intent intent) {
        return intent.getComponent() != null
                && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    // ---- the system's permission dialog ----

    /** The permission request the system's dialog shows, and the activity waiting on it (null: no dialog). */
    private Intent permissionRequest;
    private Activity permissionAsker;
    /** How often the user refused each permission: twice is for good (no more dialogs, no rationale). */
    private final Map<String, Integer> refusals = new HashMap<>();

    private void askPermissions(Activity asker, Intent request) {
        permissionAsker = asker;
        permissionRequest = request;
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Unlike the platform, permissions granted before are asked again; the dialog is skipped
        // only when every name was refused twice.
        for (String name : names) {
            if (refusals.getOrDefault(name, 0) < 2) {
                System.out.println("[device] permission dialog: " + String.join(", ", names) + " (allow / deny)");
                return;
            }
        }
        answerPermissions(false);   // refused for good: the system answers at once
    }

    /** The user allows the permissions that the shown dialog asks for. */
    public void allow() {
        answerPermissions(true);
        act();
    }

    /** The user refuses the permissions that the shown dialog asks for. */
    public void deny() {
        answerPermissions(false);
        act();
    }

    private void answerPermissions(boolean allow) {
        if (permissionRequest == null) {
            throw new IllegalStateException("no permission dialog is shown");
        }
        String[] names = permissionRequest.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        // Every name gets the same answer, whereas the platform's dialog lets the user answer each
        // permission separately.
        for (int i = 0; i < names.length; i++) {
            if (allow) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names[i]);
                refusals.remove(names[i]);
            } else {
                refusals.merge(names[i], 1, Integer::sum);
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                        .setShouldShowRequestPermissionRationale(names[i], refusals.get(names[i]) == 1);
            }
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        Intent request = permissionRequest;
        permissionRequest = null;
        shadowOf(permissionAsker).receiveResult(request, Activity.RESULT_OK, answer);
    }

    // ---- services, push messages and notifications ----

    /** Runs the app's service for this intent, as the platform does: created, started, and destroyed once it stops. */
    private static void runService(Intent intent) {
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(intent, 0);
        if (found.isEmpty()) {
            return;
        }
        try {
            Class<? extends Service> cls = Class.forName(found.get(0).serviceInfo.name).asSubclass(Service.class);
            // Each start builds a new service and startId is always 1; the platform reuses a
            // running service and counts startIds up.
            ServiceController<? extends Service> c = Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            if (shadowOf(c.get()).isStoppedBySelf()) {
                c.destroy();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A message from the push service: the platform starts the app's messaging service with it (the keys of an FCM
     * message: gcm.notification.title and .body, or data keys).
     */
    public void push(Bundle message) {
        Intent received = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(message);
        RuntimeEnvironment.getApplication().startService(new Intent("com.google.firebase.MESSAGING_EVENT")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("wrapped_intent", received));
        act();
    }

    /** The user opens the last shown notification: its content intent runs, and an auto-cancel one goes away. */
    public void notification() throws PendingIntent.CanceledException {
        NotificationManager notificationManager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification last = null;
        for (StatusBarNotification n : notificationManager.getActiveNotifications()) {
            if (last == null || n.getNotification().when >= last.getNotification().when) {
                last = n;
            }
        }
        if (last == null) {
            throw new IllegalStateException("no notification is shown");
        }
        if ((last.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            notificationManager.cancel(last.getTag(), last.getId());
        }
        last.getNotification().contentIntent.send();
        act();
    }

    /** The user leaves the app (its activities end) and opens it again from its icon; what it stored stays. */
    public void relaunch() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            destroy(stack.get(i));
        }
        stack.clear();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg), -1);
        settle();
    }

    /** The user turns the phone: the top activity is made again for the other orientation, from its saved state. */
    public void rotate() {
        boolean portrait = RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.setQualifiers(portrait ? "+land" : "+port");
        // Only the top activity is made again; on a phone the ones below are remade too when they
        // come back.
        stack.get(stack.size() - 1).controller.recreate();
        act();
    }

    // ---- web pages ----

    /** The page each web view of the app last loaded. */
    private final Map<WebView, String> pages = new WeakHashMap<>();
    /** A page's plain statement of the bridge call its script makes: object, method, delay after load, argument. */
    private static final Pattern BRIDGE_CALL = Pattern.compile("<script type=\"application/json\" id=\"report\" "
            + "data-bridge=\"(\\w+)\\.(\\w+)\" data-delay-ms=\"(\\d+)\">(.*?)</script>", Pattern.DOTALL);

    /**
     * Pages newly loaded in the app's web views: there is no JavaScript engine here, so the call to the app's bridge
     * that the page states beside its script is made, on the page's timer, while the page stays loaded.
     */
    private boolean loadPages() {
        boolean loaded = false;
        for (View root : windows()) {
            for (View v : allViews(root, new ArrayList<>())) {
                if (v instanceof WebView) {
                    WebView webView = (WebView) v;
                    String url = shadowOf(webView).getLastLoadedUrl();
                    if (url != null && !url.equals(pages.get(webView))) {
                        pages.put(webView, url);
                        runPageScript(webView, url);
                        loaded = true;
                    }
                }
            }
        }
        return loaded;
    }

    private void runPageScript(WebView webView, String url) {
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.out.println("[device] page not loaded: " + url + " (" + e + ")");
            return;
        }
        Matcher call = BRIDGE_CALL.matcher(html);
        if (!call.find()) {
            return;
        }
        // The bridge method runs on the main looper here, while the platform calls
        // JavascriptInterface methods on a background thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Object bridge = shadowOf(webView).getJavascriptInterface(call.group(1));
            if (bridge == null || !url.equals(pages.get(webView)) || !webView.isAttachedToWindow()) {
                return;   // no bridge on the page, or the page is gone
            }
            try {
                Method method = bridge.getClass().getMethod(call.group(2), String.class);
                if (method.isAnnotationPresent(JavascriptInterface.class)) {
                    method.invoke(bridge, call.group(4));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, Long.parseLong(call.group(3)));
    }

    private static List<View> allViews(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                allViews(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Requests the app has sent and whose answers it has not handled yet. */
    private final Set<Request<?>> inFlight = ConcurrentHashMap.newKeySet();
    private RequestQueue watched;

    private void watchRequests() {
        RequestQueue queue = RequestQueueHolder.getQueue(RuntimeEnvironment.getApplication());
        if (queue != watched) {
            watched = queue;
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    inFlight.add(request);
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    inFlight.remove(request);
                }
            });
        }
    }

    /** Runs what is due on the main looper until the app's requests are answered and nothing happens for a while. */
    public void settle() {
        watchRequests();
        long end = System.currentTimeMillis() + 20_000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || !inFlight.isEmpty();
            // Only tasks already due run: device time stands still while the app waits for
            // answers, unlike on a phone.
            shadowOf(Looper.getMainLooper()).idle();
            busy |= follow();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 150) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Lets ms of device time pass (timers, delayed posts, animations), then settles. */
    public void waitMs(long ms) {
        // Frames come every 50 ms of device time, not at a display's refresh rate.
        for (long done = 0; done < ms; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Math.min(50, ms - done), TimeUnit.MILLISECONDS);
            follow();
            drawFrame();
        }
        settle();
    }

    /** A frame of the screen: what scrolls or slides (drawers, pagers) moves on in computeScroll(), and a view
     *  animation steps (and ends) when its parent draws it, as in draw(); the rest of the screen is not drawn. */
    private void drawFrame() {
        for (View root : windows()) {
            frame(root);
        }
    }

    private void frame(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            boolean animating = false;
            for (int i = 0; i < g.getChildCount(); i++) {
                animating |= g.getChildAt(i).getAnimation() != null;
                frame(g.getChildAt(i));
            }
            if (animating) {
                drawingTime(g);
                g.draw(frameCanvas);
            }
        }
    }

    private final Canvas frameCanvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

    /** The frame's time, which the screen hands to draw() (View.getDrawingTime()). */
    private static void drawingTime(View v) {
        try {
            Field info = View.class.getDeclaredField("mAttachInfo");
            info.setAccessible(true);
            Object attachInfo = info.get(v);
            Field time = attachInfo.getClass().getDeclaredField("mDrawingTime");
            time.setAccessible(true);
            time.setLong(attachInfo, SystemClock.uptimeMillis());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user's action takes about a second: what it started (animations, requests) runs meanwhile. */
    private void act() {
        settle();
        waitMs(USER_ACTION_MS);
    }

    /** The root views of the windows of the current activity (its own, dialogs, popups), the topmost last. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        Activity top = current();
        if (top == null) {
            return roots;
        }
        try {
            Field viewsField = WindowManagerGlobal.class.getDeclaredField("mViews");
            viewsField.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<View> all = (List<View>) viewsField.get(WindowManagerGlobal.getInstance());
            for (View v : all) {
                if (v.isShown() && (v == top.getWindow().getDecorView() || activityOf(v.getContext()) == top)) {
                    roots.add(v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (roots.isEmpty()) {
            roots.add(top.getWindow().getDecorView());
        }
        return roots;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The index-th shown view with this id name, searching the topmost window first. */
    public View find(String idName, int index) {
        List<View> roots = windows();
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        List<View> found = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0; i--) {
            collect(roots.get(i), id, found);
            if (found.size() > index) {
                return found.get(index);
            }
        }
        throw new IllegalArgumentException("no shown view #" + idName + (index > 0 ? " [" + index + "]" : "")
                + " on " + current());
    }

    private static void collect(View v, int id, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, out);
            }
        }
    }

    /**
     * A finger taps the view: the tap goes to the nearest of it and its ancestors that takes clicks (a row of a list
     * is its item click); a disabled one does nothing.
     */
    public void tap(String idName, int index) {
        View v = find(idName, index);
        while (!v.isClickable() && !(v.getParent() instanceof AdapterView) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        // performClick skips touch events, so touch listeners and the pressed state see no finger,
        // and a view drawn over this one does not catch the tap.
        if (v.isEnabled() && !v.performClick() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        }
        act();
    }

    /**
     * A finger on a day of the calendar view with this id name: it pages the months with the calendar's arrows until
     * that day's month shows, then taps the day's cell.
     */
    public void day(String idName, LocalDate day) {
        View calendar = find(idName, 0);
        View month = shownMonth(calendar);
        for (int ahead = monthsTo(month, day); ahead != 0; ahead = monthsTo(month, day)) {
            String side = ahead > 0 ? "next" : "prev";
            View arrow = calendar.findViewById(calendar.getResources().getIdentifier(side, "id", "android"));
            if (!arrow.isShown()) {
                throw new IllegalArgumentException(day + " is out of the calendar's range");
            }
            arrow.performClick();
            act();
            month = shownMonth(calendar);
        }
        Rect cell = new Rect();
        month.getAccessibilityNodeProvider().createAccessibilityNodeInfo(day.getDayOfMonth()).getBoundsInParent(cell);
        long downTime = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, cell.exactCenterX(), cell.exactCenterY(), 0));
        month.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 100, MotionEvent.ACTION_UP, cell.exactCenterX(), cell.exactCenterY(), 0));
        act();
    }

    /** The month page the calendar shows (the page its pager is scrolled to). */
    private static View shownMonth(View v) {
        if (v.getClass().getSimpleName().equals("SimpleMonthView")) {
            return v.getLeft() == ((View) v.getParent()).getScrollX() ? v : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownMonth(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Months from the one that the month page shows (its title's month and year) to the day's. */
    private static int monthsTo(View month, LocalDate day) {
        try {
            Field yearField = month.getClass().getDeclaredField("mYear");
            Field monthField = month.getClass().getDeclaredField("mMonth");
            yearField.setAccessible(true);
            monthField.setAccessible(true);
            return (day.getYear() - yearField.getInt(month)) * 12 + day.getMonthValue() - 1 - monthField.getInt(month);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finger pulls the view down from its top, as for refreshing a list. */
    public void pull(String idName) {
        drag(find(idName, 0), 0.05f, 0.95f);
    }

    /** A finger swipes up over the view, to see more of a list. */
    public void scroll(String idName) {
        drag(find(idName, 0), 0.9f, 0.1f);
    }

    /** A finger dragged over the view, from and to these fractions of its height. */
    private void drag(View v, float from, float to) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y0 = at[1] + v.getHeight() * from;
        float y1 = at[1] + v.getHeight() * to;
        View root = v.getRootView();
        long downTime = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + i * 50, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 600, MotionEvent.ACTION_MOVE, x, y1, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 600, MotionEvent.ACTION_UP, x, y1, 0));
        act();
    }

    /** Focuses a text field, as a finger on it does, and types the text into it. */
    public void type(String idName, String text) {
        TextView v = (TextView) find(idName, 0);
        v.requestFocus();
        shadowOf(current()).setCurrentFocus(v);
        // The text replaces the field's content in one change, whereas a keyboard inserts it at
        // the cursor a character at a time.
        v.setText(text);
        act();
    }

    /** Presses Enter in a text field. */
    public void enter(String idName) {
        View v = find(idName, 0);
        v.requestFocus();
        shadowOf(current()).setCurrentFocus(v);
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        act();
    }

    /** The back key: the topmost dialog takes it first, else the activity. */
    public void back() {
        List<View> roots = windows();
        View top = roots.get(roots.size() - 1);
        if (top != current().getWindow().getDecorView()) {
            top.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
            top.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        } else {
            // Calling onBackPressed directly skips the activity's own key handling
            // (dispatchKeyEvent, onKeyDown), unlike a real back key.
            current().onBackPressed();
        }
        act();
    }

    /** Draws every window of the current activity into a PNG of the screen's size. */
    public void shot(String path) throws IOException {
        DisplayMetrics metrics = current().getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : windows()) {
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            boolean own = root == current().getWindow().getDecorView();
            if (!own) {
                // Every dialog or popup dims by the same fixed amount; the platform dims only
                // behind windows flagged for it, by their dimAmount.
                canvas.drawColor(0x66000000);
            }
            root.measure(spec(own ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width, metrics.widthPixels),
                    spec(own ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height, metrics.heightPixels));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            boolean bottom = lp instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) lp).gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
            int save = canvas.save();
            // Windows are centred, or put at the bottom for bottom gravity; other gravities and
            // x/y offsets are ignored, and no system bars are drawn.
            canvas.translate((metrics.widthPixels - root.getMeasuredWidth()) / 2f,
                    bottom ? metrics.heightPixels - root.getMeasuredHeight() : (metrics.heightPixels - root.getMeasuredHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        File out = new File(path);
        if (out.getAbsoluteFile().getParentFile() != null) {
            out.getAbsoluteFile().getParentFile().mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("[device] screenshot -> " + out.getAbsolutePath());
    }

    private static int spec(int size, int screen) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY);
        }
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
    }

    /** The current activity and the shown texts of its windows, with their id names. */
    public String screen() {
        StringBuilder sb = new StringBuilder("== " + (current() == null ? "(no activity)" : current().getClass().getSimpleName()) + " ==\n");
        if (current() != null) {
            List<View> roots = windows();
            for (int i = roots.size() - 1; i >= 0; i--) {
                texts(roots.get(i), sb);
            }
        }
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text.length() == 0 && ((TextView) v).getHint() != null) {
                text = "(" + ((TextView) v).getHint() + ")";
            }
            if (text.length() > 0) {
                String id = v.getId() > 0 ? "#" + name(v) + " " : "";
                sb.append("  ").append(id).append('"').append(text.toString().replace("\n", "\\n")).append("\"\n");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), sb);
            }
        }
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }
}
