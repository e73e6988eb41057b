/*
 * Shows ProductsBean entries as rows with the product name above the msisdn of its first terminal.
 * Items live in ArrayAdapter's own storage and are filled by setData. getView reads them back with
 * getItem and caches the two TextViews in a TerminalItemHolder stored in the row's tag.
 */
package br.com.bellalio.minhaoi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.ProductsBean;

import java.util.List;

public class ServiceTabAdapter extends ArrayAdapter<ProductsBean> {

	private final LayoutInflater inflater;
	
	public ServiceTabAdapter(Context context) {
		// The layout given to super is not used for rows, because getView inflates
		// comp_terminal_list_item itself.
		super(context, android.R.layout.simple_list_item_2);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ProductsBean product = getItem(position);
		
		View itemLayout = convertView;
		if (convertView == null)
		{
			itemLayout = inflater.inflate(R.layout.comp_terminal_list_item, parent, false);
			TerminalItemHolder viewHolder = new TerminalItemHolder();
			viewHolder.text = (TextView)itemLayout.findViewById(R.id.texto_terminal);
            viewHolder.subText = (TextView)itemLayout.findViewById(R.id.sub_texto_terminal);
            itemLayout.setTag(viewHolder);
		}
		
		// Fresh and recycled rows both reach this point with a holder in their tag, since it is
		// set right after inflation.
		TerminalItemHolder viewHolder = (TerminalItemHolder)itemLayout.getTag();
        viewHolder.text.setText(product.getName());
        // Only the first terminal is shown. A product with a null or empty terminal array makes
        // this line throw.
        viewHolder.subText.setText(product.getTerminals()[0].getMsisdn());
		
        return itemLayout;
	}
	
    public void setData(List<ProductsBean> data) {
        // Replaces the whole content: clearing first means that passing null leaves the adapter
        // empty instead of keeping the old items.
        clear();
        if (data != null) {
        	for (ProductsBean item : data) {
                add(item);
            }
        }
    }

    class TerminalItemHolder {
        public TextView text, subText;
    }

}
