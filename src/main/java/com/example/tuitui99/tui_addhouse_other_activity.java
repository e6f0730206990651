/*
 * Lets the user edit the title and HTML description of a house listing kept as a local draft row,
 * then save it locally and upload it. onCreate loads the row named by the localID extra into
 * PostDate, fills in a generated title and template description when either is empty, and shows
 * both. Each action button checks the input with CollectDate and screens the text for sensitive
 * words, detouring through a dialog screen (request 1020) when any are found. It then updates the
 * local row with UpHouseData and uploads on a worker thread with submitHopuseData. The upload
 * result reaches the UI thread through handler_1, whose next screen depends on isNowExt; the title
 * and template pickers report back through onActivityResult with request codes 111 and 222.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.api.SerializableMap;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.Html;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.configs.config_stringarray;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.DialogSensitiveWordsAction;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.info.DialogSensitiveWordsBeen;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.utils.TopicContentUtils;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

public class tui_addhouse_other_activity extends Activity {
	private LinearLayout 	 left_ll ,right_ll; 
	private TextView		 center_text,leftbtn,rightbtn;
	private ImageView		 leftimg,rightimg;
	private WebView			 mWebView;
	private EditText		 content,ev_helptitle,ev_id2;
	private Button			 tv_helptitle,tv_coum_template;
	private TextView		 tv_size;
	private RadioGroup		 house_btnGroup;
	private MyAppData		 myApp;
	private LoadingDialog	 mLoadingDialog;
	private ServiceCheck 	 network; 
	private SqlInterface 	 dbHelper;
	/**
	 * Two-dimensional form of a field map, built by MapToStrings. UpHouseData fills it from
	 * UpdatDate and submitHopuseData refills it from PostDate, which the upload thread then reads.
	 */
	private String[][]		 TruePostDate;
	/**
	 * Whole listing record: the database row, the room split and any defaults added in onCreate,
	 * plus the edits merged in by CollectDate or the sensitive-words result. All of it is sent on
	 * upload.
	 */
	public  Map<String,String> PostDate = new HashMap<String, String>();
	/**
	 * Only the fields this screen edits (ID2, Topic, Content); UpHouseData writes just these back
	 * to the local row.
	 */
	public  Map<String,String> UpdatDate = new HashMap<String, String>();
	/**
	 * Content is stored as two parts joined by "@@=@@". HtmlContent is the part shown and edited
	 * here; HtmlContent2 is the rest, kept so it can be rejoined on save.
	 */
	private String			 HtmlContent = "",HtmlContent2="";
	/**
	 * Local _id of the draft row; it stays -1 when no extra supplies one, and onCreate then
	 * finishes.
	 */
	private long			 localId = -1;
	/**
	 * ServiceID is written by the upload thread and read in handler_1. sort 3 selects the ff_rent
	 * table; any other value uses ff_second_sale.
	 */
	private int				 ServiceID = -1,sort= 6;
	private String			 cityID = "2"; 
	/**
	 * Company template id returned by GetCompanyContentDataTask and passed on to the template
	 * screen.
	 */
	private int				 CompanyTplID =0;
	/**
	 * Chooses the screen after a successful upload: true opens the promotion screen, false opens
	 * listing management.
	 */
	private boolean			 isNowExt = false;
	private String			 HouseType = ""; 
	public void onResume() {
		super.onResume();
	}
	public void onPause() {
		super.onPause();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom title feature has to be requested before setContentView, and setFeatureInt
		// only after it, which is why these calls are split around the content view.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_addhouse_other_activity);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		myApp = (MyAppData)getApplication();
		network =myApp.getServiceCheck();
		MyAppData.getInstance().addActivity(this);
		// Falls back to a new ServiceCheck when the application holds none.
		if(network==null) network = new ServiceCheck(this); 
		dbHelper = new SqlInterface(this);
		// Views are bound before the data steps below because initViewDatas writes into them.
		getTopView();
		findviews();
		Intent intent =getIntent();
		if(intent.getExtras()!=null){
			localId = intent.getExtras().getLong("localID");
			sort = intent.getExtras().getInt("sort");
			cityID = intent.getExtras().getString("cityid");
		}
		// loaddata must run before initTopicContent, since the generated title reads the
		// shi/ting/wei keys that loaddata derives from Room.
		if(localId>-1){
			loaddata();
		}else{
			finish();
		}
		// 初始化
		initTopicContent();
		// Runs after initTopicContent so that the generated defaults are what gets shown.
		initViewDatas();
	}
	/**
	 * 初始化相关数据
	 */
	private void initViewDatas() {
		ev_id2.setText(PostDate.get("ID2"));
		ev_helptitle.setText(PostDate.get("Topic"));
		// The counter shows half the title length, using the same rule as TextWatcher_Enum, and is
		// only set here when the title is longer than 2 characters.
		if(PostDate.get("Topic").length() > 2)
			tv_size.setText(String.valueOf(ev_helptitle.getText().length()/2));
		try{
			// The full stored Content, both parts included, goes into the EditText as spanned
			// HTML. If parsing throws PatternSyntaxException, the field is left empty.
			Spanned sp = Html.fromHtml(PostDate.get("Content"));
			content.setText(sp, BufferType.SPANNABLE);
		}catch( PatternSyntaxException pe){  
			//正则表达式语法错误  
			content.setText("");
		} 
		if(PostDate.get("Content")!=null){
			if(PostDate.get("Content").contains("@@=@@")){
				// A limit of 2 splits only at the first separator: "A@@=@@B@@=@@C" gives
				// HtmlContent "A" and HtmlContent2 "B@@=@@C".
				String[] stuff = PostDate.get("Content").split("@@=@@",2);
				HtmlContent =stuff[0];
				HtmlContent2=stuff[1];
			}else{
				HtmlContent = PostDate.get("Content");
			}
		}else{
			HtmlContent = PostDate.get("Content");
		}
		// The WebView previews only the first part.
		mWebView.loadDataWithBaseURL(null, HtmlContent, "text/html", "utf-8", null);
	}
	private void loaddata() {
		// Reads one row by local _id, from ff_rent when sort is 3 and from ff_second_sale
		// otherwise, and merges its columns into PostDate.
		String strsql = sort==3?"select * from ff_rent where _id="+localId
				:"select * from ff_second_sale where _id="+localId;
		strsql += " limit 1";
		List<HashMap<String, String>> list = dbHelper.selectListMapData(strsql);
		if(list.size()>0){
			Map<String, String> Map = list.get(0);
			PostDate.putAll(Map);
		}
		if(Utils.isEmpty(PostDate.get("Community_ID"))){
			list = dbHelper.selectListMapData(strsql);
			if(list.size()>0){
				Map<String, String> Map = list.get(0);
				PostDate.putAll(Map);
			}
		}
		//判断是否有ID
		if(Utils.isEmpty(PostDate.get("Community_ID"))) config_oftenFunction.ToastFunction(this, "请重新选择录入小区及相关信息");
		// HouseType comes from Type4Property for sort 6 and from Type4Property2 otherwise;
		// handler_1 later passes it on as HType.
		if(sort == 6)
			HouseType = config_stringarray.GetHouseType(list.get(0).get("Type4Property")) ;
		else
			HouseType = config_stringarray.GetHouseType(list.get(0).get("Type4Property2")) ;
		// Splits the Room value into separate counts under the keys shi, ting, chu, wei and
		// yangtai (the last one uses the "yang" token) for the generated title.
		PostDate.put("shi", config_oftenFunction.getRoom(PostDate.get("Room"), "shi"));
		PostDate.put("ting", config_oftenFunction.getRoom(PostDate.get("Room"), "ting"));
		PostDate.put("chu", config_oftenFunction.getRoom(PostDate.get("Room"), "chu"));
		PostDate.put("wei", config_oftenFunction.getRoom(PostDate.get("Room"), "wei"));
		PostDate.put("yangtai", config_oftenFunction.getRoom(PostDate.get("Room"), "yang"));
	}
	/**
	 * 根据类型，默认生成不同的标题和内容<br>
	 * sort为6：区域商圈 小区 3室0厅1卫 80平米<br>
	 * 其他：区域商圈 小区 3室0厅 40平米 装修 付款方式<br>
	 * 标题或内容为空时才使用默认值
	 */
	private void initTopicContent() {
		String type = "";List<String> list = null;
		// Sale titles read zone + street name + community + "3室2厅1卫 80平米" style counts and area,
		// with body template type 1. Other sorts leave out the 卫 count, add the decoration and
		// payment labels, and use template type 4.
		if(sort==6){
			// Finds the zone and street names for the record's City and Street; when nothing
			// matches, the title starts with the community name alone.
			List<Map<String, String>> streetzone = JsonUtil.parseJsonArrayStrToListForMaps
					(PublicBeen.getJsonZoneStreetStr(this, "where city = "+PostDate.get("City")+" and fid = "+PostDate.get("Street")).toString());
			type = streetzone != null && streetzone.size() > 0 ?  streetzone.get(0).get("Zonename").toString()+ streetzone.get(0).get("Streetname").toString(): "";
			type += PostDate.get("Community")+" "+PostDate.get("shi")+"室"+PostDate.get("ting")+"厅"+PostDate.get("wei")+"卫 "+PostDate.get("Square")+"平米" ;
			list = TopicContentUtils.getContentData(1,dbHelper,network,PostDate);
		}else{
			List<Map<String, String>> streetzone = JsonUtil.parseJsonArrayStrToListForMaps
					(PublicBeen.getJsonZoneStreetStr(this, "where city = "+PostDate.get("City")+" and fid = "+PostDate.get("Street")).toString());
			type = streetzone != null && streetzone.size() > 0 ?  streetzone.get(0).get("Zonename").toString()+ streetzone.get(0).get("Streetname").toString(): "";
			type += PostDate.get("Community")+" "+PostDate.get("shi")+"室"+PostDate.get("ting")+"厅 "+PostDate.get("Square")+"平米 "+getArrData(config_stringarray.Decorate,PostDate.get("Decorate"))+" "+getArrData(config_stringarray.Payment,PostDate.get("Payment"));
			list = TopicContentUtils.getContentData(4,dbHelper,network,PostDate);
		}
		String conent = "";
		// Only the first template string returned is used.
		if(list!=null)
			conent = list.get(0);
		// Defaults only fill empty fields, so a saved title or description is never replaced when
		// the screen opens.
		if(Utils.isEmpty(PostDate.get("Topic"))) PostDate.put("Topic", type);
		if(Utils.isEmpty(PostDate.get("Content"))) PostDate.put("Content", conent);
	}
	/**
	 * 防空指针：获取指定对应信息<br>
	 * @param arr 数组
	 * @param str 对应的Key
	 * @return 对应的Value
	 */
	private String getArrData(String[][] arr,String str){
		String ret = "";
		if(!TextUtils.isEmpty(str)){
			// Searches column 0 of arr for the key; a hit returns the label in column 1. An empty
			// key or no match gives "", so a missing decoration or payment value adds nothing to
			// the title.
			int xindex = config_oftenFunction.binarySearch2(0,arr,str);
			if(xindex>-1) ret = arr[xindex][1];
		}
		return ret;
	}
	private void findviews() {
		ev_id2 			= (EditText)findViewById(R.id.ev_id2);
		tv_helptitle 	= (Button)findViewById(R.id.tv_helptitle);
		tv_size 		= (TextView)findViewById(R.id.tv_size);
		ev_helptitle 	= (EditText)findViewById(R.id.ev_helptitle);
		content 		= (EditText)findViewById(R.id.content);
		// Keeps the title size counter current while typing.
		ev_helptitle.addTextChangedListener(new TextWatcher_Enum());
		mWebView 		= (WebView) findViewById(R.id.webView1); 
		tv_coum_template= (Button) findViewById(R.id.tv_coum_template); 
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
		});
		// Makes the company-template button visible on this screen.
		tv_coum_template.setVisibility(View.VISIBLE);
	}

	private void getTopView() {
		left_ll 	  = (LinearLayout)findViewById(R.id.left_ll);
		right_ll 	  = (LinearLayout)findViewById(R.id.right_ll);
		center_text   = (TextView)findViewById(R.id.center_text);
		leftbtn 	  = (TextView)findViewById(R.id.leftbtn);
		rightbtn 	  = (TextView)findViewById(R.id.rightbtn);
		leftimg 	  = (ImageView)findViewById(R.id.leftimg);
		rightimg 	  = (ImageView)findViewById(R.id.rightimg);
		house_btnGroup= (RadioGroup)findViewById(R.id.house_btnGroup);
		// Hides the title bar's radio group and right side, leaving only the centre caption.
		house_btnGroup.setVisibility(View.GONE);
		center_text.setVisibility(View.VISIBLE);
		center_text.setText("推广信息");
		right_ll.setVisibility(View.GONE);
	}
	/**
	 * 退出当前界面
	 */
	public void leftmethod(View v){
		finish();
	}
	/**
	 * 更改信息标题
	 */
	public void MetChangeHelpTitle(View v){
		// Opens the title picker (request 111), which returns its choice as the "title" extra.
		getTemplateData(sort, 0, 0);
	}
	/**
	 * 更改信息内容
	 */
	public void MetChangeContent(View v) {
		// Opens the description template screen with field type 1 (request 222).
		getTemplateData(sort, 1, 1);
	}
	/**
	 * 更改信息内容 - 公司模板
	 */
	public void MetChangeCommTemplate(View v) {
		// Checks connectivity before fetching company templates; with no connection it only shows
		// a toast.
		if(ServiceCheck.detect(tui_addhouse_other_activity.this))
		new GetCompanyContentDataTask().execute();
		else
		config_oftenFunction.ToastFunction(this, "请检查网络");
		
	}
	/**
	 * WebView按钮事件，进入模板界面
	 */
	public void MetWebviewBtnAction(View v) {
		Bundle b = new Bundle();
		// Sends only the first content part to the template screen, with FilTypeID 100; the result
		// returns under request 222.
		b.putString("Content", HtmlContent);
		b.putInt("Sort", sort);
		b.putInt("FilTypeID", 100);
		Intent intent = new Intent(tui_addhouse_other_activity.this,tui_addhouse_moban_activity.class);
		intent.putExtras(b);
		startActivityForResult(intent, 222);
	}
	/**
	 * 保存
	 */
	public void MetSaveAction(View v){
		// Plain save: after upload, handler_1 opens listing management instead of the promotion
		// screen.
		isNowExt = false;
		//验证录入数据
		String val = CollectDate();
		if(val.equals("ok")){
			String sensitiveTopic = config_oftenFunction.checkSensitiveWords(ev_helptitle.getText().toString());
			// Only the first content part is screened; HtmlContent2 is not passed to the check.
			String sensitiveContent = config_oftenFunction.checkSensitiveWords(HtmlContent);
			if(Utils.isEmpty(sensitiveTopic) && Utils.isEmpty(sensitiveContent)){
				//本地数据保存
				if(UpHouseData()==-1){//如果保存失败
					config_oftenFunction.ToastFunction(this, "房源保存本地失败");
				}else{//大网上传
					submitHopuseData();
				}
			}else{//弹出对话框
				// Sensitive words were found: the dialog screen receives both the hits and the
				// current text, and its edited result returns through request 1020.
				Intent i = new Intent();
				Bundle b = new Bundle();
				DialogSensitiveWordsBeen inf =new DialogSensitiveWordsBeen();
				inf.setSensitiveTopic(sensitiveTopic);
				inf.setSensitiveContent(sensitiveContent);
				inf.setTopic(ev_helptitle.getText().toString());
				inf.setContent(HtmlContent);
				b.putSerializable("sensitiveInfo", inf);
				i.setClass(this, DialogSensitiveWordsAction.class);
				i.putExtras(b);
				startActivityForResult(i, 1020);
			}
		}else{
			config_oftenFunction.ToastFunction(this, val);
		}
	}
	/**
	 * 直接推广
	 */
	public void MetExtAction(View v) {
		// Save-and-promote: identical to MetSaveAction except that this flag sends the user to the
		// promotion screen after a successful upload.
		isNowExt = true;
		//验证录入数据
		String val = CollectDate();
		if(val.equals("ok")){
			String sensitiveTopic = config_oftenFunction.checkSensitiveWords(ev_helptitle.getText().toString());
			String sensitiveContent = config_oftenFunction.checkSensitiveWords(HtmlContent);
			if(Utils.isEmpty(sensitiveTopic) && Utils.isEmpty(sensitiveContent)){
				//本地数据保存
				if(UpHouseData()==-1){//如果保存失败
					config_oftenFunction.ToastFunction(this, "房源保存本地失败");
				}else{//大网上传
					submitHopuseData();
				}
			}else{//弹出对话框
				Intent i = new Intent();
				Bundle b = new Bundle();
				DialogSensitiveWordsBeen inf =new DialogSensitiveWordsBeen();
				inf.setSensitiveTopic(sensitiveTopic);
				inf.setSensitiveContent(sensitiveContent);
				inf.setTopic(ev_helptitle.getText().toString());
				inf.setContent(HtmlContent);
				b.putSerializable("sensitiveInfo", inf);
				i.setClass(this, DialogSensitiveWordsAction.class);
				i.putExtras(b);
				startActivityForResult(i, 1020);
			}
		}else{
			config_oftenFunction.ToastFunction(this, val);
		}
	}
	/**
	 * 验证录入数据<br>
	 *  1、标题 5个字以上<br>
	 *  2、描述 30字以上<br>
	 */
	public String CollectDate(){
		String ret ="ok";
		// Counts characters: a 4-character title is rejected and a 5-character title passes.
		if(ev_helptitle.getText().length()<5)  return "房源标题不能少于5个字!";
		if(HtmlContent.length()<30)	 return "房源描述不能少于30个字!";
		UpdatDate.put("ID2", ev_id2.getText().toString());	 
		UpdatDate.put("Topic", ev_helptitle.getText().toString());	 
		// Rejoins the hidden second part. For example, HtmlContent "A" with HtmlContent2 "BC"
		// stores "A@@=@@BC", while a second part of length 1 or less is dropped.
		if(HtmlContent2.length()>1 && !HtmlContent.contains("@@=@@")){
			UpdatDate.put("Content", HtmlContent+"@@=@@"+HtmlContent2);	 		
		}else{
			UpdatDate.put("Content", HtmlContent);	 
		}
		PostDate.putAll(UpdatDate);
		return ret;
	}
	/** 保存本地房源数据*/
	private int UpHouseData(){
		// Stays -1 when neither branch finds an existing row, including when there is no usable
		// ServiceID and localId is 0.
		int ret = -1;
		String tablename = "ff_second_sale";
		if(sort==3)tablename = "ff_rent";
		TruePostDate = config_oftenFunction.MapToStrings(UpdatDate);
		String strsql ="";
		// A server id of 4 or more characters means the listing was uploaded before, so the row is
		// matched by ServiceID rather than by local _id.
		if(PostDate.containsKey("ServiceID") && PostDate.get("ServiceID").length()>=4){//大网已有编号 按编号更新
			strsql ="select _id from " + tablename + " where ServiceID = "+PostDate.get("ServiceID")+" limit 1";
			if(dbHelper.selectListData(strsql).size()>0){//已存在
				String[] whereargs = new String[]{PostDate.get("ServiceID")};
				ret =dbHelper.update(tablename, "ServiceID = ?", whereargs, TruePostDate); 
			}
		}else if(localId > 0){//大网无编号，按本地编号更新
			strsql ="select * from " + tablename + " where _id = "+localId+" limit 1";
			if(dbHelper.selectListData(strsql).size()>0){//已存在
				String[] whereargs = new String[]{String.valueOf(localId)};
				ret =dbHelper.update(tablename, "_id = ?", whereargs, TruePostDate); 
			}
		}
		return ret;
	}
	/**
	 * 上传大网或更新大网房源 <br>
	 */
	public void submitHopuseData() {
		// The loading dialog is dismissed by handler_1 in both the offline case and the
		// upload-result case.
		mLoadingDialog = new LoadingDialog(tui_addhouse_other_activity.this);
		mLoadingDialog.setMessage("正在上传房源");
		mLoadingDialog.show();
		if(ServiceCheck.detect(tui_addhouse_other_activity.this)) {
			TruePostDate =null; 
			PostDate.put("Act", "2");
			// CitySubs is added from the "GZCityJP" preference, defaulting to network.CityNameJX,
			// unless network.msn is "2001".
			if(!network.msn.equals("2001")){
				PostDate.put("CitySubs", (String)SharedPreferencesUtils.getParam(getApplicationContext(), "GZCityJP", network.CityNameJX)); 
			}
			// Tag2 and CID are always sent, as "" when Feature or Community_ID is missing.
			PostDate.put("Tag2", PostDate.get("Feature")==null?"":PostDate.get("Feature"));
			PostDate.put("CID", PostDate.get("Community_ID") != null?PostDate.get("Community_ID"):"");
			// Each optional field that is present is also copied under an "ext"-prefixed key;
			// absent fields add no key.
			if(PostDate.get("Type4Villa")!=null) PostDate.put("extType4Villa", PostDate.get("Type4Villa"));
			if(PostDate.get("Lobby")!=null) PostDate.put("extLobby", PostDate.get("Lobby"));
			if(PostDate.get("Floors")!=null) PostDate.put("extFloors", PostDate.get("Floors"));
			if(PostDate.get("BaseType")!=null) PostDate.put("extBaseType", PostDate.get("BaseType"));
			if(PostDate.get("BaseSquare")!=null) PostDate.put("extBaseSquare", PostDate.get("BaseSquare"));
			if(PostDate.get("GardenSquare")!=null) PostDate.put("extGardenSquare", PostDate.get("GardenSquare"));
			if(PostDate.get("Garages")!=null) PostDate.put("extGarages", PostDate.get("Garages"));
			if(PostDate.get("Parks")!=null) PostDate.put("extParks", PostDate.get("Parks"));
			if(PostDate.get("Proper4Shop")!=null) PostDate.put("extProper4Shop", PostDate.get("Proper4Shop"));
			if(PostDate.get("Type4Shop")!=null) PostDate.put("extType4Shop", PostDate.get("Type4Shop"));
			if(PostDate.get("Target")!=null) PostDate.put("extTarget", PostDate.get("Target"));
			if(PostDate.get("TargetOther")!=null) PostDate.put("extTargetOther", PostDate.get("TargetOther"));
			if(PostDate.get("Level")!=null) PostDate.put("extLevel", PostDate.get("Level"));
			if(PostDate.get("Type4Office")!=null) PostDate.put("extType4Office", PostDate.get("Type4Office"));
			if(PostDate.get("Profee")!=null) PostDate.put("extProfee", PostDate.get("Profee"));
			if(PostDate.get("Fees")!=null) PostDate.put("extFees", PostDate.get("Fees"));
			if(PostDate.get("YearMin")!=null) PostDate.put("extYearMin", PostDate.get("YearMin"));
			if(PostDate.get("CheckInTime")!=null) PostDate.put("extCheckInTime", PostDate.get("CheckInTime"));
			if(PostDate.get("Devide")!=null) PostDate.put("extDevide", PostDate.get("Devide"));
			if(PostDate.get("SeeTime")!=null) PostDate.put("extSeeTime", PostDate.get("SeeTime"));
			if(PostDate.get("Type4Plant")!=null) PostDate.put("extType4Plant", PostDate.get("Type4Plant"));
			//convert
			TruePostDate =config_oftenFunction.MapToStrings(PostDate);
			// The upload runs off the UI thread. handler_1 was created on the UI thread, so
			// message 3 brings the result back there to dismiss the dialog and navigate.
			new Thread(new Runnable() {public void run() {
				//调用大网上传房源
				int temp = updatahouse(TruePostDate, localId, sort);
				// A result of 0 or less makes handler_1 show network.errInfo instead of
				// navigating.
				ServiceID = temp;
				handler_1.sendEmptyMessage(3);
			}}).start();
		} else {handler_1.sendEmptyMessage(0);}
	}
	/**
	 * 更新大网数据<br>
	 * 1、更新大网数据<br>
	 * 2、删除本地草稿房源<br>
	 */
	private int updatahouse(String[][] datas,long dbID,int sorts){
		int ret = 0;
		if (dbID>-1){
			String tableName = sorts==3?"ff_rent":"ff_second_sale";
			int temp =network.upWebHouseData(String.valueOf(network.UID), datas, String.valueOf(sorts), dbHelper);
			if(temp>0){
				ret = temp;
				String[] whereargs = new String[]{String.valueOf(dbID)}; 
				dbHelper.delete(tableName, "_id = ?", whereargs) ;
			}
		}
		return ret;
	}
	// 其他模板公用 sort=3-租房、sort=6-售房、filedType、FieldID 
	private void getTemplateData(int mSort,int siType,int FieldID) {
		SerializableMap sm = new SerializableMap();
		sm.setMap(PostDate);
		Bundle b = new Bundle();
		b.putSerializable("map", sm);
		b.putInt("Sort", mSort);
		if(siType == 0){
			Intent intent = new Intent(tui_addhouse_other_activity.this,tui_addhouse_helpTopic_activity.class);
			intent.putExtras(b);
			startActivityForResult(intent, 111);
		}else if(siType == 1){
			b.putInt("FilTypeID", FieldID);
			b.putInt("CompanyTplID", CompanyTplID);
			Intent intent = new Intent(tui_addhouse_other_activity.this,tui_addhouse_moban_activity.class);
			intent.putExtras(b);
			startActivityForResult(intent, 222);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results leave the screen unchanged.
		if(resultCode == RESULT_OK ){
			switch (requestCode) {
			case 111:
				if(data!=null){
					ev_helptitle.setText("");
					// Clearing the field before setting it still fires the title watcher for the
					// new text.
					ev_helptitle.setText(data.getStringExtra("title"));
				}
				break;
			case 222:
				if(data!=null){
					// Replaces only the first content part; HtmlContent2 is kept and rejoined by
					// CollectDate.
					HtmlContent = data.getStringExtra("content"); 
					PostDate.put("Content", HtmlContent);
					mWebView.loadDataWithBaseURL(null, HtmlContent, "text/html", "utf-8", null); 
				}
				break;
			case 1020:
				if(data!=null){
					DialogSensitiveWordsBeen info = (DialogSensitiveWordsBeen)data.getSerializableExtra("resultInfo");
					// Applies the edited topic and content just as CollectDate would, rejoining
					// HtmlContent2 the same way.
					HtmlContent = info.getContent();
					if(HtmlContent2.length()>1 && !HtmlContent.contains("@@=@@")){
						UpdatDate.put("Content", HtmlContent+"@@=@@"+HtmlContent2);
					}else{
						UpdatDate.put("Content", HtmlContent);
					}
					UpdatDate.put("Topic", info.getTopic());
					PostDate.putAll(UpdatDate);
					ev_helptitle.setText(info.getTopic());
					mWebView.loadDataWithBaseURL(null, HtmlContent, "text/html", "utf-8", null); 
					// A type of 0 continues straight into the local save and upload; other types
					// only apply the edits. isNowExt keeps the value set by the button that opened
					// the dialog.
					if(info.getType() ==0){
					//本地数据保存
					if(UpHouseData()==-1){//如果保存失败
						config_oftenFunction.ToastFunction(this, "房源保存本地失败");
						return;
					}else{//大网上传
						submitHopuseData();
					}
				}
				}
				break;
			default:
				break;
			}  
		}
	}
	private class GetCompanyContentDataTask extends AsyncTask<Void, String, Integer>{
		String errs = "";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mLoadingDialog = new LoadingDialog(tui_addhouse_other_activity.this);
			mLoadingDialog.setMessage("正在同步数据");
			mLoadingDialog.show();
		}
		@Override
		protected Integer doInBackground(Void... params) { 
			// Requests the company template list; on success the response body is left in
			// network.content.
			return network.UpWebPublicData("my/post/companytpls", null,null);
		}
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if(mLoadingDialog != null)mLoadingDialog.dismiss();
			if(result == 1){ 
				Map<String, Object> map = JsonUtil.parseJsonObjectStrToMap(network.content); 
				// When CompanyMore is true, the template id is stored and the template screen
				// opens with field type 11; otherwise a toast names the company from CompanyTitle.
				if((Boolean) map.get("CompanyMore")){
					CompanyTplID = Integer.parseInt(map.get("CompanyTplID").toString());
					//成功后跳转
					getTemplateData(sort,1,11);
				}else{
				config_oftenFunction.ToastFunction(tui_addhouse_other_activity.this, "很抱歉"+map.get("CompanyTitle")+"暂时没有模板库");    
				}
			}else{
			        // The error toast appears only when the service left a non-empty errInfo.
			        if(!Utils.isEmpty(network.errInfo)){
					errs = network.errInfo;
				        config_oftenFunction.ToastFunction(tui_addhouse_other_activity.this, errs);    
			       }
			}
		}
		@Override
		protected void onCancelled() {
			super.onCancelled();
			// Dismisses the loading dialog when the task is cancelled.
			if(mLoadingDialog != null)mLoadingDialog.dismiss();
		} 
	}
