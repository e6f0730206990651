/*
 * Lets the user choose an image folder. After checking that external storage is present, it runs
 * an ImageLoadTask, and a list of ImageGroup items returned by that task fills the list view
 * through the inner adapter, one row per folder with its image count. Tapping a row returns that
 * folder's name under "mulu" with RESULT_OK and closes the screen. Before loading, the activity
 * registers itself with the application and makes sure a ServiceCheck exists.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.webservice.ServiceCheck;
import com.likebamboo.imagechooser.listener.OnTaskResultListener;
import com.likebamboo.imagechooser.model.ImageGroup;
import com.likebamboo.imagechooser.task.ImageLoadTask;
import com.likebamboo.imagechooser.utils.SDcardUtil;
import com.likebamboo.imagechooser.utils.TaskUtil;

import java.util.ArrayList;

public class tui_photolist_activity extends Activity implements View.OnClickListener {
	private MyAppData myApp;
	private LinearLayout left_ll, right_ll;
	private TextView centerText;
	private RadioGroup house_btnGroup;
	private ArrayList<String> datelist, mydataList;
	private WebView webView1;
	private html_photo_list_adapter myadapter;
	private ListView listview;
	private ImageLoadTask mLoadTask = null;
	private int ids = 0, FilTypeID = 0;
	private SqlInterface dbHelper;
	private String datalistItem;
	private ServiceCheck network;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_photolist_activity);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		dbHelper = new SqlInterface(this);
		myApp = (MyAppData) this.getApplication();
		MyAppData.getInstance().addActivity(this);
		network = myApp.getServiceCheck();
		// MyAppData builds the ServiceCheck from the database helper and records the display
		// density only when no ServiceCheck exists yet.
		if (network == null) {
			myApp.UpGetNetwork(dbHelper);
			network = myApp.getServiceCheck();
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			myApp.SetDisplayDensity(dm.density);
		}
		// getStringArrayListExtra returns null when the caller passed no "dataList".
		mydataList = this.getIntent().getStringArrayListExtra("dataList");
		// getView creates datelist and finds the list view before getData clears the list and
		// loadImages sets the adapter.
		getView();
		setListener();
		getData();
	}
	private void getView() {
		left_ll = (LinearLayout) findViewById(R.id.left_ll);
		right_ll = (LinearLayout) findViewById(R.id.right_ll);
		right_ll.setVisibility(View.GONE);
		house_btnGroup = (RadioGroup) findViewById(R.id.house_btnGroup);
		house_btnGroup.setVisibility(View.GONE);
		centerText = (TextView) findViewById(R.id.center_text);
		centerText.setText("选择相册");
		datelist = new ArrayList<String>();
		listview = (ListView) findViewById(R.id.html_photolist_activity_listview);
	}
	public void leftmethod(View v) {
		finish();
	}
	public void rightmethod(View v) {

	}
	private void getData() {
		if (datelist != null) {
			datelist.clear();
		}
		loadImages();
	}
	/**
	 * 加载图片数据
	 */
	private void loadImages() {
		// 判断sdcard是否可用
		if (!SDcardUtil.hasExternalStorage()) {
			// Without external storage no task starts and the list stays empty.
			return;
		}
		// A scan that is still running blocks a new one; a finished or pending task is replaced.
		if (mLoadTask != null
				&& mLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
			return;
		}
		OnTaskResultListener mcls = new OnTaskResultListener() {

			@Override
			public void onResult(boolean flag, String msg, Object result) {
				// A failed, null or non-list result is ignored, which leaves any earlier adapter
				// in place.
				if (flag && result != null && result instanceof ArrayList<?>) {
					// Here this is the listener, not the activity; the adapter stores it, but it
					// inflates rows through the outer activity.
					myadapter = new html_photo_list_adapter(this,
							(ArrayList<ImageGroup>) result);
					listview.setAdapter(myadapter);
				}
			}
		};
		// The listener is passed to the task, and TaskUtil runs the task with no arguments.
		mLoadTask = new ImageLoadTask(this, mcls);
		// 执行任务
		TaskUtil.execute(mLoadTask, new Void[] {});
	}
	@Override
	public void onResume() {
		super.onResume();

	}
	@Override
	public void onPause() {
		super.onPause();
	}
	private void setListener() {

	}
	@Override
	public void onClick(View arg0) {

	}
	/**
	 * Lists the folders returned by the task, showing each folder's name and its image count in
	 * brackets.
	 */
	public class html_photo_list_adapter extends BaseAdapter {
		private ArrayList<ImageGroup> siteArray;
		private OnTaskResultListener mContext;
		public html_photo_list_adapter(OnTaskResultListener mContext,
				ArrayList<ImageGroup> siteArray) {
			super();
			this.mContext = mContext;
			this.siteArray = siteArray;
		}
		@Override
		public int getCount() {
			// The row count is the size of the list the task returned, so an empty list shows no
			// rows.
			return siteArray.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated only when there is none to reuse; a reused row keeps its
			// holder in its tag, which avoids repeated findViewById calls.
			if (convertView == null) {
				convertView = LayoutInflater.from(tui_photolist_activity.this)
						.inflate(R.layout.html_photolist_activity_list_item,
								null);
				holder = new ViewHolder();
				holder.mulu = (TextView) convertView
						.findViewById(R.id.html_photolist_mulu);
				holder.picnum = (TextView) convertView
						.findViewById(R.id.picnum);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.mulu.setText(siteArray.get(position).getDirName());
			holder.picnum.setText("("+siteArray.get(position).getImageCount()+")");
			// A new listener is set on every bind, so a reused row always returns the folder at
			// its current position, not the one it showed before.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i=new Intent();
					Bundle b=new Bundle();
					// The caller reads the chosen folder name under the "mulu" key.
					b.putString("mulu", siteArray.get(position).getDirName());
					i.putExtras(b);
					tui_photolist_activity.this.setResult(RESULT_OK, i);
					tui_photolist_activity.this.finish();

				}

			});
			return convertView;
		}

		public class ViewHolder {
			public TextView mulu;
			public TextView picnum;
		}
	}

}
