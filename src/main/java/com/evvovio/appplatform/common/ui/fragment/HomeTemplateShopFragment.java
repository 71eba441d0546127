/*
 * Builds the shop-style home page: it binds the views, wires the message and search buttons, then
 * loads its content in two chained network requests. The first request (requestMallHomeV2)
 * supplies the banner slides, category list and shop logo, and only on success starts the second
 * (requestMallHome), whose result reaches onResponse and is laid out by padding into three
 * sections: activity tiles, tagged goods and recommended goods. A single progress dialog stays
 * open across both requests and is closed at the end of the second or on an error. Goods sections
 * are drawn as rows of three cells, capped at nine cells.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.BannerTwo;
import com.evvovio.appplatform.common.bean.CompanyResult;
import com.evvovio.appplatform.common.bean.GoodsItem;
import com.evvovio.appplatform.common.bean.MallBean;
import com.evvovio.appplatform.common.bean.MallGoodsBean;
import com.evvovio.appplatform.common.bean.MallGoodsResult;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.appplatform.sell.ui.ProductDetailActivity;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.vo.BaseResponse;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物
 *
 */
public class HomeTemplateShopFragment extends HomeFragment implements
        Response.Listener<Object>, Response.ErrorListener, OnClickListener {

    /**
     * Created by addHeadView on its first call for a given pager and refreshed on later calls.
     */
    private ImageAdapter imageAdapter;
    /**
     * Set from each banner response and may be null; addHeadView is only called when it holds at
     * least one slide.
     */
    private List<Banner> bannerList;
    private List<BannerTwo> bannerListTwo;
    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    /**
     * Containers that padding appends tiles and rows to; nothing removes their children first, so
     * each padding call adds another full set.
     */
    private LinearLayout favorableLayout, newLayout, hotLayout;
    private ScrollView mainLayout;
    private TextView favorableTitle,  newTitle, hotTitle, attention;
    private RelativeLayout bannerLayout;
    private ImageLoader loader;
    private ImageView logo;
    /**
     * Cell counts for the tagged and recommended goods grids, computed in padding as the item
     * count rounded up to a multiple of three and capped at nine.
     */
    private  int num,numTwo;
    private LayoutInflater inflater;
    /**
     * Formats prices with two decimals and at least one integer digit, for example 5 becomes
     * "5.00" and 1234.5 becomes "1234.50".
     */
    private DecimalFormat format = new DecimalFormat("##0.00");
    /**
     * Read once in initViews; its auto-change flag decides whether the banner pager scrolls by
     * itself.
     */
    private ThemeStyle themeStyle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflates through the host activity rather than the inflater passed in; attachToRoot is
        // false because the fragment framework adds the returned view itself.
        View v = LayoutInflater.from(mActivity).inflate(
                R.layout.activity_common_home_template_shop, container, false);
        // initViews also sends the first request, so a request is made each time the view is
        // created.
        initViews(v);
        return v;
    }
    @Override
    public void onClick(View v) {

    }

