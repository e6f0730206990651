/*
 * Builds a panorama from a title, an optional cover image and a reorderable list of scene images,
 * then uploads it. Picked images come back through onActivityResult and fill listdata and
 * PostDate; the slide-and-drag list and its adapter edit listdata in place. On submit, rightmethod
 * checks the input and the network, and updata asks about house linking. updateData and
 * upDataWithoutPic then run on a worker thread: they upload the cover and each local scene, post
 * the record and optionally link a house. Results reach the main thread through upPHandler
 * messages 0, 1 and 2, with the text carried in errs. When a PID extra is given, the screen adds
 * scenes to an existing panorama, prepends OldData on upload and returns a result instead of
 * opening the manage screen.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.changephoto.ImgsActivity;
import com.example.tuituivr.config.JsonUtil;
import com.example.tuituivr.config.StrUtils;
import com.example.tuituivr.config.Utility;
import com.example.tuituivr.config.Utils;
import com.example.tuituivr.config.config_public_tool;
import com.example.tuituivr.custom.LoadingDialog;
import com.example.tuituivr.custom.RoundProgressBar;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.Api;
import com.example.tuituivr.web.ApiService;
import com.example.tuituivr.web.NetworkTool;
import com.example.tuituivr.web.RetrofitUtils;
import com.example.tuituivr.web.ServiceCheck;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.yydcdut.sdlv.DragListView;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The screen's state lives in fields shared by the click handlers, the worker thread and
 * upPHandler, so most methods work by changing these fields rather than returning values.
 */
public class vr_create_activity extends Activity {

	private LinearLayout addpic;
	private ImageView addhupic,img_has_dj;
	private EditText title;
	private Button del1;
	private SlideAndDragListView<Map<String, String>> mListView;
	private LoadingDialog m_pDialog;

	private DisplayImageOptions options;
	private Handler upPHandler;
	private ServiceCheck network;
	private SqlInterface dbHelper;
	private MyApplication myApp;
	private ImageLoader imageLoader;
	private File FILE_LOCAL;
	private File PHOTO_DIR = null;
	private File mCurrentPhotoFile=null;
	/**
	 * Request codes for the cover-image sources; the scene picker (9), scene replacement (91),
	 * house choice (112) and preview (999) use literal codes in onActivityResult.
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_CROP_DATA = 3022;
	private static final int CAMERA_WITH_DATA = 3023;
	private static final int ONLINE_PHOTO_WITH_DATA = 2011;
	/**
	 * Never changed in this class, so every camera file name begins with 0.
	 */
	private int	selectbtn=0;
	private int progress = 0;
	/**
	 * Body of the final uppano request; initpdata seeds its keys, and huImg holds a local path
	 * until updateData swaps it for the server url.
	 */
	private  Map<String,Object> PostDate = new HashMap<String, Object>();
	/**
	 * Scratch list of scene paths, rebuilt by collectlistdata before it is handed to ImgsActivity
	 * or PreviewPano, and replaced by the picker's result in request 9.
	 */
	private  ArrayList<String> listfile = new ArrayList<String>();
	private String mFileName;
	/**
	 * One map per scene with keys Scene, ID, MP3, Width and Name; the adapter, the drag listener
	 * and the upload thread all read and change this same list.
	 */
	private List<Map<String, String>> listdata = new ArrayList<Map<String, String>>();
	private File sdcardTempFile;
	/**
	 * Only read, in request 91, so that case always replaces the first scene.
	 */
	private int imgIndex=0;
	private vr_create_adapter adapter;

	/**
	 * Message text written on the worker thread just before a handler message is sent, and read by
	 * the handler to show it.
	 */
	private String errs="";
	TextView center_text;
	TextView leftbtn;
	TextView rightbtn;
	private int sindex=0;
	/**
	 * True while a row is being dragged; getView disables the name field in that state.
	 */
	private boolean hasmove=false;
	/**
	 * Null when a new panorama is being created; otherwise the id of the panorama that scenes are
	 * added to.
	 */
	String PID;

	private String HouseData="";//对接的房源数据
	private String HouseType="";//对接类型

	/**
	 * Scenes the panorama already has, passed in by the caller; they are sent again on upload but
	 * are never shown in the list.
	 */
	List<Map<String,String>> OldData;


	private AlertDialog dialog_wifiopen=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, so it sits at the top of
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Restores the camera output file so that a CAMERA_WITH_DATA result can still find the
		// photo after the activity is recreated.
		if (savedInstanceState != null) {
			mCurrentPhotoFile = (File) savedInstanceState.getSerializable("mCurrentPhotoFile");
		}
		setContentView(R.layout.vr_activity_create);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		myApp = MyApplication.getInstance();
		network = myApp.getServiceCheck();
		dbHelper = new SqlInterface(this);
		// The application may not hold a ServiceCheck yet; a local one is created so that later
		// errInfo and UpPublicData calls have an object to work on.
		if (network==null)
		{
			network = new ServiceCheck(vr_create_activity.this);
		}

