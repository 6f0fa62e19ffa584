/*
 * Scrolls a TabIconIndicator so that one tab sits centered. The task is posted on the indicator's
 * view, and it clears the indicator's pending slot once it has run.
 */
package com.jalvomex.editor.slideshow.tabindicator;

import android.view.View;

public final class ScrollToTabTask implements Runnable
{
	public final TabIconIndicator tabIndicator;
	public final int				 tabIndex;

	public ScrollToTabTask(TabIconIndicator tabIndicator, int tabIndex)
	{
		this.tabIndicator = tabIndicator;
		this.tabIndex = tabIndex;
	}

	@Override
	public final void run()
	{
		final View selectedTitle = tabIndicator.tabStrip.getChildAt(tabIndex);

		// Centers the tab: with the tab's left edge at 600, an indicator 1000 wide and a tab 200
		// wide, it scrolls to 600 - (1000 - 200) / 2 = 200.
		int scrollAmt = selectedTitle.getLeft() - (tabIndicator.getWidth() - selectedTitle.getWidth()) / 2;
		tabIndicator.smoothScrollTo(scrollAmt, 0);
		// Clearing the slot keeps onAttachedToWindow from posting a scroll that has already run.
		tabIndicator.pendingScroll = null;
	}
}
