/*
 * Shows purchasable packages as a single-choice list of radio rows and reports the user's pick.
 * The constructor copies the given list and points the shared lastCheckedPos at the first package
 * flagged checked. bind() fills a row from its package and gives the row container a click
 * handler. A click on an unchecked row flags that package checked and unflags the one at
 * lastCheckedPos. It then notifies OnItemSelected and the optional OnItemClickListener, unchecks
 * the remembered radio button and remembers the new one. Selection lives both in the packages'
 * checked flags and in the selectedRadioButton and mSelectedPackage pair.
 */
package br.com.bellalio.minhaoi.module.cingapura.pack.purchase.packages;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIPackage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;

@SuppressWarnings({"FieldCanBeLocal", "FieldMayBeFinal", "unused"})
public class MOIPackPurchasePackListAdapter extends RecyclerView.Adapter<MOIPackPurchasePackListAdapter.ViewHolder> {

    public ArrayList<MOIPackage> mPackages;
    public Context mContext;
    public OnItemSelected mItemSelected;
    // Static, so every instance of this adapter reads and writes the same index. Each constructor
    // resets it to the first checked package, or to 0 when none is checked.
    public static int lastCheckedPos = 0;

    // Holds the radio button of the first checked row that was bound, and later that of the last
    // clicked row; a click unchecks it before replacing it.
    public RadioButton selectedRadioButton = null;
    // Set together with selectedRadioButton, in bind() and on click.
    public MOIPackage mSelectedPackage = null;


    // Optional; the click handler skips it while it is null.
    public OnItemClickListener mItemClickListener;


    public MOIPackPurchasePackListAdapter(Context context, ArrayList<MOIPackage> packages, OnItemSelected itemSelected) {

        this.mContext = context;
        // Only the list is copied, so the caller's list can change without changing the rows,
        // while setChecked calls still reach the caller's MOIPackage objects.
        this.mPackages = new ArrayList<>(packages);
        this.mItemSelected = itemSelected;
        // Example: with four packages where only index 2 is checked, the loop stops at i = 2 and
        // lastCheckedPos is 2. With none checked it stays 0.
        lastCheckedPos = 0;
        for (int i = 0; i < mPackages.size(); i++) {
            if (mPackages.get(i).isChecked()) {
                lastCheckedPos = i;
                break;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, MOIPackage item, int position);
    }

    @Override
    public int getItemCount() {
        return mPackages.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MOIPackage item = mPackages.get(position);

        // The position is handed on so the click handler can address mPackages and lastCheckedPos
        // by index.
        holder.bind(item, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moi_activity_purchase_packages_list_item, parent, false);
        return new ViewHolder(view);

    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemSelected {

        void onItemSelected(MOIPackage mPackage);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.moi_purchase_packages_container)
        LinearLayout packageContainer;

        @BindView(R.id.moi_purchase_packages_item_radiobtn)
        RadioButton radioButton;

        @BindView(R.id.moi_purchase_packages_item_title)
        TextView title;

        @BindView(R.id.moi_purchase_packages_item_desc)
        TextView description;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(final MOIPackage pack, final int position) {

            title.setText(pack.getName());

            // A null or empty expiration hides the description line entirely.
            if (TextUtils.isEmpty(pack.getExpiration())) {

                description.setVisibility(View.GONE);
            } else {

                description.setText(pack.getExpiration());
                description.setVisibility(View.VISIBLE);
            }

            // Both branches set the radio state explicitly, because a recycled row still shows
            // whatever the previous package left there.
            if (pack.isChecked()) {

                radioButton.setChecked(true);

                // Only the first checked row bound fills these; later binds leave them unchanged.
                if (selectedRadioButton == null) {

                    selectedRadioButton = radioButton;
                }

                if (mSelectedPackage == null) {

                    mSelectedPackage = pack;
                }

            } else {

                radioButton.setChecked(false);
            }

            // The handler is registered for the whole container, so a tap anywhere in the row
            // selects it, not only a tap on the radio button.
            InstrumentationCallbacks.setOnClickListenerCalled(packageContainer, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Tapping the row that is already checked does nothing, so no callback fires
                    // twice for the same choice.
                    if (!radioButton.isChecked()) {

                        radioButton.setChecked(true);

                        // Example: with lastCheckedPos 1 and a tap on row 3, package 3 becomes
                        // checked, package 1 unchecked, and lastCheckedPos becomes 3.
                        mPackages.get(position).setChecked(true);
                        mPackages.get(lastCheckedPos).setChecked(false);

                        lastCheckedPos = position;

                        // Called without a null check, so the itemSelected passed to the
                        // constructor must not be null.
                        mItemSelected.onItemSelected(pack);

                        if (mItemClickListener != null) {

                            mItemClickListener.onItemClick(view, pack, position);
                        }

                        // This is null when no checked row had been bound before the first click.
                        if (selectedRadioButton != null) {

                            selectedRadioButton.setChecked(false);
                        }

                        selectedRadioButton = radioButton;
                        mSelectedPackage = pack;
                    }
                }
            });
        }
    }
}
