/*
 * Shows the signed-in user's name on a settings screen, with a sign-out button and an underlined
 * link to the terms screen. On first creation it starts an HTTP request through AppHttpFacade, and
 * the result comes back through LoadDataStatusListener. After recreation it reuses the HttpData
 * saved in the bundle and skips the request. Both paths end in ensureUI, which parses the JSON
 * body, fills the view and hides the loading layout. The error path hides the loading layout too.
 */
package br.com.bellalio.minhaoi.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.activity.api.BaseActivity;
import br.com.bellalio.minhaoi.errorhandler.DefaultStatusListenerHandler;
import br.com.bellalio.minhaoi.http.AppHttpFacade;

import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigActivity extends BaseActivity {

	private LinearLayout mLayoutLoading;

	private AsyncTask<HttpRequestBase, Void, HttpData> mLoadDataTask;
	private LoadDataStatusListener mLoadDataStatusListener;
	/**
	 * Holds the last accepted response, whose raw JSON body is in data; onSaveInstanceState stores
	 * it under "httpData", so a recreated activity skips the request.
	 */
	HttpData httpData = null;

	View.OnClickListener listenerSignOut = new View.OnClickListener() {
		public void onClick(View v) {
			signOut();
		}
	};
	private int code = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.screen_config);

		LinearLayout mLayout = findLinearLayoutById(R.id.TituloSeparator);
		if (mLayout != null) {
			mLayout.setVisibility(View.GONE);
			TextView mTextTitle = (TextView) mLayout.findViewById(R.id.titleTextView);
			if (mTextTitle != null) {
				mTextTitle.setVisibility(View.GONE);
				mTextTitle.setText(R.string.usuario_caps);
			}
		}

		initActionBar(R.string.usuarios, true, 0);

		// On restore, the UI is rebuilt only if a response was saved; without the "httpData" key,
		// no request is started and showProgress is not called.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("httpData")) {
				httpData = (HttpData) savedInstanceState.getSerializable("httpData");
				ensureUI(httpData);
			}
		} else {
			mLoadDataStatusListener = new LoadDataStatusListener(this);
			// The response reaches LoadDataStatusListener, which calls ensureUI or onGenericError;
			// both hide the progress layout shown just below.
			new AppHttpFacade(mLoadDataStatusListener, getApplicationContext()).loadConfigData();
			showProgress();
		}

		Button mButton = findButtonById(R.id.btnSignOut);
		mButton.setOnClickListener(listenerSignOut);

		Resources res = getResources();
		TextView mTextLink = findTextViewById(R.id.linkText);
		SpannableString content = new SpannableString(res.getString(R.string.termos_e_condicoes_de_uso_do_servico));
		// Spans the whole string, from 0 to its length, so the entire link text is underlined.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		mTextLink.setText(content);

		mTextLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent mIntentTerms = new Intent(mContext, TermsUsageAppActivity.class);
				startActivity(mIntentTerms);
			}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();

		if (mLoadDataTask != null && !mLoadDataTask.isCancelled()) {
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (httpData != null) {
			outState.putSerializable("httpData", httpData);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			onBaseOptionsItemSelected(item);
			break;
		}
		// Returns false even when the item was handled here.
		return false;
	}
	
	/**
	 * Expects a body shaped like {"configs":{"userInfo":{"user":"Ana","email":"a@b"}}}, which
	 * draws "Ana". A null object, or a null or empty body, draws nothing. hideProgress runs on
	 * every path, including a parse failure.
	 */
	public void ensureUI(Object object) {
		
		if (object != null) {
			
			httpData = (HttpData)object;
			
			String userName = "";
			String userEmail = "";
			
			
			if (httpData.data != null && httpData.data.length() > 0) {
				try {
					
					// getJSONObject throws JSONException when "configs" is missing or not an
					// object, so drawComponents is skipped and the previous text stays.
					JSONObject jConfigs = new JSONObject(httpData.data).getJSONObject("configs");
					
					if (jConfigs.has("userInfo")) {
						JSONObject jUserInfo = jConfigs.getJSONObject("userInfo");
						if (jUserInfo.has("user")) {
							userName = jUserInfo.getString("user");
						}
	
						if (jUserInfo.has("email")) {
							userEmail = jUserInfo.getString("email");
						}
					}
					
					// Called even when "userInfo" or its keys are absent; the empty defaults then
					// clear the name field.
					drawComponents(userName, userEmail);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} 
			
		} 
			
		hideProgress();
		
	}
	
	private void drawComponents(String userName, String userEmail) {
		TextView mTextUser = findTextViewById(R.id.UserNameMagicTextView);
		mTextUser.setText(userName); 
	}
	
	private void showProgress() {
		findLinearLayoutById(R.id.linearLoading).setVisibility(LinearLayout.VISIBLE);
	}
	
	private void hideProgress() {
		findLinearLayoutById(R.id.linearLoading).setVisibility(LinearLayout.GONE);
	}
	
	private class LoadDataStatusListener extends DefaultStatusListenerHandler implements SimpleHttpResponseStatusListener {

		public LoadDataStatusListener(Activity activity) {
			super(activity);
		}

		@Override
		public void onSuccess(Object object) {
			
			// getHttpData comes from DefaultStatusListenerHandler and turns the callback's object
			// into an HttpData.
			HttpData httpData = getHttpData(object);
			
			// A response counts as valid only if it carries the X-MIP-VALIDATE header; without it,
			// even a successful request goes down the error path.
			if (httpData != null && httpData.headers != null && httpData.headers.containsKey("X-MIP-VALIDATE")) {
				ensureUI(object);
			} else {
				onGenericError(object);
			}
			
		}

		@Override
		public void onGenericError(Object object) {
			// Hands the error to the shared handler first, then removes the loading layout so the
			// screen does not stay stuck on it.
			super.handleOnGenericError(this, object);
			hideProgress();
		}

		@Override
		public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> asyncTask) {
			 // Stores the running request in the activity's mLoadDataTask field.
			 mLoadDataTask = asyncTask;
		}
		
	}	

}
