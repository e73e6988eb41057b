/*
 * Lists a row's additional packages in a RecyclerView, one item per package, each showing the
 * package title, a stack of name and date lines and a divider. onCreateViewHolder inflates the
 * item layout, onBindViewHolder hands the package at that position to the holder, and the holder
 * rebuilds its detail lines from the package's items every time it is bound. Both the holder and
 * the detail helper are inner classes, so they share the adapter's context and list.
 */
package br.com.bellalio.minhaoi.rows.view.plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.rows.model.RowAdditionalPackage;
import br.com.bellalio.minhaoi.rows.model.RowAdditionalPackageDescription;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class TVPlanRowListAdapter extends RecyclerView.Adapter<TVPlanRowListAdapter.AdditionalPackageViewHolder> {

    private Context mContext;
    private ArrayList<RowAdditionalPackage> mAdditionalPackages;

    public TVPlanRowListAdapter(Context mContext, ArrayList<RowAdditionalPackage> additionalPackages) {
        this.mContext = mContext;
        // The list is copied, so later changes to the caller's list do not change what this
        // adapter shows or counts.
        this.mAdditionalPackages = new ArrayList<>(additionalPackages);
    }

    @Override
    public int getItemCount() {
        return mAdditionalPackages != null ? mAdditionalPackages.size()  : 0;
    }

    @Override
    public void onBindViewHolder(final AdditionalPackageViewHolder viewHolder, final int position) {
        viewHolder.bind(mAdditionalPackages.get(position), position);
    }

    @Override
    public AdditionalPackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_additional_packages_recyclerview_row, parent, false);
        return new AdditionalPackageViewHolder(view);
    }

    public class AdditionalPackageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row_additional_package_row_title)
        TextView additionalPackageTitle;

        @BindView(R.id.row_additional_package_container)
        LinearLayout additionalPackageContainer;

        @BindView(R.id.row_additional_package_recyclerview_divider)
        View divider;

        public AdditionalPackageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(RowAdditionalPackage rowAdditionalPackage, int position) {
            RowViewsUtil.fillTextView(additionalPackageTitle, rowAdditionalPackage.getTitle());

            // A recycled holder still carries the detail views of the package it showed before;
            // clearing first keeps them from piling up.
            additionalPackageContainer.removeAllViews();

            if(rowAdditionalPackage.getItems() != null && !rowAdditionalPackage.getItems().isEmpty()) {

                for(RowAdditionalPackageDescription description: rowAdditionalPackage.getItems()) {
                    // Each detail line is inflated against the container to get its layout
                    // parameters, but it is added by hand below.
                    View view = LayoutInflater.from(mContext)
                            .inflate(R.layout.row_additional_packages_detail_row, additionalPackageContainer, false);

                    AdditionalPackageDetail additionalPackageDetail = new AdditionalPackageDetail(view);
                    RowViewsUtil.fillTextView(additionalPackageDetail.detailName, description.getLeftText());
                    RowViewsUtil.fillTextView(additionalPackageDetail.detailDate, description.getRightText());

                    additionalPackageContainer.addView(view);
                }
            }

            // Only the last item hides its divider: with three packages, position 2 equals size 3
            // minus 1, so positions 0 and 1 show it.
            if(position == (mAdditionalPackages.size()-1)) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Short-lived holder for one detail line; bind builds one per line and does not keep it.
     */
    public class AdditionalPackageDetail {

        @BindView(R.id.row_additional_package_detail_name)
        TextView detailName;

        @BindView(R.id.row_additional_package_detail_date)
        TextView detailDate;

        public AdditionalPackageDetail(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
