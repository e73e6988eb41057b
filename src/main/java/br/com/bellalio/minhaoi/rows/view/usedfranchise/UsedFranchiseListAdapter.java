/*
 * Feeds a RecyclerView with one row per franchise block. Inside each block row, the franchise
 * entries are drawn by hand into a LinearLayout rather than through a nested adapter.
 * onBindViewHolder passes the block and its position to UsedFranchiseViewHolder.bind, which fills
 * the block title, inflates and fills one entry view per franchise, and hides the divider on the
 * last block. An entry shows an amount with unit and text, or only its text when the adapter is
 * unlimited, or a progress bar with min, max and a used label placed along the bar. The block list
 * is copied at construction, so later changes to the caller's list are not seen here.
 */
package br.com.bellalio.minhaoi.rows.view.usedfranchise;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.rows.model.RowFranchise;
import br.com.bellalio.minhaoi.rows.model.RowFranchiseBlock;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class UsedFranchiseListAdapter extends RecyclerView.Adapter<UsedFranchiseListAdapter.UsedFranchiseViewHolder> {
    private Context mContext;
    private ArrayList<RowFranchiseBlock> mFranchises;
    /**
     * Applies to every entry in every block, but only entries without an amount are affected by
     * it.
     */
    private boolean unlimited;

    public class UsedFranchiseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_used_franchise_title_2)
        TextView franchiseTitle2;
        @BindView(R.id.row_used_franchise_container)
        LinearLayout franchisesContainer;
        @BindView(R.id.row_used_franchise_recyclerview_divider)
        View divider;

        public UsedFranchiseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * position must be the adapter position of franchiseBlock, because it is compared with the
         * list size to decide whether the divider shows.
         */
        public void bind(RowFranchiseBlock franchiseBlock, int position) {
            RowViewsUtil.fillTextView(franchiseTitle2, franchiseBlock.getTitle());

            if (franchiseBlock.getFranchises() != null && !franchiseBlock.getFranchises().isEmpty()) {
                // Holders are recycled, so clearing first keeps a rebind from appending new
                // entries after the ones from the previously bound block.
                franchisesContainer.removeAllViews();
                for (RowFranchise franchise : franchiseBlock.getFranchises()) {
                    // Inflated with the container as parent but not attached, so the layout params
                    // come from the LinearLayout. The view is added at the end of the loop, once
                    // it has been filled.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.row_used_franchise_recyclerview_row, franchisesContainer, false);
                    FranchiseViewHolder holder = new FranchiseViewHolder(view);

                    RowViewsUtil.fillTextView(holder.franchiseText, franchise.getText());

                    // The amount branch takes precedence: a non-empty amount shows the amount
                    // group even when unlimited is set.
                    if (!TextUtils.isEmpty(franchise.getAmount())) {
                        holder.amountTextContainer.setVisibility(View.VISIBLE);
                        holder.progressContainer.setVisibility(View.GONE);

                        RowViewsUtil.fillTextView(holder.franchiseAmount, franchise.getAmount());
                        RowViewsUtil.fillTextView(holder.franchiseUnit, franchise.getUnit());
                        RowViewsUtil.fillTextView(holder.franchiseAmountText, franchise.getAmountText());

                    } else if (unlimited) {
                        // Unlimited entries without an amount show only their text, with both
                        // groups hidden.
                        holder.amountTextContainer.setVisibility(View.GONE);
                        holder.progressContainer.setVisibility(View.GONE);

                    } else {
                        // Otherwise the progress group is shown, and getProgress is used both as
                        // the bar value and to place the used label.
                        holder.amountTextContainer.setVisibility(View.GONE);
                        holder.progressContainer.setVisibility(View.VISIBLE);

                        RowViewsUtil.fillTextView(holder.progressMin, franchise.getMin());
                        RowViewsUtil.fillTextView(holder.progressMax, franchise.getMax());
                        holder.progressBar.setProgress(franchise.getProgress());
                        RowViewsUtil.fillTextView(holder.used, franchise.getUsed());

                        // A fresh ConstraintSet holds only the used label's constraints. applyTo
                        // on usedContainer then pins that label to both sides of the container.
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.connect(holder.used.getId(), ConstraintSet.LEFT, holder.usedContainer.getId(), ConstraintSet.LEFT, 0);
                        constraintSet.connect(holder.used.getId(), ConstraintSet.RIGHT, holder.usedContainer.getId(), ConstraintSet.RIGHT, 0);
                        // The bias is progress divided by 100. A progress of 25 gives a bias of
                        // 0.25 and places the label a quarter of the free width from the left, 0
                        // puts it at the left edge and 100 at the right. The float cast keeps
                        // 25/100 from truncating to 0.
                        constraintSet.setHorizontalBias(holder.used.getId(), ((float) franchise.getProgress()) / 100);
                        constraintSet.constrainHeight(holder.used.getId(), ConstraintSet.WRAP_CONTENT);
                        constraintSet.constrainWidth(holder.used.getId(), ConstraintSet.WRAP_CONTENT);
                        constraintSet.applyTo(holder.usedContainer);
                    }

                    franchisesContainer.addView(view);
                }
            }

            // Only the last block hides its divider, so separators appear between blocks but not
            // after the final one; with a single block, no divider is shown.
            if (position == mFranchises.size() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holder for one inflated entry view. It is not a RecyclerView holder, because entries are
     * created and discarded on each bind.
     */
    public class FranchiseViewHolder {
        @BindView(R.id.row_used_franchise_text)
        TextView franchiseText;
        @BindView(R.id.row_used_franchise_amount_text_container)
        LinearLayout amountTextContainer;
        @BindView(R.id.row_used_franchise_amount)
        TextView franchiseAmount;
        @BindView(R.id.row_used_franchise_unit)
        TextView franchiseUnit;
        @BindView(R.id.row_used_franchise_amount_text)
        TextView franchiseAmountText;
        @BindView(R.id.row_used_franchise_progress_container)
        LinearLayout progressContainer;
        @BindView(R.id.row_used_franchise_progress_min)
        TextView progressMin;
        @BindView(R.id.row_used_franchise_progress_max)
        TextView progressMax;
        @BindView(R.id.row_used_franchise_progress_progressbar)
        ProgressBar progressBar;
        @BindView(R.id.row_used_franchise_progress_used_container)
        ConstraintLayout usedContainer;
        @BindView(R.id.row_used_franchise_progress_used)
        TextView used;

        public FranchiseViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    public UsedFranchiseListAdapter(Context mContext, ArrayList<RowFranchiseBlock> mFranchises, boolean unlimited) {
        this.mContext = mContext;
        this.mFranchises = new ArrayList<>(mFranchises);
        this.unlimited = unlimited;
    }

    @NonNull
    @Override
    public UsedFranchiseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the RecyclerView parent without attaching, because RecyclerView adds
        // item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_used_franchise_block_recyclerview_row, parent, false);
        return new UsedFranchiseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mFranchises.size();
    }

    @Override
    public void onBindViewHolder(@NonNull UsedFranchiseViewHolder holder, int position) {
        holder.bind(mFranchises.get(position), position);
    }
}
