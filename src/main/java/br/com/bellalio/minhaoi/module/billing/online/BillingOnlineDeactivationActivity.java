/*
 * Shows one online-billing product's name and MSISDN with a spinner of cancellation reasons, and
 * sends a deactivation request for the chosen reason. startInstance packs the product aggregation,
 * the current product and a last-target string into the intent. onCreate reads them back in
 * loadExtras before init fills the views, so init needs both objects. A hint entry is appended as
 * the spinner's last item and selected at start, and the button is enabled on selection only for a
 * real reason. The request runs through AppHttpFacade. Its listener hands back the task so onPause
 * and a dialog cancel can stop it. On success it marks the product inactive, closes this screen
 * and opens the result screen.
 */
package br.com.bellalio.minhaoi.module.billing.online;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.adapter.BillingOnlineDeactivationSpinnerAdapter;
import br.com.bellalio.minhaoi.errorhandler.DefaultStatusListenerHandler;
import br.com.bellalio.minhaoi.http.AppHttpFacade;
import br.com.bellalio.minhaoi.model.OnlineBillingCancellationReason;
import br.com.bellalio.minhaoi.model.OnlineBillingDeactivationRequest;
import br.com.bellalio.minhaoi.model.OnlineBillingProduct;
import br.com.bellalio.minhaoi.model.OnlineBillingProductsAggregation;
import br.com.bellalio.minhaoi.model.OnlineBillingResponse;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.GsonUtils;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import org.apache.http.client.methods.HttpRequestBase;

public class BillingOnlineDeactivationActivity extends MOIBaseActivity {

	/**
	 * Bundle keys shared by startInstance and loadExtras; a write and its read must use the same
	 * key.
	 */
	private static String ONLINE_BILLING_PRODUCTS = "ONLINE_BILLING_PRODUCTS";
	private static String CURRENT_PRODUCT = "CURRENT_PRODUCT";
	private static String LAST_TARGET = "LAST_TARGET";


	
	/**
	 * Its cancellation-reason list backs the spinner after init appends the hint, and
	 * activateBtnEnabled and activationBtnClicked index into it.
	 */
	OnlineBillingProductsAggregation mOnlineBillingProductsAggregation;
	OnlineBillingProduct mCurrentProduct;
	String mLastTarget;


	@BindView(R.id.billing_online_deact_product_name) TextView mProductNameTextView;
	@BindView(R.id.billing_online_deact_product_msisdn) TextView mProductMsisdnTextView;
	@BindView(R.id.billing_online_deact_spinner) Spinner mDeactReasonsSpinner;
	@BindView(R.id.billing_online_deact_activate_btn) Button mActivateBtn;

	BillingOnlineDeactivationSpinnerAdapter mAdapter;
	
	ProgressDialog mProgressDialog;
	
	/**
	 * Filled by LoadDataStatusListener.setTask and cancelled in onPause or when the loading dialog
	 * is cancelled.
	 */
	private AsyncTask<HttpRequestBase, Void, HttpData> mLoadDataTask;
	private LoadDataStatusListener mLoadDataStatusListener;
	
	
	
	public static void startInstance(Context ctx,
			OnlineBillingProductsAggregation onlineBillingProductsAggregation,
			OnlineBillingProduct currentProduct,
			String lastTarget) {
		
		//create intent
		Intent intent = new Intent(ctx, BillingOnlineDeactivationActivity.class);
		
		//pass some data to new screen
		Bundle bundle = new Bundle();
		bundle.putSerializable(ONLINE_BILLING_PRODUCTS, onlineBillingProductsAggregation);
		bundle.putSerializable(CURRENT_PRODUCT, currentProduct);
		bundle.putString(LAST_TARGET, lastTarget);
		
		intent.putExtras(bundle);
		ctx.startActivity(intent);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// onResume runs after onCreate, so loadExtras has already set mCurrentProduct, whose name
		// is formatted into the screen-view name.
		AnalyticsWrapper.screenView(this, String.format(getString(R.string.analytics_moi_online_deactivate), mCurrentProduct.getName()));		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_billing_online_deactivate);
		this.handleButterknife();
		setupToolbar(getString(R.string.screen_online_billing_deactivate_name));

		
		//extras
		loadExtras();

