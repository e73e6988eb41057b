package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/**
 * Error detail of a login answer: a code (e.g. "1003" version blocked, "1001" warn) and its text.
 */
public class ErrorDetailBean implements Serializable {

    private String code;
    private String description;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
