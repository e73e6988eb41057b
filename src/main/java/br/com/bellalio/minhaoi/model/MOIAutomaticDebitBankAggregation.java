/*
 * Serializable wrapper around one list of BankBean entries; with no constructor filling it, the
 * list is null until setBankList is called.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MOIAutomaticDebitBankAggregation implements Serializable {

	private ArrayList<BankBean> bankList;

	public ArrayList<BankBean> getBankList() {
		return bankList;
	}

	public void setBankList(ArrayList<BankBean> bankList) {
		this.bankList = bankList;
	}

}
