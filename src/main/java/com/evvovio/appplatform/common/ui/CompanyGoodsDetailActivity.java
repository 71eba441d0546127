/*
 * Shows one product's details. onCreate binds the layout, and init looks up the views and
 * immediately requests the product by the productId extra, which is 0 when absent. This activity
 * is the request's success, error and cache listener. onResponse fills the name, prices, creation
 * time, brand, banner images and HTML description, while an error replaces the content with the
 * empty-state layout. The settle button passes the loaded product's id, name, first image and type
 * to the price-inquiry screen, so it relies on productDetail having been set by onResponse.
 */
package com.evvovio.appplatform.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.ProductDetail;
import com.evvovio.appplatform.common.bean.ProductDetailResult;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapterTwo;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情
 * 
 */
public class CompanyGoodsDetailActivity extends BaseActivity implements
		View.OnClickListener, Response.Listener<Object>, Response.ErrorListener, Response.CacheListener<Object> {

	private LinearLayout homeLayout;
	private FrameLayout bannerfl;// bannerlayout
	private FrameLayout unexpected;// 异常layout
	private TextView goodsName;// 产品名字
	private RelativeLayout bannerBottom;// bannerBootom
	private ViewPager viewPager;// 焦点图
	private CirclePageIndicator indicator;// 焦点图
	private ImageAdapterTwo imageAdapter;// 焦点图adapter
	private ScrollView scroll;
	private TextView createTime;// 创建时间
	private TextView brandName;// 品牌
	private TextView nowPrice;//本店价格
	private TextView marketPrice;//市场价
	private Button productSettle;//结算
	private WebView goodsDes;//商品介绍
	private Intent intent;

	/**
	 * Assigned only in onResponse; the settle button reads it.
	 */
	private ProductDetail productDetail;

	/**
	 * Sends a GET with the productId and session token, parsing the reply as ProductDetailResult.
	 * It reads intent, so it must run after init has assigned it.
	 */
	private void getProductDetail() {
		this.showProgress(true);
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getProductDetail");
		Map<String, String> params = new HashMap<String, String>();
		params.put("productId", String.valueOf(intent.getIntExtra("productId", 0)));
		params.put("token", BaseApplication.getInstance().getmToken());
		BaseApplication.getInstance().getVolleyHttpClient()
				.get(url, ProductDetailResult.class, null, this, this, this,params);
	}

	/**
	 * Hides the whole detail layout and lets the base class show the icon and message in its
	 * place.
	 */
	private void setUnexpectedView(int resId, String string) {
		homeLayout.setVisibility(View.GONE);
		super.initUnexpectedLayout(unexpected, resId, string);
	}

	public void init() {
		intent = this.getIntent();
		homeLayout = $(R.id.home_layout);
		bannerfl = $(R.id.fl);
		unexpected = $(R.id.home_unexpected_layout);
		goodsName = $(R.id.goods_name);
		bannerBottom = $(R.id.list_banner_bottom);
		viewPager = $(R.id.list_banner_viewpager);
		indicator = $(R.id.list_banner_viewpager_indicator);
		scroll = $(R.id.scrollview);
		scroll.requestChildFocus(viewPager, null);
		createTime = $(R.id.create_time);
		brandName = $(R.id.brand_name);
		nowPrice = $(R.id.now_price);
		marketPrice = $(R.id.market_price);
		productSettle = $(R.id.product_settle);
		goodsDes = $(R.id.goods_des);
		bannerBottom.setVisibility(View.GONE);
		// The indicator gets new full-width params aligned to the parent bottom, centred, with a 5
		// px bottom margin. The rules are added after setLayoutParams, on the same params object.
		RelativeLayout.LayoutParams paramsIndicator = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		indicator.setLayoutParams(paramsIndicator);
		paramsIndicator.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		paramsIndicator.setMargins(0, 0, 0, 5);
		paramsIndicator.addRule(RelativeLayout.CENTER_HORIZONTAL);
		productSettle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = Utils.intentEPortal(CompanyGoodsDetailActivity.this,
						"com.evvovio.appplatform.common.ui.CompanyGoodsPriceAskActivity");
				if (i != null && i.getComponent() != null) {
					i.putExtra("productId", productDetail.getProductId());
					i.putExtra("productName", productDetail.getProductName());
					// litpic is passed only when the product has at least one image; the inquiry
					// screen hides its picture when this extra is absent.
					if (productDetail.getAtlas().size() > 0) {
						i.putExtra("litpic", productDetail.getAtlas().get(0));
					}
					i.putExtra("productType", productDetail.getProductType());
					startActivity(i);
				}
			}
		});
		getProductDetail();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before init, which looks up views by id.
		super.setContentView(R.layout.company_goods_detail);
		super.onCreate(savedInstanceState);
		super.setLeftButton();
		init();
	}

	// 异常监听器
	@Override
	public void onErrorResponse(VolleyError error) {
		// Dismisses progress and shows the not-found message both as a toast and in the
		// empty-state layout.
		cancelProgress();
		showToast(R.string.not_product_info);
		setUnexpectedView(R.drawable.empty_content,getString(R.string.not_product_info));
	}

	@Override
	public void onResponse(Object response) {
		cancelProgress();
		// Makes the layout visible again, then fills it from the returned product info.
		homeLayout.setVisibility(View.VISIBLE);
		super.setTitleText(R.string.product_detail);
		productDetail = ((ProductDetailResult) response).getProductInfo();
		// A product id of 0 shows the not-found state; the fields below are still filled
		// afterwards.
		if (productDetail.getProductId() == 0) {
			showToast(R.string.not_product_info);
			setUnexpectedView(R.drawable.empty_content,getString(R.string.not_product_info));
		}
		// A non-zero price is formatted with two decimals, e.g. 12.5 becomes "12.50" and 0.456
		// becomes "0.46". A null or zero price shows the face-to-face text instead.
		if (productDetail.getNowPrice() != null && productDetail.getNowPrice().doubleValue() != 0) {
			DecimalFormat fnum = new DecimalFormat("##0.00");
			String priced = fnum.format(productDetail.getNowPrice());
			nowPrice.setText(String.format(getString(R.string.group_good_price), priced));
		}else{
			nowPrice.setText(R.string.face_to_face);
		}
		if (!productDetail.getAtlas().isEmpty()) {
			addHeadView(productDetail.getAtlas());
		} else {
			bannerfl.setVisibility(View.GONE);
		}
		goodsName.setText(productDetail.getProductName());
		createTime.setText(productDetail.getCreateTime());
		brandName.setText(productDetail.getBrandName());
		marketPrice.setText(String.valueOf(productDetail.getClikNum()));
		// The introduction is loaded as HTML text in UTF-8 with no base URL.
		goodsDes.loadDataWithBaseURL(null,productDetail.getIntroduction(), "text/html", "UTF-8",null);
	}

	// 添加顶部banner图
	public void addHeadView(List<String> list) {
		if (imageAdapter == null) {
			imageAdapter = new ImageAdapterTwo(this, list, viewPager);
			viewPager.setAdapter(imageAdapter);
			viewPager.setOffscreenPageLimit(list.size());
			indicator.setViewPager(viewPager);
			indicator.setCurrentItem(0);
			indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int state) {

				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {

				}
			});
		} else {
			imageAdapter.refreshDatas(list);
		}
		Utils.refresh(viewPager, list.size());
	}

	@Override
	public void onCacheResponse(Object response) {
		cancelProgress();
	}
}
