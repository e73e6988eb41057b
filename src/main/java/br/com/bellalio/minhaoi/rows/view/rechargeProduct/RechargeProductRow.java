/*
 * Carries one recharge offer's name, description, info text, price with its label, and target, and
 * builds its view from this row alone, leaving out the parent fragment. No field is assigned here,
 * so unset ones stay null.
 */
package br.com.bellalio.minhaoi.rows.view.rechargeProduct;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

/**
 * Row "rechargeProductRow": A recharge offer card with its price.
 */
public class RechargeProductRow extends BaseRow {

    public static final String NAME = "rechargeProductRow";

    private String name;
    private String productDescription;
    private String infoText;
    /**
     * The price is kept as text together with its label; no parsing or formatting happens here.
     */
    private String valueLabel;
    private String value;
    private String target;

    public String getName() {
        return name;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getInfoText() {
        return infoText;
    }

    public String getValueLabel() {
        return valueLabel;
    }

    public String getValue() {
        return value;
    }

    public String getTarget() {
        return target;
    }

    @Override
    public View getView(Context context, Fragment parentFragment) {
        return new RechargeProductView(context, this);
    }
}
