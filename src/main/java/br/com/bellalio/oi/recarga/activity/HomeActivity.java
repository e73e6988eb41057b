/*
 * Shows the home screen from the customer data held in HomeBeanDataUtil: the formatted number, a
 * balance colored by amount, a header from recharge rules, a welcome panel and a list of favorite
 * quick recharges. When no home data is held, or when onResume finds recharge rules or a BLOCKED
 * or INACTIVE status, executeAction asks RechargeHttpDelegate to load home data and shows a
 * progress dialog. The delegate answers through the listener methods. onSuccess stores the parsed
 * HomeBean and redraws, and onRedirect follows the Location header with the new cookie. Each error
 * path ends in onError, which opens another screen and finishes this one.
 */
package br.com.bellalio.oi.recarga.activity;

import androidx.appcompat.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.bellalio.android.framework.async.http.HttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.util.DialogUtil;
import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.activity.interfaces.ErrorCallbackInterface;
import br.com.bellalio.oi.recarga.activity.util.ActivityActionsUtils;
import br.com.bellalio.oi.recarga.api.BaseActivity;
import br.com.bellalio.oi.recarga.data.GenericDataUtil;
import br.com.bellalio.oi.recarga.data.HomeBeanDataUtil;
import br.com.bellalio.oi.recarga.data.RechargeBeanDataUtil;
import br.com.bellalio.oi.recarga.exception.HomeDataNotFoundException;
import br.com.bellalio.oi.recarga.http.delegate.RechargeHttpDelegate;
import br.com.bellalio.oi.recarga.model.HomeBean;
import br.com.bellalio.oi.recarga.model.RechargeBean;
import br.com.bellalio.oi.recarga.util.JsonUtil;
import br.com.bellalio.oi.recarga.util.LogUtil;
import br.com.bellalio.oi.recarga.util.UIFormatterUtils;
import br.com.bellalio.oi.recarga.util.Validate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;

public class HomeActivity extends BaseActivity implements HttpResponseStatusListener, ErrorCallbackInterface {

	private static final String TAG = "HomeActivity";
	
