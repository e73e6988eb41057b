/*
 * Builds the on-screen form of a PurchaseRequestRow. The constructor stores the row, then inflates
 * row_purchase_request, binds its views through PurchaseRequestViewHolder and fills them from the
 * row. Date, value and status become text, and the status may be recolored. The detail infos go
 * into a RecyclerView whose visibility the collapse button toggles with an animation, and the
 * see-invoice button appears only when the row has a target. The click listener shares the holder
 * with changeRecyclerViewState, which reads the list's current visibility to decide whether to
 * expand or collapse.
 */
package br.com.bellalio.minhaoi.rows.view.purchaserequest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.model.RowPurchaseRequestInfo;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;
import br.com.bellalio.minhaoi.util.AnimationUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;

public class PurchaseRequestView extends CustomFrameLayout {

    private PurchaseRequestViewHolder holder;
    private Context mContext;
    private PurchaseRequestRow mPurchaseRequestRow;

    @SuppressLint("ViewConstructor")
    public PurchaseRequestView(Context context, PurchaseRequestRow purchaseRequestRow) {
        super(context);

        mPurchaseRequestRow = purchaseRequestRow;
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        mContext = context;
        View view = setContentView(mContext, R.layout.row_purchase_request);
        holder = new PurchaseRequestViewHolder(view);

        // Each click on the collapse button toggles this view's own detail list through
        // changeRecyclerViewState.
        InstrumentationCallbacks.setOnClickListenerCalled(holder.collapseButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRecyclerViewState(holder);
            }
        });

        RowViewsUtil.fillTextView(holder.dateTextView, mPurchaseRequestRow.getRequestDate());
        RowViewsUtil.fillTextView(holder.valueTextView, mPurchaseRequestRow.getRequestValue());
        RowViewsUtil.fillTextView(holder.statusTextView, mPurchaseRequestRow.getRequestStatus());

        // A color is applied only when the row supplies a non-empty one. A string Color.parseColor
        // cannot read throws IllegalArgumentException, and the view is not built.
        if (!TextUtils.isEmpty(mPurchaseRequestRow.getRequestStatusColor())) {
            holder.statusTextView.setTextColor(Color.parseColor(mPurchaseRequestRow.getRequestStatusColor()));
        }

        if (mPurchaseRequestRow != null) {
            ArrayList<RowPurchaseRequestInfo> infos = mPurchaseRequestRow.getRequestInfos();
            // With no infos the list gets no adapter and the collapse button is hidden, so the
            // user cannot expand an empty list. The list's own visibility stays as the layout
            // defines it.
            if (infos != null && !infos.isEmpty()) {
                holder.infos.setLayoutManager(new LinearLayoutManager(mContext));
                holder.infos.setNestedScrollingEnabled(false);
                holder.infos.setAdapter(new RowPurchaseRequestInfosAdapter(mContext, infos));

                holder.collapseButton.setVisibility(VISIBLE);
            } else {
                holder.collapseButton.setVisibility(GONE);
            }
        }

        // Only whether seeInvoiceTarget is non-empty matters here; its value is not read.
        if (mPurchaseRequestRow != null && !TextUtils.isEmpty(mPurchaseRequestRow.getSeeInvoiceTarget())) {
            holder.seeInvoiceButton.setVisibility(VISIBLE);
        } else {
            holder.seeInvoiceButton.setVisibility(GONE);
        }
    }

    /**
     * Toggles the detail list based on its current visibility. When the list is GONE it expands it
     * and shows the collapse arrow; otherwise it collapses it and shows the expand arrow. The
     * list's starting state comes from the layout, so the first click depends on it.
     */
    private void changeRecyclerViewState(PurchaseRequestViewHolder holder) {
        if (holder.infos.getVisibility() == GONE) {
            holder.collapseButton.setImageDrawable(getResources().getDrawable(R.drawable.moi_ic_collapse_arrow));
            AnimationUtil.expand(holder.infos);
        } else {
            holder.collapseButton.setImageDrawable(getResources().getDrawable(R.drawable.moi_ic_expand_arrow));
            AnimationUtil.collapse(holder.infos);
        }
    }

    public class PurchaseRequestViewHolder {

        @BindView(R.id.row_purchase_request_infos_list)
        RecyclerView infos;

        @BindView(R.id.row_purchase_request_date)
        TextView dateTextView;
        @BindView(R.id.row_purchase_request_value)
        TextView valueTextView;
        @BindView(R.id.row_purchase_request_status)
        TextView statusTextView;

        @BindView(R.id.row_purchase_request_colapse_button)
        ImageButton collapseButton;
        @BindView(R.id.row_purchase_request_see_invoice_button)
        TextView seeInvoiceButton;

        public PurchaseRequestViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
