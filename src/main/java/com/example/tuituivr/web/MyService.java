/*
 * Android service with three jobs. On creation it asks UpdateManager about a newer version on a
 * worker thread and passes the answer to a main-thread Handler, which may post an update
 * notification. It also registers a connectivity receiver that saves the current Wi-Fi name to the
 * "tuitui_data" preferences and skips THETA hotspots. On each start command it makes sure a
 * ServiceCheck exists and, when a network is connected, uploads log files from external storage
 * through that ServiceCheck on another thread.
 */
package com.example.tuituivr.web;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.example.tuituivr.R;
import com.example.tuituivr.api.UpdateManager;
import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.config.PublicBeen;
import com.example.tuituivr.config.WifiUtils;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.vr_update_dialog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyService extends Service {

	public static final String NETCHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

	private AlarmManager clientmanagalarmManager;
	private int PersonalHouseAlertID = 0;
	private int portAssistantAlertID = 0;
	private int ClientManagAlertID = 0;
	public static String UID;// 登陆用户UID
	private MyApplication myApp;
	private Thread mthread;
	private Thread mlogthread;
	private List<String[]> mydatalist;
	private ArrayList<String> kids;
	private SqlInterface dbHelper;
	private ServiceCheck network;
	private UpdateManager manager;//检测更新
	boolean updateAvailable = false;

	private int mlogID = 0;

	BroadcastReceiver broadcastReceiver;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {

		dbHelper = new SqlInterface(MyService.this);
		myApp = MyApplication.getInstance();
		// Reuses the application's ServiceCheck when there is one, so its UID and city feed
		// createLog.
		network = myApp.getServiceCheck();
		if (network == null) {
			network = new ServiceCheck(MyService.this);
		}

		super.onCreate();

		manager = new UpdateManager(this);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The result travels to handler under Bundle key "aa", which handleMessage reads
				// back.
				Message msg = new Message();
				updateAvailable = manager.getVesions();
				Bundle b = new Bundle();
				b.putBoolean("aa", updateAvailable);
				msg.setData(b);
				handler.sendMessage(msg);
			}
		}).start();

		broadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals(
						"android.net.conn.CONNECTIVITY_CHANGE")) {

					ConnectivityManager mConnectivityManager = (ConnectivityManager) context
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo mobNetInfo = mConnectivityManager
							.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					NetworkInfo wifiNetInfo = mConnectivityManager
							.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					if (wifiNetInfo.isConnected() && wifiNetInfo.isAvailable()) {

						WifiUtils wifi = new WifiUtils(context);
						// 不记录THETA相机的热点
						if (!wifi.getWifiName().startsWith("\"THETA")
								&& !wifi.getWifiName().startsWith("THETA")) {
							// Names of two characters or fewer are not saved, for example an empty
							// name or a bare pair of quotes.
							if (wifi.getWifiName().length() > 2) {
								SharedPreferences sharedPreferences = context
										.getSharedPreferences("tuitui_data",
												Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = sharedPreferences
										.edit();
								editor.putString("last_wifi_name",
										wifi.getWifiName());
								editor.apply();

							}
						}
					}

				}
			}
		};
		registerBroadcastReceiver();
	}

	private void registerBroadcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(NETCHANGE);
		// 注册广播
		registerReceiver(broadcastReceiver, myIntentFilter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		/**
		 * 任何时候调用startService()来要求启动某个服务时都会激活该方法，而不仅仅是第一
		 * 次时
		 */
		if (network == null) {

			// A fresh ServiceCheck is passed to PublicBeen.saveSecviceCheckData and then replaced
			// by whatever that call returns.
			network = new ServiceCheck(MyService.this);

			network = PublicBeen.saveSecviceCheckData(myApp, network, dbHelper);

		}

		// 有网络时上传日志文件
		if (detect(MyService.this)) {

			// Runs on a new thread so that createLog's file reads and UpPublicData calls stay off
			// the main thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					createLog();
				}
			}).start();

		}

		// If the process is killed, the system restarts the service and redelivers the last intent
		// to onStartCommand.
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onDestroy() {

		unregisterReceiver(broadcastReceiver);

	}

	public void OpenNotification(Class<?> jumpTo, String text, int StartId,
								 int id) {

		Intent intent = new Intent(this, jumpTo);
		// StartId doubles as the notification id; only StartId 2 also carries the kids list to the
		// opened screen.
		if (StartId == 2) {
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("kids", kids);
			intent.putExtras(bundle);
		}
		// Intents for the same target class share request code 0, so FLAG_UPDATE_CURRENT
		// overwrites the extras of the earlier pending intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification request = new Notification.Builder(this)
				.setAutoCancel(true).setContentTitle("蜂鸟全景")
				.setContentText(text).setContentIntent(pendingIntent)
				.setSmallIcon(R.drawable.ic_launcher)
				.setWhen(System.currentTimeMillis()).build();
		// id 1 cancels the notification numbered StartId, and any other value posts it; the update
		// check calls with StartId 5 and id 0, which posts notification 5.
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// 此处的ID可以用来取消这个通知
		if (id == 1) {// 取消这个通知
			notificationManager.cancel(StartId);
		} else {// 开启这个通知
			notificationManager.notify(StartId, request);
		}

	}

	public void createLog() {

		try {
			String path = Environment.getExternalStorageDirectory().getPath() + "/tui360/log/";
			File fDir = new File(path);
			if (!fDir.exists()) {
				fDir.mkdirs();
			}
			File[] listFile = fDir.listFiles();

			// num counts successful uploads; after three, further matching files are deleted
			// without being read. With five logs that all upload, the fourth and fifth are
			// deleted. listFiles gives no set order, so which files get uploaded is not fixed.
			int num = 0;
			if (listFile != null) {
				for (File f : listFile) {
					if (f.getName().contains("BeeBirdLog")) {

						String citys = "0";
						String VerioName = getVersionName();// version
						// The city is sent only when ServiceCheck has a positive UID; otherwise it
						// stays "0".
						if(network.UID>0){
							citys = network.city;
						}

						String conn = "城市：" + citys + "\n";

						if (num == 3) {// 已上传3个后，其余日志直接删除
							InputStream is = new FileInputStream(f);
							is.close();
							f.delete();
						} else {

							InputStream is = null;
							try {
								is = new FileInputStream(f);
								InputStreamReader isReader = new InputStreamReader(is);
								BufferedReader br = new BufferedReader(isReader);
								String temp = null;
								while ((temp = br.readLine()) != null) {

									conn += temp + "\n";
								}
								is.close();

							} catch (IOException ee) {
								// A file that cannot be read is kept and the loop moves on;
								// finally still closes the stream.
								continue;
							} finally {
								if (is != null) {
									try {
										is.close();
									} catch (IOException ignored) {
									}
								}
							}

							Map<String, Object> params = new HashMap<>();
							params.put("Type",1);
							params.put("Con",conn);
							int resul =network. UpPublicData("User",
									"Feedback", params);
							// Only a result of 1 deletes the file and counts toward the limit of
							// three; any other result leaves the file for the next start command.
							if (resul == 1) {
								f.delete();
								num++;

							}

						}

					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static boolean detect(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);

		if (cm == null) {// 网络服务为空
			return false;
		} else {

			NetworkInfo ni = cm.getActiveNetworkInfo();
			// True only when an active network exists and is both available and connected; a
			// missing ConnectivityManager gives false.
			if (ni != null && ni.isAvailable() && ni.isConnected()) {
				return true;
			} else {
				return false;
			}

		}
	}

	private String getVersionName() {
		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo;
		// Returned as is when the package lookup fails.
		String versionName = "00";
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Reads to the end of the stream in 4 KB chunks and, unlike HtmlService.readInputStream,
	 * leaves the stream open for the caller to close.
	 */
	public static byte[] toByteArray(InputStream input) throws IOException {

		ByteArrayOutputStream output = new ByteArrayOutputStream();

		byte[] buffer = new byte[4096];

		int n = 0;

		while (-1 != (n = input.read(buffer))) {

			output.write(buffer, 0, n);

		}

		return output.toByteArray();

	}

	/**
	 * Created with the service object on the main thread, so handleMessage runs there; a
	 * notification is posted only when the check found an update and manager.isUpdate() also
	 * returns true.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			Bundle bb = msg.getData();
			if(bb.getBoolean("aa")){

				if(manager.isUpdate()){
					OpenNotification(vr_update_dialog.class, "蜂鸟全景有新的版本需要更新", 5, 0);
				}
			}
		}
	};
}
