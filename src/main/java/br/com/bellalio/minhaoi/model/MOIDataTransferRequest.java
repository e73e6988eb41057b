/*
 * Serializable request describing one data transfer between a source and a target franchise, with
 * the transferred amount, the total franchise and a renewal-date string. Every field starts at
 * null or 0 and is filled only through setters.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class MOIDataTransferRequest implements Serializable {

	private MOIDataTransferFranchise sourceFranchise;
	private MOIDataTransferFranchise targetFranchise;
	/**
	 * Both floats are primitives, so an unset amount or total reads as 0 and cannot be told apart
	 * from an explicit zero.
	 */
	private float transferredAmount;
	private float totalFranchise;
	/**
	 * Kept as a plain string; no date parsing or format check happens here.
	 */
	private String renewalDate;

	public MOIDataTransferFranchise getSourceFranchise() {
		return sourceFranchise;
	}

	public void setSourceFranchise(MOIDataTransferFranchise sourceFranchise) {
		this.sourceFranchise = sourceFranchise;
	}

	public MOIDataTransferFranchise getTargetFranchise() {
		return targetFranchise;
	}

	public void setTargetFranchise(MOIDataTransferFranchise targetFranchise) {
		this.targetFranchise = targetFranchise;
	}

	public void setTransferredAmount(float transferredAmount) {
		this.transferredAmount = transferredAmount;
	}

	public float getTransferredAmount() {
		return transferredAmount;
	}

	public String getRenewalDate() {
		return renewalDate;
	}

	public void setRenewalDate(String renewalDate) {
		this.renewalDate = renewalDate;
	}

	public float getTotalFranchise() {
		return totalFranchise;
	}

	public void setTotalFranchise(float totalFranchise) {
		this.totalFranchise = totalFranchise;
	}
}
