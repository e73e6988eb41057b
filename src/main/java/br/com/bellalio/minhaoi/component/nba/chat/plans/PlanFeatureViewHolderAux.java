package br.com.bellalio.minhaoi.component.nba.chat.plans;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holds one feature row of a plan card. Its fields are filled by the matching generated binding
 * class, not by this constructor.
 */
public class PlanFeatureViewHolderAux {
    @BindView(R.id.plans_card_feature_icon)
    ImageView icon;
    @BindView(R.id.plans_card_feature_name)
    TextView name;
    @BindView(R.id.plans_card_feature_title)
    TextView title;
    @BindView(R.id.plans_card_feature_description)
    TextView description;
    @BindView(R.id.plans_card_feature_divider)
    View divider;

    public PlanFeatureViewHolderAux(View v) {
        ButterKnife.bind(this, v);
    }
}
