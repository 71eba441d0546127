/*
 * Holds only compile-time constants in one class with no state and no declared methods. They are
 * grouped by use: request-parameter and intent-extra key strings, relative server endpoint paths,
 * numeric feature tags, request and result codes, list and menu ids, order status codes, home-page
 * style keys, and a few display values such as colors, price patterns and storage paths. Every
 * field is static final and set from a constant expression, so javac copies each value into every
 * class that reads it. Changing a value therefore takes effect only after those readers are
 * recompiled. The one derived field, G_IMGURL_EXPRESSION, is joined from URL_HEADER at compile
 * time, so nothing here runs at startup.
 */
package com.evvovio.appplatform.application;

/**
 * 系统全局变量
 * 
 */
public class AppGrobalVars {
	/**
	 * URL协议头
	 */
	public static final String URL_HEADER = "http://";

	/**
	 * 省份
	 */
	public static final String G_PROVINCE = "province";
	/**
	 * 省份中文
	 */
	public static final String G_PROVINCE_CH = "provincech";
	/** 城市中文 */
	public static final String G_CITY_CH = "citych";
	/**
	 * 城市
	 */
	public static final String G_CITY = "city";
	/**
	 * 地区
	 */
	public static final String G_DISTRICT = "district";
	/** 区域 */
	public static final String G_AREA = "area";
	/**
	 * 地址
	 */
	public static final String G_ADDRESS = "address";
	/** 地址实体类 */
	public static final String G_ADDRESS_BEAN = "addressbean";
	/**
	 * 邮编
	 */
	public static final String G_ZIPCODE = "zipcode";
	/**
	 * 手机号码
	 */
	public static final String G_MOBILE = "mobile";
	/**
	 * 座机
	 */
	public static final String G_TEL = "tel";
	/**
	 * 收货人
	 */
	public static final String G_CONSIGNEE = "consignee";
	/**
	 * 入住时间
	 */
	public static final String G_SELECTEDDATE = "selectedDate";
	/**
	 * 离店时间
	 */
	public static final String G_SELECTEDDATETWO = "selectedDateTwo";
	/**
	 * 选择日期
	 */
	public static final String G_DATE = "date";
	/**
	 * 星期
	 */
	public static final String G_DAYOFWEEK = "dayofweek";
	/**
	 * 是否日历
	 */
	public static final String G_CALENDAR = "calendar";
	/** 航班日期 */
	public static final String G_FLIGHTDATE = "flightdate";
	/** 开始时间 */
	public static final String G_B_TIME = "btime";
	/** 结束时间 */
	public static final String G_E_TIME = "etime";
	/** 最佳时间 */
	public static final String G_BEST_TIME = "bestTime";
	/**
	 * 返回重复的最大次数
	 */
	public static final int G_BACKREPEATMAX = 2;
	/**
	 * 判断是否为返回
	 */
	public static final String G_ISBACK = "isBack";
	/**
	 * 当前isSelect下标
	 */
	public static final String G_CURRINDEX = "currindex";
	/**
	 * 显示返回的参数列表
	 */
	public static final String G_SHOWGOBACK = "showGoBack";
	/**
	 * 判断是否为默认地址
	 */
	public static final String G_ISPERSONAL = "common_ispersonal";
	/**
	 * 默认地址id
	 */
	public static final int G_DEFAULT_ADDRESS = 1;
	/**
	 * 地址名称
	 */
	public static final String G_ADDRESS_NAME = "addressName";
	/** 收货地址Id */
	public static final String G_ADDRESS_ID = "addressId";
	/**
	 * 品牌实体类
	 */
	public static final String G_BRAND_BEAN = "brandbean";
	/**
	 * 默认商品选择品牌的字段
	 */
	public static final String G_SORT = "sort";
	/**
	 * 品牌的选择id
	 */
	public static final String G_BRANDID = "brandId";
	/**
	 * 产品实体类
	 */
	public static final String G_PRODUCT_BEAN = "productbean";
	/**
	 * 商店接口参数
	 */
	public static final String G_NUM = "num";

	/**
	 * 商品参数
	 */
	public static final String G_PARAMS_GOODSITEM = "goodsItem";
	/**
	 * 商品数量参数
	 */
	public static final String G_PARAMS_GOODSNUM = "goodsNum";
	/**
	 * 商品id参数
	 */
	public static final String G_PARAMS_GOODSID = "goodsId";
	/**
	 * 购物车商品id的参数
	 */
	public static final String G_PARAMS_RECID = "recid";
	/**
	 * 规格id（商品属性）
	 */
	public static final String G_PARAMS_SPECID = "spec_id";
	/**
	 * 需要返回的数据
	 */
	public static final String G_NEEDBACK = "needback";
	/**
	 * 积分参数
	 */
	public static final String G_PARAM_INTEGRATION = "integration";
	/**
	 * 规格id参数
	 */
	public static final String G_PARAMS_SPEC_ID = "specId";

	/**
	 * 商品评价
	 */
	public static final String G_PARAMS_EVALUATE = "evaluate";
	/**
	 * 操作参数
	 */
	public static final String G_PARAMS_OPERATING = "operating";
	/**
	 * 支付账户参数
	 */
	public static final String G_LIUPAYACCOUNT = "liupayaccount";
	/**
	 * 订单详情参数
	 */
	public static final String G_PARAMS_DETAILORDER = "detailOrder";
	/**
	 * 购物车商品数量
	 */
	public static final String G_PARAMS_GOODNUM = "good_num";
	/**
	 * 团购商品
	 */
	public static final int G_TAG_TUANGOODS = 105;
	/**
	 * 团购提交订单的参数
	 */
	public static final String G_TPARAMS_ORDERID = "order_id";
	/**
	 * 商品评价参数
	 */
	public static final String G_REQUEST_PARAM_CONTENT = "content";
	/**
	 * 商品评价星级
	 */
	public static final String G_PARAMS_RATING = "rating";
	/**
	 * 显示对话框字段
	 */
	public static final String ISSHOW_DIALOG = "isshow";
	/**
	 * 商品属性
	 */
	public static final String G_SPECID = "specid";
	public static final String G_EMPTY = "";

	/* 界面每个Item的状态 */
	/**
	 * 已支付成功
	 */
	public static final int ORDER_PAY = 1;
	/**
	 * Unpaid counterpart of ORDER_PAY. Its value 0 is shared with ORDER_NODELIVER, G_DEFAULT_NUM
	 * and DEFAULT_NUM, so a bare int read back from data cannot say which of these it meant
	 * without the screen or field it came from.
	 */
	public static final int ORDER_NO_PAY = 0;
	/**
	 * 已配货
	 */
	public static final int ORDER_DELIVERY = 2;
	/**
	 * Not-yet-delivered counterpart of ORDER_DELIVERY. It equals ORDER_NO_PAY (both 0), so one
	 * switch cannot list both as separate case labels, because Java rejects duplicate case
	 * constants at compile time.
	 */
	public static final int ORDER_NODELIVER = 0;
	/**
	 * 已通过
	 */
	public static final int ORDER_PASSED = 1;

	/* 提示界面的状态 */
	/**
	 * 订单取消
	 */
	public static final int ORDER_CANCEL = 2;
	/**
	 * 已退款
	 */
	public static final int ORDER_STATE_REFUNDED = 5;
	/**
	 * 未申请退款
	 */
	public static final int ORDER_STATE_REFUND = 6;
	/**
	 * 可用退货
	 */
	public static final int ORDER_STATE_RETURN_GOOD = 7;
	/**
	 * 订单无效
	 */
	public static final int ORDER_INVALID = 3;
	/**
	 * 订单完成
	 */
	public static final int ORDER_IN_VAIN = 4;

	/** 售后列表：正在退款 */
	public static final int ORDER_STATUS_HAVED = 0x02;
	/** 售后列表：退款完成 */
	public static final int ORDER_STATUS_COMPLETE = 0x04;
	/** 售后列表：退款 */
	public static final int ORDER_STATUS_REFUND = 0x04;
	/**
	 * Request code sent when an order screen is opened for a result. It has the same value, 1001,
	 * as G_PARAMS_ORDERUSECOUPONCODE, so a result handler that branches on the number alone takes
	 * one branch for both.
	 */
	public static final int ORDER_REQUEST_CODE = 1001;
	/**
	 * Result code 20 sent back from the order flow. The sending and receiving classes each hold an
	 * inlined copy of 20, so changing it needs both to be recompiled.
	 */
	public static final int ORDER_RESULT_CODE = 20;
	/**
	 * Numeric refresh signal 100. As a compile-time int constant it can stand as a case label in a
	 * switch over message or request codes; it has the same value as ONE_HUNDRED.
	 */
	public static final int REFRESH_ORDER = 100;
	/**
	 * Request code for choosing a coupon while an order is filled in. Value 1001; the address
	 * request on the next line takes the following number, 1002, so the two returns stay apart
	 * from each other.
	 */
	public static final int G_PARAMS_ORDERUSECOUPONCODE = 1001;
	/**
	 * Request code for choosing a delivery address during an order, one above the coupon code so a
	 * handler checking both numbers can tell which picker returned.
	 */
	public static final int G_PARAMS_ORDERUSEADDRESSCODE = 1002;
	/** 订单recId */
	public static final String ORDER_RECID = "recId";
	// 定单参数
	/**
	 * 订购入口参数
	 */
	public static final String G_PARAMS_ORDERID = "orderid";
	/**
	 * 定单状态
	 */
	public static final String G_PARAMS_STATE = "state";
	/**
	 * 优惠券id参数
	 */
	public static final String G_PARAMS_COUPON_ID = "coupon_id";
	/**
	 * 准备使用的实体类
	 */
	public static final String G_PARAMS_READYUSE = "readusebean";
	/**
	 * 自取的json
	 */
	public static final String G_PARAMS_EXPRESS = "express";
	/**
	 * 定单id
	 */
	public static final String G_PARAMS_ORDER_ID = "orderId";
	/** 定单商品列表 */
	public static final String G_PARAMS_ORDER_GOODSLIST = "orderGoodsList";
	/**
	 * 签收的状态
	 */
	public static final int ORDER_THREE = 3;
	/**
	 * Key with the value "merchants". Readers hold inlined copies of this literal, so changing the
	 * value needs every reader recompiled to keep writer and reader matched.
	 */
	public static final String JINYUNLASER = "merchants";

	/**
	 * 登录
	 */
	public static final int G_MENU_LOGON = 0;

	/**
	 * 注销
	 */
	public static final int G_MENU_LOGOUT = 1;

	/**
	 * 订单实体
	 */
	public static final String ORDER_ENTITY = "order";
	/**
	 * 订单的数量
	 */
	public static final String G_ORDER_TYPES = "tradeStatus";