		imageinitcache();

		findviews();
		getTopView();
		// Seeds PostDate with defaults first, so the PID and huImg values put in the add-scene
		// branch below overwrite them.
		initpdata();
		// The adapter must exist before listCustomMenu, which attaches it to the list view.
		adapter=new vr_create_adapter(this,listdata);

		listCustomMenu();
		Utility.setListViewHeightBasedOnChildren(mListView);

		Intent intent = getIntent();
		PID = intent.getStringExtra("PID");
		String Title = intent.getStringExtra("Title");
		String huImg = intent.getStringExtra("huImg");


		// Add-scene mode hides the cover and house rows, keeps the caller's title and cover, and
		// relabels the header and submit button.
		if (PID!=null)//添加场景
		{
			findViewById(R.id.llayout1).setVisibility(View.GONE);
			findViewById(R.id.llayout2).setVisibility(View.GONE);
			PostDate.put("PID",PID);
			title.setText(Title);
			PostDate.put("huImg",huImg);
			center_text.setText("添加场景");
			rightbtn.setText("添加");

			// Each value of the OldData JSON is cast to String, so the rows must hold only string
			// values, such as those made in onActivityResult.
			List<Map<String,Object>> listdataz = JsonUtil.parseJsonArrayStrToListForMaps(intent.getStringExtra("OldData"));
			OldData = new ArrayList<Map<String, String>>();
			for (Map<String,Object> mm:listdataz) {
				Map<String,String> m = new HashMap<String, String>();
				for (String key : mm.keySet()) {
					m.put(key, (String) mm.get(key));
				}
				OldData.add(m);
			}

		}




		// Created on the main thread, so handleMessage runs there and can touch views even though
		// the upload thread sends the messages.
		upPHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 0:

						// The loading dialog is created by showprogress in updateData, which runs
						// before any message is sent.
						if (m_pDialog.isShowing()) {
							m_pDialog.dismiss();
						}
						// When the server error text contains the re-login marker, the login
						// screen is opened and this screen stays underneath; other errors show
						// errs.
						if (network.errInfo.contains("重新登录"))
						{
							Intent intent1 = new Intent();
							intent1.setClass(vr_create_activity.this,vr_login_activity.class);
							startActivity(intent1);
						}
						else
						{
							Toast.makeText(getApplicationContext(), errs, Toast.LENGTH_SHORT).show();
						}
						break;

					case 1:// 更新页面信息


						if (m_pDialog.isShowing()) {
							m_pDialog.dismiss();
						}

						// The parsed result is not kept; success only decides where to go next.
						JsonUtil.parseJsonObjectStrToMapObject(network.content);

						// Create mode goes to the manage list and closes; add mode returns
						// RESULT_OK with the PID to the caller.
						if (PID==null) {//新增
							Intent intent1 = new Intent();
							intent1.setClass(vr_create_activity.this, vr_manage_activity.class);
							startActivity(intent1);
							finish();
						}
						else{
							Intent intent1 = new Intent();
							intent1.putExtra("PID",PID);
							setResult(RESULT_OK,intent1);
							finish();
						}

						break;

					case 2://进度信息提示
						// Progress updates only change the text of the open loading dialog.
						m_pDialog.setMessage(errs);
						break;

