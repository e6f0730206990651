/*
 * Shows a panoramic photo from a camera. The thumbnail passed in the intent is shown first as a
 * placeholder texture in the GL view. LoadPhotoTask then downloads the full image over HTTP,
 * reporting percentages to a progress bar and text to a log view. On success it saves the JPEG
 * locally and replaces the texture with the full image and its yaw, pitch and roll. Leaving the
 * screen is blocked until the task ends, and callers start it through the static
 * startActivityForResult, which packs the extras and picks the request code.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;
import com.theta360.sample.v2.glview.GLPhotoView;
import com.theta360.sample.v2.model.Photo;
import com.theta360.sample.v2.model.RotateInertia;
import com.theta360.sample.v2.network.HttpConnector;
import com.theta360.sample.v2.network.HttpDownloadListener;
import com.theta360.sample.v2.network.ImageData;
import com.theta360.sample.v2.view.LogView;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class vr_takingpreview_activity extends Activity {
	/**
	 * Intent extra keys, written by startActivityForResult and read back in onCreate.
	 */
	private static final String CAMERA_IP_ADDRESS = "CAMERA_IP_ADDRESS";
	private static final String OBJECT_ID = "OBJECT_ID";
	private static final String THUMBNAIL = "THUMBNAIL";
	/**
	 * Request codes telling the caller whether to refresh its list; this activity itself only ever
	 * returns RESULT_OK.
	 */
	public static final int REQUEST_REFRESH_LIST = 100;
	public static final int REQUEST_NOT_REFRESH_LIST = 101;

	private Photo mTexture = null;
	private GLPhotoView mGLPhotoView;
	private LoadPhotoTask mLoadPhotoTask = null;

	private RotateInertia mRotateInertia = RotateInertia.INERTIA_0;
	/**
	 * Becomes true in onPostExecute whatever the outcome, and gates both exit paths.
	 */
	private boolean backflag = false;
	private MyApplication myApp;
	private ServiceCheck network;
	private SqlInterface dbHelper;

	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vr_activity_takepreview);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		myApp = MyApplication.getInstance();
		network = myApp.getServiceCheck();
		dbHelper = new SqlInterface(this);
		// Falls back to a new ServiceCheck when the application instance has none.
		if (network==null) {
			network = new ServiceCheck(vr_takingpreview_activity.this);
		}
		
		Intent intent = getIntent();
		String cameraIpAddress = intent.getStringExtra(CAMERA_IP_ADDRESS);
		String objectId = intent.getStringExtra(OBJECT_ID);
		byte[] thumbnail = intent.getByteArrayExtra(THUMBNAIL);

		// The thumbnail bytes become the texture shown while the full image downloads.
		Drawable drawable = BitmapDrawable
				.createFromStream(new ByteArrayInputStream(thumbnail), null);
		Photo t = new Photo(((BitmapDrawable) drawable).getBitmap());

		mGLPhotoView = (GLPhotoView) findViewById(R.id.photo_image);
		
		getTopView();
		mGLPhotoView.setTexture(t);
		mGLPhotoView.setmRotateInertia(mRotateInertia);

		mLoadPhotoTask = new LoadPhotoTask(cameraIpAddress, objectId);
		mLoadPhotoTask.execute();
	}

	private void getTopView() {
		LinearLayout mleft = (LinearLayout) findViewById(R.id.left_ll);
		LinearLayout mright = (LinearLayout) findViewById(R.id.right_ll);

		TextView mtv_center = (TextView) findViewById(R.id.center_text);
		TextView mtv_left = (TextView) findViewById(R.id.leftbtn);
		TextView mtv_right = (TextView) findViewById(R.id.rightbtn);
		final ImageButton btn_save = (ImageButton) findViewById(R.id.rightimg);
		mtv_center.setText("预览效果");
		mtv_right.setVisibility(View.GONE);

	}

	/**
	 * Leaving is only allowed once the download task has finished; earlier taps do nothing.
	 */
	public void leftmethod(View view) {
		if (backflag) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * While downloading, the back key is consumed by returning true; once finished it closes with
	 * RESULT_OK and falls through to return false, as other keys do.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backflag) {
				setResult(RESULT_OK);
				finish();
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		if (mTexture != null) {
			// Frees the full-size bitmap; the task is cancelled so its callbacks do not run
			// against a destroyed activity.
			mTexture.getPhoto().recycle();
		}
		if (mLoadPhotoTask != null) {
			mLoadPhotoTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		mGLPhotoView.onResume();
		
		// Re-applies the downloaded texture, when there is one, on return to the foreground.
		if (mTexture != null && mGLPhotoView != null) {
			mGLPhotoView.setTexture(mTexture);
		}
	}

	@Override
	protected void onPause() {
		mGLPhotoView.onPause();
		
		super.onPause();
	}

	public static void startActivityForResult(Activity activity,
			String cameraIpAddress, String id, final byte[] thumbnail,
			boolean isRefresh) {
		int requestParam;
		if (isRefresh) {
			requestParam = REQUEST_REFRESH_LIST;
		} else {
			requestParam = REQUEST_NOT_REFRESH_LIST;
		}
		Intent intent = new Intent(activity, vr_takingpreview_activity.class);
		intent.putExtra(vr_takingpreview_activity.CAMERA_IP_ADDRESS,
				cameraIpAddress);
		intent.putExtra(vr_takingpreview_activity.OBJECT_ID, id);
		intent.putExtra(vr_takingpreview_activity.THUMBNAIL, thumbnail);
		activity.startActivityForResult(intent, requestParam);
	}

	private class LoadPhotoTask extends AsyncTask<Void, Object, ImageData> {

		private LogView logViewer;
		private ProgressBar progressBar;
		private String cameraIpAddress;
		private String fileId;
		private long fileSize;
		private long receivedDataSize = 0;

		public LoadPhotoTask(String cameraIpAddress, String fileId) {
			this.logViewer = (LogView) findViewById(R.id.photo_info);
			this.progressBar = (ProgressBar) findViewById(R.id.loading_photo_progress_bar);
			this.cameraIpAddress = cameraIpAddress;
			this.fileId = fileId;
		}

		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected ImageData doInBackground(Void... params) {
			try {
				// String progress values go to the log view and Integer values to the progress
				// bar, as sorted in onProgressUpdate.
				this.publishProgress("start to download image" + this.fileId);
				HttpConnector camera = new HttpConnector(this.cameraIpAddress);
				ImageData data = camera.getImage(fileId,
						new HttpDownloadListener() {
							@Override
							public void onTotalSize(long size) {
								fileSize = size;
							}

							@Override
							public void onDataReceived(int size) {
								receivedDataSize += size;
								// A fileSize of zero means no total was reported, so no percentage
								// is published.
								if (fileSize != 0) {
									// Multiplies before dividing to keep precision, e.g. 300000 of
									// 1200000 bytes gives 30000000 / 1200000 = 25.
									int rate = (int) (receivedDataSize * 100 / fileSize);
									LoadPhotoTask.this.publishProgress(rate);
								}
							}
						});
				this.publishProgress("finish to download");
				return data;
			} catch (Throwable e) {
				// Any failure is written to the log view as a stack trace, and the null result
				// leads to the failure toast.
				this.publishProgress(Log.getStackTraceString(e));
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			for (Object v : values) {
				if (v instanceof Integer) {
					this.progressBar.setProgress((Integer) v);
				} else if (v instanceof String) {
					this.logViewer.append((String) v);
				}
			}
		}

		@Override
		protected void onPostExecute(ImageData imageData) {
			// Set before the result checks, so the user can leave even after a failed download.
			backflag = true;
			if (imageData != null) {
				byte[] jpegData = imageData.getRawData();
				if (jpegData == null) {
					this.logViewer.append("failed to download image");
					return;
				}
				String filename = "";
				// Keeps the last path segment, e.g. "DCIM/abc.JPG" becomes "abc.JPG"; an id
				// without a slash leaves the name empty.
				if (fileId.contains("/")) {
					filename = fileId.substring(fileId.lastIndexOf("/") + 1);
				}

				try {
					// A save failure only logs and shows a toast; the image is still decoded and
					// displayed.
					ServiceCheck.saveBitmapToFile(jpegData,
							ServiceCheck.LocalUrl + filename);
				} catch (IOException e) {
					e.printStackTrace();
					this.logViewer.append("failed to save image");
					Toast.makeText(vr_takingpreview_activity.this, "图片保存失败",
							Toast.LENGTH_SHORT).show();
				}

				Bitmap bitmap = BitmapFactory.decodeByteArray(jpegData, 0,
						jpegData.length);
				progressBar.setVisibility(View.GONE);

				Double yaw = imageData.getYaw();
				Double Pitch = imageData.getPitch();
				Double Roll = imageData.getRoll();
				// The full image replaces the thumbnail, carrying the camera's orientation angles
				// for the GL view.
				mTexture = new Photo(bitmap, yaw, Pitch, Roll);
				if (mGLPhotoView != null)
					mGLPhotoView.setTexture(mTexture);
				

			} else {
				Toast.makeText(vr_takingpreview_activity.this, "图片下载失败，请重新操作",
						Toast.LENGTH_SHORT).show();
				this.logViewer.append("failed to download image");
			}
		}
	}

}
