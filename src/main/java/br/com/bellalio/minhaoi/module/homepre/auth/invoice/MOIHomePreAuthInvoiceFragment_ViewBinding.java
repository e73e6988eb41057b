/*
 * Binds MOIHomePreAuthInvoiceFragment's fields to views found by resource id under the fragment's
 * root view, and routes clicks to its handlers. Continue calls onContinuePressed. The second
 * button calls onShowCodePressed, so here it opens the help dialog instead of requesting a new
 * code. Each lookup's description string names the field, and the method where one is bound, that
 * the view serves.
 */
package br.com.bellalio.minhaoi.module.homepre.auth.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIHomePreAuthInvoiceFragment_ViewBinding extends MOIBaseFragment_ViewBinding {
    public MOIHomePreAuthInvoiceFragment target;

    /**
     * Keep the two clickable views after their listeners are attached: view7f0a0399 holds Continue
     * and view7f0a039a the help button.
     */
    public View view7f0a0399;

    public View view7f0a039a;

    @android.annotation.SuppressLint("UiThread")
    public MOIHomePreAuthInvoiceFragment_ViewBinding(final MOIHomePreAuthInvoiceFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_auth_validate_code_code_edittext, "field 'mCodeEditText'", EditText.class);
        // One lookup supplies both the typed field and the click target.
        view = Utils.findRequiredView(source, R.id.moi_home_pre_auth_validate_code_continue_btn, "field 'mContinueBtn' and method 'onContinuePressed'");
        target.mContinueBtn = Utils.castView(view, R.id.moi_home_pre_auth_validate_code_continue_btn, "field 'mContinueBtn'", Button.class);
        view7f0a0399 = view;
        // The DebouncingOnClickListener, registered through
        // InstrumentationCallbacks.setOnClickListenerCalled, keeps a quick double tap from calling
        // onContinuePressed twice.
        InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinuePressed();
            }
        });
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_auth_validate_code_title_textview, "field 'mTitleTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.moi_home_pre_auth_validate_code_do_not_received_btn, "field 'mDoNotReceivedBtn' and method 'onShowCodePressed'");
        target.mDoNotReceivedBtn = Utils.castView(view, R.id.moi_home_pre_auth_validate_code_do_not_received_btn, "field 'mDoNotReceivedBtn'", Button.class);
        view7f0a039a = view;
        // The same debounced pattern, routed to onShowCodePressed.
        InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowCodePressed();
            }
        });
    }
}
