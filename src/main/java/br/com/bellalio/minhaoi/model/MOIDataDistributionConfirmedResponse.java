/*
 * Holds the result of a confirmed data distribution: the resulting MOIDataDistribution, a protocol
 * and a text, all mutable and null until set.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class MOIDataDistributionConfirmedResponse implements Serializable {

    private MOIDataDistribution dataDistribution;
    private String protocol;
    private String text;

    public MOIDataDistribution getDataDistribution() {
        return dataDistribution;
    }

    /**
     * Stores the given object by reference, without copying it.
     */
    public void setDataDistribution(MOIDataDistribution dataDistribution) {
        this.dataDistribution = dataDistribution;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
