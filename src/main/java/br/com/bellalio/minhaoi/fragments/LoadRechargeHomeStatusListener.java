/*
 * Runs the recharge flow started from RowsFragment. executeAction sends the recharge home request
 * through RechargeHttpDelegate with this object as listener and shows a progress dialog. The HTTP
 * callbacks then either show an error dialog on the fragment or open the recharge screen. A
 * redirect that passes header validation is followed with this same listener, so onSuccess may
 * arrive after onRedirect. On success the parsed home data replaces the static
 * HomeBeanDataUtil.homeBean. The customer status, the shake flag and the optional value and card
 * fields set at construction then choose which screen opens and with which extras.
 */
package br.com.bellalio.minhaoi.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.ConfigsBean;
import br.com.bellalio.minhaoi.model.UserInfoBean;
import br.com.bellalio.minhaoi.recharge.activity.MinhaOiRechargeActivity;
import br.com.bellalio.minhaoi.util.LogUtil;
import br.com.bellalio.oi.recarga.data.HomeBeanDataUtil;
import br.com.bellalio.oi.recarga.exception.HomeDataNotFoundException;
import br.com.bellalio.oi.recarga.http.delegate.RechargeHttpDelegate;
import br.com.bellalio.oi.recarga.model.CreditCardBean;
import br.com.bellalio.oi.recarga.model.CustomerBean;
import br.com.bellalio.oi.recarga.model.RechargeBean.FavoriteRechargeBean;
import br.com.bellalio.oi.recarga.model.RechargeRulesBean;
import br.com.bellalio.oi.recarga.util.JsonUtil;
import br.com.bellalio.oi.recarga.util.Validate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.methods.HttpRequestBase;

import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.async.http.HttpResponseStatusListener;

class LoadRechargeHomeStatusListener implements HttpResponseStatusListener {
	final RowsFragment fragment;
	private Activity activity;
	private Context context;
	private ProgressDialog mProgressDialogLogin;
	/**
	 * True when a shake started the request. It switches the timeout text and enables the
	 * favorite-card lookup in onSuccess.
	 */
	private boolean isShakeRecharge;
	private UserInfoBean userInfo;
	private ConfigsBean configs;
	/**
	 * Set only from a non-empty argument and passed unchanged to the CVV screen as the prepaid
	 * number.
	 */
	String msisdn;
	/**
	 * Stays null unless a constructor received a non-empty string. Null or set decides which
	 * callMinhaOiRechargeActivity overload runs.
	 */
	private String rechargeValue;
	private String cardLabel;
	private String endCard;

