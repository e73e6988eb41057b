/*
 * Connects the URA registration form activity to its inflated layout. The constructor looks up
 * each form view by id, casts it to the declared widget type and assigns it to the matching field
 * on the activity. It then wires the continue button's clicks to the activity's
 * onContinueBtnClicked method. The base binding runs first through super, and every lookup is
 * required, so the layout must contain each id for the screen to open.
 */
package br.com.bellalio.minhaoi.module.ura.register.form;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.textfield.TextInputLayout;

public class MOIUraRegisterFormActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOIUraRegisterFormActivity target;

  /**
   * Keeps the continue button view after it is found, apart from the typed activity field, so the
   * binding holds its own reference to the view that carries its click listener.
   */
  public View view7f0a0494;

  public MOIUraRegisterFormActivity_ViewBinding(final MOIUraRegisterFormActivity target,
      View source) {
    // Binding in the base class first lets it fill its shared fields before this form's views are
    // looked up.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // given class, and the quoted description names the field in the error, so a mismatched layout
    // fails here instead of leaving a null field. This first field receives the email container
    // view.
    target.moiUraRegisterFormContainer = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_form_email_container, "field 'moiUraRegisterFormContainer'", LinearLayout.class);
    target.moiUraRegisterFormEmailEdittext = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_form_email_edittext, "field 'moiUraRegisterFormEmailEdittext'", EditText.class);
    target.moiUraRegisterFormEmailTil = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_form_email_til, "field 'moiUraRegisterFormEmailTil'", TextInputLayout.class);
    target.moiUraRegisterFormEmailErrorIcon = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_form_email_error_icon, "field 'moiUraRegisterFormEmailErrorIcon'", ImageView.class);
    target.moiUraRegisterFormEmailErrorText = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_form_email_error_text, "field 'moiUraRegisterFormEmailErrorText'", TextView.class);
    target.moiUraRegisterFormEmailError = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_form_email_error, "field 'moiUraRegisterFormEmailError'", LinearLayout.class);
    target.moiUraRegisterFormPasswordEdittext = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_form_password_edittext, "field 'moiUraRegisterFormPasswordEdittext'", EditText.class);
    target.moiUraRegisterFormPasswordTil = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_form_password_til, "field 'moiUraRegisterFormPasswordTil'", TextInputLayout.class);
    target.moiUraRegisterFormPasswordErrorIcon = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_form_password_error_icon, "field 'moiUraRegisterFormPasswordErrorIcon'", ImageView.class);
    target.moiUraRegisterFormPasswordErrorText = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_form_password_error_text, "field 'moiUraRegisterFormPasswordErrorText'", TextView.class);
    target.moiUraRegisterFormPasswordError = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_form_password_error, "field 'moiUraRegisterFormPasswordError'", LinearLayout.class);
    target.moiUraRegisterFormConfirmPassEdittext = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_form_confirm_pass_edittext, "field 'moiUraRegisterFormConfirmPassEdittext'", EditText.class);
    target.moiUraRegisterFormConfirmPassTil = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_form_confirm_pass_til, "field 'moiUraRegisterFormConfirmPassTil'", TextInputLayout.class);
    target.moiUraRegisterFormPasswordConfirmErrorIcon = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_form_password_confirm_error_icon, "field 'moiUraRegisterFormPasswordConfirmErrorIcon'", ImageView.class);
    target.moiUraRegisterFormPasswordConfirmErrorText = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_form_password_confirm_error_text, "field 'moiUraRegisterFormPasswordConfirmErrorText'", TextView.class);
    target.moiUraRegisterFormPasswordConfirmError = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_form_password_confirm_error, "field 'moiUraRegisterFormPasswordConfirmError'", LinearLayout.class);
    target.moiUraRegisterFormTermsCheckbox = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_form_terms_checkbox, "field 'moiUraRegisterFormTermsCheckbox'", CheckBox.class);
    target.moiUraRegisterFormTermsText = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_form_terms_text, "field 'moiUraRegisterFormTermsText'", TextView.class);
    // The continue button is fetched as a plain View because it is used twice: cast to Button for
    // the activity field, and kept untyped for the click listener below. Its description names
    // both the field and the method, so an error points at either.
    view = Utils.findRequiredView(source, R.id.moi_ura_register_form_continue_btn, "field 'moiUraRegisterFormContinueBtn' and method 'onContinueBtnClicked'");
    target.moiUraRegisterFormContinueBtn = Utils.castView(view, R.id.moi_ura_register_form_continue_btn, "field 'moiUraRegisterFormContinueBtn'", Button.class);
    view7f0a0494 = view;
    // DebouncingOnClickListener ignores clicks arriving right after a handled one, so a quick
    // double tap runs onContinueBtnClicked once; the listener is attached through
    // InstrumentationCallbacks rather than by calling setOnClickListener directly.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueBtnClicked();
      }
    });
  }
}