	/**
	 * 充值
	 */
	public static final int G_RECHARGE = 2;
	/**
	 * 提现
	 */
	public static final int G_DRAW_OUT = 1;
	/** 账户账单 */
	public static final String G_ACCOUNT_BILL = "accountBill";
	/** 收支 */
	public static final String G_ACCOUNT_PAY_GET = "pay_get";
	/**
	 * 退款
	 */
	public static final String G_APPLY_STATE_REFUND = "refund";

	/**
	 * 拒绝
	 */
	public static final String G_APPLY_STATE_REJECTED = "rejected";
	/**
	 * 同意
	 */
	public static final String G_APPLY_STATE_AGREED = "agreed";

	/**
	 * 处理中
	 */
	public static final String G_APPLY_STATE_PROCESSING = "processing";

	/**
	 * 退款
	 */
	public static final String G_APPLY_REFUND = "refund";
	/**
	 * 退货
	 */
	public static final String G_APPLY_RETURNGOOD = "returngood";

	/**
	 * 申请成功提交之后收集申请id
	 */
	public static final String G_APPLYID = "applyid";
	/**
	 * 申请原因
	 */
	public static final String G_REASON = "reason";
	/**
	 * 申请列表的当前页面
	 */
	public static final String G_REQUEST_APPLY_PARAM_CURRENT = "currentpage";
	/**
	 * 申请的分页数量
	 */
	public static final String G_REQUEST_APPLY_PARAM_PAGERECORDS = "pagerecords";
	/**
	 * 填写的物流公司
	 */
	public static final String G_EXPRESSNAME = "expressname";
	/**
	 * 填写的物流单据编号
	 */
	public static final String G_EXPRESSNUMBER = "expressnumber";
	/** 定单状态 -未付款 */
	public final static String G_ORDER_TYPE_NEEDPAY = "bepaid";

	/** 定单状态 -待收货 */
	public final static String G_ORDER_TYPE_NEEDRECEIPT = "uponreceipt";
	/** 定单状态 -已收货 */
	public final static String G_ORDER_TYPE_RECEIPTED = "receipted";
	/** 定单状态 -其他 */
	public final static String G_ORDER_TYPE_OTHER = "other";
	// 定单类型字段

	/** 定单状态 id */
	public final static String G_ORDER_TYPE = "order_type";

	/**
	 * Camel-case key "orderType", separate from G_ORDER_TYPE ("order_type") above. The two
	 * spellings are different keys, so a value written under one is not found when read under the
	 * other.
	 */
	public final static String G_ORDER_TYPE_ID = "orderType";

	// 排序方法
	public final static String G_ORDERTYPE_DESC = "desc";

	/**
	 * Ascending counterpart of G_ORDERTYPE_DESC; both are lowercase words, so a case-sensitive
	 * equals against "ASC" or "DESC" fails.
	 */
	public final static String G_ORDERTYPE_ASC = "asc";
	/** 排序字段 */
	public static final String G_REQUEST_PARAM_ORDERFIELD = "orderfield";
	/** 排序方式 */
	public static final String G_REQUEST_PARAM_ORDERTYPE = "ordertype";

	/** 定单中具体产品gooid */
	public final static String G_GOODID = "goodid";
	// 收支列表
	public final static int G_PAY_GET_LIST = 25;

	// 创建时间
	public final static String G_TIME = "time";

	// 已支付
	public final static String G_ISBUY = "common_isbuy";
	/** 发布时间 */
	public final static String G_RELEASETIME = "releasetime";
	/** 列表图片 */
	public final static String LIT_PIC = "litpic";
	/** 列表数据ID */
	public final static String CATE_ID = "cateId";
	/** 列表id */
	public final static String GOODID = "goodId";
	/** 上级分类名称 */
	public final static String G_INTENT_PARAM_PARENTNAME = "parentname";
	// 全局参数
	public static final String G_INTENT_APK_URL = "apk_url";
	/**
	 * Intent-extra key "articleId". It holds the same text as G_REQUEST_PARAM_ARTICLEID, so a
	 * value stored under either field name is found by the other.
	 */
	public static final String G_INTENT_PARAM_ARTICLEID = "articleId";
	/**
	 * Key for a panorama object, kept apart from the id key on the next line so an object and its
	 * id can be carried side by side.
	 */
	public static final String G_INTENT_PARAM_BEAN_PANORAMA = "panoramic";
	/**
	 * Key for a panorama id. "panoramicId" differs from G_REQUEST_PARAM_PANORAID ("panoraId"), so
	 * the two keys are not interchangeable.
	 */
	public static final String G_INTENT_PARAM_PANORAMAID = "panoramicId";
	/**
	 * Key for a room id; G_INTENT_PARAM_ROOM ("roomName") carries the room's name under a separate
	 * key.
	 */
	public static final String G_INTENT_PARAM_ROOMID = "roomId";
	/**
	 * Key for a web address passed between screens; G_INTENT_PARAM_WEBTITLE carries its title
	 * under "title".
	 */
	public static final String G_INTENT_PARAM_WEBURL = "webUrl";
	public static final String G_IMGURL_EXPRESSION = URL_HEADER
			+ "img.example/img.php?img={host}&imgs={width}";
	/**
	 * Relative share path carrying {articleId} and {token} tokens. It starts with "/", so if the
	 * base it is appended to ends with a slash the result holds "//".
	 */
	public static final String G_ARTICLE_SHARE_URL_EXPRESSION = "/index.php?g=Wap&m=Index&a=content&id={articleId}&token={token}";
	/**
	 * Key for a picture position; PHOTO_INDEX below uses the different key "photo_index".
	 */
	public static final String PIC_INDEX = "picIndex";
	/**
	 * Scheme prefix for a dialable number: "tel:" followed by "12345" gives "tel:12345", the form
	 * of a tel URI.
	 */
	public static final String PHONE_SIGN = "tel:";
	/** 密码 */
	public static final String G_REQUEST_PARAM_PASSWORD = "password";
	/** 手机号码 */
	public static final String G_REQUEST_PARAM_PHONENUM = "phoneNum";
	/** 手机号码string */
	public static final String TEL_PHONE = "telPhone";
	/** 邮箱地址 **/
	public static final String G_REQUEST_PARAM_EAMIL = "email";
	/** 邮箱地址 **/
	public static final String G_REQUEST_PARAM_EMAIL = "email";
	/** 评论内容 */
	public static final String G_REQUEST_PARAM_MSG = "msg";
	/** 评论id */
	public static final String G_REQUEST_PARAM_REVIEWID = "reviewId";
	/** 评论信息 */
	public static final String G_REQUEST_PARAM_REVIEWMSG = "reviewMsg";
	/** 用户名称 **/
	public static final String G_REQUEST_PARAM_NAME = "name";
	/** 运行版本号 */
	public static final String G_REQUEST_PARAM_VERSION_CODE = "appVersion";
	/** 登入名称 **/
	public static final String G_REQUEST_PARAM_USERNAME = "username";
	/** 文章ID */
	public static final String G_REQUEST_PARAM_ARTICLEID = "articleId";
	/** 文章 */
	public static final String G_PARAM_ARTICLE = "article";

	/** 分享内容截取范围 */
	public static final int MAX_SHARE_CONTENT = 30;
	/**
	 * Start offset of the share-text cut. With MAX_SHARE_CONTENT it bounds a 30-character window,
	 * characters 0 through 29, when both are passed to String.substring, whose end index is
	 * exclusive. Text shorter than 30 characters makes substring throw IndexOutOfBoundsException
	 * unless the end is first limited to the length.
	 */
	public static final int START_SHARE_CONTENT = 0;
	/** token. */
	public static final String G_REQUEST_PARAM_TOKEN = "token";
	/** key. */
	public static final String G_REQUEST_PARAM_KEY = "key";
	/** keyword. */
	public static final String G_REQUEST_PARAM_KEYWORD = "keyword";
	/** navId. */
	public static final String G_REQUEST_PARAM_NAVID = "navId";
	/** typeId. */
	public static final String G_REQUEST_PARAM_TYPEID = "typeId";
	/** page count. */
	public static final int G_DEFAULT_PAGECOUNT = 8;
	/** page total. */
	public static final int G_DEFAULT_PAGETOTAL = 1;
	/** record total. */
	public static final int G_DEFAULT_TOTALRECORDS = 0;
	/** default count. */
	public static final int G_DEFAULT_COUNT = 1;
	/** request state ok. */
	public static final int G_HTTPREQSTATE_OK = 1;
	/** current page. */
	public static final String G_REQUEST_PARAM_CURRENTPAGE = "currentPage";
	/** page records. */
	public static final String G_REQUEST_PARAM_PAGERECORDS = "pageRecords";
	/** default current page. */
	public static final int G_DEFAULT_CURRENTPAGE = 1;
	/** panoramaId */
	public static final String G_REQUEST_PARAM_PANORAID = "panoraId";
	/** albumId. */
	public static final String G_REQUEST_PARAM_ALBUMID = "albumId";
	/** user id. */
	public static final String G_REQUEST_PARAM_USERID = "userId";
	/** user iid. */
	public static final String G_REQUEST_PARAM_USER_IID = "userid";
	/** user id. */
	public static final String G_USERID = "userid";
	/**
	 * 购物车列表相关
	 */
	public static final String G_REQUEST_PARAM_USER_NAME = "user_name";
	/**
	 * Snake-case key "user_id". It is distinct from "userId" and "userid" above, since string keys
	 * are matched exactly, including case and underscores.
	 */
	public static final String G_REQUEST_PARAM_USER_ID = "user_id";
	/**
	 * Relative endpoint path in the g/m/a query form that most paths here use. It holds no scheme
	 * or host, so it only forms a URL once joined to one.
	 */
	public static final String G_URL_USEDSHOPPINGCART = "/index.php?g=Api&m=Usercenter&a=mall_usedShoppiungCart";
	/**
	 * 预定
	 */
	public static final String G_PARAM_LEAVE_TIME = "LeaveTime";
	/**
	 * Key "reachTime" with a lowercase first letter, unlike G_PARAM_LEAVE_TIME ("LeaveTime"). Keys
	 * are case-sensitive, so each must be spelled exactly as here.
	 */
	public static final String G_PARAM_REACH_TIME = "reachTime";
	/**
	 * Key for a head count; G_PARAM_MAXPEOPLE ("maxPeople") is a separate key.
	 */
	public static final String G_PARAM_PEOPLE = "people";
	/**
	 * Tag written in hex: 0x56 is decimal 86. It fills the slot between G_TAG_EMAIL (85) and
	 * G_TAG_SHAKE (87) in the 80s tag range.
	 */
	public static final int G_TAG_SMASHGOLDEGG = 0x56;
	/**
	 * 新增的收获地址
	 */
	public static final String G_PARAM_CONTACTS = "contacts";
	/**
	 * Key for a contact phone in the new-address group, separate from G_MOBILE ("mobile") and
	 * G_TEL ("tel").
	 */
	public static final String G_PARAM_PHONE = "phone";
	/**
	 * Key whose value is the word "static"; inside a string it has no Java meaning.
	 */
	public static final String G_PARAM_STATIC = "static";
	/**
	 * Key "des" in the new-address group.
	 */
	public static final String G_PARAM_DES = "des";
	/**
	 * Key "attr" in the new-address group.
	 */
	public static final String G_PARAM_ATTR = "attr";
	/**
	 * Key for a city id, separate from G_CITY ("city") and G_CITY_CH ("citych"), so all three can
	 * sit in one map without overwriting each other.
	 */
	public static final String G_PARAM_CITYID = "cityId";
	/**
	 * Key for a province id, separate from G_PROVINCE ("province"), so a name and an id can both
	 * be sent.
	 */
	public static final String G_PARAM_PROVINCEID = "provinceId";