	/**
	 * Without a value or card data, success can only open the plain recharge screen, or the quick
	 * recharge on a shake.
	 */
	public LoadRechargeHomeStatusListener(RowsFragment fragmentHost,
			Activity activity, ConfigsBean configsBean, boolean isShakeReq) {
		super();
		this.fragment = fragmentHost;
		this.init(activity, configsBean, isShakeReq);
	}
	public LoadRechargeHomeStatusListener(RowsFragment fragmentHost,
			Activity activity, ConfigsBean configsBean, boolean isShakeReq, String rechargeValue) {
		super();
		this.fragment = fragmentHost;
		this.init(activity, configsBean, isShakeReq);
		// Empty strings are left as null so the later null checks treat them as absent.
		if(rechargeValue != null && rechargeValue.length() > 0) {
			this.rechargeValue = rechargeValue;
		}		
	}
	/**
	 * The CVV screen opens only when rechargeValue, endCard and cardLabel all pass their emptiness
	 * checks. msisdn may still be null.
	 */
	public LoadRechargeHomeStatusListener(RowsFragment fragmentHost,
			Activity activity, ConfigsBean configsBean, boolean isShakeReq, String rechargeValue, String endCard, String cardLabel, String msisdn) {
		super();
		this.fragment = fragmentHost;
		this.init(activity, configsBean, isShakeReq);
		if(rechargeValue != null && rechargeValue.length() > 0) {
			this.rechargeValue = rechargeValue;
		}
		if(msisdn != null && msisdn.length() > 0) {
			this.msisdn = msisdn;
		}
		if(endCard != null && endCard.length() > 0) {
			this.endCard = endCard;
		}
		if(cardLabel != null && cardLabel.length() > 0) {
			this.cardLabel = cardLabel;
		}
	}
	/**
	 * Does nothing when no dialog was created or it is already hidden. Both error and success
	 * paths call it before showing their own UI.
	 */
	public void dismissProgress() {
		if (mProgressDialogLogin != null && mProgressDialogLogin.isShowing()) {
			mProgressDialogLogin.cancel();
		}
	}
	/**
	 * 
	 * @param canShowJump
	 * @param rechargeTokenHeader
	 */	
	public void executeAction(boolean canShowJump, final String rechargeTokenHeader) {
		//get the load recharge
		if (activity != null) {
			// The delegate is given this object, so all HTTP callbacks return to this listener.
			RechargeHttpDelegate rechargeHttpDelegate = new RechargeHttpDelegate(this, activity.getApplicationContext());
			rechargeHttpDelegate.loadHomeData(rechargeTokenHeader, "MINHAOIANDROID", "RECHARGE_APP_KEY_PLACEHOLDER");
			showProgressLoad();
		}
	}
	/**
	 * 
	 * @param activity
	 */
	public void init(Activity activity, ConfigsBean configs, boolean isShakeReq) {
		this.isShakeRecharge = isShakeReq;
		this.configs = configs;
		if(this.configs != null) {
			this.userInfo = this.configs.userInfo;
		}		
		if (activity != null) {
			this.activity = activity;
			this.context = this.activity.getApplicationContext();
		}
	}
	/**
	 * Client, server and generic errors all funnel into onError.
	 */
	@Override
	public void onClientError(Object result) {
		onError(result);
	}
	/**
	 * Casts the result to HttpData and picks a dialog. -1001 shows the timeout text, or the
	 * shake-specific text for shake requests. 503 shows the service-unavailable text. Any other
	 * status, or a null result, shows the generic recharge error. All dialogs are non-cancelable
	 * and appear only if the fragment is the selected tab.
	 */
	public void onError(Object result) {
		dismissProgress();
		final HttpData httpResponseData = (HttpData) result;
		if(httpResponseData != null) {
			if(httpResponseData.statusCode == -1001) {
				final String title = fragment.getString(R.string.title_alert_error);
				final String messageError = fragment.getString(R.string.alert_error_timeout);
				final String message = isShakeRecharge ? fragment.getString(R.string.alert_shake_recharge_error) : messageError;
				final String positiveButtonTitle = fragment.getString(R.string.alert_button_ok);
				fragment.showMinhaOiDialog(false, title, message, positiveButtonTitle);
			} else if(httpResponseData.statusCode  == 503) {
				final String title = fragment.getString(R.string.title_alert_error);
				final String message = fragment.getString(R.string.error_503_service);
				final String positiveButtonTitle = fragment.getString(R.string.alert_button_ok);
				fragment.showMinhaOiDialog(false, title, message, positiveButtonTitle);				
			} else {
				fragment.showRechargeDialogError();
			}
		} else {
			fragment.showRechargeDialogError();
		}
	}
	@Override
	public void onGenericError(Object result) {
		onError(result);
	}
	/**
	 * When Validate.rechargeHeader accepts the headers, the Location header is loaded with an
	 * empty parameter map. The progress dialog stays open and the response returns to this
	 * listener. Otherwise the dialog closes and the redirect is reported as an error.
	 */
	@Override
	public void onRedirect(Object result) {
		final HttpData data = (HttpData) result;
		if (data != null && Validate.rechargeHeader(context, data.headers)) {
			final String redirectUrl = data.getHeaderValue("Location");
			
			HashMap<String, String> parameters = new HashMap<String, String>();
			RechargeHttpDelegate rechargeHttpDelegate = new RechargeHttpDelegate(this, context);
			rechargeHttpDelegate.loadSplashHomeData(redirectUrl, parameters);
		} else {
			dismissProgress();
			this.onError(result);
		}
	}	
	@Override
	public void onServerError(Object result) {
		onError(result);
	}

