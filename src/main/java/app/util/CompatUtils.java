/*
 * Static one-call wrappers around platform APIs added in API level 23: popup transitions, a
 * permission check, media descriptions and StaticLayout.Builder settings. Callers must check the
 * API level before calling any of them. The builder setters change the builder in place, and the
 * layout is produced only when the caller calls build.
 */
package app.util;

import android.Manifest;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.PopupWindow;


public abstract class CompatUtils {
    public static void clearEnterTransition(PopupWindow window) {
        window.setEnterTransition(null);
    }
    
    /**
     * Returns the raw PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED code rather than a
     * boolean, so callers must compare it with PERMISSION_GRANTED.
     */
    public static int hasUpdateDeviceStatsPermission(android.content.Context context) {
        return context.checkSelfPermission(Manifest.permission.UPDATE_DEVICE_STATS);
    }
    
    /**
     * The text range always starts at 0 and end is exclusive. For example, source "Chips" with end
     * 5 lays out the whole word, while end 3 covers only "Chi".
     */
    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence source, int end, TextPaint paint, int width) {
        return StaticLayout.Builder.obtain(source, 0, end, paint, width);
    }
    
    /**
     * Modifies the description builder in place; the URI becomes part of the description built
     * afterwards.
     */
    public static void setBuilderMediaUri(android.media.MediaDescription.Builder description, android.net.Uri uri) {
        description.setMediaUri(uri);
    }
    
    public static void setBuilderMaxLines(StaticLayout.Builder layout, int maxLines) {
        layout.setMaxLines(maxLines);
    }
    
    public static void setBuilderAlignment(StaticLayout.Builder layout, Layout.Alignment alignment) {
        layout.setAlignment(alignment);
    }
    
    public static void setBuilderTextDirection(StaticLayout.Builder layout, TextDirectionHeuristic direction) {
        layout.setTextDirection(direction);
    }
    
    public static void setBuilderEllipsize(StaticLayout.Builder layout, TextUtils.TruncateAt where) {
        layout.setEllipsize(where);
    }
    
    public static void setBuilderIncludePad(StaticLayout.Builder layout, boolean pad) {
        layout.setIncludePad(pad);
    }
    
    /**
     * Clearing the exit transition makes the popup close without animation, just as
     * clearEnterTransition makes it open without one.
     */
    public static void clearExitTransition(PopupWindow window) {
        window.setExitTransition(null);
    }
}