	/**
	 * Request code written in hex: 0x2713 is 10003. That is one above G_USER_BRAND_REQUESTCODE
	 * (10002) and two above G_USER_LOGIN_REQUESTCODE (10001), so the three user request codes stay
	 * distinct.
	 */
	public static final int G_USER_ADD_ADDRESS = 0x2713;
	/**
	 * Request code 10002, between the login code and the add-address code.
	 */
	public static final int G_USER_BRAND_REQUESTCODE = 10002;
	/**
	 * Request code 10001, the lowest of the three user request codes.
	 */
	public static final int G_USER_LOGIN_REQUESTCODE = 10001;
	/**
	 * 三窗口移动
	 */
	public static final String G_PARAM_LEFTSTACK = "leftStackAnim";
	/**
	 * Key naming one animation option next to G_PARAM_LEFTSTACK; each of the three keys ends in
	 * "Anim".
	 */
	public static final String G_PARAM_INNERRING = "innerRingAnim";
	/**
	 * Third animation key. The three values differ, so each can be stored and read on its own.
	 */
	public static final String G_PARAM_VERTICAL = "verticalLinearAnim";

	/**
	 * 状态
	 */
	public static final String G_USERDATA = "userData";
	/**
	 * Key "result", listed with G_USERDATA under the status heading.
	 */
	public static final String G_RESULT = "result";

	/**
	 * user img.
	 */
	public static final String G_REQUEST_PARAM_USERIMG = "userImg";

	/** operation. */
	public static final String G_REQUEST_PARAM_OPERATION = "operation";
	/**
	 * One of the operation words grouped under G_REQUEST_PARAM_OPERATION. "del" and
	 * G_REQUEST_OPERATION_DELETE ("delete") are different strings, so a comparison expecting one
	 * does not match the other.
	 */
	public static final String G_REQUEST_OPERATION_DEL = "del";
	/**
	 * Operation word "add".
	 */
	public static final String G_REQUEST_OPERATION_ADD = "add";
	/**
	 * Operation word "edit".
	 */
	public static final String G_REQUEST_OPERATION_EDIT = "edit";
	/**
	 * Operation word "delete", the long form beside "del".
	 */
	public static final String G_REQUEST_OPERATION_DELETE = "delete";
	/**
	 * Key "postid", all lowercase.
	 */
	public static final String G_REQUEST_PARAM_POSTID = "postid";
	/**
	 * Key "params" for search parameters.
	 */
	public static final String G_SEARCH_PARAMS = "params";
	/**
	 * Numeric code 9000, well apart from the request codes near 1000 and 10000 in this class, so
	 * it cannot clash with any of them.
	 */
	public static final int G_RQF_PAY = 9000;
	/**
	 * 是否按照年份选择
	 */
	public static final String G_ISCHOICEYEAR = "isChoiceYear";
	/**
	 * 是否验证成功
	 */
	public static final String G_ISVERIFY = "isVerify";
	/**
	 * 是否按照当前时间之前的时间选择
	 */
	public static final String G_ISSELECTPREDAY = "isSelectPreDay";
	/**
	 * 是否按照当前时间之后的时间选择
	 */
	public static final String G_ISSELECTAFTERDAY = "isSelectAfterDay";

	/** old password. */
	public static final String G_REQUEST_PARAM_OLDPASSWORD = "oldpassword";
	/** emailTitle. */
	public static final String G_REQUEST_PARAM_EMAIL_TITLE = "emailTitle";
	/** emailAddr. */
	public static final String G_REQUEST_PARAM_EMAIL_ADDR = "emailAddr";
	/** emailContent. */
	public static final String G_REQUEST_PARAM_EMAIL_CONTENT = "emailContent";
	/** speech. */
	public static final String G_REQUEST_PARAM_SPEECH = "speech";
	/** problemScreenShot. */
	public static final String G_REQUEST_PARAM_PROBLEMSCREENSHOT = "problemScreenShot";
	/**
	 * Key whose value is the word "morning". Readers match it by exact text, so the value must
	 * stay as written.
	 */
	public static final String G_PARAM_MONING = "morning";
	// ---------------------------------首页类型------------------------------------
	/**
	 * home page template.
	 */
	public static final String G_HOME_TYPE = "home_type";
	/**
	 * 全屏轮播图样式
	 */
	public static final String HOMESTYLE_FULL_IMAGE = "home_modlue_10925";
	/**
	 * 文字半透明样式
	 */
	public static final String HOMESTYLE_TEXT_SEMITRANSPARENT = "home_modlue_10924";
	/**
	 * 全部半透明样式
	 */
	public static final String HOMESTYLE_FULL_SEMITRANSPARENT = "home_modlue_10940";
	/**
	 * 左侧列表样式
	 */
	public static final String HOMESTYLE_LEFT_LISTVIEW = "home_modlue_10926";
	/**
	 * 泛半透明九宫格样式
	 */
	public static final String HOMESTYLE_SEMITRANSPARENT_GRIDVIEW = "home_modlue_10934";
	/**
	 * 高效九宫格滑动样式
	 */
	public static final String HOMESTYLE_SLIDING_GRIDVIEW = "home_modlue_10939";
	/**
	 * 入门九宫格样式
	 */
	public static final String HOMESTYLE_INTRODUCTION_GRIDVIEW = "home_modlue_10937";
	/**
	 * 斜9宫格式
	 */
	public static final String HOMESTYLE_DIAGONAL_GRIDVIEW = "home_modlue_10935";
	/**
	 * 图文混搭
	 */
	public static final String HOMESTYLE_GRAPHIC_MIXED = "home_modlue_10933";
	/**
	 * 九宫格混合样式
	 */
	public static final String HOMESTYLE_GRIDVIEW_MIXED = "home_modlue_new_33";
	/**
	 * 做图，右图，下面半透明
	 */
	public static final String HOMESTYLE_FLOAT_SQUARE = "home_float_square";
	/**
	 * 自定义模块样式
	 */
	public static final String HOMESTYL_CUSTOM_LIST = "home_modlue_10941";

	/**
	 * 列表列样式
	 */
	public static final String HOMESTYLE_COLUMN_LISTVIEW = "home_column_listview";
	/**
	 * 图文模式
	 */
	public static final String HOMESTYLE_PARALLEL_GRAPH = "home_parallel_graph";
	/**
	 * 九宫格样式
	 */
	public static final String HOMESTYLE_SUDOKU = "homestyle_sudoku";
	/**
	 * 竖向表格样式
	 */
	public static final String HOMESTYLE_VERTICAL_TABLE = "home_vertical_table";
	/**
	 * 网易样式
	 */
	public static final String HOMESTYL_NETEASE = "home_modlue_netease";
	/**
	 * 全屏幕的
	 */
	public static final String HOMESTYLE_FULLSCREEN_TABLE = "home_fullscreen_table";
	/**
	 * 自定义列表样式----带有分页
	 */
	public static final String HOMESTYL_SHOP_CLASSSIFY = "home_modlue_10949";
	/**
	 * 两行网格样式
	 */
	public static final String HOMESTYL_TWO_ROW_GRID = "home_modlue_new25";
	/**
	 * 自定义分类样式
	 */
	public static final String HOMESTYL_EPORTAL_CUBE = "home_eportal_cube";
	/**
	 * banner 样式
	 */
	public static final String HOMESTYLE_ERORTAL_BANNER = "home_eportal_banner";
	/**
	 * 通用view
	 */
	public static final String HOMESTYL_EPORTAL_GENERAL = "home_eportal_generalview";
	/**
	 * 表格列表样式
	 */
	public static final String HOMESTYL_EPORTAL_GRIDLISTVIEW = "home_eportal_gridlistview";
	/**
	 * 网格样式
	 */
	public static final String HOMESTYL_EPORTAL_GRID = "home_eportal_gridview";
	/**
	 * 列表样式
	 */
	public static final String HOMESTYL_EPORTAL_LIST = "home_eportal_listview";
	/**
	 * 对话框样式
	 */
	public static final String HOMESTYL_EPORTAL_DIALOG = "home_eportal_dialog";
	/** 滑动样式1. */
	public static final String HOMESTYLE_TWO_A = "home_modlue_10929";
	/** 汽车外观样式 */
	public static final String HOMESTYLE_CAR_FIXED = "home_modlue_10930";
	/** 汽车九宫格样式 */
	public static final String HOMESTYLE_CAR_GRIDVIEW = "home_modlue_109301";
	/**
	 * 双行列表
	 */
	public static final String HOMESTYLE_DOUBLE_ROW = "home_modlue_10931";
	/**
	 * 底部导航
	 */
	public static final String HOMESTYLE_BOTTOM_NAVIGATION = "home_modlue_10932";
	/**
	 * 混合颜色样式
	 */
	public static final String HOMESTYLE_COLOR_MIXED = "home_modlue_10928";

	/**
	 * 九宫格图片样式
	 */
	public static final String HOMESTYLE_GRID_PICTURE = "home_modlue_10921";
	/**
	 * 轮播图图片样式
	 */
	public static final String HOMESTYLE_IMAGE_CUBE = "home_image_cube";
	/**
	 * 新闻列表样式
	 */
	public static final String HOMESTYLE_NEWS_LISTVIEW = "home_news_listview";
	/**
	 * 商城列表样式
	 */
	public static final String HOMESTYLE_MALL_LISTVIEW = "home_mall_listview";
	/** 全图九宫格. */
	public static final String HOMESTYLE_FULL_GRID_CUBE = "home_modlue_10955";
	/** 方格组合样式. */
	public static final String HOMESTYLE_CUBE_GRID = "home_modlue_10958";

	/** 自定义宫格样式. */
	public static final String HOMESTYLE_NORMAL_GRIDVIEW = "home_normal_gridview";
	/**
	 * 自定义图片样式
	 */
	public static final String HOMESTYLE_CUSTOM_CUBE = "home_custom_cube";
	/** 绑定子分类列表 */
	public static final String HOME_BINDCHILD_CATELIST = "home_bindchild_catelist";
	/** 分类推荐：网格 */
	public static final String HOME_GRIDCATE_RCMD = "home_gridcate_rcmd";
	/** 分类推荐：方格 */
	public static final String HOME_GRIDCUBECATE_RCMD = "home_gridcubecate_rcmd";
	/** 分类推荐：列表 */
	public static final String HOME_LISTCATE_RCMD = "home_listcate_rcmd";
	/** 分类推荐：列表网格混合 */
	public static final String HOME_MIXEDLISTGRID_RCMD = "home_mixedlistgrid_rcmd";

