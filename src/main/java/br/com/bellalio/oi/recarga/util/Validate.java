/*
 * Small checks on a parsed v2 message and on response headers.
 */
package br.com.bellalio.oi.recarga.util;

import android.content.Context;

import br.com.bellalio.oi.recarga.model.message.v2.MessageBean;

import java.util.Map;

public class Validate {

	private static String VALIDATE_HEADER = "X-MIP-VALIDATE";
	
	/**
	 * True only when the message has a type and an error with both a type and a description; the
	 * error's code is not checked.
	 */
	public static boolean messageError(final MessageBean messageBean) {
		if (messageBean == null) {
			return false;
		}
		
		if (
			(messageBean.type == null) ||
			(messageBean.error == null) ||
			(messageBean.error.type == null) ||
			(messageBean.error.description == null)
		) {
			return false;
		}
		
		return true;
	}

	/**
	 * True only when X-MIP-VALIDATE is exactly "1"; a null headers map makes get throw
	 * NullPointerException.
	 */
	public static boolean rechargeHeader(final Context context, final Map<String, String> headers) {

		boolean isHeaderValidate = false; 
		String validate = headers.get(VALIDATE_HEADER);
		if (validate != null && validate.equals("1")) {
			isHeaderValidate = true;
		}
		
		return isHeaderValidate;
	}
	
}
