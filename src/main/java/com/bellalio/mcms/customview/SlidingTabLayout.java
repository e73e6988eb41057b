/*
 * A tab bar for a ViewPager. setViewPager fills mTabStrip, the scroll view's only child, with one
 * equal-width TextView per adapter page and adds a page listener that redraws on selection. onDraw
 * paints a thin bottom border across the strip and a thicker bar under the tab at the pager's
 * current item. Tapping a tab sets the pager item, which fires onPageSelected and so the redraw.
 */
package com.bellalio.mcms.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles for a ViewPager: one title per page, a tap selects the page, and the
 * selected title is underlined in the indicator colour above a bottom border.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout mTabStrip;
    private final Paint mPaint = new Paint();
    private ViewPager mViewPager;
    /**
     * Indicator colours repeat by page: with two colours, page 0 uses the first, page 1 the second
     * and page 2 the first again.
     */
    private int[] mIndicatorColors = {0xFF33B5E5};
    private int mBottomBorderColor = 0x1A000000;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the strip to the view's width, so the weighted tabs share the
        // whole width.
        setFillViewport(true);
        // A scroll view skips onDraw by default; clearing willNotDraw makes onDraw run so the
        // border and indicator are painted.
        setWillNotDraw(false);
        mTabStrip = new LinearLayout(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setSelectedIndicatorColors(int... colors) {
        mIndicatorColors = colors;
        invalidate();
    }

    public void setBottomBorderColor(int color) {
        mBottomBorderColor = color;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first so that a repeated call does not leave tabs from the previous
        // pager.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager == null) return;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        // The adapter is read once here, so it must already be set on the pager; pages added later
        // get no tab.
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            // The padding is in raw pixels, 24 on each side, and is not scaled by screen density.
            tab.setPadding(24, 24, 24, 24);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 gives each tab an equal share of the strip.
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        mPaint.setColor(mBottomBorderColor);
        // The border is 2 pixels high. The 6-pixel indicator is drawn after it, so it covers the
        // border under the selected tab.
        canvas.drawRect(0, height - 2, mTabStrip.getWidth(), height, mPaint);
        // The bounds check skips the indicator when the current item has no tab, for example when
        // the pager has more pages than tabs were built for.
        if (mViewPager != null && mViewPager.getCurrentItem() < mTabStrip.getChildCount()) {
            int position = mViewPager.getCurrentItem();
            View selected = mTabStrip.getChildAt(position);
            mPaint.setColor(mIndicatorColors[position % mIndicatorColors.length]);
            canvas.drawRect(selected.getLeft(), height - 6, selected.getRight(), height, mPaint);
        }
    }
}
