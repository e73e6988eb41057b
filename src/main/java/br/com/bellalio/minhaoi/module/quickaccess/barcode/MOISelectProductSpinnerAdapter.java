/*
 * Spinner adapter that shows each product by its msisdn and treats the last list element as a hint
 * rather than a choice. getCount hides that last element. getCustomView and getCustomItemView
 * inflate the closed view and the dropdown row from scratch. getView and getDropDownView restyle
 * the view as a hint when asked for the position equal to getCount.
 */
package br.com.bellalio.minhaoi.module.quickaccess.barcode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIQuickAccessProduct;

import java.util.ArrayList;

public class MOISelectProductSpinnerAdapter extends ArrayAdapter<MOIQuickAccessProduct> {

    public ArrayList<MOIQuickAccessProduct> mValues;
    public Context mContext;

    /**
     * The list goes to mValues, not to the superclass, so the count and all row text come from the
     * overrides below.
     */
    public MOISelectProductSpinnerAdapter(Context context, int resource, ArrayList<MOIQuickAccessProduct> values) {
        super(context, resource);
        mContext = context;
        mValues = values;
    }

    @Override
    public int getCount() {
        // The last element is left out of the count. Three values give 2, so positions 0 and 1 are
        // listed; a null, empty or one-element list gives 0.
        return mValues != null && !mValues.isEmpty() ? mValues.size() - 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getCustomView(position, convertView, parent);

        // Position equal to getCount is the hidden last element, reached when the spinner's
        // selection is set to it. Its msisdn is shown as accent-colored hint text with the real
        // text cleared. With three values, position 2 shows values[2] this way.
        if (position == getCount()) {
            ((TextView) view.findViewById(R.id.moi_products_title_spinner_value)).setText("");
            ((TextView) view.findViewById(R.id.moi_products_title_spinner_value)).setHint(mValues.get(getCount()).getMsisdn());
            ((TextView) view.findViewById(R.id.moi_products_title_spinner_value)).setHintTextColor(ContextCompat.getColor(mContext, R.color.mop_color_accent));
        }

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = getCustomItemView(position, convertView, parent);

        // Same hint treatment as getView, applied to the dropdown row's own text view id.
        if (position == getCount()) {
            ((TextView) view.findViewById(R.id.moi_products_item_spinner_value)).setText("");
            ((TextView) view.findViewById(R.id.moi_products_item_spinner_value)).setHint(mValues.get(getCount()).getMsisdn());
            ((TextView) view.findViewById(R.id.moi_products_item_spinner_value)).setHintTextColor(ContextCompat.getColor(mContext, R.color.mop_color_accent));
        }

        return view;
    }

    /**
     * Inflates a new title layout on every call without reusing convertView. position must be a
     * valid index into mValues, or get throws.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.moi_products_spinner_title, parent, false);

        ((TextView) view.findViewById(R.id.moi_products_title_spinner_value)).setText(mValues.get(position).getMsisdn());

        return view;
    }

    public View getCustomItemView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.moi_products_spinner_item, parent, false);

        ((TextView) view.findViewById(R.id.moi_products_item_spinner_value)).setText(mValues.get(position).getMsisdn());

        return view;
    }
}
