/*
 * Shows one of several paged server lists on a single screen, picking the kind from the integer
 * extra common_listview_type, which is stored in listType. onCreate reads the intent.
 * requestDataSource then switches on listType to a request method, which sets topTitle and sends a
 * request with this activity as listener. onResponse hands the parsed object to response, which
 * switches on listType again to cast it and give the list to an adapter. onItemClick switches a
 * third time to open a detail screen, return a chosen address or coupon to the caller, or claim a
 * coupon. State such as intent, listType, currentPage, pageinfo, isRefresh and totalRecords is
 * inherited, and the pull gestures change currentPage before calling requestDataSource again.
 */
package com.evvovio.appplatform.sell.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.AccountBill;
import com.evvovio.appplatform.common.bean.AccountBillResult;
import com.evvovio.appplatform.common.bean.GoodComment;
import com.evvovio.appplatform.common.bean.GoodCommentList;
import com.evvovio.appplatform.common.bean.GoodsItem;
import com.evvovio.appplatform.common.bean.GoodsItemList;
import com.evvovio.appplatform.common.bean.ProductList;
import com.evvovio.appplatform.common.bean.ProductListResult;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.ui.CommonListActivity;
import com.evvovio.appplatform.common.ui.adapter.PayGetListAdapter;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.view.PullToRefreshView;
import com.evvovio.appplatform.sell.bean.AddressResponse;
import com.evvovio.appplatform.sell.bean.CompanyItem;
import com.evvovio.appplatform.sell.bean.CompanyListResult;
import com.evvovio.appplatform.sell.bean.DeliveryAddress;
import com.evvovio.appplatform.sell.bean.ReviewGoods;
import com.evvovio.appplatform.sell.bean.ReviewGoodsResult;
import com.evvovio.appplatform.sell.bean.SearchConditionBean;
import com.evvovio.appplatform.sell.bean.StoreCoupon;
import com.evvovio.appplatform.sell.bean.StoreResult;
import com.evvovio.appplatform.sell.ui.adapter.AddressAdapter;
import com.evvovio.appplatform.sell.ui.adapter.CompanyListAdapter;
import com.evvovio.appplatform.sell.ui.adapter.CouponAdapter;
import com.evvovio.appplatform.sell.ui.adapter.FavoriteAdapter;
import com.evvovio.appplatform.sell.ui.adapter.GoodsAdapter;
import com.evvovio.appplatform.sell.ui.adapter.MyReviewAdapter;
import com.evvovio.appplatform.sell.ui.adapter.ProductAdapter;
import com.evvovio.appplatform.sell.ui.adapter.ShopCommentAdapter;
import com.evvovio.appplatform.sell.utils.Utils;
import com.evvovio.framework.vo.BaseResponse;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for network success, cache, error, list clicks and both pull gestures.
 * Every request below that passes this therefore reports to onResponse or onErrorResponse, and
 * listType decides how the result is read.
 */
