/*
 * Member-less type under which DealAdapter stores its four callbacks, which are cast back to their
 * concrete type before use.
 */
package app.adapters;

public interface ActionListener {
}
