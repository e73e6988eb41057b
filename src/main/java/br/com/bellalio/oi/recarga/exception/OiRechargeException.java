/*
 * Checked exception that extends Exception directly. Its four constructors mirror Exception's and
 * pass the message and cause on unchanged, giving subclasses such as HomeDataNotFoundException a
 * shared catch type.
 */
package br.com.bellalio.oi.recarga.exception;

public class OiRechargeException extends Exception {

	private static final long serialVersionUID = 6511537976610377898L;

	public OiRechargeException() {
	}

	public OiRechargeException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public OiRechargeException(String detailMessage) {
		super(detailMessage);
	}

	public OiRechargeException(Throwable throwable) {
		super(throwable);
	}

}
