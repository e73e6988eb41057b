/*
 * Holds one campaign question read through Gson field names: its options, required flags, date
 * bounds and numeric limits, and it is Serializable so it can be passed whole. Three helpers turn
 * raw string codes into enums: the question's type, its fieldType, and a date-bound code the
 * caller passes in; each returns null for any code it does not list.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AAQuestion(

    @SerializedName("options")
    val options: List<AAOptionsItem>? = null,

    @field:SerializedName("rightAnswerRequired")
    val rightAnswerRequired: Boolean,

    @field:SerializedName("title")
    val title: String,

    @field:SerializedName("type")
    val type: String,

    @field:SerializedName("uuid")
    val uuid: String,

    @field:SerializedName("required")
    val required: Boolean,

    @field:SerializedName("dateMax")
    val dateMax: String? = null,

    @field:SerializedName("dateMin")
    val dateMin: String? = null,

    @field:SerializedName("acceptHour")
    val acceptHour: Boolean,

    @field:SerializedName("dateFormat")
    val dateFormat: String?,

    @field:SerializedName("dateMaxType")
    val dateMaxType: String? = null,

    @field:SerializedName("dateMinType")
    val dateMinType: String? = null,

    @field:SerializedName("validateMax")
    val validateMax: Boolean,

    @field:SerializedName("validateMin")
    val validateMin: Boolean,

    @field:SerializedName("min")
    val min: Int? = null,

    @field:SerializedName("max")
    val max: Int? = null,

    @field:SerializedName("fieldType")
    val fieldType: String? = null


) : Serializable {

    /**
     * Maps type by exact, case-sensitive match, so "Date" or an unlisted code such as "scale"
     * yields null and callers must handle that.
     */
    fun getQuestionType(): AAQuestionType? {
        return when (this.type) {
            "date" -> AAQuestionType.DATE
            "text" -> AAQuestionType.TEXT
            "check" -> AAQuestionType.CHECK
            "radio" -> AAQuestionType.RADIO
            else -> null
        }
    }

    /**
     * Same lookup over fieldType; a null fieldType, which is the default, falls to the else branch
     * and returns null.
     */
    fun getQuestionFieldType(): AAQuestionFieldType? {
        return when (this.fieldType) {
            "date" -> AAQuestionFieldType.DATE
            "text" -> AAQuestionFieldType.TEXT
            "email" -> AAQuestionFieldType.EMAIL
            "phone" -> AAQuestionFieldType.PHONE
            "cep" -> AAQuestionFieldType.CEP
            "cpf" -> AAQuestionFieldType.CPF
            else -> null
        }
    }

    /**
     * Reads no field, because the code is an argument, so the same table serves any date-bound
     * string, for example dateMinType once it is checked as non-null.
     */
    fun getDateType(type: String): AADateRatingType? {
        return when (type) {
            "yesterday" -> AADateRatingType.YESTERDAY
            "tomorrow" -> AADateRatingType.TOMORROW
            "now" -> AADateRatingType.NOW
            "fixed" -> AADateRatingType.FIXED
            else -> null
        }
    }
}
