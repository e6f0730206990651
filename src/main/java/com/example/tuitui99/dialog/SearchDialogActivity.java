/*
 * Shows a searchable list of communities fetched from a web service for one zone and returns the
 * user's choice to the calling activity. Intent extras set the zone, city path and search type
 * before the views are built. Each edit of the search box starts a background task that posts the
 * zone and the typed name; when the result code is 1, the parsed JSON rows replace the shared
 * datalist and the adapter redraws. With searchType 1, taps toggle rows in checkData and the right
 * button returns them all; otherwise one tap returns that row at once. Both paths put a
 * ResultDalogBeen under "resultInfo" and finish with RESULT_OK.
 */
package com.example.tuitui99.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuitui99.R;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.info.ResultDalogBeen;
import com.example.tuitui99.webservice.ServiceCheck;
import com.example.tuitui99.webservice.WebServiceCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchDialogActivity extends Activity{
	
	 private ListView mListView;
	 private MyDialogAdapter adapter;
	 /**
	  * The adapter and the fetch task share this list object. The task clears and refills it in
	  * place, so the adapter's reference sees the new rows after notifyDataSetChanged.
	  */
	 private List<Map<String, Object>> datalist = new ArrayList<Map<String, Object>>();
     /**
      * Multi-select picks, keyed by the row's Community_ID string. A key that is present makes
      * that row's checkbox draw checked.
      */
     private Map<String,Map<String,Object>> checkData = new HashMap<String, Map<String,Object>>(); 
	 private  ServiceCheck network;
	 private MyAppData myApp;
	 private String searchkey = "";
	 private TextView center_text,leftbtn,rightbtn;
	 private EditText search_edit;
	 private ImageView leftimg,rightimg;
	 private String zone = "",street = "",city = "";
	 private String cityPath = "";
	 /**
	  * 1 means multi-select mode, with checkboxes and the right button. Any other value, including
	  * the default 0 when the extra is absent, returns one row on tap.
	  */
	 private int searchType = 0;
	 private LinearLayout left_ll,right_ll;
	 private RadioGroup house_btnGroup;
	 
	 //过滤输入中的特殊符号
	 InputFilter filter = new InputFilter() { 
        @Override  
        public CharSequence filter(CharSequence source, int start, int end,  Spanned dest, int dstart, int dend)  
        { 
        	 // If any character of the inserted text is one of these symbols, the whole insertion
        	 // is dropped by returning ""; returning null keeps the input. Example: pasting "ab#c"
        	 // inserts nothing, not "abc".
        	 Pattern pat = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");  
        	  
        	 Matcher m = pat.matcher(source.toString()); 
        	 
             if(m.find()){  
                 return "";  
             }  
              return null;  
        }
    };
	
	@Override
	 protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView. The custom title layout is then
		// installed by setFeatureInt after the content view.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_search_layout);
		//全屏模式  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		//半透明状态栏    
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		 myApp = (MyAppData) getApplication();
         network = myApp.getServiceCheck();
         if(network == null)
         {
        	 network = new ServiceCheck(this); 
         }
         // These extras may be null. Only cityPath is replaced with "" below, because
         // doInBackground calls cityPath.length().
         zone = getIntent().getStringExtra("zone");
         street = getIntent().getStringExtra("street");
         city = getIntent().getStringExtra("city");
         searchType = getIntent().getIntExtra("searchType", 0);
         cityPath = getIntent().getStringExtra("cityPath");
		 // findviews reads searchType, so it must run after the extras are read.
		 findviews();
		 if(cityPath == null)
		 {
			 cityPath = "";
	     }
		 
		 if(datalist == null)
		 {
			 datalist = new ArrayList<Map<String,Object>>();
		 }
		 // -2 matches no position and is not -1, so no row gets the orange highlight. With -1, row
		 // 0 would be highlighted.
		 adapter = new MyDialogAdapter(this,datalist,-2);
	     mListView.setAdapter(adapter);
         // An empty name loads the zone's full list when the dialog opens.
         getdatas(""); 
         
		 
	 }
	 
	 public void leftmethod(View view)
	 {
		 finish(); 
	 }
	 
	 
	 public void rightmethod(View view)
	 {
		 // Reachable only in multi-select mode, because right_ll is shown only when searchType is
		 // 1.
		 if(checkData.isEmpty())
		 {
			 Toast.makeText(this,"请先选择小区",Toast.LENGTH_SHORT).show();
		 }else
		 {
			 Intent intent = new Intent();//创建意图
			 Bundle bundle = new Bundle();//想传递的数据装到Bundle
			 ResultDalogBeen been = new ResultDalogBeen();
			 been.setReusltDataList(checkData);
			 bundle.putSerializable("resultInfo", been);//数据存到bundle
			 intent.putExtras(bundle);//bundle数据存到intent
			 setResult(RESULT_OK, intent);//返回这个intent
			 // Uses the tapped view's window token to close the keyboard before the activity
			 // finishes.
			 InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		     imm.hideSoftInputFromWindow(view.getWindowToken(),0);
			 finish();
		 }
		 
	 }
	 
	 
	private void getdatas(String key)
	{
		Map<String, Object> requestdata = new HashMap<String, Object>();
		requestdata.put("ZoneId", zone);
		requestdata.put("CommId", "0");
		requestdata.put("commname", key);
		// Each call starts a new AsyncTask, so fast typing can leave several running. Each one
		// replaces the list when it completes, so the last to finish decides what is shown.
		new getCommunityDataTask().execute(requestdata); 
	}
	
	private void findviews()
	{
	   left_ll = (LinearLayout)this.findViewById(R.id.left_ll);
	   right_ll = (LinearLayout)this.findViewById(R.id.right_ll);
	   center_text = (TextView)this.findViewById(R.id.center_text);
	   leftbtn = (TextView)this.findViewById(R.id.leftbtn);
	   rightbtn = (TextView)this.findViewById(R.id.rightbtn);
	   leftimg = (ImageView)this.findViewById(R.id.leftimg);
	   rightimg = (ImageView)this.findViewById(R.id.rightimg);
	   house_btnGroup = (RadioGroup)this.findViewById(R.id.house_btnGroup);
	   
	   // Reuses the shared title bar: the radio group and right image are hidden and the centre
	   // text is blanked.
	   house_btnGroup.setVisibility(View.GONE);
	   center_text.setVisibility(View.VISIBLE);
	   center_text.setText("");
	   rightimg.setVisibility(View.GONE);
	   right_ll.setVisibility(View.GONE);
	   if (searchType == 1) {
		   right_ll.setVisibility(View.VISIBLE);
	   }
	   
	   mListView = (ListView) this.findViewById(R.id.search_list);
       search_edit = (EditText)this.findViewById(R.id.search_edit);
       search_edit.setFilters(new InputFilter[]{filter});
       search_edit.addTextChangedListener(new TextWatcher() {
			
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Fires on every change, deletions included, so clearing the box fetches the full
				// list again with "".
				searchkey = s.toString();
				getdatas(searchkey);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				
			}
		});
       
       
       mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			if (searchType == 1) {
				// Toggles the row: a Community_ID already present is removed, otherwise the whole
				// row map is stored. Every row must carry Community_ID.
				if (checkData.containsKey(datalist.get(position).get("Community_ID").toString())) {
					checkData.remove(datalist.get(position).get("Community_ID").toString());
				}else
				{
				    checkData.put(datalist.get(position).get("Community_ID").toString(), datalist.get(position));
				}
				adapter.notifyDataSetChanged();
			}else
			{
				Intent intent = new Intent();//创建意图
				Bundle bundle = new Bundle();//想传递的数据装到Bundle
				ResultDalogBeen been = new ResultDalogBeen();
				// Single-pick mode returns the list position, the Community name and the full row
				// map.
				been.setPositiopn(position);
				been.setModle(datalist.get(position).get("Community").toString());
				been.setReusltData(datalist.get(position));
				bundle.putSerializable("resultInfo", been);//数据存到bundle
				intent.putExtras(bundle);//bundle数据存到intent
				setResult(RESULT_OK, intent);//返回这个intent
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(),0);
				finish();
			}
			
		}
	});;
	}
	
	
	
	/**
	 * Renders the rows of datalist as Community names, with an orange highlight and, in
	 * multi-select mode, a checkbox reflecting checkData.
	 */
	class MyDialogAdapter extends BaseAdapter {

		private Context context;
		private List<Map<String, Object>> data;
		private LayoutInflater mInflater;
		/**
		 * -1 highlights row 0; any other value highlights only the row at that position.
		 */
		private int  seletedItem = -1 ;

		public MyDialogAdapter(Context context,
				List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
			this.mInflater = LayoutInflater.from(this.context);
		}
		
		
		
		public MyDialogAdapter(Context context,
				List<Map<String, Object>> data,int seleteditem) {
			this.context = context;
			this.data = data;
			this.mInflater = LayoutInflater.from(this.context);
			setSeletedItem(seleteditem);
		}



		public void setSeletedItem(int seletedItem)
		{
			this.seletedItem = seletedItem;
		} 
		
		@Override
		public int getCount() {
			return this.data.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewholder = null;
			if (convertView == null) {
				// The layout is chosen when a view is first created. searchType does not change
				// after onCreate, so recycled views always match the mode.
				if (searchType == 1) {
					convertView = View.inflate(SearchDialogActivity.this, R.layout.prop_tem2, null);
				}else
				{
					convertView = View.inflate(SearchDialogActivity.this, R.layout.prop_tem, null);
				}
				viewholder = new ViewHolder();
				viewholder.itemtext = (TextView) convertView.findViewById(R.id.itemtext);
				if (searchType == 1) {
					viewholder.checked = (CheckBox)convertView.findViewById(R.id.checked);
					viewholder.checked.setFocusable(false);
					viewholder.checked.setClickable(false);
				}
				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			
			// Example: seletedItem 3 turns row 3 orange; -1 turns row 0 orange; -2, as this
			// activity builds it, highlights none.
			if (seletedItem == position) {
				viewholder.itemtext.setTextColor(context.getResources().getColor(R.color.orange));
			}else if(seletedItem == -1 && position == 0)
			{
				viewholder.itemtext.setTextColor(context.getResources().getColor(R.color.orange));
			}
			else
			{
				viewholder.itemtext.setTextColor(context.getResources().getColor(R.color.addhouse_txt));
			}
			
			if(searchType == 1)
			{
				// Recycled views keep the previous row's check state. This reset is needed before
				// the box is set true, which happens only if this row's ID is in checkData.
				viewholder.checked.setChecked(false);
			}
			
			if (!checkData.isEmpty()) {
				if (checkData.containsKey(data.get(position).get("Community_ID").toString())) {
					if (searchType == 1)
					{
						 viewholder.checked.setChecked(true);
					}
				}
			}
			
			
			
			viewholder.itemtext.setText(data.get(position).get("Community").toString());

			return convertView;
		}

		class ViewHolder {
			TextView itemtext;
			CheckBox checked;
		}

	}
    
    class getCommunityDataTask extends AsyncTask<Map<String, Object>, Void, Integer>
    {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Map<String, Object>... params) {
			Map<String, Object> postdatas = params[0];
			Map<String, Object> datas = new HashMap<String, Object>();
			datas.put("commname", postdatas.get("commname"));
			// Zone and community id are sent as positional parameters; the name travels separately
			// in datas.
			Object[] params1 = {postdatas.get("ZoneId"),postdatas.get("CommId")};
			String cityPath1 = "";
			// A cityPath of zero or one characters falls back to the city value stored by the
			// network helper.
			if (cityPath.length() > 1) {
				cityPath1 = cityPath;
			} else {
				cityPath1 = network.getWebPub(network.CityNameJX,false);
			}
			
			int result = network.WebOtherURLPublicData(cityPath1,"my/getzone/getcommunity/", params1, datas);  
			
			return result;
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// The listener is set before checkCommunityData sees the result code. Its handler
			// reloads with an empty name, not the current searchkey.
			network.setListener(new WebServiceCheck.LoadErrorListener() {

				@Override
				public void onLoadError() {
					getdatas("");
				}
			});
			network.checkCommunityData(SearchDialogActivity.this, result);
			// Only code 1 replaces the rows; any other code leaves the previous list on screen.
			// network.content holds the response parsed as a JSON array.
			if (result == 1) {
				datalist.clear();
				datalist.addAll(JsonUtil.parseJsonArrayStrToListForMaps(network.content));
				adapter.notifyDataSetChanged();
			}
		}

    }
	
	
}
