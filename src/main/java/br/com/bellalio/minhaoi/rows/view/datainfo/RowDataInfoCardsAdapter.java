/*
 * Shows one card per RowUser in a RecyclerView: a progress bar colored by data status, amount,
 * unit, number, an unlimited badge, an optional info button and an optional hint strip.
 * setSelectedItem flags exactly one card as selected and rebinds all of them. bind then scales and
 * fades the cards: the selected card, or a lone card, is shown at full size and the others are
 * shrunk. Only the selected card shows its hint, and tapping it opens a three-button dialog that
 * starts a data-transfer screen or a package-purchase screen. Every user action, and every time a
 * dialog or hint is shown, also sends an analytics event tagged with the screen name.
 */
package br.com.bellalio.minhaoi.rows.view.datainfo;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.cingapura.data.transfer.list.MOIDataTransferListActivity;
import br.com.bellalio.minhaoi.module.cingapura.pack.purchase.products.MOIPackPurchaseProductListActivity;
import br.com.bellalio.minhaoi.rows.model.RowUser;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.DialogUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class RowDataInfoCardsAdapter extends RecyclerView.Adapter<RowDataInfoCardsAdapter.RowUserViewHolder> {
    /**
     * A new list holding the same RowUser objects, so adding or removing items in the caller's
     * list does not change this adapter, but setSelected calls change the caller's objects too.
     */
    private ArrayList<RowUser> mCards;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private String mScreenName;
    /**
     * Forwarded only to the data-transfer screen from the hint dialog's positive button; the
     * purchase screen does not receive it.
     */
    private String mRenewalDate;

    public RowDataInfoCardsAdapter(Context context, ArrayList<RowUser> cards, RecyclerView recyclerView, String screenName, String renewalDate) {
        mContext = context;
        mCards = new ArrayList<>(cards);
        mRecyclerView = recyclerView;
        mScreenName = screenName;
        mRenewalDate = renewalDate;
    }

    @Override
    public int getItemCount() {
        return (mCards != null ? mCards.size() : 0);
    }

    /**
     * indexOf compares with equals and returns the first match, so if two entries are equal, both
     * get the first one's index. A position outside 0..size-1 deselects every card. Example: three
     * cards and position 1 gives false, true, false.
     */
    public void setSelectedItem(int position){
        for ( RowUser row : mCards){
            row.setSelected(mCards.indexOf(row) == position);
        }
        // A full refresh is needed because both the newly selected card and the previously
        // selected one must rebind to run their scale animations.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RowUserViewHolder holder, int position) {
        holder.bind(mCards.get(position), position);
    }

    @Override
    public RowUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is passed
        // only so the row's layout params are resolved.
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_data_info_cards_recyclerview_row, parent, false);
        return new RowUserViewHolder(listItem);
    }

    /**
     * Non-static so that bind can read the adapter's mCards, mContext, mScreenName and
     * mRenewalDate.
     */
    public class RowUserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_data_info_card_container)
        LinearLayout rootContainer;
        @BindView(R.id.row_data_info_cards_row_unlimited_container)
        LinearLayout unlimitedContainer;
        @BindView(R.id.row_data_info_cards_row_progress)
        ProgressBar progress;
        @BindView(R.id.row_data_info_cards_row_value)
        TextView value;
        @BindView(R.id.row_data_info_cards_row_unit)
        TextView unit;
        @BindView(R.id.row_data_info_cards_row_msisdn)
        TextView msisdn;
        @BindView(R.id.row_data_info_cards_row_info_btn)
        ImageView infoButton;
        @BindView(R.id.row_data_info_cards_row_unlimited_img)
        ImageView unlimitedImage;
        @BindView(R.id.row_data_info_cards_warning_container)
        LinearLayout hintContainer;
        @BindView(R.id.row_data_info_cards_warning_text)
        TextView hintText;
        @BindView(R.id.row_data_info_cards_warning_link)
        TextView hintButton;

        public RowUserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Runs on every rebind of a recycled holder, so each visibility and listener below is set
         * in both branches or replaced, rather than assumed from a fresh view.
         */
        public void bind(final RowUser card, int position) {
            //card scale animation
            if (card.isSelected() || mCards.size() == 1) {
                // The animation starts only when the view sits exactly at the opposite end state;
                // a view caught mid-animation, e.g. at alpha 0.7, is left alone. 0.9f compares
                // exactly because it is the same float literal that was set.
                if (rootContainer.getAlpha() == 0.5f && rootContainer.getScaleX() == 0.9f
                        && rootContainer.getScaleY() == 0.9f) {
                    rootContainer.animate()
                            .alpha(1f)
                            .scaleX(1)
                            .scaleY(1)
                            .setDuration(500)
                            .start();
                }

            }else{
                if (rootContainer.getAlpha() == 1f && rootContainer.getScaleX() == 1
                        && rootContainer.getScaleY() == 1) {
                    rootContainer.animate()
                            .alpha(.5f)
                            .scaleX(0.9f)
                            .scaleY(0.9f)
                            .setDuration(500)
                            .start();
                }
            }

            //setting progressBar color
            GradientDrawable progressDrawable = (GradientDrawable) progress.getProgressDrawable().mutate();

            // A null status throws NullPointerException here, as switching on an enum calls
            // ordinal(). EMPTY and LOW get one flat color; every other status gets a two-color
            // gradient.
            switch (card.getDataStatus()) {
                case EMPTY:
                    progressDrawable.setColor(ContextCompat.getColor(mContext, R.color.moi_theme_cingapura_data_status_empty));
                    break;
                case LOW:
                    progressDrawable.setColor(ContextCompat.getColor(mContext, R.color.moi_theme_cingapura_data_status_low));
                    break;
                default:
                    progressDrawable.setColors(new int[]{ContextCompat.getColor(mContext, R.color.moi_theme_cingapura_data_status_full_1),
                            ContextCompat.getColor(mContext, R.color.moi_theme_cingapura_data_status_full_2)});
                    // The drawable is set back on the bar only in the gradient case; the
                    // flat-color cases change the mutated drawable in place.
                    progress.setProgressDrawable(progressDrawable);
                    break;
            }

            //setting texts
            RowViewsUtil.fillTextView(value, card.getAmount());
            RowViewsUtil.fillTextView(unit, card.getUnit());
            RowViewsUtil.fillTextView(msisdn, card.getMsisdn());

            // Only the badge container is toggled; value, unit and number are filled above in both
            // cases.
            if (card.isUnlimited()){
                unlimitedContainer.setVisibility(View.VISIBLE);
            }else{
                unlimitedContainer.setVisibility(View.GONE);
            }

            //setting alert button
            if (!TextUtils.isEmpty(card.getExtraMessage())) {
                infoButton.setVisibility(View.VISIBLE);
                infoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stays empty for any status other than FULL, LOW or EMPTY, so the event
                        // is still sent but with a blank label.
                        String eventLabel = "";

                        if (card.getDataStatus() == RowUser.UserStatusEnum.FULL) {
                            eventLabel = mContext.getString(R.string.cingapura_analytics_event_icon_high);

                        } else if (card.getDataStatus() == RowUser.UserStatusEnum.LOW) {
                            eventLabel = mContext.getString(R.string.cingapura_analytics_event_icon_low);

                        } else if (card.getDataStatus() == RowUser.UserStatusEnum.EMPTY) {
                            eventLabel = mContext.getString(R.string.cingapura_analytics_event_icon_empty);
                        }

                        AnalyticsWrapper.event(mContext,mScreenName,
                                mScreenName,eventLabel, mContext.getString(R.string.analytics_event_label_click));

                        // Newlines are turned into <br> because HTML parsing collapses plain line
                        // breaks into spaces.
                        final Spanned protocol = Html.fromHtml(card.getExtraMessage().replace("\n", "<br>"));

                        DialogUtils.showDialog(mContext, card.getExtraTitle(),
                                protocol, mContext.getString(R.string.moi_cingapura_dialog_ok_button),
                                (DialogInterface dialog, int which) -> {
                                    dialog.dismiss();
                                    AnalyticsWrapper.event(mContext,mScreenName,
                                            mScreenName,String.format(mContext.getString(R.string.cingapura_analytics_event_alert),card.getExtraTitle()),
                                            String.format(mContext.getString(R.string.cingapura_analytics_event_click),
                                                    mContext.getString(R.string.moi_cingapura_dialog_ok_button)));
                                }, null, null, true);

                        // Sent right after the dialog is shown, so the order is click event, then
                        // "see" event, and the OK event comes later if the user presses OK.
                        AnalyticsWrapper.event(mContext,mScreenName,
                                mScreenName,String.format(mContext.getString(R.string.cingapura_analytics_event_alert),card.getExtraTitle()),
                                mContext.getString(R.string.analytics_event_label_see));
                    }
                });
            } else {
                infoButton.setVisibility(View.GONE);
            }

            //setting hint container
            if ((TextUtils.isEmpty(card.getHintText()) && TextUtils.isEmpty(card.getHintButton())) || !card.isSelected()) {
                hintContainer.setVisibility(View.INVISIBLE);
            } else {
                hintContainer.setVisibility(View.VISIBLE);

                // Fires on every bind of the selected card, so each notifyDataSetChanged sends it
                // again. The label joins text and button with a space, e.g. "Low data" and "Get
                // more" become "Low data Get more".
                AnalyticsWrapper.event(mContext,mScreenName,
                        mScreenName,String.format(mContext.getString(R.string.cingapura_analytics_event_alert) ,
                                card.getHintText() + " " +card.getHintButton() ),mContext.getString(R.string.analytics_event_label_see));

                RowViewsUtil.fillTextView(hintText, card.getHintText());
                RowViewsUtil.fillTextView(hintButton, card.getHintButton());

                // Relies on the visibility that fillTextView left on hintButton, so the underline
                // and listener are set only when the button is actually shown.
                if (hintButton.getVisibility() == View.VISIBLE) {
                    SpannableString content = new SpannableString(card.getHintButton());
                    // The span covers the whole string, from 0 to its length, so the entire button
                    // text is underlined.
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    hintButton.setText(content);

                    hintButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only LOW and EMPTY have link labels; for any other status the event
                            // is formatted with an empty string.
                            String eventLabel = "";
                            if (card.getDataStatus() == RowUser.UserStatusEnum.LOW) {
                                eventLabel = mContext.getString(R.string.cingapura_analytics_event_link_low);
                            } else if (card.getDataStatus() == RowUser.UserStatusEnum.EMPTY) {
                                eventLabel = mContext.getString(R.string.cingapura_analytics_event_link_empty);
                            }

                            AnalyticsWrapper.event(mContext,mScreenName,
                                    mScreenName,String.format(mContext.getString(R.string.cingapura_analytics_event_link), eventLabel),
                                    mContext.getString(R.string.analytics_event_label_click));

                            // Both numbers are read from the hint alert's key/value data when the
                            // button is pressed, not when the dialog is built.
                            DialogInterface.OnClickListener positiveClick = (DialogInterface dialog, int which) -> {
                                String mainMsisdn = card.getHintAlert().findValueByKey("mainMsisdn");
                                String planMsisdns = card.getHintAlert().findValueByKey("planMsisdns");

                                // The new screen is started before the dialog is dismissed, and
                                // the two analytics events follow, one labeled with the alert
                                // title and one with its text.
                                MOIDataTransferListActivity.startInstance(mContext, mainMsisdn, planMsisdns, mRenewalDate);
                                dialog.dismiss();

                                AnalyticsWrapper.event(mContext,mScreenName,
                                        mScreenName,String.format(mContext.getString(R.string.cingapura_analytics_event_alert),card.getHintAlert().getTitle()),
                                        String.format(mContext.getString(R.string.cingapura_analytics_event_click),
                                                mContext.getString(R.string.row_data_info_data_transfer_btn)));

                                AnalyticsWrapper.event(mContext,mScreenName,
                                        mScreenName,String.format(mContext.getString(R.string.cingapura_analytics_event_alert),card.getHintAlert().getText()),
                                        String.format(mContext.getString(R.string.cingapura_analytics_event_click),
                                                mContext.getString(R.string.row_data_info_data_transfer_btn)));

                            };

                            DialogInterface.OnClickListener neutralClick = (DialogInterface dialog, int which) -> {
                                String mainMsisdn = card.getHintAlert().findValueByKey("mainMsisdn");
                                String planMsisdns = card.getHintAlert().findValueByKey("planMsisdns");

                                // Same keys as the transfer action, but the purchase screen takes
                                // no renewal date.
                                MOIPackPurchaseProductListActivity.startInstance(mContext, mainMsisdn, planMsisdns);
                                dialog.dismiss();

                                AnalyticsWrapper.event(mContext,mScreenName,
                                        mScreenName,String.format(mContext.getString(R.string.cingapura_analytics_event_alert),card.getHintAlert().getTitle()),
                                        String.format(mContext.getString(R.string.cingapura_analytics_event_click),
                                                mContext.getString(R.string.row_data_info_buy_packages_btn)));

                                AnalyticsWrapper.event(mContext,mScreenName,
                                        mScreenName,String.format(mContext.getString(R.string.cingapura_analytics_event_alert),card.getHintAlert().getText()),
                                        String.format(mContext.getString(R.string.cingapura_analytics_event_click),
                                                mContext.getString(R.string.row_data_info_buy_packages_btn)));
                            };

                            // Only closes the dialog and logs the same title and text pair of
                            // events as the other two buttons.
                            DialogInterface.OnClickListener negativeClick = (DialogInterface dialog, int which) -> {
                                dialog.dismiss();

                                AnalyticsWrapper.event(mContext,mScreenName,
                                        mScreenName,String.format(mContext.getString(R.string.cingapura_analytics_event_alert),card.getHintAlert().getTitle()),
                                        String.format(mContext.getString(R.string.cingapura_analytics_event_click),
                                                mContext.getString(R.string.row_data_info_negative_btn)));

                                AnalyticsWrapper.event(mContext,mScreenName,
                                        mScreenName,String.format(mContext.getString(R.string.cingapura_analytics_event_alert),card.getHintAlert().getText()),
                                        String.format(mContext.getString(R.string.cingapura_analytics_event_click),
                                                mContext.getString(R.string.row_data_info_negative_btn)));
                            };

                            // Transfer is the positive button, cancel the negative one and package
                            // purchase the neutral one; the listeners are passed in that order.
                            DialogUtils.showMoreDataOptionsDialog(mContext, card.getHintAlert().getTitle(), card.getHintAlert().getText(),
                                    mContext.getString(R.string.row_data_info_data_transfer_btn), positiveClick,
                                    mContext.getString(R.string.row_data_info_negative_btn), negativeClick,
                                    mContext.getString(R.string.row_data_info_buy_packages_btn), neutralClick);

                            // Logged with the alert text only, whereas each button press logs both
                            // title and text.
                            AnalyticsWrapper.event(mContext,mScreenName,
                                    mScreenName,String.format(mContext.getString(R.string.cingapura_analytics_event_alert),card.getHintAlert().getText()),
                                    mContext.getString(R.string.analytics_event_label_see));
                        }
                    });
                }
            }
        }
    }
}
