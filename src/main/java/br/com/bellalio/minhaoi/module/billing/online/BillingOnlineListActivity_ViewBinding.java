/*
 * Binds BillingOnlineListActivity's title, product list, empty, loading and error containers, and
 * retry button from a view tree using ButterKnife's Utils. If a required id is missing, Utils
 * fails with a message that names the field. A list tap passes only the item position to
 * onListItemClick, and the retry button calls onRetryBtnClick through a debouncing listener.
 * unbind clears the same fields and both listeners, so it must run once and only after
 * construction; a second call throws.
 */
package br.com.bellalio.minhaoi.module.billing.online;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BillingOnlineListActivity_ViewBinding extends MOIBaseActivity_ViewBinding {

    private BillingOnlineListActivity target;
    /**
     * Held so unbind can detach the listeners from the exact views they were set on, because the
     * target's fields are nulled before that happens.
     */
    private View listItemClickSource;
    private View retryBtnClickSource;

    @UiThread
    public BillingOnlineListActivity_ViewBinding(BillingOnlineListActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillingOnlineListActivity_ViewBinding(BillingOnlineListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.billing_online_title, "field 'mTitleTextView'", TextView.class);
        // Looked up once as a plain View because the same view backs both the list field and the
        // item-click listener.
        View listView = Utils.findRequiredView(source, R.id.billing_online_list, "field 'mProductsListView' and method 'onListItemClick'");
        target.mProductsListView = Utils.castView(listView, R.id.billing_online_list, "field 'mProductsListView'", ListView.class);
        listItemClickSource = listView;
        ((AdapterView<?>)listView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position is forwarded; the clicked row view and its row id are dropped.
                target.onListItemClick(p2);
            }
        });
        target.mEmptyContainer = Utils.findRequiredViewAsType(source, R.id.billing_online_list_empty_container, "field 'mEmptyContainer'", LinearLayout.class);
        target.mLoadingContainer = Utils.findRequiredViewAsType(source, R.id.billing_online_list_loading_container, "field 'mLoadingContainer'", LinearLayout.class);
        target.mRetryBtnContainer = Utils.findRequiredViewAsType(source, R.id.billing_online_list_error_container, "field 'mRetryBtnContainer'", LinearLayout.class);
        View retryBtnView = Utils.findRequiredView(source, R.id.billing_online_list_error_container_btn, "field 'mRetryBtn' and method 'onRetryBtnClick'");
        target.mRetryBtn = Utils.castView(retryBtnView, R.id.billing_online_list_error_container_btn, "field 'mRetryBtn'", Button.class);
        retryBtnClickSource = retryBtnView;
        retryBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        BillingOnlineListActivity target = this.target;
        // Guards against a second unbind, since this.target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextView = null;
        target.mProductsListView = null;
        target.mEmptyContainer = null;
        target.mLoadingContainer = null;
        target.mRetryBtnContainer = null;
        target.mRetryBtn = null;

        ((AdapterView<?>)listItemClickSource).setOnItemClickListener(null);
        listItemClickSource = null;
        retryBtnClickSource.setOnClickListener(null);
        retryBtnClickSource = null;

        // The base class is unbound last, after this class has released its own fields and
        // listeners.
        super.unbind();
    }
}
