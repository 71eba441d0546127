/*
 * A home screen with a search box, a banner carousel, a pager of category pages holding four
 * categories each, and a recommended-goods block. requestMallHome fetches the categories, and
 * onResponse fills the carousel and the category pager, then calls requestMallRecomGoodHome. That
 * second answer sets goodsHomeItem and bindType, and clickListener reads them to pick which screen
 * the block's header opens. Cached answers to the first request are ignored. On the success path,
 * the progress that requestMallHome shows stays up until the second request succeeds or fails.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.CateList;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.bean.GoodHomeResult;
import com.evvovio.appplatform.common.bean.GoodsHomeItem;
import com.evvovio.appplatform.common.bean.GoodsItem;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.CateBannerAdapter;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.ui.adapter.RecommGoodsAdapter;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.appplatform.common.view.MyListView;
import com.evvovio.appplatform.common.view.MyViewPager;
import com.evvovio.appplatform.common.view.RedCirclePageIndicator;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passes itself as cache, success and error listener for the category request, while the
 * recommended-goods request uses anonymous listeners.
 */
public class HomeTemplateHomeListcateRcmdFragment extends HomeFragment
        implements Response.CacheListener<Object>, Response.Listener<Object>, Response.ErrorListener {

    private FrameLayout bannerLayout;

    private EditText searchEt;
    private Button searchBtn;

    // 推荐商品
    private RelativeLayout recommendGoods;
    private TextView recommendGoodsName;

    private LinearLayout homeRootLayout;
    private LayoutInflater layoutinflater;
    private TextView imageTitle;
    private ViewPager viewPager;

    private CirclePageIndicator indicator;
    private ImageLoader imageLoader;

    /**
     * Set in initViews before requestMallHome runs, which needs it.
     */
    private VolleyHttpClient volleyHttpClient;
    private ImageAdapter imageAdapter; // 图片轮播滚动
    private List<Banner> bannerList;

    private List<Category> categories;
    private MyListView listView;

    /**
     * Stays null until the recommended-goods answer arrives, and a tap on the header does nothing
     * before then.
     */
    private String bindType;

    private FrameLayout cateBannerFl;
    private MyViewPager cateBannerViewpager;
    private RedCirclePageIndicator cateBannerViewpagerIndicator;
    private CateBannerAdapter cateBannerAdapter;
    /**
     * Created when the field is declared and refilled by each response, which replaces the pages.
     */
    private List<CateList> cateList = new ArrayList<CateList>();

    private ScrollView scroll;


    private ThemeStyle themeStyle;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layoutinflater = LayoutInflater.from(mActivity);
        View view = layoutinflater.inflate(
                R.layout.activity_common_home_listcate_rcmd, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View root) {
        mHolder = new ViewHolder(root);
        // Read before requestMallHome is called at the end of initViews, since onResponse checks
        // it.
        themeStyle=BaseApplication.getInstance().getThemeStyle();
        imageLoader = BaseApplication.getInstance().getImageLoader();
        volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();

        cateBannerFl=$(R.id.cate_banner_fl);
        cateBannerViewpager=$(R.id.cate_banner_viewpager);
        cateBannerViewpagerIndicator=$(R.id.cate_banner_viewpager_indicator);
        unexpected=$(R.id.home_unexpected_layout);
        bannerLayout = $(R.id.fl);
        homeRootLayout=$(R.id.home_layout);
        imageTitle = $(R.id.list_banner_title);
        viewPager = $(R.id.list_banner_viewpager);
        indicator = $(R.id.list_banner_viewpager_indicator);
        scroll = $(R.id.scrollview);

        searchBtn = $(R.id.search_btn);
        searchEt = $(R.id.search_et);

        // Consumes hardware Enter key events so they trigger nothing; searching only starts from
        // the button. A null event, as with soft-keyboard actions, returns false and keeps the
        // default handling.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                //拦截回车键

                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                {

                    return true;
                }
                return false;
            }
        });

        recommendGoods = $(R.id.recommend_goods);
        recommendGoodsName = $(R.id.recommend_goods_name);

        listView=$(R.id.listview);

        recommendGoods.setOnClickListener(clickListener);

        scroll.requestChildFocus(viewPager,null);
        requestMallHome();

        searchBtn.setOnClickListener(clickListener);
    }

    /**
     * Set by the recommended-goods answer; the header branches read its bind name and bind id.
     */
    private GoodsHomeItem goodsHomeItem;
    /**
     * One listener for both the search button and the recommended-goods header, told apart by view
     * id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (R.id.search_btn == v.getId()) {
                // The target is built by class name, and it starts only when intentEPortal returns
                // an intent with a component.
                Intent intentnew = Utils.intentEPortal(getActivity(), "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
                if ((null != intentnew) && (null != intentnew.getComponent())) {

                    // Sent exactly as typed, even when empty.
                    intentnew.putExtra("goodsKeyWord", searchEt.getText().toString());
                    intentnew.putExtra("parentname", getString(R.string.search_result));
                    intentnew.putExtra("common_listview_type", 12);
                    startActivity(intentnew);
                }
            } else if (R.id.recommend_goods == v.getId()) {
                if (bindType == null)
                    return;
                // bindType picks the screen. NewsestGood, GoodCate and GoodTag open the sell list,
                // adding cateId or tagid where needed, and an unrecognised type does nothing.
                if (bindType.equals("NewsestGood")) {
                    Intent intentnew = Utils.intentEPortal(getActivity(), "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
                    if ((null != intentnew) && (null != intentnew.getComponent())) {
                        intentnew.putExtra("parentname", goodsHomeItem.getBindName());
                        intentnew.putExtra("common_listview_type", 12);
                        startActivity(intentnew);
                    }
                } else if (bindType.equals("GoodCate")) {
                    Intent intentnew = Utils.intentEPortal(getActivity(), "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
                    if ((null != intentnew) && (null != intentnew.getComponent())) {
                        intentnew.putExtra("parentname", goodsHomeItem.getBindName());
                        intentnew.putExtra("common_listview_type", 12);
                        intentnew.putExtra("cateId", goodsHomeItem.getBindid());
                        startActivity(intentnew);
                    }
                } else if (bindType.equals("WAPArticle")) {
                    Intent intentnew = Utils.intentEPortal(getActivity(), "com.evvovio.appplatform.news.ui.NewsCommonListActivity");
                    if (null != intentnew && (null != intentnew.getComponent())) {
                        // For WAPArticle and WAPProduct the bind id must be a decimal number, or
                        // Integer.parseInt throws NumberFormatException; the GoodCate and GoodTag
                        // branches pass it on as a string.
                        intentnew.putExtra("typeId", Integer.parseInt(goodsHomeItem.getBindid()));
                        intentnew.putExtra("parentname", goodsHomeItem.getBindName());
                        intentnew.putExtra("common_listview_type", 2);
                        startActivity(intentnew);
                    }
                } else if (bindType.equals("WAPProduct")) {
                    Intent intent = Utils.intentEPortal(getActivity(), "com.evvovio.appplatform.common.ui.ProductGridViewActivity");
                    if (intent != null && intent.getComponent() != null) {
                        intent.putExtra("parentname",goodsHomeItem.getBindName());
                        intent.putExtra("typeId",Integer.parseInt(goodsHomeItem.getBindid()));
                        startActivity(intent);
                    }
                } else if (bindType.equals("GoodTag")) {
                    Intent intentnew = Utils.intentEPortal(getActivity(), "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
                    if ((null != intentnew) && (null != intentnew.getComponent())) {
                        intentnew.putExtra("parentname", goodsHomeItem.getBindName());
                        intentnew.putExtra("common_listview_type", 23);
                        intentnew.putExtra("tagid", goodsHomeItem.getBindid());
                        startActivity(intentnew);
                    }
                }
            }

        }
    };

    public void addHeadView() {
        // A recreated view's new pager has no adapter yet, so it gets one of its own.
        if (imageAdapter == null || viewPager.getAdapter() != imageAdapter) {
            imageTitle.setText(bannerList.get(PAGE_ONE).getName());
            imageAdapter = new ImageAdapter(mActivity, bannerList, viewPager);
            viewPager.setAdapter(imageAdapter);
            // A limit equal to the banner count keeps every carousel page in memory.
            viewPager.setOffscreenPageLimit(bannerList.size());
            indicator.setViewPager(viewPager);
            indicator.setCurrentItem(PAGE_ONE);
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int index) {
                    // Reads the bannerList field when the page changes, so a refreshed list also
                    // sets the titles.
                    imageTitle.setText(bannerList.get(index).getName());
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

    /**
     * Follows the same rule as addHeadView for the category pager: a new adapter on the first call
     * or for a new pager, and otherwise refreshDatas with the rebuilt cateList.
     */
    public void addGridView() {
        if (cateBannerAdapter == null || cateBannerViewpager.getAdapter() != cateBannerAdapter) {
            cateBannerAdapter = new CateBannerAdapter(mActivity, cateList);
            cateBannerViewpager.setAdapter(cateBannerAdapter);
            // One pager page per group of four, all kept alive.
            cateBannerViewpager.setOffscreenPageLimit(cateList.size());
            cateBannerViewpagerIndicator.setViewPager(cateBannerViewpager);
            cateBannerViewpagerIndicator.setCurrentItem(PAGE_ONE);
            cateBannerViewpagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int index) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        } else {
            cateBannerAdapter.refreshDatas(cateList);
        }
    }

    /**
     * Cached category data is ignored, so the screen fills only from the network answer.
     */
    @Override
    public void onCacheResponse(Object response) {

    }

    @Override
    public void onResponse(Object response) {
        CategoryList categoryList=(CategoryList) response;
        BaseApplication.getInstance().setBanner(categoryList.getSlides());
        homeRootLayout.setVisibility(View.VISIBLE);
        bannerList = categoryList.getSlides();
        BaseApplication.getInstance().resolveCategory(categoryList.getCateList());
        // Must follow resolveCategory, which the application uses to derive the general category
        // list.
        categories = BaseApplication.getInstance().getGeneralCates();

        if (bannerList == null || bannerList.isEmpty()) {
            bannerLayout.setVisibility(View.GONE);
        } else {
            addHeadView();
            // "1".equals also copes with a null value.
            if(themeStyle!=null&&"1".equals(themeStyle.getControlChangeAuto())){
                Utils.refresh(viewPager, bannerList.size());
            }
        }
        int length = categories.size();
        // Integer division gives only full groups of four. For example, 10 categories make 2 pages
        // (0 to 3 and 4 to 7) and categories 8 and 9 are not shown; 3 categories make no page.
        int colnumNum = length / COLNUM_FOUR;
        // Emptied first so a repeated request replaces the pages instead of adding to them.
        cateList.clear();
        if (length >0) {
            if (colnumNum > 0) {
                for (int i = 0; i < colnumNum; i++) {
                    List<Category> cate = new ArrayList<Category>();
                    cate.add(COLNUM_ZERO, categories.get(i*COLNUM_FOUR+COLNUM_ZERO));
                    cate.add(COLNUM_ONE, categories.get(i*COLNUM_FOUR+COLNUM_ONE));
                    cate.add(COLNUM_TWO, categories.get(i*COLNUM_FOUR+COLNUM_TWO));
                    cate.add(COLNUM_THREE, categories.get(i*COLNUM_FOUR+COLNUM_THREE));
                    CateList cateItem = new CateList();
                    cateItem.setCateList(cate);
                    // Here i always equals the list's size, so add(i, ...) appends.
                    cateList.add(i, cateItem);
                }

            }
        }
        // The category pager is hidden when there is not one full group of four.
        if (cateList == null || cateList.size() == 0) {
            cateBannerFl.setVisibility(View.GONE);
        } else {
            addGridView();
        }

        // Chained here, so recommended goods are only requested after the category request
        // succeeds.
        requestMallRecomGoodHome();

        super.notifyActivityChange();

    }

    private static final int COLNUM_ZERO = 0;
    private static final int COLNUM_ONE = 1;
    private static final int COLNUM_TWO = 2;
    private static final int COLNUM_THREE = 3;
    private static final int COLNUM_FOUR = 4;

    private static final int PAGE_ONE = 0;

    public void requestMallHome() {
        mActivity.showProgress(true);

        String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
        Map<String, String> params = new HashMap<String, String>();
        params.put("parentId", String.valueOf(0));
        params.put("token", getString(R.string.Token));
        volleyHttpClient.get(url, CategoryList.class, this, this, this, params);
    }

    /**
     * Sends the module tag home_listcate_rcmd with the token. On success it stores the bind data
     * and type, then fills the list and cancels progress; on failure it cancels progress and hides
     * the header and the list. The cache listener is empty.
     */
    public void requestMallRecomGoodHome() {

        String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getHomeCATEAndRecommListV2");
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getString(R.string.Token));
        params.put("homemoduletag", "home_listcate_rcmd");
        volleyHttpClient.get(url, GoodHomeResult.class, new Response.Listener<Object>() {

                    @Override
                    public void onResponse(Object response) {
                        GoodHomeResult result = (GoodHomeResult) response;
                        goodsHomeItem = result.getHomeBindData();
                        recommendGoodsName.setText(goodsHomeItem.getBindName());
                        bindType = result.getHomeBindData().getBindType();
                        // Comes after bindType is set, because the new adapter receives bindType.
                        paddingListDataTwo(goodsHomeItem.getBindList());
                        mActivity.cancelProgress();
                    }
                }, new Response.CacheListener<Object>() {
                    @Override
                    public void onCacheResponse(Object response) {
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mActivity.cancelProgress();
                        recommendGoods.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                    }
                }, params);
    }


    /**
     * Shows at most eight goods. For example, 12 items become a subList view of the first 8 and 5
     * items stay as they are. Each call sets a new adapter.
     */
    public void paddingListDataTwo(List<GoodsItem> productItems) {

        List<GoodsItem> list = productItems;
        if (productItems.size() > 8) {
            list = productItems.subList(0, 8);
        }

        RecommGoodsAdapter recommGoodsAdapter = new RecommGoodsAdapter(getActivity(), list, imageLoader, bindType);
        listView.setAdapter(recommGoodsAdapter);
    }
}
