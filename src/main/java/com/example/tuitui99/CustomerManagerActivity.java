/*
 * Shows customer records filtered by follow-up status, with a text search, a status drop-down and
 * a cloud backup action. onCreate loads every record into allClientinfos, optionally limited to
 * ids passed in the intent, and getTodayFollows fills clientinfos, the list the ItemAdapter
 * displays. The search watcher, the pop-up status list and onActivityResult all rebuild
 * clientinfos from allClientinfos and then notify the adapter. The text of the follow label
 * doubles as the current filter, which an emptied search box restores. Status codes "1", "2" and
 * "3" mean pending, not followed and ended.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.info.clientinfo;
import com.example.tuitui99.utils.CloudBackUtils;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerManagerActivity extends Activity implements View.OnClickListener{
	private ListView customer;
	private TextView follow;
	private EditText search;
	private SqlInterface dbHelper;
	private ServiceCheck network;
	private int notifyT = 0;
	private ItemAdapter adapter;
	/**
	 * Filtered list shown by the adapter, which holds this same instance; after onCreate it is
	 * only cleared and refilled, so the adapter keeps seeing it.
	 */
	private List<clientinfo> clientinfos;
	/**
	 * Every loaded record; each filter and the backup work from this list, not from the filtered
	 * one.
	 */
	private List<clientinfo>allClientinfos;
	private MyAppData myApp;
	/**
	 * Drop-down entries whose order is positional: the pop-up handler maps entry index plus one to
	 * its filter cases 1 to 4.
	 */
	private List<Map<String, String>> followStatus;
	private boolean isOpen;
	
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
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_manager_activity);
		// Must exist before getTodayFollows appends to it further down.
		clientinfos = new ArrayList<clientinfo>();
		MyAppData.getInstance().addActivity(this);
		//网络状态类
		myApp = (MyAppData)getApplication();
		network = myApp.getServiceCheck();
		// Falls back to a new ServiceCheck when the application object holds none.
		if(network == null){
			network = new ServiceCheck(this);
		}
		//数据库操作类
		dbHelper = new SqlInterface(this);
		// initView must run before getTodayFollows, which writes to the follow label it looks up.
		initView();
		initData();
		//获取intent参数
		Intent intent = getIntent();
		int flag = intent.getIntExtra("flag", 0);
		// With flag 1 the "value" extra, cleaned by toIdList, limits the query to those _id
		// values.
		if(flag == 1){
			String valueString = intent.getStringExtra("value");
			allClientinfos = PublicBeen.getCustomerDatas(network, dbHelper," and _id in ("+toIdList(valueString)+")");
		}else {
			allClientinfos = PublicBeen.getCustomerDatas(network, dbHelper,"");
		}
		SharedPreferences guide_info = getSharedPreferences("guide_info", MODE_PRIVATE);
		isOpen = guide_info.getBoolean("backup", false);
		boolean isRemind = guide_info.getBoolean("remind", true);
		long timestamp = guide_info.getLong("timestamp", 0);
		// The reminder shows only when records exist, backup is off, reminders are on and the
		// stored timestamp is not today; "不再提醒" also turns reminders off, while "知道了~" only stores
		// the time, so the reminder returns the next day.
		if(allClientinfos.size() > 0){
			if(!isOpen){
				if (isRemind && !isToday(timestamp)) {
					new AlertDialog.Builder(CustomerManagerActivity.this)
					.setTitle("温馨提示").setMessage("今日还未备份客源信息").setNegativeButton("不再提醒", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							guide_info.edit().putBoolean("remind", false).commit();
							guide_info.edit().putLong("timestamp", System.currentTimeMillis()).commit();
						}
					}).setPositiveButton("知道了~", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							guide_info.edit().putLong("timestamp", System.currentTimeMillis()).commit();
						}
					}).create().show();
				}
			}
		}
		// The filtered list is filled before the adapter is built on it.
		getTodayFollows();
		adapter = new ItemAdapter(this, clientinfos);
		customer.setAdapter(adapter);
		isHidden();
	}
	/**
	 * 将逗号分隔的_id列表整理为数字列表
	 */
	private String toIdList(String value){
		// Keeps only parts that parse as a long, so "3, x,12" becomes "3,12"; leading and trailing
		// spaces are trimmed first.
		StringBuilder ids = new StringBuilder();
		if(value != null){
			for (String part : value.split(",")) {
				try {
					long id = Long.parseLong(part.trim());
					if(ids.length() > 0){
						ids.append(",");
					}
					ids.append(id);
				} catch (NumberFormatException e) {
				}
			}
		}
		// With no valid id the result is "NULL", so the in clause stays well formed and matches no
		// row.
		return ids.length() > 0 ? ids.toString() : "NULL";
	}
	/**
	 * 获取今日待跟进数据
	 */
	private void getTodayFollows(){
		// For each record with status "1", column 5 of its first pending follow record is read as
		// epoch milliseconds for the next follow time; the query runs for every record, whatever
		// its status.
		for (clientinfo clientinfo : allClientinfos) {
			List<String[]> followRecord = dbHelper.selectListDataC("select * from ff_followrecord where UID="+network.UID+" and KID="+clientinfo.getKID()+" and FlollowStatus='1'");
			if(clientinfo.getFlollowStatus().equals("1")){
				if(isToday(Long.parseLong(followRecord.get(0)[5]))){
					clientinfos.add(clientinfo);
				}
			}
		}
		// With no follow-up due today, the list falls back to all pending records and the label
		// changes to match.
		if(clientinfos.size()>0){
			follow.setText("今日待跟进");
		}else {
			for (clientinfo clientinfo : allClientinfos) {
				if(clientinfo.getFlollowStatus().equals("1")){
					clientinfos.add(clientinfo);
				}
			}
			follow.setText("待跟进");
		}
	}
	/**
	 * 判断跟进日期是否为今天
	 */
	private boolean isToday(long time){
		boolean flag = false;
		// Compares calendar days as yyyyMMdd strings in the default time zone, so 23:59 yesterday
		// and 00:01 today give false.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		if(sdf.format(new Date(time)).equals(sdf.format(new Date())))
			flag = true;
		return flag;		
	}
	/**
	 * 获取json跟进记录数据
	 * @param kid 包含客户KID的json字符串
	 * @return json String类型，解析失败时为空字符串
	 */
	public String getfollow(String kid){
		// Reads KID from the JSON argument, defaulting to -1, loads all follow records for that
		// customer and user, and copies columns 0 to 7 into named fields; column 5 is formatted
		// from milliseconds as "yyyy-MM-dd HH:mm".
		JSONArray followJson = new JSONArray();
		try {
			JSONObject paramJson = new JSONObject(kid);
			List<String[]> follows = dbHelper.selectListData("select * from ff_followrecord where UID="+network.UID+" and KID="+paramJson.optLong("KID", -1));
			for(int i=0; i<follows.size(); i++){
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				JSONObject followJO = new JSONObject();
				followJO.put("_id", follows.get(i)[0]);
				followJO.put("UID", follows.get(i)[1]);
				followJO.put("Name", follows.get(i)[2]);
				followJO.put("KID", follows.get(i)[3]);
				followJO.put("FlollowStatus", follows.get(i)[4]);
				followJO.put("NextFlollowTime", sdf.format(new Date(Long.parseLong(follows.get(i)[5]))));
				followJO.put("FlollowContent", follows.get(i)[6]);
				followJO.put("NowFlollowTime", follows.get(i)[7]);
				followJson.put(followJO);
			}
			return followJson.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}
	private void initData() {
		// Entry order is pending, not followed, today's pending, ended; it differs from the status
		// codes, so entry 4 selects code "3".
		followStatus = new ArrayList<>();
		Map<String, String> map = new HashMap<>();
		map.put("follow", "待跟进");
		followStatus.add(map);
		map = new HashMap<>();
		map.put("follow", "不跟进");
		followStatus.add(map);
		map = new HashMap<>();
		map.put("follow", "今日待跟进");
		followStatus.add(map);
		map = new HashMap<>();
		map.put("follow", "结束");
		followStatus.add(map);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the status label opens the filter drop-down.
		case R.id.customer_manager_follow:
			PopupWindow();
			break;
		case R.id.customer_manager_add:
			// Request code 2; onActivityResult reloads on RESULT_OK whatever the code.
			startActivityForResult(new Intent(this, AddCustomerActivity.class), 2);
			break;
			//客源备份
			case R.id.cloud_backup:
				new AlertDialog.Builder(CustomerManagerActivity.this)
			.setTitle("温馨提示").setMessage("是否要备份客源？")
			.setNegativeButton("否", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).setPositiveButton("是", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The backup pushes the full record list, not the filtered one, and only after
					// the user confirms.
					if (allClientinfos.size() > 0) {
						new CloudBackUtils(dbHelper, network,
								CustomerManagerActivity.this, 1).pushTourist(allClientinfos);
					} else {
						Toast.makeText(CustomerManagerActivity.this, "您还没有客源需要备份", Toast.LENGTH_LONG).show();
					}
					dialog.dismiss();
				}
			}).create().show();
				break;
		default:
			break;
		}
	}
	private void initView(){
		customer = (ListView) findViewById(R.id.customer_list);
		follow = (TextView) findViewById(R.id.customer_manager_follow);
		search = (EditText) findViewById(R.id.customer_manager_search);
		findViewById(R.id.customer_manager_add).setOnClickListener(this);
		//头布局
		TextView centerText = (TextView) findViewById(R.id.center_text);
		TextView rightText = (TextView) findViewById(R.id.rightbtn);
		ImageView rightIV = (ImageView) findViewById(R.id.rightimg);
		rightText.setText("添加");
		rightIV.setImageResource(R.drawable.add);
		centerText.setVisibility(View.VISIBLE);
		centerText.setText("客源管理");
		//客源备份
		findViewById(R.id.cloud_backup).setOnClickListener(this);
		
		Drawable drawable = getResources().getDrawable(R.drawable.arrowdown1);
		// Sizes the arrow to 13dp in pixels; setCompoundDrawables uses the bounds as given, so
		// they must be set first.
		drawable.setBounds(0, 0,   (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  13, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  13, getResources().getDisplayMetrics()));
		follow.setCompoundDrawables(null, null, drawable, null); 
		follow.setOnClickListener(this);
		search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Builds a new match list from allClientinfos on each keystroke, e.g. "138"
				// matches name or phone while "Li" matches name only.
				List<clientinfo> temps = new ArrayList<clientinfo>();
				try {
					// Text that parses as a long is also matched against the phone number. Other
					// text is matched against the name only.
					Long.parseLong(s.toString());
					for (clientinfo clientinfo : allClientinfos) {
						if(clientinfo.getName().contains(s) || clientinfo.getPhone().contains(s)){
							temps.add(clientinfo);
						}
					}
				} catch (NumberFormatException e) {
					for (clientinfo clientinfo : allClientinfos) {
						if(clientinfo.getName().contains(s)){
							temps.add(clientinfo);
						}
					}
				}
				// An empty box makes parseLong throw and every name contain "", so that list is
				// discarded and replaced by the filter named by the label.
				if (s.length() <= 0) {
					//清空旧的单流数据
					temps.clear();
					for (clientinfo clientinfo : allClientinfos) {
						List<String[]> followRecord = dbHelper.selectListDataC("select * from ff_followrecord where UID="+network.UID+" and KID="+clientinfo.getKID()+" and FlollowStatus='1'");
						// The switch strings must match the label texts set by the drop-down and
						// getTodayFollows.
						switch (follow.getText().toString()) {
						case "待跟进":
							if(clientinfo.getFlollowStatus().equals("1")){
								temps.add(clientinfo);
							}
							
							break;
						case "不跟进":
							if(clientinfo.getFlollowStatus().equals("2")){
								temps.add(clientinfo);
							}
							
							break;
						case "今日待跟进":
							// Keeps only status "1" records whose next follow time falls today.
							if(Integer.parseInt(clientinfo.getFlollowStatus()) == 1){
								if(clientinfo.getFlollowStatus().equals("1")){
									if(isToday(Long.parseLong(followRecord.get(0)[5]))){
										temps.add(clientinfo);
									}
								}
							}
							break;
						case "结束":
							if(clientinfo.getFlollowStatus().equals("3")){
								temps.add(clientinfo);
							}
							
							break;
						default:
							break;
						}
					}
				}
				// Refilled in place because the adapter holds this list instance.
				clientinfos.clear();
				clientinfos.addAll(temps);
				adapter.notifyDataSetChanged();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	/**
	 * 在没数据的情况下显示占位图
	 */
	private void isHidden(){
		// Checks the full list, so a filter with no matches still shows the empty list, not the
		// placeholder.
		if(allClientinfos.size() == 0){
			customer.setVisibility(View.GONE);
			findViewById(R.id.hidden_view).setVisibility(View.VISIBLE);
		}else {
			customer.setVisibility(View.VISIBLE);
			findViewById(R.id.hidden_view).setVisibility(View.GONE);
		}
	}
	public void leftmethod(View v){
		finish();
	}
	public void rightmethod(View v){
		// Same request code as the add button, so both refresh the list the same way.
		startActivityForResult(new Intent(this, AddCustomerActivity.class), 2);
	}
	/**
	 * ListView item适配器
	 */
	private class ItemAdapter extends BaseAdapter{
		private Activity mContext;
		private List<clientinfo> infos;
		/**
		 * Status code n shows followType[n-1], e.g. "3" gives index 2, "结束".
		 */
		private String[] followType = new String[]{"待跟进","不跟进","结束"};
		public ItemAdapter(Activity mContext, List<clientinfo> infos) {
			super();
			this.mContext = mContext;
			this.infos = infos;
		}
		@Override
		public int getCount() {
			return infos.size();
		}
		@Override
		public Object getItem(int position) {
			return infos.get(position);
		}
		@Override
		public long getItemId(int position) {
			// Item ids are positions, so they change whenever the filtered list changes.
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Inflates and caches child views only for new rows; recycled rows reuse the holder
			// stored in the tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_customer_manager_activity, null);
				viewHolder.name = (TextView) convertView.findViewById(R.id.customer_manager_name);
				viewHolder.phone = (TextView) convertView.findViewById(R.id.customer_manager_phone);
				viewHolder.content = (TextView) convertView.findViewById(R.id.customer_manager_content);
				viewHolder.intention = (TextView) convertView.findViewById(R.id.customer_manager_intention);
				viewHolder.status = (TextView) convertView.findViewById(R.id.customer_manager_status);
				convertView.setTag(viewHolder);
			}else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final clientinfo info = infos.get(position);
			viewHolder.name.setText(info.getName());
			viewHolder.phone.setText(info.getPhone());
			viewHolder.intention.setText(info.getIntentionType()+"用户");
			viewHolder.status.setText(followType[Integer.parseInt(info.getFlollowStatus())-1]);
			viewHolder.content.setText(info.getHouseType()+"   "+info.getRoomS()+"室"+info.getRoomT()+"厅   "+
					info.getPriceMin()+" - "+info.getPriceMax());
			// Listeners are set on every bind, replacing those of the row's earlier use, so each
			// one captures the record now shown.
			viewHolder.phone.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// ACTION_DIAL opens the dialer with the number filled in without placing the
					// call.
					Intent call= new Intent(Intent.ACTION_DIAL);
				    call.setData(Uri.parse( "tel:"+info.getPhone()));
					mContext.startActivity(call);
				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, CustomerInfoActivity.class);
					intent.putExtra("customerInfo", info);
					// Request code 1 lets a change made in the detail screen trigger the reload in
					// onActivityResult.
					mContext.startActivityForResult(intent, 1);
				}
			});
			return convertView;
		}
		private class ViewHolder{
			private TextView name,phone,content,intention,status;
		}
		
	}
	private void PopupWindow() {
        PopupWindow mPop=new PopupWindow(this);
        
        ListView listView = new ListView(this);
        listView.setBackgroundColor(Color.WHITE);
        listView.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        // Each row binds the "follow" key of an entry to the itemtext view.
        listView.setAdapter(new SimpleAdapter(this, followStatus, R.layout.prop_tem, new String[]{"follow"}, new int[]{R.id.itemtext}));
        mPop.setContentView(listView);
        mPop.setTouchable(true);
        mPop.setFocusable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        mPop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Anchored below the parent of the status label, full width.
        mPop.showAsDropDown(((View)follow.getParent()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				List<clientinfo> temps = new ArrayList<clientinfo>();
				// Reloads every record with no id condition, so a list opened with flag 1 widens
				// to all records after a pick.
				allClientinfos.clear();
				allClientinfos.addAll(PublicBeen.getCustomerDatas(network, dbHelper,""));
				for (clientinfo clientinfo : allClientinfos) {
					List<String[]> followRecord = dbHelper.selectListDataC("select * from ff_followrecord where UID="+network.UID+" and KID="+clientinfo.getKID()+" and FlollowStatus='1'");
					// Position plus one selects the filter; the label is set inside the loop, so
					// with no records it keeps its old text.
					switch (position+1) {
					case 1://待跟进
						if(clientinfo.getFlollowStatus().equals("1")){
							temps.add(clientinfo);
						}
						follow.setText("待跟进");
						break;
					case 2://不跟进
						if(clientinfo.getFlollowStatus().equals("2")){
							temps.add(clientinfo);
						}
						follow.setText("不跟进");
						
						break;
					case 3://今日待跟进
						if(Integer.parseInt(clientinfo.getFlollowStatus()) == 1){
							if(clientinfo.getFlollowStatus().equals("1")){
								if(isToday(Long.parseLong(followRecord.get(0)[5]))){
									temps.add(clientinfo);
								}
							}
						}
						follow.setText("今日待跟进");
						break;
					case 4://结束
						if(clientinfo.getFlollowStatus().equals("3")){
							temps.add(clientinfo);
						}
						follow.setText("结束");
						break;
					default:
						break;
					}
				}
				// Refilled in place so the adapter sees the new rows.
				clientinfos.clear();
				clientinfos.addAll(temps);
				adapter.notifyDataSetChanged();
				mPop.dismiss();
			}
		});
}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result returned as RESULT_OK reloads every record and rebuilds the default filter.
		if (resultCode == RESULT_OK) {
			allClientinfos.clear();
			allClientinfos = PublicBeen.getCustomerDatas(network, dbHelper,"");
			// Cleared first because getTodayFollows only appends.
			clientinfos.clear();
			getTodayFollows();
			adapter.notifyDataSetChanged();
			// Updates the placeholder in case the record count crossed zero.
			isHidden();
		}
	}
	
}
