/*
 * Lets the user pick images from a grid up to a limit and returns the picked paths. The caller's
 * intent supplies the source folder, the count already picked, the limit and a style. Style 0
 * lists one folder's files; other styles list MediaStore images and offer a folder picker. Picks
 * are kept in selectedDataList, in hashMap from path to thumbnail and in count, and the item
 * listener and removePath change all three together. On done, style 0 returns the paths as picked;
 * other styles first compress and re-save each image in a background task and return the saved
 * paths.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.tuitui99.adapter.AlbumGridViewAdapter;
import com.example.tuitui99.api.ImageManager2;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * 名称：图片列表选择器
 */
public class AlbumActivity extends Activity {
	// 显示手机里的所有图片
	private TextView center_text;
	private LinearLayout left_ll,right_ll;
	private TextView leftbtn, rightbtn;
	private ImageView leftimg, rightimg;
	private RadioGroup house_btnGroup;// 导航图标
	/**
	 * 0 selects folder-file mode with a plain path result. 2 and 3 choose the SHIPICS/ and
	 * XIAOPICS/ save folders, and any other nonzero value chooses HUPICS/.
	 */
	private int imagestyle;
	private ProgressBar progressBar;
	/**
	 * Paths shown in the grid. Each reload clears and refills this same list instead of replacing
	 * it, then notifies the adapter.
	 */
	private ArrayList<String> dataList = new ArrayList<String>();
	private GridView gridView;
	private AlbumGridViewAdapter gridImageAdapter;
	// 完成按钮
	private Button okButton;

