/*
 * Row model for a text followed by a link: the plain text, the link's own text, and its target
 * string.
 */
package br.com.bellalio.minhaoi.rows.model;

public class RowLink extends RowBaseModel {

    private String text;
    private String linkText;
    private String target;

    public String getText() {
        return text;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getTarget() {
        return target;
    }

}
