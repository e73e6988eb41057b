/*
 * An immutable pair, set once by the constructor and with no setters. A null name or value is
 * stored as given.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/**
 * One name/value line of a generic result screen.
 */
public class MOIGenericResultItem implements Serializable {

    private String name;
    private String value;

    public MOIGenericResultItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
