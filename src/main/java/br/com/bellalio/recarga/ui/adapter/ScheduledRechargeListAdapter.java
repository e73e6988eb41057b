/*
 * Feeds a list of scheduled recharges, one row per item. Each row shows the formatted phone
 * number, the recharge amount and the scheduled day, plus a warning element when the linked credit
 * card is expired. getView inflates a row only when nothing is recycled and keeps the ViewHolder
 * in the view's tag. It rebinds on every call by handing the holder the whole list and the
 * position. The holder is an inner class that uses the adapter's context to format strings.
 */
package br.com.bellalio.recarga.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.model.ScheduledRecharge;
import br.com.bellalio.recarga.util.StringFormatUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

/**
 * Adapter to handle with scheduled recharge list.
 *
 * @see BaseAdapter
 */

public class ScheduledRechargeListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is kept as passed in, not copied.
     */
    private ArrayList<ScheduledRecharge> mScheduledRecharges;

    /**
     * A constructor.
     *
     * @param context            the context.
     * @param scheduledRecharges details about scheduled recharges.
     */
    public ScheduledRechargeListAdapter(Context context, ArrayList<ScheduledRecharge> scheduledRecharges) {
        mContext = context;
        mScheduledRecharges = scheduledRecharges;
    }

    @Override
    public int getCount() {
        return mScheduledRecharges.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns Object, so callers must cast the result to ScheduledRecharge.
        return mScheduledRecharges.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the list order.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        if (view == null) {

            // The inflater is fetched from the context only when a new row has to be inflated;
            // recycled rows skip this.
            LayoutInflater layoutInflater = (LayoutInflater) mContext.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final int layoutResId = R.layout.list_item_scheduled_recharge;

            view = layoutInflater.inflate(layoutResId, viewGroup, false);

            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Binding runs for recycled rows too, so every field, including the warning's visibility,
        // is set on each call.
        holder.bind(mScheduledRecharges, position);

        return view;
    }

    /**
     * Class responsible of hold all views.
     */
    public class ViewHolder {

        @BindView(R.id.textview_phone_number) TextView phoneNumberTextView;
        @BindView(R.id.textview_recharge_value) TextView rechargeValueTextView;
        @BindView(R.id.textview_scheduled_recharge_day) TextView scheduledRechargeDayTextView;
        @BindView(R.id.include_scheduled_recharge_credit_card_expired)
        View scheduledRechargeCreditCardExpired;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Bind data.
         *
         * @param scheduledRecharges details about scheduled recharge.
         * @param position           the position on the list.
         */
        public void bind(ArrayList<ScheduledRecharge> scheduledRecharges, int position) {

            // position must lie within the list, since get throws IndexOutOfBoundsException
            // otherwise. The recharge value and credit card are dereferenced below without null
            // checks, so both must be present.
            ScheduledRecharge sRecharge = scheduledRecharges.get(position);

            phoneNumberTextView.setText(StringFormatUtils.toPhone(sRecharge.getMsisdn()));
            rechargeValueTextView.setText(mContext.getString(R.string.label_money_value,
                    sRecharge.getRechargeValue().getValue()));
            scheduledRechargeDayTextView.setText(mContext.getString(R.string.label_scheduled_recharge_payday,
                    sRecharge.getDay()));

            // Both branches set the visibility. A recycled row that showed the warning therefore
            // hides it again when the card is not expired.
            if (sRecharge.getCreditCard().getExpired()) {
                scheduledRechargeCreditCardExpired.setVisibility(View.VISIBLE);
            } else {
                scheduledRechargeCreditCardExpired.setVisibility(View.GONE);
            }
        }
    }
}
