// Stand-in for autoimageslider's IndicatorAnimationType (library not served by the registry); only the value the app uses.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
