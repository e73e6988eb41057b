/*
 * Spinner adapter that shows each VoiceDataPlanRechargeValue's value string. It uses the same
 * layout for the closed spinner and for its drop-down rows.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.prepaid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.bellalio.minhaoi.minhaoipre.core.model.VoiceDataPlanRechargeValue;

import java.util.ArrayList;

/**
 * Recharge values of the offer-change spinner; the layout is a TextView that shows the value.
 */
public class MOPChangeOfferPrepaidSpinnerAdapter extends ArrayAdapter<VoiceDataPlanRechargeValue> {

    public MOPChangeOfferPrepaidSpinnerAdapter(Context context, int layoutRes, ArrayList<VoiceDataPlanRechargeValue> values) {
        super(context, layoutRes, values);
        setDropDownViewResource(layoutRes);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super builds or reuses the row and fills it with the item's toString(). show() then
        // overwrites that text with getValue().
        return show(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return show(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * show() casts the row to TextView, so the layout's root must be a TextView. A null value
     * shows as empty text.
     */
    private View show(View view, int position) {
        ((TextView) view).setText(getItem(position).getValue());
        return view;
    }
}
