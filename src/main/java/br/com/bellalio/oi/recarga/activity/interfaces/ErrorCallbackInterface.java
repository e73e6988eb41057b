package br.com.bellalio.oi.recarga.activity.interfaces;

/**
 * Interface para implementacao do metodo partindo da tela base
 *
 *
 */
public interface ErrorCallbackInterface {
	
	/**
	 * Runs when the user confirms an error dialog from BaseActivity.onError, before that dialog is
	 * dismissed.
	 */
	public void callback();
}
