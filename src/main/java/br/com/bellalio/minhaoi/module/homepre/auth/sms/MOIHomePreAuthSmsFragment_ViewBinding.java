/*
 * Binds the fragment's views from its inflated layout after the base binding runs. It stores the
 * flipper, spinner and confirmation text in the target's fields, and it wires the send-token and
 * choose-other-way views to their click methods. findRequiredView throws if an ID is missing, and
 * its message names the field or method.
 */
package br.com.bellalio.minhaoi.module.homepre.auth.sms;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

/**
 * Referencia dos IDs dos componentes utilizados no Fragment
 *
 */
public class MOIHomePreAuthSmsFragment_ViewBinding extends MOIBaseFragment_ViewBinding {
    public MOIHomePreAuthSmsFragment target;

    /**
     * Hold the two clickable views found in the constructor.
     */
    public View view7f0a038c;
    public View view7f0a0391;

    public MOIHomePreAuthSmsFragment_ViewBinding(MOIHomePreAuthSmsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mMainFlipper = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_auth_sms_flipper, "field 'mMainFlipper'", ViewFlipper.class);
        target.mChooseProductSpinner = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_auth_sms_choose_product_spinner, "field 'mChooseProductSpinner'", Spinner.class);
        target.mConfirmMessageTextview = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_auth_sms_confirm_message_textview, "field 'mConfirmMessageTextview'", TextView.class);
        view7f0a0391 = Utils.findRequiredView(source, R.id.moi_home_pre_auth_sms_send_token_button, "method 'onSendTokenPressed'");
        // The listener is set through the InstrumentationCallbacks hook. DebouncingOnClickListener
        // ignores further clicks until its re-enable, posted to the main thread, runs, so a double
        // tap sends one token request.
        InstrumentationCallbacks.setOnClickListenerCalled(view7f0a0391, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendTokenPressed();
            }
        });
        // The choose-other-way text view is bound the same way and triggers
        // onChooseOtherWayPressed.
        view7f0a038c = Utils.findRequiredView(source, R.id.moi_home_pre_auth_sms_choose_other_way_textview, "method 'onChooseOtherWayPressed'");
        InstrumentationCallbacks.setOnClickListenerCalled(view7f0a038c, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseOtherWayPressed();
            }
        });
    }
}
