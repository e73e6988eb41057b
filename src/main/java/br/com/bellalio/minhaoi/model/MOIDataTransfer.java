/*
 * Serializable data-transfer payload with the last transfer text, a franchise list, a minimum
 * balance, an error message and a maximum. minimumBalance is a boxed Float and max is a primitive
 * float, so their absent values differ.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MOIDataTransfer implements Serializable {

    private String lastTransfer;
    private ArrayList<MOIDataTransferFranchise> franchises;
    /**
     * Boxed, so it can be null; unboxing it into a float when it is null throws
     * NullPointerException.
     */
    private Float minimumBalance;
    private String errorMessage;
    /**
     * Primitive, so it reads 0 when never set rather than null.
     */
    private float max;

    public String getLastTransfer() {
        return lastTransfer;
    }

    public void setLastTransfer(String lastTransfer) {
        this.lastTransfer = lastTransfer;
    }

    public ArrayList<MOIDataTransferFranchise> getFranchises() {
        return franchises;
    }

    public void setFranchises(ArrayList<MOIDataTransferFranchise> franchises) {
        this.franchises = franchises;
    }

    public Float getMinimumBalance() {
        return minimumBalance;
    }

    public void setMinimumBalance(Float minimumBalance) {
        this.minimumBalance = minimumBalance;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }
}
