/*
 * Lists the signed-in user's orders. onCreate checks the login, then getOrders posts the user id
 * and token. onResponse fills the inherited list, and onErrorResponse shows the error view with a
 * retry button. Tapping a row opens the detail screen for a result, and certain result codes
 * trigger another load.
 */
package com.evvovio.appplatform.sell.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.ui.CommonListActivity;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.sell.bean.OrderDetail;
import com.evvovio.appplatform.sell.bean.OrderListResult;
import com.evvovio.appplatform.sell.ui.adapter.OrderAdapter;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的订单: 点订单看详情, 详情中付款、收货或取消后(结果20、100)重新加载
 */
public class OrderActivity extends CommonListActivity implements Response.Listener<OrderListResult>,
		Response.ErrorListener, AdapterView.OnItemClickListener {

	/**
	 * Request code passed when opening the order detail screen.
	 */
	private static final int ORDER_DETAIL = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("parentname");
		setTitleText(title == null ? getString(R.string.my_order) : title);
		// Without a user the later getUserid() call would fail, so the screen sends the user to
		// login and closes before any request.
		if (BaseApplication.getInstance().getUserInfo() == null) {
			showToast(R.string.fisrt_logon);
			Intent intent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.UserLogin");
			// The login intent is looked up by class name and may come back null or without a
			// component; in that case only the toast is shown.
			if (intent != null && intent.getComponent() != null) {
				startActivity(intent);
			}
			finish();
			return;
		}
		commonListView.setOnItemClickListener(this);
		btnview.setOnClickListener(this);
		getOrders();
	}

	private void getOrders() {
		showProgress();
		// Sets the inherited isRefresh flag before each load, including retries.
		isRefresh = true;
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", BaseApplication.getInstance().getUserInfo().getUserid());
		params.put("token", BaseApplication.getInstance().getmToken());
		// Passing false skips the cache and no cache listener is given, so only the network reply
		// reaches onResponse.
		volleyHttpClient.post(Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_getOrderList"),
				OrderListResult.class, null, params, this, null, this, false);
	}

	@Override
	public void onResponse(OrderListResult response) {
		pageinfo = response.getPageinfo();
		goneUnexpectedView();
		filledData(response.getOrderList(), OrderAdapter.class, TYPE_NET, R.string.order_empty);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		cancelProgress();
		btnview.setText(R.string.again_net);
		// Both the image and the message are chosen from the status code the client put in the
		// error.
		setUnexpectedView(Utils.errorImg(error.mStatus), Utils.error(error.mStatus, this, error.message));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.empty_btn) {
			getOrders();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OrderDetail order = (OrderDetail) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, OrderDetailActivity.class);
		intent.putExtra("orderId", order.getOrder_id());
		startActivityForResult(intent, ORDER_DETAIL);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code that returns 20 or 100 reloads the whole list; other results keep it
		// unchanged.
		if (resultCode == 20 || resultCode == 100) {
			getOrders();
		}
	}
}
