package br.com.bellalio.minhaoi.rows.util;

import java.util.Observable;

/**
 * Classe que trabalha como um observable
 */
public class RowFragmentObservable extends Observable {

    /**
     * One process-wide instance. Every observer added here receives every notification sent
     * through it.
     */
    public static RowFragmentObservable instance = new RowFragmentObservable();

    public static RowFragmentObservable getInstance() {
        return instance;
    }

    /**
     * Marks the instance changed first, since setChanged is protected and callers outside this
     * class cannot call it.
     */
    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }

}
