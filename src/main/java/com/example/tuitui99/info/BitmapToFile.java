/*
 * Downloads an image from a URL string, or reuses the last decoded bitmap, and saves it as a JPEG
 * with a random name under the external DCIM folder. It then registers the file with the media
 * store and asks the media scanner to index it. saveFile stores the Context and the bitmap in
 * static fields that saveBitmap reads, so saveFile must run before saveBitmap is called on its
 * own, and concurrent calls share that state.
 */
package com.example.tuitui99.info;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

public class BitmapToFile {
	/**
	 * Last decoded bitmap; it persists across calls, so an empty localPath saves whatever an
	 * earlier call decoded.
	 */
	private static Bitmap mBitmap;
	private static File file;
	private static Context context;

	/**
	 * localPath is opened as a URL, so it needs a scheme such as http or file. Any exception is
	 * printed and swallowed, and null is returned.
	 */
	public static File saveFile(Context mcontext, String localPath)
			throws IOException {
		context = mcontext;
		file = null;
		try {
			if (!TextUtils.isEmpty(localPath)) {
				URL url = new URL(localPath);
				InputStream inStream = url.openStream();// 打开指定URL链接的流

				mBitmap = BitmapFactory.decodeStream(inStream);

				inStream.close();
			}
			file = saveBitmap(mBitmap);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	public static File saveBitmap(Bitmap bitmap) throws IOException {

		File file;

		// A random UUID name makes a clash with an existing file unlikely; the delete below covers
		// that case anyway.
		String filename = UUID.randomUUID().toString() + ".jpg";
		String pathdir;
		// Only this one brand string gets the Camera subfolder; every other device writes straight
		// into DCIM.
		if (Build.BRAND.equals("Xiaomi")) {
			pathdir = Environment.getExternalStorageDirectory().getPath()
					+ "/DCIM/Camera/" + filename;
		} else {
			Log.v("qwe", "002");
			pathdir = Environment.getExternalStorageDirectory().getPath()
					+ "/DCIM/" + filename;
		}

		file = new File(pathdir);

		if (file.exists()) {
			file.delete();
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
		// Quality 90 of 100; the media-store row is added only when compress reports success, but
		// the scan broadcast below is sent either way.
		if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
			out.flush();
			out.close();
			ContentValues media = new ContentValues();
			media.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
			media.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media);
		}
		} finally {
			out.close();
		}
		context.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
				+ pathdir)));
		return file;
	}

}