	/** 参数size. */
	public static final int LENG_SIZE = -1;
	/**
	 * 尺寸大小
	 */
	public static final int LDPI_GRIDVIEW_NUM = 3;
	/**
	 * 默认gridview达到的条数
	 */
	public static final int G_FLOATGRID_MAX_COUNT = 12;

	/**
	 * Opaque white in #AARRGGBB form: the alpha ff (255) comes first, then red, green and blue
	 * each at ff. G_DEFAULT_WHITE gives the same color in six-digit form.
	 */
	public static final String G_DEFAULT_FFFFFFFF = "#ffffffff";
	/**
	 * ldpi屏
	 */
	public static final int LDPI_SCREEN_WIDTH = 480;

	/** 一半透明 */
	public static final String G_HALF_TRANSLATE = "#897f7f7f";
	/**
	 * Six-digit #RRGGBB white. With no alpha digits, a parser reading this form treats it as fully
	 * opaque, so it renders the same as G_DEFAULT_FFFFFFFF.
	 */
	public static final String G_DEFAULT_WHITE = "#ffffff";
	/**
	 * mdpi屏
	 */
	public static final int MDPI_SCREEN_WIDTH = 720;

	/**
	 * 中尺寸
	 */
	public static final int HDPI_GRIDVIEW_NUM = 4;

	/**
	 * Zero default for counts; it has the same value as DEFAULT_NUM.
	 */
	public static final int G_DEFAULT_NUM = 0;

	/**
	 * Parent id 0 for the root level, paired with the parentId key on the next line.
	 */
	public static final int G_DEFAULT_ROOTPARENTID = 0;
	/**
	 * Key "parentId" in camel case.
	 */
	public static final String G_REQUEST_PARAM_PARENTID = "parentId";
	/**
	 * Zero amount as a double. In Java, 0.0 == -0.0 is true, so comparing a computed amount to
	 * this with == also matches negative zero.
	 */
	public static final double NO_MONEY = 0.0;
	/**
	 * Also 0.0 and equal to NO_MONEY, so the two behave the same in arithmetic and comparison.
	 */
	public static final double DECIMAL_POINT = 0.0;
	// 楼层展示模式
	/**
	 * 表格样式
	 */
	public static final int G_LISTVIEW_CLASSIFY = 18;
	/**
	 * 默认列表样式
	 */
	public static final int G_LISTVIEW_DEFAULT = 0;

	// 推送
	public static final String DB_NAME_PUSH = "push.db";
	/**
	 * Key "api_key", listed under the push heading next to DB_NAME_PUSH.
	 */
	public static final String PUSH_MESSAGE_API_KEY = "api_key";
	/**
	 * Key "bind_flag" under the push heading.
	 */
	public static final String PUSH_MESSAGE_BIND_FLAG = "bind_flag";
	/**
	 * 搜索的类型
	 */
	public static final String G_SEARCHS_TYPE = "searchType";
	/**
	 * Key for the goods search keyword, distinct from G_REQUEST_PARAM_KEYWORD ("keyword").
	 */
	public static final String GOODS_KEY_WORD = "goodsKeyWord";

	// 搜索界面相关
	public static final String SEARCH_SHOP = "1";
	/**
	 * Search-type value "0" for articles, against SEARCH_SHOP "1". These are strings, so they must
	 * be compared with equals; an int 0 never equals the string "0".
	 */
	public static final String SEARCH_ARTICLE = "0";
	// 参数字符
	public static final String G_SEARCH_BEAN = "searchbean";
	/**
	 * Key "search_type". G_SEARCHS_TYPE holds "searchType", which is a different key.
	 */
	public static final String G_SEARCH_TYPE = "search_type";

	/** 是否有新版升级 */
	public static final String G_URL_VERSION_CHECK = "/index.php?g=Api&m=WapIndex&a=checkUpgrade";

	// 列表更新id
	public static final String G_LISTVIEW_TYPE = "common_listview_type";
	/**
	 * List-type id 1. The G_LISTVIEW_ ints in this class are all distinct, covering 0 to 24 with
	 * 11 unused, so a switch over them compiles with one case each, and a new list type needs a
	 * number not yet taken.
	 */
	public static final int G_LISTVIEW_CATEGORY = 1;
	/**
	 * List-type id 2.
	 */
	public static final int G_LISTVIEW_ARTICLE = 2;
	/**
	 * List-type id 3.
	 */
	public static final int G_LISTVIEW_360PANORAMIC = 3;
	/**
	 * List-type id 4.
	 */
	public static final int G_LISTVIEW_PHOTO_ALBUM = 4;
	/**
	 * List-type id 5.
	 */
	public static final int G_LISTVIEW_PUSH_MESSAGE = 5;
	/**
	 * List-type id 6.
	 */
	public static final int G_LISTVIEW_ARTICLESTORE = 6;
	/**
	 * List-type id 7.
	 */
	public static final int G_LISTVIEW_ARTICLEREVIEW = 7;
	/**
	 * List-type id 8; 9 is taken by G_LISTVIEW_HOTEL_ORDER further down.
	 */
	public static final int G_LISTVIEW_ARTICOMMENT = 8;
	// 订单列表
	public static final int G_LISTVIEW_ORDER = 15;
	// 我的优惠券
	public static final int G_LISTVIEW_MY_COUPONS = 14;
	// 优惠券
	public static final int G_LISTVIEW_COUPONS = 16;
	/**
	 * 带搜索的文章列表
	 */
	public static final int G_LISTVIEW_SEARCH_ARTICLE = 10;
	/** 地址列表 */
	public static final int G_LISTVIEW_ADDRESS = 13;
	/**
	 * 我的收藏
	 */
	public static final int G_LISTVIEW_COLLECT = 17;
	/** 商品分类列表 */
	public static final int G_LISTVIEW_COMPANYLIST = 22;
	/** 我的晒单 */
	public static final int G_LISTVIEW_MYSHOPCOMMENT = 19;
	/** 商家回复评论 */
	public static final int G_LISTVIEW_SHOPCOMMENT = 20;
	/** 新品 */
	public static final int G_LISTVIEW_NEW = 12;
	/** 房间列表 */
	public static final int G_LISTVIEW_ROOMLIST = 21;
	/** 产品列表 */
	public static final int G_LISTVIEW_PRODUCTLIST = 24;

	/** 微信登录key */
	public static final String WECHAT_LOGIN_KEY = "wechatkey";
	/**
	 * File name of the search database. It differs from DB_NAME_PUSH ("push.db"), so the two stay
	 * separate files.
	 */
	public static final String DB_NAME_SEARCH = "search.db";

	/**
	 * Key "gridList", one of three list keys with G_PARAM_TITLE and G_PARAM_GENRAL.
	 */
	public final static String G_PARAM_GRID = "gridList";
	/**
	 * 标题
	 */
	public final static String G_PARAM_TITLE = "titleList";
	/**
	 * Key "generalList", the third list key beside "gridList" and "titleList".
	 */
	public final static String G_PARAM_GENRAL = "generalList";
	/**
	 * 钱最低值
	 */
	public final static String G_PARAM_START_PRICE = "startprice";
	/**
	 * 最高值
	 */
	public final static String G_PARAM_END_PRICE = "endprice";
	/**
	 * message
	 */
	public static final String MESSAGE = "message";
	/**
	 * 版本号
	 */
	public static final String VERSION = "version";
	/**
	 * 文档
	 */
	public static final String TEXT_HTML = "text/html";
	/**
	 * 模版类型
	 */
	public static final String LISTVIEW_TEMPLATE_TYPE = "type";
	/**
	 * 模版一
	 */
	public static final String LISTVIEWSTYLE_TEMPLATE_COMMON = "listview_template_common";
	/**
	 * Template value for the first template, one of the three listview_template_ strings.
	 */
	public static final String LISTVIEWSTYLE_TEMPLATE_ONE = "listview_template_one";

	/**
	 * Template value for the second template. Each of the three template strings is distinct, so a
	 * comparison picks exactly one.
	 */
	public static final String LISTVIEWSTYLE_TEMPLATE_TWO = "listview_template_two";
	/**
	 * 容器SharedPref的Key
	 */
	public static final String SHARED_PREFERENCES_KEY = "config_time";
	/**
	 * 保存的图标路径
	 */
	public static final String SAVE_IMAGE_PATH = "/chat/image";
	/**
	 * 保存的音频路径
	 */
	public static final String SAVE_VIDEO_PATH = "/chat/record";
	/**
	 * 保存的文件路径
	 */
	public static final String SAVE_FILE_PATH = "/chat/file";

