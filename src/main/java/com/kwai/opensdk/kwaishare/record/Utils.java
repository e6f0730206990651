/*
 * Static helpers for the share and save code: a free-space query, a permission check, a byte copy
 * between paths, a media-scan broadcast, version and install lookups, and a string resource id
 * lookup. The methods share no state besides the log tag. Package lookups that fail are caught and
 * turned into null, an empty string or false.
 */
package com.kwai.opensdk.kwaishare.record;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

    private final static String TAG = "Utils";

    public static long getFreeSpaceBytes( String path ) {
        StatFs statFs = new StatFs(path);
        // Before API 18 the available block count is multiplied by the block size in long
        // arithmetic, so large volumes don't overflow int; e.g. 1000000 blocks of 4096 bytes gives
        // 4096000000.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 )
            return statFs.getAvailableBytes();
        else
            return statFs.getAvailableBlocks() * (long) statFs.getBlockSize();
    }

    /**
     * 判断权限。
     * @param context
     * @param permission
     * @return
     */
    public static boolean checkPermission(Context context, String permission) {
            boolean result = true;
            // Permissions are checked at runtime only from API 23; on older versions, with a null
            // context, or when the check throws, the result stays true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
                try {
                    if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    }
                } catch (Exception e) {
                }
            }
            return result;
    }

    public static boolean copyFile(String orig, String dest)
    {
        // Copying a path onto itself returns false without touching the file; otherwise the target
        // is truncated and rewritten in 1024-byte chunks.
        if( !orig.equals(dest) ) {
            FileInputStream in = null;
            FileOutputStream out = null;
            try {
                in = new FileInputStream(orig);
                out = new FileOutputStream(dest);

                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream, which ends the loop.
                while ((len = in.read(buf)) >= 0) {
                    out.write(buf, 0, len);
                }
                return true;
            } catch (IOException e) {
                Log.e("copyFile", e.getMessage());
                return false;
            } finally {
                // Both streams are closed whether or not the copy succeeded; a close failure is
                // only logged and doesn't change the returned value.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        Log.e("copyFile", e.getMessage());
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        Log.e("copyFile", e.getMessage());
                    }
                }
            }
        }
        return false;
    }

    /**
     * 通知媒体库扫描文件
     * @param context
     * @param videoFile
     */
    public static void notifyscanMediaFile(Context context, File videoFile) {
        if (videoFile == null) return;
        // The scan broadcast lets the media library pick up the new file so it appears in the
        // gallery.
        Uri destUri = Uri.fromFile(videoFile);
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri);
        context.sendBroadcast(scanIntent);
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "获取PackageInfo 信息错误" + e.getMessage());
        }
        return pi;
    }

    /**
     * 获取App的版本名称
     * @param context
     */
    public static String getAppVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            return packageInfo.versionName;
        }
        // Returns an empty string when the package lookup fails.
        return "";
    }

    /**
     * 判断快手app是否安装
     * @param context
     */
    public static boolean isKwaiAppInstalled(Context context) {
        PackageInfo packageInfo = null;
        try {
            // A NameNotFoundException means the package is absent and leaves packageInfo null.
            packageInfo = context.getPackageManager().getPackageInfo("com.smile.gifmaker", 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo != null;
    }

    /**
     * Returns the resource id of the named string in the caller's package, or 0 when none exists,
     * as Resources.getIdentifier does.
     */
    public static int getString(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    private static int getIdentifier(Context context, String name, String defType) {
        return filterIdentifier(name, defType, context.getResources().getIdentifier(name, defType, context.getPackageName()));
    }

    private static int filterIdentifier(String name, String defType, int id) {
        return id;
    }
}
