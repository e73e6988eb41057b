/*
 * Runs the app's home screen: a four-tab pager whose pages are RowsFragment instances, each told
 * which home content to load by an AppHttpFacade code. onCreate starts the push service with the
 * stored login headers, registers a local receiver that drives the notification badge, wires the
 * pager and tab indicator, and records the server hosts with CookieUtil. Extras from the launching
 * intent, or from onNewIntent, are kept in a field and acted on in onResume. onResume opens a
 * detail screen for a notification or clicks a tab for a deep link, then removes the keys it
 * handled so a later resume does not repeat it.
 */
package br.com.bellalio.minhaoi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.ViewGroup;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.activity.api.BaseActivity;
import br.com.bellalio.minhaoi.activity.api.TabMinhaOiPageIndicator;
import br.com.bellalio.minhaoi.fragments.RowsFragment;
import br.com.bellalio.minhaoi.http.facade.AppHttpFacade;
import br.com.bellalio.minhaoi.module.billing.online.BillingOnlineListActivity;
import br.com.bellalio.minhaoi.notification.MinhaOiPusher;
import br.com.bellalio.minhaoi.rows.listener.MinhaOiOnClickRowListener;
import br.com.bellalio.minhaoi.util.LogUtil;
import br.com.bellalio.minhaoi.util.ServerURLsUtil;
import br.com.bellalio.android.framework.util.PreferencesUtils;

import android.view.Menu;
import android.view.MenuItem;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import unnamed.CookieUtil;
import unnamed.ClientIdProvider;

public class HomeActivity extends BaseActivity {

	private static final String TAG = "HomeActivity";
	/**
	 * Extras of the intent that last reached this activity, read and consumed by onResume. They
	 * are taken from the intent only on a fresh start, so a re-created activity does not replay a
	 * notification or deep link.
	 */
	private Bundle extras;

	/**
	 * Tab labels in page order; the adapter's count, tab arguments and titles all index into this
	 * array, and deep-link handling clicks tabs by the same positions.
	 */
	static final String[] TABS = new String[] { "Produtos", "Contas", "Recarga", "Ajuda" };

	ContentFragmentAdapter mAdapter;
	ViewPager mPager;
	TabMinhaOiPageIndicator mIndicator;

