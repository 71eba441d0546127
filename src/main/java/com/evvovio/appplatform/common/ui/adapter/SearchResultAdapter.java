/*
 * Shows search results from a list of CommonInfo entries; each row has a title, a description and
 * a thumbnail. The thumbnail URL is built from the entry's litpic and the screen width reported by
 * BaseApplication, then loaded with the shared ImageLoader. Row views are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.CommonInfo;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 全局事件搜索结果
 * 
 * @FileName: SearchResultAdapter.java
 * @Package: com.evvovio.appplatform.common.ui.adapter
 */
public class SearchResultAdapter extends BaseListAdapter<CommonInfo> {

	private Context context;

	private List<CommonInfo> resultList;
	private ImageLoader imageLoader;

	/**
	 * Leaves the context, the list and the loader null, so getCount reports 0.
	 */
	public SearchResultAdapter() {
		super();
	}

	public SearchResultAdapter(Context context, List<CommonInfo> resultList) {
		super();
		this.context = context;
		this.resultList = resultList;
		imageLoader = BaseApplication.getInstance().getImageLoader();
	}

	@Override
	public int getCount() {
		return resultList != null ? resultList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return resultList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A row is inflated only when no recycled view is offered; otherwise the holder in its tag
		// is reused, so the findViewById lookups run once per row view.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.listview_item_template_two, null);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.item_title);

			viewHolder.desc = (TextView) convertView
					.findViewById(R.id.item_description);

			viewHolder.photoImage = (ImageView) convertView
					.findViewById(R.id.item_litpic);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		CommonInfo info = resultList.get(position);
		viewHolder.title.setText(info.getTitle());
		viewHolder.desc.setText(info.getDesc());

		// The same screen width from BaseApplication goes into every row's URL through
		// Utils.creatImageUrl.
		String picUrl = Utils.creatImageUrl(info.getLitpic(), BaseApplication
				.getInstance().getScreenWidth());

		imageLoader.displayImage(picUrl, viewHolder.photoImage);

		return convertView;
	}

	class ViewHolder {
		private TextView title;
		private TextView desc;
		private ImageView photoImage;
	}

	@Override
	public void refreshData(List<CommonInfo> list) {
		// Replacing the reference, not copying, means later changes to list show up on the next
		// redraw.
		this.resultList = list;
		notifyDataSetChanged();
	}

}