	/**
	 * Expects a non-null HttpData. The static homeBean is replaced before the customer is read, so
	 * the getters below see this response.
	 */
	@Override
	public void onSuccess(final Object result) {
		final HttpData httpData = (HttpData) result;
		final String body = httpData.data;
		HomeBeanDataUtil.homeBean = JsonUtil.parseHomeBean(body);
		dismissProgress();
		try {
			final CustomerBean customerBean = HomeBeanDataUtil.getCustomerBean();
			final String status = customerBean.status;
			// A blocked customer gets the server's header message in a dialog when one is present,
			// and the generic recharge error otherwise.
			if ("BLOCKED".equals(status)) {
				// gets RechargeRulesBean to show the dialog
				final RechargeRulesBean rechargeRulesBean = customerBean.rechargeRules;

				if (rechargeRulesBean != null && !StringUtils.isEmpty(rechargeRulesBean.headerMessage)
						   && !StringUtils.isEmpty(rechargeRulesBean.headerMessage)) {
					final String title = fragment.getString(R.string.title_alert_error);
					final String message = rechargeRulesBean.headerMessage;
					final String positiveButtonTitle = fragment.getString(R.string.alert_button_ok);
					fragment.showMinhaOiDialog(false, title, message, positiveButtonTitle);
				} else {
						fragment.showRechargeDialogError();
				}
			} else {
				// Shake requests: INACTIVE shows an error and NOT_REGISTERED opens the recharge
				// screen directly. Any other status needs both activity and userInfo, or nothing
				// happens.
				if(isShakeRecharge) {
					if ("INACTIVE".equals(status)) {							
						fragment.showRechargeDialogError();
					} else if ("NOT_REGISTERED".equals(status)) {
						if(rechargeValue != null) {
							fragment.callMinhaOiRechargeActivity(activity, userInfo, rechargeValue);
						} else {
							fragment.callMinhaOiRechargeActivity(activity, userInfo);
						}
					} else if(activity != null && userInfo != null) {
						//getting past recharge
						List<FavoriteRechargeBean> favoriteRecharges = HomeBeanDataUtil.getRechargeHistoryList();
						List<CreditCardBean> cards = HomeBeanDataUtil.getCreditCardList();
						// Quick recharge needs a non-empty history and a non-empty card list. Only
						// the first favorite is compared, using equals, against each card. For
						// example, history [A on card X] with cards [Y, X] matches on X and starts
						// the quick recharge with the shake extras.
						if(favoriteRecharges != null && favoriteRecharges.size() > 0 
								&& cards != null && cards.size() > 0) {
							// only the first favorite recharge is checked
							final Iterator<FavoriteRechargeBean> iterator = favoriteRecharges.iterator();
							final FavoriteRechargeBean favoriteRechargeBean = iterator.next();
							LogUtil.debug(RowsFragment.TAG, "favorite Recharge: "+favoriteRechargeBean);
							for(CreditCardBean creditCard : cards) {
								if(creditCard.equals(favoriteRechargeBean.creditCard)) {
									final Intent intent = new Intent(activity, MinhaOiRechargeActivity.class);
									intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_USER_CPF", userInfo.cpf);
									intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_BIRTHDATE", userInfo.birthDate);
									//true in order to show the quick recharge view
									intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID", true);
									intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_IS_SHAKE_REQUEST", true);
									
									activity.startActivity(intent);
									return;	
								}
							}
							// No card matched the first favorite, so the regular screen opens,
							// preset with the value when there is one.
							if (rechargeValue != null) {
								fragment.callMinhaOiRechargeActivity(activity, userInfo, rechargeValue);
							} else {
								fragment.callMinhaOiRechargeActivity(activity, userInfo);
							}
						} else {
							// With no history or no cards, the choice is the same as for non-shake
							// requests: the CVV screen when the value and both card fields are
							// set, otherwise the regular screen.
							if (rechargeValue != null) {
								if (cardLabel != null && endCard != null) {
									fragment.callMinhaOiCVVActivity(activity, userInfo, rechargeValue, endCard, cardLabel, msisdn);
								} else {
									fragment.callMinhaOiRechargeActivity(activity, userInfo, rechargeValue);
								}
							} else {
								fragment.callMinhaOiRechargeActivity(activity, userInfo);
							}
						}							
					}
				} else {
					// Non-shake requests never look at the history. Card data is used only when
					// both endCard and cardLabel were provided alongside a value.
					if (rechargeValue != null) {
						if (cardLabel != null && endCard != null) {
							fragment.callMinhaOiCVVActivity(activity, userInfo, rechargeValue, endCard, cardLabel, msisdn);
						} else {
							fragment.callMinhaOiRechargeActivity(activity, userInfo, rechargeValue);
						}
					} else {
						fragment.callMinhaOiRechargeActivity(activity, userInfo);
					}
				}
			}
		} catch (HomeDataNotFoundException e) {
				LogUtil.error(RowsFragment.TAG, "Ocorreu um erro ao buscar os dados do usuário (customer) no contexto de recarga.");
				fragment.showRechargeDialogError();
		}
	}
	@Override
	public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
		// The task is kept on the fragment so that onDestroy can cancel it.
		fragment.mLoadRechargeTask = task;
	}
	/**
	 * Creates a new dialog on each call and keeps it in mProgressDialogLogin so that
	 * dismissProgress can close it.
	 */
	public void showProgressLoad() {
		if (activity != null) {
			mProgressDialogLogin = new ProgressDialog(activity);
			mProgressDialogLogin.setTitle(
					fragment.getString(R.string.progress_home_title));
			mProgressDialogLogin.setMessage(
					fragment.getString(R.string.login_recharge_menssage));
			mProgressDialogLogin.show();
		}
	}
}
