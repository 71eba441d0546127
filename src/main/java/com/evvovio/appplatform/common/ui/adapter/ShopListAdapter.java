/*
 * Binds top-level Category items to rows holding an icon, a title and a nested GridView of the
 * category's children, which a TextAdapter feeds. Tapping a row's colnum layout asks
 * AppConfig.intentConfig for that category's screen and starts it. The list, context and loader
 * are fixed at construction, and no method here replaces the list.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.utils.AppConfig;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 分类adpter	
 * 
 * @FileName: ShopListAdapter.java
 * @Package: com.evvovio.appplatform.common.ui.adapter
 */
public class ShopListAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<Category> cateList;
	private final ImageLoader mLoader;

	public ShopListAdapter(Context mContext, List<Category> cateList, ImageLoader mLoader) {
		super();
		this.mContext = mContext;
		this.cateList = cateList;
		this.mLoader = mLoader;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both count as 0 rows.
		return cateList == null || cateList.isEmpty() ? 0 : cateList.size();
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(); 
			convertView = LayoutInflater.from(mContext).inflate(R.layout.shoplist_item, null);
			holder.colnum = (LinearLayout) convertView .findViewById(R.id.colnum);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.titleImg = (ImageView) convertView.findViewById(R.id.img);
			holder.childGrid = (GridView) convertView .findViewById(R.id.grid);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The child grid is set up on every bind, so a recycled view shows the grid of the
		// category at this position.
		if (cateList.get(position).getChildList() != null && cateList.get(position).getChildList().size() > 0) {
			holder.childGrid.setVisibility(View.VISIBLE);
			// A fresh TextAdapter is created on every bind, even when the row view is recycled.
			TextAdapter adapter = new TextAdapter(mContext, cateList.get(
					position).getChildList());
			holder.childGrid.setAdapter(adapter);
		} else {
			holder.childGrid.setVisibility(View.GONE);
		}
		mLoader.displayImage(cateList.get(position).getImageUrl(), holder.titleImg);
		holder.title.setText(cateList.get(position).getCateName());
		// Only the colnum layout takes clicks, not the whole row; the listener is replaced on each
		// bind, so it opens the category now at position.
		holder.colnum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = AppConfig.intentConfig(cateList.get(position),
						mContext);
				// A null intent, or one without a component, has no target screen, so the click
				// returns without calling startActivity.
				if (intent == null || intent.getComponent() == null) {
					return;
				}
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Holds the four views looked up once, when the row is inflated.
	 */
	class ViewHolder {
		private LinearLayout colnum;
		private TextView title;
		private ImageView titleImg;
		private GridView childGrid;
	}
}
