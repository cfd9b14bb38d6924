// Stand-in for drawer-behavior's AdvanceDrawerLayout (not served by the registry): a DrawerLayout that scales and shifts its content as a drawer opens.
package com.infideap.drawerbehavior;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.HashMap;

/**
 * Opening, closing, locking and listeners are plain DrawerLayout. For a gravity with settings,
 * sliding its drawer scales the content down, moves it along with the drawer edge, lifts it and
 * rounds its corners; the scrim and drawer elevation come from the settings too.
 *
 * The setters lost their value arguments in the release build; the values they apply are the
 * library sample's.
 */
public class AdvanceDrawerLayout extends DrawerLayout {
    private static final float RADIUS = 35;
    private static final float VIEW_ELEVATION = 20;
    private static final float VIEW_SCALE = 0.9f;
    private static final float DRAWER_ELEVATION = 20;

    /** Scrim colour of a drawer without settings. */
    public int defaultScrimColor = 0x99000000;
    /** Drawer elevation of a drawer without settings. */
    public float defaultDrawerElevation;

    private final HashMap<Integer, Setting> settings = new HashMap<>();
    private View drawerView;
    private float contrastThreshold = 3;
    private float contentRadius;

    private final ViewOutlineProvider roundedOutline = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), contentRadius);
        }
    };

    public AdvanceDrawerLayout(Context context) {
        this(context, null);
    }

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultDrawerElevation = getDrawerElevation();
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawer, float slideOffset) {
                setDrawerView(drawer);
                updateSlideOffset(drawer, slideOffset);
            }
        });
    }

    public void useCustomBehavior(int gravity) {
        setting(gravity);
    }

    /** Radius 35. */
    public void setRadius(int gravity) {
        setting(gravity).radius = RADIUS;
    }

    /** Elevation 20. */
    public void setViewElevation(int gravity) {
        Setting setting = setting(gravity);
        setting.elevation = VIEW_ELEVATION;
        setting.scrimColor = Color.TRANSPARENT;
        setting.drawerElevation = 0;
    }

    /** Scale 0.9. */
    public void setViewScale(int gravity) {
        Setting setting = setting(gravity);
        setting.scale = VIEW_SCALE;
        setting.scrimColor = Color.TRANSPARENT;
        setting.drawerElevation = 0;
    }

    /** Transparent. */
    public void setViewScrimColor(int gravity) {
        setting(gravity).scrimColor = Color.TRANSPARENT;
    }

    /**
     * Elevation 20. Declared with an int so that a gravity argument does not
     * bind to DrawerLayout.setDrawerElevation(float).
     */
    public void setDrawerElevation(int gravity) {
        Setting setting = setting(gravity);
        setting.elevation = 0;
        setting.drawerElevation = DRAWER_ELEVATION;
    }

    /** Contrast above which the library switched the status bar icon shade; kept, not used here. */
    public void setContrastThreshold(float threshold) {
        contrastThreshold = threshold;
    }

    public void setDrawerView(View drawer) {
        drawerView = drawer;
    }

    /** Applies the drawer's gravity settings to the content at this offset. */
    public void updateSlideOffset(View drawer, float slideOffset) {
        int gravity = absoluteGravity(((LayoutParams) drawer.getLayoutParams()).gravity);
        Setting setting = settings.get(gravity);
        if (setting == null) {
            super.setScrimColor(defaultScrimColor);
            super.setDrawerElevation(defaultDrawerElevation);
            return;
        }
        super.setScrimColor(setting.scrimColor);
        super.setDrawerElevation(setting.drawerElevation);

        boolean fromLeft = gravity == Gravity.LEFT;
        float scale = 1 - (1 - setting.scale) * slideOffset;
        contentRadius = setting.radius * slideOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity != Gravity.NO_GRAVITY) {
                continue;
            }
            // The content's edge on the drawer side stays on the drawer's moving edge.
            child.setPivotX(fromLeft ? 0 : child.getWidth());
            child.setPivotY(child.getHeight() / 2f);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX((fromLeft ? 1 : -1) * drawer.getWidth() * slideOffset);
            child.setElevation(setting.elevation * slideOffset);
            child.setOutlineProvider(roundedOutline);
            child.setClipToOutline(contentRadius > 0);
            child.invalidateOutline();
        }
    }

    private Setting setting(int gravity) {
        int absolute = absoluteGravity(gravity);
        Setting setting = settings.get(absolute);
        if (setting == null) {
            setting = new Setting();
            settings.put(absolute, setting);
        }
        return setting;
    }

    /** START/END resolved against the layout direction at the time of the call, as the library did. */
    private int absoluteGravity(int gravity) {
        return GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this)) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private final class Setting {
        float scale = 1;
        float elevation;
        float radius;
        int scrimColor = defaultScrimColor;
        float drawerElevation = defaultDrawerElevation;
    }
}
