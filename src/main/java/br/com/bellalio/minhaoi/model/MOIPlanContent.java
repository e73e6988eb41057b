/*
 * Holds one plan content block: title, text and a target string, all mutable and null until set.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class MOIPlanContent implements Serializable {

    private String title;
    private String text;
    /**
     * The target is stored as given; this class does not interpret or resolve it.
     */
    private String target;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