		//init views
		init();

	}

	private void loadExtras() {
		
		Intent i = getIntent();
		
		if (i != null) {
			Bundle extras = i.getExtras();

			if (extras != null) {
				// startInstance always supplies both objects, and init and onResume dereference
				// them.
				mOnlineBillingProductsAggregation = (OnlineBillingProductsAggregation)extras.getSerializable(ONLINE_BILLING_PRODUCTS);;
				mCurrentProduct = (OnlineBillingProduct)extras.getSerializable(CURRENT_PRODUCT);
				// A missing LAST_TARGET extra yields an empty string rather than null.
				mLastTarget = extras.getString(LAST_TARGET, "");
			}
		}
		
	}





	public void init() {
		
		//set current product
		mProductNameTextView.setText(mCurrentProduct.getName());
		mProductMsisdnTextView.setText(mCurrentProduct.getMsisdn());
		
		// activateBtnEnabled treats the last index of getCancellationReasons() as the hint, which
		// holds when the getter returns this same list.
		final ArrayList<OnlineBillingCancellationReason> cancellationReasons = mOnlineBillingProductsAggregation.getCancellationReasons();

		//add last item as hint
		OnlineBillingCancellationReason hint = new OnlineBillingCancellationReason();
		hint.setReasonId("hint");
		hint.setText(getString(R.string.screen_online_billing_deactivate_spinner_hint));		
		// With three reasons from the server, the hint lands at index 3 and the list size becomes
		// 4.
		cancellationReasons.add(hint);
		
		
		mAdapter = new BillingOnlineDeactivationSpinnerAdapter(mContext, android.R.layout.simple_spinner_item, cancellationReasons);
		mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mDeactReasonsSpinner.setAdapter(mAdapter);

		
		mDeactReasonsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				
    			AnalyticsWrapper.event(mContext, 
    					String.format(getString(R.string.analytics_moi_online_deactivate), mCurrentProduct.getName()),
    					String.format(getString(R.string.analytics_moi_online_deactivate), mCurrentProduct.getName()),
    					String.format(getString(R.string.analytics_events_online_account_deactivate_spinner), AnalyticsWrapper.normalize(cancellationReasons.get(position).getText())), 
    					getString(R.string.analytics_event_label_click));

    			
    			
    			// With four items, selecting index 3 (the hint) disables the button, and indexes 0
    			// to 2 enable it.
    			mActivateBtn.setEnabled(activateBtnEnabled());
				

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});	

		//hint
		mDeactReasonsSpinner.setSelection(cancellationReasons.size() - 1);

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		// Home closes the screen; false is returned for every item, handled or not.
		return false;
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Stops a pending deactivation request when the screen leaves the foreground.
		if (mLoadDataTask != null && !mLoadDataTask.isCancelled()) {
			mLoadDataTask.cancel(true);
		}
	}
	
	
	
	
	/**
	 * The dialog is shown before the request starts, and the listener's callbacks dismiss it.
	 */
	private void requestDeactivation(OnlineBillingDeactivationRequest onlineBillingDeactivationRequest) {

		showLoading();

		// A new listener is built per request and kept in a field.
		mLoadDataStatusListener = new LoadDataStatusListener(this);
		new AppHttpFacade(mLoadDataStatusListener, getApplicationContext()).deactivateOnlineBilling(onlineBillingDeactivationRequest);    	
	}
	
	
	/**
	 * As an inner class it updates the activity's fields and dialog directly from the HTTP
	 * callbacks.
	 */
	private class LoadDataStatusListener extends DefaultStatusListenerHandler implements SimpleHttpResponseStatusListener {

		public LoadDataStatusListener(Activity activity) {
			super(activity);
		}


		@Override
		public void onSuccess(Object result) {
			
			hideLoading();
			
			HttpData httpData = getHttpData(result);
			// The response is parsed before finish so it can be passed to the result screen.
			OnlineBillingResponse onlineBillingDeactivationResponse = GsonUtils.fromJson(httpData.data, OnlineBillingResponse.class);  
			
			//update product status and go back
			mCurrentProduct.setStatus(OnlineBillingProduct.OnlineBillingProductStatusEnum.INACTIVE);
			// finish only schedules closing, so the result screen is still launched afterwards,
			// leaving it in place of this one.
			finish();
			
			//redirect to success screen
			BillingOnlineResultActivity.startInstance(mContext, 
					mCurrentProduct, 
					onlineBillingDeactivationResponse, 
					BillingOnlineResultActivity.ResultType.DEACTIVATION_SUCCESS);
			
		}

		@Override
		public void onGenericError(Object result) {
			hideLoading();
			// The shared base handler decides how the error is reported. This screen only closes
			// its dialog first.
			super.handleOnGenericError(this, result);
			
		}

		@Override
		public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> arg0) {
			// Keeps the running task so onPause or a dialog cancel can stop it.
			mLoadDataTask = arg0; 
			
		}
	}

	private void showLoading() {
    	// The dialog is indeterminate and cancelable. Cancelling it, for example with back,
    	// cancels the pending request, and the user stays on this screen.
    	mProgressDialog = ProgressDialog.show(this, "", "Aguarde...", true, true, new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {
				
				if (mLoadDataTask != null && !mLoadDataTask.isCancelled()) {
					mLoadDataTask.cancel(true);
				}
			}
		});		

	}
	
	private void hideLoading() {
		// hideLoading does nothing if showLoading was never called or the dialog is already
		// closed.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}		
	}

	@OnClick(R.id.billing_online_deact_activate_btn)
	public void activationBtnClicked() {

		
		AnalyticsWrapper.event(mContext, 
				String.format(getString(R.string.analytics_moi_online_deactivate), mCurrentProduct.getName()),
				String.format(getString(R.string.analytics_moi_online_deactivate), mCurrentProduct.getName()),
				getString(R.string.analytics_events_online_account_deactivate_success_btn),
				getString(R.string.analytics_event_label_click));


		
		// The request combines the current product's identifiers and contacts with the reason at
		// the spinner's selected position.
		OnlineBillingDeactivationRequest onlineBillingDeactivationRequest = new OnlineBillingDeactivationRequest();
		
		onlineBillingDeactivationRequest.setBillingId(mCurrentProduct.getBillingId());
		// The spinner position indexes the same reason list: selecting position 1 sends the reason
		// id stored at index 1.
		onlineBillingDeactivationRequest.setReasonId(mOnlineBillingProductsAggregation.getCancellationReasons().get(mDeactReasonsSpinner.getSelectedItemPosition()).getReasonId());
		onlineBillingDeactivationRequest.setProductType(mCurrentProduct.getProductType());
		onlineBillingDeactivationRequest.setCrm(mCurrentProduct.getCrm());
		onlineBillingDeactivationRequest.setMainTerminal(mCurrentProduct.getMainTerminal());
		onlineBillingDeactivationRequest.setEmail(mCurrentProduct.getEmail());
		onlineBillingDeactivationRequest.setContactPhone(mCurrentProduct.getContactPhone());
		
		//send request to deactivate product
		requestDeactivation(onlineBillingDeactivationRequest);
		
	}
	
	
	private boolean activateBtnEnabled() {

		// With a list of size 4 this returns false only at position 3, the hint.
		return mDeactReasonsSpinner.getSelectedItemPosition() != mOnlineBillingProductsAggregation.getCancellationReasons().size() - 1; 

	}

}
