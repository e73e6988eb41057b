/*
 * Feeds a list of banks to a spinner and shows each bank's name in a text row. Rows come from the
 * list given to the constructor, not from ArrayAdapter's own storage. The collapsed spinner and
 * the dropdown use different layouts but fill them the same way.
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
import br.com.bellalio.minhaoi.model.BankBean;

import java.util.ArrayList;

public class SpinnerBankAdapter extends ArrayAdapter<BankBean> implements SpinnerAdapter {

	public ArrayList<BankBean> items;
	public View view;
	public Context context;

	public SpinnerBankAdapter(Context context, int resource, ArrayList<BankBean> items) {
		// The superclass receives no items; getCount and getItem read the items field instead.
		super(context, resource);
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Reports one fewer than the list size, hiding the last bank: a list of 10 banks shows
		// positions 0 to 9 minus the last, that is 0 to 8.
		return this.items.size() - 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Shared with getDropDownView, so this field only ever refers to the most recent view
		// handed out.
		this.view = convertView;

		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.view = li.inflate(R.layout.moi_theme_comp_spinner_view, null);

		}

		BankBean item = items.get(position);

		TextView txt = ((TextView) view.findViewById(android.R.id.text1));
		// Shows the bank's name field; other fields of the bean are not displayed.
		txt.setText(item.name);

		return this.view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		this.view = convertView;

		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.view = li.inflate(R.layout.moi_theme_comp_spinner_item_view, null);
		}

		BankBean item = items.get(position);

		TextView txt = ((TextView) view.findViewById(android.R.id.text1));
		txt.setText(item.name);

		return this.view;
	}

	@Override
	public BankBean getItem(int position) {
		// Uses the same list and indexes as the rows, so a spinner position maps directly to a
		// bank here.
		return this.items.get(position);
	}

}
