/*
 * Lists data-transfer franchise entries as checkable rows. Each entry's selected flag lives on the
 * model objects in mFranchiseList, not in the views, so it survives view recycling. Every check
 * change writes the flag back and reports the position through OnItemSelected. getSelectedItems
 * then collects the flagged entries, and deselectItem clears one flag and rebinds its row. Rows
 * show a color swatch, name or number, an optional info dialog, the amount with its unit, and a
 * divider on all rows but the last.
 */
package br.com.bellalio.minhaoi.module.cingapura.data.transfer.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIDataTransferFranchise;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.FloatUnitUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class MOIDataTransferAdapter extends RecyclerView.Adapter<MOIDataTransferAdapter.ViewHolder> {

    public Context mContext;
    /**
     * Shared with the caller: selection is written into these objects, so the caller sees the
     * changes.
     */
    public ArrayList<MOIDataTransferFranchise> mFranchiseList;

    /**
     * Called on every check change, so it must be non-null.
     */
    public OnItemSelected mItemSelected;

    public interface OnItemSelected {
        void onItemSelected(int position);
    }

    public interface OnClickListener {
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.moi_data_transfer_list_item_root) ConstraintLayout rootView;
        @BindView(R.id.moi_data_transfer_list_item_radio) CheckBox checkBox;
        @BindView(R.id.moi_data_transfer_list_item_color) ImageView imageColor;
        @BindView(R.id.moi_data_transfer_list_item_number) TextView numberText;
        @BindView(R.id.moi_data_transfer_list_item_name) TextView nameText;

        @BindView(R.id.moi_data_transfer_list_item_info_icon) ImageView infoViewBtn;

        @BindView(R.id.moi_data_transfer_list_item_gb) TextView dataText;
        @BindView(R.id.moi_data_transfer_list_item_divider) View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final MOIDataTransferFranchise item, OnClickListener clickListener,
                         boolean showDivider, final int position) {

            // remove the listener before setup the state
            checkBox.setOnCheckedChangeListener(null);
            // Without removing the listener first, setting the state of a recycled view would fire
            // the previous row's listener and flip that row's flag.
            checkBox.setChecked(mFranchiseList.get(position).isSelected());

            ((GradientDrawable)imageColor.getBackground()).setColor(Color.parseColor(item.getColor()));

            // TextUtils.isEmpty is true for null or "", so without a nickname the number becomes
            // the main text and the second line is hidden.
            if (!TextUtils.isEmpty(item.getNickname())) {
                numberText.setText(item.getMsisdn());
                numberText.setVisibility(View.VISIBLE);
                nameText.setText(item.getNickname());
            } else {
                numberText.setVisibility(View.GONE);
                nameText.setText(item.getMsisdn());
            }

            // The info icon and its dialog appear only when the entry has info; otherwise the icon
            // is hidden.
            if (item.getInfo() != null) {
                infoViewBtn.setVisibility(View.VISIBLE);
                infoViewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showDialog(mContext,
                                item.getInfo().getTitle(),
                                item.getInfo().getText(),
                                mContext.getString(R.string.moi_cingapura_dialog_ok_button),
                                null, null, null, true);
                    }
                });
            } else {
                infoViewBtn.setVisibility(View.GONE);
            }

            // The formatted amount and its unit are joined with one space.
            String data = FloatUnitUtils.floatToString2DecimalsNoFloor(item.getAmount()) + " " + item.getAmountUnit();
            dataText.setText(data);

            // A recycled row can come from any position, so the divider is set both ways.
            if (showDivider) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }

            // A row click flips the check box against the stored flag, which fires the listener
            // below to store and report the change.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBox.setChecked(!mFranchiseList.get(position).isSelected());
                }
            });

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // position is the one captured at bind time.
                    mFranchiseList.get(position).setSelected(isChecked);
                    mItemSelected.onItemSelected(position);
                }
            });
        }
    }

    public MOIDataTransferAdapter(Context context, ArrayList<MOIDataTransferFranchise> franchiseList, OnItemSelected itemSelected) {
        this.mContext = context;
        this.mFranchiseList = franchiseList;
        this.mItemSelected = itemSelected;
    }

    @Override
    public MOIDataTransferAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.moi_activity_data_transfer_list_item, parent, false);
        return new MOIDataTransferAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MOIDataTransferAdapter.ViewHolder holder, int position) {
        // The divider shows on all rows but the last: with 3 entries, positions 0 and 1 get it and
        // position 2 does not.
        holder.bind(this.mFranchiseList.get(position), null, mFranchiseList.size() - 1 != position, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mFranchiseList != null ? mFranchiseList.size() : 0;
    }

    /**
     * Returns a new list of the same objects in list order; it is empty when none are selected.
     */
    public ArrayList<MOIDataTransferFranchise> getSelectedItems() {

        ArrayList<MOIDataTransferFranchise> selectedFranchises = new ArrayList<>();

        for (MOIDataTransferFranchise f : mFranchiseList) {
            if (f.isSelected()) {
                selectedFranchises.add(f);
            }
        }

        return selectedFranchises;
    }

    /**
     * notifyItemChanged rebinds the row, and bind sets the check box while the listener is
     * removed, so this change is not reported to OnItemSelected.
     */
    public void deselectItem(int index) {
        mFranchiseList.get(index).setSelected(false);
        notifyItemChanged(index);
    }
}
