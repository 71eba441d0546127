/*
 * Shows the XMPP sign-in form, fills it from shared preferences, and runs the login on a
 * background thread. A click on the login button checks the input and stores the account and the
 * remember-password choice. It then shows a progress dialog, starts a 20-second watchdog thread
 * and calls login. The worker and the watchdog report their outcome by posting SUCCESS, FAIL or
 * LOGIN_OUT_TIME to mHandler, which updates the UI on the thread that created the activity.
 * initializeView must run before any click, because it binds savePwd and creates the watchdog. Any
 * existing XMPP connection is dropped when the screen is created.
 */
package com.evvovio.appplatform.communication.ui.member;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.ui.BaseActivity;
import com.evvovio.appplatform.common.utils.SharedPreferencesUtils;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.communication.manage.XmppConnectionManager;
import com.evvovio.appplatform.communication.manage.XmppService;
import com.evvovio.appplatform.communication.ui.message.OnLineMessageActivity;
import com.evvovio.appplatform.communication.util.SaveToSharePreference;
import com.evvovio.zgyjsp.R;

public class LoginActivity extends BaseActivity {

    /**
     * Watchdog that checks the clock every 10 ms on its own thread. Once more than 20000 ms have
     * passed since start, it posts LOGIN_OUT_TIME once and leaves the loop. stop only clears the
     * flag, so the loop ends at its next check.
     */
    class ConnectionOutTimeProcess implements Runnable {
        /**
         * Volatile because the UI thread writes it and the watchdog thread reads it. It stays true
         * after a timeout until mHandler's LOGIN_OUT_TIME case calls stop.
         */
        public volatile boolean running = false;
        private Thread thread = null;
        private long startTime = 0;

