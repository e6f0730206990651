/*
 * Shows a bottom-sheet dialog that either records a voice clip or plays an existing one, chosen by
 * whether a usable audio path was passed in. Press-and-hold on the recorder button drives the
 * flow: in record mode a press starts RecorderUtil and a timing thread, and release stops it or
 * abandons it. In play mode a press toggles a MediaPlayer on a local file, or first downloads a
 * remote file and records its local location in the database. The static state fields are shared
 * by every instance, and UI updates from worker threads go through Handlers. Button clicks are
 * forwarded to the OnVoiceClickClass callback together with the current file.
 */
package com.example.tuituivr.recorder.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.R;
import com.example.tuituivr.changevoice.AutiosActivity;
import com.example.tuituivr.config.StrUtils;
import com.example.tuituivr.custom.LoadingDialog;
import com.example.tuituivr.db.SqlInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 自定义的对话框，主要用于显示语音录制对话框
 * 
 */
public class VoicePlayDialog {
	/**
	 * The bottom sheet built by builder(); show() and dismiss() need builder() to have run first.
	 */
	private Dialog dialog;
	private Dialog voiceDialog;

	/**
	 * Written by the timing thread every 200 ms and read by setDialogImage to pick the level
	 * image.
	 */
	private static double voiceValue = 0.0; // 麦克风获取的音量值
	//变量声明
	
	private ImageButton recorder,dialog_image;
	private ProgressBar voiceProgressBar;
	private LinearLayout ll_play_voice,ll_change_voice;
	private TextView second, lable,voice_title;
	private Button delete ,btn_ok,l_button,r_button;
	private View frequency;
	private Thread timeThread,barThread;
	private MediaPlayer media;
	private float y1,y2;
	/**
	 * Relative folder, resolved against external storage both when a finished recording is located
	 * and when a download is saved.
	 */
	private String fileName,voice_folder = "tui360" + File.separator + "Recorder";
	private File file;
	private Display display;
	/**
	 * Prefix joined to a non-local path both for streaming and for downloading.
	 */
	private String baseurl = "http://media.host.example/mobile/music/";
	//录制状态
	private static int RECODE_ED = 2;
	/**
	 * RECODE_STATE moves from RECORD_NO (0, the int default) to RECORD_ING (1), then to RECODE_ED
	 * (2) while stopping, and back to RECORD_NO.
	 */
	private static int RECORD_ING = 1;
	private static int RECODE_STATE;
	private static int RECORD_NO;
	/**
	 * Seconds recorded so far, counted in 0.2 steps by the timing thread.
	 */
	private static float recodeTime;
     //录制时间
	private static int MAX_TIME = 60 * 10;
	/**
	 * Recordings shorter than this many seconds are rejected in stopRecorder; MAX_TIME caps them
	 * at 600 seconds.
	 */
	private static int MIX_TIME = 1;
     //录制工具
	private RecorderUtil recorderUtil;
	private boolean canDel = true;
	/**
	 * Static, so one player state is shared across all instances; it also keeps the progress-bar
	 * loop running.
	 */
	private static boolean playState;
	//本地播放语音相关声明
	private boolean isPlay=false;
	private SqlInterface dbHelper;
    //传入展示的语音文件
	private String path="";
	//当前页面上下文
	private Context context;
	//执行展示语音文件的绑定函数
	private OnVoiceClickClass voiceClickClass;
	
