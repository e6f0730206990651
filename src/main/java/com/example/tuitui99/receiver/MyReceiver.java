/*
 * Handles broadcasts from the JPush push SDK and turns opened notifications into app screens.
 * onReceive branches on the intent action. For a received notification it parses the extra JSON
 * through JsonUtil and posts "1" on EventBus when the type is oa_cust. For an opened notification
 * it first checks a numeric type through receiverBundle, then routes the string type to the chat,
 * main, system-message, CRM or OA screen, writing MyAppData's userindex before the CRM and OA
 * launches. Other helpers play a tone through one static SoundPool, dial a pushed phone number
 * when preferences allow, and append dialed numbers to a per-day preference entry.
 */
package com.example.tuitui99.receiver;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.example.hb.MainActivity;
import com.example.hb.hb_chat_activity;
import com.example.hb.hb_sys_collect_msg_activity;
import com.example.hb.utils.JsonUtil;
import com.example.tuitui99.PhouseWebView;
import com.example.tuitui99.R;
import com.example.tuitui99.Receiver_oa;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.crm;
import com.example.tuitui99.utils.CustomUtils;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.yanzhenjie.permission.AndPermission;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	public static final String PUSHUSERID = "com.example.tuitui99.pushID";
	/**
	 * The NOTIFICATION_RECEIVED branch declares a local with the same name, so the id read there
	 * is never stored in this field.
	 */
	private int notifactionId = 0;
	/**
	 * Holds the pool built by the latest playSound call so the next call can release it; being
	 * static, it is shared by every receiver instance.
	 */
	private static SoundPool sSoundPool;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// printBundle walks the whole extras bundle just to build this log line.
		Log.e("onReceive-", "onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			// This local shadows the field of the same name.
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			Map jsonMap = JsonUtil.parseJsonObjectStrToMapString(bundle.getString("cn.jpush.android.EXTRA"));
			// A null map yields a null type, and "oa_cust".equals(null) is false, so nothing is
			// posted.
			String type= jsonMap == null ? null : (String)jsonMap.get("type");

			if("oa_cust".equals(type)){
				// Subscribers registered for String events on the default bus receive this "1".
				EventBus.getDefault().post("1");
			}
		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			// receiverBundle returns 2 only when the extra JSON type is the string "2"; a type
			// such as "chat" fails parseInt and yields 0, so the web view is skipped and routing
			// continues below.
			if (receiverBundle(bundle) == 2) {
				Intent intent1 = new Intent();
				intent1.setClass(context, PhouseWebView.class);
				intent1.putExtra("from", "notifiction");
				// NEW_TASK is required because a receiver's context is not an Activity.
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent1);
			}

			Map jsonMap = JsonUtil.parseJsonObjectStrToMapString(bundle.getString("cn.jpush.android.EXTRA"));
			// With no parsable extra JSON or no type, nothing beyond the web view above is opened.
			if(jsonMap == null || jsonMap.get("type") == null){
				return;
			}
			// Any missing key leaves its variable null, and that null is passed on as the intent
			// extra.
			String type=(String)jsonMap.get("type");
			String openId=(String)jsonMap.get("openId");
			String nickName=(String)jsonMap.get("nickName");
			String photo=(String)jsonMap.get("photo");

			String uid=(String)jsonMap.get("UID");
			String city=(String)jsonMap.get("City");
			String mid=(String)jsonMap.get("mid");
			// Types matching none of these branches, including "2", open nothing further.
			if(type.equals("chat")){
				Intent intent1 = new Intent();
				intent1.setClass(context, hb_chat_activity.class);

				intent1.putExtra("openid", openId);
				intent1.putExtra("nickName", nickName);
				intent1.putExtra("photo",photo );
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(intent1);
			} else if(type.equals("visit")){
				Intent intent1 = new Intent();
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent1.setClass(context, MainActivity.class);
				intent1.putExtra ("from","notification");

				context.startActivity(intent1);
			}
			else if(type.equals("system")){
				Intent intent1 = new Intent(context, hb_sys_collect_msg_activity.class);
				// The whole JPush bundle is forwarded, so the system-message screen gets the same
				// extras this receiver saw.
				intent1.putExtras(bundle);
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent1);
			}
			else if(type.equals("crm_cust")){
				// The shared singleton's userindex is written before the crm activity is started.
				MyAppData.getInstance().userindex = "file:///android_asset/qxcrm/index.html#!/mod/addCustView";
				Intent intent1 = new Intent(context, crm.class);
				intent1.putExtra("UID", uid);
				intent1.putExtra("City", city);
				// The same UID value is sent under both the UID and OAUID keys.
				intent1.putExtra("OAUID", uid);
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent1);
			}
			else if(type.equals("oa_cust")){
				// mid is URL-encoded so characters such as & or spaces cannot split the query
				// string.
				MyAppData.getInstance().userindex = "http://oa.portal.example/task.php?a=x&num=report&mid="+Uri.encode(mid)+"&show=we";
				Intent intent1 = new Intent(context, Receiver_oa.class);
				// putExtra returns the intent, which lets the three extras be chained.
				intent1.putExtra("Name", (String) jsonMap.get("Name")).putExtra("Mobile", (String) jsonMap.get("Mobile")).putExtra("Sex", (String) jsonMap.get("Sex"));
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent1);
			}

		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
		} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			// A missing CONNECTION_CHANGE extra counts as disconnected.
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	// 收到业主房源消息时，按设置播放提示音
	private void processCustomMessage(Context context, Bundle bundle) {
		String alert = bundle.getString("cn.jpush.android.ALERT");
		// Only alerts containing the owner-listing phrase can trigger a sound.
		if(alert.contains("业主房源")){
			//判断是否开启提示
			int isSound = Integer.valueOf(SharedPreferencesUtils.getParam(context, "setData_sound", 0).toString());
			if(isSound==1){
				playSound(R.raw.noti);
			}
		}
	}

	/**
	 * 播放提示音
	 * 使用soundpool播放提示音
	 */

	public static void playSound(int resId)
	{
		SoundPool soundPool;
		// From API 21 the builder is used with the music stream type; older versions fall back to
		// the constructor with the system stream.
		if (Build.VERSION.SDK_INT >= 21) {
			SoundPool.Builder builder = new SoundPool.Builder();
			//传入音频数量
			builder.setMaxStreams(1);
			//AudioAttributes是一个封装音频各种属性的方法
			AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
			//设置音频流的合适属性
			attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
			builder.setAudioAttributes(attrBuilder.build());
			soundPool = builder.build();
		} else {
			/**
			 * SoundPool(int maxStreams,int streamType,int srcQuality)
			 * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
			 * 第二个参数：int streamType：AudioManager中描述的音频流类型
			 * 第三个参数：int srcQuality：采样率转换器的质量
			 */
			soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
		}
		// The previous pool is released before being replaced, so at most one pool is held here.
		if (sSoundPool != null) {
			sSoundPool.release();
		}
		sSoundPool = soundPool;
		//获取Context
		Context mContext = MyAppData.getInstance();
		//通过load方法加载指定音频流
		soundPool.load(mContext, resId, 1);
		//通过setOnLoadCompleteListener方法来设置监听，当音频加载完毕的时候就可以进行音频的播放啦。
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int i, int i1) {
				// Plays at full left and right volume, priority 0, no looping, normal rate.
				soundPool.play(1, 1, 1, 0, 0, 1);
			}
		});
	}

	


	/**
	 * Reads the extra JSON's type as an integer. It returns 0 when the extra is absent, the JSON
	 * is invalid or the type is not numeric.
	 */
	private static int receiverBundle(Bundle bundle) {
		String extras = null;
		try {
			extras = bundle.getString("cn.jpush.android.EXTRA");
			if (extras == null) {
				return 0;
			}
			JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));

			// optString falls back to "0" when the type key is absent.
			return Integer.parseInt(jsonObject.optString("type", "0"));
		} catch (JSONException e) {
			Log.e(TAG, "Get message extra JSON error!");
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Builds a multi-line log string. Known int and boolean keys are read with their own getters,
	 * and each field of the extra JSON gets its own line.
	 */
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else if(key.equals("cn.jpush.android.EXTRA")){
				// An empty EXTRA is skipped without adding any line.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}
				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();
					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e(TAG, "Get message extra JSON error!");
				}
			}
			else {
				// Bundle.getString returns null for non-string values, so such keys are logged as
				// null.
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	/**
	 * Dials the number in a "callphone" custom message, but only while PhouseWebView reports
	 * itself in the foreground and setData_autocall is 1.
	 */
	private void CustomMessage(Context context, Bundle bundle){
		Integer isAutocall=0;
		// The boxed 0 is the default when the preference is unset.
		int val = Integer.parseInt(SharedPreferencesUtils.getParam(context, "setData_autocall", isAutocall).toString());
		if(PhouseWebView.isForeground && val==1) {
			String message = bundle.getString("cn.jpush.android.MESSAGE");
			String extras = bundle.getString("cn.jpush.android.EXTRA");
			if (extras != null && extras.length() > 0) {
				try {
					JSONObject jObj = new JSONObject(extras);
					// get throws JSONException when type or txt is missing; the catch below then
					// reports the raw extras.
					String jstype = jObj.get("type").toString();
					String jstxt = jObj.get("txt").toString();
					if (jstype.equals("callphone")) {
						int autocall = Integer.parseInt(SharedPreferencesUtils.getParam(context, "freeCallTimes", isAutocall).toString());
						int autocall_endDate = Integer.parseInt(SharedPreferencesUtils.getParam(context, "autocall_endDate", isAutocall).toString());
						Date dt = new Date();

						// The daily-limit dialog appears only when canCall refuses AND
						// autocall_endDate, in epoch seconds, is already past; with the default
						// endDate of 0 the outcome rests on canCall alone.
						if (!CustomUtils.canCall(context, autocall) && autocall_endDate < dt.getTime()/1000) {
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							builder.setTitle("温馨提示！");
							builder.setMessage("您的套餐每天只能发起呼叫" + autocall + "次!");
							builder.setNegativeButton("确定", null);
							builder.create().show();
							return;
						}
						//保存今日拨打的号码
						saveTodayCalls(context, jstxt);
						// The number has already been saved at this point, so it joins today's
						// list even when the permission branch returns without dialing.
						Intent call_intent = new Intent("android.intent.action.CALL");
						Uri data = Uri.parse("tel:" + jstxt);
						call_intent.setData(data);
						call_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// Runtime permission checks apply only from Android M upward; older
						// versions dial directly.
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
							if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
								// 未授权时只申请权限，本次不拨打
								AndPermission.with(context)
										.runtime()
										.permission("android.permission.CALL_PHONE", "android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS")
										.onGranted(permissions -> {
										})
										.onDenied(permissions -> {
										})
										.start();
								return;
							}
						}
						//正式呼叫
						context.startActivity(call_intent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// The raw extras string is sent to Bugly so that malformed payloads can be
					// inspected.
					CrashReport.postCatchedException(new Throwable("日志内容:业主电话消息异常--" + extras));
				}
			}
		}
	}
	/*
	 * 保存当前拨打的电话
	 */
	private void saveTodayCalls(Context context, String phones){
		// The key is the current date in yyyyMMdd form followed by "TodayCalls", which gives a
		// separate list for each day.
		SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd");
		String key = sd.format(new Date(System.currentTimeMillis()))+"TodayCalls";
		String todayCalls = SharedPreferencesUtils.getParam(context, key, "").toString();
		// Each number gets a leading comma, so the first save of a day stores ",<number>".
		todayCalls += ","+phones;
		SharedPreferencesUtils.setParam(context, key, todayCalls);
	}
	/**
	 * 判断指定类名的Activity是否位于当前任务栈顶
	 */
	public static boolean isForeground(Context context, String packageName) {
      // A null context or an empty name returns false immediately.
      if (context == null || TextUtils.isEmpty(packageName)) return false;
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	  // Only the most recent task is requested.
	  List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
	  if (taskList != null && taskList.size() > 0) {
		  ComponentName componentName = null;
		  // topActivity is read only from Android Q upward; on earlier versions componentName
		  // stays null and the method returns false.
		  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			  componentName = taskList.get(0).topActivity;
		  }
		  // The full class name of the top activity is compared against the packageName argument.
		  if (componentName != null && packageName.equals(componentName.getClassName())) {
			  return true;
		  }
	  }
     return false;
	}

}
