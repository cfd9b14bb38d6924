// Stand-in for Firebase's EventBus (Firebase is not served by the registry).
package com.google.firebase.components;

import java.util.concurrent.CopyOnWriteArrayList;

import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Subscriber;

public final class EventBus implements Subscriber {
    private final CopyOnWriteArrayList<EventHandler> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void add(EventHandler listener) {
        // Handlers are only stored; unlike Firebase's bus, this stub never publishes events.
        listeners.addIfAbsent(listener);
    }

    @Override
    public void remove(EventHandler listener) {
        listeners.remove(listener);
    }
}
