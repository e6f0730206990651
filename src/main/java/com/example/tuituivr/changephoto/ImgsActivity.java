/*
 * Picture picker screen that scans device images and shows those under the /tui360/info and
 * /VPAI360/Camera folders, grouped by day in a sticky grid. initdata starts the scan. A background
 * thread then builds mGirdList, writes image records to ff_img_record and posts to a main-thread
 * Handler, which installs the adapter. Taps in the grid toggle an item's checked flag and add or
 * remove a thumbnail in select_layout, keeping filelist, hashImage and the count button in step;
 * onActivityResult rebuilds the same state from a list returned by another screen. rightmethod
 * returns the chosen paths, each paired with its VR name, as the activity result.
 */
package com.example.tuituivr.changephoto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.R;
import com.example.tuituivr.StickyGridView.GridItem;
import com.example.tuituivr.StickyGridView.ImageScanner;
import com.example.tuituivr.StickyGridView.YMComparator;
import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.config.config_public_tool;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TimeZone;

public class ImgsActivity extends Activity {

    
    GridView imgGridView;
    StickyGridAdapter imgAdapter;
    RelativeLayout relativeLayout2;
    FileTraversal fileTraversal;
    private SqlInterface dbWorker;
    /**
     * Read from the "type" extra in onCreate; because it is static, it keeps its value across
     * instances until the next onCreate overwrites it.
     */
    static private int changetype = -1;			//换照片类型，非 -1 时只能选中一个

    
    ServiceCheck network;
    /**
     * Thumbnail views keyed by grid position (by list index in onActivityResult), used to find the
     * view to remove when an item is unchecked.
     */
    HashMap<Integer, ImageView> hashImage;
    /**
     * Currently selected paths, in the same order as the thumbnail children of select_layout; the
     * backward loop in onActivityResult removes child j1 together with entry j1 and relies on that
     * match.
     */
    ArrayList<String> filelist;
    Bundle bundle;
    Util util;
    LinearLayout select_layout;
    Button choise_button;
    
    /**
     * Next section number to hand out; because it is static, it keeps counting across scans and
     * activity instances rather than restarting at 1.
     */
    private static int section = 1;
    
    private ProgressDialog 					mProgressDialog;
    private ImageScanner 					mScanner;
    List<FileTraversal> locallist;
	List<String> datalist;
	/**
	 * Paths passed in the "files" extra; scanned thumbnails whose path appears here are left out
	 * of the grid.
	 */
	ArrayList<String> flist = new ArrayList<String>();
	/**
	 * Maps each day string to its section number, so items from the same day share one header.
	 */
	private Map<String, Integer> sectionMap = new HashMap<String, Integer>();
	private ArrayList<GridItem> mGirdList;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    requestWindowFeature(Window.FEATURE_NO_TITLE);
		    setContentView(R.layout.photogrally);
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		              WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    getTopView();
		    
		    dbWorker = new SqlInterface(this);
		    imgGridView = (GridView) findViewById(R.id.gridView1);
		    network = new ServiceCheck(this);
		    select_layout = (LinearLayout) findViewById(R.id.selected_image_layout);
		    relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
		    choise_button = (Button) findViewById(R.id.button3);
		    hashImage = new HashMap<Integer, ImageView>();
		    filelist = new ArrayList<String>();
		    
		    // Both extras are read before initdata, because the scan thread reads flist while
		    // filtering.
		    changetype = getIntent().getExtras().getInt("type", -1);
		    flist = (ArrayList<String>) getIntent().getExtras().getSerializable("files");
		    
		    initdata();
		    util = new Util(this);
		    
