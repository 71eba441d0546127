/*
 * Builds a home screen whose pager shows images bundled under the viewflow assets folder and whose
 * grid lists the categories from one category request. initViews wires the grid click, lists the
 * assets into fileNames and starts the request. The cached reply and the network reply each store
 * the slides on the application, rebind the grid through paddingData and set up the pager with
 * buildVerticalTable. Only the network reply starts the pager refresh and notifies the activity.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.BGImageAdapter;
import com.evvovio.appplatform.common.ui.adapter.TemplateFullSemitransparentAdapter;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTemplateFullSemitransparentGridFragment extends HomeFragment implements Response.CacheListener<Object>, Response.Listener<Object>, Response.ErrorListener {
    private ViewPager viewPager;
    private GridView categoryGrid;
    private BGImageAdapter imageAdapter;
    /**
     * Application-wide image loader, handed to each grid adapter.
     */
    private ImageLoader imageLoader;
    private FrameLayout homeRootLayout;

    private List<Category> categories;

    /**
     * Asset paths such as "viewflow/a.jpg" for the pager; null until initViews has listed the
     * assets.
     */
    private List<String> fileNames = null;

    @Override
    public void onResponse(Object response) {
        mActivity.cancelProgress();

        CategoryList categoryList =  (CategoryList) response;

        // Slides are stored on the application for other screens; this pager shows assets, not
        // slides.
        BaseApplication.getInstance().setBanner(categoryList.getSlides());

        paddingData(response);
        buildVerticalTable(BaseApplication.getInstance().getGeneralCates());
        // fileNames is null if listing the assets failed, so this line throws in that case.
        Utils.refresh(viewPager, fileNames.size());
        // Only the network reply notifies the activity; the cached path just sets the inherited
        // hasCache flag.
        super.notifyActivityChange();
    }

    @Override
    public void onCacheResponse(Object response) {
        mActivity.cancelProgress();
        hasCache = true;
        CategoryList categoryList =  (CategoryList) response;
        BaseApplication.getInstance().setBanner(categoryList.getSlides());

        paddingData(response);
        buildVerticalTable(BaseApplication.getInstance().getGeneralCates());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_home_templat_full_semitransparente, container, false);
        initViews(root);

        return root;
    }

    private void initViews(View root) {
        mHolder = new ViewHolder(root);
        unexpected = $(R.id.home_unexpected_layout);
        viewPager = $(R.id.viewpager);
        imageLoader = BaseApplication.getInstance().getImageLoader();
        homeRootLayout = $(R.id.home_layout);
        categoryGrid = $(R.id.gridView);
        // A tap takes the adapter's item at that position, casts it to Category and passes it to
        // the activity.
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Category category = (Category) parent.getItemAtPosition(position);
                mActivity.itemSwitchTag(category);
            }
        });

        try {
            // The listing is relative to the assets root, so each name gets the folder prefix to
            // form a path from that root.
            String[] fns = mActivity.getAssets().list("viewflow");
            if (fns != null) {
                for (int i = 0; i < fns.length; i++) {
                    fns[i] = "viewflow" + File.separator + fns[i];
                }
            }
            // Wrapping a null array would make this call throw; on IOException fileNames stays null
            // and the pager stays empty.
            fileNames = Arrays.asList(fns);
        } catch (IOException e) {
            e.printStackTrace();
        }

        requestMallHome();

    }

    private void requestMallHome() {
        // Progress stays up until either reply calls cancelProgress. This fragment is the cache,
        // success and error listener for the request for top-level categories (parentId 0).
        mActivity.showProgress(true);
        String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
        Map<String, String> params = new HashMap<String, String>();
        params.put("parentId", String.valueOf(0));
        params.put("token", getString(R.string.Token));
        BaseApplication.getInstance().getVolleyHttpClient().get(url, CategoryList.class, this, this, this, params);
    }

    public void paddingData(Object t) {
        homeRootLayout.setVisibility(View.VISIBLE);
        CategoryList categoryList =  (CategoryList) t;
        // The raw list is overwritten once resolveCategory has run, so the grid shows the
        // application's resolved general categories.
        categories = categoryList.getCateList();
        BaseApplication.getInstance().resolveCategory(categoryList.getCateList());
        categories = BaseApplication.getInstance().getGeneralCates();
        // A new adapter is set on every reply, so the network reply fully replaces the cached
        // grid.
        categoryGrid.setAdapter(new TemplateFullSemitransparentAdapter(mActivity, categories, imageLoader));
    }

    /**
     * Returns early when no asset images were found. Otherwise it builds a fresh adapter on each
     * reply and keeps every page alive; for example, 4 images give an off-screen limit of 4.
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
