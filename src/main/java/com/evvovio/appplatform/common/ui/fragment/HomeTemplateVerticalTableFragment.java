/*
 * Builds a home screen with an image pager fed from bundled assets and a fixed table of up to ten
 * category cells. Creating the view finds the ten cell containers by resource names from a string
 * array, lists the asset images and sends the category request. Cached and network replies both
 * store categories and banners in the application singleton, then call buildVerticalTable, which
 * resets the pager and fills or hides each of the ten cells. Page changes tell the activity
 * whether the first page is showing.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.BGImageAdapter;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTemplateVerticalTableFragment extends HomeFragment
        implements Response.Listener<Object>, Response.CacheListener<Object>, Response.ErrorListener {

    private final static int PAGE_ONE = 0;
    /**
     * Size of both cell arrays; COLNUM_TEN bounds every loop over them, so the two values must
     * agree.
     */
    private static final int CATE_MAX_LENGTH = 10;
    private static final int COLNUM_TEN = 10;
    /**
     * Inner containers that receive each inflated category cell, indexed by table position.
     */
    private RelativeLayout[] tableColumn = new RelativeLayout[CATE_MAX_LENGTH];
    /**
     * Outer containers that set the background and visibility of each cell; found by the same name
     * plus _p.
     */
    private RelativeLayout[] tableColumnParent = new RelativeLayout[CATE_MAX_LENGTH];
    private FrameLayout homeRootLayout;
    private CirclePageIndicator indicator;
    private ViewPager viewPager;
    private BGImageAdapter imageAdapter;
    /**
     * Asset paths under viewflow shown as pager pages; a null or empty list leaves the pager
     * without an adapter.
     */
    private List<String> viewFlowList = null;

    /**
     * Sets hasCache and renders the cached copy; unlike onResponse it skips Utils.refresh and
     * notifyActivityChange.
     */
    @Override
    public void onCacheResponse(Object response) {
        mActivity.cancelProgress();
        hasCache = true;
        CategoryList categoryList = (CategoryList) response;
        BaseApplication.getInstance().resolveCategory(categoryList.getCateList());
        List<Category> categories = BaseApplication.getInstance().getGeneralCates();
        BaseApplication.getInstance().setBanner(categoryList.getSlides());
        buildVerticalTable(categories);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View localView = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_home_template_varticalgrid, container, false);
        initViews(localView);
        return localView;
    }

    @Override
    public void onResponse(Object response) {
        mActivity.cancelProgress();
        CategoryList categoryList = (CategoryList) response;
        BaseApplication.getInstance().resolveCategory(categoryList.getCateList());
        List<Category> categories = BaseApplication.getInstance().getGeneralCates();
        BaseApplication.getInstance().setBanner(categoryList.getSlides());
        buildVerticalTable(categories);
        // Passes the asset image count, not the slide count, because the pager shows the asset
        // images.
        Utils.refresh(viewPager, viewFlowList.size());
        super.notifyActivityChange();
    }

    /**
     * Each call installs a new adapter and listener on the pager, so a second reply moves the
     * indicator back to page one.
     */
    private void buildVerticalTable(List<Category> categoryList) {
        homeRootLayout.setVisibility(View.VISIBLE);
        if (viewFlowList != null && !viewFlowList.isEmpty()) {
            imageAdapter = new BGImageAdapter(mActivity, viewFlowList);
            viewPager.setAdapter(imageAdapter);
            viewPager.setOffscreenPageLimit(viewFlowList.size());
            indicator.setViewPager(viewPager);
            indicator.setCurrentItem(PAGE_ONE);
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                public void onPageScrollStateChanged(int state) {
                }

                public void onPageSelected(int position) {
                    if (position == PAGE_ONE) {
                        // Only the first page reports true to the activity; any other page reports
                        // false.
                        mActivity.setSwitchSlider(true);
                    } else {
                        mActivity.setSwitchSlider(false);
                    }
                }
            });
        }

        // At most the first ten categories are shown: with seven, cells 0 to 6 are filled and 7 to
        // 9 hidden.
        int colnum = categoryList.size();

        for (int i = 0; i < COLNUM_TEN; i++) {
            if (i < colnum) {
                Category category = categoryList.get(i);
                // Clears the previous cell content so a repeated reply replaces the cell instead
                // of stacking a second one.
                tableColumn[i].removeAllViews();
                View colunum = LayoutInflater.from(mActivity).inflate(R.layout.common_vtable_adapter, null);
                mHolder = new ViewHolder(colunum);
                tableColumnParent[i].setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(category.getBgcolor())) {
                    tableColumnParent[i].setBackgroundColor(Utils.getSimpleColor(category.getBgcolor()));
                }

                // Alpha 40 of 255 leaves the parent background mostly transparent; it runs whether
                // or not a colour was set above, so the layout's own background is dimmed too.
                tableColumnParent[i].getBackground().setAlpha(40);
                // The category travels as the view tag and is read back in the click handler.
                colunum.setTag(category);
                mHolder.setText(R.id.vtable_item_name, category.getCateName());
                mHolder.setImageUrl(R.id.vtable_item_img, category.getImageUrl());

                colunum.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mActivity.itemSwitchTag((Category) v.getTag());
                    }
                });
                tableColumn[i].setVisibility(View.VISIBLE);
                tableColumn[i].addView(colunum);
            } else {
                // Unused slots: the parent stays INVISIBLE so it keeps its space and the table
                // keeps its shape, while the inner container is GONE.
                tableColumnParent[i].setVisibility(View.INVISIBLE);
                tableColumn[i].setVisibility(View.GONE);
            }
        }
    }

    private void initViews(View view) {
        mHolder = new ViewHolder(view);
        unexpected = $(R.id.home_unexpected_layout);
        viewPager = $(R.id.viewpager);
        indicator = $(R.id.viewpager_indicator);
        // The indicator starts hidden, though buildVerticalTable still binds it to the pager.
        indicator.setVisibility(View.INVISIBLE);
        homeRootLayout = $(R.id.home_layout);
        String colName;
        // The string array gives the id names of the ten cells; ResourceUtil turns each name into
        // an id, and the name plus _p finds its parent, so the array needs at least ten entries.
        String[] cloumn = getResources().getStringArray(R.array.double_number_en);
        for (int i = 0; i < COLNUM_TEN; i++) {
            colName = cloumn[i];
            tableColumn[i] = (RelativeLayout) view.findViewById(ResourceUtil.getId(mActivity, colName));
            tableColumnParent[i] = (RelativeLayout) view.findViewById(ResourceUtil.getId(mActivity, colName + "_p"));
        }

        try {
            // AssetManager.list returns bare names, so each entry is rewritten in place to
            // viewflow plus the separator plus the name, e.g. a.png becomes viewflow/a.png.
            viewFlowList = Arrays.asList(mActivity.getAssets().list("viewflow"));
            if (viewFlowList != null) {
                for (int i = 0; i < viewFlowList.size(); i++) {
                    viewFlowList.set(i, "viewflow" + File.separator + viewFlowList.get(i));
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        requestMallHome();
    }

    /**
     * 网络请求接口
     */
    private void requestMallHome() {
        // Requests top-level categories (parentId 0) with the app token; this fragment is the
        // success, cache and error listener.
        String reqUrl = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
        Map<String, String> params = new HashMap<String, String>();
        params.put("parentId", String.valueOf(0));
        params.put("token", getString(R.string.Token));
        VolleyHttpClient httpClient = BaseApplication.getInstance().getVolleyHttpClient();
        // The progress shown here is hidden by onCacheResponse or onResponse, whichever runs.
        mActivity.showProgress(true);
        httpClient.get(reqUrl, CategoryList.class, this, this, this, params);
    }
}
