/*
 * Serializable wrapper around a list of nickname terminals, set through the constructor or the
 * setter and kept by reference.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MOINicknameAggregation implements Serializable {

	private ArrayList<MOINicknameTerminal> terminals;

	/**
	 * The only constructor takes the list as given; a null argument leaves terminals null.
	 */
	public MOINicknameAggregation(ArrayList<MOINicknameTerminal> terminals) {
		this.terminals = terminals;
	}

	public ArrayList<MOINicknameTerminal> getTerminals() {
		return terminals;
	}

	public void setTerminals(ArrayList<MOINicknameTerminal> terminals) {
		this.terminals = terminals;
	}
}
