/*
 * Runs a scratch-card draw for the activity id passed in the intent. On start it requires a
 * logged-in user. Without one, a dialog offers to go to the login screen; with one,
 * requestActivityInfo asks the server for the user's status. That reply opens a dialog for one of
 * three cases: a prize already won, no chances left, or the number of chances left with an option
 * to continue. Each tap on the play-again text sends requestActivityResult, whose reply reaches
 * onResponse, which lowers the local chance count and lays a new card over the layout showing
 * either a thank-you or the prize and its serial number.
 */
package com.evvovio.appplatform.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.ActivitiesInfo;
import com.evvovio.appplatform.common.bean.ActivityGet;
import com.evvovio.appplatform.common.bean.ActivityInfo;
import com.evvovio.appplatform.common.bean.ActivityResult;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CustomDialog;
import com.evvovio.appplatform.common.view.GuaGuaKaView;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ScratchActivity extends BaseActivity implements
		Response.CacheListener<Object>, Response.Listener<Object>, Response.ErrorListener {

	private RelativeLayout layout;
	private String prizeLevel;
	private VolleyHttpClient volleyHttpClient;
	/**
	 * The prize serial number, filled in only when a draw reports a win.
	 */
	private String prizesSN = "";
	private TextView gameInfo;
	private TextView gameAgain;
	private CustomDialog dialog;
	/**
	 * Chances left. It is set from the server in requestActivityInfo and lowered by one on this
	 * side after each draw result.
	 */
	private int againCount;

	/**
	 * Builds a new card view for one draw result. It also looks up layout, which onResponse needs
	 * so it can remove this card on the next draw.
	 */
	public void initView(ActivityInfo actinfo) {
		layout = $(R.id.layout);
		// 刮刮卡效果以及图片
		Bitmap cardBitmap = readBitmap(ScratchActivity.this,
				R.drawable.gua_bg_three);
		GuaGuaKaView gwidget = new GuaGuaKaView(this, cardBitmap);
		// 设置刮刮卡中间显示的信息
		gwidget.setGravity(Gravity.CENTER);
		// An isWinning of 0 shows the thank-you text. A value of 1 shows the prize, the label and
		// the serial number, clears the info text and hides play-again. Any other value leaves the
		// card text unset.
		if (actinfo.getIsWinning() == 0) {
			gwidget.setText(R.string.thank_for_join);
		} else if (actinfo.getIsWinning() == 1) {
			prizesSN = actinfo.getPrizesSN();
			prizeLevel = actinfo.getPrize();
			gwidget.setText(prizeLevel + getResources().getString(R.string.award_num) + prizesSN);
			gameInfo.setText("");
			gameAgain.setVisibility(View.GONE);
		}
		// 刮刮卡中间显示的文字大小
		gwidget.setTextSize(25);
		// The card is added at full size so it covers the layout.
		layout.addView(gwidget, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Nothing is done with cached results.
	 */
	@Override
	public void onCacheResponse(Object response) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_guagua);
		super.onCreate(savedInstanceState);
		setTitleText(getIntent().getStringExtra("parentname"));
		volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
		setLeftButton();
		gameInfo = $(R.id.game_info);
		gameAgain = $(R.id.game_again);
		gameAgain.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				requestActivityResult();
			}
		});

		// The login check runs only while the activity is not finishing. When a user is present,
		// the status request starts right away.
		if (!isFinishing()) {
			if (BaseApplication.getInstance().getUserInfo() == null) {
				if (!isFinishing()) {
					Utils.creatCustomDialog(this,
							getString(R.string.activity_msg), 
							getString(R.string.no_login), 
							getString(R.string.exit_activity),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The dialog's button opens the login screen and closes this
									// one, but only when the login intent resolves to a component.
									Intent intent = Utils
											.intentEPortal(ScratchActivity.this,
													UserLogin.class.getName());
									if (intent != null
											&& intent.getComponent() != null) {
										startActivity(intent);
										finish();
									}
								}
							}, null, null);
				}

			} else {
				requestActivityInfo();
			}
		}

	}

	@SuppressLint("NewApi")
	@Override
	public void onErrorResponse(VolleyError error) {
		// A failed draw only shows a toast. The chance count stays the same, because only
		// onResponse lowers it.
		cancelProgress();
		showToast(Utils.error(error.mStatus, this, error.message));
	}

	@Override
	public void onResponse(Object response) {
		cancelProgress();
		// layout is null until the first card has been built. After that, the previous card is
		// removed so that only the new one shows.
		if (layout != null) {
			layout.removeAllViews();
		}
		ActivityInfo actinfo = ((ActivityResult) response).getActresult();
		// Example: with 3 chances, the first result leaves 2 and the text shows 2. A result that
		// brings the count to 0 hides play-again below.
		againCount--;
		gameInfo.setText(getResources().getString(R.string.chance_num)
				+ String.valueOf(againCount)
				+ getResources().getString(R.string.attention));
		// The last chance is used: no further draw can be started.
		if (againCount <= 0) {
			gameAgain.setVisibility(View.GONE);
		}
		initView(actinfo);
	}

	/**
	 * 加载一张图片
	 */
	public Bitmap readBitmap(Context context, int id) {
		// RGB_565 stores two bytes per pixel, and inSampleSize 2 halves both width and height, so
		// the decoded card keeps a quarter of the source pixels.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inInputShareable = true;
		opt.inPurgeable = true;
		opt.inJustDecodeBounds = false;
		// 获取资源图片
		opt.inSampleSize = 2;
		// The raw stream is closed after decoding. If closing fails, the error is only printed and
		// the bitmap is still returned.
		InputStream is = context.getResources().openRawResource(id);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Asks the server for the user's status in this activity before any draw. It needs a logged-in
	 * user, because getUserInfo is used without a null check, and onCreate calls it only in that
	 * case.
	 */
	public void requestActivityInfo() {
		showProgress(true);
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getActiveInfos");
		// If the extra is missing, activity id 0 is sent.
		int activityId = getIntent().getIntExtra("activityId", 0);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", BaseApplication.getInstance().getmToken());
		params.put("userId", BaseApplication.getInstance().getUserInfo()
				.getUserid());
		params.put("activityId", String.valueOf(activityId));

		volleyHttpClient.getWithoutCache(url, ActivityGet.class, null,
				new Response.Listener<Object>() {

					@SuppressLint("NewApi")
					@Override
					public void onResponse(Object response) {
						// Replies that arrive after the activity has started finishing are
						// dropped, so no dialog opens on a closing screen.
						if (!isFinishing()) {
							cancelProgress();
							final ActivitiesInfo activityGetInfo = ((ActivityGet) response)
									.getActivitiesInfo();
							// Stored before any branch, so both the continue case and later draws
							// count down from the server's value.
							againCount = activityGetInfo.getAgainCount();
							// A non-empty serial number means the user has already won. The dialog
							// shows it with the prize info, and its button writes the same text to
							// the info line and hides play-again.
							if (!activityGetInfo.getSn().isEmpty()) {
								Utils.creatCustomDialog(
										ScratchActivity.this,
										ScratchActivity.this
												.getString(R.string.activity_msg),
										ScratchActivity.this
												.getResources()
												.getString(R.string.had_award)
												+ activityGetInfo.getSn()
												+ " , " + activityGetInfo.getPrizesInfo(),
										ScratchActivity.this
												.getString(R.string.exit_activity),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												gameInfo.setText(getResources()
														.getString(
																R.string.had_award)
														+ activityGetInfo
																.getSn()
														+ " , "
														+ activityGetInfo
																.getPrizesInfo());
												gameAgain
														.setVisibility(View.GONE);
											}
										}, null, null);

							} else {
								// No chances left: the dialog's button shows the no-chance text
								// and hides play-again.
								if (activityGetInfo.getAgainCount() == 0) {
									Utils.creatCustomDialog(
											ScratchActivity.this,
											ScratchActivity.this
													.getString(R.string.activity_msg),
											ScratchActivity.this
													.getString(R.string.no_chance),
											ScratchActivity.this
													.getString(R.string.exit_activity),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													gameInfo.setText(getString(R.string.no_chance));
													gameAgain
															.setVisibility(View.GONE);
												}
											}, null, null);
								} else {
									// Chances remain: one button shows the count and brings
									// play-again into view, and the second button closes the
									// activity.
									Utils.creatCustomDialog(
											ScratchActivity.this,
											ScratchActivity.this
													.getString(R.string.chance_num),
											String.valueOf(activityGetInfo
													.getAgainCount())
													+ ScratchActivity.this
															.getResources()
															.getString(
																	R.string.attention),
											ScratchActivity.this
													.getString(R.string.continue_game),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {

													gameInfo.setText(getResources()
															.getString(
																	R.string.chance_num)
															+ String.valueOf(againCount)
															+ getResources()
																	.getString(
																			R.string.attention));
													gameAgain
															.setVisibility(View.VISIBLE);
												}
											},
											ScratchActivity.this
													.getString(R.string.exit_activity),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													finish();
												}
											});
								}

							}
						}

					}
				}, null, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(final VolleyError error) {
						// On failure the server's message is shown in a dialog. Its button copies
						// the message to the info line and hides play-again, so no draw can start.
						if (!isFinishing()) {
							cancelProgress();
							Utils.creatCustomDialog(
									ScratchActivity.this,
									ScratchActivity.this
											.getString(R.string.activity_msg),
									error.message,
									ScratchActivity.this
											.getString(R.string.exit_activity),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											gameInfo.setText(error.message);
											gameAgain.setVisibility(View.GONE);
										}
									}, null, null);
						}
					}
				}, params);

	}

	/**
	 * Draw request. The result goes to this activity's onResponse and onErrorResponse. This needs
	 * a logged-in user, because getUserInfo is called without a null check.
	 */
	public void requestActivityResult() {
		showProgress(true);
		String url = Utils
				.createServerUrl("/index.php?g=Api&m=WapIndex&a=getActiveInfosopen");
		int activityId = getIntent().getIntExtra("activityId", 0);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", BaseApplication.getInstance().getmToken());
		params.put("userId", BaseApplication.getInstance().getUserInfo()
				.getUserid());
		params.put("activityId", String.valueOf(activityId));
		// Unlike the status request's inline listeners, this one sends its reply to the activity
		// itself.
		volleyHttpClient.getWithoutCache(url, ActivityResult.class, null, this,
				null, this, params);

	}

}
