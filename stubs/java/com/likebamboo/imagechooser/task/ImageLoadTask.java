// Stand-in for the ImageChooser library (com.likebamboo.imagechooser, not served): reads the
// device's images from MediaStore in the background and hands the listener an
// ArrayList<ImageGroup>, one per folder, in order of each folder's newest image.
package com.likebamboo.imagechooser.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.likebamboo.imagechooser.listener.OnTaskResultListener;
import com.likebamboo.imagechooser.model.ImageGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ImageLoadTask extends AsyncTask<Void, Void, Object> {
    private final Context context;
    private final OnTaskResultListener listener;
    private String error;

    public ImageLoadTask(Context context, OnTaskResultListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Void... params) {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (c == null) {
                error = "无法读取图片";
                return null;
            }
            LinkedHashMap<String, ImageGroup> groups = new LinkedHashMap<>();
            while (c.moveToNext()) {
                String path = c.getString(0), dir = c.getString(1);
                if (path == null || dir == null) continue;
                ImageGroup group = groups.get(dir);
                if (group == null) groups.put(dir, group = new ImageGroup(dir));
                group.addImage(path);
            }
            return new ArrayList<>(groups.values());
        } catch (RuntimeException e) {
            error = e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (listener != null) listener.onResult(result != null, error, result);
    }
}
