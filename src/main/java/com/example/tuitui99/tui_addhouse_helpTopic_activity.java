/*
 * Lets the user pick one ready-made text from a grid and hands it back to the calling screen.
 * onCreate reads a sort value and a string map from the starting intent, attaches an adapter over
 * mData, and starts getTemplateDataTask. That task posts the map in the background and refills
 * mData from the reply's "list" object. Tapping a cell returns that entry's "CON" text as the
 * "title" extra with RESULT_OK, and the huan button repeats the fetch.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.tuitui99.adapter.html_report_activity_biaoti_neirong_dialog_adpter;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.api.SerializableMap;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class tui_addhouse_helpTopic_activity extends Activity implements
		View.OnClickListener {
	html_report_activity_biaoti_neirong_dialog_adpter adapter;
	private GridView GridView = null;
	/**
	 * One entry per text choice, each holding its text under "CON"; the adapter, the fetch task
	 * and GetTrueContent all use this same list.
	 */
	List<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
	private MyAppData myApp;

	private Map<String, String> data;
	private android.widget.RadioGroup house_btnGroup;
	private LinearLayout left_ll;
	private TextView leftbtn;
	private TextView rightbtn;
	private LinearLayout right_ll;
	private TextView center_text;
	private String[] TrueContent;
	private ServiceCheck network;
	private SqlInterface dbHelper;
	private int FileTypeID;
	private int position;
	private ImageView leftimg;
	private ImageView rightimg;
	private int sort = 3;
	private int typeid = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, since window features cannot be requested once content
		// is set; the title layout is applied afterwards with setFeatureInt.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_report_activity_biaoti_neirong_dialog);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow()
				.addFlags(
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		myApp = (MyAppData) getApplication();
		MyAppData.getInstance().addActivity(this);

		network = myApp.getServiceCheck();
		dbHelper = new SqlInterface(tui_addhouse_helpTopic_activity.this);
		if (network == null) {
			network = new ServiceCheck(tui_addhouse_helpTopic_activity.this);
			network = PublicBeen.saveSecviceCheckData(myApp, network, dbHelper);
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			myApp.SetDisplayDensity(dm.density);
		}

		Intent in = getIntent();
		sort = in.getExtras().getInt("Sort", 0);
		// The "map" extra must be a SerializableMap; its strings become the body of every template
		// request.
		data = ((SerializableMap) (in.getExtras().get("map"))).getMap();
		if (mData == null) {
			mData = new ArrayList<Map<String, Object>>();
		}
		GridView = (GridView) findViewById(R.id.GridView);
		if (mData != null) {
			adapter = new html_report_activity_biaoti_neirong_dialog_adpter(
					getBaseContext(), mData, GridView, 1);
			GridView.setAdapter(adapter);
		}
		// The adapter must already exist here, because onPostExecute notifies it when the reply
		// arrives.
		getTemplateData();
		GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int posotion, long id) {
				position = posotion;
				Intent i = new Intent(tui_addhouse_helpTopic_activity.this,
						tui_addhouse_other_activity.class);

				// Reads the text at the tapped index from mData, so the grid and mData must show
				// the same list.
				i.putExtra("title", GetTrueContent());

				setResult(RESULT_OK, i);
				finish();

			}
		});
		Button huan = (Button) findViewById(R.id.huan);
		huan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getTemplateData();
			}
		});
		left_ll = (LinearLayout) findViewById(R.id.left_ll);
		right_ll = (LinearLayout) findViewById(R.id.right_ll);
		center_text = (TextView) findViewById(R.id.center_text);
		leftbtn = (TextView) findViewById(R.id.leftbtn);

		rightbtn = (TextView) findViewById(R.id.rightbtn);
		leftimg = (ImageView) findViewById(R.id.leftimg);

		rightimg = (ImageView) findViewById(R.id.rightimg);

		house_btnGroup = (RadioGroup) findViewById(R.id.house_btnGroup);
		house_btnGroup.setVisibility(View.GONE);
		center_text.setVisibility(View.VISIBLE);
		center_text.setText("");
		right_ll.setVisibility(View.GONE);

	}

	private void getTemplateData() {

		Map<String, Object> req = new HashMap<String, Object>();
		req.put("UID", network.UID);
		req.put("CID", data.get("Community_ID"));

		// Keys already in data replace the UID and CID set above when they share a name.
		req.putAll(data);
		new getTemplateDataTask().execute(req);

	}

	class getTemplateDataTask extends
			AsyncTask<Map<String, Object>, Void, Integer> {

		@SuppressWarnings("unchecked")
		@Override
		protected Integer doInBackground(Map<String, Object>... params) {
			Map<String, Object> postData = params[0];
			// Path arguments for the request: with typeid 0 the second value becomes "00", so sort
			// 3 gives {3, "00", "00", 0}.
			Object[] args = { sort, "0" + typeid, "00", 0 };
			// A result of 1 is the only value onPostExecute treats as success; network.content
			// then holds the reply text.
			return network.UpWebPublicData("my/post/text/", args, postData);

		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Integer networkState) {
			super.onPostExecute(networkState);

			if (networkState == 1) {
				// The old list is cleared only on success, so a failed refresh keeps the previous
				// choices.
				mData.clear();
				Map<String, Object> dataMap = JsonUtil
						.parseJsonObjectStrToMap(network.content);

				Map<String, Object> cat_view = JsonUtil
						.parseJsonObjectStrToMap(dataMap.get("list")
								.toString());

				if (cat_view != null) {
					// The choices follow the parsed map's iteration order; the keys are dropped
					// and only the values are kept.
					for (Map.Entry<String, Object> entry : cat_view.entrySet()) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("CON", entry.getValue());
						mData.add(map);
					}
				}

				adapter.notifyDataSetChanged();

			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

	};

	/**
	 * Closes without calling setResult, so the caller receives RESULT_CANCELED and no title.
	 */
	public void leftmethod(View w) {
		finish();
	}

	public int getPosition() {
		return position;
	}

	public String GetTrueContent() {
		return mData.get(position).get("CON").toString();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onClick(View v) {

	}

}
