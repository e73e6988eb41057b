/*
 * Hosts one product tab. It reads a TabVO from its arguments or saved state, builds the model,
 * view and presenter, and returns the view's root. Product selection is forwarded to a
 * NavigationDelegate. loadArguments must run before init, because the model is built from the tab
 * field.
 */
package com.bellalio.mcms.products.productsTab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellalio.mcms.BaseFragment;
import com.bellalio.mcms.products.NavigationDelegate;
import com.bellalio.mcms.vo.PackageVO;
import com.bellalio.mcms.vo.TabVO;

public class ProductListTabFragment extends BaseFragment
{
	private ProductListTabView mView;
	private ProductListTabModel mModel;
	private TabVO tab;
	private NavigationDelegate<PackageVO> delegate;

	/**
	 * Must be called before any product is selected, because NavigateToProductDetail calls the
	 * delegate directly.
	 */
	public void setDelegate(NavigationDelegate<PackageVO> delegate) {
		this.delegate = delegate;
	}	
	
	public static ProductListTabFragment newInstance(TabVO tab) 
	{		
	    Bundle args = new Bundle();
	    // The "TabVO" key is shared with loadArguments and onSaveInstanceState, so all three must
	    // agree.
	    args.putSerializable("TabVO", tab);	    
	    ProductListTabFragment fragment = new ProductListTabFragment();
	    fragment.setArguments(args);
	    return fragment;
	}
	    
	private void loadArguments(Bundle args) {
	    // If the key is missing, tab keeps its current value, which is null on a new fragment.
	    if (args != null && args.containsKey("TabVO")) {
	    	tab = (TabVO) args.getSerializable("TabVO");
	    }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{			
		// On recreation the saved bundle is read instead, and it holds the same key written by
		// onSaveInstanceState.
		if (savedInstanceState == null) {
		    loadArguments(getArguments());
		} else {
			loadArguments(savedInstanceState);
		}
		
		init();
		return mView.getView();
	}

	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    outState.putSerializable("TabVO", tab);
	    super.onSaveInstanceState(outState);
	}
	
	private void init()
	{
        mModel = new ProductListTabModel(tab, getActivity() );
        mView = new ProductListTabView(this);
        ProductListTabPresenter presenter= new ProductListTabPresenter(this, mModel, mView);
        // bind wires the view and model listeners and fills the list through the presenter's
        // afterBinding.
        presenter.bind();
	}
	
	public void NavigateToProductDetail(PackageVO product)
	{
		delegate.navigateToFragment(product);
	}
	
	
}
