/*
 * Marker interface that adds no members to h5.h_2.
 */
package app.ui.bottomnav;

import h5.h_2;

public interface BottomNavHost extends h_2 {
}
