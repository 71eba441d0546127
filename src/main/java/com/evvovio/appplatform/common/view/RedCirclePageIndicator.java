package com.evvovio.appplatform.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 红色圆点的翻页指示器(用在浅色背景上)
 */
public class RedCirclePageIndicator extends CirclePageIndicator {

	public RedCirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set after super, so these colours are already in place for the first draw.
		fillColor = Color.RED;
		strokeColor = Color.LTGRAY;
	}
}
