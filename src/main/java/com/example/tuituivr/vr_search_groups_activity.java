/*
 * Shows a screen where the user searches for a shared group by ID and can then join it. A search
 * or join click shows a blocking progress dialog and runs the network call on a new thread. The
 * thread only posts a result code to the main-thread handler, which closes the dialog and updates
 * the views from the shared ServiceCheck's content or errInfo. Joining a group, or coming back
 * from a login started here, sets a flag so that leaving the screen returns RESULT_OK to the
 * caller.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.custom.LoadingDialog;
import com.example.tuituivr.web.ServiceCheck;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class vr_search_groups_activity extends Activity implements View.OnClickListener{
	private MyApplication myApp;
	private ServiceCheck network;
	private EditText content;
	private Button search;
	private LoadingDialog m_pDialog;
	private TextView groupname,phonenumber,name,identity;
	private LinearLayout layout2;
	/**
	 * isAdd becomes 1 after a join succeeds and isLog becomes 1 after the login screen returns OK;
	 * either flag makes both back paths report RESULT_OK.
	 */
	private int isAdd=0;
	private int isLog=0;
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vr_activity_search_groups);
		getWindow().setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		myApp = MyApplication.getInstance();
		network = myApp.getServiceCheck();
		if (network == null) {
			network = new ServiceCheck(this);
		}
		initView();
		getTopView();
		MyApplication.getInstance().addActivity(this);
	}

	/**
	 * Top-bar back action; it gives the same result as the hardware back key in onKeyDown.
	 */
	public void leftmethod(View view){
		if (isAdd == 1 || isLog == 1) {
			setResult(RESULT_OK);
		}
		this.finish();
	}
	private void initView() {
		search = (Button) findViewById(R.id.search);
		content = (EditText) findViewById(R.id.title);
		groupname = (TextView) findViewById(R.id.groupname);
		name = (TextView) findViewById(R.id.name);
		phonenumber = (TextView) findViewById(R.id.phonenumber);
		identity = (TextView) findViewById(R.id.identity);
		layout2 = (LinearLayout) findViewById(R.id.layout2);
		search.setOnClickListener(this);
		findViewById(R.id.addGroup).setOnClickListener(this);
	}
	
	private void getTopView() 
	{
		TextView center_text = (TextView) findViewById(R.id.center_text);
		findViewById(R.id.right_ll).setVisibility(View.GONE);
		center_text.setText("共享组");
	}

	/**
	 * Builds a new dialog on each call. It is not cancellable, so it stays up until the handler
	 * dismisses it when the worker thread reports back.
	 */
	public void showprogress(String str)
	{
	    m_pDialog = new LoadingDialog(this);
	    m_pDialog.setMessage(str);
	    m_pDialog.setCancelable(false);
	    m_pDialog.show();
	}
	public void dismissprogress()
	{
		if (m_pDialog.isShowing()) 
		{
			m_pDialog.dismiss();   
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the login screen the handler opens when a call needs a fresh
		// login.
		if (requestCode == 1 && resultCode == RESULT_OK){
			isLog = 1;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Only the first press is handled, and repeated key events fall through. With neither flag
		// set, the default back behaviour runs and no result is set.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			if (isAdd == 1 || isLog == 1) {
				setResult(RESULT_OK);
				this.finish();
				return true;
			}else{
				return super.onKeyDown(keyCode, event);
			}
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) 
	{
		if(v.getId()==R.id.search)
		{
			// The group ID must have at least three characters: "ab" only shows a toast, while
			// "abc" goes on to the search.
			if (content.getText()==null
					||content.getText().toString().equals("") ||content.getText().toString().length()<3) {
				Toast.makeText(this, "共享组ID至少三位", Toast.LENGTH_SHORT).show();
				return;
			}
			showprogress("正在查找");
			// The network call runs off the UI thread. Its return value is mapped to message
			// codes: 1 becomes 2 (found), and anything else becomes 0 (error).
			new Thread(new Runnable() 
			{	
				@Override
				public void run() 
				{
					Map<String, Object> requestDic = new HashMap<String, Object>();
					requestDic.put("groupID", content.getText());
					int a = network.UpPublicData("Vrgroup", "CheckGroup", requestDic);
					Message msg = new Message();
					if(a == 1){
						msg.what = 2;
					}else{
						msg.what = 0;
					}
					handler.sendMessage(msg);
			}
		}).start();
			
		} 
		else if(v.getId() == R.id.addGroup)
		{
			showprogress("正在添加");
			// Join reuses the search field's text as the group ID. Success posts code 1 and
			// failure posts 0, so it shares the error path with search.
			new Thread(new Runnable() {	
				@Override
				public void run() {
					Map<String, Object> requestDic = new HashMap<String, Object>();
					requestDic.put("groupID", content.getText());
					int a = network.UpPublicData("Vrgroup", "JoinGroup",
							requestDic);
					if (a == 1) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(0);
					}
				}
			}).start();
		}
	}
	/**
	 * Created at field initialisation on the main thread, so every message is handled on the UI
	 * thread. The dialog is closed before any branch runs.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
				super.handleMessage(msg);
				dismissprogress();
				if(msg.what == 2)
				{
					try 
					{
						JSONObject a = new JSONObject(network.content);
						String phone = a.get("Phone").toString();
						groupname.setText(a.get("StoreName").toString());
						phonenumber.setText(phone);
						// The identity line is the ID plus the phone's last two characters: ID
						// "105" with phone "13800001234" gives "10534". Math.max keeps a
						// one-character phone whole.
						identity.setText(a.get("ID").toString()+phone.substring(Math.max(0, phone.length()-2)));
						name.setText(a.get("Name").toString());
						layout2.setVisibility(View.VISIBLE);
						
					}catch (JSONException e) 
					{
						e.printStackTrace();
					}
				}
				else if(msg.what == 0)
				{
					// An error containing "重新登录" opens login for result with code 1. Any other
					// error text is shown as a toast.
					if (network.errInfo.contains("重新登录")) {
						Intent intent = new Intent();
						intent.setClass(vr_search_groups_activity.this,vr_login_activity.class);
						startActivityForResult(intent, 1);
					} else {
						Toast.makeText(vr_search_groups_activity.this, network.errInfo, Toast.LENGTH_SHORT).show();
					}
				}
				else if(msg.what == 1){
					// Marks the join so leaving the screen reports RESULT_OK; the server's reply
					// text is shown as is.
					isAdd = 1;
					Toast.makeText(vr_search_groups_activity.this, network.content, Toast.LENGTH_SHORT).show();
				}
			}
	};
}
