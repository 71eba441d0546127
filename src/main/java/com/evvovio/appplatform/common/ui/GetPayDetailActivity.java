/*
 * Shows the details of one account bill and lets the user pay a pending recharge through Alipay or
 * WeChat Pay. Every onResume posts a bill-detail request, and the reply fills the views, stores
 * the bill in aBill and shows the recharge button only for type 10. A tap on that button checks
 * which payment configs the theme holds and either pays directly or opens a chooser popup. Each
 * payment path first posts a verification request; its reply starts either the RSA-signed Alipay
 * order on a worker thread or the MD5-signed WeChat PayReq. Replies are routed by the shared
 * isRequest field, and the Alipay result comes back through mHandler, which reloads the bill.
 */
package com.evvovio.appplatform.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.AccountBillInfo;
import com.evvovio.appplatform.common.bean.RechargeOrderDetail;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.pay.Keys;
import com.evvovio.appplatform.pay.MD5;
import com.evvovio.appplatform.pay.Result;
import com.evvovio.appplatform.pay.Rsa;
import com.evvovio.appplatform.sell.bean.OrderWxDetail;
import com.evvovio.appplatform.sell.bean.OrderWxResultBean;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetPayDetailActivity extends BaseActivity implements
        Response.Listener<Object>, Response.ErrorListener {
    public static boolean isRetrun = false;
    private static final int RQF_PAY = 1;
    private static final int RQF_LOGIN = 2;
    private static final int PAY_SUCCESS = 3;
    private static final int REQUEST_DATA = 4;
    private static final int PAY_SUCCESS_WX = 5;
    /**
     * Two decimals are always kept and at least one integer digit, so 5 becomes "5.00" and 0.5
     * becomes "0.50".
     */
    private DecimalFormat format = new DecimalFormat("##0.00");
    private RelativeLayout rootLayout;
    private TextView type, money, state, orderSn, date, desc, payaccount,
            realname;
    private LinearLayout descLayout, payaccountLayout, realnameLayout;
    private Button accountRechargeBtn;
    private UserInfo user;
    private VolleyHttpClient volleyHttpClient;
    private AccountBillInfo aBill;
    /**
     * Holds which request was posted last, and onResponse switches on it to decide how to cast and
     * use every reply. If a second request starts before the first reply arrives, both replies are
     * handled as the second kind.
     */
    private int isRequest;
    private PopupWindow popupWindow;
    private PayReq req;
    private OrderWxDetail wxorder;
    /**
     * Created once with the activity, so sendPayReq reuses the same WeChat API object for every
     * payment.
     */
    private final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    private ThemeStyle themeStyle;//主题
    private StringBuffer sBuffer;
    /**
     * These flags are only ever set to true (in onClick) and never cleared, so a payment mode
     * found once stays enabled for the rest of this activity's life.
     */
    private boolean isAlipay = false;
    private boolean isWXpay = false;

    View.OnClickListener purchaseListener = new View.OnClickListener() {
        @Override
        @SuppressLint("NewApi")
        public void onClick(View v) {
            if (isAlipay && !isWXpay) {
            }
            if (!isAlipay && isWXpay && !isWXAppInstalledAndSupported()) {
                showToast(R.string.install_weixin);
            }
            if (isAlipay && isWXpay) {
                createTypeWindow();
            }
            if (!isAlipay && !isWXpay) {
                showToast(R.string.need_pay_mode);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_get_deatil);
        super.onCreate(savedInstanceState);
        // The same PayReq is reused for each WeChat payment, and genPayReq overwrites all of its
        // fields before each send.
        req = new PayReq();//微信-支付
        sBuffer = new StringBuffer();
        initView();
    }

    private void initView() {
        setLeftButton();
        setTitleText(R.string.pay_get_deatil);
        user = BaseApplication.getInstance().getUserInfo();
        volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
        rootLayout = $(R.id.root_layout);
        type = $(R.id.type);
        money = $(R.id.money);
        state = $(R.id.state);
        orderSn = $(R.id.order_sn);
        date = $(R.id.date);
        descLayout = $(R.id.desc_layout);
        desc = $(R.id.desc);
        payaccountLayout = $(R.id.payaccount_layout);
        payaccount = $(R.id.payaccount);
        realnameLayout = $(R.id.realname_layout);
        realname = $(R.id.realname);
        accountRechargeBtn = $(R.id.account_recharge_btn);
        // The button uses the activity itself as listener, so taps arrive in onClick below after
        // BaseActivity's own handling.
        accountRechargeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.account_recharge_btn:
                // The theme is read again on each tap, so the payment modes follow the current
                // configuration.
                themeStyle = BaseApplication.getInstance().getThemeStyle();
                //支付宝
                if (themeStyle != null && Utils.isNotEmpty(themeStyle.getPaymentId()) &&
                        Utils.isNotEmpty(themeStyle.getPaymentPrivateKEY()) && Utils.isNotEmpty(themeStyle.getPaymentUserName()) &&
                        Utils.isNotEmpty(themeStyle.getPaymentPublicKEY())) {
                    isAlipay = true;
                }
                //微信
                if (themeStyle != null && Utils.isNotEmpty(themeStyle.getWxpayapikey()) &&
                        Utils.isNotEmpty(themeStyle.getWxpayappid()) && Utils.isNotEmpty(themeStyle.getWxpaymerhantid()) &&
                        Utils.isNotEmpty(getResources().getString(R.string.weixin_appid))) {
                    isWXpay = true;
                }

                // Only one of the four branches can match: pay directly with the one available
                // mode, show the chooser when both exist, or show an error toast when neither
                // does.
                if (isAlipay && !isWXpay) {
                    paySuccessCallBack();
                }
                if (!isAlipay && isWXpay) {
                    if (isWXAppInstalledAndSupported()) {
                        paySuccessCallBackWx();
                    } else {
                        showToast("请先安装微信");
                    }
                }
                if (isAlipay && isWXpay) {
                    createTypeWindow();
                }

                if (!isAlipay && !isWXpay) {
                    showToast("缺少支付支持，请联系客服");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Depends on themeStyle already being set by onClick; the WeChat app id from the theme is
     * registered before the install and API-support checks.
     */
    private boolean isWXAppInstalledAndSupported() {
        //初始化微信sdk，需要在使用微信sdk之间第一个注册
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        //注册到微信
        api.registerApp(themeStyle.getWxpayappid());
        //check wxapi
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

    /**
     * 充值方式选择
     *
     * @return
     */
    public PopupWindow createTypeWindow() {
        // The order of the pay_mode array decides what a row does: the item at position 0 starts
        // Alipay and position 1 starts WeChat Pay.
        String[] items = getResources().getStringArray(ResourceUtil.getStringArrayId(this, "pay_mode"));
        View view = LayoutInflater.from(this).inflate(
                ResourceUtil.getLayoutId(this, "hotel_price_popup_window"), null);
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        int width = getResources().getDimensionPixelSize(ResourceUtil.getDimenId(this, "hotel_pop_window_width"));
        // The fixed dimension width replaces the MATCH_PARENT width given to the constructor.
        popupWindow.setWidth(width);
        ListView popList = (ListView) view.findViewById(ResourceUtil.getId(this, "hotel_price"));
        ((TextView) view.findViewById(ResourceUtil.getId(this, "title"))).setText(R.string.pay_way);
        popList.setAdapter(new ArrayAdapter<String>(this, ResourceUtil.getLayoutId(this, "popup_window_item"), items));
        popupWindow.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(this, "hotel_border_bg")));
        // A background drawable is set first and then the popup is made focusable and
        // outside-touchable, so a tap outside closes it without choosing anything.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        popList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // Positions other than 0 and 1 start no payment, but the popup is still closed.
                switch (position) {
                    case 0:
                        paySuccessCallBack();
                        break;
                    case 1:
                        if (isWXAppInstalledAndSupported()) {
                            paySuccessCallBackWx();
                        } else {
                            showToast(R.string.install_weixin);
                        }
                        break;
                }
                popupWindow.dismiss();
            }

        });
        return popupWindow;
    }

    /**
     * Loads the bill whose id came in the launch intent under "accountBill". The reply is parsed
     * as RechargeOrderDetail and handled in the REQUEST_DATA branch of onResponse.
     */
    public void getAccountBillsInfo() {
        showProgress();
        // isRequest has to be set before the post, because the reply is routed by whatever value
        // the field holds when it arrives.
        isRequest = REQUEST_DATA;
        String url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_getAccountBillsInfo");
        Log.d("URL", url);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", BaseApplication.getInstance().getUserInfo().getUserid());
        params.put("token", BaseApplication.getInstance().getmToken());
        params.put("orderid", getIntent().getStringExtra("accountBill"));
        volleyHttpClient.post(url, RechargeOrderDetail.class, null, params, this,
                null, this, false);
    }

    /**
     * Posts the Alipay recharge verification for the loaded bill; its PAY_SUCCESS reply then
     * starts requestPay.
     */
    @SuppressWarnings("unused")
    public void paySuccessCallBack() {
        showProgress();
        isRequest = PAY_SUCCESS;
        String url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_verificationRecharge");
        Log.d("URL", url);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", BaseApplication.getInstance().getUserInfo().getUserid());
        params.put("token", BaseApplication.getInstance().getmToken());
        // Relies on aBill having been filled by an earlier REQUEST_DATA reply.
        params.put("orderid", aBill.getBillid());
        volleyHttpClient.post(url, RechargeOrderDetail.class, null, params,
                this, null, this, false);
    }

    /**
     * 微信支付成功回调
     */
    @SuppressWarnings("unused")
    public void paySuccessCallBackWx() {
        // Posts the WeChat recharge verification. The OrderWxResultBean reply carries the prepay
        // data that requestWXPay signs and sends.
        showProgress();
        isRequest = PAY_SUCCESS_WX;
        String url = Utils
                .createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_verificationRechargeWX");
        Log.d("URL", url);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", BaseApplication.getInstance().getUserInfo()
                .getUserid());
        params.put("token", BaseApplication.getInstance().getmToken());
        // When the bill has not loaded yet, nothing is posted and the weak-network toast is shown.
        if (aBill != null) {
            params.put("orderid", aBill.getBillid());
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            params.put("deviceinfo", imei);
            params.put("spbillip", "203.0.113.45");
            volleyHttpClient.post(url, OrderWxResultBean.class, null, params,
                    this, null, this, false);
        } else {
            showToast(ResourceUtil.getStringId(this, "weak_net"));
        }
    }