	/**
	 * 消息类型
	 */
	public static final String ONNET = "com.evvovio.appplatform.onnet";
	/**
	 * Message-type string that shares the com.evvovio.appplatform prefix with ONNET and RESTART.
	 * The strings are compared by their full text.
	 */
	public static final String UNLINE = "com.evvovio.appplatform.unline";
	/**
	 * Third prefixed message type, after ONNET and UNLINE.
	 */
	public static final String RESTART = "com.evvovio.appplatform.restart";
	/**
	 * Message type without the package prefix, unlike the three above.
	 */
	public static final String ADDFRIENDCAST = "addfriend";
	/**
	 * Unprefixed message type paired with ADDFRIENDCAST.
	 */
	public static final String DELETEFRIENDCAST = "deletefriend";
	/**
	 * 服务
	 */
	public static final int G_TAG_SERVICE = 0x60;
	/**
	 * 智能小秘书
	 */
	public static final int G_TAG_ASSISTANT = 0x61;
	/**
	 * 我的商圈
	 */
	public static final int G_TAG_MYCIRCUM = 0x62;
	/**
	 * 地图
	 */
	public static final int G_TAG_MAP = 0x63;
	/**
	 * 导购
	 */
	public static final int G_TAG_SHOPPING = 0x64;
	/**
	 * 商品分类列表
	 */
	public static final int G_TAG_GOODSCLASSIFYLIST = 0x65;
	/**
	 * 指定商品分类的列表
	 */
	public static final int G_TAG_GOODSLIST_OF_CLASSIFY = 0x66;
	/**
	 * 品牌列表
	 */
	public static final int G_TAG_BRANDLIST = 0x67;
	/**
	 * 指定品牌列表
	 */
	public static final int G_TAG_GOODSLIST_OF_BRAND = 0x68;
	/** 限时抢购 */
	public static final int G_TAG_LIMITBUY = 106;
	/** 秒杀 */
	public static final int G_TAG_SECKILL = 107;
	/** 优惠券 */
	public static final int G_TAG_COUPON = 108;
	/** 订单 */
	public static final int G_TAG_ORDER = 109;
	/** 购物车 */
	public static final int G_TAG_SHOPCART = 110;
	/** 积分商品 */
	public static final int G_TAG_SCOREGOODS = 111;
	/** 新品 */
	public static final int G_TAG_NEWGOODS = 112;
	/** 酒店 */
	public static final int G_TAG_HOTEL_ALONE = 80;
	/**
	 * Hotel tag 81, after G_TAG_HOTEL_ALONE (80).
	 */
	public static final int G_TAG_HOTEL_CHAIN = 81;
	/**
	 * Hotel tag 82.
	 */
	public static final int G_TAG_HOTEL_ORDER = 82;
	/**
	 * Hotel tag 83. The hotel tags run 80 to 83; 85 to 89 hold other features, and 84 is not
	 * assigned here.
	 */
	public static final int G_TAG_HOTEL_NAVIGATION = 83;
	/** 邮件 */
	public static final int G_TAG_EMAIL = 85;
	/** 摇一摇 */
	public static final int G_TAG_SHAKE = 87;
	/** 圈子 */
	public static final int G_TAG_CIRCLE = 88;
	/** 刮刮卡 */
	public static final int G_TAG_SCRATCH = 89;
	/**
	 * atfer normal
	 */
	public static final int G_TAG_SUBNAV = 1;
	/**
	 * Tag 2. Tags 1 to 12 run in order from G_TAG_SUBNAV to G_TAG_PERSONCENTER, each a distinct
	 * int, so they can all be case labels in one switch.
	 */
	public static final int G_TAG_3GCATEGORY = 2;
	/**
	 * Tag 3, for a web page.
	 */
	public static final int G_TAG_WEBPAGE = 3;
	/**
	 * Tag 4.
	 */
	public static final int G_TAG_ARTICLELIST = 4;
	/**
	 * Tag 5.
	 */
	public static final int G_TAG_ARTICLE = 5;
	/**
	 * Tag 6.
	 */
	public static final int G_TAG_PANORAMALIST = 6;
	/**
	 * Tag 7.
	 */
	public static final int G_TAG_PANORAMA = 7;
	/**
	 * Tag 8.
	 */
	public static final int G_TAG_ALBUMLIST = 8;
	/**
	 * Tag 9.
	 */
	public static final int G_TAG_ALBUM = 9;
	/**
	 * Tag 10.
	 */
	public static final int G_TAG_GUESTBOOK = 10;
	/**
	 * Tag 11; G_TAG_PERSONCENTER takes 12 next.
	 */
	public static final int G_TAG_MORE = 11;
	/**
	 * 个人中心
	 */
	public static final int G_TAG_PERSONCENTER = 12;
	/**
	 * 商品列表
	 */
	public static final int G_TAG_PRODUCTLIST = 120;
	/**
	 * 商家列表
	 */
	public static final int G_TAG_STOREMAPLIST = 121;
	/**
	 * 商家列表
	 */
	public static final int G_TAG_MERCHANTS = 122;
	/**
	 * Activity type "common"; the other activity types below are camel-case words.
	 */
	public static final String G_ACTIVITY_COMMON = "common";
	/**
	 * Holds "groupPurchase", the same text as GOODSTYPE_GROUPPURCHASE. G_BANNERTYPE_GROUPPURCHASE
	 * is all lowercase, so equals between those two returns false.
	 */
	public static final String G_ACTIVITY_TYPE_TUAN = "groupPurchase";
	/**
	 * Holds "flashSale", equal to GOODSTYPE_FLASHSALE and G_BANNERTYPE_FLASHSALE, so any of the
	 * three matches the others with equals.
	 */
	public static final String G_ACTIVITY_TYPE_LIMITBUY = "flashSale";
	/**
	 * Holds "seckill", the same text as GOODSTYPE_SECKILL and G_BANNERTYPE_SECKILL.
	 */
	public static final String G_ACTIVITY_TYPE_SPIKE = "seckill";
	/**
	 * 从首页点击进入的商品列表
	 */
	public static final String GOODSTYPE_ = "";
	/**
	 * 判断是否是秒杀的系列属性
	 */
	public static final String GOODSTYPE_FLASHSALE = "flashSale";
	/**
	 * Holds "integralMall". G_BANNERTYPE_INTEGRALMALL spells it "integralmall", and equals is
	 * case-sensitive, so the two do not match; equalsIgnoreCase would.
	 */
	public static final String GOODSTYPE_INTEGRALMALL = "integralMall";
	/**
	 * Holds "seckill", matching G_ACTIVITY_TYPE_SPIKE.
	 */
	public static final String GOODSTYPE_SECKILL = "seckill";
	/**
	 * Holds "groupPurchase", matching G_ACTIVITY_TYPE_TUAN.
	 */
	public static final String GOODSTYPE_GROUPPURCHASE = "groupPurchase";
	/**
	 * Snake-case key "activity_type".
	 */
	public static final String G_ACTIVITY_TYPE = "activity_type";
	/**
	 * Key "activity_id". G_SHOPACTIVITY_ID holds "activityId" and G_PARAM_ACTID holds "actId", so
	 * these are three separate keys.
	 */
	public static final String G_ACTIVITY_ID = "activity_id";
	/**
	 * Camel-case key "activityId".
	 */
	public static final String G_SHOPACTIVITY_ID = "activityId";
	/**
	 * Short key "actId".
	 */
	public static final String G_PARAM_ACTID = "actId";

	/**
	 * Key "activity_body".
	 */
	public static final String G_ACTIVITY_BODY = "activity_body";
	/**
	 * Key holding the bare word "id". In a map shared with another "id" entry, a second put under
	 * the same key overwrites the first.
	 */
	public final static String G_HOTEL_ID = "id";

	/** 每行显示的GridView数量 */
	public static final int GRIDVIEW_NUM = 2;

	/** 公司信息 */
	public static final String COMPANY_INFO = "company_info";

	/**
	 * 图片本地缓存的Key
	 */
	public static final String FOLDER_VIEWFLOW = "viewflow";
	/**
	 * Cache folder name for guide pages, alongside FOLDER_VIEWFLOW.
	 */
	public static final String FOLDER_GUIDEPAGER = "guidepager";
	/**
	 * Zero, equal to G_DEFAULT_NUM.
	 */
	public static final int DEFAULT_NUM = 0;
	/**
	 * One.
	 */
	public static final int DEFAULT_NUM_ONE = 1;
	/**
	 * Two, equal to GRIDVIEW_NUM.
	 */
	public static final int DEFAULT_TWO = 2;
	/**
	 * Three, equal to LDPI_GRIDVIEW_NUM.
	 */
	public static final int DEFAULT_THREE = 3;
	/**
	 * Four, equal to HDPI_GRIDVIEW_NUM.
	 */
	public static final int DEFAULT_FOUR = 4;
	/**
	 * 程序启动引导页
	 */
	/** 是否有启动引导页 */
	public static final String APP_HAVE_GUIDE_YES = "1";// 有

	/**
	 * Text "0", a string rather than an int. APP_HAVE_GUIDE_YES holds "1", so these are compared
	 * as strings with equals.
	 */
	public static final String APP_COMMON_ZERO = "0";
	/**
	 * Charset name "UTF-8", accepted by Charset.forName and String.getBytes(String).
	 * getBytes(String) still declares UnsupportedEncodingException, even for this name.
	 */
	public static final String ENCODEING_UTF = "UTF-8";

	/**
	 * Count 10, equal to DEFAULT_TEN.
	 */
	public static final int DISCOUNT_COPIES = 10;
	/**
	 * Five.
	 */
	public static final int DEFAULT_FIVE = 5;
	/**
	 * Seven.
	 */
	public static final int DEFAULT_SEVEN = 7;
	/**
	 * Eight, equal to G_DEFAULT_PAGECOUNT.
	 */
	public static final int DEFAULT_EIGHT = 8;
	/**
	 * Ten.
	 */
	public static final int DEFAULT_TEN = 10;
	/**
	 * One hundred, equal to REFRESH_ORDER.
	 */
	public static final int ONE_HUNDRED = 100;
	/**
	 * A single line-feed character: "a" + TO_NEW_LINE + "b" displays as two lines.
	 */
	public static final String TO_NEW_LINE = "\n";
	/**
	 * 百度地图偏移量
	 */
	public static final int MAP_OFF_SET_L = 50;
	/**
	 * Middle map offset, 41, between the large offset 50 and the small offset 31.
	 */
	public static final int MAP_OFF_SET_M = 41;
	/**
	 * Smallest map offset, 31.
	 */
	public static final int MAP_OFF_SET_S = 31;
	/** least chart number. */
	public static final int G_REVIEW_MIN_CONTENT = 5;
	// 广告位参数
	// 广告banner跳转商城
	public static final String G_BANNERTYPE_FLASHSALE = "flashSale";
	/**
	 * Banner type "seckill", the same text as GOODSTYPE_SECKILL.
	 */
	public static final String G_BANNERTYPE_SECKILL = "seckill";
	/**
	 * Holds "grouppurchase" in all lowercase, unlike the "groupPurchase" held by the activity and
	 * goods constants.
	 */
	public static final String G_BANNERTYPE_GROUPPURCHASE = "grouppurchase";
	/**
	 * Banner type "promotion".
	 */
	public static final String G_BANNERTYPE_PROMOTION = "promotion";
	/**
	 * Holds "integralmall" in lowercase; GOODSTYPE_INTEGRALMALL is camel-case.
	 */
	public static final String G_BANNERTYPE_INTEGRALMALL = "integralmall";

	/**
	 * Holds "Location" with a capital L, the only banner type here that starts with an uppercase
	 * letter; equals is case-sensitive.
	 */
	public static final String G_BANNERTYPE_LOCATION = "Location";
	/**
	 * Banner type "article".
	 */
	public static final String G_BANNERTYPE_ARTICLE = "article";
	/**
	 * Banner type "general".
	 */
	public static final String G_BANNERTYPE_GENERAL = "general";
	public static final String G_BANNERTYPE_HTTP = "http";

