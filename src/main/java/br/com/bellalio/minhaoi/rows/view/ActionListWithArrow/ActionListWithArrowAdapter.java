/*
 * RecyclerView adapter that lists RowActions as rows with text, an icon and a "soon" label. Each
 * holder records its default colors and visibilities when created, because bind changes them.
 * onBindViewHolder fills a row and then either applies the disabled look for actions with extra
 * info or restores those defaults. Clicks are passed to an optional listener with the action at
 * the holder's current position.
 */
package br.com.bellalio.minhaoi.rows.view.ActionListWithArrow;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.rows.model.RowAction;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;
import br.com.bellalio.minhaoi.util.MOPTextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;

public class ActionListWithArrowAdapter extends RecyclerView.Adapter<ActionListWithArrowAdapter.RowActionViewHolder> {

    /**
     * Used in bind to load icon drawables.
     */
    private Context mContext;
    /**
     * The adapter's own copy of the actions. Indexes from onBindViewHolder and from click
     * positions refer to this list.
     */
    private ArrayList<RowAction> mActions;

    private OnItemClickListener mItemClickListener;

    public ActionListWithArrowAdapter(Context context, ArrayList<RowAction> actions) {
        mContext = context;
        // Keep an own copy of the received list
        mActions = new ArrayList<>(actions);
    }

    @Override
    public int getItemCount() {
        return mActions.size();
    }

    @Override
    public void onBindViewHolder(RowActionViewHolder holder, int position) {
        final RowAction action = mActions.get(position);

        // The order matters: bind sets text and icon, and the check that follows may then override
        // color, icon visibility and the label.
        holder.bind(action, position);
        checkForEmptyPdfItem(holder, action);
    }

    private void checkForEmptyPdfItem(RowActionViewHolder holder, RowAction action) {
        // Only non-empty extra info changes the row. Otherwise the row gets its default look back.
        if (!MOPTextUtils.isNullOrEmpty(action.getExtraInfo())) {

            // A row with extra info gets the third font color, hides its icon, and shows the extra
            // info in the soon label.
            holder.text.setTextColor(holder.text.getContext().getResources().getColor(R.color.moi_theme_cards_third_font_color));
            holder.icon.setVisibility(View.GONE);
            holder.soon.setText(action.getExtraInfo());
            holder.soon.setVisibility(View.VISIBLE);

            // The whole row view is disabled while it carries extra info.
            holder.getView().setEnabled(false);

        } else {
            // Each property changed in the branch above is reset here. Otherwise a recycled holder
            // that last showed extra info would keep that look.
            holder.text.setTextColor(holder.defaultTextColors);
            holder.icon.setVisibility(holder.defaultIconVisibility);
            holder.soon.setText(R.string.contas_soon_text);
            holder.soon.setVisibility(holder.defaultSoonVisibility);
            holder.getView().setEnabled(true);
        }
    }


    @Override
    public RowActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.row_invoice_action_list_recyclerview_row, parent, false);

        return new RowActionViewHolder(view);
    }

    /**
     * With no listener set, clicks are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RowAction action, int position);
    }

    /**
     * RecyclerView.ViewHolder class that observes views and performs views binding
     */
    public class RowActionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.invoice_action_list_item_text)
        TextView text;
        @BindView(R.id.item_soon_label)
        TextView soon;
        @BindView(R.id.invoice_action_list_item_icon)
        ImageView icon;

        private final View view;
        /**
         * These defaults come from the inflated layout before any binding has changed them, so
         * checkForEmptyPdfItem can restore them.
         */
        private final ColorStateList defaultTextColors;
        private final int defaultIconVisibility;
        private final int defaultSoonVisibility;

        public RowActionViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
            defaultTextColors = text.getTextColors();
            defaultIconVisibility = icon.getVisibility();
            defaultSoonVisibility = soon.getVisibility();
            // The soon label starts with the default string from resources.
            soon.setText(view.getContext().getResources().getString(R.string.contas_soon_text));

            // A single listener is registered per holder and is reused across rebinding. It looks
            // up the action when the click happens.
            InstrumentationCallbacks.setOnClickListenerCalled(view, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The current adapter position is used, not the index passed to bind. It
                        // is NO_POSITION while the item is being removed or laid out, and then the
                        // click is dropped.
                        int currentPosition = getAdapterPosition();
                        if (currentPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        RowAction action = mActions.get(currentPosition);
                        mItemClickListener.onItemClick(v, action, currentPosition);
                    }
                }
            });
        }

        public void bind(RowAction action, int index) {

            RowViewsUtil.fillTextView(text, action.getText());
            // RowAction.getImageThroughIcon turns the action's icon value into a drawable resource
            // id.
            icon.setImageDrawable(mContext.getResources().getDrawable(RowAction.getImageThroughIcon(action.getIcon())));
        }

        public View getView() {
            return view;
        }
    }
}
