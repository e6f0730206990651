/*
 * Shows a picker screen and hands the user's choice back to the caller through setResult under the
 * "resultInfo" extra. Its input is a DialogBeen extra. With listnumber 2, the left list shows the
 * distinct left values, and a background GetDataAsync fetches the streets for the chosen left row
 * into rightdatalist and rightmodlelist, which the right adapter reads. With any other listnumber,
 * the single list is shown directly. A tap on it returns at once, or, with changeType 1, toggles
 * the entry in checkdata until the title bar's right button returns them all. When opened with
 * fromPHouse, a search button starts a search screen whose answer is turned into a zone id and
 * returned.
 */
package com.example.tuitui99.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuitui99.R;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.info.DialogBeen;
import com.example.tuitui99.info.ResultDalogBeen;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;
import com.example.tuitui99.webservice.WebServiceCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogActivity extends Activity {

	private DialogBeen diaInfo;
	private MyAppData myApp;

	private LinearLayout left_ll, right_ll;
	private TextView center_text,leftbtn,rightbtn;
	private ImageView leftimg,rightimg;
	private RadioGroup house_btnGroup;
	// listview
	private ListView leftListView;
	private MyDialogAdapter leftadapter;
	private ListView rightListView;
	private MyDialogAdapter rightadapter;
	
	private ServiceCheck network;
	private List<String> leftkeylist=new ArrayList<String>();
	/**
	 * Distinct left display values, in the order they first appear in the data rows; its indexes
	 * are the left list positions.
	 */
	private List<String> leftmodlelist=new ArrayList<String>();
	/**
	 * Data rows behind the right list, kept index-aligned with rightmodlelist so that a tapped
	 * position finds its row in both.
	 */
	private List<Map<String,Object>> rightdatalist=new ArrayList<Map<String,Object>>();
	private List<Map<String, Object>> streetDate = new ArrayList<Map<String, Object>>();
	/**
	 * Right list text. In single-list mode this field is replaced by the DialogBeen's own list, so
	 * the adapter and this field share that list.
	 */
	private List<String> rightmodlelist=new ArrayList<String>();
	
	/**
	 * Entries picked in multi-select mode. An empty list blocks the confirm in rightmethod.
	 */
	private List<String> checkdata=new ArrayList<String>();
	private boolean isFromPHouse=false;//判断是否是在房源的某些信息处触发的
	
	/**
	 * Base path for the street request; it is used only when it is longer than one character.
	 */
	private String citypath="";
	/**
	 * 为0时单选，
	 * 是1时，可以多选，确定返回值
	 */
	private int changeType=0;

	protected void onCreate(Bundle savedInstanceState) {
		// The platform requires window features to be requested before super.onCreate and
		// setContentView add content.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_double_listview);
		// 全屏并让状态栏透明化
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// 设置自定义标题栏
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		// 全局类
		myApp = (MyAppData) getApplication();
		// 网络连接类
		network = myApp.getServiceCheck();
		// Falls back to a new ServiceCheck when the application object holds none.
		if (network == null)
			network = new ServiceCheck(this);

		diaInfo = (DialogBeen) getIntent().getSerializableExtra("dialogInfo");
		changeType = getIntent().getIntExtra("changeType", 0);
		
		citypath = getIntent().getStringExtra("citypath");
		if (citypath==null) {
			citypath = "";
		}
		
		isFromPHouse=getIntent().getBooleanExtra("fromPHouse", false);

		// Without any extra, an empty DialogBeen is used so the later getter calls have an object
		// to work on.
		if (diaInfo == null)
			diaInfo = new DialogBeen();

		// findviews must run first, because getdatas sets adapters on the list views it looks up.
		findviews();
		
		getdatas();

	}
	
	public void leftmethod(View v) {
		finish();
	}
	
	/**
	 * Confirm action for multi-select. It returns checkdata after passing it through
	 * config_oftenFunction.ListToStr.
	 */
	public void rightmethod(View v) {
		if (checkdata.isEmpty()) {
			Toast.makeText(this, "请先选择类型", Toast.LENGTH_SHORT).show();
		}else {
			Intent intent = new Intent();
			Bundle bun = new Bundle();
			ResultDalogBeen resultdata = new ResultDalogBeen();
			resultdata.setModle(config_oftenFunction.ListToStr(checkdata));
			bun.putSerializable("resultInfo", resultdata);
			intent.putExtras(bun);
			setResult(RESULT_OK, intent);
			this.finish();
		}
		
	}
	
	private void getdatas() {
		if (diaInfo.getListnumber() == 2) {
			if (diaInfo.getDatas() != null) {

				for (int i = 0; i < diaInfo.getDatas().size(); i++) {
					// Skips values already listed. For example, rows with left values A, A, B give
					// a left list of [A, B].
					if (!leftmodlelist.contains(diaInfo.getDatas().get(i).get(diaInfo.getLeftmodle()))) {
						leftmodlelist.add(diaInfo.getDatas().get(i).get(diaInfo.getLeftmodle()).toString());
					}
				}
				//点击左边，传递左边选择的id去调用街道列表的接口
				new GetDataAsync().execute(diaInfo.getDatas().get(0).get(diaInfo.getLeftkey()),network);

				leftadapter = new MyDialogAdapter(this, leftmodlelist);
				leftListView.setAdapter(leftadapter);
			}
		} else {
			
			if (diaInfo.getSingledatas()!=null) {
				rightmodlelist = diaInfo.getSingledatas();
				// getSingleindex sets the initial highlight; -1 highlights the first row.
				rightadapter = new MyDialogAdapter(this, rightmodlelist,diaInfo.getSingleindex());
				rightListView.setAdapter(rightadapter);
			}
			
		
		}

	}

	/**
	 * Fills the right lists locally, without a request, from the rows whose left value equals the
	 * left entry at the given position. It clears both lists in place so that an adapter holding
	 * them sees the change.
	 */
	private void getRightListFromLeft(int posititon) {
		if (diaInfo.getDatas() != null) {
			rightdatalist.clear();
			rightmodlelist.clear();
			for (int j = 0; j < diaInfo.getDatas().size(); j++) {
				if (leftmodlelist.get(posititon).equals(
						diaInfo.getDatas().get(j).get(diaInfo.getLeftmodle()))) {

					rightdatalist.add(diaInfo.getDatas().get(j));

					rightmodlelist.add(diaInfo.getDatas().get(j)
							.get(diaInfo.getRightmodle()).toString());

				}

			}

		}
	}

	private void findviews() {
		left_ll = (LinearLayout) findViewById(R.id.left_ll);
		right_ll = (LinearLayout) findViewById(R.id.right_ll);
		//公共标题栏
		center_text=(TextView)findViewById(R.id.center_text);
		//左边标题栏
		leftbtn=(TextView)findViewById(R.id.leftbtn);
		//右边标题栏
		rightbtn=(TextView)findViewById(R.id.rightbtn);
		
		leftimg=(ImageView)findViewById(R.id.leftimg);
		rightimg=(ImageView)findViewById(R.id.rightimg);
		// btngroup
		house_btnGroup = (RadioGroup) findViewById(R.id.house_btnGroup);
		house_btnGroup.setVisibility(View.GONE);
		center_text.setVisibility(View.VISIBLE);
		center_text.setText(diaInfo.getTitle());
		// Outside the house-info flow the right title area is hidden. Inside it, the right image
		// and text make room for a search button.
		if (!isFromPHouse) {
			
			right_ll.setVisibility(View.GONE);
			
		}else {
			
			rightimg.setVisibility(View.INVISIBLE);
			rightbtn.setVisibility(View.GONE);
			
			ImageView searchbtn=(ImageView)findViewById(R.id.searchbtn);
			searchbtn.setVisibility(View.VISIBLE);
			
			searchbtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(DialogActivity.this,
							SearchCommunityActivity.class);
					// Request code 2 is the one onActivityResult handles.
					startActivityForResult(intent, 2);
				}
			});
			
			
		}
		
		// Multi-select needs the right title area for its confirm button, so it is shown even if
		// it was hidden above.
		if (changeType==1) {
			
			right_ll.setVisibility(View.VISIBLE);
			
		}
		
		leftListView = (ListView) findViewById(R.id.zone);
		rightListView = (ListView) findViewById(R.id.street);

		// 如果是单个列表，在这里隐藏左边的listview
		if (diaInfo.getListnumber() == 1) {
			leftListView.setVisibility(View.GONE);
		} 

		leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The left list has no repeats, so look up the first data row with the chosen value.
				int row = position;
				for (int j = 0; j < diaInfo.getDatas().size(); j++) {
					if (leftmodlelist.get(position).equals(diaInfo.getDatas().get(j).get(diaInfo.getLeftmodle()))) {
						row = j;
						break;
					}
				}
				//点击左边，传递左边选择的id去调用街道列表的接口
				new GetDataAsync().execute(diaInfo.getDatas().get(row).get(diaInfo.getLeftkey()),network);
				
				leftadapter.setSeletedItem(position);
				leftadapter.notifyDataSetChanged();
			}
		});
		rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				Bundle bun = new Bundle();
				ResultDalogBeen resultdata = new ResultDalogBeen();
				// Two-list mode returns the position, the street name and the row map from
				// rightdatalist at the same index.
				if (diaInfo.getListnumber() == 2) {
					//点击右边，返回右边选中的名称和数据
					resultdata.setPositiopn(position);
					resultdata.setModle(rightmodlelist.get(position));
					resultdata.setReusltData(rightdatalist.get(position));
					
					bun.putSerializable("resultInfo", resultdata);
					intent.putExtras(bun);
					setResult(RESULT_OK, intent);
					DialogActivity.this.finish();
					
					
				}else {
					
					if (changeType==1) {
						
						// SwitchList gives the entry's index in checkdata, or a negative value if
						// the entry is absent, so a tap toggles it. With checkdata [X], tapping X
						// removes it and tapping Y adds Y.
						int index = config_oftenFunction.SwitchList(checkdata,rightmodlelist.get(position).toString());
						if (index>-1) {
							checkdata.remove(index);
						}else{
							checkdata.add(rightmodlelist.get(position).toString());
						}
						// Redraws the rows so their checkboxes follow checkdata.
						rightadapter.notifyDataSetChanged();
						
					}else {
						
						resultdata.setPositiopn(position);
						resultdata.setModle(rightmodlelist.get(position));
						JSONArray array;
						array = PublicBeen.getJsonZoneStreetStr(DialogActivity.this,
								"where city = 1 and Zonename = '"+rightmodlelist.get(position).replace("'", "''")+"'");
						// "0" stays when the lookup returns no rows (IndexOutOfBoundsException),
						// and a JSON error gives "". The value is returned as the "fup" extra.
						String chooseid="0";
						try {
							JSONObject obj=(JSONObject)array.get(0);
							chooseid = obj.getString("fup");
						} catch (JSONException e) {
							chooseid="";
							e.printStackTrace();
						} catch (IndexOutOfBoundsException e) {
						}
						intent.putExtra("fup", chooseid);
						bun.putSerializable("resultInfo", resultdata);
						intent.putExtras(bun);
						setResult(RESULT_OK, intent);
						DialogActivity.this.finish();
						
					}
					
				
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
    
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 搜索小区返回
			if (requestCode == 2) {

				String zoneid;
				// 名称
				String zonename = data.getStringExtra("name");
				// id
				String zonefid = data.getStringExtra("fid");

				//名称不含"-"时，添加C
				if (data.getStringExtra("name").indexOf("-") > 0) {

					zoneid = data.getStringExtra("fid");

				} else {

					zoneid = "C" + data.getStringExtra("fid");

				}

				Intent intent = new Intent();
				Bundle bun = new Bundle();
				ResultDalogBeen resultdata = new ResultDalogBeen();
				Map<String, Object> tem = new HashMap<String, Object>();
				tem.put("fid", zoneid);
				resultdata.setReusltData(tem);

				bun.putSerializable("resultInfo", resultdata);
				intent.putExtras(bun);
				setResult(RESULT_OK, intent);
				DialogActivity.this.finish();
			} 

		}else if (resultCode == RESULT_CANCELED) {
			
			DialogActivity.this.finish();
			
		} 
	}

	

	/**
	 * Binds a list of strings to rows. seletedItem picks the orange row: a matching position is
	 * orange, -1 makes row 0 orange, and -2, used for the street list, matches no row.
	 */
	class MyDialogAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<String> data;
		private Context context;
		private int seletedItem = -1;
		

		public MyDialogAdapter(Context context, List<String> data) {
			this.context = context;
			this.data = data;
			this.mInflater = LayoutInflater.from(context);
		}
