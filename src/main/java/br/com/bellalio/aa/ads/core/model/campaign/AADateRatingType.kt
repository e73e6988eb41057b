/*
 * Four kinds of date reference: YESTERDAY, TOMORROW, NOW, FIXED.
 */
package br.com.bellalio.aa.ads.core.model.campaign

enum class AADateRatingType {
    YESTERDAY, TOMORROW, NOW, FIXED
}
