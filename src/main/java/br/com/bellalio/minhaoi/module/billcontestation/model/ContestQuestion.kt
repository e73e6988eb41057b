/*
 * Pairs one question with its answer, and is Serializable so it fits inside Contest.
 */
package br.com.bellalio.minhaoi.module.billcontestation.model

import java.io.Serializable

data class ContestQuestion(
    val question: String,
    val answer: String
) : Serializable
