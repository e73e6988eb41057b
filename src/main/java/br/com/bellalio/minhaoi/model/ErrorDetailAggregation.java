/*
 * Serializable wrapper holding one ErrorDetailBean, exposed through a getter and a setter; the
 * field is null until set.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class ErrorDetailAggregation implements Serializable {
    ErrorDetailBean errorDetail;

    public ErrorDetailBean getErrorDetail() {
        return this.errorDetail;
    }

    public void setErrorDetail(ErrorDetailBean errorDetail) {
        this.errorDetail = errorDetail;
    }
}
