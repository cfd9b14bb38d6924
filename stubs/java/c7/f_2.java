// Stand-in for autoimageslider's IndicatorAnimationType under its R8 name (library not served by the registry); only the value the app uses.
package c7;

public enum f_2 {
    WORM
}
