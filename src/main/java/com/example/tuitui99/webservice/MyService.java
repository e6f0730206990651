/*
 * Runs a background Android service that reminds the user about customer follow-ups and uploads
 * local logs. On creation it opens the database helper, gets the shared network object, checks for
 * a new version on one thread (handler may post an update notification), and uploads then deletes
 * action logs older than three days on another. Each start uploads log files when online, then
 * either handles an alarm request (ActionType "2") or, on a plain start, reschedules daily alarms
 * and may post a missed reminder. Daily alarms come from the HH:mm times in ff_flollowtime, and
 * onDestroy cancels them.
 */
package com.example.tuitui99.webservice;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.example.tuitui99.CustomerManagerActivity;
import com.example.tuitui99.R;
import com.example.tuitui99.api.UpdateManager;
import com.example.tuitui99.api.fieldPosition;
import com.example.tuitui99.api.flollowrecord;
import com.example.tuitui99.api.timedatettrun;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.NotificationUtils;
import com.example.tuitui99.configs.UpdateBaseDatas;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.tui_update_dialog;
import com.example.tuitui99.tui_main_activity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Service客户提醒跟进服务
 */
public class MyService extends Service {

	private SqlInterface dbHelper;// 数据库的帮助类
	/**
	 * Same action string that onStartCommand passes literally to NotificationUtils when it opens
	 * follow-up notifications.
	 */
	public static final String PUSHNOTIFY="com.example.tuitui99.pushontify";
	public static String UID;
	private MyAppData myApp;
	/**
	 * Shared network and session object: its UID selects which user's rows are read, and its
	 * upOpinionFeedback uploads logs, with a non-null result treated as success.
	 */
	private ServiceCheck network;
	private int PersonalHouseAlertID=0;
	private int portAssistantAlertID=0;
	/**
	 * Set to 2 when ClientManagAlert schedules an alarm and to 0 when it cancels one.
	 */
	private int ClientManagAlertID=0;
	/**
	 * Raw ff_followrecord rows with FlollowStatus '1', replaced on each getClientData call.
	 */
	private List<String[]> mydatalist;// 客户跟进关系列表
	/**
	 * Parsed copies of those rows, cleared and refilled by getClientData.
	 */
	private ArrayList<flollowrecord> myFlollowData ;
	private AlarmManager clientmanagalarmManager;
	/**
	 * KIDs of records whose next follow time has passed; getClientData creates a new list only
	 * when rows exist, and OpenNotification attaches it under "kids" for request code 2.
	 */
	private ArrayList<String> kids;
	BroadcastReceiver broadcastReceiver;
	private UpdateManager manager ;
	/**
	 * Written by the version-check thread just before it posts the same value to handler.
	 */
	boolean hasNewVersion=false;
	private UpdateBaseDatas updateDatas;
	private int mlogID=0;
	
	
	private Thread mthread;
	private Thread mlogthread;
	
