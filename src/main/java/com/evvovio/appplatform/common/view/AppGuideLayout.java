/*
 * Builds a full-screen first-run guide from image assets, paged sideways in a ViewPager, with a
 * skip button over the top-right corner. The constructor loads every page at once. Both the skip
 * button and a tap on the last image go through skip, which only reports to the listener given by
 * setOnSkipGuideListenter. With no listener set, ending the guide does nothing.
 */
package com.evvovio.appplatform.common.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evvovio.appplatform.application.AppGrobalVars;
import com.evvovio.appplatform.common.ui.adapter.ViewpagerAdapter;
import com.evvovio.zgyjsp.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页: 左右翻看assets/guidepager中的图片, 点"跳过"或最后一页的图片结束引导
 */
public class AppGuideLayout extends FrameLayout {

	public interface OnSkipGuideListenter {
		void onskip();
	}

	private OnSkipGuideListenter listener;
	private final List<View> pages = new ArrayList<View>();

	public AppGuideLayout(Context context) {
		super(context);
		try {
			// Pages follow the order the asset list returns them in. An IOException on any file
			// ends the loop, and the pages read before it are still shown.
			for (String name : context.getAssets().list(AppGrobalVars.FOLDER_GUIDEPAGER)) {
				ImageView image = new ImageView(context);
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				InputStream in = context.getAssets().open(
						AppGrobalVars.FOLDER_GUIDEPAGER + "/" + name);
				image.setImageBitmap(BitmapFactory.decodeStream(in));
				in.close();
				pages.add(image);
			}
		} catch (IOException e) {
			// 读不到的引导图不显示
		}
		// With no images the pager is empty, and only the skip button can end the guide.
		if (!pages.isEmpty()) {
			pages.get(pages.size() - 1).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					skip();
				}
			});
		}
		ViewPager pager = new ViewPager(context);
		pager.setAdapter(new ViewpagerAdapter(pages, context));
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		Button skip = new Button(context);
		skip.setId(R.id.guide_skip);
		skip.setText(R.string.guide_skip);
		skip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				skip();
			}
		});
		// Added after the pager so it is drawn on top of it.
		addView(skip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT));
	}

	private void skip() {
		if (listener != null) {
			listener.onskip();
		}
	}

	public void setOnSkipGuideListenter(OnSkipGuideListenter listener) {
		this.listener = listener;
	}
}
