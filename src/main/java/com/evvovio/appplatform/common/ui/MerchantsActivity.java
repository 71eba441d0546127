/*
 * Shows investment-area member listings. It first fetches the list of areas and lays them out in a
 * short grid of at most eight entries plus an expandable full grid, then loads the paged member
 * list for the selected area. Choosing an area in either grid, pulling down, or calling
 * refreshOrder goes back to page 1 and sets isRefresh, so the next result replaces the rows on
 * screen, while pulling up fetches the next page and appends it. Each member response first
 * updates the paging state from the server's page info, then merges its rows into an accumulator
 * list shown through one adapter built by reflection. Failures show one of two error layouts, one
 * for the area request and one for the member list, each with its own retry button.
 */
package com.evvovio.appplatform.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.AreaList;
import com.evvovio.appplatform.common.bean.AreaResult;
import com.evvovio.appplatform.common.bean.MemberList;
import com.evvovio.appplatform.common.bean.MemberResult;
import com.evvovio.appplatform.common.bean.PageInfo;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.appplatform.common.ui.adapter.RegionGridViewAdapter;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CustomDialog;
import com.evvovio.appplatform.common.view.MyGridView;
import com.evvovio.appplatform.common.view.MyListView;
import com.evvovio.appplatform.common.view.PullToRefreshView;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 招商加盟
 */
