/*
 * Scrolls the tab strip so the given tab is centred, then clears the strip's reference to the
 * pending scroll.
 */
package br.com.bellalio.minhaoi.activity.api;

import android.view.View;

class TabScrollRunnable implements Runnable
{
	final TabMinhaOiPageIndicator mmTabPageIndicator;
	private final View tabView;
	
	TabScrollRunnable(TabMinhaOiPageIndicator indicator,
			View view)
	{
		this.mmTabPageIndicator = indicator;
		this.tabView = view;
	}

	@Override
	public void run()
	{
		// For example, a 250 px tab at left 600 in a 1000 px strip scrolls to 600 - 375 = 225.
		int scrollPos = tabView.getLeft()
				- (mmTabPageIndicator.getWidth() - tabView
						.getWidth()) / 2;
		mmTabPageIndicator.smoothScrollTo(
				scrollPos, 0);
		mmTabPageIndicator.mTabSelector = null;
	}

}
