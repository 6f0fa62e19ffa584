package com.jalvomex.editor.slideshow.tabindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Does nothing with any page callback.
 */
public final class NoOpPageChangeListener implements ViewPager.j
{
	@Override
	public final void c(int state)
	{
	}

	@Override
	public final void b(int position, int positionOffset, float positionOffsetPixels)
	{
	}

	@Override
	public final void d(int position)
	{
	}
}
