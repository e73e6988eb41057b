/*
 * Binds BalanceFragment to its inflated layout by assigning seven required views to the fragment's
 * fields. It also attaches a debouncing click listener on the balance row that forwards the
 * clicked view to onClickBalanceLinearLayout. unbind reverses this exactly once: it clears the
 * fields and the listener, and a second call throws.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BalanceFragment_ViewBinding implements Unbinder {
  private BalanceFragment target;

  private View view7f09006b;

  @UiThread
  public BalanceFragment_ViewBinding(final BalanceFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type, so the
    // layout must provide all seven.
    target.balanceSuccessLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_balance_success, "field 'balanceSuccessLinearLayout'", LinearLayout.class);
    target.balanceAmountTextView = Utils.findRequiredViewAsType(source, R.id.textview_balance_amount, "field 'balanceAmountTextView'", TextView.class);
    target.balanceCheckHourTextView = Utils.findRequiredViewAsType(source, R.id.textview_balance_check_hour, "field 'balanceCheckHourTextView'", TextView.class);
    target.balanceExpirationTextView = Utils.findRequiredViewAsType(source, R.id.textview_balance_expiration, "field 'balanceExpirationTextView'", TextView.class);
    target.balanceErrorLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_balance_error, "field 'balanceErrorLinearLayout'", LinearLayout.class);
    target.balanceErrorMessageTextView = Utils.findRequiredViewAsType(source, R.id.textview_balance_error_message, "field 'balanceErrorMessageTextView'", TextView.class);
    target.balanceLoadingLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_balance_loading, "field 'balanceLoadingLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linearlayout_balance, "method 'onClickBalanceLinearLayout'");
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBalanceLinearLayout(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the fragment's view fields can still
    // be nulled below.
    BalanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views, and any of its code that reads these fields later
    // sees null.
    target.balanceSuccessLinearLayout = null;
    target.balanceAmountTextView = null;
    target.balanceCheckHourTextView = null;
    target.balanceExpirationTextView = null;
    target.balanceErrorLinearLayout = null;
    target.balanceErrorMessageTextView = null;
    target.balanceLoadingLinearLayout = null;

    // Removing the listener stops further clicks from reaching the fragment.
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
  }
}
