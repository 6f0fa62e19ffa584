/*
 * Shows one fixed-size tab per ViewPager page, each with the page title and an icon loaded through
 * ImageLoader, in a horizontal scroller that draws a bar under the selected tab. setViewPager
 * builds the tabs from the adapter and registers this view as the pager's listener. onPageSelected
 * then drives setCurrentItem, which marks the selected child, posts a ScrollToTabTask to center it
 * and redraws the strip. Tab clicks only move the pager, so selection comes back through the page
 * callback. selectedIndex, tabWidth, tabHeight and dividerHeight are shared with the inner tab,
 * strip and icon classes.
 */
package com.jalvomex.editor.slideshow.tabindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.video.editor.photoslideshow.music.videoshow.R;

import unnamed.ImageLoader;
import unnamed.ItemProvider;

public class TabIconIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener
{
	public final TabClickListener	 tabClickListener		= new TabClickListener();
	public ViewPager				 viewPager;
	public int						 selectedIndex;
	/**
	 * Holds the last posted ScrollToTabTask, so that a newer selection can cancel it and attach or
	 * detach can repost or cancel it. The task sets it back to null when it runs.
	 */
	public Runnable				 pendingScroll;
	/**
	 * Bar thickness in pixels. The constructor overwrites this value from the style attribute.
	 */
	public int						 dividerHeight			= 6;
	/**
	 * Outside listener to which all three page callbacks are passed on.
	 */
	public ViewPager.OnPageChangeListener pageChangeListener;
	public final NoOpPageChangeListener noOpPageListener	= new NoOpPageChangeListener();

	public TabStrip tabStrip;
	public Paint	 dividerPaint;
	/**
	 * Every tab is measured to exactly tabWidth by tabHeight, and TabStrip relies on these equal
	 * widths to place the bar.
	 */
	public int		 tabWidth;
	public int		 tabHeight;

	public TabIconIndicator(Context context)
	{
		this(context, null);
	}

	public TabIconIndicator(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public TabIconIndicator(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		setHorizontalScrollBarEnabled(false);

		tabStrip = new TabStrip(context);
		addView(tabStrip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// Default tab height, used when the style sets none: 60 dp.
		tabHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());

		// Styled attributes are read by position: 0 is the bar color (white by default), 1 is the
		// bar height (6 px by default) and 2 is the tab height (the 60 dp value by default).
		final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabIconIndicator);
		int dividerColor = ta.getColor(0, Color.WHITE);
		dividerHeight = ta.getDimensionPixelSize(1, 6);
		tabHeight = ta.getDimensionPixelSize(2, tabHeight);
		ta.recycle();

		dividerPaint = new Paint();
		dividerPaint.setColor(dividerColor);

		// Tabs are 1.2 times as wide as they are tall, so a 120 px height gives a 144 px width.
		tabWidth = (int) (tabHeight * 1.2F);
	}

