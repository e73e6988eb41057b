/*
 * Holds a plan's benefits as display text for data, voice and SMS, plus free app names and an
 * optional target.
 */
package br.com.bellalio.minhaoi.rows.view.consumptionSummary

import br.com.bellalio.oi.shared.model.base.BaseModel

data class ConsumptionBenefit(val data: String? = null,
                              val freeApps: List<String>? = null,
                              val voice: String? = null,
                              val sms: String? = null,
                              val target: String? = null) : BaseModel()