	// 常量--最大值
	public static final int G_MAXBUY = 99;
	/**
	 * Home-page endpoint. The V2 and V4 fields below differ only in the a= action name.
	 */
	public static final String G_URL_HOMEPAGE = "/index.php?g=Api&m=Shops&a=mall_getappmain";
	/**
	 * Home-page endpoint, V2 action name.
	 */
	public static final String G_URL_HOMEPAGEV2 = "/index.php?g=Api&m=Shops&a=mallGetAppMainV2";
	/**
	 * Home-page endpoint, V4 action name.
	 */
	public static final String G_URL_HOMEPAGEV4 = "/index.php?g=Api&m=Shops&a=mallGetAppMainV4";
	/**
	 * Order-creation endpoint, followed by V2 and V3 variants after the divider.
	 */
	public static final String G_URL_ADDORDER = "/index.php?g=Api&m=Usercenter&a=mall_addOrder";
	// ----------------------------------------------------------------------------------------------------------
	public static final String G_URL_ADDORDERV2 = "/index.php?g=Api&m=Usercenter&a=mall_addOrderV2";
	/**
	 * V3 of the order-creation path.
	 */
	public static final String G_URL_ADDORDERV3 = "/index.php?g=Api&m=Usercenter&a=mall_addOrderV3";
	/**
	 * Login endpoint; the V2 and V3 variants follow.
	 */
	public static final String G_URL_MALL_LOGIN = "/index.php?g=Api&m=Usercenter&a=mall_login";
	/**
	 * Login endpoint, V2.
	 */
	public static final String G_URL_MALL_LOGINV2 = "/index.php?g=Api&m=Usercenter&a=mall_loginV2";
	/**
	 * Login endpoint, V3.
	 */
	public static final String G_URL_MALL_LOGINV3 = "/index.php?g=Api&m=Usercenter&a=mall_loginV3";
	/**
	 * Hotel city list; the province and areas paths below use the same Hotel module.
	 */
	public static final String G_URL_HOTEL_CITY = "/index.php?g=Api&m=Hotel&a=cities";
	/**
	 * Hotel province list.
	 */
	public static final String G_URL_HOTEL_PROVINCE = "/index.php?g=Api&m=Hotel&a=province";
	/**
	 * Path whose action is "areas".
	 */
	public static final String G_URL_HOTEL_COUNTRY = "/index.php?g=Api&m=Hotel&a=areas";
	/**
	 * Hotel reservation path.
	 */
	public static final String G_URL_HOTEL_RESERVE = "/index.php?g=Api&m=Hotel&a=reserve_hotel";
	// 酒店订单列表
	public final static String G_URL_HOTEL_ORDER = "/index.php?g=Api&m=Hotel&a=myOrders";
	// 取消酒店预约
	public final static String G_URL_HOTEL_ORDERCANCEL = "/index.php?g=Api&m=Hotel&a=unorder";
	// 获取酒店信息
	public static final String G_URL_HOTEL_SEACH = "/index.php?g=Api&m=Hotel&a=hotel";
	// 酒店详情
	public static final String G_URL_HOTEL_INFO = "/index.php?g=Api&m=Hotel&a=hotelinfo";
	// 酒店订单详情
	public static final String G_URL_HOTEL_ORDERINFO = "/index.php?g=Api&m=Hotel&a=orderinfo";
	// 推送用户绑定
	public static final String G_URL_PUSHSETUSER = "/index.php?g=Api&m=BaiduPush&a=pushSetUser";
	// 房间信息
	public static final String G_URL_HOTEL_ROOMINFO = "/index.php?g=Api&m=Hotel&a=roomInfo";
	/**
	 * Hotel room list, separate from the single-room info path above it.
	 */
	public static final String G_URL_HOTEL_ROOM_LIST = "/index.php?g=Api&m=Hotel&a=room";
	/**
	 * Category list endpoint in the WapIndex module, V2 action name.
	 */
	public static final String G_URL_SHOP_CLASSIFY = "/index.php?g=Api&m=WapIndex&a=getMallCategoryListHomeV2";
	// 标准情况
	public static final int HOTEL_TRAFFIC = 0;
	/**
	 * Second hotel detail mode, 1, after HOTEL_TRAFFIC at 0.
	 */
	public static final int HOTEL_INTRODUCTION = 1;
	// 酒店订单状态
	public static final String HOTEL_ORDER_STATUS = "未付款";
	/**
	 * 订单信息验证
	 */
	public static final String G_URL_VERIFICATION = "/index.php?g=Api&m=Usercenter&a=mall_orderInfoVerification";
	// 微信支付使用的订单信息验证
	public static final String G_URL_VERIFICATION_WX = "/index.php?g=Api&m=Usercenter&a=mall_orderInfoVerificationWX";
	/**
	 * 第三方自定义参数
	 */
	public static final String LATITUDE = "lat";
	/**
	 * Key "log", paired with LATITUDE "lat".
	 */
	public static final String LONGITUDE = "log";
	/**
	 * 第三方地图
	 */
	public static final String G_URL_MYMAP = "http://map.baidu.com/mobile/webapp/index/index/foo=bar/tab=place/"
			+ "?bd_page_type=1&entry=&from=0&layout=2&pu=sz%401514_1514&ssid=0&third_party=wap_redirect&through=n&uid=0&fromhash=1&qq-pf-to=pcqq.c2c";

	/** 定单间的分隔符 */
	public static final String G_SPLITE_LINE = "-";
	/**
	 * Key "personName".
	 */
	public static final String PERSON_NAME = "personName";
	/**
	 * Key "productName".
	 */
	public static final String PRODUCT_NAME = "productName";
	/**
	 * Key "productType".
	 */
	public static final String PRODUCT_TYPE = "productType";
	/**
	 * Key "productImgs", plural.
	 */
	public static final String PRODUCT_IMGS = "productImgs";
	/**
	 * Key "good_price" in snake case.
	 */
	public static final String G_GOODPRICE = "good_price";
	/**
	 * Full-width currency sign U+FFE5, not the narrower ¥ at U+00A5. Put before a formatted price,
	 * it gives for example "￥12.50".
	 */
	public static final String MONEY_SYMBOL = "￥";

	/**
	 * 数量 x
	 */
	public static final String NUM_X = "x";

	/** 商家活动 */
	public static final String G_URL_GETSAFEACTIVITY = "/index.php?g=Api&m=Shops&a=mall_getminutedealslist";
	/**
	 * Pattern in DecimalFormat syntax: at least one integer digit and exactly one decimal. Under
	 * DecimalFormat's default HALF_EVEN rounding, 3.456 formats as "3.5" and 0.04 as "0.0"; with
	 * no comma in the pattern, no grouping separator is added.
	 */
	public static final String PRICE_FORMAT = "##0.0";
	/**
	 * Two-decimal form of the pattern above: 3.456 gives "3.46" and 5 gives "5.00", because
	 * trailing zeros are kept for each 0 in the pattern.
	 */
	public static final String PRICE_FORMAT_DOUBLE = "##0.00";

	/** 首页轮播图 */
	public static final String G_URL_GETACTIVEINFOS = "/index.php?g=Api&m=WapIndex&a=getActiveInfos";
	/**
	 * Variant of the previous endpoint whose action name ends in "open".
	 */
	public static final String G_URL_GETACTIVEINFOSOPEN = "/index.php?g=Api&m=WapIndex&a=getActiveInfosopen";

	/** 发表文章评论 */
	public static final String G_URL_SEND_ARTICLE_REVIEW = "/index.php?g=Api&m=Usercenter&a=manageReview";
	/** 文章评论列表 */
	public static final String G_URL_ARTICLEREVIEW = "/index.php?g=Api&m=Usercenter&a=reviewArticleList";
	/** andorid给CORS的消息 */
	public static final String G_URL_SEND_MESSAGE = "/index.php?g=Api&m=WapIndex&a=sendAppMsg";
	/** andorid给CORS的消息 */
	public static final String G_URL_SEND_INFORMATION = "/index.php?g=Api&m=WapIndex&a=sendInformation";
	/** 支付登入连接 */
	public static final String G_URL_MALL_VERIFICATIONRECHARGES = "/index.php?g=Api&m=Usercenter&a=mall_verificationRecharge";
	// 为支付所用（微信支付使用新的接口verification）
	public static final String G_URL_MALL_VERIFICATIONRECHARGESWX = "/index.php?g=Api&m=Usercenter&a=mall_verificationRechargeWX";
	/** 获取热门关键词 */
	public static final String G_URL_GETHOTKEYWORD = "/index.php?g=Api&m=Shops&a=mall_gethotkeyword";
	/** 获取所有地址信息 */
	public static final String G_URL_GETCITIES = "/index.php?g=Api&m=Shops&a=mall_getProvincesAndCities";
	/** 获取分类信息 */
	public static final String G_URL_GETCATEGORYLIST = "/index.php?g=Api&m=Shops&a=mall_getcategorylist";
	/** 获取地址选择信息 */
	public static final String G_URL_GETAREASMEMBERSHIP = "/index.php?g=Api&m=Shops&a=mall_getAreasMembership";
	/** 获取推送列表信息 */
	public static final String G_URL_GETMSGLIST = "/app/api_cs/pushmsg.php?action=getmsglist";
	/** 发送在线消息 */
	public static final String G_URL_SENDONLINEMSG = "/index.php/g/Api/m/WapIndex/a/sendOlineMSG";

	/** v2发送在线消息 */
	public static final String G_URL_SENDONLINEMSGV2 = "/index.php?g=Api&m=WapIndex&a=sendOlineMSGV2";
	/** 获取在线消息 */
	public static final String G_URL_GETONLINEMSGLIST = "/index.php?g=Api&m=WapIndex&a=getOnlineMsgList";
	/** 获取在线消息V2 */
	public static final String G_URL_GETONLINEMSGLISTV2 = "/index.php?g=Api&m=WapIndex&a=getOnlineMsgListV2";
	/** 获取所有分类 */
	public static final String G_URL_CATEGORYS = "/index.php?g=Api&m=WapIndex&a=getCategorys";
	/** v2获取所有分类 */
	public static final String G_URL_CATEGORYSV2 = "/index.php?g=Api&m=WapIndex&a=getCategorysV2";
	/** v3获取所有分类 */
	public static final String G_URL_CATEGORYSV3 = "/index.php?g=Api&m=WapIndex&a=getCategorysV3";
	// 获取3G分类
	public static final String G_URL_3GCATEGORYS = "/index.php?g=Api&m=WapIndex&a=get3GCategorys";
	/** 关于我们 */
	public static final String G_URL_ABOUTUS = "/index.php?g=Api&m=WapIndex&a=getAboutUs";
	/** 获取文章列表 */
	public static final String G_URL_ARTICLELIST = "/index.php?g=Api&m=WapIndex&a=getArticleList";
	/** v2获取文章列表 */
	public static final String G_URL_ARTICLELISTV2 = "/index.php?g=Api&m=WapIndex&a=getArticleListV2";
	/** v3获取文章列表 */
	public static final String G_URL_ARTICLELISTV3 = "/index.php?g=Api&m=WapIndex&a=getArticleListV3";
	/** v4获取文章列表 */
	public static final String G_URL_ARTICLELISTV4 = "/index.php?g=Api&m=WapIndex&a=getArticleListV4";
	/** 获取文章评论 */
	public static final String G_URL_ARTICLE_REVIEWLIST = "/index.php?g=Api&m=Usercenter&a=getArticleReview";
	/** 获取指定详情 */
	public static final String G_URL_ARTICLE_DETAIL = "/index.php?g=Api&m=WapIndex&a=getArticleDetail";

