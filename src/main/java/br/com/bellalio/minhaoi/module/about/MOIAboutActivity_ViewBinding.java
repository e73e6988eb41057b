/*
 * Binds MOIAboutActivity's views from the inflated source: it fills the logo, version text and
 * both button fields on the target, and sets debounced click listeners that call termsBtnClicked
 * and privacyPolicyBtnClicked. Listeners are registered through
 * InstrumentationCallbacks.setOnClickListenerCalled, and the two button views are also kept in
 * public fields here.
 */
package br.com.bellalio.minhaoi.module.about;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIAboutActivity_ViewBinding extends MOIBaseActivity_ViewBinding
{
    public MOIAboutActivity target;

    public View privacyPolicyBtnView;

    public View termsBtnView;

    public MOIAboutActivity_ViewBinding(final MOIAboutActivity target, View source)
    {
        // The superclass binds the base activity's views first, before this class's fields.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has a different
        // view type, so a layout change that breaks this makes binding fail here.
        target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.moi_about_logo, "field 'mLogoImageView'", ImageView.class);
        target.versionTextView = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'versionTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.moi_about_terms_btn, "field 'mTermsBtn' and method 'termsBtnClicked'");
        target.mTermsBtn = Utils.castView(view, R.id.moi_about_terms_btn, "field 'mTermsBtn'", Button.class);
        termsBtnView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a double
        // tap does not open the webview twice.
        InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.termsBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.moi_about_privacy_policy_btn, "field 'mPrivacyPolicyBtn' and method 'privacyPolicyBtnClicked'");
        target.mPrivacyPolicyBtn = Utils.castView(view, R.id.moi_about_privacy_policy_btn, "field 'mPrivacyPolicyBtn'", AppCompatButton.class);
        privacyPolicyBtnView = view;
        InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.privacyPolicyBtnClicked();
            }
        });
    }
}
