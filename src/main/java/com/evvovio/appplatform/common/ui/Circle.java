/*
 * Shows a server-side activity page in a WebView for a logged-in user. onCreate sets the layout
 * before super.onCreate so the base class finds the title bar, then either prompts for login or
 * requests the activity info. The response chooses between an award dialog, shown when the user
 * already has a serial number, and a dialog whose continue button loads the activity URL. The
 * activity itself serves as both the Volley success listener and the error listener.
 */
package com.evvovio.appplatform.common.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.ActivitiesInfo;
import com.evvovio.appplatform.common.bean.ActivityGet;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.Map;

public class Circle extends BaseActivity implements Response.Listener<Object>, Response.ErrorListener{
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_common_webview);
		super.onCreate(savedInstanceState);
		webView = $(R.id.webview);
		// Skips the dialog and the request when the activity is already finishing.
		if (!isFinishing()) {
			if (BaseApplication.getInstance().getUserInfo() == null) {
				// The dialog's only button opens the login screen if that intent resolves, and
				// closes this activity either way.
				Utils.creatCustomDialog(Circle.this,
						getString(R.string.activity_msg),
						getString(R.string.no_login),
						getString(R.string.exit_activity),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								Intent intent = Utils.intentEPortal(
										Circle.this,
										"com.evvovio.appplatform.common.ui.UserLogin");
								if (intent != null
										&& intent.getComponent() != null) {
									startActivity(intent);
								}
								finish();
							}
						}, null, null);
			} else {
				requestActivityInfo();
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Dismisses the progress shown by requestActivityInfo; the dialog is skipped if the
		// activity is finishing.
		cancelProgress();
		if (!isFinishing()) {
			Utils.creatCustomDialog(Circle.this,
				getString(R.string.activity_msg),
				getString(R.string.activity_over),
				getString(R.string.exit_activity),
	    		new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Ends the whole process, not just this activity.
					System.exit(0);
				}
			}, null , null);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back with no WebView finishes; otherwise back walks the web history first and finishes
		// once there is none. Other keys return false without calling super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView == null) {
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
		} else if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()==false) {
			finish();
		} else
			flag = false;
		return flag;
	}

	@SuppressLint("NewApi")
	@Override
	public void onResponse(Object response) {
		if (!isFinishing()) {
			cancelProgress();
			final ActivitiesInfo activityGetInfo = ((ActivityGet) response)
					.getActivitiesInfo();
			// A non-empty serial number means the user has already won: the dialog shows it
			// together with the prize text, and its button finishes.
			if (!activityGetInfo.getSn().isEmpty()) {
				Utils.creatCustomDialog(Circle.this,
						getString(R.string.activity_msg),
						getResources().getString(R.string.had_award)
								+ activityGetInfo.getSn()
								+ " , "
								+ activityGetInfo.getPrizesInfo(),
						getString(R.string.exit_activity), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						}, null, null);
			} else {
				Utils.creatCustomDialog(Circle.this,
						getString(R.string.activity_msg),
						activityGetInfo.getActivityInfo(),
						getString(R.string.continue_game), new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The title bar and page are set up only after the user chooses to
								// continue; the title comes from the parentname extra.
								setLeftButton();
								setTitleText(getIntent().getStringExtra("parentname"));
								// The activity URL is made absolute with createServerUrl before
								// loading.
								String url = Utils
										.createServerUrl(activityGetInfo
												.getActivityUrl());
								webView.getSettings().setJavaScriptEnabled(true);
								webView.loadUrl(url);
								webView.setWebViewClient(new WebViewClient() {
									@Override
									public void onPageFinished(WebView view,
											String url) {
										super.onPageFinished(view, url);
									}

									@Override
									public void onPageStarted(WebView view,
											String url, Bitmap favicon) {
										super.onPageStarted(view, url, favicon);
									}

									@Override
									public boolean shouldOverrideUrlLoading(
											WebView view, String url) {
										// 判断拨打电话
										if (url.startsWith("tel:")) {
											// tel: links go to the system dialer through
											// ACTION_VIEW, and every other URL loads in this
											// WebView; returning true stops the WebView's default
											// handling.
											Intent intent = new Intent(
													Intent.ACTION_VIEW, Uri
															.parse(url));
											startActivity(intent);
										} else {
											view.loadUrl(url);
										}
										return true;
									}
								});
							}
						}, null,null);
			}
		}
		
	}
	
	public void requestActivityInfo() {
		showProgress(true);
		// A missing activityId extra is sent as 0.
		int activityId = getIntent().getIntExtra("activityId", 0);
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getActiveInfos");
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", BaseApplication.getInstance().getmToken());
		// Only reached with a logged-in user, since onCreate checks getUserInfo first.
		params.put("userId", BaseApplication.getInstance().getUserInfo().getUserid());
		params.put("activityId", String.valueOf(activityId));
		// Success and error both come back to this activity, and each path dismisses the progress
		// shown above.
		BaseApplication.getInstance().getVolleyHttpClient()
				.getWithoutCache(url, ActivityGet.class, null, Circle.this, null, Circle.this, params); 
	}
	
}
