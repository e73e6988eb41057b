/*
 * The kinds of checklist item, stored in DocumentChecklist.type.
 */
package br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.model

enum class ChecklistType {
    regular,
    cpf
}
