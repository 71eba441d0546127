/*
 * Extends the banner pager so that tapping page n opens goods item n, with bindType choosing the
 * screen. WAPArticle opens an article, WAPProduct opens a company product, and any other value
 * opens a product detail. Each target is resolved by class name through Utils.intentEPortal and
 * started only when the intent names a component.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.GoodsItem;
import com.evvovio.appplatform.common.utils.Utils;

import java.util.List;

/**
 * 推荐内容三张一组的轮播: 点击按绑定类型打开商品详情、文章或企业产品
 */
public class ImageAdapterThree extends ImageAdapter {

	private final String bindType;
	private final List<GoodsItem> goods;

	public ImageAdapterThree(Context context, List<Banner> bannerList, ViewPager viewPager,
			String bindType, List<GoodsItem> goods) {
		super(context, bannerList, viewPager);
		this.bindType = bindType;
		this.goods = goods;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View page = (View) super.instantiateItem(container, position);
		page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pages and goods are matched by position, so goods needs at least as many entries
				// as there are banners.
				open(goods.get(position));
			}
		});
		return page;
	}

	private void open(GoodsItem item) {
		Intent intent;
		if ("WAPArticle".equals(bindType)) {
			intent = Utils.intentEPortal(context, "com.evvovio.appplatform.news.ui.ArticleDetailActivity");
			intent.putExtra("articleId", item.getId());
			intent.putExtra("parentname", item.getName());
		} else if ("WAPProduct".equals(bindType)) {
			intent = Utils.intentEPortal(context, "com.evvovio.appplatform.common.ui.CompanyGoodsDetailActivity");
			// The product id is parsed to an int here, so a non-numeric id throws
			// NumberFormatException when the page is tapped.
			intent.putExtra("productId", Integer.parseInt(item.getId()));
		} else {
			intent = Utils.intentEPortal(context, "com.evvovio.appplatform.sell.ui.ProductDetailActivity");
			intent.putExtra("productbean", item);
			intent.putExtra("activity_type", "common");
		}
		// Only intents that name a component are started; otherwise the tap does nothing.
		if (intent.getComponent() != null) {
			context.startActivity(intent);
		}
	}
}
