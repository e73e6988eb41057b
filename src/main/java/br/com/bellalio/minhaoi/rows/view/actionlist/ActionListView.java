/*
 * Builds the view for an action list row. onCreateView fills the title and, when the row has
 * actions, sets up a vertical RecyclerView backed by RowActionListAdapter. Clicking an item that
 * has a target sends it to RowTargetUtil with the action's parameters followed by the row's. An
 * empty action list hides the RecyclerView.
 */
package br.com.bellalio.minhaoi.rows.view.actionlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.model.RowAction;
import br.com.bellalio.minhaoi.rows.model.RowParameter;
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class ActionListView extends CustomFrameLayout {
    private ActionListViewActionListHolder actionListHolder;
    private Context mContext;
    private ActionListRow mActionListRow;

    public ActionListView(Context context, ActionListRow actionListRow) {
        super(context);
        // The row is stored before onCreateView, which reads it immediately.
        this.mActionListRow = actionListRow;
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        mContext = context;
        View v = setContentView(context, R.layout.row_action_list);
        actionListHolder = new ActionListViewActionListHolder(v);

        RowViewsUtil.fillTextView(actionListHolder.title, mActionListRow.getTitle());

        // Only a non-empty list gets a layout manager and an adapter. The list itself must be
        // non-null, since isEmpty is called on it.
        if (mActionListRow != null && !mActionListRow.getActions().isEmpty()) {
            actionListHolder.actions.setLayoutManager(new LinearLayoutManager(getContext()));
            // Turning off nested scrolling stops the inner list from taking part in nested
            // scrolling with a scrolling parent.
            actionListHolder.actions.setNestedScrollingEnabled(false);

            RowActionListAdapter adapter = new RowActionListAdapter(getContext(), mActionListRow.getActions());


            adapter.setOnItemClickListener(new RowActionListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RowAction action, int position) {
                    // Items with a null or empty target do nothing on click.
                    if (!TextUtils.isEmpty(action.getTarget())) {
                        // The row-level parameters are combined with a copy of the action's own
                        // parameter list, so the target receives both sets.
                        ArrayList<RowParameter> parameters = new ArrayList<>(action.getParameters());
                        // The order is action first, then row: an action with [a] in a row with
                        // [b, c] sends [a, b, c], and the action's own list stays [a].
                        parameters.addAll(mActionListRow.getParameters());
                        RowTargetUtil.simpleTargetAction(mContext, action.getTarget(), parameters);
                    }
                }
            });

            actionListHolder.actions.setAdapter(adapter);
            actionListHolder.actions.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an empty list takes no space in the row.
            actionListHolder.actions.setVisibility(GONE);
        }

    }

    public class ActionListViewActionListHolder {
        @BindView(R.id.row_action_list_title)
        TextView title;

        @BindView(R.id.row_action_list_recyclerview)
        RecyclerView actions;

        public ActionListViewActionListHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
