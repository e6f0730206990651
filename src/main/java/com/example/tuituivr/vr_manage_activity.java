/*
 * Lists the user's panoramas from the server and lets each be docked to a listing, edited,
 * previewed, shared or deleted. Two independent filters pick the request: listType switches
 * between the personal and company actions, and type (0 to 2, an index into TypeStrs) is sent as
 * the server's Type parameter. getdatas shows a loading dialog and getWebData fetches on a worker
 * thread, which posts to upPHandler; the handler refills listdata, the same list instance the
 * adapter draws from. A row tap builds sharemap for the action menu, and screens launched with
 * request code 1 trigger a reload when they return RESULT_OK.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.config.DateUtils;
import com.example.tuituivr.config.JsonUtil;
import com.example.tuituivr.config.WifiUtils;
import com.example.tuituivr.custom.LoadingDialog;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class vr_manage_activity extends Activity{
	private ListView vr_listView;
	private com.scwang.smartrefresh.layout.api.RefreshLayout refreshlistview;
	private LinkUrlAdapter adapter; 
	private ServiceCheck network;
	private List<Map<String, Object>> listdata;//全景列表数据
	private LoadingDialog m_pDialog;
	private SqlInterface dbHelper;
	private MyApplication myApp;
	private Handler upPHandler;//异步处理
	private Map<String,String> sharemap=null;
	private Button btn_type;
	private ListView lv_list = null;//下拉列表数据
	private long lasttime = 0;//分享点击的时间
	private RadioGroup pano_btnGroup;
	private RadioButton pano_list_left;
	private RadioButton pano_list_right;
	private int listType = 0;//0：个人	1：项目
	private String[] TypeStrs = new String[] {"全部全景","未对接房源全景","已对接房源全景"};
	private PopupWindow popwindow;
	private int type = 0;
	@Override
	protected void onResume() {
		super.onResume();
	};
	@Override
	protected void onPause() {
		super.onPause();
	};
	//onCreate
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vr_activity_manage);
		//统计
		MobclickAgent.onEvent(this, "Management_page");
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		myApp = MyApplication.getInstance();
		network=myApp.getServiceCheck();
		dbHelper=new SqlInterface(this);
		listdata=new ArrayList<Map<String,Object>>();		
		if(network == null){
			network = new ServiceCheck(this);
		}
		if (getIntent()!=null) {
			// The extra must be 0, 1 or 2: it indexes TypeStrs at once below, so any other value
			// throws ArrayIndexOutOfBoundsException before the screen is built.
			type = getIntent().getIntExtra("Type", 0);//筛选状态
		}
		
		findviews();//控件初始化
		getTopView();
		btn_type.setText(TypeStrs[type]);
		// The handler is created on the main thread in onCreate, so handleMessage runs on the UI
		// thread. It takes three codes: 1 for fetched rows in msg.obj, 2 after a successful
		// delete, and 0 for any failure, with the reason read from network.errInfo.
		upPHandler=new Handler(){
 			@Override
 			public void handleMessage(android.os.Message msg) {
 				switch(msg.what){
 				case 1:
 					
 					// The refresh listeners call getWebData without showprogress, so this may be
 					// an earlier dialog that is already closed, or none at all; the checks cover that.
 					if(m_pDialog != null && m_pDialog.isShowing()){
 						m_pDialog.dismiss();
 					}
 					// The refresh header is closed after a 2000 ms delay on every outcome, so a
 					// pull gesture never stays stuck open.
 					refreshlistview.finishRefresh(2000);
 					// Clear and refill rather than reassign: the adapter was built with this same
 					// list instance, so a new list would never be shown. The worker sent the
 					// parsed rows in msg.obj, and this redraws them.
 					listdata.clear();
 					listdata.addAll((List<Map<String, Object>>) msg.obj);
 					adapter.notifyDataSetChanged();
 					break;
 				case 2:
 					if(m_pDialog.isShowing()){
 						m_pDialog.dismiss();
 					}
 					refreshlistview.finishRefresh(2000);
 					// After a delete the list is fetched again, so the removed row disappears only
 					// once the server list is reloaded. If ServiceCheck.detect fails, no reload
 					// happens.
 					getdatas();					
 					break;
 				case 0:
 					if(m_pDialog != null && m_pDialog.isShowing()){
 						m_pDialog.dismiss();
 					}
 					refreshlistview.finishRefresh(2000);
 					// A re-login message opens the login screen with request code 1; when login
 					// returns RESULT_OK, onActivityResult reloads the list. A network-exception
 					// message is silently ignored. Any other message is shown as a toast.
 					if (network.errInfo.contains("重新登录")) {
						Intent intent=new Intent();
						intent.setClass(vr_manage_activity.this, vr_login_activity.class);
						startActivityForResult(intent, 1);
					}else if(network.errInfo.contains("网络请求异常")){
						
					}else{
						if (adapter!=null) {
							adapter.notifyDataSetChanged();
						}
						Toast.makeText(getApplicationContext(),
								network.errInfo, Toast.LENGTH_SHORT)
								.show();
					}
 					break;
 				}
 			}
 		};
		// This must come after upPHandler is assigned, because the worker thread started here
		// posts its result to that handler.
		getdatas();
	}
	/**
	 * 控制进度条
	 * @param message
	 */
	public void showprogress(String message)
	{
		// Each call builds a new dialog and overwrites the field, so the handler can only dismiss
		// the most recently shown one.
		m_pDialog = new LoadingDialog(this);
		m_pDialog.setMessage(message);
		m_pDialog.setCancelable(false);
		m_pDialog.show();
	}
	
	public void getdatas(){
		// When ServiceCheck.detect returns false, nothing happens: no dialog, no request and no
		// message to the handler.
		if (ServiceCheck.detect(this)) {
			showprogress("正在加载中");
			getWebData();
		}
	}
	private void getWebData() {
		// The worker reads type and listType when it runs, not when it is queued, so it uses
		// whatever filter is current at that moment.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, Object> paramsd = new HashMap<String, Object>();
				paramsd.put("Type", type);
				String act = "panolist2";
				if (listType==1) {//1项目全景
					act = "CompanyPanoList2";
				}
				// A return of 1 means success, and only then is network.content parsed. Any other
				// value sends code 0.
				int a = network.UpPublicData("Pano", act, paramsd);
				
				Message msg = new Message();
				if (a == 1) {
					// The rows are handed to the UI thread, which refills listdata.
					msg.obj = JsonUtil.parseJsonArrayStrToListForMaps(network.content);
					msg.what = 1;
				} else{
					msg.what = 0;
				}
				 upPHandler.sendMessage(msg);
			}
		}).start();
	}
	@SuppressWarnings("rawtypes")
	private void findviews() {
		//下拉刷新loadmor 
		refreshlistview = ((com.scwang.smartrefresh.layout.api.RefreshLayout)findViewById(R.id.ll_dataview));
		// A pull calls getWebData directly when detect passes, so no loading dialog appears.
		// Otherwise it falls back to getdatas, which checks again and does nothing.
		refreshlistview.setOnRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				refreshlayout.finishRefresh(2000);
				if (ServiceCheck.detect(vr_manage_activity.this)) {
					getWebData();
				}else{
					getdatas();
				}
			}
		});
		// Load-more sends the same request as refresh, with no page parameter, so it reloads the
		// whole list rather than appending to it.
		refreshlistview.setOnLoadMoreListener(new OnLoadMoreListener() {
			
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				refreshlayout.finishLoadMore(2000);
				if (ServiceCheck.detect(vr_manage_activity.this)) {
					getWebData();
				}else{
					getdatas();
				}
			}
		});
		vr_listView = (ListView)findViewById(R.id.refreshlistview1);
		vr_listView.setVerticalScrollBarEnabled(false);
		vr_listView.setFastScrollEnabled(false);
		btn_type = (Button) findViewById(R.id.btn_type);
		//listview点击事件
		vr_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// A fresh map is built on each tap and kept in a field, because the menu handlers
				// read imageUrl and Type from it later.
				sharemap=new HashMap<String, String>();//分享数据
				
				sharemap.put("filePath", "");
				sharemap.put("Type", "0");						
				String tubimg=listdata.get(position).get("TubImg").toString();
				sharemap.put("imageUrl", tubimg);
				
				// A Houses string longer than 4 characters counts as docked. For example, "[]" has
				// length 2, so that row is treated as undocked and shared by its own Show and
				// Title. A docked row is shared as its first house's page, and Type is set to "1".
				if (listdata.get(position).get("Houses")!=null && listdata.get(position).get("Houses").toString().length()>4) {//全景含有房源
					List<Map<String, Object>> jsondatas=JsonUtil.parseJsonArrayStrToListForMaps(listdata.get(position).get("Houses").toString());
					// The docked link is show_web + "House/" + city + "/" + Show + "/1.html". The
					// undocked link below is show_web + "1/" + Show + ".html".
					sharemap.put("url", network.show_web+"House/"+network.city+"/"+jsondatas.get(0).get("Show").toString()+"/1.html");
					sharemap.put("title", jsondatas.get(0).get("Community").toString());
					sharemap.put("text", jsondatas.get(0).get("Community").toString());	
					sharemap.put("Show", jsondatas.get(0).get("Show").toString());	
					sharemap.put("Type", "1");						
				}else{
					sharemap.put("url", network.show_web+"1/"+listdata.get(position).get("Show").toString()+".html");
					sharemap.put("title", listdata.get(position).get("Title").toString());
					sharemap.put("text", listdata.get(position).get("Title").toString());	
					sharemap.put("Show", listdata.get(position).get("Show").toString());	
					sharemap.put("Type", "0");	
				}
								
				// The raw Houses text is passed on as it is and may be null, in which case the
				// receiving screens get a null extra.
				String houses = listdata.get(position).get("Houses") != null ? listdata.get(position).get("Houses").toString() : null;
				// Company panoramas get the shorter menu, which has no edit or delete entries.
				if (listType==1) {//公司全景
					showCompanydialog(listdata.get(position).get("ID").toString(), sharemap.get("Show").toString(), houses);
				}else{
					showdialog(listdata.get(position).get("ID").toString(), sharemap.get("Show").toString(), houses);//跳转弹窗
				}
			}
			
		});
		adapter = new LinkUrlAdapter(this, listdata);
		vr_listView.setAdapter(adapter);
	}
	private void showCompanydialog(final String PID,final String Show,final String Houses){
		String[] items = { "对接房源","预览全景","分享给好友","取消"};
		// The item index selects the action. Dock, preview and share all start with request code
		// 1, so a RESULT_OK return reloads the list. Every branch, including cancel, ends at the
		// dismiss after the switch.
		new AlertDialog.Builder(vr_manage_activity.this).setTitle("").setCancelable(true).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent=new Intent();
				switch (which) {
				case 0://对接
					intent.putExtra("PID", PID);
					intent.putExtra("Type", 2);
					intent.putExtra("ImageUrl", sharemap.get("imageUrl"));
					intent.putExtra("Houses", Houses);
					intent.setClass(vr_manage_activity.this, vr_tohouse_activity.class);
					startActivityForResult(intent, 1);
					break;
				case 1://预览
					// The preview screen gets Type 4 for a docked panorama (sharemap Type "1") and
					// 1 otherwise.
					intent.putExtra("Type",sharemap.get("Type").toString().equals("1") ? 4:1);
					intent.putExtra("PID", PID);
					intent.putExtra("Show", Show);
					intent.setClass(vr_manage_activity.this, vr_x5webview_activity.class);
					startActivityForResult(intent, 1);
					break;
				case 2://分享
					intent.putExtra("ShareData", JsonUtil.parseMapToJsonObjectStrStr(sharemap));
					intent.setClass(vr_manage_activity.this, vr_share_activity.class);
					startActivityForResult(intent, 1);		
					break;
				case 3:
					dialog.dismiss();
					break;
				}
				dialog.dismiss();
			}
		}).show();
	}
	
	private void showdialog(final String PID,final String Show,final String Houses){
		// The six items map to which values 0 to 5 in the order shown. Delete asks for
		// confirmation before any request is sent.
		String[] items = { "对接房源","编辑全景","预览全景","分享给好友","删除","取消"};
		new AlertDialog.Builder(vr_manage_activity.this).setTitle("").setCancelable(true).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent=new Intent();
				switch (which) {
				case 0://对接
					intent.putExtra("PID", PID);
					intent.putExtra("Type", 2);
					intent.putExtra("ImageUrl", sharemap.get("imageUrl"));
					intent.putExtra("Houses", Houses);
					intent.setClass(vr_manage_activity.this, vr_tohouse_activity.class);
					startActivityForResult(intent, 1);
					break;
				case 1://编辑
					intent.putExtra("PID", PID);				
					intent.putExtra("Houses", Houses);
					intent.setClass(vr_manage_activity.this, vr_editsence_activity.class);		
					startActivityForResult(intent, 1);	
					break;
				case 2://预览
					intent.putExtra("Type",sharemap.get("Type").toString().equals("1") ? 4:1);
					intent.putExtra("PID", PID);
					intent.putExtra("Show", Show);
					intent.setClass(vr_manage_activity.this, vr_x5webview_activity.class);
					startActivityForResult(intent, 1);
					break;
				case 3://分享
					intent.putExtra("ShareData", JsonUtil.parseMapToJsonObjectStrStr(sharemap));
					intent.setClass(vr_manage_activity.this, vr_share_activity.class);
					// Share is started with startActivity rather than for a result, so returning
					// from it in this menu never reloads the list.
					startActivity(intent);		
					break;
				case 4://删除
					new AlertDialog.Builder(vr_manage_activity.this)
				     .setTitle("注意")
				     .setMessage("确定要删除ID："+PID+" 的全景？")
				     .setPositiveButton("删除", new DialogInterface.OnClickListener() {//添加确定按钮
				         public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
				        	 // Only the positive button deletes; the negative button just lets the
				        	 // confirmation close.
				        	 deletePano(PID);
				         }
				     })
				     .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮
				         @Override
				         public void onClick(DialogInterface dialog, int which) {//响应事件
				         }
				     }).show();
					break;
				case 5:
					dialog.dismiss();
					break;
				}
				dialog.dismiss();
			}
		}).show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only RESULT_OK with request code 1 reloads. Every launch in this screen that expects a
		// result uses code 1, and a cancelled result leaves the list as it is.
		switch (resultCode) {
		case Activity.RESULT_OK:
			if (requestCode == 1) {
				getdatas();
			}
			break;
		}
	};
	private void shareDialog(Map<String, String> sharemap){
		// Builds a full-width dialog anchored to the bottom of the screen, with four share
		// targets. Each target passes a different pType code and the same share map to
		// toShareContent.
		final Dialog dlg = new Dialog(this, R.style.Theme_Light_Dialog);
		final Map<String,String> paramsd = sharemap;
		View view = LayoutInflater.from(this).inflate(R.layout.vr_share_dialog, null);
		Window window = dlg.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogStyle); // 添加动画
		window.getDecorView().setPadding(0, 0, 0, 0); // 消除边距
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		window.setAttributes(lp);
		// 设置显示视图
		dlg.setContentView(view);
		dlg.show();
		ImageView imgv_wechat_moments = (ImageView) view.findViewById(R.id.wechat_moments);
		ImageView imgv_wechat = (ImageView) view.findViewById(R.id.wechat);
		ImageView imgv_qq = (ImageView) view.findViewById(R.id.qq);
		ImageView imgv_qq_zone = (ImageView) view.findViewById(R.id.qq_zone);
		dlg.show();
		
		imgv_wechat_moments.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				long time = System.currentTimeMillis();
				// Clicks less than 3000 ms after the last recorded share are rejected. lasttime is
				// one field shared by every target. For example, a tap at 10000 ms followed by a
				// tap at 12000 ms gives a gap of 2000, so the second tap is refused with a toast.
				if (time - lasttime < 3000) {//点击过于频繁
					Toast.makeText(vr_manage_activity.this, "点击过于频繁", Toast.LENGTH_SHORT).show();
					return;
				}
				lasttime = time;
				toShareContent(getApplicationContext(), 23, paramsd);				
			}
		});
		// 微信好友
		imgv_wechat.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				long time = System.currentTimeMillis();
				if (time - lasttime < 3000) {//点击过于频繁
					Toast.makeText(vr_manage_activity.this, "点击过于频繁", Toast.LENGTH_SHORT).show();
					return;
				}
				lasttime = time;
				toShareContent(getApplicationContext(), 22, paramsd);					
			}
		});
		
		// qq好友
		imgv_qq.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				long time = System.currentTimeMillis();
				if (time - lasttime < 3000) {//点击过于频繁
					Toast.makeText(vr_manage_activity.this, "点击过于频繁", Toast.LENGTH_SHORT).show();
					return;
				}
				// This listener and the next check lasttime but do not update it, so they do not
				// start a new 3-second window.
				toShareContent(getApplicationContext(), 24, paramsd);
			}
		});
		// qq空间
		imgv_qq_zone.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				long time = System.currentTimeMillis();
				if (time - lasttime < 3000) {//点击过于频繁
					Toast.makeText(vr_manage_activity.this, "点击过于频繁", Toast.LENGTH_SHORT).show();
					return;
				}
				toShareContent(getApplicationContext(), 6, paramsd);	
			}
		});
						
	}
	
	public void toShareContent(final Context pcontext,int pType,Map<String,String> paramsd){
        // The toast appears only when WifiUtils reports no network; pType and paramsd are not read
        // here.
        if (!WifiUtils.isNetworkAvailable(vr_manage_activity.this)) {
			Toast.makeText(pcontext, " 请检查网络.", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void deletePano(final String PID){
		// The dialog shown here is dismissed by the handler, under code 2 on success or code 0 on
		// failure.
		showprogress("正在删除中");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, Object> paramsd = new HashMap<String, Object>();
				paramsd.put("PID", PID);
				int a = network.UpPublicData("Pano", "delpano", paramsd);
				Message msg = new Message();
				if (a == 1) {
					msg.what = 2;
				} else{
					msg.what = 0;
				}
				 upPHandler.sendMessage(msg);
			}
		}).start();
	}
	
	//适配器
	class LinkUrlAdapter extends BaseAdapter{
		private Context context;
		private LayoutInflater mInflater;
		List<Map<String, Object>> data;
		//图片加载
		private ImageLoader imageLoader;
		DisplayImageOptions options ;
		public LinkUrlAdapter(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
			this.mInflater = LayoutInflater.from(context);
			imageinitcache();
		}
		
		private void imageinitcache() {
			imageLoader = ImageLoader.getInstance();
			// Empty or failed URLs show the default house picture. resetViewBeforeLoading clears a
			// recycled row's old image before the new one loads. Images are cached on disc,
			// decoded as RGB_565 and faded in over 300 ms.
			options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.html_exehouse_housepic_default)
			.showImageOnFail(R.drawable.html_exehouse_housepic_default)
			.resetViewBeforeLoading(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new FadeInBitmapDisplayer(300))
			.build();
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
			ViewHolder holder = null;
			// Row views are inflated once and reused, and the ViewHolder stored in the tag avoids
			// repeating findViewById on every scroll.
			if (convertView == null) {				
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.vr_manage_item, null);
				holder.vr_title = (TextView) convertView.findViewById(R.id.vr_title);
				holder.vr_date = (TextView) convertView.findViewById(R.id.vr_date);
				holder.vr_ids = (TextView) convertView.findViewById(R.id.vr_ids);
				holder.vr_image = (ImageView) convertView.findViewById(R.id.vr_image);
				holder.al_link = (ImageView) convertView.findViewById(R.id.al_link);
				holder.al_news = (ImageView) convertView.findViewById(R.id.al_news);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Each row map must hold non-null Title, update, ID and TubImg values; a missing key
			// makes toString throw a NullPointerException.
			holder.vr_title.setText(data.get(position).get("Title").toString());
			holder.vr_date.setText(data.get(position).get("update").toString());
			holder.vr_ids.setText(data.get(position).get("ID").toString());
			
			//更新时间提示
			long cot = DateUtils.getMinuteAgo(DateUtils.dateToStamp(data.get(position).get("update").toString()));
			if (cot<5 && cot>-1) {//五分钟内更新的全景
				holder.al_news.setVisibility(View.VISIBLE);
			}else{
				holder.al_news.setVisibility(View.GONE);
			}
			
			//对接信息
			if (data.get(position).get("Houses")!=null && data.get(position).get("Houses").toString().length()>4) {
				holder.al_link.setVisibility(View.VISIBLE);
			} else {
				holder.al_link.setVisibility(View.GONE);
			}
			

			//图片加载
			String com_imgurl = data.get(position).get("TubImg").toString();
			imageLoader.displayImage(com_imgurl, holder.vr_image, options, null);

			return convertView;
		}

		class ViewHolder {
			TextView vr_title;
			TextView vr_date;
			TextView vr_ids;
			ImageView vr_image;
			ImageView al_link;
			ImageView al_news;
		}
	}
	
	public void leftmethod(View v){
		finish();
	}
	public void rightmethod(View v){
		Intent intent=new Intent();
		// The create screen is started without a result, so the list is not reloaded automatically
		// when it closes.
		intent.setClass(vr_manage_activity.this, vr_create_activity.class);
		startActivity(intent);
	}
	
	private void getTopView() {
		LinearLayout left_ll = (LinearLayout) findViewById(R.id.left_ll);
		LinearLayout right_ll = (LinearLayout) findViewById(R.id.right_ll);
		
		TextView center_text = (TextView) findViewById(R.id.center_text);
		TextView tv_lt = (TextView) findViewById(R.id.leftbtn);
		TextView tv_rt = (TextView) findViewById(R.id.rightbtn);
		ImageButton img_x = (ImageButton) findViewById(R.id.rightimg);
		
		pano_btnGroup = (RadioGroup) findViewById(R.id.pano_btnGroup);
		pano_list_left = (RadioButton) findViewById(R.id.pano_list_left);
		pano_list_right = (RadioButton) findViewById(R.id.pano_list_right);
		
		// The personal/company radio group replaces the centre title, which is hidden even though
		// its text is set.
		pano_btnGroup.setVisibility(View.VISIBLE);
		
		center_text.setVisibility(View.GONE);
		
		center_text.setText("全景管理");
		
		tv_rt.setText("创建全景");
		
		
		pano_btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Switching tabs resets the docking filter to index 0 ("all"), empties the list
				// and reloads it with the new listType.
				if (checkedId==pano_list_left.getId()) {//个人全景
					listType = 0;
				}
				if (checkedId==pano_list_right.getId()) {//公司全景
					listType = 1;
				}
				type = 0;
				listdata.clear();
				btn_type.setText(TypeStrs[type]);
				getdatas();
			}
		});
		
	}
	
	public void MetChangeType(View v){
		// Opens the drop-down with the three docking filters; the chosen index becomes type.
		showpropupwindow(TypeStrs);
	}
	
	private void initListview(String[] datas) {
		lv_list = new ListView(vr_manage_activity.this);
		lv_list.setDivider(getResources().getDrawable(R.color.lightgray));
		lv_list.setDividerHeight(1);
		lv_list.setBackgroundResource(R.drawable.prop_whitecorners_bg);
		lv_list.getBackground().setAlpha(255);
		lv_list.setOnItemClickListener(new OnItemClick());
		lv_list.setAdapter(new MyPopupAdapter(this, datas));
		
	}
	public void showpropupwindow(String[] datas) {
		initListview(datas);
		// The popup matches btn_type's width. A background drawable together with
		// outside-touchable lets a tap outside the popup close it, and focusable lets it take key
		// events such as back.
		popwindow = new PopupWindow(
				lv_list,btn_type.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		popwindow.setOutsideTouchable(true);

		popwindow.setBackgroundDrawable(new BitmapDrawable());

		popwindow.setFocusable(true);

		popwindow.showAsDropDown(btn_type, 2, -1);

	}
	
	/**
	 * Renders each filter label from the string array as one row of the drop-down list.
	 */
	class MyPopupAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater mInflater;
		private String[] data;

		public MyPopupAdapter(Context context, String[] data) {
			this.context = context;
			this.data = data;
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return data.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(vr_manage_activity.this,
						R.layout.prop_tem, null);
				holder = new ViewHolder();
				holder.itemtext = (TextView) convertView
						.findViewById(R.id.itemtext);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.itemtext.setText(data[position]);
			return convertView;
		}

		class ViewHolder {
			TextView itemtext;
		}
	}
	
	class OnItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// 在按钮上显示选择项
			btn_type.setText(TypeStrs[position]);
			// The clicked position is used directly as the server Type value, so the order of
			// TypeStrs must match the server's 0, 1 and 2 codes.
			type = position;
			getdatas();
			popwindow.dismiss();
		}
	}

}
