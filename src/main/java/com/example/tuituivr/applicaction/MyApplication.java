/*
 * Application subclass that sets up process-wide services when the app starts and holds state
 * shared between screens. onCreate installs the crash handler, builds a thread-safe HTTP client,
 * configures the global image loader and starts X5 web core initialisation, storing itself as the
 * static instance along the way. Activities register through addActivity so that clearActivitys
 * can finish them all at once. ImgsActivity publishes its scanned grid items here through
 * setmGirdList, so other code can reach them through getInstance.
 */
package com.example.tuituivr.applicaction;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.example.tuituivr.StickyGridView.GridItem;
import com.example.tuituivr.api.CrashHandler;
import com.example.tuituivr.web.ServiceCheck;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class MyApplication extends Application {

	public ServiceCheck network;
	/**
	 * Returns the object stored by onCreate; if nothing is stored yet, it creates and keeps a new
	 * MyApplication.
	 */
	public static MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}
	
	
	
    private long RunID = 0;
    private float displayDensity = 0.0f;
    private int VersionID = 0;
    private int Assistant = 0;
    private String PushID ;						//推送ID
    private String NewHouseString = "";
    
    public float GetDisplayDensity() {
        return displayDensity;
    }
    public void SetDisplayDensity(float density) {
        displayDensity = density;
    }

    /**
     * Registered activities in registration order; addActivity prunes dead entries and
     * clearActivitys finishes and empties the list.
     */
    private List<Activity> activityList = new LinkedList<Activity>();

    /**
     * Grid items of the last image scan, set by ImgsActivity once its adapter is built and reset
     * to null when that activity is destroyed.
     */
    private ArrayList<GridItem> mGirdList;
	
	

	public String TimeString = "";
	private static MyApplication instance;
	private HttpClient httpClient;


	@Override
	public void onCreate() {
		super.onCreate();
        
		// Set up first, so it is in place before the HTTP client, the image loader and X5
		// initialisation run.
		CrashHandler.getInstance().init(getApplicationContext());

		httpClient = createHttpClient();
		// From this point on, getInstance returns this object instead of creating one.
		instance = this;
		initImageLoader(getApplicationContext());
		
		
		
		
    	// The callback only logs the X5 result; arg0 is true when the X5 core loaded.
    	QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback(){
            @Override
            public void onViewInitFinished(boolean arg0) {
            	//x5內核初始化完成的回调，为true表示x5内核加载成功
            	Log.e("app", " onViewInitFinished is " + arg0);
            }

			@Override
			public void onCoreInitFinished() {
				
			}
        };
        //x5内核初始化接口
    	QbSdk.initX5Environment(getApplicationContext(),cb);
        
        
        
        
        
	}
	public ServiceCheck getServiceCheck() {
		return network;
	}

	public void setServiceCheck(ServiceCheck network) {
		this.network = network;
	}

	/**
	 * The ThreadSafeClientConnManager lets several threads share the one client this builds.
	 */
	private HttpClient createHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.DEFAULT_CONTENT_CHARSET);
		HttpProtocolParams.setUseExpectContinue(params, true);
		// Both the connect timeout and the socket read timeout are 20 * 1000 = 20000 ms.
		HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
		HttpConnectionParams.setSoTimeout(params, 20 * 1000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// Plain http goes to port 80 and https to port 443 through the default SSL socket factory.
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
		return new DefaultHttpClient(manager, params);
	}
	 /**
	  * 初始化
	  * @param context
	  */
	 public static void initImageLoader(Context context) {
		 // Configures the process-wide ImageLoader singleton. Threads run at NORM_PRIORITY - 2 (5
		 // - 2 = 3), LIFO loads the most recently requested image first, only one decoded size per
		 // image is kept in memory, and disk cache files are named by MD5 hash.
		 ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				 .threadPriority(Thread.NORM_PRIORITY - 2)
				 .denyCacheImageMultipleSizesInMemory()
                 .discCacheFileNameGenerator(new Md5FileNameGenerator())
                 .tasksProcessingOrder(QueueProcessingType.LIFO)
		 		//设置日志记录
		 		.writeDebugLogs()
    		.build();
		 //单例化imageLoader
		 ImageLoader.getInstance().init(config);
		 
	 }
	 
	 
	 /**
	  * Pruning before each add keeps dead activities from piling up; the new activity is then
	  * appended last.
	  */
	 public void addActivity(Activity activity) {
	    	// Activities that have finished or been destroyed since they registered are dropped first.
	    	Iterator<Activity> it = activityList.iterator();
	    	while (it.hasNext()) {
	    		Activity item = it.next();
	    		if (item == null || item.isFinishing() || item.isDestroyed()) {
	    			it.remove();
	    		}
	    	}
	    	activityList.add(activity);
	    }
	    /**
	     * Finishes every registered activity and skips null entries, then empties the list.
	     */
	    public void clearActivitys() {
	    	for (Activity item : activityList) {
				if(item != null){
					item.finish();
				}
			}
	    	// The list is emptied after the loop rather than inside it, because removing during
	    	// the for-each would throw ConcurrentModificationException.
	    	activityList.clear();
	    }
	 
	    /**
	     * Returns the process name, not the label, of the running process with the given pid, or
	     * null when no process matches.
	     */
	    private String getAppName(int pID) {
	        String processName = null;
	        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
	        List l = am.getRunningAppProcesses();
	        Iterator i = l.iterator();
	        PackageManager pm = this.getPackageManager();
	        while (i.hasNext()) {
	            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
	            // If getApplicationInfo throws, for example when the process name is not an
	            // installed package name, that entry is skipped and the search goes on.
	            try {
	                if (info.pid == pID) {
	                    CharSequence c = pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
	                    processName = info.processName;
	                    return processName;
	                }
	            } catch (Exception e) {
	            }
	        }
	        return processName;
	    }
		public ArrayList<GridItem> getmGirdList() {
			return mGirdList;
		}
		public void setmGirdList(ArrayList<GridItem> mGirdList) {
			this.mGirdList = mGirdList;
		}
	

}
