/*
 * Grid adapter for the image picker: each cell is an ImageView that shows one local file path
 * through the app's image loader.
 */
package com.evvovio.appplatform.communication.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.zgyjsp.R;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

/**
 * 选图界面的图片格子
 */
public class ChildAdapter extends BaseListAdapter<String> {

	public ChildAdapter(Context context, List<String> list, GridView gridView) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as is; a new one gets centre-crop scaling and a fixed height
		// from R.dimen.chat_child_image.
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					context.getResources().getDimensionPixelSize(R.dimen.chat_child_image)));
		}
		BaseApplication.getInstance().getImageLoader()
				.displayImage(ImageDownloader.Scheme.FILE.wrap(list.get(position)), image);
		return image;
	}
}
