/*
 * Builds a home screen whose categories fill a vertical list of rows that alternate between a
 * two-cell row and a one-cell row. Creating the view inflates the layout and sends the category
 * request. The cached and the network replies both pass through paddingData, which stores the
 * categories in the application singleton and rebuilds every row from the general categories. Each
 * cell gets its name, image, colours and a click handler that opens its category. mHolder is
 * rebound to each newly inflated view before its $ lookups, so those lookups only reach the view
 * bound last.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTemplateTwoAMixedFragment extends HomeFragment
        implements Response.Listener<Object>, Response.CacheListener<Object>, Response.ErrorListener {

    private LinearLayout homeRootLayout;
    private LinearLayout categoryLayout;
    /**
     * Kept from onCreateView to inflate the row layouts later in categoryPadding.
     */
    private LayoutInflater layoutinflater;
    private List<Category> categories;
    /**
     * Markers for the next row type: a THREE_COLUMN status builds the two-cell row next, and a
     * TWO_COLUMN status builds the single-cell row.
     */
    private final int TWO_COLUMN = 1;
    private final int THREE_COLUMN = 2;

    /**
     * Sets hasCache and renders the cached copy; unlike onResponse it does not call
     * notifyActivityChange.
     */
    @Override
    public void onCacheResponse(Object response) {
        mActivity.cancelProgress();
        hasCache = true;
        CategoryList categoryList = (CategoryList) response;
        BaseApplication.getInstance().setBanner(categoryList.getSlides());
        paddingData(response);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutinflater = LayoutInflater.from(mActivity);
        View localView = layoutinflater.inflate(R.layout.activity_kermesinus_home_template, container, false);
        initViews(localView);
        return localView;
    }

    @Override
    public void onResponse(Object response) {
        mActivity.cancelProgress();
        CategoryList categoryList = (CategoryList) response;
        BaseApplication.getInstance().setBanner(categoryList.getSlides());
        paddingData(response);
        super.notifyActivityChange();
    }

    private void initViews(View view) {
        mHolder = new ViewHolder(view);
        homeRootLayout = $(R.id.home_layout);
        categoryLayout = $(R.id.category_layout);
        // 请求主页
        requestMallHome();
    }

    private void paddingData(Object response) {
        homeRootLayout.setVisibility(View.VISIBLE);
        CategoryList categoryList = (CategoryList) response;
        // resolveCategory stores the raw list in the singleton; the rows are built from the
        // general categories read back from it.
        BaseApplication.getInstance().resolveCategory(categoryList.getCateList());
        categories = BaseApplication.getInstance().getGeneralCates();
        categoryPadding(categories);
    }

    /**
     * 网络请求接口
     */
    private void requestMallHome() {
        // The progress shown here is hidden by onCacheResponse or onResponse, whichever runs.
        mActivity.showProgress(true);
        String reqUrl = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
        Map<String, String> params = new HashMap<String, String>();
        // Requests top-level categories (parentId 0) with the app token; this fragment is the
        // success, cache and error listener.
        params.put("parentId", String.valueOf(0));
        params.put("token", getString(R.string.Token));
        BaseApplication.getInstance().getVolleyHttpClient().get(reqUrl, CategoryList.class, this, this, this, params);
    }

    /**
     * Fills one cell: rebinds mHolder to the cell so the $ lookup and image call act inside it,
     * then picks colours from bgcolor. An empty bgcolor or #ffffff in any letter case gives a
     * white background with black text; any other colour is applied with white text.
     */
    private void setEmptyLinearLayout(View parentView, final Category category) {
        mHolder = new ViewHolder(parentView);
        TextView cateName = $(R.id.item_title);
        cateName.setText(category.getCateName());
        mHolder.setImageUrl(R.id.item_img, category.getImageUrl());
        if (!TextUtils.isEmpty(category.getBgcolor()) && !"#ffffff".equalsIgnoreCase(category.getBgcolor())) {
            parentView.setBackgroundColor(Utils.getSimpleColor(category.getBgcolor()));
            if (category.getBgcolor().equals("#FFFFFF")) {
                cateName.setTextColor(getResources().getColor(R.color.black));
            } else {
                cateName.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            parentView.setBackgroundColor(getResources().getColor(R.color.white));
            cateName.setTextColor(getResources().getColor(R.color.black));
        }

        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured category is passed directly, so the cell needs no tag.
                mActivity.itemSwitchTag(category);
            }
        });
    }

    /**
     * Rebuilds all rows from scratch, clearing earlier rows so a network reply after a cached one
     * does not add them twice. With five categories: row one holds 0 and 1, row two holds 2 alone,
     * row three holds 3 and 4, and the loop ends with len at 0.
     */
    public void categoryPadding(List<Category> categorys) {
        if (categoryLayout.getChildCount() > 0) {
            categoryLayout.removeAllViews();
        }
        int len = categorys.size();
        int i = 0;
        int status = THREE_COLUMN;
        while (len > 0 && i < categorys.size()) {
            if (status == THREE_COLUMN) {
                // The cycle starts with a two-cell row because status begins as THREE_COLUMN.
                View twoColumnView = layoutinflater.inflate(R.layout.home_kermesinus_two_column, null);
                mHolder = new ViewHolder(twoColumnView);
                LinearLayout leftChild = $(R.id.two_cloumn_left);
                LinearLayout rightChild = $(R.id.two_cloumn_right);
                setEmptyLinearLayout(leftChild, categorys.get(i));
                i++;
                // When the list ends on a left cell, the right cell stays as inflated, with no
                // category and no click handler.
                if (i < categorys.size()) {
                    setEmptyLinearLayout(rightChild, categorys.get(i));
                    i++;
                }

                categoryLayout.addView(twoColumnView);
                status = TWO_COLUMN;
                // len drops by two even when only one cell was filled, so the loop stops once it
                // reaches zero or below; i guards the list bounds.
                len -= 2;
                continue;
            }
            if (status == TWO_COLUMN) {
                View threeColumnView = layoutinflater.inflate(R.layout.home_kermesinus_three_column, null);
                mHolder = new ViewHolder(threeColumnView);
                LinearLayout threeCloumnCell = $(R.id.colnum);
                setEmptyLinearLayout(threeCloumnCell, categorys.get(i));
                i++;
                categoryLayout.addView(threeColumnView);
                status = THREE_COLUMN;
                len -= 1;
            }

        }

    }

}
