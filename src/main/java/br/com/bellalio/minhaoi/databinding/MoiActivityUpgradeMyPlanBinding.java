/*
 * Binds the upgrade-plan layout, moi_activity_upgrade_my_plan, to four typed views: the included
 * toolbar as a nested binding, title and description texts, and a button. inflate creates the
 * layout and passes its root to bind. bind finds the children in order and stops with
 * NullPointerException at the first missing id.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class MoiActivityUpgradeMyPlanBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built by IncludeAppToolbarBinding.bind from the child under toolbar_include, so toolbar views
   * are reached through this nested binding.
   */
  @NonNull
  public final IncludeAppToolbarBinding toolbarInclude;

  @NonNull
  public final TextView upgradeMyPlanDescView;

  @NonNull
  public final Button upgradeMyPlanJoiceBtn;

  @NonNull
  public final TextView upgradeMyPlanTitleView;

  public MoiActivityUpgradeMyPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeAppToolbarBinding toolbarInclude,
      @NonNull TextView upgradeMyPlanDescView, @NonNull Button upgradeMyPlanJoiceBtn,
      @NonNull TextView upgradeMyPlanTitleView) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.upgradeMyPlanDescView = upgradeMyPlanDescView;
    this.upgradeMyPlanJoiceBtn = upgradeMyPlanJoiceBtn;
    this.upgradeMyPlanTitleView = upgradeMyPlanTitleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoiActivityUpgradeMyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoiActivityUpgradeMyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root for bind. When attachToParent
    // is true, the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.moi_activity_upgrade_my_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoiActivityUpgradeMyPlanBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      // The toolbar is checked first, and its nested binding is built before the texts and button
      // are checked. A missing toolbar is therefore reported ahead of any other missing view.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      IncludeAppToolbarBinding binding_toolbarInclude = IncludeAppToolbarBinding.bind(toolbarInclude);

      id = R.id.upgrade_my_plan_desc_view;
      TextView upgradeMyPlanDescView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeMyPlanDescView == null) {
        break missingId;
      }

      id = R.id.upgrade_my_plan_joice_btn;
      Button upgradeMyPlanJoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (upgradeMyPlanJoiceBtn == null) {
        break missingId;
      }

      id = R.id.upgrade_my_plan_title_view;
      TextView upgradeMyPlanTitleView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeMyPlanTitleView == null) {
        break missingId;
      }

      return new MoiActivityUpgradeMyPlanBinding((ConstraintLayout) rootView,
          binding_toolbarInclude, upgradeMyPlanDescView, upgradeMyPlanJoiceBtn,
          upgradeMyPlanTitleView);
    }
    // id names the lookup that failed, for example upgrade_my_plan_joice_btn when only the button
    // is missing. getResourceName expands it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
