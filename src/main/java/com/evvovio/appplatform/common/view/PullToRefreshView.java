/*
 * Wraps one scrollable child between a hidden header tip and a hidden footer tip.
 * onInterceptTouchEvent takes over a drag that pulls down while the child is at its top, or up
 * while it is at its bottom. onTouchEvent then shows the tip, and a release past refreshDistance
 * sets refreshing and calls the matching listener. No new pull starts until the caller invokes
 * onHeaderRefreshComplete or onFooterRefreshComplete.
 */
package com.evvovio.appplatform.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovio.zgyjsp.R;

/**
 * 下拉刷新、上拉加载更多: 包住一个列表(或其他可滚动控件). 列表在顶部时下拉、在底部时上拉,
 * 拉过一段距离后松开即回调监听, 数据取回后调用onHeaderRefreshComplete/onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	private final TextView header;
	private final TextView footer;
	private final int touchSlop;
	/**
	 * 60dp in pixels, e.g. 120 at density 2.
	 */
	private final int refreshDistance;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private boolean bottomRefresh = true;
	/**
	 * One flag shared by both edges, so either complete method unblocks both pulls.
	 */
	private boolean refreshing;
	/**
	 * Reset on every ACTION_DOWN and after each release.
	 */
	private int pull = PULL_NONE;
	private float downY;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshDistance = (int) (60 * getResources().getDisplayMetrics().density);
		header = tip(context);
		footer = tip(context);
	}

	private TextView tip(Context context) {
		TextView tip = new TextView(context);
		tip.setGravity(Gravity.CENTER);
		tip.setPadding(0, 20, 0, 20);
		tip.setVisibility(View.GONE);
		return tip;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The header goes before the inflated children and the footer after them, which leaves the
		// content at index 1. This only happens on inflation, not when the view is built in code.
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	/** 是否允许上拉加载更多 */
	public void setBottomRefresh(boolean bottomRefresh) {
		this.bottomRefresh = bottomRefresh;
	}

	public void onHeaderRefreshComplete() {
		refreshing = false;
		header.setVisibility(View.GONE);
	}

	public void onFooterRefreshComplete() {
		refreshing = false;
		footer.setVisibility(View.GONE);
	}

	/**
	 * Relies on the header being at index 0 and the content right after it. A null result counts
	 * as being at both edges.
	 */
	private View content() {
		return getChildAt(1);
	}

	private boolean atTop() {
		View content = content();
		if (content instanceof AbsListView) {
			AbsListView list = (AbsListView) content;
			// && binds tighter than ||, so an empty list counts as being at the top. Otherwise
			// position 0 must be first and its top must not lie above the top padding.
			return list.getChildCount() == 0 || list.getFirstVisiblePosition() == 0
					&& list.getChildAt(0).getTop() >= list.getPaddingTop();
		}
		return content == null || content.getScrollY() <= 0;
	}

	private boolean atBottom() {
		View content = content();
		if (content instanceof AbsListView) {
			AbsListView list = (AbsListView) content;
			int count = list.getChildCount();
			// An empty list counts as being at the bottom. Otherwise the last adapter item must be
			// visible with its bottom inside the list.
			return count == 0 || list.getLastVisiblePosition() == list.getCount() - 1
					&& list.getChildAt(count - 1).getBottom() <= list.getHeight();
		}
		return content == null || !content.canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (refreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pull = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			// The drag must pass the touch slop, so small moves still reach the child. A direction
			// is only taken when that edge has a listener, and pulling up also needs
			// bottomRefresh.
			if (dy > touchSlop && headerListener != null && atTop()) {
				pull = PULL_DOWN;
			} else if (dy < -touchSlop && bottomRefresh && footerListener != null && atBottom()) {
				pull = PULL_UP;
			}
			break;
		default:
			break;
		}
		// Once pull is set this returns true, so the child is cancelled and the rest of the
		// gesture comes to onTouchEvent.
		return pull != PULL_NONE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pull == PULL_NONE) {
			return super.onTouchEvent(event);
		}
		// Measured from the ACTION_DOWN point, not from where the pull was recognised; with
		// refreshDistance 120, the finger must travel 120 pixels in total.
		float distance = Math.abs(event.getY() - downY);
		TextView tip = pull == PULL_DOWN ? header : footer;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			tip.setVisibility(View.VISIBLE);
			if (pull == PULL_DOWN) {
				tip.setText(distance >= refreshDistance ? R.string.pull_to_refresh_release
						: R.string.pull_to_refresh_pull);
			} else {
				tip.setText(distance >= refreshDistance ? R.string.pull_to_refresh_release
						: R.string.pull_to_refresh_up);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A cancel, or a release short of refreshDistance, only hides the tip. After a refresh
			// starts, the tip keeps its text until a complete method runs.
			if (distance >= refreshDistance && event.getAction() == MotionEvent.ACTION_UP) {
				refreshing = true;
				if (pull == PULL_DOWN) {
					tip.setText(R.string.pull_to_refresh_refreshing);
					// headerListener was checked for null when PULL_DOWN was chosen.
					headerListener.onHeaderRefresh(this);
				} else {
					tip.setText(R.string.pull_to_refresh_loading);
					footerListener.onFooterRefresh(this);
				}
			} else {
				tip.setVisibility(View.GONE);
			}
			pull = PULL_NONE;
			break;
		default:
			break;
		}
		return true;
	}
}
