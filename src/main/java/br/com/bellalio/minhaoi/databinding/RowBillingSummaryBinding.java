/*
 * Binds a billing summary row whose root is a FrameLayout with six child views. bind is its only
 * entry point, so the caller must already hold the inflated view. bind looks the children up in
 * order, takes the main container from the root itself, and builds the object only when every
 * search succeeds; otherwise it throws a NullPointerException naming the first absent id. rootView
 * and rowBillingSummaryMainContainer end up as the same FrameLayout.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class RowBillingSummaryBinding {
  public final FrameLayout rootView;

  public final TextView rowBillingSummaryDescription;

  public final View rowBillingSummaryDivider;

  public final ConstraintLayout rowBillingSummaryHost;

  public final ImageView rowBillingSummaryIcon;

  /**
   * Same object as rootView; bind sets it from the root cast, never from a child search.
   */
  public final FrameLayout rowBillingSummaryMainContainer;

  public final TextView rowBillingSummaryMoreDetails;

  public final TextView rowBillingSummaryTitle;

  /**
   * Stores references without checks; bind is what guarantees none is null.
   */
  public RowBillingSummaryBinding(FrameLayout rootView,
      TextView rowBillingSummaryDescription, View rowBillingSummaryDivider,
      ConstraintLayout rowBillingSummaryHost, ImageView rowBillingSummaryIcon,
      FrameLayout rowBillingSummaryMainContainer,
      TextView rowBillingSummaryMoreDetails, TextView rowBillingSummaryTitle) {
    this.rootView = rootView;
    this.rowBillingSummaryDescription = rowBillingSummaryDescription;
    this.rowBillingSummaryDivider = rowBillingSummaryDivider;
    this.rowBillingSummaryHost = rowBillingSummaryHost;
    this.rowBillingSummaryIcon = rowBillingSummaryIcon;
    this.rowBillingSummaryMainContainer = rowBillingSummaryMainContainer;
    this.rowBillingSummaryMoreDetails = rowBillingSummaryMoreDetails;
    this.rowBillingSummaryTitle = rowBillingSummaryTitle;
  }

  public static RowBillingSummaryBinding bind(View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Order is description, divider, host, icon, then the root cast, more details and title, so a
    // missing description is reported before a wrong root type would be noticed.
    missingId: {
      id = R.id.row_billing_summary_description;
      TextView rowBillingSummaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (rowBillingSummaryDescription == null) {
        break missingId;
      }

      id = R.id.row_billing_summary_divider;
      View rowBillingSummaryDivider = ViewBindings.findChildViewById(rootView, id);
      if (rowBillingSummaryDivider == null) {
        break missingId;
      }

      id = R.id.row_billing_summary_host;
      ConstraintLayout rowBillingSummaryHost = ViewBindings.findChildViewById(rootView, id);
      if (rowBillingSummaryHost == null) {
        break missingId;
      }

      id = R.id.row_billing_summary_icon;
      ImageView rowBillingSummaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowBillingSummaryIcon == null) {
        break missingId;
      }

      // The cast sits between lookups, so with a non-FrameLayout root the four earlier children
      // are still checked first, and a missing one among them is reported instead of the
      // ClassCastException.
      FrameLayout rowBillingSummaryMainContainer = (FrameLayout) rootView;

      id = R.id.row_billing_summary_more_details;
      TextView rowBillingSummaryMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (rowBillingSummaryMoreDetails == null) {
        break missingId;
      }

      id = R.id.row_billing_summary_title;
      TextView rowBillingSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowBillingSummaryTitle == null) {
        break missingId;
      }

      return new RowBillingSummaryBinding((FrameLayout) rootView, rowBillingSummaryDescription,
          rowBillingSummaryDivider, rowBillingSummaryHost, rowBillingSummaryIcon,
          rowBillingSummaryMainContainer, rowBillingSummaryMoreDetails, rowBillingSummaryTitle);
    }
    // Names the failed id, e.g. ending in id/row_billing_summary_title when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
