/*
 * Base for home template fragments: it keeps the host HomeActivity from onAttach, looks up views
 * through a ViewHolder that the subclass must set, and handles failed requests. If nothing cached
 * has been shown and an unexpected frame is set, a failure fills that frame with an error image
 * and message; otherwise only a toast appears.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.evvovio.appplatform.common.ui.HomeActivity;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;

/**
 * 首页模板的基类: 宿主HomeActivity、控件查找、请求失败页面和分类变化通知
 */
public class HomeFragment extends Fragment implements Response.ErrorListener {

	protected HomeActivity mActivity;
	protected ViewHolder mHolder;
	/** 请求失败时显示的页面, 模板不设置时失败只提示 */
	protected FrameLayout unexpected;
	/** 已经显示过缓存数据 */
	protected boolean hasCache;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the fragment is attached to any other activity.
		mActivity = (HomeActivity) activity;
	}

	/**
	 * Unchecked cast to whatever type the caller assigns to; usable only after the subclass has
	 * set mHolder.
	 */
	@SuppressWarnings("unchecked")
	public <T> T $(int id) {
		return (T) mHolder.get(id);
	}

	/**
	 * 分类和轮播图已更新, 让首页刷新依赖它们的部分
	 */
	public void notifyActivityChange() {
		mActivity.notifyActivityChange();
	}

	/**
	 * 没有缓存数据可显示时显示失败页面, 否则只提示
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		mActivity.cancelProgress();
		String message = Utils.error(error.mStatus, mActivity, error.message);
		if (!hasCache && unexpected != null) {
			mActivity.initUnexpectedLayout(unexpected, Utils.errorImg(error.mStatus), message);
		} else {
			mActivity.showToast(message);
		}
	}
}
