/*
 * Binds a list of chat messages to rows of a list view, one layout per row. Each row holds a
 * "from" container and a "to" container; the message's msgType picks which one is shown. Its type
 * then picks image, voice or text inside that container. Child views are looked up once per
 * inflated row and cached in a ViewHolder stored as the view's tag, so recycled rows skip the
 * lookups.
 */
package com.evvovio.appplatform.communication.ui.adapter;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.communication.bean.IMMessage;
import com.evvovio.appplatform.communication.util.UtilTools;
import com.evvovio.appplatform.communication.util.XMPPHelper;
import com.evvovio.zgyjsp.R;

import java.util.ArrayList;

/**
 * 聊天界面的适配器
 */
public class ChatAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * This is the caller's list itself, not a copy, and every adapter call reads it directly, so
     * changes made by the caller show up once the list view redraws.
     */
    private ArrayList<IMMessage> list;
    private Context context;
    /**
     * The image loader comes from the application object, so image requests from every row go
     * through that one loader.
     */
    private ImageLoader imageLoader;

    public ChatAdapter(Context context, ArrayList<IMMessage> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = BaseApplication.getInstance().getImageLoader();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        IMMessage msg = list.get(position);
        // A null convertView means no row can be reused, so a new row is inflated and its child
        // views are cached in a holder for later reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.chat_lv_item, null);
            holder.chatTime = (TextView) convertView.findViewById(R.id.chat_time);
            holder.rlChat = (RelativeLayout) convertView.findViewById(R.id.rl_chat);
            holder.chartFromContainer = (LinearLayout) convertView.findViewById(R.id.chart_from_container);

            holder.chatfromIcon = (ImageView) convertView.findViewById(R.id.chatfrom_icon);
            holder.chatfromContent = (TextView) convertView.findViewById(R.id.chatfrom_content);
            holder.chatfromImg = (ImageView) convertView.findViewById(R.id.chatfrom_img);
            holder.chatfromVoiceLayout = (RelativeLayout) convertView.findViewById(R.id.chatfrom_voice_layout);
            holder.chatfromVoiceImg = (ImageView) convertView.findViewById(R.id.chatfrom_voice_img);
            holder.chatfromVoiceTv = (TextView) convertView.findViewById(R.id.chatfrom_voice_tv);
            holder.progressLoad = (ProgressBar) convertView.findViewById(R.id.progress_load);


            holder.chartToContainer = (RelativeLayout) convertView.findViewById(R.id.chart_to_container);
            holder.chattoIcon = (ImageView) convertView.findViewById(R.id.chatto_icon);
            holder.chattoContent = (TextView) convertView.findViewById(R.id.chatto_content);
            holder.chattoImg = (ImageView) convertView.findViewById(R.id.chatto_img);
            holder.chattoVoiceLayout = (RelativeLayout) convertView.findViewById(R.id.chatto_voice_layout);
            holder.chattoVoiceTv = (TextView) convertView.findViewById(R.id.chatto_voice_tv);
            holder.chattoVoiceImg = (ImageView) convertView.findViewById(R.id.chatto_voice_img);
            // Storing the holder as the tag lets the else branch below get back the same child
            // views from a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every branch sets the visibility of each child it manages, because a recycled row may
        // still show the layout of a different message type.
        if (msg.getMsgType() == 0) {
            holder.chartToContainer.setVisibility(View.GONE);
            holder.chartFromContainer.setVisibility(View.VISIBLE);

            if (msg.getType() == 3) {//图片
                holder.chatfromImg.setVisibility(View.VISIBLE);
                holder.progressLoad.setVisibility(View.GONE);
                holder.chatfromContent.setVisibility(View.GONE);
                holder.chatfromVoiceLayout.setVisibility(View.GONE);
                imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(msg.getFilePath()), holder.chatfromImg);
            } else if (msg.getType() == 2) {//语音
                holder.chatfromVoiceLayout.setVisibility(View.VISIBLE);
                holder.chatfromContent.setVisibility(View.GONE);
                holder.progressLoad.setVisibility(View.GONE);
                holder.chatfromImg.setVisibility(View.GONE);
                // For voice messages the content string is shown in the voice label rather than in
                // the text bubble.
                holder.chatfromVoiceTv.setText(msg.getContent());
            } else {
                holder.chatfromContent.setVisibility(View.VISIBLE);
                holder.chatfromImg.setVisibility(View.GONE);
                holder.progressLoad.setVisibility(View.GONE);
                holder.chatfromVoiceLayout.setVisibility(View.GONE);
                holder.chatfromContent.setText(XMPPHelper.convertNormalStringToSpannableString(context, msg.getContent(), false));
            }
            // The timestamp is set for every message type, on the time view that both containers
            // share.
            holder.chatTime.setText(UtilTools.dateToStr1(msg.getTime()));
            // Only type 0 gets clickable links, and only after setText, because setting the text
            // again would drop the link spans Linkify adds. A type 1 message shows the same text
            // without links.
            if (msg.getType() == 0) {
                Linkify.addLinks(holder.chatfromContent, Linkify.ALL);
            }
        } else {
            // Any msgType other than 0 takes this branch. The progress bar is not touched here
            // because it sits in the "from" container, which is hidden.
            holder.chartToContainer.setVisibility(View.VISIBLE);
            holder.chartFromContainer.setVisibility(View.GONE);

            if (msg.getType() == 3) {//图片
                holder.chattoContent.setVisibility(View.GONE);
                holder.chattoImg.setVisibility(View.VISIBLE);
                holder.chattoVoiceLayout.setVisibility(View.GONE);
                imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(msg.getFilePath()), holder.chattoImg);
            } else if (msg.getType() == 2) {//语音
                holder.chattoContent.setVisibility(View.GONE);
                holder.chattoImg.setVisibility(View.GONE);
                holder.chattoVoiceLayout.setVisibility(View.VISIBLE);
                holder.chattoVoiceTv.setText(msg.getContent());
            } else {
                holder.chattoContent.setVisibility(View.VISIBLE);
                holder.chattoImg.setVisibility(View.GONE);
                holder.chattoVoiceLayout.setVisibility(View.GONE);
                holder.chattoContent.setText(XMPPHelper.convertNormalStringToSpannableString(context, msg.getContent(), false));
            }
            holder.chatTime.setText(UtilTools.dateToStr1(msg.getTime()));
            if (msg.getType() == 0) {
                Linkify.addLinks(holder.chattoContent, Linkify.ALL);
            }
        }

        return convertView;
    }

    /**
     * Holds the child views of one inflated row for both containers, so binding a recycled row
     * needs no new findViewById calls.
     */
    class ViewHolder {
        RelativeLayout rlChat;
        TextView chatTime;

        LinearLayout chartFromContainer;
        ImageView chatfromIcon;
        TextView chatfromContent;
        ImageView chatfromImg;
        RelativeLayout chatfromVoiceLayout;
        ImageView chatfromVoiceImg;
        TextView chatfromVoiceTv;
        ProgressBar progressLoad;

        RelativeLayout chartToContainer;
        ImageView chattoIcon;
        TextView chattoContent;
        ImageView chattoImg;
        RelativeLayout chattoVoiceLayout;
        ImageView chattoVoiceImg;
        TextView chattoVoiceTv;

    }
}
