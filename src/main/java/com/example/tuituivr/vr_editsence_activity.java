/*
 * Edits one panorama: it loads the panorama record and its scene list from the server, lets the
 * user change the title, floor-plan image, background music, scene audio, scene names and scene
 * order, then uploads everything. PostDate holds the panorama fields, and listdata holds one map
 * per scene. Both are shared by the list adapter, the dialog callbacks and the worker threads.
 * Each network step runs on a new Thread and reports back through upPHandler with what codes 0 to
 * 4, with the message text placed in errs. Saving uploads local files one by one through Retrofit,
 * rewrites their paths to the returned URLs, submits the whole record, and then links house data
 * when some has been chosen.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.changephoto.ImgsActivity;
import com.example.tuituivr.config.JsonUtil;
import com.example.tuituivr.config.LoadErrUtils;
import com.example.tuituivr.config.StrUtils;
import com.example.tuituivr.config.Utility;
import com.example.tuituivr.config.Utils;
import com.example.tuituivr.config.config_public_tool;
import com.example.tuituivr.custom.LoadingDialog;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.recorder.utils.RecorderDialog;
import com.example.tuituivr.recorder.utils.VoicePlayDialog;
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
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request codes 1, 9, 99, 112, 120 and 1000 are written as literals at their call sites, next to
 * the named constants below, and all come back through onActivityResult.
 */
public class vr_editsence_activity extends Activity{

	/**
	 * Set up once in imageinitcache and shared by setdata, setImages and the list rows, so every
	 * remote image gets the same placeholder and fade-in.
	 */
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/** 拍摄得到原始图像文件夹 */
	private File PHOTO_DIR = null;
	/** 拍摄得到的原始图像文件 */
	private File mCurrentPhotoFile;
	// 拍摄图片文件名
	private String mFileName;
	// 拍摄图片文件名前缀
	private int selectbtn = 0;

	private File sdcardTempFile;
	/**
	 * These request codes are matched in onActivityResult to tell camera, gallery, crop and online
	 * floor-plan results apart.
	 */
	private static final int CAMERA_WITH_DATA = 3023;// 照相获取照片
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_CROP_DATA = 3022;
	private static final int ONLINE_PHOTO_WITH_DATA = 2012;
	
	// 顶部
	private LinearLayout left_ll, right_ll, ll_dataview;
	private ScrollView scrollview;

	/**
	 * The drag listener is given listdata itself, so dragging a row reorders the same list the
	 * adapter reads and the upload sends.
	 */
	private SlideAndDragListView<Map<String, Object>> mListView;
	private vr_edit_adapter adapter;
	private GridLayout house_ids_ll;
	private EditText house_ids, title;
	private ImageView addhupic;
	private Button del1, del2;
	private ImageView mainvoice_del, img_has_dj, img_voice;
	private RelativeLayout mainvoice, weizhi;
	private MyApplication myApp;// 程序app

	/** 网络 */
	private ServiceCheck network;

	// 提交的全景数据
	private Map<String, Object> PostDate = new HashMap<String, Object>();

	/**
	 * Scene image paths sent to ImgsActivity (request 9). It is rebuilt from listdata by
	 * collectlistdata and replaced by that activity's result, whose entries have the form
	 * "path;name".
	 */
	private ArrayList<String> listfile = new ArrayList<String>();

	/**
	 * Each scene map carries the keys Scene, ID, MP3, Name and, for newly added scenes, Width. An
	 * ID of "0" marks a scene that the server does not know yet. The upload thread rewrites Scene
	 * and MP3 in place.
	 */
	private List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
	/**
	 * Picks where a recorded or deleted audio file goes: -1 means the panorama's background music
	 * in PostDate, and any other value is the index of a row in listdata.
	 */
	private int imgIndex = 0;

	private LoadingDialog m_pDialog;
	/**
	 * Written by worker threads and read on the main thread by upPHandler, either as toast text
	 * (code 0) or as the progress dialog message (code 4).
	 */
	private String errs = "";
	/**
	 * Row index that the delete menu records before calling deletePano; handler case 2 removes
	 * that row once the server confirms.
	 */
	private int deleteids = -1;

	/**
	 * Index of the scene the upload loop is working on, used only to build the progress text.
	 */
	private int sindex = 0;
	/**
	 * Raw JSON array of scenes from the last load, passed unchanged to the web view when a remote
	 * scene image is tapped.
	 */
	private String SenceStr = "";
	private RecorderDialog rDialog;// 声音录取

	/**
	 * True while a row is being dragged; the adapter disables each row's EditText while it is set.
	 */
	private boolean hasmove = false;
	/**
	 * Set when a new floor plan has been picked but not yet saved. After a successful save,
	 * handler case 3 clears it and stays on the screen instead of finishing, which is what happens
	 * for a save started from the floor-plan prompt.
	 */
	private boolean upHuPic = false;
	private SqlInterface dbHelper;

	/**
	 * JSON array text of the houses to link. The code treats a length above 2 as a real selection,
	 * so "[]" counts as empty.
	 */
	private String HouseData = "";// 房源数据
	private String HouseType = "";// 房源数据类型
	private String PID = "";

	/**
	 * The no-title feature is requested before super.onCreate and setContentView, because window
	 * features must be set before content is added.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/*************** 系统自带标题栏，设置无标题 ****************/
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The camera writes to mCurrentPhotoFile, so the path is restored here in case the
		// activity was recreated while the camera app was in front.
		if (savedInstanceState != null) {
			mCurrentPhotoFile = (File) savedInstanceState.getSerializable("mCurrentPhotoFile");
		}
		setContentView(R.layout.vr_activity_editsence);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// ServiceCheck comes from the application when it has one; otherwise a local instance is
		// created so network is never null below.
		myApp = MyApplication.getInstance();
		network = myApp.getServiceCheck();
		dbHelper = new SqlInterface(vr_editsence_activity.this);
		if (network == null) {
			network = new ServiceCheck(this);
		}

		// Houses is the only extra read here; PID is read later in initpdata.
		if (getIntent() != null) {
			if (getIntent().getStringExtra("Houses") != null) {
				HouseData = getIntent().getStringExtra("Houses");
			}
		}

		// The defaults have to be in PostDate before findviews and setdata call toString on its
		// values. initpdata starts the first load, whose reply arrives through upPHandler, which
		// is assigned at the end of this method.
		initPostDate();
		imageinitcache();
		findviews();
		getTopView();
		initpdata();

