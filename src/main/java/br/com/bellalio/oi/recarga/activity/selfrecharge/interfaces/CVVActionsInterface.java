package br.com.bellalio.oi.recarga.activity.selfrecharge.interfaces;

import java.util.Map;

/**
 * Interface para chamadas das acoes que partem da CVVActivity
 *
 *
 */
public interface CVVActionsInterface {
	
	/**
	 * Opens the recharge result screen with the data gathered in the CVV step.
	 */
	public void startClientRechargeResultActivity(final Map<String, Object> dataMap);
}
