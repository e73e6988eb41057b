/*
 * Shows the signed-in number from the held HomeBean and a sign-out button. Signing out clears the
 * stored cookies, the shared cookie value and the default Cookie header. It then starts the splash
 * screen in a fresh task with IS_LOGOUT set and finishes.
 */
package br.com.bellalio.oi.recarga.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.android.framework.async.cookie.CookieManager;
import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.api.BaseActivity;
import br.com.bellalio.oi.recarga.data.GenericDataUtil;
import br.com.bellalio.oi.recarga.data.HomeBeanDataUtil;
import br.com.bellalio.oi.recarga.util.ServerURLsUtil;
import br.com.bellalio.oi.recarga.util.UIFormatterUtils;

/**
 * Activity que mostra uma tela de Logout. Aqui o usuário (GU) pode desconectar sua sessão.
 */
public class LogoutActivity extends BaseActivity {
	/**
	 * Extra key set to true on the splash intent when it is opened from sign-out.
	 */
	public static final String IS_LOGOUT = "arg:isLogout";
	private Button mButton; 
	private TextView mPhoneNumber;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.oirecharge_screen_logout);
		
		configActionBar();
		loadComponents();
		loadListeners();
	}
	
	/**
	 * Método que recupera as referências(ID's) dos componentes.
	 */
	private void loadComponents() {
		mButton = findButtonById(R.id.screenLogout_btnSignOut);
		mPhoneNumber = findTextViewById(R.id.screenLogout_phoneNumber);
		// Reads homeBean.customer directly, so home data must already be loaded before this screen
		// opens.
		mPhoneNumber.setText(UIFormatterUtils.getMsisdnFormatted(HomeBeanDataUtil.homeBean.customer.msisdn));	
	}
	
	/**
	 * Método que adiciona os listenres do componentes.
	 */
	private void loadListeners() {
		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signOut();
			}
		});
	}
	
	public void signOut() {
		// Each of the three places the cookie is kept here is cleared before the splash screen
		// starts.
		CookieManager.clearCookies(mContext);
		GenericDataUtil.cookieValue = null;
		ServerURLsUtil.defaultHeaders.remove("Cookie");
		
		Intent intent = new Intent(this, SplashActivity.class);
		// CLEAR_TASK together with NEW_TASK removes the activities of the current task, so back
		// cannot return to the signed-in screens. NO_HISTORY keeps the splash out of the back
		// stack once it is left.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.putExtra(IS_LOGOUT, true);
		startActivity(intent);
		finish();
	}
}
