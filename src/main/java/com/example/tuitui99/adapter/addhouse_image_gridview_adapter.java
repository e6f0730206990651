/*
 * Backs a photo grid with one extra trailing cell for adding a picture. getCount reports one more
 * cell than the PicInfo list holds. getView draws that last cell as the add icon and every other
 * cell as a downsampled thumbnail of the file at its path, with a cover marker where the path
 * equals the one given to setfengmian. Decoded thumbnails go into a path-keyed cache and into
 * imaglist, so clearmap can recycle them all at once. getView compares each path against the cover
 * path, so setfengmian is expected to have run before photo cells bind.
 */
package com.example.tuitui99.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.R;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.info.PicInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class addhouse_image_gridview_adapter extends BaseAdapter{
	
	private Context mContext;
	/**
	 * Held by reference, so changes the caller makes to this list show up on the next redraw;
	 * setdata swaps in a different list.
	 */
	protected ArrayList<PicInfo> bitmapArray;
	private int pos;
	private MyAppData myApp;
	private String fengUrl;
	/**
	 * Every bitmap this adapter has decoded, in decode order; clearmap recycles them.
	 */
	private ArrayList<Bitmap> imaglist;
	/**
	 * Lets a rebinding cell reuse the bitmap already decoded for its path instead of reading the
	 * file again.
	 */
	private HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	String biaoti;
	int flag=0;
	
	public addhouse_image_gridview_adapter(Context context,
			ArrayList<PicInfo> bitmapArray,MyAppData ma) {
		this.mContext = context;
		this.bitmapArray=bitmapArray;
		imaglist=new ArrayList<Bitmap>();
		myApp=ma;
	}
	
	
	public addhouse_image_gridview_adapter(int flag,Context context,
			ArrayList<PicInfo> bitmapArray,MyAppData ma) {
		this.flag=flag;
		this.mContext = context;
		this.bitmapArray=bitmapArray;
		imaglist=new ArrayList<Bitmap>();
		myApp=ma;
	}


	@Override
	public int getCount() {
		
		// The extra position equal to the list size is the add cell, so an empty list still yields
		// one cell.
		return bitmapArray.size()+1;
	}

	@Override
	public Object getItem(int position) {
		
		return  position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setdata(ArrayList<PicInfo> bitmapArray1){
		bitmapArray=bitmapArray1;
	}
	
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		Bitmap bitmap=null;
		if(view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.html_addhouse_image_gridview_adapter_item, null);
			
			holder = new ViewHolder();
			holder.title = (TextView)view.findViewById(R.id.griditem_wenzi);
			holder.image = (ImageView)view.findViewById(R.id.griditem_tupian);
			holder.fengmian = (ImageView)view.findViewById(R.id.griditem_fengmian);
			view.setTag(holder);
			// Square cells of 80 times the rounded density, e.g. density 2.75 rounds to 3 for 240
			// px and density 1.5 rounds to 2 for 160 px.
			int cellSize = Math.round(myApp.GetDisplayDensity());
			cellSize=cellSize*80;
			view.setLayoutParams(new AbsListView.LayoutParams(cellSize,cellSize));
		} else {
			holder = (ViewHolder)view.getTag();
		}
		// GONE drops the title from layout, while INVISIBLE keeps the cover marker's space so
		// cells stay aligned.
		if(position==bitmapArray.size()){
			holder.image.setImageResource(R.drawable.addimg_dot);
			holder.title.setVisibility(View.GONE);
			holder.fengmian.setVisibility(View.INVISIBLE);
		}else{
			// The cover is matched by exact string equality of file paths.
			if(fengUrl.equals(bitmapArray.get(position).getPicpath())){
				holder.fengmian.setVisibility(View.VISIBLE);
			}else{
				holder.fengmian.setVisibility(View.INVISIBLE);
			}
			String picPath = bitmapArray.get(position).getPicpath();
			bitmap = bitmapCache.get(picPath);
			// Each path is decoded once and kept so clearmap can recycle it; after
			// clearmap the list is null, so no cell may bind again.
			if(bitmap == null || bitmap.isRecycled()){
				bitmap=copressImage(picPath);
				// A failed decode is not cached, so it is retried on the next bind and the cell
				// shows no image meanwhile.
				if(bitmap != null){
					bitmapCache.put(picPath, bitmap);
					imaglist.add(bitmap);
				}
			}
			holder.image.setImageBitmap(bitmap);	
			holder.title.setText(Utils.isEmpty(bitmapArray.get(position).getTexttitle()) ? "" : bitmapArray.get(position).getTexttitle());
		}
		return view;
	}

	static class ViewHolder {
		public TextView title;
		public ImageView image;
		public ImageView fengmian;
	}
	
	
	public  ArrayList<PicInfo> getMData() {
		return bitmapArray;
	}
	
	public void setpostion(int position){
		pos = position;
	}
	
	
	/**
	 * 根据地址获得bitmap图片
	 */
	private Bitmap copressImage(String url){
		// Null paths and paths shorter than two characters return null without touching the disk.
		if(url!=null&&url.length()>=2){
			Bitmap bitmap = null;
			File file = new File(url);

			BitmapFactory.Options options = new BitmapFactory.Options();
			// This first pass only fills outWidth and outHeight; no pixels are decoded.
			options.inJustDecodeBounds = true;		
			options.inSampleSize = 2;
			int width1 = options.outWidth;
			int height1 = options.outHeight;

			bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
			//设置缩放比例
			int heightRatio = (int)Math.ceil(options.outHeight/(float)50);
			int widthRatio = (int)Math.ceil(options.outWidth/(float)50);
			// For images up to 50 px on both sides both ratios are 1, so the preset sample size of
			// 2 is kept.
			if (heightRatio > 1 || widthRatio > 1) 
			{
				if (heightRatio > widthRatio)
				{
					options.inSampleSize = heightRatio;
				} else {
					options.inSampleSize = widthRatio; 
				}
			}
			// The second pass decodes real pixels at the chosen sample size.
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);		
			/**
			 * 生成压缩的图片
			 */
			if(bitmap != null){
				return bitmap;
				
			}
		}
		return null;
	}
	
	/**
	 * Recycles every thumbnail this adapter decoded, then drops both collections; views still
	 * showing them are left holding recycled bitmaps.
	 */
	public void clearmap(){
		for(int i = 0; i < imaglist.size(); i++){
			if(imaglist.get(i) != null && !imaglist.get(i).isRecycled()){
				imaglist.get(i).recycle();
			}
		}
		imaglist.clear();
		imaglist= null;
		bitmapCache.clear();
		
	}

	/**
	 * Takes effect on the next redraw, so follow it with notifyDataSetChanged.
	 */
	public void setfengmian(String path){
		fengUrl= path;
	}
	
	
	public String getfengmianPath(){
		return fengUrl;
	}
	
}
