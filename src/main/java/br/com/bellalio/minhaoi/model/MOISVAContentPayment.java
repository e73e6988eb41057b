/*
 * Records one payment of an SVA content as three mutable strings (date, name and value), each null
 * until set and stored without parsing.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class MOISVAContentPayment implements Serializable {

    private String date;
    private String name;
    private String value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
