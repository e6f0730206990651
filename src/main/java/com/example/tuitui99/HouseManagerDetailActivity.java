/*
 * Shows the detail page for one house listing, fetched from the server using the "ServiceID" and
 * "sort" extras of the launching Intent. onCreate picks the listing kind from sort, shows a
 * loading dialog and calls getData. getData either starts a worker thread or, when offline, hands
 * a retry listener to ServiceCheck. The worker parses the JSON into baseinfo and PicInfo, posts
 * what=1 or -1 to handler, then resolves coordinates and downloads a static map, posted as what=0.
 * The main-thread handler fills the views, builds the picture gallery and its dots, and sets the
 * map; clicks then open the map, the cost calculator, sharing or the image pager.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.example.tuitui99.adapter.ImageAdapter;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.DownPicBeen;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.configs.config_stringarray;
import com.example.tuitui99.customView.GuideGallery;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.info.HouseBaseInfo;
import com.example.tuitui99.info.HousePicInfo;
import com.example.tuitui99.info.Im;
import com.example.tuitui99.utils.SharePageUtils;
import com.example.tuitui99.webservice.NetInterface;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;
import com.example.tuitui99.webservice.WebServiceCheck;
import com.jingchen.pulltorefresh.pullableview.PullToRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself both as the click listener for title-bar and detail buttons and as the
 * pull-to-refresh listener.
 */
