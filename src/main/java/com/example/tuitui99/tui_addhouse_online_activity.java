/*
 * Shows an online image gallery page in a WebView and downloads the images the user picks from it.
 * onCreate builds the page URL from the intent extras, and the radio group reloads it with a
 * different range segment. The confirm button runs the page's alerts() function, whose alert
 * message reaches MyWebChromeClient. A "|"-separated list of image URLs is then downloaded on a
 * worker thread, saved as JPEG files and recorded in ff_WebLocatPic. codeHandler then returns the
 * local paths to the caller as the activity result.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.SafeProgressDialog;
import com.example.tuitui99.webservice.ServiceCheck;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 在线图库
 * */
public class tui_addhouse_online_activity extends Activity implements View.OnClickListener {

	private LinearLayout mobanBootView;

	private int ids = 0;
	/**
	 * Picks the storage subdirectory for downloads: 2 gives SHIPICS/, 3 gives XIAOPICS/, and any
	 * other value gives HUPICS/.
	 */
	private int imageStrye = 0;
	private String url = "";
	private String requsturl;
	private int uid=0;
	/**
	 * Path segment placed right after url in the page address: 0 for the first tab, and 1 or 2 for
	 * the second tab depending on style.
	 */
	private int range = 0;
	/**
	 * Read from the "styleStr" extra; when it is 1, the second tab is relabelled and requests
	 * range 2 instead of 1.
	 */
	private int style = 0;
	private RadioButton styleRadio1;
	private RadioButton styleRadio2;
	private LinearLayout left_ll ;
	private LinearLayout right_ll;
	private RadioGroup house_btnGroup;
	private TextView centerText;
	private LinearLayout ll_btn_select;
	private RadioGroup img_rediogroup;
	private String 	HtmlData;
	private ServiceCheck network;
	/**
	 * Filled by the download thread and read by codeHandler after that thread posts its message.
	 */
	private List<String> myimage;
	private String max;
	private String room;
	private Handler codeHandler;
	private ImageView titlebar_right_imagebtn;
	private WebView webView1;



	private List<String> datelist;//数据集合
	private String cid;
	private String city;
	private int type;
	private SqlInterface dbHelper;
	private ProgressDialog m_pDialog;
	private MyAppData myApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before content is set, so this comes before
		// setContentView; setFeatureInt below can only follow it.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_report_image_online);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		dbHelper = new SqlInterface(this);
		myApp = (MyAppData) getApplication();
		MyAppData.getInstance().addActivity(this);
		// network starts null on every new instance, so each creation refreshes the service check
		// and stores the screen density in the application object.
		if (network == null) {
			myApp.UpGetNetwork(dbHelper);
			network = myApp.getServiceCheck();
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			float density = dm.density;
			myApp.SetDisplayDensity(density);
		}

		Intent intent = getIntent();
		imageStrye = intent.getIntExtra("imageStrye", 0);
		url = intent.getStringExtra("url");
		room = intent.getStringExtra("room");
		max = intent.getStringExtra("max");
		style = intent.getIntExtra("styleStr", 0) ;
		requsturl = url+ range + "/" + room + "/" + max + ".html";
		myimage = new ArrayList<String>();
		// getView must run first, because setListener uses the WebView and radio group it looks
		// up.
		getView();
		setListener();

