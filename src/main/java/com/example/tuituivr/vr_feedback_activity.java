/*
 * Collects feedback text and uploads it to the service. submitData checks that the text is
 * non-empty and at most 400 by StrUtils.strLength, shows a loading dialog and calls UpPublicData
 * with type 2 on a worker thread. The result code is posted to upPHandler on the main thread,
 * which closes the dialog and shows the service message. When the error text asks for a new login,
 * the handler opens the login screen instead. ServiceCheck comes from the application object or is
 * created here when that is null.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.config.StrUtils;
import com.example.tuituivr.custom.LoadingDialog;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;

import java.util.HashMap;
import java.util.Map;

public class vr_feedback_activity extends Activity {
	private EditText editText1;private LoadingDialog m_pDialog;
	private MyApplication myApp;
	private SqlInterface dbHelper;
	/**
	 * Its errInfo and content fields are read by the handler after UpPublicData returns, so they
	 * carry the message for that call.
	 */
	private ServiceCheck network;
	private Handler upPHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//去除title
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vr_feedback_activity);
		
		//去除Statubar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		myApp = MyApplication.getInstance();
		network = myApp.getServiceCheck();
		dbHelper = new SqlInterface(this);
		if(network == null){
			network = new ServiceCheck(this);
		}
		
		findViews();
		getTopView();
		
		// Created on the main thread in onCreate, so handleMessage runs there and may touch views;
		// what 0 means failure and 1 success.
		upPHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {  
		            case 0: 
		            	if(m_pDialog.isShowing())
		            		m_pDialog.dismiss();
		            	// An error text containing "重新登录" (log in again) opens the login screen
		            	// instead of a toast.
		            	if(network.errInfo.contains("重新登录")){
		            		Intent intent = new Intent();
		            		intent.setClass(vr_feedback_activity.this, vr_login_activity.class);
		            		startActivity(intent);
		            	}
		            	else{
		            		Toast.makeText(getApplicationContext(), network.errInfo, Toast.LENGTH_SHORT).show();
		            	}
		                break;    
		            case 1:                          
		            	if(m_pDialog.isShowing())
		            		m_pDialog.dismiss();
		            	Toast.makeText(getApplicationContext(), network.content, Toast.LENGTH_SHORT).show();
		                break;
				}
			}
		};
		
	}
	/**
	 * Each call creates a new dialog without dismissing the previous one; the handler only closes
	 * the latest.
	 */
	public  void showprogress(String msg) {
		m_pDialog = new LoadingDialog(this);
		m_pDialog.setMessage(msg);
		m_pDialog.setCancelable(false);
		m_pDialog.show();
	}
	/** 
	 * 查找关联控件
	 */
	private void findViews() {
		//组件赋值
		editText1 = (EditText)findViewById(R.id.editText1);
	}
	/** 
	 * 设置顶部标题栏
	 */
	private void getTopView(){
		LinearLayout left_ll = (LinearLayout) findViewById(R.id.left_ll);
		LinearLayout right_ll = (LinearLayout) findViewById(R.id.right_ll);//组
		TextView centerTextView = (TextView) findViewById(R.id.center_text);
		TextView leftbtn = (TextView) findViewById(R.id.leftbtn);
		TextView rightbtn = (TextView) findViewById(R.id.rightbtn);
		ImageButton rightimg=(ImageButton) findViewById(R.id.rightimg);
		
		centerTextView.setText("意见反馈");
		rightbtn.setVisibility(View.GONE);
	}
	public void leftmethod(View v){
		finish();
	}
	/** 
	 * 提交数据
	 */
	public void submitData(View v){
		// Empty input is checked before length, and either failure returns focus to the text box
		// without sending anything.
		if(StrUtils.isEmpty(editText1.getText().toString())){
			Toast.makeText(this, "请输入您的宝贵意见", Toast.LENGTH_SHORT).show();
			editText1.setFocusable(true);
			editText1.requestFocus();
		}else if(StrUtils.strLength(editText1.getText().toString())>400){
			Toast.makeText(this, "输入的意见反馈太长请精简", Toast.LENGTH_SHORT).show();
			editText1.setFocusable(true);
			editText1.requestFocus();
		}
		else{
			showprogress("正再提交数据");
	        new Thread(new Runnable(){  								
				@Override  
				public void run() {  
					Map<String,Object> senddata=new  HashMap<String,Object>(); 
					// Type 2 is sent with the text as Con in the User/Feedback request.
					int Type=2;
					senddata.put("Type", Type);
					senddata.put("Con", editText1.getText().toString());
					
	        		// Only code 1 counts as success; any other code is reported as failure with
	        		// what 0.
	        		int code = network.UpPublicData("User", "Feedback", senddata);
	        		Message m = new Message();
	        		if(code == 1){
	        			m.what = 1;
	        		}
	        		else{
	        			m.what = 0;
	        		}
	        		upPHandler.sendMessage(m);
	        	}  
			 }).start();
				
			
		}
	}

}
