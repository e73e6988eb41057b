/*
 * Loads the terms page once after binding. No events flow in either direction, so both listener
 * hooks are empty.
 */
package com.bellalio.mcms.terms;

import android.text.TextUtils;

import com.bellalio.mcms.BaseAbstractModel;
import com.bellalio.mcms.BaseAbstractPresenter;
import com.bellalio.mcms.BaseAbstractView;

public class AppTermsPresenter extends BaseAbstractPresenter {
	AppTermsView mAppTermsView;
	AppTermsModel mAppTermsModel;
	
	public AppTermsPresenter(AppTermsFragment fragment, AppTermsModel model, AppTermsView view) {
		super(fragment, model, view);
	}

	/**
	 * There are no model or view events to subscribe to.
	 */
	@Override
	protected void bindModelListeners(BaseAbstractModel model, BaseAbstractView view) {}

	@Override
	protected void bindViewListeners(BaseAbstractModel model, BaseAbstractView view) {}
	
	@Override
	protected void afterBinding(BaseAbstractModel model, BaseAbstractView view) {
		super.afterBinding(model, view);
		mAppTermsModel = (AppTermsModel) model;
		mAppTermsView = (AppTermsView) view;
		
		// Carrega os termos no WebView
		if (mAppTermsModel != null && !TextUtils.isEmpty(mAppTermsModel.getTermsUrl()))
		{
			mAppTermsView.openTerms(mAppTermsModel.getTermsUrl());
		}
	}
}
