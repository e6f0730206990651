package com.example.hb.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import com.example.hb.config.config_info;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    private static File dir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "hbaby");
        dir.mkdirs();
        return dir;
    }

    /** The local copy of an uploaded chat image (cached by hb_chat_activity.cacheImg), else url. */
    public static String getCache(Context context, String url) {
        String path = SharedPreferencesUtils.getParam(context, config_info.md5(url), "").toString();
        return !path.isEmpty() && new File(path).exists() ? path : url;
    }

    /** Saves the bitmap as JPEG under name and returns its path, or "" when it fails. */
    public static String saveBitmap(Bitmap bitmap, String name) {
        File file = new File(dir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Writes base64 data (a data: URL prefix is allowed) to a file and returns its path. */
    public static String decoderBase64File(String base64, String name) throws IOException {
        String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        File file = new File(dir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(data, Base64.DEFAULT));
        }
        return file.getAbsolutePath();
    }
}
