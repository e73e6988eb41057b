/*
 * Builds the product list screen inside its fragment. It shows the phone number and fills
 * product_pane_frame in one of two ways. Several tabs get a swipeable pager with a sliding tab
 * strip; a single tab gets a ProductListTabFragment placed directly. Either way, each tab fragment
 * gets the ProductListFragment as its delegate. loadViews must have run before setPhoneText or
 * either config method, since those use the widgets it looks up.
 */
package com.bellalio.mcms.products;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bellalio.mcms.BaseAbstractView;
import com.bellalio.mcms.R;
import com.bellalio.mcms.customview.SlidingTabLayout;
import com.bellalio.mcms.products.productsTab.ProductListTabFragment;
import com.bellalio.mcms.vo.TabVO;

public class ProductListView extends BaseAbstractView {

    public ProductListView(ProductListFragment productListFragment) {
        // The context comes from the fragment's activity, so the fragment must be attached when
        // this view is built.
        super(productListFragment.getActivity());
        this.fragment = productListFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_product_service_list;
    }

    @Override
    protected void loadViews(View view) {

        mTxtPhone = (TextView) view.findViewById(R.id.txt_phone);
        productFrame = (FrameLayout)view.findViewById(R.id.product_pane_frame);
    }

    @Override
    protected void setViewListeners() {

    }

    public void setPhoneText(String msisdn) {

        mTxtPhone.setText(msisdn);
    }

    @SuppressWarnings("ConstantConditions")
    public void configMultipleProductList(TabVO[] tabVO) {

        // Carregas o layout
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the inflated layout's own layout_ attributes are ignored, and addView
        // gives it the frame's default layout params.
        View tabLayout = inflater.inflate(R.layout.frag_product_tab_layout, null);
        productFrame.addView(tabLayout);
        // Looked up through productFrame because the pager lives in the layout that was just
        // added.
        mViewPager = (ViewPager) productFrame.findViewById(R.id.pager);

        // Using the child fragment manager ties the page fragments to the product list fragment's
        // lifecycle rather than the activity's.
        ProductPagerAdapter productPagerAdapter = new ProductPagerAdapter(fragment, fragment.getChildFragmentManager(), tabVO);
        mViewPager.setAdapter(productPagerAdapter);
        // The listener only logs the selected page index.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                Log.d("TAG", "" + position);
            }
        });

        mSlidingTabLayout = (SlidingTabLayout) productFrame.findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setViewPager(mViewPager);

        // One accent color serves both the selected-tab indicator and the bottom border.
        Integer color = productFrame.getResources().getColor(R.color.accentColor);
        mSlidingTabLayout.setSelectedIndicatorColors(color);
        mSlidingTabLayout.setBottomBorderColor(color);
    }

    /**
     * Shows tabVO[0], the only tab: the model fires this for a service with exactly one tab.
     */
    public void configProductList(TabVO[] tabVO) {

        // An empty array would throw ArrayIndexOutOfBoundsException here; the model fires this
        // path only when there is exactly one tab.
        ProductListTabFragment  mFragment = ProductListTabFragment.newInstance(tabVO[0]);
        mFragment.setDelegate(fragment);
        // Replaces the pane's content with the tab fragment and pushes the transaction onto the
        // child back stack under the fragment's identifier, so Back reverts it.
        fragment.getChildFragmentManager().beginTransaction().replace(R.id.product_pane_frame, mFragment).addToBackStack(fragment.getFragmentIdentifier()).commit();
    }

    // Widgets
    TextView mTxtPhone;
    /**
     * Receives either the pager layout or the single tab fragment.
     */
    FrameLayout productFrame;

    // Local Variable
    ProductListFragment fragment;

    // SlidingTab
    ViewPager mViewPager;
    /**
     * Set only by configMultipleProductList and left null on the single-tab path.
     */
    SlidingTabLayout mSlidingTabLayout;

    public enum ListenerTypes {
        PRODUCT_LIST_DID_LOAD,
        PRODUCT_LIST_ITEM_CLICKED,
    }
}
