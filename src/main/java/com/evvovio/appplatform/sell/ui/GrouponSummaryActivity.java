/*
 * Shows the detail page of a promoted (group-buy) product and lets the user pick a spec and
 * quantity and go on to the order screen. onCreate reads the intent extras, looks up the views,
 * starts Baidu location and requests the product detail. Whether an "activity_body" extra is
 * present decides the rest: the goods-id request or the activity-id request, the response class,
 * and where the spec list comes from. The response fills the page, builds the spec/quantity dialog
 * and starts a one-second Timer. Its ticks pass through handler to SalesPromote.monitorTimer, and
 * this activity's onUnbegin/onStarting/onFinished callbacks enable or disable buying.
 */
package com.evvovio.appplatform.sell.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.GoodSpac;
import com.evvovio.appplatform.common.bean.GoodsItem;
import com.evvovio.appplatform.common.bean.GoodsTag;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.ui.BaseActivity;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapterTwo;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.appplatform.common.view.MyScrollView;
import com.evvovio.appplatform.sell.bean.BenefitActivities;
import com.evvovio.appplatform.sell.bean.GoodDetail;
import com.evvovio.appplatform.sell.bean.ProductDetail;
import com.evvovio.appplatform.sell.bean.ProductDetailV2;
import com.evvovio.appplatform.sell.utils.GetDataFromGrouponVoImpl;
import com.evvovio.appplatform.sell.utils.SalesPromote;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own handler callback, Volley listener (response, cache and error), countdown status
 * listener and geocoder listener, so the server, the timer and the Baidu search all report back
 * into the methods of this class.
 */
