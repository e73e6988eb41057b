/*
 * Binds MOIHomePreAuthFixoValidateCodeActivity's fields to views found by resource id under the
 * given root view, and routes button clicks to its handlers. The Continue button calls
 * onContinuePressed and the second button calls onDoNotReceivedTokenPressed. Each lookup's
 * description string names the field, and the method where one is bound, that the view serves.
 */
package br.com.bellalio.minhaoi.module.homepre.auth.fixo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIHomePreAuthFixoValidateCodeActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
    public MOIHomePreAuthFixoValidateCodeActivity target;

    /**
     * Keep the two clickable views after their listeners are attached: view7f0a0399 holds the
     * Continue button and view7f0a039a the second button.
     */
    public View view7f0a0399;

    public View view7f0a039a;

    @android.annotation.SuppressLint("UiThread")
    public MOIHomePreAuthFixoValidateCodeActivity_ViewBinding(final MOIHomePreAuthFixoValidateCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_auth_validate_code_code_edittext, "field 'mCodeEditText'", EditText.class);
        // One lookup supplies both the typed field and the click target, so the field and the
        // listener share the same view.
        view = Utils.findRequiredView(source, R.id.moi_home_pre_auth_validate_code_continue_btn, "field 'mContinueBtn' and method 'onContinuePressed'");
        target.mContinueBtn = Utils.castView(view, R.id.moi_home_pre_auth_validate_code_continue_btn, "field 'mContinueBtn'", Button.class);
        view7f0a0399 = view;
        // The listener is registered through InstrumentationCallbacks.setOnClickListenerCalled and
        // not by setting it on the view directly; a DebouncingOnClickListener keeps a quick double
        // tap from submitting twice.
        InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinuePressed();
            }
        });
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_auth_validate_code_title_textview, "field 'mTitleTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.moi_home_pre_auth_validate_code_do_not_received_btn, "field 'mDoNotReceivedBtn' and method 'onDoNotReceivedTokenPressed'");
        target.mDoNotReceivedBtn = Utils.castView(view, R.id.moi_home_pre_auth_validate_code_do_not_received_btn, "field 'mDoNotReceivedBtn'", Button.class);
        view7f0a039a = view;
        // Same pattern as for Continue, bound to onDoNotReceivedTokenPressed so this button
        // requests a new code.
        InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoNotReceivedTokenPressed();
            }
        });
    }
}
