/*
 * Shows update information and lets the user start or cancel an update. onCreate binds the views
 * and listeners and creates the UpdateManager. It then calls getMessage, whose background thread
 * fetches version data and posts the formatted text to handler. handler puts that text into the
 * text view on the main thread. The update button hands off to UpdateManager.checkUpdate, and the
 * cancel button finishes the activity.
 */
package com.example.tuitui99.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.tuitui99.R;
import com.example.tuitui99.api.UpdateManager;
import com.example.tuitui99.configs.Html;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class tui_update_dialog extends Activity implements View.OnClickListener
{
	private TextView update_textView;
	private Button update_up;
	private Button update_quxiao;
	
	private Map<String, String> conmap = new HashMap<String, String>();
	Handler handler = new Handler();
	private String[] VersionContent;
	UpdateManager manager;
	public static int serviceCode =  0;
	HashMap<String, String> mHashMap;
	boolean updateFlag;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.html_update_dialog);
		
		findViewByIds();
		
		setlistener();
		
		manager = new UpdateManager(tui_update_dialog.this);
		
		getMessage();
		
		handler  = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// Reads the "text" entry that getMessage put in the bundle. The Handler is created
				// in onCreate, so this runs on the main thread, where changing the view is
				// allowed.
				Bundle bundle = msg.getData();
				update_textView.setText(bundle.get("text").toString());
			}
		};
		
	}
	/**
	 * Copies each top-level key of the JSON object into a map as a string value. str is not reset
	 * between keys, so if getString throws for a key, that key gets the previous key's value, or
	 * null for the first key.
	 */
	public static Map jsonToMap(JSONObject j){

	/*
	 * 建一个map保存转换的结果
	 */
	Map mapRet = new HashMap();

	/*
	 * 获得json中自带的iterator
	 */
	Iterator it = j.keys();
	/*
	 * 创建一个String引用，存放获得的每个key
	 */
	String key = null;
	String str = null;
	while(it.hasNext()){
	key = it.next().toString();
	try {
	str = j.getString(key);
	} catch (JSONException e) {
	e.printStackTrace();
	}
	mapRet.put(key, str);
	}
	return mapRet;


	}
	public void getMessage()
	{
		new Thread(new Runnable(){
			public void run() {	
				Message msg = new Message();
				// Runs the version lookup off the main thread. The result only reaches the UI
				// through the handler message.
				conmap = manager.getVersonDatas();
				// Joins the "ver" and "con" values with an HTML line break. String concatenation
				// turns a missing key into the text "null".
				String Concent = conmap.get("ver")+"<br>"+conmap.get("con");
				String utf = Html.fromHtml(Concent).toString();
				
				Bundle bundle = new Bundle();
				bundle.putString("text", utf);
				msg.setData(bundle);
				
				handler.sendMessage(msg);
				
			}
		}).start();
	}
	private void setlistener()
	{
		update_up.setOnClickListener(this);
		
		update_quxiao.setOnClickListener(this);
	}


	private void findViewByIds()
	{
		update_textView = (TextView) findViewById(R.id.update_textView);
		update_up = (Button) findViewById(R.id.update_up);
		update_quxiao = (Button) findViewById(R.id.update_quxiao);
		
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.update_quxiao:
			finish();
			break;
		case R.id.update_up:
			manager.checkUpdate();
			break;

		default:
			break;
		}
	}
	
}
