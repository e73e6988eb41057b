/*
 * Supplies the plan cards for the PlansMessageView carousel. The constructor fills and measures
 * every plan's card off-screen through PlanViewHolderAux at a 270dp width, then gives the
 * RecyclerView the tallest height. PlanViewHolder fills each real card: it builds feature rows
 * with FeatureViewHolder, hides the price row when both prices are empty, and passes button taps
 * to the listener set through setmOnPlanButtonClickListener. disableAllButtons sets buttonClicked
 * and rebinds, which disables every button.
 */
package br.com.bellalio.minhaoi.component.nba.chat.plans;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.chat.NBAOfferChatMessageFeature;
import br.com.bellalio.minhaoi.model.chat.NBAOfferChatMessagePlan;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class PlansMessageViewCardsAdapter extends RecyclerView.Adapter<PlansMessageViewCardsAdapter.PlanViewHolder> {
    public ArrayList<NBAOfferChatMessagePlan> mPlans;
    public Context mContext;
    public RecyclerView mRecyclerView;
    public OnPlanButtonClickListener mOnPlanButtonClickListener;
    /**
     * Shared by all holders and never reset here, so once it is set every later bind leaves the
     * button disabled.
     */
    public boolean buttonClicked = false;

    public interface OnPlanButtonClickListener {
        void likeBtnClicked(NBAOfferChatMessagePlan plan);
    }

    /**
     * The RecyclerView's layout params must be LinearLayout.LayoutParams, since the constructor
     * casts them to set the height.
     */
    public PlansMessageViewCardsAdapter(Context context, ArrayList<NBAOfferChatMessagePlan> plans, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
        // With null plans nothing is measured, the height is left unchanged and getItemCount
        // reports zero.
        if (plans != null) {
            mPlans = new ArrayList<>(plans);
            // Measure every card off-screen so the list can be as tall as the tallest card
            int maxHeight = 0;
            for (NBAOfferChatMessagePlan plan : mPlans) {
                LayoutInflater inflater =
                        (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View viewTmp = inflater.inflate(R.layout.moi_widget_plans_message_card, null);
                viewTmp.setLayoutParams(new ViewGroup.LayoutParams(RowViewsUtil.dpToPx(mContext, 270), ViewGroup.LayoutParams.WRAP_CONTENT));
                PlanViewHolderAux holder = new PlanViewHolderAux(viewTmp, mContext);
                // Binding before measuring makes the height include every feature row and every
                // shown description of this plan.
                holder.bind(plan);
                int widthMeasureSpec =
                        View.MeasureSpec.makeMeasureSpec(RowViewsUtil.dpToPx(mContext, 270), View.MeasureSpec.EXACTLY);
                // UNSPECIFIED lets the card take its full content height; cards measuring 300, 420
                // and 380 px leave maxHeight at 420.
                viewTmp.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int height = viewTmp.getMeasuredHeight();
                if (height > maxHeight) {
                    maxHeight = height;
                }
            }

            // An empty list leaves maxHeight at 0, so the RecyclerView gets zero height.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
            params.height = maxHeight;
            mRecyclerView.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        return mPlans != null ? mPlans.size() : 0;
    }

    @Override
    public void onBindViewHolder(PlanViewHolder viewHolder, int i) {
        final NBAOfferChatMessagePlan item = mPlans.get(i);
        viewHolder.bind(item, i);
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the card layout params from the
        // RecyclerView without adding it yet.
        View itemView = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.moi_widget_plans_message_card, viewGroup, false);
        return new PlanViewHolder(itemView);
    }

    /**
     * notifyDataSetChanged rebinds the cards, and bind reads buttonClicked; this is how each
     * button ends up disabled, including cards bound later.
     */
    public void disableAllButtons() {
        buttonClicked = true;
        notifyDataSetChanged();
    }

    public void setmOnPlanButtonClickListener(OnPlanButtonClickListener mOnPlanButtonClickListener) {
        this.mOnPlanButtonClickListener = mOnPlanButtonClickListener;
    }

    // region holders
    public class PlanViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.plans_card_title)
        TextView title;
        @BindView(R.id.plans_card_value_container)
        LinearLayout valuesContainer;
        @BindView(R.id.plans_card_value)
        TextView value;
        @BindView(R.id.plans_card_value_cents)
        TextView valueCents;
        @BindView(R.id.plans_card_features_container)
        LinearLayout featuresContainer;
        @BindView(R.id.plans_card_like_btn)
        Button likeBtn;


        public PlanViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bind(final NBAOfferChatMessagePlan item, int position) {
            title.setText(item.getName());

            // Holders are recycled, so without removing old rows a reused card would keep the
            // previous plan's features and add the new ones after them.
            featuresContainer.removeAllViews();

            for (NBAOfferChatMessageFeature feature : item.getFeatures()) {
                LayoutInflater inflater =
                        (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View viewTmp = inflater.inflate(R.layout.moi_widget_plans_message_card_feature, null);
                FeatureViewHolder holder = new FeatureViewHolder(viewTmp);
                // Here the icon is set as the image content and tinted with the cards' second font
                // colour, whereas PlanViewHolderAux sets it as a background.
                holder.icon.setImageResource(feature.getIcon());
                holder.icon.setColorFilter(ContextCompat.getColor(mContext, R.color.moi_theme_cards_second_font_color));
                holder.name.setText(feature.getNickname());
                holder.title.setText(feature.getTitle());
                if (!TextUtils.isEmpty(feature.getDescription())) {
                    holder.description.setText(feature.getDescription());
                    holder.description.setVisibility(View.VISIBLE);
                } else {
                    holder.description.setVisibility(View.GONE);
                }

                // Only the row at the last index hides its divider, so rows are separated but
                // nothing follows the final one.
                if (item.getFeatures().indexOf(feature) == item.getFeatures().size() - 1) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }

                featuresContainer.addView(viewTmp);
            }

            // The price row is hidden only when both parts are empty or null; with just one part
            // set, both texts are shown and the empty one shows nothing.
            if (TextUtils.isEmpty(item.getValue()) && TextUtils.isEmpty(item.getValueCents())) {
                valuesContainer.setVisibility(View.GONE);
            } else {
                valuesContainer.setVisibility(View.VISIBLE);
                value.setText(item.getValue());
                valueCents.setText(item.getValueCents());
            }

            // A new listener is set on each bind and captures this card's item, so a recycled
            // button reports the plan it now shows.
            likeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnPlanButtonClickListener.likeBtnClicked(item);
                }
            });

            // Reset on every bind, so buttons stay enabled until disableAllButtons and are
            // disabled on each bind after it.
            likeBtn.setEnabled(!buttonClicked);
        }
    }

    public class FeatureViewHolder {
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

        public FeatureViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
    // endregion
}
