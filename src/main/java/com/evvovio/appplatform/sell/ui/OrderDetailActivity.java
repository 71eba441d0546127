/*
 * Shows one shop order's details and handles what can follow: paying by Alipay or WeChat,
 * cancelling, confirming receipt, and opening the refund, review, logistics and product screens.
 * Every server call goes through the shared Volley client with this activity as its listener. Each
 * request method first sets isRequest, so the single onResponse knows how to cast and handle the
 * answer. A detail response fills order and goodsList; paddingOrder then sets the page controls
 * from the order and shipping status and adds one row per goods item and per virtual code. Alipay
 * runs on a worker thread and reports back through mHandler, which on code 9000 records the
 * payment on the server and reloads the details.
 */
package com.evvovio.appplatform.sell.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.GoodSpac;
import com.evvovio.appplatform.common.bean.GoodsItem;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.BaseActivity;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CustomDialog;
import com.evvovio.appplatform.pay.Keys;
import com.evvovio.appplatform.pay.MD5;
import com.evvovio.appplatform.pay.Result;
import com.evvovio.appplatform.pay.Rsa;
import com.evvovio.appplatform.sell.bean.OrderDetail;
import com.evvovio.appplatform.sell.bean.OrderResultBean;
import com.evvovio.appplatform.sell.bean.OrderWxDetail;
import com.evvovio.appplatform.sell.bean.OrderWxResultBean;
import com.evvovio.appplatform.sell.bean.VirtualExpensing;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.vo.BaseResponse;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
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

