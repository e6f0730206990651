/*
 * Backs a sticky-header photo grid. Each cell shows a thumbnail, a checkbox and a button, and each
 * header shows the item's time. Thumbnails are decoded off the UI thread through Util and kept in
 * the bitmaps array by list position, so a cell bound again shows the cached image at once.
 * Tapping the image starts PreviewPano for a result. The button passes the position and the cell's
 * checkbox to the OnItemClickClass given at construction. The list's section value is the header
 * id.
 */
package com.example.tuituivr.changephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tuituivr.PreviewPano;
import com.example.tuituivr.R;
import com.example.tuituivr.StickyGridView.GridItem;
import com.example.tuituivr.StickyGridView.MyImageView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class StickyGridAdapter extends BaseAdapter implements  StickyGridHeadersSimpleAdapter{
	private LayoutInflater mInflater;
	List<GridItem> list;
	Activity context;
	OnItemClickClass onItemClickClass ;
	/**
	 * Cache of decoded thumbnails, indexed by list position, so its length must match list.size();
	 * a null slot means not loaded yet or failed.
	 */
	public Bitmap[] bitmaps = null;
	Util util;
	private Point mPoint = new Point(0, 0);
	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * The bitmaps cache is sized from the list as it is now; if the list later grows, setBitMap
	 * must be called before those positions are bound.
	 */
	public StickyGridAdapter(Activity context, List<GridItem> list,OnItemClickClass onItemClickClass ) {
		this.context= context;
		this.list = list;
		this.onItemClickClass = onItemClickClass;
		bitmaps = new Bitmap[list.size()];
		mInflater= LayoutInflater.from(context);
		util = new Util(context);
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {	
		Holder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.imgsitem, null);
			holder = new Holder();
			holder.imageView = (MyImageView) convertView.findViewById(R.id.imageView1);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
			holder.button1 = (Button) convertView.findViewById(R.id.button1);
			convertView.setTag(holder);
			// Every inflated cell writes its measured size into the one shared mPoint, so it holds
			// whichever cell was measured last.
			holder.imageView.setOnMeasureListener(new MyImageView.OnMeasureListener() {
				@Override
				public void onMeasureSize(int width, int height) {
					mPoint.set(width, height);
				}
			});
		} else {
			holder = (Holder) convertView.getTag();
		}
	
		String path= list.get(position).getPath();
		holder.imageView.setTag(path);
	    // With no cached bitmap, a background decode is started and its callback fills
	    // bitmaps[position]; the checkbox's visibility is only changed on the cached branch.
	    if (bitmaps[position] == null) {
	    	 // 异步加载缩略图
	    	ImgClallBackLisner icb = new ImgClallBackLisner(position);
	    	util.imgExcute(holder.imageView, icb, path);
		}else{
			 holder.imageView.setImageBitmap(bitmaps[position]);
			 holder.checkBox.setVisibility(View.VISIBLE);
			 holder.checkBox.setChecked(list.get(position).isChecked());
		}
	   
	   
	    // A new listener is set on every bind, so a recycled cell's button always reports the
	    // position it now shows, not the one it was inflated for.
	    holder.button1.setOnClickListener(new OnPhotoClick(position , holder.checkBox));
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Shot is always 0 and Type is always empty; fileId is the grid position, and the
				 // result comes back to the Activity's onActivityResult with request code 900.
				 Intent intent = new Intent();
			    	intent.putExtra("Shot", 0);
					intent.putExtra("Type", "");
					intent.putExtra("fileId", position);
					intent.setClass(context, PreviewPano.class);
					context.startActivityForResult(intent, 900);
			}
		});
		
		 if (!list.get(position).isChecked()) {
			 holder.checkBox.setChecked(false);
		}else {
			holder.checkBox.setChecked(true);
		}
		return convertView;
	}
	
	/**
	 * Replaces the cache with an empty array of the given size, so every thumbnail is decoded
	 * again on its next bind.
	 */
	public void setBitMap(int size){
		this.bitmaps = new Bitmap[size];
	}
	

	@Override  
	public View getHeaderView(int position, View convertView, ViewGroup parent) {  
		HeaderViewHolder holder;  
		if (convertView == null) {  
			holder = new HeaderViewHolder();  
			convertView  = mInflater.inflate(R.layout.header, parent, false);  
			holder.mTextView = (TextView) convertView.findViewById(R.id.header);  
			convertView.setTag(holder);  
		} else {  
			holder = (HeaderViewHolder) convertView.getTag();  
		}  
		holder.mTextView.setText(list.get(position).getTime());  
		return convertView;  
	}
	
	public static class HeaderViewHolder {  
		public TextView mTextView;  
	}  

	class Holder {
		MyImageView imageView;
		CheckBox checkBox;
		Button button1;
	}
	@Override
	public long getHeaderId(int position) {
		// The library groups consecutive items that share this id under one header, so items of
		// one section must sit next to each other in the list.
		return list.get(position).getSection();
	}
	public interface OnItemClickClass{
		public void OnItemClick(View v , int Position ,CheckBox checkBox);
	}
	class OnPhotoClick implements  View.OnClickListener{
		int position ;
		CheckBox checkBox;
		public OnPhotoClick(int position , CheckBox checkBox) {
			this.position = position;
			this.checkBox = checkBox;
		}
		@Override
		public void onClick(View v) {
			 // When no callback was supplied, the tap does nothing.
			 if (list != null && onItemClickClass != null) {
				 onItemClickClass.OnItemClick(v,position,checkBox);
			}
		}
	}
	public class ImgClallBackLisner implements ImgCallBack{
        int num ;
		public ImgClallBackLisner(int num) {
			this.num = num;
		}
		@Override
		public void resultImgCall(ImageView iv, Bitmap bitmap) {
			// Caches the bitmap first, so a later bind of this position takes the cached branch
			// without decoding again.
			bitmaps[num] = bitmap;
			iv.setImageBitmap(bitmap);
		}
		
	}

}
