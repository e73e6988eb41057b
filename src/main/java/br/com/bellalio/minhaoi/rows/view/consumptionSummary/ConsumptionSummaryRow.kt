/*
 * Row that holds a list of ConsumptionSummary products and, through getView, shows them in a
 * ConsumptionSummaryView built with the given context and fragment.
 */
package br.com.bellalio.minhaoi.rows.view.consumptionSummary

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import br.com.bellalio.minhaoi.rows.view.base.BaseRow

data class ConsumptionSummaryRow(
        val products: List<ConsumptionSummary>): BaseRow() {

    companion object {
        const val NAME = "consumptionSummaryRow"
    }

    override fun getView(context: Context, fragment: Fragment?): View = ConsumptionSummaryView(context, this, fragment)
}