//------------------------广告------------------------------

    public void addHeadView() {
        // The adapter is created once per pager (a recreated view brings a new one) and then
        // reused. On later calls only the data is refreshed, so the pager, indicator and offscreen
        // limit keep their first setup.
        if (imageAdapter == null || viewPager.getAdapter() != imageAdapter) {
            // The adapter is given the pager as well as the slides.
            imageAdapter = new ImageAdapter(mActivity, bannerList, viewPager);
            // 顶部滚动雷达图的适配器
            viewPager.setAdapter(imageAdapter);
            // The offscreen limit equals the slide count, so with 5 slides the pager keeps up to 5
            // pages on each side alive and does not rebuild them while swiping.
            viewPager.setOffscreenPageLimit(bannerList.size());
            // The indicator is bound after the adapter is set, so it reads the new page count and
            // then starts at the first page.
            indicator.setViewPager(viewPager);
            indicator.setCurrentItem(0);
        } else {
            // Only the slide data changes here; the offscreen limit set for the first list is kept
            // even if the new list is longer.
            imageAdapter.refreshDatas(bannerList);
        }
    }

    //-----------------------广告------------------

    public void initViews(View v) {
        // Must run before any $ lookup below, which resolve views through mHolder on this root
        // view.
        mHolder = new ViewHolder(v);
        // The theme, loader and inflater must be ready before requestMallHomeV2 at the end,
        // because its callbacks and padding use them.
        themeStyle = BaseApplication.getInstance().getThemeStyle();
        loader = BaseApplication.getInstance().getImageLoader();
        inflater = LayoutInflater.from(getActivity());
        mainLayout = $(R.id.main_latyout);
        viewPager = $(R.id.list_banner_viewpager);
        indicator = $(R.id.list_banner_viewpager_indicator);
        logo = $(R.id.logo);
        favorableLayout = $(R.id.favorable_img);
        newLayout=$(R.id.new_img);
        hotLayout=$(R.id.hot_img);
        bannerLayout = $(R.id.banner);
        favorableTitle =$(R.id.favorable_title);
        newTitle=$(R.id.new_title);
        hotTitle=$(R.id.hot_title);
        attention =$(R.id.attention);

        // A non-empty log id opens the online message screen; a null or empty one opens the login
        // screen instead.
        attention.setOnClickListener( new OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                Intent intent = null;
                if (BaseApplication.getInstance().getLogId() != null
                        && !BaseApplication.getInstance().getLogId().isEmpty()) {
                    intent=  Utils.intentEPortal(mActivity, "com.evvovio.appplatform.communication.ui.message.OnLineMessageActivity");
                } else {
                    intent =   Utils.intentEPortal(mActivity, "com.evvovio.appplatform.communication.ui.member.LoginActivity");
                }
                // intentEPortal can yield no intent or one without a resolved component; the
                // screen is started only when both exist, so a missing target does nothing.
                if (intent != null && intent.getComponent() != null) {
                    startActivity(intent);
                }
            }
        });
        // 商城样式在标题栏显示商品搜索框
        mActivity.goneSearch();
        mActivity.shopSearch.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = Utils.intentEPortal(
                        mActivity,
                        "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
                if (intent != null && intent.getComponent() != null) {
                    // The keyword is read from the activity's search field at click time, and the
                    // result list is opened with the search-result title and list type 12.
                    intent.putExtra("goodsKeyWord", mActivity.searchContext.getText().toString());
                    intent.putExtra("parentname",
                            getString(R.string.search_result));
                    intent.putExtra("common_listview_type", 12);
                    startActivity(intent);
                }
            }
        });
        // 发起网络请求
       requestMallHomeV2();
    }

    @Override
    public void onResponse(Object response) {
        // The user has left the screen: the detached fragment has nothing to fill.
        if (!isAdded()) {
            // The progress dialog opened in requestMallHomeV2 is still showing, so it is closed
            // even on this early return.
            mActivity.cancelProgress();
            return;
        }
        // The cast matches the MallGoodsResult class passed in requestMallHome.
        MallGoodsResult result = (MallGoodsResult) response;
        MallGoodsBean bean = result.getMallHomeTelemplate();
        // The sections are filled before mainLayout is made visible, so the page appears complete
        // at once.
        padding(bean);
        mActivity.cancelProgress();
        mainLayout.setVisibility(View.VISIBLE);
        // Tells the host activity through the base class that the page content has changed.
        super.notifyActivityChange();
    }

    /**
     * Lays out one response: the logo, the activity tiles, then the tagged and recommended goods
     * grids, each section closed by a bottom strip image.
     */
    public void   padding(MallGoodsBean bean){

        // Slides replace the stored list only when present and non-empty; otherwise the earlier
        // value is kept.
        if (bean.getSlides() != null
                && !bean.getSlides().isEmpty()) {
            bannerListTwo = bean.getSlides();
        }
        // A non-empty logo URL here loads over the logo shown from the first response.
        if (bean.getLogoUrl() != null
                && !bean.getLogoUrl().equals("")) {
            loader.displayImage(bean.getLogoUrl(),
                    logo);
        }

        favorableTitle.setText(bean.getActivityName());
        if(bean.getActivityList()!= null){
            LinearLayout.LayoutParams params = null;
            ImageView imgTime;
            int subnum;
            // One full-width tile, 120 dp high, is added for each activity item, in list order.
            for(subnum=0 ;subnum<bean.getActivityList().size() ;subnum++){
                final MallBean item = bean.getActivityList().get(subnum);
                imgTime= new ImageView(getActivity());
                params = new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(getActivity(),120.0F));
                imgTime.setLayoutParams(params);
                imgTime.setPadding(Utils.dip2px(getActivity(),34.0F), Utils.dip2px(getActivity(),16.0F),
                        Utils.dip2px(getActivity(),34.0F), Utils.dip2px(getActivity(),14.0F));
                imgTime.setScaleType(ScaleType.FIT_XY);
                loader.displayImage(bean.getActivityList().get(subnum).getImgUrl(), imgTime);
                imgTime.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_box));
                imgTime.setOnClickListener( new OnClickListener() {
                     @Override
                    public void onClick(View v) {
                         // The type checks are separate ifs, but the strings differ, so at most
                         // one branch runs; an unknown type makes the click do nothing.
                         if(item.getDiscountType().equals("seckill")) {
                             Intent intent = Utils.intentEPortal(getActivity(),
                                     "com.evvovio.appplatform.sell.ui.GrouponSummaryActivity");
                             if (intent != null && intent.getComponent() != null) {
                                 intent.putExtra("activityId", item.getBindId());
                                 intent.putExtra("activity_type", "seckill");
                                 startActivity(intent);
                             }
                         }
                         if(item.getDiscountType().equals("groupPurchase")){
                            Intent intent = Utils.intentEPortal(getActivity(),
                                    "com.evvovio.appplatform.sell.ui.GrouponSummaryActivity");
                             if (intent != null && intent.getComponent() != null) {
                                 intent.putExtra("activityId", item.getBindId());
                                 intent.putExtra("activity_type", "groupPurchase");
                                 startActivity(intent);
                            }
                        }
                         if(item.getDiscountType().equals("flashSale")){
                             Intent intent = Utils.intentEPortal(getActivity(),
                                     "com.evvovio.appplatform.sell.ui.GrouponSummaryActivity");
                             if (intent != null && intent.getComponent() != null) {
                                 intent.putExtra("activityId", item.getBindId());
                                 intent.putExtra("activity_type", "flashSale");
                                 startActivity(intent);
                             }
                         }
                         // Points-mall items open the product detail screen instead of the group
                         // summary, with the same extras.
                         if(item.getDiscountType().equals("integralMall")){
                             Intent intent = Utils.intentEPortal(getActivity(),
                                     "com.evvovio.appplatform.sell.ui.ProductDetailActivity");
                             if (intent != null && intent.getComponent() != null) {
                                 intent.putExtra("activityId", item.getBindId());
                                 intent.putExtra("activity_type", "integralMall");
                                 startActivity(intent);
                             }
                         }
                         // Coupon tiles claim the coupon directly instead of opening a screen.
                         if(item.getDiscountType().equals("getCoupon")){
                             UserInfo user_2 = BaseApplication.getInstance().getUserInfo();
                             // With no user info the user is told to log in first and sent to the
                             // login screen; no request is made.
                             if(user_2 == null){
                                 mActivity.showToast(HomeTemplateShopFragment.this.getString(R.string.fisrt_logon));
                                Intent intent = Utils.intentEPortal(getActivity(),
                                        "com.evvovio.appplatform.common.ui.UserLogin");
                                 if (intent != null
                                         && intent.getComponent() != null) {
                                     startActivity(intent);
                                 }
                             }else{
                                 // The progress dialog is opened before the request and closed in
                                 // both the success and the error callback, whose toast shows the
                                 // message built from the error status.
                                 mActivity.showProgress(R.string.rob_couponing,true);
                                 String urlsub = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_getcoupon");
                                 Map<String, String> param = new HashMap<String, String>();

                                 param.put("user_id", user_2.getUserid());
                                 param.put("token", BaseApplication.getInstance().getmToken());
                                 param.put("coupon_id",item.getBindId());
                                 BaseApplication.getInstance().getVolleyHttpClient()
                                         .getWithoutCache(urlsub, BaseResponse.class, null, new Response.Listener<BaseResponse>() {
                                                     @Override
                                                     public void onResponse(BaseResponse response) {
                                                         mActivity.cancelProgress();
                                                         mActivity.showToast(R.string.rob_coupon_success);
                                                     }
                                                 },
                                                 null, new Response.ErrorListener() {
                                                     @Override
                                                     public void onErrorResponse(VolleyError error) {
                                                         mActivity.cancelProgress();
                                                         mActivity.showToast(Utils.error(error.mStatus, mActivity, error.message));
                                                     }
                                                 }, param);
                             }
                         }
                    }
                });
                favorableLayout.addView(imgTime);
            }
        }

        // The bottom strip is added even when the activity list is null, so this section always
        // ends with it.
        addBottomImg(favorableLayout);

        newTitle.setText(bean.getTagName());
        if(bean.getTagGoodList() != null){
            int subNum;
            // The goods count is rounded up to a whole number of rows of three and capped at nine.
            // For example, 4 items give fullRows=1, remainder 1, so num=6; 12 items give num=12,
            // capped to 9, so only the first nine goods are shown.
            int fullRows=bean.getTagGoodList().size()/3;
            LinearLayout.LayoutParams params = null;
            LinearLayout subLayout;
            // Rounds up to full rows: 3 items give 3 cells, 4 or 5 give 6.
            if(bean.getTagGoodList().size() % 3 == 0){
                num= fullRows * 3;
            }else{
                num= (fullRows+1) * 3;
            }
            if(num > 9){
                num= 9;
            }
            // subNum advances only in the inner loop, so each pass of this loop builds exactly one
            // row of up to three cells.
            for(subNum=0 ;subNum< num ;){
                subLayout= new LinearLayout(getActivity());
                params = new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(getActivity(),120.0F));
                subLayout.setLayoutParams(params);
                subLayout.setPadding(Utils.dip2px(getActivity(),34.0F), Utils.dip2px(getActivity(),27.0F),
                        Utils.dip2px(getActivity(),35.0F), 0);
                subLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_box));
                // Stops after three cells or when all num cells are placed, whichever comes first.
                for(int c=0 ;c<3 &&subNum< num;subNum++,c++){

                 View  activityView = inflater.inflate(R.layout.home_shop_new_item, null);
                    // A new holder is created for each inflated item so that the $ lookups below
                    // find the name, price and image inside it; after padding, mHolder is left on
                    // the last item.
                    mHolder = new ViewHolder(activityView);
                    // Width MATCH_PARENT with weight 1 shares the row equally, so each cell gets a
                    // third.
                    params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,1);
                    TextView name   = $(R.id.name);
                    TextView price  = $(R.id.price);
                    ImageView imgTime = $(R.id.img);
                    // Padding cells past the end of the list are made INVISIBLE, not GONE, so they
                    // still take their third and the visible cells keep the same width; 4 goods
                    // give a second row of one visible and two hidden cells.
                    if(subNum< bean.getTagGoodList().size()){
                        final GoodsItem goodItem = bean.getTagGoodList().get(subNum);
                        name.setText(bean.getTagGoodList().get(subNum).getName());
                        // The formatted price is inserted into the group_good_price string
                        // resource.
                        price.setText(String.format(getString(R.string.group_good_price),format.format(bean.getTagGoodList().get(subNum).getNowPrice())));
                        loader.displayImage(bean.getTagGoodList().get(subNum).getImgUrl(), imgTime);
                        activityView.setVisibility(View.VISIBLE);
                        activityView.setOnClickListener( new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(),
                                          ProductDetailActivity.class);

                                // The goods item itself travels as the extra, with activity type
                                // "common".
                                intent.putExtra("productbean", goodItem);
                                intent.putExtra("activity_type", "common");
                                startActivity(intent);
                            }
                        });
                    }else {
                        activityView.setVisibility(View.INVISIBLE);
                    }
                    activityView.setLayoutParams(params);
                    subLayout.addView(activityView);
                }
                newLayout.addView(subLayout);
            }
        }
        // As with the activities, this strip is added even when the tagged goods list is null.
        addBottomImg(newLayout);
        hotTitle.setText(bean.getRecomName());
        if(bean.getRecommList() != null){
            int subNum;
            // Same row-of-three rounding and nine-item cap as the tag goods above. For example, 7
            // recommended goods give fullRows=2, so numTwo=9, and the last two cells are invisible.
            int fullRows =bean.getRecommList().size()/3;
            LinearLayout.LayoutParams params = null;
            LinearLayout subLayout;
            if(bean.getRecommList().size() % 3 == 0){
                numTwo= fullRows * 3;
            }else{
                numTwo= (fullRows+1) * 3;
            }
            if(numTwo> 9){
                numTwo= 9;
            }
            // Same row building as the tagged goods, with a different item layout and padding.
            for(subNum=0 ;subNum< numTwo ;){
                subLayout= new LinearLayout(getActivity());
                params = new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(getActivity(),120.0F));
                subLayout.setLayoutParams(params);
                subLayout.setPadding(Utils.dip2px(getActivity(),34.0F), Utils.dip2px(getActivity(),23.0F),
                        Utils.dip2px(getActivity(),35.0F), Utils.dip2px(getActivity(),6.0F));
                subLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_box));
                for(int c=0 ;c<3 &&subNum< numTwo;subNum++,c++){
                    View  hotView = inflater.inflate(R.layout.home_shop_hot_item, null);
                    mHolder = new ViewHolder(hotView);
                    params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,1);
                    TextView name   = $(R.id.name);
                    TextView price  = $(R.id.price);
                    ImageView imgTime = $(R.id.img);
                    // Same rule as above: cells beyond the recommended list are kept invisible to
                    // hold their space.
                    if(subNum< bean.getRecommList().size()){
                        final GoodsItem goodItem = bean.getRecommList().get(subNum);
                        name.setText(bean.getRecommList().get(subNum).getName());
                        price.setText(String.format(getString(R.string.group_good_price),format.format(bean.getRecommList().get(subNum).getNowPrice())));
                        loader.displayImage(bean.getRecommList().get(subNum).getImgUrl(), imgTime);
                        hotView.setVisibility(View.VISIBLE);
                        hotView.setOnClickListener( new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(),
                                        ProductDetailActivity.class);

                                intent.putExtra("productbean", goodItem);
                                intent.putExtra("activity_type", "common");
                                startActivity(intent);
                            }
                        });
                    }else {
                        hotView.setVisibility(View.INVISIBLE);
                    }
                    hotView.setLayoutParams(params);
                    subLayout.addView(hotView);
                }
                hotLayout.addView(subLayout);
            }
         // This call sits inside the null check, so the recommended section gets no bottom strip
         // when its list is null.
         addBottomImg(hotLayout);
        }
    }

    /**
     * Appends a 12 dp strip stretched to full width at the end of the given section.
     */
    public void   addBottomImg(LinearLayout layout){
        ImageView bottomImg = new ImageView(getActivity());
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(getActivity(),12.0F));
        bottomImg.setLayoutParams(params);
        bottomImg.setScaleType(ScaleType.FIT_XY);
        bottomImg.setImageResource(R.drawable.box_bottom);
        layout.addView(bottomImg);
    }
    /**
     * Second request, sent only from the success path of requestMallHomeV2; this fragment is both
     * the listener, so results reach onResponse, and the error listener.
     */
    public void requestMallHome() {
        String urlsub = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getMallGoodsListHome");
        Map<String, String> param = new HashMap<String, String>();
        // The token is read from a string resource, not from the logged-in user.
        param.put("token", getString(R.string.Token));
        BaseApplication.getInstance().getVolleyHttpClient()
                .getWithoutCache(urlsub, MallGoodsResult.class, null, this,
                        null, this, param);
    }
