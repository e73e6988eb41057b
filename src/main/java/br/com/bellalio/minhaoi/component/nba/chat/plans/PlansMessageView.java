/*
 * Shows a chat message with a horizontal, page-snapping carousel of plan cards and a row of dots
 * beneath it. Each constructor inflates the layout, binds PlansMessageViewHolder and calls
 * updateLayout. updateLayout creates a PlansMessageViewCardsAdapter over mPlans, adds one dot per
 * plan when there are two or more, and recolours the dots as the carousel scrolls. A tap on a
 * card's button first disables every button through the adapter, then hands the plan to the
 * PlansMessageViewAction.
 */
package br.com.bellalio.minhaoi.component.nba.chat.plans;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.model.chat.NBAOfferChatMessagePlan;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class PlansMessageView extends CustomFrameLayout {
    public PlansMessageViewHolder holder;
    public Context mContext;
    /**
     * Starts as an empty list so the two XML constructors, which receive no plans, build an
     * adapter with no cards and hide the dots.
     */
    public ArrayList<NBAOfferChatMessagePlan> mPlans = new ArrayList<>();
    public PlansMessageViewAction mAction;
    public PlansMessageViewCardsAdapter mAdapter;

    public interface PlansMessageViewAction {
        void likeBtnClicked(NBAOfferChatMessagePlan plan);
    }

    /**
     * Plans and action are stored before onCreateView because updateLayout reads mPlans right
     * away, and the click listener it installs reads mAction.
     */
    public PlansMessageView(final Context context, ArrayList<NBAOfferChatMessagePlan> plans, PlansMessageViewAction action) {
        super(context);
        mPlans = plans;
        mAction = action;
        onCreateView(context);
    }

    public PlansMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreateView(context);
    }

    public PlansMessageView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        onCreateView(context);
    }

    /**
     * The holder is built from the view returned by setContentView before updateLayout runs, since
     * updateLayout reaches the carousel through it.
     */
    public void onCreateView(Context context) {
        mContext = context;
        View view = setContentView(context, R.layout.moi_widget_plans_message);
        holder = new PlansMessageViewHolder(view);
        updateLayout();
    }

    public void updateLayout() {
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // The adapter constructor also measures every plan's card and fixes the RecyclerView's
        // height to the tallest one.
        mAdapter = new PlansMessageViewCardsAdapter(mContext, mPlans, holder.recyclerView);
        holder.recyclerView.setAdapter(mAdapter);

        // PagerSnapHelper makes each fling settle on a single card, like pages.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(holder.recyclerView);

        // With zero or one plan there is nothing to page through, so no dots are built and the
        // indicator is hidden.
        if (mPlans.size() > 1) {
            // Existing dots are removed first so they are not duplicated if updateLayout runs
            // again.
            holder.recyclerViewPageIndicator.removeAllViews();
            for (NBAOfferChatMessagePlan plan : mPlans) {
                ImageView img = new ImageView(mContext);
                img.setImageResource(R.drawable.row_recyclerview_page_indicator);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        RowViewsUtil.dpToPx(mContext, 8),
                        RowViewsUtil.dpToPx(mContext, 8));
                // Every dot but the first gets an 8dp left margin; three plans give dot, 8dp gap,
                // dot, 8dp gap, dot, with each dot 8dp square.
                if (mPlans.indexOf(plan) != 0) {
                    layoutParams.setMargins(RowViewsUtil.dpToPx(mContext, 8), 0, 0, 0);
                }
                img.setLayoutParams(layoutParams);
                holder.recyclerViewPageIndicator.addView(img);
            }

            holder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // NO_POSITION is returned while no card is fully on screen, such as mid-swipe,
                    // and then the dots keep their current colours.
                    int visibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (visibleItem != RecyclerView.NO_POSITION) {
                        for (int i = 0; i < holder.recyclerViewPageIndicator.getChildCount(); i++) {
                            ImageView child = (ImageView) holder.recyclerViewPageIndicator.getChildAt(i);

                            // Dot i stands for adapter position i, because both were built from
                            // mPlans in order; with the second card fully visible, dot 1 turns
                            // accent and the others grey.
                            if (i == visibleItem) {
                                child.setColorFilter(ContextCompat.getColor(mContext, R.color.mop_color_accent));
                            } else {
                                child.setColorFilter(ContextCompat.getColor(mContext, R.color.mop_color_grey_text));
                            }
                        }
                    }
                }
            });

            holder.recyclerViewPageIndicator.setVisibility(VISIBLE);
        } else {
            holder.recyclerViewPageIndicator.setVisibility(GONE);
        }

        if (mAdapter != null) {
            mAdapter.setmOnPlanButtonClickListener(new PlansMessageViewCardsAdapter.OnPlanButtonClickListener() {
                @Override
                public void likeBtnClicked(NBAOfferChatMessagePlan plan) {
                    // Disabling comes first so that, once the adapter rebinds, no card's button
                    // can send another choice.
                    disableAllBtns();
                    mAction.likeBtnClicked(plan);
                }
            });
        }
    }

    /**
     * Does nothing before an adapter exists; otherwise every card's button is disabled when the
     * adapter rebinds.
     */
    public void disableAllBtns() {
        if (mAdapter != null) {
            mAdapter.disableAllButtons();
        }
    }

    // region holders
    public class PlansMessageViewHolder {
        @BindView(R.id.plans_message_recyclerview)
        RecyclerView recyclerView;
        @BindView(R.id.plans_message_recyclerview_indicator)
        LinearLayout recyclerViewPageIndicator;

        public PlansMessageViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
    // endregion
}
