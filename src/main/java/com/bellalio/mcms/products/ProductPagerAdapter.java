/*
 * Gives a ViewPager its pages in array order, with each page titled by its TabVO and every page
 * fragment delegating to the product list fragment. The page count is fixed when the adapter is
 * built. As a FragmentStatePagerAdapter it may destroy pages and ask for them again, so getItem
 * builds a fresh fragment each call and sets its delegate.
 */
package com.bellalio.mcms.products;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bellalio.mcms.products.productsTab.ProductListTabFragment;
import com.bellalio.mcms.vo.TabVO;

/**
 * Adapter for a ViewPager that shows a ProductListTabFragment for each TabVO.
 */
public class ProductPagerAdapter extends FragmentStatePagerAdapter {

    private int numOfTabs;
    private TabVO[] tabs;

    public ProductPagerAdapter(ProductListFragment productListFragment, FragmentManager fm, TabVO[] tabs) {
        super(fm);
        this.tabs = tabs;
        // The count is taken once from the array length; the array itself is held by reference.
        this.numOfTabs = tabs.length;
        this.mFragment = productListFragment;
    }

    @Override
    public Fragment getItem(int position) {

        // A new instance per call, so the delegate must be set again on each one.
        ProductListTabFragment fragment = ProductListTabFragment.newInstance( tabs[position] );
        fragment.setDelegate(mFragment);

        return fragment;
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Used as the tab label; position must lie between 0 and numOfTabs minus one.
        return tabs[position].getTitle();
    }

    ProductListFragment mFragment;
}
