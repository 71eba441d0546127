/*
 * A reusable paged list screen. filledData and filledCategoryData first copy the page counters
 * from pageinfo and rebuild the optional banner header from bannerList. They then either show the
 * empty-state layout or pass the rows to setCommonAdapter. setCommonAdapter keeps separate lists
 * for cached and network rows, appends each new page to the chosen one, and creates the adapter by
 * reflection on first use. Setting isRefresh before a fill that has rows empties both lists, so a
 * pull-down refresh starts over, and completeRefresh ends whichever refresh animation is running.
 */
package com.evvovio.appplatform.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.PageInfo;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.db.MessageDatabaseHelper;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.appplatform.common.view.DevelopListView;
import com.evvovio.appplatform.common.view.PullToRefreshView;
import com.evvovio.appplatform.news.ui.adapter.MessageAdapter;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.zgyjsp.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Most state lives in public fields, and the fill methods read pageinfo and bannerList from those
 * fields rather than from parameters, so both must be set before each fill.
 */
public class CommonListActivity extends BaseActivity {

    public VolleyHttpClient volleyHttpClient;
    public MessageAdapter messageAdapter;

    public static String type = "listview_template_common";

    public static final int ORDER_REQUEST_CODE = 0x00;
    public static boolean isUsedIt = false;
    public static boolean isBuy = false;
    /**
     * TYPE_CACHE and TYPE_NET choose which accumulated list setCommonAdapter appends to, so cached
     * and network pages are never mixed in one list.
     */
    public static final int TYPE_CACHE = 1;
    public static final int TYPE_NET = 2;

    public DevelopListView commonListView;
    private BaseListAdapter listAdapter;
    /**
     * Rows received from the network, accumulated across pages. It is declared with a wildcard, so
     * it is only filled through the raw-typed addAll in setCommonAdapter.
     */
    private final List<?> generalListServer = new ArrayList<Object>(); /* 下拉刷新数据清除服务器端的数据 */
    private final List<?> generalListCache = new ArrayList<Object>(); /* 下拉刷新数据清除本地数据 */

    public String navId; /* 导航id */
    public String topTitle; /* 导航标题 */
    public Intent intent;

    public FrameLayout unexpectedLayout;
    public PullToRefreshView mPullToRefreshView;
    public Button btnview;

    private FrameLayout frameLayout;// listview头部banner
    public PageInfo pageinfo;
    /**
     * Page counters overwritten by setPageInfo whenever pageinfo is non-null. With the default
     * totalRecords of 0, filledData shows the empty state until a PageInfo reports records.
     */
    public int currentPage = 1;
    public int pageTotal = 1;
    public int totalRecords = 0;

    private static final int PAGE_ONE = 0;
    private ViewPager pager;
    private ImageAdapter imageAdapter;
    public List<Banner> bannerList;
    private CirclePageIndicator indicator;
    private TextView bannerTitle;
    private View headView;
    private ThemeStyle themeStyle;
    public String userId;

    public final String ordertype = "desc";
    /**
     * One-shot flag: the next fill that reaches setCommonAdapter clears both lists and sets it
     * back to false.
     */
    public boolean isRefresh = false;

    public MessageDatabaseHelper databaseHelper;

    public int typeId;
    /**
     * Selects per-screen behaviour: 6 sets toStoreDetail in onPause, while 13 and 5 enable the
     * title buttons handled in onClick.
     */
    public int listType;
    public int parentid;

    /* 离开详情标识 */
    public boolean toStoreDetail = false;

    /**
     * Looks up the views and adds an empty FrameLayout as the list header. The banner is later
     * placed inside that frame, so it can be shown or cleared by changing the frame's children
     * instead of the list's headers. It must run after setContentView, which onCreate guarantees.
     */
    private void initView() {
        super.setLeftButton();
        themeStyle = BaseApplication.getInstance().getThemeStyle();
        volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
        this.frameLayout = new FrameLayout(this);
        unexpectedLayout = $(R.id.unexpected_layout);
        btnview = $(R.id.empty_btn);
        mPullToRefreshView = $(R.id.common_list_pull_refresh_view);
        commonListView = $(R.id.common_listview);

        // The theme's list background is applied only when a colour string is present; otherwise
        // the layout's own background stays.
        if (themeStyle != null && !TextUtils.isEmpty(themeStyle.getListbgcolor())) {
            commonListView.setBackgroundColor(Utils.getSimpleColor(themeStyle.getListbgcolor()));
        }
        commonListView.addHeaderView(frameLayout);
    }

