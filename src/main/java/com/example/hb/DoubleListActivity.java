/*
 * Lets the user pick a city on the left list and then a zone on the right, and returns cid, zid,
 * cname and zname to the caller through setResult. City and zone lists are cached as JSON strings
 * in SharedPreferences under citysStr and zone-<cid>Str, and are requested from the server with
 * OkGo when a cache entry is empty. The cid and cname fields mark the current city and feed both
 * the request parameters and the cache keys. They must therefore be set before getZonData or
 * collectZoneList runs. initdata runs before initview so that collectCityList can replace citysArr
 * before the left adapter captures that list.
 */
package com.example.hb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.hb.adapter.ClassifyMainAdapter;
import com.example.hb.adapter.ClassifyMoreAdapter;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.toast.T;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.NetworkUtils;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DoubleListActivity extends Activity {
	

	private TextView leftbtn;
	private TextView rightbtn;
	private LinearLayout left_ll;
	private LinearLayout right_ll;
	private TextView center_text;
	private TextView center_title;
	private SweetAlertDialog dialog;
	/**
	 * Not assigned in this class, so it stays 0 and makes row 0 the initial left selection.
	 */
	private int get_id;
	private int list_id;
	private int selectedIndex = -1;
	private int main_postion = -1;
	private ListView morelist;
	ClassifyMainAdapter mainAdapter ;
	ClassifyMoreAdapter moreAdapter ;
	/**
	 * Replaced in onCreate by the caller's cid extra, which is null when the extra is absent.
	 */
	String cid = "-1";
    String zid = "-1";
    String cname = "";
    String zname = "";
    /**
     * The left adapter holds this same list object, so getCityData refills it in place rather than
     * replacing it.
     */
    private List<Map<String,Object>> citysArr = new ArrayList<Map<String,Object>>();//城市列表
    /**
     * Replaced with a new list by collectZoneList, so the right list must be rebuilt through
     * initAdapter instead of just notified.
     */
    private List<Map<String,Object>> zonesArr = new ArrayList<Map<String,Object>>();//二级列表
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hb_double_listview);
		dialog = new SweetAlertDialog(this);
		Intent intent = getIntent();
		cid = intent.getStringExtra("cid");
		cname = intent.getStringExtra("cname");
		initdata();
		initview();
		getTopView();
	}
	
	
	    private void getTopView(){
	    	left_ll = (LinearLayout) findViewById(R.id.left_ll);
	    	left_ll.setVisibility(View.VISIBLE);
	    	leftbtn = (TextView) findViewById(R.id.leftbtn);
	    	leftbtn.setText("返回");
	
	    	right_ll = (LinearLayout) findViewById(R.id.right_ll);
	    	rightbtn = (TextView) findViewById(R.id.rightbtn);
	    	right_ll.setVisibility(View.GONE);
	    	
	
	    	center_text = (TextView) findViewById(R.id.center_text);
	    	center_text.setText("区域选择");
	    }

	    /* leftview点击事件 */
	    public void leftmethod(View v) {
	    	finish();
	    }
	    /* rightview点击事件 */
	    public void rightmethod(View v) {
	    }
		private void initdata(){	
			 String citys = SharedPreferencesUtils.getParam(this, "citysStr", "").toString();
	    	    //没有缓存的城市数据时先请求城市列表
	    	    if(StrUtils.isEmpty(citys)){
	    	    	getCityData();
	    	    }else{
	    	    	//有缓存时直接请求区域列表
	    	    	collectCityList();
	    	    	int row = 0;
	    	    	// Finds the row of the incoming city, comparing as strings because cached ids
	    	    	// may be parsed as numbers; for cached ids 3, 7, 9 and cid "7" the row is 1,
	    	    	// and with no match it stays 0.
	    	    	for (int i = 0; i < citysArr.size(); i++) if (cid.equals(String.valueOf(citysArr.get(i).get("id")))) row = i;
	    	 		// Zones are always re-requested here, even if that city's zones are already
	    	 		// cached.
	    	 		getZonData(row);
	    	    }
	   }
		
		  //从缓存读取城市列表
	   private void collectCityList(){
			String citys = SharedPreferencesUtils.getParam(this, "citysStr", "").toString();
	   		List<Map<String, Object>> availablityMaps = JsonUtil.parseJsonArrayStrToListForMaps(citys);
	   		citysArr = availablityMaps;
	   		// Assumes the cached array has at least one city; without a city from the caller, the
	   		// first one becomes current.
	   		if (StrUtils.isEmpty(cid)) {
	   		cid = availablityMaps.get(0).get("id").toString();
	   		cname = availablityMaps.get(0).get("name").toString();
	   		}
	   	}
	   //从缓存读取当前城市的区域列表
	   private void collectZoneList(){
			// For cid "7" the key is zone-7Str; an empty result means that city's zones have not
			// been cached yet.
			String zones = SharedPreferencesUtils.getParam(this, "zone-"+cid+"Str", "").toString();
	   		zonesArr = JsonUtil.parseJsonArrayStrToListForMaps(zones);
	   	}
	   //请求城市列表
		 private void getCityData() {
		    	   if (!NetworkUtils.isAvailable(this)) {
						T.showAnimToast(this, "请先连接网络");
						return;
				    }
		    	  // On success this dialog is not closed here; getZonData(0) shows it again and
		    	  // its callbacks cancel it.
		    	  dialog.setTitleText("加载中");
		    	  dialog.show();
		    	  HttpParams params = config_info.getHttpParams(this);
		    	  PostRequest<String> request = OkGo.<String>post(config_info.getPath(this, URL_PATH.getGetCityList())).tag(this);
		    	  request.params(params);
		    	  request.execute(new StringCallback() {
			   	  @Override
			   	  public void onSuccess(Response<String> response) {
			   		 Map map = JsonUtil.parseJsonObjectStrToMapObject(response.body());
			   		 // The success value must be a Boolean for this cast; an absent flag is
			   		 // treated as failure.
			   		 if(map.get("success") != null && (boolean) map.get("success")){
			   			if(map.get("con") != null){
			   				SharedPreferencesUtils.setParam(DoubleListActivity.this, "citysStr", map.get("con").toString());
			   				citysArr.clear();
			   				citysArr.addAll(JsonUtil.parseJsonArrayStrToListForMaps(map.get("con").toString()));
			   				mainAdapter.notifyDataSetChanged();
			   				// After a fresh download the first city becomes current, overriding
			   				// any cid from the intent.
			   				cid = citysArr.get(0).get("id").toString();
			   				cname = citysArr.get(0).get("name").toString();
			   	    	    getZonData(0);
			   			}
			   		 }else{
			   		 	dialog.cancel();
			   		    ErrUtils.errAction(DoubleListActivity.this,map);
			   		 }
			   	}
			  	@Override
			  	public void onError(Response<String> response) {
			  		super.onError(response);
			  		dialog.cancel();
			  		String err = response.body();
			  		T.showAnimToast(DoubleListActivity.this, err);
			  	}
			  });
		}
		 
	 /**
	  * Reads the zones just cached rather than the response body; when the list is empty, the
	  * right list and the left highlight are left unchanged.
	  */
	 private void showMoreData(int position){
			//显示内容  更新区域列表
	  	    collectZoneList();
	  	    if(zonesArr.size() > 0){
				initAdapter(zonesArr);
				mainAdapter.setSelectItem(position);
				mainAdapter.notifyDataSetChanged();
	  	    }
	  	 return;
	  }
	   //请求区域列表并缓存
		 private void getZonData() {
			   if (!NetworkUtils.isAvailable(this)) {
					T.showAnimToast(this, "请先连接网络");
					return;
			    }
			  dialog.setTitleText("加载中");
			  dialog.show();
			  HttpParams params = config_info.getHttpParams(this);
			  params.put("cid", cid);
			  PostRequest<String> request = OkGo.<String>post(config_info.getPath(this, URL_PATH.getGetZoneList())).tag(this);
			  request.params(params);
			  request.execute(new StringCallback() {
			   	  @Override
			   	  public void onSuccess(Response<String> response) {
			   		 Map map = JsonUtil.parseJsonObjectStrToMapObject(response.body());
			   		dialog.cancel();
			   		 if(map.get("success") != null && (boolean) map.get("success")){
			   			if(map.get("con") != null){
			   				SharedPreferencesUtils.setParam(DoubleListActivity.this, "zone-"+cid+"Str", map.get("con").toString());
			   			}
			   		 }else{
			   		    ErrUtils.errAction(DoubleListActivity.this,map);
			   		 }
			   	}
			  	@Override
			  	public void onError(Response<String> response) {
			  		super.onError(response);
			  		dialog.cancel();
			  		String err = response.body();
			  		T.showAnimToast(DoubleListActivity.this, err);
			  	}
			  });
		}
		 
	   //请求区域列表，缓存后显示并选中对应城市
		 private void getZonData(int position) {
			   if (!NetworkUtils.isAvailable(this)) {
					T.showAnimToast(this, "请先连接网络");
					return;
			    }
			  dialog.setTitleText("加载中");
			  dialog.show();
			  HttpParams params = config_info.getHttpParams(this);
			  params.put("cid", cid);
			  PostRequest<String> request = OkGo.<String>post(config_info.getPath(this, URL_PATH.getGetZoneList())).tag(this);
			  request.params(params);
			  request.execute(new StringCallback() {
			   	  @Override
			   	  public void onSuccess(Response<String> response) {
			   		 Map map = JsonUtil.parseJsonObjectStrToMapObject(response.body());
			   		dialog.cancel();
			   		 if(map.get("success") != null && (boolean) map.get("success")){
			   			if(map.get("con") != null){
			   				SharedPreferencesUtils.setParam(DoubleListActivity.this, "zone-"+cid+"Str", map.get("con").toString());
			   	    	    showMoreData(position);
			   			}
			   		 }else{
			   		    ErrUtils.errAction(DoubleListActivity.this,map);
			   		 }
			   	}
			  	@Override
			  	public void onError(Response<String> response) {
			  		super.onError(response);
			  		dialog.cancel();
			  		String err = response.body();
			  		T.showAnimToast(DoubleListActivity.this, err);
			  	}
			  });
		}
	
	
	private void initview(){
		   ListView mainLvButtonList = (ListView) findViewById(R.id.classify_mainlist);
		   morelist = (ListView) findViewById(R.id.classify_morelist);
		   // Receives citysArr by reference, which is why the city list is refilled in place
		   // instead of replaced.
		   mainAdapter = new ClassifyMainAdapter(this, citysArr,get_id);
		   mainAdapter.setSelectItem(get_id);
	    mainLvButtonList.setAdapter(mainAdapter);
	    mainLvButtonList.setSelection(get_id - 1);
	    mainLvButtonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    final int position, long arg3) {

            	 // cid must be updated first, because collectZoneList and getZonData both build
            	 // their key or parameters from it.
            	 cid = citysArr.get(position).get("id").toString();
             	 cname = citysArr.get(position).get("name").toString();
             	 collectZoneList();
             	 // Cached zones are shown at once; otherwise they are fetched, and the highlight
             	 // moves only after the response arrives.
             	 if(zonesArr.size() > 0){
    				initAdapter(zonesArr);
    				mainAdapter.setSelectItem(position);
    				mainAdapter.notifyDataSetChanged();
             	 }else{
             		getZonData(position);
             	 }
            }
	    });
	    mainLvButtonList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	    // zonesArr is still empty at this point, and any zone request started by initdata fills it
	    // later in its callback.
	    initAdapter(zonesArr);
	    morelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position,
	                                long id) {
	        	// zonesArr matches the right adapter's rows because initAdapter is only ever given
	        	// zonesArr.
	        	zid = zonesArr.get(position).get("id").toString();
            	zname = zonesArr.get(position).get("name").toString();
	        	    moreAdapter.setSelectItem(position);
	                moreAdapter.notifyDataSetChanged();
	        		Bundle bundle = new Bundle(); 
	        		bundle.putString("cid", cid);
	        		bundle.putString("zid", zid);
	        		bundle.putString("cname", cname);
	        		bundle.putString("zname", zname);
	        		Intent intent =new Intent();
	        		intent.putExtras(bundle);
	        		// The caller reads the choice from the cid, zid, cname and zname extras of
	        		// this result intent.
	        		setResult(RESULT_OK,intent);
	    	    	finish();
	        	}
	    	    
           
	    });
	}
	
	/**
	 * A new adapter is built each time because collectZoneList hands over a new list object, which
	 * an old adapter would not see.
	 */
	private void initAdapter(final List<Map<String, Object>> more_list) {
	        moreAdapter = new ClassifyMoreAdapter(this,more_list);
	        morelist.setAdapter(moreAdapter);
	        moreAdapter.notifyDataSetChanged();
	    }

	@Override
	protected void onDestroy() {
		// Cancels every request tagged with this activity, so no callback touches its views or
		// dialog after destruction.
		OkGo.getInstance().cancelTag(this);
		super.onDestroy();
	}
	
	
}
