/*
 * Adapts a list of filter items to a spinner, keeping the list in its own field instead of handing
 * it to ArrayAdapter, so the count and every label come from mValues. The closed spinner shows an
 * item through the row_filter_spinner_item layout, and the open dropdown shows each entry through
 * row_filter_spinner_view. Both fill the row_filter_title text with the item's label.
 */
package br.com.bellalio.minhaoi.module.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.rows.model.RowFilterItem;

import java.util.ArrayList;

public class MOIRowsV2FilterSpinnerAdapter extends ArrayAdapter<RowFilterItem> {

    public Context mContext;
    public ArrayList<RowFilterItem> mValues;

    public MOIRowsV2FilterSpinnerAdapter(Context context, int textViewResourceId, ArrayList<RowFilterItem> values) {
        // Only the resource id goes to the superclass, so ArrayAdapter's own list stays empty and
        // the overrides below must read mValues.
        super(context, textViewResourceId);

        this.mContext = context;
        this.mValues = values;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report zero, so the spinner shows no entries instead
        // of failing on null.
        return (mValues == null || mValues.isEmpty()) ? 0 : mValues.size();
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        // Dropdown rows use the "view" layout, while the closed spinner below uses the "item"
        // layout.
        return getCustomItemView(position, convertView, parent);
    }

    // This is for the "passive" state of the spinner
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomItemView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused. Passing false for
        // attachToRoot leaves adding the view to the spinner.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_spinner_view, parent, false);
        TextView textView = (TextView) layout.findViewById(R.id.row_filter_title);
        // The position comes from the spinner and stays below getCount, so it indexes mValues
        // directly.
        textView.setText(mValues.get(position).getLabel());

        return layout;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_spinner_item, parent, false);
        TextView textView = (TextView) layout.findViewById(R.id.row_filter_title);
        textView.setText(mValues.get(position).getLabel());

        return layout;
    }
}
