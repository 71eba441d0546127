/*
 * Shares its library superclass's simple name, has only the inflation constructor, and adds
 * nothing.
 */
package com.evvovio.appplatform.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager上方的分类标签(com.astuetz的PagerSlidingTabStrip), 标签文字是各页的标题
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
