// Stand-in for Firebase's EventHandler (Firebase is not served by the registry).
package events;

public interface ChangeListener {
    void handle(Object event);
}
