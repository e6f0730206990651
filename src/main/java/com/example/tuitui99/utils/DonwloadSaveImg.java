/*
 * Adds video saving to the inherited picture helpers. donwloadVideo shows a modal progress dialog,
 * then on a new thread streams the URL's body into a new media-store video entry named by a random
 * UUID plus .mp4. Back on the UI thread it closes the dialog, toasts the outcome and, only on
 * success, hands the file path to the callback. Any failure deletes the local file and any
 * half-written media-store entry.
 */
package com.example.tuitui99.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.example.tuitui99.DownVideoCallBack;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * The picture helpers of com.example.hb.DonwloadSaveImg, plus saving a video into the same album folder.
 */
public class DonwloadSaveImg extends com.example.hb.DonwloadSaveImg {

	public static void donwloadVideo(final Activity activity, final String url, final DownVideoCallBack callBack) {
		final ProgressDialog dialog = ProgressDialog.show(activity, "保存视频", "视频正在保存中，请稍等...", true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Devices of the one brand named here get the DCIM/Camera folder and all others
				// get DCIM. The same dir also gives the RELATIVE_PATH below.
				String dir = Environment.getExternalStorageDirectory().getPath() + (Build.BRAND.equals("Xiaomi") ? "/DCIM/Camera/" : "/DCIM/");
				File f = new File(dir, UUID.randomUUID().toString() + ".mp4");
				String path = null;
				HttpURLConnection conn = null;
				InputStream in = null;
				OutputStream out = null;
				Uri uri = null;
				try {
					f.getParentFile().mkdirs();
					conn = (HttpURLConnection) new URL(url).openConnection();
					// Any status other than 200 becomes an exception, so the catch block runs the
					// failure path.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
						throw new java.io.IOException("HTTP " + conn.getResponseCode());
					in = conn.getInputStream();
					ContentValues values = new ContentValues();
					values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, f.getName());
					values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
					// Cuts the storage root and its slash off dir, so ".../DCIM/Camera/" becomes
					// "DCIM/Camera/".
					values.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, dir.substring(Environment.getExternalStorageDirectory().getPath().length() + 1));
					uri = activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
					out = activity.getContentResolver().openOutputStream(uri);
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) != -1; )
						out.write(buf, 0, n);
					// When an exception skips these lines, finally closes the streams and
					// connection instead.
					out.close();
					in.close();
					conn.disconnect();
					activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
					// path stays null on any failure and is the single success flag read by
					// finally and by the UI runnable.
					path = f.getAbsolutePath();
				} catch (Exception e) {
					e.printStackTrace();
					f.delete();
				} finally {
					try { if (out != null) out.close(); } catch (Exception ignored) { }
					try { if (in != null) in.close(); } catch (Exception ignored) { }
					if (conn != null) conn.disconnect();
					// Removes the media-store row only when it was created but the copy did not
					// finish.
					if (path == null && uri != null) {
						try { activity.getContentResolver().delete(uri, null, null); } catch (Exception ignored) { }
					}
				}
				// Copied into a final local so the anonymous Runnable can read it.
				final String videoPath = path;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						Toast.makeText(activity, videoPath != null ? "视频保存成功！" : "视频保存失败！", Toast.LENGTH_SHORT).show();
						if (videoPath != null && callBack != null)
							callBack.videoPath(videoPath);
					}
				});
			}
		}).start();
	}
}
