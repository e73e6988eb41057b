/*
 * Shows the buy-recharge screen for the customer read from the home data: a balance row tinted by
 * amount, a panel of recharge limits, a grid of fixed recharge values and a list of favorite
 * recharges. onCreate sets the layout and fetches customerBean, then calls loadComponents,
 * loadListeners and loadBalanceView in that order, because the listeners attach to views bound by
 * loadComponents and all three read customerBean. A grid cell opens RechargeActivity with the
 * chosen value in the "VALUE" extra, a favorite row stores a RechargeBean through
 * RechargeBeanDataUtil and opens the CVV screen, and the other-value button opens RechargeActivity
 * with no extra.
 */
package br.com.bellalio.oi.recarga.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.activity.util.ActivityActionsUtils;
import br.com.bellalio.oi.recarga.api.BaseActivity;
import br.com.bellalio.oi.recarga.api.ExpandableHeightGridView;
import br.com.bellalio.oi.recarga.data.HomeBeanDataUtil;
import br.com.bellalio.oi.recarga.data.RechargeBeanDataUtil;
import br.com.bellalio.oi.recarga.exception.HomeDataNotFoundException;
import br.com.bellalio.oi.recarga.model.CustomerBean;
import br.com.bellalio.oi.recarga.model.RechargeBean;
import br.com.bellalio.oi.recarga.model.ValueBean;
import br.com.bellalio.oi.recarga.util.UIFormatterUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BuyRechargeActivity extends BaseActivity {

	/**
	 * Set to this in onCreate; the adapters and click listeners pass it as the context for
	 * starting activities.
	 */
	Activity mContext;

	LinearLayout mOtherValuesContainer;
	Button mBtnOtherValue;

	ListView mListHistory;
	ExpandableHeightGridView mGridRecharge;

	RelativeLayout mLayoutBalanceContainer;
	TextView mTextBalanceValue, mTextBalanceMsisdn, mTextBalanceExpirationDate;

	TextView mTextAvailableBalance;
	TextView mTextMonthlyLimit;
	TextView mTextRechargesMade;
	LinearLayout mSecondaryInfoContainer;

	LinearLayout mRechargeBalanceContainer;
	LinearLayout mAlertContainer;
	LinearLayout mValuesContainer;

	/**
	 * Taken from customerBean.balance in loadBalanceView; when it is null the whole balance row is
	 * hidden.
	 */
	ValueBean mUserBalance;
	CustomerBean customerBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;

		setContentView(R.layout.oirecharge_screen_buy_recharge);

		// The customer is fetched before any view is loaded, since loadComponents, loadListeners
		// and loadBalanceView all read customerBean. Without home data this screen closes and
		// opens the out-of-service screen, whose button loads the home again.
		try {

			customerBean = HomeBeanDataUtil.getCustomerBean();

		} catch (HomeDataNotFoundException e) {

			e.printStackTrace();
			ActivityActionsUtils.startOutServiceActivity(this);
			finish();
			return;

		}

		loadComponents();
		loadListeners();
		loadBalanceView();

	}

	/**
	 * Fills the balance row and limits panel from customerBean, so loadComponents must have bound
	 * every view it touches. The limits panel gets text only when all three limit values are
	 * present; if any one is null the whole container is hidden rather than showing partial text.
	 */
	@SuppressWarnings("deprecation")
	protected void loadBalanceView() {

		mUserBalance = customerBean.balance;

		if(customerBean.otherValuesRecharge){
			mOtherValuesContainer.setVisibility(View.VISIBLE);
		}else{
			mOtherValuesContainer.setVisibility(View.GONE);
		}

		if (customerBean.monthlyLimitValue != null
				&& customerBean.availableBalanceForRecharge != null
				&& customerBean.rechargesMadeInTheMonthValue != null) {

			// Each label is plain text with the formatted amount wrapped in bold through
			// Html.fromHtml.
			mTextAvailableBalance.setText(Html
					.fromHtml("Limite de recarga disponível: "
							+ "<b>"
							+ UIFormatterUtils.formatCurrency(
									customerBean.availableBalanceForRecharge.value,
									customerBean.availableBalanceForRecharge.currency)
							+ "</b>"));

			mTextMonthlyLimit.setText(Html.fromHtml("Limite mensal: "
					+ "<b>"
					+ UIFormatterUtils.formatCurrency(
							customerBean.monthlyLimitValue.value,
							customerBean.monthlyLimitValue.currency) + "</b>"));

			mTextRechargesMade
					.setText(Html
							.fromHtml("Recargas efetuadas no mês: "
									+ "<b>"
									+ UIFormatterUtils
											.formatCurrency(
													customerBean.rechargesMadeInTheMonthValue.value,
													customerBean.rechargesMadeInTheMonthValue.currency)
									+ "</b>"));

		} else {
			mRechargeBalanceContainer.setVisibility(View.GONE);
		}

		if(mUserBalance != null) {
            mTextBalanceValue.setText(UIFormatterUtils.formatCurrency(mUserBalance.value, mUserBalance.currency));
            mTextBalanceMsisdn.setText(UIFormatterUtils.getMsisdnFormatted(customerBean.msisdn));

            /* Seleciona as cores de acordo com o valor do crédito */
            int[] colors;
            // Default gradient; the if chain below reassigns it in every case, e.g. a balance of
            // 7.5 fails the first test and takes the orange branch, while 3.0 takes red and 10.0
            // takes green.
            Resources res = getApplicationContext().getResources();
            colors = new int[] {
                    res.getColor(R.color.OiRecharge_homeScreen_amountTextColorGreenTop),
                    res.getColor(R.color.OiRecharge_homeScreen_amountTextColorGreenCenter),
                    res.getColor(R.color.OiRecharge_homeScreen_amountTextColorGreenBottom)
            };

            /* Até R$ 5,00 o saldo é apresentado em vermelho */
            if (mUserBalance.value < 5.0) {
                colors = new int[] {
                        res.getColor(R.color.OiRecharge_homeScreen_amountTextColorRedTop),
                        res.getColor(R.color.OiRecharge_homeScreen_amountTextColorRedCenter),
                        res.getColor(R.color.OiRecharge_homeScreen_amountTextColorRedBottom)
                };
            }
            /* De R$ 5,00 à R$ 10,00 o saldo é apresentado em laranja */
            else if (mUserBalance.value >= 5.0 && mUserBalance.value < 10.0) {
                colors = new int[] {
                        res.getColor(R.color.OiRecharge_homeScreen_amountTextColorOrangeTop),
                        res.getColor(R.color.OiRecharge_homeScreen_amountTextColorOrangeCenter),
                        res.getColor(R.color.OiRecharge_homeScreen_amountTextColorOrangeBottom)
                };
            }
            /* De R$ 10,00 em diante o saldo é apresentado na cor original, verde */
            else {
                colors = new int[] {
                        res.getColor(R.color.OiRecharge_homeScreen_amountTextColorGreenTop),
                        res.getColor(R.color.OiRecharge_homeScreen_amountTextColorGreenCenter),
                        res.getColor(R.color.OiRecharge_homeScreen_amountTextColorGreenBottom)
                };
            }

            // Vertical gradient from y=10 to y=50 in the text's paint coordinates, with the three
            // colors at 0, 0.5 and 1; CLAMP extends the end colors beyond that band.
            Shader textShader=new LinearGradient(0, 10, 0, 50, colors, new float[]{ 0, 0.5f, 1}, Shader.TileMode.CLAMP);

            // The expiry label is only filled and shown for a non-blank string; otherwise it keeps
            // the visibility it was inflated with.
            if(StringUtils.isBlank(mUserBalance.expiration) == false) {
                mTextBalanceExpirationDate.setText(mUserBalance.expiration);
                mTextBalanceExpirationDate.setVisibility(View.VISIBLE);
            }

            // An expired balance is drawn in flat medium gray, and the gradient is applied to the
            // value text only in the else branch.
            if(mUserBalance.isExpired){
                mTextBalanceExpirationDate.setTextColor(getResources().getColor(R.color.cinza_medio));
                mTextBalanceValue.setTextColor(getResources().getColor(R.color.cinza_medio));
            }else {
                mTextBalanceValue.getPaint().setShader(textShader);
            }
        }
		else
            mLayoutBalanceContainer.setVisibility(View.GONE);
	}

	/**
	 * Binds the view fields and builds the favorites list and the value grid; loadListeners and
	 * loadBalanceView depend on these fields being set first.
	 */
	protected void loadComponents() {

		mLayoutBalanceContainer = (RelativeLayout) findViewById(R.id.compBalance_balanceRow);
		mTextBalanceMsisdn = (TextView) findViewById(R.id.compBalance_textMsisdn);
		mTextBalanceValue = (TextView) findViewById(R.id.compBalance_textBalance);
		mTextBalanceExpirationDate = (TextView) findViewById(R.id.compBalance_expirationDateTextView);

		mBtnOtherValue = findButtonById(R.id.other_value);

		mGridRecharge = (ExpandableHeightGridView) findViewById(R.id.buy_recharge_grid);

		populateListHistoryRecharge();

		mTextAvailableBalance = (TextView) findViewById(R.id.availableBalance);
		mTextMonthlyLimit = (TextView) findViewById(R.id.monthlyLimit);
		mTextRechargesMade = (TextView) findViewById(R.id.rechargesMade);

		mSecondaryInfoContainer = (LinearLayout) findViewById(R.id.secondaryInfoContainer);
		mRechargeBalanceContainer = (LinearLayout) findViewById(R.id.rechargeBalanceContainer);
		mOtherValuesContainer = (LinearLayout) findViewById(R.id.buy_recharge_other_value);

		mAlertContainer = (LinearLayout) findViewById(R.id.alertContainer);
		mValuesContainer = (LinearLayout) findViewById(R.id.valuesContainer);

		// The grid is filled only when rechargeValues holds at least one value; a null
		// rechargeInfo, null rechargeValues or empty list hides the values area and shows the
		// alert container instead.
		if (customerBean.rechargeInfo != null
				&& customerBean.rechargeInfo.rechargeValues != null && ! customerBean.rechargeInfo.rechargeValues.valueList.isEmpty()) {

			mGridRecharge.setExpanded(true);
			mGridRecharge.setAdapter(populateGridRecharge());

		} else {

			mAlertContainer.setVisibility(View.VISIBLE);
			mValuesContainer.setVisibility(View.GONE);

		}

	}

	/**
	 * Builds the grid adapter with every value from customerBean; loadComponents calls it only
	 * after checking that rechargeInfo is non-null, which the inner check relies on.
	 */
	private ListAdapter populateGridRecharge() {

		RechargeGridAdapter adapter = new RechargeGridAdapter(mContext);

		if (customerBean.rechargeInfo.rechargeValues != null) {

			adapter.addAll(customerBean.rechargeInfo.rechargeValues.valueList);
		}

		return adapter;
	}

	/**
	 * Inflates one quick-recharge row per favorite directly into the buy_recharge_history
	 * LinearLayout instead of using an adapter. Favorites missing an amount, phone or card are
	 * skipped, and a null history or favorite list leaves the container as the layout defines it.
	 */
	private void populateListHistoryRecharge() {

		LinearLayout list = (LinearLayout) findViewById(R.id.buy_recharge_history);
		if (customerBean.rechargeHistoryList != null
				&& customerBean.rechargeHistoryList.favoriteRechargeList != null) {
			findViewById(R.id.buy_recharge_history).setVisibility(
					LinearLayout.VISIBLE);
			for (final RechargeBean.FavoriteRechargeBean bean : customerBean.rechargeHistoryList.favoriteRechargeList) {

				if (bean.amount != null && bean.prePaid != null
						&& bean.creditCard != null) {
					// Inflated with a null parent, so the layout params on the item's root are not
					// applied when the row is added.
					View vi = getLayoutInflater().inflate(
							R.layout.oirecharge_comp_list_item_quick_recharge,
							null);

					TextView txtValue = (TextView) vi
							.findViewById(R.id.compListItemQuickRecharge_textAmount);
					txtValue.setText(UIFormatterUtils.formatCurrency(
							bean.amount.value, bean.amount.currency));

					TextView txtPhoneNumber = (TextView) vi
							.findViewById(R.id.compListItemQuickRecharge_textPhone);
					txtPhoneNumber.setText(UIFormatterUtils
							.getMsisdnFormatted(bean.prePaid));

					TextView txtCard = (TextView) vi
							.findViewById(R.id.compListItemQuickRecharge_textCardType);
					txtCard.setText(bean.creditCard.cardLabel);

					// Builds the purchase from this favorite: the amount as a string through
					// String.valueOf, e.g. 15.0 becomes "15.0", plus the same phone and card and
					// the customer read again from home data.
					vi.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							RechargeBean rechargeBean = new RechargeBean();
							rechargeBean.amountValue = String.valueOf(bean.amount.value);
							rechargeBean.prePaid = bean.prePaid;
							rechargeBean.creditCard = bean.creditCard;
							
							try {
								// If home data is missing at click time the exception is only
								// printed, and the bean is stored and the CVV screen opened
								// without the customer being set.
								rechargeBean.customer = HomeBeanDataUtil.getCustomerBean();
							} catch (HomeDataNotFoundException e) {
								e.printStackTrace();
							}

							RechargeBeanDataUtil.setRechargeBean(rechargeBean);

							ActivityActionsUtils.startCVVActivity(mContext);

						}

					});

					list.addView(vi);

				}

			}
		}

	}

	/**
	 * Attaches the click handlers; mBtnOtherValue and mRechargeBalanceContainer must already be
	 * bound by loadComponents.
	 */
	protected void loadListeners() {

		mBtnOtherValue.setOnClickListener(new View.OnClickListener() {

			@Override

			public void onClick(View v) {
				ActivityActionsUtils.startRechargeActivity(mContext);

			}

		});

		// Tapping the limits panel toggles the secondary info: GONE becomes VISIBLE, and VISIBLE
		// or INVISIBLE becomes GONE.
		mRechargeBalanceContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Verifica o container de informacoes secundarias esta sendo
				// exibido
				if (mSecondaryInfoContainer.getVisibility() == View.GONE) {
					mSecondaryInfoContainer.setVisibility(View.VISIBLE);
				} else {
					mSecondaryInfoContainer.setVisibility(View.GONE);
				}

			}
		});

	}

	/**
	 * Adapter form of the favorite rows, binding the same three fields and the same click action
	 * as populateListHistoryRecharge. It expects every favorite to have its amount, phone and card
	 * set, and shows the amount as currency followed by the raw number rather than through
	 * formatCurrency.
	 */
	private class HistoryListAdapter extends
			ArrayAdapter<RechargeBean.FavoriteRechargeBean> {

		LayoutInflater inflater;
		Activity mContext;

		public HistoryListAdapter(Activity context) {
			super(context, R.layout.oirecharge_comp_list_item_quick_recharge);
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mContext = context;
		}

		/**
		 * Adds the items one at a time through add, which by default notifies the attached view
		 * after each one.
		 */
		public void addAll(List<RechargeBean.FavoriteRechargeBean> favoriteRechargeBeans) {
			for (RechargeBean.FavoriteRechargeBean favoriteRechargeBean : favoriteRechargeBeans) {
				this.add(favoriteRechargeBean);
			}
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View itemLayout = convertView;

			final RechargeBean.FavoriteRechargeBean bean = getItem(position);

			if (convertView == null) {
				itemLayout = inflater.inflate(
						R.layout.oirecharge_comp_list_item_quick_recharge,
						parent, false);
			}

			// A new listener is set on every bind, recycled views included, so a click always uses
			// the position from the latest bind.
			itemLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					RechargeBean.FavoriteRechargeBean s = getItem(position);

					RechargeBean rechargeBean = new RechargeBean();
					rechargeBean.amountValue = String.valueOf(s.amount.value);
					rechargeBean.prePaid = s.prePaid;
					rechargeBean.creditCard = s.creditCard;

					try {
						rechargeBean.customer = HomeBeanDataUtil.getCustomerBean();
					} catch (HomeDataNotFoundException e) {
						e.printStackTrace();
					}

					RechargeBeanDataUtil.setRechargeBean(rechargeBean);

					ActivityActionsUtils.startCVVActivity(mContext);

				}

			});

			TextView txtValue = (TextView) itemLayout
					.findViewById(R.id.compListItemQuickRecharge_textAmount);
			// Plain concatenation with no space or formatting, e.g. currency R$ and value 20.0
			// display as R$20.0.
			txtValue.setText(bean.amount.currency + bean.amount.value);

			TextView txtPhoneNumber = (TextView) itemLayout
					.findViewById(R.id.compListItemQuickRecharge_textPhone);
			txtPhoneNumber.setText(UIFormatterUtils
					.getMsisdnFormatted(bean.prePaid));

			TextView txtCard = (TextView) itemLayout
					.findViewById(R.id.compListItemQuickRecharge_textCardType);
			txtCard.setText(bean.creditCard.cardLabel);

			return itemLayout;
		}

	}

	/**
	 * Grid adapter over the fixed recharge values; each cell shows the currency and whole amount,
	 * and tapping it opens RechargeActivity with that value.
	 */
	private class RechargeGridAdapter extends ArrayAdapter<ValueBean> {

		LayoutInflater inflater;
		/**
		 * Holds the value of the most recently bound item; it is shared by all getView calls and
		 * read only right after being set.
		 */
		double value;
		Context mContext;

		public RechargeGridAdapter(Context context) {
			super(context, R.layout.oirecharge_grid_layout);
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mContext = context;
		}

		public void addAll(List<ValueBean> valueBeans) {
			for (ValueBean valueBean : valueBeans) {
				this.add(valueBean);
			}
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View itemLayout = convertView;

			ValueBean valueBean = getItem(position);
			value = valueBean.value;

			if (convertView == null) {
				itemLayout = inflater.inflate(R.layout.oirecharge_grid_layout,
						parent, false);
			}

			TextView t = ((TextView) itemLayout
					.findViewById(R.id.recharge_grid_value));
			// The int cast drops the fraction, e.g. 12.5 with currency R$ shows "R$ 12", while the
			// click below sends the full "12.5".
			t.setText(valueBean.currency + " " + (int) value);

			// Only the value text view is clickable, not the whole cell; the listener reads the
			// item again by position rather than using the value field, which later binds
			// overwrite.
			itemLayout.findViewById(R.id.recharge_grid_value)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i = new Intent(mContext,
									RechargeActivity.class);
							i.putExtra(
									"VALUE",
									String.valueOf(getItem(position).value));
							startActivity(i);
						}

					});

			return itemLayout;
		}

	}

}
