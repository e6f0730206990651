/*
 * Builds the "more" screen: it shows the logged-in user's name, checks for a newer app version in
 * the background, and opens other screens from button handlers, sending some through a login check
 * first. onCreate starts a thread that asks UpdateManager for version data. When that succeeds, a
 * main-thread Handler records whether an update exists and shows the new-version marker. tocheck
 * later reads that result to offer the upgrade dialog. Returning from the login screen re-reads
 * the ServiceCheck held by the application and refreshes the displayed name.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.api.UpdateManager;
import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;

public class vr_other_activity extends Activity{
	
	private MyApplication myApp;
	private ServiceCheck network;

	private SqlInterface dbHelper;
		
	private TextView tv_login;
	
	/**
	 * Set only by the handler after the background check, so tocheck reports the latest version
	 * until that check has finished.
	 */
	private boolean hasNew = false;
	private ImageView newImg;
	private UpdateManager manager;
	
	private Handler handler;
	/**
	 * Time in milliseconds of the last accepted tocheck click; starting at 0 lets the first click
	 * through.
	 */
	private long lasttimes = 0;
	
	@Override
	protected void onResume() {			
		super.onResume();		
		// Runs on every return to the screen, so a name changed elsewhere is shown without
		// recreating the activity.
		initdata();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vr_activity_other);
			
		//透明状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	 		     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		
		myApp = MyApplication.getInstance();
		network = myApp.getServiceCheck();
		dbHelper = new SqlInterface(this);		
		
		if(network == null)
			network = new ServiceCheck(this);
					
		findViews();
		getTopView();
		initdata();
		
		manager = new UpdateManager(this);		
		// Created on the main thread, so handleMessage runs on the UI thread, where changing
		// newImg is allowed.
		handler = new Handler(){
			public void handleMessage(Message msg) {
				hasNew = manager.isUpdate();
				if(hasNew)
					newImg.setVisibility(View.VISIBLE);
			}
		};
		// The version lookup runs off the main thread, and a message is sent only when getVesions
		// returns true.
		new Thread(new Runnable() {
			public void run() {
				if(manager.getVesions())
					handler.sendEmptyMessage(1);
			}
		}).start();
	}
	//升级提示
	public void showtishiDialog(String text){
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.setCancelable(false);
		// The custom layout is set after show(), because AlertDialog installs its own content when
		// first shown and would replace an earlier one.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.cash_alert);
		Button ok = (Button) window.findViewById(R.id.bt_ok);	
		Button cancel = (Button) window.findViewById(R.id.bt_cancel);
		TextView head = (TextView) window.findViewById(R.id.titleText1);
		head.setText(text);
		ok.setText("升级");
		cancel.setText("取消");
		ok.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				dlg.cancel();
				manager.checkUpdate();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				dlg.cancel();		
			}
		});		
	}
	/*
	 * 如果登录，进入其他界面
	 * 否则，进入登录界面
	 * */
	public void IS_login(Class appClass ){
		Intent intent = new Intent();
		// A UID of 10 or more counts as logged in; with a UID of 5, or no network object, the
		// login screen opens instead.
		if(myApp.network != null && myApp.network.UID >= 10){
			intent.setClass(this, appClass);						
		}else{ 
			intent.setClass(this, vr_login_activity.class);
		}
		startActivity(intent);
	}
	
	private void initdata(){
		// Names of one character or fewer are not shown, so the layout's existing text stays.
		if(network.userName.length() > 1){
			tv_login.setText(network.userName);
		}
	}	
	
	private void findViews(){
		tv_login = (TextView) findViewById(R.id.tv_login);		
		newImg = (ImageView) findViewById(R.id.newImg);
		newImg.setVisibility(View.GONE);
	}
	
	private void getTopView(){
		LinearLayout leftMethod = (LinearLayout) findViewById(R.id.left_ll);		
		LinearLayout right =(LinearLayout) findViewById(R.id.right_ll);  

	    TextView CenterText = (TextView) findViewById(R.id.center_text); 	    
		TextView leftbtn = (TextView) findViewById(R.id.leftbtn);	
		TextView rightbtn = (TextView) findViewById(R.id.rightbtn);
		ImageButton rightImg = (ImageButton) findViewById(R.id.rightimg);
			
		CenterText.setText("更多");		
		rightbtn.setText("确定");
		rightbtn.setVisibility(View.GONE);			
	}
	
	public void leftmethod(View v){
		finish();	
	}	
	
	public void tofeedback(View v){    	
    	IS_login(vr_feedback_activity.class);
	}
	
	public void toShareGroup(View v){
		IS_login(vr_sharegroup_activity.class);
	}
	
	public void tocheck(View v){
		//防止快速点击
		long curtime = System.currentTimeMillis();
		// Clicks within 2000 ms of the last accepted one are dropped; a click 1500 ms later
		// returns, while one 2500 ms later is handled and becomes the new reference.
		if(curtime - lasttimes < 2 * 1000)
			return ;		
		this.lasttimes = curtime;
		// isUpdate is checked again here along with the flag.
		if(hasNew && manager.isUpdate()){
			showtishiDialog("有新的版本需要更新！");
		}else{
			Toast.makeText(this, "已是最新版本！", Toast.LENGTH_SHORT).show();
		}		
	}
	
	public void tointro(View v){
		Intent intent = new Intent();		
		intent.setClass(this, vr_intro_activity.class);
		startActivity(intent);
	}
	
	public void toPhotoManager(View v){
		Intent intent = new Intent();		
		intent.setClass(this, vr_photomanager_activity.class);
		startActivity(intent);
	}
	
	public void tologin(View v){
		Intent intent = new Intent();		
		intent.setClass(this, vr_login_activity.class);		
		// Request code 1 is the value onActivityResult checks before it refreshes the name.
		startActivityForResult(intent,1);
	}
	//登录结果
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
		
		if(resultCode == RESULT_OK && requestCode == 1){
			// Login may replace the application's ServiceCheck, so it is fetched again rather than
			// using the copy kept from onCreate.
			network = myApp.getServiceCheck();
			initdata();
		}
	}
	
	
	
}
