/*
 * Builds the "me" tab: a settings-style list whose rows open the about, contact, backup and login
 * screens, run a Bugly upgrade check, confirm app exit, or run a push diagnostic. onCreateView
 * picks the shared ServiceCheck first, because initViews reads its UID. The ServiceCheck holds the
 * user's UID, Group, Name and push ID. The push diagnostic posts to the server on worker threads,
 * using the shared PostMap. It then sends the returned code to handler, which closes the loading
 * dialog and shows a toast or the testerr dialog on the main thread. LOGIN_SUCCESS serves both as
 * the login request code and as the handler's success code.
 */
package com.example.tuitui99.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.AboutTuiTuiActivity;
import com.example.tuitui99.BackUpActivity;
import com.example.tuitui99.ConnectUsActivity;
import com.example.tuitui99.LoginActivity;
import com.example.tuitui99.R;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.tui_editpersonal_activity;
import com.example.tuitui99.tui_main_activity;
import com.example.tuitui99.utils.AppInfo;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.utils.SystemUtil;
import com.example.tuitui99.webservice.ServiceCheck;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class myFragment extends Fragment implements View.OnClickListener {
	/**
	 * Request body for testPush and upPushErrlog; each clears and refills it before starting the
	 * worker thread that reads it.
	 */
	private Map<String, Object> PostMap=new HashMap<String, Object>();
	private SharedPreferences ceshi; 
	private ServiceCheck network;
	private View inflate;
	private LoadingDialog dialog;
	private SqlInterface dbHelper;
	/**
	 * Text for the dialog the handler shows on code 0; checkPush sets it before the upload starts.
	 */
	private String testerr="";
	private TextView suggestion,about,backup,version,testPush,change,sysExit;
	private LinearLayout checkVersion;
	@BindView(R.id.center_text)
	TextView centerText;
	@BindView(R.id.ll_buy_group)
	LinearLayout llBuyGroup;
	private MyAppData myApp;
	
	@Override
	public void onResume() {

		super.onResume();
	}

	public void onPause() {

		super.onPause();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

	    // Inflated without a parent, so no container layout params apply; kept as the fragment's
	    // root view.
	    inflate = inflater.inflate(R.layout.myfragment, null, false);
	    MyAppData.getInstance().addActivity(getActivity());
	    
	    myApp=(MyAppData)getActivity().getApplication();
	    // Prefers the application-wide ServiceCheck so login state is shared; a new one is built
	    // only when the app has none. This must happen before initViews, which reads network.UID.
	    network =myApp.getServiceCheck();
        if(network==null){
        	network =new ServiceCheck(getActivity());
        }
	    ceshi =getActivity().getSharedPreferences("ceshi", Context.MODE_PRIVATE);
		dialog=new LoadingDialog(getActivity());
        initViews(inflate);
		return inflate;
	}
	public ServiceCheck getServiceCheck(){
		return network;
	}
	@SuppressWarnings("deprecation")
    private void initViews(View view) {
        // Local lookups that shadow the same-named fields; those fields are not assigned here.
        TextView centerText=(TextView)view.findViewById(R.id.center_text);
        centerText.setText("我的");
        LinearLayout llBuyGroup=(LinearLayout)view.findViewById(R.id.ll_buy_group);
        llBuyGroup.setVisibility(View.GONE);
		suggestion=(TextView) view.findViewById(R.id.suggestion);
		about=(TextView) view.findViewById(R.id.about);
		change=(TextView) view.findViewById(R.id.change);
		backup=(TextView) view.findViewById(R.id.cloud_backups);
		testPush=(TextView) view.findViewById(R.id.testpush);
		checkVersion=(LinearLayout) view.findViewById(R.id.checkVersion);
		sysExit=(TextView) view.findViewById(R.id.sysExit);
		view.findViewById(R.id.textView1).setVisibility(View.GONE);
		view.findViewById(R.id.imageView2).setVisibility(View.GONE);
		view.findViewById(R.id.new_user_name).setVisibility(View.GONE);
		view.findViewById(R.id.new_user_photo).setVisibility(View.GONE);
		view.findViewById(R.id.imageView1).setVisibility(View.GONE);
		version=(TextView) view.findViewById(R.id.version);
		suggestion.setOnClickListener(this);
		about.setOnClickListener(this);
		change.setOnClickListener(this);
		backup.setOnClickListener(this);
		testPush.setOnClickListener(this);
		sysExit.setOnClickListener(this);
		Drawable rightDrawable = getResources().getDrawable(R.drawable.arrow1);
		
		// Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the arrow is 13dp square; at density 2.0 that
		// is 26x26 px. setCompoundDrawables draws nothing without these bounds.
		rightDrawable.setBounds(0, 0, (int)(TypedValue.applyDimension(1 ,13 ,getResources().getDisplayMetrics())), (int) TypedValue.applyDimension(1 ,13 ,getResources().getDisplayMetrics()));
		suggestion.setCompoundDrawables(null,null,rightDrawable,null);
		about.setCompoundDrawables(null,null,rightDrawable,null);
		change.setCompoundDrawables(null,null,rightDrawable,null);
		backup.setCompoundDrawables(null,null,rightDrawable,null);
		testPush.setCompoundDrawables(null,null,rightDrawable,null);
		sysExit.setCompoundDrawables(null,null,rightDrawable,null);
		version.setCompoundDrawables(null,null,rightDrawable,null);
		// UID 0 means no logged-in user, so the push test row is hidden for guests.
		if(network.UID==0){
			testPush.setVisibility(View.GONE);
		}
	    version.setText("当前版本:V"+AppInfo.getVersionName(myApp));
		// 检测升级
		view.findViewById(R.id.checkVersion).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Beta.checkUpgrade();
			}
		});
	}

	/**
	 * Gates before opening actionClass. GroupID 1 with Group below 2 shows a plan warning. Needing
	 * login with UID below 1 opens LoginActivity for a result. An empty Name opens the profile
	 * editor instead. Example: isNeedLogin true, UID 5, empty Name opens the editor, not
	 * actionClass.
	 */
	public void toAction(boolean isNeedLogin, Class<?> actionClass,int GroupID) {
		if(GroupID==1&&network.Group<2){
			config_oftenFunction.ToastFunction(getActivity(),"你还没有该权限，请更换套餐");
		}
		if (isNeedLogin&&network.UID<1) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivityForResult(intent,LOGIN_SUCCESS);
		} else if(Utils.isEmpty(network.Name)){
			config_oftenFunction.ToastFunction(getActivity(),"请先完善资料，填写姓名和身份证");
			startActivity(new Intent(getActivity(), tui_editpersonal_activity.class));
		}else{
			Intent intent = new Intent();
			intent.setClass(getActivity(), actionClass);
			startActivity(intent);
		}
	}

	// 关闭按钮事件
	public void leftmethod(View v) {
		this.getActivity().finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about:
			Intent i=new Intent(getActivity(), AboutTuiTuiActivity.class);
			startActivity(i);
			break;
		case R.id.suggestion:
			Intent i2=new Intent(getActivity(), ConnectUsActivity.class);
			startActivity(i2);
			break;
		case R.id.testpush:
			checkPush();
			break;
		case R.id.sysExit:
			exitDialog();
			break;
		case R.id.change:
			// Switching account reuses the login flow; onActivityResult restarts the main screen
			// when it returns RESULT_OK.
			Intent i3 = new Intent(getActivity(), LoginActivity.class);
			startActivityForResult(i3,LOGIN_SUCCESS);
			break;
		case R.id.cloud_backups:	
			Intent backupi = new Intent(getActivity(), BackUpActivity.class);
			startActivity(backupi);
			break;
		default:
			break;
		}
	}
	private void exitDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("您确定要退出推推微店应用程序吗？");
		builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
                            	myApp.exit(null);
							}
						});
		builder.create().show();
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
				// The loading dialog is closed before the detached-fragment check, so it is closed
				// even when no activity remains.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				if (getActivity() == null) {
					return;
				}
				// Code 1 toasts network.content, -1 toasts network.errInfo, and 0 shows testerr in
				// a dialog; any other code only closes the loading dialog.
				if(msg.what==LOGIN_SUCCESS){ 
					Toast.makeText(getActivity(), network.content, Toast.LENGTH_SHORT).show();	
				}else if(msg.what==-1){			
					Toast.makeText(getActivity(), network.errInfo, Toast.LENGTH_SHORT).show();
				}else if(msg.what==0){
						new AlertDialog.Builder(getActivity())
						.setTitle("提示")
						.setMessage(testerr)
						.setNegativeButton("确定",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) { 	
									}
								}).show();
				}
			}
	};
	private void checkPush(){
		// An empty JPush registration ID leads to re-initialising JPush and uploading diagnostics.
		// With an ID, stopped push is resumed and diagnostics uploaded; otherwise a real test push
		// is requested.
		if(!JPushInterface.getRegistrationID(getActivity().getApplicationContext()).isEmpty()){
			if(JPushInterface.isPushStopped(getActivity().getApplicationContext())){
				JPushInterface.resumePush(getActivity().getApplicationContext());
				testerr="当前推送服务断开，推送服务自动运行状态被手机系统关闭，请手动允许推推微店自动运行和后台运行后尝试！";
				upPushErrlog(CollectErrlogs());
			}else{
				testPush();
			}	
		}else{		
			testerr="推送服务异常，请检查网络（或切换网络）重新启动推推微店后尝试！";
			JPushInterface.init(getActivity());
			upPushErrlog(CollectErrlogs());
		}

	}
	private void testPush(){
		dialog.setMessage("数据加载中");
		dialog.show();
		// The Realtor/TestPush result code goes unchanged to handler, so 1 toasts the server
		// content.
		PostMap.clear();
		PostMap.put("PushID", network.userId);
		PostMap.put("Type", "JG");
		new Thread(new Runnable() {
			@Override
			public void run() {
				int errId = network.UpPublicData("Realtor","TestPush",PostMap);
				handler.sendEmptyMessage(errId);
			}
		}).start();
	}
	private String CollectErrlogs(){
		// The alias callback stores code and alias joined under errorBind on any non-zero code;
		// e.g. code 7 with alias "a" stores "7a".
		JPushInterface.setAlias(getActivity().getApplicationContext(), "", new TagAliasCallback() {
        	@Override
	       public void gotResult(int code, String alias, Set<String> tags) {
        		if (code != 0) {
        			SharedPreferencesUtils.setParam(getActivity(),"errorBind",code+alias);
        		}
	       }
		    });
		// Keys double as the labels in the uploaded report; a JSONException is only logged, so a
		// partly filled object can still be returned.
		JSONObject jsonlog=new JSONObject();
		try {
			jsonlog.put("手机厂商：", SystemUtil.getDeviceBrand());
			jsonlog.put("PushID", network.userId);
			jsonlog.put("手机型号：",SystemUtil.getSystemModel());
			jsonlog.put("手机当前系统语言：",SystemUtil.getSystemLanguage());
			jsonlog.put("Android系统版本号：",SystemUtil.getSystemVersion());
			jsonlog.put("手机IMEI：",SystemUtil.getIMEI(getActivity().getApplicationContext()));
			// Reads errorBind as stored when this line runs, with an empty default; the callback
			// above may not have run yet.
			jsonlog.put("ErrorBind",SharedPreferencesUtils.getParam(getActivity(), "errorBind","").toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  jsonlog.toString();
	}
	private void upPushErrlog(String con){
		dialog.setMessage("正在上传错误信息 ");
		dialog.show();
		PostMap.clear();
		PostMap.put("Con",con);
		PostMap.put("Type","1");
		new Thread(new Runnable() {
			@Override
			public void run() {
				int errId = network.UpPublicData("User","Feedback",PostMap);
				// A result of 1 is remapped to 0, so the handler shows the testerr explanation
				// rather than the content toast. Example: 1 becomes 0 and opens the dialog; -1
				// stays -1 and toasts errInfo.
				handler.sendEmptyMessage(errId==1?0:errId);
			}
		}).start();
	}
	/**
	 * Instance constant used both as the login request code and as the handler's code for toasting
	 * network.content.
	 */
	public final int LOGIN_SUCCESS = 1;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getActivity();
		// Only a RESULT_OK return from a login started here restarts tui_main_activity and
		// finishes the host, so the whole UI reloads after login.
		if (resultCode==Activity.RESULT_OK&&requestCode==LOGIN_SUCCESS) {
			startActivity(new Intent(getActivity(),tui_main_activity.class));
			getActivity().finish();
        }
	}
	@SuppressLint("HandlerLeak")
	Handler handleroa=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both codes hide imageView1, which initViews already hides.
            if(msg.what==1){
            	((ImageView) inflate.findViewById(R.id.imageView1)).setVisibility(View.GONE);
            }else if(msg.what==2){
            	((ImageView) inflate.findViewById(R.id.imageView1)).setVisibility(View.GONE);
            }
        }
	};
	
}
