/*
 * Logs a store account in. On a click the form is checked for an empty account, then an empty
 * password, then a missing network, and only then are the account, the MD5 of the password and the
 * app token sent to the mall login API. onResponse stores the returned user, saves the remember
 * settings, starts the chat login on a background thread and finishes with RESULT_OK.
 * onErrorResponse only hides the progress and shows an error toast.
 */
package com.evvovio.appplatform.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.bean.UserResult;
import com.evvovio.appplatform.common.utils.SharedPreferencesUtils;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.communication.manage.XmppConnectionManager;
import com.evvovio.appplatform.communication.manage.XmppService;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 商城账号登录, 成功后登录客服聊天并返回RESULT_OK
 */
public class UserLogin extends BaseActivity implements Response.Listener<Object>,
		Response.ErrorListener {

	private final VolleyHttpClient volleyHttpClient = BaseApplication
			.getInstance().getVolleyHttpClient();
	private EditText account, password;
	private CheckBox savePwd;
	/**
	 * These are filled on the login click and read again in onResponse, so the response stores the
	 * values from the tap that sent the request.
	 */
	private String accountId, userpwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_userlogin);
		super.onCreate(savedInstanceState);
		setLeftButton();
		setTitleText(R.string.login);

		account = $(R.id.userland_user);
		password = $(R.id.userland_pass);
		Utils.relationEditTextClear(account, $(R.id.userland_id_clear));
		Utils.relationEditTextClear(password, $(R.id.userland_txt_clear));
		savePwd = $(R.id.regist_check);
		((Button) $(R.id.userland_button_land)).setOnClickListener(this);
		((View) $(R.id.forgot_password)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first for every click, and then this switch handles the login and
		// forgot-password buttons.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.userland_button_land:
			accountId = account.getText().toString().trim();
			userpwd = password.getText().toString().trim();
			// The checks run in order and stop at the first failure, so a blank account shows only
			// the account message even when the password is blank as well.
			if (TextUtils.isEmpty(accountId)) {
				showToast(R.string.userland_user_isempty);
			} else if (TextUtils.isEmpty(userpwd)) {
				showToast(R.string.userland_password_isempty);
			} else if (!Utils.isNetworkConnected(this)) {
				showToast(R.string.login_net);
			} else {
				showProgress();
				// 与启动页的自动登录相同: 密码用32位MD5
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", BaseApplication.getInstance().getmToken());
				params.put("username", accountId);
				// The server receives the 32-character MD5 of the trimmed password, not the plain
				// text.
				params.put("password", Utils.get32MD5Str(userpwd));
				params.put("version", "1");
				volleyHttpClient.getWithoutCache(Utils
						.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_loginV3"),
						UserResult.class, null, this, null, this, params);
			}
			break;
		case R.id.forgot_password:
			startActivity(new Intent(this, ForgotPasswordActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onResponse(Object response) {
		cancelProgress();
		// The response can be cast to UserResult because that class was passed to getWithoutCache.
		UserInfo userInfo = ((UserResult) response).getUserInfo();
		BaseApplication.getInstance().setUser(userInfo);
		// 记住密码时启动页下次自动登录
		SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(this);
		// The remember flag is written on every successful login, but the account and password are
		// written only while it is checked. Unchecking it leaves any earlier stored values as they
		// were.
		prefs.put("STORE_LOGIN_REMEMBER", savePwd.isChecked(), false);
		if (savePwd.isChecked()) {
			prefs.put("STORE_LOGIN_USERNAME", accountId, false);
			prefs.put("STORE_LOGIN_PASSWORD", userpwd, false);
		}
		// The chat login uses the account as returned by Utils.resetUserName, plus the plain
		// password, which loginXmpp hashes itself.
		loginXmpp(Utils.resetUserName(accountId), userpwd);
		showToast(getString(R.string.user_login_success, userInfo.getUsername()));
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		cancelProgress();
		showToast(Utils.error(error.mStatus, this, error.message));
	}

	/**
	 * 登录客服聊天, 并加客服为好友
	 */
	private void loginXmpp(final String account, final String pwd) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// This runs on a new thread, off the main thread. The contact token@merchants is
				// added only after a successful chat login, and setLogId runs only if adding that
				// contact also succeeds.
				if (XmppConnectionManager.getInstance().login(account,
						Utils.get32MD5Str(pwd))) {
					String token = BaseApplication.getInstance().getmToken();
					if (XmppService.addUser(XmppConnectionManager.getInstance()
							.getConnection().getRoster(), token + "@merchants", token)) {
						BaseApplication.getInstance().setLogId(account);
					}
				}
			}
		}).start();
	}
}
