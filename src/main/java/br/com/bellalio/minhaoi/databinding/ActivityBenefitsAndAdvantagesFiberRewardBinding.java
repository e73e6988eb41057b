/*
 * View binding for a layout whose root is a LinearLayout holding one required button. inflate
 * builds the view tree and hands it to bind. bind looks up the button by id and either wraps the
 * root and the button in a new instance or throws when the button is absent.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class ActivityBenefitsAndAdvantagesFiberRewardBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton benefitsAndAdvantagesFiberRewardButton;

  public ActivityBenefitsAndAdvantagesFiberRewardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton benefitsAndAdvantagesFiberRewardButton) {
    this.rootView = rootView;
    this.benefitsAndAdvantagesFiberRewardButton = benefitsAndAdvantagesFiberRewardButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBenefitsAndAdvantagesFiberRewardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached tree, and the caller must add getRoot() to the view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBenefitsAndAdvantagesFiberRewardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and added by hand only when asked, so parent
    // otherwise just supplies layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_benefits_and_advantages_fiber_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBenefitsAndAdvantagesFiberRewardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still naming the missing view, so
    // the single throw below can report it.
    missingId: {
      id = R.id.benefits_and_advantages_fiber_reward_button;
      AppCompatButton benefitsAndAdvantagesFiberRewardButton = ViewBindings.findChildViewById(rootView, id);
      if (benefitsAndAdvantagesFiberRewardButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBenefitsAndAdvantagesFiberRewardBinding((LinearLayout) rootView,
          benefitsAndAdvantagesFiberRewardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
