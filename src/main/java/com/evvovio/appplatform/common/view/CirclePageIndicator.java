/*
 * Draws one dot per adapter page of a ViewPager, filling the current page's dot with fillColor and
 * the others with strokeColor. setViewPager must come first: it makes this view the pager's page
 * listener, and each selected page updates currentItem and redraws. Since that takes the pager's
 * listener slot, callers get page events through setOnPageChangeListener, which receives every
 * callback in turn.
 */
package com.evvovio.appplatform.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下方的圆点, 实心点表示当前页. 跟随ViewPager翻页, 翻页事件转给setOnPageChangeListener的监听.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentItem;
	protected int fillColor = Color.WHITE;
	protected int strokeColor = Color.GRAY;

	public CirclePageIndicator(Context context) {
		super(context);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.setOnPageChangeListener(this);
		invalidate();
	}

	/**
	 * Needs setViewPager first, since viewPager is null before it.
	 */
	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
		currentItem = item;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// wrap_content: one row of small dots, as high as the fixed indicators of the other layouts
		int dots = (int) (16 * getResources().getDisplayMetrics().density);
		// The height is 16dp unless the parent forces an exact or smaller size; at density 2 that
		// is 32 pixels.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(dots, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		// The radius is a quarter of the height and dots sit three radii apart, centred as a row.
		// With height 32, width 200 and 3 pages: radius 8, gap 24, left = (200 - 48) / 2 = 76, so
		// the centres are at 76, 100 and 124.
		float radius = getHeight() / 4f;
		float gap = radius * 3;
		float left = (getWidth() - gap * (count - 1)) / 2f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == currentItem ? fillColor : strokeColor);
			canvas.drawCircle(left + i * gap, getHeight() / 2f, radius, paint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentItem = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
