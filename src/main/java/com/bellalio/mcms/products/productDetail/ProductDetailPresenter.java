/*
 * Mediates between the detail model, view and fragment. View events go to the model: buy clicks
 * call attemptToBuy with the checkbox state, and terms-link clicks open the terms page. Model
 * events drive the screen. BUY_PRODUCT_ACCEPT shows progress and starts buyProduct; success hides
 * it and opens confirmation with the returned ServiceVO; service and connection errors hide it and
 * show a dialog; not-accepted shows the terms dialog. afterBinding copies the model's strings into
 * the view.
 */
package com.bellalio.mcms.products.productDetail;

import android.text.TextUtils;

import br.com.bellalio.senor.mvp.IChangeListener;
import br.com.bellalio.senor.mvp.IListener;

import com.bellalio.mcms.BaseAbstractModel;
import com.bellalio.mcms.BaseAbstractPresenter;
import com.bellalio.mcms.BaseAbstractView;
import com.bellalio.mcms.vo.ServiceVO;

public class ProductDetailPresenter extends BaseAbstractPresenter{
	
	ProductDetailModel mProductDetailModel;
	ProductDetailView mProductDetailView;
	ProductDetailFragment fragment;
	
	public ProductDetailPresenter(ProductDetailFragment fragment, ProductDetailModel model, ProductDetailView view) {
		// The base presenter receives all three; the typed model and view fields are set in the
		// bind methods from their arguments, not here.
		super(fragment, model, view);
		// Kept so the listeners can ask the fragment to navigate.
		this.fragment = fragment;
	}

	@Override
	protected void bindModelListeners(BaseAbstractModel model, BaseAbstractView view) {
		super.bindModelListeners(model, view);
		
		//those listeners will deal with internal firings of the model
		
		mProductDetailModel = (ProductDetailModel) model;
		mProductDetailView = (ProductDetailView) view;
		
		model.addListener(new IChangeListener<ServiceVO>(){

			@Override
			public void handle(ServiceVO product) {
				view.hideProgress();
				// Receives the ServiceVO that the model parsed from the purchase response.
				fragment.goToConfirmation(product);
			}
			
		}, ProductDetailModel.ListenerTypes.BUY_PRODUCT_REQUEST_SUCESS);
		
		model.addListener(new IListener(){

			@Override
			public void handle() {
				
				// Progress is shown before the request, so every outcome listener must hide it
				// again; the not-accepted path never shows it.
				view.displayProgress();
				
				mProductDetailModel.buyProduct();
			}			
			
		}, ProductDetailModel.ListenerTypes.BUY_PRODUCT_ACCEPT);
		
		model.addListener(new IListener(){

			@Override
			public void handle() {				
				view.displayErrorMessage("Atenção", mProductDetailModel.getErrorMessageForTerms(), null, false);
			}			
			
		}, ProductDetailModel.ListenerTypes.BUY_PRODUCT_NOT_ACCEPT);
		
		model.addListener(new IListener(){

			@Override
			public void handle() {
				view.hideProgress();
				view.displayErrorMessage("Atenção", mProductDetailModel.getErrorMessageForService(), null, false);
			}
			
		}, ProductDetailModel.ListenerTypes.BUY_PRODUCT_SERVICE_ERROR);
		
		model.addListener(new IListener(){

			@Override
			public void handle() {
				view.hideProgress();
				// No request was sent on this path; hideProgress undoes the progress shown by the
				// accept handler, if any.
				view.displayErrorMessage("ERRO", mProductDetailModel.getErrorMessageForNoConnection(), null, false);
				
			}
			
		}, ProductDetailModel.ListenerTypes.NO_CONNECTION_ERROR);
	}

	@Override
	protected void bindViewListeners(BaseAbstractModel model, BaseAbstractView view) {
		// Each bind method re-casts its arguments, so the fields are set whichever method runs
		// first.
		mProductDetailModel = (ProductDetailModel) model;
		mProductDetailView = (ProductDetailView) view;
		
		view.addListener(new IChangeListener<Boolean>(){

			@Override
			public void handle(Boolean selected) {					
					
				mProductDetailModel.attemptToBuy(selected);
			}
			
		}, ProductDetailView.ListenerTypes.BUY_PRODUCT_BUTTON_CLICKED);
		
		view.addListener(new IListener(){

			@Override
			public void handle() {
				// The terms page opens only when the product has a non-empty terms URL; otherwise
				// the click does nothing.
				if (mProductDetailModel != null && !TextUtils.isEmpty(mProductDetailModel.getTermsURL())){
					fragment.goTermsWebView(mProductDetailModel.getTermsURL());
				}
			}
			
		}, ProductDetailView.ListenerTypes.TERMS_LINK_CLICKED);
	}
	
	@Override
	protected void afterBinding(BaseAbstractModel model, BaseAbstractView view) {
		super.afterBinding(model, view);
		
		mProductDetailModel = (ProductDetailModel) model;
		mProductDetailView = (ProductDetailView) view;
		
		//here is the code to set data on the view
		
		mProductDetailView.setPhoneText(mProductDetailModel.getMsisdn());
		mProductDetailView.setProductDescription(mProductDetailModel.getProductDescription());
		mProductDetailView.setProductValue(mProductDetailModel.getProductValue());
		// The fields cross over on purpose: the agreement label shows the product alert, while the
		// terms label gets the sentence holding termsText, which setTermsText needs in order to
		// place the clickable span.
		mProductDetailView.setProductTextAgreement(mProductDetailModel.getTextAlert());
		mProductDetailView.setTermsText(mProductDetailModel.getProductTextAgreement());
		mProductDetailView.setButtonText(mProductDetailModel.getButtonText());

	}


}
