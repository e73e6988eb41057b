/*
 * Builds one row that shows a data allowance: a title, a last-updated line, a progress bar with a
 * positioned "used" label, a horizontally paged carousel of per-user cards with dot indicators,
 * and distribute and exchange buttons. All setup happens once in onCreateView, which the
 * constructor calls. It reads the DataInfoRow and shows or hides each section depending on whether
 * that part of the model is null. Click and scroll listeners read the same row object later, log
 * analytics events under the screen name taken from the row, and either open another activity or
 * show a dialog first. If the row carries an extra hint, a three-option dialog appears as soon as
 * the view is built.
 */
package br.com.bellalio.minhaoi.rows.view.datainfo;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.module.cingapura.data.distribution.visualizer.MOIDataDistributionVisualizerActivity;
import br.com.bellalio.minhaoi.module.cingapura.data.transfer.list.MOIDataTransferListActivity;
import br.com.bellalio.minhaoi.module.cingapura.pack.purchase.products.MOIPackPurchaseProductListActivity;
import br.com.bellalio.minhaoi.rows.model.RowHint;
import br.com.bellalio.minhaoi.rows.model.RowParameter;
import br.com.bellalio.minhaoi.rows.model.RowUser;
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.DialogUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;

public class DataInfoView extends CustomFrameLayout {

    /**
     * Used for strings, colors, dialogs, analytics and activity starts in every listener; it is
     * set at the start of onCreateView.
     */
    private Context mContext;
    private DataInfoRow mDataInfo;
    private Fragment parentFragment;
    private RowDataInfoCardsAdapter mCardsAdapter;
    /**
     * Starts true and is cleared after the first scroll-state change, so the slider analytics
     * event is sent at most once per view instance.
     */
    private boolean mTagRecyclerView = true;
    /**
     * Index of the last card found fully visible while scrolling. It starts at 0 and is handed to
     * the adapter as the selected card when scrolling stops.
     */
    private int mScrollCenterPos = 0;
    private DataInfoViewHolder holder;
    /**
     * Read from the row by key and passed as both screen arguments of every analytics event here.
     */
    private String screenName;

    /**
     * The row must be stored before onCreateView runs, because onCreateView reads mDataInfo
     * immediately.
     */
    public DataInfoView(Context context, Fragment fragment, DataInfoRow dataInfoRow) {
        super(context);
        this.mDataInfo = dataInfoRow;
        this.parentFragment = fragment;
        this.onCreateView(context);
    }

