/*
 * Shows a list of plan contents as rows with a title, text, icon and divider. A row that has a
 * non-empty target is clickable, and a click hands the current item and its position to the
 * listener set on the adapter. A row with no target shows no ripple, no icon and no click
 * handling.
 */
package br.com.bellalio.minhaoi.module.sva.contents;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIPlanContent;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

/**
 * The list is held by reference rather than copied, so changes the caller makes to it are visible
 * at the next bind.
 */
public class MOIPlanContentsAdapter extends RecyclerView.Adapter<MOIPlanContentsAdapter.ViewHolder> {

    public Context mContext;
    public ArrayList<MOIPlanContent> mPlanContents;
    public OnClickListener mOnClickListener;

    public MOIPlanContentsAdapter(Context context, ArrayList<MOIPlanContent> planContents) {
        mContext = context;
        mPlanContents = planContents;
    }

    public interface OnClickListener {
        public void onItemClicked(View v, MOIPlanContent content, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.moi_fragment_plan_contents_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is passed along so that bind can tell whether this row is the last one and
        // should hide its divider.
        holder.bind(mPlanContents.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list with zero rows instead of failing.
        return mPlanContents != null ? mPlanContents.size() : 0;
    }

    /**
     * The listener is read when a click happens, not when a row is bound, so setting it after rows
     * are shown still takes effect.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.moi_activity_plan_contents_item_root)
        RelativeLayout root;

        @BindView(R.id.moi_activity_plan_contents_item_title)
        TextView title;

        @BindView(R.id.moi_activity_plan_contents_item_text)
        TextView text;

        @BindView(R.id.moi_activity_plan_contents_item_icon)
        ImageView icon;

        @BindView(R.id.moi_activity_plan_contents_item_divider)
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(MOIPlanContent content, int position) {
            title.setText(content.getTitle());
            text.setText(content.getText());

            // Holders are reused across rows, so every visual state is set on both branches.
            // Without this, a row with no target could keep the ripple, icon or click handler left
            // over from a clickable row.
            if (TextUtils.isEmpty(content.getTarget())) {
                root.setBackground(null);
                icon.setVisibility(View.GONE);

                root.setOnClickListener(null);
            } else {
                TypedValue outValue = new TypedValue();
                // Resolves the theme's selectableItemBackground attribute to a resource id, so
                // clickable rows show the theme's touch feedback.
                mContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

                root.setBackgroundResource(outValue.resourceId);
                icon.setVisibility(View.VISIBLE);

                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnClickListener != null) {
                            // The position is read again at click time because the bound position
                            // can be stale once items move. NO_POSITION means the holder is no
                            // longer tied to an item, so the click is ignored.
                            int position = getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            mOnClickListener.onItemClicked(v, mPlanContents.get(position), position);
                        }
                    }
                });
            }

            // Only the last item hides its divider; recycled holders must show it again
            if (position == mPlanContents.size() - 1) {
                // With three items, only position 2 equals size minus 1 and hides its divider;
                // positions 0 and 1 show theirs.
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }
}
