/*
 * Collects image file paths on a new thread and hands them, wrapped as LocalImgBeen objects, to a
 * callback on the main looper. scan first walks the media store's image DATA column in ascending
 * order of modification date, keeping paths whose files exist. It then adds .jpg, .jpeg and .png
 * files found directly in two folders under external storage. A LinkedHashSet drops duplicate
 * paths while keeping that order.
 */
package com.example.tuituivr.StickyGridView;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.example.tuituivr.changephoto.LocalImgBeen;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the phone's images on a worker thread: those the media store knows and those in the
 * app's own folders (tui360/info, VPAI360/Camera), and reports them on the main thread.
 */
public class ImageScanner {
    private static final String[] FOLDERS = {"tui360/info", "VPAI360/Camera"};
    private final Context context;

    public interface ScanCompleteCallBack {
        void scanComplete(List<LocalImgBeen> list);
    }

    public ImageScanner(Context context) {
        this.context = context;
    }

    public void scanImages(final ScanCompleteCallBack callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LocalImgBeen> list = scan();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is called even when the list is empty.
                        callBack.scanComplete(list);
                    }
                });
            }
        }).start();
    }

    private List<LocalImgBeen> scan() {
        Set<String> paths = new LinkedHashSet<String>();
        // try-with-resources closes the cursor. A RuntimeException from the query is printed, and
        // the folder scan still runs.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED)) {
            // A null cursor simply skips the media-store step.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) paths.add(path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        for (String folder : FOLDERS) {
            File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
            // listFiles returns null for a missing folder, which the loop guard treats as empty.
            // Subfolders are not searched.
            for (int i = 0; files != null && i < files.length; i++) {
                // Matching is done on the lowercased name, so "IMG.JPG" counts, but "a.gif" and a
                // bare ".png" do not.
                if (files[i].getName().toLowerCase().matches(".+\\.(jpg|jpeg|png)$")) paths.add(files[i].getPath());
            }
        }
        List<LocalImgBeen> list = new ArrayList<LocalImgBeen>();
        for (String path : paths) {
            LocalImgBeen been = new LocalImgBeen();
            been.setFilepath(path);
            been.setFilename(new File(path).getName());
            list.add(been);
        }
        return list;
    }
}
