/*
 * Shows one customer passed in the launching Intent, lets the user call or text them, record a
 * follow-up with a next reminder time, delete the customer, and browse or swipe-delete past
 * follow-ups in a full-screen popup. Every write goes to the local tables ff_clientmanage and
 * ff_followrecord through SqlInterface; a successful write then starts MyService with ActionType
 * "2" and UpID "1". The click handlers also push customer data through CloudBackUtils when it
 * reports open. Field index carries the chosen follow status from onActivityResult to the save
 * branch, and data with simpleAdapter are shared between conTentView and its swipe listener.
 * Deleting the customer or finishing an edit ends the screen with RESULT_OK.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.example.pulltorefreshscrollview.refresh.PullToRefreshMenuView;
import com.example.pulltorefreshscrollview.refresh.SwipeMenu;
import com.example.pulltorefreshscrollview.refresh.SwipeMenuCreator;
import com.example.pulltorefreshscrollview.refresh.SwipeMenuItem;
import com.example.pulltorefreshscrollview.refresh.SwipeMenuListView;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.configs.config_stringarray;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.DialogActivity;
import com.example.tuitui99.info.DialogBeen;
import com.example.tuitui99.info.ResultDalogBeen;
import com.example.tuitui99.info.clientinfo;
import com.example.tuitui99.utils.CloudBackUtils;
import com.example.tuitui99.utils.CustomUtils;
import com.example.tuitui99.webservice.MyService;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据ID查看客源
 */
public class CustomerInfoActivity extends Activity implements View.OnClickListener{

	/**
	 * Taken from the application when it has one, else built here; its city and UID feed every
	 * query and record this screen makes.
	 */
	private ServiceCheck network;
	private PopupWindow mPopupWindow;
	private PullToRefreshMenuView follows;
	private SwipeMenuListView swipeMenu;
	/**
	 * Backing list of simpleAdapter, filled in conTentView; the swipe listener removes rows from
	 * it by position, so it must stay the same list the adapter holds.
	 */
	List<Map<String, Object>> data;
	private EditText remarks;
	private TextView genjin,followDate,followTime;
	private MyAppData myApp;
	private clientinfo info;
	private SqlInterface dbHelper;
	/**
	 * Each row is a status code with its label, and the code equals the row index plus one. So a
	 * label is found with status-1, and findArrays results get +1. For example, status "2" maps to
	 * row 1, "不跟进".
	 */
	private String[][] GenJinType={{"1","待跟进"},{"2","不跟进"},{"3","结束"}};
	/**
	 * Follow status code 1 to 3 picked in the dialog; 0 means no pick yet.
	 */
	private int index;
	private CloudBackUtils utils;
	/**
	 * Request code for the edit screen; the follow-type dialog uses 1002, so the two results can
	 * be told apart.
	 */
	private int MODIFY_TAG=1;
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
		setContentView(R.layout.customer_info_activity);
		// dbHelper and network must exist before initSource, which queries with both; utils is
		// first used only in click handlers, so it can be built last.
		dbHelper=new SqlInterface(this);
		MyAppData.getInstance().addActivity(this);
		myApp =(MyAppData) this.getApplication();
		network=myApp.getServiceCheck();
		if(network==null){
			network=new ServiceCheck(CustomerInfoActivity.this);
		}
		initSource();
		//标题
		initTitle();
		
