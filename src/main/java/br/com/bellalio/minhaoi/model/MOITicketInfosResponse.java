/*
 * Wraps one mutable id string, null until setId runs.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class MOITicketInfosResponse implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
