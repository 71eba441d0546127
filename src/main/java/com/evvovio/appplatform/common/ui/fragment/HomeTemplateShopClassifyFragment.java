/*
 * Builds a shop-category home screen from server data: a banner pager with titles, a function
 * grid, and a list of category cards, each able to show a grid of child categories. Creating the
 * view finds its widgets and starts a two-step load. The category-list request stores categories
 * in the application on network success and only then fires the mall-home request. That second
 * request reports back to this fragment, and both its cached and its network results pass through
 * paddingData, which rebuilds the screen each time. bannerList is shared by paddingData,
 * addHeadView and the banner page listener.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.bean.MallCategoryResult;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.GridViewAdapter;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.ui.adapter.TextAdapter;
import com.evvovio.appplatform.common.utils.AppConfig;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.appplatform.common.view.MyGridView;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTemplateShopClassifyFragment extends HomeFragment implements Response.Listener<Object>, Response.ErrorListener, Response.CacheListener<Object> {
    private ViewPager viewPager;// banner的viewpager
    private CirclePageIndicator indicator;// banner的viewpager的指示器
    private TextView imageTitle;// banner上的标题
    /**
     * Replaced on every paddingData call, and the page listener reads this field when a page is
     * selected, so titles follow the newest data.
     */
    private List<Banner> bannerList;// banner的数据
    private ImageAdapter imageAdapter;
    private ImageLoader imageLoader;
    private FrameLayout bannerLayout;
    private LinearLayout homeRootLayout;
    /**
     * Read once when the view is created; it only decides whether the banners auto-scroll.
     */
    private ThemeStyle themeStyle;
    /**
     * Index of the first banner, used for the initial title and indicator position.
     */
    private static final int PAGE_ONE = 0;
    private MyGridView showGrid;
    private LinearLayout showList;
    private ImageView img;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_home_template_shoplist, container,
                false);
        themeStyle = BaseApplication.getInstance().getThemeStyle();
        initViews(view);
        return view;
    }

    private void initViews(View v) {
        // The $ lookups below come after mHolder is set to wrap the inflated root.
        mHolder = new ViewHolder(v);
        // 找到页面中的对应控件
        unexpected = $(R.id.home_unexpected_layout);
        imageLoader = BaseApplication.getInstance().getImageLoader();
        bannerLayout = $(R.id.fl);
        homeRootLayout = $(R.id.home_layout);
        imageTitle = $(R.id.list_banner_title);
        viewPager = $(R.id.list_banner_viewpager);
        indicator = $(R.id.list_banner_viewpager_indicator);
        showGrid = $(R.id.category_grid);
        showList = $(R.id.category_list);
        img = $(R.id.img);
        showGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Items in the grid adapter are Category objects, so the clicked one is cast and
                // handed to itemSwitchTag.
                mActivity.itemSwitchTag((Category) arg0.getItemAtPosition(arg2));
            }
        });
        // Called from initViews, so each newly created view starts its own load.
        requestHome();
    }

    /****************************************** 配置广告视图 ****************************************************/
    public void addHeadView() {
        // The adapter and page listener are built once per pager; later responses, such as network
        // data after cache data, only swap the data through refreshDatas. A recreated view's new
        // pager gets them again.
        if (imageAdapter == null || viewPager.getAdapter() != imageAdapter) {
            // Needs at least one banner; paddingData only calls this method when bannerList is
            // non-empty.
            imageTitle.setText(bannerList.get(PAGE_ONE).getName());
            imageAdapter = new ImageAdapter(mActivity, bannerList, viewPager);
            viewPager.setAdapter(imageAdapter);
            // Keeps every banner page alive; with 4 banners the limit is 4, so no page is rebuilt
            // while swiping.
            viewPager.setOffscreenPageLimit(bannerList.size());
            indicator.setViewPager(viewPager);
            indicator.setCurrentItem(PAGE_ONE);
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int arg0) {
                    // arg0 is the selected page index and directly indexes bannerList.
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

    // 缓存
    @Override
    public void onCacheResponse(Object response) {
        mActivity.cancelProgress();
        // Set only on the cache path; onResponse leaves it unchanged.
        hasCache = true;
        MallCategoryResult result = (MallCategoryResult) response;
        BaseApplication.getInstance().setBanner( // 广告信息
                result.getMallCategoryTelemplate().getSlides());
        paddingData(result);
    }

    // 网络访问成功
    public void onResponse(Object response) {
        this.mActivity.cancelProgress();
        MallCategoryResult result = (MallCategoryResult) response;
        BaseApplication.getInstance().setBanner( // 广告信息
                result.getMallCategoryTelemplate().getSlides());
        paddingData(result);
        // Only the network result, not the cached one, notifies the activity of the change.
        super.notifyActivityChange();
    }

    public void paddingData(MallCategoryResult result) {
        // The root layout is shown only once some data, cached or fresh, has arrived.
        homeRootLayout.setVisibility(View.VISIBLE);

        // banner
        bannerList = result.getMallCategoryTelemplate().getSlides();
        if (bannerList != null && !bannerList.isEmpty()) {
            bannerLayout.setVisibility(View.VISIBLE);
            addHeadView();
            // Auto-scroll only runs when the theme is loaded and its auto-change flag is "1"; a
            // null flag value leaves it off.
            if ((themeStyle != null) && "1".equals(themeStyle.getControlChangeAuto())) {
                // Utils.refresh receives the banner count along with the pager.
                Utils.refresh(viewPager, bannerList.size());
            }
        } else {
            // No banners, whether null or empty, hides the whole banner frame.
            bannerLayout.setVisibility(View.GONE);
        }
        // fn
        showGrid.setAdapter(new GridViewAdapter(getActivity(),result.getMallCategoryTelemplate().getFuncList(), imageLoader));
        int categoryListLength = result.getMallCategoryTelemplate().getCategoryList().size();
        List<Category> categoryList = result.getMallCategoryTelemplate().getCategoryList();
        // shoplist
        showList.removeAllViews();
        if (categoryListLength > 0) {
            int i = 0;
            while(i<categoryListLength){
                final Category category = categoryList.get(i);
                View item = LayoutInflater.from(mActivity).inflate(R.layout.shoplist_item,null);
                // mHolder now wraps this item, so the $ lookups below search the card, not the
                // fragment root; after the loop it still wraps the last card.
                mHolder = new ViewHolder(item);
                ImageView img = $(R.id.img);
                TextView title = $(R.id.tv_title);
                MyGridView gridView = $(R.id.grid);
                LinearLayout colnum = $(R.id.colnum);
                // The child grid is made visible and filled only when the category has at least
                // one child; otherwise its visibility is left as the item layout sets it.
                if(categoryList.get(i).getChildList()!=null && categoryList.get(i).getChildList().size()>0){
                    gridView.setVisibility(View.VISIBLE);
                    gridView.setAdapter(new TextAdapter(mActivity,category.getChildList()));
                }
                imageLoader.displayImage(category.getImageUrl(),img);
                title.setText(category.getCateName());
                colnum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            // AppConfig builds the target from the category; nothing starts if it
                            // returns null or an intent with no component.
                            Intent intent=AppConfig.intentConfig(category,mActivity);
                            if(intent!=null && intent.getComponent()!=null){
                                mActivity.startActivity(intent);
                            }
                    }
            });
                showList.addView(item);
                i++;
            }
        }
        // Sets the same handler as initViews: the clicked Category goes to itemSwitchTag.
        showGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                mActivity
                        .itemSwitchTag((Category) arg0
                                .getItemAtPosition(arg2));
            }
        });
    }

    // 请求网络访问 ,获得分类的信息
    public void requestHome() {
        String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
        Map<String, String> params = new HashMap<String, String>();
        // parentId 0 asks for the top-level categories.
        params.put("parentId", String.valueOf(0));
        params.put("token", getString(R.string.Token));
        VolleyHttpClient volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
        mActivity.showProgress(true);
        // The arguments are the success listener, the cache listener, this fragment as error
        // listener, then the params.
        volleyHttpClient.get(url, CategoryList.class, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                mActivity.cancelProgress();
                CategoryList categoryList = (CategoryList) response;
                BaseApplication.getInstance().resolveCategory( // 分类信息
                        categoryList.getCateList());
                // The mall-home request follows only a network success, after the categories are
                // stored in the application.
                requestMallHome();
            }
        }, new Response.CacheListener<Object>() {

            @Override
            public void onCacheResponse(Object response) {
                // A cached category list only hides the progress indicator; it neither stores
                // categories nor starts the mall-home request.
                mActivity.cancelProgress();
            }
        }, this, params);
    }

    // 请求网络访问，获得banner信息，分类信息，广告信息
    public void requestMallHome() {
        // The progress shown here is hidden by onCacheResponse or onResponse.
        mActivity.showProgress(true);
        String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getMallCategoryListHomeV2");
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getString(R.string.Token));
        // This fragment serves as success, cache and error listener, so results land in onResponse
        // and onCacheResponse.
        BaseApplication.getInstance().getVolleyHttpClient().get(url, MallCategoryResult.class, this, this, this,params);
    }
}
