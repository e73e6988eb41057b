/*
 * Wires the error screen's views for the activity. It fills the description text field and
 * attaches a click listener to the retry button, which forwards to retryBtnClicked. unbind
 * reverses this once before handing off to the base binding.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.sms.error;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MOPErrorActivity_ViewBinding extends MOPBaseActivity_ViewBinding {
  private MOPErrorActivity target;

  private View retryBtnView;

  @UiThread
  public MOPErrorActivity_ViewBinding(MOPErrorActivity target) {
    // Uses the window's decor view as the root in which views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOPErrorActivity_ViewBinding(MOPErrorActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // If the id is missing or of another type, the lookup fails with an exception naming the
    // field.
    target.mErrorDescTextView = Utils.findRequiredViewAsType(source, R.id.mop_sms_error_desc_textview, "field 'mErrorDescTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mop_sms_error_retry_btn, "method 'retryBtnClicked'");
    retryBtnView = view;
    // The debouncing listener ignores rapid repeat taps, so finish is not triggered twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MOPErrorActivity target = this.target;
    // A second unbind is rejected, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mErrorDescTextView = null;

    retryBtnView.setOnClickListener(null);
    retryBtnView = null;

    super.unbind();
  }
}
