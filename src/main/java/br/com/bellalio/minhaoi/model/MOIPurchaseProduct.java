/*
 * Describes a product for which packages can be bought: its id and name, usage figures, a warning
 * text and an optional disabledWarn message. Every field is mutable and null until its setter
 * runs.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class MOIPurchaseProduct implements Serializable {

    private String productId;
    private String name;
    /**
     * max, used and average are strings, not numbers. This class does no parsing, so any
     * comparison or arithmetic on them needs a conversion first.
     */
    private String max;
    private String used;
    private String average;
    /**
     * The average period is held apart from average; nothing here ties the two together.
     */
    private String averagePeriod;
    private String warningText;
    /**
     * Held by reference and null when never set, so readers must expect a missing message.
     */
    private Message disabledWarn;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getAveragePeriod() {
        return averagePeriod;
    }

    public void setAveragePeriod(String averagePeriod) {
        this.averagePeriod = averagePeriod;
    }

    public String getWarningText() {
        return warningText;
    }

    public void setWarningText(String warningText) {
        this.warningText = warningText;
    }

    public Message getDisabledWarn() {
        return disabledWarn;
    }

    public void setDisabledWarn(Message disabledWarn) {
        this.disabledWarn = disabledWarn;
    }
}
