/*
 * Builds a home screen whose pager shows images bundled under the viewflow assets folder and whose
 * grid lists the categories from one category request. initViews wires the grid click, lists the
 * asset paths into fileNames and starts the request. The cached reply and the network reply each
 * save the slides on the application, rebind the grid in paddingData and rebuild the pager in
 * buildVerticalTable. The network reply alone then refreshes the pager and notifies the activity.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.BGImageAdapter;
import com.evvovio.appplatform.common.ui.adapter.TemplateBlackGridViewAdapter;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTemplateFullscreenImageGridFragment extends HomeFragment implements Response.CacheListener<Object>, Response.Listener<Object>, Response.ErrorListener {
    private ViewPager viewPager;
    private GridView categoryGrid;
    private BGImageAdapter imageAdapter;
    private FrameLayout homeRootLayout;

    private List<Category> categories;

    /**
     * Asset paths under "viewflow/" for the pager; null until initViews has listed the assets.
     */
    private List<String> fileNames = null;

    @Override
    public void onResponse(Object response) {
        mActivity.cancelProgress();

        CategoryList categoryList =  (CategoryList) response;
        // Slides are kept on the application for other screens; this screen's pager uses assets
        // instead.
        BaseApplication.getInstance().setBanner(categoryList.getSlides());

        paddingData(response);
        buildVerticalTable(BaseApplication.getInstance().getGeneralCates());
        // Throws when fileNames is null, which happens if the asset listing failed.
        Utils.refresh(viewPager, fileNames.size());
        // Only the network reply notifies the activity.
        super.notifyActivityChange();
    }

    @Override
    public void onCacheResponse(Object response) {
        mActivity.cancelProgress();
        // Inherited flag recording that cached content was already shown.
        hasCache = true;
        CategoryList categoryList =  (CategoryList) response;
        BaseApplication.getInstance().setBanner(categoryList.getSlides());

        paddingData(response);
        buildVerticalTable(BaseApplication.getInstance().getGeneralCates());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(mActivity).inflate(R.layout.activity_black_home_template, container, false);

        initViews(root);

        return root;
    }

    private void initViews(View root) {
        mHolder = new ViewHolder(root);
        unexpected = $(R.id.home_unexpected_layout);
        viewPager = $(R.id.viewpager);
        homeRootLayout = $(R.id.home_layout);
        categoryGrid = $(R.id.gridView);
        // A tap looks up the adapter's item at the tapped position as a Category and hands it to
        // the activity.
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Category category = (Category) parent.getItemAtPosition(position);
                mActivity.itemSwitchTag(category);
            }
        });

        try {
            // Names come back relative to the folder, so each one is prefixed to form a path from
            // the assets root.
            String[] fns = mActivity.getAssets().list("viewflow");
            if (fns != null) {
                for (int i = 0; i < fns.length; i++) {
                    fns[i] = "viewflow" + File.separator + fns[i];
                }
            }
            // On IOException this is skipped and fileNames stays null, which leaves the pager
            // empty.
            fileNames = Arrays.asList(fns);
        } catch (IOException e) {
            e.printStackTrace();
        }

        requestMallHome();

    }

    private void requestMallHome(){
        String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
        Map<String, String> params = new HashMap<String, String>();
        params.put("parentId", String.valueOf(0));
        params.put("token", getString(R.string.Token));
        VolleyHttpClient vhc = BaseApplication.getInstance().getVolleyHttpClient();
        // Progress is shown right before the request is sent and is cancelled by whichever reply
        // arrives. This fragment receives the cached, network and error callbacks.
        mActivity.showProgress(true);
        vhc.get(url, CategoryList.class, this, this, this, params);
    }

    public void paddingData(Object t) {
        homeRootLayout.setVisibility(View.VISIBLE);
        CategoryList categoryList =  (CategoryList) t;
        // This raw list is replaced right after resolveCategory by the application's resolved
        // general categories.
        categories = categoryList.getCateList();
        BaseApplication.getInstance().resolveCategory(categoryList.getCateList());
        categories = BaseApplication.getInstance().getGeneralCates();
        // Each reply sets a new adapter, so the grid shows the later reply's categories.
        categoryGrid.setAdapter(new TemplateBlackGridViewAdapter(mActivity, categories));
    }

    /**
     * Rebuilds the pager adapter on each reply when asset images exist, with an off-screen limit
     * equal to the image count (for example, 3 images give a limit of 3). With none, only the root
     * layout is shown.
     */
    private void buildVerticalTable(List<Category> categories) {
        homeRootLayout.setVisibility(View.VISIBLE);
        if (fileNames == null || fileNames.isEmpty()) {
            return;
        }

        imageAdapter = new BGImageAdapter(mActivity, fileNames);
        viewPager.setAdapter(imageAdapter);
        viewPager.setOffscreenPageLimit(fileNames.size());
    }
}