//=============================================微信支付======================================

    /**
     * 生成签名
     */

    @SuppressLint("DefaultLocale")
    private String genAppSign(List<NameValuePair> params) {
        // Joins the pairs in list order as name=value&, then appends key= and the API key. For
        // example the string is
        // "appid=A&noncestr=N&package=Sign=WXPay&partnerid=P&prepayid=Q&timestamp=T&key=K", and
        // its MD5 hex is upper-cased to give the signature.
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        // The API key always comes last and never as a normal pair, so it is part of the hash but
        // is not placed in req.
        sb.append("key=");
        sb.append(themeStyle.getWxpayapikey());

        this.sBuffer.append("sign str\n" + sb.toString() + "\n\n");
        String appSign = MD5.getMessageDigest(sb.toString().getBytes())
                .toUpperCase();
        Log.e("orion", appSign);
        return appSign;
    }

    /**
     * 调用支付sdk支付
     */
    private void sendPayReq() {
        // The app id returned by the server is registered right before sending, so the request is
        // tied to the app that created the prepay order.
        msgApi.registerApp(wxorder.getAppid());
        msgApi.sendReq(req);
    }

    /**
     * 获取微信请求的时间戳
     */
    private long genTimeStamp() {
        // Converts milliseconds to whole seconds with integer division, for example 12345678 ms
        // gives 12345.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 微信支付请求
     */
    public void requestWXPay() {
        // genPayReq already sends the request, so the prepay id is written to sBuffer only after
        // sending.
        genPayReq();
        sBuffer.append("prepay_id\n" + wxorder.getPerpayid() + "\n\n");
    }

    /**
     * 生成微信支付请求
     */
    private void genPayReq() {
        // The app id, merchant id, prepay id and nonce come from the server reply; only the
        // timestamp and the package value are made here.
        req.appId = wxorder.getAppid();
        req.partnerId = wxorder.getMchid();
        req.prepayId = wxorder.getPerpayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxorder.getNoncestr();
        req.timeStamp = String.valueOf(genTimeStamp());

        // The signature covers this exact sequence, sorted by name, so adding or reordering fields
        // changes the hash.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

        // Signing happens only after every other req field is set, because the signature is built
        // from those values.
        req.sign = genAppSign(signParams);

        sBuffer.append("sign\n" + req.sign + "\n\n");

        Log.e("orion", signParams.toString());
        sendPayReq();
    }

    @Override
    public void onResponse(Object object) {
        // Every successful reply, whatever its kind, hides the progress indicator and reveals the
        // root layout.
        cancelProgress();
        rootLayout.setVisibility(View.VISIBLE);
        switch (isRequest) {
            case RQF_PAY:
                break;
            case RQF_LOGIN:
                break;
            case PAY_SUCCESS:
                // The verification succeeded, so the Alipay order can now be built and sent.
                requestPay();
                break;
            case REQUEST_DATA:
                // Stores the bill for later payment calls; type 10 marks an unfinished recharge,
                // and only that type gets the recharge button.
                aBill = ((RechargeOrderDetail) object).getOrderdetail();
                if (aBill.getType() == 10) {
                    accountRechargeBtn.setVisibility(View.VISIBLE);
                    state.setText("待处理");
                } else {
                    accountRechargeBtn.setVisibility(View.GONE);
                    state.setText("完成");
                }
                if (aBill.getType() == 1) {
                    type.setText("支付宝充值");
                } else if (aBill.getType() == 2) {
                    type.setText("微支付充值");
                } else if (aBill.getType() == 3) {
                    type.setText("支付宝提现");
                } else if (aBill.getType() == 4) {
                    type.setText("微支付提现");
                } else if (aBill.getType() == 5) {
                    type.setText("退款到支付宝");
                } else if (aBill.getType() == 6) {
                    type.setText("退款到微支付");
                } else if (aBill.getType() == 7) {
                    type.setText("退款到赠送金额");
                } else if (aBill.getType() == 8) {
                    type.setText("退款到帐户余额");
                } else if (aBill.getType() == 9) {
                    type.setText("在线消费");
                } else if (aBill.getType() == 10) {
                    type.setText("未完成充值订单");
                } else {
                    type.setText("其它未知");
                }
                // The amount goes through the two-decimal format, for example 12.5 becomes
                // "12.50", and is placed into the my_balance template.
                money.setText(String.format(
                        getString(R.string.my_balance), format.format(aBill.getAmount())));
                orderSn.setText(aBill.getOrdersn());
                date.setText(aBill.getUpdatetime());
                desc.setText(aBill.getRemark());
                // Types 3 to 9 (withdrawals, refunds and online spending) show the counterpart
                // account and real name; the account rows are hidden for all other types.
                if (aBill.getType() == 3 || aBill.getType() == 4
                        || aBill.getType() == 5 || aBill.getType() == 6
                        || aBill.getType() == 7 || aBill.getType() == 8
                        || aBill.getType() == 9) {
                    payaccountLayout.setVisibility(View.VISIBLE);
                    payaccount.setText(aBill.getPayaccount());
                    realnameLayout.setVisibility(View.VISIBLE);
                    realname.setText(aBill.getRealname());
                } else {
                    payaccountLayout.setVisibility(View.GONE);
                    realnameLayout.setVisibility(View.GONE);
                }
                break;
            case PAY_SUCCESS_WX:
                // Stores the prepay data before requestWXPay, because genPayReq and sendPayReq
                // read wxorder.
                wxorder = ((OrderWxResultBean) object).getWxorder();
                requestWXPay();
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        cancelProgress();
        // A null error gets the generic weak-network message, and any other error is mapped from
        // its status and message.
        if (error == null) {
            showToast(ResourceUtil.getStringId(this, "weak_net"));
        } else {
            showToast(Utils.error(error.mStatus, this, error.message));
        }
    }

    /**
     * 调用支付宝接口
     */
    public void requestPay() {
        // Builds the order string, signs it with the RSA private key, and runs the Alipay SDK call
        // on a new thread.
        String newOrderInfo = getNewOrderInfo();

        String sign = Rsa.sign(newOrderInfo, Keys.PRIVATE);
        // A null signature becomes an empty string, so the order string is still built.
        sign = sign == null ? "" : URLEncoder.encode(sign);
        // The result looks like ...&seller_id="S"&it_b_pay="1m"&sign="<encoded>"&sign_type="RSA",
        // with the sign and sign_type quoted in the same key="value" style as the order fields.
        final String orderInfo = newOrderInfo + "&sign=\"" + sign + "\"&" + getSignType();

        Log.i("ExternalPartner", "start pay");

        final Runnable payRunnable = new Runnable() {//这里注意要放在子线程
            @Override
            public void run() {
                AliPay alipay = new AliPay(GetPayDetailActivity.this, mHandler);

                String result = alipay.pay(orderInfo);
                Log.i("ORDER", "result = " + result);

                Message msg = new Message();
                // The value 1 equals RQF_PAY, so the handler treats this as a payment result.
                msg.what = 1;
                msg.obj = result;
                GetPayDetailActivity.this.mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // msg.obj is parsed as a Result string for every message, before the switch on
            // msg.what.
            Result result = new Result((String) msg.obj);
            switch (msg.what) {
                case RQF_PAY: {
                    showToast(result.getResultStatus());
                    // The bill is loaded again after a payment attempt, so the status and the
                    // button show the server's new state.
                    getAccountBillsInfo();
                    break;
                }
                case RQF_LOGIN: {
                    showToast(result.getResult());
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * get the sign type we use. 获取签名方式
     */
    private String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * 生成订单信息
     */
    private String getNewOrderInfo() {
        // Builds key="value" pairs joined by &; the notify and return URLs are URL-encoded so they
        // do not break the quoted pairs.
        StringBuilder sb = new StringBuilder();
        sb.append("partner=\"");
        sb.append(Keys.DEFAULT_PARTNER);
        sb.append("\"&out_trade_no=\"");
        // 订单ID　与　客户端生成的ID对应
        sb.append(aBill.getOrdersn());
        sb.append("\"&subject=\"");
        // 商品名称
        sb.append(getResources().getString(R.string.AppName));
        sb.append("\"&body=\"");
        // 描述
        sb.append("充值");
        sb.append("\"&total_fee=\"");
        // 总价
        sb.append(String.valueOf(aBill.getAmount()));
        sb.append("\"&notify_url=\"");

        // The callback path carries the current session token:
        // /index.php/alipay/<token>/billcallback.php.
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("/index.php/alipay/");
        String token = BaseApplication.getInstance().getmToken();
        _stringBuilder.append(token);
        _stringBuilder.append("/billcallback.php");

        String url = Utils.createServerUrl(_stringBuilder.toString());
        url = URLEncoder.encode(url);

        // 回调路径
        sb.append(url);
        sb.append("\"&service=\"mobile.securitypay.pay");
        sb.append("\"&_input_charset=\"UTF-8");
        sb.append("\"&return_url=\"");
        sb.append(URLEncoder.encode("http://m.alipay.com"));
        sb.append("\"&payment_type=\"1");
        sb.append("\"&seller_id=\"");
        sb.append(Keys.DEFAULT_SELLER);
        sb.append("\"&it_b_pay=\"1m");
        sb.append("\"");
        return new String(sb);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen, including after the payment apps, reloads the bill, so its
        // state is current.
        getAccountBillsInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An open chooser is closed so that no popup outlives the activity.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

}
