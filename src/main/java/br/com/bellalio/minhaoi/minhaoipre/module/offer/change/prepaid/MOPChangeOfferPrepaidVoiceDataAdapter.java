/*
 * Shows a list of offers as RecyclerView rows, each with a name, a title, an optional observation,
 * a current-offer marker and up to four benefit slots. onCreateViewHolder inflates the row, and
 * the ViewHolder binds its views and attaches a click handler. onBindViewHolder passes the offer
 * at a position to ViewHolder.bind, which fills in the views and shows or hides them. Every holder
 * shares the adapter's private copy of the offers, its context and its listener, and the listener
 * is read at click time, so it can be set before or after rows appear.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.prepaid;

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

/**
 * Adapter para as ofertas de troca pre-pago de voz e Internet
 */
public class MOPChangeOfferPrepaidVoiceDataAdapter extends RecyclerView.Adapter<MOPChangeOfferPrepaidVoiceDataAdapter.ViewHolder> {

    /**
     * Every holder uses this context to load benefit icons. It is the one given to the
     * constructor, not the parent view's.
     */
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    /**
     * Positions in this private copy are the adapter positions that binding and clicks use.
     */
    private ArrayList<MOPOffer> mVoiceDataChangeOffer;

    public interface OnItemClickListener {
        void onItemClick(View view, MOPOffer offer, int position);
    }

    public MOPChangeOfferPrepaidVoiceDataAdapter(final Context context, final ArrayList<MOPOffer> changeOfferVoiceDatas) {
        mContext = context;
        // Because the list is copied, later changes to the caller's list do not reach the adapter.
        // A null list throws NullPointerException here.
        mVoiceDataChangeOffer = new ArrayList<MOPOffer>(changeOfferVoiceDatas);
    }

    @Override
    public int getItemCount() {
        return mVoiceDataChangeOffer.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bind(mVoiceDataChangeOffer.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The row is inflated with the parent for layout params but not attached, because
        // RecyclerView attaches rows itself.
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mop_list_row_voice_data_offer, parent, false);
        return new ViewHolder(v);
    }

    /**
     * If this is null or never set, clicks are ignored.
     */
    public void setOnItemClickListener(final OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mop_voice_data_offer_container)
        ConstraintLayout mContainer;

        @BindView(R.id.mop_voice_data_offer_row_offer_name)
        TextView offerName;

        @BindView(R.id.mop_voice_data_offer_row_title)
        TextView title;

        // first benefits row
        @BindView(R.id.mop_voice_data_offer_item1)
        ConstraintLayout container1;
        @BindView(R.id.mop_voice_data_offer_row_icon1)
        ImageView icon1;
        @BindView(R.id.mop_voice_data_offer_row_value1)
        TextView value1;
        @BindView(R.id.mop_voice_data_offer_row_unit1)
        TextView unit1;

        // second benefits row
        @BindView(R.id.mop_voice_data_offer_item2)
        ConstraintLayout container2;
        @BindView(R.id.mop_voice_data_offer_row_icon2)
        ImageView icon2;
        @BindView(R.id.mop_voice_data_offer_row_value2)
        TextView value2;
        @BindView(R.id.mop_voice_data_offer_row_unit2)
        TextView unit2;

        // third benefits row
        @BindView(R.id.mop_voice_data_offer_item3)
        ConstraintLayout container3;
        @BindView(R.id.mop_voice_data_offer_row_icon3)
        ImageView icon3;
        @BindView(R.id.mop_voice_data_offer_row_value3)
        TextView value3;
        @BindView(R.id.mop_voice_data_offer_row_unit3)
        TextView unit3;

        // fourth benefits row
        @BindView(R.id.mop_voice_data_offer_item4)
        ConstraintLayout container4;
        @BindView(R.id.mop_voice_data_offer_row_icon4)
        ImageView icon4;
        @BindView(R.id.mop_voice_data_offer_row_value4)
        TextView value4;
        @BindView(R.id.mop_voice_data_offer_row_unit4)
        TextView unit4;

        @BindView(R.id.mop_voice_data_offer_row_obs)
        TextView observation;

        @BindView(R.id.mop_data_offer_current)
        LinearLayout currentOffer;

