package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/**
 * One entry of the action-history filter: the label shown and the filter sent to the server.
 */
public class MOIHistoryFilter implements Serializable {

    private String name;
    private MOIHistoryFilterAggregation.HistoryFilter code;

    public MOIHistoryFilter(String name, MOIHistoryFilterAggregation.HistoryFilter code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public MOIHistoryFilterAggregation.HistoryFilter getCode() {
        return code;
    }
}
