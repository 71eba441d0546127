/*
 * Lets a user reset a forgotten password in two steps: the underlined link posts the entered
 * account to request a verification code, and the submit button posts the account, code and new
 * password to reset it. Both requests use one shared HTTP client, attach the application token,
 * show a progress indicator until the reply arrives, and report the result with toasts. init wires
 * all views and listeners, and onCreate calls it after the layout is set. A checkbox row switches
 * the new password between hidden and shown.
 */
package com.evvovio.appplatform.common.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.vo.BaseResponse;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordActivity extends BaseActivity {

    /**
     * Taken once from the application singleton when the activity is constructed. Both the code
     * request and the reset request use it.
     */
    private final VolleyHttpClient volleyHttpClient = BaseApplication
            .getInstance().getVolleyHttpClient();

    private EditText accounts;
    private EditText verification;
    private EditText newPassword;
    private Button submit;

    private Button accountsClear;
    private Button verificationClear;
    private Button passwordClear;

    private CheckBox registCheck;
    private LinearLayout checkBoxLinear;

    private TextView retrievePassword;
    /**
     * Compared against the trimmed new password. A five-character entry such as "abc12" is
     * rejected.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    /**
     * Returns the field's current text as a String, or null when the field passed in is null.
     */
    private String getText(EditText editText) {
        if (editText != null) {
            return editText.getText().toString();
        } else {
            return null;
        }
    }

    private void init() {
        setTitleText(R.string.forgot_pwd);
        setLeftButton();

        accounts = $(R.id.accounts_edit);
        verification = $(R.id.verification_edit);
        newPassword = $(R.id.new_password_edit);
        accountsClear = $(R.id.accounts_clear);
        verificationClear = $(R.id.verification_clear);
        passwordClear = $(R.id.password_clear);
        // Each field is paired with its clear button through Utils. The checks that follow set
        // each button's starting visibility from Utils.viewIsNull on its field: GONE when that
        // returns true, VISIBLE otherwise.
        Utils.relationEditTextClear(accounts, accountsClear);
        Utils.relationEditTextClear(verification, verificationClear);
        Utils.relationEditTextClear(newPassword, passwordClear);
        if (Utils.viewIsNull(accounts)) {
            accountsClear.setVisibility(View.GONE);
        } else {
            accountsClear.setVisibility(View.VISIBLE);
        }
        if (Utils.viewIsNull(verification)) {
            verificationClear.setVisibility(View.GONE);
        } else {
            verificationClear.setVisibility(View.VISIBLE);
        }
        if (Utils.viewIsNull(newPassword)) {
            passwordClear.setVisibility(View.GONE);
        } else {
            passwordClear.setVisibility(View.VISIBLE);
        }
        retrievePassword = $(R.id.retrieve_password);
        // The underline flag is added to the paint's existing flags.
        retrievePassword.getPaint().setFlags(retrievePassword.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        retrievePassword.setOnClickListener(this);

        registCheck = $(R.id.regist_check);
        checkBoxLinear = $(R.id.check_box_linear);

        submit = $(R.id.phone_button_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All three inputs are trimmed before validation and before sending, so leading
                // and trailing spaces never reach the server.
                String accountString = getText(accounts).trim();
                String verificationString = getText(verification).trim();
                String newPasswordString = getText(newPassword).trim();
                // 判断密码是否为空
                if (TextUtils.isEmpty(newPasswordString)) {
                    showToast(R.string.userland_password_isempty);
                    return;
                }
                // 判断密码是否合法长度
                if (newPasswordString.length() < MIN_PASSWORD_LENGTH) {
                    showToast(R.string.password_length);
                    return;
                }
                // 判断用户名是否存在
                if (TextUtils.isEmpty(accountString)) {
                    showToast(R.string.userland_user_isempty);
                    return;
                }
                // 判断验证码是否存在
                if (TextUtils.isEmpty(verificationString)) {
                    showToast(R.string.userland_ver_isempty);
                    return;
                }
                // Reached only when every check passes. The checks stop at the first failure, in
                // this order: empty password, short password, empty account, empty code. With an
                // empty account and the password "abc", only the length toast appears.
                showProgress();
                Map<String, String> params = new HashMap<>();
                final String uri = Utils
                        .createServerUrl("/index.php?g=Api&m=Shops&a=mall_findpwd");

                params.put("username", accountString);
                params.put("captcha", verificationString);
                params.put("password", newPasswordString);
                // The token is read from the application instance at click time, so the value
                // current when the user submits is the one sent.
                params.put("token", BaseApplication.getInstance().getmToken());

                // Posts the form and parses the reply as BaseResponse. On success it hides the
                // progress indicator, shows a success toast and finishes the activity. On error it
                // shows the error's message and keeps the user on the form to retry.
                volleyHttpClient.post(uri, BaseResponse.class, null, params,
                        new Response.Listener<Object>() {
                            @Override
                            public void onResponse(Object response) {
                                cancelProgress();
                                showToast(R.string.find_password_success);
                                finish();
                            }
                        }, null, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                cancelProgress();
                                showToast(error.message);
                            }
                        }, false);
            }
        });

        // Toggles between hidden and visible password input
        checkBoxLinear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Checked means the password is shown. Unchecking restores TEXT plus PASSWORD
                // masking; checking sets TEXT plus the visible-password variation.
                if (registCheck.isChecked()) {
                    registCheck.setChecked(false);
                    newPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    registCheck.setChecked(true);
                    newPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }

            }
        });
        // The checkbox does not take clicks itself. The row's listener flips its checked state, so
        // the box only mirrors the row's toggle.
        registCheck.setClickable(false);
        retrievePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requesting a code needs only the account. The code and password fields are
                // neither checked nor sent here.
                final String username = getText(accounts).trim();
                if (TextUtils.isEmpty(username)) {
                    showToast(R.string.accounts_none);
                    return;
                }
                showProgress();
                Map<String, String> params = new HashMap<>();
                final String uri = Utils
                        .createServerUrl("/index.php?g=Api&m=Shops&a=mall_getcaptcha");

                params.put("username", username);
                params.put("token", BaseApplication.getInstance().getmToken());

                // On success only a toast is shown, and the screen stays open so the user can
                // enter the received code. On error a fixed failure toast is shown instead of the
                // error's own message.
                volleyHttpClient.post(uri, BaseResponse.class, null, params,
                        new Response.Listener<Object>() {
                            @Override
                            public void onResponse(Object response) {
                                cancelProgress();
                                showToast(R.string.get_verification_success);
                            }
                        }, null, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                cancelProgress();
                                showToast(R.string.get_verification_fail);
                            }
                        }, false);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base class's onCreate runs. init comes last, so the views
        // it looks up by id already exist.
        setContentView(R.layout.activity_forgot_password);
        super.onCreate(savedInstanceState);
        init();
    }

}
