/*
 * Shows the confirmation screen after automatic debit is set up, filling it from a bean passed in
 * the launching intent. startInstance stores the bean under a fixed extra key. onCreate sets the
 * layout, binds the views, reads that key back, and writes one formatted line per non-empty field
 * with the value in bold. The same pass records analytics, and the back button logs a click before
 * closing the screen.
 */
package br.com.bellalio.minhaoi.module.automaticdebit.success;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.AutomaticDebitBean;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

public class MOIAutomaticDebitSuccessActivity extends MOIBaseActivity {

	@BindView(R.id.moi_automatic_debit_success_txt_msg)
	TextView mTxtMsg;
	@BindView(R.id.moi_automatic_debit_success_bank_hint)
	TextView mBankHint;
	@BindView(R.id.moi_automatic_debit_success_bank)
	TextView mBank;
	@BindView(R.id.moi_automatic_debit_success_agency)
	TextView mAgency;
	@BindView(R.id.moi_automatic_debit_success_account)
	TextView mAccount;
	@BindView(R.id.moi_automatic_debit_success_account_type)
	TextView mAccountType;

	/**
	 * Null until loadExtras finds the extra; it stays null if the screen is opened without one.
	 */
	public AutomaticDebitBean mAutomaticDebitBean;

	public static void startInstance(Context context, AutomaticDebitBean autoBean) {
		Bundle bundle = new Bundle();
		// The key must match the one read in loadExtras, or the screen opens without data.
		bundle.putSerializable("EXTRA_AUTOMATIC_DEBIT_INFO", autoBean);
		Intent intent = new Intent(context, MOIAutomaticDebitSuccessActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before binding, so the TextViews exist when the bound fields and
		// setTexts use them.
		setContentView(R.layout.moi_activity_automatic_debit_success);
		handleButterknife();
		loadExtras();
		// Without a bean, the text views keep whatever the layout defines.
		if(mAutomaticDebitBean != null) {
			this.setTexts(mAutomaticDebitBean);
		}
		setAnalyticsScreenName(R.string.analytics_moi_dacc_success);
		triggerAnalyticsEventToFirebase(getString(R.string.firebase_moi_automatic_debit_success), getString(R.string.analytics_moi_dacc_success));
		triggerAppsflyerEvent(getString(R.string.firebase_moi_automatic_debit_success));
	}

	public final void loadExtras() {
		// Each part of the chain is checked first, so a missing intent, bundle or key leaves the
		// bean null instead of throwing.
		if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("EXTRA_AUTOMATIC_DEBIT_INFO")) {
			mAutomaticDebitBean = (AutomaticDebitBean) getIntent().getSerializableExtra("EXTRA_AUTOMATIC_DEBIT_INFO");
		}
	}

	/**
	 * Each field is formatted into its label string and only the value is bolded; empty fields
	 * leave the bank, agency and account rows untouched, while the account type row is hidden.
	 */
	public void setTexts(AutomaticDebitBean mAutomaticDebitBean){

		if (mAutomaticDebitBean != null) {

			// BANK
			if (!TextUtils.isEmpty(mAutomaticDebitBean.getBankName())) {
				String bank = mAutomaticDebitBean.getBankName();
				String msgMask = getString(R.string.moi_automatic_debit_success_bank_label);
				String msg = String.format(msgMask, bank);

				SpannableString spannableString = new SpannableString(msg);
				// The bold span covers the first place the value appears in the formatted text; if
				// the value started at index 7 and had 4 characters, characters 7 to 10 would be
				// bold (end 11 is exclusive).
				spannableString.setSpan(new StyleSpan(Typeface.BOLD), msg.indexOf(bank), msg.indexOf(bank) + bank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				mBank.setText(spannableString);
			}

			// AGENCY
			if (!TextUtils.isEmpty(mAutomaticDebitBean.getAgency())) {
				String agency = mAutomaticDebitBean.getAgency();
				String msgMask = getString(R.string.moi_automatic_debit_success_agency_label);
				String msg = String.format(msgMask, agency);

				SpannableString spannableString = new SpannableString(msg);
				spannableString.setSpan(new StyleSpan(Typeface.BOLD), msg.indexOf(agency), msg.indexOf(agency) + agency.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				mAgency.setText(spannableString);
			}

			// ACCOUNT
			if (!TextUtils.isEmpty(mAutomaticDebitBean.getAccountNumber())) {
				String account = mAutomaticDebitBean.getAccountNumber();
				String msgMask = getString(R.string.moi_automatic_debit_success_account_label);
				String msg = String.format(msgMask, account);

				SpannableString spannableString = new SpannableString(msg);
				spannableString.setSpan(new StyleSpan(Typeface.BOLD), msg.indexOf(account), msg.indexOf(account) + account.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				mAccount.setText(spannableString);
			}

			// ACCOUNT TYPE
			if (!TextUtils.isEmpty(mAutomaticDebitBean.getAccountTypeLabel())) {
				String accType = mAutomaticDebitBean.getAccountTypeLabel();
				String msgMask = getString(R.string.moi_automatic_debit_success_account_type_label);
				String msg = String.format(msgMask, accType);

				SpannableString spannableString = new SpannableString(msg);
				spannableString.setSpan(new StyleSpan(Typeface.BOLD), msg.indexOf(accType), msg.indexOf(accType) + accType.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				mAccountType.setText(spannableString);
				mAccountType.setVisibility(View.VISIBLE);
			} else {
				mAccountType.setVisibility(View.GONE);
			}
		}
	}

	@OnClick(R.id.moi_automatic_debit_success_btn_goback)
	public void gobackBtnClicked(){
		// The click event text is built by putting the button's label into a generic action format
		// string before the screen is closed.
		triggerAnalyticsEventClick(String.format(getString(R.string.analytics_event_generic_action_btn), getString(R.string.moi_automatic_debit_success_back_btn)));
		onBackPressed();
	}
}
