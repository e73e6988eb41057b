/*
 * Shows a horizontally scrolling strip of tabs that stays in step with a ViewPager. setViewPager
 * must come first: it registers the strip as the pager's page listener and builds one tab per
 * adapter page title through notifyDataSetChanged. Selecting a page, by swipe or by
 * TabClickListener, runs setCurrentItem, which marks one tab selected and posts a
 * TabScrollRunnable that centres it. The pending runnable is kept in mTabSelector and is posted
 * again or cancelled as the view attaches and detaches. onMeasure sets mMaxTabWidth, which each
 * TabMinhaOiView reads to cap its own width.
 */
package br.com.bellalio.minhaoi.activity.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import com.viewpagerindicator.PageIndicator;

public class TabMinhaOiPageIndicator extends HorizontalScrollView implements
        PageIndicator {

    /**
     * Set by TabMinhaOiView.init to the tab titled "CONTAS", so that tab's badge can be reached
     * statically; it stays null until that tab is built.
     */
    public static TabMinhaOiView tabConta;

	private final int TAB_PRODUTO = 0;

	/**
	 * The only tab index this class checks: selecting position 1 sends the local broadcast in
	 * setCurrentItem.
	 */
	private final int TAB_CONTA = 1;

	private final int TAB_RECARGA = 2;

	private final int TAB_AJUDA = 3;

	/**
	 * Width cap read by TabMinhaOiView.onMeasure, where -1 means no cap; it is set in onMeasure
	 * before the children are measured.
	 */
	int mMaxTabWidth;

	private ViewPager.OnPageChangeListener mListener;

	private LinearLayout mTabLayout;

	/**
	 * Scroll runnable currently posted, or null once it has run; it is package-visible so
	 * TabScrollRunnable can clear it.
	 */
	Runnable mTabSelector;

	private int mSelectedTabIndex;

	/**
	 * Null until setViewPager runs, and setCurrentItem throws while it is null; TabClickListener
	 * reads it directly.
	 */
	ViewPager mViewPager;

	private LayoutInflater mInflater;

	private OnClickListener mTabClickListener = new TabClickListener(this);

	Context context;
	public TabMinhaOiPageIndicator(Context context) {
		this(context, null);
		this.context = context;
	}

	public TabMinhaOiPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setHorizontalScrollBarEnabled(false);
		mInflater = LayoutInflater.from(context);

		this.context = context;
		// All tabs live in this single LinearLayout, the one child a HorizontalScrollView allows.
		mTabLayout = new LinearLayout(context);
		mTabLayout.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_indicator));
		addView(mTabLayout, new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Inflates one tab, gives it its page index and adds it with width 0 and weight 1, so the tabs
	 * share the strip width equally when the strip fills the viewport.
	 */
	private void addTab(String text, int index) {
		TabMinhaOiView tabView = (TabMinhaOiView) mInflater.inflate(
				R.layout.tab_minhaoi, null);
		tabView.init(this, text, index);
		tabView.setFocusable(true);
		tabView.setOnClickListener(this.mTabClickListener);
		mTabLayout.addView(tabView, new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT, 1f));

	}

	/**
	 * Cancels any scroll still pending so that only the latest selection is centred, then posts
	 * the new one so it runs after layout, when tab positions are known.
	 */
	private void animateToTab(final int position) {
		final View tabView = mTabLayout.getChildAt(position);
		if (mTabSelector != null) {
			removeCallbacks(mTabSelector);
		}
		mTabSelector = new TabScrollRunnable(this, tabView);
		post(mTabSelector);
	}

	/**
	 * Rebuilds every tab from the adapter, which must be a FragmentPagerAdapter. If the page count
	 * shrank, the selection is clamped: with index 4 selected and the pages going from 5 to 3,
	 * index 2 is selected. With zero pages the index is kept and no tab is selected.
	 */
	public void notifyDataSetChanged() {
		this.mTabLayout.removeAllViews();
		FragmentPagerAdapter adapter = (FragmentPagerAdapter) this.mViewPager
				.getAdapter();
		int count = adapter.getCount();
		for (int i = 0; i < count; ++i) {
			CharSequence pageTitle = adapter.getPageTitle(i);
			addTab(pageTitle.toString(), i);
		}
		if (count > 0 && this.mSelectedTabIndex >= count) {
			this.mSelectedTabIndex = (count - 1);
		}
		setCurrentItem(this.mSelectedTabIndex);
		requestLayout();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A scroll that was cancelled by detaching is posted again on reattach.
		if (this.mTabSelector != null) {
			post(this.mTabSelector);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (this.mTabSelector != null) {
			removeCallbacks(this.mTabSelector);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
		setFillViewport(lockedExpanded);

		int childCount = this.mTabLayout.getChildCount();

		// With more than two tabs each tab is capped at 40% of the width, and with two tabs at
		// half; for example, 1000 px and four tabs give a 400 px cap. One tab or an unspecified
		// width mode sets no cap.
		if ((childCount > 1)
				&& ((widthMode == MeasureSpec.EXACTLY) || (widthMode == MeasureSpec.AT_MOST))) {
			if (childCount > 2) {
				this.mMaxTabWidth = (int) (MeasureSpec
						.getSize(widthMeasureSpec) * 0.4F);
			} else {
				this.mMaxTabWidth = (MeasureSpec.getSize(widthMeasureSpec) / 2);
			}
		} else {
			this.mMaxTabWidth = -1;
		}
		int oldWidth = getMeasuredWidth();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int newWidth = getMeasuredWidth();

		// When the strip fills an exact width that has changed, reselecting the tab re-centres it
		// for the new size.
		if ((lockedExpanded) && (oldWidth != newWidth))
			setCurrentItem(this.mSelectedTabIndex);
	}

	/**
	 * The strip holds the pager's listener slot, so it passes each page event on to the listener
	 * set through setOnPageChangeListener.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
		if (this.mListener != null)
			this.mListener.onPageScrollStateChanged(arg0);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		if (this.mListener != null)
			this.mListener.onPageScrolled(arg0, arg1, arg2);
	}

	@Override
	public void onPageSelected(int arg0) {
		// The tabs are updated before forwarding, so the outside listener already sees the new
		// selection shown.
		setCurrentItem(arg0);
		if (this.mListener != null)
			this.mListener.onPageSelected(arg0);
	}

	/**
	 * Needs a bound pager. An item with no matching tab leaves every tab unselected and posts no
	 * scroll.
	 */
	public void setCurrentItem(int item) {
		if (this.mViewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		this.mSelectedTabIndex = item;
		int tabCount = this.mTabLayout.getChildCount();
		for (int i = 0; i < tabCount; ++i) {
			View child = this.mTabLayout.getChildAt(i);
			boolean isSelected = i == item;
			child.setSelected(isSelected);
			if (isSelected) {
				animateToTab(item);
			}
		}
		
		// Selecting position 1 sends an in-process broadcast with this action and a "message"
		// extra of "zero", using the context passed to the constructor.
		if(item == TAB_CONTA){
	    	Intent notificationIntent = new Intent();  
	    	notificationIntent.setAction("br.com.ixlanix.push.notification");  
	    	notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);  
	    	notificationIntent.putExtra("message", "zero");
				LocalBroadcastManager.getInstance(context).sendBroadcast(notificationIntent);
		}

	}

	public void setOnPageChangeListener(
			ViewPager.OnPageChangeListener listener) {
		this.mListener = listener;
	}

	/**
	 * Throws if the pager has no adapter. It takes over the pager's page listener, so any other
	 * listener must go through setOnPageChangeListener.
	 */
	public void setViewPager(ViewPager view) {
		if (view.getAdapter() == null) {
			throw new IllegalStateException(
					"ViewPager does not have adapter instance.");
		}
		this.mViewPager = view;
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	/**
	 * The binding runs first because setCurrentItem throws until mViewPager is set.
	 */
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	/**
	 * One tab inflated from R.layout.tab_minhaoi; it keeps its page index for TabClickListener and
	 * a link to the strip for the width cap.
	 */
	public static class TabMinhaOiView extends LinearLayout {

		private int mIndex;

		private TabMinhaOiPageIndicator mParent;

		Context context;
		public TabMinhaOiView(Context context, AttributeSet attrs) {
			super(context, attrs);
			this.context = context;
		}

		public int getIndex() {
			return this.mIndex;
		}
		/**
		 * Must be called after inflation and before the tab is measured, because onMeasure reads
		 * mParent. The layout is expected to hold the tv_tab_name and notify text views.
		 */
		public void init(TabMinhaOiPageIndicator parent, String text, int position) {
			this.mParent = parent;
			this.mIndex = position;

			TextView tabTextView = (TextView) findViewById(R.id.tv_tab_name);
			tabTextView.setText(text);
			tabTextView.setTypeface(null, Typeface.BOLD);
			tabTextView.setTextColor(context.getResources().getColor(R.color.tab_text));
			
			final TextView notification = (TextView) findViewById(R.id.notify);
			
			// The badge text is the counter as a string, and a value of "0" hides the badge.
			String noti_nr = "" + BaseActivity.notificationCounter;
			// the accounts tab shows a badge with the notification count
			if (text.equals("CONTAS")) {
				tabConta = this;
				if (!noti_nr.equals("0")){
					notification.setVisibility(View.VISIBLE);
					notification.setText(noti_nr);
					
		        	Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.show_notification);
		        	animation.reset();
					// Single-character counts get a space on each side, so 5 becomes " 5 "; longer
					// counts are shown as they are.
					if (noti_nr.length() < 2){
						notification.setText(" " + noti_nr + " ");
					} else {
						notification.setText(noti_nr);
					}
					notification.clearAnimation();
					notification.startAnimation(animation);
				} else {
					// INVISIBLE rather than GONE keeps the badge's space in the layout.
					notification.setVisibility(View.INVISIBLE);
				}
			}
		}

		/**
		 * If the tab is wider than the parent's cap, it is measured again at exactly the cap width.
		 */
		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

			if ((this.mParent.mMaxTabWidth > 0)
					&& (getMeasuredWidth() > this.mParent.mMaxTabWidth))
				super.onMeasure(View.MeasureSpec.makeMeasureSpec(
						this.mParent.mMaxTabWidth, View.MeasureSpec.EXACTLY),
						heightMeasureSpec);
		}
	}

}