	/** v2获取指定详情 */
	public static final String G_URL_ARTICLE_DETAILV2 = "/index.php?g=Api&m=WapIndex&a=getArticleDetailV2";
	/** v3获取指定详情 */
	public static final String G_URL_ARTICLE_DETAILV3 = "/index.php?g=Api&m=WapIndex&a=getArticleDetailV3";
	/**
	 * 汽车公司
	 */
	public static final String G_URL_CAR_COMPANY = "/index.php?g=Api&m=WapIndex&a=getCarStoryInfo";
	/** 获取公司信息 */
	public static final String G_URL_COMPANY = "/index.php?g=Api&m=WapIndex&a=getEPortalHomeInfo";
	/** v2获取公司信息 */

	public static final String G_URL_COMPANYV2 = "/index.php?g=Api&m=WapIndex&a=getEPortalHomeInfoV2";
	/** v3获取公司信息 */
	public static final String G_URL_COMPANYV3 = "/index.php?g=Api&m=WapIndex&a=getEPortalHomeInfoV3";
	/** 获取相册列表 */
	public static final String G_URL_PHOTO_ALBUM = "/index.php?g=Api&m=WapIndex&a=getAlbumListV2";
	/** v3获取相册列表 */
	public static final String G_URL_PHOTO_ALBUMV3 = "/index.php?g=Api&m=WapIndex&a=getAlbumListV3";
	/** 获取相册内图片 */
	public static final String G_URL_PHOTO_DETAIL = "/index.php?g=Api&m=WapIndex&a=getTheAlbumV2";
	/** 获取全景 */
	public static final String G_URL_PANORAMALIST = "/index.php?g=Api&m=WapIndex&a=getPanoramaList";
	/** 获取全景数据 */
	public static final String G_URL_PANORAMA_DETAIL = "/index.php?g=Api&m=WapIndex&a=getThePanorama";
	/** 发送邮件 */
	public static final String G_URL_SEND_EMAIL = "/index.php?g=Api&m=WapIndex&a=sendEmailToEnterprise";
	/** app搜索 */
	public static final String G_URL_GETAPPSEARCH = "/index.php?g=Api&m=WapIndex&a=getAppSearch";
	/** 收藏列表v2 **/
	public static final String G_URL_GETFAVORITES = "/index.php?g=Api&m=Usercenter&a=mall_getFavorites";
	/** 使用我的收藏 **/
	public static final String G_URL_USEDFAVORITES = "/index.php?g=Api&m=Usercenter&a=mall_usedFavorites";
	/** 获取文章收藏列表 **/
	public static final String G_URL_ARTICLESTORE = "/index.php/g/Api/m/Usercenter/a/collectArticleList";
	/** users center. */
	public static final String G_URL_USERCENTER = "/index.php?g=Api&m=Usercenter&a=app_Usercenter";
	/**
	 * Delivery-method endpoint for goods. The V2 path on the next line differs only in the action
	 * name.
	 */
	public static final String G_URL_GETSENDMETHOD = "/index.php?g=Api&m=Shops&a=mall_getGoodsSendType";
	/**
	 * V2 of the delivery-method path.
	 */
	public static final String G_URL_GETSENDMETHODV2 = "/index.php?g=Api&m=Shops&a=mall_getGoodsSendTypeV2";

	/**
	 * 城市选择
	 */
	public static final String G_URL_GETINVESTMENTAREAS = "/index.php?g=Api&m=Shops&a=mall_getInvestmentAreas";
	/**
	 * 商品细节
	 */
	public static final String G_URL_GETGOODDETAIL = "/index.php?g=Api&m=Goodsdetail&a=mall_getgooddetail";
	/**
	 * V2商品细节
	 */
	public static final String G_URL_GETGOODDETAILV2 = "/index.php?g=Api&m=Goodsdetail&a=mall_getgooddetailV2";

	/**
	 * v3 商品细节
	 */
	public static final String G_URL_GETGOODDETAILV3 = "/index.php?g=Api&m=Goodsdetail&a=mall_getgooddetailV3";
	/**
	 * 活动界面
	 */
	public static final String G_URL_GETACTIVITYDETAIL = "/index.php?g=Api&m=Goodsdetail&a=mall_getActivityDetail";
	/**
	 * v2 活动界面
	 */
	public static final String G_URL_GETACTIVITYDETAILV2 = "/index.php?g=Api&m=Goodsdetail&a=mall_getActivityDetailV2";
	
	
	/**
	 * v3 活动界面
	 */
	public static final String G_URL_GETACTIVITYDETAILV3 = "/index.php?g=Api&m=Goodsdetail&a=mall_getActivityDetailV3";
	
	
	/**
	 *购物车列表
	 */
	public static final String G_URL_GETSHOPPINGCART = "/index.php?g=Api&m=Usercenter&a=mall_getShoppingCart";
	/**
	 * 获取优惠券列表V2
	 */
	public static final String G_URL_GETCOUPONLISTV2 = "/index.php?g=Api&m=Shops&a=mallGetCouponListV2";
	/**
	 * V3商品列表
	 */
	public static final String G_URL_GOODSLISTV3 = "/index.php?g=Api&m=Shops&a=mallGetGoodListV3";
	/**
	 * V2商品列表
	 */
	public static final String G_URL_GOODSLISTV2 = "/index.php?g=Api&m=Shops&a=mallGetGoodListV2";
	/**
	 * 商品评论
	 */
	public static final String G_URL_GETEVALUATES = "/index.php?g=Api&m=Goodsdetail&a=mall_getevaluates";
	/**
	 * 商品评论
	 */
	public static final String G_URL_SETEVALUATE = "/index.php?g=Api&m=Usercenter&a=mall_setEvaluate";
	/**
	 * 晒单列表
	 */
	public static final String G_URL_GETSHOPCOMMENT = "/index.php?g=Api&m=Usercenter&a=ReviewGoodsList";
	/**
	 * 商品列表
	 */
	public static final String G_URL_GOODSLIST = "/index.php?g=Api&m=Shops&a=mall_getgoodslist";
	/**
	 * 获取商品列表
	 */
	public static final String G_URL_GET_GOODSLISTHOME = "/index.php?g=Api&m=WapIndex&a=getMallGoodsListHome";
	/**
	 * 获取商家数据
	 */
	public static final String G_URL_GET_COMPANYINFO = "/index.php?g=Api&m=WapIndex&a=getCompanyInfo";
	/**
	 * get品牌列表
	 */
	public static final String G_URL_GETBRANDLIST = "/index.php?g=Api&m=Shops&a=mall_getbrandlist";
	/**
	 * 获取优惠券列表
	 */
	public static final String G_URL_GETCOUPONLIST = "/index.php?g=Api&m=Shops&a=mall_getcouponlist";
	/**
	 * 领取优惠券
	 */
	public static final String G_URL_GETCOUPON = "/index.php?g=Api&m=Usercenter&a=mall_getcoupon";
	/**
	 * 获取我的优惠券
	 */
	public static final String G_URL_GETMYCOUPON = "/index.php?g=Api&m=Usercenter&a=mall_getCoupons";

	/**
	 * v2获取我的优惠券
	 * 
	 */
	public static final String G_URL_GETMYCOUPONV2 = "/index.php?g=Api&m=Usercenter&a=mallgetCouponsV2";
	/**
	 * 用户收货地址
	 */
	public static final String G_URL_GETADDRESS = "/index.php?g=Api&m=Usercenter&a=mall_getAddress";
	/**
	 * Address-management path, separate from the fetch path G_URL_GETADDRESS above and the update
	 * path below.
	 */
	public static final String G_URL_USERADDRESS = "/index.php?g=Api&m=Usercenter&a=mall_userAddress";

	/**
	 * 修改收货地址
	 */
	public static final String G_URL_UPDATEADDRESS = "/index.php?g=Api&m=Usercenter&a=update_userAddress";
	/**
	 * 获取会员列表
	 */
	public static final String G_URL_GETMEMBERINFO = "/index.php?g=Api&m=Shops&a=mall_getMemberinfo";
	/**
	 * The same path text as G_URL_SENDMEMBERINFO, so the two strings are equal and
	 * interchangeable.
	 */
	public static final String G_URL_MALL_SENDMEMBERINFO = "/index.php?g=Api&m=Shops&a=mall_sendMemberinfo";

	/**
	 * 发送会员信息
	 */
	public static final String G_URL_SENDMEMBERINFO = "/index.php?g=Api&m=Shops&a=mall_sendMemberinfo";
	/**
	 * 注册接口
	 */
	public static final String G_URL_MALL_REGUSER = "/index.php?g=Api&m=Registration&a=mall_reguser";
	/**
	 * V2 registration path.
	 */
	public static final String G_URL_MALL_REGUSERV2 = "/index.php?g=Api&m=Registration&a=mall_reguserV2";

	/**
	 * 修改的用户信息
	 */
	public static final String G_URL_MALL_MODIFYMYSELFINFO = "/index.php?g=Api&m=Shops&a=mall_modifyMyselfInfo";
	/**
	 * 注册验证
	 */
	public static final String G_URL_MALL_REGVERIFICATION = "/index.php?g=Api&m=Registration&a=mall_regVerification";
	/**
	 * 获取验证码接口
	 */
	public static final String G_URL_MALL_GETCAPTCHA = "/index.php?g=Api&m=Shops&a=mall_getcaptcha";
	/**
	 * 找回密码接口
	 */
	public static final String G_URL_MALL_FINDPWD = "/index.php?g=Api&m=Shops&a=mall_findpwd";
	/**
	 * Reset-password path, next to the find-password path.
	 */
	public static final String G_URL_MALL_RESETPWD = "/index.php?g=Api&m=Shops&a=mall_resetpwd";

