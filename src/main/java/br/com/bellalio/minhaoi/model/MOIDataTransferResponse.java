/*
 * Holds the result of a data transfer: a SUCCESS or ERROR type, title, text, protocol and
 * franchises. Only getters exist, so a newly constructed instance returns null from each.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MOIDataTransferResponse implements Serializable {

    private MOIDataTransferResponseType type;
    private String title;
    private String text;
    private String protocol;
    private ArrayList<MOIDataTransferFranchise> franchises;

    public MOIDataTransferResponseType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getProtocol() {
        return protocol;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it also change this
     * response.
     */
    public ArrayList<MOIDataTransferFranchise> getFranchises() {
        return franchises;
    }

    public enum MOIDataTransferResponseType {
        SUCCESS, ERROR
    }
}
