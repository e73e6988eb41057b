/*
 * Shows benefits as rows in a RecyclerView. The adapter keeps its own copy of the list and
 * inflates the same row layout for every holder. Each holder binds one Benefit's name, amount,
 * unit and expiration, and hides any field that is empty. Row clicks go to an optional listener,
 * together with the benefit at the row's current position.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.home.benefits;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.Benefit;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class MOPBenefitsListAdapter extends RecyclerView.Adapter<MOPBenefitsListAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<Benefit> mBenefitList;
    private OnItemClickListener mItemClickListener;

    public MOPBenefitsListAdapter(Context context, ArrayList<Benefit> recordArrayList) {
        mContext = context;
        // Copying the list means later adds or removes on the caller's list do not change what the
        // adapter shows. The Benefit objects themselves are not copied and stay shared.
        mBenefitList = new ArrayList<>(recordArrayList);
    }

    @Override
    public int getItemCount() {
        return mBenefitList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Benefit record = mBenefitList.get(position);
        holder.bind(record, position);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mop_list_row_balance, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mop_balance_row_divider)
        View divider;

        @BindView(R.id.mop_balance_row_upper_text_1)
        TextView type;

        @BindView(R.id.mop_balance_row_expire_date)
        TextView expiracy;

        @BindView(R.id.mop_balance_row_value)
        TextView value;

        @BindView(R.id.mop_balance_row_unit)
        TextView unit;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        // The position is read when the click happens, not when the row is bound,
                        // so it follows moved rows. A row that is being removed reports
                        // NO_POSITION, and that click is ignored.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mItemClickListener.onItemClick(view, mBenefitList.get(position), position);
                    }
                }
            });

        }

        public void bind(Benefit benefit, int position) {
            // Only the first row hides its divider, so dividers appear between rows but never
            // above the first one.
            if (position == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            type.setText(benefit.getName());
            // Every field sets its visibility in both branches because holders are recycled. A row
            // that hid its unit must show it again when it is rebound to a benefit that has one.
            // Null and empty strings both count as missing.
            if (TextUtils.isEmpty(benefit.getUnit())) {
                unit.setVisibility(View.GONE);
            } else {
                unit.setVisibility(View.VISIBLE);
                unit.setText(benefit.getUnit());
            }

            if (TextUtils.isEmpty(benefit.getExpiration())) {
                expiracy.setVisibility(View.GONE);
            } else {
                expiracy.setVisibility(View.VISIBLE);
                expiracy.setText(benefit.getExpiration());
            }

            if (TextUtils.isEmpty(benefit.getAmount())) {
                value.setVisibility(View.GONE);
            } else {
                value.setVisibility(View.VISIBLE);
                value.setText(benefit.getAmount());
            }
        }
    }

    public void setOnItemClickListener(final OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Benefit record, int position);
    }
}
