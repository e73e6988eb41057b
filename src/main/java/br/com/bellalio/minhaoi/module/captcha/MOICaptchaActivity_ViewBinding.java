/*
 * Binds MOICaptchaActivity's views and click handlers. It looks up each required view by id,
 * assigns it to the activity's fields, and attaches debounced click listeners that call send and
 * tryAnother. The listeners are registered through the instrumentation helper rather than set on
 * the views directly.
 */
package br.com.bellalio.minhaoi.module.captcha;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOICaptchaActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
    public MOICaptchaActivity target;

    public View view7f0a0508;

    public View view7f0a070c;

    public MOICaptchaActivity_ViewBinding(MOICaptchaActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each findRequiredViewAsType call throws if the layout lacks the id or the view has
        // another type, so a layout change here fails at bind time.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mImageCaptcha = Utils.findRequiredViewAsType(source, R.id.imageCaptcha, "field 'mImageCaptcha'", ImageView.class);
        target.mErrorText = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'mErrorText'", TextView.class);
        target.mInputEditText = Utils.findRequiredViewAsType(source, R.id.editCaptchaText, "field 'mInputEditText'", EditText.class);
        // The next button is both a bound field and a click target, so it is looked up once and
        // then cast for the field.
        View view = Utils.findRequiredView(source, R.id.next, "field 'mContinueButton' and method 'send'");
        target.mContinueButton = Utils.castView(view, R.id.next, "field 'mContinueButton'", Button.class);
        // The clicked views are kept in fields, so the binding holds a reference to them for as
        // long as it lives.
        view7f0a0508 = view;
        InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.send();
            }
        });
        // The try-other-image view is only a click target and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.textTryOtherImage, "method 'tryAnother'");
        view7f0a070c = view;
        InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tryAnother();
            }
        });
    }
}
