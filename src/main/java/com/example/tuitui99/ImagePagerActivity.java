/*
 * Shows the passed images as swipeable pages with a position counter. onCreate reads both extras,
 * builds one set of display options shared by all pages, attaches the adapter and jumps to the
 * start index. Each page the adapter creates hands its URL to the image loader, whose callbacks
 * show and hide that page's progress view.
 */
package com.example.tuitui99;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.tuitui99.databinding.ImageDetailFragmentBinding;
import com.example.tuitui99.databinding.ImageDetailPagerBinding;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片浏览：extras "image_urls"（图片地址或本地路径）和 "image_index"（首先显示的位置），左右滑动切换
 */
public class ImagePagerActivity extends AppCompatActivity {

	private ImageDetailPagerBinding binding;
	/**
	 * Set once in onCreate; getCount and the counter both read its length directly.
	 */
	private String[] urls;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ImageDetailPagerBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		urls = getIntent().getStringArrayExtra("image_urls");
		int index = getIntent().getIntExtra("image_index", 0);
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default1)
				.showImageOnFail(R.drawable.default1)
				.resetViewBeforeLoading(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		binding.pager.setAdapter(new ImagePagerAdapter());
		binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndicator(position);
			}
		});
		// For index 0 the page does not change, so onPageSelected is not fired and the counter is
		// set here instead. Reading getCurrentItem also shows the index after the pager has
		// clamped it into range.
		binding.pager.setCurrentItem(index);
		showIndicator(binding.pager.getCurrentItem());
	}

	private void showIndicator(int position) {
		binding.indicator.setText((position + 1) + "/" + urls.length);
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final ImageDetailFragmentBinding page = ImageDetailFragmentBinding.inflate(getLayoutInflater(), container, false);
			ImageLoader.getInstance().displayImage(urls[position].startsWith("/") ? "file://" + urls[position] : urls[position], page.image, options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					page.loading.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					page.loading.setVisibility(View.GONE);
					Toast.makeText(ImagePagerActivity.this, "图片加载失败", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					page.loading.setVisibility(View.GONE);
				}
			});
			// The page root is both added to the container and returned as the page key, which is
			// why isViewFromObject compares by identity and destroyItem casts the key back to a
			// View.
			container.addView(page.getRoot());
			return page.getRoot();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
