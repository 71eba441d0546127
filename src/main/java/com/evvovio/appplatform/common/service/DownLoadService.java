/*
 * Downloads an APK from the URL passed as the "apk_url" extra and shows its progress in a status
 * bar notification. When the download finishes, tapping the notification opens the package
 * installer. onCreate posts the notification at 0%, and onStartCommand starts a DownLoadTread. The
 * thread writes to cacheApk/cacheApk.apk under the app's external files directory and posts
 * messages to handler: what 1 carries the percent, 2 means finished and 3 means failed. The
 * handler edits the same Notification object and reposts it under id 0, so each update replaces
 * one entry; on 2 or 3 it also stops the service. onDestroy sets the volatile isCancelUpdate flag,
 * which the thread's loop checks after each chunk.
 */
package com.evvovio.appplatform.common.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.evvovio.zgyjsp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 客户端的自动更新服务
 * */
public class DownLoadService extends Service {
	
	/*
	 * 下载apk的name
	 */
	private static final String APK_NAME = "cacheApk.apk";
	/*
	 * 下载apk的存放路径(应用自己在存储卡上的目录下)
	 */
	private static final String APK_PATH = "cacheApk";
	/* 超时 */
	public static final int TIME_OUT = 10000;

	// notification管理者
	private NotificationManager manager;
	/**
	 * Built in onCreate and changed in place by the handler; every handler case assumes it is
	 * already set.
	 */
	private Notification notification;
	/**
	 * Highest percent already sent to the handler, so a message is posted only when progress
	 * rises.
	 */
	private int currentProgress;
	/**
	 * Creates an anonymous class, whose name is the outer class name plus "$" and a number, and
	 * cuts it at the last '$'. For example, "...DownLoadService$1" becomes "...DownLoadService".
	 */
	public static String getClassName(){
		return new Object() {    
		    public String getClassName() {   
		        String clazzName = this.getClass().getName();   
		        return clazzName.substring(0, clazzName.lastIndexOf('$'));    
		    }   
		}.getClassName(); 
	}
	
