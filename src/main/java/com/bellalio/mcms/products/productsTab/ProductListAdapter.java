/*
 * Renders an array of PackageVO as list rows, inflating a row layout only for new rows and keeping
 * its four TextViews in a holder stored as the row's tag. Each row shows the title and an optional
 * subtitle as HTML, a money value, and colours and an alert chosen by whether the package is
 * enabled. The row count comes from the array given to the constructor rather than from
 * ArrayAdapter's own item storage, so that array alone decides what is shown.
 */
package com.bellalio.mcms.products.productsTab;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bellalio.mcms.R;
import com.bellalio.mcms.util.StringUtils;
import com.bellalio.mcms.vo.PackageVO;

import java.math.BigDecimal;

public class ProductListAdapter extends ArrayAdapter<PackageVO>
{
	Context mContext;
	/**
	 * Backs every row: getCount and getView index it directly, so it must be non-null and each
	 * position must fall inside its length.
	 */
	PackageVO[] packages;          
	private LayoutInflater mInflater;
	private PackageViewHolder holder;                                            

   public ProductListAdapter(final Context context,
        PackageVO[] packages) 
   {
       // The built-in layout passed here is never used for rows, because getView inflates its own
       // layout.
       super(context, android.R.layout.simple_list_item_2);
       mContext = context;
       this.packages = packages;
   	   mInflater = LayoutInflater.from(context);       
   }
   
   @Override
   public int getCount() {
	   return packages.length;
   }
   
   @Override
   public View getView(final int position, final View convertView,
           final ViewGroup parent) 
   {
	// A ViewHolder keeps references to children views to avoid unneccessary calls
    // to findViewById() on each row.

	   View itemLayout = convertView;

	   // The position comes from the ListView and must be below packages.length, which getCount
	   // reports.
	   PackageVO item = packages[position];
                 
    // Only a fresh row inflates the layout and looks up its TextViews. A recycled row already
    // carries its holder as a tag, which is read back below.
    if (convertView == null)
    {
        this.holder = new PackageViewHolder();

        itemLayout = this.mInflater.inflate(R.layout.lst_item_product, parent, false);

        this.holder.title = (TextView) itemLayout.findViewById(R.id.pkg_name);
        this.holder.description = (TextView) itemLayout.findViewById(R.id.pkg_description);
        this.holder.value = (TextView) itemLayout.findViewById(R.id.pkg_value);
        this.holder.alert = (TextView) itemLayout.findViewById(R.id.pkg_alert);

        itemLayout.setTag(this.holder);
    }
    
    
    // Get the ViewHolder back to get fast access to the TextViews.
    this.holder = (PackageViewHolder) itemLayout.getTag();

    this.holder.title.setText(Html.fromHtml(item.getTitle()));	   
    
    // A null or empty subtitle hides the description with GONE so it takes no space. Both branches
    // set visibility because a recycled row may still carry the other state.
    if (item.getSubTitle() != null && !item.getSubTitle().equals(""))
    {
    	holder.description.setVisibility(View.VISIBLE);
    	holder.description.setText(Html.fromHtml(item.getSubTitle()));
    }
    else
    {
        holder.description.setVisibility(View.GONE);
    }
    try 
    {
    	// The value is parsed as a BigDecimal before formatting. A value such as "12.5" goes
    	// through StringUtils.formatToMoney, while a non-numeric one like "abc" throws, and the
    	// catch shows the raw text after the prefix instead.
    	holder.value.setText("R$"+StringUtils.formatToMoney(new BigDecimal(item.getValue())));				
	} 
    catch (Exception e) 
	{ 
		e.printStackTrace();
		holder.value.setText(Html.fromHtml("R$"+item.getValue()));
	} 
	    

    	// se tiver credito def
    	if (item.isEnable()) 
    	{
    	  	holder.alert.setVisibility(View.GONE);
           	holder.title.setTextColor(Color.parseColor("#8B8F94"));
           	holder.description.setTextColor(Color.parseColor("#AFAFAF"));
           	holder.value.setTextColor(Color.parseColor("#63DA2E"));
        } 	
    	else 
        {
    		// A disabled package shows the insufficient-credit alert and greys out all three
    		// texts. Clicks on such rows are ignored later by the model.
    		holder.alert.setVisibility(View.VISIBLE);
    		holder.alert.setText("Saldo de créditos insuficiente");
        	
           	holder.title.setTextColor(Color.parseColor("#bdbdbd"));
           	holder.description.setTextColor(Color.parseColor("#bdbdbd"));
           	holder.value.setTextColor(Color.parseColor("#bdbdbd"));
        }
    
    return itemLayout;
}

   private class PackageViewHolder 
   {
       TextView title;
       TextView description;
       TextView value;
       TextView alert;
   }
}
