/*
 * Grid adapter that adds nothing to ProductAdapter; grid cells are bound exactly as that adapter
 * binds its product rows, from the same ProductList items.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.common.bean.ProductList;
import com.evvovio.appplatform.sell.ui.adapter.ProductAdapter;

import java.util.List;

/**
 * 产品网格: 格子与产品列表的行相同(图片、名称和价格)
 */
public class ProductGridViewAdapter extends ProductAdapter {

	public ProductGridViewAdapter(Context context, List<ProductList> list) {
		super(context, list);
	}
}
