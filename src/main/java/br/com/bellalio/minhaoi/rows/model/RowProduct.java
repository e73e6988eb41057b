/*
 * Serializable, read-only pair of a terminal string and a name.
 */
package br.com.bellalio.minhaoi.rows.model;

import java.io.Serializable;

public class RowProduct implements Serializable {

    private String terminal;
    private String name;

    public String getTerminal() {
        return terminal;
    }

    public String getName() {
        return name;
    }
}
