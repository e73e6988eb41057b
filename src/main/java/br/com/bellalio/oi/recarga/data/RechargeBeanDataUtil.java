/*
 * Keeps one shared RechargeBean for all callers: getRechargeBean creates it on first access or
 * after deleteRechargeBean clears it, and setRechargeBean replaces it, even with null.
 */
package br.com.bellalio.oi.recarga.data;

import br.com.bellalio.oi.recarga.model.RechargeBean;

public class RechargeBeanDataUtil {

	private final static String TAG = RechargeBeanDataUtil.class.getSimpleName();
	
	private static RechargeBean rechargeBean;

	public static RechargeBean getRechargeBean() {
		if (rechargeBean == null)
			rechargeBean = new RechargeBean();
		return rechargeBean;
	}

	public static void setRechargeBean(RechargeBean rechargeBean) {
		RechargeBeanDataUtil.rechargeBean = rechargeBean;
	}

	public static void deleteRechargeBean() {
		rechargeBean = null;
	}

}
