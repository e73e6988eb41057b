/*
 * Displays the other offers as RecyclerView rows. Each row shows the offer name, title and
 * description, plus a marker shown only for the current offer. The adapter keeps its own copy of
 * the constructor's list, creates one ViewHolder per inflated row and binds rows by position from
 * that copy. A row click goes to the listener set through setOnItemClickListener, together with
 * the offer at the row's current adapter position.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.prepaid;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOPOffer;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class MOPChangeOfferPrepaidOtherAdapter extends RecyclerView.Adapter<MOPChangeOfferPrepaidOtherAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<MOPOffer> mOtherOffers;

    private MOPChangeOfferPrepaidOtherAdapter.OnItemClickListener mItemClickListener;

    public MOPChangeOfferPrepaidOtherAdapter(Context context, ArrayList<MOPOffer> otherOffers) {
        mContext = context;
        // Copying means later changes to the caller's list do not change what the adapter shows or
        // what a click reports.
        mOtherOffers = new ArrayList<>(otherOffers);
    }

    @Override
    public int getItemCount() {
        return mOtherOffers.size();
    }

    @Override
    public void onBindViewHolder(MOPChangeOfferPrepaidOtherAdapter.ViewHolder holder, int position) {

        holder.bind(mOtherOffers.get(position), position);
    }

    @Override
    public MOPChangeOfferPrepaidOtherAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Inflating against the parent without attaching gives the row the parent's layout params,
        // while RecyclerView does the attaching itself.
        android.view.View view = LayoutInflater.from (viewGroup.getContext ()).inflate(
                R.layout.mop_list_row_other_offer, viewGroup, false);

        return new ViewHolder (view);
    }

    public void setOnItemClickListener(MOPChangeOfferPrepaidOtherAdapter.OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        //region UI
        @BindView(R.id.mop_other_offer_row_offer_name)
        TextView offerName;
        @BindView(R.id.mop_other_offer_row_title)
        TextView title;
        @BindView(R.id.mop_other_offer_row_desc)
        TextView description;
        @BindView(R.id.mop_other_offer_current)
        LinearLayout current;
        //endregion

        ViewHolder(android.view.View itemView) {
            super (itemView);
            ButterKnife.bind(this, itemView);


            // Each holder gets its listener once, and the listener reads the position only at
            // click time, so a holder reused for another row reports that row's offer.
            itemView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {

                    if (mItemClickListener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION means the row is no longer tied to an item, for example
                        // during removal, so such clicks are dropped.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mItemClickListener.onItemClick(view, mOtherOffers.get(position), position);
                    }
                }
            });
        }

        public void bind(MOPOffer otherOffer, int position){
            title.setText(otherOffer.getTitle());
            offerName.setText(otherOffer.getOfferName());
            description.setText(otherOffer.getDescription());

            // Both branches set visibility because holders are reused, and a marker left visible
            // by an earlier current offer would otherwise stay shown.
            if (otherOffer.isCurrent()){
                current.setVisibility(android.view.View.VISIBLE);
            } else {
                current.setVisibility(android.view.View.GONE);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(android.view.View view, MOPOffer changeOfferOtherTitle, int position);
    }
}
