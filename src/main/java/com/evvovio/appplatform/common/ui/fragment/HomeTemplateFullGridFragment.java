/*
 * Builds a home screen from one category request: a banner pager of server slides with a title and
 * page indicator, and a three-by-three grid of category tiles. onCreateView inflates the layout
 * and reads the theme, and initViews then looks up the views and starts the request. The cached
 * reply and the network reply each go through paddingData. paddingData stores the slides and
 * resolved categories on the application, fills or hides the banner and rebuilds the grid rows.
 * Both replies can arrive for one request, so the banner reuses its adapter and the rows are
 * cleared before each rebuild.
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

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the cache, success and error listener for its own request, so the same instance
 * receives both replies.
 */
public class HomeTemplateFullGridFragment extends HomeFragment implements Response.CacheListener<Object>, Response.Listener<Object>, Response.ErrorListener {
    private static final int SET_SIZE = 4;
    private static final int THREE_COLUMN = 3;
    private static final int SET_ZERO = 0;
    /**
     * Index of the first banner page; its name seeds the title and the indicator starts on it.
     */
    private static final int PAGE_ONE = 0;

    private ImageAdapter mImageAdapter;
    private FrameLayout mBannerLayout;

    private ViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    private TextView mImageTitle;
    private LinearLayout mCategoryLayoutOne;
    private LinearLayout mCategoryLayoutTwo;
    private LinearLayout mCategoryLayoutThree;

    private LinearLayout mHomeRootLayout;
    /**
     * Read once when the view is created; a null value is allowed and keeps auto-scroll off.
     */
    private ThemeStyle mThemeStyle;