	/**
	 * 判断服务是否正在运行
	 * @param cContext
	 * @param serviceClass 服务的类名
	 */
	public static boolean isServiceRunning(Context cContext, String serviceClass) {
		// 检查服务..
		boolean isRunning = false;
		// Checks at most 30 running services and compares full class names, so serviceClass must
		// be fully qualified. An empty list returns false at once.
		ActivityManager activityManager = (ActivityManager) cContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
		if (serviceList.isEmpty()) {
			return isRunning;
		}
		
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(serviceClass)) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}
	
	/**
	 * 处理下载进度、完成与错误
	 */
	private final Handler handler = new Handler() {
		// The handler is built with the no-argument constructor while the service object is
		// constructed, so it uses that thread's looper. The notification is therefore edited there
		// and not on the download thread.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 下载中
				// msg.obj is the boxed percent posted by the download thread; the progress bar's
				// maximum is 100.
				int data = (Integer) msg.obj;
				RemoteViews contextView = notification.contentView;
				contextView.setTextViewText(R.id.notification_percent, String.format(getString(R.string.version_download_percent), data)+"%");
				contextView.setProgressBar(R.id.notification_bar,100, data, false);
				manager.notify(0, notification);
				break;
			case 2:// 完成
				// Replaces the ongoing flag so the finished notification can be cleared and is
				// dismissed when tapped.
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.contentView.setTextViewText(R.id.notification_percent, getString(R.string.version_installation));
				// 点击安装PendingIntent
				String apkPath = getExternalFilesDir(null).getAbsolutePath()
						+ File.separator+APK_PATH+File.separator
						+ APK_NAME;
				// The path built above must match the file the download thread writes,
				// cacheApk/cacheApk.apk under getExternalFilesDir(null), or the installer opens
				// the wrong file.
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setDataAndType(
						Uri.fromFile(new File(apkPath)),
						"application/vnd.android.package-archive");
				PendingIntent contentIntent = PendingIntent.getActivity(
						DownLoadService.this, 0, installIntent, 0);
				notification.contentIntent = contentIntent;
				manager.notify(0, notification);
				// The service stops once the final notification is posted; the notification itself
				// stays in the status bar.
				stopSelf();
				break;
			case 3:// 下载错误
				// The error text replaces the percent label, and the progress bar keeps its last
				// value.
				notification.contentView.setTextViewText(R.id.notification_percent, getString(R.string.version_download_error));
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				manager.notify(0, notification);
				stopSelf();
			default:
				break;
			}
		};
	};
	/*
	 * 下载线程
	 */
	public class DownLoadTread extends Thread {
		private final String apkUrl;

		public DownLoadTread(String apk_url) {
			this.apkUrl=apk_url;
		}
		@Override
		public void run() {
			// The directory is created if it is missing and any earlier APK is deleted first, so
			// the file holds only this run's bytes.
			try {
				// 获得应用自己在存储卡上的目录
				String sdpath = getExternalFilesDir(null)
						.getAbsolutePath() + File.separator+APK_PATH;
				// 判断文件目录是否存在
				File file = new File(sdpath);
				if(!file.exists()){
					file.mkdirs();
				}
				// 删除原先缓存文件
				File apkFile = new File(file.getAbsolutePath() ,APK_NAME);
				if(apkFile.exists()){
					apkFile.delete();
				}
				URL url = new URL(apkUrl);
				// 创建连接
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				// Only connecting is limited, to TIME_OUT ms (10 s); no read timeout is set here.
				conn.setConnectTimeout(TIME_OUT);
				conn.connect();
				// 获取文件大小
				int length = conn.getContentLength();
				// 创建输入流
				InputStream is = conn.getInputStream();

				// count is the running byte total. With a 2048-byte body and 1024-byte reads, the
				// first pass gives count 1024 and progress (1024/2048)*100 = 50.
				int count = 0;
				byte[] buf = new byte[1024];
				// 缓存
				FileOutputStream fos = new FileOutputStream(apkFile);
				try {
				do {
					int numRead = is.read(buf);
					count = count + numRead;
					// 计算进度条的当前位置
					int progress = (int) (((float) count / length) * 100);
					// 更新进度条
					if(currentProgress!=progress){
					    // A message goes out only when the percent rises, which gives at most one
					    // per percent step rather than one per 1 KB chunk.
					    if(progress>currentProgress){
					    	currentProgress=progress;
					    	Message msg=Message.obtain();
					        msg.obj=progress;
					        msg.what=1;
					        handler.sendMessage(msg);
					    }
					}
					// 下载完成
					if (numRead <= 0) {
						// Progress is computed before this check, so completion is posted with the
						// last percent. Setting isCancelUpdate also makes the loop condition
						// false, while break leaves the loop at once.
						Message msg=Message.obtain();
						msg.obj=progress;
						msg.what=2;
						handler.sendMessage(msg);
						isCancelUpdate = true;
						break;
					}
					// Runs only after the end check, so the -1 from the final read is never passed
					// to write.
					fos.write(buf, 0, numRead);
				} while (!isCancelUpdate);// 取消后停止下载.
				} finally {
				// Runs on both a normal end and an exception inside the loop, closing the file,
				// the stream and the connection.
				fos.close();
				is.close();
				conn.disconnect();
				}
			} catch (ConnectTimeoutException e) {
				// ConnectTimeoutException and MalformedURLException are both IOException
				// subclasses, so these clauses must stay before the IOException one. Each failure
				// path posts message 3.
				Message msg=Message.obtain();
				msg.what=3;
				handler.sendMessage(msg);
				e.printStackTrace();
			} catch (MalformedURLException e) {
				Message msg=Message.obtain();
				msg.what=3;
				handler.sendMessage(msg);
				e.printStackTrace();
			} catch (IOException e) {
				Message msg=Message.obtain();
				msg.what=3;
				handler.sendMessage(msg);
				e.printStackTrace();
			}
		}
	}
	/*
	 * 判断是否取消更新
	 */
	private volatile boolean isCancelUpdate;

	/**
	 * Set by onStartCommand and cleared in onDestroy. Clearing the reference does not stop a
	 * running thread; only isCancelUpdate ends its loop.
	 */
	private DownLoadTread downLoadTread;

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so clients cannot bind to this service and it only works as a started
		// service.
		return null;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate() {
		super.onCreate();

		// 在状态栏显示通知
		setMsgNotification();
	}

	/**
	 * 设置状态栏通知
	 */
	private void setMsgNotification() {
		manager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// 通知图标
		int icon = R.drawable.ic_launcher;
		// 下载首先提示的传递的信息
		CharSequence tickerText = getString(R.string.version_notifi_tips);
		// 创建一个通知
		notification = new Notification(icon, tickerText,
				System.currentTimeMillis());
		// Ongoing, so the user cannot clear it during the download; the handler replaces this with
		// FLAG_AUTO_CANCEL at the end or on error.
		notification.flags = Notification.FLAG_ONGOING_EVENT;// 点击了通知栏中的清除通知"X"之类的东西,当前通知事件不清除
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.notification_download);
		contentView.setTextViewText(R.id.notification_title, getString(R.string.AppName));
		contentView.setTextViewText(R.id.notification_percent, String.format(getString(R.string.version_download_percent), 0)+"%");
		contentView.setProgressBar(R.id.notification_bar, 100, 0, false);
		contentView.setImageViewResource(R.id.notification_icon, R.drawable.ic_launcher);
		notification.contentView = contentView;

		// Posts under id 0, the same id every handler update reuses.
		manager.notify(0, notification);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The download loop reads this flag after each chunk and stops once it is true.
		isCancelUpdate = true;
		if(downLoadTread != null){
			downLoadTread=null;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Clears a cancel left from before so the new download can run. A null intent, which the
		// system passes when it restarts the service, starts no thread.
		isCancelUpdate = false;
		if(intent!=null){
			String downLoadUrl=intent.getStringExtra("apk_url");
			// 执行下载任务
			downLoadTread = new DownLoadTread(downLoadUrl);
			downLoadTread.start();
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
