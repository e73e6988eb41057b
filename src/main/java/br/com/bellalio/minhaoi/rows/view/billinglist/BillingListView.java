/*
 * Renders a BillingListRow into the row_billing_list layout: a title, an optional history link and
 * a RecyclerView of billing entries. The constructor stores the row and then calls onCreateView.
 * That method inflates the layout, binds the holder, and sets visibility and click handlers from
 * the row's fields. Both kinds of tap go through RowTargetUtil.simpleTargetAction. The history
 * link sends a fixed screen-title parameter, and each list item sends its billing's own target and
 * parameters.
 */
package br.com.bellalio.minhaoi.rows.view.billinglist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.model.RowBilling;
import br.com.bellalio.minhaoi.rows.model.RowParameter;
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;

public class BillingListView extends CustomFrameLayout {

    private BillingListRow mBillingListRow;
    private ActionListViewbillingListHolder billingListHolder;
    private Context mContext;

    /**
     * The row is assigned before onCreateView runs because every step there reads from it.
     */
    public BillingListView(Context context, BillingListRow billingListRow) {
        super(context);
        mBillingListRow = billingListRow;
        onCreateView(context);
    }

    public void onCreateView(Context contexto) {
        this.mContext = contexto;

        View view = setContentView(contexto, R.layout.row_billing_list);

        // The holder's fields are filled by ButterKnife from the inflated view, so the holder must
        // be created after setContentView.
        billingListHolder = new ActionListViewbillingListHolder(view);
        RowViewsUtil.fillTextView(billingListHolder.title, mBillingListRow.getTitle());

        // A null or empty history target hides the link. Otherwise the target is read again at
        // click time, not captured now.
        if (TextUtils.isEmpty(mBillingListRow.getHistoryTarget())) {
            billingListHolder.history.setVisibility(GONE);
        } else {
            billingListHolder.history.setVisibility(VISIBLE);
            InstrumentationCallbacks.setOnClickListenerCalled(billingListHolder.history, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<RowParameter> parameters = new ArrayList<>();
                    // Every history tap sends this same single parameter, which names the next
                    // screen.
                    parameters.add(new RowParameter("nextScreenTitle", "Contas"));
                    RowTargetUtil.simpleTargetAction(mContext, mBillingListRow.getHistoryTarget(), parameters);
                }
            });
        }

        // With no billings, the RecyclerView is hidden and no adapter or layout manager is set.
        if (mBillingListRow == null || mBillingListRow.getBillings().isEmpty()) {
            billingListHolder.billings.setVisibility(GONE);
        } else {
            billingListHolder.billings.setLayoutManager(new LinearLayoutManager(getContext()));
            // Nested scrolling is off, so scroll gestures on the list are not passed up as nested
            // scrolls to an enclosing parent.
            billingListHolder.billings.setNestedScrollingEnabled(false);
            // The adapter keeps its own copy of the billings list, so later changes to the row's
            // list do not show here.
            RowBillingListAdapter adapter = new RowBillingListAdapter(
                    getContext(), mBillingListRow.getBillings());
            adapter.setOnItemClickListener(new RowBillingListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RowBilling billing, int position) {
                    RowTargetUtil.simpleTargetAction(mContext, billing.getTarget(), billing.getParameters());
                }
            });
            billingListHolder.billings.setAdapter(adapter);
            billingListHolder.billings.setVisibility(VISIBLE);
        }
    }

    /**
     * A plain group of the three ButterKnife-bound views. It is not a RecyclerView.ViewHolder.
     */
    public class ActionListViewbillingListHolder {

        @BindView(R.id.row_billing_list_title)
        TextView title;
        @BindView(R.id.row_billing_list_history_container)
        RelativeLayout history;
        @BindView(R.id.row_billing_list_recyclerview)
        RecyclerView billings;

        public ActionListViewbillingListHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
