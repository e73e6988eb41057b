/*
 * Holds the data for one billing list row (a title, a history target and a list of RowBilling
 * entries), and getView builds the BillingListView that reads these fields back.
 */
package br.com.bellalio.minhaoi.rows.view.billinglist;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.model.RowBilling;
import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

import java.util.ArrayList;

public class BillingListRow extends BaseRow {

    public static final String NAME = "billingListRow";
    private String title;
    private String historyTarget;
    private ArrayList<RowBilling> billings;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHistoryTarget() {
        return historyTarget;
    }

    public void setHistoryTarget(String historyTarget) {
        this.historyTarget = historyTarget;
    }

    public ArrayList<RowBilling> getBillings() {
        return billings;
    }

    public void setBillings(ArrayList<RowBilling> billings) {
        this.billings = billings;
    }

    /**
     * Builds a new view on each call and ignores parentFragment. Title and billings are read only
     * while the view is built, but a later setHistoryTarget still changes where a history tap
     * goes.
     */
    @Override
    public View getView(Context context, Fragment parentFragment) {
        return new BillingListView(context, this);
    }
}
