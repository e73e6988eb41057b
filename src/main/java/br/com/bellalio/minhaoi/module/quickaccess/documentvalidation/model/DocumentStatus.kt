/*
 * The status values a document type can carry in its JSON.
 */
package br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.model

enum class DocumentStatus {
    required,
    unchecked,
    checked
}
