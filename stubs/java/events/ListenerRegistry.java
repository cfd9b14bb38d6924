// Stand-in for Firebase's Subscriber (Firebase is not served by the registry).
package events;

public interface ListenerRegistry {
    void add(ChangeListener listener);

    void remove(ChangeListener listener);
}
