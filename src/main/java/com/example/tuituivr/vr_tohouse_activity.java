/*
 * Lets the user pick houses to link to one panorama, identified by PID, and shows the houses
 * already linked to it, switching one ListView between a filterable pick list and the linked list.
 * Network calls run on plain threads, and each posts one result code to upPHandler, which updates
 * listdata and the adapter on the main thread. listdata is what the row adapter draws, dlistdata
 * holds the linked houses, and checkdata holds the current picks keyed by house ID; checkData
 * merges these after each list load. seeLHouse selects the mode, and leftmethod and rightmethod
 * move between the modes, post the picks, or hand them back to the caller when fromtype is 3 or 4.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.config.JsonUtil;
import com.example.tuituivr.config.LoadErrUtils;
import com.example.tuituivr.custom.LoadingDialog;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class vr_tohouse_activity extends Activity {
	private LinearLayout ll_baseview,ll_success;
	private ListView lv_list = null;
    private ListView hListView;
    private vr_tohouse_adapter adapter;
    private PopupWindow popwindow;
    private LinearLayout left_ll, right_ll;
	private TextView center_text, leftbtn, rightbtn;// 顶部标题
	private ImageButton right_img;
	private Button selectcomm;
	private TextView tv_selecttype;
	private LinearLayout ll_selecttype,ll_basedata,llayout1;
    
	private SqlInterface dbHelper;
	private MyApplication myApp;
	private ServiceCheck network;
	private LoadingDialog m_pDialog;

	/**
	 * Current picks keyed by house ID, whose values are the house rows submitted in rightmethod;
	 * checkData rebuilds it for the current Type, and row taps add or remove single entries.
	 */
	private Map<String,Map<String,Object>> checkdata = new HashMap<String,Map<String,Object>>();
	/**
	 * Parameters for the Abutment post: PID from the intent, Type from the filter, and Con, which
	 * is added just before sending.
	 */
	private Map<String,Object> SubDate = new HashMap<String,Object>();
	/**
	 * Filters for the HouseList request: Type, which is sort or the dropdown pick, and
	 * Community_ID once a community has been picked.
	 */
	private Map<String,Object> PostDate = new HashMap<String,Object>();
	/**
	 * Snapshot of the checkdata values, built in rightmethod for posting or for returning to the
	 * caller.
	 */
	private List<Map<String, Object>> sublist = new ArrayList<Map<String, Object>>();
	/**
	 * Houses already linked, first from the Houses extra and then from each AHouseList reply.
	 */
	private List<Map<String, Object>> dlistdata = new ArrayList<Map<String, Object>>();
	/**
	 * Rows drawn by vr_tohouse_adapter; this is either the fetched house list or the very list
	 * object held in dlistdata.
	 */
	private List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
	/**
	 * Community dropdown options, rebuilt on each list load with the all-communities entry first.
	 */
	private List<Map<String,Object>> comlist = new ArrayList<Map<String,Object>>();
	/**
	 * Type dropdown options; they reuse the Community and Community_ID keys of comlist, so
	 * MyPopupAdapter and OnItemClick serve both dropdowns.
	 */
	private List<Map<String,Object>> rslist = new ArrayList<Map<String,Object>>();

	/**
	 * Which dropdown is open, 1 for type and 2 for community; initListview, showpropupwindow and
	 * OnItemClick all branch on it.
	 */
	private int type = 0;
	/**
	 * Type extra of the intent: 2 opens in the linked view, 3 and 4 return the picks to the caller
	 * instead of posting them, and 3 also keys linked houses by ID.
	 */
	private int fromtype = 0;

	/**
	 * true shows linked houses with share and open actions; false shows the pick list with
	 * checkboxes and filters.
	 */
	private boolean seeLHouse = false;
	
	private String ImageUrl = "";
	/**
	 * Time in ms of the last accepted tap, shared by the throttled click handlers, so a tap on one
	 * handler also delays the others.
	 */
	private long lasttime = 0;
	private String PID = "";
	/**
	 * Default type filter from the Sort extra; initHouseData writes it into PostDate and SubDate
	 * each time the pick list is entered.
	 */
	private int sort = 6;
	
    private Handler upPHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, otherwise Android throws when the
		// feature is requested after the content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vr_activity_tohouse);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		
		myApp = MyApplication.getInstance();
		network = myApp.getServiceCheck();
		dbHelper = new SqlInterface(this);

		if(network ==null){
			network = new ServiceCheck(this);
		}
		
		// The sale entry carries ID "6" and the rent entry "3", the same codes the row adapter
		// checks to choose the price unit.
		rslist.clear();
		Map<String,Object> full = new HashMap<String,Object>();
		full.put("Community", "出售");
		full.put("Community_ID", "6");
		Map<String,Object> sale = new HashMap<String,Object>();
		sale.put("Community", "出租");
		sale.put("Community_ID", "3");
		rslist.add(full);
		rslist.add(sale);
		
		// When an intent extra is absent, fromtype falls back to 0 and sort to 6, and PID may be
		// null.
		fromtype = getIntent().getIntExtra("Type", 0);
		sort = getIntent() == null?6:getIntent().getIntExtra("Sort", 6);
	    PID = getIntent().getStringExtra("PID");
		if(getIntent().getStringExtra("ImageUrl")!=null){
			ImageUrl = getIntent().getStringExtra("ImageUrl");
		}
		// Houses is a JSON array of linked houses; the Checked=false map is handed to JsonUtil
		// with it, and the row adapter casts each row's Checked value to Boolean.
		if(getIntent().getStringExtra("Houses")!=null){
			String Houses = getIntent().getStringExtra("Houses");
	    	Map<String, Object> mapobj = new HashMap<String,Object>();
	    	mapobj.put("Checked",false);
			dlistdata = JsonUtil.parseJsonArrayStrToListForMaps(Houses,mapobj);
		}
		
		seeLHouse = false;
		if(fromtype == 2){
		   seeLHouse = true;	
		}
		
		// PID is set in SubDate only here, and rightmethod refuses to post when it is null or
		// empty.
		SubDate.put("PID", PID);
		findviews();
		getTopView();

		// 0 请求失败，1 房源列表，2 对接成功，3 已对接房源
		upPHandler = new Handler() {
			// The Handler is created in onCreate, so it runs on the main thread. Each code reads
			// the worker's reply from network.content or network.errInfo and first dismisses
			// m_pDialog, which showprogress created before that worker started.
			public void handleMessage(Message msg) {
				if(msg.what==0){
					if (m_pDialog.isShowing()){
						m_pDialog.dismiss();
					}
					// A reply asking the user to log in again opens the login screen and closes
					// this one. A network error in the pick list shows a retry view, and any other
					// error text is shown as a toast.
					if(network.errInfo.contains("重新登录")){
                        Activity activity = vr_tohouse_activity.this;
                	    Intent register  = new Intent(activity,vr_login_activity.class);
		                activity.startActivity(register);
		                activity.finish();	
					}else if(network.errInfo.contains("网络请求异常")){
						// Only the pick list gets the retry view; in the linked view this error
						// only closes the dialog.
						if(!seeLHouse){
							right_ll.setVisibility(View.GONE);
							final LoadErrUtils loaderr = new LoadErrUtils();
							loaderr.showErrView(vr_tohouse_activity.this,ll_baseview,ll_success, new LoadErrUtils.OnErrClickClass() {
								@Override
								public void OnErrClick(View v,View baseview,View successview) {	
								    ((ViewGroup)baseview).removeView(successview);
								    ll_success.setVisibility(View.VISIBLE);
								    right_ll.setVisibility(View.VISIBLE);
								    // The retry calls initHouseData, which also resets the type
								    // filter to sort.
								    initHouseData();
								}
							});	
						}
					}else{
				  	    Toast.makeText(getApplicationContext(), network.errInfo, Toast.LENGTH_SHORT).show();	
					}
				}
				if(msg.what==1){
					if (m_pDialog.isShowing()){
						m_pDialog.dismiss();
					}
					
					try {
						// Harr holds the houses of this reply and Carr the communities.
						JSONObject jsonobj = new JSONObject(network.content);
						JSONArray data = (JSONArray) jsonobj.opt("Harr");
						JSONArray communs = (JSONArray) jsonobj.opt("Carr");
						
						Map<String, Object> mapobj = new HashMap<String,Object>();
							     mapobj.put("Checked",false);
						listdata = JsonUtil.parseJsonArrayStrToListForMaps(data.toString(),mapobj);
						Map<String,Object> full = new HashMap<String,Object>();
						// An all-communities entry with an empty ID; picking it makes initdatas
						// send an empty commID.
						full.put("Community", "全部小区");
						full.put("Community_ID", "");
						comlist.clear();
						comlist.add(full);
						comlist.addAll(JsonUtil.parseJsonArrayStrToListForMaps(communs.toString()));
					}catch (JSONException e) {
						e.printStackTrace();
					}
					
					// checkData runs before the new adapter is set, so restored and linked picks
					// are drawn ticked on the first draw.
					checkData();
					adapter = new vr_tohouse_adapter(vr_tohouse_activity.this);
					hListView.setAdapter(adapter); 
				}
				
				if(msg.what==2){
		         	if (m_pDialog.isShowing()) {
						m_pDialog.dismiss();
					}
		         	
			        // The server's reply text is shown, then the screen switches to the linked
			        // view and fetches the fresh linked list.
			        Toast.makeText(getApplicationContext(),network.content, Toast.LENGTH_SHORT).show();
			        seeLHouse = true;
			        refushView();
					updateLHouse();
				}
				
				if(msg.what==3){
					if (m_pDialog.isShowing()){
						 m_pDialog.dismiss();
					}
					Map<String, Object> mapobj = new HashMap<String,Object>();
				    mapobj.put("Checked",false);
				    // The reply replaces dlistdata and listdata points at the same list, so the
				    // next checkData sees these houses; the existing adapter is only notified,
				    // because it reads listdata on every call.
				    dlistdata = JsonUtil.parseJsonArrayStrToListForMaps(network.content,mapobj);
					listdata = dlistdata;
					adapter.notifyDataSetChanged();
				}
			}
		};

		// The first load starts only once upPHandler is set, since its worker thread reports
		// through it.
		refushView();
		if(!seeLHouse){
			initHouseData();
		}else{
		    initLHousedata();	
		}
	}
	
	/**
	 * Shows the linked houses by making listdata the same list object as dlistdata, so a change to
	 * a row is seen through both fields.
	 */
	private void initLHousedata() {
		listdata = dlistdata;
		adapter = new vr_tohouse_adapter(this);
		hListView.setAdapter(adapter);
		
	}

	/**
	 * Enters the pick list with the type filter reset to sort in both request maps, keeps any
	 * community filter in PostDate, then starts the load.
	 */
	private void initHouseData() {
		PostDate.put("Type", sort);
		SubDate.put("Type", sort);
		initdatas();
	}

	/**
	 * Sets the header for the current mode. The pick list shows the filter bar and a confirm
	 * button; the linked view hides the filter bar and relabels the right button to link, and
	 * rightmethod treats that button as a switch back to the pick list.
	 */
	private void refushView() {
		center_text.setVisibility(View.VISIBLE);
		center_text.setText("对接房源");
		rightbtn.setText("确定");
		rightbtn.setVisibility(View.VISIBLE);
		llayout1.setVisibility(View.VISIBLE);
		if(seeLHouse){
		    llayout1.setVisibility(View.GONE);
			rightbtn.setText("对接");
		}
	}
    
    /**
     * Updates checkdata, the picks to be submitted, keyed by house ID. When fromtype is 3 the key
     * is ID. Otherwise it is HID, or ID when HID is absent. For example, Type "6" with an earlier
     * pick {Type:"6", HID:"12", ID:"3"} gives key "12", and a listdata row {Type:"6", ID:"12"} is
     * then checked and stored under "12".
     */
    public void checkData(){
		// PostDate holds sort as an Integer until a dropdown pick stores a String, so the value
		// goes through toString; before any filter is set the Type is "6".
		String Pid = PostDate.get("Type")!=null?PostDate.get("Type").toString():"6";
		// Picks of another Type are dropped. Houses ticked on this screen of the current Type stay.
		Iterator<Map<String,Object>> it = checkdata.values().iterator();
		while(it.hasNext()){
			if(!Pid.equals(String.valueOf(it.next().get("Type")))){
				it.remove();
			}
		}

		// Linked houses of the current Type are added as picks too, so they end up in sublist on
		// the next submit unless they are unticked.
		for(int j=0;j<dlistdata.size();j++){
			if(Pid.equals(dlistdata.get(j).get("Type"))){
				if(fromtype ==3){// fromtype 为 3 时以 ID 作为房源键，否则优先用 HID
			      checkdata.put(dlistdata.get(j).get("ID").toString(), dlistdata.get(j));	
				}else{
				  checkdata.put(dlistdata.get(j).get("HID")==null?dlistdata.get(j).get("ID").toString():dlistdata.get(j).get("HID").toString(), dlistdata.get(j));
				}
			}
		}
		
    	for(int i=0;i<listdata.size();i++){
    		Map<String,Object> data = listdata.get(i);
    		// A house ticked on this screen before the list reloaded shows ticked again.
    		if(checkdata.containsKey(data.get("ID").toString())){
    			listdata.get(i).put("Checked", true);
    		}
    		// A row matches a linked house when the Types are equal and the row ID equals the
    		// linked house's key. For example, row {Type "3", ID "40"} and linked {Type "3", HID
    		// "40", ID "7"} give key "40", so the row is ticked and replaces the linked entry
    		// under "40".
    		for(int j=0;j<dlistdata.size();j++){
    			String HID = "";
    			if(fromtype==3){
    				HID = dlistdata.get(j).get("ID").toString();
    			}else{
    				HID = dlistdata.get(j).get("HID")==null?dlistdata.get(j).get("ID").toString():dlistdata.get(j).get("HID").toString();	
    			}

    			if(data.get("Type").equals(dlistdata.get(j).get("Type"))&&data.get("ID").equals(HID)){
    				listdata.get(i).put("Checked", true);
    				checkdata.put(data.get("ID").toString(), listdata.get(i));
    				break;
    			}
    		}
    	}
    }

    /**
     * Builds a new dropdown list each time one opens: the type list gets the blue background, any
     * other list gets white, and alpha 255 makes it fully opaque.
     */
    private void initListview(List<Map<String, Object>> list) {
	    lv_list = new ListView(this);
		lv_list.setDivider(getResources().getDrawable((R.color.vr_list_divider)));
		lv_list.setDividerHeight(1);
		if(type==1){
		   lv_list.setBackgroundResource(R.color.tohouseblueecolor);
		}else{
		   lv_list.setBackgroundResource(R.color.white);
		}
		lv_list.getBackground().setAlpha(255);
		lv_list.setOnItemClickListener(new OnItemClick());
	    lv_list.setAdapter(new MyPopupAdapter(this, list));
    }
    
    
    /**
     * Shows the dropdown under the anchor for the current type. Width is the anchor width minus 4
     * and the x offset is 2, so a 300 px anchor gets a 296 px popup inset 2 px on each side; the
     * negative y offset lets the popup overlap the anchor's bottom edge by 4 or 6 px.
     */
    public void showpropupwindow(List<Map<String,Object>> list) {
    	initListview(list);
		if (type == 1) {
			popwindow = new PopupWindow(lv_list, ll_selecttype.getWidth() - 4,ViewGroup.LayoutParams.WRAP_CONTENT);
			// With a background drawable, outside touches enabled and focus, a tap outside the
			// popup or the Back key closes it.
			popwindow.setOutsideTouchable(true);
			popwindow.setBackgroundDrawable(new BitmapDrawable());
			popwindow.setFocusable(true);
			popwindow.showAsDropDown(ll_selecttype, 2, -4);
		}
		if(type==2){
			popwindow = new PopupWindow(lv_list,selectcomm.getWidth()-4,ViewGroup.LayoutParams.WRAP_CONTENT);
			popwindow.setOutsideTouchable(true);
			popwindow.setBackgroundDrawable(new BitmapDrawable());
			popwindow.setFocusable(true);
			popwindow.showAsDropDown(selectcomm,2,-6);
		}
	}
    /**
     * Dropdown adapter that shows each option's Community label. OnItemClick looks an option up by
     * position in rslist or comlist, not through getItem.
     */
    class MyPopupAdapter extends BaseAdapter {
		private Context context;
		private List<Map<String, Object>> data;
		private LayoutInflater mInflater;

		public MyPopupAdapter(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
			this.mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int item) {
			return null;
		}

		@Override
		public long getItemId(int id) {
			return 0;
		}

		class ViewHolder {
			TextView itemtext;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			// A recycled row view keeps its ViewHolder in the tag, so findViewById runs only once
			// per view.
			ViewHolder holder = null;
			if (view == null) {
				view = View.inflate(vr_tohouse_activity.this,R.layout.prop_tem, null);
				holder = new ViewHolder();
				holder.itemtext = (TextView) view.findViewById(R.id.itemtext);
				view.setTag(holder);
			
			} else {
				holder = (ViewHolder) view.getTag();
			}
				holder.itemtext.setText(data.get(position).get("Community").toString());	
				return view;
		}
	}
    
    /**
     * Creates a new dialog on each call that the Back key cannot close and stores it in m_pDialog,
     * where the handler dismisses it; call it before a worker starts.
     */
    public void showprogress(String msg) {
		m_pDialog = new LoadingDialog(this);
		m_pDialog.setMessage(msg);
		m_pDialog.setCancelable(false);          //按返回键无效
		m_pDialog.show();
	}
    
    /**
     * Fetches the linked houses for PID from House/AHouseList on a worker thread; a result of 1
     * posts code 3, and any other result posts code 0.
     */
    public void updateLHouse(){
   	    showprogress("正在获取对接房源");
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				Map<String,Object> Datas = new HashMap<String,Object>();
				Datas.put("PID", PID);

				int result = network.UpPublicData("House", "AHouseList", Datas);
				Message message = new Message();
				message.what = 0;
				if (result == 1) {
					message.what =3;	
				}
				upPHandler.sendMessage(message);
			}
		}).start();
   }
    
    /**
     * Loads the pick list from House/HouseList on a worker thread using the PostDate filters,
     * posting 1 on success and 0 otherwise. When ServiceCheck.detect returns false, no request is
     * made; a retry view covers the list and the header's right side is hidden until the user
     * retries.
     */
    public void initdatas(){
      if(ServiceCheck.detect(this)){
   	    showprogress("正在获取数据");
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				Map<String,Object> Datas = new HashMap<String,Object>();

				// Type defaults to "6" when no filter has been stored.
				if (PostDate.get("Type") != null){
					Datas.put("Type", PostDate.get("Type").toString());
				}else{
					Datas.put("Type", "6");
				}
				
				Datas.put("PID", PID);
				
				// commID is sent only after a community has been picked.
				if(PostDate.get("Community_ID")!=null){
				    Datas.put("commID", PostDate.get("Community_ID").toString());
				}
				int result = network.UpPublicData("House", "HouseList", Datas);
				Message message = new Message();
				message.what = 0;
				if (result == 1) {
					message.what =1;	
				}
				upPHandler.sendMessage(message);
			}
		}).start();
      }else{
    	right_ll.setVisibility(View.GONE);
		final LoadErrUtils loaderr = new LoadErrUtils();
		loaderr.showErrView(this,ll_basedata,hListView, new LoadErrUtils.OnErrClickClass() {
			@Override
			public void OnErrClick(View v,View baseview,View successview) {	
			    ((ViewGroup)baseview).removeView(successview);
			    hListView.setVisibility(View.VISIBLE);
			    right_ll.setVisibility(View.VISIBLE);
			    initdatas();
			}
		});	 
     }
   }


    /**
     * Looks up the filter views and wires the two dropdown anchors; type is set before the popup
     * opens so that the popup and OnItemClick know which list is showing.
     */
    private void findviews(){
    	ll_baseview = (LinearLayout) findViewById(R.id.ll_baseview);
    	ll_success = (LinearLayout) findViewById(R.id.ll_success);
    	hListView = (ListView) findViewById(R.id.h_listView);
    	selectcomm = (Button)findViewById(R.id.selectcomm);
    	tv_selecttype = (TextView)findViewById(R.id.tv_selecttype);
    	ll_selecttype = (LinearLayout)findViewById(R.id.ll_selecttype);
    	ll_basedata = (LinearLayout)findViewById(R.id.ll_basedata);
    	llayout1 = (LinearLayout)findViewById(R.id.llayout1);
    	
		ll_selecttype.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				type = 1;
				showpropupwindow(rslist);	
			}
		});
		
		selectcomm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				type = 2;
				showpropupwindow(comlist);	
			}
		});
    } 
    

    /**
     * Applies a dropdown pick and reloads the list. A type pick goes into both PostDate and
     * SubDate, so the Type that is submitted follows the filter; a community pick goes only into
     * PostDate.
     */
    class OnItemClick implements AdapterView.OnItemClickListener {//下拉列表项点击
	   @Override
	    public void onItemClick(AdapterView<?> arg0, View view, int position,long arg3) {
		   if(type==1){
			   String text = rslist.get(position).get("Community").toString();
			   tv_selecttype.setText(text);	
			   PostDate.put("Type", rslist.get(position).get("Community_ID").toString());
			   SubDate.put("Type", rslist.get(position).get("Community_ID").toString());
		   }
		   
		   if(type==2){
			   	String text = comlist.get(position).get("Community").toString();
				selectcomm.setText(text);
				   PostDate.put("Community_ID", comlist.get(position).get("Community_ID").toString());
		   }
		   
		   popwindow.dismiss();//选中下拉列表的某个项后收起
		   initdatas();
		}
    }
	    
  
    private void getTopView() {
		left_ll = (LinearLayout) findViewById(R.id.left_ll);
		right_ll = (LinearLayout) findViewById(R.id.right_ll);
		center_text = (TextView) findViewById(R.id.center_text);
		leftbtn = (TextView) findViewById(R.id.leftbtn);
		rightbtn = (TextView) findViewById(R.id.rightbtn);
		right_img = (ImageButton) findViewById(R.id.rightimg);
	}
	

	/**
	 * Header back button. fromtype 3 or 4 calls finish. Otherwise the linked view closes with
	 * RESULT_OK, and the pick list switches to the linked view without posting anything; checkdata
	 * is left as it is.
	 */
	public void leftmethod(View v) {
		if(fromtype == 3||fromtype == 4){
		   finish();	
		}
		
		if(seeLHouse){
		  setResult(RESULT_OK);
		  finish();	
		}else{
			seeLHouse = true;
			refushView();
			initLHousedata();
		}
	}
	
	/**
	 * Header right button. In the linked view it opens the pick list; in the pick list it copies
	 * the checkdata values into sublist and submits them.
	 */
	public void rightmethod(View v) {
	    if(seeLHouse){
			seeLHouse = false;
			refushView();
			initHouseData();	
	    }else{
	        sublist.clear();
	        for (Map.Entry<String,Map<String,Object>> entry : checkdata.entrySet()) {
	            sublist.add(entry.getValue());
	        } 
	        // For fromtype 3 or 4 the picks go back to the caller as a JSON array in the House
	        // extra, with Type taken from SubDate. SubDate already holds a Type here, because the
	        // pick list is only entered through initHouseData.
	        if(fromtype == 3||fromtype == 4){
	           String houses=JsonUtil.parseListForMapsToJsonArrayStrObj(sublist);
	           Intent paramb = new Intent();
	           Bundle paramc = new Bundle();
	           paramc.putString("House", houses);
	           paramc.putString("Type", SubDate.get("Type").toString());
	           paramb.putExtras(paramc);
	           setResult(RESULT_OK, paramb);
	           finish();
	        }else{
	    		if(SubDate.get("PID")==null||SubDate.get("PID").toString().equals("")){
	    			Toast.makeText(getApplicationContext(), "全景数据异常", Toast.LENGTH_SHORT).show();
	    			return;
	    		}
	    		// The post is made only when ServiceCheck.detect returns true; otherwise a toast
	    		// asks for a network connection and nothing is sent.
	    		if(ServiceCheck.detect(this)){
	    	   	    showprogress("正在对接房源");
	    			new Thread(new Runnable() {
		    			@Override
		    			public void run() {
				    			// Con is the JSON array of the picked house rows, sent with PID
				    			// and Type; a result of 1 posts code 2.
				    			SubDate.put("Con", JsonUtil.parseListForMapsToJsonArrayStrObj(sublist));
		    				    int result = network.UpPublicData("House", "Abutment", SubDate);
		    					Message message = new Message();
		    					message.what = 0;
		    					if (result == 1) {
		    						message.what =2;
		    					}
		    					upPHandler.sendMessage(message);
		    				}
		    			}).start();
	    		}else{
	    			Toast.makeText(getApplicationContext(), "请先连接网络", Toast.LENGTH_SHORT).show();
	    			return; 
	    		}
	        }
	    }
	}
	
	
	 private void shareDialog(final Map<String,String> map) {
     	final Dialog dialog = new Dialog(this,R.style.Theme_Light_Dialog);
     	View view = LayoutInflater.from(this).inflate(R.layout.vr_share_dialog, null);
     	Window window = dialog.getWindow();
     	window .setGravity(Gravity.BOTTOM);
     	window.setWindowAnimations(R.style.dialogStyle);
     	window.getDecorView().setPadding(0, 0, 0, 0);
     	WindowManager.LayoutParams lp = window.getAttributes();
     	lp.width = WindowManager.LayoutParams.MATCH_PARENT;
     	lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
     	window.setAttributes(lp);
     	dialog.setContentView(view);
     	dialog.show(); 

     	ImageView wechat_moments = (ImageView) view.findViewById(R.id.wechat_moments);
     	ImageView wechat = (ImageView) view.findViewById(R.id.wechat);
     	ImageView qq = (ImageView) view.findViewById(R.id.qq);
     	ImageView qq_zone = (ImageView) view.findViewById(R.id.qq_zone);

   	    dialog.show(); 

     	wechat_moments.setOnClickListener(new View.OnClickListener() {
     		@Override
     		public void onClick(View v) {
     			long times = System.currentTimeMillis();
     			if(times-lasttime < 3000){
     				Toast.makeText(vr_tohouse_activity.this, "点击过于频繁", Toast.LENGTH_SHORT).show();
     				return;
     			}
     			lasttime = times; 
     			toShareContent(getApplicationContext(), 23, map);
     		}
     	});
     	
     	wechat.setOnClickListener(new View.OnClickListener() {
     		@Override
     		public void onClick(View v) {
     			long times = System.currentTimeMillis();
     			if(times-lasttime < 3000){
     				Toast.makeText(vr_tohouse_activity.this, "点击过于频繁", Toast.LENGTH_SHORT).show();
     				return;
     			}
     			lasttime = times; 
     		    toShareContent(getApplicationContext(), 22, map);
     			
     		}
     	});
     	
     	qq.setOnClickListener(new View.OnClickListener() {
     		@Override
     		public void onClick(View v) {
     			long times = System.currentTimeMillis();
     			if(times-lasttime < 3000){
     				Toast.makeText(vr_tohouse_activity.this, "点击过于频繁", Toast.LENGTH_SHORT).show();
     				return;
     			}
     			lasttime = times; 
     		    toShareContent(getApplicationContext(), 24, map);
     		}
     	});
     	
     	qq_zone.setOnClickListener(new View.OnClickListener() {
     		@Override
     		public void onClick(View v) {
     			long times = System.currentTimeMillis();
     			if(times-lasttime < 3000){
     				Toast.makeText(vr_tohouse_activity.this, "点击过于频繁", Toast.LENGTH_SHORT).show();
     				return;
     			}
     			lasttime = times; 
     		    toShareContent(getApplicationContext(), 6, map);
     		}
     	});
     	
     }
	
	   
	   public void toShareContent(Context context,int to,Map<String,String> map){
	   }
	   
	
