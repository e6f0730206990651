/*
 * Shows an editable share screen for content passed in as a JSON string, then shares it to WeChat,
 * WeChat Moments, QQ or QQ Zone through ShareSDK. onCreate parses the extra into sharemap, fills
 * the title and description fields and the image preview, and text watchers keep sharemap in step
 * with later edits. Each share button stores a case code in type and a target in sharemap; toshare
 * checks the text and starts ShareTask, which posts the data to the server and, on success, stores
 * the returned URL and calls toShareContent. The IsShare flag and the loading dialog are set when
 * ShareTask starts; platform callbacks, the timer and onStop clear them again.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.config.JsonUtil;
import com.example.tuituivr.config.WifiUtils;
import com.example.tuituivr.custom.LoadingDialog;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.HashMap;
import java.util.Map;

public class vr_share_activity extends Activity {
	private ServiceCheck network;
	private MyApplication myApp; 
	private SqlInterface dbHelper;
	private DisplayImageOptions options;     
	private ImageLoader imageLoader;    // 缓存图片
	/**
	 * Single source of share data: loaded from the intent, updated by the text watchers, given
	 * "target" by the buttons and "url" by ShareTask before toShareContent reads it.
	 */
	private Map<String,String> sharemap = new HashMap<String, String>(); //分享的默认数据
	/**
	 * Chosen by the share buttons and used as the switch case in toShareContent; it stays 0 until
	 * a button is tapped.
	 */
	private int type=0;   //22-微信好友 23-朋友圈 24-qq 6-qq空间
	private LoadingDialog m_pDialog;  //提示框
	/**
	 * Set in ShareTask.onPreExecute and cleared when a share ends; toshare returns early while it
	 * is true, so repeated taps start only one request.
	 */
	private boolean IsShare=false;   //是否正在分享
    private TimeCount times;        // 计时器
	
    private EditText weibosdk_etEdit,tv_title;
	private ImageView weibosdk_ivImage;
	private ImageView weibosdk_ivDelPic;
	private FrameLayout weibosdk_flPic;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Window features must be requested before setContentView adds content, so this call has
    	// to stay ahead of it.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vr_activity_share);
        getWindow().setFlags(  
                WindowManager.LayoutParams.FLAG_FULLSCREEN,   	  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        // 透明状态栏  
   
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
        myApp = MyApplication.getInstance();
        network=myApp.getServiceCheck(); 	
        dbHelper=new SqlInterface(vr_share_activity.this);
		// The loader and options must exist before initData runs, because initData passes both to
		// displayImage.
		imageinitcache();
		
		// Falls back to a new ServiceCheck when the application holds none, because ShareTask
		// calls methods on network and reads its fields.
		if(network==null) {
			network = new ServiceCheck(vr_share_activity.this);
		}
		// Views are looked up first because getTopView and initData write into them.
		findviews();
		getTopView();
		Intent intent = getIntent();
        if(intent!=null) {
        	String content=intent.getStringExtra("ShareData");
        	if(content!=null) {
        		sharemap=JsonUtil.parseJsonObjectStrToMapString(content);
        	}
        	// Runs even without the extra; sharemap is then the empty default map, so every get
        	// returns null and both fields are set to "".
        	initData();
        }
    }
       
	
	@Override
	protected void onStop() {
		super.onStop();
		// Clears the in-progress state whenever the activity stops, so the share buttons work
		// again on return even if no platform callback has arrived.
		IsShare=false;
		dismissprogress();
	}

	private void findviews(){       
		weibosdk_etEdit = (EditText) findViewById(R.id.weibosdk_etEdit);    	
		weibosdk_ivImage = (ImageView) findViewById(R.id.weibosdk_ivImage);
		weibosdk_ivDelPic = (ImageView) findViewById(R.id.weibosdk_ivDelPic);
		weibosdk_flPic = (FrameLayout) findViewById(R.id.weibosdk_flPic);
		// The image frame stays hidden unless initData finds a usable image path or URL.
		weibosdk_flPic.setVisibility(View.GONE);
		tv_title = (EditText) findViewById(R.id.tv_title);
	}
    
	private void imageinitcache() {
		imageLoader = ImageLoader.getInstance();  //初始化图片缓存
		// Missing or failed images show the default drawable; RGB_565 uses 2 bytes per pixel
		// instead of 4, and each image fades in over 300 ms.
		options = new DisplayImageOptions.Builder()  
				.showImageForEmptyUri(R.drawable.html_exehouse_housepic_default)
				.showImageOnFail(R.drawable.html_exehouse_housepic_default)
				.resetViewBeforeLoading(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
	}
    
	// 屏蔽回车键
	OnEditorActionListener actionListener = new OnEditorActionListener() {		
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {		
			// IME actions such as Done arrive with a null event and are left to the default
			// handling by returning false.
			if (event == null) {
				return false;
			}
		    int keyCode = event.getKeyCode();			
			// Consuming any Enter key event keeps the field from acting on Enter, for key down and
			// key up alike.
			if (keyCode == KeyEvent.KEYCODE_ENTER) {				
			    return true;
			}
			return false;
		}
	};
	
    private void initData(){
    	// A missing key is shown as empty text; the map itself keeps its null, which toshare then
    	// rejects.
    	tv_title.setText(sharemap.get("title")!=null?sharemap.get("title"):"");
		weibosdk_etEdit.setText(sharemap.get("text")!=null?sharemap.get("text"):"");
		if(sharemap.get("filePath")!=null&&sharemap.get("filePath").length()>2) {
			weibosdk_flPic.setVisibility(View.VISIBLE);
			imageLoader.displayImage("file://"+sharemap.get("filePath"), weibosdk_ivImage, options, null); 
		}
		// Both images go into the same ImageView and the URL request is issued last, so when both
		// keys are set the URL is the request made last for that view.
		if(sharemap.get("imageUrl")!=null&&sharemap.get("imageUrl").length()>2) {
			weibosdk_flPic.setVisibility(View.VISIBLE);
			imageLoader.displayImage(sharemap.get("imageUrl"), weibosdk_ivImage, options, null);
		}
		// The watchers are added after setText, so filling the fields does not write back into
		// sharemap; only user edits do.
		tv_title.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				sharemap.put("title", s.toString());
			}
		});
		weibosdk_etEdit.addTextChangedListener(new TextWatcher() {
							
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
								
			}
							
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
								
			}
							
			@Override
			public void afterTextChanged(Editable s) {
				sharemap.put("text", s.toString());
			}
		});
		// Both fields share one listener so Enter is ignored in the title and in the description.
		weibosdk_etEdit.setOnEditorActionListener(actionListener);
		tv_title.setOnEditorActionListener(actionListener);
    }

    /**
     * Sets the header text to the share prompt and hides the right-hand button and image.
     */
    private void getTopView() {
    	LinearLayout left_ll,right_ll;
		TextView center_text,leftbtn,rightbtn;
		ImageButton rightimg;
		left_ll =(LinearLayout) findViewById(R.id.left_ll);
		right_ll =(LinearLayout) findViewById(R.id.right_ll);
		center_text=(TextView) findViewById(R.id.center_text);
		leftbtn=(TextView) findViewById(R.id.leftbtn);
		rightbtn=(TextView) findViewById(R.id.rightbtn);
		rightimg=(ImageButton) findViewById(R.id.rightimg);
		center_text.setText("分享到...");
		rightbtn.setText("");
		rightbtn.setVisibility(View.GONE);
		rightimg.setVisibility(View.GONE);		

	}
    
    /**
     * The public (View) signature fits the android:onClick convention used by layout buttons.
     */
    public void leftmethod(View v){
    	finish();
    }

    /**
     * type 23 selects the WechatMoments case in toShareContent while target "1" is sent to the
     * server, and share_friends pairs type 22 (Wechat) with target "2".
     */
    public void share_wechet(View v){  //target 1 -微信 2-朋友圈3-QQ4-qq空间
    	type=23;
    	sharemap.put("target", "1");
    	toshare();
    }

    public void share_friends(View v){
    	type=22;
    	sharemap.put("target", "2");
    	toshare();
    }
    
    public void share_qq(View v){
    	type=24;
    	sharemap.put("target", "3");
    	toshare();
    }
    
    /**
     * Type 6 goes through the QQ platform with the same parameters as type 24; only the server
     * target differs.
     */
    public void share_qzone(View v){
    	type=6;
    	sharemap.put("target", "4");
    	toshare();
    }
                                 //执行分享
    private void toshare(){
    	// A share already in progress makes the tap a no-op.
    	if (IsShare) {
			return;
		}
    	// Title and description must each have at least 3 characters; for example a 2-character
    	// title like "VR" stops here with a toast and no request.
    	if(sharemap.get("title")==null||sharemap.get("title").length()<3) {
    		Toast.makeText(this, "标题长度不能小于3个字", Toast.LENGTH_SHORT).show();
    		return;
    	}
    	if(sharemap.get("text")==null||sharemap.get("text").length()<3) {
    		Toast.makeText(this, "描述长度不能小于3个字", Toast.LENGTH_SHORT).show();
    		return;
    	}
    	// Execute runs onPreExecute on the UI thread before returning, so IsShare is already true
    	// for the next tap.
    	ShareTask shareTask=new ShareTask();
    	shareTask.execute();
    }
    
  //显示进度条
 	public void showprogress(String message) {
 		// Closes a dialog that is still showing before a new one is made, so only one loading
 		// dialog is on screen; it cannot be cancelled by the user.
 		if(m_pDialog!=null&&m_pDialog.isShowing()) {
 			m_pDialog.dismiss();
 		}
 		m_pDialog=new LoadingDialog(vr_share_activity.this);
 		m_pDialog.setMessage(message);
 		m_pDialog.setCancelable(false);
 		m_pDialog.show();
 	}
    
 	//关闭进度条
 	public void dismissprogress(){
 		if(m_pDialog!=null&&m_pDialog.isShowing()) {
 			m_pDialog.dismiss();
 		}
 	}
 	                //分享到不同的平台 22-微信好友 23-朋友圈 24-qq 6-qq空间(同样经QQ平台)

 	public void toShareContent(final Context mContext,int stype ,Map<String, String> sharemap) {
 		
 		// With no network the share stops here and the in-progress state is cleared so the user
 		// can retry.
 		if (!WifiUtils.isNetworkAvailable(mContext)) {// 检查网络不可用的请求
 			dismissprogress();
 			IsShare = false;
 			Toast.makeText(mContext," 请检查网络.",Toast.LENGTH_SHORT).show();
 			return;
 		}
 		
 		switch (stype) {
 		// Type 0 means no platform was chosen, so there is nothing to share and only the state is
 		// reset.
 		case 0:
 			dismissprogress();
 			IsShare = false;
 			break;
 			
		case 22:   //微信好友
			Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setTitle(sharemap.get("title"));
			sp.setText(sharemap.get("text"));
			// A web page share: the server-returned url is the link target, with title and text as
			// its card.
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setUrl(sharemap.get("url"));
			// A local image path and an image URL are each added only when non-empty, so both can
			// be set together.
			if(!TextUtils.isEmpty(sharemap.get("filePath"))) {
				sp.setImagePath(sharemap.get("filePath"));
			}
			if(!TextUtils.isEmpty(sharemap.get("imageUrl"))) {
				sp.setImageUrl(sharemap.get("imageUrl"));
			}
			// The callback closes the dialog and clears IsShare on success, error and cancel, with
			// a toast for success and error.
			wechat.setPlatformActionListener(new PlatformActionListener() { 
				@Override 
				public void onComplete(Platform plat, int action,
				HashMap<String, Object> hashMap) { 
					Log.i("------","success---");
					dismissprogress();
	 				IsShare = false;
	 				Toast.makeText(mContext," 分享成功", Toast.LENGTH_SHORT).show();
				} 
				@Override 
				public void onError(Platform platform, int i,
				                Throwable throwable) { 
					Log.i("------","onError---");
					dismissprogress();
	 				IsShare = false;
	 				Toast.makeText(mContext,"分享失败", Toast.LENGTH_SHORT).show();
				} 
				@Override 
				public void onCancel(Platform platform, int i) { 
					Log.i("------","onCancel---");
					dismissprogress();
	 				IsShare = false;
					}
			} 
			);// 设置分享事件回调 
			// 执行图文分享 
			wechat.share(sp); 
 			break;

 		case 23:   //微信朋友圈
 			Platform wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);
 			Platform.ShareParams sp2 = new Platform.ShareParams();
 			sp2.setTitle(sharemap.get("title"));
 			sp2.setText(sharemap.get("text"));
 			sp2.setShareType(Platform.SHARE_WEBPAGE);
 			sp2.setUrl(sharemap.get("url"));
			if(!TextUtils.isEmpty(sharemap.get("filePath"))) {
				sp2.setImagePath(sharemap.get("filePath"));
			}
			if(!TextUtils.isEmpty(sharemap.get("imageUrl"))) {
				sp2.setImageUrl(sharemap.get("imageUrl"));
			}
 			wechatmoments.setPlatformActionListener(new PlatformActionListener() { 
 				@Override 
 				public void onComplete(Platform plat, int action,
 				HashMap<String, Object> hashMap) { 
 					Log.i("------","success---");
 					dismissprogress();
 	 				IsShare = false;
 	 				Toast.makeText(mContext," 分享成功", Toast.LENGTH_SHORT).show();
 				} 
 				@Override 
 				public void onError(Platform platform, int i, 
 				                Throwable throwable) { 
 					Log.i("------","onError---");
 					dismissprogress();
 	 				IsShare = false;
 	 				Toast.makeText(mContext,"分享失败", Toast.LENGTH_SHORT).show();
 				} 
 				@Override 
 				public void onCancel(Platform platform, int i) { 
 					Log.i("------","onCancel---");
 					
 					}
 			} 
 			);// 设置分享事件回调 
 			// 执行图文分享 
 			wechatmoments.share(sp2); 
 			break;
 		// QQ shares only when a valid authorization is stored; otherwise this pass only authorizes
 		// and nothing is shared.
 		case 24:   //qq好友
 			Platform platform = ShareSDK.getPlatform(QQ.NAME);
 			if (platform.isAuthValid()) {
 				Platform.ShareParams qsp = new Platform.ShareParams();
 				qsp.setTitle(sharemap.get("title"));
 				// QQ takes the link through setTitleUrl instead of setUrl and no share type is
 				// set.
 				qsp.setTitleUrl(sharemap.get("url"));
 				qsp.setText(sharemap.get("text"));
     			if(!TextUtils.isEmpty(sharemap.get("filePath"))) {
     				qsp.setImagePath(sharemap.get("filePath"));
     			}
    			if(!TextUtils.isEmpty(sharemap.get("imageUrl"))) {
    				qsp.setImageUrl(sharemap.get("imageUrl"));
     			}
 				platform.setPlatformActionListener(new PlatformActionListener() {

 					public void onError(Platform platform1, int action, Throwable throwable) {
 						Log.i("------","onError---");
 						dismissprogress();
 		 				IsShare = false;
 		 				Toast.makeText(mContext,"分享失败", Toast.LENGTH_SHORT).show();
 					}

 					public void onComplete(Platform platform1, int action, HashMap<String, Object> hashMap) {
 						Log.i("------","success---");
 						dismissprogress();
 		 				IsShare = false;
 		 				Toast.makeText(mContext," 分享成功", Toast.LENGTH_SHORT).show();
 					}

 					public void onCancel(Platform platform1, int action) {
 						Log.i("------","onCancel---");
 						dismissprogress();
 		 				IsShare = false;
 					}
 				});
 				platform.share(qsp);
 			} else {
 				Log.i("------","isNotValid---");
 				platform.setPlatformActionListener(new PlatformActionListener() {

 					public void onError(Platform platform1, int action, Throwable throwable) {
 						Log.i("------","onError---");
 						dismissprogress();
 		 				IsShare = false;
 		 				Toast.makeText(mContext,"授权失败", Toast.LENGTH_SHORT).show();
 					}

 					public void onComplete(Platform platform1, int action, HashMap<String, Object> hashMap) {
 						dismissprogress();
 		 				IsShare = false;
 						Log.i("------","success---");
 						// After a successful authorization the user must tap a share button again,
 						// which repeats ShareTask and fetches a new URL.
 						Toast.makeText(mContext," 授权成功,请重新点击分享", Toast.LENGTH_SHORT).show();
 					}

 					public void onCancel(Platform platform1, int action) {
 						Log.i("------","onCancel---");
 						dismissprogress();
 		 				IsShare = false;
 					}
 				});// 设置授权事件回调
 				platform.authorize();// 单独授权
 			}
 			break;
        case 6:   //qq空间
 			Platform platform2 = ShareSDK.getPlatform(QQ.NAME);
 			if (platform2.isAuthValid()) {
 				Platform.ShareParams qsp = new Platform.ShareParams();
 				qsp.setTitle(sharemap.get("title"));
 				qsp.setTitleUrl(sharemap.get("url"));
 				qsp.setText(sharemap.get("text"));
     			if(!TextUtils.isEmpty(sharemap.get("filePath"))) {
     				qsp.setImagePath(sharemap.get("filePath"));
     			}
    			if(!TextUtils.isEmpty(sharemap.get("imageUrl"))) {
    				qsp.setImageUrl(sharemap.get("imageUrl"));
     			}
 				platform2.setPlatformActionListener(new PlatformActionListener() {

 					public void onError(Platform platform1, int action, Throwable throwable) {
 						Log.i("------","onError---");
 						dismissprogress();
 		 				IsShare = false;
 		 				Toast.makeText(mContext,"分享失败", Toast.LENGTH_SHORT).show();
 					}

 					public void onComplete(Platform platform1, int action, HashMap<String, Object> hashMap) {
 						Log.i("------","success---");
 						dismissprogress();
 		 				IsShare = false;
 		 				Toast.makeText(mContext," 分享成功", Toast.LENGTH_SHORT).show();
 					}

 					public void onCancel(Platform platform1, int action) {
 						Log.i("------","onCancel---");
 						dismissprogress();
 		 				IsShare = false;
 					}
 				});
 				platform2.share(qsp);
 			} else {
 				Log.i("------","isNotValid---");
 				platform2.setPlatformActionListener(new PlatformActionListener() {

 					public void onError(Platform platform1, int action, Throwable throwable) {
 						Log.i("------","onError---");
 						dismissprogress();
 		 				IsShare = false;
 		 				Toast.makeText(mContext,"授权失败", Toast.LENGTH_SHORT).show();
 					}

 					public void onComplete(Platform platform1, int action, HashMap<String, Object> hashMap) {
 						dismissprogress();
 		 				IsShare = false;
 						Log.i("------","success---");
 						Toast.makeText(mContext," 授权成功,请重新点击分享", Toast.LENGTH_SHORT).show();
 					}

 					public void onCancel(Platform platform1, int action) {
 						Log.i("------","onCancel---");
 						dismissprogress();
 		 				IsShare = false;
 					}
 				});// 设置授权事件回调
 				platform2.authorize();// 单独授权
 			}
 			break;	
		default:
			break;
		}
 	}
 	
 	 /**
 	  * On finish it closes the dialog and clears IsShare; ticks do nothing, so only the total
 	  * duration matters.
 	  */
 	 class TimeCount extends CountDownTimer {

	        public TimeCount(long millisInFuture, long countDownInterval) {  
	            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔  
	        }  
	          
	        @Override  
	        public void onFinish() {//计时完毕时触发  
	        	  dismissprogress();
	        	  IsShare=false;
	        }  

	        @Override  
	        public void onTick(long millisUntilFinished){
	          
	        }  
	} 
 	
 	 private class ShareTask extends AsyncTask<Void, String, Integer> {
 			
 		@Override
 		protected void onPreExecute() {
 			super.onPreExecute();
 			// Set on the UI thread before the background work starts, so toshare sees the share as
 			// busy at once.
 			IsShare=true;
 			showprogress("正在操作");
 		}
 		
 		@Override
 		protected Integer doInBackground(Void... params) {
 			// Renames local keys to the server's field names: title becomes Title, text becomes
 			// Desc, imageUrl becomes imgUrl; target, Show and Type pass through, possibly null.
 			Map<String,Object> map=new HashMap<String, Object>();
 			map.put("target", sharemap.get("target"));
 			map.put("Show", sharemap.get("Show"));
 			map.put("Type", sharemap.get("Type"));
 			map.put("Title", sharemap.get("title"));
 			map.put("Desc", sharemap.get("text"));
 			map.put("imgUrl", sharemap.get("imageUrl"));
 			// Runs on a background thread; the returned code is checked in onPostExecute, where 1
 			// is success and response text is read from network.content.
 			return network.UpPublicData("Vrgroup", "Share", map);
 		}
 			
 		@Override
 		protected void onPostExecute(Integer result) {							
 			super.onPostExecute(result);			
 			if(result==1) {
 				// The server response is parsed as a JSON object and its "URL" value becomes the
 				// link shared by every platform case.
 				Map<String,String> datamap=JsonUtil.parseJsonObjectStrToMapString(network.content);
 				sharemap.put("url", datamap.get("URL"));
 				// The dialog and IsShare stay as they are here; toShareContent or its callbacks
 				// clear them.
 				toShareContent(vr_share_activity.this, type, sharemap);
 			}else {
 				dismissprogress();
 				IsShare=false;
 				String errmsg="数据获取失败";
 				// The server error text is appended only when longer than 2 characters, otherwise
 				// the generic message is shown alone.
 				if(network.errInfo.length()>2) {
 					errmsg="数据获取失败,"+network.errInfo;
 				}
 				Toast.makeText(vr_share_activity.this,errmsg,Toast.LENGTH_SHORT).show();
 			}
 			
 		}
 		@Override
 		protected void onCancelled() {
 			super.onCancelled();
 			dismissprogress();
 			}
 			
 		}
}