	private ImageView mImageInfo;
	private TextView mTextInfo;
	private RelativeLayout mEditQuickRecharge, mGroupAmount;
	private ScrollView mScrollView;
	private LinearLayout mLayoutWelcome;
	private TextView mTextMsisdn, mTextAmount, mTextHeader, mTextQuickRecharge;
	private LinearLayout mGroupBtnConfirm, mGroupQuickRecharges, mGroupQuickRechargeContent, mLayoutHeader;
	/**
	 * Set by the delegate through setTask and used only to cancel the request, either when the
	 * progress dialog is cancelled or when the activity is destroyed.
	 */
	private AsyncTask<HttpRequestBase, Void, HttpData> myTask;
	private LayoutInflater mLayoutInflater;
	/**
	 * Holds the last alert shown so its button listener can dismiss it; each new alert overwrites
	 * the reference.
	 */
	private AlertDialog mAlertDialog;
	/**
	 * Created by showLoad. dismissLoad checks it for null and isShowing because it can run before
	 * any load has started or more than once.
	 */
	private ProgressDialog mProgressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState, R.layout.oirecharge_screen_home);
		// Views must be found before listeners are attached and the UI is filled, so these three
		// calls keep this order.
		loadComponents();
		loadListeners();
		ensureUi();
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Loads from the server only when no home data is held yet; otherwise ensureUi in onCreate
		// has already drawn from the held bean.
		if (HomeBeanDataUtil.homeBean == null) {
			executeAction();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// The list is rebuilt on every resume, clearing old rows first, so it reflects the held
		// history each time the screen returns.
		populateRechargeList();
		try {
			// Home data is reloaded on every resume while the customer has recharge rules or a
			// BLOCKED or INACTIVE status; other customers keep the data already held.
			if ((HomeBeanDataUtil.getCustomerBean().rechargeRules != null) || (HomeBeanDataUtil.getCustomerBean().status.equals("BLOCKED")) || (HomeBeanDataUtil.getCustomerBean().status.equals("INACTIVE"))) {
				executeAction();
			}
		} catch (HomeDataNotFoundException e) {
			LogUtil.error(TAG, "Erro ao recuperar os dados da Home", e);
		}
	}

	protected void loadComponents(){

		mLayoutInflater = LayoutInflater.from(mContext);

		mTextMsisdn = findTextViewById(R.id.screenHome_textMsisdn);
		mTextAmount = findTextViewById(R.id.screenHome_textAmount);
		mGroupAmount = findRelativeLayoutById(R.id.screenHome_groupAmount);
		
		mGroupQuickRechargeContent = findLinearLayoutById(R.id.screenHome_groupQuickRechargesContent);
		mGroupQuickRecharges = findLinearLayoutById(R.id.screenHome_groupQuickRecharges);
		mTextQuickRecharge = findTextViewById(R.id.screenHome_textQuickRecharge);

		mGroupBtnConfirm = findLinearLayoutById(R.id.screenHome_groupBtnConfirm);
		mImageInfo = (ImageView) findViewById(R.id.screenHome_imgInfo);
		mTextInfo = (TextView) findViewById(R.id.screenHome_textInfo);
		mTextHeader = (TextView) findViewById(R.id.screenHome_textHeader);
		mLayoutHeader = findLinearLayoutById(R.id.screenHome_layoutHeader);
		mLayoutWelcome = findLinearLayoutById(R.id.screenHome_layoutWelcome);
		mScrollView = findScrollViewById(R.id.screenHome_scrollView);
		mEditQuickRecharge = findRelativeLayoutById(R.id.screenHome_groupEditQuickRecharge);
	}

	protected void loadListeners(){
		mGroupBtnConfirm.setClickable(true);
		mGroupBtnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The checks run in a fixed order. Recharge rules come first and show the
					// server's action message. BLOCKED and INACTIVE come next and share the
					// blocked-user text. Only when none of these apply does the recharge screen
					// open.
					if (HomeBeanDataUtil.getCustomerBean().rechargeRules != null) {
						mAlertDialog = DialogUtil.showAlertDialog(HomeActivity.this, getString(R.string.OiRecharge_dialog_label_atention), HomeBeanDataUtil.getCustomerBean().rechargeRules.actionMessage, getString(R.string.OiRecharge_button_correct), true, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								mAlertDialog.dismiss();
							}
						});
					}else if (HomeBeanDataUtil.getCustomerBean().status.equals("BLOCKED")) {
						mAlertDialog = DialogUtil.showAlertDialog(HomeActivity.this, getString(R.string.OiRecharge_dialog_label_atention), getString(R.string.OiRecharge_home_TextBlockedUser), getString(R.string.OiRecharge_button_correct), true, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								mAlertDialog.dismiss();
							}
						});
					}else if (HomeBeanDataUtil.getCustomerBean().status.equals("INACTIVE")) {
						mAlertDialog = DialogUtil.showAlertDialog(HomeActivity.this, getString(R.string.OiRecharge_dialog_label_atention), getString(R.string.OiRecharge_home_TextBlockedUser), getString(R.string.OiRecharge_button_correct), true, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								mAlertDialog.dismiss();
							}
						});
					}else{
						ActivityActionsUtils.startRechargeActivity(HomeActivity.this);
					}
				} catch (HomeDataNotFoundException e) {
					// If the customer data cannot be read, the click does nothing beyond printing
					// the trace.
					e.printStackTrace();
				}
			}
		});
		mImageInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the tooltip text with no title, button text or button listener.
				mAlertDialog = DialogUtil.showAlertDialog(HomeActivity.this, null, getString(R.string.OiRecharge_home_TextToolTip), null, true, null);
			}
		});
		mTextInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the info text hides it; nothing in this class makes it visible again.
				mTextInfo.setVisibility(View.GONE);
			}
		});
		mEditQuickRecharge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityActionsUtils.startQuickRechargeActivity(HomeActivity.this);
			}
		});
	}

	/**
	 * Each setter reads the held customer bean on its own and logs when it is missing, so one
	 * failure does not stop the others.
	 */
	protected void ensureUi() {
		setMsisdnInfo();
		setAmountInfo();
		setRechargeRules();
		setWelcomeMessage();
	}
	
	public void setWelcomeMessage() {
		try {
			// The panel is only made visible here, for NOT_REGISTERED customers; no branch in this
			// class hides it again.
			if (HomeBeanDataUtil.getCustomerBean().status.equals("NOT_REGISTERED")) {
				mLayoutWelcome.setVisibility(View.VISIBLE);
			}
		} catch (HomeDataNotFoundException e) {
			LogUtil.error(TAG, "Erro ao recuperar os dados da Home", e);
		}
	}

	private void setMsisdnInfo() {
		try {
			mTextMsisdn.setText(UIFormatterUtils.getMsisdnFormatted(HomeBeanDataUtil.getCustomerBean().msisdn));
		} catch (HomeDataNotFoundException e) {
			LogUtil.error(TAG, "Erro ao recuperar os dados da Home", e);
		}
	} 
	
	private void setAmountInfo() {
		try {
			// With no balance, the whole amount group is hidden rather than showing a zero.
			if (HomeBeanDataUtil.getCustomerBean().balance != null) {
				double amount = HomeBeanDataUtil.getCustomerBean().balance.value;
				final LinearGradient textShader;
				// The gradient is picked by balance. Under 5 is red, 5 up to but not including 10
				// is orange, and 10 or more is green. For example, 7.50 takes the orange branch
				// and 10.00 the green one.
				if (amount < 5) {
					final int[] colors = {getColor(R.color.OiRecharge_homeScreen_amountTextColorRedTop), getColor(R.color.OiRecharge_homeScreen_amountTextColorRedCenter), getColor(R.color.OiRecharge_homeScreen_amountTextColorRedBottom)};
					// The vertical gradient runs from y 10 to y 50 with stops at the top, middle
					// and bottom; CLAMP keeps the end colors outside that range.
					textShader = new LinearGradient(0, 10, 0, 50, colors, new float[] {0, 0.5f, 1}, Shader.TileMode.CLAMP);
				}else if(amount >= 5 && amount < 10){
					final int[] colors = {getColor(R.color.OiRecharge_homeScreen_amountTextColorOrangeTop), getColor(R.color.OiRecharge_homeScreen_amountTextColorOrangeCenter), getColor(R.color.OiRecharge_homeScreen_amountTextColorOrangeBottom)};
					textShader = new LinearGradient(0, 10, 0, 50, colors, new float[] {0, 0.5f, 1}, Shader.TileMode.CLAMP);
				}else{
					final int[] colors = {getColor(R.color.OiRecharge_homeScreen_amountTextColorGreenTop), getColor(R.color.OiRecharge_homeScreen_amountTextColorGreenCenter), getColor(R.color.OiRecharge_homeScreen_amountTextColorGreenBottom)};
					textShader = new LinearGradient(0, 10, 0, 50, colors, new float[] {0, 0.5f, 1}, Shader.TileMode.CLAMP);
				}
				// The shader is set on the text paint, so the gradient colors the digits
				// themselves rather than the background.
				mTextAmount.getPaint().setShader(textShader);
				mTextAmount.setText(UIFormatterUtils.formatCurrency(amount, HomeBeanDataUtil.getCustomerBean().balance.currency));
			}else{
				mGroupAmount.setVisibility(View.GONE);
			}
		} catch (HomeDataNotFoundException e) {
			LogUtil.error(TAG, "Erro ao recuperar os dados da Home", e);
		}
	}
	
	private void setRechargeRules() {
		try {
			// When rules exist, the header shows the server's header message. Otherwise it is
			// cleared and hidden, so a reload without rules removes a header shown earlier.
			if (HomeBeanDataUtil.getCustomerBean().rechargeRules != null) {
				mTextHeader.setText(HomeBeanDataUtil.getCustomerBean().rechargeRules.headerMessage);
				mLayoutHeader.setVisibility(View.VISIBLE);
			}else{
				mTextHeader.setText("");
				mLayoutHeader.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			LogUtil.error(TAG, "Erro ao recuperar os dados da Home", e);
		}
	}
	
	private void populateRechargeList() {
		final List<RechargeBean.FavoriteRechargeBean> rechargeList = HomeBeanDataUtil.getRechargeHistoryList();
		// Old rows are removed and the button label is reset first, so running this from both
		// onResume and onSuccess never duplicates rows.
		mGroupQuickRechargeContent.removeAllViews();
		mTextQuickRecharge.setText(R.string.OiRecharge_home_labelButtonAddQuickRecharge);
		// A null history hides the whole section. An empty list, or one with no favorites, keeps
		// the section visible with no rows and the add label.
		if (rechargeList != null) {
			mGroupQuickRecharges.setVisibility(View.VISIBLE);
			View view;
			TextView tv;
			boolean first = true;
			for (final RechargeBean.FavoriteRechargeBean rechargeBean : rechargeList) {
				// Only favorites become rows; any favorite also switches the button label to edit.
				if (rechargeBean.favorite) {
					mTextQuickRecharge.setText(R.string.OiRecharge_home_labelButtonEditQuickRecharge);
					// The row is inflated with no parent and is attached by addView below.
					view = mLayoutInflater.inflate(R.layout.oirecharge_comp_list_item_quick_recharge, null);
					
					tv = (TextView) view.findViewById(R.id.compListItemQuickRecharge_textPhone);
					tv.setText(String.valueOf(UIFormatterUtils.getMsisdnFormatted(rechargeBean.prePaid)));
					
					tv = (TextView) view.findViewById(R.id.compListItemQuickRecharge_textAmount);
					tv.setText(UIFormatterUtils.formatCurrency(rechargeBean.amount.value, rechargeBean.amount.currency));
					
					tv = (TextView) view.findViewById(R.id.compListItemQuickRecharge_textCardType);
					// The card label is looked up in CARD_LABEL_MAP; a label missing from the map
					// yields null.
					tv.setText(UIFormatterUtils.CARD_LABEL_MAP.get(rechargeBean.creditCard.cardLabel));

					// Only the first favorite row hides its white view and shows the serrated one;
					// later rows keep the layout's defaults.
					if (first) {
						view.findViewById(R.id.compListItemQuickRecharge_viewWhite).setVisibility(View.GONE);
						view.findViewById(R.id.compListItemQuickRecharge_viewSerrilhado).setVisibility(View.VISIBLE);
						first = false;
					}
					
					setQuickRechargeAction(view, rechargeBean);
					mGroupQuickRechargeContent.addView(view);
				}
			}
		}else{
			mGroupQuickRecharges.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Copies the favorite's number, amount and card into the shared RechargeBean before checking
	 * the customer, so the CVV screen finds them already filled. The copy happens even when an
	 * alert stops the recharge. The alert checks follow the same order as the confirm button.
	 */
	public void setQuickRechargeAction(View view, final RechargeBean.FavoriteRechargeBean rechargeBean) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RechargeBeanDataUtil.getRechargeBean().prePaid = rechargeBean.prePaid;
				// amountValue is stored as a String, so the numeric value is turned into text
				// here.
				RechargeBeanDataUtil.getRechargeBean().amountValue = String.valueOf(rechargeBean.amount.value);
				RechargeBeanDataUtil.getRechargeBean().creditCard = rechargeBean.creditCard;
				LogUtil.debug(TAG, "rechargeBean.prePaid: " + rechargeBean.prePaid + "\nString.valueOf(rechargeBean.amount.value): " + String.valueOf(rechargeBean.amount.value) + "\nrechargeBean.creditCard: " + rechargeBean.creditCard);
				try {
					if (HomeBeanDataUtil.getCustomerBean().rechargeRules != null) {
						mAlertDialog = DialogUtil.showAlertDialog(HomeActivity.this, getString(R.string.OiRecharge_dialog_label_atention), HomeBeanDataUtil.getCustomerBean().rechargeRules.actionMessage, getString(R.string.OiRecharge_button_correct), true, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								mAlertDialog.dismiss();
							}
						});
					}else if (HomeBeanDataUtil.getCustomerBean().status.equals("BLOCKED")) {
						mAlertDialog = DialogUtil.showAlertDialog(HomeActivity.this, getString(R.string.OiRecharge_dialog_label_atention), getString(R.string.OiRecharge_home_TextBlockedUser), getString(R.string.OiRecharge_button_correct), true, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								mAlertDialog.dismiss();
							}
						});
					}else if (HomeBeanDataUtil.getCustomerBean().status.equals("INACTIVE")) {
						mAlertDialog = DialogUtil.showAlertDialog(HomeActivity.this, getString(R.string.OiRecharge_dialog_label_atention), getString(R.string.OiRecharge_home_TextBlockedUser), getString(R.string.OiRecharge_button_correct), true, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								mAlertDialog.dismiss();
							}
						});
					}else{
						Intent intent = new Intent(HomeActivity.this, CVVActivity.class);
						// Marks the launch as coming from a quick recharge; the extra's key and
						// value are the same string.
						intent.putExtra("fromQuickRecharge", "fromQuickRecharge");
						startActivity(intent);
					}
				} catch (HomeDataNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onSuccess(Object object) {
		// Parsing the body replaces the shared HomeBean. The screen and the favorites list are
		// then redrawn from it, and the progress dialog is closed.
		final HttpData httpData = (HttpData) object;
		HomeBean homeBean = JsonUtil.parseHomeBean(httpData.data);
		HomeBeanDataUtil.homeBean = homeBean;
		ensureUi();
		populateRechargeList();
		dismissLoad();
	}
	
	@Override
	public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
		// The delegate calls this with the running request so that it can be cancelled later.
		myTask = task;
	}
	
	@Override
	public void onError(Object object) {
		// The progress dialog is closed first because every branch below leaves this screen.
		dismissLoad();
		final HttpData httpData = (HttpData) object;
		if(httpData != null) {
            // 500 and 400 open the out-of-service screen, and 401, 302 and -1001 open the
            // unauthorized screen. Any other code, or a null response, also goes to out of
            // service. Every branch finishes this activity.
            switch (httpData.statusCode){
                case 500://INTERNAL SERVER ERROR
                case 400://BAD REQUEST
                    ActivityActionsUtils.startOutServiceActivity(this);
                    finish();
                    break;

                case 401://NOT AUTHORIZED
                case 302://FOUND
                case -1001:
                    ActivityActionsUtils.startUnauthorizedActivity(this);
                    finish();
                    break;

                default:
                    ActivityActionsUtils.startOutServiceActivity(this);
                    finish();
                    break;
            }
        } else {
            ActivityActionsUtils.startOutServiceActivity(this);
            finish();
        }
	}

	@Override
	public void callback() {
		// Retry hook of ErrorCallbackInterface that starts the home load again.
		executeAction();
	}
	
	public void executeAction() {
		// Starts the request with this activity as listener, then shows the progress dialog.
		new RechargeHttpDelegate(this, mContext).loadHomeData(false);
		showLoad();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a request that is still running, so that its result is not delivered to a
		// destroyed activity.
		if(myTask != null && !myTask.isCancelled()) {
			myTask.cancel(true);
		}
	}
	
	public void dismissLoad() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	public void showLoad() {
		// The dialog is indeterminate and cancelable; cancelling it also cancels the running
		// request.
		mProgressDialog = ProgressDialog.show(this, "", getString(R.string.OiRecharge_msg_dialogLoading), true, true, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if(myTask != null && !myTask.isCancelled()) {
					myTask.cancel(true);
				}
			}
		});
	}
	
	@Override
	public void onRedirect(Object object) {
		final HttpData httpData = (HttpData) object;
		// The redirect is followed only when Validate.rechargeHeader accepts the headers. The
		// Set-Cookie value is saved as the shared cookieValue and sent as the Cookie header to the
		// Location URL. The progress dialog stays open for that second request.
		if (httpData != null && Validate.rechargeHeader(mContext, httpData.headers)) {
			String location = httpData.getHeaderValue("Location");
			final Map<String, String> headers = new HashMap<String, String>();
			GenericDataUtil.cookieValue = httpData.getHeaderValue("Set-Cookie");
			headers.put("Cookie", GenericDataUtil.cookieValue);
			new RechargeHttpDelegate(this, mContext).loadSplashHomeData(location, headers);
		}else{
			dismissLoad();
			onError(object);
		}
	}
	
	/**
	 * Client, server and generic errors all share onError's routing by status code.
	 */
	@Override
	public void onClientError(Object object) {
		onError(object);
	}
	
	@Override
	public void onServerError(Object object) {
		onError(object);
	}
	
	@Override
	public void onGenericError(Object object) {
		onError(object);
	}
	
}