	// 用来装载被选择的ImageView
	private LinearLayout selectedImageLayout;
	// 已选中的照片地址
	private HashMap<String, ImageView> hashMap = new HashMap<String, ImageView>();
	/**
	 * Picked paths in pick order. onCreate replaces this list with the caller's list, which may be
	 * null until initSelectImage swaps in an empty one.
	 */
	private ArrayList<String> selectedDataList = new ArrayList<String>();
	/**
	 * Default folder for style 0. onCreate always overwrites it with the "filepath" extra.
	 */
	private String cameraDir = "/data/data/com.example.tuitui99/files/tuitui99/HUPICS";
	/**
	 * Number of picks shown on the done button. It starts at the caller's "piccount" rather than
	 * at the size of the passed list, and moves by one on each add or removal.
	 */
	private int count = 0;
	/**
	 * Maximum number of picks, read from "picssize". At 0 every tap is refused by the limit check.
	 */
	private int size;
	private HorizontalScrollView scrollview;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom title must be requested before setContentView; the title layout itself is
		// applied afterwards by setFeatureInt.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		MyAppData.getInstance().addActivity(AlbumActivity.this);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 getWindow().addFlags(
		            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		 getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		 MyAppData.getInstance().addActivity(AlbumActivity.this);
		Intent intent = getIntent();
		cameraDir = intent.getStringExtra("filepath");
		count = intent.getIntExtra("piccount", 0);
		size=intent.getIntExtra("picssize", 0);
		imagestyle=intent.getIntExtra("imageStyle", 0);
		selectedDataList=intent.getStringArrayListExtra("dataList");
		init();
		initListener();
	}

	/**
	 * 初始化控件实例
	 */
	private void init() {
		center_text=(TextView) findViewById(R.id.center_text); 
		left_ll=(LinearLayout) findViewById(R.id.left_ll);
		right_ll=(LinearLayout) findViewById(R.id.right_ll);
		center_text=(TextView) findViewById(R.id.center_text); 
		leftbtn=(TextView) findViewById(R.id.leftbtn);
		rightbtn=(TextView) findViewById(R.id.rightbtn);
		leftimg=(ImageView) findViewById(R.id.leftimg);
		rightimg=(ImageView) findViewById(R.id.rightimg);
		house_btnGroup=(RadioGroup) findViewById(R.id.house_btnGroup);
		house_btnGroup.setVisibility(View.GONE);
		center_text.setVisibility(View.VISIBLE);
		center_text.setText("房源图片");
		right_ll.setVisibility(View.GONE);
		// Style 0 has no folder picker, so the right title button stays hidden. Other styles show
		// that button, labelled "更多".
		if(imagestyle==0){
			center_text.setText("我的图库");
			right_ll.setVisibility(View.GONE);
		}else {
			center_text.setText("本地图库");
			rightbtn.setText("更多");
			right_ll.setVisibility(View.VISIBLE);
		}
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressBar.setVisibility(View.GONE);
		gridView = (GridView) findViewById(R.id.myGrid);
		this.selectedImageLayout = (LinearLayout) this
				.findViewById(R.id.selected_image_layout);
		this.okButton = (Button) this.findViewById(R.id.ok_button);
		scrollview = (HorizontalScrollView) findViewById(R.id.scrollview);
		// Runs before the adapter is built, so the adapter receives a non-null list and the strip
		// already holds thumbnails for the caller's picks.
		initSelectImage();
		gridImageAdapter = new AlbumGridViewAdapter(this, dataList,
				selectedDataList);
		gridView.setAdapter(gridImageAdapter);
		this.refreshData();
	}

	//返回按钮
	public void leftmethod(View view) {
		finish();
	}

	//从图库选择
	public void rightmethod(View view) {
		// Opens the folder list with the current grid paths. The chosen folder comes back as
		// "mulu" in onActivityResult under request code 1.
		Intent intent = new Intent(this, tui_photolist_activity.class);
		intent.putExtra("dataList", dataList);
		startActivityForResult(intent, 1);
	}
	
	/**
	 * 初始化已选中的图片
	 */
	private void initSelectImage() {
		if(selectedDataList==null){
			selectedDataList=new ArrayList<String>();
		}
		for (final String path : selectedDataList) {
			final ImageView imageView = (ImageView) LayoutInflater.from(this)
					.inflate(R.layout.choose_imageview, selectedImageLayout,
							false);
			// Each caller-supplied pick gets a thumbnail in the strip and a hashMap entry, so
			// removePath can find it later.
			selectedImageLayout.addView(imageView);
			hashMap.put(path, imageView);
			ImageManager2.from(this).displayImage(imageView, path,
					R.drawable.default2, 100, 100);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {

					// Tapping the thumbnail drops the pick, and the grid is then redrawn.
					removePath(path);

					gridImageAdapter.notifyDataSetChanged();
				}
			});
		}
		// Example: piccount 2 and picssize 9 give "完成(2/9)".
		okButton.setText("完成(" + count + "/" + size + ")");
	}

	/**
	 * 设置图片选择和完成按钮的监听
	 */
	private void initListener() {
		this.gridImageAdapter
				.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {

					@Override
					public void onItemClick(final ToggleButton toggleButton,
							int position, final String path, boolean isChecked) {
						// At the limit every tap unchecks the cell. A tap on an already picked
						// path still removes it, and only a tap on a new path shows the limit
						// toast. Example: with size 3 and count 3, tapping a fourth image leaves
						// count at 3 and shows "只能选择3张图片".
						if (count >= size) {
							toggleButton.setChecked(false);
							if (!removePath(path)) {
								Toast.makeText(AlbumActivity.this,
										"只能选择" + size + "张图片", 200).show();
							}
							return;
						}
						if (isChecked) {// 点击增加
							// Prevents a path that is already picked from getting a second
							// thumbnail and being counted twice.
							if (!hashMap.containsKey(path)) {
								ImageView imageView = (ImageView) LayoutInflater
										.from(AlbumActivity.this).inflate(
												R.layout.choose_imageview,
												selectedImageLayout, false);
								selectedImageLayout.addView(imageView);
								// Delayed so the strip has measured the new thumbnail. The offset
								// is how far the strip extends past the visible width: 800 minus
								// 480 scrolls to 320, bringing the newest thumbnail into view.
								// Nothing scrolls while the strip still fits.
								imageView.postDelayed(new Runnable() {
									@Override
									public void run() {
										int off = selectedImageLayout
												.getMeasuredWidth()
												- scrollview.getWidth();
										if (off > 0) {
											scrollview.smoothScrollTo(off, 0);
										}
									}
								}, 100);
								hashMap.put(path, imageView);
								selectedDataList.add(path);
								ImageManager2.from(AlbumActivity.this)
										.displayImage(imageView, path,
												R.drawable.default2, 100, 100);
								imageView
										.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View arg0) {
												// Tapping the strip thumbnail also unchecks its grid
												// cell, so both views agree after removePath.
												toggleButton
														.setChecked(false);
												removePath(path);
											}
										});
								// Count rises only for a path newly added above, so it equals the
								// starting value plus the thumbnails added here minus those
								// removed.
								count++;
								okButton.setText("完成(" + count + "/" + size + ")");
							}
						} else {// 点击减少
							removePath(path);
						}
					}
				});

		this.okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Style 0 returns the picked paths unchanged under "dataList".
				if(imagestyle==0){
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putStringArrayList("dataList", selectedDataList);
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();
				}else {
					final ArrayList<String> svarr = new ArrayList<String>();
					String dir="HUPICS/";
					// Example: style 2 saves into SHIPICS/, style 3 into XIAOPICS/, and style 1 or
					// any other value into HUPICS/.
					if(imagestyle==2){
						dir="SHIPICS/";
					}else if(imagestyle==3){
						dir="XIAOPICS/";
					}else{
						dir="HUPICS/";
					}
					final String targetDir = dir;
					// The snapshot is taken on the UI thread, so the background loop iterates a
					// list that taps cannot change mid-run.
					final ArrayList<String> paths = new ArrayList<String>(selectedDataList);
					new AsyncTask<Void, Void, ArrayList<String>>() {
						@Override
						protected ArrayList<String> doInBackground(Void... params) {
							for (int i = 0; i < paths.size(); i++) {
								Bitmap mbitmap = ImageUtil.compressImage(paths.get(i));// 压缩图片
								// An image that fails to compress is skipped, so the returned list
								// can be shorter than the pick list. Each stored bitmap is
								// recycled to free its memory.
								if (mbitmap != null) {
									svarr.add(ImageUtil.storeInSD(mbitmap, targetDir, null));
									if (mbitmap!=null&&!mbitmap.isRecycled()) {
										mbitmap.recycle();
									}
								}
							}
							return svarr;
						}

						@Override
						protected void onPostExecute(ArrayList<String> result) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putStringArrayList("dataList", result);
							intent.putExtras(bundle);
							setResult(RESULT_OK, intent);
							// The result carries the stored paths, not the originals, under the
							// same "dataList" key that style 0 uses.
							finish();
						}
					}.execute();
				}
			}
		});
	}

	/**
	 * 根据已选中的图片地址来移除显示的View
	 * 
	 * @param path
	 */
	private boolean removePath(String path) {
		// Only paths that have a thumbnail are removed. Each removal lowers count by one, and an
		// unknown path returns false, which lets the limit check tell a real removal from a
		// refused pick.
		if (hashMap.containsKey(path)) {
			selectedImageLayout.removeView(hashMap.get(path));
			hashMap.remove(path);
			removeOneData(selectedDataList, path);// 从地址集合中移除指定的那条数据
			count--;
			okButton.setText("完成(" + count + "/" + size + ")");
			return true;
		}
		return false;
	}

	/**
	 * 从地址集合中移除指定的那条数据
	 * 
	 * @param dataList
	 * @param path
	 */
	private void removeOneData(ArrayList<String> dataList, String path) {
		// Removes the first matching entry only. A list without the path is left unchanged.
		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).equals(path)) {
				dataList.remove(i);
				return;
			}
		}
	}

	/**
	 * 重新加载数据
	 */
	private void refreshData() {
		 new AsyncTask<Void, Void, ArrayList<String>>() {
			 protected void onPreExecute() {
					progressBar.setVisibility(View.VISIBLE);
					super.onPreExecute();
				}
	            @Override  
	            protected ArrayList<String> doInBackground(Void... params)  
	            {  
	            	ArrayList<String> data=new ArrayList<String>();
	            	// Style 0 lists the top-level entries of cameraDir; other styles query
	            	// MediaStore images.
	            	if(imagestyle==0){
	            		listAllfile(new File(cameraDir), data);
	            	}else {
	            		ListAllimage(data,null);
					}
	            	return data;
	            }  
	            @Override  
	            protected void onPostExecute(ArrayList<String> storeFilesLst)  
	            {  
	                // Skips the update when the screen is closing, so a late load does not touch
	                // the views of a finishing activity.
	                if (isFinishing() || AlbumActivity.this == null) {  
	                    return;  
	                }  
	                progressBar.setVisibility(View.GONE);  
	                dataList.clear();  
	                dataList.addAll(storeFilesLst);
	                gridImageAdapter.notifyDataSetChanged();
	            }  
	        }.execute();  
	}

	/**
	 * 遍历指定路径下的文件夹
	 */
	private ArrayList<String> listAlldir(File file) {
		ArrayList<String> arrlist = new ArrayList<String>();
		File mfle = new File(Environment.getExternalStorageDirectory()
				+ file.getPath());// 子文件夹
		if (!mfle.isDirectory()) {
			return arrlist;
		}
		File[] files = mfle.listFiles();
		for (int i = 0; i < files.length; i++) {
			String temp = files[i].getName().substring(0, 1);
			if (temp.equals(".")) {
				continue;
			}
			File file2 = new File(files[i].getPath());
			if (file2.isDirectory()) {
				arrlist.add(files[i].getPath());
			}
		}
		return arrlist;
	}
	
	/**
	 * 遍历指定路径下的文件
	 */
	private ArrayList<String> listAllfile(File file,ArrayList<String> arrlist) {
		// A missing folder leaves the list unchanged. Otherwise every entry is added, folders
		// included, with no filtering by type.
		if(file==null||!file.exists()){
			return arrlist;
		}
		File[] files = file.listFiles();
		for (File mfile : files) {
			arrlist.add(mfile.getPath());
		}
		return arrlist;
	}
	
	/*  
     * 遍历手机里所有图片  
     * floder 指定的文件夹
     */  
    private ArrayList<String> ListAllimage(ArrayList<String> arrayList,String floder) {  
        Uri mImageUri = Uri.parse("content://media/external/images/media");  
        Cursor cursor=null;
        // Images in the hu_pic, shi_pic and xiao_pic buckets are always excluded, and a non-null
        // folder further limits results to that bucket name. Both queries sort by time taken,
        // newest first.
        if(floder!=null){
        	cursor = this  
                    .managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,  
                            null,  
                            "bucket_display_name not in('hu_pic','shi_pic','xiao_pic') and bucket_display_name=?",  
                            new String[] { floder }, "datetaken desc");
		}else {
			cursor = this  
                    .managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,  
                            null,  
                            "bucket_display_name not in('hu_pic','shi_pic','xiao_pic')",  
                            null, "datetaken desc"); 
		}
        // Reads the file path column of every row into the list.
        cursor.moveToFirst();  
        while (!cursor.isAfterLast()) {  
            arrayList.add(cursor.getString(cursor  
                                    .getColumnIndex(MediaStore.Images.Media.DATA)));                       
                    cursor.moveToNext();  
                }  
        return arrayList;
    }

	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	@Override
	protected void onDestroy() {
		gridImageAdapter.clearmap();
		System.gc();
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the folder picker started by rightmethod. A returned folder replaces
		// the grid contents with that bucket's images.
		if(resultCode==RESULT_OK&&requestCode==1){
			Bundle bundle=data.getExtras();
			String floder=bundle.getString("mulu");
			if(floder!=null){
				ArrayList<String> shipics=new ArrayList<String>();
				// This query runs on the UI thread, unlike the first load in refreshData.
				ListAllimage(shipics,floder);
				dataList.clear();
				dataList.addAll(shipics);
				gridImageAdapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * shipics下的图片目录
	 */
	private void Listimage(String floder){
			ArrayList<String>  arrayList=new ArrayList<String>();
			for(String path:dataList){
				if(path.contains(floder)){
					arrayList.add(path);
				}
			}
			gridImageAdapter = new AlbumGridViewAdapter(AlbumActivity.this, arrayList,
					selectedDataList);
			gridView.setAdapter(gridImageAdapter);
			gridImageAdapter.notifyDataSetChanged();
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
