/*
 * Stand-in for PIOEventManager (hands tracked events to its listeners) of the push and engagement SDK whose renamed copy lives in com.evdenor.manager
 * (only part of it is in the first commit; no registry serves it). Written from its callers.
 */
package com.evdenor.manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public enum PIOEventManager {
    INSTANCE;

    public interface PIOEventListener {
        void onEventTracked(PIOEvent event);
    }

    private final List<PIOEventListener> listeners = new CopyOnWriteArrayList<>();

    public void registerEventListener(PIOEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void trackEvent(PIOEvent event) {
        for (PIOEventListener listener : listeners) {
            listener.onEventTracked(event);
        }
    }
}
