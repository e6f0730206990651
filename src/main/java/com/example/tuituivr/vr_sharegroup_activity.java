/*
 * Shows the signed-in user's share-group status from the server and lets them create a group,
 * answer an invitation, cancel their own application, or manage members. initdata checks
 * connectivity, then getWebData calls the "Grouplist2" service on a worker thread, parses the
 * reply into basemap and posts message 1. The handler then runs setTypeViews, which picks one of
 * four panels from the reply's "Type" field. Each user action shows the loading dialog, calls a
 * "Vrgroup" service on a worker thread and posts a result code to the handler. That code leads to
 * a reload, a confirm dialog or error handling based on network.errInfo. Worker threads write
 * basemap and addmap, and the UI thread reads them only after the matching message arrives.
 */
package com.example.tuituivr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.config.JsonUtil;
import com.example.tuituivr.config.LoadErrUtils;
import com.example.tuituivr.custom.InputUserDialog;
import com.example.tuituivr.custom.LoadingDialog;
import com.example.tuituivr.custom.SelectContentDialog;
import com.example.tuituivr.custom.SelectDialogBeen;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity for one screen with four panels: member list, invitation or application, create group,
 * and an error view swapped in by LoadErrUtils.
 */
public class vr_sharegroup_activity extends Activity {
	