		    // On each move the adapter redraws; returning false leaves the event to the GridView,
		    // so scrolling still works.
		    imgGridView.setOnTouchListener(new View.OnTouchListener() {
		        public boolean onTouch(View v, MotionEvent event) {
		            switch (event.getAction()) {
		            case MotionEvent.ACTION_DOWN:
		                System.out.println("************ACTION_DOWN************");
		                break;
		            case MotionEvent.ACTION_UP:
		                System.out.println("************ACTION_UP************");
		                break;
		            case MotionEvent.ACTION_MOVE:
		                System.out.println("************ACTION_MOV************");
		                imgAdapter.notifyDataSetChanged();
		                break;
		            }
		            return false;
		        }
		    });
		    
		}

    
		private void updateGallery() {
			// 通知媒体库扫描文件夹
			Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			// Requests a media scan of the folder that images are read from, so the MediaStore can
			// pick up new files; the broadcast is asynchronous and nothing waits for it.
			String path = Environment.getExternalStorageDirectory() + "/tui360/info";
			File file = new File(path);
			Uri uri2 = Uri.fromFile(file);
			intent2.setData(uri2);
			sendBroadcast(intent2);
		}
		
		/**
		 * 获取顶部view并填充相关数据
		 */
		private void getTopView(){
			@SuppressWarnings("unused")
			LinearLayout 	left_ll ;
			@SuppressWarnings("unused")
			LinearLayout 	right_ll;
			TextView 		center_text ;
			TextView 		leftbtn ;
			TextView 		rightbtn ;
			@SuppressWarnings("unused")
			ImageButton 	rightimg;
			
			left_ll = (LinearLayout)findViewById(R.id.left_ll);
			right_ll = (LinearLayout)findViewById(R.id.right_ll);
			center_text = (TextView)findViewById(R.id.center_text);
			leftbtn = (TextView)findViewById(R.id.leftbtn);
			rightbtn = (TextView)findViewById(R.id.rightbtn);
			rightimg = (ImageButton)findViewById(R.id.rightimg);
			
			center_text.setText("选择图片");
			rightbtn.setText("确定");
			
		}

		public void leftmethod(View v){
			finish();
		}
		
		public void rightmethod(View v){
			// With nothing selected, only a toast is shown and the activity stays open.
			if (filelist.size() < 1) {
	            Toast.makeText(ImgsActivity.this, "请先选择图片",
	                    Toast.LENGTH_SHORT).show();
			}else{
	            ArrayList<String> mlist = new ArrayList<String>();
	            // Each selected path is paired with every record whose ImgName occurs in it,
	            // giving "path;VRName", or "path; " when the VR name is null or empty. For
	            // example, .../thumbnail/a.jpg with ImgName a.jpg and no VR name yields
	            // ".../thumbnail/a.jpg; ". A path matching no record is left out, and a path
	            // matching several records appears once per record.
	            List<HashMap<String, String>> mList = dbWorker
	                    .selectListMapData("select * from ff_img_record");
	            for (HashMap<String, String> o : mList) {
	                for (String str : filelist) {
	                    if (str.contains((CharSequence) o.get("ImgName"))) {
	                        if (o.get("VRName") != null
	                                && !o.get("VRName").equals("")) {
	                            mlist.add(str + ";" + o.get("VRName"));
	                        } else {
	                            mlist.add(str + "; ");
	                        }
	                    }
	                }
	            }
	            Intent data = new Intent();
	            Bundle bundle = new Bundle();
	            bundle.putStringArrayList("files", mlist);
	            data.putExtras(bundle);
	            setResult(Activity.RESULT_OK, data);
	            finish();
			}
		}
		
		/**
		 * Linear search with equals; an empty list returns false.
		 */
		private boolean strHasInList(ArrayList<String> list, String str) {
			for (int i = 0; i < list.size(); i++) {
				if (str.equals(list.get(i)))
					return true;
			}
			return false;
		}

		
		
		private void initdata() {
			//第一步，刷新相册，之后再获取路径
			updateGallery();
			//第二步：获取数据
			 mScanner = new ImageScanner(this);
			 // The callback's initializer shows the progress dialog, and its Handler field binds
			 // to the main looper, because the callback object is created here on the UI thread.
			 mScanner.scanImages(new ImageScanner.ScanCompleteCallBack() {

		            {
		                mProgressDialog = ProgressDialog.show(ImgsActivity.this, null, "正在加载...");
		            }

			      private Handler handler = new Handler(){
		            	@Override
		            	public void handleMessage(android.os.Message msg) {
		            		
		            		// Runs on the main thread, so the adapter is created and attached
		            		// there only after the background thread has finished the list.
		            		imgAdapter = new StickyGridAdapter(ImgsActivity.this,mGirdList , onItemClickClass);
		            		imgGridView.setAdapter(imgAdapter);
		            		MyApplication.getInstance().setmGirdList(mGirdList);  
		            	};
		            };

		            @Override
		            public void scanComplete(final List<LocalImgBeen> list) {

		                // Building the list, creating thumbnails and the database inserts all run
		                // off the main thread.
		                new Thread(new Runnable() {
		                    @Override
		                    public void run() {
		                    	//声明初始全景列表数据
		                    	List<String[][]> mrecordList = new ArrayList<String[][]>();
		                    	
		                        if (list != null) {
		                            
		                            
		                            mGirdList = new ArrayList<GridItem>();
		                            
		                            for (int i = 0; i < list.size(); i++) {
		                            	String thumbnails_path = list.get(i).getFilepath();
		                            	File file = new File(list.get(i).getFilepath());
		                            	Date date = new Date(file.lastModified());
		                            		
		            					// Images in the info folder are shown through their
		            					// thumbnail copy, while Camera-folder images below keep
		            					// their original path; any other path is dropped.
		            					if(thumbnails_path.contains("/tui360/info")){
		            						
		            						// Replaces only the folder part, not text inside the file
		            						// name. Example: /sdcard/tui360/info/a.jpg becomes
		            						// /sdcard/tui360/thumbnail/a.jpg.
		            						String path =  thumbnails_path.replace("/tui360/info/", "/tui360/thumbnail/");
		            						if(flist.size() > 0){
		            							if(strHasInList(flist, path)){
		            								continue;
		            							}
		            						}
		            						
		            						File file1 = new File(path);
		            						// A missing thumbnail is created by compressing the
		            						// original and storing it in the thumbnail folder
		            						// under the original file name, so later scans reuse
		            						// it.
		            						if(!file1.exists()){
		            							//保存压缩图片
		            							Bitmap mBitmap = config_public_tool.compressImage(thumbnails_path);
		            							config_public_tool.storeInSD(mBitmap, "thumbnail", config_public_tool.getFileName(thumbnails_path));
		            						}
		            						
		            						
		                                	GridItem mGridItem = new GridItem(path, paserTimeToYM(date));
		                                	
		                                	// The record holds the original file name with an
		                                	// empty VR name; rightmethod later matches ImgName
		                                	// against the selected paths.
		                                	String[][] itemStr = {{"ImgName",file.getName()},{"VRName",""}};
		                                	mrecordList.add(itemStr);
	        						        mGirdList.add(mGridItem);		                                	
		            						}
		            					
		            					
		            					
		                                if (thumbnails_path.contains("/VPAI360/Camera")) {
		                                	GridItem mGridItem = new GridItem(list.get(i).getFilepath(), paserTimeToYM(date));
		                                	String[][] itemStr = {{"ImgName",file.getName()},{"VRName",""}};
		                                	mrecordList.add(itemStr);
	        						        mGirdList.add(mGridItem);
		                                }	
		            				}
		                        }
		                            
		                        // Sorting with YMComparator happens before sections are numbered,
		                        // so section numbers follow the sorted order.
		                        Collections.sort(mGirdList, new YMComparator());
		        				ListIterator<GridItem> listIterator = mGirdList.listIterator(); 
		        				while(listIterator.hasNext()){
		        					GridItem gridItem = listIterator.next();
		        					String time = gridItem.getTime();
									// Keeps only the text before "-", so a "yyyy年MM月dd日-hh时mm分ss秒"
									// value is cut to its year-month-day part and items group by
									// day. For example, with section at 1, days A, A, B get
									// sections 1, 1, 2, and section ends at 3.
									if(time.contains("-")){
		        						String day = time.split("-")[0];
		        						gridItem.setTime(day);
		        					}	
									if(!sectionMap.containsKey((gridItem.getTime()))){
										gridItem.setSection(section);
										sectionMap.put(gridItem.getTime(),section);
										section++;
									}else{
										gridItem.setSection(sectionMap.get(gridItem.getTime()));
									}
		        				}
		        				
		        				// A constraint violation on one row is caught and ignored, so the
		        				// remaining rows are still inserted.
		        				for (int i = 0; i < mrecordList.size(); i++) {
		                         	try {
		                         		dbWorker.insertData2("ff_img_record", mrecordList.get(i));
		         				    } catch (SQLiteConstraintException e) {

		                        	}
							    }
		                            mProgressDialog.dismiss();
		                            // arg1 is set but handleMessage does not read it; the message
		                            // only signals that mGirdList is ready.
		                            Message msg = new Message();
		                            msg.arg1 = 1;
		                            handler.sendMessage(msg);
		                    }
		                }).start();
		            }
		        });
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Clears the shared list, so the application no longer holds this activity's items
			// after it is gone.
			MyApplication.getInstance().setmGirdList(null);
		}
		
		/**
		 * Formats in Asia/Shanghai time, and also sets that zone as the JVM default and as the
		 * user.timezone property, which affects all later date handling in the process.
		 */
		public static String paserTimeToYM(Date date){
			System.setProperty("user.timezone", "Asia/Shanghai");
			TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
			TimeZone.setDefault(tz);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日-hh时mm分ss秒");
			return sdf.format(date);
		}

		/**
		 * Returns a new list with "" at index 0 and the input shifted up by one; for example, [a,
		 * b] becomes ["", a, b], and an empty input gives [""].
		 */
		public List<String> getdata(List<String> list) {
		    List<String> list2 = new ArrayList<String>();
		        list2.add(0,"");
		    for (int i = 0; i < list.size(); i++) {
		        list2.add(i + 1, list.get(i));
		    }
		    return list2;
		}

		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		    super.onActivityResult(requestCode, resultCode, data);
		    if (resultCode == RESULT_OK) {
		        // Request 900 replaces mGirdList with the "list" returned by the other screen,
		        // then syncs the selection strip with each item's checked flag.
		        if (requestCode == 900) {
		        	mGirdList.clear();
		            ArrayList<GridItem> selectLists = data.getParcelableArrayListExtra("list");
                    for (int j = 0; j < selectLists.size(); j++){
                    	String path = selectLists.get(j).getPath();
	                    
	                    boolean isSelected = selectLists.get(j).isChecked();
	                    
			            if (isSelected) { // 被选中添加
			            	// A checked item is added only if its path is not already in filelist;
			            	// the empty-list branch and the search branch end in the same add.
			            	if(filelist.size() == 0){
		            			ImageView imageView = null;
		                        try {
		                            imageView = iconImage(path, j,null);
		                        } catch (FileNotFoundException e) {
		                            e.printStackTrace();
		                        }
		                        if (imageView!=null) {
		                            hashImage.put(j, imageView);
		                            filelist.add(path);
		                            select_layout.addView(imageView);
		                            choise_button.setText("已选择("+select_layout.getChildCount()+")张");
		                        }
		            		}else if(filelist.size() > 0){		//在集合中有数据
		            			boolean flag = false;
		            			for (int index = 0; index < filelist.size(); index++){
		    		    			String str2 = filelist.get(index);
		    			    		if(str2.equals(path)){
		    			    			flag = true;
		    			    			break;
		    			    		}
		    		    		}
		            			if(!flag){
		            				ImageView imageView = null;
			                        try {
			                            imageView = iconImage(path, j,null);
			                        } catch (FileNotFoundException e) {
			                            e.printStackTrace();
			                        }
			                        if (imageView!=null) {
			                            hashImage.put(j, imageView);
			                            filelist.add(path);
			                            select_layout.addView(imageView);
			                            choise_button.setText("已选择("+select_layout.getChildCount()+")张");
			                        }
		            			}
		            			
		            		}
	
			            } else { // 未选中取消
			                
	                        // Runs backward, so removing entry j1 does not shift entries not yet
	                        // visited. An entry is removed if no file of the same name exists
	                        // under ServiceCheck.LocalUrl, or if it equals this unchecked item's
	                        // path.
	                        for (int j1 = filelist.size() - 1; j1 >= 0; j1--) {
	                            String filePath = filelist.get(j1);
	                            String fileName = filePath;
	                            if (fileName.contains("/")) {
	                                fileName = fileName.substring(fileName
	                                        .lastIndexOf("/") + 1);
	                            }
	                            File mFile = new File(ServiceCheck.LocalUrl + fileName);
	                            if (!mFile.exists()) {
	                            	select_layout.removeViewAt(j1);		//删除视图
	                                filelist.remove(j1);					//从列表移除
	                                choise_button.setText("已选择("+select_layout.getChildCount()+")张");
	                            }
	                            else if (filePath.equals(path)) {
	                                select_layout.removeViewAt(j1);
	                                filelist.remove(j1);
	                                choise_button.setText("已选择("+select_layout.getChildCount()+")张");
	                            }
	                        }
	                      
			            }
			            
	                    
                    
                    }
                    // mGirdList was cleared above, so after this line it holds exactly the
                    // returned items.
                    mGirdList.addAll(selectLists);
                    
                    //全部取消的情况下 全部清除
                    if(selectLists.size() == 0){
                    	select_layout.removeAllViews();
                    	filelist.clear();
                    	choise_button.setText("已选择(0)张");
                    }
            
		            
		            // The adapter is given the new item count before it redraws.
		            imgAdapter.setBitMap(mGirdList.size());
		            imgAdapter.notifyDataSetChanged();
		            
		        }
		    }
		}


    StickyGridAdapter.OnItemClickClass onItemClickClass = new StickyGridAdapter.OnItemClickClass(){
		
		// Toggles the tapped item: a checked item is unchecked and its thumbnail and path are
		// removed; an unchecked item is checked and gets a new thumbnail.
		public void OnItemClick(View v,int Position,CheckBox sevenIm) {
			boolean isSelected = true;
			ImageView imageView = null;
			String path = mGirdList.get(Position).getPath();
			isSelected = mGirdList.get(Position).isChecked();
			
			
			if(isSelected){
                mGirdList.get(Position).setChecked(false);
                select_layout.removeView(hashImage.get(Position));
                filelist.remove(path);
                choise_button.setText("已选择("+select_layout.getChildCount()+")张");
			}else{
					// In single-selection mode (changetype not -1), a second pick is refused while
					// a path is already selected, and the item stays unchecked.
					if(changetype != -1 && filelist.size() > 0){		//只能选中一个
		    			Toast.makeText(ImgsActivity.this, "只能选中一个", Toast.LENGTH_SHORT).show();
		    			return;
		    		}
		    			try {
                            mGirdList.get(Position).setChecked(true);

                            imageView = iconImage(path, Position,sevenIm);

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (imageView!=null) {
                            hashImage.put(Position, imageView);
                            filelist.add(path);
                            select_layout.addView(imageView);
                            choise_button.setText("已选择("+select_layout.getChildCount()+")张");
                        }
		    	}
        	imgAdapter.notifyDataSetChanged();
		}
	}; 
	/** 
	 *创建已选SD卡上的图片
	 */
	public ImageView iconImage(String str, int index,CheckBox che) throws FileNotFoundException{
    	// A square with the strip's measured height minus 10 as its side, so 110 px gives 100 x
    	// 100; that height is 0 until relativeLayout2 has been laid out.
    	LinearLayout.LayoutParams lap = new LinearLayout.LayoutParams(relativeLayout2.getMeasuredHeight()-10,relativeLayout2.getMeasuredHeight()-10);
		ImageView img = new ImageView(ImgsActivity.this);
		img.setLayoutParams(lap);
		img.setBackgroundResource(R.drawable.imgbg);
		img.setAlpha(1.0f);
		// util is handed imgCallBack, which sets the loaded bitmap on the view it receives.
		util.imgExcute(img,imgCallBack,str);
		// Tapping this thumbnail later removes the selection through ImgOnclick.
		img.setOnClickListener(new ImgOnclick(str,che));
		
		return img;
	}
	
	
	ImgCallBack imgCallBack = new ImgCallBack() {
		public void resultImgCall(ImageView img, Bitmap b) {
			img.setImageBitmap(b);
		}
	};
	
    class BottomImgIcon implements AdapterView.OnItemClickListener {

    	int index;
    	public BottomImgIcon(int index){
    		this.index = index;
    	};
    	
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
           
        }
        
    }

    /**
     * @Title: ImgsActivity.java
     * @description: 选择图片之后的响应按钮监听器
     */
    class ImgOnclick implements View.OnClickListener{
        CheckBox checkBox;
    	String filepath;
    	public ImgOnclick(String str,CheckBox che){
    		this.filepath = str;
    		this.checkBox = che;
    	}
        public void onClick(View v) {
        	// Unchecks every grid item with this path, so the grid and the strip agree before the
        	// redraw.
        	for(int i = 0;i < mGirdList.size();i++){
        		if(mGirdList.get(i).getPath().equals(filepath)){
        			mGirdList.get(i).setChecked(false);
        		}
        	}
        	imgAdapter.notifyDataSetChanged();
            select_layout.removeView(v);
            choise_button.setText("已选择("+select_layout.getChildCount()+")张");
            // Removes only the first entry equal to this path.
            filelist.remove(filepath);
        }
        
    }
}