public class GrouponSummaryActivity extends BaseActivity implements Handler.Callback, Response.Listener<Object>,
        Response.CacheListener<Object>, Response.ErrorListener, SalesPromote.OnTimerStatusChangeListener,
        OnGetGeoCoderResultListener {
    /**
     * Read from the application in initializeView; only its title background colour is used, and
     * only when that colour string is non-empty.
     */
    private ThemeStyle themeStyle;

    /**
     * Message code posted by PromotionalCountdown on every tick; handleMessage returns false for
     * any other code.
     */
    private static final int HANDLER_TAG = 10;
    public Handler handler;
    /**
     * Created lazily in response and cancelled in onDestroy, so no more ticks are posted once the
     * screen is gone.
     */
    private Timer timer;
    // 倒计时模块
    private IGetDataFromGrouponVo mIGetDataFromGrouponVo;// 用来获取数据的接口
    /**
     * Promotion data: comes from the activity_body extra on the goods-id path, or is replaced by
     * the server's activity detail on the activity-id path; its start and end times drive the
     * countdown.
     */
    private BenefitActivities bean;
    private Context context;
    private TextView toCart, discountType;
    private TextView nowBuy;
    private Dialog dialog;
    /**
     * Set only in response, so dialogView, addCart and the comment click all depend on a finished
     * request.
     */
    private GoodDetail detail;
    private ProductDetail productDetail;
    private ProductDetailV2 productDetailV2;
    private List<GoodSpac> specList;
    private UserInfo userInfo;
    private GoodSpac goodSpac;
    private TextView name;
    private TextView freightFees;
    private TextView preferentialPrice;
    private TextView nowPrice;
    private TextView discount;
    private TextView state;
    private TextView mRemainTimeTv;
    private TextView localTextView;
    private TextView expierenceNum;
    private WebView detailText;
    /**
     * Quantity field inside the spec dialog, assigned in dialogView; addCart and SpacAdapter read
     * it, so the dialog has to be built first.
     */
    private EditText num;
    /**
     * Scratch value for the plus and minus buttons, parsed again from num on each click.
     */
    private int numEdit;
    private TextView title;
    private ImageView mBack;
    private FrameLayout unexpectedLayout;
    private CirclePageIndicator indicator;

    private MyScrollView sView;
    private ImageLoader imageloader;
    private ViewPager viewPager;
    private ImageAdapterTwo imageAdapter;
    private VolleyHttpClient volleyHttpClient;
    /**
     * Quantity cap used when the stock is -1, or when the per-user limit is 0 or above it.
     */
    private static final int MAX_BUY = 99;
    private LinearLayout collect;
    private RelativeLayout comment;
    private LinearLayout consulte;
    private ImageView add, goCart;
    private LinearLayout freightLayout, goodsTagLayout, scroe;

    private String startTime, endTime, activityType, activityId;
    private RelativeLayout serialLinear, titleLayout;

    private TextView showSerial, showScroe, consulteLine, goodsTag;
    private TextView myAddress;
    private Date currDate;
    /**
     * Largest quantity the dialog allows, set in dialogView; addCart rejects amounts above it and
     * the plus button stops at it.
     */
    private int maxBuy = 0;
    private RelativeLayout showView;
    /**
     * When the launching intent passes isshow 1, the spec dialog opens as soon as the detail
     * arrives.
     */
    private int isshow = 0;
    
    /**
     * Checks login, then the chosen spec and the typed quantity. On success it copies the
     * promotion's price, image, per-user limit and points into detail, appends detail to
     * ShopHomeActivity's goods list and opens AddOrderActivity. A failed check shows the dialog
     * again with a toast. Example with maxBuy 5: a typed 3 goes through, 0 or an empty field gives
     * exceed_min, and 7 gives exceed_max.
     */
    @SuppressLint("NewApi")
    private void addCart() {
        // Without a logged-in user nothing is bought: an open dialog is closed, a toast asks for
        // login and the login screen is opened.
        if (BaseApplication.getInstance().getUserInfo() == null) {        	
            if (BaseApplication.getInstance().getUserInfo() == null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showToast(getString(ResourceUtil.getStringId(context, "fisrt_logon")));
                Intent i = Utils.intentEPortal(GrouponSummaryActivity.this,
                        "com.evvovio.appplatform.common.ui.UserLogin");
                // The login intent is started only when intentEPortal returns an intent that
                // resolves to a component.
                if (null != i && null != i.getComponent()) {
                    startActivity(i);
                }
            }

        } else {
        	// Multi-spec goods (unifiedspec 0) also need a selected goodSpac. unifiedspec 1 always
        	// takes the branch below. unifiedspec 0 on a non-serial good, or any other value, does
        	// nothing.
        	if (mIGetDataFromGrouponVo.isSerialGood() && detail.getUnifiedspec()== 0) {
        		// goodSpac is preselected as the first spec in dialogView; if the spec list was
        		// empty it stays null and only the dialog is shown again.
        		if (goodSpac==null) {
                    dialog.show();
				}else if (num.getText().toString().isEmpty()
                        || Integer.valueOf(num.getText().toString()) == 0) {
                    dialog.show();
                    showToast(ResourceUtil.getStringId(context, "exceed_min"));
                } else if (Integer.valueOf(num.getText().toString()) > maxBuy) {
                    dialog.show();
                    showToast(ResourceUtil.getStringId(context, "exceed_max"));
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The chosen spec id and the promotion's terms are written onto the shared
                    // detail object so they travel with the item into the goods list.
                    detail.setSpacId(goodSpac.getSpec_id());
                    detail.setBuyNum(Integer.valueOf(num.getText()
                            .toString().trim()));
                    detail.setMaxBuyNum(bean.getMaxPreUser());
                    detail.setActivity_price(bean.getActivityPrice());
                    detail.setGoods_img(bean.getGoodsImg());
                    detail.setGiveIntegral(bean.getGiftIntegral());
                    // The item is appended to the list that ShopHomeActivity holds, with nothing
                    // cleared here; the order screen then gets the activity type and the act id.
                    ShopHomeActivity.getGoodsItems().add(detail);
                    Intent i = Utils.intentEPortal(
                            GrouponSummaryActivity.this,
                            "com.evvovio.appplatform.sell.ui.AddOrderActivity");
                    if (null != i && null != i.getComponent()) {
                        i.putExtra("activity_type", activityType);
                        i.putExtra("actId", bean.getActId());
                        startActivity(i);
                    }
                }

			} else if (detail.getUnifiedspec()== 1) {
				if (num.getText().toString().isEmpty()
	                        || Integer.valueOf(num.getText().toString()) == 0) {
	                    dialog.show();
	                    showToast(ResourceUtil.getStringId(context, "exceed_min"));
	                } else if (Integer.valueOf(num.getText().toString()) > maxBuy) {
	                    dialog.show();
	                    showToast(ResourceUtil.getStringId(context, "exceed_max"));
	                } else {
	                    if (dialog.isShowing()) {
	                        dialog.dismiss();
	                    }
	                    detail.setBuyNum(Integer.valueOf(num.getText()
	                            .toString().trim()));
	                    detail.setMaxBuyNum(bean.getMaxPreUser());
	                    detail.setActivity_price(bean.getActivityPrice());
	                    detail.setGoods_img(bean.getGoodsImg());
	                    detail.setGiveIntegral(bean.getGiftIntegral());
	                    ShopHomeActivity.getGoodsItems().add(detail);
	                    Intent i = Utils.intentEPortal(
	                            GrouponSummaryActivity.this,
	                            "com.evvovio.appplatform.sell.ui.AddOrderActivity");
	                    if (null != i && null != i.getComponent()) {
	                        i.putExtra("activity_type", activityType);
	                        i.putExtra("actId", bean.getActId());
	                        startActivity(i);
	                    }
	                }
			}
            
        }
    }

    private String getEditViewValue(EditText view) {
        return view.getText().toString();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // handler was built in initializeView during onCreate, so this runs on that thread and the
        // status callbacks may touch views. Each tick records the current time in currDate and
        // lets SalesPromote compare it with startTime and endTime. This activity is passed as the
        // listener, and its onUnbegin, onStarting and onFinished update the buy bar.
        if (HANDLER_TAG == msg.what) {
            currDate = new Date(System.currentTimeMillis());
            SalesPromote.monitorTimer(currDate, startTime, endTime, this);
            return true;
        }
        return false;
    }

    /**
     * 向服务器请求团购商品详情
     */
    private void getGroupOnInfo() {

        // Progress stays up until onResponse or onErrorResponse cancels it. With an activity_body
        // extra, the goods detail is requested by goods id and parsed as ProductDetail. Without
        // it, the activity detail is requested by activityId and parsed as ProductDetailV2.
        // response() repeats the same extra test before casting, so the two must stay in step.
        super.showProgress(true);
        Class<?> respClazz = null;
        String urlPath = "";
        Map<String, String> params = new HashMap<String, String>();

        if (getIntent().getSerializableExtra("activity_body") != null) {
            respClazz = ProductDetail.class;
            urlPath = "/index.php?g=Api&m=Goodsdetail&a=mall_getgooddetailV3";
            params.put("goodsId", bean.getGoodsId());
        } else {
            respClazz = ProductDetailV2.class;
            urlPath = "/index.php?g=Api&m=Goodsdetail&a=mall_getActivityDetailV3";
            params.put("activityId", activityId);
        }
        params.put("token", BaseApplication.getInstance().getmToken());
        // userid is sent only if a user was logged in when initializeView ran.
        if (null != userInfo)
            params.put("userid", userInfo.getUserid());
        // Coordinates are the ones the application holds at the moment the request is built.
        params.put("lng", BaseApplication.getInstance().getLng());
        params.put("lat", BaseApplication.getInstance().getLat());
        String url = Utils.createServerUrl(urlPath);
        // this serves as response, cache and error listener; onCacheResponse is empty, so only the
        // network result or an error reaches the screen.
        volleyHttpClient.get(url, respClazz, this, this, this, params);
    }

    // 百度地图开始定位-------------------------------------------------------
    private LocationClient locationClient;

    /**
     * Creates the geocoder before the location client, because the location listener may start a
     * reverse geocode on mSearch. The client asks for bd09ll coordinates with GPS on and a scan
     * span of 10000 ms, then starts. A location is requested at once only if the client reports it
     * is started.
     */
    private void setLocation() {
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        locationClient = new LocationClient(this); // 声明LocationClient类
        locationClient.registerLocationListener(new MyLocationListener());
        // 注册监听函数

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");// 设置坐标类型
        option.setProdName("LocationDemo");
        option.setScanSpan(10000);
        locationClient.setLocOption(option);
        locationClient.start();
        if (locationClient.isStarted()) {
            locationClient.requestLocation();
        } else
            Log.d("LocSDK_2.0_Demo1", "locClient is null or not started");
    }

    /**
     * Limits the stored coordinates and the reverse geocode to the first fix that comes without a
     * city.
     */
    private boolean isFirstLoc = true;

    // 实现实位回调监听
    private class MyLocationListener implements BDLocationListener {
        /**
         * A fix that already names a city shows the city directly. For the first fix without a
         * city, the coordinates are stored on the application and a reverse geocode starts, whose
         * answer arrives in onGetReverseGeoCodeResult. Later fixes without a city change nothing.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Receive Location
            if (location != null) {
                if (location.getCity() != null) {
                    String province = location.getProvince();
                    String city = location.getCity();// 获取城市
                    myAddress.setText(city);
                } else {
                    if (isFirstLoc) {
                        isFirstLoc = false;
                        LatLng point = new LatLng(location.getLatitude(),
                                location.getLongitude());
                        BaseApplication.getInstance().setLat(String.valueOf(location.getLatitude()));
                        BaseApplication.getInstance().setLng(String.valueOf(location.getLongitude()));
                        // An exception from starting the search is logged and swallowed, so the
                        // listener keeps receiving fixes.
                        try {
                            mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                                    .location(point));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("HotelAddressActivity=", "err="
                                    + e.getLocalizedMessage());
                        }
                    }
                }

            }

        }
    }

    private GeoCoder mSearch; // 搜索模块，也可去掉地图模块独立使用

    /**
     * 地理编码
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result or any error code gives a toast; on success only the city is shown and the
        // full address goes to the log.
        if (result == null || SearchResult.ERRORNO.NO_ERROR != result.error) {
            showToast(ResourceUtil.getStringId(context, "map_search_result"));
        } else {
            String province = result.getAddressDetail().province;
            String city = result.getAddressDetail().city;
            String dist = result.getAddressDetail().district;
            String town = result.getAddressDetail().street;
            Log.i("address", province + city + dist + town);
            myAddress.setText(city);

        }
    }

    // end 百度地图结束定位-------------------------------------------------------
    /**
     * 添加头部view滚动图
     */
    public void addHeadView(List<String> imgList) {

        // The first call creates the adapter and wires the indicator to the pager; later calls
        // only refresh the image list. The offscreen limit equals the image count, so every page
        // stays loaded.
        if (imageAdapter == null) {
            imageAdapter = new ImageAdapterTwo(this, imgList, viewPager);

            viewPager.setAdapter(imageAdapter);
            viewPager.setOffscreenPageLimit(imgList.size());
            indicator.setViewPager(viewPager);
            indicator.setCurrentItem(0);
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageSelected(int arg0) {
                }
            });

        } else {
            imageAdapter.refreshDatas(imgList);
        }
    }

    /**
     * <p>
     * 响应商品规格的数组的集合，根据结果填入view中
     * </p>
     */
    public List<String> addSpecToLayout(List<GoodSpac> specList) {

        // Builds one label per spec by joining its non-empty spec_1 to spec_4 with "、". Example:
        // spec_1 Red and spec_2 XL give Red、XL. An empty spec_1 with spec_2 XL gives 、XL, because
        // the separator goes before every later part. A null or empty list yields an empty list.
        List<String> specNames = new ArrayList<String>();
        if (specList != null && !specList.isEmpty()) {
            for (int i = 0; i < specList.size(); i++) {

                String name = "";

                // 添加第一个规格
                String spec1 = specList.get(i).getSpec_1();
                if (!TextUtils.isEmpty(spec1)) {
                    name += spec1;
                }

                String spec2 = specList.get(i).getSpec_2();
                if (!TextUtils.isEmpty(spec2)) {
                    name += "、" + spec2;
                }
                String spec3 = specList.get(i).getSpec_3();
                if (!TextUtils.isEmpty(spec3)) {
                    name += "、" + spec3;
                }
                String spec4 = specList.get(i).getSpec_4();
                if (!TextUtils.isEmpty(spec4)) {
                    name += "、" + spec4;
                }

                specNames.add(name);
            }
        }
        return specNames;
    }

    @SuppressLint("NewApi")
    public View dialogView() {
        // Builds the bottom dialog's content: image, activity price, spec category names, the spec
        // grid or a single goods-name label, and the quantity stepper. It also sets maxBuy and
        // wires the stepper, text watcher and buy button. It reads detail, bean and the product
        // objects, so it must run after response.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(
                ResourceUtil.getLayoutId(context, "standard_dialog"), null);
        ImageView imgView = (ImageView) view.findViewById(ResourceUtil.getId(
                context, "img"));
        TextView price = (TextView) view.findViewById(ResourceUtil.getId(
                context, "price"));
        ImageView cancle = (ImageView) view.findViewById(ResourceUtil.getId(
                context, "close"));
        TextView explain = (TextView) view.findViewById(ResourceUtil.getId(
                context, "explain"));
        TextView standard = (TextView) view.findViewById(ResourceUtil.getId(
                context, "standard"));
        GridView gView = (GridView) view.findViewById(ResourceUtil.getId(
                context, "product_spec_gridview"));
        final ImageView minus = (ImageView) view.findViewById(ResourceUtil
                .getId(context, "minus"));
        num = (EditText) view.findViewById(ResourceUtil.getId(context, "num"));
        add = (ImageView) view.findViewById(ResourceUtil
                .getId(context, "add"));
        TextView dialog_go_cart = (TextView) view.findViewById(ResourceUtil
                .getId(context, "dialog_go_cart"));
        dialog_go_cart.setText(ResourceUtil.getStringId(context, "now_buy"));
        // The layout's cart button is hidden; only the dialog's buy button is wired.
        dialog_go_cart.setVisibility(View.GONE);
        TextView dialog_now_buy = (TextView) view.findViewById(ResourceUtil
                .getId(context, "dialog_now_buy"));
        imageloader.displayImage(detail.getGoods_img(), imgView);
        // Always two decimals with at least one integer digit: 5 shows as 5.00, 0.5 as 0.50.
        DecimalFormat df = new DecimalFormat("##0.00");
        price.setText(getString(ResourceUtil.getStringId(context,"group_good_price"), df.format(bean.getActivityPrice())));
        // 用来展示字符串
        List<String> list = new ArrayList<>();
        String name = "";
        // Non-empty spec category names are joined with "/"; names A and B give A/B, and a single
        // name stands alone.
        if (!detail.getSpecnameone().isEmpty()) {
            list.add(detail.getSpecnameone());
        }
        if (!detail.getSpecnametwo().isEmpty()) {
            list.add(detail.getSpecnametwo());
        }
        if (!detail.getSpecnamethree().isEmpty()) {
            list.add(detail.getSpecnamethree());
        }
        if (!detail.getSpecnamefour().isEmpty()) {
            list.add(detail.getSpecnamefour());
        }
        for (int i = 0; i < list.size(); i++) {
            if (i == 0)
                name = list.get(i);
            else
                name += "/" + list.get(i);
        }
        explain.setText(name);
        // Same test as getGroupOnInfo: specs come from productDetail on the goods-id path and from
        // productDetailV2 otherwise.
        if (getIntent().getSerializableExtra("activity_body") != null) {
        	if (detail.getUnifiedspec() == 0) {
                // For multi-spec goods the first spec is preselected, matching the adapter's
                // starting index of 0, and the header shows its label.
                specList = productDetail.getSpec();
                if (
                		productDetail != null && specList != null
                        && !specList.isEmpty()) {

                        // 设置默认选中的第一个商品
                        goodSpac = specList.get(0);
                        // 添加商品规格分类
                        List<String> specNames = addSpecToLayout(specList);
                        if (specNames != null && !specNames.isEmpty()) {
                            showSerial
                                    .setText(getString(
                                            ResourceUtil.getStringId(
                                                    context,
                                                    "serial_string"),
                                            specNames.get(0)));

                            SpacAdapter madapter = new SpacAdapter(this,
                                    specNames);
                            gView.setAdapter(madapter);

                        }

                    // Multi-spec goods take their limit from the per-user maximum alone, clamped
                    // by maxBuy(int).
                    maxBuy = maxBuy(bean.getMaxPreUser());
                }
			} else {
				// Single-spec goods start from the stock count. Example: stock 20 and per-user
				// limit 5 give 5; stock 20 and limit 0 give 20; stock -1 and limit 0 give 99.
				maxBuy = detail
		                .getGoodsnumber(); // 最大通过网络获取
		        if (maxBuy == -1) {
		            maxBuy = MAX_BUY;
		        }
		        // A per-user limit lower than the stock (or the 99 cap) wins; a limit of 0 means none.
		        if (bean.getMaxPreUser() > 0 && bean.getMaxPreUser() < maxBuy) {
		            maxBuy = bean.getMaxPreUser();
		        }
		        standard.setText(detail.getGoodsname());
		        gView.setVisibility(View.GONE);
			}

		} else {
			// Mirrors the branch above for the activity-id path, reading from productDetailV2.
			if (detail.getUnifiedspec() == 0) {
		        specList = productDetailV2.getSpec();
		        if (
		        		productDetailV2 != null && specList != null
		                && !specList.isEmpty()) {

		                goodSpac = specList.get(0);
		                List<String> specNames = addSpecToLayout(specList);
		                if (specNames != null && !specNames.isEmpty()) {
		                    showSerial.setText(getString(
		                            ResourceUtil.getStringId(context,
		                                    "serial_string"), specNames.get(0)));

		                    SpacAdapter madapter = new SpacAdapter(this,
		                            specNames);
		                    gView.setAdapter(madapter);

		            }

		            maxBuy = maxBuy(bean.getMaxPreUser());
		        }
			} else {
				maxBuy =detail.getGoodsnumber(); // 最大通过网络获取
		        if (maxBuy == -1) {
		            maxBuy = MAX_BUY;
		        }
		        if (bean.getMaxPreUser() > 0 && bean.getMaxPreUser() < maxBuy) {
		            maxBuy = bean.getMaxPreUser();
		        }
		        standard.setText(detail.getGoodsname());
		        gView.setVisibility(View.GONE);
			}
		}
        // When at most one item is allowed, the plus button starts greyed out.
        if(maxBuy<=1){
        	add.setImageResource(ResourceUtil
					.getDrawableId(context, "add_nothing"));
        }

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Minus stops at 1 and does nothing while the field is empty.
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (!num.getText().toString().isEmpty()) {
                    numEdit = Integer.parseInt(num.getText().toString());
                    if (numEdit > 1) {
                        numEdit--;
                        num.setText(String.valueOf(numEdit));
                    }
                }
            }
        });

        // Plus stops at maxBuy; with maxBuy 3 the field goes 1, 2, 3 and then stays.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!num.getText().toString().isEmpty()) {
                    numEdit = Integer.parseInt(num.getText().toString());
                    if (numEdit < maxBuy) {
                        numEdit++;
                        num.setText(String.valueOf(numEdit));
                    }
                }

            }
        });
        // Recolours the stepper on every edit. Example with maxBuy 5: 3 leaves both buttons
        // active, 5 disables plus, and 7 also shows exceed_max. At 1 or below, minus is disabled.
        // Plus is disabled when maxBuy is below 1, or when maxBuy is 1 and the value is 1; a 0
        // with maxBuy 1 keeps plus active.
        num.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

                // An empty field leaves the icons unchanged; addCart later reports it as below the
                // minimum.
                if (!s.toString().isEmpty()) {
                    // The field takes at most 9 digits (standard_dialog), so parseInt cannot overflow.
                    int numb = Integer.parseInt(s.toString());

                    if (numb > 1) {
                        if (numb >= maxBuy) {
                            minus.setImageResource(ResourceUtil.getDrawableId(
                                    context, "minus_have"));
                            add.setImageResource(ResourceUtil.getDrawableId(
                                    context, "add_nothing"));
                            if (numb > maxBuy) {
                                showToast(ResourceUtil.getStringId(context,
                                        "exceed_max"));
                            }
                        } else {
                            add.setImageResource(ResourceUtil.getDrawableId(
                                    context, "add_have"));
                            minus.setImageResource(ResourceUtil.getDrawableId(
                                    context, "minus_have"));
                        }
                    } else {
                        minus.setImageResource(ResourceUtil.getDrawableId(
                                context, "minus_nothing"));

                        if (maxBuy < 1) {
                            add.setImageResource(ResourceUtil.getDrawableId(
                                    context, "add_nothing"));
                        } else {

                            if (maxBuy == 1) {
                            	if(numb<1){
                            		add.setImageResource(ResourceUtil.getDrawableId(
                                            context, "add_have"));
                            	}else{
                            		add.setImageResource(ResourceUtil.getDrawableId(
                            				context, "add_nothing"));
                            	}
                            	
                            }else{
                            	add.setImageResource(ResourceUtil.getDrawableId(
                            			context, "add_have"));
                            }
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The dialog's buy button runs the same addCart checks as the page's buy button.
        dialog_now_buy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                addCart();

            }
        });

        return view;
    }

    /**
     * Clamps a per-user limit into 1..99. Both 0 and values above 99 become 99, so 0 acts as no
     * limit, and a negative becomes 1. Examples: 150 gives 99, 0 gives 99, -2 gives 1, 5 gives 5.
     */
    public int maxBuy(int max) {
        if (max > MAX_BUY || max == 0) {
            max = MAX_BUY;
        }
        if (max < 0) {
            max = 1;
        }
        return max;
    }

    /**
     * Cached responses are ignored; the page waits for the network result.
     */
    @Override
    public void onCacheResponse(Object response) {

    }

    @Override
    public void onClick(View view) {

        // Dispatches by view id. Back finishes; the buy button runs addCart; the comment row opens
        // the comment list for this goods id with list type 20; the spec row shows the dialog.
        // onUnbegin and onFinished make the buy button and the spec row unclickable.
        super.onClick(view);
        if (view.getId() == ResourceUtil.getId(context, "user_title_left")) {
            finish();

        } else if (view.getId() == ResourceUtil.getId(context, "add_to_cart")) {

            addCart();

        } else if (view.getId() == ResourceUtil.getId(context, "comment")) {
            Intent i = Utils.intentEPortal(this,
                    "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
            if (null != i && null != i.getComponent()) {
                i.putExtra("goodsId", detail.getGoodsId());
                i.putExtra("common_listview_type", 20);
                startActivity(i);
            }
        } else if (view.getId() == ResourceUtil.getId(context,
                "serial_good_linear")) {

            dialog.show();
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {

		setContentView(ResourceUtil.getLayoutId(this, "activity_sell_goods"));
		super.onCreate(savedInstanceState);

		context = this;
		// Reads the intent extras, then builds the views, starts location and sends the detail
		// request, in that order.
		isshow=getIntent().getIntExtra("isshow", 0);
		activityType = getIntent().getStringExtra("activity_type");
		activityId = getIntent().getStringExtra("activityId");
		// 商品详情的调用方带商品productbean: 作为不限时的活动, 按商品id取详情
		GoodsItem goods = (GoodsItem) getIntent().getSerializableExtra("productbean");
		// Writing the product back into the intent as activity_body makes every later
		// activity_body test take the goods-id path.
		if (goods != null) {
			getIntent().putExtra("activity_body", new BenefitActivities(goods));
		}
		bean = (BenefitActivities) this.getIntent().getSerializableExtra(
				"activity_body");
		// Without activity_body, bean stays null until response takes it from the activity detail.
		if(bean!=null){
			startTime = bean.getStartTime();
			endTime = bean.getEndTime();
		}
		initializeView();
		getGroupOnInfo();
	}

    
	public void onCreateDialog() {
		// Called from onResponse once the data is in. It wraps dialogView in a dialog anchored to
		// the bottom, as wide as the display, that closes on an outside touch. Each response
		// builds a new dialog and replaces the field.
		dialog = new Dialog(GrouponSummaryActivity.this, ResourceUtil
				.getStyleId(context, "GoodsDialogStyle"));
		dialog.setContentView(dialogView());
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(ResourceUtil.getStyleId(context, "mystyle"));
		Display d = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = d.getWidth();
		dialog.getWindow().setAttributes(p);
	}

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks from being posted to handler after the activity
        // is destroyed.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // mSearch and locationClient both exist here because initializeView always calls
        // setLocation.
        mSearch.destroy();// 释放地理编码检索实例
        super.onDestroy();
        locationClient.stop();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Forces the title text visible and the bar opaque, as when scrolled past the banner. A
        // null error gives a weak-network toast; otherwise the error layout is filled from the
        // status code and message.
        super.cancelProgress();
        title.setVisibility(View.VISIBLE);
        titleLayout.getBackground().setAlpha(255);
        if (error == null) {
            showToast(ResourceUtil.getStringId(context, "weak_net"));
        } else {
            super.initUnexpectedLayout(unexpectedLayout,
                    Utils.errorImg(error.mStatus),
                    Utils.error(error.mStatus, this, error.message));
        }

    }

    @Override
    public void onFinished() {
        // 活动结束，不能购买
        mRemainTimeTv.setText(getString(ResourceUtil.getStringId(context,
                "sales_promote_finished")));
        state.setVisibility(View.GONE);
        toCart.setBackgroundColor(getResources().getColor(
                ResourceUtil.getColorId(context, "gray_999999")));
        toCart.setClickable(false);
        serialLinear.setClickable(false);
    }

    @Override
    public void onResponse(Object response) {
        // Order matters: response sets detail, bean and the product objects that onCreateDialog
        // reads.
        super.cancelProgress();
        response(response);
        onCreateDialog();
        if(isshow==1){
			dialog.show();
		}
    }

    @Override
    protected void onResume() { 
        super.onResume();
    }

    @Override
    public void onStarting() {
        // 还在活动期，可以购买
        mRemainTimeTv.setText(SalesPromote.calculateTime(currDate, endTime));
        state.setText(getString(ResourceUtil
                .getStringId(context, "still_end")));
        toCart.setBackgroundColor(getResources().getColor(
                ResourceUtil.getColorId(context, "red")));
        toCart.setClickable(true);
        serialLinear.setClickable(true);
    }

    @Override
    public void onUnbegin() {
        // 活动未开始，不能购买
        mRemainTimeTv.setText(SalesPromote.calculateTime(currDate,
                startTime));
        state.setText(getString(ResourceUtil.getStringId(context,
                "still_start")));
        toCart.setBackgroundColor(getResources().getColor(
                ResourceUtil.getColorId(context, "gray_999999")));
        toCart.setClickable(false);
        serialLinear.setClickable(false);
    }

    @SuppressLint("NewApi")
    public void response(Object response) {
        // Fills the page from the server object, whose class was chosen in getGroupOnInfo. On the
        // activity-id path bean is replaced by the activity detail, so the start and end times are
        // read again from bean here on both paths.
        sView.setVisibility(View.VISIBLE);

        if (getIntent().getSerializableExtra("activity_body") != null) {
            // 根据goodid来获取服务器展示所需要的数据
            productDetail = (ProductDetail) response;
            detail = productDetail.getDetail();
        } else {
            // 根据activityid来获取服务器展示所需要的数据
            productDetailV2 = (ProductDetailV2) response;
            bean = productDetailV2.getActivityDetail();
            detail = productDetailV2.getDetail();
        }
        startTime = bean.getStartTime();
        endTime = bean.getEndTime();

        // Built from the final bean and detail; addCart asks it whether the good is a serial good.
        mIGetDataFromGrouponVo = new GetDataFromGrouponVoImpl(bean, detail);
        List<String> imgList = new ArrayList<String>();
        // Every gallery image of the goods goes into the banner, in server order.
        String[] goodsImgs = detail.getGoodsImgs();
        for (int i = 0; i < goodsImgs.length; i++)
            imgList.add(goodsImgs[i]);
        addHeadView(imgList);
        name.setText(detail.getGoodsname());

        // 取浮点格式化类
        DecimalFormat df = new DecimalFormat("##0.00");
        preferentialPrice.setText(getString(ResourceUtil.getStringId(context,"group_good_price"), df.format(bean.getActivityPrice())));
        nowPrice.setText(getString(
                ResourceUtil.getStringId(context, "group_good_price"),
                df.format(detail.getShopprice())));
        // 原价显示删除线
        nowPrice.getPaint().setFlags(nowPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // 折扣截断为一位小数
        int percent = (int) (bean.getActivityPrice() / detail.getShopprice() * 100);
        double discountRate = percent / 10.0;
        discount.setText(getString(
                ResourceUtil.getStringId(context, "discount_text"),
                discountRate));
        localTextView.setText(getString(
                ResourceUtil.getStringId(context, "group_sold_num"),
                detail.getSales()));
        mRemainTimeTv.setText(com.evvovio.appplatform.sell.utils.Utils.getTimeReminder(bean.getEndTime()));
        // The description is HTML, loaded with no base URL.
        detailText.loadDataWithBaseURL(null, detail.getDesc(), "text/html",
                "UTF-8", null);
        // The points row appears only when the promotion gives points.
        if (bean.getGiftIntegral() != 0) {
            scroe.setVisibility(View.VISIBLE);
            showScroe.setText(getString(ResourceUtil.getStringId(context,
                    "goods_scroe"), bean.getGiftIntegral()));
        }
        // isshopping 1 shows the free-shipping text. Otherwise the freight string is parsed and
        // shown with two decimals, so 8 becomes 8.00, and a null or empty freight leaves the
        // amount blank.
        if (1 == detail.getIsshopping()) {
            freightFees.setText(ResourceUtil.getStringId(context,
                    "free_freight"));

        } else {
            if (null != detail.getFreight() && !detail.getFreight().isEmpty()) {
                double freightDouble = Double.valueOf(detail.getFreight());
                String freight = String.format(getString(ResourceUtil
                        .getStringId(context, "logistics_cost")),
                        df.format(freightDouble));
                freightFees.setText(freight);
            } else {
                freightFees.setText(String.format(getString(ResourceUtil
                        .getStringId(context, "logistics_cost")), ""));
            }
        }

        // goodtype 1 shows only the buy button; any other type also shows the cart icon.
        if (null != detail && 1 == detail.getGoodtype()) {
            // 团售商品只显示立即下单按钮
            toCart.setVisibility(View.VISIBLE);
            goCart.setVisibility(View.GONE);
        } else {
            toCart.setVisibility(View.VISIBLE);
            goCart.setVisibility(View.VISIBLE);
        }
        // An existing timer is reused; a new task ticking every 1000 ms, starting at once, is
        // added to it.
        if (null == timer) {
            timer = new Timer();
        }
        timer.schedule(new PromotionalCountdown(), 0, 1000);
        expierenceNum.setText(getString(ResourceUtil.getStringId(context,
                "expirence_num"), detail.getComments()));
        // Only the first tag is shown; with no tags the row becomes INVISIBLE and keeps its space.
        List<GoodsTag> goodTags = detail.getTags();
        if (goodTags != null && !goodTags.isEmpty()) {
            // 目前先展示一个
            goodsTag.setText(goodTags.get(0).getName());
        } else {
            goodsTagLayout.setVisibility(View.INVISIBLE);
        }
        // The content block is revealed only after everything above is filled.
        showView.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化view
     */
	public void initializeView() {
		// The handler is created on the thread running onCreate and receives the timer ticks in
		// handleMessage. The method looks up every view, hides the comment, consult, collect, cart
		// and buy-now controls, starts location, and ties the title bar's look to the scroll
		// position.
		handler = new Handler(this);
		imageloader = BaseApplication.getInstance().getImageLoader();
		volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
		mBack = (ImageView) findViewById(ResourceUtil.getId(context,
				"user_title_left"));
		mBack.setOnClickListener(this);
		titleLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context,"user_title_layout"));
		discountType = (TextView) findViewById(ResourceUtil.getId(context,"discount_type"));
		discountType.setVisibility(View.GONE);
		myAddress = (TextView) findViewById(ResourceUtil.getId(context,"shop_address"));
		goodsTag = (TextView) findViewById(ResourceUtil.getId(context,"goods_tag"));
		goodsTagLayout = (LinearLayout) findViewById(ResourceUtil.getId(context,
				"goods_tag_layout"));
		// 换肤
		themeStyle = BaseApplication.getInstance().getThemeStyle(); 
        userInfo = BaseApplication.getInstance().getUserInfo();
        
		if (themeStyle != null
				&& !TextUtils.isEmpty(themeStyle.getTitlebgcolor())) {
			titleLayout.setBackgroundColor(Utils.getSimpleColor(themeStyle
					.getTitlebgcolor()));
		}
		// The title bar starts transparent; the scroll listener below makes it opaque once the
		// content scrolls past the banner.
		titleLayout.getBackground().setAlpha(0);
		
		showView = (RelativeLayout)findViewById(ResourceUtil.getId(context,"show"));
		sView = (MyScrollView) findViewById(ResourceUtil.getId(context,"scrollview"));
        viewPager = (ViewPager) findViewById(ResourceUtil.getId(context, "list_banner_viewpager"));
        indicator = (CirclePageIndicator) findViewById(ResourceUtil.getId(context, "list_banner_viewpager_indicator"));
        unexpectedLayout = (FrameLayout) findViewById(ResourceUtil.getId(context, "unexpected_layout"));
        name = (TextView) findViewById(ResourceUtil.getId(context, "name"));
        nowPrice = (TextView) findViewById(ResourceUtil.getId(context,"buy_view_orgin_price_tv"));
        preferentialPrice = (TextView) findViewById(ResourceUtil.getId(context,"buy_view_price_tv"));
        discount = (TextView) findViewById(ResourceUtil.getId(context,"buy_view_discount_tv"));
        mRemainTimeTv = (TextView) findViewById(ResourceUtil.getId(context,"buy_view_remain_time_tv"));
        title = (TextView) findViewById(ResourceUtil.getId(context,"user_title"));
        freightLayout = (LinearLayout)findViewById(ResourceUtil.getId(context,"freight"));
        freightLayout.setVisibility(View.VISIBLE);
        freightFees = (TextView)findViewById(ResourceUtil.getId(context,"freight_fees"));
        scroe = (LinearLayout)findViewById(ResourceUtil.getId(context,"scroe"));
        showScroe = (TextView)findViewById(ResourceUtil.getId(context,"tv_scroe"));
        showSerial = (TextView) findViewById(ResourceUtil.getId(context,"tv_serial"));
        state = (TextView) findViewById(ResourceUtil.getId(context,"buy_view_time_still"));
        localTextView = (TextView) findViewById(ResourceUtil.getId(context,"buy_view_people_num_tv"));
        detailText = (WebView) findViewById(ResourceUtil.getId(context,"detail_tv"));
        toCart = (TextView) findViewById(ResourceUtil.getId(context,"add_to_cart"));
        // The add_to_cart view is relabelled as buy now and reaches addCart through onClick.
        toCart.setText(ResourceUtil.getStringId(context, "now_buy"));
        nowBuy = (TextView) findViewById(ResourceUtil.getId(context,"now_buy"));
        toCart.setOnClickListener(this);
        expierenceNum = (TextView) findViewById(ResourceUtil.getId(context,"groupon_expierence_num_tv"));
        serialLinear = (RelativeLayout) findViewById(ResourceUtil.getId(context,"serial_good_linear"));
        serialLinear.setOnClickListener(this);
        comment = (RelativeLayout) findViewById(ResourceUtil.getId(context,"comment"));
        consulte = (LinearLayout) findViewById(ResourceUtil.getId(context,"consulte"));
        consulteLine = (TextView) findViewById(ResourceUtil.getId(context,"consulte_line"));
        collect = (LinearLayout) findViewById(ResourceUtil.getId(context,"collect"));
        goCart = (ImageView) findViewById(ResourceUtil.getId(context,"go_cart"));
        setLocation();
        
        comment.setVisibility(View.GONE);
        consulte.setVisibility(View.GONE);
        consulteLine.setVisibility(View.GONE);
        collect.setVisibility(View.GONE);
        goCart.setVisibility(View.GONE);
        nowBuy.setVisibility(View.GONE);		
        comment.setOnClickListener(this);

		sView.setOnScrollListener(new MyScrollView.OnScrollListener() {
			@Override
			public void onScroll(int scrollY) {
				// Example: with a banner 400 px high, scrollY 401 shows the title on an opaque
				// bar, and 400 or less hides it on a transparent one.
				if (scrollY > viewPager.getHeight()) {
					title.setVisibility(View.VISIBLE);
					titleLayout.getBackground().setAlpha(255);
				} else {
					title.setVisibility(View.GONE);
					titleLayout.getBackground().setAlpha(0);

				}
			}
		});
	}

    /**
     * 更新商品规格的分类适配器
     */
    class SpacAdapter extends BaseAdapter {
        private List<String> list;
        private Context con;
        private List<Boolean> show = new ArrayList<Boolean>();
        /**
         * One label per spec, in the order of the spec list, so a grid position maps directly to
         * the same index in getSpec().
         */
        public SpacAdapter(Context con, List<String> list) {
            this.list = list;
            this.con = con;
            // hole初始化
            hole = new ViewCouponHoler();
            for (int i = 0; i < list.size(); i++) {
                show.add(false);
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

		/**
		 * Position of the highlighted spec; 0 matches the goodSpac preselected in dialogView.
		 */
		private int index = 0;
        /**
         * Holder shared across calls and reassigned in every getView, so it only refers to the row
         * being bound.
         */
        private ViewCouponHoler hole;

        @Override
        public View getView(final int position, View view, ViewGroup arg2) {
            // Rows are recycled through the view tag. The row at index gets the selected
            // background with white text, and every other row gets the plain background with black
            // text.
            if (view == null) {
                hole = new ViewCouponHoler();
                view = LayoutInflater.from(con).inflate(
                        ResourceUtil.getLayoutId(con, "good_spec_item"), null);
                hole.name = (TextView) view.findViewById(ResourceUtil.getId(con,
                                "tv_spec"));
                hole.rlView = (RelativeLayout) view.findViewById(ResourceUtil
                        .getId(con, "rl_view"));
                view.setTag(hole);
            } else {
                hole = (ViewCouponHoler) view.getTag();
            }

            hole.name.setText(list.get(position));

            if (index == position) {
                hole.rlView.setBackgroundResource(ResourceUtil.getDrawableId(
                        con, "bg_grid_have"));
                hole.name.setTextColor(con.getResources().getColor(
                        ResourceUtil.getColorId(con, "white")));
            } else {
                hole.rlView.setBackgroundResource(ResourceUtil.getDrawableId(
                        con, "bg_grid"));
                hole.name.setTextColor(con.getResources().getColor(
                        ResourceUtil.getColorId(con, "black")));

            }
            // Selecting a spec first clamps a typed quantity at or above maxBuy down to maxBuy
            // (maxBuy 5 with 8 typed gives 5), or else re-enables plus. It then takes the spec at
            // the same position from the detail object the activity_body test picks, updates the
            // header and redraws the grid to move the highlight.
            view.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("NewApi")
                @Override
                public void onClick(View arg0) {

                        if (!num.getText().toString().isEmpty() ){
                        	
                        	if(maxBuy <= Integer.parseInt(num.getText().toString())){
                        		num.setText(String.valueOf(maxBuy));
							}else{
								add.setImageResource(ResourceUtil
										.getDrawableId(context, "add_have"));
							}

                        }
                    if (getIntent().getSerializableExtra("activity_body") != null) {
                    	goodSpac = productDetail.getSpec().get(position);
					}else{
						goodSpac = productDetailV2.getSpec().get(position);
					}
                    showSerial.setText(getString(ResourceUtil.getStringId(con, "serial_string"), list.get(position)));
                    index = position;
                    notifyDataSetChanged();

                }
            });
            return view;
        }

        class ViewCouponHoler {
            private TextView name;
            private RelativeLayout rlView;
        }

    }

    /**
     * 倒计时处理
     */
    class PromotionalCountdown extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's own thread, so it only posts HANDLER_TAG; the view work happens
            // in handleMessage on the handler's thread.
            Message msg = Message.obtain();
            msg.what = HANDLER_TAG;
            handler.sendMessage(msg);
        }
    }
}
