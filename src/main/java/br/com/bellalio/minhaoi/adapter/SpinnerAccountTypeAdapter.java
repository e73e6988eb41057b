/*
 * Shows AccountTypeBean labels in a spinner, using the platform's simple spinner item layout for
 * both the selected view and the drop-down rows. The beans are kept in the adapter's own list and
 * not in ArrayAdapter's storage, so getCount and getItem are overridden to read that list. Both
 * view methods put the bean's label into text1.
 */
package br.com.bellalio.minhaoi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import br.com.bellalio.minhaoi.model.AccountTypeBean;

import java.util.ArrayList;

public class SpinnerAccountTypeAdapter extends ArrayAdapter<AccountTypeBean> implements SpinnerAdapter {

	private ArrayList<AccountTypeBean> items;
	private View v;
	
	private Context context;
	
	public SpinnerAccountTypeAdapter(Context context, int textViewResourceId, ArrayList<AccountTypeBean> objects) {
		// Super receives no objects, so items must be non-null because every count and lookup uses
		// it.
		super(context, textViewResourceId);
		this.items = objects;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// Reports one fewer than the list size. With three account types, only positions 0 and 1
		// appear and the last type can never be chosen; an empty list gives -1.
		return items.size()-1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The field v is shared by both view methods and overwritten on each call, so it only
		// holds the latest row. A new row is inflated only when nothing is recycled.
		v = convertView;
		if (v == null) {
			    LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(android.R.layout.simple_spinner_item, null);
        }

		AccountTypeBean c = items.get(position);
	
		TextView text = (TextView) v.findViewById(android.R.id.text1);
		
		// A null entry leaves the text the recycled row had before.
		if (c != null) {                    
			text.setText(c.label);                            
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

		// Only drop-down rows get 10 pixels of padding on each side.
		v.setPadding(10, 10, 10, 10);
		
		AccountTypeBean c = items.get(position);
	
		
		if (c != null) {
			TextView text = (TextView) v.findViewById(android.R.id.text1);
			text.setText(c.label);                        
        }
				
		return v;		
	}
	
	@Override
	public AccountTypeBean getItem(int i) {
		return items.get(i);
	}
}
