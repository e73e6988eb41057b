/*
 * Connects the activity's three view fields to their layout views by id and routes clicks on the
 * call button to callMeBtnPressed. unbind undoes all of this and then hands over to the base
 * binding.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.callme;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MOPChangeOfferControlCallMeActivity_ViewBinding extends MOPBaseActivity_ViewBinding {
  private MOPChangeOfferControlCallMeActivity target;

  private View view2131362771;

  @UiThread
  public MOPChangeOfferControlCallMeActivity_ViewBinding(MOPChangeOfferControlCallMeActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOPChangeOfferControlCallMeActivity_ViewBinding(final MOPChangeOfferControlCallMeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is not in the layout or the view has the wrong type, so
    // the activity never receives a null or mistyped field.
    target.mDddEditTextView = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_call_me_ddd_edittext, "field 'mDddEditTextView'", EditText.class);
    target.mPhoneEditTextView = Utils.findRequiredViewAsType(source, R.id.mop_change_offer_control_call_me_phone_edittext, "field 'mPhoneEditTextView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mop_change_offer_control_call_me_call_me_btn, "field 'mCallMeBtn' and method 'callMeBtnPressed'");
    target.mCallMeBtn = Utils.castView(view, R.id.mop_change_offer_control_call_me_call_me_btn, "field 'mCallMeBtn'", Button.class);
    // The button is kept so that unbind can detach its click listener.
    view2131362771 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which stops a double tap from firing
    // two call requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callMeBtnPressed();
      }
    });
  }

  @Override
  public void unbind() {
    MOPChangeOfferControlCallMeActivity target = this.target;
    // Calling unbind a second time fails here instead of dereferencing cleared fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mDddEditTextView = null;
    target.mPhoneEditTextView = null;
    target.mCallMeBtn = null;

    view2131362771.setOnClickListener(null);
    view2131362771 = null;

    // The base class unbinds last, after this subclass has cleared its own references.
    super.unbind();
  }
}
