/*
 * Builds the product detail screen from a PackageVO passed in the fragment arguments, and performs
 * the navigation the presenter asks for. onCreateView reads the argument, creates the model and
 * view, binds a presenter that joins them to this fragment, sets the action bar title and returns
 * the view's root. goToConfirmation and goTermsWebView each replace the contents of
 * frame_container with a new fragment and push it onto the back stack, so Back returns here.
 */
package com.bellalio.mcms.products.productDetail;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellalio.mcms.BaseFragment;
import com.bellalio.mcms.R;
import com.bellalio.mcms.home.HomeActivity;
import com.bellalio.mcms.products.confirmation.ProductConfirmationFragment;
import com.bellalio.mcms.terms.AppTermsFragment;
import com.bellalio.mcms.vo.PackageVO;
import com.bellalio.mcms.vo.ServiceVO;

public class ProductDetailFragment extends BaseFragment {
	
	private ProductDetailView mView;
	private ProductDetailModel mModel;
	
	/**
	 * Argument key under which the caller must put a serializable PackageVO; onCreateView reads it
	 * and needs it to be present.
	 */
	public static final String PRODUCT_DETAIL_PARAMETER = "kProductDetailIntent";
	public static final String PRODUCT_LIST_TITLE_PARAMETER = "kProductListTitleIntent";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		//get sent parameter
		PackageVO product = (PackageVO) this.getArguments().getSerializable(PRODUCT_DETAIL_PARAMETER);
		
		// Model and view are built first because the presenter takes both, and bind() fills the
		// view from the model's product.
		mModel = new ProductDetailModel(this.getActivity(), product);
		mView = new ProductDetailView(this.getActivity());
		
		ProductDetailPresenter presenter = new ProductDetailPresenter(this, mModel, mView);
		presenter.bind();
		
		// The cast requires the host activity to be a HomeActivity with a support action bar.
		HomeActivity activity = (HomeActivity) this.getActivity();
		activity.getSupportActionBar().setTitle(product.getTitle());
		
		return mView.getView();
	}
	
	public void goToConfirmation(ServiceVO product){
		ProductConfirmationFragment confirm = new ProductConfirmationFragment();
				
		Bundle b = new Bundle();
		// The confirmation fragment gets the ServiceVO parsed from the purchase response under
		// this literal key.
		b.putSerializable("kProductConfirmationIntent", product);
		confirm.setArguments(b);
		
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		
		fragmentTransaction.replace(R.id.frame_container, confirm);
		fragmentTransaction.addToBackStack(confirm.getFragmentIdentifier());
		// commitAllowingStateLoss lets the transaction run even if the activity has already saved
		// its state, which can happen when the purchase response arrives late; such a transaction
		// can be lost on restore.
		fragmentTransaction.commitAllowingStateLoss();
		
	}
	
	public void goTermsWebView(String url) {		
		
		AppTermsFragment terms = AppTermsFragment.newInstance(url);		
		
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		
		fragmentTransaction.replace(R.id.frame_container, terms);
		fragmentTransaction.addToBackStack(terms.getFragmentIdentifier());
		// Plain commit throws IllegalStateException after state is saved; here it runs from a
		// click on the terms link, while the screen is active.
		fragmentTransaction.commit();
	}

}
