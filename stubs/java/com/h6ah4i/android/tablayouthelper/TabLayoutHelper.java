package com.h6ah4i.android.tablayouthelper;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Stand-in for TabLayoutHelper (com.h6ah4i.android.tablayouthelper): the registry serves only its
 * support-library build (0.8.0), not one for AndroidX's TabLayout. Does what the app asks of it:
 * with auto-adjust on, the tabs are fixed when they all fit the layout's width and scroll when
 * they don't.
 */
public class TabLayoutHelper {

    private final TabLayout mTabLayout;
    private final ViewPager mViewPager;
    private boolean mAutoAdjustTabMode;

    public TabLayoutHelper(TabLayout tabLayout, ViewPager viewPager) {
        mTabLayout = tabLayout;
        mViewPager = viewPager;
    }

    public void setAutoAdjustTabModeEnabled(boolean enabled) {
        mAutoAdjustTabMode = enabled;
        if (enabled) {
            mTabLayout.post(this::adjustTabMode);
        }
    }

    public boolean isAutoAdjustTabModeEnabled() {
        return mAutoAdjustTabMode;
    }

    private void adjustTabMode() {
        int width = mTabLayout.getWidth();
        if (width == 0 || mTabLayout.getChildCount() == 0) {
            return;
        }
        ViewGroup strip = (ViewGroup) mTabLayout.getChildAt(0);
        int tabsWidth = 0;
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).measure(0, 0);
            tabsWidth += strip.getChildAt(i).getMeasuredWidth();
        }
        mTabLayout.setTabMode(tabsWidth <= width ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
    }
}
