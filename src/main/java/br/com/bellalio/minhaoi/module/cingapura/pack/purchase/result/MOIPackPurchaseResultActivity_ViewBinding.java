/*
 * Connects MOIPackPurchaseResultActivity to its layout. Each required view is looked up in source,
 * cast and stored into the activity's fields, and both buttons get click listeners that forward to
 * onViewClicked. The two button views are also kept in fields of this binding.
 */
package br.com.bellalio.minhaoi.module.cingapura.pack.purchase.result;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIPackPurchaseResultActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOIPackPurchaseResultActivity target;

  public View view7f0a03df;

  public View view7f0a03de;

  public MOIPackPurchaseResultActivity_ViewBinding(final MOIPackPurchaseResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // The required lookups from butterknife's Utils throw if an id is missing from source or the
    // view has the wrong type, so the layout must contain every view bound here.
    View view;
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.moi_pack_purchase_result_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.moi_pack_purchase_result_title, "field 'mTitle'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.moi_pack_purchase_result_text, "field 'mText'", TextView.class);
    target.mNumberText = Utils.findRequiredViewAsType(source, R.id.moi_pack_purchase_result_number_text, "field 'mNumberText'", TextView.class);
    target.mPackageName = Utils.findRequiredViewAsType(source, R.id.moi_pack_purchase_result_package_name_text, "field 'mPackageName'", TextView.class);
    target.mProtocol = Utils.findRequiredViewAsType(source, R.id.moi_pack_purchase_result_protocol_text, "field 'mProtocol'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.moi_pack_purchase_result_date_text, "field 'mDate'", TextView.class);
    // The button is fetched once as a plain View so that the same reference can be cast into the
    // field, kept, and given the listener.
    view = Utils.findRequiredView(source, R.id.moi_pack_purchase_result_buy_new_btn, "field 'mBuyAgainBtn' and method 'onViewClicked'");
    target.mBuyAgainBtn = Utils.castView(view, R.id.moi_pack_purchase_result_buy_new_btn, "field 'mBuyAgainBtn'", Button.class);
    view7f0a03df = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // reaches onViewClicked once.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.moi_pack_purchase_result_back_btn, "field 'mBackToBeginBtn' and method 'onViewClicked'");
    target.mBackToBeginBtn = Utils.castView(view, R.id.moi_pack_purchase_result_back_btn, "field 'mBackToBeginBtn'", Button.class);
    view7f0a03de = view;
    // Shares onViewClicked with the buy-again button; that method tells them apart by the clicked
    // view's id.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }
}
