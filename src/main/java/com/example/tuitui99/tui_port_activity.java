/*
 * Shows a pull-to-refresh list fetched from the "PortAide"/"GetWebPort" service call, and lets the
 * user re-run the "ExeWebPort" call for a single row. onCreate builds the title bar and list. It
 * then either starts the load at once behind a loading dialog, or hands off to the ServiceCheck
 * and registers a load-error callback that starts the same load. GetDataTask fetches the whole
 * list in the background, saves the raw response to the local cache, and on the UI thread swaps
 * the parsed rows into plist. GetDataItemTask replaces one plist entry in place. MyAdapter renders
 * each plist map, including up to eight name/value pairs from its "data" JSON array. The tasks and
 * the adapter share plist, mLoadingDialog and the network object, whose content and errInfo fields
 * carry each call's response body and error message.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.pulltorefreshscrollview.refresh.PullToRefreshBase;
import com.example.pulltorefreshscrollview.refresh.PullToRefreshListView;
import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.utils.CacheUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.example.tuitui99.webservice.WebServiceCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Registers itself in findView as the pull-to-refresh listener, so pull gestures come back to
 * onPullDownToRefresh and onPullUpToRefresh.
 */
public class tui_port_activity extends Activity implements PullToRefreshBase.OnRefreshListener<ListView> {
	

	private LinearLayout left_ll,right_ll;
	private TextView center_text,leftbtn,rightbtn;
	private ImageView leftimg,rightimg;
	private LinearLayout ll_Type4Property3;//楼盘
	private RadioGroup house_btnGroup;//楼盘
	/**
	 * Shared by both tasks. Whichever task finishes dismisses the dialog this field points to at
	 * that moment, and GetDataItemTask replaces it with a new one in its onPreExecute.
	 */
	private LoadingDialog mLoadingDialog;
	private SqlInterface dbHelper;
	private MyAppData myApp;
	/**
	 * Taken from the application object when it has one, otherwise created for this activity. Each
	 * UpPublicData call leaves its response in content and its failure text in errInfo, and both
	 * tasks read those fields right after the call.
	 */
	private ServiceCheck network;//缓存操作与更新
	/**
	 * Filled by GetDataTask's onPostExecute, updated by GetDataItemTask and read by MyAdapter. The adapter is only notified in
	 * onPostExecute, after a request returns 1.
	 */
	private List<Map<String, Object>> plist=new ArrayList<Map<String, Object>>();//数据集合
	/**
	 * Created once in findView and bound to plistView. It only re-renders when a task calls
	 * notifyDataSetChanged.
	 */
	private MyAdapter adapter;
	
	 
	private PullToRefreshListView refreshlistview;
	private ListView plistView;
	
	  @Override
		public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView adds content. setFeatureInt for the
		// custom title bar can only be applied after the content view exists, so these calls must
		// stay in this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_port_activity);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉信息栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		myApp = (MyAppData) getApplication();
		MyAppData.getInstance().addActivity(this);
		network = myApp.getServiceCheck();
		// Falls back to a ServiceCheck bound to this activity when the application has none to
		// share.
		if (network == null){
			network = new ServiceCheck(this);
		}
		network.clickCount=0;
		dbHelper = new SqlInterface(this);
		getTopView();//topbar初始化
		findView();//plistview初始化
		
