/*
 * Shows the offer-change options in a swipeable, tabbed pager and leaves loading to a presenter.
 * On creation it binds views, reads an optional notification target from the launch intent and
 * asks the presenter to fetch the offer list. The presenter then drives the screen through the
 * View callbacks, switching between loading, error and content states and finally building the
 * pager. The notification target is held here until the pager exists, then handed back to the
 * presenter to pick the starting tab. The presenter's call is cancelled and the presenter unbound
 * when the activity is destroyed.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.core.model.ChangeOfferList;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity;
import br.com.bellalio.minhaoi.component.pager.MOPHomePagerAdapter;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.MOPChangeOfferControlFragment;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.change.prepaid.MOPChangeOfferPrepaidFragment;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class MOPChangeOfferParentActivity extends MOPBaseActivity
        implements MOPChangeOfferParentContract.View {

    //region FIELDS
    private static final String EXTRA_NOTIFICATION_TARGET = "EXTRA_NOTIFICATION_TARGET";

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Null unless the activity was started with a notification target; it is read only once the
     * pager has been built.
     */
    String mNotificationTarget;

    MOPChangeOfferParentPresenter presenter;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    //endregion

    //region Navigation
    public static void startInstance(Context context) {
        Intent i = new Intent(context, MOPChangeOfferParentActivity.class);
        context.startActivity(i);
    }

    /**
     * Launcher used for notifications; the target string later decides whether the control tab is
     * preselected, for example a target ending in "/control".
     */
    public static void startInstance(Context context, String notificationTarget) {
        Intent i = new Intent(context, MOPChangeOfferParentActivity.class);
        Bundle extras = new Bundle();
        extras.putString(EXTRA_NOTIFICATION_TARGET, notificationTarget);
        i.putExtras(extras);
        context.startActivity(i);
    }

    /**
     * If an instance is already in the task, the activities above it are closed instead of a
     * second copy being stacked on top.
     */
    public static void startInstanceClearTop(Context context) {
        Intent i = new Intent(context, MOPChangeOfferParentActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }
    //endregion

    public static String CHANGE_OFFER_URI = "native://mop/offer/change";
    /**
     * Suffix the presenter matches against the notification target to decide whether to select the
     * control tab.
     */
    public static String CHANGE_OFFER_CONTROL_URI = "/control";

    //region AppCompatActivity
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mop_activity_exchange_parent);

        // Views must be bound before anything touches viewPager or tabLayout. The extras must be
        // read before the presenter starts, because setupViewPager hands mNotificationTarget
        // straight to the presenter.
        handleButterknife();
        loadExtras();

        setupToolbar(getString(R.string.mop_change_offer_title));

        setupPresenter();

        presenter.onCreate(mContext);
    }

    private void loadExtras() {
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey(EXTRA_NOTIFICATION_TARGET)) {

          mNotificationTarget =   getIntent().getStringExtra(EXTRA_NOTIFICATION_TARGET);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Recreates the presenter after it has been unbound, so the View callbacks have a live
        // presenter again; this alone does not request the offer list again.
        if(presenter == null || presenter.getView() == null){
            setupPresenter();
        }
    }

    @Override
    public void setupViewPager(ChangeOfferList changeOfferList, boolean showPrepaid) {
        // Page order fixes the tab indices: with showPrepaid the prepaid page is index 0 and
        // control is index 1, otherwise control alone is index 0.
        List<Fragment> fragments = new ArrayList<Fragment>();

        if(showPrepaid) {
            fragments.add(MOPChangeOfferPrepaidFragment.newInstance(changeOfferList));
        }
        fragments.add(MOPChangeOfferControlFragment.newInstance(changeOfferList));

        MOPHomePagerAdapter adapter = new MOPHomePagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(adapter);
        // With at most two pages, this keeps both fragments alive while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);

        if(showPrepaid) {
            // Labels are set after setupWithViewPager because that call rebuilds the tabs from the
            // adapter.
            tabLayout.getTabAt(0).setText("PRÉ-PAGO");
            tabLayout.getTabAt(1).setText("CONTROLE");
        } else {
            tabLayout.getTabAt(0).setText("CONTROLE");
            // A single page needs no tab strip, so it is hidden; the tab count is then 1 and the
            // presenter will not try to select tab 1.
            tabLayout.setVisibility(android.view.View.GONE);
        }

        presenter.handleNotificationTarget(mNotificationTarget, tabLayout.getTabCount());

    }

    @Override
    public void selectControlTab() {
        // Expects two tabs; the presenter calls this only when the tab count is above 1.
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        tab.select();
    }

    @Override
    public void showLoadingView(){
        viewPager.setVisibility(android.view.View.GONE);
        tabLayout.setVisibility(android.view.View.GONE);
        mLoadingView.setVisibility(android.view.View.VISIBLE);
        mErrorViewConstraintLayout.setVisibility(android.view.View.GONE);
    }

    @Override
    public void hideLoadingView(){
        viewPager.setVisibility(android.view.View.VISIBLE);
        tabLayout.setVisibility(android.view.View.VISIBLE);
        mLoadingView.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showErrorView(String text){
        viewPager.setVisibility(android.view.View.GONE);
        tabLayout.setVisibility(android.view.View.GONE);
        mErrorViewConstraintLayout.setVisibility(android.view.View.VISIBLE);
        mLoadingView.setVisibility(android.view.View.GONE);

        mErrorView.mErrorTextView.setText(text);
    }
    @Override
    public void showErrorView(int textResource){
        viewPager.setVisibility(android.view.View.GONE);
        tabLayout.setVisibility(android.view.View.GONE);
        mErrorViewConstraintLayout.setVisibility(android.view.View.VISIBLE);
        mLoadingView.setVisibility(android.view.View.GONE);

        mErrorView.mErrorTextView.setText(getString(textResource));
    }

    @Override
    public void hideErrorView(){
        viewPager.setVisibility(android.view.View.VISIBLE);
        tabLayout.setVisibility(android.view.View.VISIBLE);
        mErrorViewConstraintLayout.setVisibility(android.view.View.GONE);
    }

    @Override
    public void errorRetryBtnPressed() {
        // Retries through the full request path, which rereads the stored home object to get the
        // migration value.
        presenter.requestOfferChangeValues(mContext);
    }

    @Override
    public void navigateToMinhaOiHub() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("minhaoihub://login"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling first lets the callbacks' isCanceled guard skip any late result, which would
        // otherwise reach a view that unbindView has just cleared.
        presenter.cancelCalls();
        presenter.unbindView();
    }

    private void setupPresenter() {
        presenter = new MOPChangeOfferParentPresenter(this);
        presenter.bindView(this);
    }
    //endregion
}
