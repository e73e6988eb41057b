/*
 * Four question kinds: DATE, TEXT, CHECK and RADIO.
 */
package br.com.bellalio.aa.ads.core.model.campaign

enum class AAQuestionType {
    DATE, TEXT, CHECK, RADIO
}
