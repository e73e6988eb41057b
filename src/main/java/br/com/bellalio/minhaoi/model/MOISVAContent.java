/*
 * Describes one SVA subscription with seven mutable strings: display texts, the next payment date
 * and value, a subscriptionId and an offerKey. Each stays null until its setter runs, and nothing
 * here parses or validates the values.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class MOISVAContent implements Serializable {

    private String title;
    private String subtitle;
    private String description;
    /**
     * The next payment date and the value are kept as the strings they were given; no date or
     * money formatting happens here.
     */
    private String nextPaymentDate;
    private String value;
    /**
     * subscriptionId and offerKey are separate identifiers; setting one never changes the other.
     */
    private String subscriptionId;
    private String offerKey;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNextPaymentDate() {
        return nextPaymentDate;
    }

    public void setNextPaymentDate(String nextPaymentDate) {
        this.nextPaymentDate = nextPaymentDate;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getOfferKey() {
        return offerKey;
    }

    public void setOfferKey(String offerKey) {
        this.offerKey = offerKey;
    }
}
