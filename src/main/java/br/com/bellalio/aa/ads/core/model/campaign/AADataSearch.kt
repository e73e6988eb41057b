/*
 * Gson-mapped data-search settings: answer rules, questions, a confirmation term and a layout
 * string that the two helpers below turn into typed checks.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AADataSearch(
    @SerializedName("rightAnswerRequired")
    val rightAnswerRequired: Boolean? = null,
    @SerializedName("confirmationTerm")
    val confirmationTerm: String? = null,
    @SerializedName("termPosition")
    val termPosition: String? = null,
    @SerializedName("questions")
    val questions: List<AAQuestion>? = null,
    @SerializedName("layout")
    val layout: String?

): Serializable {

    /**
     * Exact, case-sensitive match; a null layout yields false rather than throwing.
     */
    fun isLandingPage(): Boolean = layout.equals("landing-page")
    /**
     * Maps exactly "before" or "after"; null, any other value or another case such as "Before"
     * returns null.
     */
    fun getTermsRenderPosition(): AATermsPosition? {
        return when {
            this.termPosition == "before" -> {
                AATermsPosition.BEFORE
            }
            this.termPosition == "after" -> {
                AATermsPosition.AFTER
            }
            else -> {
                null
            }
        }
    }
}
