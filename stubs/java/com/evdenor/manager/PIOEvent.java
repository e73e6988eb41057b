/*
 * Stand-in for PIOEvent (one tracked event) of the push and engagement SDK whose renamed copy lives in com.evdenor.manager
 * (only part of it is in the first commit; no registry serves it). Written from its callers.
 */
package com.evdenor.manager;

public class PIOEvent {

    private final String eventName;

    public PIOEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    @Override
    public String toString() {
        return "PIOEvent(" + eventName + ")";
    }
}