	/**
	 * Id of the selected tab (an AppHttpFacade load code), kept current by the page-change
	 * listener; it starts at the first page's id.
	 */
	public long mIntFragmentSelected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.home_activity);
		if  (savedInstanceState == null) {
			if (getIntent().getExtras() != null)
			extras = getIntent().getExtras();
		}

		// Configura o push
		Map<String, String> params = new HashMap<String, String>(ServerURLsUtil.defaultHeaders);
		// Push headers are the default headers plus the stored username and password, each falling
		// back to an empty string when the preference is missing.
		params.put("X-MIP-USERNAME", PreferencesUtils.getStringPreference(mContext, R.string.sp_username,""));
		params.put("X-MIP-PASSWORD", PreferencesUtils.getStringPreference(mContext, R.string.sp_password,""));

        // The push service is started only on API level 8 (Froyo) or higher; older devices skip
        // push entirely.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
            MinhaOiPusher pusher = new MinhaOiPusher(this, ClientIdProvider.getClientId());
            pusher.startService(params);
        }

		// Broadcast receiver push notification
		LocalBroadcastManager.getInstance(this).registerReceiver(mNotificationReceiver,
				new IntentFilter("br.com.ixlanix.push.notification"));

		initActionBar(null, false, 0);

		mAdapter = new ContentFragmentAdapter(this, getSupportFragmentManager());

		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		// With four tabs this keeps every page alive while tab 1 or 2 is shown; from tab 0 only
		// tab 3 may be destroyed, and from tab 3 only tab 0.
		mPager.setOffscreenPageLimit(2);

		mIndicator = (TabMinhaOiPageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);
		mIntFragmentSelected = mAdapter.getItemId(0);
		// Each page change stores that page's id; for example, selecting position 2 sets
		// mIntFragmentSelected to LOAD_HOME_RECHARGE.
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				mIntFragmentSelected = mAdapter.getItemId(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		try {
			// Records the hosts of both the plain and HTTPS recharge servers with CookieUtil, then
			// drops any Cookie entry from that module's default headers. A malformed URL is only
			// logged and skips the remaining steps.
			URL oi = new URL(br.com.bellalio.oi.recarga.util.ServerURLsUtil.getServer(this, false) );
			CookieUtil.storeHost(getApplicationContext(), oi.getHost());

			oi = new URL(br.com.bellalio.oi.recarga.util.ServerURLsUtil.getHttpsServer(this) );
			CookieUtil.storeHost(getApplicationContext(), oi.getHost());

			br.com.bellalio.oi.recarga.util.ServerURLsUtil.defaultHeaders.remove("Cookie");
		}
		catch (MalformedURLException e) {
			LogUtil.error(TAG, "Erro ");
		}
		
		
	};

    /**
     * A "notification" message shows the current notificationCounter on the badge; any other
     * message resets the counter to zero and shows zero. The badge is left untouched while the
     * counter is 50 or more, so a counter of 3 shows 3 but a counter of 60 changes nothing.
     */
    private BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int notificationCount = 0;

            String message = intent.getStringExtra("message");

            // Notification
            if (("notification").equals(message)) {
                notificationCount = notificationCounter;
            } else {
                notificationCounter = 0;
            }

            if (notificationCounter < 50) {
                setNotificationBadge(notificationCount);
            }
        }
    };

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replaces the stored extras so the onResume that follows handles the new notification or
		// deep link.
		extras = intent.getExtras();
	}

	/**
	 * Builds one RowsFragment per tab and maps each position to a load code: 1 bills, 2 recharge,
	 * 3 help, and 0 or any other position products.
	 */
	static class ContentFragmentAdapter extends FragmentPagerAdapter {

		final HomeActivity activity;

		public ContentFragmentAdapter(HomeActivity homeActivity, FragmentManager fm) {
			super(fm);
			activity = homeActivity;
		}

		@Override
		public int getCount() {
			return TABS.length;
		}

		public int getIntFragment(int position) {
			if (position == 1)
				return AppHttpFacade.LOAD_HOME_BILLINGS;
			else if (position == 2)
				return AppHttpFacade.LOAD_HOME_RECHARGE;
			else if (position == 3)
				return AppHttpFacade.LOAD_HOME_HELP;

			return AppHttpFacade.LOAD_HOME_PRODUCTS;
		}

		@Override
		public Fragment getItem(int position) {
			Bundle args = new Bundle();
			args.clear();

			// Each page gets its load code under "target" and its tab label under "parentTab";
			// position 1, for example, gets LOAD_HOME_BILLINGS and "Contas".
			args.putInt("target", getIntFragment(position));
			args.putString("parentTab", TABS[position]);

			RowsFragment rows = RowsFragment.newInstance();
			rows.setArguments(args);
			return rows;
		}

		/**
		 * Uses the same mapping as getIntFragment, so the pager keys each page's fragment by its
		 * load code rather than by its position.
		 */
		@Override
		public long getItemId(int position) {
			if (position == 1)
				return AppHttpFacade.LOAD_HOME_BILLINGS;
			else if (position == 2)
				return AppHttpFacade.LOAD_HOME_RECHARGE;
			else if (position == 3)
				return AppHttpFacade.LOAD_HOME_HELP;

			return AppHttpFacade.LOAD_HOME_PRODUCTS;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles are shown in upper case, so "Contas" becomes "CONTAS"; the modulo keeps the
			// index within the array.
			return TABS[position % TABS.length].toUpperCase();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
	}

	/**
	 * Returns true so a menu is shown; its items are built in onPrepareOptionsMenu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// The menu is rebuilt from scratch on each prepare, which onResume forces through
		// invalidateOptionsMenu, so the badge reflects the current counter.
		menu.clear();
		getMenuInflater().inflate(R.menu.home_activity, menu);
		mMenu = onBaseCreateOptionsMenu(menu);

		setNotificationBadge(notificationCounter);

		return super.onPrepareOptionsMenu(mMenu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		onBaseOptionsItemSelected(item);

		return false;
	}

	@Override
	protected void onResume() {

		super.onResume();

		invalidateOptionsMenu();

		// Trata a abertura a partir de uma notificacao
		if (extras != null && extras.containsKey("NOTIFICATION_EVENT") &&
				"NOTIFICATION_EVENT_SHOW_DETAIL".equals(extras.getString("NOTIFICATION_EVENT"))) {
			String strType = extras.getString("target");
			// The event key is removed before acting so the notification is handled once. For
			// HTTPS targets it is put back with a marker that InternalActivity reads to hide its
			// menu.
			extras.remove("NOTIFICATION_EVENT");

			if (strType.startsWith("https://")) {
				Intent intent = new Intent(this, InternalActivity.class);
				extras.putString("NOTIFICATION_EVENT", "NOTIFICATION_DETAIL_SHOULDNT_SHOW_MENU");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.putExtras(extras);

				Log.i(TAG, "INICIANDO INTERNAL ACTIVITY");
				startActivity(intent);

			} else if (strType.startsWith("native://")) {
                if (strType.startsWith("native://contaonline")) {
                    BillingOnlineListActivity.startInstance(mContext);
                } else if(strType.startsWith("native://automaticdebit")){
                    MinhaOiOnClickRowListener.startAutomaticDebitBeanActivity(mContext, strType);
                }else if (strType.startsWith("native://recharge")) {
					String action = mContext.getResources().getString(R.string.str_receiver_navigate);
					Intent intent = new Intent(action);
					mContext.sendBroadcast(intent);
				}
			}
		}
		else if (extras != null && extras.containsKey("fromDeepLink")) {
			String strType = extras.getString("deepLinkTarget");
			ViewGroup ll = (ViewGroup) mIndicator.getChildAt(0);

			if(strType.startsWith("minhaoi://contas")){
				ll.getChildAt(1).performClick();
			}else if(strType.startsWith("minhaoi://recarga")){
			    ll.getChildAt(2).performClick();
			}else if(strType.startsWith("minhaoi://ajuda")){
			    ll.getChildAt(3).performClick();
			}else{
			    ll.getChildAt(0).performClick();
			}

			// Both keys are removed so the tab is chosen only once.
			extras.remove("deepLinkTarget");
			extras.remove("fromDeepLink");
		}
	}
}
