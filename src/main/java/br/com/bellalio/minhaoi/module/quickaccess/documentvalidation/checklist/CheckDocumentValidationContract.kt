/*
 * Callbacks the checklist screen offers for each item's two answer buttons.
 */
package br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.checklist

interface CheckDocumentValidationContract {
    interface View {
        fun next()
        fun back()
    }
}
