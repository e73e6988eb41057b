/*
 * Binds the adapter_service_unblock_payment_choose_option layout, whose ConstraintLayout root
 * holds a chevron image, a divider and a title text view. There is only the three-argument
 * inflate, which always inflates against the given parent and then calls bind. bind looks up the
 * three views in the order chevron, divider, title; it throws on the first absent one and
 * otherwise builds the holder.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class AdapterServiceUnblockPaymentChooseOptionBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView serviceUnblockPaymentChooseOptionChevron;

  /**
   * Typed as a plain View, so whatever view class the layout declares under this id is accepted.
   */
  @NonNull
  public final View serviceUnblockPaymentChooseOptionDivider;

  @NonNull
  public final TextView serviceUnblockPaymentChooseOptionTitle;

  public AdapterServiceUnblockPaymentChooseOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView serviceUnblockPaymentChooseOptionChevron,
      @NonNull View serviceUnblockPaymentChooseOptionDivider,
      @NonNull TextView serviceUnblockPaymentChooseOptionTitle) {
    this.rootView = rootView;
    this.serviceUnblockPaymentChooseOptionChevron = serviceUnblockPaymentChooseOptionChevron;
    this.serviceUnblockPaymentChooseOptionDivider = serviceUnblockPaymentChooseOptionDivider;
    this.serviceUnblockPaymentChooseOptionTitle = serviceUnblockPaymentChooseOptionTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterServiceUnblockPaymentChooseOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters; attaching is done by
    // hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_service_unblock_payment_choose_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterServiceUnblockPaymentChooseOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.service_unblock_payment_choose_option_chevron;
      ImageView serviceUnblockPaymentChooseOptionChevron = ViewBindings.findChildViewById(rootView, id);
      if (serviceUnblockPaymentChooseOptionChevron == null) {
        break missingId;
      }

      id = R.id.service_unblock_payment_choose_option_divider;
      View serviceUnblockPaymentChooseOptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (serviceUnblockPaymentChooseOptionDivider == null) {
        break missingId;
      }

      id = R.id.service_unblock_payment_choose_option_title;
      TextView serviceUnblockPaymentChooseOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceUnblockPaymentChooseOptionTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three lookups succeed, so a root of
      // another type is caught only when every id is present.
      return new AdapterServiceUnblockPaymentChooseOptionBinding((ConstraintLayout) rootView,
          serviceUnblockPaymentChooseOptionChevron, serviceUnblockPaymentChooseOptionDivider,
          serviceUnblockPaymentChooseOptionTitle);
    }
    // Example: if the chevron is found but the divider is not, id holds
    // R.id.service_unblock_payment_choose_option_divider, the title is never looked up, and the
    // message ends with the divider id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