//		selectedFlagIndex是传进值的初始高亮哪一条，-1时默认高亮第一个
		public MyDialogAdapter(Context context, List<String> data,int selectedFlagIndex) {
			this.context = context;
			this.data = data;
			this.mInflater = LayoutInflater.from(context);
			setSeletedItem(selectedFlagIndex);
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

				// With changeType 1 the row layout includes a checkbox.
				convertView = View.inflate(DialogActivity.this, changeType==1?R.layout.prop_tem2:R.layout.prop_tem,
						null);
				holder = new ViewHolder();

				holder.itemtext = (TextView) convertView
						.findViewById(R.id.itemtext);
				if (changeType==1) {
					
					holder.checked=(CheckBox)convertView.findViewById(R.id.checked);
					// The checkbox is made neither focusable nor clickable so that taps reach the
					// list's item click listener, which owns the toggle.
					holder.checked.setFocusable(false);
					holder.checked.setClickable(false);
					
				}

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// 字体样式
				if (seletedItem == position) {
					holder.itemtext.setTextColor(context.getResources().getColor(
							R.color.orange));
	
				} else {
					if (seletedItem == -1 && position == 0) {
						holder.itemtext.setTextColor(context.getResources()
								.getColor(R.color.orange));
				} else {
					holder.itemtext.setTextColor(context.getResources().getColor(
							R.color.addhouse_txt));
				}

			}
			if (changeType==1) {
				
				if (changeType==1) {
					// Rows are recycled, so the checkbox is cleared before being set again from
					// checkdata; otherwise it could keep the state of the row it last showed.
					holder.checked.setChecked(false);
				}
				
				if (!checkdata.isEmpty()) {
					
					if (config_oftenFunction.SwitchList(checkdata, data.get(position).toString())>-1) {
						
						if (changeType==1) {
							
							holder.checked.setChecked(true);
							
						}
						
					}
				}
				
			}

			// 填充内容
			holder.itemtext.setText(data.get(position));

			return convertView;

		}

		class ViewHolder {
			TextView itemtext;
			CheckBox checked;
		}

	}

	/**
	 * 异步获取街道列表
	 */
	class GetDataAsync extends AsyncTask<Object, Void, Integer> {
		private ServiceCheck check;


		@Override
		protected Integer doInBackground(Object... param) {

			String parentId=(String) param[0];
			check=(ServiceCheck)param[1];
			
		
			String path ="";
			// A citypath of one character or less is not used; the path comes from ServiceCheck
			// instead.
			if (citypath.length()>1) {
				
				path = citypath;
				
			}else {
				
				path = check.getWebPub(check.CityNameJX, false);
				
			}
			return check.WebOtherURLPublicData(path, "my/getzone/getzonestreet/", new String[]{parentId},null);

		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// On a load error, the first row's streets are fetched again and the left highlight
			// goes back to row 0. The listener is set before checkCommunityData runs.
			check.setListener(new WebServiceCheck.LoadErrorListener() {
				@Override
				public void onLoadError() {
					new GetDataAsync().execute(diaInfo.getDatas().get(0).get(diaInfo.getLeftkey()),network);
					leftadapter.setSeletedItem(0);
				}
			});

			check.checkCommunityData(DialogActivity.this, result);
			if (result == 1) {
				
				// The lists are cleared in place rather than replaced, because the right adapter
				// keeps references to them, and notifyDataSetChanged alone then shows the new
				// rows.
				rightdatalist.clear();
				rightmodlelist.clear();
				
				try {
					JSONArray array = new JSONArray(check.content);
					for (int i = 0; i < array.length(); i++) {
						Map<String, Object> data = new HashMap<String, Object>();
						JSONObject map = array.getJSONObject(i);
						// Renames the response fields for callers: fupname becomes Zonename and
						// name becomes Streetname. The list shows name.
						data.put("fid", map.get("fid"));
						data.put("Zonename", map.get("fupname"));
						data.put("fup",map.get("fup"));
						data.put("Streetname", map.get("name"));
						rightdatalist.add(data);
						rightmodlelist.add(map.getString("name"));
					}
					
				} catch (JSONException e) {
					// Rows parsed before a JSON error stay in the lists.
					e.printStackTrace();
				}
				if (rightadapter==null) {
					
					// -2 leaves every street row uncoloured.
					rightadapter = new MyDialogAdapter(DialogActivity.this, rightmodlelist,-2);
					rightListView.setAdapter(rightadapter);
					
				}else {
					
					rightadapter.notifyDataSetChanged();
					
				}
				
			} else {
				Toast.makeText(DialogActivity.this, check.errInfo, Toast.LENGTH_SHORT).show();
			}

		}
	}
	

}
