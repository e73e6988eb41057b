/*
 * Holds the listeners registered for each event enum value, in registration order, and calls them
 * when that value is fired. fireListener calls IListener with no argument and IChangeListener with
 * null. fireListenerWithValue passes the value to IChangeListener and calls IListener without it.
 * Listeners of any other IAbstractListener kind are skipped by both.
 */
package br.com.bellalio.senor.mvp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps listeners by event type and calls them when the event is fired: IListener for plain
 * events, IChangeListener for events that carry a value.
 */
public abstract class AbstractEventer {

    private final Map<Enum<?>, List<IAbstractListener>> mListeners = new HashMap<>();

    public void addListener(IAbstractListener listener, Enum<?> type) {
        List<IAbstractListener> list = mListeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            mListeners.put(type, list);
        }
        // Duplicates are not checked, so a listener added twice for the same type is called twice
        // on each fire.
        list.add(listener);
    }

    public void fireListener(Enum<?> type) {
        List<IAbstractListener> list = mListeners.get(type);
        // A type with no registered listeners fires nothing.
        if (list == null) {
            return;
        }
        // Iterating over a copy lets a listener register new listeners during its call without a
        // ConcurrentModificationException; those new listeners first run on the next fire.
        for (IAbstractListener listener : new ArrayList<>(list)) {
            if (listener instanceof IListener) {
                ((IListener) listener).handle();
            } else if (listener instanceof IChangeListener) {
                ((IChangeListener<?>) listener).handle(null);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void fireListenerWithValue(Enum<?> type, Object value) {
        List<IAbstractListener> list = mListeners.get(type);
        if (list == null) {
            return;
        }
        for (IAbstractListener listener : new ArrayList<>(list)) {
            if (listener instanceof IChangeListener) {
                ((IChangeListener<Object>) listener).handle(value);
            } else if (listener instanceof IListener) {
                ((IListener) listener).handle();
            }
        }
    }
}