	/**
	 * dbHelper is assigned before getLocalPath runs because that lookup queries it.
	 */
	public VoicePlayDialog(Context context,SqlInterface dbHelper,String path,OnVoiceClickClass voiceClickClass) {
		this.dbHelper =dbHelper;
		this.context = context;
		this.path = getLocalPath(path);
		this.voiceClickClass = voiceClickClass;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}
	/**
	 * 获取文件的真是目录
	 */
	private String getLocalPath(String path){
		// Maps a web path to a stored local copy; local paths pass through unchanged.
		String pathname=path;
		// Single quotes are doubled so the path stays inside the SQL string literal.
		if(!StrUtils.isLocalMp3Path(path)){
	    		 	String sql = "select LocatUrl from ff_webLocatPic where WebUrl = '"+String.valueOf(pathname).replace("'", "''")+"' limit 1";
	    		 	List<String[]> list = dbHelper.selectListData(sql);
	    		 	if(list.size() > 0){
	    		 		pathname = list.get(0)[0];
	    		 		// The stored path is used only if it is longer than 3 characters and the
	    		 		// file exists; otherwise, and when no row matches, the original path is
	    		 		// returned.
	    		 		if(pathname.length() > 3 && new File(pathname).exists()){
	    		 			
	    		 		}else{
	    		 			pathname = path;
	    		 		}
	    		 	}
	    	 }
		return pathname;
	}
	
	/**
	 * Must be called before show(), since it creates the dialog and wires every listener.
	 */
	public VoicePlayDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.chat_voice_play_dialog, null);
		// 设置Dialog最小宽度为屏幕宽度
		view.setMinimumWidth(display.getWidth());
		// 获取自定义Dialog布局中的控件
		second = (TextView) view.findViewById(R.id.voice_second);
		lable = (TextView) view.findViewById(R.id.voice_label);
		voice_title = (TextView) view.findViewById(R.id.voice_title);
		recorder = (ImageButton) view.findViewById(R.id.voice_recorder);
		delete = (Button) view.findViewById(R.id.voice_delete);
		btn_ok =(Button) view.findViewById(R.id.btn_ok);
		r_button =(Button) view.findViewById(R.id.r_button);
		l_button = (Button) view.findViewById(R.id.l_button);
		ll_play_voice=(LinearLayout) view.findViewById(R.id.ll_play_voice);
		ll_change_voice=(LinearLayout) view.findViewById(R.id.ll_change_voice);
		frequency = view.findViewById(R.id.voice_frequency);
		voiceProgressBar = (ProgressBar) view.findViewById(R.id.voice_progress_bar);
		//开始录音逻辑
		recorderListener();
		//唯美变声
		l_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Casting context to Activity means the dialog must be built from an Activity; the
				// result comes back with request code 1.
				Intent intent=new Intent();
				intent.setClass(context, AutiosActivity.class);
    			((Activity)context).startActivityForResult(intent, 1);
				dialog.dismiss();
			}
		});
		//当本地文件中存在路径时，展示本地文件
		if(path.length() > 4){
			// A path longer than 4 characters puts the sheet in play mode, and the visible delete
			// button later marks that mode for the touch listener.
			file = new File(path);
			ll_play_voice.setVisibility(View.VISIBLE);
			ll_change_voice.setVisibility(View.GONE);
			voice_title.setText("音频文件");
			frequency.setVisibility(View.VISIBLE);
			second.setVisibility(View.VISIBLE);
			second.setText("");
			delete.setVisibility(View.VISIBLE);
			btn_ok.setVisibility(View.GONE);
			recorder.setBackgroundResource(R.drawable.record_play);
			lable.setText("按下播放");
		}else{
			ll_play_voice.setVisibility(View.GONE);
			ll_change_voice.setVisibility(View.VISIBLE);
		}
		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		Window dialogWindow = dialog.getWindow();
		// Anchors the sheet to the bottom-left with zero offsets; with the minimum width set to
		// the screen width, it spans the bottom edge.
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		
		// Type 1 is forwarded for r_button and type 0 for delete; both pass whatever file holds at
		// click time, so it reflects the latest recording or download.
		r_button.setOnClickListener(new OnClick(dialog, 1, ll_play_voice, ll_change_voice));
		//删除录制的音频文件
		delete.setOnClickListener(new OnClick(dialog, 0, ll_play_voice, ll_change_voice));
		delete.setEnabled(canDel);
		return this;
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
   /** 录音监听
     * 
    */
	private void recorderListener(){
		// Returning false leaves the event unconsumed, so the button's own touch handling still
		// runs.
		recorder.setOnTouchListener(new View.OnTouchListener() {
			// 按住录音触屏监听
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 当删除按钮显示时，点击录音播放，其他时间录音
					if((delete.getVisibility()==View.VISIBLE)){
						// The isPlay flag only drives the button's look; playVoice itself decides
						// between starting and stopping from playState.
						if(StrUtils.isLocalMp3Path(path)){
							if(isPlay){
								isPlay = false;
								delete.setEnabled(true);
								dialog.setCancelable(true);
								recorder.setBackgroundResource(R.drawable.record_play);
								lable.setText("按下播放");
								playVoice();
							}else{
								isPlay =true;
								delete.setEnabled(false);
								dialog.setCancelable(false);
								recorder.setBackgroundResource(R.drawable.record_pause);
								lable.setText("按下暂停");
								playVoice();
							}
						}else{
							// A remote clip is downloaded on press rather than played; once saved,
							// path points to the local copy.
							new AudioAsyncTask().execute(baseurl+path);
						}
						
					} else {
						lable.setText("松开结束");
						// The press height is stored so the release can detect an upward swipe.
						y1 = event.getY();
						if (RECODE_STATE != RECORD_ING) {
							startRecorder();
						}
					}

					break;

				case MotionEvent.ACTION_UP:
					// 当删除按钮显示时，不响应首次按下操作，其他时间按抬起结束录音
					if(!(delete.getVisibility()==View.VISIBLE)){
						y2 = event.getY();
						// Y grows downward, so a finger that ends more than 100 px higher cancels:
						// pressing at 300 and releasing at 150 gives 150, which discards the take.
						if (y1 - y2 > 100) {
							abandonRecorder();
						} else {
							stopRecorder();
						}
					}
					break;
				}
				return false;
			}
		});
		
		
	}
