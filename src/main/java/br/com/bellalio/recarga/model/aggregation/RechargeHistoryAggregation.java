/*
 * Wraps the history list of a line; history may be null, and RechargeHistoryActivity stores an
 * empty list in that case.
 */
package br.com.bellalio.recarga.model.aggregation;

import br.com.bellalio.recarga.model.RechargeHistory;
import br.com.bellalio.recarga.model.base.BaseModel;

import java.util.ArrayList;

/**
 * The recharge history of a line.
 */
public class RechargeHistoryAggregation extends BaseModel {

    private ArrayList<RechargeHistory> history;


    public ArrayList<RechargeHistory> getHistory() {
        return history;
    }

    public void setHistory(ArrayList<RechargeHistory> history) {
        this.history = history;
    }

}