public class MerchantsActivity extends BaseActivity implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	/**
	 * Source tags passed to response and setCommonAdapter to choose which accumulator list
	 * receives the rows; requestMemberList always passes TYPE_NET.
	 */
	private final static int TYPE_CACHE = 1;// cache类型
	private final static int TYPE_NET = 2;// 网络
	// 顶部筛选布局
	private MyGridView regionGridviewShort; // 区域列表
	/**
	 * Holds every area and replaces the short grid after showMore is tapped.
	 */
	private MyGridView regionGridviewLong; // 区域列表
	private ImageView showMore;// 全部区域
	private ImageView showHide;//收起更多
	private TextView region; // 区域
	private MyListView regionListview; // 区域会员列表
	// 异常布局
	private FrameLayout unexpectedLayout;
	/**
	 * Error layout for the member-list request only; area-request failures use unexpectedLayout
	 * and hide the whole pull-to-refresh view instead.
	 */
	private FrameLayout unexpectedLayoutTwo;
	private Button btnview; // 重新获取
	private Button btnviewCopy; // 重新获取
	/**
	 * setPageInfo overwrites this with the page number the server sends back, so after each
	 * response it matches the page the server reports.
	 */
	private int currentPage = 1;// 当前页
	private int pageTotal = 1;// 总页数
	private int totalRecords = 0; // 记录总条数
	/**
	 * Set before any request whose result should replace the rows rather than add to them;
	 * setCommonAdapter clears both lists and resets the flag when the result arrives.
	 */
	private boolean isRefresh = false; // 是否刷新
	// Volley框架
	private VolleyHttpClient volleyHttpClient;
	// 下啦刷新刷新
	private PullToRefreshView mPullToRefreshView;
	/**
	 * The adapter is handed this list, and setCommonAdapter appends each page of rows to it.
	 */
	private final List<?> generalListServer = new ArrayList<Object>(); // 存储服务器数据资源
	private final List<?> generalListCache = new ArrayList<Object>(); // 存储cache数据资源
	private BaseListAdapter listAdapter;
	private UserInfo user; // 用户信息
	private PageInfo pageinfo;
	private List<AreaList> areaList; // 区域列表
	/**
	 * With eight or more areas this is a subList view over the first eight entries of areaList, so
	 * indexes 0 to 7 name the same area in both grids.
	 */
	private List<AreaList> areaListShort;//截短的数据源
	private String areaId; // 区域id
	private ThemeStyle themeStyle; // 主题色
	private LinearLayout regionBg; // 区域选择背景
	private AdapterView.OnItemClickListener onItemClickListenerOne;
	private AdapterView.OnItemClickListener onItemClickListenerTwo;
	/**
	 * Index of the area last tapped in either grid; because the short grid is a prefix of the full
	 * list, the same index fits both grids.
	 */
	private int positionNum;
	private final int GOTOLOGIN = 1;
	/**
	 * Returned with the member list; when it is non-empty the title button switches to the edit
	 * icon and the id is passed to the add screen.
	 */
	private String selfinfoid;
	private CustomDialog dialog;

	/**
	 * Binds views, applies the optional theme colours, and wires the retry, pull-to-refresh and
	 * expand/collapse handlers; onCreate calls it before the first request because the callbacks
	 * use these fields.
	 */
	public void initViews() {
		setLeftButton();
		setTitleText(R.string.china_merchants);

		regionGridviewShort = $(R.id.region_gridview_short);
		regionGridviewLong = $(R.id.region_gridview_long);
		mPullToRefreshView = $(R.id.fragment_list_pull_refresh_view);
		showMore = $(R.id.show_more);
		showHide = $(R.id.show_hide);

		regionBg = $(R.id.region_bg);
		if (themeStyle != null
				&& !TextUtils.isEmpty(themeStyle.getTitlebgcolor()))
			regionBg.setBackgroundColor(Utils.getSimpleColor(themeStyle
					.getTitlebgcolor()));

		region = $(R.id.region);
		regionListview = $(R.id.listview);
		unexpectedLayout = $(R.id.home_unexpected_layout);
		unexpectedLayoutTwo = $(R.id.home_unexpected_layout_two);
		btnview = $(R.id.empty_btn);
		btnviewCopy = $(R.id.empty_btn_copy);

		btnview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On success a retried area request also selects the first area again and reloads
				// its members.
				requestDataSource();
			}
		});

		btnviewCopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-reads the user so that a login finished in the meantime adds userid to the
				// request; areaId and currentPage are left unchanged.
				user = BaseApplication.getInstance().getUserInfo();
				requestMemberList();
			}
		});

		mPullToRefreshView.setOnHeaderRefreshListener(MerchantsActivity.this);
		mPullToRefreshView.setOnFooterRefreshListener(MerchantsActivity.this);

		if (themeStyle != null
				&& !TextUtils.isEmpty(themeStyle.getListbgcolor()))
			regionListview.setBackgroundColor(Utils.getSimpleColor(themeStyle
					.getListbgcolor()));

		showMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				regionGridviewShort.setVisibility(View.GONE);
				regionGridviewLong.setVisibility(View.VISIBLE);
				showHide.setVisibility(View.VISIBLE);
				showMore.setVisibility(View.GONE);

				// A new adapter gets positionNum, so the area chosen in either grid stays
				// highlighted in the full grid.
				regionGridviewLong.setAdapter(new RegionGridViewAdapter(
						MerchantsActivity.this, areaList, positionNum));

			}
		});

		showHide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				regionGridviewShort.setVisibility(View.VISIBLE);
				regionGridviewLong.setVisibility(View.GONE);
				showHide.setVisibility(View.GONE);
				showMore.setVisibility(View.VISIBLE);

				// The short grid holds only indexes 0 to 7, so a later index gets -1 and nothing
				// is highlighted there; for example, positionNum 10 picked in the full grid leaves
				// no highlight in the short grid, although region still shows that area's name.
				if (positionNum < 8)
					regionGridviewShort.setAdapter(new RegionGridViewAdapter(
							MerchantsActivity.this, areaListShort, positionNum));
				else
					regionGridviewShort.setAdapter(new RegionGridViewAdapter(
							MerchantsActivity.this, areaListShort, -1));
			}
		});

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_merchants);
		super.onCreate(savedInstanceState);
		themeStyle = BaseApplication.getInstance().getThemeStyle();
		volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
		user = BaseApplication.getInstance().getUserInfo();

		// The prompt does not block loading, since the area list is still requested below; its
		// button starts the login screen for a result, and onActivityResult reloads on return.
		if (!this.isFinishing() && user == null) {
			Utils.creatCustomDialog(this,
					getString(R.string.app_tip),
					getString(R.string.no_login),
					getString(R.string.exit_activity),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							Intent intent_login = Utils.intentEPortal(MerchantsActivity.this, "com.evvovio.appplatform.common.ui.UserLogin");
							// The login screen is started only if the class name resolved to a
							// component; otherwise the button starts nothing.
							if (intent_login != null
									&& intent_login.getComponent() != null) {
								startActivityForResult(intent_login, GOTOLOGIN);
							}
						}
					}, null, null);

		}

		initViews();
		requestDataSource();

		// The title button starts with the add icon; response swaps it for the edit icon once the
		// server reports an existing entry.
		setImg(ResourceUtil.getDrawableId(this, "increased"));
	}

	/**
	 * Same reset as a pull-down: page 1 with isRefresh set, so the result replaces the rows.
	 */
	public void refreshOrder() {
		currentPage = 1;
		isRefresh = true;
		requestMemberList();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result for this request code reloads, including a cancelled login.
		if (GOTOLOGIN == requestCode) {// 从登录界面过来
			user = BaseApplication.getInstance().getUserInfo();
			requestDataSource();
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {

		// Example with pageTotal 3: pulls at currentPage 1 and 2 request pages 2 and 3, and a pull
		// at page 3 only ends the footer animation and shows the toast.
		if (pageTotal == 1 || currentPage == pageTotal) {
			mPullToRefreshView.onFooterRefreshComplete();
			showToast(R.string.no_more_page);
		} else {
			// isRefresh stays false here, so the next page's rows are added below the existing
			// ones.
			currentPage++;
			requestMemberList();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		currentPage = 1;
		isRefresh = true;
		requestMemberList();
	}

	/**
	 * 请求数据
	 */
	private void requestDataSource() {
		showProgress(true);
		// This request uses the token from string resources, while requestMemberList uses the
		// application's runtime token.
		String url = Utils.createServerUrl("/index.php?g=Api&m=Shops&a=mall_getInvestmentAreas");
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", getString(R.string.Token));

		volleyHttpClient.post(url, AreaResult.class, null, param,
				new Response.Listener<Object>() {
					@Override
					public void onResponse(Object response) {
						cancelProgress();
						unexpectedLayout.setVisibility(View.GONE);
						mPullToRefreshView.setVisibility(View.VISIBLE);

						AreaResult areaResult = (AreaResult) response;
						areaList = areaResult.getAreaList();
						// Example: 12 areas give a short grid with indexes 0 to 7, a full grid
						// with all 12, and a visible expand button; 5 areas fill only the short
						// grid and the button is hidden.
						if(areaList.size() >= 8){
							areaListShort = areaList.subList(0, 8);
							regionGridviewShort.setAdapter(new RegionGridViewAdapter(
									MerchantsActivity.this, areaListShort, 0));
							regionGridviewLong.setAdapter(new RegionGridViewAdapter(
									MerchantsActivity.this, areaList, 0));
							region.setText(areaList.get(0).getName());
							showMore.setVisibility(View.VISIBLE);
						}else{
							regionGridviewShort.setAdapter(new RegionGridViewAdapter(
									MerchantsActivity.this, areaList, 0));
							// An empty list leaves the region title blank.
							if (!areaList.isEmpty()) {
								region.setText(areaList.get(0).getName());
							}
							showMore.setVisibility(View.GONE);
						}

						// The two grid listeners do the same work: store the tapped index,
						// highlight the tapped cell, turn the other child views white, and reload
						// page 1 for that area.
						onItemClickListenerOne = new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								for (int i = 0; i < parent.getCount(); i++) {
									View gridView = parent.getChildAt(i);
									if (position == i) {
										positionNum = position;
										view.setBackgroundResource(R.color.big_blue_button_normal);
										AreaList area = (AreaList) parent
												.getItemAtPosition(position);
										region.setText(area.getName());
										areaId = area.getId();
										currentPage = 1;
										isRefresh = true;
										// The request is sent once inside the loop, when i reaches
										// the tapped position.
										requestMemberList();
									} else {
										gridView.setBackgroundResource(R.color.white);
									}
								}
							}
						};

						// Same as the short-grid listener but for the full grid, so positionNum
						// can go past 7 here; the showHide handler deals with that case.
						onItemClickListenerTwo = new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {

								for (int i = 0; i < parent.getCount(); i++) {
									View gridView = parent.getChildAt(i);
									if (position == i) {
										positionNum = position;
										view.setBackgroundResource(R.color.big_blue_button_normal);
										AreaList area = (AreaList) parent
												.getItemAtPosition(position);
										region.setText(area.getName());
										areaId = area.getId();
										currentPage = 1;
										isRefresh = true;
										requestMemberList();
									} else {
										gridView.setBackgroundResource(R.color.white);
									}
								}

							}
						};

						// 为GridView设置监听器
						regionGridviewShort.setOnItemClickListener(onItemClickListenerOne);
						regionGridviewLong.setOnItemClickListener(onItemClickListenerTwo);

						// The first area is selected by default, matching the highlight index 0
						// given to both adapters above; with no areas no member list is requested.
						if (!areaList.isEmpty()) {
							areaId = areaList.get(0).getId();
							currentPage = 1;
							isRefresh = true;
							requestMemberList();
						}
					}
				}, null, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						cancelProgress();
						// One message built from the status is shown both as a toast and in the
						// error layout, and the layout's image is also chosen from the status.
						showToast(Utils.error(error.mStatus,
								MerchantsActivity.this, error.message));
						setUnexpectedView(Utils.errorImg(error.mStatus),
								Utils.error(error.mStatus,
										MerchantsActivity.this, error.message));
						btnview.setVisibility(View.VISIBLE);
						btnview.setText(R.string.again_net);
					}
				}, false);
	}

	/**
	 * 请求服务器
	 */
	public void requestMemberList() {
		showProgress(true);
		String url = Utils
				.createServerUrl("/index.php?g=Api&m=Shops&a=mall_getAreasMembership");
		Map<String, String> param = new HashMap<String, String>();
		param.put("areaId", areaId);
		param.put("token", BaseApplication.getInstance().getmToken());
		param.put("currentPage", String.valueOf(currentPage));
		// userid is sent only for a logged-in user; without it the list is still requested.
		if (user != null)
			param.put("userid", user.getUserid());
		// Each request asks for eight rows.
		param.put("pageRecords", String.valueOf(8));

		volleyHttpClient.post(url, MemberResult.class, null, param,
				new Response.Listener<Object>() {
					@Override
					public void onResponse(Object response) {
						cancelProgress();
						// Both the header and the footer animation are ended, because either pull
						// may have started this request.
						completeRefresh();
						response(response, TYPE_NET);
					}
				}, null, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						cancelProgress();
						completeRefresh();
						// Only the member list is swapped for the error layout; the area grids
						// stay in place, so another area can still be chosen.
						setUnexpectedViewTwo(R.drawable.empty_content, Utils
								.error(error.mStatus,
										MerchantsActivity.this, error.message));
					}
				}, false);

	}

	@SuppressLint("NewApi")
	private void response(Object response, int type) {
		MemberResult memberInfo = (MemberResult) response;
		List<MemberList> itemList = memberInfo.getMemberList();
		pageinfo = memberInfo.getPageinfo();
		selfinfoid = memberInfo.getSelfinfoid();//如果selfinfoid不为空，则显示编辑信息图标
		if(selfinfoid != null && !selfinfoid.isEmpty()){
			setImg(ResourceUtil.getDrawableId(this, "compile"));//创建菜单中的图标，显示编辑信息功能
		}
		// The adapter class is loaded by name and built later in setCommonAdapter; if the class is
		// not found, the stack trace is printed and the list stays as it was.
		try {
			filledData(itemList,
					Class.forName("com.evvovio.appplatform.common.ui.adapter.RegionListViewAdapter"),
					type, R.string.upon_region_member);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 完成刷新
	 */
	private void completeRefresh() {
		mPullToRefreshView.onHeaderRefreshComplete();
		mPullToRefreshView.onFooterRefreshComplete();
	}

	/**
	 * 填充数据
	 * 
	 * @param itemList
	 * @param adapter
	 */

	private void filledData(List<?> itemList, Class<?> adapter, int type, int resId) {
		// Paging state is updated first so that the totalRecords check below uses this response's
		// count.
		setPageInfo(pageinfo);
		if (itemList.isEmpty()) {
			btnviewCopy.setVisibility(View.VISIBLE);
			// An empty refresh or area switch still clears the old rows.
			if (isRefresh) {
				setCommonAdapter(type, itemList, adapter);
			}
			// Only a network result with zero total records shows the empty-content layout with
			// the area message and a refresh button.
			if (type == TYPE_NET && totalRecords == 0) {
				if (itemList.isEmpty()) {
					if (type == TYPE_NET && totalRecords == 0) {

						setUnexpectedViewTwo(R.drawable.empty_content,
								getString(resId));
						btnviewCopy.setText(R.string.refresh);

					}
				} else {

					cancelProgress();
					setCommonAdapter(type, itemList, adapter);
				}
			}
		} else {
			// Rows arrived, so the member empty/error layout is hidden and the list is shown
			// again.
			cancelProgress();
			unexpectedLayoutTwo.setVisibility(View.GONE);
			regionListview.setVisibility(View.VISIBLE);
			setCommonAdapter(type, itemList, adapter);
		}
	}

	/**
	 * 设置适配器
	 * 
	 * @param itemList
	 */
	@SuppressWarnings("unchecked")
	private void setCommonAdapter(int type, @SuppressWarnings("rawtypes") List itemList, Class<?> adapter) {
		// Both lists are cleared when the result arrives, not when the request is sent, so the old
		// rows stay visible while the reload is running.
		if (isRefresh) {
			generalListServer.clear();
			generalListCache.clear();
			isRefresh = false;
		}

		// 拼接生成的数据集合
		List<Object> list = null;
		switch (type) {
		case TYPE_CACHE:
			generalListCache.addAll(itemList);
			list = (List<Object>) generalListCache;
			break;
		case TYPE_NET:
			generalListServer.addAll(itemList);
			list = (List<Object>) generalListServer;
			break;
		}

		// The adapter is built once through its (Context, List) constructor; if that throws, the
		// trace is printed and listAdapter stays null, so the next call tries to build it again.
		if (listAdapter == null) {
			try {
				listAdapter = (BaseListAdapter) adapter.getDeclaredConstructor(
						new Class[] { Context.class, List.class })
						.newInstance(MerchantsActivity.this, list);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (Fragment.InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (java.lang.InstantiationException e) {
				e.printStackTrace();
			}
			regionListview.setAdapter(listAdapter);
		} else {
			// Later calls pass the whole accumulated list, not just the new page.
			listAdapter.refreshData(list);

		}
	}

	/**
	 * 获取页号相关数据
	 * 
	 * @param result
	 */
	private void setPageInfo(PageInfo result) {
		// A response without page info keeps the previous paging values.
		if (result != null) {
			currentPage = result.getCurrentPage();
			pageTotal = result.getTotalPages();
			totalRecords = result.getTotalRecords();
		}

		// Pull-up loading is turned off whenever there is only one page, for example when the
		// server reports pageTotal 1.
		if (pageTotal == 1) {
			mPullToRefreshView.setBottomRefresh(false);
		} else {
			mPullToRefreshView.setBottomRefresh(true);
		}
	}

	/**
	 * Used when the area request fails; it hides the whole pull-to-refresh view and then fills
	 * unexpectedLayout.
	 */
	private void setUnexpectedView(int img, String errMsg) {
		mPullToRefreshView.setVisibility(View.GONE);
		initUnexpectedLayout(unexpectedLayout, img, errMsg);
	}

	/**
	 * Used when the member list fails or comes back empty; only the member list view is hidden.
	 */
	private void setUnexpectedViewTwo(int img, String errMsg) {
		regionListview.setVisibility(View.GONE);
		initUnexpectedLayout(unexpectedLayoutTwo, img, errMsg);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// The title button, whose icon setImg sets, opens the add screen.
		case R.id.btn_title:
			Intent intent = new Intent(MerchantsActivity.this, MerchantsaAddActivity.class);
			// The full area list goes along as a Serializable extra, and selfinfoid is added only
			// when it is non-empty.
			intent.putExtra("areaList", (Serializable)areaList);
			if(selfinfoid != null && !selfinfoid.isEmpty())
			intent.putExtra("selfinfoid", selfinfoid);
			startActivity(intent);
			break;
		}
	}
}
