/*
 * Six field formats: DATE, TEXT, EMAIL, PHONE, CEP and CPF.
 */
package br.com.bellalio.aa.ads.core.model.campaign

enum class AAQuestionFieldType {
    DATE, TEXT, EMAIL, PHONE, CEP, CPF
}
