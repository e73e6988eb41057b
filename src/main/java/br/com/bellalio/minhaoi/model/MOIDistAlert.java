/*
 * Holds an alert's text and nextTitle as two mutable strings, both null until set.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class MOIDistAlert implements Serializable {

    private String text;
    private String nextTitle;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getNextTitle() {
        return nextTitle;
    }

    public void setNextTitle(String nextTitle) {
        this.nextTitle = nextTitle;
    }
}
