/*
 * Shared string constants: shared-preference keys for warning view tracking, and keys for recharge
 * values passed as extras.
 */
package br.com.bellalio.minhaoi.model;

public class RowLibLegacyModel {

	public final static String PREF_ONLINE_BILLING_WARN_LAST_VIEW = "PREF_ONLINE_BILLING_WARN_LAST_VIEW";
	public final static String PREF_ONLINE_BILLING_WARN_PERIODICITY = "PREF_ONLINE_BILLING_WARN_PERIODICITY";

	public final static String EXTRA_RECHARGE_END_CARD = "end_card_value";
	public final static String EXTRA_RECHARGE_VALUE = "recharge_value";
	public final static String EXTRA_RECHARGE_MSISDN = "msisdn";
	public final static String EXTRA_RECHARGE_CARD_LABEL = "card_label";

	/**
	 * Holds the same text as PREF_ONLINE_BILLING_WARN_LAST_VIEW, so reads and writes through
	 * either name reach the same preference entry.
	 */
	public final static String PREF_BLOCKED_SERVICE_WARN_LAST_VIEW = "PREF_ONLINE_BILLING_WARN_LAST_VIEW";

}
