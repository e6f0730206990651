/*
 * Shows the user's cloud backups and restores one into the local database. onCreate shows a
 * loading dialog, then MyAsyncTask fetches the backup list in the background and, on success,
 * hands the parsed rows to MyAdapter; the dialog closes either way. Each row shows a backup time
 * and a restore control. The restore control parses the row's "Contents" JSON array and inserts
 * each customer and that customer's follow records through SqlInterface. A toggle stores an on/off
 * "backup" flag in the "guide_info" preferences and recolors its labels.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackUpActivity extends Activity {
	private LoadingDialog dialog;
	private MyAppData myApp;
	private ServiceCheck network;
	private ToggleButton button;
	private TextView open,close;
	private ListView backLists;
	/**
	 * Mirrors the stored "backup" flag. findViews loads it and each toggle click flips it.
	 */
	private boolean isOpen = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backup_activity);
		MyAppData.getInstance().addActivity(BackUpActivity.this);
		myApp = (MyAppData) getApplication();
		network = myApp.getServiceCheck();
		// Falls back to a new ServiceCheck when the application has none.
		if (network == null) {
			network = new ServiceCheck(this);
		}
		// The dialog stays up until MyAsyncTask finishes.
		dialog = new LoadingDialog(this);
		dialog.setMessage("数据加载中");
		dialog.show();
		findViews();
		initTitle();
		setListeners();
		getTourist();
	}

	private void initTitle() {
		findViewById(R.id.right_ll).setVisibility(View.INVISIBLE);
		TextView hometitle = (TextView) findViewById(R.id.center_text);
		hometitle.setVisibility(View.VISIBLE);
		hometitle.setText("云备份");
	}

	private void findViews() {
		button = (ToggleButton) findViewById(R.id.toggle_button);
		open = (TextView) findViewById(R.id.tv_open);
		close = (TextView) findViewById(R.id.tv_close);
		backLists = (ListView) findViewById(R.id.back_list);
		// The toggle starts unchecked with the default colors. Only a stored true checks it and
		// swaps the label colors.
		SharedPreferences settings= getSharedPreferences("guide_info", Context.MODE_PRIVATE);  
		isOpen = settings.getBoolean("backup", false);
		if (isOpen) {
			button.setChecked(true);
			close.setTextColor(getResources().getColor(R.color.addhouse_btn));
			open.setTextColor(getResources().getColor(R.color.addhoue_checked_selector));
		}
	}

	// 返回按钮
	public void leftmethod(View view) {
		finish();
	}

	private void getTourist() {
		new MyAsyncTask().execute();
	}

	private void setListeners() {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets the button state from isOpen instead of relying on the toggle's own flip,
				// then swaps which label gets the highlight color.
				if (isOpen) {
					button.setChecked(false);
					isOpen = false;
					open.setTextColor(getResources().getColor(
							R.color.addhouse_btn));
					close.setTextColor(getResources().getColor(
							R.color.addhoue_checked_selector));
				} else {
					button.setChecked(true);
					isOpen = true;
					close.setTextColor(getResources().getColor(
							R.color.addhouse_btn));
					open.setTextColor(getResources().getColor(
							R.color.addhoue_checked_selector));
				}
				// Each click persists the new value, so the next visit starts in this state.
				getSharedPreferences("guide_info", Context.MODE_PRIVATE)
				.edit() 
				.putBoolean("backup", isOpen)  
				.commit();  
				
			}
		});
	}

	private class MyAsyncTask extends AsyncTask<Map<String, Object>, Void, Integer> {
		@Override
		protected Integer doInBackground(Map<String, Object>... params) {
			Map<String, Object> map = new HashMap<String, Object>();
			// No parameters are sent. onPostExecute treats a return of 1 as success and then reads
			// the list from network.content; any other value means it reads network.errInfo.
			return network.UpPublicData("User", "TouristsList", map);
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (result == 1) {
				List<Map<String, String>> list = config_oftenFunction.jsonArrToList(network.content);
				MyAdapter adapter = new MyAdapter(BackUpActivity.this, list);
				backLists.setAdapter(adapter);
			} else {
				// An empty error text shows no toast. The dialog is dismissed in both branches.
				if (!network.errInfo.equals("")) {
					Toast.makeText(BackUpActivity.this, network.errInfo, Toast.LENGTH_SHORT).show();
				}
			}
			dialog.dismiss();
		}
	}

	private class MyAdapter extends BaseAdapter {
		private List<Map<String, String>> maps;
		private Context mContext;
		private SqlInterface dbHelper;

		public MyAdapter(Context context, List<Map<String, String>> maps) {
			this.mContext = context;
			this.maps = maps;
			dbHelper = new SqlInterface(context);
		}

		@Override
		public int getCount() {
			return maps.size();
		}

		@Override
		public Object getItem(int position) {
			return maps.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private class ViewHolder {
			private ImageView imageTag;
			private TextView time;
			private TextView recorvery;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row views are reused. The holder avoids repeated findViewById calls, while the
			// listener and the time are set on every call because a reused row may show a
			// different backup.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_backup_layout, null);
				ViewHolder holder = new ViewHolder();
				holder.imageTag = (ImageView) convertView
						.findViewById(R.id.recovery_tag);
				holder.recorvery = (TextView) convertView
						.findViewById(R.id.back_recovery);
				holder.time = (TextView) convertView.findViewById(R.id.back_time);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			final String contents = maps.get(position).get("Contents");// 客户详情
			OnClickListener clickLis = new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Restores every customer in this backup. The success toast shows whenever
						// parsing throws no JSONException, whatever addCustomerDatas returns.
						JSONArray arrKunKuns = new JSONArray(contents);
						for (int i = 0; i < arrKunKuns.length(); i++) {
							addCustomerDatas(arrKunKuns.getJSONObject(i));
						}
						Toast.makeText(BackUpActivity.this, "恢复备份成功",
								Toast.LENGTH_SHORT).show();
					} catch (JSONException e) {
						Toast.makeText(BackUpActivity.this, "恢复备份失败",
								Toast.LENGTH_SHORT).show();
					}
				}
			};
			holder.recorvery.setOnClickListener(clickLis);
			holder.time.setText(maps.get(position).get("BackupsTime"));
			return convertView;
		}

		/**
		 * 将一位客户的数据添加到本地数据库
		 * 
		 * @param mapUser
		 * @throws JSONException
		 */
		private String addCustomerDatas(JSONObject mapUser) throws JSONException {
			// Returns a message: "数据异常" for an empty map, the duplicate message when a matching
			// customer exists, and "保存成功" when the last follow record was inserted. In any other
			// case it returns an empty string.
			String customerId = "", message = "";// customerId,当前添加的客户ID
			long insertTag = -1;
			long customerTag = -1;
			Map<String, String> map = PublicBeen.getMapForJson(mapUser
					.toString());
			// Read before the removals below take this key out of the map, because the customer
			// row is inserted without it.
			String filowMaps = map.get("ff_followrecord");
			if (map != null && map.size() > 0) {
				customerId = map.get("_id");
				// Strips the backup's row id and the follow fields, so only customer columns reach
				// ff_clientmanage; customerId keeps the id.
				if (map.remove("_id") != null) {
					map.remove("_id");
				}
				if (map.remove("NextFlollowTime") != null) {
					map.remove("NextFlollowTime");
				}
				if (map.remove("FlollowContent") != null) {
					map.remove("FlollowContent");
				}
				if (map.remove("NowFlollowTime") != null) {
					map.remove("NowFlollowTime");
				}
				if (map.remove("ff_followrecord") != null) {
					map.remove("ff_followrecord");
				}
				if (map.remove("FlollowStatus") != null) {
					map.remove("FlollowStatus");
				}
				if (map.remove("KID") != null) {
					map.remove("KID");
				}
				// Only customers whose backup carried no _id are inserted. With an _id present,
				// customerTag stays -1 and neither the customer nor its follow records are
				// written.
				if (customerId == null) {// 判断手机有号码已经存入了同一意向类型
					// A null UID is matched with "is null" because "= null" never matches in SQL.
					// The values are escaped as quoted literals, and a missing Phone or
					// IntentionType is compared as the text "null".
					String sql = "select _id from "
							+ "ff_clientmanage"
							+ " where UID" + (map.get("UID") == null ? " is null" : "=" + sqlLiteral(map.get("UID")))
							+ " and " + "Phone"
							+ "=" + DatabaseUtils.sqlEscapeString(String.valueOf(map.get("Phone"))) + " and "
							+ "IntentionType"
							+ "=" + DatabaseUtils.sqlEscapeString(String.valueOf(map.get("IntentionType")));
					List<String[]> customerList = dbHelper
							.selectListData(sql);// 查询已经存在相同的客户
					if (customerList.size() > 0) {
						// 此手机号码已经存入了相同的意向类型！
						message = "此手机号码已经存入了相同的意向类型！";
						return message;
					} else {
						// The value insertData returns becomes the new id. A value of 0 or below
						// skips the follow records.
						customerTag = dbHelper
								.insertData(
										"ff_clientmanage",
										PublicBeen.mapToStrings(map));
						customerId = String.valueOf(customerTag);

					}
				}
				if (customerTag > 0 && filowMaps != null) {// 新增客户成功
					JSONArray filowArray = new JSONArray(filowMaps);
					// Each array element is parsed into its own map and inserted into
					// ff_followrecord.
					for (int i = 0; i < filowArray.length(); i++) {
						Map<String, String> newMap = PublicBeen
								.getMapForJson(filowArray.getString(i));
						SimpleDateFormat mformat = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm");
						try {
							// Converts a "yyyy-MM-dd HH:mm" value to epoch milliseconds. A value
							// that fails to parse keeps its original text.
							if (newMap.get("NextFlollowTime") != null)
							newMap.put(
									"NextFlollowTime",
									""
											+ mformat.parse(
													newMap
															.get("NextFlollowTime"))
													.getTime());
						} catch (ParseException e) {
							e.printStackTrace();
						}
						long tag = dbHelper
								.insertData(
										"ff_followrecord",
										PublicBeen.mapToStrings(newMap));
						// Only the last follow record's result is kept, so an earlier failure does
						// not change the message.
						insertTag = tag;
					}
				}
			} else {
				message = "数据异常";
				return message;
			}
			if (insertTag > 0) {
				message = "保存成功";
			}
			return message;
		}

		/**
		 * Returns the unquoted SQL keyword null for null. Any other value is escaped and wrapped
		 * in single quotes.
		 */
		private String sqlLiteral(String value) {
			return value == null ? "null" : DatabaseUtils.sqlEscapeString(value);
		}
	}
}
