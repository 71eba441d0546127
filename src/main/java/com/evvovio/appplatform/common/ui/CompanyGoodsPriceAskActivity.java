/*
 * Sends a price inquiry for one product. The screen shows the product image, type and name passed
 * as extras from the detail screen, collects phone, message, name and email, and posts them with
 * the productId and session token. The send button checks that all four fields are non-blank, then
 * checks the phone and email formats, stopping with a toast at the first failure. Success shows a
 * confirmation and closes the screen; failure shows the error text built by Utils.error and keeps
 * the form.
 */
package com.evvovio.appplatform.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.vo.BaseResponse;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 商家 - 商品询价
 * 
 */
public class CompanyGoodsPriceAskActivity extends BaseActivity implements
		Response.Listener<Object>, Response.CacheListener<Object>, Response.ErrorListener {

	private EditText tel;// 联系电话
	private EditText content;// 内容
	private EditText name;// 联系人姓名
	private EditText email;// 用户的邮箱账户
	private Button sendButton;// 发送按钮
	private final VolleyHttpClient volleyHttpClient = BaseApplication
			.getInstance().getVolleyHttpClient();

	private LinearLayout homeLayout;
	private ImageLoader imageLoader;
	private ImageView goodsImg; // 商品图片
	private Intent intent;
	private TextView productType;// 商品品牌 运营商
	private TextView goodsName;// 商品名字

	/**
	 * Returns the field's text, or null when the view itself is null.
	 */
	private String getText(EditText v)
	{
	    return v != null ? v.getText().toString() : null;
	}
	
	// 判断EditText的值
	private boolean valueIsNull() {
		return !(Utils.isNotEmpty(getText(tel).trim())
				&& Utils.isNotEmpty(getText(content).trim())
				&& Utils.isNotEmpty(getText(name).trim())
				&& Utils.isNotEmpty(getText(email).trim()));
	}

	public void init() {
		intent = this.getIntent();
		imageLoader = BaseApplication.getInstance().getImageLoader();
		homeLayout = $(R.id.home_layout);
		goodsImg = $(R.id.goods_img);
		// The product image is shown only when a litpic extra was passed; otherwise its view is
		// gone.
		if (intent.getStringExtra("litpic") != null) {
			goodsImg.setVisibility(View.VISIBLE);
			imageLoader.displayImage(intent.getStringExtra("litpic"), goodsImg);
		} else {
			goodsImg.setVisibility(View.GONE);
		}
		goodsName = $(R.id.goods_name);
		productType = $(R.id.product_type);
		productType.setText(intent.getStringExtra("productType"));
		goodsName.setText(intent.getStringExtra("productName"));
		tel = $(R.id.tel);
		content = $(R.id.content);
		name = $(R.id.name);
		email = $(R.id.email);
		sendButton = $(R.id.send_button);
		// Tapping the background closes the soft keyboard.
		homeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) CompanyGoodsPriceAskActivity.this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});
		// 屏蔽回车键
		content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Consumes hardware Enter key events so the message field ignores them; editor
				// actions that arrive without a KeyEvent still pass through.
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
					return true;
				return false;
			}
		});
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (valueIsNull()) {
					showToast(R.string.feedback_enpty);
					return;
				}
				// The phone and email checks always run, so both fields must be valid.
				if (!Utils.isMobileNO(getText(tel))){
					showToast(R.string.phone_error);
					return;
				}
				if (!Utils.isEmail(getText(email))) {
					showToast(R.string.register_email_format);
					return;
				}
				// The request is built only after every check passes, and it sends the raw,
				// untrimmed field text.
				CompanyGoodsPriceAskActivity.this.showProgress();
				Map<String, String> map = new HashMap<String, String>();
				String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=sendInformation");
				map.put("email", getText(email));
				map.put("productId", String.valueOf(intent.getIntExtra("productId", 0)));
				map.put("content", getText(content));
				map.put("personName", getText(name));
				map.put("telPhone", getText(tel));
				map.put("token", BaseApplication.getInstance().getmToken());
				// 请求服务器进行反馈提交
				volleyHttpClient.post(url, BaseResponse.class, null, map,
						CompanyGoodsPriceAskActivity.this, null, CompanyGoodsPriceAskActivity.this, false);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.company_price_ask);
		super.onCreate(savedInstanceState);
		super.setLeftButton();
		super.setTitleText(R.string.ask_price);
		init();
	}

	@Override
	public void onCacheResponse(Object response) {

	}

	@Override
	public void onResponse(Object response) {
		cancelProgress();
		showToast(R.string.consult_success);
		// Closes the screen after the confirmation toast, so a successful inquiry cannot be sent
		// twice from this form.
		finish();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		cancelProgress();
		// The toast text is built from the error's status and message; the form stays open for
		// another try.
		showToast(Utils.error(error.mStatus,this, error.message));
	}
}