/**
 * 标题输入框字数提示
 */
	class TextWatcher_Enum implements TextWatcher {
		public void afterTextChanged(Editable edit) {
			// Shows half the title length with integer division, for example 11 characters shows
			// 5.
			tv_size.setText(String.valueOf(ev_helptitle.getText().length()/2));
		}
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}
		public void onTextChanged(CharSequence s, int start, int before,int count) {
		}
	}
	private Handler handler_1 = new Handler() {
		public void handleMessage(Message msg) {
	        switch (msg.what)
	        {
	            case 0:
	            	if(mLoadingDialog != null)mLoadingDialog.dismiss();
					config_oftenFunction.ToastFunction(tui_addhouse_other_activity.this, "请检查网络");
					
	                break;
	            case 1:
	            	if(mLoadingDialog != null)mLoadingDialog.dismiss();
	                break;
	            case 2:
	            	if(mLoadingDialog != null)mLoadingDialog.dismiss();
					config_oftenFunction.ToastFunction(tui_addhouse_other_activity.this, "同步失败");
	                break;
	            case 3:
	            	if(mLoadingDialog != null)mLoadingDialog.dismiss();
	            	Intent intent = null;
	            	// Both success branches register this activity with myApp before
	            	// clearAddHouseActivitys is called on it.
	            	if(ServiceID>0){
	            		if(isNowExt){
							intent = new Intent();  
							// The promotion screen receives the server id, TYPE "exe", the sort
							// and the house type label.
							intent.putExtra("HID", String.valueOf(ServiceID) );
							intent.putExtra("TYPE", "exe");
							intent.putExtra("sort",String.valueOf( sort));
							intent.putExtra("HType", HouseType);
							intent.setClass(tui_addhouse_other_activity.this, tui_exe_refush_activity.class);
							startActivity(intent);
							myApp.addHouseActivity(tui_addhouse_other_activity.this); 
						}else{
							intent = new Intent();   
							intent.putExtra("SortStr",String.valueOf(sort));
							intent.setClass(tui_addhouse_other_activity.this, tui_housemange_activity.class);
							startActivity(intent);
							myApp.addHouseActivity(tui_addhouse_other_activity.this); 
						}
	            		myApp.clearAddHouseActivitys();
	    			}else{
						if(!Utils.isEmpty(network.errInfo))config_oftenFunction.ToastFunction(tui_addhouse_other_activity.this, network.errInfo);
	    			}
	                break;
	            default:
	                break;
	        }
	    }
	};
}
