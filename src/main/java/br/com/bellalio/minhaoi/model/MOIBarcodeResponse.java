/*
 * Serializable response for a barcode screen: a warning icon and text, a list of billings, two
 * display flags, header, footer and empty-list messages, and a phone-number string. Instances come
 * either from the no-argument constructor plus setters or from the all-fields constructor, and the
 * getters return the stored references unchanged.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MOIBarcodeResponse implements Serializable {

	private IconType warningIcon;
	private String warningText;
	private ArrayList<MOIBarcodeBilling> billings;
	private boolean automaticDebit;
	private boolean showClickToCall;
	private String emptyListMessage;
	private String headerMessage;
	private String footerMessage;
	private String msisdn;

	/**
	 * Leaves every reference null and both flags false, for setter-based or reflective filling.
	 */
	public MOIBarcodeResponse() {
	}

	/**
	 * Assigns every field in declaration order; the billings list is kept as the same reference,
	 * so later changes made by the caller show through getBillings.
	 */
	public MOIBarcodeResponse(IconType warningIcon, String warningText, ArrayList<MOIBarcodeBilling> billings,
	                          boolean automaticDebit, boolean showClickToCall, String emptyListMessage,
	                          String headerMessage, String footerMessage, String msisdn) {
		this.warningIcon = warningIcon;
		this.warningText = warningText;
		this.billings = billings;
		this.automaticDebit = automaticDebit;
		this.showClickToCall = showClickToCall;
		this.emptyListMessage = emptyListMessage;
		this.headerMessage = headerMessage;
		this.footerMessage = footerMessage;
		this.msisdn = msisdn;
	}

	public IconType getWarningIcon() {
		return warningIcon;
	}

	public void setWarningIcon(IconType warningIcon) {
		this.warningIcon = warningIcon;
	}

	public String getWarningText() {
		return warningText;
	}

	public void setWarningText(String warningText) {
		this.warningText = warningText;
	}

	/**
	 * Returns the stored list itself, so adding or removing entries changes this response's state.
	 */
	public ArrayList<MOIBarcodeBilling> getBillings() {
		return billings;
	}

	public void setBillings(ArrayList<MOIBarcodeBilling> billings) {
		this.billings = billings;
	}

	public boolean isAutomaticDebit() {
		return automaticDebit;
	}

	public void setAutomaticDebit(boolean automaticDebit) {
		this.automaticDebit = automaticDebit;
	}

	public boolean isShowClickToCall() {
		return showClickToCall;
	}

	public void setShowClickToCall(boolean showClickToCall) {
		this.showClickToCall = showClickToCall;
	}

	public String getEmptyListMessage() {
		return emptyListMessage;
	}

	public void setEmptyListMessage(String emptyListMessage) {
		this.emptyListMessage = emptyListMessage;
	}

	public String getHeaderMessage() {
		return headerMessage;
	}

	public void setHeaderMessage(String headerMessage) {
		this.headerMessage = headerMessage;
	}

	public String getFooterMessage() {
		return footerMessage;
	}

	public void setFooterMessage(String footerMessage) {
		this.footerMessage = footerMessage;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	/**
	 * The three icon choices a warning can use; warningIcon is null when none was set.
	 */
	public enum IconType {
		BILLING, ALERT, CHECK
	}

}