        /**
         * Views are bound and the click handler is attached once per holder, here, and reused each
         * time the holder is recycled.
         */
        ViewHolder(final View v) {
            super(v);

            ButterKnife.bind(this, v);

            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The position is read at click time rather than captured in bind, because
                        // the same holder is reused for other offers.
                        final int position = getAdapterPosition();
                        // NO_POSITION means the row is being removed or the data changed before
                        // layout caught up. With no valid index, the click is dropped.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mItemClickListener.onItemClick(v, mVoiceDataChangeOffer.get(position), position);
                    }
                }
            });
        }

        /**
         * position is unused. Every view is set on each call, because a recycled holder still
         * shows the previous offer.
         */
        public void bind(final MOPOffer changeOfferVoiceData, final int position) {

            offerName.setText(changeOfferVoiceData.getOfferName());
            title.setText(changeOfferVoiceData.getTitle());

            // An empty or null observation is hidden with INVISIBLE, which keeps its space. The
            // current-offer marker below uses GONE and gives its space up.
            if(!TextUtils.isEmpty(changeOfferVoiceData.getObservation())){
                observation.setVisibility(View.VISIBLE);
                observation.setText(changeOfferVoiceData.getObservation());
            }else{
                observation.setVisibility(View.INVISIBLE);
            }

            if(changeOfferVoiceData.isCurrent()){
                currentOffer.setVisibility(View.VISIBLE);
            }else{
                currentOffer.setVisibility(View.GONE);
            }


        // reinicia configuracao do layout
            container1.setVisibility(View.GONE);
            // All four slots are hidden before the loop. Without this, a holder that last showed
            // four benefits would keep stale rows when bound to an offer with two.
            container2.setVisibility(View.GONE);
            container3.setVisibility(View.GONE);
            container4.setVisibility(View.GONE);

        // carrega o layout com base nos beneficios passados
            for(final Benefit benefit: changeOfferVoiceData.getBenefits()){

                // The slot is the benefit's list index, so the third benefit (index 2) fills
                // container3. A fifth or later benefit matches no branch and is not shown. indexOf
                // returns the first equal element, so a benefit equal to an earlier one lands in
                // the earlier slot.
                if(changeOfferVoiceData.getBenefits().indexOf(benefit) == 0){

                    container1.setVisibility(View.VISIBLE);
                    icon1.setImageDrawable(ContextCompat.getDrawable(mContext, MOPBenefitTypeImageUtil.handleBenefitTypeImage(benefit)));

                    // For the "Validade" type, the unit field carries the whole text: name "N",
                    // amount "30" and unit "U" give "N 30 U". The value field is cleared so text
                    // from an earlier binding does not stay in it.
                    if("Validade".equals(benefit.getType()) ){
                        value1.setText("");
                        unit1.setText(benefit.getName() + " " + benefit.getAmount() + " " + benefit.getUnit());
                    }else{
                        // Other types split the benefit: amount goes into the value field and unit
                        // into the unit field.
                        unit1.setText(benefit.getUnit());
                        value1.setText(benefit.getAmount());
                    }

                }else if(changeOfferVoiceData.getBenefits().indexOf(benefit) == 1){

                    container2.setVisibility(View.VISIBLE);
                    icon2.setImageDrawable(ContextCompat.getDrawable(mContext, MOPBenefitTypeImageUtil.handleBenefitTypeImage(benefit)));

                    if("Validade".equals(benefit.getType()) ){
                        value2.setText("");
                        unit2.setText(benefit.getName() + " " + benefit.getAmount() + " " + benefit.getUnit());
                    }else {
                        unit2.setText(benefit.getUnit());
                        value2.setText(benefit.getAmount());
                    }

                }else if(changeOfferVoiceData.getBenefits().indexOf(benefit) == 2){

                    container3.setVisibility(View.VISIBLE);
                    icon3.setImageDrawable(ContextCompat.getDrawable(mContext, MOPBenefitTypeImageUtil.handleBenefitTypeImage(benefit)));

                    if("Validade".equals(benefit.getType()) ){
                        value3.setText("");
                        unit3.setText(benefit.getName() + " " + benefit.getAmount() + " " + benefit.getUnit());
                    }else {
                        unit3.setText(benefit.getUnit());
                        value3.setText(benefit.getAmount());
                    }

                }else if(changeOfferVoiceData.getBenefits().indexOf(benefit) == 3){

                    container4.setVisibility(View.VISIBLE);
                    icon4.setImageDrawable(ContextCompat.getDrawable(mContext, MOPBenefitTypeImageUtil.handleBenefitTypeImage(benefit)));

                    // The fourth slot follows the same rule, so a change to the text format must
                    // be made alike in all four branches.
                    if("Validade".equals(benefit.getType()) ){
                        value4.setText("");
                        unit4.setText(benefit.getName() + " " + benefit.getAmount() + " " + benefit.getUnit());
                    }else {
                        unit4.setText(benefit.getUnit());
                        value4.setText(benefit.getAmount());
                    }

                }
            }
        }
    }
}
