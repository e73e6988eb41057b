/*
 * Shows a tabbed screen built from a serialized MOIRowTabScreen, with one MOIRowsV2Fragment per
 * tab in a ViewPager linked to a TabLayout. onCreate reads the extras and sets the toolbar from
 * the passed title and subtitle, or from the screen object when both are empty, then builds the
 * pager. Each page selection reports a screen view plus the page fragment's see events to
 * analytics. Taps on each tab view log a click event named after the tab title.
 */
package br.com.bellalio.minhaoi.module.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.pager.MOPHomePagerAdapter;
import br.com.bellalio.minhaoi.model.MOIRowTab;
import br.com.bellalio.minhaoi.model.MOIRowTabScreen;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.rows.MOIRowsV2Fragment;
import br.com.bellalio.minhaoi.rows.util.LastLoadedRowsUtil;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;

import butterknife.BindView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.tabs.TabLayout;
import com.h6ah4i.android.tablayouthelper.TabLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class MOIInternalRowsV2TabActivity extends MOIBaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Comes from EXTRA_SCREEN_INFO; setupViewPager iterates its tabs, so it has to be set by the
     * time onCreate builds the pager.
     */
    public MOIRowTabScreen mScreenInfo;
    public String mTitle;
    public String mSubtitle;

    public static void start(final Context context, final String title, final String subtitle, final MOIRowTabScreen rows) {
        final Intent intent = new Intent(context, MOIInternalRowsV2TabActivity.class);
        intent.putExtra("EXTRA_SCREEN_INFO", rows);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_SUBTITLE", subtitle);

        context.startActivity(intent);
    }

    public static void startClearTop(final Context context, final String title, final String subtitle, final MOIRowTabScreen rows) {
        final Intent intent = new Intent(context, MOIInternalRowsV2TabActivity.class);
        intent.putExtra("EXTRA_SCREEN_INFO", rows);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_SUBTITLE", subtitle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_internal_tabs);
        handleButterknife();
        loadExtras();

        // The screen object's own title and subtitle win only when both strings are empty; a title
        // alone, even with a null subtitle, is used as given.
        if (TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(mSubtitle)) {
            setupToolbar(mScreenInfo.getTitle(), mScreenInfo.getSubtitle());
        } else {
            setupToolbar(mTitle, mSubtitle);
        }

        setupViewPager();
        // Passes false here, unlike MOIInternalRowsV2TabFragment, which passes whether its host is
        // MOIHomeActivity.
        LastLoadedRowsUtil.saveLastLoadedRowTabs(mScreenInfo, false);
    }

    public final void loadExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("EXTRA_SCREEN_INFO")) {
                mScreenInfo = (MOIRowTabScreen) getIntent().getSerializableExtra("EXTRA_SCREEN_INFO");
            }
            if (getIntent().getExtras().containsKey("EXTRA_TITLE")) {
                mTitle = getIntent().getExtras().getString("EXTRA_TITLE");
            }
            if (getIntent().getExtras().containsKey("EXTRA_SUBTITLE")) {
                mSubtitle = getIntent().getExtras().getString("EXTRA_SUBTITLE");
            }
        }

    }

    public void setupViewPager() {
        // The listeners below capture this list and index it by page position, so its order must
        // match the tab order.
        final List<Fragment> fragments = new ArrayList<>();
        for (MOIRowTab tab : mScreenInfo.getTabs()) {
            fragments.add(MOIRowsV2Fragment.newInstanceInTabs(tab.getTarget()));
        }
        final MOPHomePagerAdapter homePagerAdapter = new MOPHomePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(homePagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so with four tabs or
        // fewer every page stays created.
        viewPager.setOffscreenPageLimit(3);
        // Scanning from the end makes the last flagged tab win: with tabs 1 and 3 both flagged the
        // pager opens on 3, and with none flagged it stays on page 0.
        for (int i = mScreenInfo.getTabs().size() - 1; i >= 0; i--) {
            if (mScreenInfo.getTabs().get(i).isSelected()) {
                viewPager.setCurrentItem(i);
                break;
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page positions line up with the fragments list, so the selected page's fragment
                // supplies the screen name and the see-event labels logged below.
                final Fragment fragment = fragments.get(position);

                if (fragment instanceof MOIRowsV2Fragment) {
                    MOIRowsV2Fragment rowFragment = (MOIRowsV2Fragment) fragment;
                    final String screenName = rowFragment.getRowsScreenName();

                    setAnalyticsScreenName(screenName);
                    AnalyticsWrapper.screenView(mContext, screenName);

                    for (String eventLabel : rowFragment.getmEventSeeEvents()) {
                        AnalyticsWrapper.event(mContext, screenName, screenName, eventLabel, getString(R.string.analytics_event_label_see));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // This must run before the loop below, because it creates the tabs that getTabAt returns
        // and whose views get click listeners.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < mScreenInfo.getTabs().size(); i++) {
            tabLayout.getTabAt(i).setText(mScreenInfo.getTabs().get(i).getTitle());
            homePagerAdapter.addPageTitle(mScreenInfo.getTabs().get(i).getTitle());

            final int finalIndex = i;
            // The TabLayout's first child holds one view per tab, so child i is the view of tab i;
            // finalIndex copies i so the listener can use it.
            final ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            // On click the listener logs an event whose label is the tab title formatted into the
            // cingapura_analytics_tabs string.
            InstrumentationCallbacks.setOnClickListenerCalled(vg.getChildAt(i), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Fragment fragment = fragments.get(finalIndex);

                    if (fragment instanceof MOIRowsV2Fragment) {
                        MOIRowsV2Fragment rowFragment = (MOIRowsV2Fragment) fragment;
                        rowFragment.getRowsScreenName();
                        triggerAnalyticsEventClick(String.format(getString(R.string.cingapura_analytics_tabs), mScreenInfo.getTabs().get(finalIndex).getTitle()));
                    }
                }
            });
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setBackgroundDrawable(null); // transparent


        TabLayoutHelper tabLayoutHelper = new TabLayoutHelper(tabLayout, viewPager);
        tabLayoutHelper.setAutoAdjustTabModeEnabled(true);
    }
}