					default:
						break;
				}
			}

		};

	}
	/**
	 * These options are used only by setImages for remote images; failed or empty urls show the
	 * default house picture.
	 */
	private void imageinitcache() {
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.html_exehouse_housepic_default)	// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.html_exehouse_housepic_default)		// 设置图片加载/解码过程中错误时候显示的图片
				.resetViewBeforeLoading(true)
				.cacheOnDisc(true)	// 设置下载的图片是否缓存在SD卡中
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300))// 是否图片加载好后渐入的动画时间
				.build();// 构建完成
	}



	/**
	 * Adds a single red delete item, 70dp wide, on the right side of each row; a right slide
	 * followed by a tap removes that row from listdata.
	 */
	private void listCustomMenu() {
		Menu menu = new Menu(true, true, 0);
		menu.addItem(new MenuItem.Builder().setWidth(dp2px(70))
				.setBackground(new ColorDrawable(Color.RED))
				.setDirection(MenuItem.DIRECTION_RIGHT)
				.setText("删除")
				.setTextColor(Color.WHITE)
				.setTextSize(18)
				.build());

		mListView.setMenu(menu);
		mListView.setAdapter(adapter);
		// The list sits inside a scrolling layout, so its height is recomputed here and after
		// every change to listdata.
		Utility.setListViewHeightBasedOnChildren(mListView);
		mListView.setOnMenuItemClickListener(new SlideAndDragListView.OnMenuItemClickListener() {
			@Override
			public int onMenuItemClick(View v, final int itemPosition, int buttonPosition, int direction) {

				switch (direction) {
					case MenuItem.DIRECTION_LEFT:
						switch (buttonPosition) {
							case 0:
								// There is no left menu item, so the left branch only scrolls the
								// row back.
								return Menu.ITEM_SCROLL_BACK;
							default:
								return Menu.ITEM_NOTHING;

						}
					case MenuItem.DIRECTION_RIGHT:
						switch (buttonPosition) {
							case 0:
								// Removes the row from listdata itself, so neither the upload nor
								// collectlistdata sees the scene after this.
								listdata.remove(itemPosition);
								Utility.setListViewHeightBasedOnChildren(mListView);
								adapter.notifyDataSetChanged();
								return Menu.ITEM_SCROLL_BACK;
							default:
								return Menu.ITEM_NOTHING;
						}
					default:
						return Menu.ITEM_NOTHING;
				}
			}
		});

		// listdata is passed with the drag listener so the drag works on the same list that the
		// adapter and the upload read.
		mListView.setOnDragListener(new DragListView.OnDragListener() {
			@Override
			public void onDragViewStart(int position) {
				// Rebinding every row with hasmove set disables the name fields while the drag is
				// under way.
				hasmove=true;
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onDragViewMoving(int position) {
			}

			@Override
			public void onDragViewDown(int position) {
				hasmove=false;
				adapter.notifyDataSetChanged();
			}
		}, listdata);

		mListView.setOnListItemLongClickListener(new SlideAndDragListView.OnListItemLongClickListener() {
			@Override
			public void onListItemLongClick(View view, int position) {
			}
		});

		mListView.setOnListItemClickListener(new SlideAndDragListView.OnListItemClickListener() {
			@Override
			public void onListItemClick(View v, int position) {
			}
		});

		mListView.setOnSlideListener(new SlideAndDragListView.OnSlideListener() {
			@Override
			public void onSlideOpen(View view, View parentView, int position, int direction) {
			}

			@Override
			public void onSlideClose(View view, View parentView, int position, int direction) {
			}
		});
	}

	private void showSuccessDialog(final String PID) {
		String[] items = { "编辑全景", "查看列表","取消" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle("")
				.setCancelable(true)
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								Intent intent = new Intent();
								intent.putExtra("PID",PID);
								intent.setClass(vr_create_activity.this,vr_editsence_activity.class);
								startActivity(intent);
								finish();

								break;
							case 1:
								Intent intent2 = new Intent();
								intent2.setClass(vr_create_activity.this,vr_manage_activity.class);
								startActivity(intent2);
								finish();
								break;

							case 2:
								dialog.dismiss();
								break;

							default:
								break;
						}
						dialog.dismiss();
					}

				});
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Default request fields; PID "0" is kept only in create mode.
	 */
	public void initpdata()
	{
		PostDate.put("PID","0");
		PostDate.put("HID","");
		PostDate.put("Title","");
		PostDate.put("huImg","");
		PostDate.put("MP3","");
		PostDate.put("Logo","");
	}


	@Override
	protected void onResume() {
		super.onResume();


	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate; without it the camera path is lost if the activity
		// is killed while the camera is open.
		outState.putSerializable("mCurrentPhotoFile", mCurrentPhotoFile);
	}

	private void findviews() {

		mListView = (SlideAndDragListView) findViewById(R.id.listView);
		addpic = (LinearLayout) findViewById(R.id.addpic);
		addhupic = (ImageView) findViewById(R.id.addhupic);
		title = (EditText) findViewById(R.id.title);
		del1=(Button)findViewById(R.id.del1);
		img_has_dj=(ImageView)findViewById(R.id.img_has_dj);
		// Sends the current scene paths so that the picker can show them as already chosen; new
		// picks return under request 9.
		addpic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				collectlistdata();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("type", -1);
				bundle.putStringArrayList("files", listfile);
				intent.putExtras(bundle);
				intent.setClass(vr_create_activity.this, ImgsActivity.class);
				startActivityForResult(intent, 9);
			}
		});

		del1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				title.setText("");
			}
		});
	}

	/**
	 * Opens the chooser for the cover image source.
	 */
	public void addhupic_met(View v)
	{
		this.showdialog();
	}


	/**
	 * Rebuilds listfile from each row's Scene in list order, so the order matches the current drag
	 * order.
	 */
	private void collectlistdata()
	{
		listfile.clear();
		for (int j = 0; j<listdata.size(); j++) {
			listfile.add(listdata.get(j).get("Scene"));
		}
	}

	private void getTopView() {
		LinearLayout llb = (LinearLayout) this
				.findViewById(R.id.left_ll);
		LinearLayout llc = (LinearLayout) this
				.findViewById(R.id.right_ll);

		center_text = (TextView)findViewById(R.id.center_text);
		leftbtn = (TextView)findViewById(R.id.leftbtn);
		rightbtn = (TextView)findViewById(R.id.rightbtn);
		ImageButton right_button = (ImageButton)findViewById(R.id.rightimg);

		center_text.setText("创建全景");
		rightbtn.setText("生成");

	}

	public void leftmethod(View v) {
		finish();
	}

	/**
	 * Passes the current house choice so the picker can show it; the answer comes back under
	 * request 112.
	 */
	public void MetToHouseChange(View v) {
		Intent intent = new Intent();
		intent.setClass(vr_create_activity.this, vr_tohouse_activity.class);
		intent.putExtra("Houses",HouseData);
		intent.putExtra("Type",3);
		startActivityForResult(intent, 112);
	}

	public void rightmethod(View v) {
		// The title is read from the field at submit time; edits made after this are not sent.
		PostDate.put("Title",title.getText().toString());

		if (TextUtils.isEmpty(PostDate.get("Title").toString()))
		{
			Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
			return;
		}

		// Counts UTF-16 chars, so "ab" is rejected and a three-character title passes.
		if (PostDate.get("Title").toString().length()<3)
		{
			Toast.makeText(this, "标题长度太短", Toast.LENGTH_SHORT).show();
			return;
		}

		for(int i=0; i<listdata.size(); i++)
		{
			// Stops at the first scene without a name; the toast gives its 1-based position, for
			// example the second row gives "第2个".
			if (TextUtils.isEmpty(listdata.get(i).get("Name").toString()))
			{
				Toast.makeText(this, errs="第"+(i+1)+"个场景没写描述", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		NetworkTool net=new NetworkTool(this);
		// A Wi‑Fi name that begins with a quote followed by THETA is handled the same as no
		// connection, and the user is sent to the settings.
		if (NetworkTool.isNetworkAvailable(this)&&!NetworkTool.getWifiName().startsWith("\"THETA"))//当前有网，判断是wifi(隐藏)还是4G
		{
			if (net.getNetworkType(this).equals("mobile"))//运营商网络
			{
				// Warns about mobile data with a rough estimate of 4 MB per listed scene, so 5
				// scenes give 20M; cancelling uploads nothing.
				new AlertDialog.Builder(this)
						.setTitle("")
						.setMessage("当前是非WIFI状态，大概需要耗费"+listdata.size()*4+"M流量,现在是否继续？")
						.setPositiveButton("继续",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										updata();
									}
								})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
							}
						}).show();
			}
			else{//WIFI(隐藏)
				updata();
			}
		}
		else{//去连接网络
			new AlertDialog.Builder(this).setTitle("注意")
					.setMessage("需要切换网络,现在去连接互联网？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Opens the general settings screen for SDK levels above 10 and the
							// wireless settings screen otherwise.
							if(Build.VERSION.SDK_INT>10){
								startActivity(new Intent(Settings.ACTION_SETTINGS));
							} else{
								startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
							}
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
		}
	}

	private void updata()
	{
		// A HouseData string shorter than 3 characters counts as no house chosen, the same test
		// used in upDataWithoutPic and for img_has_dj.
		if(Utils.isEmpty(HouseData) || HouseData.length() < 3){
			new AlertDialog.Builder(this)
					.setTitle("")
					.setMessage("还没选择要对接的房源,现在是否继续？")
					.setPositiveButton("继续",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {
									updateData();
								}
							})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
											int which) {
						}
					}).show();
		}else{
			updateData();
		}
	}



	/**
	 * Shows the loading dialog, then uploads on a worker thread because the Retrofit calls use
	 * execute, which blocks.
	 */
	private void updateData()
	{
		this.showprogress("正在上传请等待");
		// max counts listdata, which never holds OldData, so the progress text counts only the
		// scenes added on this screen.
		final int max =listdata.size();
		if (PID==null){//新增
			new Thread(new Runnable() {
				@Override
				public void run() {
					boolean vals = true;//上传图片状态
					// The cover is uploaded only when one is set and it is a local file; a remote
					// or relative path is sent as it is.
					if (!Utils.isEmpty(PostDate.get("huImg").toString())) {//封面图传了的才传
						if (StrUtils.isLocalImgPath(PostDate.get("huImg").toString()))//本地图片，才上传
						{
							// vals starts false for a local cover, so an IOException, which only
							// prints the stack trace, still ends in the failure branch below.
							vals = false;
							Map<String, Object> imgMap = new HashMap<String, Object>();
							imgMap.put("img", PostDate.get("huImg"));

							try {
								Call<Map<String, String>> callfc = RetrofitUtils.getInstance().getApiService(ApiService.class)
										.upload(Api.postBodyData("Pano", "pic_hu", new HashMap<String, Object>()), Api.postBodyFile(imgMap.get("img").toString()));
								Response<Map<String, String>> res = callfc.execute();

								Map<String, String> out = res.body();

								// The server reports success with ret "9" and puts the stored url
								// as JSON in con; that url replaces the local path in PostDate.
								if (out != null && out.get("ret").toString().equals("9")) {//成功
									vals = true;
									Map<String, String> m = JsonUtil.parseJsonObjectStrToMapString(out.get("con").toString());
									PostDate.put("huImg", m.get("url").toString());
									errs = "户型图上传成功，准备上传场景图";
									Message msg = new Message();
									msg.what = 2;
									upPHandler.sendMessage(msg);
								} else {
									errs = "上传数据失败";
									// A server error text longer than one character replaces the
									// generic message.
									if (network.errInfo.length() > 1) {
										errs = network.errInfo;
									}
									Message msg = new Message();
									msg.what = 0;
									upPHandler.sendMessage(msg);
									return;
								}

							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}

					//图片数据上传成功，则开始数据上传
					if (vals) {
						upDataWithoutPic(max);
					} else {
						errs="户型图上传失败";
						if (network.errInfo.length() > 1) {
							errs = network.errInfo;
						}
						Message msg = new Message();
						msg.what = 0;
						upPHandler.sendMessage(msg);
						return;
					}
				}
			}).start();
		}else{
			// Add mode with no new scenes has nothing to send, so the screen closes without a
			// request and sets no result.
			if (listdata.size()>0) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						upDataWithoutPic(max);
					}
				}).start();
			}else{
				if (m_pDialog.isShowing()) {
					m_pDialog.dismiss();
				}
				finish();
			}
		}
	}

	//上传场景图

	private void upDataWithoutPic(int max)
	{
		// Walks the scenes in order; sindex keeps the current index for the progress text.
		for (int i=0;i<listdata.size();i++) {
			sindex = i;
			// Only local files under one of the three capture folders are uploaded; any other
			// Scene value goes into Con unchanged.
			if (StrUtils.isLocalImgPath(listdata.get(i).get("Scene").toString())
					&& (listdata.get(i).get("Scene").contains("/tui360/thumbnail/")||listdata.get(i).get("Scene").contains("/tui360/info/")||
						listdata.get(i).get("Scene").contains("/VPAI360/Camera/")))//需要上传，本地Pano拍的图片
			{
				Map<String, Object> imgMap = new HashMap<String, Object>();
				// The list shows thumbnails, so the full image in the sibling info folder is
				// uploaded instead: a path under /tui360/thumbnail/ becomes the same path under
				// /tui360/info/.
				if (listdata.get(i).get("Scene").contains("thumbnail") ) {
					imgMap.put("img", listdata.get(i).get("Scene").replaceAll("thumbnail","info"));
				} else {
					imgMap.put("img", listdata.get(i).get("Scene"));
				}

				boolean vals = true;
				try {
					Call<Map<String, String>> callfc = RetrofitUtils.getInstance().getApiService(ApiService.class)
							.upload(Api.postBodyData("Pano", "upscene", new HashMap<String, Object>()), Api.postBodyFile(imgMap.get("img").toString()));
					Response<Map<String, String>> res = callfc.execute();

					Map<String, String> out = res.body();
					if (out != null && out.get("ret").toString().equals("9")) {//成功
						Map<String, String> m = JsonUtil.parseJsonObjectStrToMapString(out.get("con").toString());
						// The row now holds the server url, and that url is what the Con JSON
						// below carries.
						listdata.get(i).put("Scene", m.get("url").toString());
					}else{
						vals = false;
					}
				} catch (IOException e) {
					e.printStackTrace();
					vals = false;
				}


				// The first failed scene stops the whole upload, so uppano is not called and
				// earlier uploaded urls stay in listdata.
				if (vals == false) {
					errs="上传"+listdata.get(i).get("Name")+"的场景上传失败";
					if (network.errInfo.length() > 1) {
						errs += ","+network.errInfo;
					}
					Message msg = new Message();
					msg.what = 0;
					upPHandler.sendMessage(msg);
					return;
				}
			} else {
				// The index is zero-based, so for the third row out of 5 the text shows 2/5; this
				// message is sent only for scenes that need no upload.
				errs = "上传场景0%";
				errs += "，已上传（"+sindex+"/"+max+"）";
				Message msg = new Message();
				msg.what = 2;
				upPHandler.sendMessage(msg);
			}
		}

		errs = "场景上传成功，准备上传数据";
		Message msg2 = new Message();
		msg2.what = 2;
		upPHandler.sendMessage(msg2);

		// OldData rows are inserted at the front of a copy of listdata, so the existing scenes come
		// first in the uploaded Con list while the screen's list keeps only the added scenes.
		List<Map<String, String>> con = new ArrayList<Map<String, String>>(listdata);
		if (OldData!=null)
		{
			//先把最初界面上得原始数据追加在上传列表前面
			con.addAll(0,OldData);
		}


		PostDate.put("Con", JsonUtil.parseListForMapsToJsonArrayStrStr(con));

		// UpPublicData returns 1 on success and leaves the response in network.content, which the
		// house link reads for the new PID.
		int status = network.UpPublicData("Pano", "uppano", PostDate);
		if (status==1)//成功
		{


			// The new panorama id comes from the uppano response, so the house link can only be
			// made after that call succeeds.
			if(HouseData.length()>2){
				Map<String,Object> postdate = new HashMap<>();
				Map<String,String> m = JsonUtil.parseJsonObjectStrToMapString(network.content);
				postdate.put("Type",HouseType);
				postdate.put("PID",m.get("PID"));
				postdate.put("Con",HouseData);
				int status2 = network.UpPublicData("House","Abutment",postdate);
				if (status2==1)//成功
				{
					Message msg = new Message();
					msg.what = 1;
					upPHandler.sendMessage(msg);
				}
				else{
					// The panorama is already saved at this point; only the house link failed, and
					// the error text is added to the message.
					errs = "对接房源失败"+network.errInfo;
					Message msg = new Message();
					msg.what = 0;
					upPHandler.sendMessage(msg);
				}
			}else{
				Message msg = new Message();
				msg.what = 1;
				upPHandler.sendMessage(msg);
			}
		}
		else{
			errs = "上传数据失败";
			if (network.errInfo.length() > 1) {
				errs = network.errInfo;
			}
			Message msg = new Message();
			msg.what = 0;
			upPHandler.sendMessage(msg);
		}
	}




	/**
	 * A new dialog is made for each call; upPHandler dismisses whichever one m_pDialog holds at
	 * that time.
	 */
	public void showprogress(String msg) {
		m_pDialog = new LoadingDialog(vr_create_activity.this);
		m_pDialog.setMessage(msg);
		m_pDialog.setCancelable(false);
		m_pDialog.show();
	}
	/**
	 * Converts dp to pixels with the screen density, so 70dp becomes 140px at density 2.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}

	/**
	 * With inJustDecodeBounds only the size is read, not the pixels; thumbnail paths are mapped to
	 * the info image, so the stored Width is that of the full image, and outWidth is -1 when the
	 * file cannot be decoded.
	 */
	private int getPhotoWidth(String imagePath)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		if(imagePath.contains("thumbnail")) imagePath = imagePath.replaceAll("thumbnail","info");
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		return options.outWidth;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Bundle b = null;
		// Cancelled or failed results are ignored, so the list and PostDate stay as they were.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
				case CAMERA_WITH_DATA:// 打开相机
					// mCurrentPhotoFile is the field set in doTakePhoto just before the camera was
					// launched, kept across a recreation of the screen by onSaveInstanceState.
					Log.e("将要进行裁剪的图片的路径是 = ", mCurrentPhotoFile.getPath());
					// The photo is compressed, stored again with the "hu" tag, and that new path
					// becomes the cover.
					String imaPath = mCurrentPhotoFile.getPath();
					if (!TextUtils.isEmpty(imaPath)) {
						String  imagePath = config_public_tool.storeInSD(
								config_public_tool.compressImage(imaPath), "hu", "");
						PostDate.put("huImg", imagePath);
						setImages(addhupic, imagePath);
					} else {
						Toast.makeText(this, "未在存储卡中找到这个文件", Toast.LENGTH_SHORT)
								.show();
					}
					break;
				case PHOTO_PICKED_WITH_DATA:// 直接从相册获取
					Uri uri = data.getData();
					// Uses the MediaStore DATA column first and falls back to getRealFilePath when
					// there is no authority.
					String imagePath = getPath(uri);
					if (imagePath == null) {
						imagePath = getRealFilePath(vr_create_activity.this, uri);
					}
					if (!TextUtils.isEmpty(imagePath)) {
						imagePath = config_public_tool
								.storeInSD(
										config_public_tool
												.compressImage(imagePath), "hu", "");

						PostDate.put("huImg", imagePath);
						setImages(addhupic, imagePath);
					} else {
						Toast.makeText(this, "未在存储卡中找到这个文件", Toast.LENGTH_SHORT)
								.show();
					}
					break;


				case CAMERA_CROP_DATA:// 取得裁剪后的图片
					if (data != null) {
						config_public_tool.compressImage(sdcardTempFile.getAbsolutePath());
					}
					break;


				case ONLINE_PHOTO_WITH_DATA:// 从在线图库返回
					String[] files = data.getStringArrayExtra("myimage");
					if (files.length > 0) {
						if (!TextUtils.isEmpty(files[0])) {
							String hup = files[0];
							// Online covers are saved as the part after the first ".com/" match,
							// while the preview is loaded from the full url.
							if (hup.contains(".com/"))
							{
								hup = hup.split(".com/")[1];
							}
							PostDate.put("huImg", hup);
							setImages(addhupic, files[0]);
						} else {
							Toast.makeText(this, "未找到该图片路径", Toast.LENGTH_SHORT)
									.show();
						}
					}
					break;

				case 9:
					// Each returned entry has the form path;name; rows are appended with ID "0",
					// so a second pick adds to the existing scenes.
					b = data.getExtras();
					if (b != null && b.getStringArrayList("files") != null) {
						listfile = (ArrayList<String>) b.getSerializable("files");
						for (int i = 0; i < listfile.size(); i++) {
							Map<String, String> map = new HashMap<String, String>();
							String mstr = listfile.get(i).split(";")[0];
							// A path containing "info" is switched to the /tui360/thumbnail/
							// folder so the list shows the thumbnail; the upload maps it back to
							// info.
							if (mstr.contains("info")) mstr = mstr.replace("/tui360/info/","/tui360/thumbnail/");
							map.put("Scene", mstr);
							map.put("ID", "0");
							map.put("MP3", "");
							map.put("Width",String.valueOf(getPhotoWidth(mstr)));
							map.put("Name", listfile.get(i).split(";")[1]);
							listdata.add(map);
						}
						Utility.setListViewHeightBasedOnChildren(mListView);
						adapter.notifyDataSetChanged();
					}
					break;

				case 112:
					Bundle extras = data.getExtras();
					if (extras != null) {
						// Missing extras fall back to empty strings, which hide the linked marker
						// and count as no house.
						HouseData = extras.getString("House", "");
						HouseType = extras.getString("Type", "");
						if (HouseData.length()>2)
						{
							img_has_dj.setVisibility(View.VISIBLE);
						}else{
							img_has_dj.setVisibility(View.GONE);
						}
					}
					break;



				case 999:
					// PreviewPano returns the whole edited scene list, which replaces listdata in
					// place so the adapter and the drag list keep their reference.
					List<Map<String, String>> mylist = (List<Map<String, String>>) data.getSerializableExtra("data");
					listdata.clear();
					listdata.addAll(mylist);
					Utility.setListViewHeightBasedOnChildren(mListView);
					adapter.notifyDataSetChanged();
					break;

				case 91:
					Bundle bb = data.getExtras();
					if (bb != null && bb.getStringArrayList("files") != null) {
						ArrayList<String> listfiletar = (ArrayList<String>) bb.getSerializable("files");
						if (listfiletar.size() > 0) {
							listdata.get(imgIndex).put("Scene", listfiletar.get(0));
							listdata.get(imgIndex).put("Width",String.valueOf(getPhotoWidth(listfiletar.get(0))));
						}
						Utility.setListViewHeightBasedOnChildren(mListView);
						adapter.notifyDataSetChanged();
					}
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Local paths are decoded and compressed directly; anything else is loaded by the image loader
	 * with the options from imageinitcache.
	 */
	public void setImages(ImageView iv, String Url) {
		if (StrUtils.isLocalImgPath(Url)) {
			try {
				iv.setImageBitmap(config_public_tool.compressImage(Url));
			} catch (Exception e) {
				Log.e("Exception", e.toString());
			}
		} else {
			imageLoader.displayImage(Url, iv, options, null);
		}
	}



	/**
	 * Returns null for a Uri without an authority, such as a plain file path, so the caller falls
	 * back to getRealFilePath.
	 */
	public String getPath(Uri uri) {
		if (TextUtils.isEmpty(uri.getAuthority())) {
			return null;
		}
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}



	/**
	 * A Uri with no scheme or with the file scheme gives its path; the content scheme reads the
	 * DATA column; any other scheme, or a row without that column, gives null.
	 */
	public static String getRealFilePath(final Context context, final Uri uri) {
		if (null == uri)
			return null;
		final String scheme = uri.getScheme();
		String data = null;
		if (scheme == null)
			data = uri.getPath();
		else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			data = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.ImageColumns.DATA }, null,
					null, null);
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					int index = cursor
							.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					if (index > -1) {
						data = cursor.getString(index);
					}
				}
				cursor.close();
			}
		}
		return data;
	}





	/**
	 * Picks the source of the cover image: camera, system album or online gallery, with each
	 * choice returning through onActivityResult.
	 */
	private void showdialog() {
		final String[]  items = { "相机拍照", "本地相册", "在线图库", "取消" };
		AlertDialog.Builder builder = new AlertDialog.Builder(vr_create_activity.this)
				.setTitle("").setCancelable(true).setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								doPickPhotoAction();
								break;
							case 1:
								openSystemPhoto();
								break;
							case 2:
								Intent intent = new Intent();
								intent.setClass(vr_create_activity.this, vr_serch_hu_activity.class);
								startActivityForResult(intent, ONLINE_PHOTO_WITH_DATA);
								break;
							case 3:
								dialog.dismiss();
								break;

							default:
								break;
						}
						dialog.dismiss();
					}

				});
		builder.show();
	}
	protected void doTakePhoto() {
		try {
			// Uses the app's own external pictures folder and creates it if it is missing.
			PHOTO_DIR = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			// 判断文件夹是否存在,如果不存在则创建文件夹
			if (!PHOTO_DIR.exists()) {
				PHOTO_DIR.mkdirs();
			}

			// (int)(Math.random()*900)+100 lies between 100 and 999, so the name is 0, a
			// three-digit number, the seconds since the epoch and the user id, run together.
			mFileName =String.valueOf(selectbtn)+
			String.valueOf(((int) (Math.random() * 900)) + 100) +/*3个随机数*/
			String.valueOf(System.currentTimeMillis() / 1000) + /*10位时间戳*/
			String.valueOf(network.UID);   /*用户ID*/

			mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			// From Android N on, a file Uri passed to another app throws, so the camera gets a
			// FileProvider content Uri with read and write grants.
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						FileProvider.getUriForFile(vr_create_activity.this,
								"com.tuitui99.microshop.fileprovider", mCurrentPhotoFile));
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			} else {
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(mCurrentPhotoFile));
			}
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (Exception e) {
			Toast.makeText(vr_create_activity.this, "未找到系统相机程序", Toast.LENGTH_SHORT)
					.show();
		}
	}
	private void doPickPhotoAction() {
		String status = Environment.getExternalStorageState();
		// 判断是否有SD卡
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			doTakePhoto();// 用户点击了从照相机获取
		} else {
			Toast.makeText(vr_create_activity.this, "没有可用的存储卡", Toast.LENGTH_SHORT).show();
		}
	}
	private void openSystemPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
	}

	/**
	 * Fills a scene name with a room label; index 7 is cancel and leaves the text as it was.
	 */
	private void showdialog(final EditText edit) {

		final String[]  items = { "主卧", "次卧", "客厅", "阳台", "厨房", "卫生间", "书房", "取消" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle("").setCancelable(true).setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which !=7) {
	  							edit.setText(items[which]);

						}
	   					dialog.dismiss();
					}
				});
		builder.show();
	}

	//显示或关闭上传进度对话框
	private void showDialog(boolean show, long max, long current, String content) {
		if (show) {
			AlertDialog dialog = new AlertDialog.Builder(this).show();
			dialog.setCanceledOnTouchOutside(false);
			View view = View.inflate(this, R.layout.upfile_dialog, null);
			RoundProgressBar bar = (RoundProgressBar) view.findViewById(R.id.dia_roundProgressBar);
			TextView contentText = (TextView) view.findViewById(R.id.dia_content);
			bar.setMax(max);
			bar.setProgress(current);
			contentText.setText(content);
			dialog.setContentView(view);
			dialog_wifiopen = dialog;
		} else {
			if (dialog_wifiopen != null && dialog_wifiopen.isShowing()) {
				dialog_wifiopen.dismiss();
			}
		}
	}


	/**
	 * Reads the activity's listdata directly, so changes made through listdata show up after
	 * notifyDataSetChanged.
	 */
	public class vr_create_adapter extends BaseAdapter {
		private List<Map<String, String>> data;
		private Activity context;
		private LayoutInflater mInflater;// 动态布局映射

		public vr_create_adapter(Activity context, List<Map<String, String>> data) {
			this.context = context;
			this.data = listdata;
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return listdata.size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.vr_create_item, null);

				holder.imageView=(ImageView) convertView.findViewById(R.id.imageView1);
				holder.upSencePic=(ImageView) convertView.findViewById(R.id.upSencePic);
				holder.editText1=(EditText) convertView.findViewById(R.id.editText1);
				holder.textView2=(TextView) convertView.findViewById(R.id.textView2);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Views are recycled, so the enabled state is reset on every bind before hasmove is
			// applied.
			holder.editText1.setEnabled(true);
			if (hasmove)
			{
				holder.editText1.setEnabled(false);
			}
			// Decodes the local scene image again on every bind.
			Bitmap bitmap =  config_public_tool.getLoacalBitmap(listdata.get(position).get("Scene"));// 从本地取图片
			holder.imageView.setImageBitmap(bitmap);

			// The position is stored as a tag so the text watcher writes to the row this view
			// currently shows.
			holder.editText1.setTag(position);
			setText(holder.editText1);
			// Setting the text fires afterTextChanged, which writes the same name back into the
			// row.
			holder.editText1.setText(listdata.get(position).get("Name"));

			convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Long-pressing the row, its image or its name field all start a drag at this
				// row's position.
				mListView.startDrag(position);
				return false;
			}
		});
			holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					mListView.startDrag(position);
					return false;
				}
			});

			holder.editText1.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					mListView.startDrag(position);
					return false;
				}
			});

			holder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the preview with the current list and paths; the edited list comes
					// back under request 999.
					collectlistdata();
					Intent intent = new Intent();
					intent.putExtra("Shot", 0);
					intent.putExtra("Type", "999");
					intent.putExtra("data", (Serializable)data);
					intent.putStringArrayListExtra("files",listfile);
					intent.putExtra("fileId", position);
					intent.setClass(context, PreviewPano.class);
					context.startActivityForResult(intent, 999);
				}
			});

			final ViewHolder finalHolder = holder;
			holder.textView2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showdialog(finalHolder.editText1);
				}
			});


			return convertView;
		}

		private void setText(EditText edittext)
		{
			edittext.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// The row is found from the tag at the moment of the edit, not from the
					// position of the first bind, so typed names reach the right scene.
					int position = (int)edittext.getTag();
					String errKey = s.toString();
					listdata.get(position).put("Name",errKey);
				}
			});
		}

		private class ViewHolder {
			ImageView imageView,upSencePic;
			EditText editText1;
			TextView textView2;
		}
	}

}
