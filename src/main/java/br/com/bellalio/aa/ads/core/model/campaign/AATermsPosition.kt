/*
 * Two positions for terms, BEFORE and AFTER.
 */
package br.com.bellalio.aa.ads.core.model.campaign

enum class AATermsPosition {
    BEFORE, AFTER
}
