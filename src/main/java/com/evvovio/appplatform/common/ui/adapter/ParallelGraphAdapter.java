/*
 * Binds a list of Category items to rows in which a title block and an image sit side by side,
 * swapping sides on every other row. Each getView recomputes the row size from the display: the
 * title takes a third of the screen width, the image takes the rest, and each row is a fifth of
 * the screen height less a 60dp band. The title's colours come from the category's bgcolor, and
 * the image is loaded through the application's shared ImageLoader. refreshData swaps in a new
 * list and triggers a redraw.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.zgyjsp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 平行图
 * 
 * @FileName: ParallelGraphAdapter.java
 * @Package: com.evvovio.appplatform.common.ui.adapter
 */
public class ParallelGraphAdapter extends BaseAdapter {

	/**
	 * Replaced by reference in the constructor and in refreshData; getCount treats null as empty,
	 * but getItem and getView read it directly.
	 */
	private List<Category> categoryList = new ArrayList<Category>();
	private final Context context;
	class ViewHolder {
		private TextView vTitle;
		private ImageView vImg;
		
	}
	
	private final ImageLoader imageLoader;
	private static final int NUMBER_EVEN = 0;
	private static final int NUMBER_ODD = 1;
	private static final int DIVISOR_GETWIDTH = 3;
	private static final int DIVISOR_GETMOD = 2;
	
	public ParallelGraphAdapter(List<Category> categoryList, Context context) {
		super();
		this.categoryList = categoryList;
		this.context = context;
		imageLoader = BaseApplication.getInstance().getImageLoader();
	}

	@Override
	public int getCount() {
		return  categoryList == null ? 0 :categoryList.size();
	}

	@Override
	public Object getItem(int position) {
		return categoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.home_template_pgraph_item, null);

			holder.vTitle = (TextView) convertView.findViewById(R.id.item_title);
			holder.vImg = (ImageView) convertView.findViewById(R.id.item_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // For example, a 1920px display at density 3 removes (int)(60 * 3 + 0.5) = 180px, leaving
        // 1740px, so each item is 1740 / 5 = 348px high.
        int screenHeight = wm.getDefaultDisplay().getHeight() - (int) (60 * context.getResources().getDisplayMetrics() .density + 0.5f);
        int itemheight = screenHeight / 5;
        // On a 1080px-wide screen the title gets 1080 / 3 = 360px and the image gets 1080 - 360 =
        // 720px.
        RelativeLayout.LayoutParams titleLayout = new RelativeLayout.LayoutParams(screenWidth / DIVISOR_GETWIDTH, itemheight);
        RelativeLayout.LayoutParams imgLayout = new RelativeLayout.LayoutParams(screenWidth - screenWidth / DIVISOR_GETWIDTH, itemheight);
		// Position 0 gives (0 + 1) % 2 = 1, so the first row puts the title on the left with the
		// image to its right. Position 1 gives 0 and mirrors that, so the rows alternate. The
		// rightMargin of 6 is in pixels.
		switch ((position + 1) % DIVISOR_GETMOD) {
		case NUMBER_EVEN:
			imgLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			imgLayout.rightMargin = 6;
			
			titleLayout.addRule(RelativeLayout.RIGHT_OF, R.id.item_img);
			break;
		case NUMBER_ODD:
			titleLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			titleLayout.rightMargin = 6;
			
			imgLayout.addRule(RelativeLayout.RIGHT_OF, R.id.item_title);
			break;
		default:
			break;
		}
		holder.vTitle.setLayoutParams(titleLayout);
		holder.vImg.setLayoutParams(imgLayout);
		
		Category cateItem = categoryList.get(position);
	
		// An empty bgcolor and "#ffffff" in any letter case both get a "#ffffff" background with
		// the default font colour; any other value becomes the background, with "#ffffff" text.
		if (TextUtils.isEmpty(cateItem.getBgcolor())) {
			holder.vTitle.setBackgroundColor(Utils.getSimpleColor("#ffffff"));
			holder.vTitle.setTextColor(context.getResources().getColor(R.color.font_default_color));
		} else if ("#ffffff".equalsIgnoreCase(cateItem.getBgcolor())) {
			holder.vTitle.setBackgroundColor(Utils.getSimpleColor("#ffffff"));
			holder.vTitle.setTextColor(context.getResources().getColor(R.color.font_default_color));
		} else {
			holder.vTitle.setBackgroundColor(Utils.getSimpleColor(cateItem.getBgcolor()));
			holder.vTitle.setTextColor(Utils.getSimpleColor("#ffffff"));
		}
		holder.vTitle.setText(cateItem.getCateName());
		
		imageLoader.displayImage(cateItem.getImageUrl(), holder.vImg);
		return convertView;
	}
	
	public void refreshData(List<Category> categoryList) {
		this.categoryList = categoryList;
		notifyDataSetChanged();
	}
}