/**
 * Row adapter that reads the activity's listdata field on every call, so replacing listdata and
 * notifying is enough to redraw. In the pick list a row shows a checkbox and the house ID; in the
 * linked view it shows a share button and opens the house page when tapped.
 */
public class vr_tohouse_adapter extends BaseAdapter {
	    private Context context;
        private LayoutInflater mInflater;
        private Map<String,String> sharemap = null;
        
		public vr_tohouse_adapter(Context context) {
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
		}
	    
		@Override
		public int getCount() {
			return listdata.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		class ViewHolder {
			//item控件属性
			LinearLayout ll_houseitem;
			LinearLayout ll_ids;
			ImageView btn_share;
			TextView tohouse_item_tv_1; //小区
			TextView tohouse_item_tv_2; //房型
			TextView tohouse_item_tv_3; //参考价格
			TextView tohouse_item_tv_4;
			TextView tohouse_item_ids;
			ImageView tohouse_item_check;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder holder = null;
			if (view == null) {	
				holder = new ViewHolder();
				view = mInflater.inflate(R.layout.vr_tohouse_item, null);
				holder.tohouse_item_check = (ImageView) view.findViewById(R.id.tohouse_item_check);
				holder.tohouse_item_tv_1 = (TextView) view.findViewById(R.id.tohouse_item_tv_1);
				holder.tohouse_item_tv_2 = (TextView) view.findViewById(R.id.tohouse_item_tv_2);
				holder.tohouse_item_tv_3 = (TextView) view.findViewById(R.id.tohouse_item_tv_3);
				holder.tohouse_item_tv_4 = (TextView) view.findViewById(R.id.tohouse_item_tv_4);
				holder.tohouse_item_ids = (TextView) view.findViewById(R.id.tohouse_item_ids);
				holder.ll_houseitem = (LinearLayout) view.findViewById(R.id.ll_houseitem);
				holder.ll_ids = (LinearLayout) view.findViewById(R.id.ll_ids);
				holder.btn_share = (ImageView) view.findViewById(R.id.btn_share);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			
			// Listeners are set again on every bind because they capture this row's data and
			// position, which a recycled view would otherwise keep from an earlier row.
			final Map<String, Object> data = listdata.get(position);
			holder.tohouse_item_tv_1.setText(data.get("Community").toString());
			holder.tohouse_item_tv_2.setText(data.get("Room").toString()+"居 "+data.get("Square").toString()+"㎡");
			holder.tohouse_item_tv_3.setText(data.get("Total").toString());
			holder.tohouse_item_ids.setText(data.get("ID").toString());
			// The unit is reset to per-month on every bind, so a recycled row from a Type "6"
			// house does not keep "万元". For example, Type "6" with Total "120" shows 120 万元, while
			// Type "3" shows its total with 元/月.
			holder.tohouse_item_tv_4.setText("元/月");

			final ViewHolder itemHolder = holder;
			if(!seeLHouse){
			if(data.get("Type").toString().equals("6")){
				   holder.tohouse_item_tv_4.setText("万元");	
			 }
			holder.ll_ids.setVisibility(View.VISIBLE);
			holder.btn_share.setVisibility(View.GONE);
		    if((Boolean) data.get("Checked")){
				holder.tohouse_item_check.setImageResource(R.drawable.selecticon_active);	
			}else{
       		   holder.tohouse_item_check.setImageResource(R.drawable.selecticon);
		    }
		    holder.tohouse_item_check.setVisibility(View.VISIBLE);
			holder.ll_houseitem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Ticking stores a copy of the row without Checked under the row ID. Unticking
					// removes that ID, which also drops a linked house, because checkData stores
					// linked houses under the same ID.
					if(!(Boolean) data.get("Checked")){
						Map<String, Object> mapobj = new HashMap<String,Object>();
						mapobj.putAll(data);
						mapobj.remove("Checked");
						checkdata.put(mapobj.get("ID").toString(), mapobj);
					    listdata.get(position).put("Checked", true);
					}else{
						checkdata.remove(data.get("ID").toString());
						listdata.get(position).put("Checked", false);
					}
					
   				    adapter.notifyDataSetChanged();
				}
			});
			}else{
			if(listdata.get(position).get("Type").toString().equals("6")){
			    holder.tohouse_item_tv_4.setText("万元");	
		    }
		    holder.btn_share.setVisibility(View.VISIBLE);
		    holder.ll_ids.setVisibility(View.GONE);
   		    holder.tohouse_item_check.setVisibility(View.GONE);  
   		  
   		    holder.btn_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {	
   		    	    // The share text joins the four shown fields, for example the community, "2居
   		    	    // 80㎡", "3500" and "元/月". The link is network.show_web + "House/" + city + "/"
   		    	    // + Show + "/0.html".
   		    	    String text = itemHolder.tohouse_item_tv_1.getText().toString()+itemHolder.tohouse_item_tv_2.getText().toString()+
				            itemHolder.tohouse_item_tv_3.getText().toString()+itemHolder.tohouse_item_tv_4.getText().toString();
				    sharemap = new HashMap<String,String>();
				    sharemap.put("title", itemHolder.tohouse_item_tv_1.getText().toString());
				    sharemap.put("text", text);
				    sharemap.put("url", network.show_web+"House/"+network.city+"/"+data.get("Show").toString()+"/0.html");
				    sharemap.put("Show", data.get("Show").toString());
				    sharemap.put("filePath", "");
				    sharemap.put("Type", "1");
				    sharemap.put("imageUrl", ImageUrl);
			    	Intent intent = new Intent();
			    	intent.putExtra("ShareData", JsonUtil.parseMapToJsonObjectStrStr(sharemap));	
					intent.setClass(vr_tohouse_activity.this, vr_share_activity.class);
					startActivity(intent);
				}	
			});
			
   		 holder.ll_houseitem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap within 2000 ms of the last accepted tap, which may have been on
					// another control, is dropped silently.
					long times = System.currentTimeMillis();
					if(times-lasttime < 2000){
						return;
					}
					lasttime = times;
				    // Opens the house page with Type 4 and the row's PID, Show and ID as extras.
				    Intent intent = new Intent();
					intent.putExtra("Type", 4);
	                intent.putExtra("PID", data.get("PID").toString());
	                intent.putExtra("Show", data.get("Show").toString());
	                intent.putExtra("ID", data.get("ID").toString());
					intent.setClass(vr_tohouse_activity.this, vr_x5webview_activity.class);
					startActivity(intent);
				}
          });
		}
		return view;
		}
	};


}
