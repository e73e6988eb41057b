/*
 * Serializable entry for one line in a confirmed distribution: a phone-number string with current
 * and future amounts. The amounts are kept as strings and are not parsed here.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class MOIDataDistributionConfirmedFranchise implements Serializable {

	private String msisdn;
	private String currentAmount;
	private String futureAmount;

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getCurrentAmount() {
		return currentAmount;
	}

	public void setCurrentAmount(String currentAmount) {
		this.currentAmount = currentAmount;
	}

	public String getFutureAmount() {
		return futureAmount;
	}

	public void setFutureAmount(String futureAmount) {
		this.futureAmount = futureAmount;
	}
}
