/*
 * Immutable billing-summary row: a raw status string plus optional title, text, button label and
 * target. getView hands the row to BillingSummaryView, which uses verifyStatus to turn the status
 * into the enum.
 */
package br.com.bellalio.minhaoi.rows.view.billingSummary

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import br.com.bellalio.minhaoi.rows.view.base.BaseRow

data class BillingSummaryRow(
    val status: String? = "UNKNOWN",
    val title: String? = null,
    val text: String? = null,
    val btnText: String? = null,
    val target: String? = null
) : BaseRow() {

    companion object {
        const val NAME = "billingSummaryRow"
    }

    /**
     * Matching is exact and case-sensitive, so null, "overdue" or any other string gives UNKNOWN.
     * It reads its argument, not the status property.
     */
    fun verifyStatus(status: String?): BillingSummaryStatus {
        return when (status) {
            "OVERDUE" -> BillingSummaryStatus.OVERDUE
            "UP_TO_DATE" -> BillingSummaryStatus.UP_TO_DATE
            "TO_EXPIRE" -> BillingSummaryStatus.TO_EXPIRE
            else -> BillingSummaryStatus.UNKNOWN
        }
    }

    override fun getView(context: Context, fragment: Fragment?): View {
        return BillingSummaryView(context, this, fragment)
    }

    enum class BillingSummaryStatus { OVERDUE, TO_EXPIRE, UP_TO_DATE, UNKNOWN }

}
