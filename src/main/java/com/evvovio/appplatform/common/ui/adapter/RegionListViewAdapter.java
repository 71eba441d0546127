/*
 * Lists merchants from MemberList records; each row shows the enterprise name, an HTML-rendered
 * explanation and an image loaded through the application's shared ImageLoader. Tapping a row
 * opens MerchantsDetailActivity for that merchant. refreshData replaces the list reference and
 * redraws.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.MemberList;
import com.evvovio.appplatform.common.ui.MerchantsDetailActivity;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 商户列表 item
 * 
 * @FileName: RegionListViewAdapter.java
 * @Package: com.evvovio.appplatform.common.ui.adapter
 */
public class RegionListViewAdapter extends BaseListAdapter<MemberList> {
	class ViewHolder {
		private ImageView itemLitpic;
		private TextView itemTitle;
		private TextView itemDescription;
	}

	private Context context;

	private List<MemberList> cateList;

	/**
	 * Reassigned at the start of every getView, either to a new holder or to the recycled row's
	 * tag, so it refers to the row being bound.
	 */
	private ViewHolder viewHolder;

	public RegionListViewAdapter(Context context, List<MemberList> cateList) {
		super();
		this.context = context;
		this.cateList = cateList;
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.listview_item_template_one, null);

			viewHolder.itemTitle = (TextView) convertView
					.findViewById(R.id.item_title);
			viewHolder.itemDescription = (TextView) convertView
					.findViewById(R.id.item_description);
			viewHolder.itemLitpic = (ImageView) convertView
					.findViewById(R.id.item_litpic);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.itemTitle.setText(cateList.get(position).getEterpriseName());
		// Html.fromHtml turns markup in the explanation into styled text, so tags such as <b> are
		// rendered rather than shown literally.
		viewHolder.itemDescription.setText(Html.fromHtml(cateList.get(position).getExplain()));
		// The loader is looked up from the application on each bind rather than kept in a field.
		ImageLoader loader = BaseApplication.getInstance().getImageLoader();
		loader.displayImage(cateList.get(position).getEnterpriseImg(), viewHolder.itemLitpic);

		// Replaced on every bind. The captured position is read against cateList only at click
		// time, so after refreshData the intent carries the name and id of whatever merchant then
		// sits at that index.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						MerchantsDetailActivity.class);
				if (intent != null && intent.getComponent() != null) {
					intent.putExtra("parentname", cateList.get(position).getEterpriseName());
					intent.putExtra("companyid", cateList.get(position)
							.getId());
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	@Override
	public void refreshData(List<MemberList> list) {
		this.cateList = list;
		notifyDataSetChanged();
	}
}
