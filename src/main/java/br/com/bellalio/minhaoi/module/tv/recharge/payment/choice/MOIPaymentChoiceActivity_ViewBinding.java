/*
 * Binds MOIPaymentChoiceActivity to its layout once the base binding has run. It assigns the
 * required snackbar view to target.snackbar. It also attaches debouncing click listeners,
 * registered through InstrumentationCallbacks, that call creditCardButtonAction and
 * ticketButtonAction. The two button views are kept in the View fields.
 */
package br.com.bellalio.minhaoi.module.tv.recharge.payment.choice;

import android.view.View;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.recharge.CustomRechargeSnackbar;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIPaymentChoiceActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
    public MOIPaymentChoiceActivity target;

    public View view7f0a03e8;
    public View view7f0a03eb;

    public MOIPaymentChoiceActivity_ViewBinding(final MOIPaymentChoiceActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a
        // CustomRechargeSnackbar, so once this binding has run, setupSnackbar can use the field
        // without a null check.
        target.snackbar = Utils.findRequiredViewAsType(source,
                R.id.moi_payment_choice_snackbar, "field 'snackbar'", CustomRechargeSnackbar.class);
        // The shared local view is assigned inside each call and copied to its field right after,
        // so each field holds its own button.
        InstrumentationCallbacks.setOnClickListenerCalled((view = Utils.findRequiredView(source, R.id.moi_payment_choice_credit_card_button,
                "method 'creditCardButtonAction'")), new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.creditCardButtonAction();
            }
        });
        view7f0a03e8 = view;
        InstrumentationCallbacks.setOnClickListenerCalled((view = Utils.findRequiredView(source, R.id.moi_payment_choice_ticket_button,
                "method 'ticketButtonAction'")), new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ticketButtonAction();
            }
        });
        view7f0a03eb = view;
    }
}
