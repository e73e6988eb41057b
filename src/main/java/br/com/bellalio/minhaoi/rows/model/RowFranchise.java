/*
 * Serializable, read-only figures for one franchise entry: a text, amount, unit, combined amount
 * text, and min, max and used as strings, plus an integer progress. None of these is computed
 * here, so callers get them exactly as supplied.
 */
package br.com.bellalio.minhaoi.rows.model;

import java.io.Serializable;

public class RowFranchise implements Serializable {


    private String text;
    private String amount;
    private String unit;
    private String amountText;
    private String min;
    private String max;
    private String used;
    private int progress;

    public String getText() {
        return text;
    }

    public String getAmount() {
        return amount;
    }

    public String getUnit() {
        return unit;
    }

    public String getAmountText() {
        return amountText;
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public String getUsed() {
        return used;
    }

    public int getProgress() {
        return progress;
    }

}
