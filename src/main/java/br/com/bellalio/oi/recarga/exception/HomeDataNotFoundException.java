/*
 * Checked exception in the OiRechargeException family; each constructor only passes its message,
 * its cause or both to the parent, so catching OiRechargeException also catches this one.
 */
package br.com.bellalio.oi.recarga.exception;

public class HomeDataNotFoundException extends OiRechargeException {

	private static final long serialVersionUID = -81952570939887657L;

	public HomeDataNotFoundException() {
	}

	public HomeDataNotFoundException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public HomeDataNotFoundException(String detailMessage) {
		super(detailMessage);
	}

	public HomeDataNotFoundException(Throwable throwable) {
		super(throwable);
	}

}