		utils=new CloudBackUtils(dbHelper, network, this);
	}

	/**
	 * 初始化内容
	 */
	private void initSource() {
		// Required extra; there is no null check, so the screen cannot open without it.
		info=getIntent().getParcelableExtra("customerInfo");
		String zone="";
		String area="";
		String street=info.getStreet().trim();
		// The area lookup only runs for an all-digit street id; otherwise zone and area stay empty
		// and the label reads "求购地区：-".
		if(!street.equals("")&&street.matches("\\d+")){
			// Only the first matching row is read. An empty array makes getJSONObject(0) throw
			// JSONException, which is caught and leaves both names blank.
			JSONArray array=PublicBeen.getJsonZoneStreetStr(this, "where City="+network.city+ " and fid="+street);
			try {
				zone=array.getJSONObject(0).optString("Zonename");
				area=array.getJSONObject(0).optString("Streetname");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		((TextView)findViewById(R.id.customer_info_name)).setText(info.getName());
		((TextView)findViewById(R.id.customer_info_content)).setText(info.getHouseType()+"   "+info.getRoomS()+"室"+"   "+info.getPriceMin()+" - "+info.getPriceMax());
		((TextView)findViewById(R.id.customer_info_status)).setText(config_stringarray.GenJinType[Integer.parseInt(info.getFlollowStatus())]);
		((TextView)findViewById(R.id.customer_info_zone)).setText("求购地区："+zone+"-"+area);
		((TextView)findViewById(R.id.customer_info_housetype)).setText("户型："+info.getRoomS()+"居");
		((TextView)findViewById(R.id.customer_info_square)).setText("产权面积："+info.getSquareMin()+"-"+info.getSquareMax()+"平米");
		((TextView)findViewById(R.id.customer_info_phone)).setText("联系电话："+info.getPhone());
		findViewById(R.id.customer_info_call).setOnClickListener(this);
		findViewById(R.id.customer_info_msn).setOnClickListener(this);
		findViewById(R.id.customer_info_delete).setOnClickListener(this);
		findViewById(R.id.customer_info_save).setOnClickListener(this);
		findViewById(R.id.customer_info_followstations).setOnClickListener(this);
		
		//初始化客源管理控件
		remarks=(EditText)findViewById(R.id.add_customer_remarks);
		genjin=(TextView)findViewById(R.id.add_customer_genjintype);
		followDate=(TextView)findViewById(R.id.add_customer_date);
		followTime=(TextView)findViewById(R.id.add_customer_time);
		genjin.setOnClickListener(this);
		followDate.setOnClickListener(this);
		followTime.setOnClickListener(this);
		// Today's date is written in the same yyyy-MM-dd form the save branch parses.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		followDate.setText(formatter.format(new Date()));
		// Column 2 of the stored reminder time is expected as HH:mm:ss and cut to five characters,
		// so "09:30:00" shows as "09:30". With no stored row, "10:00" is shown.
		List<String[]> followtime=dbHelper.selectListDataC("select * from ff_flollowtime where UID="+network.UID);
		if(followtime.size()>0){
			followTime.setText(followtime.get(0)[2].substring(0, 5));
		}else{
			followTime.setText("10:00");
		}
		
		// One Drawable instance with 13dp square bounds is shared by the three selectors.
		Drawable drawable = getResources().getDrawable(R.drawable.arrowdown);
		/// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				13, getResources().getDisplayMetrics()),(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						13, getResources().getDisplayMetrics()));
		followDate.setCompoundDrawables(null, null, drawable, null);
		followTime.setCompoundDrawables(null, null, drawable, null);
		genjin.setCompoundDrawables(null,null, drawable, null);
		
		// Status "3" gives row 2, "结束"; a status outside 1 to 3 throws
		// ArrayIndexOutOfBoundsException.
		genjin.setText(GenJinType[Integer.parseInt(info.getFlollowStatus())-1][1]);
	}
	
	
	/**
	 * 标题
	 */
	private void initTitle() {
		TextView right=(TextView)findViewById(R.id.rightbtn);
		TextView content=(TextView)findViewById(R.id.center_text);
		content.setText("客源管理");
		content.setVisibility(View.VISIBLE);
		right.setText("修改");
	}

	@Override
	public void onClick(View v) {
		 // Current date and time seed the date and time pickers.
		 final Calendar calendar = Calendar.getInstance();
		switch (v.getId()) {
		case R.id.customer_info_call:
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + info.getPhone()));
			startActivity(intent);
			break;
		case R.id.customer_info_delete:
			// delcustomer's message is toasted, and it may be an empty string. The push and the
			// finish below run whatever it returned.
			Toast.makeText(this, delcustomer("{\"KID\":"+info.getKID()+",\"UID\":"+network.UID+"}"), Toast.LENGTH_SHORT).show();
			//调用推送
			if(utils.isOpen()){
				utils.pushTourist(PublicBeen.getCustomerDatas(network, dbHelper, ""));
			}
			// The caller treats RESULT_OK as a change.
			this.setResult(RESULT_OK);	
			this.finish();
			break;
		case R.id.customer_info_followstations:
			//跟进站点
			View anchor=findViewById(R.id.main);
			// The popup content is rebuilt on each tap, so follow records are re-read from the
			// database every time.
			followStation(conTentView("跟进记录"),anchor);
			break;
		case R.id.customer_info_msn:
			//发信息
			 Uri uri = Uri.parse("smsto:"+info.getPhone());
	         Intent it = new Intent(Intent.ACTION_VIEW, uri);
	         startActivity(it);
			break;
		case R.id.customer_info_save:
			//提交
				SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm");
				try {
					// SimpleDateFormat parsing accepts the unpadded month and day the date picker
					// writes. An unparsable text throws ParseException, so nothing is saved and no
					// toast appears.
					String time=followDate.getText()+" "+followTime.getText();
					Date date=formatter.parse(time);
					JSONObject obj=new JSONObject();
					obj.put("FlollowContent",remarks.getText());
					// index stays 0 until the dialog returns a choice, so an untouched selector
					// saves the status currently shown.
					if(index==0){
						index=config_oftenFunction.findArrays(GenJinType, genjin.getText().toString(), 1)+1;
					}
					obj.put("FlollowStatus",index);//跟进状态(1待跟进2不跟进3结束)
					obj.put("Name",info.getName());//客户姓名
					// Both times are stored as epoch milliseconds; getfollow later formats the
					// reminder column back to text.
					obj.put("NowFlollowTime",System.currentTimeMillis());//跟进时间
					obj.put("NextFlollowTime",date.getTime());//提醒时间
					obj.put("UID",network.UID);
					obj.put("KID",info.getKID());
					Toast.makeText(this, addfollow(obj.toString()), Toast.LENGTH_SHORT).show();
					if(utils.isOpen()){
						utils.pushTourist(PublicBeen.getCustomerDatas(network, dbHelper, ""));
					}
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			break;
		case R.id.add_customer_date:
			new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// DatePicker months are zero-based, hence the +1; the result is not
							// zero-padded.
							followDate.setText(year + "-" + (monthOfYear + 1)
									+ "-" + dayOfMonth);
						}
					}, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH)).show();
			break;
		case R.id.add_customer_time:
			TimePickerDialog timePickerDialog=	new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener(){  
		         @Override  
		         public void onTimeSet(TimePicker timePicker,int hourOfDay,  
		         int minute) { 
		    		// Hour and minute are zero-padded to HH:mm, so 9 and 5 give "09:05".
		    		String time=(hourOfDay<10?"0"+hourOfDay:hourOfDay)+":"+(minute<10?"0"+minute:minute);
		        	// Picking exactly 10:00 only updates this field, with no confirmation and
		        	// nothing stored.
		        	if(hourOfDay==10&&minute==0){
		        		followTime.setText(time);
		        		return;
		        	}
		        	final String time1=time;
		         new AlertDialog.Builder(CustomerInfoActivity.this)
		 		.setTitle("温馨提示")
		 		.setMessage("如果修改提醒时间，所有的客源提醒时间都会更改为"+hourOfDay+":"+(minute<10?"0"+minute:minute)+"立即更改？")
		 		.setNegativeButton("否", new DialogInterface.OnClickListener() {
		 			@Override
		 			public void onClick(DialogInterface dialogInterface, int i) {
		 				dialogInterface.dismiss();//关闭dialog
		 			}
		 		})
		 		.setPositiveButton("是", new DialogInterface.OnClickListener() {
		 			@Override
		 			public void onClick(DialogInterface dialogInterface, int i) {
		 				// On confirm, the time is stored with ":00" seconds for this UID, which
		 				// initSource later trims back to HH:mm.
		 				CustomUtils.UpDataFollowTime(dbHelper, String.valueOf(network.UID),time1+":00");
		 				followTime.setText(time1);
		 				dialogInterface.dismiss();
		 			}
		 		})
		 		.create().show();
		             
		         }  
		        },calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true);  
			timePickerDialog.show(); 
			break;
		case R.id.add_customer_genjintype:
            // Opens DialogActivity as a single-choice list of the labels (column 1), preselecting
            // the current label. The choice returns through onActivityResult with request 1002.
            Intent intent1=new Intent();
        	Bundle bundle = new Bundle();
        	DialogBeen myDialog=new DialogBeen();
        	myDialog.setListnumber(1);
        	myDialog.setTitle("跟进类型");
        	myDialog.setSingleindex(config_oftenFunction.findArrays(GenJinType, genjin.getText().toString(), 1));
        	myDialog.setSingledatas(config_oftenFunction.StringsToListStr(GenJinType,1));
    		bundle.putSerializable("dialogInfo", myDialog);
    		intent1.setClass(CustomerInfoActivity.this,DialogActivity.class);
    		intent1.putExtras(bundle);
    		startActivityForResult(intent1, 1002);
			break;
		}
	}
	
	/**
	 * 跟进内容
	 * @param v
	 */
	private void followStation(View v,View anchor) {
		
	        // The popup fills the screen and is focusable, so it takes input and can be closed by
	        // leftmethod.
	        mPopupWindow=new PopupWindow(v,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	        v.setBackgroundColor(Color.WHITE);
	        mPopupWindow.setFocusable(true);
	        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
	        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	        // The anchor view only supplies the window to show in; the popup is centred.
	        mPopupWindow.showAtLocation(anchor,Gravity.CENTER, 0, 0);
	}
	/**
	 * Shared with the swipe listener, which calls notifyDataSetChanged after removing a row from
	 * data.
	 */
	SimpleAdapter simpleAdapter;
	@SuppressWarnings("deprecation")
	public View conTentView(String title) {
		LinearLayout linearLayout=new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		View title_ = LayoutInflater.from(this).inflate(R.layout.titlebar, null);
		title_.findViewById(R.id.house_btnGroup).setVisibility(View.GONE);
		title_.findViewById(R.id.right_ll).setVisibility(View.INVISIBLE);
		TextView contenText = (TextView) title_.findViewById(R.id.center_text);
		contenText.setVisibility(View.VISIBLE);
		contenText.setText(title);
		linearLayout.addView(title_);
		
		 	follows = new PullToRefreshMenuView(this);
		 	follows.setPullLoadEnabled(false);
		 	follows.setPullRefreshEnabled(false);
	        swipeMenu = follows.getRefreshableView();
	        swipeMenu.setMoveTouchEnable(true);
			LayoutParams layoutParamss=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			follows.setLayoutParams(layoutParamss);
	        // step 1. create a MenuCreator
	        SwipeMenuCreator creator = new SwipeMenuCreator() {

	            @Override
	            public void create(SwipeMenu menu) {
	              
	                // create "delete" item
	                SwipeMenuItem deleteItem = new SwipeMenuItem(
	                        CustomerInfoActivity.this);
	                // set background
	                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF6,
	                        0xB3, 0x7F)));
	                // set item width
	                deleteItem.setWidth(dp2px(90));
	                // set a icon
	                deleteItem.setIcon(R.drawable.ic_delete);
	                // add to menu
	                menu.addMenuItem(deleteItem);
	            }
	        };
	        // set creator
	        swipeMenu.setMenuCreator(creator);

	        // step 2. listener item click event
	        swipeMenu.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
	            @Override
	            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
	                switch (index) {
	                // Menu position 0 is the only item, the delete action.
	                case 0:
	                	// With more than one record, only the swiped record is removed, from the
	                	// list and view first and then from the database by its _id. For example,
	                	// three records leave two.
	                	if(data.size()>1){
	                		String GKID="{\"GKID\":"+data.get(position).get("_id")+"}";
		                	data.remove(position);
		                    simpleAdapter.notifyDataSetChanged();
		                	Toast.makeText(CustomerInfoActivity.this, delfollow(GKID), Toast.LENGTH_SHORT).show();
							if(utils.isOpen()){
								utils.pushTourist(PublicBeen.getCustomerDatas(network, dbHelper, ""));
							}
	                		break;
	                	}
	                	// The last remaining record is not deleted alone. After confirmation, the
	                	// whole customer and its records are deleted and the screen closes with
	                	// RESULT_OK.
	                	new AlertDialog.Builder(CustomerInfoActivity.this)
				 		.setTitle("警告")
				 		.setMessage("删除本条数据，对应的客源会随之删除。确定删除？")
				 		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				 			@Override
				 			public void onClick(DialogInterface di, int i) {
				 				delcustomer("{\"KID\":"+info.getKID()+",\"UID\":"+network.UID+"}");
				 				di.dismiss();//关闭dialog
				 				CustomerInfoActivity.this.setResult(RESULT_OK);	
				 				CustomerInfoActivity.this.finish();

				 			}
				    })
				 	.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				 		@Override
				    	public void onClick(DialogInterface di, int i) {
				    		di.dismiss();
				    		return;
				    	}
				    }).show();
	                	break; 
	                }
	                return false;
	            }
	        });
	        linearLayout.addView(follows);
			// Rows are the JSON objects from getfollow, so keys match the column names placed
			// there.
			data=JsonUtil.parseJsonArrayStrToListForMaps(getfollow("{\"KID\":"+info.getKID()+"}"));
	         // setAdapter
			simpleAdapter=new SimpleAdapter(this, data,
					R.layout.item_follow_layout,
					new String[] {"FlollowContent","NextFlollowTime"},
					new int[] {R.id.follow_contents,R.id.follow_time});
	        swipeMenu.setAdapter(simpleAdapter);
		return linearLayout;
	}
	

	/**
	 * Multiplies by screen density and adds 0.5 before truncating, so 90dp at density 2.75 gives
	 * 247.5 + 0.5 = 248 pixels.
	 */
	public int dp2px(float dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5F);
	}

	/**
	 * 返回Activity的返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; a cancelled dialog leaves genjin and index unchanged.
		if(resultCode==RESULT_OK){
			if(requestCode==1002){
			// The chosen label becomes the shown text, and its row plus one becomes index, so "结束"
			// in row 2 gives 3.
			ResultDalogBeen resultDialogs=(ResultDalogBeen) data.getSerializableExtra("resultInfo");
			String modle=resultDialogs.getModle();
			genjin.setText(modle);
			index=config_oftenFunction.findArrays(GenJinType, modle,1)+1;
			}else if(requestCode==MODIFY_TAG){
				setResult(RESULT_OK);
				finish();
			}
		}
	}
		 /**
		  * 删除客源
		  * @param maps
		  */
		 public String delcustomer(String maps) {
				try {
					JSONObject json=new JSONObject(maps);
					Map<String, String> StrMap=getMapForJson(json.toString());
							if(StrMap!=null&&StrMap.size()>0){
								String []   whereArgs =new String[] {StrMap.get("KID"),StrMap.get("UID")};
								long c=dbHelper.delete("ff_clientmanage", "_id=? and UID=?", whereArgs);
								// The success message and the sync service start when the customer
								// or its follow records were removed.
								if(dbHelper.delete("ff_followrecord", "KID=? and UID=?", whereArgs)>0||c>0){
									Intent intent=new Intent();
									intent.putExtra("ActionType", "2");
									intent.putExtra("UpID", "1");
									intent.setClass(CustomerInfoActivity.this, MyService.class);
									startService(intent);
									return "删除成功";
								}
							}else{
								return "数据异常";
							}
											
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return "";
				
			}
		  
		  /**
		   * 查询跟进表
		   * @param maps
		   */
		  public String getfollow(String maps){
				// Reads this user's records for one KID, with -1 when KID is absent, and maps
				// columns by position. Column 5 must be epoch milliseconds and is formatted as
				// yyyy-MM-dd HH:mm; a non-numeric value throws an uncaught NumberFormatException.
				// No rows give "[]", and a JSONException gives "".
				JSONArray array=new JSONArray();
				try {
					JSONObject json=new JSONObject(maps);
					List<String[]>  result = dbHelper.selectListData("select * from ff_followrecord where UID="+network.UID+" and KID="+json.optLong("KID",-1));
					SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
					for(int i=0;i<result.size();i++){
						JSONObject obj=new JSONObject();
						obj.put("_id", result.get(i)[0]);
						obj.put("UID", result.get(i)[1]);
						obj.put("Name", result.get(i)[2]);
						obj.put("KID", result.get(i)[3]);
						obj.put("FlollowStatus", result.get(i)[4]);
						Date date=new Date(Long.parseLong(result.get(i)[5]));
						String recordDate=sdf.format(date);
						obj.put("NextFlollowTime", recordDate);
						obj.put("FlollowContent", result.get(i)[6]);
						obj.put("NowFlollowTime", result.get(i)[7]);
						array.put(obj);
					}
					return array.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return "";
		  }
		  
		  /**
		   * 添加跟进
		   * @param maps
		   */
		  public String addfollow(String maps){
				try {
					JSONObject json=new JSONObject(maps);
					Map<String, String> StrMap=getMapForJson(json.toString());
							if(StrMap!=null&&StrMap.size()>0){
								//将之前的跟进记录状态改为不跟进
								Map<String, String> maps1=new HashMap<String, String>();
								maps1.put("FlollowStatus", "2");
								String []   whereArgs =new String[] {StrMap.get("UID"),StrMap.get("KID")};
								dbHelper.update("ff_followrecord", "UID=? and KID=?", whereArgs, PublicBeen.mapToStrings(maps1));
								//更新数据到本地
								if(dbHelper.insertData("ff_followrecord", PublicBeen.mapToStrings(StrMap))>0){
									//网络上
									Intent intent=new Intent();
									intent.putExtra("ActionType", "2");
									intent.putExtra("UpID", "1");
									intent.setClass(CustomerInfoActivity.this, MyService.class);
									startService(intent);
									return "保存成功";
								}
							}else{
								return "数据异常";
							}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				return "";
		  }
		  
		  /**
		   * 删除跟进
		   * @param maps
		   */
		  public String delfollow(String maps){
				try {
					JSONObject json=new JSONObject(maps);
					Map<String, String> StrMap=getMapForJson(json.toString());
							if(StrMap!=null&&StrMap.size()>0){
								//更新数据到本地
								String []   whereArgs =new String[] {StrMap.get("GKID")};
								// Matches on the record _id alone, with no UID condition.
								long r=dbHelper.delete("ff_followrecord", "_id=?", whereArgs);
								if(r>0){
									//网络上
									Intent intent=new Intent();
									intent.putExtra("ActionType", "2");
									intent.putExtra("UpID", "1");
									intent.setClass(CustomerInfoActivity.this, MyService.class);
									startService(intent);
									return "删除成功";
								}
							}else{
								return "数据异常";
							}
								
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return "";
		  }
		  
		  
		/**
		 * 将JSON对象转为键值Map，解析失败时返回null
		 * @param jsonStr
		 * @return
		 */
		public static Map<String, String> getMapForJson(String jsonStr){
	           JSONObject jsonObj;
	           try {
	                jsonObj = new JSONObject(jsonStr);       

	                Iterator<String> keyIter= jsonObj.keys();
	                String key;
	                Object value ;
	                Map<String, String> valueMap = new HashMap<String, String>();
	                while (keyIter.hasNext()) { 
	                    key = keyIter.next();
	                    value = jsonObj.optString(key,"0");
	                    valueMap.put(key, value.toString());
	                }
	                return valueMap;
	           } catch (Exception e) {
	                e.printStackTrace();
	           }
	           return null;
	    }
		/**
		 * The back action first closes an open follow-record popup and only finishes the screen
		 * when none is showing.
		 */
		public void leftmethod(View v) {
			if(mPopupWindow!=null&&mPopupWindow.isShowing()){
				mPopupWindow.dismiss();
			}else{
				this.finish();
			}
		}
		/**
		 * Opens AddCustomerActivity with this customer and flag 1.
		 */
		public void rightmethod(View v){
			Intent intent=new Intent(CustomerInfoActivity.this,AddCustomerActivity.class);
			intent.putExtra("customerInfo", info);
			intent.putExtra("flag", 1);
			// Request code MODIFY_TAG is handled in onActivityResult, which closes this screen
			// after an edit.
			startActivityForResult(intent, MODIFY_TAG);
		}
}
