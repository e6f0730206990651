/*
 * Serves as the launch screen. The "haverun" flag in the "guide_info" preferences chooses the
 * path: when it is false, the user is sent to the guide screen. Otherwise a background task
 * requests a desktop shortcut, copies a bundled asset into the app's database path if no database
 * exists yet, and checks the tables. The task keeps the screen up for at least SHOW_TIME_MIN
 * before opening the main activity, or exits the process if the copy failed. A handler compares
 * the installed version code with a received "rank" and either shows the upgrade dialog or goes to
 * the main activity.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.tuituivr.api.UpdateManager;
import com.example.tuituivr.db.SqlInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class vr_splash_activity extends Activity {
	
	/**
	 * Minimum time in milliseconds the splash stays on screen; the background task sleeps for the
	 * remainder.
	 */
	private static final int SHOW_TIME_MIN = 500;

	private static final int OFFLINE = 2;
	private SqlInterface dbHelper;
	private int rank = 0;
	/** 更新管理器 */
	private UpdateManager manager;
	private static final int FAILURE = 0;
	private static final int SUCCESS = 1;
	private TextView mVersionNameText;
	private boolean haverun;
	private Handler myHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		SharedPreferences settings = getSharedPreferences("guide_info", MODE_PRIVATE);
		// Defaults to false when the key is absent, so a fresh install always takes the guide
		// path; this activity only reads the flag.
		haverun = settings.getBoolean("haverun", false);
		if (!haverun) {
			initIntroduceView();
		}else {
			setContentView(R.layout.launcher);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			manager = new UpdateManager(this);
			dbHelper = new SqlInterface(this);
			// Loading runs off the main thread; onPostExecute runs back on it, so navigation and
			// exit happen on the UI thread.
			new AsyncTask<Void, Void, Integer>(){
				protected Integer doInBackground(Void... params) {
					long startTime = System.currentTimeMillis();
					int result = loadingCache();
					long costTime = System.currentTimeMillis() - startTime;
					// Pads short loads, e.g. a 120 ms load sleeps 380 ms, while a 600 ms load does
					// not sleep at all.
					if (costTime < SHOW_TIME_MIN) {
						try {
							Thread.sleep(SHOW_TIME_MIN - costTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					return result;
				}
				@Override
				protected void onPostExecute(Integer result) {
					// FAILURE only arises when createDatabase throws IOException, and the process
					// is then ended.
					if (result == SUCCESS) {
						tomain();
					} else {
						System.exit(0);
					}
				};

			}.execute();
			myHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					Bundle bundle = msg.getData();
					int rank = bundle.getInt("rank");
					int currentversioncode = manager.getVersionCode(vr_splash_activity.this);
					// A received rank above the installed version code blocks entry and offers an
					// upgrade; an equal or lower rank proceeds to the main screen.
					if (currentversioncode < rank) {
						String content = "当前租无忧版本太低，请先更新版本！";
						showtishiDialog(content);
					} else {
						tomain();
					}
				}
			};
		}
	}
	
	/**
	 * 初始化引导界面
	 */
	private void initIntroduceView() {
		Intent intent = new Intent(vr_splash_activity.this,
				vr_guide_activity.class);
		startActivity(intent);
		// Finishing here means pressing back in the guide does not return to the splash.
		finish();
	}

	private void tomain() {
		Intent mainIntent = new Intent();
		mainIntent.setClass(vr_splash_activity.this, vr_main_activity.class);
		startActivity(mainIntent);
		finish();
		// Called after startActivity and finish so the fade animations replace the default
		// transition.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	private int loadingCache() {

		// The shortcut broadcast is sent on every launch that reaches this path; the "duplicate"
		// extra asks the launcher not to add a second copy.
		addShortcutToDesktop();
		try {
			createDatabase();
		} catch (IOException e) {
			e.printStackTrace();
			return FAILURE;
		}
		// Table checks run only after the database file is known to be in place.
		dbHelper.CheckTable();
		return SUCCESS;
	}

	/**
	 * 为程序创建桌面快捷方式
	 */
	private void addShortcutToDesktop() {
		Intent shortcut = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		// 不允许重复创建
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
				getString(R.string.app_name));

		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(vr_splash_activity.this,
						R.drawable.ic_launcher));
		// 点击快捷图片，运行的程序主入口
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(
				vr_splash_activity.this, getClass()).setAction(Intent.ACTION_MAIN));
		// 发送广播
		sendBroadcast(shortcut);
	}

	public void createDatabase() throws IOException {
		String filename = "/data/data/com.example.tuituivr/databases/main";
		// Copies only when the file is missing, so an existing database is never overwritten.
		if (!new File(filename).exists()) {
			// 首次运行时从资源中复制数据库文件
			InputStream is = getResources().getAssets().open("seo.jpg");
			boolean copied = false;
			try {
				File dfile = new File("/data/data/com.example.tuituivr/databases");
				if (!dfile.exists()) {
					dfile.mkdirs();
				}
				OutputStream os = new FileOutputStream(
						"/data/data/com.example.tuituivr/databases/main");
				try {
					byte[] buffer = new byte[1024];
					int length;
					// read returns -1 at end of stream, which ends the loop.
					while ((length = is.read(buffer)) > 0) {
						os.write(buffer, 0, length);
					}
					os.flush();
				} finally {
					os.close();
				}
				copied = true;
			} finally {
				// If the copy throws, the partial file is deleted so the next launch retries; the
				// asset stream is closed either way.
				if (!copied) {
					new File(filename).delete();
				}
				is.close();
			}
		}
	}
	
	public void showtishiDialog(String content) {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		// Not cancelable, so the user must choose upgrade or cancel.
		dlg.setCancelable(false);
		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口的内容页面
		window.setContentView(R.layout.cash_alert);
		final Button okBtn = (Button) window
				.findViewById(R.id.bt_ok);
		final Button cancelBtn = (Button) window
				.findViewById(R.id.bt_cancel);
		final TextView mmtxt = (TextView) window
				.findViewById(R.id.titleText1);
		mmtxt.setText(content);
		okBtn.setText("升级");
		cancelBtn.setText("取消");
		okBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.cancel();
				manager.checkUpdate();	
			}
		});

		// 为取消按钮添加事件,执行退出应用操作
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dlg.cancel();
				// Cancelling the upgrade ends the whole process rather than only the dialog.
				System.exit(0);
			}
		});
	}
}