        @Override
        public void run() {
            long current = 0;
            while (running) {
                current = System.currentTimeMillis();
                // 20s全局超时
                if ((current - startTime) > 20000L) {
                    mHandler.sendEmptyMessage(LOGIN_OUT_TIME);
                    break;
                }
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public void start() {
            try {
                thread = new Thread(this);
                running = true;
                // Set before thread.start so the first comparison in run already sees the new
                // start time rather than 0.
                startTime = System.currentTimeMillis();
                thread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void stop() {
            try {
                running = false;
                thread = null;
                startTime = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Message codes for mHandler; the worker thread and the watchdog send them with
     * sendEmptyMessage.
     */
    private static final int SUCCESS = 1;
    private static final int FAIL = 2;
    private static final int LOGIN_OUT_TIME = 0;
    private ConnectionOutTimeProcess mLoginOutTimeProcess;
    private LinearLayout scrollarealayout;
    private EditText account, password;
    private Button accountClear, pwdClear, loginBtn;
    private CheckBox savePwd;
    private String accountId, userpwd;

    /**
     * Does nothing; onClick and login read savePwd.isChecked() directly instead.
     */
    private final CompoundButton.OnCheckedChangeListener registCheckedChange = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(CompoundButton buttonView,
                                           boolean isChecked) {
        }
    };

    /**
     * Created on the UI thread, so handleMessage runs there and may touch views and finish the
     * activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent;
            switch (msg.what) {
                // 登录成功标志
                case SUCCESS:
                    // The watchdog is not stopped here; finish leads to onDestroy, which stops it.
                    cancelProgress();
                    showToast(getString(R.string.login_success));
                    intent = new Intent(LoginActivity.this,
                            OnLineMessageActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                // Only reports the timeout. The login thread keeps running, and a later SUCCESS or
                // FAIL from it is still handled.
                case LOGIN_OUT_TIME:
                    if (mLoginOutTimeProcess != null
                            && mLoginOutTimeProcess.running) {
                        mLoginOutTimeProcess.stop();
                    }
                    cancelProgress();
                    showToast(getString(R.string.xmpp_login_net));
                    break;
                case FAIL:
                    if (mLoginOutTimeProcess != null
                            && mLoginOutTimeProcess.running) {
                        mLoginOutTimeProcess.stop();
                    }
                    cancelProgress();
                    // Drops the half-open connection so the next attempt starts disconnected.
                    XmppConnectionManager.getInstance().disconnect(true);
                    showToast(getString(R.string.login_fail));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 登录。
     *
     * @param account
     * @param pwd
     */

    private void login(final String account, final String pwd) {
        // Read on the UI thread before the worker starts, so the background thread never touches
        // the view.
        final boolean remember = savePwd.isChecked();
        new Thread(new Runnable() {

            @Override
            public void run() {
                // 勾选记住密码时才把明文密码存入本地
                new SaveToSharePreference().saveAccount(LoginActivity.this,
                        account, remember ? pwd : null);
                // 对密码进行加密
                String passwd = Utils.get32MD5Str(pwd);
                // The account has already gone through Utils.resetUserName in onClick, and the
                // password sent is the 32-character MD5 string rather than the typed text.
                boolean result = XmppConnectionManager.getInstance().login(
                        account, passwd);
                if (result) {
                    // For example, a token "abc" gives "abc@merchants". SUCCESS is posted only if
                    // both the XMPP login and XmppService.addUser return true.
                    String fullName = BaseApplication.getInstance().getmToken()
                            + "@merchants";
                    boolean isok = XmppService.addUser(
                            XmppConnectionManager.getInstance().getConnection()
                                    .getRoster(),
                            fullName,
                            BaseApplication.getInstance().getThemeStyle()
                                    .getServiceIMUserName());
                    if (isok) {
                        // Set before SUCCESS is posted; onResume finishes this screen whenever a
                        // non-empty log id exists.
                        BaseApplication.getInstance().setLogId(account);
                        mHandler.sendEmptyMessage(SUCCESS);
                    } else {
                        mHandler.sendEmptyMessage(FAIL);
                    }
                } else {
                    mHandler.sendEmptyMessage(FAIL);
                }
            }
        }).start();
    }

    /**
     * 
     * close the input method
     * 
     */
    public void closeInput() {
        ((InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(this.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 
     * init UI components
     * 
     */
    public void initializeView() {
        setLeftButton();
        setTitleText(R.string.userland_title);

        scrollarealayout = (LinearLayout) findViewById(R.id.userland_linear);
        scrollarealayout.setVisibility(View.VISIBLE);
        account = (EditText) findViewById(R.id.userland_user);
        // An empty string is the default, so a first run shows blank fields.
        account.setText(SharedPreferencesUtils.getInstance(this).getValueByKey(
                "XMPP_LOGIN_ACCOUNT", ""));
        password = (EditText) findViewById(R.id.userland_pass);
        password.setText(SharedPreferencesUtils.getInstance(this)
                .getValueByKey("XMPP_LOGIN_PASSWORD", ""));
        accountClear = (Button) findViewById(R.id.userland_id_clear);
        pwdClear = (Button) findViewById(R.id.userland_txt_clear);

        Utils.relationEditTextClear(account, accountClear);
        Utils.relationEditTextClear(password, pwdClear);

        loginBtn = (Button) findViewById(R.id.userland_button_land);
        loginBtn.setOnClickListener(this);

        savePwd = (CheckBox) findViewById(R.id.regist_check);
        savePwd.setOnCheckedChangeListener(registCheckedChange);
        // Each clear button is visible only while its field holds text.
        if (Utils.viewIsNull(password)) {
            pwdClear.setVisibility(View.GONE);
        } else {
            pwdClear.setVisibility(View.VISIBLE);
        }
        if (Utils.viewIsNull(account)) {
            accountClear.setVisibility(View.GONE);
        } else {
            accountClear.setVisibility(View.VISIBLE);
        }
        // onClick and onDestroy check this for null before use.
        mLoginOutTimeProcess = new ConnectionOutTimeProcess();
    }

    /**
     * 
     * The monitor method
     * 
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (R.id.userland_button_land == view.getId()) {
            closeInput();
            // The checks run in order: account, then password, then network. The first one that
            // fails shows its toast, and no login is attempted.
            accountId = account.getText().toString().trim();
            userpwd = password.getText().toString().trim();
            if (TextUtils.isEmpty(accountId)) {
                showToast(getString(R.string.login_accountId));
            } else if (TextUtils.isEmpty(userpwd)) {
                showToast(getString(R.string.login_userpwd));
            } else if (!Utils.isNetworkConnected(LoginActivity.this)) {
                showToast(getString(R.string.login_net));
            } else {
                // The account is always saved. The password is saved only when the checkbox is
                // ticked; otherwise it is overwritten with an empty string.
                SharedPreferencesUtils.getInstance(LoginActivity.this).put(
                        "XMPP_LOGIN_ACCOUNT", accountId, false);
                if (savePwd.isChecked()) {
                    SharedPreferencesUtils.getInstance(LoginActivity.this)
                            .put("XMPP_LOGIN_REMEMBER", true, false);
                    SharedPreferencesUtils.getInstance(LoginActivity.this)
                            .put("XMPP_LOGIN_PASSWORD", userpwd, false);
                    SharedPreferencesUtils.getInstance(LoginActivity.this)
                            .put("XMPP_LOGIN_ACCOUNT", accountId, false);
                } else {
                    SharedPreferencesUtils.getInstance(LoginActivity.this)
                            .put("XMPP_LOGIN_REMEMBER", false, false);
                    SharedPreferencesUtils.getInstance(LoginActivity.this)
                            .put("XMPP_LOGIN_PASSWORD", "", false);
                }

                super.showProgress();
                // A new watchdog thread starts only if none is running, but login is still called
                // again on each valid tap.
                if (mLoginOutTimeProcess != null
                        && !mLoginOutTimeProcess.running) {
                    mLoginOutTimeProcess.start();
                }
                login(Utils.resetUserName(accountId), userpwd);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_userlogin);
        super.onCreate(savedInstanceState);

        BaseApplication.getInstance().addCurrentActivity(this);
        initializeView();

        // Runs off the UI thread because disconnecting is network I/O.
        new Thread(new Runnable() {
            @Override
            public void run() {
                XmppConnectionManager.getInstance().disconnect(true);
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping it here keeps the watchdog from posting LOGIN_OUT_TIME after the activity is
        // gone.
        if (mLoginOutTimeProcess != null) {
            mLoginOutTimeProcess.stop();
            mLoginOutTimeProcess = null;
        }
        BaseApplication.getInstance().remove(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rtn = false;
        // Back always finishes this screen and reports the key as unhandled. All other keys go to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            rtn = super.onKeyDown(keyCode, event);
        }
        return rtn;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // Closes the login screen on return if a login already set a log id.
        if (BaseApplication.getInstance().getLogId() != null
                && !(BaseApplication.getInstance().getLogId().isEmpty())) {
            finish();
        }
    }
}
