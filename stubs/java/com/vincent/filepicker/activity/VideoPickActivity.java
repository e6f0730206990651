// Stand-in for the MultiType-FilePicker library (com.vincent.filepicker, not served): picks videos;
// the result holds ArrayList<VideoFile> under "ResultPickVideo".
package com.vincent.filepicker.activity;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.vincent.filepicker.filter.entity.VideoFile;

public class VideoPickActivity extends MediaPickActivity<VideoFile> {
    @Override
    protected Uri mediaUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected VideoFile newFile() {
        return new VideoFile();
    }

    @Override
    protected String resultKey() {
        return "ResultPickVideo";
    }

    @Override
    protected String captureAction() {
        return MediaStore.ACTION_VIDEO_CAPTURE;
    }

    @Override
    protected Bitmap thumbnail(String path, int size) {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
