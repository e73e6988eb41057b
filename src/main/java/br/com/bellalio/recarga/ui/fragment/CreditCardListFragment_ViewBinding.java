/*
 * Binds the RecyclerView in a CreditCardListFragment's layout to its mCreditCardRecyclerView field
 * and nulls that field again in unbind. The constructor throws if the layout has no view with that
 * id or the view is not a RecyclerView. A second unbind call throws IllegalStateException.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreditCardListFragment_ViewBinding implements Unbinder {
  private CreditCardListFragment target;

  @UiThread
  public CreditCardListFragment_ViewBinding(CreditCardListFragment target, View source) {
    this.target = target;

    target.mCreditCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mCreditCardRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCardListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreditCardRecyclerView = null;
  }
}
