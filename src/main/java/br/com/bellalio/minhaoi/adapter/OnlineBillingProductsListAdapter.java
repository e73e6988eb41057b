/*
 * Lists online billing products with one row per OnlineBillingProduct, showing its name, msisdn
 * and a colored status badge. getView inflates a row only when no recycled view is given and
 * stores a ViewHolder in the view's tag. It then passes the whole list and the position to
 * ViewHolder.bind, which fills the row. ViewHolder is an inner class, so it reads mContext from
 * its adapter to load drawables and strings.
 */
package br.com.bellalio.minhaoi.adapter;

import android.content.Context;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.OnlineBillingProduct;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class OnlineBillingProductsListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is kept as given, not copied, so later changes to it appear when the list view next
     * asks for rows. A null list yields a count of 0, but getItem and bind need it non-null.
     */
    List<OnlineBillingProduct> mProductsList;

    public OnlineBillingProductsListAdapter(Context context, List<OnlineBillingProduct> productsList) {
        mContext = context;
        mProductsList = productsList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws no rows and never calls getView.
        return mProductsList == null ? 0 : mProductsList.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions; for example, the third row has id 2.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mProductsList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only a fresh row is inflated and given a ViewHolder. A recycled row already carries its
        // holder in its tag, so the cast below relies on every row having come from this method.
        if (convertView == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with attachToRoot false lets the row get layout params suited to the
            // list without adding it to the list here.
            convertView = mLayoutInflater.inflate(R.layout.list_item_online_billing_products, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.bind(mProductsList, position);

        return convertView;
    }

    // VIEW HOLDER

    public class ViewHolder {

        @BindView(R.id.online_billing_list_item_product_title)
        TextView mTitleTextView;

        @BindView(R.id.online_billing_list_item_product_msisdn)
        TextView mMsisdnTextView;

        @BindView(R.id.online_billing_list_item_enabled_icon)
        RelativeLayout mEnabledIcon;

        @BindView(R.id.online_billing_list_item_enabled_text)
        TextView mEnabledText;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        public void bind(List<OnlineBillingProduct> onlineBillingProducts, int position) {
            OnlineBillingProduct onlineBillingProduct = onlineBillingProducts.get(position);

            mTitleTextView.setText(onlineBillingProduct.getName());
            mMsisdnTextView.setText(onlineBillingProduct.getMsisdn());
            // Each status picks a background drawable and a label. Any other status, including
            // null, changes neither, so a recycled row keeps the badge and text of the product it
            // showed before.
            if (onlineBillingProduct.getStatus() == OnlineBillingProduct.OnlineBillingProductStatusEnum.ACTIVE) {
                // setBackground exists from API 16 (JELLY_BEAN), and older versions use
                // setBackgroundDrawable with the same drawable. The same split repeats in the two
                // branches below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mEnabledIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_green_background));
                } else {
                    mEnabledIcon.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.rounded_green_background));
                }
                mEnabledText.setText(mContext.getString(R.string.online_billing_product_active_text));
            } else if (onlineBillingProduct.getStatus() == OnlineBillingProduct.OnlineBillingProductStatusEnum.INACTIVE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mEnabledIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_static_red_background));
                } else {
                    mEnabledIcon.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.rounded_static_red_background));
                }
                mEnabledText.setText(mContext.getString(R.string.online_billing_product_inactive_text));
            } else if (onlineBillingProduct.getStatus() == OnlineBillingProduct.OnlineBillingProductStatusEnum.PENDING) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mEnabledIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_yellow_background));
                } else {
                    mEnabledIcon.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.rounded_yellow_background));
                }
                mEnabledText.setText(mContext.getString(R.string.online_billing_product_pending_text));
            }
        }

    }

}
