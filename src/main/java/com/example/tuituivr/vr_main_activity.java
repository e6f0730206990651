/*
 * Main screen that shows a 3D panorama ball drawn by a GLSurfaceView, with a layout of buttons
 * laid over it. onCreate loads the shared ServiceCheck user state, starts a background login,
 * starts a service and begins an automatic spin that any touch or button press stops. Buttons
 * either open a page directly or first run a blocking account check on a worker thread, which
 * sends invalid accounts to the pay page. The login reply fills ServiceCheck and can post the
 * package data to networkHandler on the UI thread, where the expiry date decides whether a renewal
 * prompt appears. A broadcast named GET_FAIL can redirect to the login or pay page at any time.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.api.UpdateManager;
import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.config.CacheUtils;
import com.example.tuituivr.config.JsonUtil;
import com.example.tuituivr.config.PublicBeen;
import com.example.tuituivr.config.ToolUntis;
import com.example.tuituivr.config.WifiUtils;
import com.example.tuituivr.custom.LoadingDialog;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.receiver.Utils;
import com.example.tuituivr.web.Api;
import com.example.tuituivr.web.ApiService;
import com.example.tuituivr.web.MyService;
import com.example.tuituivr.web.RetrofitUtils;
import com.example.tuituivr.web.ServiceCheck;
import com.example.tuituivr.web.SharedPreferencesUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import preview.Ball;

public class vr_main_activity extends Activity{

	/**
	 * Base layer of the screen; its renderer is the Ball, whose xAngle and yAngle are changed both
	 * by touch and by the spin task.
	 */
	private GLSurfaceView mGlSurfaceView;
    private Ball mBall;
    /**
     * Last touch coordinates, used to turn each move event into a drag delta.
     */
    private float mPreviousX;
    private float mPreviousY;
    private ImageView main_img_btn1, main_img_btn2, main_img_btn3, main_img_btn4,
	main_img_btn5, main_img_btn6,main_img_btn_fuzhi;
    /**
     * Kept static so onDestroy can stop the service with the same intent that startServices used.
     */
    public static Intent serviceintent;
    private AutomaticRotation rotation = null;
    /**
     * Once true, the AutomaticRotation loop breaks at its next check; it is set by every button
     * and touch that stops the spin and is never set back to false in this class.
     */
    private boolean hasSAR=false; 
    
    private WifiUtils utils;
    
    private ServiceCheck network;
    private  MyApplication myApp;
    
    private SqlInterface dbHelper;
    
    private LoadingDialog m_pDialog;
    
    /**
     * Page to open after a device or network check succeeds; button 4 sets it before
     * ConnectDevices runs, and onPostExecute reads it.
     */
    private   Class targetClass ;
    
    private int rank=0;
    
    private UpdateManager manager;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must be called before any content is set, which is why it comes before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);  

        //实现状态栏透明
 	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
 	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        
 	    manager = new UpdateManager(this);
 	    
        myApp=MyApplication.getInstance();

        network=myApp.getServiceCheck();
        
        //保存最后连接过的Wifi
 	    saveLastWifiName();
        
        dbHelper=new SqlInterface(this);
        
        network=myApp.getServiceCheck();
        
		// Fallback when the application holds no ServiceCheck yet.
		if(network == null)
		{
			network = new ServiceCheck(this);
		}
		
		utils = new WifiUtils(this);
		
		//UID为0时重新加载用户数据
 		if(network.UID==0)
 		{
 			network=PublicBeen.saveSecviceCheckData(myApp, network, dbHelper);
 		}
		
        mGlSurfaceView = new GLSurfaceView(this);
        // Selects OpenGL ES 2.0; it has to be set before setRenderer, or the surface uses the
        // default context version.
        mGlSurfaceView.setEGLContextClientVersion(2);
        mBall = new Ball(this);
        mGlSurfaceView.setRenderer(mBall);
        
        // The GL surface is set first, so findviews can stack the button layout above it with
        // addContentView.
        setContentView(mGlSurfaceView);

        //实现按钮层将加到顶部
        findviews();
        
        //启动服务
        startServices();
        
        // loginAcc only starts a thread, so the check below sees the UID and mobile values from
        // before the login reply arrives.
        loginAcc();
        //如果当前手机号为空则跳转至登录页面
        if(network.UID>0 && network.mobile.length()<1)
        {
        	startActivity(new Intent(this, vr_login_activity.class));
        }

        // 拍照
        main_img_btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {	
        		if (rotation != null) {
        			hasSAR = true;
        			rotation.cancel(true);
        		}

                // Wi-Fi is switched on only when it is disabled or being disabled; other states
                // are left alone.
                if(utils.checkState()==WifiManager.WIFI_STATE_DISABLED ||
        				utils.checkState()==WifiManager.WIFI_STATE_DISABLING)
                utils.openWifi();	
                IS_login(vr_tackingphoto_activity.class);
                
            }
        });

        // 创建
        main_img_btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
        		// isvalid makes a synchronous network request, so the check runs on a new thread
        		// instead of the UI thread.
        		new Thread(new Runnable() {
				@Override
        		public void run() {
				
		        		if(!isvalid())
		        		{
		        			IS_login(vr_pay_activity.class);
		        		}	
		        		else
		        		{
		        			
		        			if (rotation != null) {
		        				hasSAR = true;
		            			rotation.cancel(true);
		        			}
		        			
		       				// Disconnects from a network whose reported name begins with a quoted
		       				// THETA before opening the create page.
		       				if (utils.isNetworkAvailable(vr_main_activity.this)
		       						&& utils.getWifiName().startsWith("\"THETA")
		       							&& !utils.getWifiName().startsWith("THETA")) {
		       					utils.closeWifi();
		       				}
		        			IS_login(vr_create_activity.class);
		        		}

        		}
        		}).start();
               
            }
        });
        
        // 管理
        main_img_btn3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {	
        		new Thread(new Runnable() {
				      @Override
        		 public void run() {
    			  
    	        		// Same validity check and Wi-Fi handling as the create button, leading to
    	        		// the manage page instead.
    	        		if(!isvalid())
    	        		{
    	        			IS_login(vr_pay_activity.class);
    	        		}	
    	        		else
    	        		{
    	        			if (rotation != null) {
    	        				hasSAR = true;
    	        				rotation.cancel(true);
    	        			}

    	       				if (utils.isNetworkAvailable(vr_main_activity.this)
    	       						&& utils.getWifiName().startsWith("\"THETA")
    	       							&& !utils.getWifiName().startsWith("THETA")) {
    	           					utils.closeWifi();
    	           				}
    	        			IS_login(vr_manage_activity.class);
    	        		}
    	        		}}).start();
            }
        });
        
        // 设备连接
        main_img_btn4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

        		// Set before the task starts, because ConnectDevices.onPostExecute opens whatever
        		// targetClass holds.
        		targetClass = vr_device_activity.class;
       			if (rotation != null) {
       				hasSAR = true;
       				rotation.cancel(true);
       			}
       			if(utils.checkState()==WifiManager.WIFI_STATE_DISABLED ||
       					utils.checkState()==WifiManager.WIFI_STATE_DISABLING)
       				utils.openWifi();	
		                new ConnectDevices().execute();
            }
        });
        
        // 拷贝全景
        main_img_btn_fuzhi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
        		new Thread(new Runnable() {
				@Override
        		public void run() {

	        		// Same validity check and Wi-Fi handling as the create button, leading to the
	        		// copy page.
	        		if(!isvalid())
	        		{
	        			IS_login(vr_pay_activity.class);
	        		}	
	        		else
	        		{
	        			if (rotation != null) {
	        				hasSAR = true;
	        				rotation.cancel(true);
	        			}

	       				if (utils.isNetworkAvailable(vr_main_activity.this)
	       						&& utils.getWifiName().startsWith("\"THETA")
	       							&& !utils.getWifiName().startsWith("THETA")) {
	           					utils.closeWifi();
	           				}
	        			IS_login(vr_copypano_activity.class);
	        		}}}).start();
            }
        });
        
        //自动转动
        if (rotation != null) {
			rotation.cancel(true);
		}
        // Starts the automatic spin, which runs until a touch, a button, onPause or onDestroy
        // cancels it.
        rotation = new AutomaticRotation();
        rotation.execute();
        
        // Listens for GET_FAIL broadcasts for the life of the activity; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("GET_FAIL");
        registerReceiver(broadcastReceiver, filter);
	}

	//登录
	   public void loginAcc() {
	   	// Builds the login request from the UID and cityId intent extras.
	   	Map loginmap = new HashMap();
	   	String cityId=getIntent().getStringExtra("cityId");
	   	int uid=getIntent().getIntExtra("UID", 0);
	   	// A missing or zero UID extra closes the screen; finish does not stop onCreate, which
	   	// continues after this return.
	   	if(uid==0)
	   	{
	   		finish();
	   		return;
	   	}
	   	loginmap.put("UID", uid);
	   	loginmap.put("cityId", cityId);
	   	new Thread(new Runnable() {

	   		@Override
	   		public void run() {
	   			// A reply of 1 stores the raw JSON in preferences, copies the fields into
	   			// ServiceCheck, then fetches the pay group and hands its content to networkHandler
	   			// for the expiry check.
	   			if (network.UpPublicData("Login", "login4tuitui", loginmap) == 1) {
	   				SharedPreferencesUtils.setParam(vr_main_activity.this,
	   						"tuituivr_userinfo", network.content);
	   				Map<String, Object> userdata = JsonUtil
	   						.parseJsonObjectStrToMapObject(network.content);
	   				if(userdata!=null)
	   				{
	   					savedata(userdata);
	   					
	   					if(network.GetPayGroup()==1)
	   						networkHandler.obtainMessage(1, network.content).sendToTarget();
	   					Utils.upDevices(network, vr_main_activity.this);
	   				}
	   			}
	   		}
	   	}).start();
	   }
	   
     //解析登录数据存入ServiceCheck
 	public void savedata(Map<String, Object> userdata)
 	{
 		// Every key read here must be present in the reply, or toString on the missing value
 		// throws; UID must also parse as an int. ImgUrl is static, so it is shared by all
 		// ServiceCheck instances.
 		network.UID=Integer.parseInt(userdata.get("UID").toString());
 		network.city=userdata.get("City").toString();
 		network.mobile=userdata.get("Mobile").toString();
 		network.Name=userdata.get("Name").toString();
 		network.checkSum=userdata.get("checkSum").toString();
 		network.data_web=userdata.get("url").toString();
 		ServiceCheck.ImgUrl=userdata.get("ImgUrl").toString();
 		network.msn=userdata.get("msn").toString();
 		network.endDate=userdata.get("endDate").toString();
 		myApp.setServiceCheck(network); 
 	}   
    
    /**
     * Created as an activity field on the main thread, so handleMessage runs on the UI thread,
     * where the expiry dialogs can be shown.
     */
    Handler networkHandler=new Handler() 
    {
    	public void handleMessage(Message msg) 
    	{
    		if (msg.what==1) 
    		{
    			// Cache record for the pay-group reply, stamped with the current time in
    			// milliseconds as a string.
    			Map<String,String> map=new HashMap<String,String>();
    			map.put("condition", "User");
    			map.put("cacheName", "GetPayGroup");
    			map.put("content", (String) msg.obj);
    			map.put("date", System.currentTimeMillis()+"");
    			
    			CacheUtils.saveLocaldata(vr_main_activity.this, network, dbHelper, map);
    			
    			Map<String, Object> jsonmap = JsonUtil
    					.parseJsonObjectStrToMapObject((String) msg.obj);
    			
    			// The reply must contain endDate, or toString on null throws before the expiry
    			// check.
    			hasexpring(jsonmap.get("endDate").toString());
    		}
    	};
    };
    
    
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			  if(intent.getAction().equals("GET_FAIL"))
		        {
		        	// Code 1 opens the login page and code 2 the pay page; a missing extra (0) or
		        	// any other code does nothing. REORDER_TO_FRONT brings an existing instance of
		        	// the page forward instead of stacking a new one.
		        	int error = intent.getIntExtra("erroCode", 0);
		        	switch(error)
		        	{
		        	case 1:
		        		Intent intent2=new Intent(vr_main_activity.this,vr_login_activity.class);
		        		intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);	
		        		startActivity(intent2);
		        		break;
		        	case 2:
		        		Intent intent1=new Intent(vr_main_activity.this,vr_pay_activity.class);
		        		intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);	
		        		startActivity(intent1);
		        		break;
		        	}
		        }			
		}
	};
	  
    /**
     * Picks a reaction from the whole-day difference that dateDiff returns between now and
     * endDate. For example, 2 shows a two-day renewal dialog, 0 shows the hour-based dialog, -1
     * opens the pay page directly, and 4 or more shows nothing.
     */
    private void hasexpring(String endDate)
    {
    	if(!com.example.tuituivr.config.Utils.isEmpty(endDate))
    	{
		   	 String nowDate = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(new Date());
		   	 if(!com.example.tuituivr.config.Utils.isEmpty(endDate))
		   	 {
		   		long day=com.example.tuituivr.config.Utils.dateDiff(nowDate, endDate, "yyyy-MM-dd HH:mm:ss");
				// The hour count shown in the same-day dialog is read from the static Utils.hour
				// field rather than computed here.
				long time=com.example.tuituivr.config.Utils.hour;
				if(day>0 && day<4)
				{
					new AlertDialog.Builder(this).setTitle("注意")
					.setMessage("您的蜂鸟套餐，还有"+day+"天到期，是否立即去充值？").setPositiveButton("去充值",
					new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int which) {
						Intent intent=new Intent();
						intent.setClass(vr_main_activity.this, vr_pay_activity.class);
						startActivity(intent);
						}
					}).setNegativeButton("取消",
					new DialogInterface.OnClickListener() 
					{

						@Override
						public void onClick(DialogInterface dialog, int which) {
						
						}
					}).show();
				}else
					if(day==0)
					{
						new AlertDialog.Builder(this).setTitle("注意")
						.setMessage("您的蜂鸟套餐，还有"+time+"小时到期，是否立即去充值？").setPositiveButton("去充值",
						new DialogInterface.OnClickListener() 
						{
						@Override
						public void onClick(DialogInterface dialog, int which) {
						Intent intent=new Intent();
						intent.setClass(vr_main_activity.this, vr_pay_activity.class);
						startActivity(intent);
						}
						}).setNegativeButton("取消",
						new DialogInterface.OnClickListener() 
						{

							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).show();
					}else
						if(day<0)
						{
							Intent intent=new Intent();
							intent.setClass(vr_main_activity.this, vr_pay_activity.class);
							startActivity(intent);
						}
		   	 }
		   	else
		   	{
		   		if(ServiceCheck.detect(this))
		   			gettaocans();
		   	}
    	}
    }
    
    //获取本地缓存的数据
    private  String getLocalEndData() {
		// Returns an empty string when no GetPayGroup cache exists or it fails to parse; otherwise
		// it returns the cached endDate.
		String endDate="";
		String result = CacheUtils.getLocaldata(this, network, dbHelper, "GetPayGroup");
		if (result.length() > 0) 
		{
			 Map<String, Object> jsonmap = JsonUtil
						.parseJsonObjectStrToMapObject(result);
			 if(jsonmap!=null)
			 {
				 endDate=jsonmap.get("endDate").toString();
			 }
		}
		return endDate;
	}
    
    //获取套餐数据，成功后交给networkHandler处理到期日期
     private void gettaocans()
     {
     	// The fetch runs off the UI thread; its content goes through networkHandler, so caching
     	// and the expiry dialogs happen on the UI thread.
     	new Thread(new Runnable() {
 				@Override
         		public void run() {
 					if(network.GetPayGroup()==1)
 					{
 						networkHandler.obtainMessage(1, network.content).sendToTarget();
 					}
         		}
         	}).start();
     }
    
    /**
     * 检查账户是否有效，服务器返回ret为2时无效
     */
    private boolean isvalid() {
    	HashMap<String, Object> body = new HashMap<String, Object>();

    	try {
    		// execute() blocks until the response arrives, so every caller runs this on a worker
    		// thread.
    		Map<String, String> data = (Map) RetrofitUtils.getInstance().getApiService(ApiService.class).request(Api.postData("copypano", "getweb", body)).execute().body();
    		if (data != null) {
    			// Only a ret of "2" counts as invalid; a null body or an IOException leaves the
    			// account treated as valid.
    			String yallow = data.get("ret").toString();
    			if (yallow.equals("2")) {
    				return false;
    			}
    		}
    	} catch (IOException e) {
    	}
    	return true;
    }
    
    private void startServices()
    {
    	serviceintent=new Intent();
    	serviceintent.setClass(this, MyService.class);
    	startService(serviceintent);
    }
    
    /**
     * 已登录则打开目标页面，否则跳转至登录页面
     */
    public void IS_login(Class target_class)
    {
    	
    	final Intent intent1 = new Intent();
    	// Reads the application's ServiceCheck, not the local network field; a UID of 10 or more
    	// counts as logged in, so a UID of 5 goes to the login page.
    	if (myApp.network != null && myApp.network.UID >= 10) {
			intent1.setClass(vr_main_activity.this, target_class);

			startActivity(intent1);
		} else {
			intent1.setClass(vr_main_activity.this, vr_login_activity.class);
			startActivity(intent1);
		}
    }

    /**
     * 购买
     * @param v
     */
    public void toBuy(View v) {

		Intent intent2 = new Intent();
		intent2.setClass(vr_main_activity.this, vr_pay_activity.class);
		startActivity(intent2);
	}

    /**
     * 其他
     * @param v
     */
	public void toOther(View v) {
		Intent intent2 = new Intent();
		intent2.setClass(vr_main_activity.this, vr_other_activity.class);
		startActivity(intent2);
	}
	
	
	 private void getTopView() {

		LinearLayout titlebarlayout = (LinearLayout) this
				.findViewById(R.id.titlebar);
		LinearLayout left_ll = (LinearLayout) this.findViewById(R.id.left_ll);
		LinearLayout right_ll = (LinearLayout) this.findViewById(R.id.right_ll);
		TextView center_text = (TextView) this.findViewById(R.id.center_text);
		TextView leftbtn = (TextView) this.findViewById(R.id.leftbtn);
		TextView rightbtn = (TextView) this.findViewById(R.id.rightbtn);
		ImageButton rightimg = (ImageButton) this.findViewById(R.id.rightimg);

		// Only the title text and the two side sections are configured; the other views are looked
		// up but left as the layout defines them.
		center_text.setText("蜂鸟全景");
		left_ll.setVisibility(View.VISIBLE);
		right_ll.setVisibility(View.GONE);
	}
	 
    public void leftmethod(View v){
    	finish();      	
    }
    
    /**
     * 获取该界面的控件
     */
    public void findviews()
    {
    	 LayoutInflater inflater = this.getLayoutInflater();
 		// Inflated without a parent and added at full size, so the buttons cover the whole GL
 		// surface.
 		View  view =inflater.inflate(R.layout.vr_activity_main, null);

		 WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				 	 			WindowManager.LayoutParams.FILL_PARENT,
				                WindowManager.LayoutParams.FILL_PARENT);

		addContentView(view, params);
    	
    	// Every id must exist in vr_activity_main, since the click listeners set in onCreate need
    	// these views to be non-null.
    	main_img_btn1 = (ImageView) findViewById(R.id.main_img_btn1);
    	main_img_btn2 = (ImageView) findViewById(R.id.main_img_btn2);
    	main_img_btn3 = (ImageView) findViewById(R.id.main_img_btn3);
    	main_img_btn4 = (ImageView) findViewById(R.id.main_img_btn4);
    	main_img_btn5 = (ImageView) findViewById(R.id.main_img_btn5);
        main_img_btn6 = (ImageView) findViewById(R.id.main_img_btn6);
        
        main_img_btn_fuzhi = (ImageView) findViewById(R.id.main_img_btn_fuzhi);
        
        getTopView();
    }
    

    

    /**
     * Shows a progress dialog, runs ToolUntis.changeWiFi off the UI thread, then opens targetClass
     * on success or offers the system settings on failure.
     */
    private class ConnectOnline extends AsyncTask<Void, String, Boolean>
    {
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();

    		showprogress("正在检测网络");
    	}
    	
		@Override
		protected Boolean doInBackground(Void... arg0) {
			return ToolUntis.changeWiFi(vr_main_activity.this);
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			
			dismissprogress();
			if(result)
			{
				IS_login(targetClass);
			}
			else
			{
				new AlertDialog.Builder(vr_main_activity.this).setTitle("注意")
				.setMessage("请先切换网络").setPositiveButton("确定",
				new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) {
					// Above SDK level 10 it opens the general settings screen; at level 10 or
					// below it opens the wireless settings screen.
					if (Build.VERSION.SDK_INT > 10) 
					   startActivity(new Intent(
								android.provider.Settings.ACTION_SETTINGS));
					   else 
					   startActivity(new Intent(
							 android.provider.Settings.ACTION_WIRELESS_SETTINGS));
					}
				}).setNegativeButton("取消",
				new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) {
					
					}
				}).show();
			}
		}
		
		@Override
		protected void onCancelled() {
			dismissprogress();
		}
    }
    
    //连接设备
    private class ConnectDevices extends AsyncTask<Void, String, Boolean>
    {
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();

    		showprogress("正在检测设备网络");
    	}
    	
		@Override
		protected Boolean doInBackground(Void... arg0) {
			// Success opens targetClass through IS_login; failure shows a toast instead.
			return ToolUntis.isConnectDevices(vr_main_activity.this);
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			dismissprogress();
			if(result)
			{
				IS_login(targetClass);
			}
			else
			{
				// Creates a new WifiUtils to read the current network name; a name starting with
				// IPANO, quoted or not, gets the unsupported-module message.
				utils = new WifiUtils(vr_main_activity.this); 
				if ((utils.getWifiName().startsWith("\"IPANO")
						|| utils.getWifiName().startsWith("IPANO")))
				{
					Toast.makeText(vr_main_activity.this,
		        				"该设备暂不支持该模块",Toast.LENGTH_SHORT).show();
				}
				else
					Toast.makeText(vr_main_activity.this,
	        				"无法连接设备,请检查网络",Toast.LENGTH_SHORT).show();
			}
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
			
			dismissprogress();
		}
    }
    
    /**
     * 当前动画转动一次所要旋转的度数
     *
     */
    private class AutomaticRotation extends AsyncTask<Void, Void, Void>
    {
		@Override
		protected void onCancelled() {
			super.onCancelled();
			

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Each step advances the ball and sleeps 30 ms. cancel(true) interrupts the sleep; the
			// exception is caught and printed, and the next check sees isCancelled and ends the
			// loop.
			for(int i = 0; i < 2147483640; i ++ )
			{		
				if (hasSAR || isCancelled()) {
					break;
				};
				rotation();
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
            }
			
			return null;
		}
		
		protected void rotation() {
			// Adds 6 × 0.163 = 0.978 to yAngle per step, about 32.6 per second at 30 ms per step;
			// xAngle gains 0, so the tilt is kept.
			mBall.yAngle += 6 * 0.163f;
			mBall.xAngle += 0f*0.2f;			
		}
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent e) {
    	
    	// Any touch stops the automatic spin for the rest of the activity's life.
    	if (rotation != null) {
    		hasSAR = true;
			rotation.cancel(true);
		}
        float y = e.getY();
        float x = e.getX();
        switch (e.getAction()) 
        {
            case MotionEvent.ACTION_MOVE:
                float dy = y - mPreviousY;
                float dx = x - mPreviousX;
                // Horizontal drag turns yAngle and vertical drag turns xAngle at 0.3 per pixel, so
                // a 100-pixel drag to the right adds 30 to yAngle; the tilt is then clamped to the
                // range -70 to 70.
                mBall.yAngle += dx * 0.3f;
                mBall.xAngle += dy * 0.3f;
                //如果角度大于70，变为70
                if(mBall.xAngle > 70)
                {
                    mBall.xAngle = 70;
                }
                //如果角度小于-70，变为-70
                if(mBall.xAngle < -70)
                {
                    mBall.xAngle = -70;
                }
        }
        // Stored on every action, including down, so the first move measures from the point where
        // the finger landed.
        mPreviousY = y;
        mPreviousX = x;
        return true;
    }
    
    private void saveLastWifiName()
    {
    	WifiUtils mutils = new WifiUtils(this);
    	// Saves the name only when Wi-Fi is connected and the network is not a THETA one, quoted
    	// or plain; commit writes it synchronously.
    	if(mutils.isWifiConnected(this) && (!mutils.getWifiName().startsWith("\"THETA") && !mutils.getWifiName().startsWith("THETA")))
    	{
    		getSharedPreferences("tuitui_data", MODE_PRIVATE).edit().putString("last_wifi_name", mutils.getWifiName()).commit();
    	}
    }
    
  //创建进度条
	public  void showprogress(String progressinfo){
		// Dismisses a dialog that is still showing, so only one progress dialog is on screen; the
		// new one cannot be dismissed by the user.
		if(m_pDialog!=null&&m_pDialog.isShowing()){
			m_pDialog.dismiss();
		}
		m_pDialog=new LoadingDialog(this);
		m_pDialog.setMessage(progressinfo);
		m_pDialog.setCancelable(false);
		m_pDialog.show();
	}
	
	public void dismissprogress()
	{
		// Callers must have called showprogress first, because m_pDialog starts as null.
		if(m_pDialog.isShowing())
		m_pDialog.dismiss();
	}
	
    /**
     * 当屏幕从锁屏状态恢复到正常状态时GLSurfaceView的onResume()会被调用
     * 当屏幕由正常状态切换到锁屏状态时GLSurfaceView的onPause()会被调用
     */
    @Override
    protected void onResume() { 
        super.onResume();
        if (mGlSurfaceView != null) {
        	mGlSurfaceView.onResume();
        }
    }
 
    @Override
    protected void onPause() {
        super.onPause();
        if (mGlSurfaceView != null) {
        	mGlSurfaceView.onPause();
        }
        // Cancelling ends the spin loop; onResume does not start it again.
        if (rotation != null) {
			rotation.cancel(true);
		}
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Stops the service that startServices started, using the same static intent.
    	stopService(serviceintent);
    	
    	if (rotation != null) {
			rotation.cancel(true);
		}
    	
    	// Matches the registerReceiver call in onCreate.
    	unregisterReceiver(broadcastReceiver);
    }
}
