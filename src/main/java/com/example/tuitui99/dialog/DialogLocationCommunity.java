/*
 * Finds the device location once through the application's shared location service, then sends the
 * coordinates to a web endpoint that lists nearby communities. A tap on a community returns its
 * row through setResult, with its "Community" value as the name. A loading dialog shows from
 * onCreate until the fix fails or the query finishes. A null or unaccepted fix closes the screen.
 * The location listener is registered in onCreate and onRestart and removed in onStop, and every
 * start is paired with a stop.
 */
package com.example.tuitui99.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.service.LocationService;
import com.example.tuitui99.R;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.info.ResultDalogBeen;
import com.example.tuitui99.webservice.ServiceCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogLocationCommunity extends Activity {

	// 左中右的布局，及按钮图片，文字
	private LinearLayout left_ll, right_ll;
	private TextView center_text,leftbtn,rightbtn;
	private ImageView leftimg,rightimg;
	private RadioGroup house_btnGroup;
	private SqlInterface dbHelper;
	
	private MyAppData myApp;
	private ServiceCheck network;
	
	private MyDialogAdapter adapter;
	private LocationService locationService;
	/**
	 * Carries the fix from the location listener to GetCompanyDataTask, which sends it as mapx and
	 * mapy.
	 */
	Map<String, Object> map = new HashMap<String, Object>();
	private LoadingDialog mLoadingDialog;
	/**
	 * Replaced as a whole when results arrive. The click handler reads this field, so its
	 * positions match the adapter set up along with it.
	 */
	private List<Map<String, Object>> datalist = new ArrayList<Map<String, Object>>();
	private ListView mListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_location_community);
		// 全屏并让状态栏透明化
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// 设置自定义标题栏
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		
		myApp = (MyAppData) getApplication();
		
		// 网络连接类
		network = myApp.getServiceCheck();
		if (network == null)
			network = new ServiceCheck(this);
		
		dbHelper = new SqlInterface(this);
		findviews();
		adapter = new MyDialogAdapter(getApplicationContext(), datalist);
		mListView.setAdapter(adapter);
		// -----------定位部分
		locationService = ((MyAppData) getApplication()).locationService;
		// 获取locationservice实例
		locationService.registerListener(mListener); // 注册监听
		// An extra of 0 or none uses the default client option, and 1 uses getOption. Any other
		// value leaves the service's option as it was.
		int type = getIntent().getIntExtra("from", 0);
		if (type == 0) {
			locationService
					.setLocationOption(locationService.getDefaultLocationClientOption());
		} else if (type == 1) {
			locationService.setLocationOption(locationService.getOption());
		}
		// Dismissed by the failure branch of the listener or by the task's onPostExecute or
		// onCancelled.
		mLoadingDialog = new LoadingDialog(this);
		mLoadingDialog.setMessage("正在定位。。。");
		mLoadingDialog.show();
		locationService.start();
	}
	
	@Override
	protected void onStop() {
		// The listener is registered again in onRestart, so this screen locates anew when it comes
		// back.
		locationService.unregisterListener(mListener); // 注销掉监听
		locationService.stop(); // 停止定位服务
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		locationService.registerListener(mListener);
		locationService.start();
	}

	// 点击
	public void leftmethod(View v) {

		finish();

	}
	
	private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// 定位失败时关闭页面
			if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
					&& location.getLocType() != BDLocation.TypeNetWorkLocation
					&& location.getLocType() != BDLocation.TypeOffLineLocation
					&& location.getLocType() != BDLocation.TypeCacheLocation
					&& location.getLocType() != BDLocation.TypeOffLineLocationNetworkFail)) {
				
				if (mLoadingDialog != null) {
					mLoadingDialog.dismiss();
				}
				// Unregisters before finishing so the closing screen receives no further
				// callbacks.
				locationService.unregisterListener(mListener);
				locationService.stop();
				
				finish();
				return;
				
			}
			
			map.put("Lat", location.getLongitude());
			map.put("Lon", location.getLatitude());
			/**
			 * 定位成功后，查询附近小区
			 */
			new GetCompanyDataTask().execute();
			// Stops after the first accepted fix, so each start triggers one query.
			locationService.stop();

			

		}
	};
	
	private void findviews() {
		
		left_ll = (LinearLayout) findViewById(R.id.left_ll);
		right_ll = (LinearLayout) findViewById(R.id.right_ll);
		center_text=(TextView)findViewById(R.id.center_text);
		leftbtn=(TextView)findViewById(R.id.leftbtn);
		rightbtn=(TextView)findViewById(R.id.rightbtn);
		leftimg=(ImageView)findViewById(R.id.leftimg);
		rightimg=(ImageView)findViewById(R.id.rightimg);
		// btngroup
		house_btnGroup = (RadioGroup) findViewById(R.id.house_btnGroup);
		// 隐藏客源推荐btn  
		house_btnGroup.setVisibility(View.GONE);
		// 公共标题显示
		center_text.setVisibility(View.VISIBLE);
		center_text.setText("添加房源");
		right_ll.setVisibility(View.GONE);
		mListView = (ListView) findViewById(R.id.listView1);
		mListView
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent();
						Bundle bun = new Bundle();
						ResultDalogBeen resultdata = new ResultDalogBeen();
						resultdata.setPositiopn(position);
						// Each row must carry a "Community" value; getView reads it too.
						resultdata.setModle(datalist.get(position).get("Community").toString());
						resultdata.setReusltData(datalist.get(position));

						bun.putSerializable("resultInfo", resultdata);
						intent.putExtras(bun);
						setResult(RESULT_OK, intent);
						// Hides the soft keyboard before the screen closes.
						InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
						finish();
					}
				});

	}
	
	
	/**
	 * 
	 * 获取附近的小区，百度专用
	 *
	 */
	private class GetCompanyDataTask extends AsyncTask<Void, String, Integer> {

		String errs = "";

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

		}

		@Override
		protected Integer doInBackground(Void... params) {

			Map<String, Object> data = new HashMap<String, Object>();
			data.put("mapy", map.get("Lon"));
			data.put("mapx", map.get("Lat"));
			
			String path = network.getWebPub(network.CityNameJX, false);
			
			// Sends the coordinates as form data, with no path arguments. The JSON reply is left
			// in network.content.
			return network.WebOtherURLPublicData(path, "my/getzone/getcommcoord", null,data);
		}
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			// A new adapter is built because datalist now refers to a new list, while the old
			// adapter still holds the previous one.
			datalist = JsonUtil.parseJsonArrayStrToListForMaps(network.content);
			adapter = new MyDialogAdapter(getApplicationContext(), datalist);
			mListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
		}
	}
	
	class MyDialogAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<Map<String, Object>> data;
		private Context context;
		private int seletedItem = -1;
		

		public MyDialogAdapter(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
			this.mInflater = LayoutInflater.from(context);
		}
		public MyDialogAdapter(Context context, List<Map<String, Object>> data,int selectedFlagIndex) {
			this.context = context;
			this.data = data;
			this.mInflater = LayoutInflater.from(context);
		}

		public void setSeletedItem(int seletedItem) {
			this.seletedItem = seletedItem;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {

				convertView = View.inflate(DialogLocationCommunity.this, R.layout.prop_tem,
						null);
				holder = new ViewHolder();

				holder.itemtext = (TextView) convertView
						.findViewById(R.id.itemtext);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Each row shows its community name.
			holder.itemtext.setText(data.get(position).get("Community").toString());

			return convertView;

		}

		class ViewHolder {
			TextView itemtext;
		}

	}
}
