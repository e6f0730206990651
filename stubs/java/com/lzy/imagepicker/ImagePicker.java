// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker, not served): the shared picker
// settings and the result contract of ImageGridActivity / ImagePreviewDelActivity. Cropping is
// not offered (setCrop and the output size are kept for callers that turn it off).
package com.lzy.imagepicker;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_TAKE = "TAKE";
    private static final ImagePicker INSTANCE = new ImagePicker();
    private ImageLoader imageLoader;
    private boolean multiMode = true, showCamera = true;
    private int selectLimit = 9;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setMultiMode(boolean multi) {
        multiMode = multi;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setShowCamera(boolean show) {
        showCamera = show;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setCrop(boolean crop) {
    }

    public void setSelectLimit(int limit) {
        selectLimit = limit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setOutPutX(int x) {
    }

    public void setOutPutY(int y) {
    }

    /** Shows path in view through the app's loader (the plain file when none is set). */
    public void display(Activity activity, String path, ImageView view, int size, boolean preview) {
        if (imageLoader == null) view.setImageURI(Uri.fromFile(new File(path)));
        else if (preview) imageLoader.displayImagePreview(activity, path, view, size, size);
        else imageLoader.displayImage(activity, path, view, size, size);
    }
}
