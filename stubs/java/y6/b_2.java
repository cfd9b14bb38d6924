// Stand-in for autoimageslider's SliderAnimations under its R8 name (library not served by the registry); only the value the app uses.
package y6;

public enum b_2 {
    SIMPLETRANSFORMATION
}
