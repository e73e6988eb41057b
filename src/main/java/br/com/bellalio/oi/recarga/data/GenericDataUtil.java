/*
 * Holds one mutable static cookie string that any caller can read or overwrite.
 */
package br.com.bellalio.oi.recarga.data;

public class GenericDataUtil {

	public static String cookieValue;
}
