/*
 * Saves a picture as a JPEG into the device gallery on a background thread while a modal progress
 * dialog is shown, then reports the outcome in a toast. donwloadImg first downloads and decodes
 * the image from a URL, while donwloadBase64Img saves a bitmap the caller already holds, such as
 * one from base64ToPicture. Both paths keep the context, dialog and result message in static
 * fields shared with saveFileRunnable, messageHandler and saveBitmap. Calls must not overlap,
 * since a second call replaces the first call's context and dialog before its handler runs.
 */
package com.example.hb;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.UUID;

public class DonwloadSaveImg {
	private static final String TAG = "PictureActivity";
	/**
	 * Holds the bitmap decoded by the URL path between runs; when filePath is empty, whatever this
	 * already holds is saved.
	 */
	private static Bitmap mBitmap;
	private static String filePath;
	private static Context context;
	private static ProgressDialog mSaveDialog;
	/**
	 * Overwritten by every save attempt before messageHandler reads it, so the initial value is
	 * only seen if the handler runs without a save.
	 */
	private static String mSaveMessage = "失败";
	/** 保存文件的线程 */
	private static Runnable saveFileRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				if (!TextUtils.isEmpty(filePath)) {
					InputStream is = new URL(filePath).openStream();
					mBitmap = BitmapFactory.decodeStream(is);
					is.close();
				}

				saveBitmap(mBitmap);
				mSaveMessage = "图片保存成功！";
			} catch (IOException e) {
				mSaveMessage = "图片保存失败！";
				e.printStackTrace();
			} catch (Exception e) {
				mSaveMessage = "图片保存失败！";
				e.printStackTrace();
			}
			// Sent on every outcome so the dialog is always dismissed; a non-IO exception reports
			// the save as failed.
			messageHandler.sendMessage(messageHandler.obtainMessage());
			
		}
	};
	/**
	 * Created without an explicit Looper, so it binds to the thread that first loads this class;
	 * handleMessage dismisses a dialog and shows a toast, so that thread must be the main thread.
	 */
	private static Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mSaveDialog.dismiss();
			Log.d(TAG, mSaveMessage);
			Toast.makeText(context, mSaveMessage, Toast.LENGTH_SHORT).show();
		}
	};
	
	public static void donwloadImg(final Context contexts,String filePaths) {
		context = contexts;
		filePath = filePaths;
		// The dialog is created before the worker starts, so the handler always has a dialog to
		// dismiss when the result message arrives.
		mSaveDialog = ProgressDialog.show(contexts, "保存图片", "图片正在保存中，请稍等...", true);
		new Thread(saveFileRunnable).start();
	}
	
	/**
	 * A null bitmap makes compress throw inside saveBitmap; the catch turns that into the failure
	 * toast.
	 */
	public static void donwloadBase64Img(final Context contexts,final Bitmap imagedata) {
		context = contexts;
		mSaveDialog = ProgressDialog.show(contexts, "保存图片", "图片正在保存中，请稍等...", true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					saveBitmap(imagedata);
					mSaveMessage = "图片保存成功！";
				} catch (IOException e) {
					mSaveMessage = "图片保存失败！";
					e.printStackTrace();
				} catch (Exception e) {
					mSaveMessage = "图片保存失败！";
					e.printStackTrace();
				}
				messageHandler.sendMessage(messageHandler.obtainMessage());
				
			}
		}).start();
	}

	/**
	 * base64转位图
	 * 
	 * @return 解码得到的位图，字符串为空时返回null
	 */
	public static Bitmap base64ToPicture(String base64String) {
		// Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
		// returns null when the bytes are not a decodable image.
		Bitmap b = null;
		if (!TextUtils.isEmpty(base64String)) {
			byte[] bytes = Base64.decode(base64String, Base64.NO_WRAP);
			b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		}
		return b;
	}

	/** 保存方法 */
	public static String saveBitmap(Bitmap bm) throws IOException {
		// 保存图片
		String rootPath;
		// A random UUID name gives every save a new file, so repeated saves of the same image
		// never overwrite each other.
		String genFilePaz = UUID.randomUUID().toString() + ".jpg";
		// On that one brand the file goes into DCIM/Camera; on every other brand it goes straight
		// into DCIM.
		if (Build.BRAND.equals("Xiaomi")) {
			rootPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + genFilePaz; // 小米手机
		} else {
			Log.v("qwe", "002");
			rootPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + genFilePaz;
		}

		File f = new File(rootPath);
		if (f.exists()) {
			f.delete();
		}
		// The picture is written through its gallery row, whose folder and name put it at rootPath;
		// the row is made only when compression succeeds, while the scan broadcast below is sent either way.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, genFilePaz);
		values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
		// Strips the storage root and the following slash from the parent folder; for root
		// /storage/emulated/0 and rootPath /storage/emulated/0/DCIM/Camera/x.jpg this gives
		// DCIM/Camera.
		values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, f.getParent().substring(Environment.getExternalStorageDirectory().getPath().length() + 1));
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// JPEG quality 90 on the 0–100 scale; the whole image is compressed into memory before any
		// gallery output stream is opened.
		if (bm.compress(Bitmap.CompressFormat.JPEG, 90, jpeg)) {
			OutputStream out = context.getContentResolver().openOutputStream(context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
			jpeg.writeTo(out);
			out.flush();
			out.close();
		}
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.parse("file://" + rootPath);
		intent.setData(uri);
		context.sendBroadcast(intent);
		// The path is returned even when compression failed and no file was written.
		return rootPath;
	}

}
