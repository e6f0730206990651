/*
 * getVesions fetches the version record, stores every field as text in mHashMap and sets rank.
 * isUpdate and checkUpdate read that map, so it has to be loaded first. showDownloadDialog shows a
 * non-cancellable progress dialog and downloads on a new thread into the app's external downloads
 * folder, posting percent updates to the main thread. It then dismisses the dialog and either
 * starts the installer or shows a failure toast.
 */
package com.example.tuitui99.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.example.tuitui99.utils.AppInfo;
import com.example.tuitui99.webservice.ServiceCheck;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * App update: asks the portal's version service (ServiceCheck.getWebVerson; its Data is
 * {"ver","con","code","rank","url"}), and downloads and installs the new apk behind a progress dialog.
 */
public class UpdateManager {
    protected Context mContext;
    /**
     * Replaced whole on each successful load, never merged; it stays empty until getVesions
     * succeeds.
     */
    protected HashMap<String, String> mHashMap = new HashMap<String, String>();
    /** The lowest version code still allowed to run. */
    public int rank = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /** The version service's Data JSON, or null when the request fails. */
    protected String requestVersion() {
        ServiceCheck network = new ServiceCheck(mContext);
        String[][] params = {{"type", "tuitui99"}, {"code", String.valueOf(AppInfo.getVersionCode(mContext))}};
        // Only result code 1 counts as success; content then holds the Data string.
        return network.getWebVerson(params) == 1 ? network.content : null;
    }

    /** Loads the latest version's data; false when it could not be read. Blocks: call off the main thread. */
    public boolean getVesions() {
        String data = requestVersion();
        if (data == null) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(data);
            HashMap<String, String> map = new HashMap<String, String>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString stores numbers as text too, so code comes back as, for example, "12"
                // and isUpdate parses it again.
                map.put(key, json.optString(key));
            }
            mHashMap = map;
            // A missing or non-numeric rank reads as 0.
            rank = json.optInt("rank", 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public HashMap<String, String> getVersonDatas() {
        // Loads on first use and blocks the caller while it does. After a failed load the map
        // stays empty, so the next call asks again.
        if (mHashMap.isEmpty()) {
            getVesions();
        }
        return mHashMap;
    }

    /** Whether the loaded latest version is newer than this one. */
    public boolean isUpdate() {
        try {
            // Example: code "12" against installed version 11 gives true. A missing or non-numeric
            // code makes parseInt throw NumberFormatException, which gives false.
            return Integer.parseInt(mHashMap.get("code")) > AppInfo.getVersionCode(mContext);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Downloads the latest version's apk and opens the installer. */
    public void checkUpdate() {
        showDownloadDialog(mHashMap);
    }

    /** info: "url" of the apk and optionally its file "name". */
    public void showDownloadDialog(final HashMap<String, String> info) {
        final ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle("正在更新");
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.show();
        new Thread(new Runnable() {
            public void run() {
                // Without a URL, the record is fetched here on the worker thread and merged into
                // info, so a name in the record is used too.
                if (info.get("url") == null || info.get("url").length() == 0) {
                    getVesions();
                    info.putAll(mHashMap);
                }
                // Without a name the file is saved as tuitui99.apk; an existing file with that
                // name is overwritten.
                final File apk = download(info.get("url"), info.get("name") != null ? info.get("name") : "tuitui99.apk", dialog);
                mainHandler.post(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                        if (apk != null) {
                            installApk(apk);
                        } else {
                            Toast.makeText(mContext, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private File download(String url, String name, final ProgressDialog dialog) {
        if (url == null || url.length() == 0) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status other than 200 counts as a failure.
            if (conn.getResponseCode() != 200) {
                return null;
            }
            int length = conn.getContentLength();
            File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
            try (InputStream in = conn.getInputStream();
                 FileOutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                long count = 0;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    count += n;
                    // With no Content-Length, length is -1: the bytes are still saved, but the bar
                    // stays where it was.
                    if (length > 0) {
                        // Counting in long avoids int overflow in count * 100; for example, 5 MB
                        // of 10 MB gives 50.
                        final int progress = (int) (count * 100 / length);
                        mainHandler.post(new Runnable() {
                            public void run() {
                                dialog.setProgress(progress);
                            }
                        });
                    }
                }
            } finally {
                conn.disconnect();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void installApk(File apk) {
        // The authority must match a FileProvider declared for the app, with this folder among its
        // paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(mContext, "com.example.tuitui99.fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }
}
