/*
 * Shows a paged, two-column grid of products from the server's product list API, with an optional
 * banner carousel above it. Each request sends the current page and eight records per page, and
 * the activity itself receives both the cached copy and the network reply. Both go through
 * response, which fills the banner, takes the paging values from the server's page info and passes
 * the products to setCommonAdapter. Pulling down resets to page 1 and replaces the items on the
 * next result, while pulling up asks for the next page and appends it. Tapping a product opens its
 * detail screen with the product id.
 */
package com.evvovio.appplatform.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.PageInfo;
import com.evvovio.appplatform.common.bean.ProductList;
import com.evvovio.appplatform.common.bean.ProductListResult;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.ui.adapter.ProductGridViewAdapter;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.appplatform.common.view.MyGridView;
import com.evvovio.appplatform.common.view.PullToRefreshView;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductGridViewActivity extends BaseActivity implements
		Response.Listener<Object>, Response.CacheListener<Object>, Response.ErrorListener,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,
		AdapterView.OnItemClickListener {
	/**
	 * Marks which listener delivered a result, so cached items and network items go into separate
	 * lists.
	 */
	private final static int TYPE_CACHE = 1;
	private final static int TYPE_NET = 2;
	private ScrollView scrollView;
	private PageInfo pageinfo;
	private FrameLayout bannerLayout;
	private TextView imageTitle;
	private ViewPager viewPager;
	private CirclePageIndicator indicator;
	private List<Banner> bannerList;
	private PullToRefreshView mPullToRefreshView;
	private MyGridView commongridView;
	/**
	 * Pages are counted from 1. Header refresh resets to 1 and footer refresh adds one per
	 * request; a failed footer request takes that one back.
	 */
	private int currentPage = 1;
	private ImageAdapter imageAdapter;
	/**
	 * Network items gathered across pages, which the adapter shows after a network result. Both
	 * lists are emptied by the first result that follows a header refresh.
	 */
	private final List<?> generalListServer = new ArrayList<Object>();
	private final List<?> generalListCache = new ArrayList<Object>();
	private BaseListAdapter listAdapter;
	/**
	 * Taken from the server's page info; while it is 1 the pull-up footer is turned off.
	 */
	private int pageTotal = 1;
	/**
	 * Zero means the server has reported no records yet, and that decides between a full-screen
	 * empty or error view and a toast.
	 */
	private int totalRecords = 0;
	private final String ordertype = "desc";
	/**
	 * Set by a header refresh and cleared by setCommonAdapter once the lists are emptied;
	 * onErrorResponse also reads it to decide whether to step the page back.
	 */
	private boolean isRefresh = false;
	private Intent intent;
	private String navId;
	private int typeId;
	private VolleyHttpClient volleyHttpClient;
	private FrameLayout unexpectedLayout;
	private String topTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_product_gridview);
		super.onCreate(savedInstanceState);
		initView();
		requestDataSource();
	}

	private void completeRefresh() {
		mPullToRefreshView.onHeaderRefreshComplete();
		mPullToRefreshView.onFooterRefreshComplete();
	}

	/**
	 * Paging is applied first, so totalRecords below already holds this reply's count. An empty
	 * cached list changes nothing on screen. An empty network list shows the empty view only when
	 * the server reports no records at all, so an empty later page leaves the loaded items in
	 * place.
	 */
	private void filledData(List<?> list, Class<?> cls, int type, int notInfo) {
		setPageInfo(pageinfo);
		if (list.isEmpty()) {
			if (type == TYPE_NET && totalRecords == 0) {
				setUnexpectedView(R.drawable.empty_content, getString(notInfo));
			}
		} else {
			super.cancelProgress();
			setCommonAdapter(type, list, cls);
		}
	}

	/**
	 * Finds the views and sends grid clicks and both pull directions to this activity. The theme's
	 * list background color is applied only when there is a theme with a non-empty color.
	 */
	private void initView() {
		super.setLeftButton();
		intent = getIntent();
		ThemeStyle themeStyle = BaseApplication.getInstance().getThemeStyle();

		volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
		scrollView = $(R.id.scrollview);
		bannerLayout = $(R.id.fl);
		imageTitle = $(R.id.list_banner_title);
		viewPager = $(R.id.list_banner_viewpager);
		indicator = $(R.id.list_banner_viewpager_indicator);
		scrollView.requestChildFocus(viewPager, null);
		unexpectedLayout = $(R.id.unexpected_layout);
		mPullToRefreshView = $(R.id.common_list_pull_refresh_view);
		commongridView = $(R.id.common_gridview);
		commongridView.setOnItemClickListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		commongridView.setNumColumns(2);
		if (themeStyle != null
				&& !TextUtils.isEmpty(themeStyle.getListbgcolor())) {
			commongridView.setBackgroundColor(Utils.getSimpleColor(themeStyle
					.getListbgcolor()));
		}
	}

	private void requestDataSource() {
		// requestNew reads the title extra, so the title can only be set after that call.
		requestNew();
		super.setTitleText(topTitle);
	}

	private void requestNew() {
		// The extras are read again on every request, so every page uses the type and nav id the
		// screen was opened with.
		typeId = intent.getIntExtra("typeId", 0);
		navId = intent.getStringExtra("navId");
		topTitle = intent.getStringExtra("parentname");
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getProductList");
		Map<String, String> params = new HashMap<String, String>();
		params.put("typeId", String.valueOf(typeId));
		params.put("navId", navId);
		params.put("currentPage", String.valueOf(currentPage));
		// Eight products per page. The page number comes from currentPage, which a pull changes
		// before it calls here.
		params.put("pageRecords", String.valueOf(8));
		params.put("ordertype", ordertype);
		params.put("token", BaseApplication.getInstance().getmToken());
		// The activity is passed as each listener, so results come back through onCacheResponse,
		// onResponse and onErrorResponse.
		volleyHttpClient.get(url, ProductListResult.class, this, this,
				ProductGridViewActivity.this, params);

	}

	private void response(Object response, int type) {
		ProductListResult result = (ProductListResult) response;
		List<ProductList> productList = result.getProductList();
		bannerList = result.getSlides();
		// The banner is built or refreshed on every reply that has slides, and it is hidden when a
		// reply has none.
		if (bannerList.size() > 0) {
			addHeadView();
		} else {
			bannerLayout.setVisibility(View.GONE);
		}
		pageinfo = result.getPageinfo();
		filledData(productList, ProductGridViewAdapter.class, type,
				R.string.not_product_info);

	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void setCommonAdapter(int type, List list, Class cls) {
		// The first result after a header refresh empties both lists, whether it comes from the
		// cache or the network; later results append.
		if (isRefresh) {
			generalListServer.clear();
			generalListCache.clear();
			isRefresh = false;
		}

		List tmpList = null;
		// Example: page 1 from the network with 8 items, then page 2 with 8 items, leaves 16 items
		// in generalListServer, and the adapter shows all 16.
		switch (type) {
		case TYPE_CACHE:
			generalListCache.addAll(list);
			tmpList = generalListCache;
			break;
		case TYPE_NET:
			generalListServer.addAll(list);
			tmpList = generalListServer;
			break;
		}
		// The adapter is built once through its (Context, List) constructor. If that throws, the
		// trace is printed and listAdapter stays null, so the next result tries again.
		if (listAdapter == null) {
			try {
				listAdapter = (BaseListAdapter) cls.getDeclaredConstructor(
						Context.class, List.class).newInstance(this, tmpList);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}

			commongridView.setAdapter(listAdapter);
		} else {
			listAdapter.refreshData(tmpList);
		}
	}

	/**
	 * A null page info keeps the previous counts. Example: totalPages 3 turns the footer on, while
	 * totalPages 1 turns it off.
	 */
	private void setPageInfo(PageInfo pageInfo) {
		if (pageInfo != null) {
			currentPage = pageInfo.getCurrentPage();
			pageTotal = pageInfo.getTotalPages();
			totalRecords = pageInfo.getTotalRecords();
		}
		if (pageTotal == 1) {
			mPullToRefreshView.setBottomRefresh(false);
		} else {
			mPullToRefreshView.setBottomRefresh(true);
		}

	}

	private void setUnexpectedView(int imageId, String info) {
		mPullToRefreshView.setVisibility(View.GONE);
		super.initUnexpectedLayout(unexpectedLayout, imageId, info);
	}

	/**
	 * The first call builds the adapter, sets the title from the first banner and hooks up the
	 * indicator with a listener that makes the title follow the page. Later calls only pass the
	 * new list to the adapter.
	 */
	public void addHeadView() {
		if (imageAdapter == null) {
			imageTitle.setText(bannerList.get(0).getName());
			imageAdapter = new ImageAdapter(this, bannerList, viewPager);
			viewPager.setAdapter(imageAdapter);
			// Keeps every banner page alive, so swiping does not rebuild any of them.
			viewPager.setOffscreenPageLimit(bannerList.size());
			indicator.setViewPager(viewPager);
			indicator.setCurrentItem(0);
			indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int arg0) {
					imageTitle.setText(bannerList.get(arg0).getName());
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
		} else {
			imageAdapter.refreshDatas(bannerList);
		}
	}

	@Override
	public void onCacheResponse(Object response) {
		response(response, TYPE_CACHE);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.cancelProgress();
		completeRefresh();
		// A failed footer load steps back, so the next pull asks for the same page again.
		if (!isRefresh && currentPage > 1) {
			currentPage--;
		}
		// When nothing has been loaded yet, the whole list area is replaced by an error view for
		// the status. Otherwise the loaded items stay and only a toast is shown.
		if (totalRecords == 0) {
			setUnexpectedView(Utils.errorImg(error.mStatus),
					Utils.error(error.mStatus, this, error.message));
		} else {
			showToast(R.string.not_net);
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Example: on page 2 of 3 this asks for page 3. On page 3 of 3, or when there is only one
		// page, it reports that there are no more pages.
		if (pageTotal != 1 && currentPage != pageTotal) {
			currentPage++;
			requestDataSource();
		} else {
			mPullToRefreshView.onFooterRefreshComplete();
			super.showToast(R.string.no_more_page);
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Going back to page 1 and setting the flag makes the next result replace the grid instead
		// of adding to it.
		currentPage = 1;
		isRefresh = true;
		requestDataSource();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item at this position is the ProductList supplied by the adapter.
		ProductList product = (ProductList) parent
				.getItemAtPosition(position);
		Intent intent = Utils.intentEPortal(this,
				CompanyGoodsDetailActivity.class.getName());
		// The detail screen opens only when the intent resolves to a component.
		if (intent != null && intent.getComponent() != null) {
			intent.putExtra("productId", product.getProductId());
			super.startActivity(intent);
		}
	}

	@Override
	public void onResponse(Object response) {
		// The progress view and both pull indicators are closed before the data is applied.
		super.cancelProgress();
		completeRefresh();
		response(response, TYPE_NET);
	}
}
