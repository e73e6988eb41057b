/*
 * Finds each feature-row view by id inside the source view and stores it in the matching
 * PlanFeatureViewHolderAux field; unbind later sets those fields back to null.
 */
package br.com.bellalio.minhaoi.component.nba.chat.plans;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlanFeatureViewHolderAux_ViewBinding implements Unbinder {
  public PlanFeatureViewHolderAux target;

  public PlanFeatureViewHolderAux_ViewBinding(PlanFeatureViewHolderAux target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view is not of the named class.
    target.icon = Utils.findRequiredViewAsType(source, R.id.plans_card_feature_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.plans_card_feature_name, "field 'name'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.plans_card_feature_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.plans_card_feature_description, "field 'description'", TextView.class);
    // The divider is only shown or hidden, so it is looked up as a plain View with no cast.
    target.divider = Utils.findRequiredView(source, R.id.plans_card_feature_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    PlanFeatureViewHolderAux target = this.target;
    // Only the first unbind clears the fields; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.title = null;
    target.description = null;
    target.divider = null;
  }
}