	@Override
	public IBinder onBind(Intent intent) {
		
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
      
        dbHelper=new SqlInterface(MyService.this);
        myApp=(MyAppData)getApplication();
        network=myApp.getServiceCheck();
        // Falls back to a service-local ServiceCheck when the application has none, so network is
        // non-null once onCreate finishes.
        if(network==null){
	      	 network=new ServiceCheck(MyService.this);
	      }
	    myFlollowData=new ArrayList<flollowrecord>();
	    manager =new UpdateManager(MyService.this);
	    
	    // 检查是否有新版本，结果交给handler处理
	    new Thread(new Runnable() {
			public void run() {
				// The check runs on a worker thread, and its result reaches handler in a Bundle
				// under the key "aa".
				Message msg = new Message();
				hasNewVersion = manager.getVesions();
				Bundle bundle = new Bundle();
				bundle.putBoolean("aa", hasNewVersion);
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		}).start();

		// 上传三天前的操作日志
		mlogthread	=new Thread(new Runnable() {
			public void run() {
				try {
					// Waits ten seconds before uploading; an interrupt only prints the trace, and
					// the upload still runs.
					Thread.sleep(10*1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				if(network==null) return;
				
				
				// Cutoff in seconds: current epoch seconds minus 259200 (three days); e.g. at
				// 1,000,000 s the cutoff is 740,800, and rows with Times up to that are selected.
				long oldtime= System.currentTimeMillis()/1000-86400*3;
				String dellDate=Long.toString(oldtime);
				List<String[]> uploadDatas = dbHelper.selectListDataC("select * from ff_UserActionLog where Times <="+dellDate);
				if(uploadDatas.size()>0){
					String values="";
					for (int i = 0; i < uploadDatas.size(); i++) {
						// Each row contributes columns 1, 2 and 3 as "a,b,c;", so two rows give
						// "a,b,c;d,e,f;".
						values+=uploadDatas.get(i)[1]+","+uploadDatas.get(i)[2]+","+uploadDatas.get(i)[3]+";";
					}
					// Rows are deleted with the same cutoff only when the upload returns non-null;
					// otherwise they stay in the table for a later run.
					if(network.upOpinionFeedback(values,"3")!=null){
						String[] values2 = { dellDate };
						dbHelper.delete("ff_UserActionLog", "Times <= ?", values2);
					}
				}
				
				
			}
		});
		mlogthread.start();
        
         
		 // Receives connectivity-change broadcasts while the service lives; it is registered just
		 // below and unregistered in onDestroy.
		 broadcastReceiver = new BroadcastReceiver() {
			 @Override
			 public void onReceive(Context context, Intent intent) {
					 String action = intent.getAction();

					 if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
					
						 ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
						 manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
						 manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

					 }

			 }
		    		     
		 };
		 
		 
		 
		 registerBroadcastReceiver();

	}
	
	   /**
	    * The filter holds CONNECTIVITY_ACTION only, so onReceive sees no other action.
	    */
	   private void registerBroadcastReceiver() {

		 	IntentFilter mIntentFilter = new IntentFilter();

		 	mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

		 	registerReceiver(broadcastReceiver, mIntentFilter);
		 	

	   }
	   
	   /**
		 * 读取本地数据库跟进内容进行设置通用的
		 * 
		 */
		private void setnoling(int type){
			// Schedules a daily alarm for each ff_flollowtime row of the current user, reading
			// column 2 as "HH:mm"; e.g. "08:30" gives hour 8, minute 30. Every row uses request
			// code 6 and an identical intent, so each call replaces the previous alarm and the
			// last row's time is the one left set.
			if(network!=null){
				List<String[]> alarmdate= dbHelper.selectListDataC("select * from ff_flollowtime where UID="+network.UID);
				for (int i = 0; i < alarmdate.size(); i++) {
					String times =alarmdate.get(i)[2];
					String[] dell=times.split(":");
					ClientManagAlert(MyService.this, Integer.valueOf(dell[0]), Integer.valueOf(dell[1]), type,6);
				}
			}
		}
		
		
		/**
		 * 取消通知提醒
		 * 
		 */
		private void cancelnoling(){
			
			// Cancels the daily alarm: the PendingIntent depends only on request code 6 and the
			// AlarmReceiver intent, not on the parsed hour and minute, so any row cancels it; with
			// no rows nothing is cancelled.
			if(network!=null){
				List<String[]> alarmdate= dbHelper.selectListData("select * from ff_flollowtime where UID="+network.UID);
				for (int i = 0; i < alarmdate.size(); i++) {
					String times =alarmdate.get(i)[2];
					String[] dell=times.split(":");
					ClientManagAlert(MyService.this, Integer.valueOf(dell[0]), Integer.valueOf(dell[1]), 0,6);
				}
			}
		}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		
		
		// Re-fetches the network object from the application if it is still missing.
		if(network==null){
	      		 myApp.UpGetNetwork(dbHelper);
	      		 network=myApp.getServiceCheck();
	      	 }
		
		// Empty branch: while offline, the UID refresh and the log upload are skipped, but the
		// reminder handling below still runs.
		if(!detect(MyService.this)){
				
	      }else{
	      		// A UID of 0 means no user is loaded yet, so the object is refreshed from the
	      		// database before the log upload is decided.
	      		if(network.UID==0){
	      			network=PublicBeen.saveSecviceCheckData(myApp,network,dbHelper);
	      		}
	      	if(network.UID!=0){
				// Text log files are read and uploaded on a worker thread so file and network I/O
				// stay off the main thread.
				new Thread(new Runnable() {
					public void run() {
						createLog();
						
					}
				}).start();
	      	}
	      }
		
		
		
		  // A null intent ends here, after the network setup and log upload above have already
		  // run.
		  if (intent == null)
              return super.onStartCommand(intent, Service.START_REDELIVER_INTENT, startId);
		     
		  // ActionType "2" is the value ClientManagAlert puts into its alarm intents; any other
		  // value falls through with no action.
		  if(intent.getStringExtra("ActionType") != null){
			  if(Integer.parseInt(intent.getStringExtra("ActionType"))==2){
				  
				  // With UpID the follow-up counts as completed, so the daily alarm is cancelled
				  // and then scheduled again from the current rows.
				  if(intent.getStringExtra("UpID")!=null){//设置完成跟进 撤销闹铃
					  intent.getStringExtra("KID");
					  cancelnoling();
					//设置每天闹铃
					setnoling(2);
					 
				  }else{
					// getClientData returns 2 when at least one open follow-up is due, so the
					// notification, the system message and the Date stamp happen only then.
					if(getClientData()!=1){     
							NotificationUtils.OpenNotificationBroadcast("com.example.tuitui99.pushontify", MyService.this,CustomerManagerActivity.class,intent.getStringExtra("Content"),"您有客户需要跟进。",10, 0, 6);
							
							long NowTime=System.currentTimeMillis();
							// Records the reminder in ff_system_msg with type 3, the current time
							// in milliseconds and msgRead "1".
							String[][] datas={{"UID",String.valueOf(network.UID)},{"msgType","3"},{"msgContent","有客户需要跟进"},{"msgTime",String.valueOf(NowTime)},{"msgRead","1"}};
							dbHelper.insertData("ff_system_msg", datas);
							
							String[] whereArgs={String.valueOf(network.UID)};
							String[][] dvalues={{"Date",timedatettrun.getNowDateTime()}};
							// Stamps the user's ff_flollowtime rows with the current time, the
							// value the plain-start branch compares against today's midnight.
							dbHelper.update("ff_flollowtime", "UID=?", whereArgs, dvalues);
					}
				  }
					 
			  }
			
		  }else{
			  // Plain start: only when something is due are the alarms rescheduled and a missed
			  // reminder for today considered.
			  if(getClientData()!=1){     
				   setnoling(2);//设置每天闹铃
				  // Takes the row with the greatest Time value; column 0 is its "HH:mm" time and
				  // column 1 the Date of the last reminder.
				  List<String[]> onowTime=dbHelper.selectListDataC("select time,Date from ff_flollowtime where UID="+network.UID+" order by Time desc limit 1");
				  if(onowTime.size()>0){
					  
					String ftime=onowTime.get(0)[0];
					String[] pstryf=ftime.split(":");
					
					// Builds today's date at that time, e.g. "09:30" becomes today 09:30:00.000.
					Calendar nowtf = Calendar.getInstance(Locale.CHINA);
					nowtf.set(Calendar.HOUR_OF_DAY, Integer.valueOf(pstryf[0]));
					nowtf.set(Calendar.MINUTE, Integer.valueOf(pstryf[1]));
					nowtf.set(Calendar.SECOND,0);
					nowtf.set(Calendar.MILLISECOND, 0);

					Calendar notateNow = Calendar.getInstance();
					
					final long tf=nowtf.getTimeInMillis();
					final long tnow=notateNow.getTimeInMillis();
					// Only when today's reminder time has already passed; e.g. with a 09:30 time
					// and now 14:00, tf < tnow and a missed reminder may be shown.
					if(tf<tnow){
						  
						  
						  
						final Calendar c1 = Calendar.getInstance(Locale.CHINA);
						c1.set(Calendar.HOUR_OF_DAY, 0);
						c1.set(Calendar.MINUTE, 0);
						c1.set(Calendar.SECOND,0);
						c1.set(Calendar.MILLISECOND, 0);
						// 当天零点，上次提醒日期不晚于此时才再次提醒
						final long todayMidnight = c1.getTimeInMillis();
						
						  // An empty Date skips the reminder; otherwise it is parsed as a long.
						  if(!TextUtils.isEmpty(onowTime.get(0)[1])){
							  long date=Long.valueOf(onowTime.get(0)[1]);
							   // Reminds only if the stored Date is at or before today's midnight,
							   // not later today.
							   if(date<=todayMidnight){
								   NotificationUtils.OpenNotificationBroadcast("com.example.tuitui99.pushontify", MyService.this,tui_main_activity.class,"","您有客户需要跟进。",10, 0, 6);
									long NowTime=System.currentTimeMillis();
									String[][] datas={{"UID",String.valueOf(network.UID)},{"msgType","3"},{"msgContent","有客户需要跟进"},{"msgTime",String.valueOf(NowTime)},{"msgRead","1"}};
									dbHelper.insertData("ff_system_msg", datas);
									
									
									  String[] whereArgs={String.valueOf(network.UID)};
									  String[][] dvalues={{"Date",timedatettrun.getNowDateTime()}};
									  // Updates Date, so a later start compares against this new
									  // stamp.
									  dbHelper.update("ff_flollowtime", "UID=?", whereArgs, dvalues);
									  
									  
							   }
								
							}
					}
					  
				  }
				
			  }
			  
		  }
		  
		  
		
		 return super.onStartCommand(intent, Service.START_REDELIVER_INTENT, startId);
	}

	@Override
	public void onDestroy() {
		// Unregisters the receiver from onCreate and cancels the daily follow-up alarm so it stops
		// firing once the service is gone.
		unregisterReceiver(broadcastReceiver);  
		cancelnoling();
	}

	
	
	//***********************************************************闹铃提醒************************************************************************//
  
	 
	 		 /**
			 * 闭铃通知，每天定时通知
			 * 
			 */
			 public void ClientManagAlert(Context context,int hour,int Minute,int type,int AlertID) {
				 // 通过AlarmManagerb这个类去实现是基于系统的时间
	
				 AlarmManager clientmanagalarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
	
				// Builds today's date at hour:Minute with zero seconds and milliseconds; e.g. 9
				// and 0 give today 09:00:00.000.
				Calendar c = Calendar.getInstance(Locale.CHINA);
				
				// 在这里是通过时分秒这种形式去设定一个时间
				c.set(Calendar.HOUR_OF_DAY, hour);
				c.set(Calendar.MINUTE, Minute);
				c.set(Calendar.SECOND,0);
				c.set(Calendar.MILLISECOND, 0);
				
				// 意图的形式比较常见，在这里是定一个广播的意图，当然也可以是acitivity或是Service
				Intent intent = new Intent(context, AlarmReceiver.class);
				
				//内容
				intent.putExtra("ActionType", "2");

				// The PendingIntent is matched by AlertID and the AlarmReceiver intent, not by
				// extras, so scheduling and cancelling with the same AlertID address the same
				// alarm.
				PendingIntent sender = PendingIntent.getBroadcast(context, AlertID, intent, 0);
	
				if(type==0){ //type 为0则为取消
					ClientManagAlertID=0;
					clientmanagalarmManager.cancel(sender);
				}else{
					ClientManagAlertID=2;
					final Calendar c1 = Calendar.getInstance(Locale.CHINA);
					final long nowMillis = c1.getTimeInMillis();
					final long triggerMillis = c.getTimeInMillis();
					// If the time has already passed today, the first trigger moves one day
					// (86,400,000 ms) later; e.g. 09:00 requested at 10:15 first fires tomorrow at
					// 09:00, then every 24 hours, waking the device.
					if(nowMillis>triggerMillis){
						clientmanagalarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
								c.getTimeInMillis()+(1000*60*60*24), 1000*60*60*24, sender);					
					}else{
						clientmanagalarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
								c.getTimeInMillis(), 1000*60*60*24, sender);
					}  
					
				}
			}
			 
			 
			 
			 /**
			  * Same scheduling as the hour and minute overload, but the first trigger comes from
			  * an absolute time in milliseconds and the intent also carries Content under
			  * "content".
			  */
			 public void ClientManagAlert(Context context,long time,String Content,int requestcode,int type,int AlertID) {
				 // 通过AlarmManagerb这个类去实现是基于系统的时间
	
				 AlarmManager clientmanagalarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
	
				Calendar c = Calendar.getInstance(Locale.CHINA);
				c.setTimeInMillis(time);
				
				// 意图的形式比较常见，在这里是定一个广播的意图，当然也可以是acitivity或是Service
				Intent intent = new Intent(context, AlarmReceiver.class);

				//内容
				intent.putExtra("ActionType", "2");
				intent.putExtra("content", Content);
				PendingIntent sender = PendingIntent.getBroadcast(context, AlertID, intent, 0);
	
				if(type==0){ //type 为0则为取消
					ClientManagAlertID=0;
					clientmanagalarmManager.cancel(sender);
				}else{
					ClientManagAlertID=2;
					final Calendar c1 = Calendar.getInstance(Locale.CHINA);
					final long nowMillis = c1.getTimeInMillis();
					final long triggerMillis = c.getTimeInMillis();
					// As above, a past time is pushed exactly one day later, then repeats daily.
					if(nowMillis>triggerMillis){
						clientmanagalarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
								c.getTimeInMillis()+(1000*60*60*24), 1000*60*60*24, sender);					
					}else{
						clientmanagalarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
								c.getTimeInMillis(), 1000*60*60*24, sender);
					}  
					
				}
			}
			 
		
	
	


	//***********************************************************数据处理************************************************************************//
	  /**
		 * 读本地数据处理通知
		 */
		private int getClientData(){
			// Returns 1 when nothing is due or no network object exists, and 2 when at least one
			// open record's next follow time has passed; the parsed records go to myFlollowData
			// and the due KIDs to kids.
			if(!myFlollowData.isEmpty()){
				myFlollowData.clear();
			}
			if(network==null) return 1 ;
			// Only records with FlollowStatus '1' are considered.
			mydatalist= dbHelper.selectListDataC("select * from ff_followrecord where UID="+network.UID+" and FlollowStatus='1'");  
			 Calendar cal =Calendar.getInstance(Locale.CHINA); 
			 Date nowtime = cal.getTime();
			 if(!mydatalist.isEmpty()){
				 kids=new ArrayList<String>();
				 for (int i = 0; i < mydatalist.size(); i++) {
					 flollowrecord myrecord= new flollowrecord();
					 String[] items =mydatalist.get(i);
					 myrecord.set_id(items[0]);
					 myrecord.setFlollowContent(items[fieldPosition.ff_followrecord.FlollowContent]);
					 myrecord.setFlollowStatus(items[fieldPosition.ff_followrecord.FlollowStatus]);
					 myrecord.setKID(items[fieldPosition.ff_followrecord.KID]);
					 myrecord.setName(items[fieldPosition.ff_followrecord.Name]);
					 myrecord.setNextFlollowTime(items[fieldPosition.ff_followrecord.NextFlollowTime]);
					 myrecord.setNowFlollowTime(items[fieldPosition.ff_followrecord.NowFlollowTime]);
					 myrecord.setUID(items[fieldPosition.ff_followrecord.UID]);
						long nextFollowMillis = 0;
						// A null NextFlollowTime leaves nextFollowMillis at 0, so that record always counts as
						// due.
						if(items[fieldPosition.ff_followrecord.NextFlollowTime]!=null){
							 nextFollowMillis =Long.parseLong(items[fieldPosition.ff_followrecord.NextFlollowTime]);
						}
						long nowMillis = nowtime.getTime();
						// NextFlollowTime is read as epoch milliseconds; e.g. a value 1,000 ms
						// before now gives diff -1000, and the KID counts as due.
						long diff = nextFollowMillis - nowMillis;
						if(diff<=0){
							kids.add(items[fieldPosition.ff_followrecord.KID]);
						}
					 myFlollowData.add(myrecord);
				}
				 if(kids.size()>0){
					 return 2 ;
				 }
			 }
			return 1;
		}

		//上传推送文件日志
		   public void createpushLog(){
			   	// Uploads today's push-service message files from external storage, at most three
			   	// per call, deleting each one once its upload succeeds.
			   	String accountDir=Environment.getExternalStorageDirectory().getPath()+"/baidu/pushservice/files/";
			    File accountdirectory = null;
			    try {
			        accountdirectory = new File(accountDir);
			        if (!accountdirectory.exists()) {
			            accountdirectory.mkdirs();
			        }
			        File[] Alls = accountdirectory.listFiles();
			        
			        if(Alls==null) return;
			        
			        int uploadNum = 0;
			        
			        Calendar cal = Calendar.getInstance();
					// The month is 0-based and no part is zero-padded, so a file for the fifth day
					// of the third month matches "msg" plus the year plus "25".
					long year=cal.get(Calendar.YEAR); //获取年月日
					long month= (cal.get(Calendar.MONTH)); //(0-11) 
					long day=cal.get(Calendar.DAY_OF_MONTH);
			        
			        for (int i = 0,len=Alls.length; i < len; i++) {
			            File file = Alls[i];
						
			            if(file.getName().contains("msg"+year+month+day)){
			            	 
			            	 
			            	 String LogText="版本号："+this.getVersionName()+"\n" ;
							// After three successful uploads, further matching files are deleted
							// without being sent; an exception while opening one is caught only by
							// the outer catch and ends the loop.
							if(uploadNum==3){
								InputStream instream = new FileInputStream(file);
								instream.close();
								file.delete();
								continue;
							}
			            	 
							InputStream instream = null;
							try {
								instream = new FileInputStream(file);
								if (instream != null) {
									 InputStreamReader inputreader = new InputStreamReader(instream);
										BufferedReader buffreader = new BufferedReader(inputreader); 
										String line=""; 
										// Appends every line of the file, after the version line,
										// into one text.
										while (( line= buffreader.readLine()) != null) 
										{ 
											LogText += line+"\n";
										} 
									instream.close();// 关闭输入流
								}
							} catch (IOException e) {
								// A read error skips this file, leaving it on disk for a later
								// call.
								continue;
							} finally {
								if (instream != null) {
									try { instream.close(); } catch (IOException e) {}
								}
							}

							// Log type "1"; the file is deleted and counted only when the upload
							// returns non-null.
							if (network.upOpinionFeedback(LogText,"1") != null){
								file.delete();
								uploadNum++;
							}
      		            
			            }
			        }

			    } catch (Exception e) {
			        e.printStackTrace();
			    }
			   
			   
			   
		   }
		   //上传文件日志
		   public void createLog(){
			   	// Same upload-and-delete flow as createpushLog, for files whose name contains
			   	// "TuiTui99Log" in the app's external-storage folder; onStartCommand runs it when
			   	// online and a user is loaded.
			   	String accountDir=Environment.getExternalStorageDirectory().getPath()+"/tuitui99/";
			    File accountdirectory = null;
			    try {
			        accountdirectory = new File(accountDir);
			        if (!accountdirectory.exists()) {
			            accountdirectory.mkdirs();
			        }
			        File[] Alls = accountdirectory.listFiles();
			        
			        // listFiles returns null when the path is not a readable directory, e.g. when
			        // mkdirs failed.
			        if(Alls==null) return;
			        
			        int uploadNum = 0;
			        
			        for (int i = 0,len=Alls.length; i < len; i++) {
			            File file = Alls[i];
			            if(file.getName().contains("TuiTui99Log")){
			            	 
			            	 
			            	 String LogText="版本号："+this.getVersionName()+"\n" ;
							// Same three-upload limit as in createpushLog.
							if(uploadNum==3){
								InputStream instream = new FileInputStream(file);
								instream.close();
								file.delete();
								continue;
							}
			            	 
							InputStream instream = null;
							try {
								instream = new FileInputStream(file);
								if (instream != null) {
									 InputStreamReader inputreader = new InputStreamReader(instream);
										BufferedReader buffreader = new BufferedReader(inputreader); 
										String line=""; 
										while (( line= buffreader.readLine()) != null) 
										{ 
											LogText += line+"\n";
										} 
									instream.close();// 关闭输入流
								}
							} catch (IOException e) {
								continue;
							} finally {
								if (instream != null) {
									try { instream.close(); } catch (IOException e) {}
								}
							}

							if (network.upOpinionFeedback(LogText,"1") != null){
								file.delete();
								uploadNum++;
							}
      		            
			            }
			        }

			    } catch (Exception e) {
			        e.printStackTrace();
			    }
		   }
		
		   /**
			 * 检查网络
			 * @param context
			 * @return
			 */
		    public static boolean detect(Context context) {
		        // Returns true only when an active network exists and reports itself both
		        // available and connected; a missing ConnectivityManager counts as offline.
		        ConnectivityManager manager=(ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		        if (manager == null) {
		            return false;
		        }
		        NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		        if (networkinfo == null || !networkinfo.isAvailable() || !networkinfo.isConnected()) {
		            return false;
		        }
		        return true;
		    }
	
	

	    public void OpenNotification(Class<?> cls,String message,int RequestCode,int type) {
	    	Intent intent = new Intent(MyService.this, cls);
	    	// Request code 2 carries the due KIDs from the last getClientData call; other codes
	    	// send no extras.
	    	if(RequestCode==2){
	    		Bundle bundle=new Bundle();
				bundle.putStringArrayList("kids", kids);
				intent.putExtras(bundle);
	 		}
	    	// Request code 0 is shared by every call; an existing matching
	    	// PendingIntent takes this call's extras.
	    	PendingIntent actionIntent = PendingIntent.getActivity(
	    			MyService.this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
	    	Notification notify=new Notification.Builder(MyService.this)
	    		.setAutoCancel(true)
	    		.setContentTitle("推推微店")
	    		.setContentText(message)
	    		.setContentIntent(actionIntent)
	    		.setSmallIcon(R.drawable.ic_launcher)
	    		.setWhen(System.currentTimeMillis())
	    		.build();
	    	NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
	    	// Type 1 removes the notification with id RequestCode; any other type posts under that
	    	// id, so a later post with the same id replaces it.
	    	if(type==1){
	    		manager.cancel(RequestCode);
	    	}else{
	    		manager.notify(RequestCode, notify);
	    	}
	    	
	    }
	    private String getVersionName(){
	    	// Falls back to "00" if the package lookup fails.
	    	String versionname="00";
	    	//获取包管理器
	    	 PackageManager pm = getPackageManager();
			try {
				PackageInfo pinfo = pm.getPackageInfo(getPackageName(),0);
				versionname = pinfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				return versionname;
			}
			return versionname;
	    }
	    
	    /**
	     * Built with the no-argument constructor while the service object is created, so it
	     * handles messages on that thread's looper; it posts the update notification (id 5) only
	     * when a new version was found and manager.isUpdate() also returns true.
	     */
	    private Handler handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
	
				
				Bundle bundle = msg.getData();
				boolean newVersionFound=bundle.getBoolean("aa");
				if(newVersionFound){
					if(manager.isUpdate()){
						OpenNotification(tui_update_dialog.class,"推推微店有新的版本需要更新",5,0);
					}
					
				}
				
				
			}
			
	    	
	    };
	    
}