		// Runs on the main thread. Code 0 is an error, 1 means the data loaded, 2 means a scene
		// was deleted on the server, 3 means the save finished, and 4 replaces the progress text.
		upPHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					if (m_pDialog.isShowing()) {
						m_pDialog.dismiss();
					}
					// The error text decides the reaction. A login prompt opens the login screen
					// with request 120, whose result reloads the data; a network failure swaps in
					// a retry view; anything else is shown as a toast.
					if (network.errInfo.contains("重新登录")) {
						Intent intent = new Intent();
						intent.setClass(vr_editsence_activity.this,
								vr_login_activity.class);
						vr_editsence_activity.this.startActivityForResult(
								intent, 120);
					} else if (network.errInfo.contains("网络请求异常")) {
						right_ll.setVisibility(View.GONE);
						// 加载异常显示视图
						LoadErrUtils errUtil = new LoadErrUtils();
						errUtil.showErrView(
								vr_editsence_activity.this,
								ll_dataview,
								scrollview,
								new LoadErrUtils.OnErrClickClass() {
									@Override
									public void OnErrClick(View v,
											View mroot, View geterrview) {
										((ViewGroup) mroot).removeView(geterrview);
										// Retry restores the hidden views and repeats the whole
										// load.
										scrollview.setVisibility(View.VISIBLE);
										right_ll.setVisibility(View.VISIBLE);
										initpdata();
									}
								});
					} else {
						Toast.makeText(getApplicationContext(), errs, Toast.LENGTH_SHORT).show();
					}
					break;
				case 1:
					if (m_pDialog.isShowing()) {
						m_pDialog.dismiss();
					}
					try {
						String str = network.content;
						// The reply is an object with a "pano" object and a "scene" array. putAll
						// overwrites the defaults from initPostDate with the server's fields,
						// including the ID used in the scene image URLs.
						JSONObject obj = new JSONObject(str);
						JSONObject pObj = (JSONObject) obj.opt("pano");
						JSONArray scObj = (JSONArray) obj.opt("scene");
						SenceStr = scObj.toString();
						PostDate.putAll(JsonUtil
								.parseJsonObjectStrToMapObject(pObj
										.toString()));
						listdata = JsonUtil.parseJsonArrayStrToListForMaps(scObj
								.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The adapter must exist before listCustomMenu, because listCustomMenu
					// attaches it to the list.
					setdata();
					adapter = new vr_edit_adapter(
							vr_editsence_activity.this);
					listCustomMenu();
					break;
				case 2:
					if (m_pDialog.isShowing()) {
						m_pDialog.dismiss();
					}
					// The server has already deleted the scene by now, so only the local row and
					// the list height need updating.
					listdata.remove(deleteids);
					Utility.setListViewHeightBasedOnChildren(mListView);
					adapter.notifyDataSetChanged();
					break;
				case 3:
					if (m_pDialog.isShowing()) {
						m_pDialog.dismiss();
					}
					Toast.makeText(vr_editsence_activity.this, "操作成功", Toast.LENGTH_SHORT).show();
					// A save started from the floor-plan prompt only clears the unsaved flag; a
					// save from the confirm button returns RESULT_OK to the caller and closes the
					// screen.
					if (upHuPic) {
						upHuPic = false;
					} else {
						setResult(RESULT_OK);
						finish();
					}
					break;
				case 4:
					// Updates the dialog opened by the most recent showprogress call without
					// closing it.
					m_pDialog.setMessage(errs);
					break;
				}

			}
		};

	}
	
	/**
	 * Placeholder values so that every key read with toString exists before the server data
	 * arrives; PID "0" is replaced in initpdata.
	 */
	public void initPostDate() {
		PostDate.put("PID", "0");
		PostDate.put("HID", "");
		PostDate.put("Title", "");
		PostDate.put("huImg", "");
		PostDate.put("MP3", "");
		PostDate.put("Logo", "");
	}

	private void listCustomMenu() {
		// A single red "删除" button, 70 dp wide, that opens from direction -1.
		Menu menu = new Menu(true, true, 0);
		menu.addItem(// 添加菜单项
				new MenuItem.Builder().setWidth(dp2px(70))
						.setBackground(new ColorDrawable(Color.RED))
						.setDirection(-1).setText("删除")
						.setTextColor(Color.WHITE).setTextSize(18).build());

		mListView.setMenu(menu);
		mListView.setAdapter(adapter);
		Utility.setListViewHeightBasedOnChildren(mListView);

		mListView
				.setOnMenuItemClickListener(new SlideAndDragListView.OnMenuItemClickListener() {
					@Override
					public int onMenuItemClick(View v, final int itemPosition,
							int buttonPosition, int direction) {
						// A confirmed delete of a scene whose Scene is a local path only drops the
						// row, because the server has no copy. A server scene is removed through
						// deletePano, and its row goes only when handler case 2 runs.
						switch (direction) {
						case -1:
							if (buttonPosition == 0) {
								new AlertDialog.Builder(
										vr_editsence_activity.this)
										.setTitle("注意")
										.setMessage("确定删除该场景？")
										.setPositiveButton(
												"确定",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														if (StrUtils
																.isLocalImgPath(listdata
																		.get(itemPosition)
																		.get("Scene")
																		.toString())) {
															deleteids = itemPosition;
															listdata.remove(deleteids);
															Utility.setListViewHeightBasedOnChildren(mListView);
															adapter.notifyDataSetChanged();
														} else {
															deletePano(listdata
																	.get(itemPosition)
																	.get("ID")
																	.toString());
															deleteids = itemPosition;
														}
													}
												})
										.setNegativeButton(
												"取消",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
													}
												}).show();
								return 1;
							}
							break;
						case 1:
							if (buttonPosition == 0) {
								return 1;
							}
							break;
						}
						return 0;
					}
				});

		// Drag start sets hasmove and redraws the rows so their name fields lock; drag end clears
		// it and unlocks them.
		mListView
				.setOnDragListener(new DragListView.OnDragListener() {
					@Override
					public void onDragViewStart(int position) {
						hasmove = true;
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onDragViewDown(int position) {
						hasmove = false;
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onDragViewMoving(int position) {

					}
				}, listdata);
		mListView
				.setOnListItemLongClickListener(new SlideAndDragListView.OnListItemLongClickListener() {
					@Override
					public void onListItemLongClick(View view, int position) {
					}
				});
		mListView
				.setOnListItemClickListener(new SlideAndDragListView.OnListItemClickListener() {
					@Override
					public void onListItemClick(View v, int position) {

					}
				});
		mListView
				.setOnSlideListener(new SlideAndDragListView.OnSlideListener() {
					@Override
					public void onSlideOpen(View view, View parentView,
											int position, int direction) {
					}

					@Override
					public void onSlideClose(View view, View parentView,
											 int position, int direction) {
					}
				});
	}

	// 图片加载缓存
	private void imageinitcache() {
		imageLoader = ImageLoader.getInstance();
		// RGB_565 uses 2 bytes per pixel instead of 4, and EXACTLY scales the image to the target
		// view size.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.html_exehouse_housepic_default) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.html_exehouse_housepic_default) // 设置图片加载或解码过程中发生错误显示的图片
				.resetViewBeforeLoading(true) // 设置图片在加载前是否重置、复位
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)) // 图片淡入效果
				.build();
	}

	/**
	 * Copies PostDate into the header views. An MP3 value longer than 5 characters counts as
	 * present, so null, "" or a very short value hides both audio icons.
	 */
	public void setdata() {

		title.setText(PostDate.get("Title").toString());
		if (PostDate.get("MP3") != null) {
			if (PostDate.get("MP3").toString().length()>5) {
				mainvoice_del.setVisibility(View.VISIBLE);
				img_voice.setVisibility(View.VISIBLE);
			}else {
				mainvoice_del.setVisibility(View.GONE);
				img_voice.setVisibility(View.GONE);
			}
		}else {
			mainvoice_del.setVisibility(View.GONE);
			img_voice.setVisibility(View.GONE);
		}
		// The floor-plan value is a server-relative path, so it is prefixed with
		// ServiceCheck.FenUrl before loading.
		imageLoader.displayImage(ServiceCheck.FenUrl + PostDate.get("huImg").toString(), addhupic,
				options, null);


	}

	/**
	 * With no connection the screen shows a toast and closes at once. Otherwise the PID extra is
	 * copied into PostDate and a worker asks for the Pano/scenelist data, posting code 1 when the
	 * call returns 1 and code 0 otherwise.
	 */
	public void initpdata() {
		if (!ServiceCheck.detect(vr_editsence_activity.this)) {
			Toast.makeText(vr_editsence_activity.this, "请检查网络。", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		PID = getIntent().getStringExtra("PID");
		PostDate.put("PID", PID);
		showprogress("正在获取数据");
		new Thread(new Runnable() {
			public void run() {
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("PID", PostDate.get("PID"));
				// 请求网络
				int result = network.UpPublicData("Pano", "scenelist", data);
				Message m = new Message();
				m.what = 0;
				errs = network.errInfo;
				if (result == 1) {
					m.what = 1;
				}
				upPHandler.sendMessage(m);
			}
		}).start();

	}

	/**
	 * Deletes one scene by its server ID on a worker thread; a return of 1 posts code 2, and any
	 * other value posts code 0 with the error text.
	 */
	public void deletePano(final String SID) {
		showprogress("正在删除中");
		new Thread(new Runnable() {
			public void run() {
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("SID", SID);
				// 请求网络
				int result = network.UpPublicData("Pano", "delscene", data);
				Message m = new Message();
				m.what = 0;
				if (result == 1) {
					m.what = 2;
				} else {
					errs = network.errInfo;
				}
				upPHandler.sendMessage(m);
			}
		}).start();
	}

	private void findviews() {
		ll_dataview = (LinearLayout) findViewById(R.id.ll_dataview);
		scrollview = (ScrollView) findViewById(R.id.scrollView1);

		mListView = (SlideAndDragListView) findViewById(R.id.listView);
		house_ids_ll = (GridLayout) findViewById(R.id.house_ids_ll);
		house_ids = (EditText) findViewById(R.id.house_ids);
		addhupic = (ImageView) findViewById(R.id.addhupic);
		title = (EditText) findViewById(R.id.title);
		del1 = (Button) findViewById(R.id.del1);
		del2 = (Button) findViewById(R.id.del2);
		mainvoice_del = (ImageView) findViewById(R.id.mainvoice_del);
		img_has_dj = (ImageView) findViewById(R.id.img_has_dj);
		img_voice = (ImageView) findViewById(R.id.img_voice);
		mainvoice = (RelativeLayout) findViewById(R.id.mainvoice);
		weizhi = (RelativeLayout) findViewById(R.id.weizhi);

		// A house selection passed in by the caller shows the linked mark, and the house Type is
		// taken from the first element of the array.
		if (HouseData.length() > 2) {
			img_has_dj.setVisibility(View.VISIBLE);
			List<Map<String, Object>> arr = JsonUtil
					.parseJsonArrayStrToListForMaps(HouseData);
			HouseType = arr.get(0).get("Type").toString();
		} else {
			img_has_dj.setVisibility(View.GONE);
		}

		// The current scene paths are collected first so that ImgsActivity can show which images
		// are already chosen; its result comes back under request 9.
		findViewById(R.id.addvr).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				collectlistdata();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("type", -1);
				bundle.putStringArrayList("files", listfile);
				intent.putExtras(bundle);
				intent.setClass(vr_editsence_activity.this, ImgsActivity.class);
				startActivityForResult(intent, 9);
			}
		});

		del1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				title.setText("");
			}
		});
		// Clears the field and opens house selection in mode 3; the result arrives under request
		// 112.
		del2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				house_ids.setText("");
				Intent intent = new Intent();
				intent.setClass(vr_editsence_activity.this,
						vr_tohouse_activity.class);
				intent.putExtra("Type", 3);
				startActivityForResult(intent, 112);
			}
		});

		mainvoice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Setting imgIndex to -1 makes the play and record callbacks act on the background
				// music instead of a scene.
				imgIndex = -1;
				doPlayAction(PostDate.get("MP3").toString());
			}
		});

		weizhi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no floor plan, this opens the image picker. With an unsaved one, the user
				// is asked to save first, through upAllData, which keeps the screen open.
				// Otherwise the web view opens in mode 2 for this panorama's server ID.
				if (!Utils.isEmpty(PostDate.get("huImg").toString())) {
					// 如果户型图处于编辑状态
					if (upHuPic) {
						new AlertDialog.Builder(vr_editsence_activity.this)
								.setTitle("提示")
								.setMessage("您修改的户型图还没有保存，请先保存后再操作")
								.setPositiveButton("保存", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										upAllData();
									}
								})
								.setNegativeButton("取消",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).show();
					} else {
						Intent intent = new Intent();
						intent.putExtra("Type", 2);
						intent.putExtra("PID", PostDate.get("ID").toString());
						intent.setClass(vr_editsence_activity.this,
								vr_x5webview_activity.class);
						startActivity(intent);
					}
				} else {
					showdialog();
				}

			}
		});

	}

	// 选择图列表
	private void collectlistdata() {
		// Index i of listfile matches index i of listdata.
		listfile.clear();
		for (int i = 0; i < listdata.size(); i++) {
			listfile.add(listdata.get(i).get("Scene").toString());
		}
	}

	// 开始录音
	private void doRecorderAction() {
		// The chosen file comes back through changeClickClass.
		rDialog = new RecorderDialog(this, changeClickClass);
		rDialog.builder();
		rDialog.show();
	}

	// 点击确定后回调的内容
	private RecorderDialog.OnChangeClickClass changeClickClass = new RecorderDialog.OnChangeClickClass() {
		@Override
		public void OnChangeClick(Dialog dialog, File topath, Button voicebtn) {
			// A null file means nothing was recorded, and the dialog stays open.
			if (topath != null) {
				String savepath = topath.getAbsolutePath();
				if (savepath.endsWith(".amr")) {
					savepath.substring(0, savepath.length() - 4);
				}
				// The absolute file path is stored as is; the upload step later sees it as local
				// and sends it to the server.
				if (imgIndex == -1) {
					PostDate.put("MP3", savepath);
					setdata();
				} else {
					listdata.get(imgIndex).put("MP3", savepath);
					adapter.notifyDataSetChanged();
				}
				dialog.dismiss();
			}
		}
	};

	// 播放录音
	private void doPlayAction(String path) {
		// dbHelper is handed to the play dialog, and the button presses come back through
		// voiceClickClass.
		VoicePlayDialog dialog = new VoicePlayDialog(this, dbHelper, path, voiceClickClass);
		dialog.builder();
		dialog.show();
	}

	// 播放框按钮回调
	VoicePlayDialog.OnVoiceClickClass voiceClickClass = new VoicePlayDialog.OnVoiceClickClass() {
		@Override
		public void OnVoiceClick(Dialog dialog, File buffer, int type,
								 LinearLayout layout1, LinearLayout layout2) {
			// Type 0 deletes the audio file and clears the matching MP3 field. Type 1 closes the
			// player and opens the recorder for the same target, because imgIndex is left
			// unchanged.
			switch (type) {
			case 0: // 删除
				if (buffer != null) {
					buffer.delete();
				}
				// 页面删除
				if (imgIndex == -1) {
					PostDate.put("MP3", "");
					setdata();
				} else {
					listdata.get(imgIndex).put("MP3", "");
					// A new adapter re-inflates the rows so the audio icons start hidden again;
					// getView sets them from each row's MP3 value.
					adapter = new vr_edit_adapter(
							vr_editsence_activity.this);
					mListView.setAdapter(adapter);
					Utility.setListViewHeightBasedOnChildren(mListView);
				}
				// Switches the player dialog from its playing layout to its empty layout after the
				// deletion.
				layout1.setVisibility(View.GONE);
				layout2.setVisibility(View.VISIBLE);
				break;
			case 1:
				dialog.dismiss();
				doRecorderAction();
				break;
			}
		}
	};

	// 添加户型图
	public void addhupic_met(View v) {
		// Called by the layout's click handler on the floor-plan image and opens the same
		// three-source picker as the location row.
		showdialog();
	}

	/**
	 * Only the title texts are set here; left_ll and right_ll are kept as fields so the error view
	 * can hide and restore the confirm button.
	 */
	private void getTopView() {
		left_ll = (LinearLayout) findViewById(R.id.left_ll);
		right_ll = (LinearLayout) findViewById(R.id.right_ll);

		// 顶头标题 左右边按钮
		TextView center_text = (TextView) findViewById(R.id.center_text);
		TextView leftbtn = (TextView) findViewById(R.id.leftbtn);
		TextView rightbtn = (TextView) findViewById(R.id.rightbtn);
		ImageButton rightimg = (ImageButton) findViewById(R.id.rightimg);

		center_text.setText("编辑全景");
		rightbtn.setText("确定");
	}

	/**
	 * Only the MP3 field is cleared, the file on disk is kept, and the change reaches the server
	 * only on the next save.
	 */
	public void delMainMusic(View v) {
		new AlertDialog.Builder(vr_editsence_activity.this)
				.setTitle("注意")
				.setMessage("确认删除背景音乐？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								PostDate.put("MP3", "");
								setdata();
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {

							}
						}).show();
	}

	// 对接房源
	public void MetToHouseChange(View view) {
		// Opens house selection in mode 4 with the current selection and panorama ID; the result
		// comes back under request 112 and replaces HouseData and HouseType.
		Intent intent = new Intent();
		intent.setClass(vr_editsence_activity.this, vr_tohouse_activity.class);
		intent.putExtra("Houses", HouseData);
		intent.putExtra("PID", PID);
		intent.putExtra("Type", 4);
		startActivityForResult(intent, 112);
	}

	/****************** 操作 以及数据上传 ************************/

	public void leftmethod(View v) {// 返回
		finish();
	}

	/**
	 * Clearing upHuPic first means that a successful save ends with handler case 3 returning
	 * RESULT_OK and closing the screen.
	 */
	public void rightmethod(View v) {// 确定
		if (upHuPic) {
			upHuPic = false;
		}
		upAllData();
	}

	/**
	 * Checks run before any network work. The title must not be empty and must have at least 3
	 * characters, and every scene needs a name. For example, if the second scene's name is empty,
	 * errs becomes "第2个场景没写描述" and nothing is sent.
	 */
	private void upAllData() {
		PostDate.put("Title", title.getText().toString());
		if (TextUtils.isEmpty(PostDate.get("Title").toString())) {
			Toast.makeText(vr_editsence_activity.this, "请填写标题", Toast.LENGTH_SHORT).show();
			return;
		}
		if (PostDate.get("Title").toString().length() < 3) {
			Toast.makeText(vr_editsence_activity.this, "标题长度太短", Toast.LENGTH_SHORT).show();
			return;
		}
		for (int i = 0; i < listdata.size(); i++) {
			if (TextUtils.isEmpty(listdata.get(i).get("Name").toString())) {
				int x = i + 1;
				errs = "第" + x + "个场景没写描述";
				Toast.makeText(vr_editsence_activity.this, errs, Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// 判断是否有网络
		// 先判断网络 并告诉对方是否开启网络 或 切换网络
		new NetworkTool(vr_editsence_activity.this);
		// The upload runs only when a network is available and the Wi-Fi name does not start with
		// the given prefix. The prefix includes a leading double quote, so it matches a name
		// reported in quotes. In any other case the user is offered the system settings.
		if (NetworkTool.isNetworkAvailable(vr_editsence_activity.this)&& !NetworkTool.getWifiName().startsWith("\"THETA")) {
			updata();
		} else {// 无可用网络或连接的是THETA热点
			new AlertDialog.Builder(vr_editsence_activity.this)
					.setTitle("注意")
					.setMessage("需要切换网络,现在去连接？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// 判断手机系统的版本 即
									// API大于10 就是3.0或以上版本
									if (android.os.Build.VERSION.SDK_INT > 10) {
										startActivity(new Intent(
												Settings.ACTION_SETTINGS));
									} else {
										startActivity(new Intent(
												Settings.ACTION_WIRELESS_SETTINGS));
									}
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}

							}).show();
		}

	}

	// 未选择对接房源时先确认再上传
	private void updata() {
		// With no house selected, or a value shorter than 3 characters, the user must confirm
		// before saving without a link.
		if (Utils.isEmpty(HouseData) || HouseData.length() < 3) {
			new AlertDialog.Builder(vr_editsence_activity.this)
					.setTitle("")
					.setMessage("还没选择要对接的房源,现在是否继续？")
					.setPositiveButton("继续",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									updateData();
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
		} else {
			updateData();
		}
	}

	// 上传户型图、音乐和场景图片后提交全景数据
	private void updateData() {
		// The upload order is fixed: floor plan, then background music, then each scene's audio,
		// then each scene's image, and finally the panorama record. Any failure posts code 0 and
		// stops the thread, so later steps never send a local path.
		showprogress("正在上传数据");
		new Thread(new Runnable() {
			public void run() {
				// Set to false while the floor plan is uploading and back to true once it succeeds
				// or is skipped; the scene steps run only when it is true.
				boolean hun = true;
				// Only a non-empty local floor-plan path is uploaded; a server path or an empty
				// value is sent as is in the final record.
				if (!Utils.isEmpty(PostDate.get("huImg").toString())
						&& StrUtils.isLocalImgPath(PostDate.get("huImg")
                        .toString())) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("img", PostDate.get("huImg"));
					hun = false;
					try {
						// 获取接口
						Map<String, Object> param = new HashMap<>();
						// execute() blocks this worker thread until the reply arrives. A "ret"
						// value of "9" means success, and "con" then holds JSON whose "url"
						// replaces the local path.
						Map<String, String> map2 = (Map) RetrofitUtils.getInstance()
								.getApiService(ApiService.class)
								.upload(Api.postBodyData("Pano", "pic_hu", param), Api.postBodyFile(map.get("img").toString()))
								.execute().body();

						if (map2 != null && map2.get("ret").toString().equals("9")) {
							// 返回的图片地址
							Map<String, Object> updata = JsonUtil
									.parseJsonObjectStrToMapObject(map2.get("con").toString());
							PostDate.put("huImg", updata.get("url").toString());
							hun = true;
                            errs = "户型图上传成功，准备上传背景音乐";
                            Message m = new Message();
                            m.what = 4;
                            upPHandler.sendMessage(m);
						} else {
							errs = "上传数据失败";
							// A server error longer than one character replaces the generic
							// message.
							if (network.errInfo.length() > 1) {
								errs = network.errInfo;
							}
							Message m = new Message();
							m.what = 0;
							upPHandler.sendMessage(m);
							return;
						}
					} catch (IOException e) {
						e.printStackTrace();
						errs = "户型图上传失败";
						Message m = new Message();
						m.what = 0;
						upPHandler.sendMessage(m);
						return;
					}

				}
				// The background music is uploaded only when MP3 is a local audio path, and the
				// returned URL replaces it.
				if (StrUtils.isLocalMp3Path(PostDate.get("MP3").toString())) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("audio", PostDate.get("MP3"));
					try {
						// 获取接口
						Map<String, Object> param = new HashMap<>();
						Map<String, String> map2 = (Map) RetrofitUtils.getInstance()
								.getApiService(ApiService.class)
								.upload(Api.postBodyData("Pano", "musics", param), Api.postBodyFile(map.get("audio").toString()))
								.execute().body();
						if (map2 != null && map2.get("ret").toString().equals("9")) {
							// 返回的音乐地址
							Map<String, Object> updata = JsonUtil
									.parseJsonObjectStrToMapObject(map2.get("con").toString());
							PostDate.put("MP3", updata.get("url").toString());
							hun = true;
							errs = "背景音乐上传成功，准备上传场景音乐";
							Message m = new Message();
							m.what = 4;
							upPHandler.sendMessage(m);
						} else {
							errs = "上传数据失败";
							if (network.errInfo.length() > 1) {
								errs = network.errInfo;
							}
							Message m = new Message();
							m.what = 0;
							upPHandler.sendMessage(m);
							return;
						}
					} catch (IOException e) {
						e.printStackTrace();
						errs = "背景音乐上传失败";
						Message m = new Message();
						m.what = 0;
						upPHandler.sendMessage(m);
						return;
					}
				} else {
					hun = true;
				}
				// 开始上传场景音乐
				if (hun == true) {
					// The scene count is taken once and used as the denominator of the progress
					// text.
					int sssy = listdata.size();
					// 场景音乐
					for (int i = 0; i < listdata.size(); i++) {
						sindex = i;
						// A scene's local audio is uploaded and its MP3 swapped for the returned
						// URL. A failure names the scene by position; for the third scene the
						// message starts with "上传第3个场景音乐上传失败".
						if (StrUtils.isLocalMp3Path(listdata.get(i).get("MP3")
                                .toString())) {
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("audio", listdata.get(i).get("MP3"));
							try {
								// 获取接口
								Map<String, Object> param = new HashMap<>();
								Map<String, String> map2 = (Map) RetrofitUtils.getInstance()
										.getApiService(ApiService.class)
										.upload(Api.postBodyData("Pano", "musics", param), Api.postBodyFile(map.get("audio").toString()))
										.execute().body();
								if (map2 != null && map2.get("ret").toString().equals("9")) {
									// 返回的音乐地址
									Map<String, Object> updata = JsonUtil
											.parseJsonObjectStrToMapObject(map2.get("con").toString());
									listdata.get(i).put("MP3", updata.get("url") .toString());
								} else {
									errs = "上传第" + (i + 1) + "个场景音乐上传失败";
									if (network.errInfo.length() > 1) {
										errs = errs + "," + network.errInfo;
									}
									Message m = new Message();
									m.what = 0;
									upPHandler.sendMessage(m);
									return;
								}
							} catch (IOException e) {
								e.printStackTrace();
								errs = "上传第" + (i + 1) + "个场景音乐上传失败";
								Message m = new Message();
								m.what = 0;
								upPHandler.sendMessage(m);
								return;
							}
						} else {
							// A scene with nothing to upload only refreshes the progress text.
							// With sindex 2 and 5 scenes, for example, it reads "上传音乐0%，已上传（2/5）".
							errs = "上传音乐0%";
							errs = errs + "，已上传（" + sindex
									+ "/" + sssy + "）";
							Message m = new Message();
							m.what = 4;
							upPHandler.sendMessage(m);
						}
					}
					// 接下来上传场景图片
					for (int i = 0; i < listdata.size(); i++) {
						sindex = i;
						// 本地被编辑旋转过的图片才上传
						if (StrUtils.isLocalImgPath(listdata.get(i).get("Scene").toString())
								&& (listdata.get(i).get("Scene").toString().contains("/tui360/thumbnail/")
								|| listdata.get(i).get("Scene").toString().contains("/tui360/info/"))) {
							Map<String, Object> map = new HashMap<String, Object>();
							if (listdata.get(i).get("Scene").toString().contains("thumbnail")) {
								map.put("img", listdata.get(i).get("Scene")
                                        .toString()
                                        .replaceAll("thumbnail", "info"));
							} else {
								map.put("img", listdata.get(i).get("Scene"));
							}
							try {
								// 获取接口
								Map<String, String> map2 = (Map) RetrofitUtils.getInstance()
										.getApiService(ApiService.class)
										.upload(Api.postBodyData("Pano", "upscene", map), Api.postBodyFile(map.get("img").toString()))
										.execute().body();

								if (map2 != null && map2.get("ret").toString().equals("9")) {
									// 返回的图片地址
									Map<String, Object> updata = JsonUtil
											.parseJsonObjectStrToMapObject(map2.get("con").toString());
									// The returned URL replaces the local path, so the record sent
									// below refers only to server files.
									listdata.get(i).put("Scene", updata.get("url").toString());
								} else {
									errs = "上传" + listdata.get(i).get("Name") + "的场景上传失败";
									if (network.errInfo.length() > 1) {
										errs = errs + "," + network.errInfo;
									}
									Message m = new Message();
									m.what = 0;
									upPHandler.sendMessage(m);
									return;
								}
							} catch (IOException e) {
								e.printStackTrace();
								errs = "上传" + listdata.get(i).get("Name") + "的场景上传失败";
								Message m = new Message();
								m.what = 0;
								upPHandler.sendMessage(m);
								return;
							}
						} else {
							errs = "上传场景0%";
							errs = errs + "，已上传（" + sindex
									+ "/" + sssy + "）";
							Message m = new Message();
							m.what = 4;
							upPHandler.sendMessage(m);
						}
					}

					// 所有图片及音乐上传完毕
					errs = "正在上传数据";
					// By this point every local file has a server URL, and the list, in its
					// dragged order, is serialised into Con.
					Message m = new Message();
					m.what = 4;
					upPHandler.sendMessage(m);
					// 拼装成json数组
					PostDate.put("Con",
							JsonUtil.parseListForMapsToJsonArrayStrObj(listdata));
					// After uppano succeeds, a house selection is linked through House/Abutment
					// using the PID from the uppano reply. Only when both calls succeed is code 3
					// posted.
					if (network.UpPublicData("Pano", "uppano", PostDate) == 1) {
						// 如果有对接数据
						if (HouseData.length() > 2) {
							// 解析返回的数据 取出PID
							Map<String, Object> pposts = new HashMap<>();
							Map<String, Object> backmap = JsonUtil
									.parseJsonObjectStrToMapObject(network.content);
							pposts.put("Type", HouseType);
							pposts.put("PID", backmap.get("PID"));
							pposts.put("Con", HouseData);
							// 对接房源
							if (network.UpPublicData("House", "Abutment",
									pposts) == 1) {
								Message m2 = new Message();
								m2.what = 3;
								upPHandler.sendMessage(m2);
							} else {
								errs = "对接房源失败" + network.errInfo;
								Message m2 = new Message();
								m2.what = 0;
								upPHandler.sendMessage(m2);
							}
						} else {
							Message m2 = new Message();
							m2.what = 3;
							upPHandler.sendMessage(m2);
						}
					} else {
						errs = "上传数据失败";
						if (network.errInfo.length() > 1) {
							errs = network.errInfo;
						}
						Message m2 = new Message();
						m2.what = 0;
						upPHandler.sendMessage(m2);
					}

				} else {
					errs = "户型图上传失败";
					if (network.errInfo.length() > 1) {
						errs = network.errInfo;
					}
					Message m = new Message();
					m.what = 0;
					upPHandler.sendMessage(m);
				}
			}

		}).start();
	}

	/**
	 * Assigned at the end of onCreate and used by every worker thread to reach the main thread.
	 */
	private Handler upPHandler;

	// 提示框
	public void showprogress(String showmsg) {
		// Each call builds a new non-cancellable dialog and stores it in m_pDialog, so the handler
		// dismisses or updates the most recent one.
		m_pDialog = new LoadingDialog(this);
		m_pDialog.setMessage(showmsg);
		m_pDialog.setCancelable(false);
		m_pDialog.show();
	}

	/**
	 * Converts dp to pixels for the current density; for example, 70 dp at density 3.0 gives 210
	 * px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the camera target file across recreation, and onCreate reads it back.
		outState.putSerializable("mCurrentPhotoFile", mCurrentPhotoFile);
	}

	/************************** Activity返回值 **********************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled. A null Intent is replaced by an empty Bundle so the
		// string reads below have something to read.
		if (resultCode == RESULT_OK) {
			Bundle bundle = null;
			if (data != null) {
				bundle = data.getExtras();
			} else {
				bundle = new Bundle();
			}
			switch (requestCode) {

			case 1:// 声音录取返回值
				// The recorded path goes to background music or to a scene, depending on imgIndex,
				// and only if the file exists.
				String path1 = bundle.getString("path");
				if (!TextUtils.isEmpty(path1) && StrUtils.isExists(path1)) {
					if (imgIndex == -1) {
						PostDate.put("MP3", path1);
						setdata();
					} else {
						listdata.get(imgIndex).put("MP3", path1);
						adapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(vr_editsence_activity.this,
							"未在存储卡中找到这个文件", Toast.LENGTH_SHORT).show();
				}
				break;
			// Each returned entry is "path;name". For example, ".../tui360/info/a.jpg;客厅" becomes
			// Scene ".../tui360/thumbnail/a.jpg" with Name "客厅", ID "0" and empty MP3. The new
			// rows are added after the existing ones.
			case 9:
				bundle = data.getExtras();
				if (bundle != null) {
					if (bundle.getStringArrayList("files") != null) {
						listfile = (ArrayList<String>) bundle
								.getSerializable("files");
						for (int i = 0; i < listfile.size(); i++) {
							Map<String, Object> map = new HashMap<String, Object>();
							String senceurl = listfile.get(i).split(";")[0];
							// 上传图片的话会上传编辑过的旋转图片
							if (senceurl.contains("info")) {
								senceurl = senceurl.replace("/tui360/info/",
										"/tui360/thumbnail/");
							}
							map.put("Scene", senceurl);
							map.put("ID", "0");
							map.put("MP3", "");
							// The width is read from the info file that matches the thumbnail,
							// because getPhotoWidth switches the path back.
							map.put("Width", String.valueOf(getPhotoWidth(senceurl)));
							map.put("Name", listfile.get(i).split(";")[1]);
							listdata.add(map);
						}
						Utility.setListViewHeightBasedOnChildren(mListView);
						adapter.notifyDataSetChanged();
					}
				}
				break;
			// Returning from the login screen repeats the load.
			case 120:
				initpdata();
				break;
			case 112:// 对接
				if (bundle != null) {
					// Missing extras fall back to "", which hides the linked mark because its
					// length is not above 2.
					HouseData = bundle.getString("House", "");
					HouseType = bundle.getString("Type", "");
					if (HouseData.length() > 2) {
						img_has_dj.setVisibility(View.VISIBLE);
					} else {
						img_has_dj.setVisibility(View.GONE);
					}
				}
				break;
			case 1000:

				initpdata();

				break;
			// The MediaStore query is tried first, then the scheme-based lookup. The picked image
			// is compressed, saved as a new local "hu" file and marked unsaved, so the next save
			// uploads it.
			case PHOTO_PICKED_WITH_DATA:// 本地图片
				Uri uri1 = data.getData();
				String path2 = getPath(uri1);
				if (path2 == null) {
					path2 = getRealFilePath(vr_editsence_activity.this, uri1);
				}
				if (!TextUtils.isEmpty(path2) && StrUtils.isExists(path2)) {
					Bitmap mbmap = config_public_tool
							.compressImage(path2);
					String filepath = config_public_tool.storeInSD(mbmap, "hu",
							"");
					PostDate.put("huImg", filepath);
					upHuPic = true;
					setImages(addhupic, filepath);
				} else {
					Toast.makeText(vr_editsence_activity.this,
							"未在存储卡中找到这个文件", Toast.LENGTH_SHORT).show();
				}
				break;

			case CAMERA_WITH_DATA:// 照相
				// mCurrentPhotoFile was set by doTakePhoto, or restored in onCreate if the
				// activity was recreated.
				Log.e("将要进行裁剪的图片的路径是 = ", mCurrentPhotoFile.getPath());
				String path = mCurrentPhotoFile.getPath();
				if (!TextUtils.isEmpty(path) && StrUtils.isExists(path)) {
					Bitmap mbmap = config_public_tool
							.compressImage(path);
					String filepath = config_public_tool.storeInSD(mbmap, "hu",
							"");
					PostDate.put("huImg", filepath);
					upHuPic = true;
					setImages(addhupic, filepath);
				} else {
					Toast.makeText(vr_editsence_activity.this,
							"未在存储卡中找到这个文件", Toast.LENGTH_SHORT).show();
				}
				break;

			case CAMERA_CROP_DATA:// 裁剪
				if (data != null) {
					config_public_tool
							.compressImage(sdcardTempFile
							.getAbsolutePath());
				}
				break;
			case ONLINE_PHOTO_WITH_DATA:// 户型图 在线
				String[] imgs = data.getStringArrayExtra("myimage");
				if (imgs.length > 0) {
					if (!TextUtils.isEmpty(imgs[0])) {
						String filepath = imgs[0];
						String saveurl = filepath;
						if (saveurl.contains(".com/")) {
							saveurl = saveurl.split(".com/")[1];
						}
						PostDate.put("huImg", saveurl);
						upHuPic = true;
						setImages(addhupic, imgs[0]);
					} else {
						Toast.makeText(vr_editsence_activity.this,
								"未找到该图片路径", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
		}
	}

	/**
	 * A thumbnail path is switched to its info counterpart first, so the width returned is that of
	 * the full image.
	 */
	private int getPhotoWidth(String filePath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		if (filePath.contains("thumbnail")) {
			filePath = filePath.replaceAll("thumbnail", "info");
		}
		// 这个isjustdecodebounds很important
		// 设置isjustdecodebound为true后，decoderfile方法也就会返回null.
		// 这样一来避免bitmap过大而导致的oom问题
		opts.inJustDecodeBounds = true;// 通过这个值可以获取到图片对象的宽
		BitmapFactory.decodeFile(filePath, opts);
		return opts.outWidth;
	}

	// 设置封面图片
	public void setImages(ImageView addhupic, String url) {
		// Local paths are decoded and compressed on the calling thread, and a decode error is only
		// logged; URLs load through the shared ImageLoader.
		if (StrUtils.isLocalImgPath(url)) {// 是否是本地文件
			try {
				Bitmap originalBitmap = config_public_tool
						.compressImage(url);
				addhupic.setImageBitmap(originalBitmap);
			} catch (Exception e) {
				Log.e("Exception", e.toString());
			}
		} else {
			// 是网址 加载网址图片
			imageLoader.displayImage(url, addhupic, options, null);
		}
	}

	// 根据URI获取图片的绝对路径
	private String getRealPath(Uri uri) {
		// uri authority为空时不处理
		if (TextUtils.isEmpty(uri.getAuthority())) {
			return null;
		}
		// Reads the DATA column from the first row of an activity-managed cursor; a URI without an
		// authority returns null before the query.
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/***
	 * 这个获取图片的方法适用于大部分情况
	 */
	public String getPath(Uri uri) {
		// uri authority为空时不处理
		if (TextUtils.isEmpty(uri.getAuthority())) {
			return null;
		}
		// A URI without an authority returns null, so the caller falls back to getRealFilePath.
		// Otherwise the DATA column of the first row is returned.
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * 如果上述方法无法获取到图片，则使用这个
	 * 根据uri来获取路径
	 * @param context
	 * @param uri
	 * @return
	 */
	public static String getRealFilePath(final Context context, final Uri uri) {
		if (null == uri)
			return null;
		// A missing scheme or a file scheme gives the URI's own path, and content URIs are
		// resolved through the DATA column. Any other scheme, or a missing cursor or column,
		// returns null.
		final String scheme = uri.getScheme();
		String data = null;
		if (scheme == null)
			data = uri.getPath();
		else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			data = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					if (index > -1) {
						data = cursor.getString(index);
					}
				}
				cursor.close();
			}
		}
		return data;
	}

	// 底部图片选择
	private void showdialog() {
		final String[] area = { "相机拍照", "本地相册", "在线图库", "取消" };
		new AlertDialog.Builder(this)
				.setTitle("")
				.setCancelable(true)
				.setItems(area, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The item index picks the source: 0 is the camera, 1 is the gallery, 2 is
						// the online library (request ONLINE_PHOTO_WITH_DATA) and 3 is cancel.
						// Every choice also closes the dialog.
						switch (which) {
						case 0:
							doPickPhotoAction();
							break;
						case 1:
							// 从系统相册选取
							openSystemPhoto();
							break;
						case 2:
							Intent intent = new Intent();
							intent.setClass(vr_editsence_activity.this,
									vr_serch_hu_activity.class);
							startActivityForResult(intent, ONLINE_PHOTO_WITH_DATA);
							break;
						case 3:
							dialog.dismiss();
							break;
						}
						dialog.dismiss();
					}
				}).show();
	}

	// 照相
	@SuppressWarnings("static-access")
	protected void doTakePhoto() {
		try {
			PHOTO_DIR = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			if (!PHOTO_DIR.exists()) {
				PHOTO_DIR.mkdirs();
			}
			// The name is selectbtn, then a number from 100 to 999 (Math.random()*900 truncates to
			// 0..899, plus 100), then the current epoch seconds, all joined as text.
			mFileName = String.valueOf(selectbtn)
					+ String.valueOf((int) (Math.random() * 900) + 100)
					+ String.valueOf(System.currentTimeMillis() / 1000);
			mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
			final Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE, null);
			// 由于7.0系统对访问权限进行调整，因此新版本返回Uri
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Uri fileUri = FileProvider.getUriForFile(
						this,"com.tuitui99.microshop.fileprovider",mCurrentPhotoFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

			} else {
				intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(mCurrentPhotoFile));
			}

			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (Exception e) {
			Toast.makeText(this, "未找到系统相机程序", Toast.LENGTH_SHORT).show();
		}
	}

	// 检查存储卡后拍照
	private void doPickPhotoAction() {
		// Only opens the camera when external storage is mounted.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) { // 判断sd卡是否存在

			doTakePhoto(); // 用户点击了从照相机获取
		} else {
			Toast.makeText(this, "没有可用的存储卡", Toast.LENGTH_SHORT).show();
		}
	}

	// 打开系统图库 得到原始图片
	private void openSystemPhoto() {
		// The picked image comes back under PHOTO_PICKED_WITH_DATA as a content URI in the result
		// data.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
	}

	// 读取本地图片
	public Bitmap getLoacalBitmap(String url) {
		// The stream is closed in finally whether decoding succeeds or not, and a missing file
		// returns null.
		try {
			InputStream fis = new FileInputStream(url);
			try {
				return BitmapFactory.decodeStream(fis); // /把流转化为Bitmap图片
			} finally {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	private void showdialog(final EditText tx) {
		final String[] area = { "主卧", "次卧", "客厅", "阳台", "厨房", "卫生间", "书房",
				"取消" };
		new AlertDialog.Builder(this)
				.setTitle("")
				.setCancelable(true)
				.setItems(area, new DialogInterface.OnClickListener() {// 列表
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Index 7 is the cancel entry, so only the room names are copied into the
						// field.
						if (which != 7) {
							tx.setText(area[which]);
						}
						dialog.dismiss();
					}
				}).show();
	}

	/*************************************************************************/

	// 列表数据 显示
	public class vr_edit_adapter extends BaseAdapter {
		/**
		 * The adapter reads listdata, PostDate, hasmove and listfile from the enclosing activity
		 * directly, so changing them followed by notifyDataSetChanged is enough to redraw the
		 * rows.
		 */
		private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
		private Activity context;

		public vr_edit_adapter(Activity context) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listdata.size();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are recycled through the ViewHolder in the view's tag, so every visual state
			// below is reset on each call rather than only at inflation.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = mInflater.inflate(R.layout.vr_edit_item, null);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.imageView1);
				holder.editText1 = (EditText) convertView
						.findViewById(R.id.editText1);
				holder.voicebtn = (TextView) convertView
						.findViewById(R.id.voicebtn);
				holder.textView2 = (Button) convertView
						.findViewById(R.id.textView2);
				holder.voice_del = (ImageView) convertView
						.findViewById(R.id.voice_del);
				holder.sence_img = (ImageView) convertView
						.findViewById(R.id.sence_img);

				holder.voice_del.setVisibility(View.GONE);
				holder.sence_img.setVisibility(View.GONE);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.editText1.setEnabled(true);
			if (hasmove) {
				holder.editText1.setEnabled(false);
			}

			holder.voice_del.setVisibility(View.GONE);
			holder.sence_img.setVisibility(View.GONE);
			// Row audio icons follow the same rule as the header: an MP3 value longer than 5
			// characters counts as present.
			if (listdata.get(position).get("MP3") != null) {
				if(listdata.get(position).get("MP3").toString().length()>5){
					holder.voice_del.setVisibility(View.VISIBLE);
					holder.sence_img.setVisibility(View.VISIBLE);
				}
			}
			String scurl = listdata.get(position).get("Scene").toString();
			// Local scenes are decoded from disk. A remote Scene has its .jpg or .png ending
			// removed and each "/" replaced by "-", and is placed between SenceUrl plus the
			// panorama ID and a fixed suffix; for example, "p/a.jpg" becomes the segment "p-a".
			if (StrUtils.isLocalImgPath(scurl)) {// 是否是本地文件
				Bitmap originalBitmap = config_public_tool
						.getLoacalBitmap(scurl);
				holder.imageView.setImageBitmap(originalBitmap);
			} else {
				if (scurl.endsWith(".jpg") || scurl.endsWith(".png")) {
					scurl = scurl.substring(0, scurl.length() - 4);
				}
				if (scurl.contains("/")) {
					scurl = scurl.replaceAll("/", "-");
				}

				String tupian = ServiceCheck.SenceUrl + PostDate.get("ID").toString() + "/"
						+ scurl + "/b-l1-1-l1_b_1_1.html";
				imageLoader.displayImage(tupian, holder.imageView, options, null);
			}
			// The position is kept in the tag because the text watcher looks up its row through
			// the tag rather than through a captured index.
			holder.editText1.setTag(position);
			holder.editText1.setText(listdata.get(position).get("Name")
					.toString());
			setText(holder.editText1);
			// Long-pressing any of these child views starts a drag for this row.
			OnLongClickListener ls = new OnLongClickListener() {
				@Override
				public boolean onLongClick(View arg0) {
					mListView.startDrag(position);
					return false;
				}
			};

			holder.voicebtn.setOnLongClickListener(ls);
			holder.textView2.setOnLongClickListener(ls);
			holder.imageView.setOnLongClickListener(ls);
			holder.voice_del.setOnLongClickListener(ls);

			final ViewHolder voiceholder = holder;
			// 删除音乐
			holder.voice_del.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog names the scene by its typed name, or by position when the name
					// is empty; the first row would read "第1个".
					final String name = String.format("第%s个", position + 1);
					final String mname = (!TextUtils.isEmpty(voiceholder.editText1
                            .getText().toString())) ? voiceholder.editText1
                            .getText().toString() : name;
					new AlertDialog.Builder(vr_editsence_activity.this)
							.setTitle("注意")
							.setMessage("确认删除" + mname + "场景音乐？")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog, int which) {
											// Only this row's MP3 field and delete icon change,
											// and the audio file on disk is kept.
											listdata.get(position).put("MP3", "");
											voiceholder.voice_del
													.setVisibility(View.GONE);
										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog, int which) {

										}
											}).show();
				}
			});
			// 顶部大场景图片点击事件
			holder.imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A local scene opens the panorama preview. A server scene records its index
					// and opens the web view in mode 3 with the panorama and scene IDs and the raw
					// scene JSON, using request 99.
					String path = listdata.get(position).get("Scene").toString();
					if (StrUtils.isLocalImgPath(path)) {// 是否是本地文件
						Intent intent = new Intent();
						intent.putExtra("Shot", 0);
						intent.putExtra("Type", "");
						intent.putExtra("fileId", path);
						intent.setClass(context, PreviewPano.class);
						context.startActivity(intent);
					} else {
						imgIndex = position;
						Intent intent = new Intent();
						intent.putExtra("Type", 3);
						intent.putStringArrayListExtra("files", listfile);
						intent.putExtra("PID", PostDate.get("ID").toString());
						intent.putExtra("SID", listdata.get(position).get("ID").toString());
						intent.putExtra("Sence", SenceStr);
						intent.setClass(context, vr_x5webview_activity.class);
						context.startActivityForResult(intent, 99);
					}
				}
			});
			// 点击事件
			holder.voicebtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Setting imgIndex to this row makes the player and recorder callbacks act on
					// this scene; a null MP3 is passed as "".
					imgIndex = position;
					String path = "";
					if (listdata.get(position).get("MP3") != null) {
						path = listdata.get(position).get("MP3").toString();
					}
					doPlayAction(path);
				}
			});
			// 场景类型选择
			holder.textView2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Offers the preset room names and writes the choice into this row's name
					// field, which the text watcher then copies into listdata.
					showdialog(voiceholder.editText1);
				}
			});
			return convertView;
		}

		class ViewHolder {
			TextView voicebtn;
			ImageView imageView, voice_del, sence_img;
			EditText editText1;
			TextView textView2;
		}

		// editText 监听
		private void setText(final EditText editText1) {
			editText1.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Writes every edit into the Name of the row stored in the tag, so upAllData
					// sees typed names without reading the views.
					int num = (Integer) editText1.getTag();
					String msg = s.toString();
					listdata.get(num).put("Name", msg);
				}
			});

		}

		/**
		 * Nothing in this code calls getItem or getItemId, so they return null and 0.
		 */
		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}
	}
}
