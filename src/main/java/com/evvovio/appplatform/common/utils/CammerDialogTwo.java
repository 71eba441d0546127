/*
 * Shows a two-item dialog whose chosen index is also the request code passed to
 * startActivityForResult, so the calling activity can tell album from camera in onActivityResult.
 * The camera option asks the camera app to write its photo to a fixed file under external storage
 * named after imgName.
 */
package com.evvovio.appplatform.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.evvovio.zgyjsp.R;

import java.io.File;

/**
 * 选择图片: 相册(请求码0, 结果的data是图片Uri)或拍照(请求码1, 照片存为存储卡根目录下的<名称>.jpg)
 */
public class CammerDialogTwo {

	private static final int ALBUM = 0;
	private final String imgName;

	public CammerDialogTwo(String imgName) {
		this.imgName = imgName;
	}

	/**
	 * 弹出选择框. 比例和大小是裁剪用的, 图片由调用的界面自己缩放, 这里不裁剪
	 */
	public void showCammer(final Activity activity, int xScale, int yScale, int width, int height) {
		String[] items = { activity.getString(R.string.cammer_album),
				activity.getString(R.string.cammer_camera) };
		new AlertDialog.Builder(activity).setTitle(R.string.choose_pic)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent;
						// Index 0 is the first item in the items array, the album string; any
						// other index is the camera.
						if (which == ALBUM) {
							intent = new Intent(Intent.ACTION_PICK);
							intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
						} else {
							intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
									Environment.getExternalStorageDirectory(), imgName + ".jpg")));
						}
						activity.startActivityForResult(intent, which);
					}
				}).show();
	}
}
