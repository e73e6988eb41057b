/*
 * Binds one blocked-products item, layout moi_blocked_products_item, whose root is a LinearLayout.
 * It holds a message text, a divider, an overdue text, a product card wrapped in
 * MoiProductCardBinding, a CardView, an unblock button and an inner LinearLayout. Only the
 * three-argument inflate exists, so every caller must give the parent and say whether to attach.
 * bind finds the seven children in order and throws NullPointerException naming the first missing
 * id.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class MoiBlockedProductsItemBinding {
  /**
   * Root of the item. Unlike the screen bindings, bind casts it to LinearLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView blackListTextMessage;

  @NonNull
  public final View blackListViewDivider;

  @NonNull
  public final TextView itemBillingBillingOverdue;

  /**
   * Nested binding over the product card. MoiProductCardBinding.bind creates it right after the
   * item_billing_card view is found, before the later ids are checked.
   */
  @NonNull
  public final MoiProductCardBinding itemBillingCard;

  @NonNull
  public final CardView itemBillingDetailsContainer;

  @NonNull
  public final Button itemBlockedUnblock;

  /**
   * An inner LinearLayout found by id among the root's descendants.
   */
  @NonNull
  public final LinearLayout moiDetailsBlockedBillingsContainer;

  public MoiBlockedProductsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blackListTextMessage, @NonNull View blackListViewDivider,
      @NonNull TextView itemBillingBillingOverdue, @NonNull MoiProductCardBinding itemBillingCard,
      @NonNull CardView itemBillingDetailsContainer, @NonNull Button itemBlockedUnblock,
      @NonNull LinearLayout moiDetailsBlockedBillingsContainer) {
    this.rootView = rootView;
    this.blackListTextMessage = blackListTextMessage;
    this.blackListViewDivider = blackListViewDivider;
    this.itemBillingBillingOverdue = itemBillingBillingOverdue;
    this.itemBillingCard = itemBillingCard;
    this.itemBillingDetailsContainer = itemBillingDetailsContainer;
    this.itemBlockedUnblock = itemBlockedUnblock;
    this.moiDetailsBlockedBillingsContainer = moiDetailsBlockedBillingsContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoiBlockedProductsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moi_blocked_products_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoiBlockedProductsItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.black_list_text_message;
      TextView blackListTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (blackListTextMessage == null) {
        break missingId;
      }

      id = R.id.black_list_view_divider;
      View blackListViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (blackListViewDivider == null) {
        break missingId;
      }

      id = R.id.item_billing_billing_overdue;
      TextView itemBillingBillingOverdue = ViewBindings.findChildViewById(rootView, id);
      if (itemBillingBillingOverdue == null) {
        break missingId;
      }

      id = R.id.item_billing_card;
      View itemBillingCard = ViewBindings.findChildViewById(rootView, id);
      if (itemBillingCard == null) {
        break missingId;
      }
      MoiProductCardBinding binding_itemBillingCard = MoiProductCardBinding.bind(itemBillingCard);

      id = R.id.item_billing_details_container;
      CardView itemBillingDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemBillingDetailsContainer == null) {
        break missingId;
      }

      id = R.id.item_blocked_unblock;
      Button itemBlockedUnblock = ViewBindings.findChildViewById(rootView, id);
      if (itemBlockedUnblock == null) {
        break missingId;
      }

      id = R.id.moi_details_blocked_billings_container;
      LinearLayout moiDetailsBlockedBillingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (moiDetailsBlockedBillingsContainer == null) {
        break missingId;
      }

      return new MoiBlockedProductsItemBinding((LinearLayout) rootView, blackListTextMessage,
          blackListViewDivider, itemBillingBillingOverdue, binding_itemBillingCard,
          itemBillingDetailsContainer, itemBlockedUnblock, moiDetailsBlockedBillingsContainer);
    }
    // Example: if black_list_view_divider is missing, the message text lookup has already passed
    // and id stops at the divider, so the divider's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
