package br.com.bellalio.minhaoi.module.tv.recharge.payment.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIRechargeBaseObject;
import br.com.bellalio.minhaoi.model.MOIRechargePackage;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link MOIRechargePackage}
 */

public class RechargeItemRecyclerViewAdapter extends RecyclerView.Adapter<RechargeItemRecyclerViewAdapter.SPointRecyclerVH> {

    public List<MOIRechargePackage> items;

    public RechargeItemRecyclerViewAdapter.ItemSelectedListener listener;

    /**
     * Index in items whose selected flag is currently set. It is -1 until the first selection.
     */
    public int lastCheckedPosition = -1;

    /**
     * Button that was checked last by a click. The click handler unchecks it before checking the
     * tapped row's button.
     */
    public AppCompatRadioButton selectedRadioButton = null;

    /**
     * Item to preselect by id. It is passed to each onBindViewHolder call until the matching row is
     * bound, and afterwards it is null.
     */
    public MOIRechargeBaseObject forceSelected;



    public RechargeItemRecyclerViewAdapter(List<MOIRechargePackage> items, RechargeItemRecyclerViewAdapter.ItemSelectedListener listener, MOIRechargeBaseObject forceSelected) {
        this.items = items;
        this.listener = listener;
        this.forceSelected = forceSelected;
    }

    @Override
    public RechargeItemRecyclerViewAdapter.SPointRecyclerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SPointRecyclerVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_fragment_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RechargeItemRecyclerViewAdapter.SPointRecyclerVH holder, final int position) {

        // forceSelected is passed before being cleared. It is cleared once the matching row has
        // been bound, so that row is compared with it whenever it is bound first.
        holder.bind(position, items.get(position), listener, forceSelected);
        if (forceSelected != null && items.get(position).getId() == forceSelected.getId()) {
            forceSelected = null; //the preselection is only applied once
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemSelectedListener {
        void reportSubItemSelected(MOIRechargeBaseObject item);
    }

    public class SPointRecyclerVH extends RecyclerView.ViewHolder {

        @BindView(R.id.recharge_item_radio_button)
        AppCompatRadioButton button;
        @BindView(R.id.recharge_item_channels_count_label)
        TextView hdChannelsAvailable;
        @BindView(R.id.recharge_item_formatted_price)
        TextView formattedPrice;
        @BindView(R.id.recharge_item_formatted_billet_price)
        TextView billetPrice;
        @BindView(R.id.recharge_item_container)
        RelativeLayout container;

        public SPointRecyclerVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Wires the row click, applies the preselection when the ids match, then fills the views
         * from the item.
         */
        public final void bind(final int position, final MOIRechargePackage item, final RechargeItemRecyclerViewAdapter.ItemSelectedListener listener, final MOIRechargeBaseObject preselected) {
            InstrumentationCallbacks.setOnClickListenerCalled(container, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(selectedRadioButton != null) {
                        selectedRadioButton.setChecked(false);
                    }
                    button.setChecked(true);

                    //remember the checked button so the next click can uncheck it
                    RechargeItemRecyclerViewAdapter.this.selectedRadioButton = button;


                    clickAction(item, listener, position);
                }
            });
            // This runs before the checked state is applied below. Because clickAction sets the
            // selected flag first, a preselected row shows as checked in this same bind.
            if( preselected != null) {
                //preselected item handed to the adapter
                if (item.getId() == preselected.getId()) {
                    clickAction(item, listener, position);
                }
            }

            button.setText(item.getName());
            // The checked state comes from the model flag, so a recycled holder shows its current
            // item's selection.
            button.setChecked(item.isSelected());
            if (item.isSelected()) {
                RechargeItemRecyclerViewAdapter.this.selectedRadioButton = button;
            }

            RowViewsUtil.fillTextView(hdChannelsAvailable, item.getTotalChannels());


            RowViewsUtil.fillTextView(formattedPrice, item.getFormattedPrice());
            RowViewsUtil.fillTextViewwithHtml(billetPrice, item.getBankSlipPriceFormatted());
            // The bank-slip price is shown only when its value is above zero; zero or negative
            // hides it.
            billetPrice.setVisibility(item.getBankSlipValue() > 0 ? View.VISIBLE : View.GONE);
        }

        /**
         * Moves the single selected flag from lastCheckedPosition to position, then reports the item. No
         * notify is issued, so other rows only refresh their buttons when rebound.
         */
        public final void clickAction(MOIRechargePackage item, RechargeItemRecyclerViewAdapter.ItemSelectedListener listener, int position) {
            if(lastCheckedPosition >= 0) {
                //if nothing was checked before this is < 0
                items.get(lastCheckedPosition).setSelected(false);
            }

            items.get(position).setSelected(true);
            lastCheckedPosition = position;

            // The listener is called unconditionally, so the adapter must be given a non-null
            // listener.
            listener.reportSubItemSelected(item);

        }
    }
}
