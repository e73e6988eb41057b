/*
 * Fills one plan card view with a plan's name, feature rows and price, outside any list.
 * PlansMessageViewCardsAdapter runs it on throwaway cards to measure their heights. For each
 * feature, bind inflates a fresh row and wraps it in PlanFeatureViewHolderAux to set its texts.
 */
package br.com.bellalio.minhaoi.component.nba.chat.plans;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.chat.NBAOfferChatMessageFeature;
import br.com.bellalio.minhaoi.model.chat.NBAOfferChatMessagePlan;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PlanViewHolderAux {
    public Context mContext;

    @BindView(R.id.plans_card_title)
    TextView title;
    @BindView(R.id.plans_card_value)
    TextView value;
    @BindView(R.id.plans_card_value_cents)
    TextView valueCents;
    @BindView(R.id.plans_card_features_container)
    LinearLayout featuresContainer;
    @BindView(R.id.plans_card_like_btn)
    Button likeBtn;

    public PlanViewHolderAux(View v, Context context) {
        mContext = context;
        ButterKnife.bind(this, v);
    }

    public void bind(NBAOfferChatMessagePlan item) {
        title.setText(item.getName());

        // Old rows are removed first so that a second bind on the same card does not stack
        // features.
        featuresContainer.removeAllViews();

        for (NBAOfferChatMessageFeature feature : item.getFeatures()) {
            LayoutInflater inflater =
                    (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the row takes the container's default layout params
            // when it is added below.
            View viewTmp = inflater.inflate(R.layout.moi_widget_plans_message_card_feature, null);
            PlanFeatureViewHolderAux holder = new PlanFeatureViewHolderAux(viewTmp);
            // getIcon() is used as a drawable resource id and set as the background, then tinted
            // with the black text colour.
            holder.icon.setBackground(ContextCompat.getDrawable(mContext, feature.getIcon()));
            holder.icon.setColorFilter(ContextCompat.getColor(mContext, R.color.mop_color_black_text));
            holder.name.setText(feature.getNickname());
            holder.title.setText(feature.getTitle());
            // An empty or null description is set GONE, so it adds no height to the measured card.
            if (!TextUtils.isEmpty(feature.getDescription())) {
                holder.description.setText(feature.getDescription());
                holder.description.setVisibility(View.VISIBLE);
            } else {
                holder.description.setVisibility(View.GONE);
            }

            // With three features, rows 0 and 1 keep a divider and row 2 hides it.
            if (item.getFeatures().indexOf(feature) == item.getFeatures().size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            featuresContainer.addView(viewTmp);
        }
        value.setText(item.getValue());
        valueCents.setText(item.getValueCents());
    }
}
