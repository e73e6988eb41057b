/*
 * Binds the single title TextView of the due-invoice total row into its holder by id and nulls it
 * on unbind.
 */
package br.com.bellalio.minhaoi.rows.view.dueInvoiceTotalRow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DueInvoiceTotalView$DueInvoiceTotalViewHolder_ViewBinding implements Unbinder {
  private DueInvoiceTotalView.DueInvoiceTotalViewHolder target;

  @UiThread
  public DueInvoiceTotalView$DueInvoiceTotalViewHolder_ViewBinding(
      DueInvoiceTotalView.DueInvoiceTotalViewHolder target, View source) {
    this.target = target;

    // Throws, naming field 'title', if due_invoice_title is missing or not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.due_invoice_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    DueInvoiceTotalView.DueInvoiceTotalViewHolder target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
