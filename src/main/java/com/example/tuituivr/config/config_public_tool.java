package com.example.tuituivr.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files of the VR part: thumbnails live under <storage>/tui360/<folder>/.
 */
public class config_public_tool {
    private static final int THUMB_WIDTH = 640;

    /** The image scaled down to a thumbnail width (sampled on load); null when unreadable. */
    public static Bitmap compressImage(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= THUMB_WIDTH) sample *= 2;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null || bitmap.getWidth() <= THUMB_WIDTH) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, THUMB_WIDTH, Math.max(1, bitmap.getHeight() * THUMB_WIDTH / bitmap.getWidth()), true);
    }

    /**
     * Writes the bitmap as JPEG to <storage>/tui360/folder/fileName (a new name when fileName is
     * empty); its path, or "" on failure.
     */
    public static String storeInSD(Bitmap bitmap, String folder, String fileName) {
        if (bitmap == null) return "";
        if (fileName == null || fileName.isEmpty()) fileName = System.currentTimeMillis() + ".jpg";
        File dir = new File(Environment.getExternalStorageDirectory(), "tui360" + File.separator + folder);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getFileName(String path) {
        return new File(path).getName();
    }

    public static Bitmap getLoacalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
