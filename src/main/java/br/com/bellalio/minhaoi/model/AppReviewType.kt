/*
 * Entry points from which an app review request can be made.
 */
package br.com.bellalio.minhaoi.model

enum class AppReviewType {
    MOI_BILLING_BARCODE_COPY,
    MOI_CREDIT_CARD_PAYMENT_SUCCESS,
    MOI_HOME
}
