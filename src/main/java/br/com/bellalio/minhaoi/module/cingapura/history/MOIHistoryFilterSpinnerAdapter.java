/*
 * Supplies a spinner with history filter names taken from its own MOIHistoryFilter list, not from
 * the ArrayAdapter's backing list. getView builds the closed-spinner title from one layout and
 * getDropDownView builds each open-list row from another, both filling the text with the filter's
 * name at that position. A new view is inflated on every call; convertView is not reused.
 */
package br.com.bellalio.minhaoi.module.cingapura.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIHistoryFilter;
import br.com.bellalio.minhaoi.model.MOIQuickAccessProduct;

import java.util.ArrayList;

public class MOIHistoryFilterSpinnerAdapter extends ArrayAdapter<MOIQuickAccessProduct> {
    public Context mContext;
    public ArrayList<MOIHistoryFilter> mValues;

    /**
     * The resource id goes to the parent only; the rows use the fixed layouts inflated below.
     */
    public MOIHistoryFilterSpinnerAdapter(Context context, int resource, ArrayList<MOIHistoryFilter> values) {
        super(context, resource);

        this.mContext = context;

        this.mValues = values;
    }

    @Override
    public int getCount() {
        // The count is overridden because the items never enter the parent's list; a null or empty
        // mValues gives zero rows.
        if (mValues != null && !mValues.isEmpty()){
            return mValues.size();
        } else {
            return 0;
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = getCustomItemView(position, convertView, parent);

        if (position == getCount()) {
            ( (TextView) view.findViewById(R.id.moi_action_history_item_spinner_value)).setText("");

            ( (TextView) view.findViewById(R.id.moi_action_history_item_spinner_value)).setHint(mValues.get(getCount()).getName());

            ( (TextView) view.findViewById(R.id.moi_action_history_item_spinner_value)).setHintTextColor(ContextCompat.getColor(mContext, R.color.moi_theme_cards_second_font_color));
        }

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Delegates to getCustomView, so the closed spinner shows the selected filter's name.
        View view = getCustomView(position, convertView, parent);

        if (position == getCount()) {
            ( (TextView) view.findViewById(R.id.moi_action_history_title_spinner_value)).setText("");

            ( (TextView) view.findViewById(R.id.moi_action_history_title_spinner_value)).setHint(mValues.get(getCount()).getName());

            ( (TextView) view.findViewById(R.id.moi_action_history_title_spinner_value)).setHintTextColor(ContextCompat.getColor(mContext, R.color.moi_theme_cards_second_font_color));
        }

        return view;
    }

    /**
     * Inflates a drop-down row, writes the filter name and hides the divider on the final entry
     * only; with three filters, position 2 has no divider while positions 0 and 1 show one.
     */
    public View getCustomItemView(int position, View convertView, ViewGroup parent) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.moi_action_history_spinner_item, parent, false);

        ((TextView) itemView.findViewById(R.id.moi_action_history_item_spinner_value)).setText(mValues.get(position).getName());

        View divider = itemView.findViewById(R.id.moi_action_history_item_divider);

        if (position == (mValues.size() - 1)){
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        return itemView;
    }

    // Builds the title view that shows the selected value at the given position
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // Position must fall within mValues, or get throws IndexOutOfBoundsException.
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.moi_action_history_spinner_title, parent, false);

        ((TextView) itemView.findViewById(R.id.moi_action_history_title_spinner_value)).setText(mValues.get(position).getName());

        return itemView;
    }
}