//---------------------------------旺铺风格网络  -------------------------------
    public void requestMallHomeV2() {
        String urlsub = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getEPortalHomeInfoV3");
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", getString(R.string.Token));
        VolleyHttpClient volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
          // Opened once here and kept open until the second request finishes or either request
          // fails.
          mActivity.showProgress(true);
        volleyHttpClient
                .getWithoutCache(urlsub,
                    CompanyResult.class,
                    null,
                    new Response.Listener<Object>() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onResponse(Object response) {
                                // The user has left the screen: no second request for a detached
                                // fragment.
                                if (!isAdded()) {
                                    mActivity.cancelProgress();
                                    return;
                                }
                                CompanyResult result = (CompanyResult) response;
                                // Replaced on every response, including with null when the server
                                // sends no slides.
                                bannerList = result.getSlides();
                                // The category list is handed to the application object, which
                                // keeps it beyond this fragment.
                                BaseApplication.getInstance().resolveCategory(
                                        result.getCateList());

                               // An empty or missing shop logo hides the logo view instead of
                               // leaving it blank.
                               if(result.getEportalBaseInfo().getEportalLogo() != null
                                        && !result.getEportalBaseInfo().getEportalLogo().isEmpty()){
                                   loader.displayImage(result.getEportalBaseInfo().getEportalLogo(), logo);
                                }else {
                                    logo.setVisibility(View.GONE);
                                }
                                if (bannerList != null && !bannerList.isEmpty()) {
                                    addHeadView();
                                    // Automatic scrolling starts only when the theme's control
                                    // flag equals "1"; the slide count is passed along.
                                    if(themeStyle != null && "1".equals(themeStyle.getControlChangeAuto())){
                                        Utils.refresh(viewPager, bannerList.size());
                                    }
                                } else {
                                    // With no slides the whole banner area is hidden.
                                    bannerLayout.setVisibility(View.GONE);
                                }
                                // Chained here so the goods load only after this request succeeds;
                                // if this request fails, the second is never sent and mainLayout
                                // keeps its layout visibility.
                                requestMallHome();
                            }
                        },
                        null,
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Closes the shared progress dialog and shows a short toast built
                                // from the error status and message.
                                mActivity.cancelProgress();
                                Toast.makeText(
                                        mActivity,
                                        Utils.error(error.mStatus, mActivity,
                                                error.message), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        },
                        param);
    }

}
