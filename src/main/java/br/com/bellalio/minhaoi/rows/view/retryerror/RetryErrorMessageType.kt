/*
 * Icon kinds for retry-error rows; Gson reads JSON "ERROR" as ERROR.
 */
package br.com.bellalio.minhaoi.rows.view.retryerror

import com.google.gson.annotations.SerializedName

enum class RetryErrorMessageType {
    @SerializedName("ERROR")
    ERROR,

    UNKNOWN
}