	private TextView groupname,name,phonenumber,identity;
	private TextView lname,gname;
	private TextView tv_delgroup,rightbtn;
	private Handler handler;
	private	LoadingDialog m_pDialog;
	private EditText et_search;
	private ListView glistView;
	private LinearLayout ll_gouplist,ll_adduser,ll_creategroup,ll_argeegroup;
	private LinearLayout ll_dataview, ll_success_view;
	private SqlInterface dbHelper;
	private SelectContentDialog contentDialog;
	private InputUserDialog userDialog;
	/**
	 * User found by the "CheckUser" call, keyed by Name, Mobile, Company1 and UID. The worker in
	 * metAddUser fills it, and the confirm dialog reads it before "AddUser" is sent.
	 */
	private Map<String,String> addmap=new HashMap<String,String>();
	/**
	 * Parsed "Grouplist2" reply. The worker thread assigns a new map here, so clear() only empties
	 * the previous one.
	 */
	private Map<String,Object> basemap=new HashMap<String,Object>();
	/**
	 * Group details from the reply's "Data2" string: StoreName, Phone, ID and Name.
	 */
	private Map<String,Object> data2map=new HashMap<String,Object>();
	/**
	 * The single invitation or application from "Data" for types 1 and 3. Its "ID" is sent as YID
	 * when the user agrees, refuses or cancels.
	 */
	private Map<String,Object> datamap=new HashMap<String,Object>();
	List<Map<String,Object>> datalist = new ArrayList<Map<String,Object>>();
	/**
	 * Rows the adapter shows: section headers, pending applications tagged "deal", then members
	 * other than the admin.
	 */
	List<Map<String,Object>> initdatalist = new ArrayList<Map<String,Object>>();
	List<Map<String,Object>> requestlist = new ArrayList<Map<String,Object>>();
	private GroupMemberAdapter adapter;
	private MyApplication myApp;
	private ServiceCheck network;
	/**
	 * UID of the member whose Rank is "1", kept as text. It stays "0" until a group list is loaded
	 * and is compared with network.UID to decide whether admin controls appear.
	 */
	private String adminUID="0",adminRank="0";
	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vr_activity_sharegroup);
		///生成透明状态栏 android:fitsSystemWindows="true"  
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		myApp=MyApplication.getInstance();
		network=myApp.getServiceCheck();
		dbHelper= new SqlInterface(this);
		// Falls back to a ServiceCheck local to this activity when the application holds none.
		if (network == null) {
			network = new ServiceCheck(this);
		}
		MyApplication.getInstance().addActivity(this);
		findViews();
		getTopView();
		// Created in onCreate on the main thread, so handleMessage runs on the UI thread. Codes: 0
		// means a call failed, 1 means the group list loaded, 2 means an action succeeded, and 3
		// means a user was found for adding.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					dismissprogress();
					// A failure whose errInfo asks for a new login opens the login screen with
					// request code 1. A RESULT_OK return then reloads through onActivityResult.
					if(network.errInfo.contains("重新登录"))
					{
						Intent intent = new Intent();
						intent.setClass(vr_sharegroup_activity.this, vr_login_activity.class);
						startActivityForResult(intent, 1);
					}
					else if(network.errInfo.contains("网络请求异常"))
					{
						LoadErrUtils mError=new LoadErrUtils();
						// A network failure replaces the content with an error view. Tapping it
						// removes that view, shows the content again and retries the load.
						mError.showErrView(vr_sharegroup_activity.this,ll_dataview,ll_success_view, new LoadErrUtils.OnErrClickClass() {
							@Override
							public void OnErrClick(View v,View parent,View errView) { //如果加载数据失败，点击刷新的监听
								((ViewGroup)parent).removeView(errView);
								ll_success_view.setVisibility(View.VISIBLE);
								initdata();
							}
						});
					}
					else
					{
						Toast.makeText(getApplicationContext(), network.errInfo, Toast.LENGTH_SHORT).show();
					}
					break;
				case 1:        //返回成功
					dismissprogress();
					// Any exception raised while building the panels from the reply is printed,
					// and the screen keeps its previous state.
					try {
						setTypeViews();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 2:        //返回成功
					dismissprogress();
					Toast.makeText(getApplicationContext(), "操作成功", Toast.LENGTH_SHORT).show();
					initdata();
					break;
				case 3:        //返回成功
					dismissprogress();
					// The found user's name, mobile and company fill a confirm dialog. Its right
					// button sends the actual add request.
					SelectDialogBeen dialogBeen=new SelectDialogBeen();
					dialogBeen.setZname(addmap.get("Name"));
					dialogBeen.setZmobile(addmap.get("Mobile"));
					dialogBeen.setZcom(addmap.get("Company1"));
					contentDialog = new SelectContentDialog(vr_sharegroup_activity.this,dialogBeen,R.style.dialog, selectOnClickListener);
					contentDialog.show();
					break;
				default:
					break;
				}
			}
		};
		// The first load starts only once handler is set, since its worker thread reports through it.
		initdata();
	}
	/**
	 * Buttons of the add-user confirm dialog. The right button posts "AddUser" with the UID, name
	 * and mobile held in addmap.
	 */
	private OnClickListener selectOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_left:
				contentDialog.dismiss();
				break;

			case R.id.btn_right:
				contentDialog.dismiss();
				showprogress("正在执行操作");
				new Thread(new Runnable() {
					@SuppressWarnings("unchecked")
					@Override
					public void run() {
						Map<String, Object> param = new HashMap<String, Object>();
						param.put("zUID", addmap.get("UID"));
						param.put("zName", addmap.get("Name"));
						param.put("zPhone", addmap.get("Mobile"));
						int flag = network.UpPublicData("Vrgroup", "AddUser",param);
						Message msg = new Message();
						if (flag == 1) {
							// Emptied only on success. Code 2 then shows a toast and reloads the
							// list.
							addmap.clear();
							msg.what = 2;
						} else {
							msg.what = 0;
						}
						handler.sendMessage(msg);
						
				}}).start();
				break;
			}
		}
	};
	/**
	 * Buttons of the create-group name dialog. A blank name, after trimming, only shows a toast
	 * and leaves the dialog open.
	 */
	private OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_left:
				userDialog.dismiss();
				break;

			case R.id.btn_right:
			    String groupname = userDialog.editText1.getText().toString().trim();
			    if(groupname.length()>0){
			        userDialog.dismiss();
			        createGroup(groupname);
			    }else{
			        Toast.makeText(getApplicationContext(), "请填写共享组名称", Toast.LENGTH_SHORT).show();
			    }
				break;
			}
		}
	};
	/**
	 * Both request 1 (login) and request 2 (group search) reload the screen, but only when the
	 * result is RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 1:
				initdata();
				break;
			case 2:
				initdata();
				break;
			default:
				break;
			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Creates a new non-cancelable dialog each call and replaces m_pDialog, so only the latest one
	 * can be dismissed.
	 */
	public void showprogress(String title)
	{
		m_pDialog = new LoadingDialog(this);
		m_pDialog.setMessage(title);
		m_pDialog.setCancelable(false);
		m_pDialog.show();
	}
	/**
	 * Expects showprogress to have run first, because m_pDialog is null until then.
	 */
	public void dismissprogress()
	{
		if(m_pDialog.isShowing())
		{
			m_pDialog.dismiss();
		}
	}
	@SuppressWarnings("unchecked")
	private void setTypeViews()
	{
		// Hidden on every call; only the create panel turns it back on.
		rightbtn.setVisibility(View.GONE);
		String str="0";
		if(basemap.get("Type")!=null)
		str=basemap.get("Type").toString();
		if(str.equals("2"))    //共享组成员
		{
			ll_gouplist.setVisibility(View.VISIBLE);
			ll_argeegroup.setVisibility(View.GONE);
			ll_creategroup.setVisibility(View.GONE);
			ll_adduser.setVisibility(View.GONE);
			// "Data2" holds the group, "Data" the member array and "applys" the pending
			// applications, all as JSON strings.
			String d2=basemap.get("Data2").toString();
			String d=basemap.get("Data").toString();
			data2map.clear();
			data2map=JsonUtil.parseJsonObjectStrToMapObject(d2);
			datalist.clear();
			datalist.addAll(JsonUtil.parseJsonArrayStrToListForMaps(d));
			requestlist.clear();
			requestlist.addAll(JsonUtil.parseJsonArrayStrToListForMaps(basemap.get("applys").toString()));
			String phone=data2map.get("Phone").toString();
			groupname.setText(data2map.get("StoreName").toString());   
			phonenumber.setText(phone);
			// The identity label is the ID followed by the last two characters of the phone, e.g.
			// ID "1024" and phone "13800001234" give "102434". A shorter phone is shown whole.
			identity.setText(data2map.get("ID").toString()+phone.substring(Math.max(0, phone.length()-2)));
			name.setText(data2map.get("Name").toString());
			initdatalist.clear();
			// A header row is marked by a "title" key. The applications header has haveNew 1 and
			// appears only when there are applications. Example: 2 applications and 3 members, one
			// with Rank "1", give 6 rows: header, 2 applications, header, 2 members.
			if(requestlist.size()>0)
			{
				Map<String,Object> nmap= new HashMap<String,Object>();
				nmap.put("title","申请成员");
				nmap.put("haveNew",1);
				initdatalist.add(nmap);
			}
			for (int j = 0; j < requestlist.size(); j++) {
				// The "deal" key makes the adapter draw these rows with accept and refuse buttons.
				requestlist.get(j).put("deal", "yes");
				initdatalist.add(requestlist.get(j));
			}
			Map<String,Object> nmap= new HashMap<String,Object>();
			nmap.put("title","全部成员");
			nmap.put("haveNew",0);
			initdatalist.add(nmap);
			for (int i = 0; i < datalist.size(); i++) {
				// The Rank "1" member is left out of the rows and recorded as admin. If several
				// have Rank "1", the last one wins.
				if(datalist.get(i).get("Rank").toString().equals("1"))
				{
					adminRank=datalist.get(i).get("Rank").toString();
					adminUID=datalist.get(i).get("UID").toString();
				}
				else
				initdatalist.add(datalist.get(i));
			}
			// Only the admin sees the add-user panel. parseInt throws if UID is not numeric, and
			// setTypeViews' caller catches that.
			if(network.UID==Integer.parseInt(adminUID))
			{
				ll_adduser.setVisibility(View.VISIBLE);
			}
			// A new adapter is built on each load, and the rows list is shared with it by
			// reference.
			adapter = new GroupMemberAdapter(vr_sharegroup_activity.this,initdatalist);
			glistView.setAdapter(adapter);
		}
		else if(str.equals("1"))   //邀请成员
		{
			ll_gouplist.setVisibility(View.GONE);
			ll_argeegroup.setVisibility(View.VISIBLE);
			ll_creategroup.setVisibility(View.GONE);
			// Invitation panel. The inviter's name and group name come from Data2, and the
			// invitation itself is kept in datamap for metAgree and metRefuse.
			String d2=basemap.get("Data2").toString();
			String d=basemap.get("Data").toString();
			data2map.clear();
			data2map=JsonUtil.parseJsonObjectStrToMapObject(d2);
			datamap.clear();
			datamap=JsonUtil.parseJsonObjectStrToMapObject(d);
			lname.setText(data2map.get("Name").toString());
			gname.setText(data2map.get("StoreName").toString());
		}
		else if(str.equals("3"))   //我申请加入
		{
			ll_gouplist.setVisibility(View.GONE);
			ll_argeegroup.setVisibility(View.VISIBLE);
			ll_creategroup.setVisibility(View.GONE);
			String d2=basemap.get("Data2").toString();
			String d=basemap.get("Data").toString();
			data2map.clear();
			data2map=JsonUtil.parseJsonObjectStrToMapObject(d2);
			datamap.clear();
			datamap=JsonUtil.parseJsonObjectStrToMapObject(d);
			lname.setText("您");
			gname.setText(data2map.get("StoreName").toString());
			TextView dtv=(TextView) findViewById(R.id.textView8);
			dtv.setText("正在申请的“");
			dtv=(TextView) findViewById(R.id.textView10);
			dtv.setText("”，您可以选择取消加入此共享组");
			findViewById(R.id.button4).setVisibility(View.GONE);
			Button btn2=(Button) findViewById(R.id.button3);
			btn2.setText("取消");
			btn2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Map<String,Object> param= new HashMap<String,Object>();
					param.put("YID", datamap.get("ID").toString());
					param.put("Agree", "2");
					agreeInvite(param,"Agreeinvite2");	
				}
			});
		}
		else        //未加入共享组，可创建
		{
			ll_gouplist.setVisibility(View.GONE);
			ll_argeegroup.setVisibility(View.GONE);
			ll_creategroup.setVisibility(View.VISIBLE);
			rightbtn.setVisibility(View.VISIBLE);
		}

	}
	/**
	 * When offline, the error view's retry calls this method again, so the check repeats until a
	 * connection is found.
	 */
	private void initdata() {

		if (ServiceCheck.detect(vr_sharegroup_activity.this)) {

			getWebData();
		}
		else {

			LoadErrUtils mError=new LoadErrUtils();
			mError.showErrView(this,ll_dataview,ll_success_view, new LoadErrUtils.OnErrClickClass() {
				@Override
				public void OnErrClick(View v,View parent,View errView) { //如果加载数据失败，点击刷新的监听
					((ViewGroup)parent).removeView(errView);
					ll_success_view.setVisibility(View.VISIBLE);
					initdata();
				}
			});

		}

	}
	/**
	 * Sends no parameters. The reply text in network.content is parsed on the worker thread before
	 * code 1 is posted.
	 */
	private void getWebData() {
		showprogress("正在加载");
		new Thread(new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				Map<String,Object> param= new HashMap<String,Object>();
				int flag = network.UpPublicData("Vrgroup", "Grouplist2",param);
				Message msg = new Message();
				if (flag == 1) {
					basemap.clear();
					basemap=JsonUtil.parseJsonObjectStrToMapObject(network.content);
					msg.what = 1;
				} else {
					msg.what = 0;
				}
				handler.sendMessage(msg);
		}}).start();
	}
	private void findViews() {
		ll_gouplist=(LinearLayout) findViewById(R.id.ll_gouplist);
		ll_adduser=(LinearLayout) findViewById(R.id.ll_adduser);
		groupname=(TextView) findViewById(R.id.groupname);
		name=(TextView) findViewById(R.id.name);
		phonenumber=(TextView) findViewById(R.id.phonenumber);
		identity=(TextView) findViewById(R.id.identity);
		et_search=(EditText) findViewById(R.id.et_search);
		tv_delgroup=(TextView) findViewById(R.id.tv_delgroup);
		glistView=(ListView) findViewById(R.id.g_listView);
		ll_dataview= (LinearLayout) findViewById(R.id.ll_dataview);
		ll_success_view= (LinearLayout) findViewById(R.id.ll_success_view);
		ll_creategroup=(LinearLayout) findViewById(R.id.ll_creategroup);
		ll_argeegroup=(LinearLayout) findViewById(R.id.ll_argeegroup);
		lname=(TextView) findViewById(R.id.lname);
		gname=(TextView) findViewById(R.id.gname);
	}

	private void getTopView() {
		TextView top_text = (TextView) findViewById(R.id.center_text);
		rightbtn = (TextView) findViewById(R.id.rightbtn);
		top_text.setText("共享组");
		rightbtn.setText("创建");
		rightbtn.setVisibility(View.GONE);
	}
	
	/**
	 * ACTION_DIAL opens the dialer with the group phone filled in; it places no call.
	 */
	public void callphone(View v)
	{	
		Intent it=new Intent("android.intent.action.DIAL",Uri.parse("tel:"+phonenumber.getText().toString()));
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(it);
	}

	/**
	 * Clears the activities tracked by MyApplication before finishing this one.
	 */
	public void leftmethod(View v) {
		MyApplication.getInstance().clearActivitys();
		this.finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Clears tracked activities only on the first back press, not on key repeats. The event
		// still goes to super, so the default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
			MyApplication.getInstance().clearActivitys();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * The phone is only checked for being non-empty. On success the worker stores the found user
	 * in addmap and posts 3 to open the confirm dialog.
	 */
	public void metAddUser(View v)
	{
		final String phone=et_search.getText().toString();
	    if(TextUtils.isEmpty(phone))
	    {
	    	Toast.makeText(this, "请先输入手机号.", Toast.LENGTH_SHORT).show();
	    }
	    else
	    {
	    	showprogress("正在执行操作");
			new Thread(new Runnable() {
				@SuppressWarnings("unchecked")
				@Override
				public void run() {
					Map<String,Object> param= new HashMap<String,Object>();
					param.put("Phone", phone);
					int flag = network.UpPublicData("Vrgroup", "CheckUser",param);
					Message msg = new Message();
					if (flag == 1) {
						addmap.clear();
						addmap=JsonUtil.parseJsonObjectStrToMapString(network.content);
						msg.what = 3;
					} else {
						msg.what = 0;
					}
					handler.sendMessage(msg);
			}}).start();
	    }
	}
	/**
	 * Opens the dialog where the user types a new group's name. onClickListener handles its
	 * buttons.
	 */
	public void rightmethod(View v)
	{
		userDialog = new InputUserDialog(this,R.style.dialog, onClickListener);
		userDialog.show();
	}
	/**
	 * Starts the group search screen with request code 2, so a RESULT_OK return reloads this
	 * screen.
	 */
	public void metCreateGroup(View v)
	{
		Intent it=new Intent(this,vr_search_groups_activity.class);
		startActivityForResult(it, 2);
	}
	/**
	 * Refuses the invitation: Agree "2" with the "Agreeinvite" action. Rows for other users'
	 * applications use "Agreeinvite2" instead.
	 */
	public void metRefuse(View v)
	{
		Map<String,Object> param= new HashMap<String,Object>();
		param.put("YID", datamap.get("ID").toString());
		param.put("Agree", "2");
		agreeInvite(param,"Agreeinvite");	
	}
	/**
	 * Accepts the invitation, sending Agree "1" with the invitation ID as YID.
	 */
	public void metAgree(View v)
	{
		Map<String,Object> param= new HashMap<String,Object>();
		param.put("YID", datamap.get("ID").toString());
		param.put("Agree", "1");
		agreeInvite(param,"Agreeinvite");	
	}
	/**
	 * Shared by accept, refuse and cancel actions. Success posts 2, which reloads, and failure
	 * posts 0.
	 */
	public void agreeInvite(final Map<String,Object> param,final String action) {
		showprogress("正在执行操作");
		new Thread(new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				int flag = network.UpPublicData("Vrgroup", action,param);
				Message msg = new Message();
				if (flag == 1) {
					msg.what = 2;
				} else {
					msg.what = 0;
				}
				handler.sendMessage(msg);
		}}).start();
	}
	/**
	 * Sends the typed name as StoreName, with Device fixed to "1" and an empty Slogan. Success
	 * reloads the screen, which should then report a group type.
	 */
	public void createGroup(final String storeName) {
		showprogress("正在执行操作");
		new Thread(new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				Map<String,Object> param= new HashMap<String,Object>();
				param.put("Device", "1");
				param.put("StoreName", storeName);
				param.put("Slogan", "");
				int flag = network.UpPublicData("Vrgroup", "AddGroup",param);
				Message msg = new Message();
				if (flag == 1) {
					msg.what = 2;
				} else {
					msg.what = 0;
				}
				handler.sendMessage(msg);
		}}).start();
	}
	/**
	 * Draws the rows from initdatalist in three layouts chosen by getItemViewType. Its buttons
	 * call the activity's network methods.
	 */
	class GroupMemberAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<Map<String,Object>> dlist;
		private ImageLoader imageLoader;
		private Context context;
		private DisplayImageOptions options;

		public GroupMemberAdapter(Context context,List<Map<String,Object>> dlist) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
			this.dlist=dlist;
			imageinitcache();
		}
		/**
		 * 
		 *@decription:初始化imageLoader的缓存
		 *@return void
		 */
		private void imageinitcache() {
			imageLoader = ImageLoader.getInstance();
			options = new DisplayImageOptions.Builder()   
			        //设置图片Uri为空时显示的图片  
			        .showImageForEmptyUri(R.drawable.html_exehouse_housepic_default)  
			        //设置图片加载/解码过程中错误时候显示的图片  
			        .showImageOnFail(R.drawable.html_exehouse_housepic_default)  
			        .resetViewBeforeLoading(true)  //设置图片在下载前是否重置，复位  
			        //设置下载的图片是否缓存在SD卡中  
			        .cacheOnDisc(true)  
			        .imageScaleType(ImageScaleType.EXACTLY)  
			        //设置图片的解码类型  
			        .bitmapConfig(Bitmap.Config.RGB_565)  
			        .displayer(new FadeInBitmapDisplayer(300))  //图片加载好后渐入的动画时间  
			        .build();//构建完成    
		}

		@Override
		public int getCount() {
			return dlist.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder0 holder0 = null;
			ViewHolder1 holder1 = null;
			ViewHolder2 holder2 = null;
			if (convertView == null) {
				if (getItemViewType(position) == 0) {
					holder0 = new ViewHolder0();
					convertView = mInflater.inflate(R.layout.sharegroup_item3, null);
					holder0.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
					holder0.newicon = (ImageView) convertView.findViewById(R.id.newicon);
					convertView.setTag(holder0);
				} else if (getItemViewType(position) == 2) {
					holder2 = new ViewHolder2();
					convertView = mInflater.inflate(R.layout.sharegroup_item2, null);
					holder2.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
					holder2.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
					holder2.vr_image = (ImageView) convertView.findViewById(R.id.photo);
					holder2.accept = (Button) convertView.findViewById(R.id.accept);
					holder2.refuse = (Button) convertView.findViewById(R.id.refuse);
					holder2.ll_callphoneuser=(LinearLayout) convertView.findViewById(R.id.ll_callphoneuser);
					convertView.setTag(holder2);
				} else {
					holder1 = new ViewHolder1();
					convertView = mInflater.inflate(R.layout.sharegroup_item, null);
					holder1.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
					holder1.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
					holder1.vr_image = (ImageView) convertView.findViewById(R.id.photo);
					holder1.img_del = (ImageView) convertView.findViewById(R.id.img_del);
					holder1.ll_callphoneuser=(LinearLayout) convertView.findViewById(R.id.ll_callphoneuser);
					convertView.setTag(holder1);
				}
			} else {
				if (getItemViewType(position) == 0) {
					holder0 = (ViewHolder0) convertView.getTag();
				} else if (getItemViewType(position) == 2) {
					holder2 = (ViewHolder2) convertView.getTag();
				} else {
					holder1 = (ViewHolder1) convertView.getTag();
				}
			}
			// Listeners below are set again on every call, so a recycled row always acts on the
			// data at its current position.
			final Map<String,Object> data=dlist.get(position);
			if (getItemViewType(position) == 0) {
				holder0.tv_name.setText(data.get("title").toString());
				// haveNew "1" shows the new-item icon on the applications header; "0" hides it.
				if(data.get("haveNew").toString().equals("0"))
				{
					holder0.newicon.setVisibility(View.GONE);
				}
				if(data.get("haveNew").toString().equals("1"))
				{
					holder0.newicon.setVisibility(View.VISIBLE);
				}
			} else if(getItemViewType(position) == 2){
				holder2.tv_name.setText(data.get("zName").toString());
			    holder2.tv_number.setText(data.get("zPhone").toString());
				holder2.ll_callphoneuser.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent it=new Intent("android.intent.action.DIAL",Uri.parse("tel:"+data.get("zPhone").toString()));
						it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(it);
					}
				});
				// Refuse and accept answer another user's application through "Agreeinvite2",
				// sending the application's ID as YID.
				holder2.refuse.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Map<String,Object> param= new HashMap<String,Object>();
						param.put("YID", data.get("ID").toString());
						param.put("Agree", "2");
						agreeInvite(param,"Agreeinvite2");	
					}
				});
				holder2.accept.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Map<String,Object> param= new HashMap<String,Object>();
						param.put("YID", data.get("ID").toString());
						param.put("Agree", "1");
						agreeInvite(param,"Agreeinvite2");		

					}
				});
				// An image is loaded from the row's "URL". An empty URI or a failed load falls
				// back to the default picture set in options.
				imageLoader.displayImage(data.get("URL").toString(), holder2.vr_image,options,null);
			}
			else {
				// The delete icon shows only when the signed-in user is the admin found in
				// setTypeViews.
				if(network.UID==Integer.parseInt(adminUID))
				{
					holder1.img_del.setVisibility(View.VISIBLE);
				}
				else
					holder1.img_del.setVisibility(View.GONE);
				holder1.tv_name.setText(data.get("Name").toString());
			    holder1.tv_number.setText(data.get("Phone").toString());
			    holder1.img_del.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Choice 0 removes with Type "1", choice 1 removes and reclaims the
						// member's panoramas with Type "2", and choice 2 cancels.
						final String[] items = { "仅移除共享组", "移除共享组并收回其全景", "取消"};
						new AlertDialog.Builder(vr_sharegroup_activity.this)
								.setTitle("你确定要删除该组组员？")
								.setCancelable(true)
								.setItems(items, new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Map<String,Object> param= new HashMap<String,Object>();
										param.put("zUID", data.get("UID").toString());
										switch (which) {
										case 0:
											param.put("Type", "1");
											delUser(param);
											break;
										case 1:
											param.put("Type", "2");
											delUser(param);
											break;
										case 2:
											dialog.dismiss();
											break;
										default:
											break;
										}
										// Closes the dialog after every choice, including cancel.
										dialog.dismiss();
									}
								}).show();;
					}
				});
				holder1.ll_callphoneuser.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent it=new Intent("android.intent.action.DIAL",Uri.parse("tel:"+data.get("Phone").toString()));
						it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(it);
					}
				});
				imageLoader.displayImage(data.get("URL").toString(), holder1.vr_image,options,null);
			}
			return convertView;
		}
		
		/**
		 * Posts "DelUser" with zUID and Type. Success posts 2, which reloads the list without the
		 * removed member.
		 */
		public void delUser(final Map<String,Object> param) {
			showprogress("正在执行操作");
			new Thread(new Runnable() {
				@SuppressWarnings("unchecked")
				@Override
				public void run() {
					int flag = network.UpPublicData("Vrgroup", "DelUser",param);
					Message msg = new Message();
					if (flag == 1) {
						msg.what = 2;
					} else {
						msg.what = 0;
					}
					handler.sendMessage(msg);
			}}).start();
		}
		@Override
		public int getViewTypeCount() {
			return 3;
		}
		/**
		 * The order of checks matters: a "title" key makes a header (0), a "deal" key makes an
		 * application row (2), and anything else is a member row (1).
		 */
		@Override
		public int getItemViewType(int position) {
			if(dlist.get(position).get("title")!=null)
			return 0;
			else if(dlist.get(position).get("deal")!=null)
			return 2;
			else {
				return 1;
			}
		}

		class ViewHolder0 {
			TextView tv_name;
			ImageView newicon;
		}

		class ViewHolder1 {
			TextView tv_name, tv_number;
			ImageView vr_image,img_del;
			LinearLayout ll_callphoneuser;
		}
		class ViewHolder2 {
			Button accept,refuse;
			TextView tv_name, tv_number;
			ImageView vr_image;
			LinearLayout ll_callphoneuser;
		}
	}
	public void metDelGroup(View v)
	{
	}
}