/**
 * @Descrip 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements Response.Listener<Object>,
		Response.CacheListener<Object>, Response.ErrorListener {
	private final static int TUIKUAN = 0;
	private final static int TUIHUO = 0;
	/**
	 * Codes stored in isRequest before each server call, so onResponse can tell which call
	 * answered.
	 */
	private final static int PAY_SUCCESS = 2;
	private final static int CONFIRM_RECEIPT = 3;
	private final static int CONFIRM_VERIFICATION = 4;
	private final static int ORDER_CANCEL = 5;
	private final static int ORDER_DETAIL = 1;
	private final static int CONFIRM_VERIFICATION_WX = 6;
	/**
	 * Tracks only one request at a time: each request method overwrites it, so a response is
	 * handled according to the most recently started call.
	 */
	private int isRequest;
	private LinearLayout payLayout;
	/**
	 * Prepay data from the WeChat verification response; genPayReq reads the app id, merchant id,
	 * prepay id and nonce from it.
	 */
	private OrderWxDetail wxorder;
	private Context context;
	/** 获取订单详情 */
	private OrderDetail order;
	/**
	 * Latest detail response; ApplyListener passes its detail to the refund screen, and a
	 * verification response replaces it.
	 */
	private OrderResultBean resultBean;
	/**
	 * Sum of each item's integration, recomputed from zero every time paddingGoodsList runs; added
	 * to the user's cached points when receipt is confirmed on a non-points order.
	 */
	private int orderScore;
	/**
	 * The order's extension code. "integralMall" switches prices to points and hides refund
	 * actions, and any non-empty value other than "common" also hides the refund buttons.
	 */
	private String activityType;
	private Button purchase;
	/** 物流 */
	private Button logistics;
	private LinearLayout goodsLayout;
	private LinearLayout virtualListLayout;
	private LinearLayout virtualLayout;
	private TextView orderTime;
	private TextView orderNumber;
	private TextView productScore;
	/** 申请退款，取消订单 */
	private Button applyBtn;
	/** 查看退款/退货详情 */
	private Button lookRefund;
	/** 商品金额 */
	private TextView productPrice;
	private TextView orderName;
	/** 邮费 */
	private TextView expressPrice;
	private TextView couponPrice;
	private TextView detailAddress;
	private TextView phoneNumber;
	private TextView consigneeName;
	private TextView orderMoney;
	private TextView scorePrice;
	private RelativeLayout scorePriceLayout;
	private RelativeLayout productScoreLayout;
	private RelativeLayout productPriceLayout;
	private RelativeLayout rootLayout;
	private ThemeStyle themeStyle;
	/**
	 * Static copy of the loaded order's id, overwritten by every detail response.
	 */
	public static String ordedId;
	private PopupWindow popupWindow;
	private TextView orderSuccess;
	private ImageLoader imageLoader;
	private VolleyHttpClient volleyHttpClient;
	protected FrameLayout unexpected;
	private String orderId;
	/**
	 * Trade status from the "tradeStatus" extra, 0 when absent; paddingOrder replaces 0 with the
	 * order status. purchaseListener switches on it: 0 pays, 1 reviews or confirms receipt,
	 * anything else reviews.
	 */
	private int type;
	private List<GoodsItem> goodsList;
	private LinearLayout orderExpressLayout;
	private TextView orderGetMode;
	/**
	 * Value sent as the "operating" parameter by confirmReceipt.
	 */
	private final String receipt = "receipt";
	/**
	 * Always two decimals and at least one integer digit, e.g. 12.5 becomes "12.50" and 0.5
	 * becomes "0.50".
	 */
	private DecimalFormat format = new DecimalFormat("##0.00");
	/**
	 * Set to true when the order status or shipping status is 2 and never set back to false, so it
	 * stays true for the rest of the activity's life.
	 */
	private boolean canReview;

	/**
	 * Handles every successful network answer, cast according to the isRequest code of the call
	 * that started it.
	 */
	@Override
	public void onResponse(Object response) {
		cancelProgress();
		switch (isRequest) {
		case ORDER_DETAIL:
			// Only detail and verification calls use OrderResultBean; the other calls expect
			// different response classes.
			resultBean = (OrderResultBean) response;
			order = resultBean.getDetail();
			ordedId = order.getOrder_id();
			goodsList = order.getGoodsList();
			if (order.getExtension_code().equals("integralMall")) {
				// Set early from the extension code; paddingOrder sets activityType again from the
				// same value.
				activityType = "integralMall";
			}
			paddingOrder();
			break;
		case PAY_SUCCESS:
			// Result code 20 with PAY and RECEIPT tells the opener the order changed. The rows are
			// cleared first because paddingOrder appends rows and does not replace them.
			Intent intent = new Intent();
			intent.putExtra("PAY", true);
			intent.putExtra("RECEIPT", true);
			setResult(20, intent);
			goodsLayout.removeAllViews();
			virtualListLayout.removeAllViews();
			getOrderDetailInfo();
			break;
		case CONFIRM_RECEIPT:
			// Credits the points locally instead of reloading the user, e.g. a balance of 100 plus
			// an orderScore of 30 becomes 130. Points-mall orders earn nothing.
			int score = BaseApplication.getInstance().getUserInfo().getIntegral_amount();
			if (!activityType.equals("integralMall")) {
				BaseApplication.getInstance().getUserInfo().setIntegral_amount(score + orderScore);
			}
			showToast(ResourceUtil.getStringId(context, "receipt_success"));
			Intent mIntent = new Intent();
			mIntent.putExtra("RECEIPT", true);
			mIntent.putExtra("OTHER", true);
			setResult(20, mIntent);
			finish();
			break;
		case CONFIRM_VERIFICATION:
			// The verification call returns a refreshed order, so the page is rebuilt before
			// paying. Alipay starts only when the partner, seller and private key are all
			// non-empty; otherwise the page simply refreshes.
			resultBean = (OrderResultBean) response;
			order = resultBean.getDetail();
			goodsList = order.getGoodsList();
			goodsLayout.removeAllViews();
			virtualListLayout.removeAllViews();
			/*** 重新填充页面信息 */
			paddingOrder();
			/** 开始请求支付宝支付 */
			if (!Keys.DEFAULT_PARTNER.isEmpty() && !Keys.DEFAULT_SELLER.isEmpty() && !Keys.PRIVATE.isEmpty()) {
				Keys.PUBLIC = getString(ResourceUtil.getStringId(context, "public_key"));
				requestPay();
			}
			break;
		case CONFIRM_VERIFICATION_WX:
			// The WeChat verification returns prepay data; requestWXPay signs it and hands it to
			// the WeChat app.
			OrderWxResultBean wxResultBean = (OrderWxResultBean) response;
			wxorder = wxResultBean.getWxorder();
			requestWXPay();
			showToast("成功");
			break;
		case ORDER_CANCEL:
			showToast(ResourceUtil.getStringId(context, "order_cancel_success"));
			// Result code 100 reports the cancellation to the opener before this screen closes.
			setResult(100, new Intent(this, OrderActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Cached answers are ignored; only network responses update the page.
	 */
	@Override
	public void onCacheResponse(Object response) {
	}

	Button paybtn;
	String price;
	String pkgname;
	/**
	 * Created as a field with this activity as context; sendPayReq registers the app id from the
	 * server before each send.
	 */
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	PayReq req;
	/**
	 * Message codes read by mHandler; requestPay posts its result as RQF_PAY.
	 */
	private final static int RQF_PAY = 1;
	private final static int RQF_LOGIN = 2;
	StringBuffer stringBuilder;
	/**
	 * True only when the theme has all four Alipay values set, as checked in onCreate.
	 */
	private boolean isAlipay = false;
	/** 判断微信是否为开启 */
	private boolean isWXpay = false;

	/**
	 * The handler is created with the activity, so messages from the Alipay worker thread are
	 * handled on the main thread and can safely show toasts and start requests.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Every message obj is taken as the raw result string from Alipay's pay call.
			Result result = new Result((String) msg.obj);
			switch (msg.what) {
			case RQF_PAY:
				showToast(result.getResultStatus());
				// Only result code "9000" counts as paid and triggers the server update; any other
				// code just shows its status text.
				if (result.getResultCode().equals(String.valueOf(9000))) {
					paySuccessCallBack();
				}
				break;
			case RQF_LOGIN: {
				showToast(result.getResult());
				break;
			}
			default:
				break;
			}
		}
	};

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(ResourceUtil.getLayoutId(this, "activity_order_detail"));
		super.onCreate(savedInstanceState);
		// The WeChat request object and debug buffer are created here, before any pay flow can use
		// them.
		req = new PayReq();
		stringBuilder = new StringBuffer();
		context = this;
		themeStyle = BaseApplication.getInstance().getThemeStyle();
		/** 判断是否有支付宝配置 */
		if (!themeStyle.getPaymentId().isEmpty() && !themeStyle.getPaymentPrivateKEY().isEmpty()
				&& !themeStyle.getPaymentUserName().isEmpty() && !themeStyle.getPaymentPublicKEY().isEmpty()) {
			isAlipay = true;
		}
		/** 判断微信是否开启支付 */
		if (!themeStyle.getWxpayapikey().isEmpty() && !themeStyle.getWxpayappid().isEmpty()
				&& !themeStyle.getWxpaymerhantid().isEmpty()
				&& !getResources().getString(ResourceUtil.getStringId(context, "weixin_appid")).isEmpty()) {
			isWXpay = true;
		}
		initViews();
	}

	/**
	 * Reads the order id and trade status from the intent, finds the views by resource name, and
	 * starts the first detail load. Listeners that depend on the order are attached later, in
	 * paddingOrder.
	 */
	private void initViews() {
		setLeftButton();
		super.setTitleText(ResourceUtil.getStringId(context, "order_detail"));
		BaseApplication.getInstance().setRefreshIntegral(true);
		// Used by every request except paySuccessCallBack, which sends the id returned in the
		// loaded order.
		orderId = getIntent().getStringExtra("orderId");
		type = getIntent().getIntExtra("tradeStatus", 0);
		imageLoader = BaseApplication.getInstance().getImageLoader();
		volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
		productScore = $(ResourceUtil.getId(context, "tv_product_score"));
		rootLayout = $(ResourceUtil.getId(context, "root_layout"));
		goodsLayout = $(ResourceUtil.getId(context, "product_list_layout"));
		virtualLayout = $(ResourceUtil.getId(context, "order_virtual_layout"));
		virtualListLayout = $(ResourceUtil.getId(context, "virtual_list_layout"));
		orderSuccess = $(ResourceUtil.getId(context, "tv_order_success"));
		orderNumber = $(ResourceUtil.getId(context, "tv_order_number"));
		orderName = $(ResourceUtil.getId(context, "tv_kuai_name"));
		orderTime = $(ResourceUtil.getId(context, "tv_order_time"));
		orderMoney = $(ResourceUtil.getId(context, "tv_order_money"));
		consigneeName = $(ResourceUtil.getId(context, "tv_consignee_name"));
		detailAddress = $(ResourceUtil.getId(context, "tv_detail_address"));
		phoneNumber = $(ResourceUtil.getId(context, "tv_phone_number"));
		logistics = $(ResourceUtil.getId(context, "tv_logistics"));
		purchase = $(ResourceUtil.getId(context, "tv_pay"));
		applyBtn = $(ResourceUtil.getId(context, "btn_apply_refund"));
		lookRefund = $(ResourceUtil.getId(context, "look_refund"));
		productPrice = $(ResourceUtil.getId(context, "tv_product_price"));
		expressPrice = $(ResourceUtil.getId(context, "tv_express_price"));
		couponPrice = $(ResourceUtil.getId(context, "tv_coupon_price"));
		scorePrice = $(ResourceUtil.getId(context, "tv_score_price"));
		productScoreLayout = $(ResourceUtil.getId(context, "product_score"));
		scorePriceLayout = $(ResourceUtil.getId(context, "score_price"));
		productPriceLayout = $(ResourceUtil.getId(context, "product_price_layout"));
		payLayout = $(ResourceUtil.getId(context, "ll_pay"));
		unexpected = $(ResourceUtil.getId(context, "empty_result"));
		orderExpressLayout = $(ResourceUtil.getId(context, "order_express_layout"));
		orderGetMode = $(ResourceUtil.getId(context, "order_get_mode"));
		// Attached only once; it reads type and canReview when clicked, so it always uses the
		// latest loaded order.
		purchase.setOnClickListener(purchaseListener);
		/** 获取订单详情 */
		getOrderDetailInfo();
	}

	/** 查询订单详情接口 */
	public void getOrderDetailInfo() {
		showProgress();
		isRequest = ORDER_DETAIL;
		String detail_url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_getOrderDetailV4");
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", BaseApplication.getInstance().getUserInfo().getUserid());
		params.put("token", BaseApplication.getInstance().getmToken());
		params.put("order_id", orderId);
		volleyHttpClient.post(detail_url, OrderResultBean.class, null, params, this, this, this, false);
	}

	/**
	 * Public static flag checked in onResume: when true the page reloads once and the flag is
	 * cleared.
	 */
	public static boolean isRetrun = false;

	@Override
	public void onResume() {
		super.onResume();
		if (isRetrun) {
			// Rows must be cleared before the reload because paddingOrder appends to these
			// layouts.
			goodsLayout.removeAllViews();
			virtualListLayout.removeAllViews();
			/*** 重新填充页面信息 */
			getOrderDetailInfo();
			isRetrun = false;
		}
	}

	@SuppressLint("NewApi")
	public void paddingOrder() {
		int orderStatus = order.getOrder_status();
		int shippingStatus = order.getShipping_status();
		/** 若未带参数则使用当前状态 */
		if (type == 0) {
			type = orderStatus;
		}
		if (orderStatus == 2 || shippingStatus == 2) {
			canReview = true;
		}
		// False for status 2, 3 and any status other than 0, 1, 4 and 6. In that case
		// paddingGoodsList only sets prices and leaves the item buttons alone.
		boolean setOrderStatus = setButtonPropertyByState(orderStatus, shippingStatus);
		rootLayout.setVisibility(View.VISIBLE);
		/** 判断当前活动类型 */
		activityType = order.getExtension_code();
		orderNumber.setText(order.getOrder_sn());
		orderTime.setText(order.getAdd_time());
		String shipping_name = order.getShipping_name();
		if (Utils.isNotEmpty(shipping_name)) {
			orderName.setText(shipping_name);
			orderExpressLayout.setVisibility(View.VISIBLE);
		} else {
			orderExpressLayout.setVisibility(View.GONE);
		}
		phoneNumber.setText(order.getMobile());
		String consignee_name = order.getConsignee();
		if (Utils.isNotEmpty(consignee_name)) {
			consigneeName.setText(consignee_name);
		} else {
			consigneeName.setVisibility(View.GONE);
		}
		String address = order.getAddress();
		if (Utils.isNotEmpty(address)) {
			detailAddress.setText(address);
		} else {
			detailAddress.setVisibility(View.GONE);
		}
		// The listener keeps the status as it was at render time; each render installs a new one.
		applyBtn.setOnClickListener(new ApplyListener(orderStatus));

		// Opens ApplyDetailActivity for the whole order. When intentEPortal gives no intent or no
		// component, the tap does nothing.
		lookRefund.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = Utils.intentEPortal(context, "com.evvovio.appplatform.sell.ui.ApplyDetailActivity");
				if (intent == null || intent.getComponent() == null) {
					return;
				}
				Bundle bundle;
				bundle = new Bundle();
				bundle.putSerializable("order", order);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// The label follows the order and shipping status, while the click follows type. For
		// status 1 and shipping 1 the label reads confirm receipt; canReview is still false, so
		// the click opens the receipt dialog.
		if (orderStatus == 0) { // 未付款
			purchase.setText(getString(ResourceUtil.getStringId(context, "now_pay")));
		} else if (orderStatus == 1) { // 已付款
			if (shippingStatus == 0) { // 未发货
				purchase.setVisibility(View.GONE);
			} else if (shippingStatus == 1) { // 已发货
				logistics.setVisibility(View.VISIBLE);
				purchase.setText(getString(ResourceUtil.getStringId(context, "confirm_receipt")));
			} else { // 已收货 评价
				logistics.setVisibility(View.VISIBLE);
				purchase.setText(getString(ResourceUtil.getStringId(context, "string_review")));
			}
		} else { // 申请退货 评价
			logistics.setVisibility(View.VISIBLE);
			purchase.setText(getString(ResourceUtil.getStringId(context, "string_review")));
		}

		// Points orders show the total in points and hide the refund button. An unpaid points
		// order brings that button back as a cancel button and forces the item buttons to be set
		// up.
		if (activityType.equals("integralMall")) {
			productPriceLayout.setVisibility(View.GONE);
			orderMoney
					.setText(String.format(getString(ResourceUtil.getStringId(context, "score")), order.getIntegral()));
			applyBtn.setVisibility(View.GONE);
			if (orderStatus == 0) {
				payLayout.setVisibility(View.VISIBLE);
				orderSuccess.setText(getString(ResourceUtil.getStringId(context, "order_status_nopay")));
				applyBtn.setText(getString(ResourceUtil.getStringId(context, "order_cancel_title")));
				applyBtn.setVisibility(View.VISIBLE);
				setOrderStatus = true;
			} else {
				// For paid points orders the pay bar appears only once shipping has started
				// (shipping status not 0).
				if (shippingStatus == 0) {
					payLayout.setVisibility(View.GONE);
				} else {
					payLayout.setVisibility(View.VISIBLE);
				}
			}
		} else if (activityType.isEmpty()) {
			orderMoney.setText(String.format(getString(ResourceUtil.getStringId(context, "group_good_price")),
					format.format(order.getOrder_amount())));
		} else {
			orderMoney.setText(String.format(getString(ResourceUtil.getStringId(context, "group_good_price")),
					format.format(order.getOrder_amount())));
		}
		// Goods total, shipping fee and coupon line always use currency format, even for points
		// orders.
		productPrice.setText(String.format(getString(ResourceUtil.getStringId(context, "group_good_price")),
				format.format(order.getGoods_amount())));
		expressPrice.setText(String.format(getString(ResourceUtil.getStringId(context, "send_money")),
				format.format(order.getShipping_fee())));
		couponPrice.setText(String.format(getString(ResourceUtil.getStringId(context, "coupon_money")),
				format.format(order.getCoupon_price())));
		// Goods rows are built before the activity-type check below, so that check can hide
		// lookRefund even if an item row showed it.
		paddingGoodsList(orderStatus, shippingStatus, setOrderStatus);
		if (activityType != null && !activityType.isEmpty() && !activityType.equals("common")) {
			applyBtn.setVisibility(View.GONE);
			lookRefund.setVisibility(View.GONE);
		}

		// A null activityType falls to the else branch and shows the points on the product score
		// row.
		if (activityType != null && !activityType.equals("integralMall")) {
			scorePrice.setText(String.format(getString(ResourceUtil.getStringId(context, "score")), order.getIntegral()));
			productScoreLayout.setVisibility(View.GONE);
		} else {
			productScore.setText(String.format(getString(ResourceUtil.getStringId(context, "score")), order.getIntegral()));
			scorePriceLayout.setVisibility(View.GONE);
		}

		// Orders with virtual codes have nothing to track: logistics is hidden, the pickup label
		// changes, and the codes are listed. Otherwise logistics shows for any order except an
		// unpaid one.
		final List<VirtualExpensing> virtuallist = order.getVirtuallist();
		if (virtuallist != null && virtuallist.size() != 0) {
			logistics.setVisibility(View.GONE);
			orderGetMode.setText("查收电话");
			virtualLayout.setVisibility(View.VISIBLE);
			paddingGoodsVirtual(virtuallist);
		} else {
			if (orderStatus != 0)
				logistics.setVisibility(View.VISIBLE);
			else
				logistics.setVisibility(View.GONE);
			virtualLayout.setVisibility(View.GONE);
		}
		logistics.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View view) {
				// An empty invoice number means nothing has shipped yet, so a toast is shown
				// instead of the tracking screen.
				String postid = order.getInvoice_no();
				if (postid.isEmpty()) {
					showToast(ResourceUtil.getStringId(context, "unfilled_order"));
				} else {
					Intent intent = Utils.intentEPortal(context, "com.evvovio.appplatform.sell.ui.LogisticsActivity");
					if (intent == null || intent.getComponent() == null) {
						return;
					}
					intent.putExtra("key", order.getShipping_key());
					intent.putExtra("postid", postid);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Appends one row per virtual code to virtualListLayout, which must be cleared before a
	 * re-render. The holder is reassigned to each new row before its text views are looked up.
	 */
	private void paddingGoodsVirtual(List<VirtualExpensing> virtuallst) {
		for (int i = 0; i < virtuallst.size(); i++) {
			View item = (LayoutInflater.from(this)).inflate(
					ResourceUtil.getLayoutId(context, "view_order_goods_virtual"), null);
			mHolder = new ViewHolder(item);
			TextView order_sncode_tv = $(ResourceUtil.getId(context, "order_sncode_tv"));
			TextView order_virtual_statu = $(ResourceUtil.getId(context, "order_virtual_statu"));
			VirtualExpensing virtual = virtuallst.get(i);
			order_sncode_tv.setText("SN码：" + virtual.getVirtualsn());
			// Statuses 0 to 3 map to unconsumed, consumed, returning and expired; any other value
			// keeps the layout's own text.
			if (virtual.getVirtualstatus() == 0) {
				order_virtual_statu.setText("未消费");
			} else if (1 == virtual.getVirtualstatus()) {
				order_virtual_statu.setText("已消费");
			} else if (2 == virtual.getVirtualstatus()) {
				order_virtual_statu.setText("退货中");
			} else if (3 == virtual.getVirtualstatus()) {
				order_virtual_statu.setText("已失效");
			}
			virtualListLayout.addView(item);
		}
	}

	@SuppressLint("NewApi")
	private void paddingGoodsList(final int orderStatus, int shippingStatus, boolean setButtonState) {
		orderScore = 0;
		for (int i = 0; i < goodsList.size(); i++) {
			final GoodsItem goodDetail = goodsList.get(i);
			View item = (LayoutInflater.from(this)).inflate(
					ResourceUtil.getLayoutId(context, "apply_detail_orderitem"), null);
			mHolder = new ViewHolder(item);
			final ImageView goodImg = $(ResourceUtil.getId(context, "goods_img"));
			TextView productTitle = $(ResourceUtil.getId(context, "goods_name"));
			TextView productPrice = $(ResourceUtil.getId(context, "goods_price"));
			TextView goodCount = $(ResourceUtil.getId(context, "goods_num"));
			TextView goodSpec = $(ResourceUtil.getId(context, "goods_spec"));
			final Button applyBtn = $(ResourceUtil.getId(context, "apply_refund"));
			productTitle.setText(goodDetail.getName());
			GoodSpac spec = goodDetail.getSpecs();
			// Spec parts are joined without separators, e.g. spec_1 "Red" and spec_2 "XL" give
			// "RedXL". getSpecName is used only when the item has no specs object.
			StringBuffer stringBuffer = new StringBuffer();
			if (spec != null) {
				if (spec.getSpec_1() != null && !spec.getSpec_1().isEmpty()) {
					stringBuffer.append(spec.getSpec_1());
				}
				if (spec.getSpec_2() != null && !spec.getSpec_2().isEmpty()) {
					stringBuffer.append(spec.getSpec_2());
				}
				if (spec.getSpec_3() != null && !spec.getSpec_3().isEmpty()) {
					stringBuffer.append(spec.getSpec_3());
				}
				if (spec.getSpec_3_name() != null && !spec.getSpec_3_name().isEmpty()) {
					stringBuffer.append(spec.getSpec_3_name());
				}
			} else {
				stringBuffer.append(goodDetail.getSpecName());
			}
			if (Utils.isNotEmpty(stringBuffer.toString())) {
				goodSpec.setText(stringBuffer.toString());
			} else {
				goodSpec.setVisibility(View.GONE);
			}
			// Example: two items with integration 10 and 20 leave orderScore at 30 for the receipt
			// credit.
			orderScore += goodDetail.getIntegration();
			imageLoader.displayImage(goodDetail.getImgUrl(), goodImg);
			goodCount.setText("x" + goodDetail.getGoodsNum());
			setApplyButton(productPrice, applyBtn, goodDetail, orderStatus, shippingStatus, setButtonState);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String activityType = "common";
					// Any activity type other than "integralMall" is passed to the product page as
					// "common".
					if (OrderDetailActivity.this.activityType.equals("integralMall")) {
						activityType = "integralMall";
					}
					Intent intent = Utils.intentEPortal(context, "com.evvovio.appplatform.sell.ui.ProductDetailActivity");
					if (intent == null || intent.getComponent() == null) {
						return;
					}
					Bundle bundle = new Bundle();
					bundle.putSerializable("productbean", goodDetail);
					intent.putExtra("activity_type", activityType);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			applyBtn.setOnClickListener(new OnClickListener() {
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					// Unlike lookRefund, this passes the item's goodId and recId so the screen
					// opens for this single item.
					Intent intent = Utils.intentEPortal(context, "com.evvovio.appplatform.sell.ui.ApplyDetailActivity");
					if (intent == null || intent.getComponent() == null) {
						return;
					}
					Bundle bundle;
					bundle = new Bundle();
					bundle.putSerializable("order", order);
					intent.putExtra("goodId", goodDetail.getId());
					intent.putExtra("recId", goodDetail.getRecId());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			goodsLayout.addView(item);
		}

	}

	@SuppressLint("NewApi")
	private void setApplyButton(TextView productPrice, final Button applyBtn, final GoodsItem goodDetail,
			int orderStatus, int shippingStatus, boolean setButtonState) {
		if (activityType.equals("integralMall")) {
			// Points prices are cast to int, so a nowPrice of 199.9 shows as 199 points.
			productPrice.setText(String.format(getString(ResourceUtil.getStringId(context, "score")),
					(int) goodDetail.getNowPrice()));
		} else if (activityType.isEmpty()) {
			productPrice.setText(String.format(getString(ResourceUtil.getStringId(context, "group_good_price")),
					format.format(goodDetail.getNowPrice())));
		} else {
			productPrice.setText(String.format(getString(ResourceUtil.getStringId(context, "group_good_price")),
					format.format(goodDetail.getNowPrice())));
		}
		int tuiHuo = goodDetail.getTuiHuo();
		if (setButtonState) {
			switch (orderStatus) {
			case 1: {
				// Received goods (shipping 2): points items never get a button; other items show
				// the return-details button only when tuiHuo is non-zero.
				if (shippingStatus == 2) {
					/** 积分商城商品无法退货 */
					if (activityType.equals("integralMall")) {
						applyBtn.setVisibility(View.GONE);
					} else if (activityType.isEmpty()) {
						if (tuiHuo == 0) {
							applyBtn.setVisibility(View.GONE);
						} else {
							applyBtn.setText(getString(ResourceUtil.getStringId(context, "look_regoods")));
							applyBtn.setVisibility(View.VISIBLE);
						}
					} else {
						if (tuiHuo == 0) {
							applyBtn.setVisibility(View.GONE);
						} else {
							applyBtn.setText(getString(ResourceUtil.getStringId(context, "look_regoods")));
							applyBtn.setVisibility(View.VISIBLE);
						}
					}
				} else {
					// Before receipt the item button is hidden. lookRefund shows only when the
					// order's tuiKuan is non-zero and it is not in transit; e.g. tuiKuan 1 with
					// shipping 0 shows it.
					if (order.getTuiKuan() == 0) {
						lookRefund.setVisibility(View.GONE);
					} else {
						if (shippingStatus == 1) {
							lookRefund.setVisibility(View.GONE);
						} else {
							lookRefund.setVisibility(View.VISIBLE);
						}
					}
					applyBtn.setVisibility(View.GONE);
				}
			}
				break;
			case 4: {
				/** 单品申请退货 */
				if (tuiHuo == 0) {
					applyBtn.setVisibility(View.GONE);
				} else {
					applyBtn.setText(getString(ResourceUtil.getStringId(context, "look_regoods")));
					applyBtn.setVisibility(View.VISIBLE);
				}
			}
				break;
			case 5: {
				applyBtn.setText(getString(ResourceUtil.getStringId(context, "order_paied")));
				applyBtn.setVisibility(View.VISIBLE);
			}
				break;
			case 6: {
				// In status 6, lookRefund becomes visible once any item has a non-zero tuiHuo;
				// nothing here hides it again.
				if (tuiHuo == 0) {

				} else {
					lookRefund.setVisibility(View.VISIBLE);
				}
				applyBtn.setVisibility(View.GONE);
			}
				break;
			case 7: {
				/** 单品申请退货 */
				if (tuiHuo == 0) {
					applyBtn.setVisibility(View.GONE);
				} else {
					applyBtn.setText(getString(ResourceUtil.getStringId(context, "look_regoods")));
					applyBtn.setVisibility(View.VISIBLE);
				}
			}
				break;
			default: {
				// Hides the button for every other status, including 0.
				applyBtn.setVisibility(View.GONE);
			}
				break;
			}
		}
	}

	/**
	 * Handles the page-level apply button. For unpaid orders it asks for confirmation and then
	 * cancels; otherwise it opens the refund screen with the order detail.
	 */
	private class ApplyListener implements OnClickListener {
		private int orderStatus;

		ApplyListener(int orderStatus) {
			this.orderStatus = orderStatus;
		}

		@Override
		public void onClick(View v) {
			if (orderStatus == 0) {
				// Cancel only closes the dialog; confirm calls setOrderCancel, whose answer ends
				// this screen with result 100.
				CustomDialog.Builder builder = new CustomDialog.Builder(OrderDetailActivity.this);
				builder.setTitle(ResourceUtil.getStringId(context, "dialog_title_prompt"));
				builder.setMessage(ResourceUtil.getStringId(context, "cancel_order"));
				builder.setNegativeButton(ResourceUtil.getStringId(context, "cancel"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.setPositiveButton(ResourceUtil.getStringId(context, "confirm"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						setOrderCancel();
					}
				});
				builder.create().show();
			} else {
				String general = "common";
				if (activityType.equals("integralMall")) {
					general = "integralMall";
				}
				Intent intent = Utils.intentEPortal(context, "com.evvovio.appplatform.sell.ui.RefundDetailActivity");
				if (intent == null || intent.getComponent() == null) {
					return;
				}
				// Registers this activity as the application's order context before the refund
				// screen starts.
				BaseApplication.getInstance().setOrderContext(OrderDetailActivity.this);
				intent.putExtra("tradeStatus", type);
				Bundle bundle = new Bundle();
				intent.putExtra("activity_type", general);
				// Sends resultBean's detail, so it needs a detail or verification response to have
				// arrived first.
				bundle.putSerializable("orderDetail", resultBean.getDetail());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	/*********** 设置按钮状态 ******************/
	private boolean setButtonPropertyByState(int orderStatus, int shippingStatus) {
		boolean isButtonShow = true;
		switch (orderStatus) {
		case 0:
			payLayout.setVisibility(View.VISIBLE);
			orderSuccess.setText(getString(ResourceUtil.getStringId(context, "order_status_nopay")));
			applyBtn.setText(getString(ResourceUtil.getStringId(context, "order_cancel_title")));
			applyBtn.setVisibility(View.VISIBLE);
			break;
		case 1:
			if (shippingStatus == 2) {
				orderSuccess.setText(getString(ResourceUtil.getStringId(context, "order_status_haved")));
				applyBtn.setText(getString(ResourceUtil.getStringId(context, "apply_regoods")));
				// Received orders offer a return, but the button is hidden when
				// sell.utils.Utils.exist(goodsList) returns true.
				if (com.evvovio.appplatform.sell.utils.Utils.exist(goodsList)) {
					applyBtn.setVisibility(View.GONE);
				} else {
					applyBtn.setVisibility(View.VISIBLE);
				}
			} else if (shippingStatus == 1) {
				orderSuccess.setText(getString(ResourceUtil.getStringId(context, "order_state")));
				applyBtn.setVisibility(View.GONE);
			} else {
				orderSuccess.setText(getString(ResourceUtil.getStringId(context, "order_no_goods")));
				// Unshipped orders: virtual-code orders get no refund button, and a refund can be
				// requested only while tuiKuan is 0.
				if (order.getVirtuallist() != null && !order.getVirtuallist().isEmpty()) {
					applyBtn.setVisibility(View.GONE);
				} else if (order.getTuiKuan() == 0) {
					applyBtn.setText(getString(ResourceUtil.getStringId(context, "apply_refund")));
					applyBtn.setVisibility(View.VISIBLE);
				} else {
					applyBtn.setVisibility(View.GONE);
				}
			}
			// lookRefund starts hidden for paid orders; setApplyButton may show it again per item.
			lookRefund.setVisibility(View.GONE);
			payLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			payLayout.setVisibility(View.GONE);
			orderSuccess.setText(getString(ResourceUtil.getStringId(context, "order_status_cancel")));
			applyBtn.setVisibility(View.GONE);
			isButtonShow = false;
			break;
		case 3:
			payLayout.setVisibility(View.GONE);
			orderSuccess.setText(getString(ResourceUtil.getStringId(context, "order_status_invalid")));
			applyBtn.setVisibility(View.GONE);
			isButtonShow = false;
			break;
		case 4:
			payLayout.setVisibility(View.VISIBLE);
			orderSuccess.setText(getString(ResourceUtil.getStringId(context, "order_status_return_goods")));
			applyBtn.setVisibility(View.GONE);
			break;
		case 6:
			payLayout.setVisibility(View.VISIBLE);
			orderSuccess.setText(getString(ResourceUtil.getStringId(context, "order_status_return_goods")));
			applyBtn.setVisibility(View.GONE);
			break;
		default:
			payLayout.setVisibility(View.GONE);
			orderSuccess.setText(getString(ResourceUtil.getStringId(context, "order_status_other")));
			applyBtn.setVisibility(View.VISIBLE);
			isButtonShow = false;
			break;
		}
		return isButtonShow;
	}

	/**
	 * Dispatches the main button by type. For type 0 exactly one of the four payment checks
	 * matches, so one path runs: a single method, the chooser popup, or a toast.
	 */
	OnClickListener purchaseListener = new OnClickListener() {
		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			switch (type) {
			case 0:
				if (isAlipay && !isWXpay) {
					orderVerification();
				}
				if (!isAlipay && isWXpay) {
					// The WeChat app must be installed and support the API before the server is
					// asked for prepay data.
					if (isWXAppInstalledAndSupported()) {
						orderVerificationWx();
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
			case 1:
				// Once the goods are received (canReview), the button opens reviews; before that
				// it asks to confirm receipt.
				if (canReview) {
					Intent intent = Utils.intentEPortal(context, "com.evvovio.appplatform.sell.ui.GoodsCommentActivity");
					if (intent == null || intent.getComponent() == null) {
						return;
					}
					intent.putExtra("orderId", order.getOrder_id());
					startActivity(intent);
				} else {
					Utils.creatCustomDialog(OrderDetailActivity.this, getString(ResourceUtil.getStringId(context, "hint")),
							getString(ResourceUtil.getStringId(context, "confirm_receipt_goods")),
							getString(ResourceUtil.getStringId(context, "version_update_confirm")),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									confirmReceipt();
								}
							}, getString(ResourceUtil.getStringId(context, "cancel")), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
				}
				break;
			default:
				Intent intent = Utils.intentEPortal(context, "com.evvovio.appplatform.sell.ui.GoodsCommentActivity");
				if (intent == null || intent.getComponent() == null) {
					return;
				}
				intent.putExtra("orderId", order.getOrder_id());
				startActivity(intent);
				break;
			}
		}
	};

	/** 发起预订单 */
	public void orderVerification() {
		showProgress();
		isRequest = CONFIRM_VERIFICATION;
		String detail_url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_orderInfoVerification");
		Log.d("URL", detail_url);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", BaseApplication.getInstance().getUserInfo().getUserid());
		params.put("token", BaseApplication.getInstance().getmToken());
		params.put("orderId", orderId);
		volleyHttpClient.post(detail_url, OrderResultBean.class, null, params, this, this, this, false);
	}

	/**
	 * Same check for WeChat, adding the device id and a client IP. Reading getDeviceId needs the
	 * platform's READ_PHONE_STATE permission.
	 */
	public void orderVerificationWx() {
		showProgress();
		isRequest = CONFIRM_VERIFICATION_WX;
		String detail_url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_orderInfoVerificationWX");
		Log.d("URL", detail_url);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", BaseApplication.getInstance().getUserInfo().getUserid());
		params.put("token", BaseApplication.getInstance().getmToken());
		params.put("orderId", orderId);
		TelephonyManager telManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		params.put("deviceinfo", telManager.getDeviceId());
		params.put("spbillip", "203.0.113.45");
		volleyHttpClient.post(detail_url, OrderWxResultBean.class, null, params, this, this, this, false);
	}

	/** 公式生成数据 */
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

		this.stringBuilder.append("sign str\n" + sb.toString() + "\n\n");
		String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
		Log.e("orion", appSign);
		return appSign;
	}

	/** 生成预支付订单sign */
	private void genPayReq() {
		req.appId = wxorder.getAppid();
		req.partnerId = wxorder.getMchid();
		req.prepayId = wxorder.getPerpayid();
		req.packageValue = "Sign=WXPay";
		req.nonceStr = wxorder.getNoncestr();
		// Seconds since the epoch, e.g. 1,234,567 ms gives 1234.
		req.timeStamp = String.valueOf(genTimeStamp());

		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", req.appId));
		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		signParams.add(new BasicNameValuePair("package", req.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

		req.sign = genAppSign(signParams);

		this.stringBuilder.append("sign\n" + req.sign + "\n\n");
		Log.e("orion", signParams.toString());

		sendPayReq();
	}

	/** 发起微信支付订单 */
	private void sendPayReq() {
		// The app id comes from the server's prepay answer, not from the theme.
		msgApi.registerApp(wxorder.getAppid());
		msgApi.sendReq(req);
	}

	/**
	 * Integer division drops the milliseconds.
	 */
	private long genTimeStamp() {
		return System.currentTimeMillis() / 1000;
	}

	/** 确认收货 */
	public void confirmReceipt() {
		showProgress();
		isRequest = CONFIRM_RECEIPT;
		String detail_url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_setOrderOpera");
		Log.d("URL", detail_url);
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", BaseApplication.getInstance().getUserInfo().getUserid());
		params.put("token", BaseApplication.getInstance().getmToken());
		params.put("order_id", orderId);
		params.put("operating", receipt);
		volleyHttpClient.get(detail_url, BaseResponse.class, this, this, this, params);
	}

	/**
	 * 支付宝支付成功，回调后台进行存储
	 */
	public void paySuccessCallBack() {
		showProgress();
		isRequest = PAY_SUCCESS;
		String detail_url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_setOrderPayedV2");
		Log.d("URL", detail_url);
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", BaseApplication.getInstance().getUserInfo().getUserid());
		params.put("token", BaseApplication.getInstance().getmToken());
		params.put("order_id", order.getOrder_id());
		params.put("payType", "1");
		params.put("payOrderId", order.getOrder_id());
		volleyHttpClient.post(detail_url, BaseResponse.class, null, params, this, this, this, false);
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	private String getNewOrderInfo() {
		// 商品名
		String productName = "";
		for (int i = 0; i < order.getGoodsList().size(); i++) {
			if (i == 0) {
				productName = order.getGoodsList().get(i).getName();
			} else {
				productName = productName + "," + order.getGoodsList().get(i).getName();
			}
		}

		/** 回调地址 */
		String notify_url = Utils.createServerUrl("/index.php/alipay/" + BaseApplication.getInstance().getmToken()
				+ "/phone.php");
		StringBuilder sb = new StringBuilder();
		sb.append("partner=\"");
		sb.append(Keys.DEFAULT_PARTNER);
		sb.append("\"&out_trade_no=\"");
		sb.append(order.getOrder_sn());
		sb.append("\"&subject=\"");
		sb.append(getResources().getString(ResourceUtil.getStringId(context, "AppName")));
		sb.append("\"&body=\"");
		sb.append(productName);
		sb.append("\"&total_fee=\"");
		// String.valueOf on the amount gives forms like "12.5", not the two-decimal display
		// format.
		sb.append(String.valueOf(order.getOrder_amount()));
		sb.append("\"&notify_url=\"");
		// 网址需要做URL编码
		sb.append(URLEncoder.encode(notify_url));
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

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	private String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * 调用支付
	 * 
	 */
	public void requestPay() {
		String orderInfo = getNewOrderInfo();
		String sign = Rsa.sign(orderInfo, Keys.PRIVATE);
		if (sign == null) {
			showToast("缺少支付参数");
			return;
		}
		sign = URLEncoder.encode(sign);
		orderInfo += "&sign=\"" + sign + "\"&" + getSignType();
		Log.i("ExternalPartner", "start pay");
		// start the pay.
		final String info = orderInfo;
		// pay returns only when the payment ends, so it runs on a worker thread; its result goes
		// to mHandler as RQF_PAY.
		new Thread() {
			public void run() {
				AliPay alipay = new AliPay(OrderDetailActivity.this, mHandler);
				String result = alipay.pay(info);
				Log.i("ORDER", "result = " + result);
				Message msg = new Message();
				msg.what = RQF_PAY;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	/** 取消订单 */
	public void setOrderCancel() {
		showProgress();
		isRequest = ORDER_CANCEL;
		String detail_url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=setOrderCancel");
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderid", orderId);
		params.put("token", BaseApplication.getInstance().getmToken());
		params.put("userid", BaseApplication.getInstance().getUserInfo().getUserid());
		volleyHttpClient.post(detail_url, BaseResponse.class, null, params, this, this, OrderDetailActivity.this, false);
	}

	public void requestWXPay() {
		genPayReq();
		// Runs after genPayReq has already sent the request; it only adds the prepay id to the
		// debug buffer.
		this.stringBuilder.append("prepay_id\n" + wxorder.getPerpayid() + "\n\n");
	}

	/** 判断微信是否支持支付的方法 */
	private boolean isWXAppInstalledAndSupported() {
		IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
		msgApi.registerApp(themeStyle.getWxpayappid());
		return msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
	}

	/**
	 * 选择支付方式的popupwindow
	 */
	public PopupWindow createTypeWindow() {
		String[] priceArray = getResources().getStringArray(ResourceUtil.getStringArrayId(this, "pay_mode"));
		View contentView = LayoutInflater.from(this).inflate(
				ResourceUtil.getLayoutId(this, "hotel_price_popup_window"), null);
		mHolder = new ViewHolder(contentView);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		int popWindowWidth = getResources().getDimensionPixelSize(
				ResourceUtil.getDimenId(this, "hotel_pop_window_width"));
		popupWindow.setWidth(popWindowWidth);
		ListView priceList = $(ResourceUtil.getId(this, "hotel_price"));
		TextView title = $(ResourceUtil.getId(this, "title"));
		title.setText("选择支付类型：");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, ResourceUtil.getLayoutId(this,
				"popup_window_item"), priceArray);
		priceList.setAdapter(adapter);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				ResourceUtil.getDrawableId(this, "hotel_border_bg")));
		// Focusable and outside-touchable, so a tap outside closes the popup without choosing.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
		priceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0:
					orderVerification();
					break;
				case 1:
					if (isWXAppInstalledAndSupported()) {
						orderVerificationWx();
					} else {
						showToast("请先安装微信");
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

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissing a popup that is still showing keeps its window from outliving the activity.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		cancelProgress();
		rootLayout.setVisibility(View.GONE);
		if (error == null) {
			showToast(ResourceUtil.getStringId(context, "weak_net"));
		} else {
			super.initUnexpectedLayout(unexpected, Utils.errorImg(error.mStatus), Utils.error(error.mStatus, this, error.message));
		}
	}
}