    /**
     * Slides from the latest reply; the page listener reads this field, so titles follow whichever
     * list was stored last.
     */
    private List<Banner> mBannerList;
    /**
     * Categories as resolved by the application, not the raw list from the reply.
     */
    private List<Category> mCategories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_home_template_one, container, false);
        mThemeStyle = BaseApplication.getInstance().getThemeStyle();
        initViews(root);

        return root;
    }

    private void initViews(View root) {
        mHolder = new ViewHolder(root);
        unexpected = $(R.id.home_unexpected_layout);
        mBannerLayout = $(R.id.fl);
        mHomeRootLayout = $(R.id.home_layout);
        mImageTitle = $(R.id.list_banner_title);
        mViewPager = $(R.id.list_banner_viewpager);
        mCategoryLayoutOne = $(R.id.category_layout_one);
        mCategoryLayoutTwo = $(R.id.category_layout_two);
        mCategoryLayoutThree = $(R.id.category_layout_three);
        mIndicator = $(R.id.list_banner_viewpager_indicator);

        // 请求网络
        requestMallHome();
    }

    /**
     * Shows progress and sends a GET for top-level categories (parentId 0) with the token string
     * resource. This fragment is passed as cache, success and error listener, so onCacheResponse
     * and then onResponse may both fire.
     */
    public void requestMallHome(){
        mActivity.showProgress(true);
        String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
        Map<String, String> params = new HashMap<String, String>();
        params.put("parentId", String.valueOf(0));
        params.put("token", getString(R.string.Token));
        BaseApplication.getInstance().getVolleyHttpClient().get(url, CategoryList.class, this, this, this, params);
    }

    @Override
    public void onResponse(Object response) {
        mActivity.cancelProgress();
        paddingData(response);
        // Only the network reply notifies the activity; the cached path just sets hasCache.
        super.notifyActivityChange();
    }

    @Override
    public void onCacheResponse(Object response) {
        mActivity.cancelProgress();
        // Inherited flag recording that cached content was already shown.
        hasCache = true;
        paddingData(response);
    }

    public void paddingData(Object t) {
        mHomeRootLayout.setVisibility(View.VISIBLE);
        // The cast matches the CategoryList.class that requestMallHome registers for the reply.
        CategoryList categoryList =  (CategoryList) t;

        mBannerList = categoryList.getSlides();
        // Slides and categories go to the application first; mCategories is read back after
        // resolveCategory, so the grid uses the resolved general list.
        BaseApplication.getInstance().setBanner(mBannerList);

        BaseApplication.getInstance().resolveCategory(categoryList.getCateList());
        mCategories = BaseApplication.getInstance().getGeneralCates();

        if (mBannerList != null && !mBannerList.isEmpty()) {
            mBannerLayout.setVisibility(View.VISIBLE);
            addHeadView();
            // Auto-scroll only when the theme's control value is the string "1"; a null control
            // value leaves it off.
            if (mThemeStyle != null && "1".equals(mThemeStyle.getControlChangeAuto())) {
                Utils.refresh(mViewPager, mBannerList.size());
            }
        } else {
            // With no slides the whole banner area is hidden; a later response with slides shows it
            // again.
            mBannerLayout.setVisibility(View.GONE);
        }

        // The grid is rebuilt whether or not slides were present.
        categoryPadding(mCategories);
    }

    /**
     * On the first call for a pager the pager, indicator and page listener are built; later calls
     * (cached then network data) only hand the new list to the existing adapter. A recreated view's
     * new pager is built again.
     */
    public void addHeadView() {
        if (mImageAdapter == null || mViewPager.getAdapter() != mImageAdapter) {
            mImageTitle.setText(mBannerList.get(PAGE_ONE).getName());
            mImageAdapter = new ImageAdapter(mActivity, mBannerList, mViewPager);
            mViewPager.setAdapter(mImageAdapter);
            // Keeps every slide page alive; for example, 5 slides keep 5 off-screen pages.
            mViewPager.setOffscreenPageLimit(mBannerList.size());
            mIndicator.setViewPager(mViewPager);
            mIndicator.setCurrentItem(PAGE_ONE);
            mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int arg0) {
                    // arg0 is the selected page index into the current mBannerList.
                    mImageTitle.setText(mBannerList.get(arg0).getName());
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });

        } else {
            // The adapter keeps its pager and indicator and only swaps in the new slide list.
            mImageAdapter.refreshDatas(mBannerList);
        }
    }

    /**
     * Clears the three category rows and, when at least nine categories exist,
     * fills each row with three of them.
     */
    public void categoryPadding(final List<Category> categoryList) {

        if (categoryList.size() >= 9) {
            if (mCategoryLayoutOne.getChildCount() > 0) {
                mCategoryLayoutOne.removeAllViews();
            }
            if (mCategoryLayoutTwo.getChildCount() > 0) {
                mCategoryLayoutTwo.removeAllViews();
            }
            if (mCategoryLayoutThree.getChildCount() > 0) {
                mCategoryLayoutThree.removeAllViews();
            }        } else {
            if (mCategoryLayoutOne.getChildCount() > 0) {
                mCategoryLayoutOne.removeAllViews();
            }
            if (mCategoryLayoutTwo.getChildCount() > 0) {
                mCategoryLayoutTwo.removeAllViews();
            }
            if (mCategoryLayoutThree.getChildCount() > 0) {
                mCategoryLayoutThree.removeAllViews();
            }        }

        // Index of the next category to place. After each row it is 3, 6 or 9, which picks the
        // target row container.
        int count = 0;

        // i counts the cells still to fill. It is 9 with at least nine categories and steps
        // 9→6→3→0, building three rows. With fewer than nine it is 0, so no rows are built and the
        // cleared rows stay empty. Categories past the ninth are not shown.
        for (int i = categoryList.size() >= 9 ? 9 : 0; i > 0 ;) {
            if (i != SET_SIZE && i - THREE_COLUMN >= SET_ZERO) {

                View rowView = LayoutInflater.from(mActivity).inflate(R.layout.home_cate_three_column_style_one, null);
                // mHolder is replaced by a holder for this row before its three cells are looked
                // up, so it no longer holds the root view.
                mHolder = new ViewHolder(rowView);
                LinearLayout cateLeft = $(R.id.item_cate_left);
                LinearLayout cateCenter = $(R.id.item_cate_center);
                LinearLayout cateRight = $(R.id.item_cate_right);

                // The three cells take consecutive categories; for example, the second row takes
                // indices 3, 4 and 5.
                setEmptyLinearLayout(cateLeft, categoryList.get(count++));
                setEmptyLinearLayout(cateCenter, categoryList.get(count++));
                setEmptyLinearLayout(cateRight, categoryList.get(count++));

                if (count == 3) {
                    mCategoryLayoutOne.addView(rowView);
                } else if (count == 6) {
                    mCategoryLayoutTwo.addView(rowView);
                } else if (count == 9) {
                    mCategoryLayoutThree.addView(rowView);
                }
                i = i - THREE_COLUMN;
            }
        }

    }

    /**
     * Binds one cell's title, image, colours and click to a category, again replacing mHolder with
     * a holder for that cell.
     */
    private void setEmptyLinearLayout(View originView, final Category category) {
        mHolder = new ViewHolder(originView);
        TextView itemTitle = $(R.id.item_title);
        itemTitle.setText(category.getCateName());
        mHolder.setImageUrl(R.id.item_img, category.getImageUrl());

        // A null or empty colour gives a white cell with a black title. The resource lookups run
        // only while the fragment is added, so a reply after detach leaves the layout's default
        // colours.
        if (TextUtils.isEmpty(category.getBgcolor())) {
            if (isAdded()) {
                originView.setBackgroundColor(getResources().getColor(R.color.white));
                itemTitle.setTextColor(getResources().getColor(R.color.black));
            }
        } else {
            // A set colour is parsed by Utils without resources, so only the title colour needs
            // the guard. "#ffffff" matches case-insensitively and gets a black title; any other
            // value, such as "#FF0000", gets a white one.
            originView.setBackgroundColor(Utils.getSimpleColor(category.getBgcolor()));
            if (category.getBgcolor().equalsIgnoreCase("#FFFFFF") ) {
                if (isAdded()) {
                    itemTitle.setTextColor(getResources().getColor(R.color.black));
                }
            } else {
                if (isAdded()) {
                    itemTitle.setTextColor(getResources().getColor(R.color.white));
                }
            }

        }

        originView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap hands the category bound at creation to the activity.
                mActivity.itemSwitchTag(category);
            }
        });
    }

}
