package br.com.bellalio.minhaoi.minhaoipre.module.sms.code;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Connects MOPSmsCodeActivity to its layout. The constructor looks up the code field and continue
 * button, stores them in the activity's fields and attaches debounced click listeners that call
 * continueBtnClicked and dontReceivedBtnClicked. unbind reverses this by clearing the fields and
 * listeners, and it may run only once per binding.
 */
public class MOPSmsCodeActivity_ViewBinding extends MOPBaseActivity_ViewBinding {
    private MOPSmsCodeActivity target;

    /**
     * Kept so unbind can remove the click listeners from the same two views.
     */
    private View view2131362905;
    private View view2131362906;

    @UiThread
    public MOPSmsCodeActivity_ViewBinding(MOPSmsCodeActivity target) {
        // Without an explicit source, the views are searched in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MOPSmsCodeActivity_ViewBinding(final MOPSmsCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Utils.findRequiredView throws when an id is missing from the layout, naming the field or
        // method in its message.
        target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.mop_sms_code_code_edittext, "field 'mCodeEditText'", EditText.class);

        view = Utils.findRequiredView(source, R.id.mop_sms_code_continue_btn, "field 'mContinueBtn' and method 'continueBtnClicked'");
        target.mContinueBtn = Utils.castView(view, R.id.mop_sms_code_continue_btn, "field 'mContinueBtn'", Button.class);
        view2131362905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.continueBtnClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.mop_sms_code_dont_received_btn, "method 'dontReceivedBtnClicked'");
        view2131362906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dontReceivedBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MOPSmsCodeActivity target = this.target;
        if (target == null) {
            // A second call finds target already null and throws, so each binding is released
            // once.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCodeEditText = null;
        target.mContinueBtn = null;

        view2131362905.setOnClickListener(null);
        view2131362905 = null;
        view2131362906.setOnClickListener(null);
        view2131362906 = null;

        super.unbind();
    }
}