	/**
	 * 获取手机验证码接口
	 */
	public static final String G_URL_MALL_GETMOBILECAPTCHA = "/index.php?g=Api&m=Shops&a=mall_getmobilecaptcha";
	/**
	 * 获取账户接口
	 */
	public static final String G_URL_MALL_GETACCOUNTBALANCE = "/index.php?g=Api&m=Usercenter&a=mall_getAccountBalance";
	/**
	 * 账户充值
	 */
	public static final String G_URL_MALL_ACCOUNTRECHARGE = "/index.php?g=Api&m=Usercenter&a=mall_accountRecharge";
	/**
	 * 获取账户信息
	 */
	public static final String G_URL_MALL_GETACCOUNTBILLS = "/index.php?g=Api&m=Usercenter&a=mall_getAccountBills";
	/**
	 * 账户余额判断
	 */
	public static final String G_URL_MALL_ACCOUNTBALANCECHECK = "/index.php?g=Api&m=Usercenter&a=mall_accountBalanceCheck";
	/**
	 * 获取账户信息
	 */
	public static final String G_URL_MALL_GETACCOUNTBILLSINFO = "/index.php?g=Api&m=Usercenter&a=mall_getAccountBillsInfo";
	/**
	 * 微信登录接口
	 */
	public static final String G_URL_MALL_WECHATLOGIN = "/index.php?g=Api&m=Usercenter&a=mallWechatLogin";
	/**
	 * The same path text as G_URL_MALL_WECHATLOGIN, so equals between them is true.
	 */
	public static final String G_URL_MALLWECHATLOGIN = "/index.php?g=Api&m=Usercenter&a=mallWechatLogin";
	/**
	 * 微信用户注册接口
	 */
	public static final String G_URL_MALL_WECHAT_REGUSER = "/index.php?g=Api&m=Registration&a=mallWechatReguser";
	/**
	 * The same path text as G_URL_MALL_WECHAT_REGUSER.
	 */
	public static final String G_URL_MALLWECHATREGUSER = "/index.php?g=Api&m=Registration&a=mallWechatReguser";
	/**
	 * 设置订单状态接口
	 */
	public static final String G_URL_ORDEROPERA = "/index.php?g=Api&m=Usercenter&a=mall_setOrderOpera";
	/**
	 * 设置订单已支付
	 */
	public static final String G_URL_GETORDERPAY = "/index.php?g=Api&m=Usercenter&a=mall_setOrderPayed";
	/**
	 * V2 of the set-paid path.
	 */
	public static final String G_URL_GETORDERPAYV2 = "/index.php?g=Api&m=Usercenter&a=mall_setOrderPayedV2";
	/**
	 * 获取订单状态接口
	 */
	public static final String G_URL_GETORDERLIST = "/index.php?g=Api&m=Usercenter&a=mall_orderlist";
	/**
	 * 获取V2订单状态接口
	 */
	public static final String G_URL_MALLORDERLISTV2 = "/index.php?g=Api&m=Usercenter&a=mallOrderlistV2";
	/**
	 * 获取订单详情
	 */
	public static final String G_URL_GETORDERDETAILV4 = "/index.php?g=Api&m=Usercenter&a=mall_getOrderDetailV4";
	// 获取订单商品
	public static final String G_URL_GETORDERGOODLIST = "/index.php?g=Api&m=Usercenter&a=mall_getOrderGoodList";
	/**
	 * 订单退货/退款申请
	 */
	public static final String G_URL_RETURNGOODAPPLY = "/index.php?g=Api&m=Usercenter&a=setReturnGoodApplyV2";
	/**
	 * Refund-apply path. Like the return-goods path above it, its action name has no mall_ prefix.
	 */
	public static final String G_URL_ORDERREFUNDAPPLY = "/index.php?g=Api&m=Usercenter&a=setOrderRefundApply";
	/**
	 * 获取申请列表
	 */
	public static final String G_URL_GETORDERAPPLYSLIST = "/index.php?g=Api&m=Usercenter&a=mall_getOrderApplysList";
	/**
	 * List path whose action is getOrderApplysList, without the mall_ prefix that
	 * G_URL_GETORDERAPPLYSLIST has.
	 */
	public static final String G_URL_APPLY_LIST = "/index.php?g=Api&m=Usercenter&a=getOrderApplysList";
	/**
	 * 获取申请详情
	 */
	public static final String G_URL_GETORDERAPPLYDETAIL = "/index.php?g=Api&m=Usercenter&a=getOrderApplyDetail";

	/**
	 * Goods-apply detail path, beside the order-apply detail path.
	 */
	public static final String G_URL_GETGOODAPPLYDETAIL = "/index.php?g=Api&m=Usercenter&a=getGoodApplyDetail";

	/**
	 * 取消订单
	 */
	public static final String G_URL_SETORDERCANCEL = "/index.php?g=Api&m=Usercenter&a=setOrderCancel";
	/** 添加收藏文章* */
	public static final String G_URL_COLLECTARTICLEL = "/index.php?g=Api&m=Usercenter&a=collectArticle";

	/** 删除收藏文章* */
	public static final String G_URL_DELCOLLECTARTICLEL = "/index.php?g=Api&m=Usercenter&a=delcollectArticle";
	/** 获取新闻地图 */
	public static final String G_URL_NEWS_MAP = "/index.php?g=Api&m=WapIndex&a=lbs";
	/** 支付宝 */
	public static final String G_URL_GETPAYSUCCESS_ONE = "/index.php/alipay/";
	/**
	 * Path of a bare PHP script, "/phone.php". Unlike most paths here, it has no query string.
	 */
	public static final String G_URL_GETPAYSUCCESS_TWO = "/phone.php";
	/**
	 * Script path with no query string, like the one above.
	 */
	public static final String G_URL_BILLCALLBACK = "/billcallback.php";

	/** 获取首页主题样式 */
	public static final String G_URL_THEME_STYLEV3 = "/index.php?g=Api&m=WapIndex&a=getAppThemeV3";
	/**
	 * Theme endpoint V4; the V3 and V5 fields share its form.
	 */
	public static final String G_URL_THEME_STYLE_V4 = "/index.php?g=Api&m=WapIndex&a=getAppThemeV4";
	/**
	 * Theme endpoint V5.
	 */
	public static final String G_URL_THEME_STYLE_V5 = "/index.php?g=Api&m=WapIndex&a=getAppThemeV5";

	/** 商城主页信息 */
	public static final String G_URL_GET_MALLRECOMGOODHOMEV2 = "/index.php?g=Api&m=WapIndex&a=getHomeCATEAndRecommListV2";

	/** 获取绑定的子分类列表 */
	public static final String G_URL_GET_BINDCOMBINATIONCATEGORYS = "/index.php?g=Api&m=WapIndex&a=getBindCombinationCategorys";

	// 设备类型
	public static final String G_DEVICETYPE = "devicetype";
	/** 获取商品明细 */
	public static final String G_URL_GET_PRODUCTDETAIL = "/index.php?g=Api&m=WapIndex&a=getProductDetail";
	/** 获取商品列表 */
	public static final String G_URL_GET_PRODUCTLIST = "/index.php?g=Api&m=WapIndex&a=getProductList";
	/** 获取分类列表和绑定的子分类列表 */
	public static final String G_URL_GET_CATEGORYSANDCHILD = "/index.php?g=Api&m=WapIndex&a=getCategorysAndChild";
	/** 上传图片 */
	public static final String G_URL_CHANGEUSERIMG = "/index.php?g=Api&m=Usercenter&a=changeUserImg";
	/** 上传图片 */
	public static final String G_URL_CHANGE_USERIMG = "/index.php?g=Api&m=Usercenter&a=changeUserImg";
	/** 产品列表 */
	public static final String G_URL_PRODUCTLIST = "/index.php?g=Api&m=WapIndex&a=getProductList";
	/** 推荐标签的商品列表 */
	public static final String G_URL_RECOMTAGGOODLISTV2 = "/index.php?g=Api&m=WapIndex&a=getRecomTagGoodListV2";
	/** 床型 */
	public static final String G_PARAM_BED = "bed";
	/** 入店时间 */
	public static final String G_PARAM_OCCUPY_DATE = "occupyDate";
	/** 离店时间 */
	public static final String G_PARAM_DEPART_DATE = "departDate";

	/** 排序类型 */
	public static final String G_SORTTYPE = "sorttype";
	/** 定单总数 */
	public static final String G_PARAM_ORDER_COUNT = "orderCount";
	/** 房间名称 */
	public static final String G_INTENT_PARAM_ROOM = "roomName";

	/** 推荐标签商品列表 */
	public static final int G_LISTVIEW_RECOMTAGGOODLIST = 23;
	/** 酒店订单列表 */
	public static final int G_LISTVIEW_HOTEL_ORDER = 9;
	/**
	 * 手机注册完成
	 */
	public static final int G_CODE_MOBILE_REGIST_FINISH = 1000;
	/**
	 * Default id of -1. Being negative, it can be told apart from ids counted from 0 or 1 with a
	 * simple id < 0 test.
	 */
	public static final int G_DEFAULT_ID = -1;

	// 设置界面
	// 版本设置
	public static final int G_APP_VERSION = 0;
	// 主题设置
	public static final int G_APP_THEME = 1;
	// 自动登入
	public static final int G_APP_AUTOLOGON = 2;
	// 回家设置
	public static final int G_APP_GOHOME = 3;
	// 购车指南
	public static final int G_APP_CAR = 4;

	// 验证手机
	public final static int G_VERIFY_PHONE = 1111;

	/**
	 * Key "maxPeople", separate from G_PARAM_PEOPLE ("people").
	 */
	public static final String G_PARAM_MAXPEOPLE = "maxPeople";
	/** 相册名称 */
	public static final String G_INTENT_PARAM_ALBUMNAME = "albumname";
	/**
	 * Key "title" for a web page title, paired with G_INTENT_PARAM_WEBURL.
	 */
	public static final String G_INTENT_PARAM_WEBTITLE = "title";
	/** 分类的子分类 */
	public static final String G_INTENT_PARAM_ALBUMTYPE = "albumtype";
	/** 分类id */
	public static final String G_INTENT_PARAM_ALBUMID = "albumId";
	/**
	 * Key "photo_index" with an underscore, unlike PIC_INDEX ("picIndex").
	 */
	public static final String G_INTENT_PARAM_PHOTOINDEX = "photo_index";

	/**
	 * Key "popview_listview".
	 */
	public static final String POPVIEW_LISTVIEW = "popview_listview";

	/** 弹出菜单项 */
	public static final int G_POPMEBU_ITEMID_REGIST = 1;
	/**
	 * Menu item id 2. The menu ids run 1 to 11 with no gaps, starting from
	 * G_POPMEBU_ITEMID_REGIST, each one distinct so they fit a single switch.
	 */
	public static final int G_POPMEBU_ITEMID_LOGON = 2;
	/**
	 * Menu item id 3.
	 */
	public static final int G_POPMEBU_ITEMID_USERCENTER = 3;
	/**
	 * Menu item id 4. G_MENU_LOGOUT is 1, a separate numbering.
	 */
	public static final int G_POPMEBU_ITEMID_LOGOUT = 4;
	/**
	 * Menu item id 5.
	 */
	public static final int G_POPMEBU_ITEMID_SETPWD = 5;
	/**
	 * Menu item id 6.
	 */
	public static final int G_POPMEBU_ITEMID_QRCODE = 6;
	/**
	 * Menu item id 7.
	 */
	public static final int G_POPMEBU_ITEMID_SEARCH = 7;
	/**
	 * Menu item id 8.
	 */
	public static final int G_POPMEBU_ITEMID_STORE = 8;
	/**
	 * Menu item id 9.
	 */
	public static final int G_POPMEBU_ITEMID_COLLECT = 9;
	/**
	 * Menu item id 10.
	 */
	public static final int G_POPMEBU_ITEMID_REVIEW = 10;
	/**
	 * Menu item id 11, the highest menu id.
	 */
	public static final int G_POPMEBU_ITEMID_SHARE = 11;

	/** URL地址参数 商品id */
	public static final String G_PARAM_PRODUCTID = "productId";
	/**
	 * Key "names", plural, beside G_PARAM_PRODUCTID.
	 */
	public static final String G_PARAM_NAMES = "names";
	/** 标签id */
	public static final String TAG_ID = "tagid";

	// 点击图片时的参数
	public static final String G_IS_SELECT = "is_select";

}
