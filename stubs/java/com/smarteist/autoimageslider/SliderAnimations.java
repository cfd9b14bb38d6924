// Stand-in for autoimageslider's SliderAnimations (library not served by the registry); only the value the app uses.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
