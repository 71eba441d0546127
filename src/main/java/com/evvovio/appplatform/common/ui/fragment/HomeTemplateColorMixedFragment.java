/*
 * Builds a home screen with a banner pager and category tiles laid out in rows that alternate
 * between three and two tiles, all from one category request. Creating the view reads the theme,
 * binds the widgets and sends the request. The cached copy and the network response both run the
 * same fill, and each fill stores the slides in the application, redraws the banner and rebuilds
 * every category row from scratch. A tile click hands its category to the host activity.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTemplateColorMixedFragment extends HomeFragment implements Response.CacheListener<Object>,
        Response.Listener<Object>, Response.ErrorListener {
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
    private ViewPager viewPager;
    private LinearLayout categoryLayout;
    /**
     * Created in onCreateView; categoryPadding inflates every row with it.
     */
    private LayoutInflater layoutinflater;
    /**
     * Tiles per row kind, also used as the flag that picks the next row's layout.
     */
    private final int TWO_COLUMN = 2;
    private final int THREE_COLUMN = 3;

    private void initViews(View view) {
        mHolder = new ViewHolder(view);
        imageLoader = BaseApplication.getInstance().getImageLoader();
        unexpected = $(R.id.home_unexpected_layout);
        bannerLayout = $(R.id.fl);
        homeRootLayout = $(R.id.home_layout);
        imageTitle = $(R.id.list_banner_title);
        viewPager = $(R.id.list_banner_viewpager);
        categoryLayout = $(R.id.category_layout);
        indicator = $(R.id.list_banner_viewpager_indicator);

        requestMallHome();
    }

    /**
     * Shows the progress indicator, which both the cache and network callbacks cancel.
     */
    private void requestMallHome() {
        String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
        Map<String, String> params = new HashMap<String, String>();
        params.put("parentId", String.valueOf(0));
        params.put("token", getString(R.string.Token));

        VolleyHttpClient volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
        mActivity.showProgress(true);
        volleyHttpClient.get(url, CategoryList.class, this, this, this, params);
    }

    /**
     * Fills a category tile: title, image, background and text colour, and click handling.
     *
     * @param view the tile layout
     * @param category the category shown in the tile
     */
    private void setEmptyLinearLayout(View view, final Category category) {
        // mHolder is repointed at the tile for the lookups below, so after categoryPadding runs it
        // is left on the last tile filled.
        mHolder = new ViewHolder(view);
        TextView title = $(R.id.item_title);
        title.setText(category.getCateName());
        mHolder.setImageUrl(R.id.item_img, category.getImageUrl());
        // Colour rule: no bgcolor gives a white tile with black text, and exactly "#FFFFFF" or
        // "#ffffff" keeps black text. Any other value, including other spellings of white, gets
        // white text.
        if (TextUtils.isEmpty(category.getBgcolor())) {
            view.setBackgroundColor(getResources().getColor(R.color.white));
            title.setTextColor(getResources().getColor(R.color.black));
        } else {
            view.setBackgroundColor(Utils.getSimpleColor(category.getBgcolor()));
            if (category.getBgcolor().equals("#FFFFFF") || category.getBgcolor().equals("#ffffff")) {
                title.setTextColor(getResources().getColor(R.color.black));
            } else {
                title.setTextColor(getResources().getColor(R.color.white));
            }
        }
        // The listener captures this tile's own category, so each tile opens the category it
        // shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.itemSwitchTag(category);
            }
        });
    }

    public void addHeadView() {
        // A recreated view's new pager has no adapter yet, so it gets one of its own.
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

    public void categoryPadding(List<Category> categorys) {
        // Old rows are removed first, so a cache fill followed by a network fill does not stack
        // two sets.
        if (categoryLayout.getChildCount() > 0) {
            categoryLayout.removeAllViews();
        }
        // counts tracks the tiles still to place and i the next category, and a short last row
        // leaves its trailing slots unfilled. With 7 categories: a row of three (i=3, counts=4), a
        // row of two (i=5, counts=2), then a three-slot row with two filled (i=7, counts=-1), and
        // the loop ends.
        int counts = categorys.size();
        int flag = THREE_COLUMN;
        int i = 0;
        // Rows alternate between three and two tiles
        while (counts > 0 && i < categorys.size()) {
            if (flag == THREE_COLUMN) {
                View threeView = layoutinflater.inflate(R.layout.home_color_mixed_three_column, null);
                // mHolder is pointed at the new row so the slot lookups search inside it.
                mHolder = new ViewHolder(threeView);
                LinearLayout threecloumnLeft = $(R.id.three_cloumn_left);
                LinearLayout threeCloumnRightLeft = $(R.id.three_cloumn_right_left);
                LinearLayout threeCloumnRightRight = $(R.id.three_cloumn_right_right);
                setEmptyLinearLayout(threecloumnLeft, categorys.get(i++));
                if (i < categorys.size()) {
                    setEmptyLinearLayout(threeCloumnRightLeft, categorys.get(i++));
                }
                if (i < categorys.size()) {
                    setEmptyLinearLayout(threeCloumnRightRight, categorys.get(i++));
                }
                categoryLayout.addView(threeView);
                counts -= THREE_COLUMN;
                flag = TWO_COLUMN;
            } else if (flag == TWO_COLUMN) {
                View twoView = layoutinflater.inflate(R.layout.home_color_mixed_column, null);
                mHolder = new ViewHolder(twoView);
                LinearLayout twoColLeft = $(R.id.two_cloumn_left);
                LinearLayout twoColRight = $(R.id.two_cloumn_right);
                setEmptyLinearLayout(twoColLeft, categorys.get(i++));
                if (i < categorys.size()) {
                    setEmptyLinearLayout(twoColRight, categorys.get(i++));
                }
                categoryLayout.addView(twoView);
                counts -= TWO_COLUMN;
                flag = THREE_COLUMN;
            }
        }

    }

    @Override
    public void onCacheResponse(Object response) {
        mActivity.cancelProgress();
        // Records in the inherited hasCache flag that cached data was shown.
        hasCache = true;
        CategoryList root = (CategoryList) response;
        // Slides are stored in the application before filling, in both the cache and network
        // paths.
        BaseApplication.getInstance().setBanner(root.getSlides());
        paddingData(response);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutinflater = LayoutInflater.from(mActivity);
        View mallView = layoutinflater.inflate(R.layout.activity_common_template_color_mixed, container, false);
        // themeStyle is read before initViews sends the request, so paddingData can decide on
        // auto-scroll.
        themeStyle = BaseApplication.getInstance().getThemeStyle();
        initViews(mallView);
        return mallView;
    }

    @Override
    public void onResponse(Object response) {
        mActivity.cancelProgress();
        CategoryList root = (CategoryList) response;
        BaseApplication.getInstance().setBanner(root.getSlides());
        paddingData(response);
        // Only the network response notifies the host activity; the cache path does not.
        super.notifyActivityChange();
    }

    public void paddingData(Object response) {
        homeRootLayout.setVisibility(View.VISIBLE);
        CategoryList root = (CategoryList) response;
        bannerList = root.getSlides();
        BaseApplication.getInstance().resolveCategory(root.getCateList());
        categories = BaseApplication.getInstance().getGeneralCates();

        if (bannerList == null || bannerList.isEmpty()) {
            bannerLayout.setVisibility(View.GONE);
        } else {
            // Shows the banner again in case an earlier fill with no slides hid it.
            bannerLayout.setVisibility(View.VISIBLE);
            addHeadView();
            if (themeStyle != null) {
                if ("1".equals(themeStyle.getControlChangeAuto())) {
                    Utils.refresh(viewPager, bannerList.size());
                }
            }
        }
        // Rows are rebuilt from the application's general categories, not the raw response list.
        categoryPadding(categories);
    }

}