		// Runs on the main thread, so the worker thread posts here to dismiss the dialog and
		// return the downloaded local paths as "myimage" with result code RESULT_OK.
		codeHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					// m_pDialog is always created in dolondImage before the thread that sends this
					// message starts.
					m_pDialog.dismiss();
					Toast.makeText(getApplicationContext(), "下载成功！", Toast.LENGTH_SHORT)
					.show();
					Intent intent = new Intent(tui_addhouse_online_activity.this,tui_addhouse_image_activity.class);
					String[] s = new String[myimage.size()];
					myimage.toArray(s);
					intent.putExtra("myimage", s);
					setResult(RESULT_OK, intent);
					finish();
				}
			}

		};

	}

	/**
	 * 顶部的具体事件
	 * */
	private void getTopView() {
		left_ll = (LinearLayout) this.findViewById(R.id.left_ll);
		right_ll = (LinearLayout) this.findViewById(R.id.right_ll);
		right_ll.setVisibility(View.VISIBLE);
		house_btnGroup = (RadioGroup) this.findViewById(R.id.house_btnGroup);
		house_btnGroup.setVisibility(View.GONE);
		centerText = (TextView) this.findViewById(R.id.center_text);
		centerText.setText("在线图库");

	}


	private void getView() {

		styleRadio1 = (RadioButton) findViewById(R.id.styleRadio1);
		styleRadio2 = (RadioButton) findViewById(R.id.styleRadio2);
		ll_btn_select =(LinearLayout) findViewById(R.id.ll_btn_select);
		ll_btn_select.setVisibility(View.VISIBLE);
		styleRadio1.setText("小区图库");
		styleRadio2.setText("我的图库");
		// With style 1 the second tab becomes the shared gallery, which matches range 2 in
		// setListener.
		if (style == 1) {
			styleRadio1.setText("小区图库");
			styleRadio2.setText("共享图库");
		}
		img_rediogroup = (RadioGroup) findViewById(R.id.img_rediogroup);
		webView1 = (WebView) findViewById(R.id.online_webview);
		webView1.setWebChromeClient(new MyWebChromeClient());
		webView1.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String pageUrl) {
				super.onPageFinished(view, pageUrl);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

			}

		});
		getTopView();
	}

	/**
	 * Receives the result of the page's alert() calls, which is how the page passes its selection
	 * back to the app.
	 */
	class MyWebChromeClient extends WebChromeClient {// 得到返回的flag
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			super.onJsAlert(view, url, message, result);
			HtmlData = message;
			// A null message is consumed with nothing shown.
			if (message == null) {
				return true;
			}else if(message.contains("超")){
				Toast.makeText(getApplicationContext(), message,
						Toast.LENGTH_SHORT).show();
				result.cancel();
				return true;
			}else {
				// Any other message is treated as the image URL list.
				dolondImage(message);
				// Cancelling the JsResult closes the page's alert, and returning true keeps the
				// WebView from showing its own dialog.
				result.cancel();
				return true;
			}
		};
	}

	/**
	 * 放回按钮
	 * */
	public void leftmethod(View v) {
		tui_addhouse_online_activity.this.finish();
	}

	/**
	 * 确定按钮
	 * */
	public void rightmethod(View v) {
		// Asks the page to run alerts(); its answer comes back asynchronously through onJsAlert.
		webView1.loadUrl("javascript:alerts()");
	}

	/**
	 * do something about webview
	 * */
	private void setListener() {
		webView1.setHorizontalScrollBarEnabled(false);
		webView1.setVerticalScrollBarEnabled(false);
		WebSettings wSet = webView1.getSettings();
		wSet.setJavaScriptEnabled(true);
		wSet.setUseWideViewPort(true);
		wSet.setLoadWithOverviewMode(true);
		wSet.setBuiltInZoomControls(true);
		wSet.setSupportZoom(true);
		wSet.setDisplayZoomControls(false);
		// The first load uses the URL built in onCreate, with range 0.
		webView1.loadUrl(requsturl);
		img_rediogroup
		.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {
				// Each tab change rebuilds requsturl from the current range and reloads it, so the
				// page always matches the checked tab.
				case R.id.styleRadio1:
					range = 0;
					requsturl = url + range + "/" + room + "/"
							+ max + ".html";
					webView1.loadUrl(requsturl);
					break;
				case R.id.styleRadio2:
					range = 1;
					if (style == 1) {
						range = 2;
					}
					requsturl = url + range + "/" + room + "/"
							+ max + ".html";
					webView1.loadUrl(requsturl);

					break;
				}

			}
		});
	}

	private void dolondImage(final String imageURL ) {
		m_pDialog = new SafeProgressDialog(tui_addhouse_online_activity.this);
		m_pDialog.setMessage("正在下载图片，请耐心等待.");
		m_pDialog.setIndeterminate(false);
		m_pDialog.setCancelable(false);
		m_pDialog.show();
		// Clearing here makes the result hold only this batch's paths.
		if (!myimage.isEmpty()) {
			myimage.clear();
		}
		// Without a network the dialog is closed at once and no thread starts.
		if(ServiceCheck.detect(this)){
			new Thread(new Runnable() {
				@Override
				public void run() {
					myApp = (MyAppData) getApplication();
					myApp.setServiceCheck(network);
					// the first "|"-separated entry is skipped
					String[] image=imageURL.split("\\|");
					for (int i = 1; i < image.length; i = i+1) {
						Bitmap bitImage = null;
						InputStream imageIn = null;
						try {
							// Any exception leaves bitImage null, and the null check below then
							// skips this image.
							imageIn = getImageStream(image[i]);
							bitImage = BitmapFactory
									.decodeStream(imageIn);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							if (imageIn != null) {
								try {
									imageIn.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
						if (bitImage != null) {

							// The last URL segment becomes the file name, e.g. ".../up/a/p1.jpg"
							// gives "p1.jpg".
							String[] ms = image[i].split("/");
							String path = "HUPICS/";
							if (imageStrye == 2) {
								path = "SHIPICS/";
							} else if (imageStrye == 3) {
								path = "XIAOPICS/";
							}

							String localPath = storeInSD(bitImage, path,
									ms[ms.length - 1]);
							String webUrl = image[i];
							if (webUrl.contains(".com/")) {
								webUrl = webUrl.split(".com/")[1];
							}

							// Each row of values is a column name paired with its value for
							// insertData.
							String[][] values = new String[2][2];
							values[0][0] = "LocatUrl";
							values[0][1] = localPath;
							values[1][0] = "WebUrl";
							values[1][1] = webUrl;
							dbHelper.insertData("ff_WebLocatPic", values);
							// storeInSD already recycles the bitmap once it is written, so this
							// check prevents recycling it a second time.
							if (bitImage != null && !bitImage.isRecycled()) {
								bitImage.recycle();
							}
							// localPath is null when writing failed; such images are left out of the
							// result even though their row was inserted.
							if (localPath != null) {
								myimage.add(localPath);
							}
						}
					}

					// Sent after the loop no matter how many images succeeded, so the caller may
					// receive an empty array.
					Message msg = new Message();
					msg.what = 1;
					codeHandler.sendMessage(msg);
				}

			}).start();

		} else {
			m_pDialog.dismiss();
			Toast.makeText(getApplicationContext(), "没有找到可用网络！", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Writes the bitmap as a JPEG at quality 70 to gpath + path + name, creating the directories
	 * if needed. It returns the file path, or null when creating or opening the file throws. An
	 * existing file with the same name is truncated and overwritten.
	 */
	private String storeInSD(Bitmap bitmap, String path, String name) {
		String pathnow = null;
		String gpath = "/data/data/com.example.tuitui99/files/tuitui99/";
		File sdCardFile = new File(gpath + path); // 目录对象
		if (!sdCardFile.exists()) {
			sdCardFile.mkdirs();
		}
		File imageFile = new File(sdCardFile, name); // 文件
		OutputStream outStream = null;
		try {
			imageFile.createNewFile();
			outStream = new FileOutputStream(imageFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outStream);
			// pathnow is set only after compress has run, so an earlier exception leaves the
			// return value null.
			pathnow = imageFile.getPath();
			outStream.flush();
			outStream.close();
			bitmap.recycle();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closes the stream when an exception skipped the close in the try block.
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return pathnow;
	}

	/**
	 * Opens a GET request with a 5-second connect timeout. It returns the body stream only for
	 * HTTP 200 and null for any other status, and the caller must close that stream.
	 */
	public InputStream getImageStream(String path) throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			return conn.getInputStream();
		}
		return null;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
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
