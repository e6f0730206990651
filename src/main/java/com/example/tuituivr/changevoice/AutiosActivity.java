/*
 * Lets the user pick one MP3 file from the device's external audio media store and hands its path
 * back to the calling activity. onCreate builds a main-thread Handler and then calls initdata,
 * which queries MediaStore on a worker thread, keeps only MP3 rows with a path, size and duration,
 * and sorts them. The worker then signals the handler, which closes the loading dialog and
 * attaches LinkUrlAdapter. Rows act as single-choice toggles tracked through the shared index
 * field. rightmethod returns the first checked item's path with RESULT_OK, but only if it is at
 * most 4 MiB.
 */
package com.example.tuituivr.changevoice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.R;
import com.example.tuituivr.config.StrUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AutiosActivity extends Activity{
	private List<AutioListItem> mAutioList;  
	private ListView autio_list;
	private ProgressDialog mProgressDialog;
	/**
	 * Position of the row clicked last; the row click handler uses it to uncheck the previous
	 * choice, so only one item stays checked.
	 */
	private int index = 0;
	private LinkUrlAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.autio_activity);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getTopView();
		autio_list = (ListView)findViewById(R.id.autio_list);
		// Created in onCreate on the main thread, so handleMessage runs on the UI thread, where
		// the dialog and the ListView may be touched.
		upPHandler = new Handler(){
			public void handleMessage(Message msg) {
				if(mProgressDialog.isShowing()){
					mProgressDialog.dismiss();
				}
				adapter = new LinkUrlAdapter(AutiosActivity.this);
				autio_list.setAdapter(adapter);
			}
		};
		// Must come after upPHandler is assigned, because the worker thread started here sends its
		// message to that handler.
		initdata();
	}
	private Handler upPHandler;
	/**
	 * 
	 * 功能：得到 top标题 <br>
	 */
	private void getTopView() {
		LinearLayout left_ll = (LinearLayout) findViewById(R.id.left_ll);
		LinearLayout right_ll = (LinearLayout) findViewById(R.id.right_ll);
		TextView center_text = (TextView) findViewById(R.id.center_text);
		TextView leftbtn = (TextView) findViewById(R.id.leftbtn);
		TextView rightbtn = (TextView) findViewById(R.id.rightbtn);
		ImageButton rightimg = (ImageButton) findViewById(R.id.rightimg);
		center_text.setText("选择音乐");
		rightbtn.setText("确定");
	}
	/**
	 * 
	* Title: leftmethod 返回 方法
	* @param v
	 */
	public void leftmethod(View v){
		finish();
	}
	/**
	 * 
	* Title: rightmethod 提交 方法
	* @param v
	 */
	public void rightmethod(View v){
		// Both start empty, so the length check below can tell that no item was checked.
		String path = "";
		String size = "";
		for(int i=0;i<mAutioList.size();i++){
			if(mAutioList.get(i).isCheck()){
				size = mAutioList.get(i).getSize();
				path = mAutioList.get(i).getPath();
				break;
			}
		}
		// A path shorter than two characters, including the empty default, is treated as no
		// selection.
		if(path.length()<2){
			Toast.makeText(this, "请先选择音乐",Toast.LENGTH_SHORT).show();
		}else{
			//音乐文件必须小于4M 限制大小
			if(size.length()>0){
				// The media store size is in bytes and is converted to MiB. For example, 5242880
				// bytes gives 5.0 and is rejected, while 4194304 gives exactly 4 and passes,
				// because the test is strictly greater.
				double nsize = Double.parseDouble(size);
				nsize = nsize/1024/1024;
				if(nsize>4){
					Toast.makeText(this, "选择音乐大于3M",Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// The chosen path goes back in the "path" extra, and the caller receives it with
			// RESULT_OK.
			Intent intent=new Intent();
			Bundle bundle=new Bundle();
			bundle.putString("path", path);
			intent.putExtras(bundle);
			setResult(Activity.RESULT_OK,intent);
			finish();
		}
	}
	private void initdata(){
		// A fresh list is created before the worker starts; the adapter reads this same field.
		mAutioList =  new ArrayList<AutioListItem>();
    	mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
    	
    	// The query runs off the UI thread, and the progress dialog stays up until the handler
    	// dismisses it.
    	new Thread(new Runnable(){
			@Override
			public void run() {
				 Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				 // A null projection and selection return every column of every audio row.
				 Cursor cursor = getContentResolver().query(uri, null, null, null, null);  
		         while (cursor.moveToNext())  
		         {  
		             //这个是获取到的资源路径  
		             String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));  
		             String size = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
		             String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
		             String n = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));  
		             
		             String time = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));//时长  
		             // Rows that StrUtils.isEmpty flags for path, duration or size are dropped
		             // before any item is built.
		             if(StrUtils.isEmpty(path)||StrUtils.isEmpty(time)||StrUtils.isEmpty(size)){
		            	 continue;
		             }
		             // Only paths ending exactly in ".mp3" or ".MP3" are kept, so a mixed case
		             // such as ".Mp3" is skipped.
		             if(!(path.endsWith(".mp3")||path.endsWith(".MP3"))&&true){ //如果音乐不是mp3 不显示了
		            	 continue;
		             }
		             AutioListItem sm = new AutioListItem();
		             sm.setPath(path);
		             sm.setSize(size);
		             sm.setTime(time);
		             sm.setTitle(title);
		             sm.setDisplayname(n);
		             mAutioList.add(sm);
		         }
		         cursor.close();
		         // Sorting happens after every row is added and before the UI is signalled, so the
		         // adapter sees the final order.
		         Collections.sort(mAutioList, new AuComparator());
		         Message msg = new Message();
		         // The message carries no data; its arrival alone tells the handler that loading
		         // finished.
		         upPHandler.sendMessage(msg);
			}
    	}).start();
	}
	class LinkUrlAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context context;

		public LinkUrlAdapter(Context context) {
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return mAutioList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup par) {
			final ViewHolder holder;
			// Recycled rows reuse the ViewHolder stored in the view's tag, which avoids repeated
			// findViewById calls.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.autio_item, null);
				holder.ll_main = (LinearLayout) convertView.findViewById(R.id.ll_main);
				holder.first_item_tv_1 = (TextView) convertView.findViewById(R.id.autio_item_tv_1);;
				holder.first_item_tv_2 = (TextView) convertView
						.findViewById(R.id.autio_item_tv_2);
				holder.checkbox1 = (CheckBox) convertView.findViewById(R.id.checkbox1);
				// Disabled so the checkbox only mirrors the item's state; selection changes go
				// through the row's click listener.
				holder.checkbox1.setEnabled(false);
				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();
			final AutioListItem item = mAutioList.get(position);
			holder.first_item_tv_1.setText(item.getDisplayname());
			// Chooses a unit by size. For example, 3145728 bytes shows "3.00MB", 2048 shows
			// "2.00KB", and 512 shows "512B".
			double nsize = Double.parseDouble(item.getSize());
			nsize = nsize/1024/1024;
			if(nsize>1){
				holder.first_item_tv_2.setText(String.format("%.2f", nsize)+"MB");
			}else{
				nsize = Double.parseDouble(item.getSize());
				nsize = nsize/1024;
				if(nsize>1){
					holder.first_item_tv_2.setText(String.format("%.2f", nsize)+"KB");
				}else{
					holder.first_item_tv_2.setText(""+item.getSize()+"B");
				}
			}
			// Set on every bind because a recycled view still carries the check state of the row
			// it showed before.
			holder.checkbox1.setChecked(item.isCheck());
			
			holder.ll_main.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// Clicking the same row as last time toggles it. Another row unchecks the item
					// at index and checks this one. Since index starts at 0, a first click on row
					// 3 clears row 0 and checks row 3.
					if(position==index){
						item.setCheck(!item.isCheck());
					}else{
						mAutioList.get(index).setCheck(false);
						item.setCheck(true);
					}
					index = position;
					// Rebinds every visible row so the previously checked row's checkbox also
					// updates.
					adapter.notifyDataSetChanged();
				}
				
			});
			return convertView;
		}
		class ViewHolder {
			LinearLayout ll_main;
			TextView first_item_tv_1;
			TextView first_item_tv_2;
			CheckBox checkbox1;
		}
	}
}
