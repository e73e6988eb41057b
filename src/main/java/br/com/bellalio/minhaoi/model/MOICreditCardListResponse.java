/*
 * Serializable response holding a list of credit-card models together with a max-limit alert text
 * and a url string. Every field starts null because no constructor sets them.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MOICreditCardListResponse implements Serializable {

	private ArrayList<MOICreditCardModel> cards;
	private String maxLimitAlert;
	private String url;

	public ArrayList<MOICreditCardModel> getCards() {
		return cards;
	}

	public void setCards(ArrayList<MOICreditCardModel> cards) {
		this.cards = cards;
	}

	public String getMaxLimitAlert() {
		return maxLimitAlert;
	}

	public void setMaxLimitAlert(String maxLimitAlert) {
		this.maxLimitAlert = maxLimitAlert;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
