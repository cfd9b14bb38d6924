// Stand-in for Firebase's EventHandler (Firebase is not served by the registry).
package com.google.firebase.events;

public interface EventHandler {
    void handle(Object event);
}
