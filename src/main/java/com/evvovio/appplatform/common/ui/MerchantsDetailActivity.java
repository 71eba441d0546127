/*
 * Shows one member company's details. The title and company id come from the launching intent, and
 * one request fetches the record. The response fills the text fields, loads the logo through the
 * shared image loader, and shows the free-form explanation in a WebView. The scroll view holding
 * these fields is shown only after a successful response; a failure hides it and shows the error
 * layout, whose retry button repeats the same request.
 */
package com.evvovio.appplatform.common.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.MemberDetail;
import com.evvovio.appplatform.common.bean.MemberInfo;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 招商加盟
 */
public class MerchantsDetailActivity extends BaseActivity {
	// 异常布局
	private FrameLayout unexpectedLayout;
	private Button btnview; // 重新获取
	private ImageLoader imageLoader;
	private ScrollView scrollview;
	private ImageView img;
	private TextView name;
	private TextView countNum;
	private TextView regionName;
	private TextView typeName;
	private TextView yearNum;
	private TextView businessDetail;
	private TextView phoneNum;
	private WebView webview;

	/**
	 * Binds the views and the retry handler; onCreate calls it after setContentView and before the
	 * first request, whose callbacks use these fields.
	 */
	public void initViews() {
		setLeftButton();
		setTitleText(getIntent().getStringExtra("parentname"));

		unexpectedLayout = $(R.id.home_unexpected_layout);
		scrollview = $(R.id.scrollview);
		btnview = $(R.id.empty_btn);

		btnview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestDataSource();
			}
		});

		img = $(R.id.img);
		name = $(R.id.name);
		countNum = $(R.id.count_num);
		regionName = $(R.id.region_name);
		typeName = $(R.id.type_name);
		yearNum = $(R.id.year_num);
		businessDetail = $(R.id.business_detail);
		phoneNum = $(R.id.phone_num);
		webview = $(R.id.webview);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_merchants_detail);
		super.onCreate(savedInstanceState);
		imageLoader = BaseApplication.getInstance().getImageLoader();
		initViews();
		requestDataSource();
	}
	
	/**
	 * 请求数据
	 */
	private void requestDataSource() {
		showProgress(true);
		String url = Utils.createServerUrl("/index.php?g=Api&m=Shops&a=mall_getMemberinfo");
		Map<String, String> param = new HashMap<String, String>();
		// companyid comes from the launching intent, and a missing extra sends a null value.
		param.put("companyid", getIntent().getStringExtra("companyid"));
		// The token comes from string resources, not from the logged-in user.
		param.put("token", getString(R.string.Token));
		VolleyHttpClient volleyHttpClient = BaseApplication.getInstance()
				.getVolleyHttpClient();

		volleyHttpClient.post(url, MemberInfo.class, null, param,
				new Response.Listener<Object>() {
					@Override
					public void onResponse(Object response) {
						cancelProgress();
						scrollview.setVisibility(View.VISIBLE);
						MemberDetail memberDetail = ((MemberInfo)response).getDetail();
						// The logo loads asynchronously through the application's ImageLoader,
						// while the text fields are filled right away.
						imageLoader.displayImage(memberDetail.getEterpriseImg(),img);
						name.setText(memberDetail.getEterpriseName());
						countNum.setText(memberDetail.getCompanySize());
						regionName.setText(memberDetail.getArea());
						businessDetail.setText(memberDetail.getScope());
						phoneNum.setText(memberDetail.getTelephone());
						typeName.setText(memberDetail.getType());
						yearNum.setText(memberDetail.getEstablishmentYear());
						String explain = memberDetail.getExplain();
						
						//WebView加载web资源  
						WebSettings ws = webview.getSettings();
						ws.setDefaultTextEncodingName("UTF-8");
						ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
						// The explanation goes between the paragraph tags as markup, so any HTML
						// in it is rendered; the meta tag and the UTF-8 arguments keep non-ASCII
						// text intact, and break-all wraps long unbroken strings.
						StringBuffer buffer = new StringBuffer("");
						buffer.append("<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><body>");
						buffer.append("<p style=\"word-break:break-all; padding:12px;\">");
						buffer.append(explain);
						buffer.append("</p></body></html>");
						   
						// With a null base URL, the page has no origin for resolving relative
						// links.
						webview.loadDataWithBaseURL(null, buffer.toString(), "text/html", "UTF-8",null);
					}
				}, null, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						cancelProgress();
						setUnexpectedView(R.drawable.empty_content, Utils.error(
										error.mStatus,
										MerchantsDetailActivity.this,
										error.message));
						// The retry button calls requestDataSource again with the same intent
						// extras.
						btnview.setVisibility(View.VISIBLE);
						btnview.setText(R.string.again_net);
					}
				}, false);
	}

	/**
	 * Hides the detail content before filling the error layout, so only one of the two is visible.
	 */
	private void setUnexpectedView(int img, String errMsg) {
		scrollview.setVisibility(View.GONE);
		initUnexpectedLayout(unexpectedLayout, img, errMsg);
	}
}
