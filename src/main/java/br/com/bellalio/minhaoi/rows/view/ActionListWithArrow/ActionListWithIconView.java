/*
 * View for an ActionListWithIconRow. It inflates a layout holding a RecyclerView and fills it
 * through ActionListWithArrowAdapter. If the row has no actions, the list is hidden. When an
 * action with a target is clicked, the row's screenName parameter is added to the action's
 * parameters, and RowTargetUtil handles the navigation.
 */
package br.com.bellalio.minhaoi.rows.view.ActionListWithArrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.model.RowAction;
import br.com.bellalio.minhaoi.rows.model.RowParameter;
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ActionListWithIconView extends CustomFrameLayout {

    /**
     * Passed to RowTargetUtil so navigation can use the hosting fragment.
     */
    private final Fragment parentFragment;
    private ActionListWithIconRow mActionListRow;
    private InvoiceActionListViewHolder actionListHolder;
    private Context mContext;

    public ActionListWithIconView(Context context, ActionListWithIconRow row, Fragment fragment) {
        super(context);
        mActionListRow = row;
        parentFragment = fragment;
        // The row and fragment must be assigned before this call, because onCreateView reads them.
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        mContext = context;
        // setContentView returns the inflated view, and the holder binds its RecyclerView from it.
        final View view = setContentView(context, R.layout.row_invoice_action_list);
        actionListHolder = new InvoiceActionListViewHolder(view);

        // If the row is null or has no actions, the RecyclerView is hidden and no adapter is set.
        if (mActionListRow == null || mActionListRow.getActions().isEmpty()) {
            actionListHolder.actions.setVisibility(View.GONE);
            return;
        }
        actionListHolder.actions.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off, so the list does not scroll on its own inside its
        // parent.
        actionListHolder.actions.setNestedScrollingEnabled(false);
        ActionListWithArrowAdapter adapter = new ActionListWithArrowAdapter(getContext(), mActionListRow.getActions());
        adapter.setOnItemClickListener(new ActionListWithArrowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RowAction action, int position) {
                // Actions without a target ignore the click.
                if (!TextUtils.isEmpty(action.getTarget())) {
                    // Passes the row's screenName parameter on with the action. It is added to a
                    // copy of the action's parameter list before navigating.
                    RowParameter parameter = new RowParameter(
                            "screenName",
                            RowParameter.findValueByKey("screenName",
                            mActionListRow.getParameters()));
                    ArrayList<RowParameter> parameters = new ArrayList<>(action.getParameters());
                    parameters.add(parameter);
                    // The action's target and the extended parameter list go to RowTargetUtil with
                    // the fragment.
                    RowTargetUtil.simpleTargetAction(mContext, action.getTarget(), parameters, parentFragment);
                }

            }
        });
        actionListHolder.actions.setAdapter(adapter);
        // The list is shown only after its adapter is in place.
        actionListHolder.actions.setVisibility(View.VISIBLE);
    }

    public class InvoiceActionListViewHolder {
        @BindView(R.id.invoice_action_list_recyclerview)
        RecyclerView actions;

        /**
         * Binds the actions RecyclerView from the inflated layout.
         */
        public InvoiceActionListViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
