package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/** Server answer to an automatic-debit sign-up; the screen only needs it to arrive. */
public class MOIAutomaticDebitResponse implements Serializable {

    String protocol;
    String message;

    public String getProtocol() { return protocol; }
    public String getMessage() { return message; }
}
