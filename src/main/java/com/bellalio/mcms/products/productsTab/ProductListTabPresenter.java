/*
 * Connects the product tab's view and model. A row click in the view yields a position, which is
 * looked up in the model and passed to selectProduct. The model's PRODUCT_ITEM_CLICKED event then
 * goes back to the view, which asks the fragment to navigate. After binding, it fills the list and
 * the description. Each hook casts the base-typed arguments into the typed fields itself, so it
 * does not rely on another hook running first.
 */
package com.bellalio.mcms.products.productsTab;

import br.com.bellalio.senor.mvp.IChangeListener;

import com.bellalio.mcms.BaseAbstractModel;
import com.bellalio.mcms.BaseAbstractPresenter;
import com.bellalio.mcms.BaseAbstractView;
import com.bellalio.mcms.vo.PackageVO;

public class ProductListTabPresenter extends BaseAbstractPresenter {
	
    ProductListTabView mProductListTabView;
    ProductListTabModel mProductListTabModel;
    
	public ProductListTabPresenter(ProductListTabFragment productListTabFragment,
			ProductListTabModel model, ProductListTabView view) {
		super(productListTabFragment, model, view);	
	}
	
	@Override
	protected void bindModelListeners(BaseAbstractModel model, BaseAbstractView view) {
		super.bindModelListeners(model, view);
		
		mProductListTabModel = (ProductListTabModel) model;
		mProductListTabView = (ProductListTabView) view;
	
		
		// Receives only enabled products, because selectProduct filters out the rest.
		model.addListener(new IChangeListener<PackageVO>() {		
		
			@Override
			public void handle(PackageVO product) {
				mProductListTabView.GoToProductDetail(product);				
			}
		}, ProductListTabModel.ListenerTypes.PRODUCT_ITEM_CLICKED);
	}

	@Override
	protected void bindViewListeners(BaseAbstractModel model, BaseAbstractView view) {

		mProductListTabModel = (ProductListTabModel) model;
		mProductListTabView = (ProductListTabView) view;

		// The Integer is the ListView row position. getPackage throws if it falls outside the
		// package array.
		view.addListener(new IChangeListener<Integer>() {

			@Override
			public void handle(Integer position) {
				PackageVO product = mProductListTabModel.getPackage(position);
				mProductListTabModel.selectProduct(product);
			}
		}, ProductListTabView.ListenerTypes.PRODUCT_LIST_ITEM_CLICKED);

	}

	@Override
	protected void afterBinding(BaseAbstractModel model, BaseAbstractView view) {
		super.afterBinding(model, view);
		
		mProductListTabModel = (ProductListTabModel) model;
		mProductListTabView = (ProductListTabView) view;
		
		// Gives the list the same array that getPackage indexes, so click positions line up with
		// packages.
		mProductListTabView.configProductList(mProductListTabModel.getPackageList());
		mProductListTabView.setTabDescription(mProductListTabModel.getTabDescription() );
	}
	
}
