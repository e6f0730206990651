/*
 * Lets a user reset a password by phone. The phone field is checked, a verification code is
 * requested from the server while a 60-second countdown locks the code button, and then the phone,
 * a four-character code and the new password are posted. Both requests run on plain worker threads
 * and report back only through upPHandler, with what 1 for success and 0 for failure. On the main
 * thread the handler closes the loading dialog and shows the server text held in network. A
 * successful reset closes the screen.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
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

public class vr_findpass_activity extends Activity {

	private SqlInterface dbHelper;
	private MyApplication myApp;
	private ServiceCheck network;
	private Handler upPHandler;
	private LoadingDialog m_pDialog;
	private EditText phoneNumber, ver_code_et, et_new_pw;
	private TextView verif_code_btn;
	/**
	 * Countdown for the code button, built in onCreate as 60000 ms with a tick every 1000 ms, so
	 * the label counts down in whole seconds until onFinish unlocks it.
	 */
	private TimeCount time;
	/**
	 * Time of the last code-request tap, whether it was accepted or rejected, used to drop taps
	 * that come less than one second apart.
	 */
	private long cilcktime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.vr_find_pwd);

		//取消状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		myApp = MyApplication.getInstance();
		network = myApp.getServiceCheck();
		dbHelper = new SqlInterface(this);

		// The application-wide checker may not exist yet, so a local one is made; later steps read
		// its content and errInfo fields.
		if(null == network){
			network = new ServiceCheck(this);
		}
		
		findViews();
		getTopView();
		
		time = new TimeCount(60000, 1000);
		// Runs on the main thread, so dialog and toast work for the worker results happens here.
		// what 1 means the server accepted the reset and the screen closes; what 0 shows
		// network.errInfo and leaves the form open.
		upPHandler =new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					if(m_pDialog.isShowing()){
						m_pDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(), network.content, Toast.LENGTH_SHORT).show();
					vr_findpass_activity.this.finish();
					break;
				case 0:
					if(m_pDialog != null && m_pDialog.isShowing()){
						m_pDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(), network.errInfo, Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};
	}
	
	public void showprogress(String msg) {
		m_pDialog = new LoadingDialog(this);
		m_pDialog.setMessage(msg);
		m_pDialog.setCancelable(false);
		m_pDialog.show();
	}

	private  void findViews(){
		phoneNumber = (EditText)findViewById(R.id.phoneNumber);	
		ver_code_et = (EditText)findViewById(R.id.ver_code_et);
		et_new_pw = (EditText)findViewById(R.id.et_new_pw);
		verif_code_btn = (TextView)findViewById(R.id.verif_code_btn);
	}
	
	private void getTopView() {
		LinearLayout leftLayout = (LinearLayout) findViewById(R.id.left_ll);
		LinearLayout rightLayout = (LinearLayout) findViewById(R.id.right_ll);
		TextView centerText = (TextView) findViewById(R.id.center_text);
		TextView leftTextBtn = (TextView) findViewById(R.id.leftbtn);
		TextView rightTextBtn = (TextView) findViewById(R.id.rightbtn);
		ImageButton rightImgBtn = (ImageButton) findViewById(R.id.rightimg);
		
		centerText.setText("修改密码");
		rightTextBtn.setVisibility(View.GONE);
	}
	
	public  void leftmethod(View v){
		finish();
	}

	@Override
	protected void onDestroy() {
		if(time != null){
			time.cancel();
		}
		super.onDestroy();
	}
	
	public  void getPhoneCode(View v){
		String tempPhone = phoneNumber.getText().toString();
		if(!StrUtils.isMobileNo(tempPhone)){
			Toast.makeText(this, "手机号码不正确！", Toast.LENGTH_SHORT).show();
			phoneNumber.setFocusable(true);
			phoneNumber.requestFocus();
			return;
		}
		long currentTime = System.currentTimeMillis();

		// Rejected taps also move cilcktime forward, so tapping steadily every 500 ms gets only
		// the first tap through: the later taps each see a 500 ms gap and are dropped.
		if((currentTime - cilcktime)<1000){
			cilcktime = currentTime;
			return;
		}
		cilcktime = currentTime;

		// The countdown starts before the request is sent and is not cancelled when the request
		// fails, so the button stays locked for the full minute either way.
		time.start();

		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, Object> PostDate = new HashMap<String, Object>();
				PostDate.put("Mobile", phoneNumber.getText().toString());

				// Only a failure is reported back; on success no message is sent and the user sees
				// just the countdown.
				int l =network.UpPublicData("Login","RandCode",PostDate);
				if(l!=1){
					Message ms = new Message();
					ms.what = 0;
					upPHandler.sendMessage(ms);
				}
			}
		}).start();
	}
	
	public  void submitData(View v){
		String tempPhone = phoneNumber.getText().toString();
		if(!StrUtils.isMobileNo(tempPhone)){
			Toast.makeText(this, "手机号码不正确！", Toast.LENGTH_SHORT).show();
			phoneNumber.setFocusable(true);
			phoneNumber.requestFocus();
			return;
		}
		if(StrUtils.isEmpty(ver_code_et.getText().toString())){
			Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
			ver_code_et.setFocusable(true);
			ver_code_et.requestFocus();
			return;
		}
		// The code must be exactly four characters as measured by StrUtils.strLength, the same
		// length getDynamicPass extracts.
		if(StrUtils.strLength(ver_code_et.getText().toString())!=4){
			Toast.makeText(this, "验证码不正确！", Toast.LENGTH_SHORT).show();
			ver_code_et.setFocusable(true);
			ver_code_et.requestFocus();
			return;
		}
		if(StrUtils.strLength(et_new_pw.getText().toString())<6){
			Toast.makeText(this, "密码字符不能少于6位", Toast.LENGTH_SHORT).show();
			et_new_pw.setFocusable(true);
			et_new_pw.requestFocus();
			return;
		}
		String msg = "正再提交数据";
		showprogress(msg);
		// The field values are read again on the worker thread; a result of 1 from UpPublicData
		// becomes what 1 and any other value what 0.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, Object> PostDate = new HashMap<String, Object>();
				PostDate.put("Mobile", phoneNumber.getText().toString()); 	//手机号码
				PostDate.put("Code", ver_code_et.getText().toString());   	//验证码
				PostDate.put("PassWord", et_new_pw.getText().toString()); 	//密码
				int l =network.UpPublicData("Login","UpPassword",PostDate);
				Message ms = new Message();
				if(l==1){
					ms.what = 1;
				}
				else{
					ms.what = 0;
				}
				upPHandler.sendMessage(ms);
			}
		}).start();
	}
	
	/**
	 * Pulls a four-character code out of text that contains the marker phrase. It splits on the
	 * full-width colon, takes the piece after the first one, trims it and keeps its first four
	 * characters, so "xx验证码为： 5678，yy" gives "5678". Text without the marker gives an empty
	 * string, and fewer than four characters after the colon throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String getDynamicPass(String content) {

		if (content.contains("验证码为：")) {
			return content.split("：")[1].trim().substring(0, 4);
		}
		return "";

	}
	
	/**
	 * Drives the code button label: onTick locks the button on every tick, and onFinish unlocks it
	 * with retry text.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public void onFinish() {
			// 计时完毕时触发
			verif_code_btn.setText("重新验证");
			verif_code_btn.setClickable(true);
		}

		public void onTick(long millisUntilFinished) {
			// 计时过程显示

			verif_code_btn.setClickable(false);
			verif_code_btn.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