    public void onCreateView(Context context) {
        this.mContext = context;

        screenName = mDataInfo.findValueByKey("screenName");

        // Inflates the row layout into this frame. The holder binds to it right after, so every
        // holder field refers to this layout.
        View rowView = setContentView(context, R.layout.row_data_info);

        holder = new DataInfoViewHolder(rowView);

        RowViewsUtil.fillTextView(holder.title, mDataInfo.getTitle());

        RowViewsUtil.fillTextView(holder.lastUpdated, mDataInfo.getLastUpdated());

        // Without a bar, the whole progress section is GONE and none of its views are configured.
        if (mDataInfo.getBar() != null) {
            holder.barContainer.setVisibility(View.VISIBLE);

            RowViewsUtil.fillTextView(holder.progressMin, mDataInfo.getBar().getMin());
            RowViewsUtil.fillTextView(holder.progressMax, mDataInfo.getBar().getMax());

            if (mDataInfo.getBar().getHint() != null) {
                holder.infoButton.setVisibility(View.VISIBLE);
                // The listener re-reads the hint from mDataInfo at click time. The dialog's button
                // logs a click event that includes the hint's button text, then only dismisses.
                InstrumentationCallbacks.setOnClickListenerCalled(holder.infoButton, view -> {
                    AnalyticsWrapper.event(mContext, screenName, screenName,
                            mContext.getString(R.string.cingapura_analytics_event_datainfo_alert_prorata),
                            mContext.getString(R.string.analytics_event_label_see));

                    DialogUtils.showDialog(mContext, mDataInfo.getBar().getHint().getTitle(),
                            mDataInfo.getBar().getHint().getText(), mDataInfo.getBar().getHint().getButtonText(),
                            (dialog, which) -> {
                                AnalyticsWrapper.event(mContext, screenName, screenName,
                                        String.format(mContext.getString(R.string.cingapura_analytics_event_datainfo_alert_prorata_link),
                                                mDataInfo.getBar().getHint().getButtonText()),
                                        mContext.getString(R.string.analytics_event_label_click));

                                dialog.dismiss();
                            }, null, null, false);
                });
            } else {
                // INVISIBLE keeps the icon's space in the layout, unlike the GONE used for the
                // other sections.
                holder.infoButton.setVisibility(View.INVISIBLE);
            }

            // The same progress value drives both the bar and the label position below.
            holder.progressBar.setProgress(mDataInfo.getBar().getProgress());

            RowViewsUtil.fillTextView(holder.used, mDataInfo.getBar().getUsed());
            RowViewsUtil.fillTextView(holder.progressFooterText, mDataInfo.getBar().getFooterText());

            // Places the "used" label along the bar according to the progress value
            ConstraintSet barSet = new ConstraintSet();
            // Tying both sides of the label to the container lets the horizontal bias slide it
            // between the two edges; with only one side tied, the bias would have no effect.
            barSet.connect(holder.used.getId(), ConstraintSet.LEFT, holder.usedContainer.getId(),
                    ConstraintSet.LEFT, 0);
            barSet.connect(holder.used.getId(), ConstraintSet.RIGHT, holder.usedContainer.getId(),
                    ConstraintSet.RIGHT, 0);
            // Progress is read as a percentage and divided by 100 to get the bias. A progress of
            // 25 gives a bias of 0.25, placing the label a quarter of the way from the left edge
            // of usedContainer, while 0 and 100 pin it to the left and right edges.
            barSet.setHorizontalBias(holder.used.getId(), (mDataInfo.getBar().getProgress() / 100f));
            barSet.constrainHeight(holder.used.getId(), ConstraintSet.WRAP_CONTENT);
            barSet.constrainWidth(holder.used.getId(), ConstraintSet.WRAP_CONTENT);
            // The constraints take effect only once the set is applied to usedContainer here.
            barSet.applyTo(holder.usedContainer);

        } else {
            holder.barContainer.setVisibility(View.GONE);
        }

        if (mDataInfo.getCards() != null) {
            holder.cardsContainer.setVisibility(View.VISIBLE);

            RowViewsUtil.fillTextView(holder.cardsTitle, mDataInfo.getCards().getTitle());

            // The nickname link is hidden whenever the cards section is shown and is never made
            // visible in this class.
            holder.nicknameLinkBtn.setVisibility(View.GONE);

            // With a null or empty user list, the cards title is still shown, but the carousel is
            // hidden and no adapter or indicator is set up.
            if (mDataInfo.getCards().getUsers() != null && !mDataInfo.getCards().getUsers().isEmpty()) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                        false);
                holder.cardsRecyclerview.setLayoutManager(layoutManager);
                holder.cardsRecyclerview.addItemDecoration(new CardsRecyclerViewPaddingDecoration(mContext));

                mCardsAdapter = new RowDataInfoCardsAdapter(mContext, mDataInfo.getCards().getUsers(),
                        holder.cardsRecyclerview, screenName, mDataInfo.getRenewalDate());
                holder.cardsRecyclerview.setAdapter(mCardsAdapter);

                // The snap helper makes each swipe settle on a single card instead of stopping
                // between cards.
                SnapHelper snapHelper = new PagerSnapHelper();
                snapHelper.attachToRecyclerView(holder.cardsRecyclerview);

                // With a single card, no indicator dots or scroll listener are created, and the
                // indicator strip is hidden instead.
                if (mDataInfo.getCards().getUsers().size() > 1) {
                    // Cleared first so the strip holds exactly one dot per user.
                    holder.recyclerViewPageIndicator.removeAllViews();

                    for (RowUser user : mDataInfo.getCards().getUsers()) {
                        ImageView dot = new ImageView(mContext);
                        dot.setImageResource(R.drawable.row_recyclerview_page_indicator);

                        // Every dot starts in the default cards color; a dot is highlighted only
                        // once a scroll event reports a fully visible card.
                        dot.setColorFilter(ContextCompat.getColor(mContext, R.color.moi_theme_cards_third_font_color));

                        // Dots are 8dp squares, and each dot after the first gets an 8dp left
                        // margin. For example, three users give 8+8+8 for the dots plus 8+8 for
                        // the margins, a 40dp strip.
                        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                                RowViewsUtil.dpToPx(mContext, 8), RowViewsUtil.dpToPx(mContext, 8));
                        if (mDataInfo.getCards().getUsers().indexOf(user) != 0) {
                            params.setMargins(RowViewsUtil.dpToPx(mContext, 8), 0, 0, 0);
                        }

                        dot.setLayoutParams(params);
                        holder.recyclerViewPageIndicator.addView(dot);
                    }

                    // The adapter starts with the first card selected, because mScrollCenterPos is
                    // still 0 at this point.
                    mCardsAdapter.setSelectedItem(mScrollCenterPos);
                    holder.cardsRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            // Mid-swipe, no card may be fully visible, which gives NO_POSITION.
                            // Those callbacks are skipped, so the previous selection and dot
                            // colors stay.
                            int selectedItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                                    .findFirstCompletelyVisibleItemPosition();
                            if (selectedItem != RecyclerView.NO_POSITION) {
                                mScrollCenterPos = selectedItem;
                                // Dot i is matched to adapter item i, relying on the strip holding
                                // one ImageView per user in list order.
                                for (int i = 0; i < holder.recyclerViewPageIndicator.getChildCount(); i++) {
                                    ImageView child = (ImageView) holder.recyclerViewPageIndicator.getChildAt(i);

                                    if (i == selectedItem) {
                                        child.setColorFilter(ContextCompat.getColor(mContext, R.color.mop_color_accent));
                                    } else {
                                        child.setColorFilter(ContextCompat.getColor(mContext,
                                                R.color.moi_theme_cards_third_font_color));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);

                            // Any state change, including the start of a drag, triggers the
                            // one-time slider event.
                            if (mTagRecyclerView) {
                                AnalyticsWrapper.event(mContext, screenName, screenName,
                                        mContext.getString(R.string.cingapura_analytics_event_slider),
                                        mContext.getString(R.string.analytics_event_label_click));
                                mTagRecyclerView = false;
                            }

                            // The adapter learns the new selection only when scrolling settles,
                            // not on every onScrolled call, using the index recorded there.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                mCardsAdapter.setSelectedItem(mScrollCenterPos);
                            }
                        }
                    });

                    holder.recyclerViewPageIndicator.setVisibility(View.VISIBLE);
                } else {
                    holder.recyclerViewPageIndicator.setVisibility(View.GONE);
                }

                holder.cardsRecyclerview.setVisibility(View.VISIBLE);
            } else {
                holder.cardsRecyclerview.setVisibility(View.GONE);
            }
        } else {
            holder.cardsContainer.setVisibility(View.GONE);
        }

        // Only the first user is checked. When that user is unlimited, the header divider is shown
        // and the cards title switches to 14sp in the regular font; otherwise the title styling is
        // left unchanged.
        if (mDataInfo.getCards() != null && mDataInfo.getCards().getUsers() != null
                && mDataInfo.getCards().getUsers().size() > 0
                && mDataInfo.getCards().getUsers().get(0).isUnlimited()) {
            holder.headerDivider.setVisibility(View.VISIBLE);
            holder.cardsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.cardsTitle.setTypeface(ResourcesCompat.getFont(holder.cardsTitle.getContext(),
                    R.font.simplonbp_regular));
        } else {
            holder.headerDivider.setVisibility(View.GONE);
        }

        // Buttons are shown unless the buttons model is null or flagged hidden. Both listeners
        // re-read that model at click time.
        if (mDataInfo.getButtons() != null && !mDataInfo.getButtons().isHidden()) {
            holder.buttonsContainer.setVisibility(View.VISIBLE);

            InstrumentationCallbacks.setOnClickListenerCalled(holder.distributeButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no message configured, the button opens the distribution screen
                    // directly. Otherwise a dialog is shown first, and its button dismisses it
                    // and, if the message's URL is non-empty, runs that message's target action.
                    if (mDataInfo.getButtons().getDataDistributionBtnMessage() == null) {
                        MOIDataDistributionVisualizerActivity.startInstance(mContext, mDataInfo.getMainMsisdn(),
                                mDataInfo.findValueByKey("planMsisdns"));
                    } else {
                        DialogUtils.showDialog(mContext,
                                mDataInfo.getButtons().getDataDistributionBtnMessage().getTitle(),
                                mDataInfo.getButtons().getDataDistributionBtnMessage().getText(),
                                mDataInfo.getButtons().getDataDistributionBtnMessage().getButtonText(),
                                (dialog, which) -> {
                                    AnalyticsWrapper.event(mContext, screenName, screenName,
                                            String.format(mContext.getString(R.string.cingapura_analytics_event_link),
                                                    mDataInfo.getButtons().getDataDistributionBtnMessage().getButtonText()),
                                            mContext.getString(R.string.analytics_event_label_click));

                                    dialog.dismiss();

                                    if (!TextUtils.isEmpty(mDataInfo.getButtons().getDataDistributionBtnMessage().getButtonUrl())) {
                                        setSimpleTargetFor(mDataInfo.getButtons().getDataDistributionBtnMessage());
                                    }
                                }, null, null, true);

                        // Logged as soon as the dialog is shown, before the user responds to it.
                        AnalyticsWrapper.event(mContext, screenName, screenName,
                                String.format(mContext.getString(R.string.cingapura_analytics_event_alert),
                                        mDataInfo.getButtons().getDataDistributionBtnMessage().getTitle()),
                                mContext.getString(R.string.analytics_event_label_see));
                    }

                    // The button click event is sent on both branches, after the navigation or
                    // dialog call.
                    AnalyticsWrapper.event(mContext, screenName, screenName,
                            String.format(mContext.getString(R.string.cingapura_analytics_event_btn),
                                    mContext.getString(R.string.row_data_info_distribute_btn)),
                            mContext.getString(R.string.analytics_event_label_click));
                }
            });
            InstrumentationCallbacks.setOnClickListenerCalled(holder.exchangeButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Follows the same flow as the distribute button, but the direct path opens
                    // the transfer list with the plan numbers and renewal date. Here the dialog's
                    // click event includes both the message title and the button text.
                    if (mDataInfo.getButtons().getBalanceTransferBtnMessage() == null) {
                        String planMsisdns = mDataInfo.findValueByKey("planMsisdns");
                        MOIDataTransferListActivity.startInstance(mContext, mDataInfo.getMainMsisdn(), planMsisdns,
                                mDataInfo.getRenewalDate());
                    } else {
                        DialogUtils.showDialog(mContext,
                                mDataInfo.getButtons().getBalanceTransferBtnMessage().getTitle(),
                                mDataInfo.getButtons().getBalanceTransferBtnMessage().getText(),
                                mDataInfo.getButtons().getBalanceTransferBtnMessage().getButtonText(),
                                (dialog, which) -> {
                                    AnalyticsWrapper.event(mContext, screenName, screenName,
                                            String.format(mContext.getString(R.string.cingapura_analytics_event_alert_link),
                                                    mDataInfo.getButtons().getBalanceTransferBtnMessage().getTitle(),
                                                    mDataInfo.getButtons().getBalanceTransferBtnMessage().getButtonText()),
                                            mContext.getString(R.string.analytics_event_label_click));

                                    dialog.dismiss();

                                    if (!TextUtils.isEmpty(mDataInfo.getButtons().getBalanceTransferBtnMessage().getButtonUrl())) {
                                        setSimpleTargetFor(mDataInfo.getButtons().getBalanceTransferBtnMessage());
                                    }
                                }, null, null, true);

                        AnalyticsWrapper.event(mContext, screenName, screenName,
                                String.format(mContext.getString(R.string.cingapura_analytics_event_alert),
                                        mDataInfo.getButtons().getBalanceTransferBtnMessage().getTitle()),
                                mContext.getString(R.string.analytics_event_label_see));
                    }

                    AnalyticsWrapper.event(mContext, screenName, screenName,
                            String.format(mContext.getString(R.string.cingapura_analytics_event_btn),
                                    mContext.getString(R.string.row_data_info_packages_btn)),
                            mContext.getString(R.string.analytics_event_label_click));
                }
            });
        } else {
            holder.buttonsContainer.setVisibility(View.GONE);
        }

        // The extra-hint dialog is shown immediately while the view is being built, not in
        // response to a click.
        if(mDataInfo.getExtraHint() != null){

            // Both action options pass the main number and the planMsisdns value to the activity
            // they start, then dismiss the dialog.
            DialogInterface.OnClickListener onOptionOneListener = (dialog, which) -> {
                String currentMsisdn = mDataInfo.getMainMsisdn();
                String planMsisdns = mDataInfo.findValueByKey("planMsisdns");

                MOIDataTransferListActivity.startInstance(mContext, currentMsisdn, planMsisdns, mDataInfo.getRenewalDate());
                dialog.dismiss();
            };

            DialogInterface.OnClickListener onOptionTwoListener = (dialog, which) -> {
                String currentMsisdn = mDataInfo.getMainMsisdn();
                String planMsisdn = mDataInfo.findValueByKey("planMsisdns");

                MOIPackPurchaseProductListActivity.startInstance(mContext, currentMsisdn, planMsisdn);
                dialog.dismiss();
            };

            DialogInterface.OnClickListener onOptionThreeListener = (dialog, which) ->
                    dialog.dismiss();

            // Labels and listeners are passed in pairs: the transfer label goes with option one,
            // the negative label with the dismiss-only option three, and the buy-packages label
            // with option two.
            DialogUtils.showMoreDataOptionsDialog(mContext, mDataInfo.getExtraHint().getTitle(), mDataInfo.getExtraHint().getText(),
                    mContext.getString(R.string.row_data_info_data_transfer_btn), onOptionOneListener,
                    mContext.getString(R.string.row_data_info_negative_btn), onOptionThreeListener,
                    mContext.getString(R.string.row_data_info_buy_packages_btn), onOptionTwoListener);
        }
    }

    /**
     * Passes the hint's button URL and parameter list to RowTargetUtil.simpleTargetAction. Both
     * callers run this only after checking that the URL is non-empty.
     */
    private void setSimpleTargetFor(RowHint rowHint){
        String url = rowHint.getButtonUrl();
        ArrayList<RowParameter> params= rowHint.getParameters();

        RowTargetUtil.simpleTargetAction(mContext, url, params);
    }

    /**
     * A non-static inner class whose fields have package access, so the binding class in this
     * package can assign and clear them.
     */
    public class DataInfoViewHolder {
        @BindView(R.id.row_data_info_title)
        TextView title;
        @BindView(R.id.row_data_info_last_updated)
        TextView lastUpdated;
        @BindView(R.id.row_data_info_progress_container)
        LinearLayout barContainer;
        @BindView(R.id.row_data_info_progress_min)
        TextView progressMin;
        @BindView(R.id.row_data_info_progress_warning)
        ImageView infoButton;
        @BindView(R.id.row_data_info_progress_max)
        TextView progressMax;
        @BindView(R.id.row_data_info_progress_progressbar)
        ProgressBar progressBar;
        @BindView(R.id.row_data_info_progress_used_container)
        ConstraintLayout usedContainer;
        @BindView(R.id.row_data_info_progress_used)
        TextView used;
        @BindView(R.id.row_data_info_progress_footerText)
        TextView progressFooterText;
        @BindView(R.id.row_data_info_nickname_btn)
        TextView nicknameLinkBtn;
        @BindView(R.id.row_data_info_cards_container)
        LinearLayout cardsContainer;
        @BindView(R.id.row_data_info_cards_title)
        TextView cardsTitle;
        @BindView(R.id.row_data_info_cards_recyclerview)
        RecyclerView cardsRecyclerview;
        @BindView(R.id.row_data_info_cards_recyclerview_indicator)
        LinearLayout recyclerViewPageIndicator;
        @BindView(R.id.row_data_info_buttons_container)
        ConstraintLayout buttonsContainer;
        @BindView(R.id.row_data_info_buttons_distribute_btn)
        RelativeLayout distributeButton;
        @BindView(R.id.row_data_info_buttons_exchange_btn)
        RelativeLayout exchangeButton;
        @BindView(R.id.row_data_info_cards_header_divider)
        View headerDivider;

        /**
         * ButterKnife.bind finds the binding class for this holder and runs its constructor, which
         * fills every field from the given view.
         */
        public DataInfoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
