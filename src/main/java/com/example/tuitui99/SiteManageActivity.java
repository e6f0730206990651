/*
 * Shows the user's accounts on external websites as a pull-to-refresh list with swipe menus, and
 * lets the user add an account or change a password through a dialog. onCreate sets up the window
 * and the shared ServiceCheck, initViews starts the first load, and setlistViewMenu wires the
 * swipe actions. getData and the dialog's submit paths run each request on a worker thread, then
 * post a Message tagged with the request kind to handler. On the main thread, handler parses the
 * list response into flat row maps in values, caches the raw response and rebuilds the adapter. A
 * row's swipe actions depend on whether it holds an account.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.pulltorefreshscrollview.refresh.PullToRefreshBase;
import com.example.pulltorefreshscrollview.refresh.PullToRefreshBase.OnRefreshListener;
import com.example.pulltorefreshscrollview.refresh.PullToRefreshMenuView;
import com.example.pulltorefreshscrollview.refresh.SwipeMenu;
import com.example.pulltorefreshscrollview.refresh.SwipeMenuCreator;
import com.example.pulltorefreshscrollview.refresh.SwipeMenuItem;
import com.example.pulltorefreshscrollview.refresh.SwipeMenuListView;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.utils.CacheUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.example.tuitui99.webservice.WebServiceCheck;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiteManageActivity extends Activity implements OnRefreshListener<SwipeMenuListView>{
	private PullToRefreshMenuView sites;
	private SwipeMenuListView swipeMenuListView;
	/**
	 * One flat row per account, or one per site that has no accounts. handler is the only writer;
	 * it clears and refills this list in place. MyAdapter and the menu click listener read it by
	 * position, and the adapter keeps a reference to this same list object.
	 */
	private List<Map<String, String>> values = new ArrayList<Map<String,String>>();
	private SqlInterface dbHelper;
	/**
	 * Shared request helper. Each request reads the outcome back from its content and errInfo
	 * fields after the call, so worker threads lock on it for the call and both reads together.
	 */
	private ServiceCheck network;
	private MyAppData myApp;
	private LoadingDialog dialog;
	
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
		// Android requires window features to be requested before content is added, so this comes
		// ahead of setContentView. The custom title requested here is filled at the setFeatureInt
		// call below.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.site_manage_activity);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		MyAppData.getInstance().addActivity(this);

		// 网络检测
		myApp = (MyAppData) getApplication();
		// Use the application's ServiceCheck if it has one; otherwise fall back to a new one bound
		// to this activity.
		network = myApp.getServiceCheck();
		if (network == null) {
			network = new ServiceCheck(this);
		}
		network.clickCount = 0;
		dbHelper = new SqlInterface(SiteManageActivity.this);
		dialog = new LoadingDialog(SiteManageActivity.this);
		// initViews assigns swipeMenuListView, which setlistViewMenu dereferences, so these two
		// calls must stay in this order.
		initViews();
		setlistViewMenu();
	}
	
	private void initViews(){
		TextView textView = (TextView) findViewById(R.id.center_text);
		findViewById(R.id.right_ll).setVisibility(View.GONE);
		textView.setText("网站管理");
		textView.setVisibility(View.VISIBLE);
		ImageView rightImg = (ImageView) findViewById(R.id.rightimg);
		rightImg.setImageResource(R.drawable.refreshbtn);
		findViewById(R.id.rightbtn).setVisibility(View.INVISIBLE);
		sites = (PullToRefreshMenuView) findViewById(R.id.swipe_listview);
		// Only pull-down refresh is used, which is why onPullUpToRefresh is empty.
		sites.setPullLoadEnabled(false);
		sites.setPullRefreshEnabled(true);
		sites.setOnRefreshListener(this);
		swipeMenuListView = sites.getRefreshableView();
		swipeMenuListView.setMoveTouchEnable(true);
		swipeMenuListView.setVerticalScrollBarEnabled(false);
		swipeMenuListView.setFastScrollEnabled(false);
		// With a connection, the list loads at once behind the loading dialog. Otherwise getData
		// is deferred to the LoadErrorListener registered on the shared network object, and
		// whether and when it fires is up to ServiceCheck.
		if(ServiceCheck.detect(this)){
			dialog.setMessage("数据加载中");
			dialog.show();
			getData();
		}else{
			network.setListener(new WebServiceCheck.LoadErrorListener() {
				@Override
				public void onLoadError() {
					getData();
				}
			});
			network.checkCommunityData(this, 0);
		}
	}
	
	private void getData(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap<String, Object> map = new HashMap<String, Object>();
				// Runs off the main thread. The result code, the response text and the tag 1 are
				// handed to the handler, which parses that text.
				Message msg = new Message();
				int result;
				// Holding the lock across the request and both field reads keeps content and
				// errInfo paired with this call's result code, as long as other users of network
				// lock on it too.
				synchronized (network) {
					result = network.UpWebPublicData("my/website/1", null, map);
					msg.getData().putString("content", network.content);
					msg.getData().putString("errInfo", network.errInfo);
				}
				msg.obj =1;
				msg.what = result;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * type 0 opens the add-account form and type 1 the change-password form. wid identifies the
	 * site and sid the existing account; both are used to build the request path.
	 */
	private void alertWindow(final int type,final String wid, String modname, String userName, final String sid){
		AlertDialog.Builder	builder = new Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		LayoutInflater inflater = LayoutInflater.from(this);
		View	v_view=inflater.inflate(R.layout.dialog_site_manage_layout, null);
		builder.setView(v_view);
		final AlertDialog alert = builder.create();
		alert.show();
		TextView title = (TextView) v_view.findViewById(R.id.title);
		final EditText username = (EditText) v_view.findViewById(R.id.dialog_site_username);
		final EditText password = (EditText) v_view.findViewById(R.id.dialog_site_password);
		// For a password change the username is filled in and made non-focusable, so only the
		// password can be edited.
		if(type==0){
			title.setText("添加账号");
		}else if(type==1){
			title.setText("修改密码");
			username.setText(userName);
			username.setFocusable(false);
		}
		
		v_view.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Adding requires both fields, while a password change checks only the password.
				// An early return skips alert.dismiss, so the dialog stays open for correction.
				if(type == 0){
					final Map<String, Object> map = new HashMap<String, Object>();
					if(username.getText().toString().equals("")){
						Toast.makeText(SiteManageActivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
						return;
					}else if(password.getText().toString().equals("")){
						Toast.makeText(SiteManageActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
						return;
					}
					map.put("userName", username.getText());
					map.put("userKey", password.getText());
					map.put("wid", wid);
					map.put("id", 0);
					new Thread(new Runnable() {
						@Override
						public void run() {
							// Account id 0 in the path marks a new account; for example, wid "5"
							// gives "my/website/edit/5/0".
							String path = "my/website/edit/" + wid + "/0";
							Message msg = new Message();
							int result;
							synchronized (network) {
								result = network.UpWebPublicData(path, null, map);
								msg.getData().putString("content", network.content);
								msg.getData().putString("errInfo", network.errInfo);
							}
							msg.obj = 2;
							msg.what = result;
							handler.sendMessage(msg);
						}
					}).start();
				}else if(type == 1){
					if(password.getText().toString().equals("")){
						Toast.makeText(SiteManageActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
						return;
					}
					final Map<String, Object> map = new HashMap<String, Object>();
					map.put("id", sid);
					map.put("wid", wid);
					map.put("userName", username.getText());
					map.put("userKey", password.getText());
					new Thread(new Runnable() {
						@Override
						public void run() {
							Message msg = new Message();
							int result;
							synchronized (network) {
								// Here the existing account id is the last path segment; for
								// example, wid "5" and sid "12" give "my/website/edit/5/12".
								result = network.UpWebPublicData("my/website/edit/"+wid+"/"+sid, null, map);
								msg.getData().putString("content", network.content);
								msg.getData().putString("errInfo", network.errInfo);
							}
							msg.obj = 3;
							msg.what = result;
							handler.sendMessage(msg);
						}
					}).start();
				}
				// Reached only after validation passes. The request thread is already started, and
				// its result arrives later through handler.
				alert.dismiss();
			}
		});
		
		v_view.findViewById(R.id.dismiss).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				alert.dismiss();
			}
		});
	}

	/**
	 * This handler is created on the main thread, so worker-thread results are applied to views
	 * here. msg.obj tags the request: 1 is the list load, 2 is an added account, 3 is a password
	 * change. msg.what is the request's result code: 1 is success, -1 is failure with the
	 * request's error text.
	 */
	Handler handler = new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String content = msg.getData().getString("content");
			String errInfo = msg.getData().getString("errInfo");
			// Every successful request, whatever its tag, calls checkCommunityData with 1 before
			// the tag-specific handling below.
			if(msg.what==1){
				network.checkCommunityData(SiteManageActivity.this, 1);
			}
			// Each sender sets msg.obj to an int, which is boxed to Integer, so this cast unboxes
			// the request tag.
			if((Integer)msg.obj == 1){
				if(msg.what == 1){
					// The raw response text is cached under the SiteManage/GetAccount keys with a
					// millisecond timestamp before it is parsed.
					Map<String, String> savecache = new HashMap<String, String>();
					savecache.put("condition", "SiteManage");
					savecache.put("cacheName", "GetAccount");
					savecache.put("content", content);
					savecache.put("date", "" + System.currentTimeMillis());
					CacheUtils.saveLocaldata(network, dbHelper, savecache);
					try {
						List<Map<String, String>>	site_data = new ArrayList<Map<String,String>>();
						// The response is expected to hold a "list" object whose values are site
						// objects. For a site whose "acc" array has two entries, two rows are
						// added, each copying the site fields plus userName, SID and hot; i ends
						// at 2, so continue skips the bare site row. With an empty or missing
						// "acc", i stays 0 and the site is added alone, without account keys.
						JSONObject json_items = new JSONObject(content).getJSONObject("list");
						@SuppressWarnings("rawtypes")
						Iterator keys = json_items.keys();
						while(keys.hasNext()) {
							JSONObject site_items = json_items.getJSONObject((String) keys.next());
							Map<String, String> cmap = new HashMap<String, String>();
							cmap.put("WID", site_items.getString("id"));
							cmap.put("name", site_items.getString("name"));
							cmap.put("modname", site_items.getString("modname"));
							cmap.put("href4reg", site_items.getString("href"));
							int i = 0;
							try {
								JSONArray acc_items = site_items.getJSONArray("acc");
								for (i = 0; i < acc_items.length(); i++) {
									Map<String, String> detailmap = new HashMap<String, String>();
									detailmap.putAll(cmap);
									JSONObject acc = acc_items
											.getJSONObject(i);
									detailmap.put("userName",
											acc.getString("userName"));
									detailmap.put("SID",acc.getString("id"));
									detailmap.put("hot", acc.getString("hot"));
									site_data.add(detailmap);
								}
								if (i > 0)
									continue;
							} catch (Exception e) {
							}
							site_data.add(cmap);
						}
						// values is replaced only after the whole parse succeeds. A JSONException
						// leaves the previous rows in place, but a new adapter is still set below.
						values.clear();
						values.addAll(site_data);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					MyAdapter adapter = new MyAdapter(SiteManageActivity.this,values);
					swipeMenuListView.setAdapter(adapter);
				}else if(msg.what == -1){
					if(!errInfo.equals(""))
						Toast.makeText(SiteManageActivity.this, errInfo, Toast.LENGTH_SHORT).show();
				}
				// The loading dialog is closed after the list load on both success and failure.
				dialog.dismiss();
			}else if((Integer)msg.obj == 2){
				if(msg.what == 1){
					// After an account is added, the list is reloaded. The tag-1 reply to that
					// reload then dismisses the loading dialog, which is harmless if it was not
					// showing.
					getData();
				}else if(msg.what == -1){
					if(!errInfo.equals(""))
						Toast.makeText(SiteManageActivity.this, errInfo, Toast.LENGTH_SHORT).show();
				}
			}else if((Integer)msg.obj == 3){
				if(msg.what == 1){
					// On success the server's response text is shown as the toast message, and
					// then the list is reloaded.
					Toast.makeText(SiteManageActivity.this, content, Toast.LENGTH_SHORT).show();
					getData();
				}else if(msg.what == -1){
					if(!errInfo.equals(""))
						Toast.makeText(SiteManageActivity.this, errInfo, Toast.LENGTH_SHORT).show();
				}
			}
			// This runs for every tag, so any request's reply ends a pull-to-refresh spinner that
			// is in progress.
			sites.onRefreshComplete();
		}
	};
	
	/**
	 * Adapter over the activity's row list. Each row shows the site logo and the username. Tapping
	 * the logo opens the site's link in a viewer, and tapping the warning icon offers a password
	 * change.
	 */
	private class MyAdapter extends BaseAdapter{
		
		private Context mContext;
		private List<Map<String, String>> values;
		private ImageLoader	imageLoader;
		private DisplayImageOptions options;
		
		public MyAdapter(Context context, List<Map<String, String>> values) {
			mContext = context;
			this.values = values;
			imageinitcache();
		}
		
		@Override
		public int getCount() {
			return values.size();
		}

		@Override
		public Object getItem(int position) {
			return values.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if(convertView == null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_site_manage_layout, null);
				holder = new ViewHolder();
				holder.logo = (ImageView) convertView.findViewById(R.id.site_image);
				holder.userName = (TextView) convertView.findViewById(R.id.site_username);
				holder.tip = (ImageView) convertView.findViewById(R.id.warning);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			final Map<String, String> map = values.get(position);
			// Logo URL is the server image base plus the site id; for example, WID "7" gives base
			// + "img/site/7.png".
			String imgPath = network.getImgBasePath() + "img/site/" + map.get("WID") + ".png";
			imageLoader.displayImage(imgPath, holder.logo, options);
			holder.userName.setText(map.get("userName"));
			// hot equal to "2" shows the warning icon and the alternate text color. Any other
			// value, or no value on site-only rows, hides the icon.
			if (map.get("hot") != null && map.get("hot").equals("2")) {
				holder.tip.setVisibility(View.VISIBLE);
				holder.userName.setTextColor(0xFFF6B37F);
			} else {
				holder.tip.setVisibility(View.GONE);
				holder.userName.setTextColor(0xFF009E96);
			}
			holder.logo.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					if (!map.get("href4reg").startsWith("http")) {
						intent.setData(Uri.parse("http://"
								+ map.get("href4reg")));
					} else {
						intent.setData(Uri.parse(map.get("href4reg")));
					}
					startActivity(intent);
				}
			});
			holder.tip.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					AlertDialog.Builder	builder = new Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
					LayoutInflater inflater = LayoutInflater.from(mContext);
					View	v_view=inflater.inflate(R.layout.dialog_site_error_layout, null);
					builder.setView(v_view);
					final AlertDialog alert = builder.create();
					alert.show();
	
					v_view.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// Confirming the warning opens the change-password form (type 1) for
							// this row's account.
							alertWindow(1,map.get("WID"),map.get("modname"), map.get("userName"), map.get("SID"));
							alert.dismiss();
						}
					});
					
					v_view.findViewById(R.id.dismiss).setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							alert.dismiss();
						}
					});
				}
			});
			return convertView;
		}
		
		private class ViewHolder{
			private ImageView logo;
			private TextView userName;
			private ImageView tip;
		}
		
		private void imageinitcache() {
			imageLoader = ImageLoader.getInstance();
			// default2 is shown for an empty URI and for a failed load. Images are cached on disc,
			// decoded as RGB_565 to use less memory, and faded in over 300 ms.
			options = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.default2)
					.showImageOnFail(R.drawable.default2).resetViewBeforeLoading(true)
					.cacheOnDisc(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(300)).build();
		}
		
		/**
		 * Two view types let the swipe menu tell rows apart: account rows, which have "hot", are
		 * type 0, and site-only rows are type 1.
		 */
		@Override
		public int getViewTypeCount() {
			return 2;
		}
		
		@Override
		public int getItemViewType(int position) {
			if(values.get(position).get("hot") == null){
				return 1;
			}else{
				return 0;
			}
		}
	}
	
	/**
	 * The menu creator builds the buttons from the row's view type. Account rows get change
	 * password at index 0 and add account at index 1, while site-only rows get add account alone
	 * at index 0. The click listener's index switch must follow this same order.
	 */
	private void setlistViewMenu(){
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			
			@Override
			public void create(SwipeMenu menu) {
				if(menu.getViewType() == 0){
					SwipeMenuItem item1 = new SwipeMenuItem(
							getApplicationContext());
					item1.setBackground(new ColorDrawable(Color.rgb(0x84,
							0xcc, 0xc9)));
					item1.setWidth(dp2px(70));
					item1.setTitle("修改密码");
					item1.setTitleSize(16);
					item1.setTitleColor(Color.WHITE);
					menu.addMenuItem(item1);
					
					SwipeMenuItem item2 = new SwipeMenuItem(
							getApplicationContext());
					item2.setBackground(new ColorDrawable(Color.rgb(0xf6,
							0xB3, 0x7F)));
					item2.setWidth(dp2px(70));
					item2.setTitle("添加账号");
					item2.setTitleSize(16);
					item2.setTitleColor(Color.WHITE);
					menu.addMenuItem(item2);
				}else if(menu.getViewType() == 1){
					SwipeMenuItem item1 = new SwipeMenuItem(
							getApplicationContext());
					item1.setBackground(new ColorDrawable(Color.rgb(0xf6,
							0xB3, 0x7F)));
					item1.setWidth(dp2px(70));
					item1.setTitle("添加账号");
					item1.setTitleSize(16);
					item1.setTitleColor(Color.WHITE);
					menu.addMenuItem(item1);
				}
			}
		};
		swipeMenuListView.setMenuCreator(creator);
		swipeMenuListView
			.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
				public boolean onMenuItemClick(int position, SwipeMenu menu,
											   int index) {
					if(menu.getViewType() == 0){
						switch (index) {
							case 0:
								// 修改密码
								alertWindow(1, values.get(position).get("WID"), values.get(position).get("modname"),
										values.get(position).get("userName"), values.get(position).get("SID"));
								break;
							case 1:
								// 添加账号
								alertWindow(0, values.get(position).get("WID"), values.get(position).get("modname"),
										null, values.get(position).get("SID"));
								break;
						}
					}else if(menu.getViewType() == 1){
						switch (index) {
							case 0:
								// 添加账号
								alertWindow(0, values.get(position).get("WID"), values.get(position).get("modname"),
										null, values.get(position).get("SID"));
								break;
						}
					}
					return false;
				}
			});
		swipeMenuListView
			.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
				@Override
				public void onSwipeStart(int position) {
					// While a row is being swiped, pull-to-refresh is turned off and parents are
					// told not to intercept touches, so the horizontal swipe is not taken as a
					// pull. onSwipeEnd restores both.
					sites.setPullRefreshEnabled(false);
					swipeMenuListView.requestDisallowInterceptTouchEvent(true);
				}
				
				@Override
				public void onSwipeEnd(int position) {
					sites.setPullRefreshEnabled(true);
					swipeMenuListView.requestDisallowInterceptTouchEvent(false);
				}
			});
	}
	
	/**
	 * Converts dp to pixels with the screen density; for example, 70 dp at density 2.0 gives 140
	 * px. The cast to int truncates any fraction.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}
	
	/**
	 * Shows the loading dialog and reloads without the connectivity check that pull-down refresh
	 * performs.
	 */
	public void rightmethod(View view) {
		dialog.show();
		getData();
	}

	public void leftmethod(View view) {
		this.finish();
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<SwipeMenuListView> refreshView) {
		// With no connection, no request is sent, so no reply will end the refresh. The spinner is
		// stopped here instead.
		if(ServiceCheck.detect(this))
			getData();
		else{
			config_oftenFunction.ToastFunction(this, "请检查网络");
			sites.onRefreshComplete();
		}
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<SwipeMenuListView> refreshView) {}
	
}
