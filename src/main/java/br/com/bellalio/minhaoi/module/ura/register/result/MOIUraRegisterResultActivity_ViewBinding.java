/*
 * Connects the URA registration result activity to its layout. The constructor finds each required
 * view by id, casts it to the field's widget type and assigns it. It attaches debounced click
 * listeners that call onResendEmailBtnPressed for the resend label and onContinueBtnPressed for
 * the continue button. The base binding runs first through super, and a missing id or wrong view
 * class makes the lookup throw with the quoted field description.
 */
package br.com.bellalio.minhaoi.module.ura.register.result;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIUraRegisterResultActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOIUraRegisterResultActivity target;

  /**
   * These keep the two views that carry click listeners: view7f0a04a6 holds the resend label and
   * view7f0a04a5 the continue button.
   */
  public View view7f0a04a6;

  public View view7f0a04a5;

  public MOIUraRegisterResultActivity_ViewBinding(final MOIUraRegisterResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.moiUraRegisterResultIcon = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_result_icon, "field 'moiUraRegisterResultIcon'", ImageView.class);
    target.moiUraRegisterResultTitle = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_result_title, "field 'moiUraRegisterResultTitle'", TextView.class);
    target.moiUraRegisterResultText = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_result_text, "field 'moiUraRegisterResultText'", TextView.class);
    target.moiUraRegisterResultResendContainer = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_result_resend_container, "field 'moiUraRegisterResultResendContainer'", LinearLayout.class);
    target.moiUraRegisterResultResendTitle = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_result_email_resend_label, "field 'moiUraRegisterResultResendTitle'", TextView.class);
    // The resend view is looked up untyped so it can be cast to TextView for the field and reused
    // for the listener; here a TextView, not a Button, acts as the clickable control.
    view = Utils.findRequiredView(source, R.id.moi_ura_register_result_email_resend_btn, "field 'moiUraRegisterResultResendBtn' and method 'onResendEmailBtnPressed'");
    target.moiUraRegisterResultResendBtn = Utils.castView(view, R.id.moi_ura_register_result_email_resend_btn, "field 'moiUraRegisterResultResendBtn'", TextView.class);
    view7f0a04a6 = view;
    // The debouncing listener lets a burst of rapid taps through only once, which limits duplicate
    // resend requests.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResendEmailBtnPressed();
      }
    });
    target.moiUraRegisterResultTimerCount = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_result_timer_count, "field 'moiUraRegisterResultTimerCount'", TextView.class);
    target.moiUraRegisterResultTimer = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_result_timer, "field 'moiUraRegisterResultTimer'", ProgressBar.class);
    target.moiUraRegisterResultTimerContainer = Utils.findRequiredViewAsType(source, R.id.moi_ura_register_result_timer_container, "field 'moiUraRegisterResultTimerContainer'", ConstraintLayout.class);
    // The continue button follows the same pattern; its listener calls onContinueBtnPressed, which
    // starts the configuration request.
    view = Utils.findRequiredView(source, R.id.moi_ura_register_result_continue_btn, "field 'moiUraRegisterResultContinueBtn' and method 'onContinueBtnPressed'");
    target.moiUraRegisterResultContinueBtn = Utils.castView(view, R.id.moi_ura_register_result_continue_btn, "field 'moiUraRegisterResultContinueBtn'", Button.class);
    view7f0a04a5 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueBtnPressed();
      }
    });
  }
}
