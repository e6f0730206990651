/*
 * Image helpers for picked photos and list thumbnails. They resolve a picked Uri to a file path,
 * decode a file downscaled by a power of two, save a bitmap as JPEG under the app's files folder,
 * and show a path in an ImageView. Paths starting with http go through Glide; any other path is
 * decoded on the calling thread by compressImage.
 */
package com.example.tuitui99.configs;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.tuitui99.appaction.MyAppData;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtil {

	/**
	 * Longest side, in pixels, that compressImage aims for.
	 */
	private static final int MAX_SIDE = 1280;

	/** The file path behind a picked Uri, or null when it has none. */
	public static String getImageAbsolutePath(Activity context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		// Document Uris come from the system picker, and the format of the document id depends on
		// the providing authority.
		if (DocumentsContract.isDocumentUri(context, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			String authority = uri.getAuthority();
			if ("com.android.externalstorage.documents".equals(authority)) {
				String[] split = docId.split(":");
				// Ids look like "primary:DCIM/x.jpg". Only the primary volume is mapped; any other
				// volume falls through to null.
				if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
					return android.os.Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if ("com.android.providers.downloads.documents".equals(authority)) {
				try {
					// Download ids are numeric row ids, so a non-numeric id gives null.
					return getDataColumn(context, ContentUris.withAppendedId(
							Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
				} catch (NumberFormatException e) {
					return null;
				}
			} else if ("com.android.providers.media.documents".equals(authority)) {
				String[] split = docId.split(":");
				// Media ids look like "image:42": the type part picks the collection and the
				// number is matched against _ID.
				Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
						: "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
						: MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?",
						new String[] { split.length > 1 ? split[1] : "" });
			}
			return null;
		}
		// Any other content Uri is queried directly for its DATA column.
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			return getDataColumn(context, uri, null, null);
		}
		return null;
	}

	private static String getDataColumn(Activity context, Uri uri, String selection, String[] args) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA },
					selection, args, null);
			// No row, or a provider without a DATA column (the exception is caught), gives null;
			// the cursor is closed on every path.
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/** Decodes the file scaled down so its longer side is at most 1280 px; null when it can't be read. */
	public static Bitmap compressImage(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions and decodes no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int side = Math.max(options.outWidth, options.outHeight);
		// A file that is unreadable or not an image leaves the bounds non-positive, which gives
		// null.
		if (side <= 0) {
			return null;
		}
		int sample = 1;
		// The sample doubles until the longer side fits; e.g. for 4000 px it tries 4000, 2000 and
		// 1000, so the sample is 4 and the image decodes at about 1000 px.
		while (side / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** Saves the bitmap as JPEG under files/tuitui99/&lt;dir&gt; of the app; returns its path, or "" when it fails. */
	public static String storeInSD(Bitmap bitmap, String dir, String name) {
		if (bitmap == null) {
			return "";
		}
		MyAppData app = MyAppData.getInstance();
		// Falls back to a fixed files path when the Application object has not been created yet.
		File base = new File(app != null ? app.getFilesDir().getPath() : "/data/data/com.example.tuitui99/files", "tuitui99");
		File folder = new File(base, dir == null ? "" : dir);
		if (!folder.exists() && !folder.mkdirs()) {
			return "";
		}
		FileOutputStream out = null;
		try {
			// With no name, a unique temp file is created, named from the current time with a .jpg
			// suffix.
			File file = name != null ? new File(folder, name) : File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg", folder);
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception ignored) {
			}
		}
	}

	/** Shows dir + name (dir may be null), a local file or a URL, with defaultRes while loading or on failure. */
	public static void setImages(String dir, ImageView view, String name, int defaultRes) {
		// dir and name are joined by plain concatenation, so dir must end with its own separator.
		setImages(dir == null ? name : dir + name, view, defaultRes);
	}

	public static void setImages(String path, ImageView view, int defaultRes) {
		if (view == null) {
			return;
		}
		if (path == null || path.length() == 0) {
			view.setImageResource(defaultRes);
			return;
		}
		// The prefix test also matches https URLs.
		if (path.startsWith("http")) {
			Glide.with(view.getContext()).load(path).placeholder(defaultRes).error(defaultRes).into(view);
		} else {
			// A local file is decoded here, so the view's tag stays the caller's (the listing lists keep the address in it).
			Bitmap bitmap = compressImage(path);
			if (bitmap != null) {
				view.setImageBitmap(bitmap);
			} else {
				view.setImageResource(defaultRes);
			}
		}
	}
}
