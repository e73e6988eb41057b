/*
 * Finds each feature-row view by id in the source view for
 * PlansMessageViewCardsAdapter.FeatureViewHolder, and nulls those fields on unbind. The ids are
 * the same ones PlanFeatureViewHolderAux binds.
 */
package br.com.bellalio.minhaoi.component.nba.chat.plans;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlansMessageViewCardsAdapter$FeatureViewHolder_ViewBinding implements Unbinder {
  public PlansMessageViewCardsAdapter.FeatureViewHolder target;

  public PlansMessageViewCardsAdapter$FeatureViewHolder_ViewBinding(
      PlansMessageViewCardsAdapter.FeatureViewHolder target, View source) {
    this.target = target;

    // Typed lookups throw if an id is missing or the view has another class, so each feature
    // layout must carry all five views.
    target.icon = Utils.findRequiredViewAsType(source, R.id.plans_card_feature_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.plans_card_feature_name, "field 'name'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.plans_card_feature_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.plans_card_feature_description, "field 'description'", TextView.class);
    // The divider is taken as a plain View because only its visibility is changed.
    target.divider = Utils.findRequiredView(source, R.id.plans_card_feature_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    PlansMessageViewCardsAdapter.FeatureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw rather than run twice.
    this.target = null;

    target.icon = null;
    target.name = null;
    target.title = null;
    target.description = null;
    target.divider = null;
  }
}
