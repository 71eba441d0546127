/*
 * Collects a phone number or email and a password to complete a WeChat sign-in, then posts them to
 * the server's registration endpoint. onCreate loads the login layout, and initializeView adapts
 * it by hiding the checkbox row and the WeChat icon and relabeling the button. onClick checks the
 * input, fills the shared params map with the account fields, the app token and the WeChat extras
 * from the launching intent, then shows progress and posts. onResponse returns the WeChat extras
 * to the caller with RESULT_OK and finishes, while onErrorResponse cancels progress and shows a
 * toast.
 */
package com.evvovio.appplatform.common.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.vo.BaseResponse;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.Map;

public class CompletionUserInfoActivity extends BaseActivity implements
		View.OnClickListener, Response.Listener<Object>, Response.CacheListener<Object>,
		Response.ErrorListener {
	private EditText account;
	private Button accountClear;
	private EditText password;
	private Button passwordClear;
	private Button complete;
	private final VolleyHttpClient volleyHttpClient = BaseApplication
			.getInstance().getVolleyHttpClient();
	/**
	 * Shared between onClick, which fills it, and onResponse, which reads it back; it is reused
	 * across clicks, so each key is simply overwritten.
	 */
	private Map<String, String> params = new HashMap<>();

	private void initializeView() {
		setLeftButton();
		setTitleText(R.string.weixin_complete_info);
		account = $(R.id.userland_user);
		password = $(R.id.userland_pass);

		// 密码以明文显示
		password.setInputType(InputType.TYPE_CLASS_TEXT);

		RelativeLayout checkBoxLine = $(R.id.check_box_linear);
		ImageView wechatLogin = $(R.id.wechat_login);
		// The login layout is reused here, so the parts that make no sense for this form are
		// hidden.
		checkBoxLine.setVisibility(View.INVISIBLE);
		wechatLogin.setVisibility(View.INVISIBLE);

		accountClear = $(R.id.userland_id_clear);
		passwordClear = $(R.id.userland_txt_clear);
		Utils.relationEditTextClear(account, accountClear);
		Utils.relationEditTextClear(password, passwordClear);

		complete = $(R.id.userland_button_land);
		complete.setText(R.string.pushmessage_finish);
		complete.setOnClickListener(this);

		// 第一次校验
		if (Utils.viewIsNull(account)) {
			accountClear.setVisibility(View.GONE);
		} else {
			accountClear.setVisibility(View.VISIBLE);
		}

		if (Utils.viewIsNull(password)) {
			passwordClear.setVisibility(View.GONE);
		} else {
			passwordClear.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCacheResponse(Object response) {

	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.userland_button_land: {
			String username = account.getText().toString().trim();
			String pwd = password.getText().toString().trim();
			// Breaking out of the switch here ends the click just as the return below does.
			if (TextUtils.isEmpty(username)) {
				showToast(R.string.weixin_id);
				break;
			}

			// 可以使用邮箱登陆、手机登陆
			if (Utils.isMobileNO(username)) {
				// A mobile number goes under username and an email under email, and the other key
				// is blanked. These keys are written before the password check, so a rejected
				// password leaves them in the map until the next click.
				this.params.put("username", username);
				this.params.put("email", "");
			} else if (Utils.isEmail(username)) {
				this.params.put("email", username);
				this.params.put("username", "");
			} else {
				// 既不是手机号也不是邮箱
				showToast(R.string.weixin_phone_email);
				return;
			}

			if (TextUtils.isEmpty(pwd)) {
				showToast(R.string.userland_password_isempty);
				break;
			} else if (pwd.length() < 6) {
				showToast(R.string.password_length);
				break;
			} else if (pwd.length() > 18) {
				showToast(R.string.password_length_more);
				break;
			}

			String url = Utils.createServerUrl("/index.php?g=Api&m=Registration&a=mallWechatReguser");
			String token = BaseApplication.getInstance().getmToken();
			Intent intent = getIntent();
			String userimage = intent.getStringExtra("HEADIMGURL");
			String nickname = intent.getStringExtra("NICKNAME");
			String openid = intent.getStringExtra("OPENID");

			this.params.put("token", token);
			this.params.put("password", pwd);
			// Missing or empty intent extras become "", so the request never carries null values
			// and onResponse hands back "" for them.
			if (nickname == null || nickname.isEmpty()) {
				nickname = "";
			}
			this.params.put("nickname", nickname);

			if (userimage == null || userimage.isEmpty()) {
				userimage = "";
			}
			this.params.put("userimage", userimage);
			if (openid == null || openid.isEmpty()) {
				openid = "";
			}
			this.params.put("wechatid", openid);

			// Both onResponse and onErrorResponse cancel this progress indicator.
			super.showProgress();
			// This activity is the success, cache and error listener, and onCacheResponse does
			// nothing.
			this.volleyHttpClient.post(url, BaseResponse.class, null,
					this.params, this, this, this, false);
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initializeView runs after the layout is set and the base onCreate has run, because it
		// looks up views with $.
		setContentView(R.layout.activity_userlogin);
		super.onCreate(savedInstanceState);
		initializeView();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.cancelProgress();
		// Utils.error turns the status and message into the toast text.
		showToast(Utils.error(error.mStatus, this, error.message));
	}

	@Override
	public void onResponse(Object arg0) {
		super.cancelProgress();
		// The response body is ignored; success alone returns the WeChat details the request was
		// sent with.
		Intent intent = new Intent();
		intent.putExtra("OPENID", params.get("wechatid"));
		intent.putExtra("NICKNAME", params.get("nickname"));
		intent.putExtra("HEADIMGURL", params.get("userimage"));
		setResult(RESULT_OK, intent);
		finish();
	}
}