	public void setCurrentItem(int item)
	{
		// Needs setViewPager to have been called first, because the pager holds the real current
		// item.
		if (viewPager == null)
		{
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		selectedIndex = item;
		// When the pager's item changes, the pager calls onPageSelected, which comes back into
		// this method with the same index.
		viewPager.setCurrentItem(item);

		int tabCount = tabStrip.getChildCount();
		for (int i = 0; i < tabCount; i++)
		{
			View child = tabStrip.getChildAt(i);
			boolean isSelected = (i == item);
			child.setSelected(isSelected);

			// scroll the selected tab into the center
			if (isSelected)
			{
				// Cancels the previous task so that only the scroll for the newest selection runs.
				if (pendingScroll != null) removeCallbacks(pendingScroll);
				pendingScroll = new ScrollToTabTask(this, item);
				// Posted so that the scroll runs later on the UI thread, after this call returns.
				post(pendingScroll);
			}
		}

		// Redraws the strip so that its onDraw moves the bar to the new index.
		tabStrip.postInvalidate();
	}

	// Reselection callbacks are not dispatched.
	public void setOnTabReselectedListener(OnTabReselectedListener tabReselectListener)
	{
	}

	public void setDividerColor(int divideColor)
	{
		dividerPaint.setColor(divideColor);
	}

	public void setDividerHeight(int dividerHeight)
	{
		this.dividerHeight = dividerHeight;
	}

	// Page callbacks are forwarded to the registered listener.
	@Override
	public final void onPageScrollStateChanged(int state)
	{
		if (pageChangeListener != null)
		{
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		if (pageChangeListener != null)
		{
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public final void onPageSelected(int position)
	{
		// The tabs are brought up to date before the outside listener hears of the change.
		setCurrentItem(position);

		if (pageChangeListener != null)
		{
			pageChangeListener.onPageSelected(position);
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
	{
		pageChangeListener = listener;
	}

	public void setViewPager(ViewPager view, int initialPosition)
	{
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	public void setViewPager(ViewPager view)
	{
		// Binding the same pager again leaves the existing tabs and listener as they are.
		if (viewPager == view)
		{
			return;
		}
		if (viewPager != null)
		{
			viewPager.removeOnPageChangeListener(this);
		}

		final PagerAdapter adapter = view.getAdapter();
		// A pager without an adapter is rejected, because the page count and the titles come from
		// the adapter.
		if (adapter == null)
		{
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}

		viewPager = view;
		view.addOnPageChangeListener(this);
		tabStrip.removeAllViews();

		PagerAdapter viewPagerAdapter = viewPager.getAdapter();
		if (viewPagerAdapter != null)
		{
			// Icons come only from adapters that also implement ItemProvider; for any other
			// adapter the icon model is null.
			final ItemProvider itemProvider = viewPagerAdapter instanceof ItemProvider ? (ItemProvider) viewPagerAdapter : null;
			final int count = viewPagerAdapter.getCount();

			for (int i = 0;i < count;i++)
			{
				CharSequence title = viewPagerAdapter.getPageTitle(i);

				Object model = itemProvider != null ? itemProvider.getIcon(i) : null;
				if (title == null)
				{
					// A null title becomes empty text, so every page still gets a tab.
					title = "";
				}

				TabTextView tabView = new TabTextView(getContext());
				tabView.position = i;
				tabView.setFocusable(true);
				tabView.setOnClickListener(tabClickListener);
				tabView.setText(title);

				// The icon loads asynchronously, and TabIconTarget attaches the drawable to the
				// tab when it arrives.
				RequestBuilder<Drawable> iconRequest = ImageLoader.with(getContext().getApplicationContext())
					.asDrawable()
					.load(model);
				iconRequest.into(new TabIconTarget(tabView));

				// These are weighted layout params, but TabTextView.onMeasure forces the fixed tab
				// size anyway.
				tabStrip.addView(tabView, new LinearLayout.LayoutParams(0, -1, 1.0f));
			}

			// Clamps a stale index to the new page count: 5 with 3 pages becomes 2. With no pages
			// the index becomes -1, and no tab is marked.
			if (selectedIndex >= count)
			{
				selectedIndex = count - 1;
			}

			setCurrentItem(selectedIndex);
			requestLayout();
		}
	}

	@Override
	public final void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		// Reposts a scroll that an earlier detach cancelled.
		if (pendingScroll != null)
		{
			post(pendingScroll);
		}
	}

	@Override
	public final void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();

		if (pendingScroll != null)
		{
			// Cancels the queued scroll. The task stays in pendingScroll, so a later attach posts
			// it again.
			removeCallbacks(pendingScroll);
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// With an exact width, the strip is stretched to at least the view's width. Other width
		// modes let the strip keep its own width.
		boolean lockedExpanded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
		setFillViewport(lockedExpanded);

		final int oldWidth = getMeasuredWidth();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int newWidth = getMeasuredWidth();

		if (lockedExpanded && oldWidth != newWidth)
		{
			// Recenter the tab display if we're at a new (scrollable) size.
			setCurrentItem(selectedIndex);
		}
	}

	public final class TabTextView extends AppCompatTextView
	{
		/**
		 * Index of the page this tab stands for, read by TabClickListener.
		 */
		public int position;

		public TabTextView(Context context)
		{
			super(context, null, R.attr.tab_indicator_style);
			setEllipsize(TextUtils.TruncateAt.MARQUEE);
			setSingleLine();
			setGravity(Gravity.CENTER);
		}

		@Override
		public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
		{
			// Ignores the parent's specs and always measures the tab to tabWidth by tabHeight.
			super.onMeasure(MeasureSpec.makeMeasureSpec(tabWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(tabHeight, MeasureSpec.EXACTLY));
		}
	}

	public final class TabClickListener implements View.OnClickListener
	{
		@Override
		public final void onClick(View v)
		{
			TabTextView clickedView = (TabTextView) v;
			final int newItem = clickedView.position;
			// Only moves the pager; the pager's onPageSelected callback then updates the tabs. The
			// cast holds because only TabTextViews are given this listener.
			viewPager.setCurrentItem(newItem);
		}
	}

	public final class TabStrip extends LinearLayout
	{
		public TabStrip(Context context)
		{
			super(context, null, 0);
			// Without a background a layout skips onDraw, which draws the selection bar.
			setWillNotDraw(false);
		}

		@Override
		public final void onDraw(Canvas canvas)
		{
			super.onDraw(canvas);
			// The bounds check skips drawing for -1 and for an index past the current tabs.
			if (selectedIndex > -1 && selectedIndex < getChildCount())
			{
				View selectedTitle = getChildAt(selectedIndex);
				if (selectedTitle != null)
				{
					// The bar spans the selected tab's slot, which assumes equal widths. With
					// width 144, height 120, bar 6 and index 2, the rect runs from 288,114 to
					// 432,120.
					int left = selectedIndex * selectedTitle.getMeasuredWidth();
					int top = selectedTitle.getMeasuredHeight() - dividerHeight;
					int right = selectedTitle.getMeasuredWidth() * (selectedIndex + 1);
					int bottom = selectedTitle.getMeasuredHeight();

					canvas.drawRect(left, top, right, bottom, dividerPaint);
				}
			}
		}
	}

	public final class TabIconTarget extends CustomTarget<Drawable>
	{
		public TabTextView tabView;

		public TabIconTarget(TabTextView view)
		{
			tabView = view;
		}

		@Override
		public final void onResourceReady(Drawable resource, Transition<? super Drawable> animation)
		{
			Drawable iconDrawable = resource;
			if (tabView != null)
			{
				// The icon is a square half the tab height, for example 60 px on a 120 px tab,
				// drawn above the text.
				final int w = tabHeight / 2;
				iconDrawable.setBounds(0, 0, w, w);

				tabView.setCompoundDrawables(null, iconDrawable, null, null);
			}
		}

		@Override
		public final void onLoadCleared(Drawable placeholder)
		{
		}
	}

	public interface OnTabReselectedListener
	{
		void onTabReselected();
	}
}
