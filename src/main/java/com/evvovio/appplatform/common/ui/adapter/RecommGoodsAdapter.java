/*
 * Shows GoodsItem rows in one of three forms, chosen by the bindType string given at construction.
 * "GoodTag", "NewsestGood" and "GoodCate" use a product card with prices and a button, while
 * "WAPArticle" and "WAPProduct" use a row with a picture, a title and a description. getView
 * inflates the layout for that form, binds the item, and attaches a row click listener that opens
 * a detail screen through Utils.intentEPortal; each form opens its own screen. The caller supplies
 * the list and the ImageLoader, and no method here replaces the list.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.GoodsItem;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.zgyjsp.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 推荐商品adpter
 * 
 * @FileName: RecommGoodsAdapter.java
 * @Package: com.evvovio.appplatform.common.ui.adapter
 */
public class RecommGoodsAdapter extends BaseAdapter {

	private Context context;
	private final LayoutInflater mInflater;
	private List<GoodsItem> cateList;
	private ImageLoader mLoader;
	/**
	 * Holds the holder of the row most recently passed through getView; each call reassigns it
	 * before use, and the click listeners do not read it.
	 */
	private ViewHolder viewHolder;
	/**
	 * Compared with equals on every bind and every click, so it must not be null; a value that
	 * matches none of the five forms inflates nothing.
	 */
	private String bindType;

	public RecommGoodsAdapter(Context context, List<GoodsItem> list,
			ImageLoader loader, String bindType) {
		this.context = context;
		cateList = list;
		mInflater = LayoutInflater.from(this.context);
		this.mLoader = loader;
		this.bindType = bindType;
	}

	@Override
	public int getCount() {
		return cateList == null ? 0 : cateList.size();
	}

