/*
 * Shows a list of offers as RecyclerView rows, each with a title, two benefit slots, a split price
 * and a marker for the current offer. The adapter keeps its own copy of the offers.
 * onCreateViewHolder inflates a row, and the ViewHolder binds its views; onBindViewHolder then
 * fills them from the offer at that position. Taps on a row's container go to an optional
 * listener, which receives the offer and its position looked up at tap time.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.Benefit;
import br.com.bellalio.minhaoi.model.MOPOffer;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPBenefitTypeImageUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class MOPChangeOfferControlOffersAdapter extends RecyclerView.Adapter<MOPChangeOfferControlOffersAdapter.ViewHolder> {

    /**
     * Copy of the caller's list, so later changes to that list are not seen here; the click
     * handler also indexes into it.
     */
    private ArrayList<MOPOffer> mOffers;
    private Context mContext;
    /**
     * May stay null, and taps are then ignored.
     */
    private MOPChangeOfferControlOffersAdapter.OnItemClickListener mItemClickListener;

    public MOPChangeOfferControlOffersAdapter(Context context, ArrayList<MOPOffer> offers) {
        mContext = context;
        mOffers = new ArrayList<>(offers);
    }

    public void setOnItemClickListener(MOPChangeOfferControlOffersAdapter.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return mOffers.size();
    }

    @Override
    public void onBindViewHolder(MOPChangeOfferControlOffersAdapter.ViewHolder viewHolder, int i) {
        viewHolder.bind(mOffers.get(i), i);
    }

    @Override
    public MOPChangeOfferControlOffersAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed only for layout params; attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.mop_list_row_control_offer, viewGroup, false);
        return new MOPChangeOfferControlOffersAdapter.ViewHolder(v);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, MOPOffer offer, int position);
    }

    /**
     * Non-static so it reads the adapter's offers, context and listener directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mop_control_offer_container)
        ConstraintLayout mContainer;
        @BindView(R.id.mop_control_offer_row_title)
        TextView title;

        @BindView(R.id.mop_control_offer_row_value1)
        TextView value1;
        @BindView(R.id.mop_control_offer_row_unit1)
        TextView unit1;
        @BindView(R.id.mop_control_offer_row_icon1)
        ImageView icon1;
        @BindView(R.id.mop_control_offer_row_desc1)
        TextView desc1;

        @BindView(R.id.mop_control_offer_row_value2)
        TextView value2;
        @BindView(R.id.mop_control_offer_row_unit2)
        TextView unit2;
        @BindView(R.id.mop_control_offer_row_icon2)
        ImageView icon2;
        @BindView(R.id.mop_control_offer_row_desc2)
        TextView desc2;

        @BindView(R.id.mop_control_offer_row_price)
        TextView price;
        @BindView(R.id.mop_control_offer_price_cents)
        TextView priceCents;
        @BindView(R.id.mop_control_offer_price_period)
        TextView pricePeriod;
        @BindView(R.id.mop_control_offer_current)
        LinearLayout currentMarker;

        ViewHolder(View v) {
            super(v);

            // Must run before the listener setup below, because it assigns mContainer and the
            // other fields.
            ButterKnife.bind(this, v);


            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after the rows were created
                    // still receives taps.
                    if (mItemClickListener != null) {
                        // The offer comes from the holder's current adapter position rather than
                        // the one it was bound with, and NO_POSITION (e.g. while the row is being
                        // removed) drops the tap.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mItemClickListener.onItemClick(v, mOffers.get(position), position);
                    }
                }
            });
        }

        /**
         * Every visibility is set in both branches because holders are reused; a description
         * hidden for a previous offer would otherwise stay hidden. Requires at least two benefits:
         * index 0 fills the first slot and index 1 the second, so a list with one benefit throws
         * IndexOutOfBoundsException.
         */
        public void bind(MOPOffer controlOffer, int position) {
            title.setText(controlOffer.getTitle());

            if (controlOffer.isCurrent()) {
                currentMarker.setVisibility(View.VISIBLE);
            } else {
                currentMarker.setVisibility(View.GONE);
            }

            Benefit dataBenefit = controlOffer.getBenefits().get(0);
            value1.setText(dataBenefit.getAmount());
            unit1.setText(dataBenefit.getUnit());
            // The helper maps the benefit to a drawable resource id, which is resolved with the
            // adapter's context.
            icon1.setImageDrawable(ContextCompat.getDrawable(mContext,
                    MOPBenefitTypeImageUtil.handleBenefitTypeImage(dataBenefit)));

            if (!TextUtils.isEmpty(dataBenefit.getDescription())) {
                desc1.setText(dataBenefit.getDescription());
                desc1.setVisibility(View.VISIBLE);
            } else {
                desc1.setVisibility(View.GONE);
            }

            Benefit voiceBenefit = controlOffer.getBenefits().get(1);
            value2.setText(voiceBenefit.getAmount());
            unit2.setText(voiceBenefit.getUnit());
            icon2.setImageDrawable(ContextCompat.getDrawable(mContext,
                    MOPBenefitTypeImageUtil.handleBenefitTypeImage(voiceBenefit)));

            if (!TextUtils.isEmpty(voiceBenefit.getDescription())) {
                desc2.setText(voiceBenefit.getDescription());
                desc2.setVisibility(View.VISIBLE);
            } else {
                desc2.setVisibility(View.GONE);
            }

            // The price is spread over three views: the main part, the cents and the period, each
            // taken as text from the offer.
            price.setText(controlOffer.getPrice());
            priceCents.setText(controlOffer.getPriceCents());
            pricePeriod.setText(controlOffer.getPricePeriod());
        }
    }
}
