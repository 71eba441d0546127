/*
 * Builds a shop home screen from two chained server requests. initViews finds the views and calls
 * requestMallHome, whose response reaches onResponse. That fills the banner pager and the category
 * columns and grid through paddingData, then starts requestMallRecomGoodHome. Its handler stores
 * goodsHomeItem and bindType and calls paddingListDataTwo, which appends single rows and
 * three-item carousels to the list layout. The click handlers read the fields those responses set
 * (categories, bannerList, goodsHomeItem, bindType) to pick the activity to open, so a tap before
 * the data arrives either does nothing or finds no listener on the view.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.bean.GoodHomeResult;
import com.evvovio.appplatform.common.bean.GoodsHomeItem;
import com.evvovio.appplatform.common.bean.GoodsItem;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.AgricultureAdapter;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapterThree;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.appplatform.common.view.MyGridView;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment itself is the success, cache and error listener for the category request, and the
 * click listener for the search button, scan button, recommended header and the four category
 * columns; grid taps arrive through onItemClick.
 */
public class HomeTemplateHomemallRecommGoodsFragment extends HomeFragment
		implements Response.CacheListener<Object>,
		Response.Listener<Object>, Response.ErrorListener, View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * These constants serve both as indexes into categories and into the column arrays, and as the
	 * count of fixed columns (four).
	 */
	private static final int COLNUM_ZERO = 0;
	private static final int COLNUM_ONE = 1;
	private static final int COLNUM_TWO = 2;
	private static final int COLNUM_THREE = 3;
	private static final int COLNUM_FOUR = 4;

	private ViewPager viewPager;
	private CirclePageIndicator indicator;
	/**
	 * Slot i of each array holds the layout, image and label of fixed column i; initViews fills
	 * them by index and paddingData styles them.
	 */
	private LinearLayout[] column = new LinearLayout[COLNUM_FOUR];
	private ImageView[] columnImg = new ImageView[COLNUM_FOUR];
	private TextView[] columnText = new TextView[COLNUM_FOUR];
	private FrameLayout bannerLayout;
	private TextView imageTitle;
	private static final int PAGE_ONE = 0;
	private LayoutInflater layoutinflater;
	private ScrollView scroll;
	private ImageView searchBtn,saoSao;
	private EditText searchEt;
	private LinearLayout homeRootLayout,listView;
	/**
	 * Set in paddingData; onClick indexes it 0-3, which is only reached after paddingData has
	 * attached the column listeners.
	 */
	private List<Category> categories;
	private MyGridView gridShow;
	private RelativeLayout recommendGoods;
	private ImageAdapter imageAdapter;
	/**
	 * Set by the recommended-goods response and read later by the header click and the row click
	 * listeners.
	 */
	private GoodsHomeItem goodsHomeItem;
	/**
	 * Null until the recommended-goods response arrives, so a header tap before then falls through
	 * the null check and does nothing.
	 */
	private String bindType;
	private TextView recommendGoodsName;
	/**
	 * The header banners; paddingListDataTwo declares a local of the same name per carousel, which
	 * shadows this field.
	 */
	private List<Banner> bannerList;
	private ThemeStyle themeStyle;

	/**
	 * Column count for the grid that shows the categories after the first four.
	 */
	private final int GRIDVIEW_NUM = 2;

	private ImageLoader imageLoader;
	private VolleyHttpClient volleyHttpClient;

    /**
     * Must finish before any response arrives, because the handlers write into these views; that
     * is why requestMallHome is the last step.
     */
    private void initViews(View view) {
        // 缓存views
        mHolder = new ViewHolder(view);

        themeStyle = BaseApplication.getInstance().getThemeStyle();

        imageLoader = BaseApplication.getInstance().getImageLoader();
        volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();

        unexpected = $(R.id.home_unexpected_layout);

		bannerLayout = $(R.id.fl);
        homeRootLayout = $(R.id.home_layout);

		imageTitle = $(R.id.list_banner_title);
        viewPager = $(R.id.list_banner_viewpager);
        indicator = $(R.id.list_banner_viewpager_indicator);
        scroll = $(R.id.scrollview);
        searchBtn = $(R.id.search_btn);
        searchEt = $(R.id.search_et);
        saoSao = $(R.id.sao_sao);
        recommendGoods = $(R.id.recommend_goods);
        recommendGoodsName = $(R.id.recommend_goods_name);
        gridShow = $(R.id.gridView);
        listView = $(R.id.listview);

		// Column ids are built from "colnum" plus an entry of this array, so it needs at least
		// four entries; an entry "1" would give the ids colnum1, colnum1_img and colnum1_tv.
		String[] strArray = getResources().getStringArray(R.array.numberRoomNum);// string.xml文件中的数组
		for (int i = 0; i < COLNUM_FOUR; i++) {
			String key = "colnum" + strArray[i];
			column[i] = (LinearLayout) view.findViewById(ResourceUtil.getId(
					mActivity, key));
			columnImg[i] = (ImageView) view.findViewById(ResourceUtil.getId(
					mActivity, key + "_img"));
			columnText[i] = (TextView) view.findViewById(ResourceUtil.getId(
					mActivity, key + "_tv"));

		}

		// Returning true for the Enter key consumes it, so pressing Enter does not search; only
		// searchBtn does. A null event, as sent by an IME action button, returns false and gets
		// default handling.
		searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event){
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {// 修改回车键功能
						return true;
				}
				return false;
			}
		});
		recommendGoods.setOnClickListener(this);
		gridShow.setNumColumns(GRIDVIEW_NUM);
		scroll.requestChildFocus(viewPager, null);

		saoSao.setOnClickListener(this);
		searchBtn.setOnClickListener(this);

		requestMallHome();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept in a field because paddingListDataTwo reuses it to inflate every recommended row
		// and carousel.
		layoutinflater = LayoutInflater.from(mActivity);

		View view = layoutinflater.inflate(
				R.layout.activity_common_homemall_recomm_goods, container,
				false);

		initViews(view);

		return view;
	}

	public void addHeadView() {
		// The first call for a pager (a recreated view brings a new one) builds the adapter and
		// indicator. Later responses only swap the data, so the page listener is attached once.
		if (imageAdapter == null || viewPager.getAdapter() != imageAdapter) {
			// Callers reach here only with a non-empty bannerList, so index 0 (PAGE_ONE) exists.
			imageTitle.setText(bannerList.get(PAGE_ONE).getName());

			imageAdapter = new ImageAdapter(mActivity, bannerList, viewPager);
			viewPager.setAdapter(imageAdapter);
			// A limit equal to the banner count keeps every page alive, so swiping back does not
			// rebuild pages.
			viewPager.setOffscreenPageLimit(bannerList.size());

			indicator.setViewPager(viewPager);
			indicator.setCurrentItem(PAGE_ONE);

			indicator
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						public void onPageScrollStateChanged(int position) {
						}

						public void onPageScrolled(int position,
								float positionOffset, int positionOffsetPixels) {
						}

						// Reads the field at selection time, so titles follow whatever list
						// refreshDatas last received.
						public void onPageSelected(int position) {
							imageTitle.setText(bannerList.get(position)
									.getName());
						}
					});
		} else {
			imageAdapter.refreshDatas(bannerList);
		}
	}

	@Override
	public void onCacheResponse(Object object) {
	}

	@Override
	public void onClick(View v) {
		// Every launch goes through Utils.intentEPortal and starts only when both the intent and
		// its component are non-null; otherwise the tap is silently ignored.
		switch (v.getId()) {
		case R.id.search_btn:
			Intent listIntent = Utils.intentEPortal(getActivity(),
					"com.evvovio.appplatform.sell.ui.SellCommonListActivity");
			if ((listIntent != null) && (listIntent.getComponent() != null)) {
				// The search list receives the typed keyword, the search-result title and list
				// type 12.
				listIntent.putExtra("goodsKeyWord", searchEt.getText().toString());
				listIntent.putExtra("parentname", getString(R.string.search_result));
				listIntent.putExtra("common_listview_type", 12);
				startActivity(listIntent);
			}
			break;

		// Columns get this listener only for indexes below the category count, so each get here is
		// within range.
		case R.id.colnum1:
			mActivity.itemSwitchTag(categories.get(COLNUM_ZERO));
			break;

		case R.id.colnum2:
			mActivity.itemSwitchTag(categories.get(COLNUM_ONE));
			break;

		case R.id.colnum3:
			mActivity.itemSwitchTag(categories.get(COLNUM_TWO));
			break;

		case R.id.colnum4:
			mActivity.itemSwitchTag(categories.get(COLNUM_THREE));
			break;

		// bindType chooses the target. NewsestGood opens list type 12 with no filter, GoodCate
		// adds cateId, GoodTag uses type 23 with tagid, WAPArticle opens the news list (type 2)
		// and WAPProduct the product grid. Any other value does nothing.
		case R.id.recommend_goods:
			if (bindType != null) {
				if (bindType.equals("NewsestGood")) {
					listIntent = Utils
							.intentEPortal(
									getActivity(),
									"com.evvovio.appplatform.sell.ui.SellCommonListActivity");
					if ((listIntent != null)
							&& (listIntent.getComponent() != null)) {
						listIntent.putExtra("parentname",
								goodsHomeItem.getBindName());
						listIntent.putExtra("common_listview_type", 12);
						startActivity(listIntent);
					}

				} else if (bindType.equals("GoodCate")) {// 商品分类
					listIntent = Utils
							.intentEPortal(
									getActivity(),
									"com.evvovio.appplatform.sell.ui.SellCommonListActivity");
					if ((listIntent != null)
							&& (listIntent.getComponent() != null)) {
						listIntent.putExtra("parentname",
								goodsHomeItem.getBindName());
						listIntent.putExtra("common_listview_type", 12);
						listIntent.putExtra("cateId",
								goodsHomeItem.getBindid());
						startActivity(listIntent);
					}
				} else if (bindType.equals("WAPArticle")) {
					listIntent = Utils
							.intentEPortal(
									getActivity(),
									"com.evvovio.appplatform.news.ui.NewsCommonListActivity");
					if ((listIntent != null)
							&& (listIntent.getComponent() != null)) {
						// parseInt throws NumberFormatException if the bind id is not numeric; the
						// same holds for WAPProduct below.
						listIntent.putExtra("typeId", Integer
								.parseInt(goodsHomeItem.getBindid()));
						listIntent.putExtra("parentname",
								goodsHomeItem.getBindName());
						listIntent.putExtra("common_listview_type", 2);
						startActivity(listIntent);
					}

				} else if (bindType.equals("WAPProduct")) {
					listIntent = Utils
							.intentEPortal(
									getActivity(),
									"com.evvovio.appplatform.common.ui.ProductGridViewActivity");
					if ((listIntent != null)
							&& (listIntent.getComponent() != null)) {
						listIntent.putExtra("parentname",
								goodsHomeItem.getBindName());
						listIntent.putExtra("typeId", Integer
								.parseInt(goodsHomeItem.getBindid()));
						startActivity(listIntent);
					}
				} else if (bindType.equals("GoodTag")) {// 标签
					listIntent = Utils
							.intentEPortal(
									getActivity(),
									"com.evvovio.appplatform.sell.ui.SellCommonListActivity");
					if ((listIntent != null)
							&& (listIntent.getComponent() != null)) {
						listIntent.putExtra("parentname",
								goodsHomeItem.getBindName());
						listIntent.putExtra("common_listview_type", 23);
						listIntent.putExtra("tagid",
								goodsHomeItem.getBindid());
						startActivity(listIntent);
					}

				}
			}
			break;

		// The scan button only opens CaptureActivity and passes no extras.
		case R.id.sao_sao:
			Intent captureIntent = Utils.intentEPortal(getActivity(),
					"com.evvovio.appplatform.common.ui.CaptureActivity");
			if ((captureIntent != null)
					&& (captureIntent.getComponent() != null)) {
				startActivity(captureIntent);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast relies on the grid adapter, built over the categories from index 4 on,
		// returning Category items.
		Category category = (Category) parent.getItemAtPosition(position);
		mActivity.itemSwitchTag(category);
	}

	/**
	 * Fills the screen from the category list first, then starts the recommended-goods request, so
	 * that block is requested only after this response succeeds.
	 */
	@Override
	public void onResponse(Object response) {

		paddingData(response);

		requestMallRecomGoodHome();

		notifyActivityChange();
	}

	public void paddingData(Object data) {

		homeRootLayout.setVisibility(View.VISIBLE);

		// The cast assumes the request was made with CategoryList.class, as requestMallHome does.
		CategoryList categoryList = (CategoryList) data;
		bannerList = categoryList.getSlides();

		// categories is read back from the application after resolveCategory and setBanner, not
		// taken straight from the response, so it holds what the application derived from the
		// category list.
		BaseApplication.getInstance().resolveCategory(categoryList.getCateList());
		BaseApplication.getInstance().setBanner(bannerList);
		categories = BaseApplication.getInstance().getGeneralCates();

		if (bannerList != null && !bannerList.isEmpty()) {
			addHeadView();

			// Auto-scroll runs only when the theme flag equals "1"; a null getControlChangeAuto
			// leaves it off.
			if (themeStyle != null
					&& "1".equals(themeStyle.getControlChangeAuto())) {
				Utils.refresh(viewPager, bannerList.size());
			}

		} else {
			// A null or empty banner list hides the whole banner frame instead of building an
			// empty pager.
			bannerLayout.setVisibility(View.GONE);
		}

		// The first four categories go to the fixed columns and the next ones, at most four
		// (indexes 4-7), go to the grid. With 6 categories rightSize drops from 8 to 6, the grid
		// shows items 4-5 and four columns are drawn. With 10, the grid shows 4-7 and items 8-9
		// are not shown. With 3, there is no grid and only three columns get data and listeners.
		int categorySize = categories.size();
		if (categorySize > COLNUM_FOUR) {

			int rightSize = COLNUM_FOUR * 2;
			if (categorySize <= rightSize) {
				rightSize = categorySize;
			}

			List<Category> leftCates = new ArrayList<Category>();

			// subList returns a view backed by categories, replacing the empty list created above.
			leftCates = categories.subList(COLNUM_FOUR, rightSize);
			gridShow.setAdapter(new AgricultureAdapter(getActivity(), leftCates,
					imageLoader));

			gridShow.setOnItemClickListener(this);

			categorySize = COLNUM_FOUR;
		}

		// A non-empty bgcolor sets the background, and the text is black only for the exact string
		// "#FFFFFF"; a lowercase "#ffffff" gets white text. An empty color gives a white
		// background and black text.
		for (int i = 0; i < categorySize; i++) {
			String resColor = categories.get(i).getBgcolor();
			if (!TextUtils.isEmpty(resColor)) {
				column[i].setBackgroundColor(Utils.getSimpleColor(resColor));
				if (resColor.equals("#FFFFFF")) {
					columnText[i].setTextColor(getResources().getColor(
							R.color.black));
				} else {
					columnText[i].setTextColor(getResources().getColor(
							R.color.white));
				}
			} else {
				column[i].setBackgroundColor(getResources().getColor(
                        R.color.white));
                columnText[i].setTextColor(getResources().getColor(
						R.color.black));
			}

			imageLoader.displayImage(categories.get(i).getImageUrl(),
					columnImg[i]);
			columnText[i].setText(categories.get(i).getCateName());
			column[i].setOnClickListener(this);
		}
	}

	/**
	 * Adds views to listView and never removes earlier ones, so each call appends another set. The
	 * data argument is not read; everything comes from goodsHomeItem.
	 */
	public void paddingListDataTwo(Object data) {
		// Items are split into a leading remainder of single rows and then groups of three
		// carousels. Example: 8 items gives groupCount = 2 and singleCount = 2, so items 0-1 are
		// single rows and items 2-4 and 5-7 are carousels. A null bind list throws here.
		int groupCount = goodsHomeItem.getBindList().size() / 3;
		int singleCount = goodsHomeItem.getBindList().size() % 3;
		View convertView;

		if (singleCount != 0) {
			for (int j = 0; j < singleCount; j++) {
				// Inflated with a null parent, so the row's root layout attributes are not applied
				// when addView attaches it.
				convertView = layoutinflater.inflate(
						R.layout.agriculture_two_adapter, null);
				mHolder = new ViewHolder(convertView);

				ImageView img = $(R.id.item_img);
				TextView txt = $(R.id.item_name);

				imageLoader.displayImage(
						goodsHomeItem.getBindList().get(j).getImgUrl(), img);

				// Copied to a final local so each row's listener keeps its own item.
				final GoodsItem goods = goodsHomeItem.getBindList().get(j);
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// bindType is read when the row is tapped. The goods types open the
						// product detail with the whole item, WAPArticle passes the id as a
						// string, and WAPProduct parses the id to an int, which throws on a
						// non-numeric id.
						if (bindType.equals("GoodTag") || bindType.equals("NewsestGood") || bindType.equals("GoodCate")) {
							Intent intent = Utils.intentEPortal(getActivity(), "com.evvovio.appplatform.sell.ui.ProductDetailActivity");
							if ((intent != null)
									&& (intent.getComponent() != null)) {
								intent.putExtra("productbean", goods);
								intent.putExtra("activity_type", "common");
								startActivity(intent);
							}
						} else if (bindType.equals("WAPArticle")) {
							Intent intent = Utils.intentEPortal(getActivity(), "com.evvovio.appplatform.news.ui.ArticleDetailActivity");
							if ((intent != null)
									&& (intent.getComponent() != null)) {
								intent.putExtra("articleId", String.valueOf(goods.getId()));
								intent.putExtra("parentname", goods.getName());
								startActivity(intent);
							}
						} else if (bindType.equals("WAPProduct")) {
							Intent intent = Utils.intentEPortal(getActivity(), "com.evvovio.appplatform.common.ui.CompanyGoodsDetailActivity");
							if ((intent != null)
									&& (intent.getComponent() != null)) {
								intent.putExtra("productId", Integer.parseInt(goods.getId()));
								startActivity(intent);
							}
						}
					}
				});

				txt.setText(goodsHomeItem.getBindList().get(j).getName());
				listView.addView(convertView);
			}
		}

		if (groupCount != 0) {
			for (int i = 0; i < groupCount; i++) {

				// Each carousel takes the three items after the leading single rows. For group i
				// the range is singleCount+3i to singleCount+3i+3, exclusive, so with singleCount = 2
				// and i = 1 that is items 5-7.
				List<GoodsItem> subList = goodsHomeItem.getBindList().subList(
						singleCount + i * 3, singleCount + 3 + i * 3);

				// Each Banner copies the image URL and name of one item in the group, for the
				// titles and thumbnails. The raw items go to the adapter as subList.
				Banner banner1 = new Banner();
				Banner banner2 = new Banner();
				Banner banner3 = new Banner();

				banner1.setImgUrl(goodsHomeItem.getBindList().get(i * 3 + singleCount)
						.getImgUrl());
				banner2.setImgUrl(goodsHomeItem.getBindList().get(1 + i * 3 + singleCount)
						.getImgUrl());
				banner3.setImgUrl(goodsHomeItem.getBindList().get(2 + i * 3 + singleCount)
						.getImgUrl());

				banner1.setName(goodsHomeItem.getBindList().get(i * 3 + singleCount)
						.getName());
				banner2.setName(goodsHomeItem.getBindList().get(1 + i * 3 + singleCount)
						.getName());
				banner3.setName(goodsHomeItem.getBindList().get(2 + i * 3 + singleCount)
						.getName());

				// Final and local, so this carousel's listeners keep their own three banners
				// rather than the header's field.
				final List<Banner> bannerList = new ArrayList<Banner>();

				bannerList.add(0, banner1);
				bannerList.add(1, banner2);
				bannerList.add(2, banner3);

				convertView = layoutinflater.inflate(
						R.layout.agriculture_list_banner, null);
				mHolder = new ViewHolder(convertView);

				indicator = $(R.id.list_banner_viewpager_indicator);
				// Final locals shadow the fields, so the listeners below act on this carousel's
				// title, pager and indicator.
				final TextView imageTitle = $(R.id.list_banner_title);
				final ViewPager viewPager = $(R.id.list_banner_viewpager);
				final CirclePageIndicator indicator = $(R.id.list_banner_viewpager_indicator);

				final ImageView imageOne = $(R.id.img_one);
				final ImageView imageTwo = $(R.id.img_two);
				final ImageView imageThree = $(R.id.img_three);

				// Dark overlays for the thumbnails: the selected one is hidden and the other two
				// are shown. onPageSelected indexes this array by page position, which stays
				// within 0-2 because the pager has three pages.
				final RelativeLayout[] imgBlack = new RelativeLayout[]{
						$(R.id.img_one_black),
						$(R.id.img_two_black),
						$(R.id.img_three_black),
				};

				imageLoader.displayImage(bannerList.get(COLNUM_ZERO).getImgUrl(),
						imageOne);
				imageLoader.displayImage(bannerList.get(COLNUM_ONE).getImgUrl(),
						imageTwo);
				imageLoader.displayImage(bannerList.get(COLNUM_TWO).getImgUrl(),
						imageThree);

				ImageAdapterThree imageAdapter = null;
				if (imageAdapter == null) {
					// Each carousel starts on page 0 with its first thumbnail overlay hidden.
					imageTitle.setText(bannerList.get(PAGE_ONE).getName());
					imgBlack[PAGE_ONE].setVisibility(View.GONE);
					imageAdapter = new ImageAdapterThree(mActivity, bannerList,
							viewPager, bindType, subList);
					viewPager.setAdapter(imageAdapter);
					// The limit of three keeps all pages of the carousel alive.
					viewPager.setOffscreenPageLimit(bannerList.size());

					indicator.setViewPager(viewPager);
					indicator.setCurrentItem(PAGE_ONE);

					indicator
							.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
								public void onPageScrollStateChanged(int position) {
								}

								public void onPageScrolled(int position,
                                                           float positionOffset,
                                                           int positionOffsetPixels) {
								}

								public void onPageSelected(int position) {
									imageTitle.setText(bannerList.get(position)
											.getName());
									imgBlack[COLNUM_ZERO]
											.setVisibility(View.VISIBLE);
									imgBlack[COLNUM_ONE]
											.setVisibility(View.VISIBLE);
									imgBlack[COLNUM_TWO]
											.setVisibility(View.VISIBLE);

									imgBlack[position]
											.setVisibility(View.GONE);
								}
							});
				} else {
					imageAdapter.refreshDatas(bannerList);
				}

				// Tapping a thumbnail moves the indicator to that page and sets the title and
				// overlays directly, matching what onPageSelected does for a swipe.
				imageOne.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						imageTitle.setText(bannerList.get(PAGE_ONE).getName());
						indicator.setCurrentItem(PAGE_ONE);

						imgBlack[PAGE_ONE].setVisibility(View.GONE);
						imgBlack[COLNUM_ONE].setVisibility(View.VISIBLE);
						imgBlack[COLNUM_TWO].setVisibility(View.VISIBLE);
					}
				});

				imageTwo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						imageTitle.setText(bannerList.get(COLNUM_ONE).getName());
						indicator.setCurrentItem(COLNUM_ONE);

						imgBlack[PAGE_ONE].setVisibility(View.VISIBLE);
						imgBlack[COLNUM_ONE].setVisibility(View.GONE);
						imgBlack[COLNUM_TWO].setVisibility(View.VISIBLE);
					}
				});

				imageThree.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						imageTitle.setText(bannerList.get(COLNUM_TWO).getName());
						indicator.setCurrentItem(COLNUM_TWO);

						imgBlack[PAGE_ONE].setVisibility(View.VISIBLE);
						imgBlack[COLNUM_ONE].setVisibility(View.VISIBLE);
						imgBlack[COLNUM_TWO].setVisibility(View.GONE);
					}
				});

				// Called with the fixed page count of three, without the theme check that gates
				// auto-scroll for the header banner.
				Utils.refresh(viewPager, 3);

				// Carousels come after all single rows, because the single-row loop runs first.
				listView.addView(convertView);
			}
		}
	}

	/**
	 * Shows progress and requests the category list, with this fragment as all three listeners.
	 * Only the recommended-goods handlers call cancelProgress, so the indicator covers both
	 * requests.
	 */
	public void requestMallHome() {
		mActivity.showProgress(true);
		String url_categoryList = Utils
				.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
		Map<String, String> params = new HashMap<String, String>();
		// parentId 0 asks for the top-level categories.
		params.put("parentId", String.valueOf(0));
		params.put("token", getString(R.string.Token));

		volleyHttpClient.get(url_categoryList, CategoryList.class, this, this,
				this, params);
	}

	/**
	 * The homemoduletag value selects the home block. The success handler must set goodsHomeItem
	 * and bindType before paddingListDataTwo runs, because that method reads both.
	 */
	public void requestMallRecomGoodHome() {
		final String url = Utils
				.createServerUrl("/index.php?g=Api&m=WapIndex&a=getHomeCATEAndRecommListV2");
		final Map<String, String> params = new HashMap<String, String>();
		params.put("token", getString(R.string.Token));
		params.put("homemoduletag", "home_mixedlistgrid_rcmd");

		volleyHttpClient.get(url, GoodHomeResult.class,
				new Response.Listener<Object>() {
					@Override
					public void onResponse(Object response) {
						GoodHomeResult goodHomeResult = (GoodHomeResult) response;
						goodsHomeItem = goodHomeResult.getHomeBindData();
						// A response without home bind data throws here, before anything is drawn
						// or the progress is cancelled.
						recommendGoodsName.setText(goodsHomeItem.getBindName());

						bindType = goodHomeResult.getHomeBindData()
								.getBindType();
						paddingListDataTwo(response);

						mActivity.cancelProgress();
					}
				}, new Response.CacheListener<Object>() {

					@Override
					public void onCacheResponse(Object response) {
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						mActivity.cancelProgress();
						// On failure the header and list are hidden, so the screen shows only the
						// category part.
						recommendGoods.setVisibility(View.GONE);
						listView.setVisibility(View.GONE);
					}
				}, params);
	}
}