//执行录音操作
private void startRecorder(){
		// The file name comes from the clock at second resolution, so a new recording each second
		// gets its own name.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");
		fileName = format.format(System.currentTimeMillis());
		recorderUtil = new RecorderUtil(voice_folder, fileName);
		// The state is set before the timing thread starts; that thread loops only while it equals
		// RECORD_ING.
		RECODE_STATE = RECORD_ING;
		// The recording overlay is kept in its own field, so the sheet dialog stays in dialog.
		showVoiceDialog();
		recorderUtil.start();
		timeThread();
}
//终止录音操作
	private void abandonRecorder(){
		if ((RECODE_STATE == RECORD_ING) ) {
			// Leaving RECORD_ING first makes the timing thread's loop exit before the recorder is
			// stopped.
			RECODE_STATE = RECODE_ED;
			if (voiceDialog.isShowing()) {
				voiceDialog.dismiss();
			}
			recorderUtil.stop();
			voiceValue = 0.0;
			// Resetting to RECORD_NO lets the next press start a new recording.
			RECODE_STATE = RECORD_NO;
			lable.setText("按住录音");
		}
	}
//停止录音操作
	private void stopRecorder(){
		if ((RECODE_STATE == RECORD_ING) ) {
			RECODE_STATE = RECODE_ED;
			if (voiceDialog.isShowing()) {
				voiceDialog.dismiss();
			}
			recorderUtil.stop();
			voiceValue = 0.0;

			// Takes under one second show the warning toast and reset to record mode without
			// switching to play mode.
			if (recodeTime < (MIX_TIME)) {
				showWarnToast();
				RECODE_STATE = RECORD_NO;
				lable.setText("按住录音");
			} else {
				// The player is opened on the new file and released right away; exceptions are
				// only printed, so play mode is entered either way.
				MediaPlayer player = new MediaPlayer();
				file = new File(
						Environment.getExternalStorageDirectory(),
						voice_folder
								+ "/" + fileName + ".mp4");
				try {
					player.setDataSource(file.getAbsolutePath());
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				player.release();
				// From here on, path points at the recording, so the touch listener plays it
				// locally.
				path = file.getAbsolutePath();
				// 设置Dialog的布局控件
				frequency.setVisibility(View.VISIBLE);
				second.setVisibility(View.VISIBLE);
				
				// The time is truncated, so 3.8 seconds shows as "3s".
				second.setText(String.valueOf((int) recodeTime) + "s");
				
				delete.setVisibility(View.VISIBLE);
				btn_ok.setVisibility(View.VISIBLE);
				
				recorder.setBackgroundResource(R.drawable.record_play);
				lable.setText("按下播放");
			}
		}
	}


	/**
	 * With playState false it starts playback; otherwise it stops the player if it is playing and
	 * clears playState.
	 */
	private void playVoice() {
		// 播放已录制的音频
		if (playState == false) {
			// Any earlier player is released before a new one replaces it.
			if (media != null) {
				media.release();
			}
			media = new MediaPlayer();
			
			media.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
				@Override
				public void onBufferingUpdate(MediaPlayer mp, int percent) {
					second.setText(percent + "%");
				}
			});
			try {
				if(!StrUtils.isLocalMp3Path(path)){
					// 播放网络上的音频文件
					try {
						media.setDataSource(baseurl+path);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Remote audio is prepared asynchronously, and playback begins in onPrepared
					// along with the progress updates.
					media.prepareAsync(); // 缓冲音频动作
					media.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						public void onPrepared(MediaPlayer player) { // 缓冲完成事件
							player.start(); // 播放音频
							playState = true;
							voiceProgressBar.setMax(media.getDuration());
							barUpdate();
						}
					});
				}else{
					// Local playback reads the file field, not path, so file must already be set
					// by builder, stopRecorder or the download.
					File fi=new File(file.getAbsolutePath());
					FileInputStream fis = new FileInputStream(fi);
					try {
						// The stream is closed as soon as setDataSource returns.
						media.setDataSource(fis.getFD());
					} finally {
						fis.close();
					}
					media.prepare(); // 缓冲音频动作
					media.start();//播放音频
					playState = true;
					voiceProgressBar.setMax(media.getDuration());
					barUpdate();
				}
				
				// 为播放器设置完成监听事件
				media.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					// 音频播放完成时调用
					public void onCompletion(MediaPlayer player) {
						// The playState check keeps this reset from running once a stop has
						// already cleared the flag.
						if (playState == true) {
							playState = false;
							isPlay = false;
							delete.setEnabled(true);
							dialog.setCancelable(true);
							recorder.setBackgroundResource(R.drawable.record_play);
							lable.setText("按下播放");
						}
					}
				});
			} catch (Exception e) {
				// Any failure in setup returns the button to its idle play look and re-enables
				// delete and cancel.
				e.printStackTrace();
				isPlay = false;
				delete.setEnabled(true);
				dialog.setCancelable(true);
				recorder.setBackgroundResource(R.drawable.record_play);
				lable.setText("按下播放");
			}
		} else {
			if (media.isPlaying()) {
				media.stop();
				playState = false;
			} else {
				playState = false;
			}
		}
	}

	
	/**
	 * Carries the button type and the layouts so the callback can switch the sheet between its two
	 * panels.
	 */
	class OnClick implements android.view.View.OnClickListener {
		int btn_type;
		boolean isPlay;
		LinearLayout ll_play_voice,ll_change_voice;
		Dialog dialogs;

		public OnClick(Dialog dialogs,int btn_type,LinearLayout ll_play_voice,LinearLayout ll_change_voice)
		{
			this.btn_type = btn_type;
			this.isPlay = isPlay;
			this.ll_play_voice = ll_play_voice;
			this.ll_change_voice = ll_change_voice;
			this.dialogs = dialogs;
		}
		
		@Override
		public void onClick(View arg0) {
			if(voiceClickClass != null){
				voiceClickClass.OnVoiceClick(dialogs, file, btn_type, ll_play_voice, ll_change_voice);
			}
		}
		
	}

	
	/**
	 * Callback for the r_button (type 1) and delete (type 0) clicks, receiving the sheet, the
	 * current file and both panels.
	 */
	public interface OnVoiceClickClass{
		public void OnVoiceClick(Dialog dialog,File file,int btn_type,LinearLayout ll_play_voice,LinearLayout ll_change_voice);
	}
	
	// 定义录音Dialog
	private void showVoiceDialog() {
		
		// A new full-screen, untitled overlay is created for each recording; its image view is
		// updated by setDialogImage.
		voiceDialog = new Dialog(context, R.style.DialogStyle);
		voiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		voiceDialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		voiceDialog.setContentView(R.layout.chat_record_dialog);
		dialog_image=(ImageButton)voiceDialog.findViewById(R.id.record_dialog_log);
		voiceDialog.show();
	}

	private Runnable BarUpdateThread =new Runnable() {
		// A Handler created without a Looper argument binds to the creating thread's looper, so
		// progress updates run on the thread that built this object.
		Handler handler = new Handler(){
			public void handleMessage(Message message){
				if(message.what==0){
					voiceProgressBar.setProgress(media.getCurrentPosition());
				}
			}
		};
		@Override
		public void run() {
			voiceProgressBar.getProgress();
			// Posts a tick every 100 ms until playState goes false, then the thread ends.
			while (playState) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessage(0);
			}
		}
	};
	private Runnable ImageThread = new Runnable() {
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					stopRecorder();
					break;
				case 1:
					setDialogImage();
					break;

				default:
					break;
				}
			};
		};

		@Override
		public void run() {
			// Each recording starts counting from zero.
			recodeTime = 0.0f;
			while (RECODE_STATE == RECORD_ING) {

				// With MAX_TIME set to 0 there is no limit; otherwise hitting the cap sends
				// message 0, which runs stopRecorder on the handler's thread.
				if ((recodeTime >= MAX_TIME && MAX_TIME != 0)) {
					handler.sendEmptyMessage(0);
					break;
				} else {
					try {
						Thread.sleep(200);
						// Each 200 ms tick adds 0.2, so the 600-second cap is reached after about
						// 3000 ticks.
						recodeTime += 0.2;
						if (RECODE_STATE == RECORD_ING) {
							voiceValue = recorderUtil.getAmplitude();
							handler.sendEmptyMessage(1);
						}

					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
			}
		}
	};
	/**
	 * 录音展示
	 */
	private void barUpdate(){
		// A new thread is started per playback; it ends once playState is cleared.
		barThread = new Thread(BarUpdateThread);
		barThread.start();
	}
	private void timeThread(){
		timeThread = new Thread(ImageThread);
		timeThread.start();
	}

	// 录音Dialog图片随录音音量大小切换
	private void setDialogImage() {
		// Ranges use strict bounds, so a value exactly at a boundary such as 400, or any value of
		// 28000 or more, leaves the image unchanged; 500 selects image 03.
		if (voiceValue < 200.0) {

			dialog_image.setImageResource(R.drawable.record_animate_01);
		} else if (voiceValue > 200.0 && voiceValue < 400) {

			dialog_image.setImageResource(R.drawable.record_animate_02);
		} else if (voiceValue > 400.0 && voiceValue < 800) {

			dialog_image.setImageResource(R.drawable.record_animate_03);
		} else if (voiceValue > 800.0 && voiceValue < 1600) {

			dialog_image.setImageResource(R.drawable.record_animate_04);
		} else if (voiceValue > 1600.0 && voiceValue < 3200) {
			dialog_image.setImageResource(R.drawable.record_animate_05);
		} else if (voiceValue > 3200.0 && voiceValue < 5000) {

			dialog_image.setImageResource(R.drawable.record_animate_06);
		} else if (voiceValue > 5000.0 && voiceValue < 7000) {

			dialog_image.setImageResource(R.drawable.record_animate_07);
		} else if (voiceValue > 7000.0 && voiceValue < 10000.0) {

			dialog_image.setImageResource(R.drawable.record_animate_08);
		} else if (voiceValue > 10000 && voiceValue < 14000) {
			
			dialog_image.setImageResource(R.drawable.record_animate_09);
		} else if (voiceValue > 14000 && voiceValue < 17000) {
			
			dialog_image.setImageResource(R.drawable.record_animate_10);
		} else if (voiceValue > 17000 && voiceValue < 20000) {
		
			dialog_image.setImageResource(R.drawable.record_animate_11);
		} else if (voiceValue > 20000 && voiceValue < 24000) {
			dialog_image.setImageResource(R.drawable.record_animate_12);
		} else if (voiceValue > 24000 && voiceValue < 28000) {
			
			dialog_image.setImageResource(R.drawable.record_animate_13);
		}
	}

	// 显示Toast消息
	private void showWarnToast() {
		// Builds a centered toast from a code-made layout holding only the warning icon.
		Toast toast = new Toast(context);
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setPadding(20, 20, 20, 20);

		// 定义一个ImageView
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(R.drawable.icon_chat_talk_no);

		linearLayout.addView(imageView);
		linearLayout.setGravity(Gravity.CENTER);
		toast.setView(linearLayout);
		toast.setGravity(Gravity.CENTER, 0, 0);// 起点位置为中间
		toast.show();

	}
	private LoadingDialog m_pDialog;
	public void showprogress(String message) {
		// A dialog that is still showing is dismissed before being replaced, so only one stays
		// visible.
		if (m_pDialog != null && m_pDialog.isShowing()) {

			m_pDialog.dismiss();
		}
		m_pDialog = new LoadingDialog(context);
		m_pDialog.setMessage(message);
		m_pDialog.setCancelable(false);
		m_pDialog.show();
	}
	public void dismissprogress() {
		// Assumes showprogress ran first; m_pDialog is null until then.
		if(m_pDialog.isShowing()){
			m_pDialog.dismiss();
		}
	}
	/**
	 * Downloads the remote clip into the recorder folder and records the web-to-local mapping used
	 * by getLocalPath.
	 */
	private class AudioAsyncTask extends AsyncTask<String, Void, Void>{
		private AudioFileUtils afileutils;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			afileutils = new AudioFileUtils();
			showprogress("正在下载音频文件。。。");
		}
		@Override
		protected Void doInBackground(String... params) {
			try {
				URL url = new URL(params[0]);
				HttpURLConnection connection = (HttpURLConnection)url.openConnection();
				SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmss");
				// fileName is set here in the background, and onPostExecute, which runs after
				// this, rebuilds the same path from it.
				fileName = formatter.format(System.currentTimeMillis());
				File filepath = new File(afileutils.getSdcardPath()+File.separator+voice_folder+File.separator+fileName+".mp4");
				try {
					afileutils.saveFile(connection.getInputStream(), filepath);
				} finally {
					connection.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Success is judged by whether the target file exists, so an IOException during the
			// download falls through to the failure toast.
			String pathname = afileutils.getSdcardPath()+ File.separator+voice_folder+File.separator+fileName +".mp4";
			file = new File(pathname);
			if (file.exists()) {
				String[][] insertData = new String[2][2];
				insertData[0][0] = "LocatUrl";
				insertData[0][1] = pathname;
				insertData[1][0] = "WebUrl";
				insertData[1][1] = path;
				// 删除本地数据
				String whereClause = "WebUrl=?";
				String[] whereArgs = { path };
				// The old row for this web path is deleted before the insert, so each path keeps a
				// single mapping.
				dbHelper.delete("ff_WebLocatPic", whereClause, whereArgs);
				// 加入本地数据
				dbHelper.insertData("ff_WebLocatPic", insertData);
				
				// Switching path to the local file means later presses play from disk instead of
				// downloading again.
				path = pathname;
				Toast.makeText(context, "音频文件下载成功", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(context, "音频文件下载失败", Toast.LENGTH_SHORT).show();
			}
			dismissprogress();
		}

		
	}

	
	
}
