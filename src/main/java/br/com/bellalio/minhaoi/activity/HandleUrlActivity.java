package br.com.bellalio.minhaoi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import br.com.bellalio.minhaoi.R;

public class HandleUrlActivity extends Activity {

	private String host;
	private String scheme;

	protected Context mContext;
	private Bundle extras = new Bundle();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_url_resolver);

		mContext = this;
		Uri data = this.getIntent().getData();
		scheme = data.getScheme();
		host = data.getHost();

		extras.putString("deepLinkTarget", scheme + "://" + host);
		extras.putBoolean("fromDeepLink", true);

		Intent intent = new Intent(mContext, LoginActivity.class);
		intent.putExtras(extras);
		startActivity(intent);

	}
}
