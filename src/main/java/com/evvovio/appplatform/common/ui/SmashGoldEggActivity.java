/*
 * Runs a smash-the-egg prize draw screen with three clickable eggs. On creation it either sends
 * the user to login or requests the activity's status. The status answer decides between showing
 * an earlier prize, showing that no chances are left, or offering the again button. Clicking an
 * egg sends a draw request and locks all eggs; onResponse records the result, swaps the smashed
 * egg's image through takeOff and shows the outcome in getAward. The again button fetches the
 * status anew and resets the eggs for another round.
 */
package com.evvovio.appplatform.common.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.ActivitiesInfo;
import com.evvovio.appplatform.common.bean.ActivityGet;
import com.evvovio.appplatform.common.bean.ActivityInfo;
import com.evvovio.appplatform.common.bean.ActivityResult;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CustomDialog;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is itself the click listener for the eggs and the again button, and all three
 * Volley callbacks for the draw request; the status request in requestActivityInfo uses its own
 * anonymous listeners instead.
 */
public class SmashGoldEggActivity extends BaseActivity implements
		View.OnClickListener, Response.CacheListener<Object>,
		com.evvovio.framework.volley.Response.Listener<Object>, Response.ErrorListener {

	private ImageView eggOne;
	private ImageView eggTwo;
	private ImageView eggThree;
	private TextView gameInfo;
	private Button again;
	private VolleyHttpClient volleyHttpClient;
	/**
	 * Set from each draw response: 0 means no prize and 1 means a prize. Any other value leaves
	 * the plain egg image in takeOff; each draw request sets -1 until its response arrives.
	 */
	private int isWinning;
	/** 砸开的蛋, 抽奖结果回来后按结果换图 */
	private ImageView smashed;
	/**
	 * Drawable ids: the plain egg for a fresh or pending egg, and the no-prize and prize images
	 * that takeOff picks from isWinning.
	 */
	int eggImage = R.drawable.egg;
	int noAwardEggImage = R.drawable.egg_noawards;
	int awardEggImage = R.drawable.egg_awards;
	private CustomDialog dialog;
	/**
	 * Remaining chances from the last status response, read later when the chance dialog is
	 * dismissed.
	 */
	private int againCount;
	/**
	 * Stored with prizesSN on a win so onErrorResponse can show the prize again.
	 */
	private String prizeLevel;
	/**
	 * Starts as "" so onErrorResponse shows the error until a winning draw has stored a serial
	 * number.
	 */
	private String prizesSN = "";

	/**
	 * Shows the outcome of a draw from the stored isWinning. With 0 it reports no prize, and with
	 * 1 it records and shows the prize; any other value shows nothing.
	 */
	public void getAward(final ActivityInfo activityInfo) {
		if (isWinning == 0) {
			if (!isFinishing()) {
				Utils.creatCustomDialog(
						this, getString(R.string.award_msg),getString(R.string.no_award),
						getString(R.string.continue_game), new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}, null, null);
				// Lets the user start another round, which first checks the remaining chances
				// again.
				again.setVisibility(View.VISIBLE);
			}
		} else if (isWinning == 1) {
			// Kept so a later failed request still shows this prize through onErrorResponse.
			prizesSN = activityInfo.getPrizesSN();
			prizeLevel = activityInfo.getPrize();
			Utils.creatCustomDialog(this, getString(R.string.award_msg),
					getResources().getString(R.string.get_award)
							+ activityInfo.getPrize()
							+ getResources().getString(R.string.award_num)
							+ activityInfo.getPrizesSN(), getString(R.string.continue_game), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							gameInfo.setText(getResources()
									.getString(R.string.get_award)
									+ activityInfo.getPrize()
									+ getResources().getString(R.string.award_num)
									+ activityInfo.getPrizesSN());
							// After a win the again button is hidden, so no further round can be
							// started from this screen.
							again.setVisibility(View.GONE);	
						}
					}, null, null);
		}
	}

	public void initView() {
		eggOne = $(R.id.eggOne);
		eggTwo = $(R.id.eggTwo);
		eggThree = $(R.id.eggThree);
		eggOne.setImageResource(eggImage);
		eggTwo.setImageResource(eggImage);
		eggThree.setImageResource(eggImage);
		eggOne.setOnClickListener(this);
		eggTwo.setOnClickListener(this);
		eggThree.setOnClickListener(this);
	}

	@Override
	public void onCacheResponse(Object response) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.eggOne: {
			// requestActivityResult runs first so isWinning is -1 when takeOff draws this egg; it
			// shows the plain image and locks the eggs until onResponse applies the real result.
			requestActivityResult();
			takeOff(eggOne);
		}
			break;

		case R.id.eggTwo: {
			requestActivityResult();
			takeOff(eggTwo);
		}
			break;
		case R.id.eggThree: {
			requestActivityResult();
			takeOff(eggThree);
		}
			break;
		case R.id.again_btn: {
			// Asks the server again for the remaining chances; the eggs are reset now, and the
			// again button only comes back if that answer shows chances left.
			requestActivityInfo();
			eggOne.setImageResource(eggImage);
			eggTwo.setImageResource(eggImage);
			eggThree.setImageResource(eggImage);
			eggOne.setClickable(true);
			eggTwo.setClickable(true);
			eggThree.setClickable(true);
			again.setVisibility(View.GONE);
		}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_smash_gold_egg);
		super.onCreate(savedInstanceState);
		// Title comes from the "parentname" extra of the starting intent.
		String title=	getIntent().getStringExtra("parentname");
		setTitleText(title);
		setLeftButton();
		gameInfo = $(R.id.game_info);
		again = $(R.id.again_btn);
		again.setOnClickListener(this);
		initView();
		volleyHttpClient=BaseApplication.getInstance().getVolleyHttpClient();
		if (!isFinishing()) {
			// Both requests read getUserInfo().getUserid(), so activity info is only requested when
			// a user is present. Otherwise the dialog leads to the login screen and closes this
			// one.
			if(BaseApplication.getInstance().getUserInfo()==null){
				Utils.creatCustomDialog(this,
						getString(R.string.activity_msg),getString(R.string.no_login),
						getString(R.string.exit_activity),
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								// The login screen is started only when Utils returns an intent
								// with a component; this screen closes either way.
								Intent intent = Utils.intentEPortal(SmashGoldEggActivity.this,
										"com.evvovio.appplatform.common.ui.UserLogin");
								if (intent != null
										&& intent.getComponent() != null) {
									startActivity(intent);
								}
								SmashGoldEggActivity.this.finish();
							}
						}, null, null);
			}else {
				requestActivityInfo();
			}

		}

		
	}

	@SuppressLint("NewApi")
	@Override
	public void onErrorResponse(VolleyError error) {
		cancelProgress();
		// After a win, a failed later request shows the stored prize again; before a win the
		// error is shown, and the again button stays for another try.
		if (!prizesSN.isEmpty()) {
			Utils.creatCustomDialog(
					SmashGoldEggActivity.this, getString(R.string.award_msg),
					getString(R.string.get_award) + prizeLevel
							+ getString(R.string.award_num) + prizesSN,
					getString(R.string.continue_game), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							gameInfo.setText(prizeLevel + getResources().getString(R.string.award_num)
									+ prizesSN);
							again.setVisibility(View.GONE);	
						}
					},null, null);
		} else {
			showToast(Utils.error(error.mStatus, this, error.message));
		}
	}

	@Override
	public void onResponse(Object response) {
		cancelProgress();
		// The draw request asks for ActivityResult, so the response is cast to that type.
		ActivityInfo actresult = ((ActivityResult) response).getActresult();
		isWinning = actresult.getIsWinning();
		// Re-runs takeOff on the egg stored at click time, now that isWinning holds 0 or 1, so its
		// image changes to the matching result.
		takeOff(smashed);
		getAward(actresult);
	}

	public void requestActivityInfo() {
		showProgress(true);
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getActiveInfos");
		// A missing "activityId" extra is sent as 0.
		int activityId = getIntent().getIntExtra("activityId", 0);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", BaseApplication.getInstance().getmToken());
		params.put("userId", BaseApplication.getInstance().getUserInfo()
				.getUserid());
		params.put("activityId", String.valueOf(activityId));

		// Fetches the activity status without the cache. Successes are ignored once the activity
		// is finishing; errors always clear the progress indicator.
		volleyHttpClient.getWithoutCache(url, ActivityGet.class, null,
				new Response.Listener<Object>() {

					@SuppressLint("NewApi")
					@Override
					public void onResponse(Object response) {
						if (!isFinishing()) {
							cancelProgress();
							final ActivitiesInfo activityGetInfo = ((ActivityGet) response)
									.getActivitiesInfo();
							// Stored for the chance dialog's button, which builds its text from
							// this field.
							againCount = activityGetInfo.getAgainCount();
							// A non-empty serial number means the user already won in this
							// activity, so the prize is shown and the again button hidden.
							if (!activityGetInfo.getSn().isEmpty()) {
								 Utils.creatCustomDialog(
											SmashGoldEggActivity.this,
											getString(R.string.activity_msg),
											getResources().getString(
													R.string.had_award)
													+ activityGetInfo.getSn()
													+ " , "
													+ activityGetInfo
															.getPrizesInfo(),
											getString(R.string.exit_activity),
											new DialogInterface.OnClickListener() {
												
												@Override
												public void onClick(DialogInterface dialog,
														int which) {
													gameInfo.setText(getResources()
														.getString(
																R.string.had_award)
														+ activityGetInfo
																.getSn()
														+ " , "
														+ activityGetInfo
																.getPrizesInfo());
												    again.setVisibility(View.GONE);
												}
											},
											null,null);
								
							} else {
								// No chances left: the message is kept in gameInfo and no new
								// round is offered.
								if (activityGetInfo.getAgainCount() == 0) {
									 Utils.creatCustomDialog(
												SmashGoldEggActivity.this,
												getString(R.string.activity_msg),
												getString(R.string.no_chance),
												getString(R.string.exit_activity),
												new DialogInterface.OnClickListener() {
													
													@Override
													public void onClick(DialogInterface dialog, int which) {
														gameInfo.setText(getString(R.string.no_chance));
														again.setVisibility(View.GONE);
														
													}
												},
												null,null);
								} else {
									// Chances remain: the dialog title is the chance label and its
									// message only the count, e.g. "2". Dismissing it writes
									// label, count and attention text to gameInfo and shows the
									// again button.
									Utils.creatCustomDialog(
											SmashGoldEggActivity.this,
											getString(R.string.chance_num),
											String.valueOf(activityGetInfo.getAgainCount()),
											getString(R.string.continue_game),
											new DialogInterface.OnClickListener() {
											
											@Override
											public void onClick(DialogInterface dialog,
													int which) {
												gameInfo.setText(getResources()
														.getString(R.string.chance_num)
														+ String.valueOf(againCount)
														+ getResources()
																.getString(
																		R.string.attention));
												again.setVisibility(View.VISIBLE);
											}
										},
										null, null);
								}
							}
						}
					}
				}, null, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						cancelProgress();
						// The progress indicator is cleared first, so it goes away even when the
						// screen is finishing and no dialog is shown.
						if (!isFinishing()) {
							Utils.creatCustomDialog(
									SmashGoldEggActivity.this,
									getString(R.string.activity_msg),
									getString(R.string.activity_over),
									getString(R.string.exit_activity),
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog, int which) {
											// Any failure of the status request is shown as the
											// activity being over, and the again button is hidden.
											again.setVisibility(View.GONE);
										}
									}, null, null);
						}
					}
				}, params);
	}

	/**
	 * Sends the draw request with the same token, userId and activityId as requestActivityInfo, to
	 * a different endpoint.
	 */
	public void requestActivityResult() {
		showProgress(true);
		isWinning = -1;
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getActiveInfosopen");
		int activityId = getIntent().getIntExtra("activityId", 0);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", BaseApplication.getInstance().getmToken());
		params.put("userId", BaseApplication.getInstance().getUserInfo()
				.getUserid());
		params.put("activityId", String.valueOf(activityId));

		// Unlike the status request, this activity fills every listener slot, so the result
		// reaches onResponse or onErrorResponse, and the slot left null there gets this class's
		// empty onCacheResponse.
		volleyHttpClient.getWithoutCache(url, ActivityResult.class, null, this,
				this, this, params);
	}

	/**
	 * Records the egg for onResponse and locks all three eggs, so each round allows one smash;
	 * only the again button makes them clickable again.
	 */
	public void takeOff(ImageView imageview) {
		smashed = imageview;
		eggOne.setClickable(false);
		eggTwo.setClickable(false);
		eggThree.setClickable(false);
		if (isWinning == 0) {
			imageview.setImageResource(noAwardEggImage);
		} else if (isWinning == 1) {
			imageview.setImageResource(awardEggImage);
		} else {
			imageview.setImageResource(eggImage);
		}
	}

}
