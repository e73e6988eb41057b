/*
 * Loads the user's online-billing products from the server and shows them in a list, switching
 * among loading, retry-on-error, list and empty states. A request starts in onCreate, in every
 * onResume and on each retry tap. Its listener stores the running task and, on success, replaces
 * mOnlineBillingProductsAggregation and rebuilds the adapter. Tapping a row opens the details
 * screen with the whole aggregation and the tapped product, and onPause cancels any pending
 * request.
 */
package br.com.bellalio.minhaoi.module.billing.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.adapter.OnlineBillingProductsListAdapter;
import br.com.bellalio.minhaoi.errorhandler.DefaultStatusListenerHandler;
import br.com.bellalio.minhaoi.http.AppHttpFacade;
import br.com.bellalio.minhaoi.model.OnlineBillingProduct;
import br.com.bellalio.minhaoi.model.OnlineBillingProductsAggregation;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.util.GsonUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import org.apache.http.client.methods.HttpRequestBase;

public class BillingOnlineListActivity extends MOIBaseActivity {


	/**
	 * Null until the first successful response, and replaced by each later one.
	 */
	OnlineBillingProductsAggregation mOnlineBillingProductsAggregation;
	OnlineBillingProductsListAdapter mListAdapter;

	
	@BindView(R.id.billing_online_title) TextView mTitleTextView;
	@BindView(R.id.billing_online_list) ListView mProductsListView;	
	@BindView(R.id.billing_online_list_loading_container) LinearLayout mLoadingContainer;
	@BindView(R.id.billing_online_list_empty_container) LinearLayout mEmptyContainer;
	@BindView(R.id.billing_online_list_error_container) LinearLayout mRetryBtnContainer;
	@BindView(R.id.billing_online_list_error_container_btn) Button mRetryBtn;

	
	/**
	 * Set through LoadDataStatusListener.setTask and cancelled in onPause.
	 */
	private AsyncTask<HttpRequestBase, Void, HttpData> mLoadDataTask;
	private LoadDataStatusListener mLoadDataStatusListener;
	
	
	
	public static void startInstance(Context ctx) {
		Intent i = new Intent(ctx, BillingOnlineListActivity.class);
		ctx.startActivity(i);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_billing_online_list);
		this.handleButterknife();
		setupToolbar(getString(R.string.screen_online_billing_name));
		
		//request products
		requestProductsList();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return false;
	}
	
	@OnClick(R.id.billing_online_list_error_container_btn)
	public void onRetryBtnClick() {
		requestProductsList();
	}
	
	@OnItemClick(R.id.billing_online_list)
	public void onListItemClick(int position) {
		// The adapter is built from getProducts(), so a row position is also an index into that
		// list.
		OnlineBillingProduct onlineBillingProduct = mOnlineBillingProductsAggregation.getProducts().get(position);
		
		BillingOnlineDetailsActivity.startInstance(this, 
				mOnlineBillingProductsAggregation, 
				onlineBillingProduct, null);
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();

		//request products
		requestProductsList();
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Cancelling here is followed by a fresh request in onResume when the screen returns.
		if (mLoadDataTask != null && !mLoadDataTask.isCancelled()) {
			mLoadDataTask.cancel(true);
		}
	}
	
	
	
	
	private void requestProductsList() {
		//show loading
		showLoading();

		//perform http request
		mLoadDataStatusListener = new LoadDataStatusListener(this);
		// Each call builds a new listener, whose setTask overwrites the stored task reference.
		new AppHttpFacade(mLoadDataStatusListener, getApplicationContext()).loadOnlineBillingProductList();
		
	}
	
	
	
	private class LoadDataStatusListener extends DefaultStatusListenerHandler implements SimpleHttpResponseStatusListener {

		public LoadDataStatusListener(Activity activity) {
			super(activity);
		}

		
		@Override
		public void onSuccess(Object result) {
			
			HttpData httpData = getHttpData(result);
			// The parsed aggregation replaces the previous one before the list is rebuilt from it.
			mOnlineBillingProductsAggregation = GsonUtils.fromJson(httpData.data, OnlineBillingProductsAggregation.class);
			
			showListView();
			
		}
		
		@Override
		public void onGenericError(Object result) {
			// Any error shows only the retry container, and its button calls requestProductsList
			// again.
			showError();
		}


		@Override
		public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> arg0) {
			mLoadDataTask = arg0; 
			
		}
	}


	/**
	 * Leaves only the loading container visible.
	 */
	private void showLoading() {
		mLoadingContainer.setVisibility(View.VISIBLE);
		mProductsListView.setVisibility(View.GONE);
		mRetryBtnContainer.setVisibility(View.GONE);
		mEmptyContainer.setVisibility(View.GONE);
	}
	
	private void showError() {
		mLoadingContainer.setVisibility(View.GONE);
		mProductsListView.setVisibility(View.GONE);
		mRetryBtnContainer.setVisibility(View.VISIBLE);
		mEmptyContainer.setVisibility(View.GONE);
	}
	
	private void showListView() {
		mLoadingContainer.setVisibility(View.GONE);
		mProductsListView.setVisibility(View.VISIBLE);
		// The empty container isn't hidden here, because setEmptyView lets the ListView show it
		// when the adapter is empty: zero products hide the list and show the empty container.
		mRetryBtnContainer.setVisibility(View.GONE);
		
		//init adapter
		mListAdapter = new OnlineBillingProductsListAdapter(this, mOnlineBillingProductsAggregation.getProducts());
		mProductsListView.setAdapter(mListAdapter);
		mProductsListView.setEmptyView(mEmptyContainer);
		
		// The adapter is new, so this refresh only repeats what setAdapter already triggers.
		mListAdapter.notifyDataSetChanged();
	}


}
