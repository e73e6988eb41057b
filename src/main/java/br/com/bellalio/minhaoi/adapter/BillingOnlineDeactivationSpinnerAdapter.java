/*
 * Shows OnlineBillingCancellationReason entries in a spinner, using the platform's simple spinner
 * item layout for both the closed view and the drop-down rows. The reasons are kept in the
 * adapter's own list instead of being handed to ArrayAdapter, so getCount and getItem are
 * overridden to read that list. Both view methods fill text1 with getText().
 */
package br.com.bellalio.minhaoi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import br.com.bellalio.minhaoi.model.OnlineBillingCancellationReason;

import java.util.ArrayList;

public class BillingOnlineDeactivationSpinnerAdapter extends ArrayAdapter<OnlineBillingCancellationReason> implements SpinnerAdapter {

    private ArrayList<OnlineBillingCancellationReason> items;
    private View v;

    private Context context;

    public BillingOnlineDeactivationSpinnerAdapter(Context context, int textViewResourceId,
                                                   ArrayList<OnlineBillingCancellationReason> objects) {
        // The superclass gets no objects, so its own storage stays empty. Every count and lookup
        // goes through items, which therefore must not be null.
        super(context, textViewResourceId);
        this.items = objects;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reports one fewer than the list size, so the last reason is never offered. With four
        // reasons, only positions 0 to 2 appear, and an empty list gives -1.
        return items.size() - 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view is reused when one is given; otherwise a new row is inflated with no
        // parent. The field v is overwritten on every call and only ever holds the latest row.
        v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(android.R.layout.simple_spinner_item, null);
        }

        OnlineBillingCancellationReason c = items.get(position);

        TextView text = (TextView) v.findViewById(android.R.id.text1);

        // A null reason leaves whatever text the recycled row already showed.
        if (c != null) {
            text.setText(c.getText());
        }

        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(android.R.layout.simple_spinner_item, null);
        }

        // Drop-down rows get 10 pixels of padding on each side, which the closed view does not
        // get.
        v.setPadding(10, 10, 10, 10);

        OnlineBillingCancellationReason c = items.get(position);

        if (c != null) {
            TextView text = (TextView) v.findViewById(android.R.id.text1);
            text.setText(c.getText());
        }

        return v;
    }

    @Override
    public OnlineBillingCancellationReason getItem(int i) {
        return items.get(i);
    }
}
