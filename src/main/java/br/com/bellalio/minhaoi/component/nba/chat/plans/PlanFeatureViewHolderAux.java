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
    @BindView
    ImageView icon;
    @BindView
    TextView name;
    @BindView
    TextView title;
    @BindView
    TextView description;
    @BindView
    View divider;

    public PlanFeatureViewHolderAux(View v) {
        ButterKnife.bind(this, v);
    }
}
