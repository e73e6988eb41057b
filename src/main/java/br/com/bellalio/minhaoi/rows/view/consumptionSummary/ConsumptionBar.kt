/*
 * Holds the values for a consumption progress bar: used and available amounts, an Int progress,
 * and text for each side.
 */
package br.com.bellalio.minhaoi.rows.view.consumptionSummary

import br.com.bellalio.oi.shared.model.base.BaseModel

data class ConsumptionBar(val used: String? = null,
                          val available: String? = null,
                          val progress: Int? = null,
                          val leftText: String? = null,
                          val rightText: String? = null) : BaseModel()
