/*
 * Lists saved quick recharges in a BaseAdapter-driven view, each row showing a phone number and a
 * formatted money value. getView reuses the offered row and its tagged ViewHolder when there is
 * one, and inflates a new row otherwise. It then binds the item at the position. The rows have no
 * click handling here.
 */
package br.com.bellalio.recarga.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.model.FastRecharge;
import br.com.bellalio.recarga.util.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class FastRechargeListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * This is the caller's list, held by reference and read at every getCount and bind.
     */
    private ArrayList<FastRecharge> mFastRecharges;

    public FastRechargeListAdapter(Context context, ArrayList<FastRecharge> fastRecharges) {
        mContext = context;
        mFastRecharges = fastRecharges;
    }

    @Override
    public int getCount() {
        return mFastRecharges.size();
    }

    @Override
    public Object getItem(int position) {
        return mFastRecharges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available to recycle. Only then are a layout inflated
        // and its views looked up.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.list_item_fast_recharge, parent, false);
            holder = new ViewHolder(convertView);
            // The holder stays in the tag, so later reuse of this row skips the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(mFastRecharges, position);

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.textview_phone_number)
        TextView phoneNumberTextView;
        @BindView(R.id.textview_recharge_value)
        TextView rechargeValueTextView;
        @BindView(R.id.view_divider)
        View dividerView;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        public void bind(ArrayList<FastRecharge> fastRecharges, int position) {
            FastRecharge fastRecharge = fastRecharges.get(position);
            phoneNumberTextView.setText(fastRecharge.getMsisdn());
            // label_money_value formats the raw value from the recharge's value object into the
            // displayed amount.
            rechargeValueTextView.setText(mContext.getString(R.string.label_money_value,
                    fastRecharge.getRechargeValue().getValue()));
            // The divider is set in both branches, so a recycled row that was last before shows it
            // again.
            if (ViewUtils.isListLastPosition(getCount(), position))
                dividerView.setVisibility(View.GONE);
            else
                dividerView.setVisibility(View.VISIBLE);
        }
    }
}
