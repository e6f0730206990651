// Stand-in for the MultiType-FilePicker library (com.vincent.filepicker, not served): picks images;
// the result holds ArrayList<ImageFile> under "ResultPickImage".
package com.vincent.filepicker.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.vincent.filepicker.filter.entity.ImageFile;

public class ImagePickActivity extends MediaPickActivity<ImageFile> {
    @Override
    protected Uri mediaUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected ImageFile newFile() {
        return new ImageFile();
    }

    @Override
    protected String resultKey() {
        return "ResultPickImage";
    }

    @Override
    protected String captureAction() {
        return MediaStore.ACTION_IMAGE_CAPTURE;
    }

    @Override
    protected Bitmap thumbnail(String path, int size) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inSampleSize = Math.max(1, Math.min(o.outWidth, o.outHeight) / Math.max(1, size));
        o.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, o);
    }
}
