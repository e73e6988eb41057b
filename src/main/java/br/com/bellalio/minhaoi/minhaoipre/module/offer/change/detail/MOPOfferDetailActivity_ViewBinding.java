/*
 * Wires MOPOfferDetailActivity to its layout in ButterKnife's generated style: the constructor
 * finds the WebView and confirm button by id, stores them in the activity's fields and attaches
 * click listeners. The confirm button calls migrateBtnClicked and the regulation button calls
 * regulationBtnClicked. unbind reverses all of this and then unbinds the base class bindings.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MOPOfferDetailActivity_ViewBinding extends MOPBaseActivity_ViewBinding {
  private MOPOfferDetailActivity target;

  private View confirmBtnView;
  private View regulationBtnView;

  @UiThread
  public MOPOfferDetailActivity_ViewBinding(MOPOfferDetailActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOPOfferDetailActivity_ViewBinding(final MOPOfferDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mop_offer_detail_webview, "field 'mWebView'", WebView.class);
    View view;
    // findRequiredView throws if the id is missing, so a layout without this button fails at bind
    // time rather than at first click.
    view = Utils.findRequiredView(source, R.id.mop_offer_detail_confirm_btn, "field 'mConfirmBtn' and method 'migrateBtnClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.mop_offer_detail_confirm_btn, "field 'mConfirmBtn'", Button.class);
    confirmBtnView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap does not start two
    // flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.migrateBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mop_offer_detail_regulation_btn, "method 'regulationBtnClicked'");
    regulationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regulationBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MOPOfferDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mConfirmBtn = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    regulationBtnView.setOnClickListener(null);
    regulationBtnView = null;

    // The base bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
