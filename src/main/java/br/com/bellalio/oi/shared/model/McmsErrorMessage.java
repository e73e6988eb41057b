package br.com.bellalio.oi.shared.model;

import java.io.Serializable;

/**
 * Error body of the MCMS services: the text to show is in "texto".
 */
public class McmsErrorMessage implements Serializable {
    private String texto;

    public String getTexto() {
        return texto;
    }
}
