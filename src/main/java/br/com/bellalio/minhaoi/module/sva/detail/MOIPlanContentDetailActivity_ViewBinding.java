/*
 * Binds the detail activity's five TextViews and its cancel button from the source view, after the
 * base class binding has run. Taps on the button are routed to cancelBtnClicked.
 */
package br.com.bellalio.minhaoi.module.sva.detail;

import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIPlanContentDetailActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOIPlanContentDetailActivity target;

  /**
   * Holds the cancel button found in the constructor, so the binding keeps a reference to the view
   * that has the click listener.
   */
  public View view7f0a044c;

  public MOIPlanContentDetailActivity_ViewBinding(MOIPlanContentDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup finds the id in source and casts the view to TextView. The quoted text names the
    // field or method in the error raised if the view is missing.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.moi_sva_content_detail_item_title, "field 'mTitleTextView'", TextView.class);
    target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.moi_sva_content_detail_item_subtitle, "field 'mSubtitleTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.moi_sva_content_detail_item_text, "field 'mDescriptionTextView'", TextView.class);
    target.mRenewalDateTextView = Utils.findRequiredViewAsType(source, R.id.moi_sva_content_detail_renewal_date, "field 'mRenewalDateTextView'", TextView.class);
    target.mValueTextView = Utils.findRequiredViewAsType(source, R.id.moi_sva_content_detail_value, "field 'mValueTextView'", TextView.class);
    view7f0a044c = Utils.findRequiredView(source, R.id.moi_sva_content_detail_cancel_btn, "method 'cancelBtnClicked'");
    // The listener is a DebouncingOnClickListener, which ignores taps that come in quick
    // succession, so rapid taps do not open several confirmation dialogs.
    InstrumentationCallbacks.setOnClickListenerCalled(
      view7f0a044c,
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.cancelBtnClicked();
        }
      });
  }
}
