// Stand-in for Firebase's Subscriber (Firebase is not served by the registry).
package com.google.firebase.events;

public interface Subscriber {
    void add(EventHandler listener);

    void remove(EventHandler listener);
}
