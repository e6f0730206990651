/*
 * Builds its layout in code: a black FrameLayout with a centred VideoView, played with a
 * MediaController from the "video" extra. The screen finishes when playback completes, or at once
 * if the extra is missing. onDestroy stops playback.
 */
package com.example.hb;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the video of extra "video" (a URL or a local file path).
 */
public class VideoActivity extends AppCompatActivity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xff000000);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        setContentView(root);
        String video = getIntent().getStringExtra("video");
        if (video == null) {
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        // A string containing "://" is parsed as a URI; anything else, such as "/sdcard/a.mp4", is
        // treated as a file path.
        videoView.setVideoURI(video.contains("://") ? Uri.parse(video) : Uri.fromFile(new java.io.File(video)));
        videoView.setOnCompletionListener(mp -> finish());
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) videoView.stopPlayback();
        super.onDestroy();
    }
}
