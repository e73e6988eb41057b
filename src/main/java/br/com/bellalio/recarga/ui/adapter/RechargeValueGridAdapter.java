/*
 * Backs a grid of recharge values, where each cell shows a RechargeValue's amount and validity.
 * Inactive values are drawn greyed, with another background, and cannot trigger the grid's item
 * click. getView inflates a cell only when no recycled view is offered and stores its ViewHolder
 * in the view's tag. It then rebinds text and enabled state on every call, because a recycled cell
 * may still show another position's data. The holder keeps the layout's own colors and background
 * from inflation, so a cell that was shown disabled can be restored when it is reused for an
 * enabled value.
 */
package br.com.bellalio.recarga.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.model.RechargeValue;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

/**
 * Adapter to handle with the avaliable value grid.
 *
 * @see BaseAdapter
 */

public class RechargeValueGridAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The list is held as given, not copied, so later changes the caller makes to it are what
     * getCount, getItem and getView read.
     */
    private ArrayList<RechargeValue> mRechargeValues;

    /**
     * A constructor.
     *
     * @param context        the context.
     * @param rechargeValues details about values.
     */
    public RechargeValueGridAdapter(Context context, ArrayList<RechargeValue> rechargeValues) {
        mRechargeValues = rechargeValues;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mRechargeValues.size();
    }

    @Override
    public RechargeValue getItem(int position) {
        return mRechargeValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder viewHolder;

        if (view == null) {

            view = mInflater.inflate(R.layout.grid_item_recharge_value, parent, false);

            viewHolder = new ViewHolder(view);

            view.setTag(viewHolder);

        } else {
            // A recycled view carries the holder that was set on it at inflation, since this
            // adapter only ever creates grid_item_recharge_value cells.
            viewHolder = (ViewHolder) view.getTag();
        }

        final RechargeValue rechargeValue = mRechargeValues.get(position);

        // setEnabled runs on every call, not only for new views. Otherwise a recycled cell last
        // used for an inactive value would keep its greyed look.
        viewHolder.bind(rechargeValue);

        viewHolder.setEnabled(rechargeValue.isActive());

        return view;
    }

    /**
     * Class responsible of hold all views.
     */
    public class ViewHolder {

        @BindView(R.id.linearlayout_container) LinearLayout containerLinearLayout;
        @BindView(R.id.textview_value) TextView valueTextView;
        @BindView(R.id.textview_validity) TextView validityTextView;

        /**
         * These are the colors and background as inflated, captured before setEnabled ever changes
         * them. setEnabled(true) puts these same objects back.
         */
        private ColorStateList mValueTextColors;
        private ColorStateList mValidityTextColors;
        private Drawable mContainerBackground;

        /**
         * A constructor.
         *
         * @param view the view of child.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // These reads must follow ButterKnife.bind, which is what assigns valueTextView,
            // validityTextView and containerLinearLayout.
            mValueTextColors = valueTextView.getTextColors();
            mValidityTextColors = validityTextView.getTextColors();
            mContainerBackground = containerLinearLayout.getBackground();
        }

        /**
         * Bind data.
         *
         * @param recharge details about value.
         */
        public void bind(RechargeValue recharge) {

            // The recharge's value and validity are passed as format arguments to the string
            // resources, so each resource decides how the number is shown.
            valueTextView.setText(mContext.getString(R.string.label_money_value, recharge.getValue()));
            validityTextView.setText(mContext.getString(R.string.label_recharge_validity_home,
                    recharge.getValidity()));
        }

        /**
         * Set the view as enable or disable.
         *
         * @param enabled set as enable or disable.
         */
        public void setEnabled(boolean enabled) {

            valueTextView.setEnabled(enabled);
            validityTextView.setEnabled(enabled);
            // Clickable is set to the opposite of enabled because a clickable child consumes the
            // touch itself. A disabled cell therefore never reaches the grid's item-click
            // listener, while an enabled, non-clickable cell lets the grid handle the tap.
            containerLinearLayout.setEnabled(enabled);

            //avoid touch if not enabled
            containerLinearLayout.setClickable(!enabled);

            if (!enabled) {
                valueTextView.setTextColor(ContextCompat.
                        getColor(mContext, R.color.transparent_color_primary_25));
                validityTextView.setTextColor(ContextCompat.
                        getColor(mContext, R.color.transparent_grey_25));
                // Fixed colors replace the inflated ColorStateLists here. That is why the else
                // branch must restore the saved ones rather than just re-enable the views.
                containerLinearLayout.setBackgroundDrawable(ContextCompat.
                        getDrawable(mContext, R.drawable.shape_recharge_value_background_disabled));
            } else {
                valueTextView.setTextColor(mValueTextColors);
                validityTextView.setTextColor(mValidityTextColors);
                containerLinearLayout.setBackgroundDrawable(mContainerBackground);
            }
        }
    }
}
