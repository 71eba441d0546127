/*
 * Stand-in for the ads SDK's AdRotateManager (rotating ads from the ad server): an ad is a plain
 * placeholder ("广告") laid over the activity, full screen or as a bottom bar, shown for the given
 * milliseconds; every rotation period the ads asked for are shown again, until cancel().
 */
package com.evvovio.adssdk.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one instance whose rotate task re-posts itself every period. Rotation reuses the last
 * times given to showAdFull and showAdVBottom, and a time of zero or less shows nothing. cancel
 * drops the pending tasks and the overlays.
 */
public class AdRotateManager {

	private static AdRotateManager instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<View> shown = new ArrayList<View>();
	private final Activity activity;
	private final int period;
	private int fullTime, bottomTime;

	private final Runnable rotate = new Runnable() {
		@Override
		public void run() {
			show(true, fullTime);
			show(false, bottomTime);
			handler.postDelayed(this, period);
		}
	};

	private AdRotateManager(Activity activity, int period) {
		this.activity = activity;
		this.period = period;
	}

	public static void init(Activity activity, int period) {
		if (instance != null) {
			instance.cancel();
		}
		instance = new AdRotateManager(activity, period);
		instance.handler.postDelayed(instance.rotate, period);
	}

	public static AdRotateManager getInstance() {
		return instance;
	}

	public static void showAdFull(Activity activity, int time) {
		if (instance != null) {
			instance.fullTime = time;
			instance.show(true, time);
		}
	}

	public static void showAdVBottom(Activity activity, int time) {
		if (instance != null) {
			instance.bottomTime = time;
			instance.show(false, time);
		}
	}

	private void show(boolean full, int time) {
		if (time <= 0) {
			return;
		}
		final TextView ad = new TextView(activity);
		ad.setText("广告");
		ad.setGravity(Gravity.CENTER);
		ad.setBackgroundColor(0xFFCCCCCC);
		activity.addContentView(ad, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				full ? ViewGroup.LayoutParams.MATCH_PARENT : 120, Gravity.BOTTOM));
		shown.add(ad);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				remove(ad);
			}
		}, time);
	}

	private void remove(View ad) {
		if (ad.getParent() != null) {
			((ViewGroup) ad.getParent()).removeView(ad);
		}
		shown.remove(ad);
	}

	public void cancel() {
		handler.removeCallbacksAndMessages(null);
		for (View ad : new ArrayList<View>(shown)) {
			remove(ad);
		}
		instance = null;
	}
}
