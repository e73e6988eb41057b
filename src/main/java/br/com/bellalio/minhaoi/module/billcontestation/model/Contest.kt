/*
 * Bundles a title, a description and a question list; it is Serializable so it can be passed
 * around whole.
 */
package br.com.bellalio.minhaoi.module.billcontestation.model

import java.io.Serializable

data class Contest(
    val title: String,
    val description: String,
    val contestQuestion:List<ContestQuestion>
) : Serializable
