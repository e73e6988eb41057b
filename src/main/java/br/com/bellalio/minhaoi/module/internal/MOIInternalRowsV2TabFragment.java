/*
 * Builds a tabbed rows view like MOIInternalRowsV2TabActivity's, but as a fragment that takes its
 * MOIRowTabScreen from its arguments and nests one MOIRowsV2Fragment per tab in a ViewPager.
 * onCreateView inflates and binds the layout, reads the arguments, builds the pager and tabs, then
 * records the tabs as last loaded. Page-selection analytics always go to AnalyticsWrapper. The
 * host screen name and tab-click events are forwarded only when the host is MOIHomeActivity.
 */
package br.com.bellalio.minhaoi.module.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.pager.MOPHomePagerAdapter;
import br.com.bellalio.minhaoi.model.MOIRowTab;
import br.com.bellalio.minhaoi.model.MOIRowTabScreen;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment;
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity;
import br.com.bellalio.minhaoi.module.rows.MOIRowsV2Fragment;
import br.com.bellalio.minhaoi.rows.util.LastLoadedRowsUtil;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;

import butterknife.BindView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.tabs.TabLayout;
import com.h6ah4i.android.tablayouthelper.TabLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class MOIInternalRowsV2TabFragment extends MOIBaseFragment {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    public MOIRowTabScreen mScreenInfo;
    /**
     * When this field is set, onDestroy detaches that TabLayout from its parent view.
     */
    public TabLayout activityNestedTabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.moi_fragment_internal_tabs, container, false);
        // Views must be bound before setupViewPager touches tabLayout and viewPager, and the
        // arguments must be read before it iterates mScreenInfo.
        handleButterknife(rootView);
        loadArguments();
        setupViewPager();
        // True only when the host activity is MOIHomeActivity; the instanceof check on its own
        // already rejects a null activity.
        boolean isHome = getActivity() != null && getActivity() instanceof MOIHomeActivity;
        LastLoadedRowsUtil.saveLastLoadedRowTabs(mScreenInfo, isHome);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activityNestedTabLayout != null) {
            ((ViewGroup) activityNestedTabLayout.getParent()).removeView(activityNestedTabLayout);
        }
    }

    public final void loadArguments() {
        // The screen object is expected as a Serializable argument under EXTRA_SCREEN_INFO.
        if (getArguments() != null)
            mScreenInfo = (MOIRowTabScreen) getArguments().getSerializable("EXTRA_SCREEN_INFO");
    }

    public void setupViewPager() {
        final List<Fragment> fragments = new ArrayList<>();
        for (MOIRowTab tab : mScreenInfo.getTabs()) {
            fragments.add(MOIRowsV2Fragment.newInstanceInTabs(tab.getTarget()));
        }
        // The child fragment manager owns the page fragments because they live inside this
        // fragment rather than directly in the activity.
        final MOPHomePagerAdapter homePagerAdapter = new MOPHomePagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(homePagerAdapter);
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                final Fragment fragment = fragments.get(position);

                if (fragment instanceof MOIRowsV2Fragment) {
                    MOIRowsV2Fragment rowFragment = (MOIRowsV2Fragment) fragment;
                    final String screenName = rowFragment.getRowsScreenName();

                    // The screen name reaches the host only when it is MOIHomeActivity; the screen
                    // view and see events go to AnalyticsWrapper either way.
                    if (getActivity() instanceof MOIHomeActivity) {
                        ((MOIHomeActivity) getActivity()).setAnalyticsScreenName(screenName);
                    }
                    AnalyticsWrapper.screenView(getContext(), screenName);
                    for (String eventLabel : rowFragment.getmEventSeeEvents()) {
                        AnalyticsWrapper.event(getContext(), screenName, screenName, eventLabel, getString(R.string.analytics_event_label_see));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Creates the tabs, so it must run before the loop that reads them with getTabAt and binds
        // click listeners to their views.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < mScreenInfo.getTabs().size(); i++) {
            // Tabs are walked forward and each flagged one is selected in turn, so the last
            // flagged tab ends up current: with tabs 1 and 3 flagged, tab 3 is shown.
            if (mScreenInfo.getTabs().get(i).isSelected()) {
                tabLayout.getTabAt(i).select();
            }
            tabLayout.getTabAt(i).setText(mScreenInfo.getTabs().get(i).getTitle());
            homePagerAdapter.addPageTitle(mScreenInfo.getTabs().get(i).getTitle());
            setAnalyticsClickListener(fragments, tabLayout, i);
        }

        TabLayoutHelper tabLayoutHelper = new TabLayoutHelper(tabLayout, viewPager);
        tabLayoutHelper.setAutoAdjustTabModeEnabled(true);
    }

    /**
     * Takes child finalIndex of the TabLayout's first child, the view of that tab, and on click
     * logs an event with the tab title formatted into cingapura_analytics_tabs, only when hosted
     * by MOIHomeActivity.
     */
    public final void setAnalyticsClickListener(final List<Fragment> fragments, TabLayout tabLayout, final int finalIndex) {
        final ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        InstrumentationCallbacks.setOnClickListenerCalled(vg.getChildAt(finalIndex), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Fragment fragment = fragments.get(finalIndex);

                if (fragment instanceof MOIRowsV2Fragment) {
                    MOIRowsV2Fragment rowFragment = (MOIRowsV2Fragment) fragment;
                    rowFragment.getRowsScreenName();
                    if (getActivity() instanceof MOIHomeActivity) {
                        ((MOIHomeActivity) getActivity()).triggerAnalyticsEventClick(String.format(getString(R.string.cingapura_analytics_tabs), mScreenInfo.getTabs().get(finalIndex).getTitle()));
                    }
                }
            }
        });
    }

}
