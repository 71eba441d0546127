/*
 * Pages through local images whose list entries are paths inside the app's assets.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 本地背景图(assets下的路径, 如viewflow/a.png)的翻页适配器
 */
public class BGImageAdapter extends ImagePagerAdapter<String> {

	public BGImageAdapter(Context context, List<String> paths) {
		super(context, paths);
	}

	@Override
	protected void show(ImageView image, String path) {
		try {
			// Each page decodes its asset when the page is shown. A path that cannot be opened
			// prints the stack trace and leaves the ImageView as it was.
			InputStream in = context.getAssets().open(path);
			image.setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
