/*
 * Renders a company-style home screen: it requests one category payload, then fills a banner
 * pager, up to eight fixed image-and-title category slots and a footer strip of up to five text
 * entries. onCreateView runs init to look up views and size the middle and bottom rows, then calls
 * requestMallHome, which sends the request with this fragment as the cache, success and error
 * listener. In this class only the network response reaches paddingData; the cache callback stores
 * banners without drawing anything. paddingData passes the raw category list to the application,
 * reads back its general and footer lists, and calls addHeadView to build or refresh the pager.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTemplateCompanyGeneral extends HomeFragment implements
        Response.CacheListener<Object>, Response.Listener<Object>, Response.ErrorListener {

    /**
     * Slides from the latest payload; addHeadView and the page listener read this field, so a
     * later response also changes the titles an existing listener shows.
     */
    private List<Banner> bannerList;
    private List<Category> categories;
    private List<Category> footCategories;

    private FrameLayout bannerLayout;
    private ViewPager viewPager;
    private TextView imageTitle;
    private LinearLayout bottomColnum;
    private LinearLayout fourColumnLayout;
    private LinearLayout topfourColumnLayout;
    private CirclePageIndicator indicator;
    private LinearLayout homeRootLayout;

    private ImageAdapter imageAdapter;

    private static final int PAGE_ONE = 0;
    private static final int COLNUM_THREE = 3;
    private final int MAXCOLNUM = 8;
    /**
     * Slot arrays indexed 0 to 7 in screen order; paddingData writes category i into slot i.
     */
    private ImageView[] imgColnum = new ImageView[MAXCOLNUM]; // 图片集合
    private TextView[] textColnum = new TextView[MAXCOLNUM]; // 文本集合
    private RelativeLayout[] colnum = new RelativeLayout[MAXCOLNUM]; // 栏目集合
    private TextView contentColnum;
    /**
     * Caps the footer strip at five entries, and also serves as the category-count threshold below
     * which the top block is stretched to fill the screen.
     */
    private final int BOTTOMCOLNUM = 5;
    private final int LASTCOLNUM = 3;
    /**
     * Used as both the maximum ems and the maximum line count of each footer label.
     */
    private final int TEXTRESTRAINT = 2;

    private ThemeStyle themeStyle;
    private ImageLoader imageLoader;

    /**
     * Builds the banner pager once per pager (a recreated view brings a new one) and only swaps
     * data on later calls. Callers must ensure bannerList is non-null and non-empty, because entry
     * 0 supplies the first title.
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
                public void onPageSelected(int arg0) {// 页面被选中时

                    imageTitle.setText(bannerList.get(arg0).getName());
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {}

                @Override
                public void onPageScrollStateChanged(int arg0) {}
            });
        } else {
            imageAdapter.refreshDatas(bannerList);
        }
    }

    public void init(View view) {
        mHolder = new ViewHolder(view);
        imageLoader = BaseApplication.getInstance().getImageLoader();
        themeStyle = BaseApplication.getInstance().getThemeStyle();
        homeRootLayout = $(R.id.home_layout);
        bannerLayout = $(R.id.fl);
        viewPager = $(R.id.list_banner_viewpager);
        imageTitle = $(R.id.list_banner_title);
        indicator = $(R.id.list_banner_viewpager_indicator);
        // Slot 3 has its own layout and fixed ids, so it is looked up here and skipped by the loop
        // below.
        imgColnum[COLNUM_THREE] = $(R.id.colnum_img);
        textColnum[COLNUM_THREE] = $(R.id.colnum_name);
        colnum[COLNUM_THREE] = $(R.id.colnum_four);
        contentColnum = $(R.id.content);
        bottomColnum = $(R.id.bottom_colnum);
        fourColumnLayout = $(R.id.four_column_layout);
        topfourColumnLayout = $(R.id.top_four_column_layout);
        LinearLayout colnumMiddle = $(R.id.colnum_middle);
        LinearLayout colnumBottom = $(R.id.colnum_bottom);
        // Each of the other slots is found by building an id name from this array, e.g. "img_"
        // plus entry i; the array needs at least eight entries or the loop throws.
        String[] colnums = getResources().getStringArray(R.array.number_en);
        for (int i = 0; i < MAXCOLNUM; i++) {
            String colName = colnums[i];
            if (COLNUM_THREE != i) {
                imgColnum[i] = (ImageView) view.findViewById(ResourceUtil
                        .getId(mActivity, "img_" + colName));
                textColnum[i] = (TextView) view.findViewById(ResourceUtil
                        .getId(mActivity, "img_text_" + colName));
                colnum[i] = (RelativeLayout) view.findViewById(ResourceUtil
                        .getId(mActivity, "img_colnum_" + colName));
            }
        }

        RelativeLayout fourThree = colnum[COLNUM_THREE];
        // Measuring with UNSPECIFIED gives slot 3's natural height before any layout pass, when
        // getHeight would still be 0.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        fourThree.measure(widthSpec, heightSpec);
        int colnumHeight = fourThree.getMeasuredHeight();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The middle and bottom rows share one params object sized from slot 3: a measured height
        // of 90 px gives 90 / 3 + 6 = 36 px.
        layoutParams.height = colnumHeight / 3 + 6;
        colnumMiddle.setLayoutParams(layoutParams);
        colnumBottom.setLayoutParams(layoutParams);
    }

    @Override
    public void onCacheResponse(Object response) {
        // Every listener path dismisses the progress shown in requestMallHome.
        mActivity.cancelProgress();

        // Cached data only updates the banner field and the application's banner copy; the screen
        // is filled only when onResponse arrives.
        bannerList = ((CategoryList) response).getSlides();
        BaseApplication.getInstance().setBanner(bannerList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(mActivity).inflate(
                R.layout.activity_common_home_template_company, container,
                false);
        // Views must be bound before the request, because the callbacks write into them.
        init(rootView);
        // 请求数据
        requestMallHome();
        return rootView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mActivity.cancelProgress();
        // Utils.error turns the status and message into the text shown to the user.
        Toast.makeText(mActivity,
                Utils.error(error.mStatus, mActivity, error.message),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Object response) {
        mActivity.cancelProgress();
        
        CategoryList categoryList = (CategoryList) response;
        bannerList = categoryList.getSlides();
        BaseApplication.getInstance().setBanner(bannerList);
        // Rendering comes before notifyActivityChange, so the parent is notified only once the
        // views hold the new data.
        paddingData(categoryList);
        
        super.notifyActivityChange();
    }

    /**
     * 处理数据
     * 
     * @param categoryList
     */
    public void paddingData(CategoryList categoryList) {
        // The footer colour and the activity's logo change only when the theme defines a title
        // background colour.
        if (themeStyle != null
                && !TextUtils.isEmpty(themeStyle.getTitlebgcolor())) {
            bottomColnum.setBackgroundColor(Utils.getSimpleColor(themeStyle
                    .getTitlebgcolor()));
            imageLoader.displayImage(themeStyle.getCompanyLogo(),
                    mActivity.getLogo());
        }
        homeRootLayout.setVisibility(View.VISIBLE);
        // The application splits the raw list; the general and footer lists are read back from it
        // immediately after.
        BaseApplication.getInstance().resolveCategory(categoryList.getCateList());
        categories = BaseApplication.getInstance().getGeneralCates();
        footCategories = BaseApplication.getInstance().getFootCates();
        if (bannerList != null && !bannerList.isEmpty()) {
            addHeadView();
            // Auto-scroll starts only for "1"; a theme without this value leaves it off.
            if (themeStyle != null && "1".equals(themeStyle.getControlChangeAuto())) {
                Utils.refresh(viewPager, bannerList.size());
            }
        } else {
            // Without slides the whole banner frame is hidden rather than showing an empty pager.
            bannerLayout.setVisibility(View.GONE);
        }
        // 处理大分类
        if (categories != null) {
            int categoryListSize = categories.size();
            // The count is limited to the eight slots, e.g. 11 categories fill slots 0 to 7 and
            // the rest are ignored.
            if (categoryListSize < MAXCOLNUM) {
                categoryListSize = categories.size();
            } else {
                categoryListSize = MAXCOLNUM;
            }
            // With fewer than five categories the four-column block is hidden and the top block
            // takes the screen height left after the banner, title bar and padding dimensions,
            // e.g. 1920 - 400 - 120 - 40 = 1360 px.
            if (categoryListSize < BOTTOMCOLNUM) {// 高度处理
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                topfourColumnLayout.measure(w, h);
                int height = BaseApplication.getInstance().getScreenHeight();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.height = height - getResources().getDimensionPixelSize(R.dimen.home_viewpager_hegiht) - 
                        getResources().getDimensionPixelSize(R.dimen.common_title_height) - 
                        getResources().getDimensionPixelSize(R.dimen.company_padding);
                topfourColumnLayout.setLayoutParams(layoutParams);
                fourColumnLayout.setVisibility(View.GONE);
            }
            for (int i = 0; i < categoryListSize; i++) {
                // The index is copied into a final local so each click handler opens its own
                // category.
                final int index = i;
                if (i == COLNUM_THREE) {
                    // Only slot 3 also shows the category's description text.
                    contentColnum.setText(categories.get(i).getDes());
                }
                imageLoader.displayImage(categories.get(i).getImageUrl(), imgColnum[i]);
                textColnum[i].setText(categories.get(i).getCateName());
                colnum[i].setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mActivity.itemSwitchTag(categories.get(index));
                    }
                });
            }
            // The footer list is read without a null check, so the application must supply a list
            // here, possibly an empty one.
            if (footCategories.isEmpty()) {
                bottomColnum.setVisibility(View.GONE);
            } else {
                int footCat = 0;
                // The footer takes min(size, 5) entries, e.g. 7 footer categories show the first
                // 5.
                if (footCategories.size() < BOTTOMCOLNUM) {
                    footCat = footCategories.size();
                } else {
                    footCat = BOTTOMCOLNUM;
                }
                for (int j = 0; j < footCat; j++) {
                    final int index = j;
                    TextView text = new TextView(mActivity);
                    LinearLayout linearLayout = new LinearLayout(mActivity);
                    // Weight 1 on each wrapper makes the footer entries share the strip's width
                    // equally.
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    linearLayout.setGravity(Gravity.CENTER);
                    text.setMaxEms(TEXTRESTRAINT);
                    text.setMaxLines(TEXTRESTRAINT);
                    text.setText(footCategories.get(j).getCateName());
                    text.setTextColor(getResources().getColor(R.color.white));
                    linearLayout.addView(text);
                    linearLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            mActivity.itemSwitchTag(footCategories.get(index));
                        }
                    });
                    bottomColnum.addView(linearLayout);
                }
            }
        }
    }

    public void requestMallHome() {
        // The progress shown here is dismissed by each of the three callbacks.
        mActivity.showProgress();
        String url = Utils
                .createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
        Map<String, String> map = new HashMap<String, String>();
        // parentId 0 together with the token from resources selects the category set this screen
        // requests.
        map.put("parentId", String.valueOf(0));
        map.put("token", getString(R.string.Token));
        BaseApplication
                .getInstance()
                .getVolleyHttpClient()
                .get(url, CategoryList.class, this, this, this, map);
    }
}
