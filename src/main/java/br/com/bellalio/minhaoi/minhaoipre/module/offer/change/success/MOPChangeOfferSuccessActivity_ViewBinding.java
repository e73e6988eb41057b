/*
 * Connects MOPChangeOfferSuccessActivity's annotated fields and click methods to the views of its
 * layout. The constructor looks up each id, assigns the six widgets and attaches click listeners
 * for the recharge and back buttons, and unbind reverses all of it. The superclass constructor
 * runs before these lookups, and super.unbind runs after they are cleared.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.success;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MOPChangeOfferSuccessActivity_ViewBinding extends MOPBaseActivity_ViewBinding {
  private MOPChangeOfferSuccessActivity target;

  /**
   * The recharge button, kept so unbind can detach its listener.
   */
  private View view2131362895;

  /**
   * The back button, kept so unbind can detach its listener.
   */
  private View view2131362890;

  @UiThread
  public MOPChangeOfferSuccessActivity_ViewBinding(MOPChangeOfferSuccessActivity target) {
    // Without an explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOPChangeOfferSuccessActivity_ViewBinding(final MOPChangeOfferSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the layout
    // or the view has a different type.
    target.mResultIcon = Utils.findRequiredViewAsType(source, R.id.mop_offer_success_result_icon, "field 'mResultIcon'", ImageView.class);
    target.mResultTitle = Utils.findRequiredViewAsType(source, R.id.mop_offer_success_result_title, "field 'mResultTitle'", TextView.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.mop_offer_success_desc_text, "field 'mDescTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.mop_offer_success_date_text, "field 'mDateTextView'", TextView.class);
    target.mProtocolTextView = Utils.findRequiredViewAsType(source, R.id.mop_offer_success_protocol_text, "field 'mProtocolTextView'", TextView.class);
    target.mFooterTextView = Utils.findRequiredViewAsType(source, R.id.mop_offer_success_footer_text, "field 'mFooterTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mop_offer_success_recharge_btn, "method 'rechargeBtnPressed'");
    view2131362895 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // recharge requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeBtnPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.mop_offer_success_back_btn, "method 'onBackBtnClicked'");
    view2131362890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MOPChangeOfferSuccessActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultIcon = null;
    target.mResultTitle = null;
    target.mDescTextView = null;
    target.mDateTextView = null;
    target.mProtocolTextView = null;
    target.mFooterTextView = null;

    // Detaching the listeners stops the buttons from keeping the activity reachable through the
    // anonymous listeners.
    view2131362895.setOnClickListener(null);
    view2131362895 = null;
    view2131362890.setOnClickListener(null);
    view2131362890 = null;

    super.unbind();
  }
}
