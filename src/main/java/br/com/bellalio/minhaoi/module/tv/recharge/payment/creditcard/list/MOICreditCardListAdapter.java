/*
 * Shows the saved cards as radio-button rows with at most one row checked, and exposes that choice
 * through getSelectedCard. The choice is a single position, lastPosition, shared by all holders. A
 * row tap stores its position and redraws every row, and each bind checks its radio only when its
 * position matches. Starting at -1, no row is checked until the first tap.
 */
package br.com.bellalio.minhaoi.module.tv.recharge.payment.creditcard.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOICreditCardModel;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.CreditCardBrandUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;

import timber.log.Timber;

public class MOICreditCardListAdapter extends RecyclerView.Adapter<MOICreditCardListAdapter.CreditCardItemViewHolder> {


    public Context mContext;
    public ArrayList<MOICreditCardModel> creditCards;
    /**
     * -1 means no selection; getSelectedCard returns null for it because get(-1) throws and the
     * exception is caught.
     */
    public int lastPosition = -1;

    public MOICreditCardListAdapter(Context mContext, ArrayList<MOICreditCardModel> creditCards) {
        this.mContext = mContext;
        this.creditCards = creditCards;
    }

    @Override
    public int getItemCount() {
        return creditCards.size();
    }

    @Override
    public void onBindViewHolder(MOICreditCardListAdapter.CreditCardItemViewHolder holder, int position) {
        MOICreditCardModel item = creditCards.get(position);
        holder.bind(item, position);
    }

    @Override
    public CreditCardItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moi_credit_card_list_item, parent, false);
        return new MOICreditCardListAdapter.CreditCardItemViewHolder(view);
    }

    public class CreditCardItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.moi_credit_card_item_radio_button)
        AppCompatRadioButton radioButton;

        @BindView(R.id.moi_recharge_credit_card_item_parent)
        ConstraintLayout parent;

        @BindView(R.id.moi_credit_card_item_brand)
        ImageView brandImage;

        @BindView(R.id.moi_credit_card_item_brand_name)
        TextView brandName;

        @BindView(R.id.moi_credit_card_item_valid_date)
        TextView validDate;

        @BindView(R.id.moi_credit_card_item_last_digits)
        TextView lastDigits;

        public CreditCardItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(MOICreditCardModel model, int position) {
            // The listener captures this bind's position, so it is attached again on every bind as
            // holders are reused for other rows.
            InstrumentationCallbacks.setOnClickListenerCalled(parent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastPosition = position;
                    // Redraws all rows so the old checked row is cleared and the new one is
                    // checked.
                    notifyDataSetChanged();

                    // notifyDataSetChanged only schedules the rebind, so isChecked still shows the
                    // state before the tap; the event is sent only when the tapped row was not
                    // already selected.
                    if(!radioButton.isChecked()) {
                        AnalyticsWrapper.event(mContext,
                                mContext.getString(R.string.moi_tv_recharge_credit_card_list_screen_name),
                                mContext.getString(R.string.moi_tv_recharge_credit_card_list_screen_name),
                                mContext.getString(R.string.moi_tv_recharge_credit_card_list_card_selected),
                                mContext.getString(R.string.analytics_event_label_selected));
                    }
                }
            });

            // The brand lookup gives a pair whose second value is the drawable id; an empty or
            // unknown brand clears the image, so a reused row does not keep another card's logo.
            if (!TextUtils.isEmpty(model.getBrandImage()) && CreditCardBrandUtils.getCreditCardBrandImageRes(model.getBrandImage()) != null) {
                brandImage.setImageDrawable(
                        mContext.getResources().getDrawable(
                                CreditCardBrandUtils.getCreditCardBrandImageRes(model.getBrandImage()).second));
            } else {
                brandImage.setImageDrawable(null);
            }

            brandName.setText(model.getBrandName());
            validDate.setText(model.getValidDate());
            // Last four digits 1234 show as "•••• 1234".
            String lastDigitsMask = "•••• " + model.getLastFourDigits();
            lastDigits.setText(lastDigitsMask);

            // Set on every bind, so a recycled row never keeps an old check.
            radioButton.setChecked(position == lastPosition);
        }
    }

    /**
     * Any position out of range, including -1, is logged and yields null, which onContinue treats
     * as no selection.
     */
    public MOICreditCardModel getSelectedCard() {
        try {
            return creditCards.get(lastPosition);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }
}
