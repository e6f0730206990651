/*
 * Shows a zoomable image from the Path extra. Glide first downloads it to a local cache file, and
 * the subsampling view then loads that file.
 */
package com.example.hb;

import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

public class ImageDetailActivity extends AppCompatActivity {
    SubsamplingScaleImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        getSupportActionBar().hide();
        imageView = (SubsamplingScaleImageView)findViewById(R.id.imageView);
        String path = getIntent().getStringExtra("Path");
        if(path!=null) {
            // Zoom is limited to between 1x and 5x for the loaded image.
            imageView.setMinScale(1f);
            imageView.setMaxScale(5f);
            Glide.with(this).load(path).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                    // The file is wrapped as a file Uri for the view; the state passes scale 0,
                    // centre (0,0) and orientation 0 as the starting view.
                    imageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(0f, new PointF(0, 0), 0));
                }
            });
        }
    }

}
