/*
 * Each public helper is static and stands alone, except that the master data helpers all go
 * through readMasterData, and saveInstructor writes through AppPreferences. The master data file
 * is read and parsed again on each call, so nothing is cached in memory. The two dialog builders
 * inflate a layout, wire its buttons to listener objects that get the dialog or activity, and show
 * it with a transparent window. Failures in reading the file turn into empty results, while the
 * date helpers leave ParseException to the caller.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.AlertDismissListener;
import app.util.DialClickListener;
import app.util.EmailClickListener;
import app.util.SmsClickListener;
import app.util.WhatsAppClickListener;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Instructor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's static helpers: alerts, network state, the cached master data (metadata.json in the
 * files directory), dates, the device id and the stored instructor. Several names lead to the
 * same behaviour because callers use them all.
 */
public final class AppUtils {

    /**
     * No instances: every member is static.
     */
    private AppUtils() {
    }


    /**
     * A one-button alert on the alert_dialog_custom layout; an empty title hides the title line.
     */
    public static void showAlert(Context context, String message, String title, String button, int iconRes) {
        // The dialog is created before its layout, so the button's listener can be handed the
        // dialog it belongs to.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_custom, null);
        TextView titleView = view.findViewById(R.id.titleTV);
        TextView messageView = view.findViewById(R.id.messageTV);
        FloatingActionButton topButton = view.findViewById(R.id.topBtn);
        Button confirmButton = view.findViewById(R.id.confirmOrder);
        // A null title is hidden the same way as an empty one.
        if (title == null || title.isEmpty()) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        messageView.setText(message);
        // The icon goes on the round button at the top of the card.
        topButton.setImageResource(iconRes);
        confirmButton.setText(button);
        confirmButton.setOnClickListener(new AlertDismissListener(dialog));
        dialog.setView(view);
        // A back press or a tap outside does not close the dialog.
        dialog.setCancelable(false);
        // Transparent, so only the card of the layout shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * The four methods below are other names for showAlert, with the same arguments in the same
     * order.
     */
    public static void showAlertDialog(Context context, String message, String title, String button, int iconRes) {
        showAlert(context, message, title, button, iconRes);
    }

    public static void showDialog(Context context, String message, String title, String button, int iconRes) {
        showAlert(context, message, title, button, iconRes);
    }

    public static void showMessage(Context context, String message, String title, String button, int iconRes) {
        showAlert(context, message, title, button, iconRes);
    }

    public static void showMessageDialog(Context context, String message, String title, String button, int iconRes) {
        showAlert(context, message, title, button, iconRes);
    }

    /**
     * The contact dialog (WhatsApp, call, message, email); includeMessage prefills the
     * registration request text where the channel allows it.
     */
    public static void showContactOptions(Activity activity, String whatsapp, String phone, String smsPhone, String email, boolean includeMessage) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // The contact layout is inflated through the activity's own inflater, which is why this
        // builder takes an Activity rather than a Context.
        View view = activity.getLayoutInflater().inflate(R.layout.alert_dialog_contact_us, null);
        ((TextView) view.findViewById(R.id.whatsappTV)).setText(activity.getString(R.string.whatsapp));
        ((TextView) view.findViewById(R.id.callTV)).setText(activity.getString(R.string.call));
        ((TextView) view.findViewById(R.id.messageTV)).setText(activity.getString(R.string.sms));
        ((TextView) view.findViewById(R.id.emailTV)).setText(activity.getString(R.string.email));
        // Each channel gets its own number: WhatsApp, the call and the SMS are given separate
        // arguments, so the three may differ.
        view.findViewById(R.id.whatsappBtn).setOnClickListener(new WhatsAppClickListener(activity, whatsapp, includeMessage));
        // The call button is the only channel that does not get includeMessage, since a phone call
        // carries no text.
        view.findViewById(R.id.callBtn).setOnClickListener(new DialClickListener(activity, phone));
        view.findViewById(R.id.messageBtn).setOnClickListener(new SmsClickListener(activity, smsPhone, includeMessage));
        view.findViewById(R.id.emailBtn).setOnClickListener(new EmailClickListener(activity, email, includeMessage));
        // The contact dialog is closed by its confirmOrder button in the same way as the
        // one-button alert.
        view.findViewById(R.id.confirmOrder).setOnClickListener(new AlertDismissListener(dialog));
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public static void showContactDialog(Activity activity, String whatsapp, String phone, String smsPhone, String email, boolean includeMessage) {
        showContactOptions(activity, whatsapp, phone, smsPhone, email, includeMessage);
    }


    /**
     * False when no ConnectivityManager is available or when there is no active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // An active network counts only when it reports itself connected.
        return info != null && info.isConnected();
    }

    /**
     * isOnline and hasInternet are other names for isNetworkAvailable.
     */
    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean hasInternet(Context context) {
        return isNetworkAvailable(context);
    }


    /**
     * True when the master data has been saved and is not empty.
     */
    public static boolean hasMasterData(Context context) {
        File file = new File(context.getFilesDir(), "metadata.json");
        // A zero-length file counts as missing; the content is not parsed, so a file that holds
        // unreadable JSON still counts as present.
        return file.exists() && file.length() > 0;
    }

    /**
     * Gate for moving on: true exactly when hasMasterData is.
     */
    public static boolean canProceed(Context context) {
        return hasMasterData(context);
    }

    /**
     * The saved master data object; an empty object when there is none or it cannot be read.
     */
    private static JSONObject readMasterData(Context context) {
        File file = new File(context.getFilesDir(), "metadata.json");
        if (!file.exists()) {
            return new JSONObject();
        }
        try {
            StringBuilder builder = new StringBuilder();
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            // readLine drops the line breaks and the lines are joined with nothing between them;
            // JSON does not need them.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            // Any read or parse failure falls to the catch below, so callers see an empty object
            // and get their defaults.
            return new JSONObject(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * The master data list under key; an empty array when it is missing.
     */
    public static JSONArray getJsonArray(Context context, String key) {
        // optJSONArray gives null both for a missing key and for a value that is not an array;
        // each case becomes an empty array.
        JSONArray array = readMasterData(context).optJSONArray(key);
        return array != null ? array : new JSONArray();
    }

    public static JSONArray getMasterDataArray(Context context, String key) {
        return getJsonArray(context, key);
    }

    /**
     * A flat master data value (whatsapp, phone, siteMail, ...); "" when it is missing.
     */
    public static String getSetting(Context context, String key) {
        // A missing key gives "".
        return readMasterData(context).optString(key, "");
    }

    public static String getConfigValue(Context context, String key) {
        return getSetting(context, key);
    }

    public static String getMasterDataValue(Context context, String key) {
        return getSetting(context, key);
    }

    /**
     * Despite their names, getPreference and getStringPref read the master data file, not
     * AppPreferences.
     */
    public static String getPreference(Context context, String key) {
        return getSetting(context, key);
    }

    public static String getStringPref(Context context, String key) {
        return getSetting(context, key);
    }


    public static Date parseDate(String value, String pattern) throws ParseException {
        // Locale.ENGLISH makes month and day names parse the same in any device language; a new
        // formatter is built on each call.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(value);
    }

    public static String formatDate(Date date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * Parses with the from pattern and formats the result with the to pattern.
     */
    public static String convertDateFormat(String value, String from, String to) throws ParseException {
        return formatDate(parseDate(value, from), to);
    }

    /**
     * True when the parsed date is before the current time.
     */
    public static boolean isPastDate(String value, String pattern) throws ParseException {
        // Compared with the exact current instant: with a day-only pattern such as dd/MM/yyyy,
        // today's date parses to midnight and so already counts as past.
        return parseDate(value, pattern).before(new Date());
    }

    /**
     * Another name for isPastDate.
     */
    public static boolean isExpired(String value, String pattern) throws ParseException {
        return isPastDate(value, pattern);
    }


    public static int getScreenWidth(Context context) {
        // The width is in pixels, not dp.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * ANDROID_ID: deals are created with this id and listed by it, so both names return it.
     */
    public static String getDeviceId(Context context) {
        // Settings.Secure.ANDROID_ID of this device, read through the content resolver.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMacAddress(Context context) {
        return getDeviceId(context);
    }

    /**
     * Plays the standard key click; the flag does not change the sound.
     */
    public static void playClick(Context context, boolean flag) {
        // When no AudioManager is available, nothing is played.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }


    public static void saveInstructor(Instructor instructor) {
        // The instructor is stored as Gson JSON under "instructor". AppPreferences must have been
        // constructed first, since put writes through its static editor, which only that
        // constructor sets.
        AppPreferences.put(new Gson().toJson(instructor), "instructor");
    }
}
