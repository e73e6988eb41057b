/*
 * Shows the terms-of-use page. It takes a terms URL argument, builds the model, view and
 * presenter, binds them, and sets the host activity's action bar title. The cast to HomeActivity
 * means this fragment only works inside that activity.
 */
package com.bellalio.mcms.terms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellalio.mcms.BaseFragment;
import com.bellalio.mcms.home.HomeActivity;

public class AppTermsFragment extends BaseFragment {	
	/**
	 * Key shared by newInstance and onCreateView.
	 */
	public static final String EXTRA_TERMS_URL = "EXTRA_TERMS_URL";	
	private AppTermsView mView;
	private AppTermsModel mModel;
	String termsUrl;
	
	public static AppTermsFragment newInstance(String termsUrl) 
	{
	    AppTermsFragment appTermsFragment = new AppTermsFragment();
	    Bundle arguments = new Bundle();
	    arguments.putString(EXTRA_TERMS_URL, termsUrl);
	    appTermsFragment.setArguments(arguments);
		return appTermsFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) 
	{		
		// If the key is absent, termsUrl stays null and the model yields an empty URL, so nothing
		// is loaded.
		if (getArguments().containsKey(EXTRA_TERMS_URL)) { 
			this.termsUrl = getArguments().getString(EXTRA_TERMS_URL);		   
		}
		
        mModel = new AppTermsModel(this.termsUrl);
        mView = new AppTermsView(getActivity());
        AppTermsPresenter appTermsPresenter = new AppTermsPresenter(this, mModel, mView);
        // Binding ends in afterBinding, which loads the page into the view's WebView.
        appTermsPresenter.bind();

        ((HomeActivity)getActivity()).getSupportActionBar().setTitle("Termos de Uso");
        
		return  mView.getView();
	}
}
