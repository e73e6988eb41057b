/*
 * Holds five plain strings for a recharge summary and builds its view from this row only; the
 * parent fragment is not passed on. None is assigned here, so each stays null unless set from
 * outside.
 */
package br.com.bellalio.minhaoi.rows.view.rechargeSummary;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

/**
 * Row "rechargeSummaryRow": Summary of a recharge: product, extras and expiry.
 */
public class RechargeSummaryRow extends BaseRow {

    public static final String NAME = "rechargeSummaryRow";

    private String productName;
    private String productDescription;
    private String extrasTitle;
    private String extrasDescription;
    /**
     * Kept as a string; nothing in this class parses or checks the date.
     */
    private String expirationDate;

    public String getProductName() {
        return productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getExtrasTitle() {
        return extrasTitle;
    }

    public String getExtrasDescription() {
        return extrasDescription;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    @Override
    public View getView(Context context, Fragment parentFragment) {
        return new RechargeSummaryRowView(context, this);
    }
}
