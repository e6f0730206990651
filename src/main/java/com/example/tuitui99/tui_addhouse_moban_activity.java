/*
 * Shows a rich-text editor page from the app assets in a WebView and fills it with one HTML text.
 * With FilTypeID 100 the text comes from the "Content" extra; otherwise a list of templates is
 * fetched in the background, either user templates by CompanyTplID (FilTypeID 11) or description
 * templates built from the passed form data. The fetched strings are kept in datelist, ids points
 * at the shown one, and the previous/next buttons move ids, copy the entry into datalistItem and
 * reload the page. Every finished load injects datalistItem through insertHtml. The confirm button
 * asks the page for its HTML, and the alert handler returns it as the activity result and closes
 * the screen.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.api.SerializableMap;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.webservice.ServiceCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//模板详细界面
public class tui_addhouse_moban_activity extends Activity implements View.OnClickListener{
	private WebView webView1;
	private LinearLayout left_ll,right_ll,mobanBootView;
	private TextView leftbtn,centerText,rightbtn,center_text;
	private ImageView leftimg,rightimg;
	private RadioGroup house_btnGroup;
	private MyAppData myApp;
	private SqlInterface dbHelper;
	private Button met_refnext, met_reflast;// 下一个、上一个
	/**
	 * ids indexes datelist, FilTypeID picks the content source, and num holds the last load
	 * progress reported by MyWebChromeClient.
	 */
	private int ids=0,FilTypeID=0,num=0;
	/**
	 * Both are Unix times in seconds, compared by leftmethod.
	 */
	private long  clickTime=0,finishTime=0;
	private String HtmlData,datalistItem;// 查询到的数据，当前的数据
	private HashMap<String, String> titlemap;
	private Map<String, String> data;// 传入的表单数据
	private List<String> datelist = new ArrayList<String>();
	private ServiceCheck network;
	/**
	 * typeid stays 1, so the description request sends "0"+typeid, which is "01".
	 */
	private int sort=3,typeid=1,CompanyTplID=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A custom title must be requested before the content view is set, so this comes first.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_report_moban);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);// 设置窗口顶部标题栏
		dbHelper = new SqlInterface(this);// 构建SQLite实例
		myApp=(MyAppData)getApplication();//获取APP对象，取或设置APP的值
		network=myApp.getServiceCheck();//获取网络实例
		// With no cached network object, it is rebuilt from the database and the screen density is
		// recorded at the same time.
		if(network==null){
			myApp.UpGetNetwork(dbHelper);
			network=myApp.getServiceCheck();
			DisplayMetrics metric = new DisplayMetrics();//获取屏幕分辨率
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			myApp.SetDisplayDensity(metric.density);//设置屏幕密度
		}
		MyAppData.getInstance().addActivity(this);//登记到退出程序时关闭的界面
		Intent intent =this.getIntent();
		// The extras bundle must be present; a missing "Sort" gives 0.
		sort=intent.getExtras().getInt("Sort", 0);//供应，出租，求购，求租
		FilTypeID=intent.getExtras().getInt("FilTypeID",0);//100为HTML内容，11为用户模板，其他为描述库模板
		mobanBootView = (LinearLayout) findViewById(R.id.mobanBootView);
		centerText=(TextView) findViewById(R.id.center_text);
		getView();
		setListener();
		if(FilTypeID==100){//获取HTML内容
			datalistItem=intent.getExtras().getString("Content","");
			if (datalistItem == null) {
				datalistItem = "";
			}	
            centerText.setText("");
			mobanBootView.setVisibility(View.GONE);
		}else{//获取描述库模板
			// The "map" extra must hold a SerializableMap; in HTML mode it is never read and data
			// stays null.
			data = ((SerializableMap) intent.getExtras().get("map")).getMap(); // 获取传过来的表单数据
			if(FilTypeID==11){//获取用户模板
				CompanyTplID=intent.getExtras().getInt("CompanyTplID",0);
				centerText.setText("模板1");
			}else
				centerText.setText("描述1");
			// Without a connection the screen shows a toast and closes without fetching.
			if(ServiceCheck.detect(this)){
				getTemplateData();
			}else{
				config_oftenFunction.ToastFunction(getApplicationContext(),"请先连接网络");
				finish();
			}
		}

		// HTML mode loads default.html, and both template modes load default1.html.
		if(FilTypeID==100){
			webView1.loadUrl("file:///android_asset/kindeditor/examples/default.html");
		}else{
			webView1.loadUrl("file:///android_asset/kindeditor/examples/default1.html");
		}
		// The same injection is repeated from onPageFinished after every load or reload.
		webView1.loadUrl("javascript:insertHtml('"+toJsString(datalistItem)+"')");//插入内容 
	}
	private void getTemplateData() {//获取描述库模板，用户模板
		if(FilTypeID==11){
			// Both branches hand one parameter map to getTemplateDataTask, and its result fills
			// datelist.
			Map<String, Object> data = new HashMap<String, Object>();//模板参数
			data.put("CompanyTplID", CompanyTplID);//用户模板ID
			getTemplateDataTask templateDataTask = new getTemplateDataTask();//获取数据列表
			templateDataTask.execute(data);
		}else{//获取描述库模板
			Map<String, Object> data = new HashMap<String, Object>();//描述库模板参数
			data.put("UID", network.UID);//用户ID
			data.put("CID",this.data.get("Community_ID"));//小区ID
			// putAll runs after UID and CID are set, so form fields with those same keys replace
			// them.
			data.putAll(this.data);//其他参数
			getTemplateDataTask templateDataTask = new getTemplateDataTask();//获取数据列表
			templateDataTask.execute(data);
		}
	}
	/**
	 * 获取描述库模板或用户模板列表的异步任务
	 */
	class getTemplateDataTask extends AsyncTask<Map<String, Object>, Void, Integer> {
		LoadingDialog mLoadingDialog;
		private int ret=0;
		protected void onPreExecute() {
			super.onPreExecute();
			mLoadingDialog = new LoadingDialog(tui_addhouse_moban_activity.this);
			mLoadingDialog.setMessage("正在同步数据");
			mLoadingDialog.show();
		}
		protected Integer doInBackground(Map<String, Object>... params) { // 运行在子线程
			Map<String, Object> datalist =params[0];// 获取参数
			if(FilTypeID==11){
				// User templates send sort, "0" and the template ID, with no extra map.
				Object jsonData[]={sort,"0",datalist.get("CompanyTplID")};
				ret=network.UpWebPublicData("my/post/text2/",jsonData,null);
			}else{
				Object jsonData[]={sort,"0"+typeid,"00",0};
				ret=network.UpWebPublicData("my/post/text/",jsonData,datalist);
			}
			// A return of 1 is the only value onPostExecute treats as success.
			return ret; // 把结果传给onPostExecute方法
		}
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result); // result 为doInBackground 方法的返回结果
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			// 处理更新返回
			if(result==1){
				datelist.clear();
				// The response JSON in network.content has a "list" field that is itself parsed as
				// an object; its values become the templates, in the map's iteration order.
				Map<String, Object> map=JsonUtil.parseJsonObjectStrToMap(network.content);
				map=JsonUtil.parseJsonObjectStrToMap(map.get("list").toString());
				if(map!=null){
					for (Map.Entry<String, Object> entry : map.entrySet()) {
						datelist.add(entry.getValue().toString());
					}
				}
				// An empty list leaves ids and datalistItem unchanged, so the reload shows the
				// previous text.
				if (datelist != null&& datelist.size() > 0) {
					ids = 0;
					datalistItem = datelist.get(ids);
				}
				// The reload fires onPageFinished, which injects the chosen template.
				webView1.reload();
			}
		}
		protected void onCancelled() {
			super.onCancelled();
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
		}
	}
	@Override
	public void onClick(View v) {
		if (v == met_refnext) {
			if(FilTypeID==11){
				// For user templates ids can reach datelist.size(), and the method then returns
				// without a reload; with 3 entries and ids 2, a press sets ids to 3 and stops.
				if (ids < datelist.size()) {
					met_refnext.setText("下一个");
					met_reflast.setText("上一个");
					ids++;
				}
				if (ids == datelist.size()) {// 已到最后一个
					return;
				}
				datalistItem = datelist.get(ids);
				centerText.setText("模版"+(ids+1));
			}else{
				if (ids < datelist.size()) {
					met_refnext.setText("下一个");
					met_reflast.setText("上一个");
					ids++;
				}
				// Past the end, ids is pulled back to the last index, the label becomes "换一批" and
				// a new list is requested; with 3 entries, ids 2 goes to 3 and then back to 2.
				if (ids >= datelist.size()) {// 到底部重新刷新
					met_refnext.setText("换一批");
					met_reflast.setText("上一个");
					ids = datelist.size()-1;
				}
				if ("换一批".equals(met_refnext.getText().toString())) {
					// The fetch is asynchronous, so the current list is shown now and
					// onPostExecute later replaces it and resets ids to 0.
					getTemplateData();
					if(ids >-1)
						datalistItem = datelist.get(ids);
				}
				// With an empty list ids becomes -1, and this guard skips the get.
				if(ids >-1)
					datalistItem = datelist.get(ids);
				centerText.setText("描述"+(ids+1));
			}
			webView1.reload();
		}else if (v == met_reflast) {
			if(FilTypeID==11){
				// Clamps ids into 0..size-1 before stepping back; after the user-template end
				// state (ids 3 of 3) it becomes 2 and then 1.
				ids = ids < 0?0: ids < datelist.size() ?  ids : datelist.size() -1;
				if (ids > 0) {
					met_refnext.setText("下一个");
					met_reflast.setText("上一个");
					ids--;
				}
				if(ids < 0) 
					return ;
				datalistItem = datelist.get(ids);
	            centerText.setText("模版"+(ids+1));
			}else{
				ids = ids < 0?0: ids < datelist.size() ?  ids : datelist.size() -1;
				if (ids > 0) {
					met_refnext.setText("下一个");
					met_reflast.setText("上一个");
					ids--;
				}
				if(ids < 0) 
					return ;
				datalistItem = datelist.get(ids);
				// Reaching the first entry sets the label to "换一批", so the check below refetches
				// at once; going back from ids 1 shows index 0 and starts a new request.
				if (ids == 0) {// 到顶部重新刷新
					met_refnext.setText("下一个");
					met_reflast.setText("换一批");
				}
				if ("换一批".equals(met_reflast.getText().toString())) {
					ids = 0;
					getTemplateData();
					datalistItem = datelist.get(ids);
				}
				centerText.setText("描述"+(ids+1));
			}
			webView1.reload();
		}
	}

	/**
	 * 初始化界面组件
	 */
	private void getView() {
		webView1 = (WebView) findViewById(R.id.myWebView);
		// getView runs before any content is read, so datalistItem is always null here and becomes
		// "".
		if (datalistItem == null) // 判断数据是否为空
		{
			datalistItem = "";
		}
		
		webView1.setWebChromeClient(new MyWebChromeClient());
		webView1.setWebViewClient(new WebViewClient(){
			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
					String failingUrl) {	
				Log.e("dddddddddddddd", description+"  "+failingUrl+"  "+errorCode);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
					SslError error) {				
				Log.e("eeeeeeeeeeeeeeeeeeeee", error.toString()+"  ");
				super.onReceivedSslError(view, handler, error);
			}
			@Override
			public void onPageFinished(WebView view, String url) {	
				// Each finished load or reload injects the current datalistItem, which is how
				// navigation updates the editor.
				if (datalistItem == null) // 判断数据是否为空
				{
					datalistItem = "";
				}
				Log.e("datalistItem====:", datalistItem);
				webView1.loadUrl("javascript:insertHtml('"+toJsString(datalistItem)+"')");//插入内容 
				super.onPageFinished(view, url);
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
		});
		met_reflast = (Button) findViewById(R.id.met_reflast);
		met_refnext = (Button) findViewById(R.id.met_refnext);
		left_ll = (LinearLayout) findViewById(R.id.left_ll);
		right_ll = (LinearLayout) findViewById(R.id.right_ll);
		center_text = (TextView) findViewById(R.id.center_text);
		leftbtn=(TextView) findViewById(R.id.leftbtn);
		rightbtn=(TextView) findViewById(R.id.rightbtn);
		leftimg=(ImageView) findViewById(R.id.leftimg);
		rightimg=(ImageView) findViewById(R.id.rightimg);
		house_btnGroup=(RadioGroup) findViewById(R.id.house_btnGroup);
		house_btnGroup.setVisibility(View.GONE);
		center_text.setVisibility(View.VISIBLE);
		center_text.setText("");
		rightbtn.setText("确定");
		right_ll.setVisibility(View.VISIBLE);
	}
	/**
	 * Escapes text for a single-quoted JavaScript literal inside a javascript: URL: backslash and
	 * both quotes get a backslash, % becomes \x25 so no percent sequence stays in the URL, CR and
	 * LF are dropped, and U+2028/U+2029 are escaped. For example, a'b% plus a newline becomes
	 * a\'b\x25.
	 */
	private static String toJsString(String value) {
		if (value == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '%': sb.append("\\x25"); break;
			case '\r': case '\n': break;
			case '\u2028': sb.append("\\u2028"); break;
			case '\u2029': sb.append("\\u2029"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	public void leftmethod(View v) {
		clickTime=System.currentTimeMillis()/1000;//当前unix时间(秒)
			// Closing needs a finished load more than 2 seconds old: loaded at second 10, a click
			// at 12 is ignored and a click at 13 closes.
			if(num==100&&(clickTime-finishTime)>2){//页面加载完成2秒以后
				num=0;
				finish();//关闭窗口
			}
	}
	public void rightmethod(View v) {
		// The page's reply is handled in MyWebChromeClient.onJsAlert.
		webView1.loadUrl("javascript:getHtml()");
	}
	/**
	 * WebView设置与按钮监听
	 */
	private void setListener() {
		WebSettings webSettings = webView1.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);//设置显示缩放按钮
		webSettings.setSupportZoom(true);//支持缩放
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//优先调整，完美排列
        // The initial zoom is the screen width relative to 320 px as a percentage; a 1080 px width
        // gives 337.
        int scale = (int)(getWindowManager().getDefaultDisplay().getWidth()/320f*100);//按屏幕宽度计算缩放比例
		webView1.setInitialScale(scale);//设置初始缩放

		met_reflast.setOnClickListener(this);
		met_refnext.setOnClickListener(this);
	}

	/**
	 * Load progress is copied into num, and finishTime is set only at 100 and is 0 while loading,
	 * which gates leftmethod.
	 */
	class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			num = newProgress;
			if(newProgress==100){
				finishTime=System.currentTimeMillis()/1000;
			}else{
				finishTime=0;
			}
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			super.onJsAlert(view, url, message, result);
			
			// The alert message carries the editor HTML. It is returned as "content" with result
			// code RESULT_OK. Cancelling the JsResult and returning true keep the alert from
			// being shown.
			HtmlData = message;
			Log.e("message", "dddddddddddddddddddddddd   "+message);
			// The intent only carries the result back to the caller; it does not start the named
			// activity.
			Intent intent = new Intent(tui_addhouse_moban_activity.this, tui_addhouse_other_activity.class);
			intent.putExtra("content", HtmlData);
			setResult(RESULT_OK, intent);
			result.cancel();
			finish();
			return true;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
}
