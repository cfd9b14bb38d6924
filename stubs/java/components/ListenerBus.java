// Stand-in for Firebase's EventBus (Firebase is not served by the registry).
package components;

import java.util.concurrent.CopyOnWriteArrayList;

import events.ChangeListener;
import events.ListenerRegistry;

public final class ListenerBus implements ListenerRegistry {
    private final CopyOnWriteArrayList<ChangeListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void add(ChangeListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void remove(ChangeListener listener) {
        listeners.remove(listener);
    }
}
