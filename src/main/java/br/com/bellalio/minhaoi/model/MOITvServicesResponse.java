/*
 * Holds the answer to a TV services request: type, title, text, request date and protocol, all
 * mutable strings that are null until set.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class MOITvServicesResponse implements Serializable {

    /**
     * The type is a free string rather than an enum, so any value is accepted and nothing here
     * checks it.
     */
    private String type;
    private String title;
    private String text;
    /**
     * The request date is kept as given; nothing here parses or formats it.
     */
    private String requestDate;
    private String protocol;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}
