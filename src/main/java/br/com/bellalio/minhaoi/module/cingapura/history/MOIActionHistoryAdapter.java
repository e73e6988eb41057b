/*
 * Feeds a RecyclerView with action-history entries, one row per MOIActionHistory, and turns the
 * last row into a paging footer. The owner sets the list, the error flag and the completion flag
 * through the setters, and bind reads those flags to pick what the final row shows: a retry area,
 * a progress bar or a completion area. Tapping retry asks the registered OnClickListener to
 * reload. The setters only change state, so the owner must notify the adapter for rows to redraw.
 */
package br.com.bellalio.minhaoi.module.cingapura.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIActionHistory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;

public class MOIActionHistoryAdapter
        extends RecyclerView.Adapter<MOIActionHistoryAdapter.ViewHolder> {

    public Context mContext;
    /**
     * True once no more entries exist; the last row then shows the completion area instead of the
     * progress bar.
     */
    public boolean listComplete = false;
    /**
     * When true the last row shows the retry area; this takes priority over listComplete.
     */
    public boolean error = false;

    public ArrayList<MOIActionHistory> mActionList;
    public OnClickListener mOnClickListener;

    public MOIActionHistoryAdapter(Context context, ArrayList<MOIActionHistory> actionList) {
        this.mContext = context;
        this.mActionList = actionList;
    }

    @Override
    public MOIActionHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.moi_activity_action_history_item, parent, false);
        return new MOIActionHistoryAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mActionList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        if (mActionList != null) {
            return mActionList.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.moi_activity_action_item_date)
        TextView date;

        @BindView(R.id.moi_activity_action_item_time)
        TextView time;

        @BindView(R.id.moi_activity_action_item_title)
        TextView title;

        @BindView(R.id.moi_activity_action_item_text)
        TextView text;

        @BindView(R.id.moi_activity_action_item_progress_bar)
        ProgressBar progressBar;

        @BindView(R.id.moi_activity_action_item_error)
        LinearLayout errorContainer;

        @BindView(R.id.moi_activity_action_item_complete)
        LinearLayout completeContainer;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Sets the four texts, then the footer state. Only the last position gets a footer: with
         * five entries, position 4 shows retry if error is set, otherwise the progress bar while
         * listComplete is false, otherwise the completion area. Every other row hides all three,
         * which also resets recycled views.
         */
        public void bind(final MOIActionHistory action, final int position) {
            date.setText(action.getDate());
            time.setText(action.getTime());
            title.setText(action.getTitle());
            text.setText(action.getText());

            if (error && position == (mActionList.size() - 1)) {
                progressBar.setVisibility(View.GONE);
                completeContainer.setVisibility(View.GONE);
                errorContainer.setVisibility(View.VISIBLE);
                InstrumentationCallbacks.setOnClickListenerCalled(errorContainer,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Swaps the retry area for the progress bar at once and rebinds
                                // this row, then calls the listener, which must have been set
                                // through setOnClickListener before this tap.
                                progressBar.setVisibility(View.VISIBLE);
                                errorContainer.setVisibility(View.GONE);
                                notifyItemChanged(position);

                                mOnClickListener.OnRefreshClicked();
                            }
                        });
            } else if (position == (mActionList.size() - 1) && !listComplete) {
                progressBar.setVisibility(View.VISIBLE);
                errorContainer.setVisibility(View.GONE);
                completeContainer.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                errorContainer.setVisibility(View.GONE);
                if (listComplete && position == (mActionList.size() - 1)) {
                    completeContainer.setVisibility(View.VISIBLE);
                } else {
                    completeContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void OnRefreshClicked();
    }

    /**
     * Replaces the list reference without notifying the RecyclerView.
     */
    public void setActionList(ArrayList<MOIActionHistory> mActionHistoryList) {
        this.mActionList = mActionHistoryList;
    }

    public void setListComplete(boolean value) {
        listComplete = value;
    }

    public void setError(boolean value) {
        error = value;
    }
}
