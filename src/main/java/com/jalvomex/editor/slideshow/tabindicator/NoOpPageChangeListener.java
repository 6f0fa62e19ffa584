/*
 * Implements every ViewPager page callback as an empty method, giving a page-change listener that
 * reacts to nothing.
 */
package com.jalvomex.editor.slideshow.tabindicator;

import androidx.viewpager.widget.ViewPager;

public final class NoOpPageChangeListener implements ViewPager.OnPageChangeListener
{
	@Override
	public final void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public final void onPageSelected(int position)
	{
	}
}
