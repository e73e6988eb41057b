/*
 * Shows a quick-access screen whose pages come from a serialized aggregation passed in the
 * launching intent. startInstance stores the aggregation under the TABS key, and onCreate reads it
 * back in loadExtras before setupViewPager builds the pager, which needs mTabs to be loaded first.
 * Only barcode tabs produce a page, and each of those pages gets an upper-case label. A single
 * received tab hides the tab strip and uses that tab's name as the title. The loading and error
 * methods switch visibility between the pager, the tab strip and views the base activity provides.
 */
package br.com.bellalio.minhaoi.module.quickaccess.parent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.pager.MOPHomePagerAdapter;
import br.com.bellalio.minhaoi.model.MOIQuickAccessAggregation;
import br.com.bellalio.minhaoi.model.MOIQuickAccessTab;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.quickaccess.barcode.MOIBarCodeFragment;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class MOIQuickAccessParentActivity extends MOIBaseActivity {

    public static final String TABS = "EXTRA_TABS";

    ArrayList<MOIQuickAccessTab> mTabs;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    
    MOIQuickAccessAggregation mQuickAccessTabAggregation;
    
    /**
     * Launches the screen with the aggregation stored under TABS, the same key loadExtras reads
     * back.
     */
    public static void startInstance(Context context, MOIQuickAccessAggregation moiQuickAccessTabAggregation) {
        Intent intent = new Intent(context, MOIQuickAccessParentActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable(TABS, moiQuickAccessTabAggregation);
        intent.putExtras(extras);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.moi_activity_quick_access_parent);
        
        // The layout is set before binding because the view lookups need the inflated views.
        handleButterknife();
        
        // Extras are read before setupViewPager, which does nothing while mTabs is null.
        loadExtras();

        setupToolbar(getString(R.string.moi_login_quick_access_title));
        // Runs after setupToolbar, so its setTitle call is the last title set during onCreate.
        setupViewPager();

    }

    private void loadExtras() {
        
        // Without extras or the TABS key, both fields stay null and the screen shows no pages.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra(TABS)) {
                mQuickAccessTabAggregation = (MOIQuickAccessAggregation) getIntent().getExtras().getSerializable(TABS);
                mTabs = mQuickAccessTabAggregation.getTabs();
            }
        }
    }

   
    public void setupViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();  
        if(mTabs != null){ 
            for (MOIQuickAccessTab tab : mTabs) {
                if (tab.getId() == MOIQuickAccessTab.TabType.BARCODE) {
                    fragmentList.add(MOIBarCodeFragment.newInstance(mQuickAccessTabAggregation.getQuickAccessBarCode()));
                }
                if (tab.getId() == MOIQuickAccessTab.TabType.TRUSTED_UNBLOCK) {
                    //TODO Needed?
                }
            }    
    
            MOPHomePagerAdapter adapter = new MOPHomePagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(adapter);
            // Keeps up to two pages on each side of the current one alive instead of recreating
            // them when swiping.
            viewPager.setOffscreenPageLimit(2);
            tabLayout.setupWithViewPager(viewPager);
    
            // Each tab label is the tab's name in upper case, matched to the pager tab by its
            // position among the tabs that added a page.
            int pagePosition = 0;
            for (MOIQuickAccessTab tab : mTabs) {
                if (tab.getId() == MOIQuickAccessTab.TabType.BARCODE) {
                    tabLayout.getTabAt(pagePosition++).setText(tab.getName().toUpperCase());
                }
            }
    
            // The check counts every received tab, not the pages added. With one tab the strip is
            // hidden and that tab's name becomes the title; otherwise the strip is shown with the
            // general title.
            if(mTabs.size() == 1) {
                tabLayout.setVisibility(View.GONE);
                setTitle(mTabs.get(0).getName());
            }
            else {
                tabLayout.setVisibility(View.VISIBLE);
                setTitle(getString(R.string.moi_login_quick_access_title));
            }
        }
    }

    @Override
    public void errorRetryBtnPressed() {

    }

    /**
     * mLoadingView, mErrorViewConstraintLayout and mErrorView are not declared here and come from
     * the base activity.
     */
    public void showLoadingView() {
        viewPager.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
    }

    /**
     * Leaves the error view as it is; hideErrorView is the method that hides that view.
     */
    public void hideLoadingView() {
        viewPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    public void showErrorView(String errorMessage) {
        viewPager.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mErrorView.mErrorTextView.setText(errorMessage);
    }
    
    /**
     * Same as the String version, but resolves the message from a string resource id.
     */
    public void showErrorView(int resourceId) {
        viewPager.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mErrorView.mErrorTextView.setText(getString(resourceId));
    }

    /**
     * Leaves the loading view as it is, so call hideLoadingView separately if both were shown.
     */
    public void hideErrorView() {
        viewPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
    }
}
