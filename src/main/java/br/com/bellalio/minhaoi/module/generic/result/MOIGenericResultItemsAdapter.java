/*
 * Shows a list of name/value result items in a RecyclerView, one inflated row per item, where each
 * row's holder fills its two text views and hides the name for some keys.
 */
package br.com.bellalio.minhaoi.module.generic.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIGenericResultItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class MOIGenericResultItemsAdapter extends RecyclerView.Adapter<MOIGenericResultItemsAdapter.ViewHolder> {

    public ArrayList<MOIGenericResultItem> mItems;
    public Context mContext;

    public MOIGenericResultItemsAdapter(Context context, ArrayList<MOIGenericResultItem> items) {
        this.mContext = context;

        if (items != null) {
            // Copies the given list, so later changes to the caller's list do not change what is
            // shown; null becomes an empty list, so mItems is non-null from here on.
            mItems = new ArrayList<>(items);
        } else {
            mItems = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        if (mItems != null && !mItems.isEmpty()) {
            return mItems.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mItems.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the row gets its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moi_activity_generic_result_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.moi_generic_result_item_name)
        AppCompatTextView name;
        @BindView(R.id.moi_generic_result_item_value)
        AppCompatTextView value;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(MOIGenericResultItem item, int position) {
            // A case-sensitive substring match, so a name like "due_date" or "protocolNumberX"
            // also hides the label and only the value shows.
            if (item.getName().contains("date") || item.getName().contains("protocolNumber")) {
                name.setVisibility(View.GONE);
            } else {
                // Visibility is set back here because holders are reused, and a holder hidden for
                // one item would otherwise stay hidden for the next.
                name.setVisibility(View.VISIBLE);
                name.setText(item.getName());
            }

            value.setText(item.getValue());
        }
    }

}
