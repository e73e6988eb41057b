/*
 * Spinner adapter over a list of raw line numbers, each formatted through Msisdn.parse for
 * display. The closed spinner draws the title layout through getCustomView. The drop-down draws
 * the item layout through getCustomItemView, which also hides the divider on the last row. A new
 * view is inflated on every call instead of reusing one.
 */
package br.com.bellalio.minhaoi.module.sva.contents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIQuickAccessProduct;
import br.com.bellalio.minhaoi.model.Msisdn;

import java.util.LinkedList;

/**
 * Declared over MOIQuickAccessProduct but backed by the String list mValues; getCount reads
 * mValues rather than the superclass's list, which stays empty because the super constructor gets
 * no objects.
 */
public class MOIPlanContentsSpinnerAdapter extends ArrayAdapter<MOIQuickAccessProduct> {
    public Context mContext;
    /**
     * Holds the caller's list by reference, here the fragment's mPlanNumbers.
     */
    public LinkedList<String> mValues;

    /**
     * resource only goes to the superclass; the layouts actually drawn are fixed in getCustomView
     * and getCustomItemView.
     */
    public MOIPlanContentsSpinnerAdapter(Context context, final int resource, LinkedList<String> msisdns) {
        super(context, resource);

        this.mContext = context;
        this.mValues = msisdns;
    }


    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        return mValues == null || mValues.isEmpty() ? 0 : mValues.size();
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        View v = getCustomItemView(position, convertView, parent);
        if (position == getCount()) {
            ((TextView) v.findViewById(R.id.moi_action_history_item_spinner_value)).setText("");
            ((TextView) v.findViewById(R.id.moi_action_history_item_spinner_value)).setHint(mValues.get(getCount()));
            ((TextView) v.findViewById(R.id.moi_action_history_item_spinner_value)).setHintTextColor(ContextCompat.getColor(mContext, R.color.mop_color_accent));
        }
        return v;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View v = getCustomView(position, convertView, parent);
        if (position == getCount()) {
            ((TextView) v.findViewById(R.id.moi_action_history_title_spinner_value)).setText("");
            ((TextView) v.findViewById(R.id.moi_action_history_title_spinner_value)).setHint(mValues.get(getCount()));
            ((TextView) v.findViewById(R.id.moi_action_history_title_spinner_value)).setHintTextColor(ContextCompat.getColor(mContext, R.color.mop_color_accent));
        }
        return v;
    }

    /**
     * convertView is ignored, so every drop-down row is inflated again.
     */
    public View getCustomItemView(final int position, final View convertView, final ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moi_action_history_spinner_item, parent, false);
        String msisdn = Msisdn.parse(mValues.get(position)).getFormatted();
        TextView textViewName = view.findViewById(R.id.moi_action_history_item_spinner_value);
        textViewName.setText(msisdn);

        // No divider after the last item
        View dividerView = view.findViewById(R.id.moi_action_history_item_divider);
        // Example: with three lines, rows 0 and 1 show the divider and row 2 hides it.
        if (position == mValues.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Draws the closed spinner's selected line with the title layout; convertView is ignored here
     * too.
     */
    public View getCustomView(final int position, final View convertView, final ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moi_action_history_spinner_title, parent, false);
        String msisdn = Msisdn.parse(mValues.get(position)).getFormatted();

        TextView textViewName = view.findViewById(R.id.moi_action_history_title_spinner_value);
        textViewName.setText(msisdn);
        return view;
    }
}
