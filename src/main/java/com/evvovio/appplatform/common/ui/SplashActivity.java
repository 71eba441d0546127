/*
 * Shows the splash screen and runs a chain of server requests before opening the home screen.
 * onCreate checks for an active network first. Without one, it only offers a dialog to quit or to
 * open settings. With one, it binds the push service, shows the guide pages on a first launch that
 * has guide assets, and starts location. requestConfiguration is a step machine keyed on
 * requestType: 0 checks for an upgrade, 1 loads the theme, 2 logs in with remembered credentials,
 * and 3 goes home. Each callback sets the next step and calls it again. success continues step 0,
 * and response continues step 2.
 */
package com.evvovio.appplatform.common.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.ThemeResult;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.bean.UserResult;
import com.evvovio.appplatform.common.bean.Version;
import com.evvovio.appplatform.common.service.DownLoadService;
import com.evvovio.appplatform.common.utils.SharedPreferencesUtils;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.AppGuideLayout;
import com.evvovio.appplatform.communication.manage.XmppConnectionManager;
import com.evvovio.appplatform.communication.manage.XmppService;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends Activity implements Response.CacheListener<Object>,
        Response.Listener<Object>, Response.ErrorListener {

    /**
     * Set once a cached theme has been delivered in step 1. After that, the network theme reply
     * and a theme error no longer move the chain on.
     */
    private boolean haveCache = false;
    private static final String TAG = "SplashActivity";
    /**
     * Current step of requestConfiguration. The activity's own onResponse and onCacheResponse read
     * it to learn what the reply holds, so it must still be 2 when a login reply arrives.
     */
    public int requestType;
    private VolleyHttpClient volleyHttpClient;
    private FrameLayout container;
    /**
     * Set only when the map API key string is non-empty. onDestroy unregisters only when it is
     * set.
     */
    private SDKReceiver mReceiver;
    private ProgressBar bar;
    /**
     * Created in onCreate even on the no-network path. login starts it, and onDestroy stops and
     * clears it.
     */
    private ConnectionOutTimeProcess mLoginOutTimeProcess;

    /**
     * Stays null when onCreate took the no-network path, because setLocation is only reached
     * through guide.
     */
    private LocationClient locationClient;
    private AppGuideLayout guideLayout;

    /**
     * Cleared by the first non-null fix, so only that fix is stored.
     */
    private boolean isFirstLoc = true;

    /**
     * Chooses the home activity from the theme's home style, starts it and closes the splash.
     */
    private void goHome() {

        // Several failure paths call this method, so the guard stops a second call from starting
        // home again after finish.
        if (!this.isFinishing()) {

            ThemeStyle themeInfo = BaseApplication.getInstance()
                    .getThemeStyle();
            Intent intent = null;

            // The theme can still be null when step 1 failed with no cached copy. In that case the
            // default HomeActivity class name is used.
            if (themeInfo != null
                    && "home_modlue_netease".equals(themeInfo
                            .getHomeStyle())) {
                intent = Utils.intentEPortal(this,
                        "com.evvovio.appplatform.common.ui.netease.NetEaseActivity");
            } else {

                intent = Utils.intentEPortal(this,
                        "com.evvovio.appplatform.common.ui.HomeActivity");
            }

            if (intent != null && intent.getComponent() != null) {
                this.startActivity(intent);
            }
            // finish runs whether or not an intent with a component came back.
            finish();

        }
    }

    /**
     * Chooses between the guide pages and the request chain. Location starts in both cases.
     */
    private void guide() {

        // The key defaults to true, so a fresh install counts as a first entry.
        boolean firstEntry = SharedPreferencesUtils.getInstance(this)
                .getValueByKey("ISFISRTENTRY", true);
        boolean haveguide = false;
        try {

            // The guide counts as present only if the guidepager asset folder lists at least one
            // entry. An IOException counts as no guide.
            String[] list = getAssets().list("guidepager");
            if (list != null && list.length > 0) {
                haveguide = true;
            }
        } catch (IOException e1) {
            haveguide = false;
        }

        // A later launch, or a build without guide assets, goes straight to the chain with the
        // progress bar showing.
        if (!firstEntry || !haveguide) {

            bar.setVisibility(View.VISIBLE);
            requestConfiguration();
        } else {
            // The flag is stored as false before the guide is shown, so leaving during the guide
            // skips it on the next launch.
            SharedPreferencesUtils.getInstance(this).put("ISFISRTENTRY", false,
                    false);

            container = (FrameLayout) findViewById(R.id.splash_guide);
            guideLayout = new AppGuideLayout(this);
            container.addView(guideLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            guideLayout
                    .setOnSkipGuideListenter(new AppGuideLayout.OnSkipGuideListenter() {

                        @Override
                        public void onskip() {
                            // Skipping hides the guide and starts the chain from the current
                            // requestType, which onCreate set to 0.
                            guideLayout.setVisibility(View.GONE);
                            bar.setVisibility(View.VISIBLE);
                            requestConfiguration();
                        }
                    });
        }
        setLocation();
    }

    /**
     * 用户登录
     */
    private void login(final String account, final String pwd) {

        // 登录超时处理
        if (null != mLoginOutTimeProcess) {
            // Starts the timeout watcher only if it is not already running, so repeated logins do
            // not spawn extra watcher threads.
            if (!this.mLoginOutTimeProcess.running) {
                this.mLoginOutTimeProcess.start();
            }
        }

        // The XMPP login runs on its own thread, and the splash chain does not wait for it. Its
        // result only affects the roster and the log id.
        new Thread(new Runnable() {

            public void run() {
                // The password is hashed with the same get32MD5Str used for the HTTP login in step
                // 2.
                String password = Utils.get32MD5Str(pwd);
                boolean loginXmppStatus = XmppConnectionManager.getInstance()
                        .login(account, password);
                if (loginXmppStatus) {

                    String token = BaseApplication.getInstance().getmToken();
                    // The service JID is the application token followed by "@merchants". The same
                    // token is passed to addUser again.
                    String serviceJid = token + "@merchants";
                    boolean addSuc = XmppService.addUser(
                            (XmppConnectionManager.getInstance().getConnection())
                                    .getRoster(), serviceJid, BaseApplication
                                    .getInstance().getmToken());
                    // The log id is recorded only when both the XMPP login and the roster add
                    // succeed.
                    if (addSuc) {
                        BaseApplication.getInstance().setLogId(account);
                    }
                }
            }
        }).start();
    }

    /**
     * A cached reply is handled like a network reply. Both go through response, which acts only in
     * step 2.
     */
    @Override
    public void onCacheResponse(Object response) {

        response(response);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_splash);

        // Registers this activity with the application so onDestroy can remove it again.
        BaseApplication.getInstance().setmContext(this);
        BaseApplication.getInstance().addCurrentActivity(this);
        // The SDK broadcast receiver is registered only when the map API key resource is
        // non-empty.
        if (!(this.getResources().getString(R.string.baidu_map_apikey)
                .isEmpty())) {

            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction("permission check error");
            iFilter.addAction("network error");
            mReceiver = new SDKReceiver();
            registerReceiver(mReceiver, iFilter);
        }

        mLoginOutTimeProcess = new ConnectionOutTimeProcess();

        // With no active network, bar stays null and none of push, guide, location or requests
        // run. Both dialog buttons end the process.
        if (((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo() == null) {

            Utils.creatCustomDialog(this, getString(R.string.net_msg),
                    getString(R.string.no_net), getString(R.string.exit_app),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);

                        }
                    }, getString(R.string.set_internet),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Opens system settings first and then exits, so the user must
                            // relaunch after enabling a network.
                            Intent intent = new Intent(
                                    Settings.ACTION_SETTINGS);
                            startActivity(intent);

                            System.exit(0);

                        }
                    });
        } else {
            // Every launch starts the chain at the upgrade check.
            requestType = 0;
            bar = (ProgressBar) findViewById(R.id.splash_bar);
            bindPushService();
            guide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop clears running, which ends the watcher thread's loop.
        if (this.mLoginOutTimeProcess != null) {
            this.mLoginOutTimeProcess.stop();
            this.mLoginOutTimeProcess = null;
        }

        if (mReceiver != null) {

            unregisterReceiver(mReceiver);
        }

        // 无网络时未初始化定位
        if (locationClient != null) {
            // locationClient is null on the no-network path, so it is stopped only when
            // setLocation ran.
            locationClient.stop();
        }
        BaseApplication.getInstance().remove(this);
    }

    /**
     * 定位SDK监听函数
     */
    private class MyLocationListener implements BDLocationListener {

        /**
         * The client rescans every 10 s, but only the first non-null fix is stored. Later
         * callbacks are ignored.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 只处理第一次定位结果
            if (location != null && isFirstLoc) {
                isFirstLoc = false;

                BaseApplication.getInstance().setLat(
                        String.valueOf(location.getLatitude()));
                BaseApplication.getInstance().setLng(
                        String.valueOf(location.getLongitude()));
            }
        }
    }

    /**
     * Any failed request that reports to this activity goes straight home and skips the remaining
     * steps.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        goHome();

    }

    @Override
    public void onResponse(Object response) {

        response(response);
    }

    @SuppressLint("NewApi")
    public void requestConfiguration() {

        // The client is fetched from the application on every step rather than kept between
        // launches.
        volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
        switch (requestType) {
        case 0: {
            // Step 0 sends the installed version code and the application token. The reply is
            // handed to success.
            int versionByPackage = Utils.getVersionByPackage(
                    SplashActivity.this, getPackageName());
            Map<String, String> params = new HashMap<String, String>();
            String url = Utils
                    .createServerUrl("/index.php?g=Api&m=WapIndex&a=checkUpgrade");

            params.put("appVersion", String.valueOf(versionByPackage));
            params.put("token", BaseApplication.getInstance().getmToken());

            volleyHttpClient.get(url, Version.class,
                    new Response.Listener<Object>() {

                        @Override
                        public void onResponse(Object response) {
                            success(response);
                        }
                    }, new Response.CacheListener<Object>() {

                        // Cached upgrade results are ignored, so only a live answer can offer an
                        // update.
                        @Override
                        public void onCacheResponse(Object response) {
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // A failed upgrade check does not block start-up. The chain moves on
                            // to the theme.
                            requestType = 1;
                            requestConfiguration();
                        }
                    }, params);
        }
            break;

        case 1: {
            String url = Utils
                    .createServerUrl("/index.php?g=Api&m=WapIndex&a=getAppThemeV5");
            Map<String, String> params = new HashMap<String, String>();
            // The theme request uses the Token string resource, not the application token used in
            // steps 0 and 2.
            params.put("token", getString(R.string.Token));
            volleyHttpClient.get(url, ThemeResult.class,
                    new Response.Listener<Object>() {

                        @Override
                        public void onResponse(Object response) {
                            ThemeResult result = (ThemeResult) response;
                            BaseApplication.getInstance().setThemeStyle(
                                    result.getThemeInfo());
                            // If a cached theme already advanced the chain, the network reply only
                            // refreshes the stored style.
                            if (!haveCache) {

                                requestType = 2;
                                requestConfiguration();
                            }
                        }
                    }, new Response.CacheListener<Object>() {

                        @Override
                        public void onCacheResponse(Object response) {
                            // A cached theme sets the style and starts step 2 at once, without
                            // waiting for the network.
                            haveCache = true;
                            ThemeResult result = (ThemeResult) response;
                            BaseApplication.getInstance().setThemeStyle(
                                    result.getThemeInfo());

                            requestType = 2;
                            requestConfiguration();

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // With no cached theme, a theme error goes home, and goHome then falls
                            // back to the default home activity. After a cached theme the error is
                            // ignored because the chain has already moved on.
                            if (!haveCache) {

                                goHome();
                            }
                        }
                    }, params);
        }
            break;
        case 2:
            // Step 2 runs only when the remember flag was stored. Otherwise it passes straight to
            // step 3.
            if (SharedPreferencesUtils.getInstance(
                    SplashActivity.this).getValueByKey(
                    "STORE_LOGIN_REMEMBER", false)) {
                String  url = Utils
                        .createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_loginV3");
                Map<String, String> params = new HashMap<String, String>();

                String username = SharedPreferencesUtils.getInstance(
                        SplashActivity.this).getValueByKey(
                        "STORE_LOGIN_USERNAME", "");
                String pwd = SharedPreferencesUtils.getInstance(
                        SplashActivity.this).getValueByKey(
                        "STORE_LOGIN_PASSWORD", "");
                params.put("token", BaseApplication.getInstance()
                        .getmToken());
                params.put("username", username);
                // The stored plain password is hashed before sending, and the version parameter is
                // fixed at "1".
                params.put("password", Utils.get32MD5Str(pwd));
                params.put("version", "1");
                // This activity is passed as listener, so replies reach onResponse,
                // onCacheResponse or onErrorResponse while requestType is still 2.
                volleyHttpClient.getWithoutCache(url, UserResult.class,
                        null, this, null, this, params);
                // The XMPP login starts in parallel with the HTTP login and uses the username
                // after Utils.resetUserName.
                login(Utils.resetUserName(username), pwd);
            } else {
                requestType = 3;
                requestConfiguration();
            }

            break;
        case 3:

            // Step 3 is the end of the chain.
            goHome();
            break;

        default:
            break;
        }

    }

    /**
     * Continues step 2 only: it stores the user from the reply, shows a toast with the username
     * and moves to step 3. In any other step the reply is ignored.
     */
    public void response(Object response) {

        if (2 == requestType) {

            UserResult user = (UserResult) response;
            UserInfo userInfo = user.getUserInfo();
            BaseApplication.getInstance().setUser(userInfo);
            Toast.makeText(
                    SplashActivity.this,
                    getString(R.string.user_login_success,
                            userInfo.getUsername()), Toast.LENGTH_SHORT)
                    .show();

            // Going to step 3 here means a duplicate reply for the same login is ignored, because
            // requestType is no longer 2.
            requestType = 3;
            requestConfiguration();
            return;
        }

    }

    /**
     * Stores the version info and decides whether to offer an update. Every path ends in step 1,
     * so the chain continues whether or not a download starts.
     */
    public void success(Object object) {
        final Version version = (Version) object;
        BaseApplication.getInstance().setVersion(version);
        // getNewVersion is a string parsed as an int. For example, "0" goes straight to step 1,
        // while "3" shows the update dialog.
        int newVersion = Integer.valueOf(version.getNewVersion());

        if (newVersion == 0) {
            requestType = 1;
            requestConfiguration();
        } else {
            Utils.creatCustomDialog(this,
                    getString(R.string.version_check_hint),
                    getString(R.string.version_dialog_tips),
                    getString(R.string.version_update_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                int which) {
                            // Cancelling the update skips the download and carries on with the
                            // theme.
                            requestType = 1;
                            requestConfiguration();
                        }
                    },
                    getString(R.string.version_update_confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                int which) {
                            String status = Environment
                                    .getExternalStorageState();
                            // The download starts only when external storage is mounted. Otherwise
                            // a toast is shown and the chain still continues.
                            if (status.equals(Environment.MEDIA_MOUNTED)) {

                                Intent intent = Utils.intentEPortal(
                                        SplashActivity.this,
                                        "com.evvovio.appplatform.common.service.DownLoadService");
                                if (intent != null
                                        && intent.getComponent() != null) {

                                    // The download URL travels to the service as the apk_url
                                    // extra.
                                    intent.putExtra("apk_url",
                                            version.getDownloadurl());
                                    // If the download service is already running, a toast is shown
                                    // instead of starting it again.
                                    boolean isRunning = DownLoadService
                                            .isServiceRunning(
                                                    SplashActivity.this,
                                                    DownLoadService
                                                            .getClassName());
                                    if (isRunning) {

                                        Toast.makeText(
                                                SplashActivity.this,
                                                getString(R.string.download_new_version),
                                                Toast.LENGTH_SHORT)
                                                .show();
                                    } else {
                                        startService(intent);
                                    }
                                }
                            } else {
                                Toast.makeText(
                                        SplashActivity.this,
                                        getString(R.string.no_exist_sd),
                                        Toast.LENGTH_SHORT).show();
                            }
                            // Runs after both the download branch and the no-storage branch, so
                            // confirming never stalls the splash.
                            requestType = 1;
                            requestConfiguration();
                        }
                    });
        }
    }

    /*
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Receives the two actions registered in onCreate. Only the network error action shows
            // a message.
            String action = intent.getAction();
            Log.d("s", "action: " + action);
            if (action
                    .equals("permission check error")) {
            } else if (action
                    .equals("network error")) {

                Toast.makeText(SplashActivity.this,
                        getString(R.string.login_net), Toast.LENGTH_SHORT)
                        .show();

            }
        }
    }

    /**
     * Watcher for the XMPP login. Its thread polls every 10 ms, and once more than 20 s have
     * passed since start it calls stop, which ends its own loop.
     */
    class ConnectionOutTimeProcess implements Runnable {

        public boolean running = false;
        private long startTime = 0;
        private Thread thread = null;

        @Override
        public void run() {
            while (this.running) {
                // For example, if start ran at time t, then at t+20001 ms the check passes, stop
                // clears running, and the loop exits after the current sleep.
                if (System.currentTimeMillis() - this.startTime > 20 * 1000) {
                    if (null != mLoginOutTimeProcess) {
                        if (mLoginOutTimeProcess.running) {
                            mLoginOutTimeProcess.stop();
                        }
                    }
                }
                try {
                    Thread.sleep(10L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public void start() {
            try {

                this.thread = new Thread(this);
                // running is set before the thread starts, so the loop does not exit on its first
                // check.
                this.running = true;
                this.startTime = System.currentTimeMillis();
                this.thread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Clears the flag and start time without interrupting the thread. The loop ends within one
         * 10 ms sleep.
         */
        public void stop() {
            try {

                this.running = false;
                this.thread = null;
                this.startTime = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void bindPushService() {

        // Push work starts only when the push utility reports no existing binding. The key is read
        // through getMetaValue under "api_key".
        boolean hasBind = com.evvovio.appplatform.common.push.Utils.hasBind(this);
        if (!hasBind) {
            Log.i(TAG, "设置绑定服务");
            PushManager.startWork(this, 0,
                    com.evvovio.appplatform.common.push.Utils.getMetaValue(this, "api_key"));
        }

        // The custom notification is built from the notification layout and its icon, title and
        // text view ids.
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
                R.layout.notification_custom_builder,
                R.id.notification_icon, R.id.notification_title,
                R.id.notification_text);
        // 设置通知标志
        cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        // 设置通知默认
        cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND
                | Notification.DEFAULT_VIBRATE);
        // 设置通知小图标
        cBuilder.setStatusbarIcon(R.drawable.ic_launcher);
        // 设置卡片布局的资源id,准备通知
        cBuilder.setLayoutDrawable(R.drawable.ic_launcher);
        // Registers the builder with the push manager under id 1.
        PushManager.setNotificationBuilder(this, 1, cBuilder);
    }

    
    
    /**
     * Called from guide on each launch with a network. Any fix is handled by MyLocationListener.
     */
    private void setLocation() {
        // 定位初始化
        locationClient = new LocationClient(this);

        locationClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        // Enables GPS, sets the coordinate type string and product name, and uses a 10 s scan
        // interval.
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setProdName("LocationDemo");
        option.setScanSpan(10 * 1000);
        locationClient.setLocOption(option);
        locationClient.start();
        // requestLocation is asked for only once the client reports that it has started. Otherwise
        // a debug line is logged.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.requestLocation();
        } else
            Log.d("LocSDK_2.0_Demo1", "locClient is null or not started");

    }

}