public class HouseManagerDetailActivity extends Activity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

	private PullToRefreshLayout scrollView;
	
	/**
	 * Shared request helper; besides doing requests it carries the state this screen reads back:
	 * content, errInfo, imgURL, CityNameJX, UID and msn.
	 */
	private ServiceCheck network;
	private SqlInterface dbHelper;
	private MyAppData appData;
	
	private NetInterface netInterface;
	
	private ImageView mapImage;
	/**
	 * Stays null until coordinates are found; onClick and the what=0 branch of handler both check
	 * for null.
	 */
	private LatLng latLng;
	
	private LoadingDialog dialog;
	private HouseBaseInfo baseinfo;
	
	/**
	 * Listing kind taken from the "sort" extra: 6 is a sale priced in 万元, 3 is a rent priced in 元.
	 * It also selects the property-type JSON key and the share URL pattern.
	 */
	private int type = 6;

	private String serviceID;
	private String tableStr;
	private int localID;
	
	public void onResume() {		
		super.onResume();
	}
	
	public void onPause() {
		super.onPause();
	}
	
	protected void onCreate(Bundle savedInstanceState) {	
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_housemanager_detail_activity);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		appData = (MyAppData) getApplication();
		MyAppData.getInstance().addActivity(this);
		
		network = appData.getServiceCheck();
		if(network == null){
			network = new ServiceCheck(this);
		}
		netInterface = new NetInterface(this);
		dbHelper = new SqlInterface(this);
		scrollView = (PullToRefreshLayout)findViewById(R.id.scrollView5);
		scrollView.setOnRefreshListener(this);
		scrollView.refreshFinish(0);
		
		Intent intent = getIntent();
		serviceID = intent.getStringExtra("ServiceID");		
		// The "sort" extra must be a numeric string, or parseInt throws NumberFormatException.
		// Values other than 3 or 6 leave tableStr null.
		type = Integer.parseInt(intent.getStringExtra("sort"));		
		if(type == 3){
			tableStr = "ff_rent";
			this.findViewById(R.id.view_hidden_1).setVisibility(View.GONE);
			this.findViewById(R.id.view_hidden_2).setVisibility(View.GONE);
		}else if(type == 6){
			tableStr = "ff_second_sale";
		}		
		dialog = new LoadingDialog(HouseManagerDetailActivity.this);
		dialog.setMessage("数据加载中");
		dialog.show();	
		initTitileBar("");
		timeTaks = new ImageTimerTask();
		getData();
	}
	/**
	 * Offline, it closes the dialog and the refresh spinner, then lets ServiceCheck call back
	 * onLoadError, which re-enters getData. This forms a retry loop until a connection is
	 * detected.
	 */
	private void getData(){
		if(ServiceCheck.detect(this)){
			getWebData();
		}else{
			if(dialog != null){
				dialog.dismiss();
			}					
			scrollView.refreshFinish(0);
			network.setListener(new WebServiceCheck.LoadErrorListener(){
				@Override
				public void onLoadError() {
					getData();
				}
				
			});
			network.checkCommunityData(HouseManagerDetailActivity.this, 0);
		}
	}
	/**
	 * The request, the SQLite lookup and the map download all block, so they run on a new thread;
	 * every UI change goes back through handler.
	 */
	private void getWebData(){
		if(serviceID != null) {
			new Thread(new Runnable(){
				@Override
				public void run() {	
					try{
						JSONObject object = new JSONObject(getHouseDetail());
						// baseinfo is written on the worker thread and only read on the main
						// thread after message 1 arrives.
						baseinfo = getHouseData(object);						
						if(baseinfo != null){
							// Posted before the map lookup so the text appears without waiting for
							// the map download. Both messages go to the same handler from this
							// thread, so what=1 is handled before what=0.
							handler.sendEmptyMessage(1);
						}else{
							handler.sendEmptyMessage(-1);
						}
						String MapX = null;
						String MapY = null;
						// getString throws JSONException when MapX or MapY is missing, which posts
						// -1. An empty value is turned into null so getLatLng can fall back to the
						// cached row.
						if(object.getString("MapX").length() >0){
							MapX = object.getString("MapX");
						}
						if(object.getString("MapY").length() > 0){
							MapY = object.getString("MapY");
						}
						
						getLatLng(MapX,MapY);
					}catch(JSONException e){
						e.printStackTrace();
						handler.sendEmptyMessage(-1);
					}
				}
				
			}).start();
		}else{
			config_oftenFunction.ToastFunction(getApplicationContext(), "没有找到相应的房源详情，该房源数据有异常");
			finish();
		}
	}
	/**
	 * Queries the local community row matching the listing's four location fields; values are
	 * quoted with sqlEscapeString. Columns are 0 MapX, 1 MapY, 2 _id. Cached non-empty coordinates
	 * win. Otherwise the server's pair is written into that row and used. With no row, the server
	 * pair is used directly. If neither is available, latLng stays null, no what=0 message is
	 * sent, and mapImage is left as the layout draws it.
	 */
	private void getLatLng(final String MapX,final String MapY){
		String sql = "SELECT MapX,MapY,_id from ff_community WHERE Community_ID="+DatabaseUtils.sqlEscapeString(baseinfo.getCommunity_ID())
				+" and Zone="+DatabaseUtils.sqlEscapeString(baseinfo.getZone())
				+" and Street="+DatabaseUtils.sqlEscapeString(baseinfo.getStreet())
				+" and City="+DatabaseUtils.sqlEscapeString(baseinfo.getCity())+" limit 1";
		List<String[]> list = dbHelper.selectListData(sql);
		if(list.size() > 0){
			if(list.get(0)[0] != null && !list.get(0)[0].equals("")){
				// LatLng takes latitude first, so MapY is the latitude and MapX the longitude.
				latLng = new LatLng(Double.parseDouble(list.get(0)[1]), Double.parseDouble(list.get(0)[0]));
				getMapImage(latLng);
			}else{
				String[][] values = new String[][]{{"MapX",MapX},{"MapY",MapY}};
				if(MapX != null && MapY != null){
					// Stores the server coordinates so later views of the same community read them
					// from the table.
					dbHelper.update("ff_community", "_id = ?", new String[]{list.get(0)[2]}, values);
					latLng = new LatLng(Double.parseDouble(MapY), Double.parseDouble(MapX));
					getMapImage(latLng);
				}
			}
		}else{
			if(MapX != null && MapY != null){
				latLng = new LatLng(Double.parseDouble(MapY), Double.parseDouble(MapX));
				getMapImage(latLng);
			}
		}
	}
	/**
	 * Builds a static map URL with a marker at longitude,latitude, zoom 15, width 500, and
	 * downloads it on the calling worker thread. The bitmap is null if the download returns null
	 * or the bytes cannot be decoded; what=0 is posted either way.
	 */
	private void getMapImage(LatLng latLng){
		String url = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_AK&"
				+"mcode=YOUR_BAIDU_MCODE&"
				+"markers="+latLng.longitude+","+latLng.latitude+"&zoom=15&width=500";
		byte[] data = netInterface.getBitmapFromServer(url);
		Bitmap bitmap = null;
		if(data != null){
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		}	
		Message message = new Message();
		message.what = 0;
		message.obj = bitmap;
		handler.sendMessage(message);
	}
	/**
	 * Reads network.content right after UpWebPublicData, so it relies on that call having
	 * completed the request. The argument order is type, 0, serviceID, 0.
	 */
	private String getHouseDetail() {
		network.UpWebPublicData("my/post/", new Object[]{type,0,serviceID,0}, null);
		return network.content;
	}
	/**
	 * Copies path0..path2 into the three photo keys, then lets PublicBeen.downHousePic process the
	 * map and return the object read below. optString keys fall back to defaults, while getString
	 * keys throw JSONException when absent, sending getWebData to -1. As a side effect it also
	 * fills PicInfo.
	 */
	private HouseBaseInfo getHouseData(JSONObject object) throws JSONException{
		object.put("Floorplans", object.optString("path0", ""));
		object.put("PhotoInterior", object.optString("path1", ""));
		object.put("PhotoOutdoor", object.optString("path2", ""));
		object = PublicBeen.downHousePic(network, dbHelper, JsonUtil.parseJsonObjectStrToMap(object.toString()));
		HouseBaseInfo info = new HouseBaseInfo();
		info.setID2(object.optString("ID2",""));
		info.setServiceID(object.optString("ID", ""));		
		info.setCity(object.optString("City", "0"));
		info.setZone(object.optString("Zone","0"));
		info.setStreet(object.optString("Street","0"));
		info.setCommunity(object.optString("Community",""));
		info.setCommunity_ID(object.optString("Community_ID","0"));
		info.setAddress(object.optString("Address"));
		// A sale reads Type4Property and a rent reads Type4Property2. Configuration is only read
		// when that type equals "1".
		info.setHouseType(object.optString(type==6?"Type4Property":"Type4Property2"));
		// The single Room string is parsed five times by getRoom, once for each room kind. Floor
		// is split the same way into current and total floors.
		info.setShi(config_oftenFunction.getRoom(object.getString("Room"), "shi"));
		info.setTing(config_oftenFunction.getRoom(object.getString("Room"), "ting"));
		info.setChu(config_oftenFunction.getRoom(object.getString("Room"), "chu"));
		info.setWei(config_oftenFunction.getRoom(object.getString("Room"), "wei"));
		info.setYangtai(config_oftenFunction.getRoom(object.getString("Room"), "yang"));
		info.setSquare(object.getString("Square"));
		info.setSquare2(object.getString("Square2"));
		info.setYears(object.getString("Years"));
		info.setD_Floor(config_oftenFunction.getFloor(object.getString("Floor"), "floor"));
		info.setZ_Floor(config_oftenFunction.getFloor(object.getString("Floor"), "total"));
		info.setTowards(object.getString("Towards"));
		info.setDecorate(object.getString("Decorate"));
		info.setTotal(object.getString("Total"));
		info.setTopic(object.getString("Topic"));
		info.setDate(object.getString("Date"));
		info.setContent(object.getString("Content"));
		info.setInfrastructureStr(object.getString("Infrastructure"));
		if(info.getHouseType().equals("1"))info.setConfigurationStr(object.getString("Configuration"));
		info.setFeature(object.getString("Tag2"));
		
		PicInfo = new HousePicInfo();
		PicInfo.setThumbnail(object.getString("Thumbnail"));
		PicInfo.setFloorplans(object.getString("Floorplans"));
		PicInfo.setPhotoInterior(object.getString("PhotoInterior"));
		PicInfo.setPhotoOutdoor(object.getString("PhotoOutdoor"));
		return info;
	}
	/**
	 * Picture paths from the last load; read by initGallery and by shareData for the thumbnail
	 * file name.
	 */
	private HousePicInfo PicInfo = null;
	/**
	 * Created during field initialisation on the main thread, so messages run on the main looper.
	 * what=0 carries a map bitmap (possibly null), 1 means data loaded, -1 means failure.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			if(msg.what == 0){
				Bitmap bitmap = (Bitmap) msg.obj;
				if(bitmap == null){
					//设置默认图片
					mapImage.setImageResource(R.drawable.default1);
				}else{
					// A bitmap is shown only if coordinates exist; otherwise the default image is
					// used.
					if(latLng == null){
						//设置默认图片
						mapImage.setImageResource(R.drawable.default1);
					}else{
						//设置地图图片
						mapImage.setImageBitmap(bitmap);
					}
				}
			}else if(msg.what == 1){
				network.checkCommunityData(HouseManagerDetailActivity.this, 1);
				if(baseinfo != null){
					initView();
				}
				// Gallery setup needs images_ga, which initView assigns, so it must run after
				// initView.
				initGallery(PicInfo);
				dialog.dismiss();
				scrollView.refreshFinish(0);
			}else if(msg.what == -1){
				dialog.dismiss();
				scrollView.refreshFinish(0);
				// errInfo must be non-null here; it is shown only when it has text.
				if(!network.errInfo.equals("")){
					Toast.makeText(HouseManagerDetailActivity.this, network.errInfo, Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
	/**
	 * 点击事件
	 */
	public void onClick(View v) {
		// The map image and the nearby button share one branch and need coordinates first.
		switch (v.getId()) {
		case R.id.map_image:
		case R.id.details_nearby:
			if(latLng == null){
				Toast.makeText(HouseManagerDetailActivity.this, "暂未定位到此小区", Toast.LENGTH_SHORT).show();
			}else{
				Intent intent = new Intent(HouseManagerDetailActivity.this,HouseManagerMapActivity.class);
				intent.putExtra("latlngs", latLng);
				startActivity(intent);
			}
			break;
		case R.id.details_cost://成本
			Intent intent = new Intent(HouseManagerDetailActivity.this,tui_calculator_activity.class);
			Bundle bundle = new Bundle();
			bundle.putString("total", baseinfo.getTotal());
			bundle.putString("square", baseinfo.getSquare());
			// First payment comes from filter's Loan case 1, i.e. 0.3 × total rounded to one
			// decimal; for a total of 150 that gives 45.0.
			bundle.putString("firstpay", filter("Loan", baseinfo.getTotal(), "1", "1").toString());
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.left_ll:
			finish();
			break;
		case R.id.right_ll:
			// Sharing reads baseinfo and PicInfo, so it is ignored until data has loaded.
			if(baseinfo != null)
				showShareWindow();
			break;
		}
	}
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Offline, the spinner is closed right away; getData still runs and enters its retry
		// branch.
		if(!ServiceCheck.detect(HouseManagerDetailActivity.this)){
			scrollView.refreshFinish(0);
		}
		getData();
	}
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
	}
	/**
	 * 图片轮播处理
	 */	
	
	public GuideGallery images_ga;
	public List<Im> im_Modle;
	private ImageAdapter imageAdapter;
	public boolean timeFlag = true;
	public ImageTimerTask timeTaks = null;
	/**
	 * Index of the currently highlighted gallery dot; changePointView moves it.
	 */
	private int positon =0;
	/**
	 * Comma-joined image paths, with the thumbnail first, built by initGallery. addList and
	 * imageBrower both split it, so gallery positions and pager indexes match.
	 */
	private String PicString="";
	
	private String downPics(String picType, String pics){
		String[] picArr;
		if(pics.contains(",")){
			picArr = pics.split(",");
		}else{
			picArr = new String[]{pics};
		}
		String paths = "";
		for (int i = 0; i < picArr.length; i++) {
			if(picArr[i].length() >= 10){
				DownPicBeen downPicBeen = new DownPicBeen();
				downPicBeen.setType(picType);
				downPicBeen.setUrl(network.imgURL + picArr[i]);
				downPicBeen.setUpdateImg(false);
				paths += PublicBeen.toDownPic(downPicBeen, network).getPaths() + ",";
			}
		}
		return paths.endsWith(",") ? paths.substring(0, paths.length() - 1) : paths;
	}

	/**
	 * Must run on the main thread after baseinfo is set. It also assigns images_ga and mapImage,
	 * which initGallery and the what=0 branch use.
	 */
	private void initView(){
		images_ga = ((GuideGallery)this.findViewById(R.id.image_wall_gallery));
		mapImage = (ImageView)this.findViewById(R.id.map_image);
		this.findViewById(R.id.details_cost).setOnClickListener(this);
		this.findViewById(R.id.details_nearby).setOnClickListener(this);
		this.findViewById(R.id.map_image).setOnClickListener(this);

		((TextView)this.findViewById(R.id.details_topic)).setText(baseinfo.getTopic());
		// Sale totals are in units of 10,000 yuan, so the suffix differs from rent.
		if(type == 6){
			((TextView)this.findViewById(R.id.details_price)).setText(baseinfo.getTotal()+"万元");
		}else{
			((TextView)this.findViewById(R.id.details_price)).setText(baseinfo.getTotal()+"元");
		}
		((TextView)this.findViewById(R.id.details_layout)).setText(baseinfo.getShi()+"室"+baseinfo.getTing()+"厅"+baseinfo.getWei()+"卫");
		((TextView)this.findViewById(R.id.details_area)).setText(baseinfo.getSquare()+"m²");
		((TextView)this.findViewById(R.id.details_characteristic)).setText("特点："+baseinfo.getFeature());
		/**
		 * 	单价 = 价格 * 1W / 面积
			房屋月金额 = (月还款金额)
			房屋首期= 总价 * 0.3 
			"月付" 系列 
			按揭年限 = 30
			还款方式 = "等额本息"
			贷款利率 = 0.049
			贷款总额 = 总价 * 10000 * 0.7
		 * 
		 */
		((TextView)this.findViewById(R.id.details_unitprice)).setText("单价："+filter("Price", baseinfo.getTotal(), "6", baseinfo.getSquare())+"元/m²");
		((TextView)this.findViewById(R.id.details_down_payment)).setText("首付："+filter("Loan", baseinfo.getTotal(), "1","1") +"万元");
		((TextView)this.findViewById(R.id.details_monthly)).setText("月付："+filter("Loan", baseinfo.getTotal(), "2","1") +"元");
		((TextView)this.findViewById(R.id.details_floor)).setText("楼层："+baseinfo.getD_Floor()+" / "+baseinfo.getZ_Floor()+"层");
		((TextView)this.findViewById(R.id.details_orientation)).setText("朝向："+filter("Towards", baseinfo.getTowards(), null, "1"));
		((TextView)this.findViewById(R.id.details_decoration)).setText("装修："+filter("Decorate", baseinfo.getDecorate(), null, "1"));
		((TextView)this.findViewById(R.id.details_years)).setText("年代："+baseinfo.getYears()+"年");
		((TextView)this.findViewById(R.id.details_number)).setText("编号："+baseinfo.getID2());
		((TextView)this.findViewById(R.id.details_community)).setText("小区："+baseinfo.getCommunity());

		// Replaces the empty title set in onCreate with the community name.
		initTitileBar(baseinfo.getCommunity());		
	}
	/**
	 * Drops entries under 10 characters and any already contained in the thumbnail, puts a
	 * thumbnail longer than 5 characters first, and removes the trailing comma. Example: thumbnail
	 * "img/room1.jpg", interior "img/room1.jpg", outdoor "img/out1.jpg" gives
	 * "img/room1.jpg,img/out1.jpg". With nothing usable, PicString becomes the literal "wutupian",
	 * so the gallery still has one entry.
	 */
	private void initGallery(HousePicInfo picInfo){
		String pic = picInfo.getFloorplans()+","+picInfo.getPhotoInterior()+","+picInfo.getPhotoOutdoor();
		String[] pics = pic.split(",");
		PicString ="";
		for (int i = 0; i < pics.length; i++) {
			if(pics[i].length() < 10) continue;
			if(pics[i].length() > 5 && !picInfo.getThumbnail().contains(pics[i])){
				PicString += pics[i]+",";
			}
		}
		if(picInfo.getThumbnail().length() > 5){
			PicString = picInfo.getThumbnail()+","+PicString;
		}
		if(PicString.contains(",")){
			PicString = PicString.substring(0,PicString.length()-1);
		}		
		if(PicString.length() < 5){
			PicString = "wutupian";
		}

		images_ga.setImageActivity(this);
		im_Modle = addList();
        
		Rect outRect = new Rect();
		this.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
		@SuppressWarnings("deprecation")
		int phoneWidth = getWindowManager().getDefaultDisplay().getWidth();
		@SuppressWarnings("deprecation")
		int phoneHeight = getWindowManager().getDefaultDisplay().getHeight();
		// The adapter receives the model list, the visible window frame and the screen size.
		imageAdapter = new ImageAdapter(im_Modle, this, 0, outRect, phoneWidth, phoneHeight,this);
		images_ga.setAdapter(imageAdapter);
		LinearLayout point_linear = (LinearLayout)findViewById(R.id.gallery_point_linear);
		point_linear.setBackgroundColor(0);
		// Clearing first keeps a pull-to-refresh from adding a second set of dots.
		point_linear.removeAllViews();
		ImageView point_img;
		// One dot per image, with the first highlighted to match the gallery's starting item.
		for (int i = 0; i < im_Modle.size(); i++) {
			point_img = new ImageView(this);
			if(i == 0){
				point_img.setBackgroundResource(R.drawable.feature_point_cur);
			}else{
				point_img.setBackgroundResource(R.drawable.feature_point);
			}
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params2.setMargins(5,0,0,0);
			point_img.setLayoutParams(params2);
			point_linear.addView(point_img);
		}
		
		isMaxPic = 1;
		images_ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				 System.out.println(position+"arg2");
				 // position indexes the same split of PicString that addList used.
				 imageBrower(position);
			}
		});
	}
	
	private void imageBrower(int position) {
		Intent intent = new Intent(HouseManagerDetailActivity.this, ImagePagerActivity.class);
		String[] urls = PicString.split(",");
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		startActivity(intent);
	}
	
	/**
	 * Moves the highlight from dot positon to dot index. If either child is missing (index out of
	 * range or no dots yet), nothing changes and positon is kept.
	 */
	public void changePointView(int index) {
		LinearLayout point_linear = (LinearLayout)findViewById(R.id.gallery_point_linear);

		View point_prevVie;
		View point_curVie;
		point_prevVie = point_linear.getChildAt(positon);
		point_curVie = point_linear.getChildAt(index);

		if(point_prevVie == null || point_curVie == null){ 
			return;
		}
		
		ImageView point_prev;
		ImageView point_cur;
		point_prev = (ImageView) point_prevVie;
		point_cur = (ImageView) point_curVie;
		point_prev.setBackgroundResource(R.drawable.feature_point);
		point_cur.setBackgroundResource(R.drawable.feature_point_cur);
		positon = index;
	}
	int isMaxPic=0;
	/**
	 * Blocks while timeCondition is false by waiting on the task's own monitor, so resuming needs
	 * another thread to set the flag and call notify on this task. After that it reads the
	 * gallery's selected item and posts what=1 with "pos" set to the next index to
	 * autoGalleryHandler.
	 */
	public class ImageTimerTask extends TimerTask {

		public volatile boolean timeCondition = true;

		@Override
		public void run() {
			synchronized (this) {
				// The loop re-checks the flag after every wake-up; on interrupt,
				// Thread.interrupted clears the flag and waiting continues.
				while (!timeCondition) {
					try {
						Thread.sleep(100);
						wait();
					} catch (InterruptedException e) {
						Thread.interrupted();
					}
				}
			}
			try {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				int selected = images_ga.getSelectedItemPosition();
				gallerypisition = selected + 1;
				System.out.println(gallerypisition + "");
				bundle.putInt("pos", gallerypisition);
				msg.setData(bundle);
				msg.what = 1;
				autoGalleryHandler.sendMessage(msg);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Next gallery index last computed by ImageTimerTask.
	 */
	int gallerypisition = 0;
	final Handler autoGalleryHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	/**
	 * Creates one Im per comma-separated PicString entry; the "wutupian" fallback yields a single
	 * item.
	 */
	public ArrayList<Im> addList() {
		String[] allPathArr = PicString.split(",");
		ArrayList<Im> allImageUrl = new ArrayList<Im>();
		for (int i = 0; i < allPathArr.length; i++) {
			Im m = new Im();
			m.setPath(allPathArr[i]);
			allImageUrl.add(m);
		}
		return allImageUrl;
	}
	
	/**
	 * Called twice: with an empty title in onCreate and with the community name after loading.
	 * Both left and right areas are routed to onClick.
	 */
	private void initTitileBar(String title){
		this.findViewById(R.id.house_btnGroup).setVisibility(View.GONE);
		((TextView)this.findViewById(R.id.rightbtn)).setText("");
		ImageView rightImage = (ImageView) this.findViewById(R.id.rightimg);
		this.findViewById(R.id.right_ll).setOnClickListener(this);
		rightImage.setImageResource(R.drawable.sharedot);
		TextView centerText = (TextView) this.findViewById(R.id.center_text);
		centerText.setVisibility(View.VISIBLE);
		centerText.setText(title);
		this.findViewById(R.id.left_ll).setOnClickListener(this);
	}
	/**
	 * Parses text as an int; if that fails it parses a float, keeps it in numFloat and sets num to
	 * 1 as a marker. parame is handled the same way. Non-numeric text or parame throws
	 * NumberFormatException from Float.parseFloat to the caller. Room, Towards and Decorate map a
	 * 1-based code to column 1 of a config_stringarray table, with defaults for codes ≤ 0.
	 */
	private Object filter(String tag, String text,String type,String parame) {
		int num = 0;
		float numFloat = 0;
		try {
			num = Integer.parseInt(text);
		} catch (NumberFormatException e) {
			numFloat = Float.parseFloat(text);
			num = 1;
		}
		int parameInt = 0;
		float parameFloat = 0;
		try {
			parameInt = Integer.parseInt(parame);
		} catch (Exception e) {
			parameFloat = Float.parseFloat(parame);
			parameInt = 1;
		}
		
		switch (tag) {
			case "Room":
				return num == 0?"0":config_stringarray.Room[num-1][1];
			case "Type4Structure":
				return num <= 0?config_stringarray.Type4Property[0][1]:config_stringarray.Type4Property[num-1][1];
			case "Floor":
				if(type != null && type.length() >= 1){
					String floor = type;
					if(type.indexOf("-") >= 0){
						floor = floor.substring(1,floor.length());
					}
	 				// Treats the code as total × 100 + floor, after stripping a leading "-".
	 				// "2016" gives 20 total and floor 16, returning 高层/20层. "1508" gives floor 8,
	 				// which is not above 8, so it returns 低层/15层; a floor of exactly 14 also falls
	 				// to 低层.
	 				int total = (int) Math.floor(Integer.parseInt(floor) / 100);
					int floor_num = Integer.parseInt(floor);
					double prev_floor = 0;
					if(floor.indexOf("-") >= 0){
						prev_floor =(floor_num-(Math.floor(floor_num/100)) * 100) -2*(floor_num-(Math.floor(floor_num/100)) * 100);
	       			}else{
	       				prev_floor = floor_num -Math.floor(floor_num/100) * 100;
	       			}
					
					String str = "";
					if((int)prev_floor > 14){
						str ="高层";
					}else if((int)prev_floor > 8 && (int)prev_floor < 14){
						str ="中层";
					}else{
						str ="低层";
					}
					return str+"/"+total+"层";
				}else{
					return "未知";
				}
			case "Towards":
				return num <=0 ?"南北通透":config_stringarray.Towards[num-1][1];
			case "Decorate":
				return num <=0 ?"一般装修":config_stringarray.Decorate[num-1][1];
			case "Price":
				// The num == 1 marker with a non-zero numFloat means text was a decimal, so it is
				// truncated to an int. The same applies to parame.
				if(num == 1 && numFloat != 0){
					num = (int) numFloat;
				}
				if(parameInt == 1 && parameFloat != 0){
					parameInt = (int) parameFloat;
				}
				//单价
				if(parameInt == 0){
					// An area of zero returns this text instead of dividing by zero.
					return "未知";
				}
				// Integer arithmetic: total "150" (in 万元) and square "89.5" (truncated to 89) give
				// 1500000/89 = 16853 元/m².
				return type.equals("6")?num*10000/parameInt:num/parameInt;
				
			case "Loan":
				if(num == 1 && numFloat != 0){
					num =(int) numFloat;    
				}
				// Case 1 is 30% of the total. Case 2 borrows 70% of total × 10,000 at 4.9% over
				// 360 payments: a total of 150 gives a principal of 1,050,000 and about 5572.6 per
				// month.
				if(type.equals("1")){  //首付
					return new BigDecimal(0.3*num).setScale(1, BigDecimal.ROUND_HALF_UP);
				}else if(type.equals("2")){ //月付
					//0.049/12*(0.7*总额*10000)*(1+0.049/12)^(total)/((1+0.049/12)^(total)-1);
					return new BigDecimal(MonthMoney(0.049, 0.7*num*10000, 360)).setScale(1, BigDecimal.ROUND_HALF_UP);
				}
		}
		// Reached for unknown tags and for Loan with a type other than 1 or 2; it returns the
		// parsed integer.
		return num;
	}
	/**
	 * Standard annuity payment: principal × r × (1+r)^n / ((1+r)^n − 1), with r = LX/12 and n =
	 * year taken as a number of monthly payments.
	 */
	private double MonthMoney(Double LX,Double total,int year){ //LX为贷款利率 total贷款总额 year为借款年限 月为单位
		return LX/12*(total)*Math.pow((1+LX/12),(year))/(Math.pow((1+LX/12),(year))-1);
	}
	

	/**
	 * Each entry holds a label, an icon and an integer tag that SharePageUtils receives. The
	 * content and types are set before shareWindow opens, anchored on the scroll view.
	 */
	private void showShareWindow(){
		List<Map<String,Object>> mapList = new ArrayList<Map<String,Object>>();
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("desc", "朋友圈");
		map.put("img", R.drawable.ssdk_oks_classic_wechatmoments);
		map.put("tag", 23);
		mapList.add(map);
		
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("desc", "微信好友");
		map1.put("img", R.drawable.ssdk_oks_classic_wechat);
		map1.put("tag", 22);
		mapList.add(map1);
		
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("desc", "QQ空间");
		map2.put("img", R.drawable.ssdk_oks_classic_qzone);
		map2.put("tag", 6);
		mapList.add(map2);
		
		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("desc", "发送短信");
		map3.put("img", R.drawable.ssdk_oks_classic_shortmessage);
		map3.put("tag", 110);
		mapList.add(map3);
		
		SharePageUtils.setShareContent(shareData());
		SharePageUtils.setShareTypes(mapList);
		SharePageUtils.shareWindow(HouseManagerDetailActivity.this,findViewById(R.id.scroll), "分享到");
	}
	
	/**
	 * Zone and street names are looked up only when Street is non-blank; a JSONException leaves
	 * them empty. The file path keeps only the thumbnail's name after the last '/', so
	 * "pic/2/abc.jpg" becomes ".../Thumbnail/abc.jpg".
	 */
	private Map<String,String> shareData(){
		String date = baseinfo.getDate();
		String shi = baseinfo.getShi();
		String square = baseinfo.getSquare();
		if(date != null && !date.trim().equals("") && date.indexOf("-") < date.lastIndexOf("-")){
			String day = date.substring(0,2);
			int firstIndex = date.indexOf("-");
			int lastIndex = date.lastIndexOf("-");
			String mouth = date.substring(firstIndex+1, firstIndex+(lastIndex-(firstIndex+1))+1);
			String year = date.substring(lastIndex+1, Math.min(date.length(), lastIndex+(lastIndex-(firstIndex+1))+1));
		}		
		String zoneName = "";
		String streetName = "";
		if(!baseinfo.getStreet().trim().equals("")){
			JSONArray array = PublicBeen.getJsonZoneStreetStr(this, "where City="+DatabaseUtils.sqlEscapeString(baseinfo.getCity())
					+" and fid="+DatabaseUtils.sqlEscapeString(baseinfo.getStreet()));
			try {
				zoneName = array.getJSONObject(0).optString("Zonename");
				streetName = array.getJSONObject(0).optString("Streetname");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		String content = "给大家分享一套房源："+baseinfo.getTopic()+","+zoneName+"-"+streetName+" "+baseinfo.getCommunity()+" "+baseinfo.getSquare()+"㎡ "+baseinfo.getTotal()+"万元 "+shi+"居 ";
		String title = baseinfo.getTopic();
		String titleUrl = getShareUrl(baseinfo.getServiceID());
		String filePath = "/data/data/com.example.tuitui99/files/tuitui99/Thumbnail/"+PicInfo.getThumbnail().substring(PicInfo.getThumbnail().lastIndexOf("/") + 1);
		Map<String,String> map = new HashMap<String, String>();
		map.put("title", title);
		map.put("text", content);
		map.put("url", titleUrl);
		map.put("titleUrl", titleUrl);
		map.put("filePath", filePath); 
		return map;
	}

	/**
	 * An ID of 3 or more characters links to the sale or rent page on the city subdomain from
	 * network.CityNameJX; a null or shorter ID links to the broker page for network.UID. When
	 * network.msn equals "2001", the same choice is rebuilt on a second host.
	 */
	private String getShareUrl(String ServiceID){
		String url = "";
		if(ServiceID != null && ServiceID.length() >= 3){
			if(type == 6){
				url = "http://"+network.CityNameJX+".house-portal.example/Sale2Info"+ServiceID+".html";
			}else{
				url = "http://"+network.CityNameJX+".house-portal.example/RentInfo"+ServiceID+".html";
			}
		}else{
			//个人相关
			url = "http://m.house-portal.example/"+network.CityNameJX+"/broker/"+network.UID+".html";
		}
		if (network.msn.equals("2001")) {
			if (ServiceID != null && ServiceID.length() >= 3) {
				if (type == 6) {
					url = "http://www.partner-estate.example/Sale2Info" + ServiceID + ".html";
				} else {
					url = "http://www.partner-estate.example/RentInfo" + ServiceID + ".html";
				}
			} else {
				// 个人相关
				url = "http://www.partner-estate.example/Broker-" + network.UID + ".html";
			}
		}
		return url;
	} 
}
