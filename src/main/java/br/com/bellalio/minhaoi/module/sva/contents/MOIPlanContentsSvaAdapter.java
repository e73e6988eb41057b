/*
 * RecyclerView adapter that shows SVA contents as cards with title, subtitle and description and
 * reports card clicks through OnClickListener. The fragment passes in a copy of its list and sets
 * the listener. Each bind attaches a click handler that passes the item and its bound position to
 * that listener.
 */
package br.com.bellalio.minhaoi.module.sva.contents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOISVAContent;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class MOIPlanContentsSvaAdapter extends RecyclerView.Adapter<MOIPlanContentsSvaAdapter.ViewHolder> {

    public Context mContext;
    /**
     * Null is allowed and counts as no items.
     */
    public ArrayList<MOISVAContent> mSvaPlanContents;
    public OnClickListener mOnClickListener;

    public MOIPlanContentsSvaAdapter(Context context, ArrayList<MOISVAContent> svaPlanContents) {
        this.mContext = context;
        this.mSvaPlanContents = svaPlanContents;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moi_fragment_plan_contents_sva_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rebinding replaces the click handler, so a recycled card reports the item it shows now.
        holder.bind(mSvaPlanContents.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mSvaPlanContents != null ? mSvaPlanContents.size() : 0;
    }

    /**
     * Must be set before any card is clicked, because the click handler calls mOnClickListener
     * without checking for null.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onItemClicked(View view, MOISVAContent item, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.moi_sva_content_item_root)
        CardView root;
        @BindView(R.id.moi_sva_content_item_title)
        TextView title;
        @BindView(R.id.moi_sva_content_item_subtitle)
        TextView subtitle;
        @BindView(R.id.moi_sva_content_item_text)
        TextView description;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewHolder binding.
            ButterKnife.bind(this, itemView);
        }

        public void bind(final MOISVAContent item, final int position) {
            this.title.setText(item.getTitle());
            this.subtitle.setText(item.getSubtitle());
            this.description.setText(item.getDescription());

            // position is captured at bind time and passed to the listener unchanged.
            this.root.setOnClickListener(v -> mOnClickListener.onItemClicked(v, item, position));
        }
    }
}
