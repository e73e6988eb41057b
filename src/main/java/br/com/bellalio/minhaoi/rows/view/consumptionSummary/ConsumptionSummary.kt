/*
 * Describes one product in a consumption summary, joining its name and number with nested
 * benefits, cards and usage bar, each field optional.
 */
package br.com.bellalio.minhaoi.rows.view.consumptionSummary

import br.com.bellalio.minhaoi.rows.model.RowCard
import br.com.bellalio.minhaoi.rows.view.base.BaseRow

data class ConsumptionSummary(val name: String? = null,
                              val number: String? = null,
                              val benefits: ConsumptionBenefit? = null,
                              val cards: RowCard? = null,
                              val bar: ConsumptionBar? = null): BaseRow()
