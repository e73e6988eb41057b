/*
 * Feeds a list of account types to a spinner, rendering each entry's label in a text row. Rows
 * come from the constructor's list, not from ArrayAdapter's own storage, which is why getCount and
 * getItem are overridden. The closed spinner and its dropdown inflate different layouts but fill
 * them the same way.
 */
package br.com.bellalio.minhaoi.module.automaticdebit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.AccountTypeBean;

import java.util.ArrayList;

public class SpinnerAccountTypeAdapter extends ArrayAdapter<AccountTypeBean> implements SpinnerAdapter {

	public ArrayList<AccountTypeBean> items;
	public View view;
	public Context context;

	public SpinnerAccountTypeAdapter(Context context, int resource, ArrayList<AccountTypeBean> items) {
		// The superclass gets no items, so its internal list stays empty and all row data must
		// come through the overridden methods below.
		super(context, resource);
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// One less than the list size is reported, so the last entry is never offered as a row:
		// with 3 account types, positions 0 and 1 are shown and index 2 is only reachable through
		// items.
		return this.items.size() - 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The field is overwritten on every call and shared with getDropDownView, so it only holds
		// the last view returned by either method.
		this.view = convertView;

		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// When there is no recycled view, a new one is inflated; when there is one, its text
			// is simply replaced.
			this.view = li.inflate(R.layout.moi_theme_comp_spinner_view, null);
		}

		AccountTypeBean item = items.get(position);

		// The layout must contain a TextView with the platform id text1, or the cast and setText
		// below fail.
		TextView txt = ((TextView) view.findViewById(android.R.id.text1));
		txt.setText(item.label);

		return this.view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		this.view = convertView;

		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.view = li.inflate(R.layout.moi_theme_comp_spinner_item_view, null);
		}

		AccountTypeBean item = items.get(position);

		TextView txt = ((TextView) view.findViewById(android.R.id.text1));
		txt.setText(item.label);

		return this.view;
	}

	@Override
	public AccountTypeBean getItem(int position) {
		// Indexes the constructor's list directly, so positions match those used by getView.
		return items.get(position);
	}

}
