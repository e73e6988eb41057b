package br.com.bellalio.oi.recarga.activity.selfrecharge.interfaces;

import java.util.Map;

/**
 * Interface para chamadas das acoes que partem da RechargeActivity
 *
 *
 */
public interface RechargeActionsInterface {

	public void startClientAddReceiverActivity();
	
	public void startClientEditCreditCardActivity();

	public void startClientTermsActivity();

	public void startClientAddCreditCardActivity();

	/**
	 * The only action here that carries data forward, through dataMap.
	 */
	public void startClientCVVActivity(final Map<String, Object> dataMap);
}
