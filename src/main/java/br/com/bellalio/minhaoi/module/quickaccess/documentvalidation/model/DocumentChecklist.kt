/*
 * One checklist item: its type, text and two button labels.
 */
package br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.model

import java.io.Serializable

data class DocumentChecklist(
    val type: ChecklistType,
    val text: String,
    val positiveButton: String,
    val negativeButton: String
) : Serializable
