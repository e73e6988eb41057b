/*
 * Three outcomes a campaign response can carry: ERROR, SUCCESS, EMPTY.
 */
package br.com.bellalio.aa.ads.core.model.campaign

enum class AACampaignResponseStatus {
    ERROR, SUCCESS, EMPTY
}
