/*
 * Builds one recharge summary row: the constructor stores the row, then onCreateView inflates
 * row_recharge_summary and binds a RechargeSummaryHolder. Each of the five summary strings goes to
 * its TextView through RowViewsUtil.fillTextView. The separator and description container are then
 * shown or hidden from the visibility the extras views were left with.
 */
package br.com.bellalio.minhaoi.rows.view.rechargeSummary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

public class RechargeSummaryRowView extends CustomFrameLayout {

    private RechargeSummaryRow mRechargeSummaryRow;
    private RechargeSummaryHolder holder;

    public RechargeSummaryRowView(Context context, RechargeSummaryRow rechargeSummaryRow) {
        super(context);
        this.mRechargeSummaryRow = rechargeSummaryRow;
        // mRechargeSummaryRow must be set before this call because onCreateView reads it straight
        // away.
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        View view = setContentView(context, R.layout.row_recharge_summary);

        holder = new RechargeSummaryHolder(view);
        RowViewsUtil.fillTextView(holder.productNameView, mRechargeSummaryRow.getProductName());
        RowViewsUtil.fillTextView(holder.productDescriptionView, mRechargeSummaryRow.getProductDescription());
        RowViewsUtil.fillTextView(holder.extrasTitleView, mRechargeSummaryRow.getExtrasTitle());
        RowViewsUtil.fillTextView(holder.extrasDescriptionView, mRechargeSummaryRow.getExtrasDescription());
        RowViewsUtil.fillTextView(holder.expirationDateView, mRechargeSummaryRow.getExpirationDate());

        // These checks read the visibility the fills above left on the views, so they must run
        // after them.
        boolean isNeedToShowDescription = holder.extrasDescriptionView.getVisibility() == View.VISIBLE || holder.extrasTitleView.getVisibility() == View.VISIBLE;
        // The separator copies the extras description's visibility exactly, so it appears only
        // when that description is visible.
        holder.separator.setVisibility(holder.extrasDescriptionView.getVisibility());
        // Example: title visible and description gone gives a gone separator but a visible
        // container; with both gone, the container is gone too.
        holder.descriptionContainer.setVisibility(isNeedToShowDescription ? View.VISIBLE: View.GONE);

    }

    public class RechargeSummaryHolder {
        @BindView(R.id.product_name)
        TextView productNameView;
        @BindView(R.id.product_description)
        TextView productDescriptionView;
        @BindView(R.id.extras_title)
        TextView extrasTitleView;
        @BindView(R.id.extras_description)
        TextView extrasDescriptionView;
        @BindView(R.id.expiration_date)
        TextView expirationDateView;
        @BindView(R.id.row_recharge_first_separator)
        View separator;
        @BindView(R.id.row_recharge_description_container)
        View descriptionContainer;

        public RechargeSummaryHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
