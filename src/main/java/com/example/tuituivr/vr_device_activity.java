/*
 * Shows the status of a 360 camera reached over Wi-Fi (network name, link state, battery, storage
 * and image size) and lets the user change the image size. onCreate looks up the views and then
 * starts getDeviceTask. That task fills the shared InitDate map on a background thread, over
 * PTP/IP when the device generation is "N" and through HttpConnector otherwise. It caches the
 * readings as JSON in SharedPreferences and restores that cache when no link is made, and its
 * onPostExecute renders the map through setViewsData. The resolution dialog runs
 * ChangeImageSizeTask, and both tasks share one LoadingDialog through showprogress and
 * dismissprogress.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.config.JsonUtil;
import com.example.tuituivr.config.ToolUntis;
import com.example.tuituivr.config.WifiUtils;
import com.example.tuituivr.custom.LoadingDialog;
import com.theta360.lib.PtpipInitiator;
import com.theta360.lib.ThetaException;
import com.theta360.lib.ptpip.connector.PtpipConnector;
import com.theta360.lib.ptpip.entity.StorageInfo;
import com.theta360.lib.ptpip.settingvalue.BatteryLevel;
import com.theta360.sample.v2.model.ImageSize;
import com.theta360.sample.v2.network.HttpConnector;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.SocketFactory;

public class vr_device_activity extends Activity {
	private  ImageView imgbattery;
	private  TextView tv_wifiname;//连接的wifi名称
	private  TextView tv_device_link;//连接状态是否已经连接到设备
	private  TextView tv_electricity;//电量状态
	private  TextView tv_storage_space;//存储空间状态
	private  TextView tv_remaining_pic;//剩余图片张数
	private  TextView tv_imgsize;//图片尺寸状态
	private  LinearLayout ll_deviceImg_list;//设备上图片列表
	private LinearLayout ll_check_imagesize;
	
	private LoadingDialog m_pDialog;
	private static final String BRAND_SAMSUNG = "samsung";
	private static final String MANUFACTURER_SAMSUNG = "samsung";
	/**
	 * Read from a string resource in onCreate before any task starts; both HttpConnector and
	 * PtpipInitiator connect to this address.
	 */
	private String cameraIpAddress;

	/**
	 * Dialog labels; indices 0 and 1 are also used as indices into ImageSize.values(), so their
	 * order must match that enum's first two constants, and index 2 is the cancel entry.
	 */
	private String[] areas = { "2048x1024", "5376x2688", "取消" };
	/**
	 * Written in getDeviceTask.doInBackground and read in onPostExecute through setViewsData; keys
	 * are WiFiName, WiFiLink, TotalSpace, RemainingSpace, RemainingPictures, BatteryLevel and
	 * ImageSize.
	 */
	private Map<String, Object> InitDate = new HashMap<String, Object>();
	/**
	 * Device generation, empty until getDeviceTask reads it from ToolUntis; "N" selects the PTP/IP
	 * path, and the value is also forwarded to the image list screen.
	 */
	private String Type = "";
	/**
	 * Set by the dialog before ChangeImageSizeTask runs and shown in its onPostExecute;
	 * getDeviceTask resets it and fills it from the HTTP image size query.
	 */
	private String imgSizeStr = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//去除title
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vr_activity_device);
		
		 MobclickAgent.onEvent(this,"Equipment_page");
		//去除Statubar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		cameraIpAddress = getResources().getString(R.string.theta_ip_address);
		findviews();
		getTopView();
		// Must run after findviews, because the task's onPostExecute writes into the looked-up
		// views.
		getInitData();
	}


	/** 
	 * 获取前面数据
	 */
	private void getInitData() {
		// Defaults stay on screen when the device query leaves a key unset, for example when a
		// PTP/IP call throws; WiFiName has no default and is only put by the background task.
		InitDate.put("WiFiLink",  "未连接");
		InitDate.put("TotalSpace", "0");
		InitDate.put("RemainingSpace", "0");
		InitDate.put("RemainingPictures", "0");
		InitDate.put("BatteryLevel", "0.0");
		InitDate.put("ImageSize", "0");
		
		new getDeviceTask().execute();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	/** 
	 * 查找关联控件
	 */
	private void findviews() {
		tv_wifiname = (TextView)findViewById(R.id.tv_wifiname);
		tv_device_link = (TextView)findViewById(R.id.tv_device_link);
		tv_electricity = (TextView)findViewById(R.id.tv_electricity);
		tv_storage_space = (TextView)findViewById(R.id.tv_storage_space);
		tv_remaining_pic = (TextView)findViewById(R.id.tv_remaining_pic);
		tv_imgsize = (TextView)findViewById(R.id.tv_imgsize);
		ll_deviceImg_list = (LinearLayout)findViewById(R.id.ll_deviceImg_list);
		ll_check_imagesize = (LinearLayout)findViewById(R.id.ll_check_imagesize);
		imgbattery =  (ImageView)findViewById(R.id.imgbattery);
		
		ll_check_imagesize.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showdialog();
			}
		});
	}
	/** 
	 * 设置图片分辨率
	 */
	
	private void showdialog(){
		new AlertDialog.Builder(this)
					   .setTitle("")
					   .setCancelable(true)
					   .setItems(areas, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Index 2 is cancel; any other index picks both label and size, e.g.
							// which=1 labels "5376x2688" and sends the second ImageSize constant.
							if(which!=2){
								ImageSize[] allsize = ImageSize.values();
		                        imgSizeStr = areas[which];
		                        new ChangeImageSizeTask().execute(allsize[which]);
							}
							
							dialog.dismiss();
						}
					}).show();
	}
	
	/** 
	 * 设置控件信息
	 */
	private void setViewsData(){
		// Each value is converted with toString, so every key must be present in InitDate by the
		// time this runs.
		tv_wifiname.setText(InitDate.get("WiFiName").toString());
		tv_device_link.setText(InitDate.get("WiFiLink").toString());
		// The stored string is parsed to a double and matched against exact levels in
		// selectbatterylevel, so it must be numeric.
		selectbatterylevel(InitDate.get("BatteryLevel").toString()!=null?
				Double.parseDouble(InitDate.get("BatteryLevel").toString()):-1);
		tv_electricity.setText("");
		String spaceStr = "共："
			+changSpaceType(InitDate.get("TotalSpace").toString())+",剩余："
			+changSpaceType(InitDate.get("RemainingSpace").toString());
		
		tv_storage_space.setText(spaceStr);
		tv_remaining_pic.setText(InitDate.get("RemainingPictures").toString()+"张");
		tv_imgsize.setText(InitDate.get("ImageSize").toString());
		
	}

	/**
	 * Matches exact values 1, 0.67, 0.33 and 0.0, which are the strings produced in getDeviceTask
	 * parsed as doubles; any other non-negative value keeps the icon visible without changing its
	 * image, and a negative value hides it.
	 */
	private void selectbatterylevel(double level){
		imgbattery.setVisibility(View.VISIBLE);
		if(level==1)
			imgbattery.setImageResource(R.drawable.batteryfull);
		if(level==0.67)
			imgbattery.setImageResource(R.drawable.batterymore);
		if(level==0.33)
			imgbattery.setImageResource(R.drawable.batteryless);
		if(level==0.00)
			imgbattery.setImageResource(R.drawable.batterynull);
		if(level<0)
			imgbattery.setVisibility(View.GONE);
	}
	
	/**
	 * Picks the largest unit the byte count exceeds and formats two decimals: "3221225472" gives
	 * 3.0 in GB, so "3.00GB"; exactly "1024" is not greater than 1 KB and stays "1024B"; a
	 * non-numeric string makes Double.parseDouble throw.
	 */
	private String changSpaceType(String space){
		if(Double.parseDouble(space)/1024/1024/1024>1)
			return String.format("%.2f", Double.parseDouble(space)/1024/1024/1024)+"GB";
		if(Double.parseDouble(space)/1024/1024>1)
			return String.format("%.2f", Double.parseDouble(space)/1024/1024)+"MB";
		if(Double.parseDouble(space)/1024>1)
			return String.format("%.2f", Double.parseDouble(space)/1024)+"KB";
		return space+"B";
	}
	
	/**
	 * Sets the shared header's title and hides its right-hand text button.
	 */
	private void getTopView(){
		LinearLayout left_ll = (LinearLayout) findViewById(R.id.left_ll);
		LinearLayout right_ll = (LinearLayout) findViewById(R.id.right_ll);//组
		TextView centerTextView = (TextView) findViewById(R.id.center_text);
		TextView leftbtn = (TextView) findViewById(R.id.leftbtn);
		TextView rightbtn = (TextView) findViewById(R.id.rightbtn);
		ImageButton rightimg=(ImageButton) findViewById(R.id.rightimg);
		
		centerTextView.setText("设备信息");
		rightbtn.setText("");
		rightbtn.setVisibility(View.GONE);
	}
	/** 
	 * 顶部返回按键时间
	 */
	public void leftmethod(View v){
		finish();
	}
	/** 
	 * 跳转到设备中图片列表页面
	 */
	
	public void toDeviceImgs(View v){
		Intent it = new Intent();
		
		// Empty when getDeviceTask has not yet set a generation or no device was connected.
		it.putExtra("Type",Type);
		it.setClass(this, vr_device_imgs_activity.class);
		
		startActivity(it);
	}
	
	private class ChangeImageSizeTask extends AsyncTask<ImageSize, String, Void> {
        @Override
        protected void onPreExecute() {
        	showprogress("正在设置图片尺寸");
        }

        @Override
        protected void onProgressUpdate(String... percent) {
           
        }

        @Override
        protected Void doInBackground(ImageSize... paras) {
            HttpConnector camera = new HttpConnector(cameraIpAddress);
            // No result is returned to the UI thread; onPostExecute shows imgSizeStr as set by the
            // dialog.
            camera.setImageSize(paras[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        	dismissprogress();
        	tv_imgsize.setText(imgSizeStr);
        	Toast.makeText(vr_device_activity.this, "图片分辨率设置成功", Toast.LENGTH_SHORT).show();
        }
    }
	
    /**
     * Reads device status on a background thread and stores it in InitDate; onPostExecute then
     * renders it on the UI thread.
     */
    private class getDeviceTask extends AsyncTask<Void, Void, Void> {
    	
        @Override
        protected void onPreExecute() {
        	showprogress("正在获取数据");
        }

        @Override
        protected Void doInBackground(Void... paras) {
        	// Cleared so a label left over from an earlier resolution choice isn't shown; on the
        	// HTTP path it stays empty when getImageSize returns null.
        	imgSizeStr = "";//初始化
        	
        	String SSIDStr = "";
        	WifiUtils wifiutils = new WifiUtils(vr_device_activity.this);
        	String ssid = wifiutils.getWifiName();
        	// Android reports SSIDs wrapped in double quotes; only a name containing quotes is
        	// copied here, with the quotes removed.
        	if(ssid.contains("\""))
        		SSIDStr = ssid.replaceAll("\"", "");
        	
        	InitDate.put("WiFiName", SSIDStr);
        	
        	SharedPreferences preferences=vr_device_activity.this.getSharedPreferences("tuitui_data", Activity.MODE_PRIVATE);
        	// Type changes only while a device is connected; otherwise it keeps its last value,
        	// and the initial "" routes to the HTTP branch.
        	if(ToolUntis.isConnectDevices(vr_device_activity.this)){
        		Type = ToolUntis.getDevicesGenerations(vr_device_activity.this);
        	}
        		
        	if(Type.equals("N")){
        		try {
            		
					// Any open PTP/IP session is closed first so the new initiator starts its own
					// connection.
					if (PtpipConnector.isConnected()) {
					    PtpipInitiator.close();
					}
					
	    			// Uses a socket factory bound to the Wi-Fi network where one is found, so
	    			// traffic goes to the camera rather than to mobile data.
	    			PtpipInitiator ptpipInitiator = new PtpipInitiator(getWifiSocketFactory(), cameraIpAddress);
	    			
	    			// The link state is checked after constructing the initiator, which is when
	    			// the connection is made.
	    			if (PtpipConnector.isConnected()) {
	    	            InitDate.put("WiFiLink", "已连接");
	    	            
	    		        // get storage info
	    		        StorageInfo storageInfo = ptpipInitiator.getStorageInfo(ptpipInitiator.getStorageIDs().getStorageId(0));
	    		        InitDate.put("TotalSpace",storageInfo.getMaxCapacity());
	    		        InitDate.put("RemainingSpace",storageInfo.getFreeSpaceInBytes());
	    		        InitDate.put("RemainingPictures", storageInfo.getFreeSpaceInImages());
	    		        
	    		        //get battery level
	    		        BatteryLevel batteryLevel = ptpipInitiator.getBatteryLevel();
	    		        String batterylevel = "";
	    		        // Maps battery percentages 100, 67 and 33 onto the strings
	    		        // selectbatterylevel matches; any other value becomes "0.0", e.g. 50 gives
	    		        // the empty-battery icon.
	    		        if (batteryLevel.getValue() == 100) {
	    		        	batterylevel = "1.0";
	    		        } else if (batteryLevel.getValue() == 67) {
	    		        	batterylevel = "0.67";
	    		        } else if (batteryLevel.getValue() == 33) {
	    		        	batterylevel =  "0.33";
	    		        }else{
	    		        	batterylevel =  "0.0";
	    		        }
	    		        InitDate.put("ImageSize", "2048x1024");//M只能等于这个值
	    		        InitDate.put("BatteryLevel", batterylevel);
	    		        
	    		        
	    		        // The same readings, without WiFiName and WiFiLink, are saved as JSON
	    		        // under "StorageInfo" so a later visit without a link can still show them.
	    		        Map<String,Object> datatopublic =new  HashMap<String,Object>();
	    		        datatopublic.put("TotalSpace",storageInfo.getMaxCapacity());
	    		        datatopublic.put("RemainingSpace",storageInfo.getFreeSpaceInBytes());
	    		        datatopublic.put("RemainingPictures", storageInfo.getFreeSpaceInImages());
			
						datatopublic.put("ImageSize", "2048x1024");//M只能等于这个值
						
						datatopublic.put("BatteryLevel", batterylevel);
						preferences.edit().putString("StorageInfo",  JsonUtil.parseMapToJsonObjectStrObj(datatopublic)).commit();
						
					} else {
	    	            InitDate.put("WiFiLink", "未连接");
	    	            //使用上次保存的存储信息
	    	            String storageinfoStr = preferences.getString("StorageInfo", "");
	    	    	    if(storageinfoStr.length()>0){
	    	    	    	InitDate.putAll(JsonUtil.parseJsonObjectStrToMapObject(storageinfoStr));
	    	    	    }
	    	    	    else{
	    	    	    	InitDate.put("TotalSpace", "0");
		        			InitDate.put("RemainingSpace", "0");
		        			InitDate.put("RemainingPictures", "0");
		        			InitDate.put("ImageSize", "2048x1024");
	    	    	    }
	    	        }
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ThetaException e) {
					e.printStackTrace();
				}        		
            }
        	else{
        		HttpConnector camera = new HttpConnector(cameraIpAddress);
                // Queried before connect(); any size other than 2048x1024 is labelled "5376x2688".
                ImageSize imageSize = camera.getImageSize();
                if (imageSize != null) {
                    switch (imageSize) {
                    case IMAGE_SIZE_2048x1024:
                    	imgSizeStr = "2048x1024";
                        break;
                    default:
                    	imgSizeStr = "5376x2688";
                    }
                }
                

  		        // A non-null result from connect() is treated as an established link.
  		        if((camera.connect())!=null){
  		        	InitDate.put("WiFiLink",  "已连接");
  		        	
  		        	com.theta360.sample.v2.network.StorageInfo storageInfo = camera.getStorageInfo();
  		        	
  		        	InitDate.put("TotalSpace",storageInfo.getMaxCapacity());
  			        InitDate.put("RemainingSpace",storageInfo.getFreeSpaceInBytes());
  			        InitDate.put("RemainingPictures", storageInfo.getFreeSpaceInImages());
  			        // Stored as returned; setViewsData later parses it as a double.
  			        String batterylevel = camera.getBatteryLevel();  	
		 	        InitDate.put("BatteryLevel", batterylevel);
		 	        InitDate.put("ImageSize", imgSizeStr);
		 	       
		 	      Map<String,Object> datatopublic =new  HashMap<String,Object>();

		 	      	datatopublic.put("ImageSize", imgSizeStr);
  			        datatopublic.put("TotalSpace", storageInfo.getMaxCapacity());
  			        datatopublic.put("RemainingSpace", storageInfo.getFreeSpaceInBytes());
  			        datatopublic.put("RemainingPictures", storageInfo.getFreeSpaceInImages());
		 	      	datatopublic.put("BatteryLevel", batterylevel);
		 	      	preferences.edit().putString("StorageInfo",  JsonUtil.parseMapToJsonObjectStrObj(datatopublic)).commit();

  		        }
  		        else{
  		        	InitDate.put("WiFiLink",  "未连接");
  		        	//使用上次保存的存储信息
  	    	        String storageinfoStr = preferences.getString("StorageInfo", "");
  	    	        if(storageinfoStr.length()>0){
  	    	        	InitDate.putAll(JsonUtil.parseJsonObjectStrToMapObject(storageinfoStr));
  	    	        }
  	    	        else{
  	    	        	InitDate.put("TotalSpace", "0");
	        			InitDate.put("RemainingSpace", "0");
	        			InitDate.put("RemainingPictures", "0");
	        			// Unlike the PTP/IP branch, the uncached fallback here shows "0" as image
	        			// size.
	        			InitDate.put("ImageSize", "0");
  	    	        }
  		        }
  		        
        	}
        	
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        	dismissprogress();
        	setViewsData();
        }

        @Override
        protected void onCancelled() {
        	// Closes the dialog if the task is cancelled, since onPostExecute does not run then.
        	dismissprogress();
        }
    }
    /**
     * Dismisses any dialog still showing before creating a new one, so only one is shown; it
     * cannot be cancelled by the user and is closed by dismissprogress.
     */
    public  void showprogress(String msg) {

    	if (m_pDialog != null) {
    		if (m_pDialog.isShowing()) {
    			m_pDialog.dismiss();
    		}
    	}
		m_pDialog = new LoadingDialog(this);
		m_pDialog.setMessage(msg);
		m_pDialog.setCancelable(false);
		m_pDialog.show();
	}


    /**
     * Requires a prior showprogress call, since m_pDialog is only assigned there.
     */
    public void dismissprogress() {
		if (m_pDialog.isShowing()) {
			m_pDialog.dismiss();
		}
    }
    
    /**
     * Case-insensitive match of "samsung" against brand first, then manufacturer; a null field is
     * skipped.
     */
    private boolean isGalaxyDevice() {
        if (Build.BRAND != null
                && Build.BRAND.toLowerCase(Locale.ENGLISH).contains(BRAND_SAMSUNG)) {
            return true;
        }

        if (Build.MANUFACTURER != null
                && Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).contains(MANUFACTURER_SAMSUNG)) {
            return true;
        }

        return false;
    }
    
    /**
     * On API 21 and later, on non-Samsung devices, returns the socket factory of a Wi-Fi network;
     * if several networks report Wi-Fi transport the last one listed wins, and otherwise the
     * default factory is used.
     */
    private SocketFactory getWifiSocketFactory() {
        SocketFactory factory = SocketFactory.getDefault();

        // Supporting API 21 or later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isGalaxyDevice()) {
            final ConnectivityManager manager = (ConnectivityManager) getSystemService(
                    Context.CONNECTIVITY_SERVICE);

            for (Network network : manager.getAllNetworks()) {
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    factory = network.getSocketFactory();
                }
            }
        }

        return factory;
    }
}
