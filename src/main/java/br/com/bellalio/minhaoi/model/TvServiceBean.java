/*
 * Serializable holder for a TV service's contract, plan name, display and alert texts, and an
 * optional error Message, with plain accessors only.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class TvServiceBean implements Serializable{

	/**
	 * While this value stays fixed, instances serialized earlier keep deserializing after
	 * compatible field changes. Changing it makes those older instances fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -3838988994904962032L;
	
	private String contractTv;
	private String planNameTv;
	private String text;
	private String alertText;
	/**
	 * When set, the Message must itself be serializable for this bean to serialize.
	 */
	private Message error;

	public String getContractTv() {
		return contractTv;
	}
	public void setContractTv(String contractTv) {
		this.contractTv = contractTv;
	}
	public String getPlanNameTv() {
		return planNameTv;
	}
	public void setPlanNameTv(String planNameTv) {
		this.planNameTv = planNameTv;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getAlertText() {
		return alertText;
	}
	public void setAlertText(String alertText) {
		this.alertText = alertText;
	}
	public Message getError() {
		return error;
	}
	public void setError(Message error) {
		this.error = error;
	}
}
