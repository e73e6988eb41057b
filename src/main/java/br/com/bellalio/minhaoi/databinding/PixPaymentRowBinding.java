/*
 * Binds the pix_payment_row layout, whose root is a CardView holding a FrameLayout and four
 * TextViews. inflate creates the tree and passes it to bind. bind looks up each child by id and
 * throws a NullPointerException naming the first absent one. The root is exposed twice, as
 * rootView and as cardViewPixPaymentRowContainer, and callers reach it through these public
 * fields.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class PixPaymentRowBinding {
  public final CardView rootView;

  public final FrameLayout btnPayWithPix;

  /**
   * Same object as rootView: bind takes it from the root cast, not from a child search, so its
   * lookup can never fail.
   */
  public final CardView cardViewPixPaymentRowContainer;

  public final TextView textViewRowDueDate;

  public final TextView textViewRowTitle;

  public final TextView textViewRowValue;

  public final TextView textViewWarningMessage;

  /**
   * Stores references without checks; only bind guarantees they are present.
   */
  public PixPaymentRowBinding(CardView rootView, FrameLayout btnPayWithPix,
      CardView cardViewPixPaymentRowContainer, TextView textViewRowDueDate,
      TextView textViewRowTitle, TextView textViewRowValue,
      TextView textViewWarningMessage) {
    this.rootView = rootView;
    this.btnPayWithPix = btnPayWithPix;
    this.cardViewPixPaymentRowContainer = cardViewPixPaymentRowContainer;
    this.textViewRowDueDate = textViewRowDueDate;
    this.textViewRowTitle = textViewRowTitle;
    this.textViewRowValue = textViewRowValue;
    this.textViewWarningMessage = textViewWarningMessage;
  }

  public static PixPaymentRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is deferred so layout parameters come from parent while addView runs only on request;
    // a true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.pix_payment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PixPaymentRowBinding bind(View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_pay_with_pix;
      FrameLayout btnPayWithPix = ViewBindings.findChildViewById(rootView, id);
      if (btnPayWithPix == null) {
        break missingId;
      }

      // No id is set here because the container is the root itself; a root that is not a CardView
      // fails at this cast, after the button has been found.
      CardView cardViewPixPaymentRowContainer = (CardView) rootView;

      id = R.id.text_view_row_due_date;
      TextView textViewRowDueDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewRowDueDate == null) {
        break missingId;
      }

      id = R.id.text_view_row_title;
      TextView textViewRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRowTitle == null) {
        break missingId;
      }

      id = R.id.text_view_row_value;
      TextView textViewRowValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewRowValue == null) {
        break missingId;
      }

      id = R.id.text_view_warning_message;
      TextView textViewWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewWarningMessage == null) {
        break missingId;
      }

      return new PixPaymentRowBinding((CardView) rootView, btnPayWithPix,
          cardViewPixPaymentRowContainer, textViewRowDueDate, textViewRowTitle, textViewRowValue,
          textViewWarningMessage);
    }
    // Names the last id tried, e.g. ending in id/text_view_row_value when the value text is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
