/*
 * Shows the user's account balance. getAccountBalance posts userid and token to the balance API,
 * and the activity acts as both the success and the error listener. onResponse fills in the total,
 * withdrawable, prepaid, gift and commission amounts, and it shows the withdrawal row only when
 * cancash is 1. It also saves the balance, the minimum cash amount and the promotions on
 * BaseApplication. On a non-null error the content is swapped for an error layout whose button
 * retries. The isFirst flag makes initView's request the only fetch on first display, and each
 * later onResume fetches again.
 */
package com.evvovio.appplatform.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.AccountBalance;
import com.evvovio.appplatform.common.bean.AccountBalanceResult;
import com.evvovio.appplatform.common.bean.RechargeActivity;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 帐户余额
public class AccountBalanceActivity extends BaseActivity implements Response.Listener<Object>, Response.ErrorListener  {

	private RelativeLayout rechargeBtn;
	private RelativeLayout drawOutBtn;
	private UserInfo user;
	private VolleyHttpClient volleyHttpClient;
	private TextView myMoney;
	private TextView accountMyUsebleMoney;
	/**
	 * "##0.00" always prints two decimals and at least one integer digit, so 0.5 becomes "0.50"
	 * and 1234.5 becomes "1234.50".
	 */
	private DecimalFormat format = new DecimalFormat("##0.00");
	private boolean isFirst=true;
	private FrameLayout unexpectedLayout;
	private LinearLayout rootLayout;
	private Button btnview;
	private LinearLayout accountDrawLayout;
	private TextView prepaidBalance;
	private TextView presentBalance;
	private TextView distributorBalance;

	/**
	 * Shows a cancelable progress dialog, which onResponse or onErrorResponse closes. user must be
	 * non-null because its id is read directly.
	 */
	private void getAccountBalance(){
        showProgress(true);
		String url=Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_getAccountBalance");
		Map<String, String> params=new HashMap<String, String>();
		params.put("userid", user.getUserid());
		params.put("token", BaseApplication.getInstance().getmToken());
		// The reply is parsed into AccountBalanceResult, and this activity is passed as both the
		// success and the error listener.
		volleyHttpClient.post(url, AccountBalanceResult.class, null, 
				params, this, null, this, false);
	}
	
	private void initView() {
		 
		 setLeftButton();
		 setTitleText(R.string.account_balance);
		 setTitleRightText(R.string.pay_get_list);
		 
		 user=BaseApplication.getInstance().getUserInfo();
		 volleyHttpClient=BaseApplication.getInstance().getVolleyHttpClient();
		 
		 myMoney=$(R.id.account_my_money);//我的余额
		 accountMyUsebleMoney=$(R.id.account_my_useble_money);//最大可提现
		 this.prepaidBalance=$(R.id.prepaid_balance);//充值余额
		 this.presentBalance=$(R.id.present_balance);//赠送余额
		 this.distributorBalance=$(R.id.distributor_balance);//分销佣金

		 
		 rechargeBtn=$(R.id.account_recharge_btn);
		 rechargeBtn.setOnClickListener(this);
		 
		 drawOutBtn=$(R.id.account_draw_btn);
		 drawOutBtn.setOnClickListener(this);
		 // initView fetches at its end, so isFirst is set to false here to make the first onResume
		 // skip a second request.
		 isFirst=false;
		 unexpectedLayout=$(R.id.home_unexpected_layout);
		 rootLayout=$(R.id.root_layout);
		 btnview=$(R.id.empty_btn);
		 accountDrawLayout = $(R.id.account_draw_layout);
		 //提现按钮布局
		 
		 btnview.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				getAccountBalance();
			}
		});
		
		getAccountBalance();
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		// User info is reloaded from the application on every click before the click is handled.
		user=BaseApplication.getInstance().getUserInfo();
		switch (v.getId()) {
		case R.id.account_recharge_btn:
			// intentEPortal may return null or an intent without a component, in which case
			// nothing is started. Recharge and withdraw open the same activity and are told apart
			// by pay_get 2 or 1.
			Intent intent = Utils.intentEPortal(AccountBalanceActivity.this, "com.evvovio.appplatform.common.ui.DrawOutActivity");
			if (intent != null && intent.getComponent() != null) {
				intent.putExtra("pay_get", 2);
				startActivity(intent);
			}
			break;
		case R.id.account_draw_btn:
			intent = Utils.intentEPortal(AccountBalanceActivity.this, "com.evvovio.appplatform.common.ui.DrawOutActivity");
			if (intent != null && intent.getComponent() != null) {
				intent.putExtra("pay_get", 1);
				startActivity(intent);
			}
			break;
		case R.id.tv_title_right:
			intent = Utils.intentEPortal(AccountBalanceActivity.this, "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
			if (intent != null && intent.getComponent() != null) {
				intent.putExtra("parentname", getString(R.string.pay_get_list));
				intent.putExtra("common_listview_type", 
								25);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so it already exists while the parent's
		// onCreate runs; initView runs after the parent setup has finished.
		setContentView(R.layout.activity_account_balance);
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		cancelProgress();
		// A null error only shows the weak-network toast and leaves the layouts as they are.
		// Otherwise the server message is shown and the error layout replaces the content, where
		// empty_btn retries the request.
		if(error==null){
			showToast(ResourceUtil.getStringId(this, "weak_net"));
		}else{
			showToast(Utils.error(error.mStatus,this,error.message));
			unexpectedLayout.setVisibility(View.VISIBLE);
			rootLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResponse(Object response) {
		// A success always restores the content layout, undoing any earlier error state.
		unexpectedLayout.setVisibility(View.GONE);
		rootLayout.setVisibility(View.VISIBLE);
		cancelProgress();
		AccountBalanceResult result = (AccountBalanceResult)response;
		AccountBalance accountBalance = result.getAccountbalance();
		List<RechargeActivity> salesPromotion = result.getSalespromotion();
		
		BaseApplication.getInstance().setRechargeActivity(salesPromotion);
		
		
		//判断是否显示提现按钮
		if(accountBalance.getCancash()==1){
			 accountDrawLayout.setVisibility(View.VISIBLE);
		}else{
			accountDrawLayout.setVisibility(View.GONE);
		}
		double totalbalance=accountBalance.getTotalbalance();
		double prepaidbalance=accountBalance.getPrepaidbalance();
		double presentbalance=accountBalance.getPresentbalance();
		double distributorbalance=accountBalance.getDistributorbalance();

		BaseApplication.getInstance().setBalance(totalbalance);
		BaseApplication.getInstance().setMincash(accountBalance.getMincash());
		myMoney.setText(String.format(getString(R.string.my_balance),format.format(totalbalance)));
		// The withdrawable amount leaves out the gift balance: a total of 100.00 with 30.00 gift
		// gives 70.00.
		double rightbalance = totalbalance-presentbalance;
		accountMyUsebleMoney.setText(String.format(getString(R.string.my_balance),format.format(rightbalance)));	
		prepaidBalance.setText(String.format(getString(R.string.my_balance), format.format(prepaidbalance)));
		presentBalance.setText(String.format(getString(R.string.my_balance), format.format(presentbalance)));
		distributorBalance.setText(String.format(getString(R.string.my_balance), format.format(distributorbalance)));
	}
	@Override
	public void onResume() {
		super.onResume();
		// After onCreate, isFirst is false, so the first resume skips the request; it is then set
		// to true, so a later resume, such as returning from DrawOutActivity, fetches again.
		if(isFirst){
			getAccountBalance();
		}
		isFirst=true;
	}
}
