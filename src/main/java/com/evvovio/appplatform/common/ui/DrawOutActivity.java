/*
 * Runs the screen for withdrawing account balance or recharging it, depending on the "pay_get"
 * intent extra (1 withdraws, 2 recharges). A button click checks the amount and posts a request to
 * the server. onResponse then routes the reply using two shared fields: isPay, which marks a
 * pending payment check, and isRequest, which holds the mode. On recharge, the returned bill goes
 * to Alipay or WeChat Pay. Which one is used depends on the keys found in the theme settings, and
 * the user may be asked to choose. Alipay results come back to the main thread through mHandler,
 * while WeChat requests are signed here and handed to its SDK.
 */
package com.evvovio.appplatform.common.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.AccountBillInfo;
import com.evvovio.appplatform.common.bean.RechargeActivity;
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
import com.evvovio.framework.vo.BaseResponse;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 提现/充值界面
 * 
 *
 */
@TargetApi(9)
public class DrawOutActivity extends BaseActivity implements Response.Listener<Object>,
		Response.ErrorListener{

	/**
	 * When this static flag is set, the next onResume of any instance clears it and closes the
	 * screen. Clearing it first stops a later instance from closing on its own.
	 */
	public static boolean isRetrun = false;

	private VolleyHttpClient volleyHttpClient;
	
	private PopupWindow popupWindow;
	
	private ThemeStyle themeStyle;
	
	/**
	 * Collects the WeChat signing string, the signature and the prepay id as text; within this
	 * class it is only appended to.
	 */
	private StringBuffer sBuffer;

	private UserInfo user;
	
	/**
	 * Values 0, 3 and 4 are stored in isPay to say which payment reply onResponse should expect
	 * next. RQF_PAY and RQF_LOGIN are message codes handled by mHandler.
	 */
	private static final int PAY_NO_PAY = 0;
	private static final int RQF_PAY = 1;
	private static final int RQF_LOGIN = 2;
	private static final int PAY_SUCCESS = 3;
	private static final int PAY_SUCCESS_WX = 4;
	
	private double balance;
	
	/**
	 * Gives at least one integer digit and exactly two decimals: 0.5 becomes "0.50" and 1234.567
	 * becomes "1234.57".
	 */
	private DecimalFormat format = new DecimalFormat("##0.00");
	
	private LinearLayout rootLayout;

	/**
	 * 请求方式，1为提现申请，2为充值申请
	 */
	private int isRequest;
	
	/**
	 * 支付状态
	 */
	private int isPay;
	
	private Button drawOutBtn;

	private LinearLayout drawAccountLayout;

	private LinearLayout drawAccountNameLayout;

	private TextView setBalance;

	private EditText drawAccount;

	private TextView accountBalance;

	private EditText drawName;

	private EditText drawMoney;

	private TextView type;

	private AccountBillInfo accountBillInfo;

	/**
	 *  支付相关
	 */
	private boolean isAlipay = false;
	private boolean isWXpay = false;
	private PayReq req;
	private OrderWxDetail wxorder;
	/**
	 * This instance is registered with the order's app id in sendPayReq just before it sends, so a
	 * registration must come before each sendReq.
	 */
	private final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

	private LinearLayout activityLayout;

	private TextView activityChoose;

	private List<RechargeActivity> rechargeActivity;

	private String activityNum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_draw_out);
		super.onCreate(savedInstanceState);
		req = new PayReq();
		sBuffer = new StringBuffer();
		initView();
	}
	
	private void initView() {
		setLeftButton();
		// Any value other than 1 or 2 leaves the submit button without a listener, so that screen
		// sends no requests.
		isRequest = getIntent().getIntExtra("pay_get", 1);
		drawOutBtn = $(R.id.draw_out_btn);
		drawAccountLayout = $(R.id.draw_account_layout);
		drawAccountNameLayout = $(R.id.draw_account_name_layout);
		activityLayout = $(R.id.activity_layout);
		activityChoose = $(R.id.activity_choose);
		rechargeActivity = BaseApplication.getInstance().getRechargeActivity();

		// The activity row is hidden when the application holds no recharge activities. In that
		// case activityNum stays null and no activity id is sent.
		if (rechargeActivity != null && !rechargeActivity.isEmpty()) {
			activityLayout.setVisibility(View.VISIBLE);
		}else {
			activityLayout.setVisibility(View.GONE);
		}
		activityChoose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createActivityWindow();
			}
		});
		// Withdraw mode shows the account and name fields and the fill-balance shortcut.
		if (1 == isRequest) {
			this.setTitleText(R.string.draw_out);
			drawAccountLayout.setVisibility(View.VISIBLE);
			drawAccountNameLayout.setVisibility(View.VISIBLE);
			setBalance = $(R.id.set_balance);
			setBalance.setVisibility(View.VISIBLE);
			type = $(R.id.type);
			type.setText(R.string.draw_out_balance);
			setBalance.setOnClickListener(this);
			drawOutBtn.setText(R.string.draw_out);
			drawOutBtn.setOnClickListener(this);
		} else if (2 == isRequest) {
			
			this.setTitleText(R.string.account_recharge);
			drawAccountLayout.setVisibility(View.GONE);
			drawAccountNameLayout.setVisibility(View.GONE);
			setBalance = $(R.id.set_balance);
			setBalance.setVisibility(View.GONE);
			type = $(R.id.type);
			type.setText(R.string.recharge_balance);
			drawOutBtn.setText(R.string.recharge);
			drawOutBtn.setOnClickListener(this);
			
			// themeStyle is only loaded in recharge mode, and both WeChat checks and genAppSign
			// read it. The WeChat path therefore depends on this branch having run.
			themeStyle = BaseApplication.getInstance().getThemeStyle();
			
			// Alipay is enabled only when all four theme payment fields are non-empty.
			if (themeStyle != null
					&& Utils.isNotEmpty(themeStyle.getPaymentId())
					&& Utils.isNotEmpty(themeStyle.getPaymentPrivateKEY()) &&
					Utils.isNotEmpty(themeStyle.getPaymentUserName())
					&& Utils.isNotEmpty(themeStyle.getPaymentPublicKEY())) {
				isAlipay = true;
			}

			// WeChat Pay needs three theme fields and the app's own weixin_appid string to be
			// non-empty. Each flag is set on its own, so both, one or neither may end up true.
			if (themeStyle != null
					&& Utils.isNotEmpty(themeStyle.getWxpayapikey())
					&& Utils.isNotEmpty(themeStyle.getWxpayappid())
					&& Utils.isNotEmpty(themeStyle.getWxpaymerhantid()) &&
					Utils.isNotEmpty(getResources().getString(R.string.weixin_appid))) {
				isWXpay = true;
			}
		}
		user = BaseApplication.getInstance().getUserInfo();
		volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
		balance = BaseApplication.getInstance().getBalance();
		drawAccount = $(R.id.draw_account);
		drawName = $(R.id.draw_account_name);
		drawMoney = $(R.id.draw_money);
		accountBalance = $(R.id.account_balance);
		rootLayout = $(R.id.rootLayout);
		accountBalance.setText(String.format(getString(R.string.balance),
				format.format(balance)));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (isRetrun) {
			isRetrun = false;
			finish();
		}
	}
	
	public PopupWindow createActivityWindow() {
		final List<String> activityNames = new ArrayList<String>();
		// Names are added at the same indices as rechargeActivity. This lets a clicked list
		// position pick the matching activity id.
		int size = rechargeActivity.size();
		for (int i = 0; i < size; i++) {
			activityNames.add(i, rechargeActivity.get(i).getName());
		}
		View layoutView = LayoutInflater.from(this).inflate(ResourceUtil.getLayoutId(this, "hotel_price_popup_window"), null);
		mHolder = new ViewHolder(layoutView);
		final PopupWindow window = new PopupWindow(layoutView,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setWidth(getResources().getDimensionPixelSize(ResourceUtil.getDimenId(this, "hotel_pop_window_width")));
		// These lookups fetch the list and title from the popup layout inflated above, which
		// createTypeWindow reuses.
		ListView listView = $(ResourceUtil.getId(this, "hotel_price"));
		TextView title = $(ResourceUtil.getId(this, "title"));
		
		title.setText("可选活动：");
		
		listView.setAdapter(new ArrayAdapter<String>(this,
				ResourceUtil.getLayoutId(this, "popup_window_item"),
				activityNames));
		window.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(this, "hotel_border_bg")));
		window.setOutsideTouchable(true);
		window.setFocusable(true);
        window.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				activityChoose.setText(activityNames.get(position));
				// The chosen id is kept in a field and sent later by accountRecharge. Choosing
				// again replaces it.
				activityNum = rechargeActivity.get(position).getActivityid();
				window.dismiss();
			}
		});
		return window;
	}

	/**
	 * 创建支付方式选择窗口
	 */
	public PopupWindow createTypeWindow() {

		// The item click handler maps positions by index, so the pay_mode array must list Alipay
		// first and WeChat second.
		String[] choice = getResources().getStringArray(ResourceUtil.getStringArrayId(this, "pay_mode"));
		View layoutView = LayoutInflater.from(this).inflate(ResourceUtil.getLayoutId(this, "hotel_price_popup_window"), null);
		mHolder = new ViewHolder(layoutView);
		popupWindow = new PopupWindow(layoutView,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		int width = getResources().getDimensionPixelSize(ResourceUtil.getDimenId(this, "hotel_pop_window_width"));
		popupWindow.setWidth(width);
		ListView listView = $(ResourceUtil.getId(this, "hotel_price"));
		TextView title = $(ResourceUtil.getId(this, "title"));
		
		title.setText(R.string.pay_way);
		
		listView.setAdapter(new ArrayAdapter<String>(this,
				ResourceUtil.getLayoutId(this, "popup_window_item"),
				choice));
		popupWindow.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(this, "hotel_border_bg")));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Position 0 starts the Alipay check and position 1 starts the WeChat check, but
				// only if WeChat is installed. Any other position only closes the window.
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
					default:
						break;
				}
				popupWindow.dismiss();
			}
		});
		return popupWindow;
	}

	private String getText(final EditText et) {
		return et.getText().toString();
	}

	/**
	 * 情况一：选择提现时
	 */
	private void accountBalanceCheck(String alipayaccount, String realname, String cashsum) {
		showProgress(true);
		// Setting the mode here keeps onResponse on the withdrawal branch when the reply arrives.
		isRequest = 1;
		String apiUrl = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_accountBalanceCheck");

		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("userid", user.getUserid());
		paramsMap.put("token", BaseApplication.getInstance().getmToken());
		paramsMap.put("alipayaccount", alipayaccount);
		paramsMap.put("realname", realname);
		paramsMap.put("cashsum", cashsum);
		// The reply is parsed as a plain BaseResponse, and onResponse only shows a success toast
		// for it.
		volleyHttpClient.post(apiUrl, BaseResponse.class, null, paramsMap,
				this, null, this, false);
	}
	
	/**
	 * 情况一：选择充值时，提交充值申请
	 */
	private void accountRecharge(String sums) {
		showProgress(true);
		// onResponse reads mode 2 as a recharge order and casts the reply to RechargeOrderDetail.
		isRequest = 2;
		String apiUrl = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_accountRecharge");

		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("userid", user.getUserid());
		paramsMap.put("token", BaseApplication.getInstance().getmToken());
		// The trimmed text is sent exactly as typed, not the parsed number. For example "0050"
		// goes to the server as "0050".
		paramsMap.put("sums", sums);
		if (activityNum != null && !activityNum.isEmpty()) {
			paramsMap.put("activityid", activityNum);
		}
		volleyHttpClient.post(apiUrl, RechargeOrderDetail.class, null, paramsMap, this,
				null, this, false);
	}
	
	@SuppressLint("DefaultLocale")
	private String genAppSign(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append(themeStyle.getWxpayapikey());
		sBuffer.append("sign str\n" + sb.toString() + "\n\n");
		String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
		Log.e("orion", appSign);
		return appSign;
	}

	/**
	 * Fills the shared PayReq from the server's prepay order with a fresh timestamp, signs it and
	 * sends it.
	 */
	private void genPayReq() {

		req.appId = wxorder.getAppid();
		req.partnerId = wxorder.getMchid();
		req.prepayId = wxorder.getPerpayid();
		req.packageValue = "Sign=WXPay";
		req.nonceStr = wxorder.getNoncestr();
		req.timeStamp = String.valueOf(genTimeStamp());
		
		// The pairs are added in ascending name order. genAppSign keeps list order, so moving an
		// entry changes the signed string.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", req.appId));
		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		signParams.add(new BasicNameValuePair("package", req.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
		
		req.sign = genAppSign(signParams);
		
		sBuffer.append("sign\n" + req.sign + "\n\n");
		
		Log.e("orion",signParams.toString());
		sendPayReq();
	}

	private long genTimeStamp() {
		// Converts to whole seconds; 1234567 ms gives 1234.
		return System.currentTimeMillis() / 1000;
	}
	
	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	private String getNewOrderInfo() {
		// Builds key="value" pairs joined by &. Each append closes the previous quote and opens
		// the next, so the result starts partner="…"&out_trade_no="…". accountBillInfo must
		// already hold the recharge bill.
		String notifyBaseUrl = Utils.createServerUrl("/index.php/alipay/" + BaseApplication.getInstance().getmToken() + "/billcallback.php");
		StringBuilder sb = new StringBuilder();
		sb.append("partner=\"");
		sb.append(Keys.DEFAULT_PARTNER);
		sb.append("\"&out_trade_no=\"");
		sb.append(accountBillInfo.getOrdersn());
		sb.append("\"&subject=\"");
		sb.append(getResources().getString(R.string.AppName));
		sb.append("\"&body=\"");
		sb.append("充值");
		sb.append("\"&total_fee=\"");
		sb.append(String.valueOf(accountBillInfo.getAmount()));
		sb.append("\"&notify_url=\"");
		// 网址需要做URL编码
		sb.append(URLEncoder.encode(notifyBaseUrl));
		// From here the fixed values are placed straight after the opening quote, so these
		// literals close and reopen the quotes themselves.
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

	private String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * the handler use to receive the pay result.<br>
	 * 这里接收支付结果，支付宝手机端同步通知
	 * 
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		// Runs on the main thread. The raw result string is wrapped in Result before the switch,
		// whatever the message code.
		public void handleMessage(Message msg) {
			Result result = new Result((String) msg.obj);
			switch (msg.what) {
			case RQF_PAY:
				showToast(result.getResultStatus());
				// A finished Alipay call shows its status and closes the screen, whether the
				// payment succeeded or not.
				finish();
				break;
			case RQF_LOGIN:
				showToast(result.getResult());
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Uses a separate SDK instance registered with the theme's app id, only to ask whether WeChat
	 * is installed and supports the API.
	 */
	private boolean isWXAppInstalledAndSupported() {
		//必须初始化sendreq
		IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
		msgApi.registerApp(themeStyle.getWxpayappid());
        boolean installed = msgApi.isWXAppInstalled();
        boolean isSupported = msgApi.isWXAppSupportAPI();
        return installed && isSupported;
    }
	
	private void sendPayReq() {
		//必须初始化sendreq
		msgApi.registerApp(wxorder.getAppid());
		msgApi.sendReq(req);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The user is read again on each click, so the requests below use the current account.
		user = BaseApplication.getInstance().getUserInfo();
		switch (v.getId()) {
		case R.id.set_balance:
			// Fills the amount with the cached balance in two-decimal form; for example 12.5
			// becomes "12.50".
			drawMoney.setText(String.valueOf(format.format(Double
					.valueOf(balance))));
			break;
		case R.id.draw_out_btn:
			if (isRequest == 1) {
				String alipayaccount = getText(drawAccount);
				String realname = getText(drawName);
				String cashsum = getText(drawMoney).trim();
				// Withdrawal needs all three fields. A missing one shows the empty-input toast and
				// sends nothing.
				if (alipayaccount == null || realname == null
						|| cashsum == null || alipayaccount.isEmpty()
						|| realname.isEmpty() || cashsum.isEmpty()) {
					showToast(getString(R.string.feedback_enpty));
					break;
				}
				double money;
				try {
					money = Double.valueOf(cashsum);
				} catch (NumberFormatException e) {
					showToast(getString(R.string.money_least));
					break;
				}
				// Accepts amounts from the application's minimum cash up to 99999, both ends
				// included. If the minimum is 10, then "5" is refused and "10" is sent.
				if (money >= BaseApplication.getInstance()
						.getMincash() && money <= 99999) {
					accountBalanceCheck(alipayaccount, realname, cashsum);
				} else {
					showToast(getString(R.string.money_least));
				}
			} else if (isRequest == 2) {
				String sum = getText(drawMoney).trim();
				if (sum == null || sum.isEmpty()) {
					showToast(getString(R.string.feedback_enpty));
					break;
				}
				double money;
				try {
					money = Double.valueOf(sum);
				} catch (NumberFormatException e) {
					showToast(getString(R.string.money_least));
					break;
				}
				// Recharge accepts 0.01 up to 99999, so "0" or "100000" only shows the amount
				// toast.
				if (money >= 0.01
						&& money <= 99999) {
					accountRecharge(sum);
				} else {
					showToast(getString(R.string.money_least));
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResponse(Object response) {
		cancelProgress();
		// Pending payment checks are handled before the mode check. isRequest stays 2 after a
		// recharge, so isPay must be reset to 0 here or the next reply would be routed as a
		// payment again.
		if (isPay==PAY_SUCCESS) {
			isPay = 0;
			requestPay();
		}else if(isPay==PAY_SUCCESS_WX){
			isPay = 0;
			wxorder = ((OrderWxResultBean) response).getWxorder();
			requestWXPay();
		}else if (isRequest==1) {
			showToast("success");
		} else if (isRequest==2) {
			// The bill is stored because both payment paths read its id, and the Alipay order
			// reads its number and amount.
			accountBillInfo = ((RechargeOrderDetail) response).getOrderdetail();
			// The four provider checks cannot overlap, so exactly one runs: go straight to the
			// only provider, ask the user when both exist, or report that none is set up.
			if(isAlipay && !isWXpay) {
				paySuccessCallBack();
			}
			if(!isAlipay && isWXpay) {
				if (isWXAppInstalledAndSupported()) {
					paySuccessCallBackWx();
				} else {
					showToast("请先安装微信");
				}
			}
			if(isAlipay && isWXpay) {
				createTypeWindow();
			}
			if(!isAlipay && !isWXpay) {
				showToast("缺少支付支持，请联系客服");
			}
		}
	}
	
	/**
	 * 情况二：充值申请成功后，调用支付宝接口，回调预支付申请（预支付）
	 */
	public void paySuccessCallBack() {
		showProgress();
		// Marking the pending check makes onResponse start the Alipay payment when this request
		// returns.
		isPay = PAY_SUCCESS;
		String apiUrl = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_verificationRecharge");
		Log.d("URL", apiUrl);
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("userid",	BaseApplication.getInstance().getUserInfo().getUserid());
		paramsMap.put("token", BaseApplication.getInstance().getmToken());
		paramsMap.put("orderid", accountBillInfo.getBillid());
		volleyHttpClient.post(apiUrl, RechargeOrderDetail.class, null,paramsMap, this, null, this, false);
	}

	public void paySuccessCallBackWx() {
		showProgress();
		// Marking the pending check makes onResponse cast the reply to OrderWxResultBean and start
		// WeChat Pay.
		isPay = PAY_SUCCESS_WX;
		String apiUrl = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_verificationRechargeWX");
		Log.d("URL", apiUrl);
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("userid",	BaseApplication.getInstance().getUserInfo().getUserid());
		paramsMap.put("token", BaseApplication.getInstance().getmToken());
		paramsMap.put("orderid", accountBillInfo.getBillid());
		// getDeviceId is a TelephonyManager call that needs the phone-state permission.
		paramsMap.put("deviceinfo", tm.getDeviceId());
		paramsMap.put("spbillip", "203.0.113.45");
		volleyHttpClient.post(apiUrl, OrderWxResultBean.class, null,paramsMap, this, null, this, false);
	}

	/**
	 * 支付宝支付
	 */
	public void requestPay() {
		// Signs the order string with RSA and URL-encodes the signature, then adds the sign and
		// sign_type pairs in the same quoted style.
		String orderInfo = getNewOrderInfo();
		String sign = Rsa.sign(orderInfo, Keys.PRIVATE);
		// A null signature becomes an empty string so URLEncoder.encode receives a value.
		sign = sign == null ? "" : sign;
		sign = URLEncoder.encode(sign);
		orderInfo += "&sign=\"" + sign + "\"&" + getSignType();
		Log.i("ExternalPartner", "start pay");
		// start the pay.
		final String orderInfo2 = orderInfo;
		// AliPay.pay blocks until it has a result, so it runs on a background thread. The result
		// reaches the main thread as an RQF_PAY message to mHandler.
		Thread payThread = new Thread() {
			public void run() {
				// build the AliPay object
				AliPay alipay = new AliPay(DrawOutActivity.this, mHandler);
				// start pay
				// this function will block the thread, until get the result
				String result = alipay.pay(orderInfo2);

				Log.i("ORDER", "result = " + result);
				Message msg = new Message();
				msg.what = RQF_PAY;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		payThread.start();
	}

	/**
	 * 微信支付
	 */
	public void requestWXPay() {
		// wxorder must already hold the prepay order from onResponse, since genPayReq reads it
		// before this line appends its prepay id.
		genPayReq();
		sBuffer.append("prepay_id\n" + wxorder.getPerpayid() + "\n\n");
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		cancelProgress();
		// Clearing isPay means a failed check does not make the next reply look like a payment
		// result.
		isPay = 0;
		if (volleyError == null)
			showToast(ResourceUtil.getStringId(this, "weak_net"));
		else
			showToast(Utils.error(volleyError.mStatus, this,
					volleyError.message));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the payment-type window is tracked in a field; the activity chooser window is held
		// locally and is not dismissed here.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
