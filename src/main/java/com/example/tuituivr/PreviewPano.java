/*
 * Shows one panoramic photo on a rotatable OpenGL sphere and lets the user step through a list of
 * photos, label them with a scene name, mark them as selected or delete them. onCreate reads the
 * mode from the intent: Type "999" works on a list of scene maps passed in as "data", and other
 * types work on the grid list held by MyApplication. It turns the current entry into a local file
 * name and gives ServiceCheck.LocalUrl+name to a Ball renderer. Navigation and deletion move
 * currentIndex and then call right(), which rebuilds the GLSurfaceView for the new name and starts
 * downThumils to write a thumbnail on a background thread. Labels chosen in the radio group go
 * into the VRName column of ff_img_record, keyed by file name, and for "999" also into the map's
 * "Name" entry. On back, the edited list is returned to the caller as the activity result.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.StickyGridView.GridItem;
import com.example.tuituivr.StickyGridView.MultiLineRadioGroup;
import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.changephoto.ImgsActivity;
import com.example.tuituivr.config.ToolUntis;
import com.example.tuituivr.config.config_public_tool;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;
import com.theta360.lib.PtpipInitiator;
import com.theta360.lib.ThetaException;
import com.theta360.sample.v2.network.HttpConnector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.SocketFactory;

import preview.Ball;

public class PreviewPano extends Activity {

	/**
	 * Renderer for the current panorama; onTouchEvent changes its xAngle and yAngle directly, and
	 * right() replaces it on each switch.
	 */
	Ball mBall;
	GLSurfaceView mGlSurfaceView;
	/**
	 * Camera object handle, read from the intent only when Type is "N" and used only by the "N"
	 * branch of downThumils.
	 */
	private int objectHandle = -1;
	/**
	 * File name of the shown panorama, used both to build LocalUrl and thumbnailUrl paths and as
	 * the ImgName key in ff_img_record.
	 */
	private String name = "";
	/**
	 * Path or scene string of the shown entry; name is derived from its last path segment.
	 */
	private String fileId = "";
	private ArrayList<String> files;
	private ImageView right;
	private ImageView left;
	private ImageView delete;
	private ImageView select;
	private ImageView exchange;
	
	private ImageView markLeft;
	private ImageView markRight;
	private ImageView markDelete;
	
	/**
	 * Position in mMapLists when Type is "999", otherwise in mGirdList; -1 means a single file was
	 * opened by path and list navigation is hidden.
	 */
	private int currentIndex = 0;
	/**
	 * Mode string; the code branches on "999", "N", "S" and "STI".
	 */
	private String Type = "";
	/**
	 * When 1 or 2, names get the device id as a prefix; 1 also shows the delete button and asks
	 * before leaving an unlabelled panorama.
	 */
	private int Shot = 0;
	
	private ArrayList<GridItem> mGirdList;
	private RelativeLayout layout_2;
	MultiLineRadioGroup radios;
	
	/**
	 * Scene maps for mode "999"; the code reads and writes their "Scene", "Name" and "Width" keys.
	 */
	private List<Map<String, String>> mMapLists; 
	
	private SqlInterface dbHelper;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Window features must be requested before content is added, so this comes ahead of
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		//隐藏状态栏 全屏
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  

		setContentView(R.layout.vr_activity_previewpano);
		
		myApp = MyApplication.getInstance();
		network=myApp.getServiceCheck();
		
         dbHelper = new SqlInterface(this);
		
		// Falls back to a ServiceCheck of its own when the application has none.
		if(network==null){
			network=new ServiceCheck(this);
		}
		
		Type = this.getIntent().getStringExtra("Type");
		Shot = this.getIntent().getIntExtra("Shot", 0);
		//index
		currentIndex = this.getIntent().getIntExtra("fileId", -1);
		
		mGirdList = myApp.getmGirdList();
		if(Type.equals("999")){
			files = this.getIntent().getStringArrayListExtra("files");
			mMapLists = new ArrayList<Map<String, String>>();
			
			layout_2 =(RelativeLayout)findViewById(R.id.mark_content);
			layout_2.setVisibility(View.VISIBLE);
			findViewById(R.id.main_content).setVisibility(View.GONE);
			
			mMapLists = (List<Map<String, String>>) this.getIntent().getSerializableExtra("data");
			// Without an index the activity ends before any view or renderer is built, which
			// leaves mGlSurfaceView null for the lifecycle methods below.
			if(currentIndex == -1){
				finish();
				return;
			}else{
				fileId = mMapLists.get(currentIndex).get("Scene");	
			}
		}
		else{
			layout_2 =(RelativeLayout)findViewById(R.id.mark_content);
			if(currentIndex == -1){
				// In single-file mode the same key is read as a string path instead of an index.
				fileId = this.getIntent().getStringExtra("fileId");
			}
			else{
				fileId = mGirdList.get(currentIndex).getPath();	
			}
		}
		
		mGlSurfaceView=new GLSurfaceView(this);
		
		mGlSurfaceView.setEGLContextClientVersion(2);
		if (Type!=null && Type.equals("N")) {
			objectHandle = getIntent().getIntExtra("objectHandle", -1);
		}
		
		// For example, "/a/b/R001.JPG" gives the name "R001.JPG", and a value without "/" is used
		// as is.
		if(fileId.contains("/")){
			name=fileId.substring(fileId.lastIndexOf("/")+1);
		}else{
			name=fileId;
		}
		
		if(Shot == 1 || Shot == 2){
			//为每张照片都加上deviceid 作为前缀；
			name = ToolUntis.getDeviceId(this) + name;
			try{
				// Records the photo with an empty scene label; a constraint failure on insert is
				// swallowed, so the screen still opens and the existing table contents stay as
				// they were.
				dbHelper.insertData2("ff_img_record", new String[][]{{"ImgName",new File(name).getName()},{"VRName",""}});
			}
			catch (SQLiteConstraintException e){
				
			}
		}
		
		String assetsFileUrl=ServiceCheck.LocalUrl+name;
		// The thumbnail thread runs while the sphere loads; it reads Type, objectHandle, fileId
		// and name, which are all set by this point.
		downThumils();
		mBall=new Ball(this,assetsFileUrl);
		mGlSurfaceView.setRenderer(mBall);
		// Index 0 places the GL view beneath the buttons and radio group already in mark_content.
		layout_2.addView(mGlSurfaceView, 0);
		
		getTopView();
		
		initListener();
	}
	private MyApplication myApp;
	private ServiceCheck network;

	private void initListener(){
		right = (ImageView)findViewById(R.id.mark_right);
		left = (ImageView)findViewById(R.id.mark_left);
		delete = (ImageView)findViewById(R.id.mark_delete);
		select = (ImageView)findViewById(R.id.mark_select);
		exchange = (ImageView)findViewById(R.id.mark_exchange);
		
		radios = (MultiLineRadioGroup)findViewById(R.id.radio_content);
		
		if(Type.equals("999")){
			setChecked();
		}
		else{
			setChecked2();
		}
		
		radios.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckedChangedListener() {
			
			@Override
			public void onItemChecked(View mRadioButton, int positon, boolean isChecked) {
				 final CheckBox cBox = (CheckBox) mRadioButton;
				 // Position 7 is the free-text entry, whose label comes from a dialog instead of
				 // the checkbox text.
				 if(positon != 7){
					if(isChecked){
						// Each change writes the checkbox text as the scene label for the current
						// name; in mode "999" the same text also goes into the map that is
						// returned on back.
						dbHelper.update("ff_img_record", "ImgName=?", new String[]{new File(name).getName()}, 
								new String[][]{{"VRName",cBox.getText().toString()}});
						if(Type.equals("999"))
							mMapLists.get(currentIndex).put("Name", cBox.getText().toString());
					}
					else{
						dbHelper.update("ff_img_record", "ImgName=?", new String[]{new File(name).getName()}, new String[][]{{"VRName",""}});
						if(Type.equals("999"))
							mMapLists.get(currentIndex).put("Name", "");
					}
				 }
				 else{
					if(isChecked){
						final AlertDialog.Builder  builder=new AlertDialog.Builder(PreviewPano.this);
						View view=LayoutInflater.from(PreviewPano.this).inflate(R.layout.preview_pano_popupwindow, null);
						builder.setView(view);
						// Runs when the dialog is cancelled by back or an outside touch, and
						// clears the label so the checked "other" box has no stale name.
						builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
							
							@Override
							public void onCancel(DialogInterface dialog) {
								dbHelper.update("ff_img_record", "ImgName=?", new String[]{new File(name).getName()}, new String[][]{{"VRName",""}});
								if(Type.equals("999"))
									mMapLists.get(currentIndex).put("Name", "");
							}
						});
						final AlertDialog dialog=builder.create();
						
						final TextView tv=(TextView)view.findViewById(R.id.et_input_other);
						view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// An empty input keeps the dialog open; a non-empty one becomes
								// both the checkbox caption and the stored label.
								if(!tv.getText().toString().equals("")){
									cBox.setText(tv.getText());
									dbHelper.update("ff_img_record", "ImgName=?", new String[]{new File(name).getName()}, 
											new String[][]{{"VRName",cBox.getText().toString()}});
									if(Type.equals("999"))
										mMapLists.get(currentIndex).put("Name", tv.getText().toString());
									dialog.dismiss();
								}else{
									Toast.makeText(PreviewPano.this, "请输入场景名称", Toast.LENGTH_SHORT).show();
								}
							}
						});
						// dismiss() does not trigger the cancel listener, so this button closes
						// the dialog without changing the stored label.
						view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
					else{
						dbHelper.update("ff_img_record", "ImgName=?", new String[]{new File(name).getName()}, new String[][]{{"VRName",""}});
						if(Type.equals("999"))
							mMapLists.get(currentIndex).put("Name", "");
					}
				 }
			}
		});
		
		// Photos that were just shot are shown alone, so list navigation and selection are hidden.
		if(Shot == 1 || Shot == 2){
			right.setVisibility(View.GONE);
			left.setVisibility(View.GONE);
			select.setVisibility(View.GONE);
			exchange.setVisibility(View.GONE);
			if(Shot == 1)
				delete.setVisibility(View.VISIBLE);
			else
				delete.setVisibility(View.GONE);
		}else{
			// A single file opened by path has no list position, so every list control, including
			// the labels, is hidden.
			if(currentIndex == -1){
				right.setVisibility(View.GONE);
				left.setVisibility(View.GONE);
				select.setVisibility(View.GONE);
				delete.setVisibility(View.GONE);
				exchange.setVisibility(View.GONE);
				
				radios.setVisibility(View.GONE);
			}
			else{
				if(!Type.equals("999")){
					if(mGirdList.get(currentIndex).isChecked()){
						select.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ok));
					}
				}
			}
		}
		// Mode "999" uses exchange to pick a replacement image; the other modes use select to mark
		// grid items.
		if(Type.equals("999")){
			select.setVisibility(View.GONE);
		}else{
			exchange.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Checks the radio item whose label equals the VRName stored for the current name; if no row
	 * exists or nothing matches, no item is checked.
	 */
	private void setChecked2(){
		String[] label = getResources().getStringArray(R.array.childvalues);
		for(int i=0;i<label.length;i++){
			// Single quotes are doubled so that a name such as "it's.jpg" stays inside the SQL
			// string literal.
			List<String[]>  cnts = dbHelper.selectListData("select VRName from ff_img_record where ImgName='"+new File(name).getName().replace("'", "''")+"'");
			if(cnts.size() > 0){
				if(cnts.get(0)[0].equals(label[i])){
					radios.setItemChecked(i); 
				}
			}
		}
	}
	
	/**
	 * Same as setChecked2, but takes the label from the current map's "Name" entry, trimmed before
	 * comparing.
	 */
	private void setChecked(){
		String[] label = getResources().getStringArray(R.array.childvalues);
		for(int i=0;i<label.length;i++){
			if(mMapLists.get(currentIndex).get("Name").trim().equals(label[i])){
				radios.setItemChecked(i); 
			}
		}
	}
	
	@SuppressWarnings("unused")
	private float dp2px(float dp){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
	
	private static final String MANUFACTURER_SAMSUNG = "samsung";
    private static final String BRAND_SAMSUNG = "samsung";
    private boolean isGalaxyDevice() {
    	// Locale.ENGLISH keeps the lowercase conversion independent of the device language.
    	if (Build.BRAND != null && Build.BRAND.toLowerCase(Locale.ENGLISH).contains(BRAND_SAMSUNG)) {
    		return true;
    	}
    	if (Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).contains(MANUFACTURER_SAMSUNG)) {
    		return true;
    	}
    	return false;
    }
	/**
	 * Socket factory of the Wi-Fi network, used to reach the THETA camera.
	 * Samsung devices keep the default factory.
	 * 
	 * @return
	 */
	private SocketFactory getWifiSocketFactory() {
		SocketFactory socketFactory = SocketFactory.getDefault();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (!isGalaxyDevice()) {
				ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
				Network[] allNetworks = connectivityManager.getAllNetworks();
				for (Network network : allNetworks) {
					NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
					// When several Wi-Fi networks exist, the last one in the array supplies the
					// factory.
					if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
						socketFactory = network.getSocketFactory();
					}
				}
			}
		}
		return socketFactory;
	}
	
	/**
	 * 离线缩略图
	 * 根据传入的objectHandle获取大图的缩略图；
	 * 放在默认文件夹下
	 * 
	 */
	private void downThumils(){
		// The thread uses Type, objectHandle, fileId and name as copied at this call, so callers set them
		// before calling. Each call starts a new thread. IO and camera failures are caught here
		// and not rethrown, and then no thumbnail is written.
		final String Type = this.Type;
		final int objectHandle = this.objectHandle;
		final String fileId = this.fileId;
		final String name = this.name;
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				  // Type "N" asks the camera over PTP/IP for the object's thumbnail bytes and
				  // writes them to thumbnailUrl+name.
				  if(Type.equals("N")){         
                 try{
                    byte[] tDataArray = null;
                    PtpipInitiator initiator =null;
                    initiator = new PtpipInitiator(getWifiSocketFactory(), getResources().getString(R.string.theta_ip_address));
                    tDataArray = initiator.getThumb(objectHandle).getDataObject();
                    network.saveBitmapToFile(tDataArray, network.thumbnailUrl+name);
          
                    } catch (IOException e) {
                           Log.getStackTraceString(e);
                    } catch (ThetaException e) {
                           Log.getStackTraceString(e);
                    } 
				  }
				  else if(Type.equals("S")){
					  // Type "S" fetches a thumbnail bitmap over HTTP for fileId, then re-encodes
					  // it as JPEG at quality 100 before saving; a null bitmap writes nothing.
					  HttpConnector camera = new HttpConnector(getResources().getString(R.string.theta_ip_address));
					  Bitmap thumb =camera.getThumb(fileId); 
					    if(thumb != null){
                              ByteArrayOutputStream baos = new ByteArrayOutputStream();
                              thumb.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                              byte[] Bitmapbyte = baos.toByteArray();
                              try {
                                network.saveBitmapToFile(Bitmapbyte, network.thumbnailUrl+name);
                            } catch (IOException e) {

                                e.printStackTrace();
                            }
                        }
				  }
				  else if(Type.equals("STI")){
					  // Type "STI" builds the thumbnail from the local full image into the
					  // "thumbnail" folder; other types start a thread that does nothing.
					  String src = network.LocalUrl+name;
					  //获取bitmap
					  Bitmap bitmap = config_public_tool.compressImage(src);
					  //draw bitmap to sdcard
					  String file_name = config_public_tool.getFileName(src);
					  config_public_tool.storeInSD(bitmap, "thumbnail", file_name);
				  }
			}
		}).start();
	}
	
	@SuppressWarnings("deprecation")
	private void getTopView(){
		LayoutInflater inflater = getLayoutInflater();
		View top_view = inflater.inflate( R.layout.vr_titlebar,null );
		
		this.addContentView(top_view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout left = (LinearLayout) top_view.findViewById(R.id.left_ll);
		LinearLayout right = (LinearLayout) top_view.findViewById(R.id.right_ll);
		TextView tv = (TextView) top_view.findViewById(R.id.center_text);
		TextView leftbtn = (TextView) top_view.findViewById(R.id.leftbtn);
		TextView rightbtn = (TextView) top_view.findViewById(R.id.rightbtn);
		ImageButton rightbtn2 = (ImageButton)top_view.findViewById(R.id.rightimg);
		
		tv.setText("全景预览");
		rightbtn.setText("下一个");
		rightbtn.setVisibility(View.GONE);
	}
	public void leftmethod(View v){
		backmethod();
	}
	/**
	 * Shows the entry given by id without moving currentIndex, so callers set the index first and
	 * refresh the labels afterwards.
	 */
	private void right(String id){
		
		this.fileId = id;
		if(fileId.contains("/")){
			name=fileId.substring(fileId.lastIndexOf("/")+1);
		}else{
			name=fileId;
		}
		
		// Applies the same device-id prefix as onCreate so the paths and the record key match, but
		// inserts no record row.
		if(Shot == 1 || Shot == 2){
			name = ToolUntis.getDeviceId(this) + name;
		}
		
		String img = ServiceCheck.LocalUrl+name;
		downThumils();
		
		// The old surface is removed before the new one is added at index 0, so only one GL view
		// stays in the layout.
		layout_2.removeView(mGlSurfaceView);
	
	   //清空；
		mBall = null;
		mGlSurfaceView = null;
		//重新付值；
		mBall = new Ball(this,img);
		mGlSurfaceView=new GLSurfaceView(this);
		mGlSurfaceView.setEGLContextClientVersion(2);
		mGlSurfaceView.setRenderer(mBall);
		
		layout_2.addView(mGlSurfaceView, 0);
	}
	public void toImages(View v){
		if(files==null){
			files = new ArrayList<String>();
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Opens the image picker; its answer comes back in onActivityResult under request code 91.
		bundle.putInt("type", 5);
		bundle.putStringArrayList("files", files);
		intent.putExtras(bundle);
		intent.setClass(this, ImgsActivity.class);
		this.startActivityForResult(intent, 91);
	}
	
	public void deletePano(View v){
		
		if(Type.equals("999")){
			new AlertDialog.Builder(this)
	        .setTitle("提示")
	        .setMessage("是否删除当前预览的全景图？")
	        .setPositiveButton("否", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	            	dialog.dismiss();
	            }

	        }).setNegativeButton("是", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	            	// Mode "999" removes only the map entry, not files or records. With 3 maps at
	            	// index 1, the index becomes 2, map 2 is shown, then the index returns to 1
	            	// and map 1 is removed, so the shown map now sits at index 1.
	            	currentIndex++;
	            	if(mMapLists.size() > currentIndex){
						right(mMapLists.get(currentIndex).get("Scene"));
						currentIndex--;
						mMapLists.remove(currentIndex);
						checkSelect();
	            	}
	            	else{
	            		// At the end of the list, with 3 maps at index 2, the index drops to 1,
	            		// map 1 is shown, map 2 is removed and the index stays 1.
	            		currentIndex--;
	            		currentIndex--;
	            		// With a single map, the index ends at -1, so that map is removed and the
	            		// now empty list is returned right away.
	            		if(currentIndex < 0){
	            			currentIndex++;
	            			mMapLists.remove(currentIndex);
	            			Intent intent = new Intent();
		      				intent.putExtra("data", (Serializable) mMapLists);
		      				setResult(RESULT_OK, intent);
	            			finish();
	            		}
	            		else{
	            			right(mMapLists.get(currentIndex).get("Scene"));
	            			currentIndex++;
							mMapLists.remove(currentIndex);
	            			currentIndex--;
		            		checkSelect();
	            		}
	            	}
	            	
	            	dialog.dismiss();
	            }
	        }).show();
		}else{
			// A freshly shot panorama is deleted with its thumbnail, its local file and its record
			// row, and then the screen closes.
			if(Shot == 1){
				
				new AlertDialog.Builder(PreviewPano.this)
		            .setTitle("注意")
		            .setMessage("是否要删除当前全景图？")
		            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
		                @Override
		                public void onClick(DialogInterface dialogInterface, int i) {
		                	
		                	String tName=network.thumbnailUrl+name;
				            File image = new File(tName);
				            if (image.exists()) {
				                image.delete();
				            }
				            
				            String LocalUrl=network.LocalUrl+name;
				            image = new File(LocalUrl);
				            if (image.exists()) {
				                image.delete();
				            }
				            
				            dbHelper.delete("ff_img_record", "ImgName=?", new String[]{new File(name).getName()});
				            
				            setResult(RESULT_OK);
				    		finish();
		                }
		            })
		            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
		                @Override
		                public void onClick(DialogInterface dialogInterface, int i) {

		                }
		            })
		            .show();
			}
			else{
				new AlertDialog.Builder(PreviewPano.this)
		        .setTitle("提示")
		        .setMessage("是否删除当前预览的全景图？")
		        .setPositiveButton("否", new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialogInterface, int i) {
		            dialogInterface.dismiss();
		            }

		        }).setNegativeButton("是", new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialogInterface, int i) {
		            boolean isNext = false;
		            // The last item steps back and any other item steps forward, so deleteIcon
		            // always has a neighbour to show after the removal unless the list held one
		            // item.
		            if(currentIndex+1 == mGirdList.size()){
		            	currentIndex--;
		            	isNext = false;
		            }
		            else{
		            	currentIndex++;
		            	isNext = true;
		            }
		            deleteIcon(isNext);
		            if(currentIndex >= 0){
		            	if(mGirdList.get(currentIndex).isChecked()){
		            		select.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ok));
		            	}
		            	else{
		            		select.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.cancel));
		            	}
		            }
		            // Reloads the label of the panorama now shown; right() inside deleteIcon has
		            // already moved name to it.
		            setChecked2();
		            dialogInterface.dismiss();
		            }
		        }).show();
			}
		}
		
	}
	
	public void markLeft(View v){
		// The index is moved first and restored to 0 at the start of the list, so markLeft never
		// leaves it negative.
		currentIndex--;
		
		if(Type.equals("999")){
			if(currentIndex >= 0){
				right(mMapLists.get(currentIndex).get("Scene"));
				checkSelect();
			}
			else{
				currentIndex = 0;
				Toast.makeText(this, "到头了 ~ ~", Toast.LENGTH_SHORT).show();
			}
		}
		else{
			if(currentIndex >= 0){
				right(mGirdList.get(currentIndex).getPath());
				checkSelect2();
			}
			else{
				currentIndex = 0;
				Toast.makeText(this, "到头了 ~ ~", Toast.LENGTH_SHORT).show();
			}
			
			// The select icon follows the checked flag of whichever grid item is current after the
			// move or the clamp.
			if(mGirdList.get(currentIndex).isChecked()){
				select.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ok));
			}
			else{
				select.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.cancel));
			}
		}		
		
	}
	
	/**
	 * A blank "Name" clears all radio items; otherwise the matching label is checked.
	 */
	private void checkSelect(){
		if(!mMapLists.get(currentIndex).get("Name").trim().equals("")){
			setChecked();
		}
		else{
			radios.clearChecked();
		}
	}
	
	private void checkSelect2(){
		// Clears the radio group when the record row is missing or its label is empty; otherwise
		// rechecks from the stored label.
		List<String[]>  cnts = dbHelper.selectListData("select VRName from ff_img_record where ImgName='"+new File(name).getName().replace("'", "''")+"'");
		if(cnts.size() > 0){
			if(!cnts.get(0)[0].equals("")){
				setChecked2();
			}
			else{
				radios.clearChecked();
			}
		}
		else{
			radios.clearChecked();
		}
	}
	
	public void markRight(View v){
		currentIndex++;
		if(Type.equals("999")){
			if(mMapLists.size() > currentIndex){
				right(mMapLists.get(currentIndex).get("Scene"));
				checkSelect();
			}
			else{
				// Past the end, the index returns to the last position; for example, with 4 items
				// an attempted move to 4 becomes 3.
				currentIndex = mMapLists.size()-1;
				Toast.makeText(this, "到头了 ~ ~", Toast.LENGTH_SHORT).show();
			}
		}
		else{
			if(mGirdList.size() > currentIndex){
				
				right(mGirdList.get(currentIndex).getPath());
				checkSelect2();
			}
			else{
				currentIndex = mGirdList.size()-1;
				Toast.makeText(this, "到头了 ~ ~", Toast.LENGTH_SHORT).show();
			}
			
			if(mGirdList.get(currentIndex).isChecked()){
				select.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ok));
			}
			else{
				select.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.cancel));
			}
		}
	}
	
	/***
	 * 
	 * @param isNext	true 删除下一个图片前面的预览图片，再显示下一个图片；false 删除上一个图片后面的预览图片，再显示上一个图片；
	 */
	private void deleteIcon(boolean isNext){
		
		// currentIndex arrives already moved by deletePano. It is -1 when the only item is
		// deleted.
		// With isNext true and currentIndex arriving as 2, nextIndex is 1 and currentIndex becomes
		// 1. With isNext false and currentIndex arriving as 1, nextIndex is 2. The entry at
		// nextIndex (the previewed one) loses its thumbnail, its local file, its list item and
		// its record row.
		int nextIndex = 0;
		if(isNext){
			nextIndex = currentIndex - 1;
			currentIndex = currentIndex - 1;
		}
		else{
			nextIndex = currentIndex + 1;
		}
		
		// Rebuilds name for the entry being deleted, using the same prefix rule as onCreate, so
		// the file paths and the record key match it.
		fileId = mGirdList.get(nextIndex).getPath();
		
		if(fileId.contains("/")){
			name=fileId.substring(fileId.lastIndexOf("/")+1);
		}else{
			name=fileId;
		}
		
		if(Shot == 1 || Shot == 2){
			name = ToolUntis.getDeviceId(this) + name;
		}
		
		String LocalUrl = ServiceCheck.LocalUrl+name;
    	File image = new File(ServiceCheck.thumbnailUrl+name);
        if (image.exists()) {
            image.delete();
        }
        
        image = new File(LocalUrl);
        if (image.exists()) {
            image.delete();
        }
        // The list item is removed before currentIndex is used again; that index was set to refer
        // to the shown entry after this removal.
        mGirdList.remove(nextIndex);
        dbHelper.delete("ff_img_record", "ImgName=?", new String[]{new File(name).getName()});
		// After the removal the picture to show is at currentIndex; right() points name at it.
		// With -1 nothing new is shown.
		if(currentIndex >= 0){
			right(mGirdList.get(currentIndex).getPath());
		}
		
		if(currentIndex < 0){
			Intent intent = new Intent();
	  		// With no entry left to show, the remaining grid list is returned and the screen
	  		// closes.
	  		intent.putParcelableArrayListExtra("list", mGirdList);
	  		setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through backmethod without calling super, so the result data is always set by
		// backmethod before any finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backmethod();
			return false; 
		}

		return super.onKeyDown(keyCode, event);
	}
	@SuppressWarnings({ "deprecation", "deprecation" })
	private void backmethod(){
		// After a shot, leaving with no label checked asks first; again "是" is the negative button
		// and it exits.
		if(Shot == 1){
			if(radios.getCheckedItems() == null || radios.getCheckedItems().length == 0){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setMessage("当前全景未标注场景名称，是否退出？");
				builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						setResult(RESULT_OK);
			    		finish();
					}
				});
				builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
			else{
				setResult(RESULT_OK);
	    		finish();
			}
		}
		else{
			// Other modes return the possibly edited list: maps under "data" for "999", grid items
			// under "list" otherwise.
			Intent intent = new Intent();
			if(Type.equals("999")){
	      		intent.putExtra("data", (Serializable) mMapLists);
			}else{
				intent.putParcelableArrayListExtra("list", mGirdList);
			}
	      	
	      		setResult(RESULT_OK, intent);
			    finish();
		}
	}
	private float mPreviousY;
    private float mPreviousX;
    
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float y = e.getY();
        float x = e.getX();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Drag distance since the previous event is scaled by 0.3; a 100 px horizontal
                // move adds 30 to yAngle and a vertical move feeds xAngle.
                float dy = y - mPreviousY;
                float dx = x - mPreviousX;
                
                //注意这里用的是+= 也就是累加
                mBall.yAngle += dx * 0.3f;
                mBall.xAngle += dy * 0.3f;
        }
        // The last position is stored on every action, including touch-down, so the first move is
        // measured from where the finger landed.
        mPreviousY = y;
        mPreviousX = x;
        return true;//返回true
    }
    @Override
	protected void onResume() {
		super.onResume();
		// GLSurfaceView has to follow the activity's pause and resume; the null check covers the
		// early finish in onCreate.
		if(mGlSurfaceView != null)
			mGlSurfaceView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(mGlSurfaceView != null)
			mGlSurfaceView.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK)
		{
			if(requestCode==91)
			{
				Bundle extras = data.getExtras();
				// Only the first picked entry is used; the text before its first ";" is taken as
				// the image path.
				if(extras==null||extras.getStringArrayList("files")==null)return;
				@SuppressWarnings("unchecked")
				ArrayList<String> mArrayList= (ArrayList<String>) extras.getSerializable("files");
				if(mArrayList.size()>0)
				{
					mMapLists.get(currentIndex).put("Scene", mArrayList.get(0).split(";")[0]);
					// Width is read from the image header through getPhotoWidth and stored as a
					// string next to the new scene path.
					mMapLists.get(currentIndex).put("Width", String.valueOf(getPhotoWidth(mArrayList.get(0).split(";")[0])));
				}
				// Runs even when the picked list is empty, which redraws the current scene.
				right(mMapLists.get(currentIndex).get("Scene"));
			}
		}
	}
	
	private int getPhotoWidth(String file){
		BitmapFactory.Options opts = null;  
       
        opts = new BitmapFactory.Options();  
        // A path in the thumbnail folder is redirected to the "info" folder, so the width is
        // measured on that file instead.
        if(file.contains("thumbnail")){
        	file = file.replaceAll("thumbnail", "info");
        }
        // Bounds-only decoding reads the size without loading pixels; if decoding fails,
        // BitmapFactory leaves outWidth at -1.
        opts.inJustDecodeBounds = true;  
        Bitmap bm = BitmapFactory.decodeFile(file, opts);  
          
        return opts.outWidth;
	}
	
	
	
	public void onSelectPano(View view){
		
		// Toggles the checked flag on the grid item; the flag reaches the caller through the
		// "list" result in backmethod.
		if(mGirdList.get(currentIndex).isChecked()){
			select.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.cancel));
			mGirdList.get(currentIndex).setChecked(false);
		}
		else{
			select.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ok));
			mGirdList.get(currentIndex).setChecked(true);
		}
		
	}
}
