/*
 * Adapts a list of strings for a spinner whose last entry is a placeholder hint rather than a
 * value the user can pick. getCount leaves out that last entry. getView and getDropDownView draw
 * it as hint text when they are asked for the position equal to the count, which happens when the
 * spinner's selection points one past the real items. Closed rows use the title layout through
 * getCustomView, and open rows use the item layout through getCustomItemView.
 */
package br.com.bellalio.minhaoi.module.technical.visit.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIQuickAccessProduct;

import java.util.LinkedList;

public class MOITechnicalVisitScheduleSpinnerAdapter extends ArrayAdapter<MOIQuickAccessProduct> {

    public Context mContext;
    /**
     * These are the strings the spinner shows. The base ArrayAdapter is given no items, so every
     * count and row lookup goes through this list instead.
     */
    public LinkedList<String> mValues;

    public MOITechnicalVisitScheduleSpinnerAdapter(Context context, int textViewResourceId, LinkedList<String> objects) {
        super(context, textViewResourceId);

        mContext = context;
        mValues = objects;
    }

    // The last value is the placeholder and is left out of the count, unless it is the only one
    @Override
    public int getCount() {
        if(mValues != null && mValues.size() == 1) {
            return mValues.size();
        }
        else {
            // Example: ["Mon", "Tue", "Pick a day"] gives a count of 2, so only Mon and Tue are
            // listed. A null or empty list gives 0.
            return mValues != null && !mValues.isEmpty() ? mValues.size() - 1 : 0;
        }
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = getCustomItemView(position, convertView, parent);

        // The placeholder item is shown as a hint
        if (position == getCount()) {
            ((TextView) view.findViewById(R.id.moi_action_history_item_spinner_value)).setText("");
            ((TextView) view.findViewById(R.id.moi_action_history_item_spinner_value)).setHint(mValues.get(getCount()));
            ((TextView) view.findViewById(R.id.moi_action_history_item_spinner_value)).setHintTextColor(ContextCompat.getColor(mContext, R.color.mop_color_accent));
        }

        return view;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = getCustomView(position, convertView, parent);

        // The placeholder item is shown as a hint
        if (position == getCount()) {
            ((TextView) view.findViewById(R.id.moi_action_history_title_spinner_value)).setText("");
            ((TextView) view.findViewById(R.id.moi_action_history_title_spinner_value)).setHint(mValues.get(getCount()));
            ((TextView) view.findViewById(R.id.moi_action_history_title_spinner_value)).setHintTextColor(ContextCompat.getColor(mContext, R.color.mop_color_accent));
        }

        return view;
    }

    public View getCustomItemView(int position, View convertView, ViewGroup parent){
        // Fills the row with the string at position. The divider is hidden only at the last index
        // of mValues, so with three values it shows under positions 0 and 1 and not under 2.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moi_action_history_spinner_item, parent, false);
        ((TextView) view.findViewById(R.id.moi_action_history_item_spinner_value)).setText(mValues.get(position));
        View divider = view.findViewById(R.id.moi_action_history_item_divider);
        if (position == mValues.size() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent){
        // Inflates the title layout, the one drawn inside the closed spinner, and sets the string
        // at position.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moi_action_history_spinner_title, parent, false);
        ((TextView) view.findViewById(R.id.moi_action_history_title_spinner_value)).setText(mValues.get(position));

        return view;
    }
}
