/*
 * Binds the benefits-and-advantages screen: a LinearLayout root holding a button, a message text
 * and the app toolbar block. inflate builds the tree and passes the root to bind. bind finds the
 * button and the message directly, then finds the toolbar block as a plain View and wraps it with
 * IncludeAppToolbarBinding.bind, so the toolbar's title and subtitle are reached through
 * toolbarInclude. The first missing view, direct or nested, ends binding with a
 * NullPointerException.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class MoiActivityBenefitsAndAdvantagesBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton benefitsAndAdvantagesButton;

  @NonNull
  public final TextView benefitsAndAdvantagesMessage;

  /**
   * This field holds a nested binding, not a view; its rootView is the included AppBarLayout.
   */
  @NonNull
  public final IncludeAppToolbarBinding toolbarInclude;

  public MoiActivityBenefitsAndAdvantagesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton benefitsAndAdvantagesButton,
      @NonNull TextView benefitsAndAdvantagesMessage,
      @NonNull IncludeAppToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.benefitsAndAdvantagesButton = benefitsAndAdvantagesButton;
    this.benefitsAndAdvantagesMessage = benefitsAndAdvantagesMessage;
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoiActivityBenefitsAndAdvantagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoiActivityBenefitsAndAdvantagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moi_activity_benefits_and_advantages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoiActivityBenefitsAndAdvantagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.benefits_and_advantages_button;
      AppCompatButton benefitsAndAdvantagesButton = ViewBindings.findChildViewById(rootView, id);
      if (benefitsAndAdvantagesButton == null) {
        break missingId;
      }

      id = R.id.benefits_and_advantages_message;
      TextView benefitsAndAdvantagesMessage = ViewBindings.findChildViewById(rootView, id);
      if (benefitsAndAdvantagesMessage == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      // The include is fetched as a plain View. It is typed by the nested bind, which casts it to
      // AppBarLayout.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // If a child is missing inside the toolbar block, the nested bind throws with that child's
      // ID, such as toolbar_title. That exception leaves this method directly, without passing
      // through the missing-ID code below.
      IncludeAppToolbarBinding binding_toolbarInclude = IncludeAppToolbarBinding.bind(toolbarInclude);

      return new MoiActivityBenefitsAndAdvantagesBinding((LinearLayout) rootView,
          benefitsAndAdvantagesButton, benefitsAndAdvantagesMessage, binding_toolbarInclude);
    }
    // Reached only when one of the three direct lookups fails, and id names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
