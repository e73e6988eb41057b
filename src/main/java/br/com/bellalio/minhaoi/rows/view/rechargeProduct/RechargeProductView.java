/*
 * Builds one recharge product row in code: the constructor stores the row data and context,
 * inflates row_recharge_product, binds its views through RechargePViewHolder and fills them from
 * the row. The name, description, info text, value label and formatted value go into the text
 * views. A tap on the card hands the row's target and parameters, along with the stored context,
 * to RowTargetUtil.
 */
package br.com.bellalio.minhaoi.rows.view.rechargeProduct;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.model.MOIRechargeBaseObject;
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

public class RechargeProductView extends CustomFrameLayout {

    private RechargeProductRow productRow;
    private RechargePViewHolder viewHolder;
    private Context pContext;

    /**
     * Both fields are assigned before createView because populate reads productRow and the click
     * listener later reads pContext.
     */
    public RechargeProductView(Context pContext, RechargeProductRow productRow) {
        super(pContext);
        this.productRow = productRow;
        this.pContext = pContext;
        this.createView(pContext);
    }

    private void createView(Context pContext) {
        View view = setContentView(pContext, R.layout.row_recharge_product);
        this.viewHolder = new RechargePViewHolder(view);
        this.viewHolder.populate(productRow);
    }

    /**
     * An inner, non-static class, so the listener it creates can reach the outer view's pContext.
     */
    public class RechargePViewHolder {

        @BindView(R.id.title_text_view_recharge_product)
        TextView headerTextView;
        @BindView(R.id.disclaimer_recharge_product)
        TextView subHeaderTextView;
        @BindView(R.id.sub_disclaimer_recharge_product)
        TextView disclaimerTextView;
        @BindView(R.id.price_header_recharge_product)
        TextView priceHeader;
        @BindView(R.id.price_recharge_product)
        TextView priceLabel;
        @BindView(R.id.row_recharge_product_parent)
        CardView parent;

        public RechargePViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void populate(RechargeProductRow item) {
            headerTextView.setText(item.getName());
            subHeaderTextView.setText(item.getProductDescription());
            disclaimerTextView.setText(item.getInfoText());
            priceHeader.setText(item.getValueLabel());
            // The raw value string goes through the shared price formatter before it is shown.
            priceLabel.setText(MOIRechargeBaseObject.getFormattedPriceFromString(item.getValue(), false));
            // The listener covers the whole card, and each populate call replaces the one set
            // before it.
            parent.setOnClickListener(listener(item));
        }

        private View.OnClickListener listener(RechargeProductRow item) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the item captured when the listener was made, not the current
                    // productRow field.
                    RowTargetUtil.simpleTargetAction(pContext, item.getTarget(), item.getParameters());
                }
            };
        }
    }

}
