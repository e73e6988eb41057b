/*
 * Shows BankBean names in a spinner, using the platform's simple spinner item layout for both the
 * selected view and the drop-down rows. The banks are kept in the adapter's own list rather than
 * in ArrayAdapter's storage, so getCount and getItem are overridden to read that list. Both view
 * methods put the bean's name into text1.
 */
package br.com.bellalio.minhaoi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import br.com.bellalio.minhaoi.model.BankBean;

import java.util.ArrayList;

public class SpinnerBankAdapter extends ArrayAdapter<BankBean> implements SpinnerAdapter {

	private ArrayList<BankBean> items;
	private View v;
	
	private Context context;
	
	public SpinnerBankAdapter(Context context, int textViewResourceId, ArrayList<BankBean> objects) {
		// Nothing is passed to super, so items must be non-null: the count, the lookups and both
		// views all read it.
		super(context, textViewResourceId);
		this.items = objects;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// Reports one fewer than the list size. With five banks, positions 0 to 3 are shown and
		// the last bank is never listed; an empty list gives -1.
		return items.size()-1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A recycled view is reused when one is given, otherwise a new row is inflated with no
		// parent. The shared field v ends up holding the latest row.
		v = convertView;
		if (v == null) {
			    LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(android.R.layout.simple_spinner_item, null);
        }

		BankBean c = items.get(position);
	
		TextView text = (TextView) v.findViewById(android.R.id.text1);
		
		// A null bank leaves the row's previous text in place.
		if (c != null) {                    
			text.setText(c.name);
        }
				
		return v;
	}
	
	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		v = convertView;
		if (v == null) {
			    LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(android.R.layout.simple_spinner_item, null);
        }

		// Drop-down rows alone get 10 pixels of padding on each side.
		v.setPadding(10, 10, 10, 10);
		
		BankBean c = items.get(position);
	
		
		if (c != null) {
			TextView text = (TextView) v.findViewById(android.R.id.text1);
			text.setText(c.name);
        }
				
		return v;		
	}
	
	@Override
	public BankBean getItem(int i) {
		return items.get(i);
	}
}