    /**
     * Inflates the banner header once and caches it in headView, and later calls return the cached
     * view. It reads bannerList.get(0), so it needs a non-empty list, which setBannerAdapter
     * checks before calling it.
     */
    private View initHeadView() {
        if (headView == null) {
            headView = LayoutInflater.from(this).inflate(R.layout.news_list_head_banner, null);
            mHolder = new ViewHolder(headView);
            pager = $(R.id.list_banner_viewpager);
            indicator = $(R.id.list_banner_viewpager_indicator);
            bannerTitle = $(R.id.list_banner_title);
            imageAdapter = new ImageAdapter(this, bannerList, pager);
            bannerTitle.setText(bannerList.get(0).getName());
            pager.setAdapter(imageAdapter);
            // The offscreen limit equals the banner count, e.g. 4 banners give a limit of 4, which
            // keeps every page alive from any position.
            pager.setOffscreenPageLimit(bannerList.size());
            indicator.setViewPager(pager);
            indicator.setCurrentItem(0);
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the caption under the pager in step with the selected banner.
                    bannerTitle.setText(bannerList.get(position).getName());
                }
            });
        }
        return headView;
    }

    /**
     * Syncs the header frame with bannerList. A null list leaves the header untouched, and an
     * empty list stops the adapter and clears the frame. A non-empty list builds the header the
     * first time, or re-adds it and swaps in the new data.
     */
    private void setBannerAdapter() {
        if (bannerList != null) {
            if (bannerList.isEmpty()) {
                if (headView != null) {
                    // headView being non-null means initHeadView already ran, so imageAdapter
                    // exists here.
                    imageAdapter.stop();
                    frameLayout.removeAllViews();
                }
            } else {
                if (headView == null) {
                    frameLayout.addView(initHeadView());
                } else {
                    // Stops the current cycle before the data change. Auto-advance is restarted
                    // only when the theme's controlChangeAuto is "1".
                    imageAdapter.stop();
                    frameLayout.removeAllViews();
                    frameLayout.addView(headView);
                    imageAdapter.refreshDatas(bannerList);
                    if (themeStyle != null && "1".equals(themeStyle.getControlChangeAuto())) {
                        imageAdapter.start();
                    }
                }
            }
        }

    }

    /**
     * Appends a page of rows to the list chosen by type and shows it. Example: two network pages
     * of 20 rows leave 40 rows in generalListServer. If isRefresh is set before the next fill, the
     * list is emptied first and holds only the new 20.
     */
    private void setCommonAdapter(int type, List datas, @SuppressWarnings("rawtypes") Class clazz) {
        if (isRefresh) {
            generalListServer.clear();
            generalListCache.clear();
            isRefresh = false;
        }
        // For a type other than TYPE_CACHE or TYPE_NET this stays null and nothing is appended.
        List generalList = null;
        switch (type) {
            case TYPE_CACHE:
                generalListCache.addAll(datas);
                generalList = generalListCache;
                break;
            case TYPE_NET:
                generalListServer.addAll(datas);
                generalList = generalListServer;
                break;
            default:
                break;
        }

        // The adapter is built only once, through a (Context, List) constructor that the given
        // class must declare. On later calls the clazz argument is ignored and the existing
        // adapter just receives the list.
        if (listAdapter == null) {
            try {
                @SuppressWarnings("unchecked")
                Constructor<BaseListAdapter> constructor = clazz.getDeclaredConstructor(Context.class, List.class);
                listAdapter = constructor.newInstance(this, generalList);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            commonListView.setAdapter(listAdapter);
        } else {
            listAdapter.refreshData(generalList);
        }
    }

    /**
     * Ends both the pull-down and the load-more animation, whichever one is running.
     */
    public void completeRefresh() {
        mPullToRefreshView.onHeaderRefreshComplete();
        mPullToRefreshView.onFooterRefreshComplete();
    }

    /**
     * Applies pageinfo and bannerList first. It then shows the empty state, with the string named
     * by resId, when datas is null or empty or totalRecords is 0; otherwise the rows are appended.
     * The progress indicator is dismissed in either case.
     */
    public void filledData(List<?> datas, Class<?> clazz, int type, int resId) {
        setPageInfo(pageinfo);
        setBannerAdapter();
        if (datas == null || datas.isEmpty() || totalRecords == 0) {
            btnview.setVisibility(View.VISIBLE);
            setUnexpectedView(R.drawable.empty_content, getString(resId));
            btnview.setText(R.string.refresh);
        } else {
            goneUnexpectedView();
            setCommonAdapter(type, datas, clazz);

        }
        super.cancelProgress();

    }

    /**
     * Same flow as filledData but ignores totalRecords, so a non-empty list is shown even when no
     * record count was reported.
     */
    public void filledCategoryData(List<?> datas, Class<?> clazz, int type, int resId) {
        setPageInfo(pageinfo);
        setBannerAdapter();
        if (datas == null || datas.isEmpty()) {
            btnview.setVisibility(View.VISIBLE);
            setUnexpectedView(R.drawable.empty_content, getString(resId));
            btnview.setText(R.string.refresh);
        } else {
            goneUnexpectedView();
            setCommonAdapter(type, datas, clazz);
        }
        super.cancelProgress();

    }

    /**
     * A null pageinfo keeps the previous counters. Load-more at the bottom is turned off only when
     * pageTotal is exactly 1; e.g. 3 pages turn it on, and a reported 0 pages also leaves it on.
     */
    private void setPageInfo(PageInfo pageinfo) {
        if (pageinfo != null) {
            currentPage = pageinfo.getCurrentPage();
            pageTotal = pageinfo.getTotalPages();
            totalRecords = pageinfo.getTotalRecords();
        }
        if (pageTotal == 1) {
            mPullToRefreshView.setBottomRefresh(false);
        } else {
            mPullToRefreshView.setBottomRefresh(true);
        }

    }

    public void goneUnexpectedView() {
        unexpectedLayout.setVisibility(View.GONE);
        mPullToRefreshView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the list and lets the base class fill the empty-state layout with the icon and text;
     * goneUnexpectedView reverses this.
     */
    public void setUnexpectedView(int resId, String string) {
        mPullToRefreshView.setVisibility(View.GONE);
        super.initUnexpectedLayout(unexpectedLayout, resId, string);
    }

    /**
     * The content view is set before initView, which looks up views by id. This activity is also
     * registered as the application's current context.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_news_common_listview);
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().setmContext(this);
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving a listType 6 screen sets toStoreDetail; nothing in this class clears it again.
        if (listType == 6) {
            toStoreDetail = true;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.btn_title:
                // For listType 13 the title button opens the address screen, resolved by class
                // name, with request code 10003. It is skipped when the intent has no component.
                if (13 == listType) {
                    Intent intent = Utils.intentEPortal(this, "com.evvovio.appplatform.sell.ui.MGRAddressActivity");
                    if (intent != null && intent.getComponent() != null) {
                        startActivityForResult(intent, 10003);
                    }
                }
                break;
            case R.id.tv_title_right:
                // For listType 5 the right title text toggles messageAdapter between edit and
                // normal mode and relabels itself to match. messageAdapter must already be set
                // when this runs.
                if (5 == listType) {
                    TextView rightText = (TextView) v;
                    messageAdapter.setEditMode(!messageAdapter.isEditMode());
                    if (messageAdapter.isEditMode()) {
                        rightText.setText(R.string.pushmessage_finish);
                    } else {
                        rightText.setText(R.string.pushmessage_edit);
                    }
                    messageAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }

    }

}
