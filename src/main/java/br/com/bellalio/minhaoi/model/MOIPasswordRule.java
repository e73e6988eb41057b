package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/**
 * A password rule of the URA register form: a regular expression the password must match and
 * the message shown when it does not.
 */
public class MOIPasswordRule implements Serializable {

    private String pattern;
    private String message;

    public String getPattern() {
        return pattern;
    }

    public String getMessage() {
        return message;
    }
}
