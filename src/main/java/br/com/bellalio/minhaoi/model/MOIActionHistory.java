/*
 * Holds one entry of an action history list as four mutable strings, each null until its setter
 * runs.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class MOIActionHistory implements Serializable {

    /**
     * Date and time are kept as separate strings. Nothing here joins, parses or checks them, so
     * their format is whatever the setter was given.
     */
    private String date;
    private String time;
    private String title;
    private String text;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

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
}
