/*
 * Collects pictures for a record in three grids, hu, shi and xiao, each with its own PicInfo list
 * and adapter, saved under the Floorplans, PhotoInterior and PhotoOutdoor columns. Launched with a
 * data extra, it runs in cloud-upload mode: it reads an upload id and per-grid limits from JSON,
 * or fetches them with CheckUpPicDate, and submits through UpPicDateTask. Otherwise it loads a
 * stored row from ff_rent or ff_second_sale by local id, writes the edited columns back through
 * UpHouseData and opens the next screen. Camera, album and online-gallery pickers are all started
 * for a result, so the pictype and count fields set before each launch decide which grid
 * onActivityResult fills. The edit dialog's result can delete, reorder or replace a picture, or
 * set the cover path fengUrl that all three adapters share.
 */
package com.example.tuitui99;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.adapter.addhouse_image_gridview_adapter;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.ImageUtil;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.configs.config_stringarray;
import com.example.tuitui99.customView.MyGridView;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.dialog.addhouse_image_editimage_dialog;
import com.example.tuitui99.info.PicInfo;
import com.example.tuitui99.webservice.ServiceCheck;
import com.vincent.filepicker.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class tui_addhouse_image_activity extends Activity {
	/**
	 * Id of the stored record being edited. A value of -1 means none, and loaddata and the _id
	 * update path run only when it is above zero.
	 */
	private long localId = -1;
	/**
	 * Only 3 selects the ff_rent table in loaddata and UpHouseData; every other value selects
	 * ff_second_sale.
	 */
	private int sort = 6; // 租售类型 出租：3 出售//求购:6
	/**
	 * City code forwarded to the next screen. onCreate replaces it with network.city unless that
	 * is "2", and openOnlineImage overwrites it again.
	 */
	private String cityID = "2";
	private addhouse_image_gridview_adapter huAdapter;
	private addhouse_image_gridview_adapter shiAdapter;
	private addhouse_image_gridview_adapter xiaoAdapter;
	/**
	 * Column map of the row loaded by loaddata; its ServiceID decides which update path
	 * UpHouseData takes.
	 */
	public Map<String, String> PostDate = new HashMap<String, String>();

	/**
	 * Columns gathered from the grids on submit, then written to the local table or uploaded in
	 * cloud mode. Keys are only ever put, so values from an earlier submit remain until
	 * overwritten.
	 */
	public Map<String, String> UpdatDate = new HashMap<String, String>();
	private LinearLayout left_ll;
	private TextView center_text;
	private LinearLayout right_ll;
	private RadioGroup house_btnGroup;
	private TextView leftbtn;
	private TextView rightbtn;
	private ImageView leftimg;
	private ImageView rightimg;
	/**
	 * Picture lists behind the three grids. The adapters are built over these same lists, so the
	 * code mutates a list and then calls notifyDataSetChanged on its adapter.
	 */
	private ArrayList<PicInfo> mData_hu = new ArrayList<PicInfo>();
	private ArrayList<PicInfo> mData_shi = new ArrayList<PicInfo>();
	private ArrayList<PicInfo> mData_xiao = new ArrayList<PicInfo>();
	/**
	 * Grid number (1 to 3) and position of the cover picture. The click listeners compare them
	 * with the clicked cell to tell the edit dialog whether it shows the cover.
	 */
	public int fengmiantype = -1;
	public int fengmianindex = -1;
	private String room = "0";
	private int styleStr = 0;
	/**
	 * Path of the cover picture, shared by all grids. Empty means no cover, and MetNextAction then
	 * picks the first stored picture instead.
	 */
	protected String fengUrl = "";
	private String Community_ID = "";
	/**
	 * count and pictype are set just before a picker or permission request starts and are read
	 * again when its result returns; pictype routes the result to a grid.
	 */
	private int count = 0;
	private int pictype = 1;
	private SqlInterface dbHelper;
	private LinearLayout ll_pic_change;
	private LinearLayout ll_getclouddatas;
	private LinearLayout tv_hu_cloud;
	private LinearLayout tv_shi_cloud;
	private LinearLayout tv_xiao_cloud;
	private Button sub_button;
	private int flag = 0;
	private ServiceCheck network;
	private MyAppData myApp;
	private boolean isCloudUpPic = false;
	private LoadingDialog mLoadingDialog;
	/**
	 * Upload id and per-grid picture limits. CloudUpNums holds three strings indexed by pictype
	 * minus one and defaults to 5, 15 and 10 outside cloud mode.
	 */
	private String CloudUpId = "";
	private String[] CloudUpNums;
	/**
	 * Two-dimensional form of UpdatDate built by config_oftenFunction.MapToStrings, in the shape
	 * dbHelper.update takes.
	 */
	private String[][] TruePostDate;
	private int RESULT_CODE_STARTCAMERA = 0;

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_addhouse_image_activity);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// Registers with the app singleton and takes the ServiceCheck held by the application,
		// creating one if it has none, because network.city, UID and msn are read throughout.
		MyAppData.getInstance().addActivity(this);
		myApp = (MyAppData) getApplication();
		network = myApp.getServiceCheck();
		if (network == null) {
			network = new ServiceCheck(this);
		}

		dbHelper = new SqlInterface(this);

		getTopView();
		findviews();

		Intent intent = getIntent();
		// A data extra, even an empty one, switches to cloud-upload mode. An empty string shows
		// the fetch panel so the user can request the upload record through MetGetCloudAction.
		if (intent.getStringExtra("data") != null) {

			isCloudUpPic = true;

			String mydata = intent.getStringExtra("data");
			if (!mydata.equals("")) {
				ll_pic_change.setVisibility(View.VISIBLE);
				ll_getclouddatas.setVisibility(View.GONE);

				Map<String, Object> data = JsonUtil
						.parseJsonObjectStrToMap(mydata);

				if (data != null) {
					CloudUpId = data.get("id") != null ? data.get("id")
							.toString() : "";
					// The limit of 3 keeps every separator after the second inside the last
					// element, so "4|8|6|2" gives 4, 8 and "6|2". A missing Pics value falls back
					// to -1 for each grid.
					CloudUpNums = (data.get("Pics") != null ? data.get("Pics")
							.toString() : "-1|-1|-1").split("\\|", 3);
				} else {
					CloudUpId = "";
					CloudUpNums = "-1|-1|-1".split("\\|", 3);
				}

			} else {
				ll_pic_change.setVisibility(View.GONE);
				ll_getclouddatas.setVisibility(View.VISIBLE);
			}

			// Builds the adapters in both cloud sub-cases, whether or not the upload record has
			// arrived yet.
			loadCloudUpPicData();
		} else {
			ll_pic_change.setVisibility(View.VISIBLE);
			ll_getclouddatas.setVisibility(View.GONE);

			// Local mode always uses these limits, which reach the album picker as picssize: 5 for
			// hu, 15 for shi and 10 for xiao.
			CloudUpNums = "5|15|10".split("\\|", 3);

			if (intent.getExtras() != null) {
				localId = intent.getExtras().getLong("localID");
				sort = intent.getExtras().getInt("sort");
				cityID = intent.getExtras().getString("cityid");
			}

			// A ServiceCheck city other than "2" overrides the cityid extra.
			if (!network.city.equals("2"))
				cityID = network.city;

			// loaddata fills the lists and creates adapters only for groups whose column is
			// present. The null checks below cover the other groups.
			if (localId > 0) {
				loaddata();
			}
			// Grids without stored pictures still need an adapter for pictures added later.
			if (huAdapter == null) {
				huAdapter = new addhouse_image_gridview_adapter(this, mData_hu, myApp);
				huAdapter.setfengmian(fengUrl);
				hu_draggridview.setAdapter(huAdapter);
			}
			if (shiAdapter == null) {
				shiAdapter = new addhouse_image_gridview_adapter(this, mData_shi, myApp);
				shiAdapter.setfengmian(fengUrl);
				shi_draggridview.setAdapter(shiAdapter);
			}
			if (xiaoAdapter == null) {
				xiaoAdapter = new addhouse_image_gridview_adapter(this, mData_xiao, myApp);
				xiaoAdapter.setfengmian(fengUrl);
				xiao_draggridview.setAdapter(xiaoAdapter);
			}
		}
	}

	/**
	 * Rebuilds all three adapters over the existing lists, so pictures already added stay visible.
	 * It also hides the cloud gallery buttons that local mode shows.
	 */
	private void loadCloudUpPicData() {
		center_text.setText("云传图");
		sub_button.setText("提交");

		huAdapter = new addhouse_image_gridview_adapter(tui_addhouse_image_activity.this,
				mData_hu, myApp);
		huAdapter.setfengmian(fengUrl);
		hu_draggridview.setAdapter(huAdapter);

		shiAdapter = new addhouse_image_gridview_adapter(tui_addhouse_image_activity.this,
				mData_shi, myApp);
		shiAdapter.setfengmian(fengUrl);
		shi_draggridview.setAdapter(shiAdapter);

		xiaoAdapter = new addhouse_image_gridview_adapter(tui_addhouse_image_activity.this,
				mData_xiao, myApp);
		xiaoAdapter.setfengmian(fengUrl);
		xiao_draggridview.setAdapter(xiaoAdapter);

		tv_hu_cloud.setVisibility(View.GONE);
		tv_shi_cloud.setVisibility(View.GONE);
		tv_xiao_cloud.setVisibility(View.GONE);
	}

	/**
	 * Reads the record by _id from the table chosen by sort. If several rows come back, the loop
	 * keeps only the last one in PostDate.
	 */
	private void loaddata() {

		tv_hu_cloud.setVisibility(View.VISIBLE);
		tv_shi_cloud.setVisibility(View.VISIBLE);
		tv_xiao_cloud.setVisibility(View.VISIBLE);

		sub_button.setText("下一步");
		center_text.setText("房源图片");

		fengmianindex = -1;
		String sql;

		if (sort == 3)
			sql = "select * from ff_rent where _id=" + localId;
		else
			sql = "select * from ff_second_sale where _id=" + localId;

		List<HashMap<String, String>> house_data = dbHelper
				.selectListMapData(sql);

		for (int i = 0; i < house_data.size(); i++) {
			PostDate = house_data.get(i);
		}

		// Community_ID and room are later placed in the online gallery URL and intent.
		Community_ID = Utils.isEmpty(PostDate.get("Community_ID")) ? "" : PostDate
				.get("Community_ID");
		room = config_oftenFunction.getRoom(PostDate.get("Room"), "shi");

		// Only a Thumbnail longer than 5 characters is taken as the cover.
		if (PostDate.get("Thumbnail") != null
				&& PostDate.get("Thumbnail").length() > 5) {
			fengUrl = PostDate.get("Thumbnail");
		}
		if (PostDate.get("Floorplans") != null) {

			// Paths are comma-separated and titles semicolon-separated, matched by index, and
			// empty path segments are skipped. For example, Floorplans ",a,b" with txtFloorplans
			// ";x;y" yields a titled x and b titled y, matching the leading separator collectdatas
			// writes.
			String[] hustr = PostDate.get("Floorplans").split(",");

			String[] txtHustr = PostDate.get("txtFloorplans").split(";");
			for (int i = 0; i < hustr.length; i++) {
				if (hustr[i].length() > 0) {
					PicInfo info = new PicInfo();
					info.setFengmian(fengUrl);
					if (i < txtHustr.length && txtHustr[i] != null)
						info.setTexttitle(txtHustr[i]);
					info.setPicpath(hustr[i]);
					mData_hu.add(info);
				}
			}

			// A fresh adapter is set for each group read here, carrying the cover path.
			huAdapter = new addhouse_image_gridview_adapter(tui_addhouse_image_activity.this,
					mData_hu, myApp);
			huAdapter.setfengmian(fengUrl);
			hu_draggridview.setAdapter(huAdapter);
		}

		if (PostDate.get("PhotoInterior") != null) {
			String[] shistr = PostDate.get("PhotoInterior").split(",");

			String[] txtshistr = PostDate.get("txtPhotoInterior").split(";");
			for (int i = 0; i < shistr.length; i++) {
				if (shistr[i].length() > 0) {
					PicInfo info = new PicInfo();
					info.setFengmian(fengUrl);
					if (i < txtshistr.length && txtshistr[i] != null)
						info.setTexttitle(txtshistr[i]);
					info.setPicpath(shistr[i]);
					mData_shi.add(info);
				}
			}

			shiAdapter = new addhouse_image_gridview_adapter(tui_addhouse_image_activity.this,
					mData_shi, myApp);
			shiAdapter.setfengmian(fengUrl);
			shi_draggridview.setAdapter(shiAdapter);
		}
		if (PostDate.get("PhotoOutdoor") != null) {
			String[] xiaostr = PostDate.get("PhotoOutdoor").split(",");

			String[] txtxiaostr = PostDate.get("txtPhotoOutdoor").split(";");
			for (int i = 0; i < xiaostr.length; i++) {
				if (xiaostr[i].length() > 0) {
					PicInfo info = new PicInfo();
					info.setFengmian(fengUrl);
					if (i < txtxiaostr.length && txtxiaostr[i] != null)
						info.setTexttitle(txtxiaostr[i]);
					info.setPicpath(xiaostr[i]);
					mData_xiao.add(info);
				}
			}

			xiaoAdapter = new addhouse_image_gridview_adapter(tui_addhouse_image_activity.this,
					mData_xiao, myApp);
			xiaoAdapter.setfengmian(fengUrl);
			xiao_draggridview.setAdapter(xiaoAdapter);
		}
	}

	/**
	 * Shows only the centre title in the header, hiding the radio group and the right-hand area.
	 */
	private void getTopView() {
		left_ll = (LinearLayout) findViewById(R.id.left_ll);
		right_ll = (LinearLayout) findViewById(R.id.right_ll);
		center_text = (TextView) findViewById(R.id.center_text);
		leftbtn = (TextView) findViewById(R.id.leftbtn);
		rightbtn = (TextView) findViewById(R.id.rightbtn);
		leftimg = (ImageView) findViewById(R.id.leftimg);
		rightimg = (ImageView) findViewById(R.id.rightimg);

		house_btnGroup = (RadioGroup) findViewById(R.id.house_btnGroup);
		house_btnGroup.setVisibility(View.GONE);
		center_text.setVisibility(View.VISIBLE);
		center_text.setText("房源图片");

		right_ll.setVisibility(View.GONE);
	}

	/**
	 * Closes the screen without saving anything.
	 */
	public void leftmethod(View view) {
		this.finish();
	}

	private MyGridView hu_draggridview;
	private MyGridView shi_draggridview;
	private MyGridView xiao_draggridview;

	/**
	 * In each grid's click listener, a position equal to the list size (one past the last picture)
	 * means adding pictures. Any smaller position opens that picture in
	 * addhouse_image_editimage_dialog under request code 200.
	 */
	private void findviews() {
		hu_draggridview = (MyGridView) findViewById(R.id.hu_draggridview);
		shi_draggridview = (MyGridView) findViewById(R.id.shi_draggridview);
		xiao_draggridview = (MyGridView) findViewById(R.id.xiao_draggridview);

		ll_pic_change = (LinearLayout) findViewById(R.id.ll_pic_change);
		ll_getclouddatas = (LinearLayout) findViewById(R.id.ll_getclouddatas);

		tv_hu_cloud = (LinearLayout) findViewById(R.id.tv_hu_cloud);
		tv_shi_cloud = (LinearLayout) findViewById(R.id.tv_shi_cloud);
		tv_xiao_cloud = (LinearLayout) findViewById(R.id.tv_xiao_cloud);

		sub_button = (Button) findViewById(R.id.sub_button);

		hu_draggridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Add path: records this grid's size and number so the picker result comes back
				// here, with the limit taken from CloudUpNums[0].
				if (arg2 == mData_hu.size()) {

					count = mData_hu.size();
					pictype = 1;
					showchanges(1, pictype, count,
							Utils.StrToInt(CloudUpNums[0]));
				} else {
					// flag tells the dialog whether this picture is the cover; in cloud mode it is
					// always sent as 1.
					flag = 0;
					if (fengmiantype == 1 && fengmianindex == arg2) {
						flag = 1;
					}
					Intent mIntent = new Intent(
							tui_addhouse_image_activity.this,
							addhouse_image_editimage_dialog.class);
					Bundle extras = new Bundle();
					extras.putSerializable("imagelist", mData_hu.get(arg2));
					extras.putInt("piccount", mData_hu.size());
					extras.putInt("position", arg2);
					extras.putInt("flag", isCloudUpPic ? 1 : flag);
					mIntent.putExtras(extras);
					startActivityForResult(mIntent, 200);
				}
			}
		});

		shi_draggridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Same flow for the shi grid, with pictype 2 and limit CloudUpNums[1].
				if (arg2 == mData_shi.size()) {
					count = mData_shi.size();
					pictype = 2;
					showchanges(1, pictype, count,
							Utils.StrToInt(CloudUpNums[1]));
				} else {
					flag = 0;
					if (fengmiantype == 2 && fengmianindex == arg2) {
						flag = 1;
					}
					Intent mIntent = new Intent(
							tui_addhouse_image_activity.this,
							addhouse_image_editimage_dialog.class);
					Bundle extras = new Bundle();
					extras.putSerializable("imagelist", mData_shi.get(arg2));
					extras.putInt("piccount", mData_shi.size());
					extras.putInt("position", arg2);
					extras.putInt("flag", isCloudUpPic ? 1 : flag);
					mIntent.putExtras(extras);
					startActivityForResult(mIntent, 200);
				}
			}
		});

		xiao_draggridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Same flow for the xiao grid, with pictype 3 and limit CloudUpNums[2].
				if (arg2 == mData_xiao.size()) {
					count = mData_xiao.size();
					pictype = 3;
					showchanges(1, pictype, count,
							Utils.StrToInt(CloudUpNums[2]));
				} else {
					flag = 0;
					if (fengmiantype == 3 && fengmianindex == arg2) {
						flag = 1;
					}
					Intent mIntent = new Intent(
							tui_addhouse_image_activity.this,
							addhouse_image_editimage_dialog.class);
					Bundle extras = new Bundle();
					extras.putSerializable("imagelist", mData_xiao.get(arg2));
					extras.putInt("piccount", mData_xiao.size());
					extras.putInt("position", arg2);
					extras.putInt("flag", isCloudUpPic ? 1 : flag);
					mIntent.putExtras(extras);
					startActivityForResult(mIntent, 200);
				}
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {

		// Request code 1 is the camera permission request made in showchanges, so only
		// grantResults[0] is checked. When granted, the camera opens for the pictype still held in
		// the field.
		switch (requestCode) {
		case 1:
			boolean requestCanMeraImage = grantResults[0] == PackageManager.PERMISSION_GRANTED ? true
					: false;

			if (requestCanMeraImage) {
				changeCamera(pictype);
			} else {
				ToastUtil.getInstance(tui_addhouse_image_activity.this)
						.showToast("请开启应用拍照权限");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The Met*Cloud handlers open the online-gallery menu (showchanges mode 2) and the Met*AddPic
	 * handlers open the camera/album menu (mode 1). Each first sets count and pictype for its own
	 * grid.
	 */
	public void MetHuCloud(View view) {
		count = mData_hu.size();
		pictype = 1;
		showchanges(2, 1, count, Utils.StrToInt(CloudUpNums[0]));
	}

	public void MetHuAddPic(View view) {
		count = mData_hu.size();
		pictype = 1;
		showchanges(1, 1, count, Utils.StrToInt(CloudUpNums[0]));
	}

	public void MetShiCloud(View view) {
		count = mData_shi.size();
		pictype = 2;
		showchanges(2, 2, count, Utils.StrToInt(CloudUpNums[1]));
	}

	public void MetShiAddPic(View view) {
		count = mData_shi.size();
		pictype = 2;
		showchanges(1, 2, count, Utils.StrToInt(CloudUpNums[1]));
	}

	public void MetXiaoCloud(View view) {
		count = mData_xiao.size();
		pictype = 3;
		showchanges(2, 3, count, Utils.StrToInt(CloudUpNums[2]));
	}

	public void MetXiaoAddPic(View view) {
		count = mData_xiao.size();
		pictype = 3;
		showchanges(1, 3, count, Utils.StrToInt(CloudUpNums[2]));
	}

	/**
	 * Asks the server for the pending upload record; the result decides which panel is shown.
	 */
	public void MetGetCloudAction(View view) {
		new CheckUpPicDate().execute();
	}

	/**
	 * Gathers all three grids into UpdatDate. The Thumbnail put after them replaces any cover
	 * collectdatas found, so at this point fengUrl alone decides the cover.
	 */
	public void MetNextAction(View view) {
		UpdatDate.putAll(collectdatas(mData_hu, "Floorplans", "txtFloorplans"));
		UpdatDate.putAll(collectdatas(mData_shi, "PhotoInterior",
				"txtPhotoInterior"));
		UpdatDate.putAll(collectdatas(mData_xiao, "PhotoOutdoor",
				"txtPhotoOutdoor"));
		UpdatDate.put("Thumbnail", fengUrl);

		// Cloud mode needs at least one group with pictures before it uploads.
		if (isCloudUpPic) {
			if (Utils.isEmpty(UpdatDate.get("Floorplans"))
					&& Utils.isEmpty(UpdatDate.get("PhotoInterior"))
					&& Utils.isEmpty(UpdatDate.get("PhotoOutdoor"))) {
				config_oftenFunction.ToastFunction(this, "请先选择图片");
				return;
			}

			subCloudUpPicMethod();
		} else {

			// With no cover set, the user confirms saving if every group is empty. Otherwise the
			// first picture of the first non-empty group, checked in the order Floorplans,
			// PhotoInterior, PhotoOutdoor, becomes the Thumbnail.
			if (Utils.isEmpty(UpdatDate.get("Thumbnail"))) {
				if (Utils.isEmpty(UpdatDate.get("Floorplans"))
						&& Utils.isEmpty(UpdatDate.get("PhotoInterior"))
						&& Utils.isEmpty(UpdatDate.get("PhotoOutdoor"))) {
					new AlertDialog.Builder(this)
							.setTitle("系统提示")
							.setMessage("你还没有设置选择封面图，是否继续保存？")
							.setPositiveButton("保存",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											nextSavePicMethod();
										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).show();
				} else {
					if (!Utils.isEmpty(UpdatDate.get("Floorplans"))) {
						// collectdatas writes a leading comma, so split yields an empty first
						// element and index 1 holds the first path; ",a,b" gives "a".
						UpdatDate.put(
								"Thumbnail",
								UpdatDate.get("Floorplans").startsWith(",") ? UpdatDate
										.get("Floorplans").split(",")[1]
										: UpdatDate.get("Floorplans").split(",")[0]);
					} else if (!Utils.isEmpty(UpdatDate.get("PhotoInterior"))) {
						UpdatDate.put(
								"Thumbnail",
								UpdatDate.get("PhotoInterior").startsWith(",") ? UpdatDate
										.get("PhotoInterior").split(",")[1]
										: UpdatDate.get("PhotoInterior").split(
												",")[0]);
					} else {
						UpdatDate.put(
								"Thumbnail",
								UpdatDate.get("PhotoOutdoor").startsWith(",") ? UpdatDate
										.get("PhotoOutdoor").split(",")[1]
										: UpdatDate.get("PhotoOutdoor").split(
												",")[0]);

					}

					nextSavePicMethod();
				}
			} else {
				nextSavePicMethod();
			}
		}
	}

	/**
	 * Adds the upload id and user id to UpdatDate before the upload task sends it.
	 */
	private void subCloudUpPicMethod() {
		UpdatDate.put("ID", CloudUpId);
		UpdatDate.put("UID", String.valueOf(network.UID));
		new UpPicDateTask().execute();
	}

	/**
	 * Only -1 from UpHouseData is treated as failure. Any other value opens
	 * tui_addhouse_other_activity with sort, localID and cityid, and this activity is handed to
	 * addHouseActivity rather than finished.
	 */
	private void nextSavePicMethod() {
		int sum = UpHouseData();
		if (sum == -1) {
			Toast.makeText(getApplicationContext(), "图片数据存储失败请重试", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = new Intent();
		Bundle bund = new Bundle();
		bund.putInt("sort", sort);
		bund.putLong("localID", localId);
		bund.putString("cityid", cityID);
		intent.putExtras(bund);
		intent.setClass(this, tui_addhouse_other_activity.class);
		this.startActivity(intent);
		myApp.addHouseActivity(this);

	}

	/*
	 * 将发表参入数据写入数据库
	 */
	private int UpHouseData() {

		// res keeps -1 unless a write path runs. An empty UpdatDate returns localId without
		// writing, and that is itself -1 when no record was loaded, so nextSavePicMethod reports
		// failure then.
		int res = -1;

		String tblName;
		if (sort == 3)
			tblName = "ff_rent";
		else
			tblName = "ff_second_sale";

		TruePostDate = config_oftenFunction.MapToStrings(UpdatDate);
		if (TruePostDate.length < 1) {
			res = (int) localId;
			return res;
		}

		// A ServiceID of at least 4 characters becomes the update key, but only after a lookup
		// finds a row with it. Otherwise the local _id is used when above zero, and with neither
		// the result stays -1.
		if (PostDate.containsKey("ServiceID")
				&& PostDate.get("ServiceID").length() >= 4) {
			StringBuilder strGetBillSql = new StringBuilder();
			strGetBillSql.append("select ").append("_id").append(" from ")
					.append(tblName).append(" where ServiceID = ")
					.append(PostDate.get("ServiceID")).append(" limit 1");

			List<?> recordsList = dbHelper.selectListData(strGetBillSql
					.toString());

			if (recordsList.size() > 0) {
				String[] values = { PostDate.get("ServiceID") };
				res = dbHelper.update(tblName, "ServiceID = ?", values, TruePostDate);
			} else {
				res = -1;
			}

		} else {
			// 本地有数据
			if (localId > 0) {
				StringBuilder strGetBillSql = new StringBuilder();
				strGetBillSql.append("select ").append("*").append(" from ")
						.append(tblName).append(" where ").append("_id")
						.append(" = ").append(localId).append(" limit 1");

				List<?> recordsList = dbHelper.selectListData(strGetBillSql
						.toString());

				if (recordsList.size() > 0) {
					String[] values = { String.valueOf(localId) };
					res = dbHelper.update(tblName, "_id = ?", values, TruePostDate);
				} else {
					res = -1;
				}
			}
		}

		return res;
	}

	/**
	 * 汇总图片路径、图片标题和封面图
	 */
	private Map<String, String> collectdatas(ArrayList<PicInfo> mmData,
			String StringImgNum, String StringImgTxt) {
		// Joins paths with commas and titles with semicolons, each prefixed by its separator, so
		// pictures a and b give ",a,b" and an empty list gives empty strings. Thumbnail comes from
		// the last picture's fengmian and is added only when longer than one character.
		Map<String, String> result = new HashMap<String, String>();
		String pics = "", txtpics = "";
		String fengmian = "";
		for (int i = 0; i < mmData.size(); i++) {
			fengmian = mmData.get(i).getFengmian();
			pics = pics + "," + mmData.get(i).getPicpath();
			txtpics = txtpics + ";" + mmData.get(i).getTexttitle();
		}
		// These trims drop only a trailing separator, which appears when the last value is empty.
		if (pics.endsWith(",")) {
			pics = pics.substring(0, pics.length() - 1);
		}
		if (txtpics.endsWith(";")) {
			txtpics = txtpics.substring(0, txtpics.length() - 1);
		}

		if (fengmian.length() > 1)
			result.put("Thumbnail", fengmian);
		result.put(StringImgNum, pics);
		result.put(StringImgTxt, txtpics);
		return result;
	}

	/**
	 * Mode 1 offers camera or album; any other mode offers the two online galleries. The count and
	 * imgCount parameters reach only the album, while the online path reads the count field.
	 */
	private void showchanges(final int num, final int type, final int count,
									 final int imgCount) {
		if (num == 1) {
			final String[] mmNums = { "拍照", "相册" };
			new AlertDialog.Builder(this).setTitle("").setItems(mmNums, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case 0:
						// The camera opens at once when permission is already held. Otherwise the
						// request's outcome arrives in onRequestPermissionsResult with code 1.
						int permissionCheckCamera = ContextCompat.checkSelfPermission(tui_addhouse_image_activity.this,
								Manifest.permission.CAMERA);


						if (permissionCheckCamera == PackageManager.PERMISSION_GRANTED) {
							changeCamera(type);
						} else {
							ActivityCompat.requestPermissions(
									tui_addhouse_image_activity.this,
									new String[]{Manifest.permission.CAMERA}, 1);
						}

						break;

					case 1:
						changeaPhotos(type, count, imgCount);
						break;

					default:
						break;
					}
					dialog.dismiss();
				}
			}).show();
		} else {

			// Online galleries are refused when ServiceCheck's city is "2" while cityID is "26" or
			// "30".
			if (network.city.equals("2")
					&& (cityID.equals("26") || cityID.equals("30"))) {

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("该功能不支持跨城市");
				builder.setTitle("提示");
				builder.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.dismiss();
							}
						});

				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
				return;
			}

			final String[] mmNums = { "我的图库", "网络图库" };
			new AlertDialog.Builder(this).setTitle("").setItems(mmNums,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							// Option 0 sets styleStr 0 and option 1 sets styleStr 1. The pairs
							// passed choose the limit branch and URL style; for grid 2, option 1
							// reaches num 2, which only shows a toast.
							case 0:
								styleStr = 0;
								if (type == 1)
									openOnlineImage(1, 2);
								else if (type == 2)
									openOnlineImage(4, 3);
								else
									openOnlineImage(3, 4);
								break;

							case 1:
								styleStr = 1;
								if (type == 1)
									openOnlineImage(1, 0);
								else if (type == 2)
									openOnlineImage(2, 0);
								else
									openOnlineImage(3, 1);
								break;
							default:
								break;
							}
							dialog.dismiss();
						}
					}).show();
		}

	}

	/**
	 * num 1, 4 and 3 allow 5, 15 and 10 pictures minus the count field, so 3 pictures under num 1
	 * send max "2". Any other num only shows a toast. The method also overwrites cityID, which
	 * later goes to the next screen.
	 */
	private void openOnlineImage(int num, int style) {
		cityID = network.city;
		if (num == 1) {
			String max = (5 - count) + "";
			// An msn of "2001" replaces the city segment of the URL with "2001".
			if (network.msn.equals("2001"))
				cityID = "2001";
			// The URL path carries city, user id, community id and style. The gallery returns the
			// chosen paths under request code 301.
			String url = "http://" + config_stringarray.CityName[0]
					+ ".listing-portal.example/mobile2/?housepic/" + cityID + "/"
					+ network.UID + "/" + Community_ID + "/" + style + "/";
			Intent intent = new Intent(this, tui_addhouse_online_activity.class);
			intent.putExtra("imageStrye", pictype);
			intent.putExtra("room", room);
			intent.putExtra("styleStr", styleStr);
			intent.putExtra("url", url);
			intent.putExtra("max", max);
			startActivityForResult(intent, 301);
		} else if (num == 2) {
			Toast.makeText(getApplicationContext(), "室内图没有在线图库", Toast.LENGTH_SHORT).show();
		} else if (num == 4) {
			String max = (15 - count) + "";
			if (network.msn.equals("2001"))
				cityID = "2001";
			String url = "http://" + config_stringarray.CityName[0]
					+ ".listing-portal.example/mobile2/?housepic/" + cityID + "/"
					+ network.UID + "/" + Community_ID + "/" + style + "/";
			Intent intent = new Intent(this, tui_addhouse_online_activity.class);
			intent.putExtra("imageStrye", pictype);
			intent.putExtra("room", room);
			intent.putExtra("styleStr", styleStr);
			intent.putExtra("url", url);
			intent.putExtra("max", max);
			startActivityForResult(intent, 301);
		} else if (num == 3) {
			String max = (10 - count) + "";
			if (network.msn.equals("2001"))
				cityID = "2001";
			String url = "http://" + config_stringarray.CityName[0]
					+ ".listing-portal.example/mobile2/?housepic/" + cityID + "/"
					+ network.UID + "/" + Community_ID + "/" + style + "/";
			Intent intent = new Intent(this, tui_addhouse_online_activity.class);
			intent.putExtra("imageStrye", pictype);
			intent.putExtra("room", room);
			intent.putExtra("styleStr", styleStr);
			intent.putExtra("url", url);
			intent.putExtra("max", max);
			startActivityForResult(intent, 301);
		} else {
			Toast.makeText(getApplicationContext(), "该功能模块正在开发中...", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * @param flag
	 *            图片类型 更改图片相册
	 */
	private void changeaPhotos(int flag, int count, int imgCount) {
		// The album picker gets the current count, the per-grid limit and the grid number, and
		// returns its paths under request code 1.
		Intent intent = new Intent(tui_addhouse_image_activity.this, AlbumActivity.class);
		intent.putExtra("piccount", count);
		intent.putExtra("picssize", imgCount);
		intent.putExtra("imageStyle", flag);
		startActivityForResult(intent, 1);
	}

	/**
	 * @param type
	 *            图片类型 更改图片拍照
	 */
	private void changeCamera(int type) {
		// The photo goes to a fixed file on external storage, which the code-4 result reads and
		// then deletes by the same path.
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/tuitui99temp.jpg";
		final File file = new File(path);

		Uri fileUri = Uri.fromFile(file);
		Intent intent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// 检测Android版本,如果小于7.0则直接将uri塞到intent中即可
		if (Build.VERSION.SDK_INT >= 24) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
					tui_addhouse_image_activity.this,
					"com.tuitui99.microshop.fileprovider", file));
			// 添加这一句表示对目标应用临时授权该Uri所代表的文件
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		} else {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		}

		startActivityForResult(intent, 4);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		super.onActivityResult(requestCode, resultCode, result);

		// Only RESULT_OK results are handled, so a cancelled picker changes nothing.
		if (resultCode == Activity.RESULT_OK) {
			PicInfo picinfo = new PicInfo();
			switch (requestCode) {
			case 1:
				// 得到图片的全路径
				Bundle imgBundle = result.getExtras();
				ArrayList<String> iconPaths = (ArrayList<String>) imgBundle
						.getSerializable("dataList");

				if (iconPaths != null) {
					if (pictype == 1) {
						for (int i = 0; i < iconPaths.size(); i++) {
							PicInfo info = new PicInfo();
							info.setPicpath(iconPaths.get(i));
							info.setFengmian(fengUrl);
							mData_hu.add(info);
						}
						huAdapter.notifyDataSetChanged();
					}
					if (pictype == 2) {
						for (int i = 0; i < iconPaths.size(); i++) {
							PicInfo info = new PicInfo();
							info.setPicpath(iconPaths.get(i));
							info.setFengmian(fengUrl);
							mData_shi.add(info);
						}
						shiAdapter.notifyDataSetChanged();
					}
					if (pictype == 3) {
						for (int i = 0; i < iconPaths.size(); i++) {
							PicInfo info = new PicInfo();
							info.setPicpath(iconPaths.get(i));
							info.setFengmian(fengUrl);
							mData_xiao.add(info);
						}
						xiaoAdapter.notifyDataSetChanged();
					}
				}
				break;

			case 4:
				Bitmap bit = ImageUtil.compressImage(Environment
						.getExternalStorageDirectory().getPath()
						+ "/tuitui99temp.jpg");
				// A null bitmap returns before the temp file is deleted or a picture is added.
				if (bit == null) {
					Toast.makeText(getApplicationContext(),
							"图片可能大于5M，请更换图片重试", Toast.LENGTH_SHORT).show();
					return;
				}
				// The compressed copy is stored in a folder chosen by grid and its returned path
				// is kept. The temp file is then removed, and the bitmap is recycled after its
				// last use.
				String imgString = ImageUtil
						.storeInSD(
								bit,
								(pictype == 2 ? "SHIPICS/"
										: pictype == 3 ? "XIAOPICS/"
												: "HUPICS/"), null);

				File delfile = new File(Environment
						.getExternalStorageDirectory().getPath()
						+ "/tuitui99temp.jpg");
				delfile.delete();

				picinfo.setPicpath(imgString);

				if (pictype == 1) {
					mData_hu.add(picinfo);
					huAdapter.notifyDataSetChanged();
				} else if (pictype == 2) {
					mData_shi.add(picinfo);
					shiAdapter.notifyDataSetChanged();
				} else {
					mData_xiao.add(picinfo);
					xiaoAdapter.notifyDataSetChanged();
				}
				if (!bit.isRecycled()) {
					bit.recycle();
				}
				break;

			case 200:
				// The edit dialog returns the picture's original index (mypostion), its target
				// index (position), its grid (pichype), the edited PicInfo, and the isDel and
				// isFen switches.
				boolean isDel = result.getExtras().getBoolean("isDel", false);
				boolean isFen = result.getExtras().getBoolean("isFen", false);
				int position = result.getExtras().getInt("position");
				int mypostion = result.getExtras().getInt("mypostion");
				int pichype = result.getExtras().getInt("pichype");
				picinfo = (PicInfo) result.getExtras().getSerializable(
						"imagelist");

				if (pichype == 1) {
					setAdapters(hu_draggridview, huAdapter, mData_hu, isDel,
							isFen, pichype, mypostion, position, picinfo);
				} else if (pichype == 2) {
					setAdapters(shi_draggridview, shiAdapter, mData_shi, isDel,
							isFen, pichype, mypostion, position, picinfo);
				} else if (pichype == 3) {
					setAdapters(xiao_draggridview, xiaoAdapter, mData_xiao,
							isDel, isFen, pichype, mypostion, position, picinfo);
				}

				break;

			case 301:
				// Online gallery paths are added with empty titles; a pictype other than 1 or 2
				// goes to the xiao grid.
				String[] onlineimages = result
						.getStringArrayExtra("myimage");
				if (onlineimages.length > 0) {
					if (pictype == 1) {
						for (int i = 0; i < onlineimages.length; i++) {
							PicInfo info = new PicInfo();
							info.setFengmian(fengUrl);
							info.setTexttitle("");
							info.setPicpath(onlineimages[i]);
							mData_hu.add(info);
						}
						huAdapter.notifyDataSetChanged();
					} else if (pictype == 2) {
						for (int i = 0; i < onlineimages.length; i++) {
							PicInfo info = new PicInfo();
							info.setFengmian(fengUrl);
							info.setTexttitle("");
							info.setPicpath(onlineimages[i]);
							mData_shi.add(info);
						}
						shiAdapter.notifyDataSetChanged();
					} else {
						for (int i = 0; i < onlineimages.length; i++) {
							PicInfo info = new PicInfo();
							info.setFengmian(fengUrl);
							info.setTexttitle("");
							info.setPicpath(onlineimages[i]);
							mData_xiao.add(info);
						}
						xiaoAdapter.notifyDataSetChanged();
					}
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Either deletes the picture at mypostion, clearing the cover if it was that picture; or makes
	 * the returned picture the cover in all three adapters; or moves the picture from mypostion to
	 * position and stores the edited copy there.
	 */
	private void setAdapters(MyGridView draggridview, addhouse_image_gridview_adapter Adapter,
			ArrayList<PicInfo> mData, boolean isDel, boolean isFen, int pichype,
			int mypostion, int position, PicInfo picinfo) {
		if (isDel) {
			if (fengUrl.equals(mData.get(mypostion).getPicpath())) {
				fengUrl = "";
			}
			mData.remove(mypostion);
			Adapter.notifyDataSetChanged();
		} else {
			if (isFen) {
				fengUrl = picinfo.getPicpath();
				huAdapter.setfengmian(fengUrl);
				shiAdapter.setfengmian(fengUrl);
				xiaoAdapter.setfengmian(fengUrl);
				huAdapter.notifyDataSetChanged();
				shiAdapter.notifyDataSetChanged();
				xiaoAdapter.notifyDataSetChanged();
			} else {
				// Adjacent swaps carry the item along. From mypostion 1 to position 3, swaps 1-2
				// then 2-3 land it at 3, and the two pictures after it shift left by one.
				if (mypostion < position) {
					for (int i = mypostion; i < position; i++) {
						Collections.swap(mData, i, i + 1);
					}
				} else if (mypostion > position) {
					for (int i = mypostion; i > position; i--) {
						Collections.swap(mData, i, i - 1);
					}
				}
				// The moved slot is overwritten with the dialog's PicInfo so its edits are kept.
				// The adapter is then updated and set again on the grid.
				mData.set(position, picinfo);
				Adapter.notifyDataSetChanged();
				Adapter.setpostion(mypostion);
				Adapter.setdata(mData);
				Adapter.setfengmian(fengUrl);
				draggridview.setAdapter(Adapter);
			}
		}
	}

	/**
	 * Fetches the pending cloud-upload record with an empty parameter map. onPostExecute reads the
	 * reply from network.content and any error from network.errInfo.
	 */
	private class CheckUpPicDate extends AsyncTask<Void, String, Integer> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mLoadingDialog = new LoadingDialog(tui_addhouse_image_activity.this);
			mLoadingDialog.setMessage("正在请求数据");
			mLoadingDialog.show();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			return network.UpPublicData("User", "CheckUpPicDate", map);
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}

			// A positive result with content shows the picture panel and reads id and Pics as
			// onCreate does. An empty reply or a failure shows the fetch panel again.
			if (result > 0) {
				if (!network.content.equals("")) {
					ll_pic_change.setVisibility(View.VISIBLE);
					ll_getclouddatas.setVisibility(View.GONE);

					CloudUpId = JsonUtil.parseJsonObjectStrToMap(
							network.content).get("id") != null ? JsonUtil
							.parseJsonObjectStrToMap(network.content).get("id")
							.toString() : "";
					CloudUpNums = (JsonUtil.parseJsonObjectStrToMap(
							network.content).get("Pics") == null ? "-1|-1|-1"
							: JsonUtil.parseJsonObjectStrToMap(network.content)
									.get("Pics").toString()).split("\\|", 3);
				} else {
					ll_pic_change.setVisibility(View.GONE);
					ll_getclouddatas.setVisibility(View.VISIBLE);
				}
			} else {
				if (network.errInfo.length() > 0) {

					config_oftenFunction.ToastFunction(
							tui_addhouse_image_activity.this, network.errInfo);

				}

				ll_pic_change.setVisibility(View.GONE);
				ll_getclouddatas.setVisibility(View.VISIBLE);
			}

			// Runs in every case, rebuilding the adapters and hiding the cloud gallery buttons.
			loadCloudUpPicData();

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// mLoadingDialog is shared with UpPicDateTask; each task replaces it in onPreExecute
			// and dismisses it when done or cancelled.
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
		}
	}

	/**
	 * Uploads UpdatDate, which now carries ID and UID, through ServiceCheck on a background
	 * thread.
	 */
	private class UpPicDateTask extends AsyncTask<Void, String, Integer> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mLoadingDialog = new LoadingDialog(tui_addhouse_image_activity.this);
			mLoadingDialog.setMessage("正在上传图片");
			mLoadingDialog.show();
		}

		@Override
		protected Integer doInBackground(Void... params) {

			return network.UpPicDate(UpdatDate, dbHelper, network.CityNameJX);
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);

			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}

			// 1 means success and closes the screen, and -1 is a network failure. For 0 the two
			// errInfo checks are independent, so text containing both "2" and "0" shows both
			// toasts.
			if (result == 1) {
				Toast.makeText(getApplicationContext(), "图片上传成功!", Toast.LENGTH_SHORT).show();
				tui_addhouse_image_activity.this.finish();
			}

			if (result == 0) {
				if (network.errInfo.contains("2")) {
					Toast.makeText(getApplicationContext(), "上传的图片失败", Toast.LENGTH_SHORT)
							.show();

					ll_pic_change.setVisibility(View.GONE);
					ll_getclouddatas.setVisibility(View.VISIBLE);
				}

				if (network.errInfo.contains("0")) {
					Toast.makeText(getApplicationContext(), "请先选择要上传的图片", Toast.LENGTH_SHORT)
							.show();
				}
			}

			if (result == -1) {
				Toast.makeText(getApplicationContext(),
						"网络异常,图片上传失败，请重新尝试!", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
		}
	}
}
