/*
 * Shows past recharges in a RecyclerView, one row per entry with the phone number, value, paying
 * card, date and a divider. onBindViewHolder passes the entry and a last-position flag to the
 * holder. The holder picks the date wording and colour from the entry's status and hides the
 * divider on the last row.
 */
package br.com.bellalio.recarga.ui.adapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.model.RechargeHistory;
import br.com.bellalio.recarga.util.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class RechargeHistoryListAdapter extends RecyclerView.Adapter<RechargeHistoryListAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference; the adapter reads it at every count and bind.
     */
    private ArrayList<RechargeHistory> mRechargeHistory;

    public RechargeHistoryListAdapter(ArrayList<RechargeHistory> rechargeHistoryList) {
        mRechargeHistory = rechargeHistoryList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_recharge_history, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The last-row flag is computed here from the current count, so the holder itself does not
        // need the adapter.
        holder.bind(mRechargeHistory.get(position),
                ViewUtils.isListLastPosition(getItemCount(), position));
    }

    @Override
    public int getItemCount() {
        return mRechargeHistory.size();
    }

    /**
     * The holder is static and reads resources and context only through itemView, so it holds no
     * reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_phone_number)
        TextView phoneNumberTextView;
        @BindView(R.id.textview_recharge_value)
        TextView rechargeValueTextView;
        @BindView(R.id.textview_credit_card_label)
        TextView creditCardLabelTextView;
        @BindView(R.id.textview_credit_card_last_4_digits)
        TextView creditCardLast4DigitsTextView;
        @BindView(R.id.textview_recharge_date)
        TextView rechargeDateTextView;
        @BindView(R.id.view_divider)
        View dividerView;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bind(RechargeHistory result, boolean isListLastPosition) {
            phoneNumberTextView.setText(result.getMsisdn());
            rechargeValueTextView.setText(
                    itemView.getResources().getString(
                            R.string.label_money_value,
                            result.getRechargeValue().getValue()));
            creditCardLabelTextView.setText(result.getCreditCard().getLabel());
            // Here the last four digits are shown raw, with no formatting string around them.
            creditCardLast4DigitsTextView.setText(result.getCreditCard().getLast4Digits());

            // Only the exact status "OK" gets the normal wording and grey colour. Any other value,
            // including a differently cased "ok", gets the alternate wording in red. Both branches
            // set text and colour, so a recycled row never keeps the previous entry's colour.
            if (result.getStatus().equals("OK")) {
                rechargeDateTextView.setText(itemView.getResources().getString(
                        R.string.label_recharge_date_credit_card, result.getDateTime()));
                rechargeDateTextView.setTextColor(ContextCompat
                        .getColor(itemView.getContext(), R.color.recarga_grey_lighter));
            } else {
                rechargeDateTextView.setText(itemView.getResources().getString(
                        R.string.label_recharge_date_credit_card_expired, result.getDateTime()));
                rechargeDateTextView.setTextColor(ContextCompat
                        .getColor(itemView.getContext(), R.color.recarga_red));
            }

            // The flag is true only for the row the adapter judged last, which hides its divider.
            // The else branch restores the divider on recycled rows.
            if (isListLastPosition) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

}
