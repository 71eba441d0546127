/*
 * Builds a home screen with a banner pager, up to ten category tiles and a recommended-goods list,
 * loaded by two chained server calls. Creating the view binds the widgets and sends the category
 * request. Its response fills the banner and tiles, and only then sends the recommended-goods
 * request, whose response sets the header text, the bind type and the list. A tile click hands the
 * matching category to the host activity, and a header click opens a list screen chosen by the
 * stored bind type. The progress indicator shown by the first request is cancelled only by the
 * second request's callbacks.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.ui.adapter.RecommGoodsAdapter;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.appplatform.common.view.MyListView;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTemplateCateRecommGoods extends HomeFragment implements Response.CacheListener<Object>,
        Response.Listener<Object>, Response.ErrorListener, View.OnClickListener {
    private static final int COLNUM_ONE = 1;
    private static final int COLNUM_TWO = 2;
    private static final int COLNUM_THREE = 3;
    private static final int COLNUM_FOUR = 4;
    private static final int COLNUM_FIVE = 5;
    private static final int COLNUM_SIX = 6;
    private static final int COLNUM_SEVEN = 7;
    private static final int COLNUM_EIGHT = 8;
    private static final int COLNUM_NINE = 9;
    private static final int COLNUM_TEN = 10;
    private static final int COLNUM_ZERO = 0;
    private static final int PAGE_ONE = 0;
    private List<Banner> bannerList;
    private List<Category> categories;
    private ImageAdapter imageAdapter;
    private ImageLoader imageLoader;
    private ThemeStyle themeStyle;
    private CirclePageIndicator indicator;
    private TextView imageTitle;

    private LinearLayout homeRootLayout;
    private FrameLayout bannerLayout;
    private ScrollView scroll;
    private ViewPager viewPager;
    /**
     * Parallel arrays of the ten category slots: index i holds the container, image and label
     * found for the same slot name in initViews, and paddingData fills them from index 0 upward.
     */
    private LinearLayout[] column = new LinearLayout[COLNUM_TEN];
    private ImageView[] columnImg = new ImageView[COLNUM_TEN];
    private TextView[] columnText = new TextView[COLNUM_TEN];
    private TextView recommendGoodsName;
    private RelativeLayout recommendGoods;
    private MyListView listView;
    /**
     * Set by the recommended-goods response and read by onClick for its bind name and id, so it
     * stays null until that response arrives.
     */
    private GoodsHomeItem goodsHomeItem;
    /**
     * Bind type from the same response; while it is null a header click opens nothing, and it is
     * also passed to the goods list adapter.
     */
    private String bindType;

    private VolleyHttpClient volleyHttpClient;

    /**
     * Binds the widgets and fetches the shared theme, image loader and HTTP client before sending
     * the category request, because the response handlers use all of these fields.
     */
    private void initViews(View view) {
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
        listView = $(R.id.listview);

        // Slot ids are looked up by name at run time: the base name is "colnum" plus the i-th
        // entry of this array, with "_img" and "_tv" suffixes for the image and label, so the
        // array needs at least ten entries.
        String[] strs = getResources().getStringArray(R.array.numberRoomNum);
        for (int i = 0; i < COLNUM_TEN; i++) {
            String name = "colnum" + strs[i];
            column[i] = (LinearLayout) view.findViewById(ResourceUtil.getId(mActivity, name));
            columnImg[i] = (ImageView) view.findViewById(ResourceUtil.getId(mActivity, name + "_img"));
            columnText[i] = (TextView) view.findViewById(ResourceUtil.getId(mActivity, name + "_tv"));
        }
        recommendGoodsName = $(R.id.recommend_goods_name);
        recommendGoods = $(R.id.recommend_goods);
        // Only the header gets its listener here; tile listeners are attached in paddingData once
        // categories exist.
        recommendGoods.setOnClickListener(this);

        scroll.requestChildFocus(viewPager, null);
        // Every new view sends the request again, so a recreated view is refilled from the server.
        requestMallHome();
    }

    /**
     * Requires a non-empty bannerList, since page 0's name is read directly. The first call for a
     * pager (a recreated view brings a new one) builds the adapter and indicator, and later calls
     * only swap the data.
     */
    public void addHeadView() {
        if (imageAdapter == null || viewPager.getAdapter() != imageAdapter) {
            imageTitle.setText(bannerList.get(PAGE_ONE).getName());
            imageAdapter = new ImageAdapter(mActivity, bannerList, viewPager);
            viewPager.setAdapter(imageAdapter);
            viewPager.setOffscreenPageLimit(bannerList.size());

            indicator.setViewPager(viewPager);
            indicator.setCurrentItem(PAGE_ONE);
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    imageTitle.setText(bannerList.get(position).getName());
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            imageAdapter.refreshDatas(bannerList);
        }
    }

    /**
     * Cached copies are ignored; the screen is filled only from the network response.
     */
    @Override
    public void onCacheResponse(Object response) {
    }

    @Override
    public void onClick(View v) {
        // Ids colnum1 to colnum10 map to categories indexes 0 to 9; paddingData attaches this
        // listener only to the first min(size, 10) slots.
        switch (v.getId()) {
            case R.id.colnum1:
                mActivity.itemSwitchTag(categories.get(0));
                break;
            case R.id.colnum2:
                mActivity.itemSwitchTag(categories.get(1));
                break;
            case R.id.colnum3:
                mActivity.itemSwitchTag(categories.get(2));
                break;
            case R.id.colnum4:
                mActivity.itemSwitchTag(categories.get(3));
                break;
            case R.id.colnum5:
                mActivity.itemSwitchTag(categories.get(4));
                break;
            case R.id.colnum6:
                mActivity.itemSwitchTag(categories.get(5));
                break;
            case R.id.colnum7:
                mActivity.itemSwitchTag(categories.get(6));
                break;
            case R.id.colnum8:
                mActivity.itemSwitchTag(categories.get(7));
                break;
            case R.id.colnum9:
                mActivity.itemSwitchTag(categories.get(8));
                break;
            case R.id.colnum10:
                mActivity.itemSwitchTag(categories.get(9));
                break;
            case R.id.recommend_goods:
                // Until the recommended-goods response sets bindType, or when it holds an unlisted
                // value, a header click opens nothing.
                if (bindType != null) {
                    if (bindType.equals("NewsestGood")) {
                        // Each branch starts its screen only when Utils.intentEPortal returns an
                        // intent with a resolved component; otherwise the click is dropped.
                        Intent intent = Utils.intentEPortal(getActivity(),
                                "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
                        if (intent != null && intent.getComponent() != null) {
                            intent.putExtra("parentname",
                                    goodsHomeItem.getBindName());
                            intent.putExtra("common_listview_type",
                                    12);
                            startActivity(intent);
                        }
                    } else if (bindType.equals("GoodCate")) {
                        // Same target and list type as the NewsestGood branch, plus the bind id
                        // passed as the category id.
                        Intent intent = Utils.intentEPortal(getActivity(),
                                "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
                        if (intent != null && intent.getComponent() != null) {
                            intent.putExtra("parentname",
                                    goodsHomeItem.getBindName());
                            intent.putExtra("common_listview_type",
                                    12);
                            intent.putExtra("cateId",
                                    goodsHomeItem.getBindid());
                            startActivity(intent);
                        }
                    } else if (bindType.equals("WAPArticle")) {
                        Intent intent = Utils.intentEPortal(getActivity(),
                                "com.evvovio.appplatform.news.ui.NewsCommonListActivity");
                        if (intent != null && intent.getComponent() != null) {
                            // Here and in the WAPProduct branch the bind id is parsed as an int,
                            // so it must be a decimal integer string; the other branches pass it
                            // on as a string.
                            intent.putExtra("typeId",
                                    Integer.parseInt(goodsHomeItem.getBindid()));
                            intent.putExtra("parentname",
                                    goodsHomeItem.getBindName());
                            intent.putExtra("common_listview_type",
                                    2);
                            startActivity(intent);
                        }
                    } else if (bindType.equals("WAPProduct")) {
                        Intent intent = Utils.intentEPortal(getActivity(),
                                "com.evvovio.appplatform.common.ui.ProductGridViewActivity");
                        if (intent != null && intent.getComponent() != null) {
                            intent.putExtra("parentname",
                                    goodsHomeItem.getBindName());
                            intent.putExtra("typeId",
                                    Integer.parseInt(goodsHomeItem.getBindid()));
                            startActivity(intent);
                        }
                    } else if (bindType.equals("GoodTag")) {
                        Intent intent = Utils.intentEPortal(getActivity(),
                                "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
                        if (intent != null && intent.getComponent() != null) {
                            intent.putExtra("parentname",
                                    goodsHomeItem.getBindName());
                            intent.putExtra("common_listview_type",
                                    23);
                            // The tag branch passes the bind id under "tagid" with its own list
                            // type value.
                            intent.putExtra("tagid",
                                    goodsHomeItem.getBindid());
                            startActivity(intent);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the container for layout parameters but without attaching, since
        // onCreateView must return an unattached view.
        View mallView = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_home_cate_recommgoods, container, false);
        initViews(mallView);
        return mallView;
    }

    @Override
    public void onResponse(Object response) {
        // Order matters: paddingData fills the banner and categories first, then the second
        // request is sent, and only after that is the host activity notified.
        paddingData(response);
        requestMallRecomGoodHome();
        super.notifyActivityChange();
    }

    /**
     * The response must be a CategoryList. Its category list is handed to the application, and the
     * tiles read the application's general categories, not the raw list.
     */
    public void paddingData(Object response) {
        homeRootLayout.setVisibility(View.VISIBLE);
        CategoryList root = (CategoryList) response;
        bannerList = root.getSlides();
        BaseApplication.getInstance().resolveCategory(root.getCateList());
        categories = BaseApplication.getInstance().getGeneralCates();

        // A null or empty slide list hides the banner, which also keeps addHeadView from reading
        // page 0 of an empty list.
        if (bannerList == null || bannerList.isEmpty()) {
            bannerLayout.setVisibility(View.GONE);
        } else {
            addHeadView();
            if (themeStyle != null) {
                // Auto-scroll only starts when the theme's ControlChangeAuto value is "1"; a null
                // value leaves it off.
                if ("1".equals(themeStyle.getControlChangeAuto())) {
                    Utils.refresh(viewPager, bannerList.size());
                }
            }
        }
        // Caps the tiles at the ten slots: 14 categories fill slots 0 to 9, while 7 fill slots 0
        // to 6 and leave the rest unchanged.
        int size = categories.size();
        size = size >= 11 ? 10 : size;
        for (int m = 0; m < size; m++) {
            imageLoader.displayImage(categories.get(m).getImageUrl(), columnImg[m]);
            columnText[m].setText(categories.get(m).getCateName());
            column[m].setOnClickListener(this);
        }
    }

    /**
     * Shows at most eight goods: a list of 12 becomes a subList view of items 0 to 7, and shorter
     * lists pass through whole. Each call builds a new adapter with the current bindType.
     */
    public void paddingListDataTwo(List<GoodsItem> mallHomeList) {
        List<GoodsItem> listTwo = mallHomeList;
        if (listTwo.size() > 8) {
            listTwo = listTwo.subList(0, 8);
        }
        RecommGoodsAdapter adapter = new RecommGoodsAdapter(getActivity(), listTwo, imageLoader, bindType);
        listView.setAdapter(adapter);
    }

    /**
     * Shows the progress indicator and requests the top-level categories, with this fragment as
     * the success, cache and error listener.
     */
    public void requestMallHome() {
        mActivity.showProgress(true);
        String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
        Map<String, String> params = new HashMap<String, String>();
        params.put("parentId", String.valueOf(0));
        params.put("token", getString(R.string.Token));
        volleyHttpClient.get(url, CategoryList.class, this, this, this, params);
    }


    /**
     * Sent only from onResponse, so the tiles are already filled when its data arrives.
     */
    public void requestMallRecomGoodHome() {
        String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getHomeCATEAndRecommListV2");
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getString(R.string.Token));
        params.put("homemoduletag", "home_gridcate_rcmd");
        volleyHttpClient.get(url, GoodHomeResult.class, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                mActivity.cancelProgress();
                GoodHomeResult root = (GoodHomeResult) response;
                // A null result leaves the header and list unchanged; a non-null one must carry
                // home bind data, since its name is read without a check.
                if (root != null) {
                    goodsHomeItem = root.getHomeBindData();
                    recommendGoodsName.setText(goodsHomeItem.getBindName());
                    bindType = root.getHomeBindData().getBindType();
                    paddingListDataTwo(goodsHomeItem.getBindList());
                }
            }
        }, new Response.CacheListener<Object>() {

            @Override
            public void onCacheResponse(Object response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the header and list are hidden, while the tiles already filled stay.
                mActivity.cancelProgress();
                recommendGoods.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            }
        }, params);
    }

}
