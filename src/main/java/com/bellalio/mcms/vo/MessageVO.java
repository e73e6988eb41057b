/*
 * Mutable holder of three public String fields, with no behaviour.
 */
package com.bellalio.mcms.vo;

public class MessageVO {

	public String texto;
	public String codigo;
	public String tipo;
}
