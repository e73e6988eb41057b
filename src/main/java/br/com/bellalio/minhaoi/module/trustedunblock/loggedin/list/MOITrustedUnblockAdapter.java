/*
 * Lists billings as checkable rows and tracks which ones the user picked. Selection lives on the
 * billing objects themselves. Each row's checkbox listener writes the checked state back to the
 * billing at its position, then tells the listener whether any billing is now selected. Callers
 * read the final choice through getSelectedItems.
 */
package br.com.bellalio.minhaoi.module.trustedunblock.loggedin.list;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOITrustedUnblockBilling;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class MOITrustedUnblockAdapter extends RecyclerView.Adapter<MOITrustedUnblockAdapter.ViewHolder> {

    private ArrayList<MOITrustedUnblockBilling> mBillings;
    private Context mContext;
    private OnItemSelected mItemSelected;

    public MOITrustedUnblockAdapter(Context context, ArrayList<MOITrustedUnblockBilling> billings, OnItemSelected listener) {
        this.mContext = context;
        // The list is copied, so later changes to the caller's list don't reach the adapter, but
        // the billing objects are shared and their selection flags change for both. A null list
        // leaves mBillings null, which every method treats as empty.
        if (billings != null) {
            this.mBillings = new ArrayList<>(billings);
        }
        this.mItemSelected = listener;
    }

    @Override
    public int getItemCount() {
        return mBillings != null ? mBillings.size() : 0;
    }


    @Override
    public void onBindViewHolder(MOITrustedUnblockAdapter.ViewHolder holder, int position) {
        if (mBillings != null) {
            holder.bind(mBillings.get(position), position);
        }
    }


    @Override
    public MOITrustedUnblockAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.moi_row_trusted_unblock_pos, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.moi_trusted_unblock_pos_row_value)
        TextView value;

        @BindView(R.id.moi_trusted_unblock_pos_row_due_date)
        TextView dueDate;

        @BindView(R.id.moi_trusted_unblock_pos_row_checkbox)
        CheckBox checkBox;

        @BindView(R.id.moi_trusted_unblock_pos_row_container)
        ConstraintLayout rootView;

        ViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);

        }

        public void bind(MOITrustedUnblockBilling bill, final int position) {

            // Detach the listener so restoring the recycled state doesn't trigger it
            checkBox.setOnCheckedChangeListener(null);

            // Reads the flag from mBillings, the same element onBindViewHolder passed in as bill.
            checkBox.setChecked(mBillings.get(position).isSelected());

            value.setText(bill.getValue());
            dueDate.setText(bill.getDueDate());

            // Tapping anywhere on the row flips the checkbox, which fires the listener below and
            // so updates the billing and notifies the caller.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.setChecked(!mBillings.get(position).isSelected());
                }
            });

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // position is the one captured at bind time; the holder gets a fresh listener
                    // on each rebind.
                    mBillings.get(position).setSelected(isChecked);
                    mItemSelected.onItemSelected(isItemSelected());
                }
            });


        }
    }

    /**
     * Stops at the first selected billing and returns false for a null or empty list.
     */
    public boolean isItemSelected() {
        boolean itemSelected = false;
        if (mBillings != null) {
            for (MOITrustedUnblockBilling bill : mBillings) {
                if (bill.isSelected()) {
                    itemSelected = true;
                    break;
                }
            }
        }
        return itemSelected;
    }

    /**
     * Returns a new list, in adapter order, holding the billing objects themselves; it is empty
     * when nothing is selected.
     */
    public ArrayList<MOITrustedUnblockBilling> getSelectedItems() {
        ArrayList<MOITrustedUnblockBilling> selectedBillings = new ArrayList<>();
        if (mBillings != null) {
            for (MOITrustedUnblockBilling bill : mBillings) {
                if (bill.isSelected()) {
                    selectedBillings.add(bill);
                }
            }
        }
        return selectedBillings;
    }

    public interface OnItemSelected {
        /**
         * atLeastOneItem is the value of isItemSelected right after a checkbox change.
         */
        void onItemSelected(boolean atLeastOneItem);
    }

}
