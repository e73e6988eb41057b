/*
 * Wraps an already-inflated card-message row. bind looks up each required child by ID inside the
 * given root, and the constructor stores the views it finds in final fields for direct access. The
 * root itself is cast to FrameLayout and serves as both rootView and
 * cardViewMessageRowMainContainer, so those two fields refer to one view. If any lookup finds
 * nothing, binding ends with an exception naming the absent ID.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class RowCardMessageBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnText;

  @NonNull
  public final FrameLayout cardViewMessageRowMainContainer;

  @NonNull
  public final ImageView imageViewIconType;

  @NonNull
  public final ConstraintLayout rowCardMessageContainer;

  @NonNull
  public final TextView textViewBottomText;

  @NonNull
  public final TextView textViewCardTitle;

  public RowCardMessageBinding(@NonNull FrameLayout rootView, @NonNull Button btnText,
      @NonNull FrameLayout cardViewMessageRowMainContainer, @NonNull ImageView imageViewIconType,
      @NonNull ConstraintLayout rowCardMessageContainer, @NonNull TextView textViewBottomText,
      @NonNull TextView textViewCardTitle) {
    this.rootView = rootView;
    this.btnText = btnText;
    this.cardViewMessageRowMainContainer = cardViewMessageRowMainContainer;
    this.imageViewIconType = imageViewIconType;
    this.rowCardMessageContainer = rowCardMessageContainer;
    this.textViewBottomText = textViewBottomText;
    this.textViewCardTitle = textViewCardTitle;
  }

  @NonNull
  public static RowCardMessageBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a break leaves the labelled block it still holds the
    // ID whose lookup returned null, which the code after the block relies on.
    int id;
    missingId: {
      id = R.id.btnText;
      Button btnText = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      // This cast runs only after btnText is found, so a root that is not a FrameLayout throws
      // ClassCastException only when that first lookup succeeds.
      FrameLayout cardViewMessageRowMainContainer = (FrameLayout) rootView;

      id = R.id.imageViewIconType;
      ImageView imageViewIconType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconType == null) {
        break missingId;
      }

      id = R.id.rowCardMessageContainer;
      ConstraintLayout rowCardMessageContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowCardMessageContainer == null) {
        break missingId;
      }

      id = R.id.textViewBottomText;
      TextView textViewBottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBottomText == null) {
        break missingId;
      }

      id = R.id.textViewCardTitle;
      TextView textViewCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCardTitle == null) {
        break missingId;
      }

      return new RowCardMessageBinding(cardViewMessageRowMainContainer, btnText,
          cardViewMessageRowMainContainer, imageViewIconType, rowCardMessageContainer,
          textViewBottomText, textViewCardTitle);
    }
    // getResourceName turns the numeric ID into its full package:id/name form; for example, a
    // missing imageViewIconType yields a message ending in id/imageViewIconType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
