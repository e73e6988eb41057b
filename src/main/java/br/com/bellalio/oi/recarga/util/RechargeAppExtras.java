/*
 * Defines intent extra keys, each prefixed with the package name so they stay apart from extras
 * used by other apps.
 */
package br.com.bellalio.oi.recarga.util;

public class RechargeAppExtras {
	
	/**
	 * Each key's suffix repeats its constant name, so a key seen in a log maps straight back to
	 * its constant.
	 */
	public static final String EXTRA_SELF_RECHARGE_REQUEST_TO_FINISH = "br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_REQUEST_TO_FINISH";
	
	public static final String EXTRA_SELF_RECHARGE_IS_SHAKE_REQUEST = "br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_IS_SHAKE_REQUEST";
	public static final String EXTRA_SELF_RECHARGE_USER_CPF = "br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_USER_CPF";
	public static final String EXTRA_SELF_RECHARGE_BIRTHDATE = "br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_BIRTHDATE";
	public static final String EXTRA_SELF_RECHARGE_ACCESS_ID = "br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID";
	public static final String EXTRA_SELF_RECHARGE_CLIENT_BUNDLE = "br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_CLIENT_BUNDLE";
	/**
	 * Senders and readers must both use these exact strings, or the extra is not found.
	 */
	public static final String EXTRA_QUICK_RECHARGE_VALUE = "br.com.bellalio.oi.recarga.EXTRA_QUICK_RECHARGE_VALUE";
	public static final String EXTRA_QUICK_RECHARGE_EXTRA = "br.com.bellalio.oi.recarga.EXTRA_QUICK_RECHARGE_EXTRA";
	public static final String EXTRA_SELF_RECHARGE_VALUE = "br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_VALUE";
	
}
