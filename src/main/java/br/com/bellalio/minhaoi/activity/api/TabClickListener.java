/*
 * Handles a tab click by moving the bound ViewPager to that tab's index; the indicator, registered
 * as the pager's listener, then updates the tab highlight.
 */
package br.com.bellalio.minhaoi.activity.api;

import android.view.View;

class TabClickListener
implements View.OnClickListener
{
	final TabMinhaOiPageIndicator mmEventManagerTabPageIndicator;

	TabClickListener(TabMinhaOiPageIndicator mEventManagerTabPageIndicator)
	{
		this.mmEventManagerTabPageIndicator = mEventManagerTabPageIndicator;
	}

	@Override
	public void onClick(View v)
	{
		// The cast holds because addTab attaches this listener only to TabMinhaOiView instances.
		TabMinhaOiPageIndicator.TabMinhaOiView tabView = (TabMinhaOiPageIndicator.TabMinhaOiView) v;
		TabMinhaOiPageIndicator indicator = 
				this.mmEventManagerTabPageIndicator;
		indicator.mViewPager.setCurrentItem(tabView.getIndex());
	}
}
