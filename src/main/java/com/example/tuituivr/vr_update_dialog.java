/*
 * Dialog-style activity that shows a version title and release notes. UpdateManager fetches them
 * on a worker thread and a Handler passes them back to the UI. The upgrade button calls
 * checkUpdate and the cancel button closes the dialog.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.tuituivr.api.UpdateManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class vr_update_dialog extends Activity implements View.OnClickListener {

	HashMap<String, String> mHashMap;
	private TextView update_textView, update_title;
	public static int serviceCode;
	private Button update_up, update_quxiao;
	private String[] VersionContent;
	/** 更新管理器 */
	UpdateManager manager;
	boolean aa;
	Handler handler = new Handler();
	private Map<String, String> conmap = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vr_update_dialog);
		findViewByIds();
		setlistener();
		manager = new UpdateManager(vr_update_dialog.this);
		getMessage();
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				String conttext = msg.getData().get("text").toString();
				String versiontext = msg.getData().get("title").toString();
				update_title.setText(versiontext);
				update_textView.setText(conttext);
			}
		};
	}

	/**
	 * Builds a map from each key of the JSON object to its string value.
	 */
	public static Map jsonToMap(JSONObject json) {
		Map map = new HashMap();// 存放最终的map数据
		Iterator it = json.keys();
		String value = null;

		while (it.hasNext()) {
			String key = (String) it.next();
			try {
				value = json.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			map.put(key, value);
		}
		return map;
	}
	
	public void getMessage() {
		 new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				// Fetched off the main thread; the "ver" and "con" values are HTML and are reduced
				// to plain text before display.
				conmap = manager.getVersonDatas();
				String versiontip = Html.fromHtml(conmap.get("ver")).toString();
				String contiptext = Html.fromHtml(conmap.get("con")).toString();
				Bundle mbundle = new Bundle();
				mbundle.putString("title", versiontip);
				mbundle.putString("text", contiptext);
				msg.setData(mbundle);
				// Hands the bundle to the main-thread handler, since views cannot be touched from
				// this thread.
				handler.sendMessage(msg);
			}
		}).start();
		

	}
	private void setlistener() {
		update_up.setOnClickListener(this);
		update_quxiao.setOnClickListener(this);
	}

	private void findViewByIds() {
		update_textView = (TextView) findViewById(R.id.update_textView);
		update_title = (TextView) findViewById(R.id.update_title);
		update_up = (Button) findViewById(R.id.update_up);
		update_quxiao = (Button) findViewById(R.id.update_quxiao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_up:
			manager.checkUpdate();
			break;
		case R.id.update_quxiao:
			finish();
			break;
		}
	}

}
