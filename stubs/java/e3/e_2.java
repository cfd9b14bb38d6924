// Stand-in for one of android-pdf-viewer's listener interfaces under its R8 name (library not served by the registry).
package e3;

/**
 * Empty: the implementing fragment declares none of the listener's methods.
 */
public interface e_2 {
}
