/*
 * Holds an error block: a ConstraintLayout root with an image, a button and a message text.
 * inflate builds the tree from include_error and passes its root to bind, while
 * MoiActivityBillingOnlineBinding calls bind on the block it finds inside its own tree. bind
 * checks the image, the button and the message in that order and throws naming the first one
 * absent.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class IncludeErrorBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView mopBalanceMainExpiration;

  @NonNull
  public final Button mopErrorBtn;

  @NonNull
  public final TextView mopErrorMessage;

  public IncludeErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mopBalanceMainExpiration, @NonNull Button mopErrorBtn,
      @NonNull TextView mopErrorMessage) {
    this.rootView = rootView;
    this.mopBalanceMainExpiration = mopBalanceMainExpiration;
    this.mopErrorBtn = mopErrorBtn;
    this.mopErrorMessage = mopErrorMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and the root gets no container to resolve its layout_
    // attributes against. The caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that inflate returns the layout's root, not the parent. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mop_balance_main_expiration;
      ImageView mopBalanceMainExpiration = ViewBindings.findChildViewById(rootView, id);
      if (mopBalanceMainExpiration == null) {
        break missingId;
      }

      id = R.id.mop_error_btn;
      Button mopErrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (mopErrorBtn == null) {
        break missingId;
      }

      id = R.id.mop_error_message;
      TextView mopErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (mopErrorMessage == null) {
        break missingId;
      }

      return new IncludeErrorBinding((ConstraintLayout) rootView, mopBalanceMainExpiration,
          mopErrorBtn, mopErrorMessage);
    }
    // For example, if only the button is missing, id is R.id.mop_error_btn and the message lookup
    // never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
