/*
 * Payment method choice step of a TV recharge. newInstance puts a MOIRechargeCheckoutObject in the
 * intent, and onCreate reads it back into currentCheckoutObject and shows its values in the
 * snackbar, with the snackbar's button hidden. Each choice logs an analytics click and passes the
 * same checkout object on, either to the credit card list or to the payment confirmation screen
 * with PaymentType.TICKET. getIntentExtras must run before setupSnackbar, or the snackbar receives
 * a null object.
 */
package br.com.bellalio.minhaoi.module.tv.recharge.payment.choice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.recharge.CustomRechargeSnackbar;
import br.com.bellalio.minhaoi.model.MOIRechargeCheckoutObject;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.tv.recharge.payment.creditcard.list.MOICreditCardListActivity;
import br.com.bellalio.minhaoi.module.tv.recharge.payment.ticket.MOIConfirmRechargePaymentActivity;

import butterknife.BindView;
import butterknife.OnClick;

public class MOIPaymentChoiceActivity extends MOIBaseActivity {

    /**
     * Has the same string value as the checkout extra key in MOIAddCreditCardActivity.
     */
    public static String SNACKBAR_VALUES_EXTRA = "SNACKBAR_VALUES_EXTRA_KEY";

    @BindView(R.id.moi_payment_choice_snackbar)
    CustomRechargeSnackbar snackbar;

    /**
     * Stays null when the intent has no such extra; both buttons then pass null onward.
     */
    public MOIRechargeCheckoutObject currentCheckoutObject;

    public static void newInstance(Context context, MOIRechargeCheckoutObject checkoutObject) {
        Intent intent = new Intent(context, MOIPaymentChoiceActivity.class);
        intent.putExtra(SNACKBAR_VALUES_EXTRA, checkoutObject);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moipayment_choice);
        handleButterknife();

        setupToolbar(getString(R.string.moi_recharge_screen_title_payment_type));
        getIntentExtras();
        setupSnackbar();
        setAnalyticsScreenName(R.string.moi_recharge_screen_name_payment_choice_activity);
    }


    /**
     * Snackbar with values and hidden button
     */
    public final void setupSnackbar(){
        snackbar.changeButtonVisibility(false);
        snackbar.updateSnackbar(currentCheckoutObject, null,
                getString(R.string.moi_recharge_screen_name_payment_choice_activity));
    }

    public final void getIntentExtras(){
        // The object is read only when the extra exists. getSerializableExtra and getExtras().get
        // read the same key from the same extras bundle.
        if (getIntent() != null && getIntent().getSerializableExtra(SNACKBAR_VALUES_EXTRA) != null) {
            currentCheckoutObject = (MOIRechargeCheckoutObject) getIntent().getExtras().get(SNACKBAR_VALUES_EXTRA);
        }
    }

    @OnClick(R.id.moi_payment_choice_credit_card_button)
    public void creditCardButtonAction() {
        // The analytics event is sent before navigating, with the label taken from the string
        // resources below.
        triggerAnalyticsEventClick(getCardChoiceLabel());
        MOICreditCardListActivity.newInstance(this, currentCheckoutObject);
    }

    @OnClick(R.id.moi_payment_choice_ticket_button)
    public void ticketButtonAction() {
        triggerAnalyticsEventClick(getBankslipChoiceLabel());
        MOIConfirmRechargePaymentActivity.newInstance(this, MOIConfirmRechargePaymentActivity.PaymentType.TICKET,
                currentCheckoutObject, null);
    }

    public final String getCardChoiceLabel() {
        return getString(R.string.moi_recharge_payment_choice_card);
    }

    public final String getBankslipChoiceLabel(){
        return getString(R.string.moi_recharge_payment_choice_bankslip);
    }

}
