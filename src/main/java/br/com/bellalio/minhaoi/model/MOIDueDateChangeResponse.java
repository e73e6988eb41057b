package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/** Server answer to a due-date change; a non-empty protocol means the change was accepted. */
public class MOIDueDateChangeResponse implements Serializable {

    String protocol;
    String title;
    String message;

    public String getProtocol() { return protocol; }
    public String getTitle() { return title; }
    public String getMessage() { return message; }
}
