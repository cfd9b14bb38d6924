/*
 * Single-method callback that hands one untyped result object to its implementer.
 */
package callbacks;

public interface ResultCallback {
    void onResult(Object result);
}
