package br.com.bellalio.minhaoi.model

/**
 * Body of an unblock request: the product and the ids of the bills it covers. The old screens
 * send the product as msisdn.
 */
class MOITrustedUnblockRequest @JvmOverloads constructor(
    var productGuid: String? = null,
    var billingIds: ArrayList<String>? = null
) {
    var msisdn: String? = null
}