	@Override
	public Object getItem(int position) {
		return cateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			viewHolder = new ViewHolder();
			// These bindType tests must match the ones in the binding branch below, since each
			// form fills a different set of holder fields.
			if (bindType.equals("GoodTag") || bindType.equals("NewsestGood")
					|| bindType.equals("GoodCate")) {
				convertView = mInflater.inflate(R.layout.product_item, null);
				viewHolder.goodImg = (ImageView) convertView
						.findViewById(R.id.product_picture);
				viewHolder.goodTitle = (TextView) convertView
						.findViewById(R.id.product_title);
				viewHolder.goodPrice = (TextView) convertView
						.findViewById(R.id.product_price);
				viewHolder.marketPrice = (TextView) convertView
						.findViewById(R.id.price_delete);
				viewHolder.name = (TextView) convertView
						.findViewById(R.id.product_name);
				viewHolder.addcart = (Button) convertView
						.findViewById(R.id.addcart_imageview);
				viewHolder.state = (TextView) convertView
						.findViewById(R.id.product_state);
				// Strike-through is added once at inflation, since the market price is the
				// crossed-out original; the paint's other flags (anti-aliasing) stay.
				viewHolder.marketPrice.setPaintFlags(viewHolder.marketPrice.getPaintFlags()
						| Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
			} else if (bindType.equals("WAPArticle")) {
				// 资讯列表
				convertView = mInflater.inflate(
						R.layout.listview_item_template_two, null);
				viewHolder.itemLitpic = (ImageView) convertView
						.findViewById(R.id.item_litpic);
				viewHolder.itemTitle = (TextView) convertView
						.findViewById(R.id.item_title);
				viewHolder.itemDescription = (TextView) convertView
						.findViewById(R.id.item_description);
			} else if (bindType.equals("WAPProduct")) {
				// 商户详细产品列表
				convertView = mInflater.inflate(
						R.layout.listview_item_template_two, null);
				viewHolder.itemLitpic = (ImageView) convertView
						.findViewById(R.id.item_litpic);
				viewHolder.itemTitle = (TextView) convertView
						.findViewById(R.id.item_title);
				viewHolder.itemDescription = (TextView) convertView
						.findViewById(R.id.item_description);
			}

			// convertView is still null here when bindType matches no form, so the tag is set only
			// when a layout was inflated.
			if (convertView != null) {
				convertView.setTag(viewHolder);
			}
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (bindType.equals("GoodTag") || bindType.equals("NewsestGood")
				|| bindType.equals("GoodCate")) {
			final GoodsItem item = cateList.get(position);
			DecimalFormat format = new DecimalFormat("##0.00");
			// Only the product form passes the URL through Utils.appendUrl; the two list forms
			// load getImgUrl as it is.
			mLoader.displayImage(Utils.appendUrl(item.getImgUrl()),
					viewHolder.goodImg);
			viewHolder.goodTitle.setText(item.getName());
			viewHolder.goodPrice.setText(String.format(
					context.getString(R.string.group_good_price),
					format.format(item.getNowPrice())));

			// A market price of exactly 0 hides the struck-through price; any other value, such as
			// 12.5, is shown as "12.50" inside the group_good_price string.
			if (item.getMarketPrice() != 0) {
				viewHolder.marketPrice.setVisibility(View.VISIBLE);
				viewHolder.marketPrice.setText(String.format(
						context.getString(R.string.group_good_price),
						format.format(item.getMarketPrice())));
			} else {
				viewHolder.marketPrice.setVisibility(View.GONE);
			}
			
			// INVISIBLE hides the state view but keeps its space in the card.
			viewHolder.state.setVisibility(View.INVISIBLE);

			// A new listener on each bind replaces the one left by the row's previous item.
			// Without user info it shows the login prompt and opens the login screen; otherwise it
			// opens the product detail screen with the same extras as a row click, plus isshow set
			// to 1. Putting item as an extra requires GoodsItem to be Serializable or Parcelable.
			viewHolder.addcart.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (BaseApplication.getInstance().getUserInfo() == null) {
						Toast.makeText(
								context,
								context.getResources().getString(
										R.string.fisrt_logon),
								Toast.LENGTH_SHORT).show();
						Intent intent = Utils.intentEPortal(context,
								"com.evvovio.appplatform.common.ui.UserLogin");
						if (intent != null && intent.getComponent() != null) {
							context.startActivity(intent);
						}
					} else {
						Intent intent = Utils.intentEPortal(
								context,
								"com.evvovio.appplatform.sell.ui.ProductDetailActivity");
						if (intent != null && intent.getComponent() != null) {
							intent.putExtra("productbean", item);
							intent.putExtra("activity_type", "common");
							intent.putExtra("isshow", 1);
							context.startActivity(intent);
						}
					}
				}
			});

		} else if (bindType.equals("WAPArticle")) {
			// 资讯列表
			GoodsItem temp = cateList.get(position);
			mLoader.displayImage(temp.getImgUrl(), viewHolder.itemLitpic);
			viewHolder.itemTitle.setText(temp.getName());
			viewHolder.itemDescription.setText(temp.getDesc());
		} else if (bindType.equals("WAPProduct")) {
			// 商户详细产品列表
			GoodsItem temp = cateList.get(position);
			mLoader.displayImage(temp.getImgUrl(), viewHolder.itemLitpic);
			viewHolder.itemTitle.setText(temp.getName());
			viewHolder.itemDescription.setText(temp.getDesc());
		}

		if (convertView != null) {
			// Set again on every bind, so a recycled row opens the item now at position, which the
			// final parameter lets the listener capture.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (bindType.equals("GoodTag") || bindType.equals("NewsestGood")
							|| bindType.equals("GoodCate")) {
						GoodsItem item = cateList.get(position);
						Intent intent = Utils
								.intentEPortal(
										context,
										"com.evvovio.appplatform.sell.ui.ProductDetailActivity");
						if (intent != null && intent.getComponent() != null) {
							intent.putExtra("productbean", item);
							intent.putExtra("activity_type", "common");
							context.startActivity(intent);
						}
					} else if (bindType.equals("WAPArticle")) {
						GoodsItem temp = cateList.get(position);
						Intent intent = Utils
								.intentEPortal(
										context,
										"com.evvovio.appplatform.news.ui.ArticleDetailActivity");
						if (intent != null && intent.getComponent() != null) {
							// The article screen receives the id as a string, together with the
							// item name as parentname.
							intent.putExtra("articleId",
									String.valueOf(temp.getId()));
							intent.putExtra("parentname", temp.getName());
							context.startActivity(intent);
						}
					} else if (bindType.equals("WAPProduct")) {
						GoodsItem temp = cateList.get(position);
						Intent intent = Utils
								.intentEPortal(
										context,
										"com.evvovio.appplatform.common.ui.CompanyGoodsDetailActivity");
						if (intent != null && intent.getComponent() != null) {
							// The company product screen receives the id as an int, so getId must
							// hold a decimal integer string, or parseInt throws
							// NumberFormatException.
							intent.putExtra("productId",
									Integer.parseInt(temp.getId()));
							context.startActivity(intent);
						}
					}
				}
			});
		}

		return convertView;
	}

	/**
	 * One holder type serves both layouts: the product form fills the first seven fields, and the
	 * two list forms fill the last three.
	 */
	class ViewHolder {
		private ImageView goodImg;
		private TextView goodTitle;
		private TextView goodPrice;
		private TextView marketPrice;
		private Button addcart;
		private TextView name;
		private TextView state;
		private ImageView itemLitpic;
		private TextView itemTitle;
		private TextView itemDescription;
	}
}
