/*
 * Feeds an apparently endless Gallery of images from a list of Im entries: getCount reports
 * Integer.MAX_VALUE, and every position is reduced modulo the list size. TypeID chooses the view.
 * Type 1 inflates a draggable image view, loads it through Universal Image Loader using the
 * options built in the constructor, and gives it the screen size on its first layout. Any other
 * type decodes the local file straight into a plain ImageView. Both paths tell the hosting
 * HouseManagerDetailActivity which real index is showing, so context must be that activity. The
 * static helpers decode bitmaps from a file or a raw resource and scale them to a target width.
 */
package com.example.tuitui99.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Gallery;
import android.widget.ImageView;

import com.example.tuitui99.HouseManagerDetailActivity;
import com.example.tuitui99.R;
import com.example.tuitui99.api.DragImageView;
import com.example.tuitui99.info.Im;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ImageAdapter extends android.widget.BaseAdapter {
	private ViewTreeObserver viewTreeObserver;
	/***
	 * 上下文
	 */
	private Context context;
	Intent intent;
	Uri uri;  
	/***
	 * 图片资源
	 */
	public List<Im> imList;

	/**
	 * Lets the anonymous Handler call notifyDataSetChanged on this adapter.
	 */
	private ImageAdapter self;
	DisplayImageOptions options;
	private ImageLoader imageLoader;
	private List<String> imageUrls;

	/**
	 * 1 selects the draggable, image-loader path in getView; any other value selects the direct
	 * file decode.
	 */
	public int TypeID;
	public DragImageView imageView2;
	public ImageView imageView;
	/**
	 * Supplies the status-bar height through frame.top, which is subtracted from window_height
	 * before it is handed to each drag view.
	 */
	public Rect frame;

	public Activity html_exehouse_show_activity;


	public int window_height;
	/**
	 * Stays 0 until the first layout callback copies frame.top into it; later views reuse the
	 * cached value.
	 */
	public int state_height;
	public int window_width;

	public ImageAdapter(List<Im> imList, Context context, int TypeID, Rect frame,
						int window_width, int window_height,
						Activity html_exehouse_show_activity) {
		this.imList = imList;
		this.context = context;
		self = this;
		this.TypeID = TypeID;
		this.frame = frame;
		this.window_width = window_width;
		this.window_height = window_height;

		this.html_exehouse_show_activity = html_exehouse_show_activity;

		Log.i("wh--", "------" + window_height + "------" + window_width);

		// Must run in the constructor, because getView passes imageLoader and options to
		// displayImage without checking them.
		imageinitcache();
	}

	private void imageinitcache() {

		imageLoader = ImageLoader.getInstance();
		// A missing or failed image shows default1; RGB_565 uses half the memory of ARGB_8888, and
		// the old bitmap is cleared before each load.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default1)
				.showImageOnFail(R.drawable.default1)
				.resetViewBeforeLoading(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	/**
	 * Only message code 0 refreshes the adapter; any exception raised while handling a message is
	 * discarded.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				if (msg.what == 0) {
					self.notifyDataSetChanged();
				}
				super.handleMessage(msg);
			} catch (Exception e) {
			}
		}
	};

	public Object getItem(int position) {
		// Positions wrap around the list: with 3 images, position 7 returns entry 1. An empty list
		// throws ArithmeticException because of the modulo.
		return imList.get(position % imList.size());
	}

	/**
	 * Returns null when the file is missing or fails to decode; otherwise the bitmap is scaled to
	 * width by getBitmap.
	 */
	public Bitmap getDiskBitmap(String pathString, int width, int heigth) {
		Bitmap bitmap = null;
		try {
			File file = new File(pathString);
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(pathString);
			}
		} catch (Exception e) {
		}
		if (bitmap == null) {
			return null;
		}
		return getBitmap(bitmap, width, heigth);
	}

	/**
	 * Decodes in ARGB_8888 and closes the stream even if decoding fails, then scales the result
	 * through getBitmap.
	 */
	public static Bitmap ReadBitmapById(Context context, int resId, int width,
			int heigth) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opt.inInputShareable = true;
		opt.inPurgeable = true;
		InputStream stream = context.getResources().openRawResource(resId);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(stream, null, opt);
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
		return getBitmap(bitmap, width, heigth);
	}

	/**
	 * Scales both axes by width divided by the source width, so the aspect ratio is kept. A
	 * 1440x960 bitmap with width 720 becomes 720x480.
	 */
	public static Bitmap getBitmap(Bitmap bitmap, int width, int heigth) {
		// 获得图片的宽，高
		int width_image = bitmap.getWidth();
		int height_image = bitmap.getHeight();
		// 设置想要的宽度
		int newWidth = width;
		// 计算缩放比例，宽高按同一比例缩放
		float scaleWidth = ((float) newWidth) / width_image;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleWidth);
		// 得到新的图片
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, width_image, height_image,
				matrix, true);
		return bitmap;
	}
	

	public View getView(final int position, View convertView, ViewGroup parent) {
		System.out.println("sssss"+position);
		// Views are inflated and their image view is looked up only when convertView is null;
		// reused views skip this block.
		if (this.TypeID == 1) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.html_housemanage_activity_item2, null);
				convertView.setLayoutParams(new Gallery.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));			
				imageView2 = (DragImageView) convertView
						.findViewById(R.id.gallery_image2);
				convertView.setTag(imList);
			}
					
			// A path containing "wutupian" marks an entry without an image and shows default1
			// instead of loading.
			String path=imList.get(position%imList.size()).getPath();
			if (!path.contains("wutupian"))
				imageLoader.displayImage(path, imageView2,
						options, null);
			else
				imageView2.setImageResource(R.drawable.default1);
			imageView2.setmActivity(html_exehouse_show_activity);
			final DragImageView dragView = imageView2;
			// A new one-shot listener is added on every bind; it removes itself after the first
			// layout pass.
			viewTreeObserver = dragView.getViewTreeObserver();
			viewTreeObserver
			.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {

					// The status bar height is taken from frame once per adapter, and each view gets
					// the screen size on its first layout. For example, window_height 1920 and
					// frame.top 72 give 1848.
					if (state_height == 0) {	
						state_height = frame.top;
					}
					dragView.setScreen_H(window_height - state_height);
					dragView.setScreen_W(window_width);
					dragView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
			});
		}
		else
		{
			// Drawable.createFromPath decodes the file on the calling thread during getView.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.html_housemanager_detail_activity_item, null);
				convertView.setLayoutParams(new Gallery.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				imageView = (ImageView) convertView
						.findViewById(R.id.gallery_image);
				convertView.setTag(imList);
			}		
			String path=imList.get(position % imList.size()).getPath();
			if (!path.contains("wutupian"))
			{
				Drawable drawable=Drawable.createFromPath(path);
				imageView.setImageDrawable(drawable);
			}
			else
			{
				imageView.setImageResource(R.drawable.default1);
			}		
		}
		((HouseManagerDetailActivity) context)
				.changePointView(position % imList.size());

		// Before returning, the activity is told the wrapped index, e.g. position 7 of 3 images is
		// reported as 1, so its page indicator follows the visible image.
		return convertView;
	}

	
	private void get(int i) {
	}
	

	public int getCount() {
		// Together with the modulo in getItem and getView, this lets the Gallery scroll past the
		// end and restart at the first image.
		return Integer.MAX_VALUE;
	}

	public long getItemId(int id) {
		return id;
	}

}
