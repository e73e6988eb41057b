package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.List;

/**
 * Aggregation in which the response of get payments is
 */
public class MOISVAContentPaymentAggregation implements Serializable {
    /**
     * List of payments
     */
    private List<MOISVAContentPayment> payments;
    /**
     * Update date label
     */
    private String updateDate;

    /**
     * Returns null when no payments were set.
     */
    public List<MOISVAContentPayment> getPayments() {
        return payments;
    }

    public void setPayments(List<MOISVAContentPayment> payments) {
        this.payments = payments;
    }

    /**
     * Label text only; it is not parsed as a date here.
     */
    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
