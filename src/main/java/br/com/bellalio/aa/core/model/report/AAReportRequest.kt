/*
 * Serializable holder for a list of events, each a string-to-string map.
 */
package br.com.bellalio.aa.core.model.report

import java.io.Serializable

data class AAReportRequest(val events: List<Map<String, String>>) : Serializable
