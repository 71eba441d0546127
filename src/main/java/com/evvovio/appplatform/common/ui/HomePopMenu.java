/*
 * Shows a dropdown menu in a PopupWindow, with one row per ItemBean made of a title and an icon.
 * The caller passes an array through setItemList, wires clicks with setOnItemClickListener and
 * opens the menu with showAsDropDown. PopAdapter reads the menu's itemList field directly, so any
 * change to that array shows only after setItemList or refreshData notifies the list.
 */
package com.evvovio.appplatform.common.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.zgyjsp.R;

/**
 * 主界面右上角按钮点击弹出的menu
 */
public class HomePopMenu {
    /**
     * Pixel margin used twice: it shrinks the popup width and is also subtracted in the x offset.
     */
    private static final int MENUXOFF = 5;

    /**
     * As a non-static inner class, each ItemBean needs an enclosing HomePopMenu instance to be
     * created.
     */
    public class ItemBean {
        private int itemId;
        private String title;
        private int resId;

        public ItemBean() {

        }

        public ItemBean(int itemId, int resId, String title) {
            this.itemId = itemId;
            this.title = title;
            this.resId = resId;
        }

        public int getItemId() {
            return itemId;
        }

        public int getResId() {
            return resId;
        }

        public String getTitle() {
            return title;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    private final class PopAdapter extends BaseAdapter {

        @Override
		public int getCount() {
            // A null list shows no rows and does not throw.
            return itemList == null ? 0 : itemList.length;
        }

        @Override
		public Object getItem(int position) {
            return itemList == null ? null : itemList[position];
        }

        @Override
		public long getItemId(int position) {
            // Row ids are positions, so click listeners receive the index; ItemBean.itemId is not
            // used here.
            return position;
        }

        @Override
		public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are inflated only when there is no recycled view; recycled rows reuse the
            // cached holder and skip the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.pomenu_item, null);
                holder = new ViewHolder();
                holder.title = (TextView) convertView
                        .findViewById(R.id.popmenu_title);
                holder.img = (ImageView) convertView
                        .findViewById(R.id.popmenu_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The icon is set as the view background, so it is stretched to the ImageView's size.
            holder.title.setText(itemList[position].getTitle());
            holder.img.setBackgroundResource(itemList[position].getResId());
            return convertView;
        }

        private final class ViewHolder {
            private TextView title;
            private ImageView img;
        }
    }

    private final int menuWidth;
    private final Context context;
    private final ListView listView;
    private final PopupWindow popupWindow;
    private final PopAdapter popAdapter;

    private HomePopMenu.ItemBean[] itemList;

    public HomePopMenu(Context context,
                       int menuWidth, int menuCenterX) {
        this.context = context;
        this.menuWidth = menuWidth;
        final View view = LayoutInflater.from(context).inflate(
                R.layout.popmenu, null);
        listView = (ListView) view.findViewById(R.id.popmenu_listview);
        popAdapter = new PopAdapter();
        listView.setAdapter(popAdapter);

        // The popup is MENUXOFF pixels narrower than menuWidth.
        popupWindow = new PopupWindow(view, this.menuWidth - MENUXOFF,
                LayoutParams.WRAP_CONTENT);
        // A non-null background is set so that outside touches can close the popup once it is made
        // outside-touchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * @return the itemList
     */
    public ItemBean[] getItemList() {
        return itemList;
    }

    public void refreshData() {
        popAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the array and refreshes the list at once; refreshData alone is enough after editing
     * the same array in place.
     */
    public void setItemList(ItemBean[] itemList) {
        this.itemList = itemList;
        popAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void showAsDropDown(View parent) {

        int width = BaseApplication.getInstance().getScreenWidth();

        // The offset is measured from the anchor's left edge. For example, with a 1080 px screen
        // and menuWidth 300, xOffset is 775 and the popup is 295 wide, so for an anchor at x=0 its
        // right edge sits at 1070.
        int xOffset = width - this.menuWidth - MENUXOFF;

        popupWindow.showAsDropDown(parent, xOffset, 0);
        // These flags are set after showing, and update() applies them to the popup that is
        // already on screen.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }
}
