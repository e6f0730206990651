/*
 * One shared instance serves all callers. displayImage answers from a memory cache keyed by path
 * and target size. Otherwise it shows the placeholder, decodes on one of three worker threads and
 * posts the bitmap back to the main thread.
 */
package com.example.tuitui99.api;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片缩略图加载：在后台线程按目标尺寸采样解码，缓存后显示
 */
public class ImageManager2 {

	private static ImageManager2 instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ExecutorService pool = Executors.newFixedThreadPool(3);
	/**
	 * The capacity is one eighth of the heap limit, measured in bitmap bytes through sizeOf.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	public static synchronized ImageManager2 from(Activity activity) {
		if (instance == null)
			instance = new ImageManager2();
		return instance;
	}

	public void displayImage(final ImageView imageView, final String path, int defaultRes, final int width, final int height) {
		final String key = path + "_" + width + "x" + height;
		// The tag records the view's latest request. The main-thread check below drops a result
		// whose key no longer matches, as happens when a grid cell has been reused.
		imageView.setTag(key);
		Bitmap cached = cache.get(key);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		imageView.setImageResource(defaultRes);
		pool.execute(new Runnable() {
			@Override
			public void run() {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, opts);
				int sample = 1;
				// Picks the largest power-of-two sample that keeps both sides at least the target
				// size. For example, 4000 by 3000 with a 270 by 270 target gives 8, or 500 by 375,
				// because 16 would make the image only 250 wide.
				while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height)
					sample *= 2;
				opts.inJustDecodeBounds = false;
				opts.inSampleSize = sample;
				final Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
				if (bitmap == null)
					return;
				cache.put(key, bitmap);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (key.equals(imageView.getTag()))
							imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	public void clearCache() {
		cache.evictAll();
	}
}
