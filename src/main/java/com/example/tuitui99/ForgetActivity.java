/*
 * Shows one screen in two modes chosen by the "login_fail" extra. When the extra is absent or
 * "false", the user enters a phone number, requests an SMS code and sets a new password. Otherwise
 * the number comes from the login page's JSON, and the code verifies a login. Taps run the network
 * calls on worker threads or through OkGo, and the results come back as codes 1 or -1 to handlers
 * that show network.content or network.errInfo on the main thread. All paths share the one
 * ServiceCheck in network, taken from the application or created in onCreate, whose fields carry
 * server text and login state between the steps.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.neweditionActivity.Edition_New_House_Activity;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ForgetActivity extends Activity implements View.OnClickListener{
	/**
	 * Mode flag from the "login_fail" extra. onCreate turns "false" into null, so null means the
	 * password-reset screen and any other value means the login phone-verification screen.
	 */
	private String login_fail="false";
	/**
	 * Filled by getoaid before Loginhandler receives 1. An empty value picks the older home screen
	 * and a non-empty one the newer screen.
	 */
	private  String OAID="";
	private Button sendCode;//发送验证码
	private TextView user_phone,text_msg;
	private EditText code,password,phone;
	private MyAppData myApp;//应用全局对象
	private SqlInterface dbHelper;
	private String content;//登录的数据
	private LoadingDialog dialog;
	private ServiceCheck network;
	/**
	 * Countdown for the send-code button. Each message posts a fresh MyRunnable that sends what
	 * minus one a second later, so sending 60 yields 60, 59 … 0 about a second apart. At 0 the
	 * runnable just posted is removed again, which ends the chain and re-enables the button.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message message) {
			//更新界面
			super.handleMessage(message);
			MyRunnable runnable=new MyRunnable(message.what);
			handler.postDelayed(runnable, 1000);
			if(message.what>0){
				sendCode.setText("还有"+message.what+"秒钟");
				sendCode.setClickable(false);
			}else{
				sendCode.setText("获取验证码");
				sendCode.setClickable(true);
				handler.removeCallbacks(runnable);
			}
		}

	};
	/**
	 * Receives the result code of the SMS-code request from the worker thread. A code of 1 shows
	 * network.content, -1 shows network.errInfo, and any other code shows nothing.
	 */
	Handler handler1=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==1){
				//获取短信验证码成功
				Toast.makeText(ForgetActivity.this, network.content, Toast.LENGTH_SHORT).show();
			}else if(msg.what==-1){
				Toast.makeText(ForgetActivity.this, network.errInfo, Toast.LENGTH_SHORT).show();
			}
		};
	};
	/**
	 * Handles the result of the password update. A code of 1 shows the server text and closes the
	 * screen, and -1 shows the error; the loading dialog is dismissed for every code.
	 */
	Handler handler2=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==1){
				//重置密码成功
				Toast.makeText(ForgetActivity.this, network.content, Toast.LENGTH_SHORT).show();
				finish();
			}else if(msg.what==-1){
				Toast.makeText(ForgetActivity.this, network.errInfo, Toast.LENGTH_SHORT).show();
			}
			dialog.dismiss(); 
		};
	};

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}
	//查看登录结果
	Handler Loginhandler=new Handler(){
		// Only codes 1 and -1 are handled. Code 1 arrives from getoaid after the OAID lookup, and
		// -1 from the verification thread when the login call fails.
		public void handleMessage(Message message) {
			super.handleMessage(message);
			switch(message.what){
			case 1://登录成功
				dialog.dismiss();
				if(OAID==null||OAID.equals("")){
					//走旧版
					startActivity(new Intent(ForgetActivity.this,Tui_New_Edition_Activity.class));
				}else{
					//走新版
					startActivity(new Intent(ForgetActivity.this,Edition_New_House_Activity.class));
				}
				finish();
				break;
			case -1://登录失败
				Toast.makeText(ForgetActivity.this, network.errInfo, Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_activity);
		MyAppData.getInstance().addActivity(this);//加入activity管理
		//全局变量对象
		myApp=(MyAppData) getApplication();
		//获取保存服务前的Network数据
		network=myApp.getServiceCheck();//全局网络
		// When the application holds no ServiceCheck yet, a new one is built here; saveReData
		// stores it back into the application after a successful login.
		if(network==null){
			network=new ServiceCheck(this);
		}
		//数据库变量
		dbHelper=new SqlInterface(this);
		//获取从登录页传过来的数据
		login_fail=getIntent().getStringExtra("login_fail");
		if("false".equals(login_fail)) login_fail=null;//"false"同未传：找回密码页
		//加载进度条
		dialog=new LoadingDialog(this);
		dialog.setMessage((login_fail==null)?"正在修改密码":"请稍后...");
		//初始化控件
		initViews();
	}
	//初始化控件
	private void initViews(){
		//发送验证码
		sendCode=(Button) findViewById(R.id.send_code);
		//验证码
		code=(EditText) findViewById(R.id.forget_code);
		//密码
		password=(EditText) findViewById(R.id.forget_password);
		//是否是登录验证手机似的
		if(login_fail==null||login_fail.equals("false")){
			password.setVisibility(View.VISIBLE);
		}else{
			password.setVisibility(View.GONE);
		}
		//账号手机号
		phone=(EditText) findViewById(R.id.forget_phone);
		user_phone=(TextView) findViewById(R.id.user_phone);
		//登录的文本提示
		text_msg=(TextView) findViewById(R.id.text_msg);
		//是否是登录页跳过来的验证手机页
		if(login_fail==null||login_fail.equals("false")){
			phone.setVisibility(View.VISIBLE);
			user_phone.setVisibility(View.GONE);
			text_msg.setVisibility(View.GONE);
		}else{
			phone.setVisibility(View.GONE);
			user_phone.setVisibility(View.VISIBLE);
			text_msg.setVisibility(View.VISIBLE);
			// In verification mode the login page passes its response as JSON in "content". Its
			// "con" value is shown as the phone number and later sent as Mobile.
			content=getIntent().getStringExtra("content");
			//将string内容转化为map内容
			Map map=JsonUtil.parseJsonObjectStrToMap(content);
			user_phone.setText(map.get("con").toString());
		}
		//按钮重置密码
		Button reset=(Button)findViewById(R.id.reset);
		if(login_fail==null){
			reset.setText("重置密码");
		}else{
			reset.setText("验证登录");
		}
		//点击监听
		findViewById(R.id.reset).setOnClickListener(this);
		sendCode.setOnClickListener(this);
		findViewById(R.id.right_ll).setVisibility(View.INVISIBLE);
		TextView centerText=(TextView) findViewById(R.id.center_text);
		centerText.setText((login_fail==null)?"找回密码":"验证登录");
		centerText.setVisibility(View.VISIBLE);
	}
	//监听事件
	@Override
	public void onClick(View v) {
		//先判断手机号是否为空
		if(login_fail==null||login_fail.equals("false")){
			// The phone check applies only in reset mode, since verification mode takes the number
			// from user_phone. trim removes only leading and trailing spaces, so " 13800138000 "
			// passes with 11 characters while "1380013800" fails with 10.
			if(phone.getText()==null||phone.getText().toString().trim().equals("")){
				Toast.makeText(ForgetActivity.this,"账号不能为空", Toast.LENGTH_SHORT).show();
				return;
			}else if(phone.getText().toString().trim().length()!=11){
				//账号位数不正确
				Toast.makeText(ForgetActivity.this,"手机号格式不正确", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		//点击监听
		switch(v.getId()){
		case R.id.send_code:
			//重新发送验证码
			handler.sendEmptyMessage(60);
			if(login_fail==null){
				//获取验证码
				new Thread(new Runnable(){
					@Override
					public void run() {
						Map map=new HashMap();
						//获取账号的文本内容
						map.put("Mobile", phone.getText());
						int i=network.UpPublicData("Realtor","RandCode", map);
						handler1.sendEmptyMessage(i);
					}
				}).start();
			}else{
				String mobile=user_phone.getText().toString();
				//cookie内容
				String cookie=SharedPreferencesUtils.getParam(this, "Cookie", "")+";IsTemplate=1";
				//用户判断是否需要发送短信验证码
				String url=network.CityHTTP+"//"+network.CityNameQP+".agency.example/passport/judgemobile.html";
				OkGo.<String>post(url).params("Cookie",cookie,new boolean[0])
						.params("Mobile",mobile,new boolean[0])
						.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						if(response.body()==null){
							Toast.makeText(ForgetActivity.this, response.body(), Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(ForgetActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
			break;
		case R.id.reset://重置按钮
			//判断密码格式
			if(login_fail==null){
				// The password rules hold only in reset mode, where the field is visible. After
				// trimming, the password must have 6 to 32 characters: "abc12" (5) is rejected and
				// "abc123" (6) passes.
				if(password.getText()==null||password.getText().toString().trim().equals("")){
					Toast.makeText(ForgetActivity.this,"密码不能为空", Toast.LENGTH_SHORT).show();
					return;
				}else if(password.getText().toString().trim().length()<6||password.getText().toString().trim().length()>32){
					//密码位数不正确
					Toast.makeText(ForgetActivity.this,"密码最少6个字符，最多32个字符", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			//在判断验证码
			if(code.getText().toString().trim().equals("")||code.getText()==null){
				Toast.makeText(ForgetActivity.this,"验证码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// The dialog stays up until handler2 or Loginhandler dismisses it, or until the
			// verification thread does so when the login response does not parse.
			dialog.show();
			if(login_fail==null){
				//Map集合用来传递参数
				final Map map=new HashMap();
				map.put("Mobile", phone.getText());
				map.put("PassWord", password.getText());
				map.put("Code", code.getText());
				new Thread(new Runnable() {
					@Override
					public void run() {
						int i=network.UpPublicData("Realtor", "UpPassword", map);
						handler2.sendEmptyMessage(i);
					}
				}).start();
			}else{

				final HashMap<String, Object> map = new HashMap<>();
				map.put("Mobile",user_phone.getText().toString());
				map.put("Mcode",code.getText().toString());
				new Thread(new Runnable() {
					@Override
					public void run() {
						int i;
						//根据msn选择登录接口
						if(network.msn.equals("2001")){
							//请求登录的接口数据
							Object[] os = {"login"};//标识和参数名称对应
							i = network.LoginData("passport", os, map);
						}else{
							i=network.LoginData("denglu", null, map);
						}
						//返回登陆结果
						if(i==1){
							// saveReData runs first, so the UID, password and account data are
							// stored before the follow-up calls below use network.UID.
							saveReData(network.content);
							//消息返回值
							Map myKey_Map = new HashMap();//HashMap
							myKey_Map = JsonUtil.parseJsonObjectStrToMap(PublicBeen.getDeviceInfo(ForgetActivity.this));
							Map map = new HashMap();//HashMap
							String con = network.content.toString();
							map = JsonUtil.parseJsonObjectStrToMap(con);
							if (map != null && !(map.equals(""))) {
								Log.d("LoginActivity", "uidmap:" + map + "---" + con);
								// The uid from the response replaces UID, or 0 is used when it is
								// absent; the cast expects the parser to return an Integer.
								network.UID = map.get("uid") != null ? ((Integer) map.get("uid")).intValue() : 0;
								if (myKey_Map != null) {
									// Device info is uploaded only when PublicBeen.getDeviceInfo
									// yields parsable JSON, and the call's result code is ignored.
									network.UpPublicData("PHouse", "mobileinfo", myKey_Map);
								}
								com.example.hb.utils.SharedPreferencesUtils.removeParam(ForgetActivity.this, "openid");//oa的openid
								com.example.hb.utils.SharedPreferencesUtils.removeParam(ForgetActivity.this, "uesrInfo");//logincookie
								// getoaid finishes the flow asynchronously and sends 1 to
								// Loginhandler, which dismisses the dialog and opens the home
								// screen.
								getoaid(network.UID);
							} else {
								// The raw response is shown through runOnUiThread because this
								// code runs on the worker thread.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(ForgetActivity.this, con, Toast.LENGTH_LONG).show();
									}
								});
								dialog.dismiss();
							}
						}else{
							// Any code other than 1 goes to Loginhandler, which shows
							// network.errInfo only for -1.
							Loginhandler.sendEmptyMessage(i);
						}
					}
				}).start();
			}
			break;
		}
	}
	//获取oaid
	private void getoaid(final int uid) {
		String url="http://oa.agency.example/api.php?m=openholographic&openkey=YOUR_OPEN_KEY&a=getOaId";
		OkGo.<String>post(url).params("uid",uid,new boolean[0])
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						// A body that is missing, is not JSON or has no "data" leaves the OAID
						// empty. Otherwise its "data" value becomes the OAID, stored both on
						// network and on this activity.
						Map oa=JsonUtil.parseJsonObjectStrToMap(response.body());
						network.OAID= oa == null || oa.get("data") == null ? "" : oa.get("data").toString();
						OAID=network.OAID;
						Loginhandler.sendEmptyMessage(1);
					}

					@Override
					public void onError(Response<String> response) {
						// A failed lookup still completes the login with an empty OAID, so the
						// user lands on the older home screen instead of waiting.
						network.OAID="";
						OAID=network.OAID;
						Loginhandler.sendEmptyMessage(1);
					}
				});
	}

	//将登录返回内容存入到本地全局和数据库
	private void saveReData(String content) {
		Map jsonMap=JsonUtil.parseJsonObjectStrToMap(content);
		//获取UID，并保存至本地
		if(jsonMap.get("uid")!=null&&jsonMap.get("uid").toString().length()>0){
			network.UID = Integer.parseInt(jsonMap.get("uid").toString());
			SharedPreferencesUtils.setParam(this, "LoginId", network.UID);
		}
		// The login's device check hides the password field, empty: the saved password then stays.
		if(password.getVisibility()==View.VISIBLE) network.userKey =password.getText().toString();
		// network is updated above before saving, so the database and the application-wide
		// ServiceCheck both receive the new UID and password.
		PublicBeen.saveBaseData(network,dbHelper);//本地数据库保存登录返回的账号密码
		myApp.setServiceCheck(network);//全局对象保存登录返回的账号密码
	}

	//返回按钮
	public void leftmethod(View v){
		finish();
	}
	/**
	 * Each instance carries the count of the message that created it. run lowers it by one and
	 * sends it back to handler, which continues the countdown.
	 */
	private class MyRunnable implements Runnable{
		private int what;
		public MyRunnable(int what){
			this.what=what;
		}
		@Override
		public void run() {
			what--;
			handler.sendEmptyMessage(what);
		}

	}

}
