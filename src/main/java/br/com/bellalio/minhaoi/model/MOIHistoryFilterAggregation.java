/*
 * Serializable holder for the history-screen filter options, built up front with four labelled
 * entries, one for each value of the nested enum. The list can later be replaced wholesale through
 * the setter.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MOIHistoryFilterAggregation implements Serializable {

	private ArrayList<MOIHistoryFilter> historyFilters;

	/**
	 * Fills the list in display order: all, extra package, distribution, transfer. This order
	 * differs from the enum's declaration order, so list position and ordinal must not be mixed
	 * up.
	 */
	public MOIHistoryFilterAggregation() {
		this.historyFilters = new ArrayList<>();
		this.historyFilters.add(new MOIHistoryFilter("Todas as ações", HistoryFilter.TODOS));
		this.historyFilters.add(new MOIHistoryFilter("Pacote extra", HistoryFilter.PACOTE_EXTRA));
		this.historyFilters.add(new MOIHistoryFilter("Distribuição", HistoryFilter.DISTRIBUICAO));
		this.historyFilters.add(new MOIHistoryFilter("Transferência", HistoryFilter.TRANSFERENCIA));
	}

	public ArrayList<MOIHistoryFilter> getHistoryFilters() {
		return historyFilters;
	}

	public void setHistoryFilters(ArrayList<MOIHistoryFilter> historyFilters) {
		this.historyFilters = historyFilters;
	}

	public enum HistoryFilter {
		TODOS, DISTRIBUICAO, TRANSFERENCIA, PACOTE_EXTRA
	}
}
