/*
 * Abstract holder for one shared static array of six fixed int values, named themeAttrs.
 */
package app.ui.drawer;

public abstract class DrawerThemeAttrs {
    public static final int[] themeAttrs = new int[]{2130903077, 2130903078, 2130903079, 2130903080, 2130903081, 2130903082};
}