public class SellCommonListActivity extends CommonListActivity implements Response.Listener<Object>,
        Response.CacheListener<Object>, Response.ErrorListener, AdapterView.OnItemClickListener,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    /**
     * Used only by the address list (type 13), which builds its adapter directly instead of going
     * through filledData.
     */
    private AddressAdapter addressAdapter;

    /**
     * Set to this activity in onCreate before any request runs. Resource lookups and
     * Utils.intentEPortal calls below read it, so it must be assigned first.
     */
    private Context context;
    /**
     * Coupon states compared with StoreCoupon.getState(). State 0 is the only one kept when buying
     * and the only one that can be returned to the caller. States 1 and 2 each just produce a
     * toast when tapped.
     */
    private static final int STATUSCANUSE = 0;
    private static final int STATUSOVERDUE = 1;
    private static final int STATUSBEENUSED = 2;

    /**
     * Taken from the good_price extra. It is 0.0 when the extra is absent, and then tapping a
     * usable coupon does nothing at all.
     */
    private double goodPrice = 0.0;

    /**
     * Order matters here. initControl must assign intent and listType, and context must be set,
     * before requestDataSource runs, because every request method reads the intent and most
     * resolve resources through context.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initControl();
        BaseApplication.getInstance().setmContext(this);
        // Read only after initControl has assigned intent.
        goodPrice = intent.getDoubleExtra("good_price", 0.0);

        commonListView.setOnItemClickListener(this);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);

        // The retry button repeats the request for the current listType and currentPage.
        // onErrorResponse is what makes it visible.
        btnview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDataSource();
            }
        });
        // First load, using the inherited currentPage value.
        requestDataSource();
    }

    /**
     * Reads the list type from common_listview_type. A missing extra gives 0, which falls to the
     * default branch of requestDataSource, so the screen shows param_error and closes.
     */
    private void initControl() {
        intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            listType = intent.getIntExtra("common_listview_type", 0);

            showProgress(true);
        }
    }

    /**
     * 请求数据源
     */
    private void requestDataSource() {
        // Each branch sets topTitle and sends one request. The title is applied after the switch,
        // so a request method must assign topTitle before it returns for the title to show.
        switch (listType) {
            // 推荐标签下的商品
            case 23:
                requestRecomTagGoodList();
                break;

            case 24:
                requestProductList();
                break;

            case 120:
                requestProduct();
                break;

            case 12: // 最新商品列表
                requestNew();
                break;

            case 18:
                requestClassify();
                break;

            case 16:
                requestCouponList();
                break;

            case 14:
                requestCoupon();
                break;

            case 17:
                requestCollectStore();
                break;

            case 19:
                requestReviewGoods();
                break;

            case 103:
                requestBrand();
                break;

            case 20:
                requestComment();
                break;

            case 13:
                requestMyAddress();
                break;

            case 22:
                requestCompanyList();
                break;

            case 25:
                requestPayGetList();
                break;

            default:
                super.showToast(ResourceUtil.getStringId(this, "param_error"));
                finish();
                break;
        }
        // Runs after the switch, so it shows the title the chosen request method just set. On the
        // default branch it shows whatever topTitle already held.
        super.setTitleText(topTitle);
    }

    /**
     * Product list for a type id (listType 24). Sends a GET with typeId, the page number and a
     * fixed page size of 8, sorted descending. The result is parsed as ProductListResult and read
     * in response under case 24.
     */
    private void requestProductList() {
        super.showProgress();

        topTitle = intent.getStringExtra("parentname");
        typeId = intent.getIntExtra("typeId", 0);
        String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getProductList");
        Map<String, String> map = new HashMap<String, String>();
        map.put("typeId", String.valueOf(typeId));
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageRecords", String.valueOf(8));
        map.put("ordertype", "desc");
        map.put("token", BaseApplication.getInstance().getmToken());

        volleyHttpClient.get(url, ProductListResult.class, this, this, this, map);

    }

    /**
     * Same endpoint and paging as requestProductList, with navId added from the intent. Used for
     * listType 120, which response and onItemClick treat exactly like 24.
     */
    private void requestProduct() {
        super.showProgress();

        typeId = intent.getIntExtra("typeId", 0);
        navId = intent.getStringExtra("navId");

        topTitle = intent.getStringExtra("parentname");

        String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getProductList");
        Map<String, String> map = new HashMap<String, String>();
        map.put("typeId", String.valueOf(typeId));
        // navId comes straight from the intent and is put into the map even when the extra is
        // missing.
        map.put("navId", navId);
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageRecords", String.valueOf(8));
        map.put("ordertype", "desc");
        map.put("token", BaseApplication.getInstance().getmToken());
        volleyHttpClient.get(url, ProductListResult.class, this, this, this, map);
    }

    /**
     * 最新的商品
     */
    private void requestNew() {
        super.showProgress();
        // The search conditions are serialised to JSON and sent as the single params form field of
        // a POST. Keyword and category are set on the bean only when non-empty, so a missing extra
        // leaves them unset rather than set to an empty value.
        SearchConditionBean bean = new SearchConditionBean();

        String goodsKeyWord = intent.getStringExtra("goodsKeyWord");
        String cateId = intent.getStringExtra("cateId");

        if (com.evvovio.appplatform.common.utils.Utils.isNotEmpty(goodsKeyWord)) {
            bean.setKey(goodsKeyWord);
        }
        if (com.evvovio.appplatform.common.utils.Utils.isNotEmpty(cateId)) {
            bean.setCateId(cateId);
        }
        bean.setToken(BaseApplication.getInstance().getmToken());
        // 排序
        bean.setSorttype("releasetime");
        bean.setSort("desc");
        bean.setPagenow(currentPage);
        bean.setPagecount(8);

        topTitle = intent.getStringExtra("parentname");
        Map<String, String> map = new HashMap<String, String>();
        String url = Utils.createServerUrl("/index.php?g=Api&m=Shops&a=mallGetGoodListV3");
        // The user id is attached only when someone is logged in, so this list also loads without
        // a login.
        if (BaseApplication.getInstance().getUserInfo() != null) {
            userId = BaseApplication.getInstance().getUserInfo().getUserid();
            bean.setUserid(userId);
        }
        map.put("params", Utils.searchBeanToJson(bean));
        // The result is parsed as GoodsItemList, with this activity as success, cache and error
        // listener. response reads it under case 12.
        volleyHttpClient.post(url, GoodsItemList.class, null, map, this, this, this, true);
    }

    /**
     * 获取分类下商品
     */
    private void requestClassify() {
        super.showProgress();
        SearchConditionBean bean = new SearchConditionBean();
        bean.setToken(BaseApplication.getInstance().getmToken());
        // The category id comes from the searchbean extra, not from cateId as in requestNew. The
        // list is sorted ascending with no sort type set.
        bean.setCateId(intent.getStringExtra("searchbean"));
        bean.setSort("asc");
        bean.setPagenow(currentPage);
        bean.setPagecount(8);

        topTitle = intent.getStringExtra("parentname");
        Map<String, String> map = new HashMap<String, String>();
        String url = Utils.createServerUrl("/index.php?g=Api&m=Shops&a=mallGetGoodListV3");
        if (BaseApplication.getInstance().getUserInfo() != null) {
            userId = BaseApplication.getInstance().getUserInfo().getUserid();
            bean.setUserid(userId);
        }
        map.put("params", Utils.searchBeanToJson(bean));
        volleyHttpClient.post(url, GoodsItemList.class, null, map, this, this, this, true);
    }

    /**
     * 品牌商品列表
     */
    private void requestBrand() {
        super.showProgress();
        topTitle = intent.getStringExtra("parentname");
        SearchConditionBean bean = new SearchConditionBean();
        Map<String, String> map = new HashMap<String, String>();
        String url = Utils.createServerUrl("/index.php?g=Api&m=Shops&a=mallGetGoodListV3");
        bean.setBrandId(intent.getStringExtra("brandId"));
        bean.setToken(BaseApplication.getInstance().getmToken());
        bean.setPagenow(currentPage);
        bean.setPagecount(8);

        if (BaseApplication.getInstance().getUserInfo() != null) {
            userId = BaseApplication.getInstance().getUserInfo().getUserid();
            bean.setUserid(userId);
        }
        map.put("params", Utils.searchBeanToJson(bean));
        // Passes null as the cache listener, unlike requestNew and requestClassify. The result is
        // read with the classified list under case 16's neighbour branch 18/103.
        volleyHttpClient.post(url, GoodsItemList.class, null, map, this, null, this, false);
    }

    /**
     * 店铺优惠券列表
     */
    private void requestCouponList() {
        // Store coupons (type 16) are fetched with getWithoutCache. This activity fills the
        // listener and error listener slots, and the two other slots are null.
        super.showProgress();
        String url = Utils.createServerUrl("/index.php?g=Api&m=Shops&a=mallGetCouponListV2");
        topTitle = intent.getStringExtra("parentname");
        Map<String, String> map = new HashMap<String, String>();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageRecords", String.valueOf(8));
        map.put("token", BaseApplication.getInstance().getmToken());
        volleyHttpClient.getWithoutCache(url, StoreResult.class, null, this, null, this, map);
    }

    /**
     * 用户的优惠券列表
     */
    private void requestCoupon() {
        // The user's own coupons. getUserInfo() is called with no null check here, so this type must
        // only be opened by a logged-in user.
        super.showProgress();
        // The response goes to case 14, which may filter the coupons by state when the screen is
        // opened for buying.
        String url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mallgetCouponsV2");
        topTitle = intent.getStringExtra("parentname");
        Map<String, String> map = new HashMap<String, String>();
        map.put("currentPage", String.valueOf(currentPage)); // 当前页
        map.put("pageRecords", String.valueOf(8));// 每页条数
        map.put("token", BaseApplication.getInstance().getmToken());
        map.put("user_id", BaseApplication.getInstance().getUserInfo().getUserid());// 用户id

        volleyHttpClient.post(url, StoreResult.class, null, map, this, this, this, false);
    }

    /**
     * 收藏文章店铺
     */
    private void requestCollectStore() {
        // The title comes from a string resource rather than the intent. getUserInfo() is
        // dereferenced directly, so this type expects a logged-in user, as do types 19 and 25.
        super.showProgress();
        topTitle = getString(ResourceUtil.getStringId(context, "title_articlestore"));
        Map<String, String> map = new HashMap<String, String>();
        String url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_getFavorites");
        map.put("token", BaseApplication.getInstance().getmToken());
        map.put("user_id", BaseApplication.getInstance().getUserInfo().getUserid());
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageRecords", String.valueOf(8));
        volleyHttpClient.post(url, GoodsItemList.class, null, map, this, this, this, false);
    }

    /**
     * 商品评论
     */
    private void requestComment() {
        super.showProgress();

        topTitle = getString(ResourceUtil.getStringId(context, "shop_commemt"));

        // goodsId names the product whose evaluations are listed. The result is read as
        // GoodCommentList under case 20.
        String id = intent.getStringExtra("goodsId");
        String url = Utils.createServerUrl("/index.php?g=Api&m=Goodsdetail&a=mall_getevaluates");
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodsId", id);
        params.put("token", BaseApplication.getInstance().getmToken());
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageRecords", String.valueOf(8));
        volleyHttpClient.post(url, GoodCommentList.class, null, params, this, this, this, false);

    }

    /**
     * 我的地址
     */
    private void requestMyAddress() {
        // This list is not paged: no currentPage is sent, and response case 13 replaces the
        // adapter each time instead of using filledData.
        super.showProgress();
        // With nobody logged in, userId keeps whatever value it already held, and that value is
        // still sent as user_id.
        if (BaseApplication.getInstance().getUserInfo() != null) {
            userId = BaseApplication.getInstance().getUserInfo().getUserid();
        }
        topTitle = intent.getStringExtra("parentname");
        setImg(ResourceUtil.getDrawableId(context, "increased"));
        Map<String, String> map = new HashMap<String, String>();
        String url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_getAddress");
        map.put("user_id", userId);
        map.put("token", BaseApplication.getInstance().getmToken());

        volleyHttpClient.post(url, AddressResponse.class, null, map, this, this, this, false);
    }

    /**
     * 我的评论
     */
    private void requestReviewGoods() {
        super.showProgress();
        topTitle = getString(ResourceUtil.getStringId(context, "title_articlereview"));
        Map<String, String> map = new HashMap<String, String>();
        String url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=ReviewGoodsList");
        map.put("token", BaseApplication.getInstance().getmToken());
        // Parameter keys differ per endpoint: userId here, user_id in the coupon, favourite and
        // address calls, and userid for bills.
        map.put("userId", BaseApplication.getInstance().getUserInfo().getUserid());
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageRecords", String.valueOf(8));

        volleyHttpClient.post(url, ReviewGoodsResult.class, null, map, this, this, this, false);
    }

    /**
     * 推荐标签下的商品
     */
    private void requestRecomTagGoodList() {
        super.showProgress();
        final String tagId = intent.getStringExtra("tagid");
        topTitle = intent.getStringExtra("parentname");
        String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getRecomTagGoodListV2");
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", BaseApplication.getInstance().getmToken());
        // tagid selects the recommendation tag. response case 23 reads the resulting GoodsItemList
        // with GoodsAdapter.
        map.put("tagid", tagId);
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageRecords", String.valueOf(8));

        volleyHttpClient.get(url, GoodsItemList.class, this, this, this, map);
    }

    /**
     * Company list (type 22): a single GET carrying only the token, with no paging fields.
     * response feeds it to filledCategoryData and never sets pageinfo.
     */
    private void requestCompanyList() {
        super.showProgress();

        topTitle = intent.getStringExtra("parentname");

        String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCompanyInfo");
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", BaseApplication.getInstance().getmToken());
        volleyHttpClient.get(url, CompanyListResult.class, this, this, this, map);
    }

    /**
     * 账户账单列表
     */
    private void requestPayGetList() {
        super.showProgress();
        String url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_getAccountBills");
        topTitle = intent.getStringExtra("parentname");
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", BaseApplication.getInstance().getUserInfo().getUserid());
        map.put("token", BaseApplication.getInstance().getmToken());
        map.put("currentPage", String.valueOf(currentPage));
        // The only list here that asks for 20 records per page instead of 8. response case 25
        // reads the bills from AccountBillResult.
        map.put("pageRecords", String.valueOf(20));

        volleyHttpClient.post(url, AccountBillResult.class, null, map, this, this, this, false);
    }

    /**
     * 解析数据
     * 
     * @param response
     * @param status
     */
    @SuppressLint("ResourceAsColor")
    private void response(Object response, int status) {
        // Casts response to the class each request method asked for, so listType must not change
        // between sending a request and receiving its result. status is TYPE_NET when coming from
        // onResponse and is passed on to filledData.
        switch (listType) {

            // 推荐标签下的商品
            case 23:
                // Several list types set a light gray background. Types 18, 103, 17, 13 and 19
                // leave it unchanged.
                commonListView.setBackgroundResource(ResourceUtil.getColorId(context, "gray_F4F4F4"));
                GoodsItemList boutiGoodsItemList = (GoodsItemList) response;
                List<GoodsItem> nearestItems = boutiGoodsItemList.getGoodsList();
                pageinfo = boutiGoodsItemList.getPageinfo();
                filledData(nearestItems, GoodsAdapter.class, status,
                        ResourceUtil.getStringId(context, "newgood_empty"));
                break;

            case 120:
            // 120 shares the 24 branch because both request methods call the same endpoint and get
            // a ProductListResult.
            case 24:
                commonListView.setBackgroundResource(ResourceUtil.getColorId(context, "gray_F4F4F4"));
                ProductListResult productListResult = (ProductListResult) response;
                List<ProductList> goodsItems = productListResult.getProductList();
                pageinfo = productListResult.getPageinfo();
                filledData(goodsItems, ProductAdapter.class, status,
                        ResourceUtil.getStringId(context, "goodslist_empty"));
                break;

            case 12:
                commonListView.setBackgroundResource(ResourceUtil.getColorId(context, "gray_F4F4F4"));
                GoodsItemList boutiqueGoodsItemList = (GoodsItemList) response;
                List<GoodsItem> boutiqueItems = boutiqueGoodsItemList.getGoodsList();
                pageinfo = boutiqueGoodsItemList.getPageinfo();
                filledData(boutiqueItems, GoodsAdapter.class, status,
                        ResourceUtil.getStringId(context, "newgood_empty"));
                break;
            // 分类商品列表
            case 18:
            // Classified (18) and brand (103) lists both return GoodsItemList, so they share this
            // branch and its classify_empty text.
            case 103:
                GoodsItemList goodsItemList = (GoodsItemList) response;
                List<GoodsItem> streList = goodsItemList.getGoodsList();
                pageinfo = goodsItemList.getPageinfo();
                filledData(streList, GoodsAdapter.class, status, ResourceUtil.getStringId(context, "classify_empty"));
                break;
            case 16:
                commonListView.setBackgroundResource(ResourceUtil.getColorId(context, "gray_F4F4F4"));
                StoreResult storeCouponResult = (StoreResult) response;
                pageinfo = storeCouponResult.getPageinfo();
                // isUsedIt and isBuy are read from the intent again each time a response arrives,
                // before the coupons are passed to CouponAdapter.
                isUsedIt = intent.getBooleanExtra("common_ispersonal", false);
                isBuy = intent.getBooleanExtra("common_isbuy", false);
                filledData(storeCouponResult.getCouponslist(), CouponAdapter.class, status,
                        ResourceUtil.getStringId(context, "token_no_coupon"));
                break;
            case 14:
                commonListView.setBackgroundResource(ResourceUtil.getColorId(context, "gray_F4F4F4"));
                StoreResult couponlist = (StoreResult) response;
                List<StoreCoupon> couponslist = couponlist.getCouponslist();
                pageinfo = couponlist.getPageinfo();
                isUsedIt = intent.getBooleanExtra("common_ispersonal", false);
                isBuy = intent.getBooleanExtra("common_isbuy", false);
                List<StoreCoupon> list = couponslist;
                // When opened for buying, only coupons in state STATUSCANUSE are kept. For
                // example, states 0, 1, 2, 0 leave two coupons. If none remain, the empty view is
                // shown and filledData is not called.
                if (isBuy) {
                    // 购买时只保留可使用的优惠券
                    list = new ArrayList<StoreCoupon>();
                    for (StoreCoupon coupon : couponslist) {
                        if (coupon.getState() == STATUSCANUSE) {
                            list.add(coupon);
                        }
                    }
                }
                // Checked on the filtered list. When buying, a page holding only expired or used
                // coupons therefore counts as empty, even though the server returned items.
                if (list.isEmpty()) {
                    super.setUnexpectedView(ResourceUtil.getDrawableId(context, "empty_content"),
                            getString(ResourceUtil.getStringId(context, "token_no_coupon")));
                } else {
                    filledData(list, CouponAdapter.class, status,
                            ResourceUtil.getStringId(context, "token_no_coupon"));
                }
                break;

            case 17:
                GoodsItemList collectGoodsItemList = (GoodsItemList) response;
                List<GoodsItem> items = collectGoodsItemList.getGoodsList();
                pageinfo = collectGoodsItemList.getPageinfo();
                filledData(items, FavoriteAdapter.class, status, ResourceUtil.getStringId(context, "goodslist_empty"));
                break;

            case 20:
                commonListView.setBackgroundResource(ResourceUtil.getColorId(context, "gray_F4F4F4"));
                GoodCommentList goodComment = (GoodCommentList) response;
                List<GoodComment> comments = goodComment.getEvaluateslist();
                pageinfo = goodComment.getPageinfo();
                filledData(comments, ShopCommentAdapter.class, status,
                        ResourceUtil.getStringId(context, "shop_commemt_empty"));
                break;

            case 13:
                AddressResponse aResponse = (AddressResponse) response;
                List<DeliveryAddress> deliveryAddresses = aResponse.getAddressList();
                isUsedIt = intent.getBooleanExtra("common_ispersonal", false);

                // An empty result shows the no-address view only for a network response with no
                // records yet (totalRecords == 0). Otherwise the current view is left as it is.
                if (deliveryAddresses.isEmpty()) {
                    if (status == TYPE_NET && totalRecords == 0) {
                        setUnexpectedView(ResourceUtil.getDrawableId(context, "empty_content"),
                                getString(ResourceUtil.getStringId(context, "have_no_address")));
                    }
                } else {
                    goneUnexpectedView();
                    // A new adapter is built for every response and replaces the old one, which
                    // matches the request sending no page number.
                    addressAdapter = new AddressAdapter(this, aResponse.getAddressList(), isUsedIt);
                    commonListView.setAdapter(addressAdapter);
                }

                // Cleared here so that a later pull-down, or a return handled by onActivityResult,
                // can start a new load. Both check isRefresh before requesting.
                isRefresh = false;
                break;

            case 19:
                ReviewGoodsResult resultGoods = (ReviewGoodsResult) response;
                List<ReviewGoods> reviewList = resultGoods.getReviewList();
                pageinfo = resultGoods.getPageInfo();

                filledData(reviewList, MyReviewAdapter.class, status,
                        ResourceUtil.getStringId(context, "shop_commemt_empty"));
                break;

            case 22:
                commonListView.setBackgroundResource(ResourceUtil.getColorId(context, "gray_F4F4F4"));
                CompanyListResult companyResult = (CompanyListResult) response;
                // Company results carry no page info, so pageinfo keeps its previous value. The
                // list is filled through filledCategoryData instead of filledData.
                List<CompanyItem> companies = companyResult.getInfo();
                filledCategoryData(companies, CompanyListAdapter.class, status,
                        ResourceUtil.getStringId(context, "company_empty"));
                break;

            case 25:
                commonListView.setBackgroundResource(ResourceUtil.getColorId(context, "gray_F4F4F4"));
                AccountBillResult accountBillResult = (AccountBillResult) response;
                pageinfo = accountBillResult.getPageinfo();
                List<AccountBill> billList = accountBillResult.getBillslist();
                filledData(billList, PayGetListAdapter.class, status,
                        ResourceUtil.getStringId(context, "p_g_none"));
                break;

            default:
                break;
        }
        // Hides the progress indicator after every branch, the default one included.
        super.cancelProgress();
    }

    /**
     * 领取优惠券
     * 
     * @param coupon
     */
    private void rushCoupon(StoreCoupon coupon) {
        // 判断登录信息是否存在
        UserInfo user = BaseApplication.getInstance().getUserInfo();
        if (user == null) {
            showToast(getString(ResourceUtil.getStringId(context, "fisrt_logon")));
            // Opens the login screen by class name. It is started only when the returned intent is
            // non-null and resolves to a component.
            Intent exoIntent = Utils.intentEPortal(context, "com.evvovio.appplatform.common.ui.UserLogin");
            if (exoIntent != null && exoIntent.getComponent() != null) {
                startActivity(exoIntent);
            }
        } else {
            // Shows a progress dialog with rob_couponing while the claim runs. Both callbacks
            // below close it.
            showProgress(ResourceUtil.getStringId(context, "rob_couponing"), true);
            String url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_getcoupon");
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_id", user.getUserid());
            params.put("token", BaseApplication.getInstance().getmToken());
            params.put("coupon_id", coupon.getId());
            // The claim uses its own anonymous listeners rather than this activity, so its outcome
            // never reaches response() and the list is not reloaded. Success shows
            // rob_coupon_success, and an error shows the message built from its status code.
            volleyHttpClient.getWithoutCache(url, BaseResponse.class, null, new Response.Listener<BaseResponse>() {

                @Override
                public void onResponse(BaseResponse response) {
                    cancelProgress();
                    showToast(ResourceUtil.getStringId(context, "rob_coupon_success"));
                }
            }, null, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    cancelProgress();
                    showToast(Utils.error(error.mStatus, SellCommonListActivity.this, error.message));
                }
            }, params);
        }
    }

    /**
     * Request code 10003 reloads the address list. Code 17 comes from opening a favourite's detail
     * in onItemClick and reloads page 1 of the current list. resultCode and data are not read, so
     * any return with these codes triggers the reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // 从地址管理界面再次返回
            case 10003:
                requestMyAddress();
                break;
            case 17:
                // 刷新商品是否收藏
                if (!isRefresh) {
                    // Same guard as onHeaderRefresh: while isRefresh is set, another reload is not
                    // started.
                    currentPage = 1;
                    isRefresh = true;
                    requestDataSource();
                }
                break;
            default:
                break;
        }
    }

    /* listener */
    @Override
    public void onCacheResponse(Object response) {

    }

    /**
     * Hides the error layout and shows the list again before parsing, so a retry that succeeds
     * clears the earlier error view.
     */
    @Override
    public void onResponse(Object response) {
        super.cancelProgress();
        completeRefresh();
        unexpectedLayout.setVisibility(View.GONE);
        mPullToRefreshView.setVisibility(View.VISIBLE);
        response(response, TYPE_NET);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        // isRefresh blocks a second pull-down until it is cleared. currentPage goes back to 1 so
        // the request asks for the first page again.
        if (!isRefresh) {
            currentPage = 1;// 调回第一页
            isRefresh = true;
            requestDataSource();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.cancelProgress();
        completeRefresh();

        // On any error the retry button is shown.
        btnview.setVisibility(View.VISIBLE);
        // A null error only shows the weak_net toast, with the retry button already made visible.
        if (error == null) {
            showToast(ResourceUtil.getStringId(context, "weak_net"));
        } else {
            // With nothing loaded yet, the whole list area is replaced by an error image and
            // message, and the button reads again_net. When records are already shown, they stay
            // and only the not_net toast appears.
            if (totalRecords == 0) {
                btnview.setText(ResourceUtil.getStringId(context, "again_net"));
                setUnexpectedView(Utils.errorImg(error.mStatus), Utils.error(error.mStatus, this, error.message));
            } else {
                showToast(ResourceUtil.getStringId(context, "not_net"));
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Each tapped row is cast to the item class that response gave the adapter for this
        // listType, so the two switches must stay in step.
        switch (listType) {
            // 商品推荐
            case 12:
            case 23:
            case 18:
            case 103:
                GoodsItem item = (GoodsItem) parent.getItemAtPosition(position);
                Intent exoIntent = Utils.intentEPortal(context, "com.evvovio.appplatform.sell.ui.ProductDetailActivity");
                if (exoIntent != null && exoIntent.getComponent() != null) {
                    // The whole GoodsItem is passed as productbean, so it must be serialisable
                    // into an intent extra.
                    exoIntent.putExtra("productbean", item);
                    exoIntent.putExtra("activity_type", "common");
                    super.startActivity(exoIntent);
                }
                break;
            // 店内商品列表
            case 120:
            case 24:
                // Product lists pass only the product id to the company goods detail screen.
                ProductList productList = (ProductList) parent.getItemAtPosition(position);
                Intent intent = Utils.intentEPortal(context, "com.evvovio.appplatform.common.ui.CompanyGoodsDetailActivity");
                if (intent != null && intent.getComponent() != null) {
                    intent.putExtra("productId", productList.getProductId());
                    super.startActivity(intent);
                }
                break;

            case 17:
                GoodsItem favoriteBean = (GoodsItem) parent.getItemAtPosition(position);
                Intent intent2 = Utils.intentEPortal(context, "com.evvovio.appplatform.sell.ui.ProductDetailActivity");
                if (intent2 != null && intent2.getComponent() != null) {
                    intent2.putExtra("productbean", favoriteBean);
                    intent2.putExtra("activity_type", "common");
                    // Started for result with code 17, so that onActivityResult reloads this list
                    // when the detail screen closes.
                    startActivityForResult(intent2, 17);
                }
                break;

            // 我的地址
            case 13:
                // Acts only when the screen was opened for selection (common_ispersonal). The
                // chosen address is returned with result code 1002 and the screen closes;
                // otherwise taps do nothing.
                if (isUsedIt) {
                    DeliveryAddress addressBean = (DeliveryAddress) parent.getItemAtPosition(position);
                    Intent intentA = new Intent();
                    intentA.putExtra("readusebean", addressBean);
                    setResult(1002, intentA);
                    finish();
                }
                break;

            case 16:
                StoreCoupon storeCoupon = (StoreCoupon) parent.getItemAtPosition(position);
                rushCoupon(storeCoupon);
                break;

            case 14:
                if (isUsedIt) {
                    StoreCoupon coupon = (StoreCoupon) parent.getItemAtPosition(position);
                    // The state decides the outcome. A usable coupon is returned with result code
                    // 1001 only if goodPrice reaches its minimum: a price of 50 with min_amount 60
                    // shows miss_expense_money, while 60 or more returns the coupon.
                    int status = coupon.getState();

                    // 有可以使用的优惠券
                    switch (status) {
                        case STATUSCANUSE:
                            // 判断当前商品的总价格小于需要的优惠券总价格时、无法进行添加
                            if (goodPrice != 0) {
                                if (goodPrice >= coupon.getMin_amount()) {
                                    Intent intentCC = new Intent();
                                    intentCC.putExtra("readusebean", coupon);
                                    setResult(1001, intentCC);
                                    finish();
                                } else {
                                    showToast(ResourceUtil.getStringId(this, "miss_expense_money"));
                                }
                            }

                            break;

                        case STATUSOVERDUE:
                            showToast(ResourceUtil.getStringId(context, "past_due"));
                            break;

                        case STATUSBEENUSED:
                            showToast(ResourceUtil.getStringId(context, "has_use"));
                            break;

                        default:
                            break;
                    }
                }
                break;

            // 公司, 酒店列表
            case 22:
                CompanyItem company = (CompanyItem) parent.getItemAtPosition(position);
                Intent exInterCompany = Utils.intentEPortal(context,
                        "com.evvovio.appplatform.common.map.CommonMapNavigationActivity");

                // Both coordinates must be present. They are converted with Double.valueOf and
                // sent as the lat and log extras.
                if (company.getLatitude() == null || company.getLongitude() == null) {
                    showToast(ResourceUtil.getStringId(context, "not_hotel_position"));
                } else {
                    if (exInterCompany != null && exInterCompany.getComponent() != null) {
                        exInterCompany.putExtra("lat", Double.valueOf(company.getLatitude()));
                        exInterCompany.putExtra("log", Double.valueOf(company.getLongitude()));
                        super.startActivity(exInterCompany);
                    }
                }
                break;

            case 25:
                AccountBill accountBill = (AccountBill) parent.getItemAtPosition(position);
                Intent intentIncome = Utils.intentEPortal(context, "com.evvovio.appplatform.common.ui.GetPayDetailActivity");
                if (intentIncome != null && intentIncome.getComponent() != null) {
                    // Only the bill's order id is passed, under the key accountBill.
                    intentIncome.putExtra("accountBill", accountBill.getOrderId());
                    super.startActivity(intentIncome);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

        // Stops paging when there is a single page or the last page is already loaded. With
        // pageTotal 3, pulls from pages 1 and 2 load pages 2 and 3, and the next pull shows
        // no_more_page.
        if (pageTotal == 1 || currentPage == pageTotal) {
            mPullToRefreshView.onFooterRefreshComplete();
            super.showToast(ResourceUtil.getStringId(context, "no_more_page"));
        } else {
            // currentPage is advanced before the request, and the next page goes through the same
            // request method as the first.
            currentPage += 1;
            requestDataSource();
        }

    }

}
