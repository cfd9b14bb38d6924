/*
 * Marker interface that adds no members to h5.g_2.
 */
package app.ui.bottomnav;

import h5.g_2;

public interface BottomNavCallbacks extends g_2 {
}
