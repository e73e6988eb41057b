/*
 * Binds and releases the four views of an OnlineBillingProductsListAdapter.ViewHolder. The
 * constructor looks up each view by id in the row and casts it into the holder's fields, and
 * unbind sets those fields back to null. The constructor must run first, and unbind may run at
 * most once.
 */
package br.com.bellalio.minhaoi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OnlineBillingProductsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OnlineBillingProductsListAdapter.ViewHolder target;

  @UiThread
  public OnlineBillingProductsListAdapter$ViewHolder_ViewBinding(OnlineBillingProductsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is absent from
    // source or the view has a different type. A row layout without these four ids therefore
    // cannot be bound.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.online_billing_list_item_product_title, "field 'mTitleTextView'", TextView.class);
    target.mMsisdnTextView = Utils.findRequiredViewAsType(source, R.id.online_billing_list_item_product_msisdn, "field 'mMsisdnTextView'", TextView.class);
    target.mEnabledIcon = Utils.findRequiredViewAsType(source, R.id.online_billing_list_item_enabled_icon, "field 'mEnabledIcon'", RelativeLayout.class);
    target.mEnabledText = Utils.findRequiredViewAsType(source, R.id.online_billing_list_item_enabled_text, "field 'mEnabledText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineBillingProductsListAdapter.ViewHolder target = this.target;
    // Because target is set to null on the first call, a second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mMsisdnTextView = null;
    target.mEnabledIcon = null;
    target.mEnabledText = null;
  }
}
