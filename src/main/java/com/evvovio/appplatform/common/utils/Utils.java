/*
 * Shared helpers for URLs, intents, input checks, drawing, dialogs, request errors, hashing and
 * device queries. Server addresses start from the server_url string resource read through the
 * application instance, and refresh keeps one auto-rotate timer per ViewPager in that pager's
 * auto_rotate tag.
 */
package com.evvovio.appplatform.common.utils;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;
import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class Utils {

	/** 轮播图自动切换的间隔 */
	private static final int ROTATE_TIME = 4000;

	/**
	 * 服务器地址(R.string.server_url)加接口路径
	 */
	public static String createServerUrl(String path) {
		return BaseApplication.getInstance().getString(R.string.server_url) + path;
	}

	/**
	 * 相对路径的图片地址加上服务器地址
	 */
	public static String appendUrl(String url) {
		// Null or empty URLs come back unchanged, and anything starting with http, https included,
		// is already absolute. Example: images/a.png becomes server_url plus /images/a.png, and
		// /images/a.png gets no second slash.
		if (TextUtils.isEmpty(url) || url.startsWith("http")) {
			return url;
		}
		return createServerUrl(url.startsWith("/") ? url : "/" + url);
	}

	/**
	 * 缩略图地址, 带上屏幕宽度让服务器按宽度给图
	 */
	public static String creatImageUrl(String url, int width) {
		String full = appendUrl(url);
		if (TextUtils.isEmpty(full)) {
			return full;
		}
		// Example: a full URL ending in a.png with width 720 gets ?width=720 added, while one that
		// already has ?id=3 gets &width=720.
		return full + (full.contains("?") ? "&" : "?") + "width=" + width;
	}

	/**
	 * 按类名得到打开界面(或服务)的Intent. 类不在本应用中时Intent没有component, 调用者据此跳过.
	 */
	public static Intent intentEPortal(Context context, String className) {
		try {
			return new Intent(context, Class.forName(className));
		} catch (ClassNotFoundException e) {
			// A missing class gives an empty Intent instead of an exception, so callers must check
			// for a missing component before starting it.
			return new Intent();
		}
	}

	/**
	 * 有内容(非null且非空串)时返回true
	 */
	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}

	/**
	 * 输入框为空时返回true
	 */
	public static boolean viewIsNull(EditText editText) {
		return TextUtils.isEmpty(editText.getText().toString());
	}

	/**
	 * 清除按钮只在输入框有内容时显示, 点击清空输入框
	 */
	public static void relationEditTextClear(final EditText editText, final Button clear) {
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.setText("");
			}
		});
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Visibility changes only when the text changes, so the button starts with
				// whatever state the layout gave it.
				clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
			}
		});
	}

	public static boolean isMobileNO(String mobile) {
		// Accepts exactly 11 digits with 1 first and 3 to 9 second; null returns false.
		return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
	}

	public static boolean isEmail(String email) {
		return email != null
				&& Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	/**
	 * "#RRGGBB"形式的颜色
	 */
	public static int getSimpleColor(String color) {
		return Color.parseColor(color);
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
		// + 0.5 = 5.0, so 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 圆角纯色背景
	 */
	public static void setBackgroundOfView(View view, int radius, String color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(radius);
		drawable.setColor(getSimpleColor(color));
		view.setBackgroundDrawable(drawable);
	}

	/**
	 * 图片切成圆角
	 */
	public static Bitmap reDrawBitMap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The rounded rectangle with a 15 px radius is drawn first as a mask; SRC_IN then keeps
		// the bitmap's pixels only where the mask is opaque, leaving the corners transparent in
		// the ARGB_8888 output.
		canvas.drawRoundRect(new RectF(rect), 15, 15, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 轮播图每隔一段时间翻到下一页, 最后一页后回到第一页. 同一个ViewPager只保留一个定时.
	 */
	public static void refresh(final ViewPager viewPager, final int count) {
		// One page or none has nothing to rotate, so no timer starts and any earlier timer on this
		// pager is left as it was.
		if (count <= 1) {
			return;
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		Runnable old = (Runnable) viewPager.getTag(R.id.auto_rotate);
		if (old != null) {
			handler.removeCallbacks(old);
		}
		Runnable next = new Runnable() {
			@Override
			public void run() {
				// A runnable stops once the tag no longer holds it, so a replaced timer ends at
				// its next tick even if it is still queued.
				if (viewPager.getTag(R.id.auto_rotate) != this) {
					return;
				}
				// The modulo wraps the last page back to the first: with 3 pages, index 2 moves to
				// (2 + 1) % 3 = 0, then repeats every 4 seconds.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
				handler.postDelayed(this, ROTATE_TIME);
			}
		};
		viewPager.setTag(R.id.auto_rotate, next);
		handler.postDelayed(next, ROTATE_TIME);
	}

	public static AlertDialog creatCustomDialog(Context context, String title, String message,
			String negativeText, DialogInterface.OnClickListener negativeListener,
			String positiveText, DialogInterface.OnClickListener positiveListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		// The dialog cannot be dismissed by back or by touching outside, and a null positiveText
		// leaves a single-button dialog with only the negative choice.
		builder.setCancelable(false);
		builder.setNegativeButton(negativeText, negativeListener);
		if (positiveText != null) {
			builder.setPositiveButton(positiveText, positiveListener);
		}
		AlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}

	/**
	 * 请求失败的提示: 服务器给了msg就用msg, 否则按状态给通用提示
	 */
	public static String error(int status, Context context, String message) {
		// A non-empty server message wins; otherwise a network error gets net_error, and every
		// other status gets request_error.
		if (!TextUtils.isEmpty(message)) {
			return message;
		}
		if (status == VolleyError.NETWORK_ERROR) {
			return context.getString(R.string.net_error);
		}
		return context.getString(R.string.request_error);
	}

	/**
	 * 请求失败页面的图片
	 */
	public static int errorImg(int status) {
		if (status == VolleyError.NETWORK_ERROR) {
			return R.drawable.net_error;
		}
		return R.drawable.empty_content;
	}

	public static String searchBeanToJson(Object bean) {
		return new Gson().toJson(bean);
	}

	/**
	 * 32位小写MD5
	 */
	public static String get32MD5Str(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff turns the signed byte into 0 to 255, and %02x pads it to two
				// hex digits, so the 16 digest bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 登录名转成XMPP账号: 小写, JID中不允许的字符换成"_"
	 */
	public static String resetUserName(String userName) {
		// Lower-casing happens first, then each @, slash, backslash, colon, ampersand, quote,
		// angle bracket or whitespace becomes an underscore; example: A B@c becomes a_b_c.
		return userName.toLowerCase().replaceAll("[@/\\\\:&'\"<>\\s]", "_");
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static int getVersionByPackage(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * 相册或相机返回的Uri对应的文件路径
	 */
	public static String getRealFilePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		String scheme = uri.getScheme();
		// A null or file scheme already holds the path; any other scheme is queried through the
		// content resolver for the image data column.
		if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
		if (cursor != null) {
			// Only the first row is read; a null cursor or one with no rows leaves the result
			// null, and an opened cursor is always closed.
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}
}
