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

}