		// When detect passes, the list is loaded right away behind a loading dialog. In the other
		// branch no dialog is created, so mLoadingDialog stays null and the tasks' null checks
		// skip the dismiss.
		if (ServiceCheck.detect(this)) {
			mLoadingDialog = new LoadingDialog(this);
			mLoadingDialog.setMessage("正在同步数据");
			mLoadingDialog.show();
			new GetDataTask().execute();
		} else {
			// The listener is registered before checkCommunityData runs, so a load error reported
			// during that call starts GetDataTask as the fallback.
			network.setListener(new WebServiceCheck.LoadErrorListener() {

				@Override
				public void onLoadError() {//失败后回调

					new GetDataTask().execute();
				}
			});
			network.checkCommunityData(this, 0);

		}
	}
	
	/**
	 * Only pull-down refresh is enabled here, which is why onPullUpToRefresh can stay empty.
	 */
	private void findView() {
		refreshlistview=(PullToRefreshListView) findViewById(R.id.plistView);
		refreshlistview.setPullLoadEnabled(false);//不允许加载更多
		refreshlistview.setPullRefreshEnabled(true);//允许下拉刷新
		refreshlistview.setScrollLoadEnabled(false);//滑动到底部不自动加载
		refreshlistview.setOnRefreshListener(this);//下拉刷新回调接口
		plistView=refreshlistview.getRefreshableView();
		plistView.setVerticalScrollBarEnabled(false);
		plistView.setFastScrollEnabled(false);
		adapter=new MyAdapter(tui_port_activity.this);
		plistView.setAdapter(adapter);	
		refreshlistview.onRefreshComplete(); 
	
	}

	/**
	 * Reuses the shared title bar layout: it hides the radio group and the right-hand area, and
	 * shows only the centre title.
	 */
	private void getTopView() {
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
		center_text.setText("端口检查");
		
		right_ll.setVisibility(View.GONE);
	}
	
	/**
	 * Closes this screen. It takes a View so its signature matches what Android requires for a
	 * layout onClick handler.
	 */
	public void leftmethod(View v){
		finish();
	}
	
	/** 下拉刷新*/
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (ServiceCheck.detect(this)) {
			new GetDataTask().execute();		
		} else {
			refreshlistview.onRefreshComplete();
			config_oftenFunction.ToastFunction(tui_port_activity.this, "请检查网络");
		}
		if (ServiceCheck.detect(this)) {
			new GetDataTask().execute();		
		} else {
			refreshlistview.onRefreshComplete();
			config_oftenFunction.ToastFunction(tui_port_activity.this, "请先连接网络");
		}
	}

	/** 上拉加载更多 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	
	/**
	 * Loads the full list. The result code from UpPublicData is passed to onPostExecute, and the
	 * value 1 is treated as success.
	 */
	private class GetDataTask extends AsyncTask<Void, String, Integer> {
		/**
		 * Assigned only when the request returns 1, and read only under the same check, so
		 * onPostExecute never touches it while it is null.
		 */
		private List<Map<String, Object>> rows;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... arg0) {
			// The list request sends no parameters, so an empty map is passed.
			Map<String, Object> params = new HashMap<String, Object>();
			int flag = network.UpPublicData("PortAide", "GetWebPort", params);
			if (flag == 1){
				// Rows are parsed only on success and swapped in by onPostExecute, so a failed refresh keeps the old rows.
				rows = new ArrayList<Map<String, Object>>(JsonUtil.parseJsonArrayStrToListForMaps(network.content));
				// The cache entry is keyed by the same condition and cacheName pair used for the
				// request. The date is stored as epoch milliseconds in string form, for example
				// "1700000000000".
				Map<String, String> paramsold = new HashMap<String, String>();
				paramsold.put("condition", "PortAide");
				paramsold.put("cacheName", "GetWebPort");

				paramsold.put("content", network.content);
				paramsold.put("date",System.currentTimeMillis() + "");

				CacheUtils.saveLocaldata(network, dbHelper, paramsold);
			}
			return flag;
		}
		@Override
		protected void onPostExecute(Integer result) {// 请求结束
			super.onPostExecute(result);
					if (result == 1){
						// Runs only after a successful load and before the dialog is dismissed.
						// Passing 1 here, against 0 in onCreate, tells checkCommunityData which
						// caller is invoking it.
						network.checkCommunityData(tui_port_activity.this,1);
					}
					if (mLoadingDialog!=null){
						mLoadingDialog.dismiss();
					}
					
					// The refresh indicator is stopped on success and on failure alike, so a
					// failed pull does not leave the header spinning.
					refreshlistview.onRefreshComplete();
					if (result == 1) {
						plist.clear();
						plist.addAll(rows);
						adapter.notifyDataSetChanged();//更新UI			
					} else {
						// A failure whose errInfo is empty shows nothing. The old rows stay on
						// screen because plist is left untouched.
						if(!Utils.isEmpty(network.errInfo)) {
							config_oftenFunction.ToastFunction(tui_port_activity.this, network.errInfo);
						}
					}
		}
		@Override
		protected void onCancelled() {//取消请求
			super.onCancelled();
			if (mLoadingDialog!=null){
				mLoadingDialog.dismiss();
			}
			refreshlistview.onRefreshComplete();//停止刷新
		}
	}
	
	/**
	 * Re-runs one row. The single Integer argument is a plist position, and on success the row's
	 * map is replaced in place.
	 */
	private class GetDataItemTask extends AsyncTask<Integer, String, Integer> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mLoadingDialog = new LoadingDialog(tui_port_activity.this);
			mLoadingDialog.setMessage("正在同步数据");
			mLoadingDialog.show();
		}

		@Override
		protected Integer doInBackground(Integer... arg0) {
			Map<String, Object> params = new HashMap<String, Object>();
			int flag;
			// A null entry or a missing "wid" gives -1 with a fixed errInfo message and sends no
			// request. This also happens when the button on an error row is tapped, because that
			// row's entry is null.
			if (plist.get(arg0[0])!=null){
				if (plist.get(arg0[0]).get("wid")!=null){
					// The row's "wid" value is sent to the service as "ID".
					params.put("ID", plist.get(arg0[0]).get("wid"));
					 flag = network.UpPublicData("PortAide", "ExeWebPort", params);
					if (flag == 1){
						// The reply replaces the entry at the same index, so the list's size and
						// order do not change. A null result from the parser would make the
						// adapter draw this row as an error row.
						plist.set(arg0[0], JsonUtil.parseJsonObjectStrToMap(network.content));
					}
				}else {
					flag=-1;
					network.errInfo="请求失败请重试";
				}
			}else {
				flag=-1;
				network.errInfo="请求失败请重试";
			}
			return flag;
		}
		@Override
		protected void onPostExecute(Integer result) {// 请求结束
			super.onPostExecute(result);
			if (mLoadingDialog!=null){
				mLoadingDialog.dismiss();
				}
					
					
					// plist was already changed in doInBackground, so the only step left here is
					// to redraw.
					if (result == 1) {
						adapter.notifyDataSetChanged();//更新UI			
					} else {
						if(!Utils.isEmpty(network.errInfo)) {
							config_oftenFunction.ToastFunction(tui_port_activity.this, network.errInfo);
						}
					}
		}
		@Override
		protected void onCancelled() {//取消请求
			super.onCancelled();
			if (mLoadingDialog!=null){
				mLoadingDialog.dismiss();
				}
		}
	}	
	
	/**
	 * Rows are read straight from plist by position. getItem returns null and getItemId returns 0,
	 * so callers that rely on those two methods get nothing useful.
	 */
	class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context context;

		public MyAdapter(Context context) {
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return plist.size();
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
		public View getView(final int position, View convertView, ViewGroup paramViewGroup) {
			// Uses the ViewHolder pattern. The child views are looked up once when a row view is
			// inflated, then fetched from the tag whenever the view is recycled.
			ViewHolder holder = null;
			if (convertView == null) {
				//通过inflate获得视图
				convertView = View.inflate(tui_port_activity.this,R.layout.html_port_activity_item,null);
				
				holder = new ViewHolder();
				holder.tv_site_name = (TextView) convertView.findViewById(R.id.tv_site_name);
				holder.tv_account = (TextView) convertView.findViewById(R.id.tv_account);
				holder.tv_updata = (TextView) convertView.findViewById(R.id.tv_updata);
				holder.button1 = (Button) convertView.findViewById(R.id.button1);

				holder.tv_n1 = (TextView) convertView.findViewById(R.id.tv_n1);
				holder.tv_n2 = (TextView) convertView.findViewById(R.id.tv_n2);
				holder.tv_n3 = (TextView) convertView.findViewById(R.id.tv_n3);
				holder.tv_n4 = (TextView) convertView.findViewById(R.id.tv_n4);
				holder.tv_n5 = (TextView) convertView.findViewById(R.id.tv_n5);
				holder.tv_n6 = (TextView) convertView.findViewById(R.id.tv_n6);
				holder.tv_n7 = (TextView) convertView.findViewById(R.id.tv_n7);
				holder.tv_n8 = (TextView) convertView.findViewById(R.id.tv_n8);
				holder.tv_v1 = (TextView) convertView.findViewById(R.id.tv_v1);
				holder.tv_v2 = (TextView) convertView.findViewById(R.id.tv_v2);
				holder.tv_v3 = (TextView) convertView.findViewById(R.id.tv_v3);
				holder.tv_v4 = (TextView) convertView.findViewById(R.id.tv_v4);
				holder.tv_v5 = (TextView) convertView.findViewById(R.id.tv_v5);
				holder.tv_v6 = (TextView) convertView.findViewById(R.id.tv_v6);
				holder.tv_v7 = (TextView) convertView.findViewById(R.id.tv_v7);
				holder.tv_v8 = (TextView) convertView.findViewById(R.id.tv_v8);

				holder.ll_1_item = (LinearLayout) convertView.findViewById(R.id.ll_1_item);
				holder.ll_2_item = (LinearLayout) convertView.findViewById(R.id.ll_2_item);
				holder.ll_3_item = (LinearLayout) convertView.findViewById(R.id.ll_3_item);
				holder.ll_4_item = (LinearLayout) convertView.findViewById(R.id.ll_4_item);
				holder.ll_5_item = (LinearLayout) convertView.findViewById(R.id.ll_5_item);
				holder.ll_6_item = (LinearLayout) convertView.findViewById(R.id.ll_6_item);
				holder.ll_7_item = (LinearLayout) convertView.findViewById(R.id.ll_7_item);
				holder.ll_8_item = (LinearLayout) convertView.findViewById(R.id.ll_8_item);

				holder.ll_1 = (LinearLayout) convertView.findViewById(R.id.ll_1);
				holder.ll_2 = (LinearLayout) convertView.findViewById(R.id.ll_2);
				holder.ll_3 = (LinearLayout) convertView.findViewById(R.id.ll_3);
				holder.ll_4 = (LinearLayout) convertView.findViewById(R.id.ll_4);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			// A null entry is drawn as an error row with all four pair rows hidden. Its button
			// still starts GetDataItemTask for this position.
			Map<String, Object> item =plist.get(position);
			if(item==null){
				holder.tv_site_name.setText("数据加载异常");
				holder.tv_account.setText("数据加载异常");
				holder.tv_updata.setText("数据加载异常");
				holder.button1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						new GetDataItemTask().execute(position);
					}
				});
				holder.ll_1.setVisibility(View.GONE);
				holder.ll_2.setVisibility(View.GONE);
				holder.ll_3.setVisibility(View.GONE);
				holder.ll_4.setVisibility(View.GONE);
			}else {
			// "name", "userName" and "Updated" are read with toString, so each key must be present
			// in the map.
			holder.tv_site_name.setText(item.get("name").toString()+":");
			holder.tv_account.setText(item.get("userName").toString());
			holder.tv_updata.setText(item.get("Updated").toString());
			try {
				// "data" must hold a JSON array whose elements are themselves arrays. Index 0 of
				// each inner array is shown in tv_nN and index 1 in tv_vN.
				JSONArray array = new JSONArray(item.get("data").toString());
				if (array.length()>0){
					
					// A recycled view may have one of these even-numbered cells set to GONE by an
					// earlier row, so all four are shown again before the count-specific branch
					// hides the one it needs.
					holder.ll_2_item.setVisibility(View.VISIBLE);
					holder.ll_4_item.setVisibility(View.VISIBLE);
					holder.ll_6_item.setVisibility(View.VISIBLE);
					holder.ll_8_item.setVisibility(View.VISIBLE);
					// Each branch shows ceil(n/2) of ll_1 to ll_4 and, when n is odd, hides item
					// cell n+1. For example, n=5 shows ll_1 to ll_3, hides ll_6_item and hides
					// ll_4. Cells that are not used keep their old text, but they are hidden.
					if (array.length()==1){
						holder.tv_n1.setText(array.getJSONArray(0).get(0).toString());
						holder.tv_v1.setText(array.getJSONArray(0).get(1).toString());
						holder.ll_1.setVisibility(View.VISIBLE);
						holder.ll_2_item.setVisibility(View.GONE);
						holder.ll_2.setVisibility(View.GONE);
						holder.ll_3.setVisibility(View.GONE);
						holder.ll_4.setVisibility(View.GONE);
					}else if (array.length()==2){
						holder.tv_n1.setText(array.getJSONArray(0).get(0).toString());
						holder.tv_v1.setText(array.getJSONArray(0).get(1).toString());
						holder.tv_n2.setText(array.getJSONArray(1).get(0).toString());
						holder.tv_v2.setText(array.getJSONArray(1).get(1).toString());
						holder.ll_1.setVisibility(View.VISIBLE);
						holder.ll_2.setVisibility(View.GONE);
						holder.ll_3.setVisibility(View.GONE);
						holder.ll_4.setVisibility(View.GONE);
					}else if (array.length()==3){
						holder.tv_n1.setText(array.getJSONArray(0).get(0).toString());
						holder.tv_v1.setText(array.getJSONArray(0).get(1).toString());
						holder.tv_n2.setText(array.getJSONArray(1).get(0).toString());
						holder.tv_v2.setText(array.getJSONArray(1).get(1).toString());
						holder.tv_n3.setText(array.getJSONArray(2).get(0).toString());
						holder.tv_v3.setText(array.getJSONArray(2).get(1).toString());
						holder.ll_1.setVisibility(View.VISIBLE);
						holder.ll_2.setVisibility(View.VISIBLE);
						holder.ll_4_item.setVisibility(View.GONE);
						holder.ll_3.setVisibility(View.GONE);
						holder.ll_4.setVisibility(View.GONE);
					}else if (array.length()==4){
						holder.tv_n1.setText(array.getJSONArray(0).get(0).toString());
						holder.tv_v1.setText(array.getJSONArray(0).get(1).toString());
						holder.tv_n2.setText(array.getJSONArray(1).get(0).toString());
						holder.tv_v2.setText(array.getJSONArray(1).get(1).toString());
						holder.tv_n3.setText(array.getJSONArray(2).get(0).toString());
						holder.tv_v3.setText(array.getJSONArray(2).get(1).toString());
						holder.tv_n4.setText(array.getJSONArray(3).get(0).toString());
						holder.tv_v4.setText(array.getJSONArray(3).get(1).toString());
						holder.ll_1.setVisibility(View.VISIBLE);
						holder.ll_2.setVisibility(View.VISIBLE);
						holder.ll_3.setVisibility(View.GONE);
						holder.ll_4.setVisibility(View.GONE);
					}else if (array.length()==5){
						holder.tv_n1.setText(array.getJSONArray(0).get(0).toString());
						holder.tv_v1.setText(array.getJSONArray(0).get(1).toString());
						holder.tv_n2.setText(array.getJSONArray(1).get(0).toString());
						holder.tv_v2.setText(array.getJSONArray(1).get(1).toString());
						holder.tv_n3.setText(array.getJSONArray(2).get(0).toString());
						holder.tv_v3.setText(array.getJSONArray(2).get(1).toString());
						holder.tv_n4.setText(array.getJSONArray(3).get(0).toString());
						holder.tv_v4.setText(array.getJSONArray(3).get(1).toString());
						holder.tv_n5.setText(array.getJSONArray(4).get(0).toString());
						holder.tv_v5.setText(array.getJSONArray(4).get(1).toString());
						holder.ll_1.setVisibility(View.VISIBLE);
						holder.ll_2.setVisibility(View.VISIBLE);
						holder.ll_3.setVisibility(View.VISIBLE);
						holder.ll_6_item.setVisibility(View.GONE);
						holder.ll_4.setVisibility(View.GONE);
					}else if (array.length()==6){
						holder.tv_n1.setText(array.getJSONArray(0).get(0).toString());
						holder.tv_v1.setText(array.getJSONArray(0).get(1).toString());
						holder.tv_n2.setText(array.getJSONArray(1).get(0).toString());
						holder.tv_v2.setText(array.getJSONArray(1).get(1).toString());
						holder.tv_n3.setText(array.getJSONArray(2).get(0).toString());
						holder.tv_v3.setText(array.getJSONArray(2).get(1).toString());
						holder.tv_n4.setText(array.getJSONArray(3).get(0).toString());
						holder.tv_v4.setText(array.getJSONArray(3).get(1).toString());
						holder.tv_n5.setText(array.getJSONArray(4).get(0).toString());
						holder.tv_v5.setText(array.getJSONArray(4).get(1).toString());
						holder.tv_n6.setText(array.getJSONArray(5).get(0).toString());
						holder.tv_v6.setText(array.getJSONArray(5).get(1).toString());
						holder.ll_1.setVisibility(View.VISIBLE);
						holder.ll_2.setVisibility(View.VISIBLE);
						holder.ll_3.setVisibility(View.VISIBLE);
						holder.ll_4.setVisibility(View.GONE);
					}else if (array.length()==7){
						holder.tv_n1.setText(array.getJSONArray(0).get(0).toString());
						holder.tv_v1.setText(array.getJSONArray(0).get(1).toString());
						holder.tv_n2.setText(array.getJSONArray(1).get(0).toString());
						holder.tv_v2.setText(array.getJSONArray(1).get(1).toString());
						holder.tv_n3.setText(array.getJSONArray(2).get(0).toString());
						holder.tv_v3.setText(array.getJSONArray(2).get(1).toString());
						holder.tv_n4.setText(array.getJSONArray(3).get(0).toString());
						holder.tv_v4.setText(array.getJSONArray(3).get(1).toString());
						holder.tv_n5.setText(array.getJSONArray(4).get(0).toString());
						holder.tv_v5.setText(array.getJSONArray(4).get(1).toString());
						holder.tv_n6.setText(array.getJSONArray(5).get(0).toString());
						holder.tv_v6.setText(array.getJSONArray(5).get(1).toString());
						holder.tv_n7.setText(array.getJSONArray(6).get(0).toString());
						holder.tv_v7.setText(array.getJSONArray(6).get(1).toString());
						holder.ll_1.setVisibility(View.VISIBLE);
						holder.ll_2.setVisibility(View.VISIBLE);
						holder.ll_3.setVisibility(View.VISIBLE);
						holder.ll_4.setVisibility(View.VISIBLE);
						holder.ll_8_item.setVisibility(View.GONE);
					}else {
						holder.tv_n1.setText(array.getJSONArray(0).get(0).toString());
						holder.tv_v1.setText(array.getJSONArray(0).get(1).toString());
						holder.tv_n2.setText(array.getJSONArray(1).get(0).toString());
						holder.tv_v2.setText(array.getJSONArray(1).get(1).toString());
						holder.tv_n3.setText(array.getJSONArray(2).get(0).toString());
						holder.tv_v3.setText(array.getJSONArray(2).get(1).toString());
						holder.tv_n4.setText(array.getJSONArray(3).get(0).toString());
						holder.tv_v4.setText(array.getJSONArray(3).get(1).toString());
						holder.tv_n5.setText(array.getJSONArray(4).get(0).toString());
						holder.tv_v5.setText(array.getJSONArray(4).get(1).toString());
						holder.tv_n6.setText(array.getJSONArray(5).get(0).toString());
						holder.tv_v6.setText(array.getJSONArray(5).get(1).toString());
						holder.tv_n7.setText(array.getJSONArray(6).get(0).toString());
						holder.tv_v7.setText(array.getJSONArray(6).get(1).toString());
						holder.tv_n8.setText(array.getJSONArray(7).get(0).toString());
						holder.tv_v8.setText(array.getJSONArray(7).get(1).toString());
						holder.ll_1.setVisibility(View.VISIBLE);
						holder.ll_2.setVisibility(View.VISIBLE);
						holder.ll_3.setVisibility(View.VISIBLE);
						holder.ll_4.setVisibility(View.VISIBLE);
					}
				}else {
					// An empty "data" array hides every pair row, while the name, account and
					// update texts stay visible.
					holder.ll_1.setVisibility(View.GONE);
					holder.ll_2.setVisibility(View.GONE);
					holder.ll_3.setVisibility(View.GONE);
					holder.ll_4.setVisibility(View.GONE);
				}
				// The listener is set again on every bind, so a recycled view always acts on its
				// current position.
				holder.button1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						new GetDataItemTask().execute(position);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
			}
			return convertView;
		}

		/**
		 * Holds the row's header texts, its button, eight name/value TextView pairs, the four pair
		 * rows ll_1 to ll_4 and eight item cells. getView hides only the even-numbered cells, 2,
		 * 4, 6 and 8.
		 */
		class ViewHolder {
			TextView tv_site_name,tv_updata,tv_account;
			Button button1;
			TextView  tv_n1,tv_n2,tv_n3,tv_n4,tv_n5,tv_n6,tv_n7,tv_n8;
			TextView  tv_v1,tv_v2,tv_v3,tv_v4,tv_v5,tv_v6,tv_v7,tv_v8;
			LinearLayout ll_1,ll_2,ll_3,ll_4;
			LinearLayout ll_1_item,ll_2_item,ll_3_item,ll_4_item,ll_5_item,ll_6_item,ll_7_item,ll_8_item;
		}
	}
}
