/*
 * Signs a user in with account and password, then makes sure this device is registered for that
 * user before closing with RESULT_OK. submitData checks the fields and fills PostDate, tologindata
 * posts it on a worker thread, and upPHandler on the main thread parses the reply in
 * network.content into the shared ServiceCheck. A per-user flag in the tuitui_data preferences
 * decides whether upDevices must post device details first. The fields start filled with the last
 * user name and password kept in network.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.config.DeviceInfo;
import com.example.tuituivr.config.JsonUtil;
import com.example.tuituivr.custom.LoadingDialog;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;

import java.util.HashMap;
import java.util.Map;

public class vr_login_activity extends Activity {

	private SqlInterface dbHelper;
	private MyApplication myApp;
	private ServiceCheck network;
	/**
	 * Login request body shared by submitData, which writes userName and userKey, and the worker
	 * in tologindata, which sends it; repeat logins overwrite the same two keys.
	 */
	private Map<String,Object> PostDate = new HashMap<String, Object>();
	private EditText et_account,et_pass;
	private LoadingDialog m_pDialog;
	private Handler upPHandler;
	private ImageView img_del_u,img_del_p;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.vr_login_activity);

		//取消状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		myApp = MyApplication.getInstance();
		network = myApp.getServiceCheck();
		dbHelper = new SqlInterface(this);

		if(null == network){
			network = new ServiceCheck(this);
		}

		findViews();
		getListener();
		getTopView();

		upPHandler =new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					if(m_pDialog != null && m_pDialog.isShowing()){
						m_pDialog.dismiss();
					}

					// A null or empty map from the reply stops the login with a toast, and since
					// the dialog is already gone the user can retry.
					Map<String,Object>map= JsonUtil.parseJsonObjectStrToMapObject(network.content);
					if(null==map ||map.size()<1){
						Toast.makeText(getApplicationContext(), "登录出现数据异常，请重新登录", Toast.LENGTH_SHORT).show();
						return;
					}
					savedata(map);
					SharedPreferences sp = getSharedPreferences("tuitui_data", MODE_PRIVATE);

					// The flag key joins "Devices" and the UID, for example "Devices42" for UID
					// 42, so each user on this phone is registered once.
					boolean b = sp.getBoolean("Devices"+String.valueOf(network.UID), false);
					if(b){
						setResult(RESULT_OK);
						vr_login_activity.this.finish();
					}
					else{
						upDevices();
					}
					break;
				case 0:
					if(m_pDialog.isShowing()){
						m_pDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(), network.errInfo, Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};
	}

	/**
	 * Posts the device description from DeviceInfo on a worker thread. Only a result of 1 stores
	 * network.userId under the UID key and sets the device flag. The activity finishes with
	 * RESULT_OK whatever the result, so a failed registration runs again at the next login.
	 */
	public void upDevices(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				SharedPreferences sp = getSharedPreferences("tuitui_data", MODE_PRIVATE);
				Map<String, Object> PostDate = JsonUtil.parseJsonObjectStrToMapObject(DeviceInfo.getDevices(vr_login_activity.this,network));
				int b =network.UpPublicData("User","Devices",PostDate);
				if(b==1){
					sp.edit().putString(String.valueOf(network.UID),network.userId).commit();
					sp.edit().putBoolean("Devices"+String.valueOf(network.UID), true).commit();
				}
				setResult(RESULT_OK);
				vr_login_activity.this.finish();
			}
		}).start();
	}
	/**
	 * 保存解码节点
	 * @param nodes
	 */
	public void savedata(Map<String,Object> nodes) {

		// Every key read here must be in the reply: a missing key makes get return null so
		// toString throws, and a non-numeric UID makes parseInt throw NumberFormatException.
		network.UID = Integer.parseInt(nodes.get("UID").toString());
		network.city = nodes.get("City").toString();
		network.mobile = nodes.get("Mobile").toString();
		network.Name = nodes.get("Name").toString();
		network.checkSum = nodes.get("checkSum").toString();
		network.data_web = nodes.get("url").toString();
		ServiceCheck.ImgUrl = nodes.get("ImgUrl").toString();
		network.msn = nodes.get("msn").toString();
		network.endDate = nodes.get("endDate").toString();
		// The account and password come from the input fields, not from the reply, so findViews
		// can pre-fill them next time.
		network.userName = et_account.getText().toString();
		network.userKey = et_pass.getText().toString();
		// Hands the filled checker back to the application so other screens see the logged-in
		// user.
		myApp.setServiceCheck(network);

	}
	/**
	 * 保存旧历录
	 */
	private void insertData() {
		String[][] value =
			{ { "UID", Integer.toString(network.UID) },
			{"MSN", network.msn},
			{"UserName", network.userName},
			{ "PassWord",network.userKey },
			{"checkSum",network.checkSum},
			{"PushID",network.userId},
			{"City",network.city},
			{"WebUrl",network.data_web},
			{"ImgUrl",ServiceCheck.ImgUrl},
			{"LogTime",Long.toString(System.currentTimeMillis()/1000)}};

		String UID = Integer.toString(network.UID);
		String[] where = { UID };
		if (dbHelper.selectListData("select * from ff_realtors where UID=" + UID).size() == 0) {

			dbHelper.insertData("ff_realtors", value);
		} else {
			dbHelper.update("ff_realtors", "UID=?", where, value);
		}
	}
	/**
	 * Makes a new non-cancelable dialog on each call and keeps only the latest one in m_pDialog,
	 * which the handler dismisses.
	 */
	public void showprogress(String msg) {
		m_pDialog = new LoadingDialog(this);
		m_pDialog.setMessage(msg);
		m_pDialog.setCancelable(false);
		m_pDialog.show();
	}

	public void tologindata(){
		String msg = "正在登录";
		showprogress(msg);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A result of 1 becomes what 1 and every other value what 0.
				int a = network.UpPublicData("Login","login",PostDate);
				Message ms = new Message();
				ms.what = 0;
				if(a==1){ms.what = 1;}
				upPHandler.sendMessage(ms);
			}
		}).start();
	}

	private  void findViews(){
		et_account = (EditText)findViewById(R.id.et_account);
		et_pass = (EditText)findViewById(R.id.et_pass);
		img_del_u = (ImageView)findViewById(R.id.img_del_u);
		img_del_p = (ImageView)findViewById(R.id.img_del_p);
		// network must be set before this runs; onCreate calls findViews only after it makes the
		// fallback ServiceCheck.
		et_account.setText(network.userName);
		et_pass.setText(network.userKey);
	}
	private void getListener() {
		et_account.addTextChangedListener(new TextWatcher_Enum());
		et_pass.addTextChangedListener(new TextWatcher_Enum());
	}

	/**
	 * Returns an empty string when both fields have text, and otherwise the message for the first
	 * empty field; submitData treats any non-empty result as an error.
	 */
	private String checkValid() {
		if (TextUtils.isEmpty(et_account.getText()))
			return "帐号不能为空";
		if (TextUtils.isEmpty(et_pass.getText()))

			return "密码不能为空";
		return "";
	}

	public  void submitData(View v){
		String msg = checkValid();
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			return;
		}
		PostDate.put("userName", et_account.getText().toString());
		PostDate.put("userKey", et_pass.getText().toString());
		tologindata();

	}

	public  void lossPass(View view){

		Intent i = new Intent();
		i.setClass(this,vr_findpass_activity.class);
		startActivity(i);
	}

	/**
	 * Clearing the text fires the text watcher, which hides the matching clear icon.
	 */
	public void delPass(View v){
		et_pass.setText("");
	}
	public void delAcc(View v){
		et_account.setText("");
	}
	private void getTopView() {
		LinearLayout leftLayout = (LinearLayout) findViewById(R.id.left_ll);
		LinearLayout rightLayout = (LinearLayout) findViewById(R.id.right_ll);
		TextView centerText = (TextView) findViewById(R.id.center_text);
		TextView leftTextBtn = (TextView) findViewById(R.id.leftbtn);
		TextView rightTextBtn = (TextView) findViewById(R.id.rightbtn);
		ImageButton rightImgBtn = (ImageButton) findViewById(R.id.rightimg);
		centerText.setText("登录");
		rightTextBtn.setText("确定");
		rightTextBtn.setVisibility(View.GONE);
	}

	public  void leftmethod(View v){
		finish();
	}
	public  void rightmethod(View v){
	}
	/**
	 * One watcher class serves both fields and rechecks both on every change, so each clear icon
	 * shows only while its field has text; INVISIBLE keeps the icon's space in the layout.
	 */
	class TextWatcher_Enum implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (!TextUtils.isEmpty(et_account.getText())) {
				img_del_u.setVisibility(View.VISIBLE);
			} else {
				img_del_u.setVisibility(View.INVISIBLE);
			}
			if (!TextUtils.isEmpty(et_pass.getText())) {
				img_del_p.setVisibility(View.VISIBLE);
			} else {
				img_del_p.setVisibility(View.INVISIBLE);
			}
		}
	}
}
