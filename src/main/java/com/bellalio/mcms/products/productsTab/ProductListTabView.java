/*
 * Wraps the tab layout. It finds the product ListView and the description TextView, turns row
 * clicks into PRODUCT_LIST_ITEM_CLICKED events that carry the row position, and receives the
 * package array and the description from the presenter. Navigation requests are passed on to the
 * owning fragment.
 */
package com.bellalio.mcms.products.productsTab;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalio.mcms.BaseAbstractView;
import com.bellalio.mcms.R;
import com.bellalio.mcms.vo.PackageVO;

public class ProductListTabView extends BaseAbstractView {
	
	public enum ListenerTypes {
    	PRODUCT_LIST_ITEM_CLICKED
	}
	
	ListView productList;
	TextView productTabDescription;
	ProductListTabFragment mFragment;
	
	public ProductListTabView(ProductListTabFragment fragment) {
		// Uses the fragment's activity as context, so the fragment must already be attached, as it
		// is inside onCreateView.
		super(fragment.getActivity());
		mFragment = fragment;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.frag_product_list_tab;
	}

	@Override
	protected void loadViews(View parentView) 
	{
		productList = (ListView) parentView.findViewById(R.id.lst_products);
		productTabDescription = (TextView) parentView.findViewById(R.id.txt_description);
		
		// Only the position is sent. The presenter resolves it to a package through the model.
		productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				fireListenerWithValue(ListenerTypes.PRODUCT_LIST_ITEM_CLICKED, position);
				
			}
		});

	}

	@Override
	protected void setViewListeners() 
	{
	
	}
	
	public void configProductList(PackageVO[] packages)
	{
		// Each call creates a new adapter, replacing whatever the list showed before.
		ProductListAdapter adapter = new ProductListAdapter(mContext, packages);
		productList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	public void setTabDescription(String description)
	{
		// The description must be non-null. An empty string hides the TextView entirely.
		productTabDescription.setText(Html.fromHtml(description));
		
		if (description.equals(""))
			productTabDescription.setVisibility(View.GONE);
		else
			productTabDescription.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Called by the presenter when the model accepts a selection.
	 */
	public void GoToProductDetail(PackageVO product)
	{
		mFragment.NavigateToProductDetail(product);
	}
	
	
}
