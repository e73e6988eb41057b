package br.com.bellalio.minhaoi.model

import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.model.DocumentTypes

import java.io.Serializable

/**
 * The documents a CPF still has to send, as the quick access validateDocument answer gives them.
 */
data class MOIQuickAccessDocumentValidationResponse(
    val userCpf: String? = null,
    val userName: String? = null,
    val documentTypes: List<DocumentTypes> = emptyList()
) : Serializable
