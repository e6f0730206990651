/*
 * Adapts the image picker's ImageLoader callbacks to Glide: each display call turns the local path
 * into a file Uri and loads it into the view, tied to the activity's lifecycle, with
 * DiskCacheStrategy.ALL disk caching.
 */
package com.example.hb.imageloader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.hb.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Thumbnails show house_default while loading and on failure; width and height are not
        // passed to Glide.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .error(R.mipmap.house_default)           //设置错误图片
                .placeholder(R.mipmap.house_default)     //设置占位图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Same load as displayImage, but without placeholder or error drawable.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    @Override
    public void clearMemoryCache() {
    }
}
