/*
 * Lets the user pick an area by typing a keyword and choosing from the matches fetched through
 * ServiceCheck. Every finished edit stores the keyword and calls getdatas, which requests the
 * search JSON, parses it into a list of maps and shows each map's "name" in the ListView. Tapping
 * a row returns that row's "name" and "fid" with RESULT_OK and closes the screen. The back button
 * returns RESULT_CANCELED.
 */
package com.example.tuitui99.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.tuitui99.R;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 标题栏：返回键 搜索输入框 返回键：点击关闭对话框
 */
public class SearchCommunityActivity extends Activity {

	private LinearLayout left_ll;
	private LinearLayout right_ll;
	private TextView center_text;
	private TextView leftbtn;
	private TextView rightbtn;

	private ImageView leftimg;
	private ImageView rightimg;
	private RadioGroup house_btnGroup;
	private MyAppData myApp;
	private ServiceCheck network;
	private EditText search_edit;
	private ListView mListView;
	private List<Map<String, Object>> datalist = new ArrayList<Map<String, Object>>();
	private String searchkey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_search_layout);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		myApp = (MyAppData) getApplication();
		network = myApp.getServiceCheck();
		if (network == null) {
			network = new ServiceCheck(this);
		}
		findviews();
		// Runs the first search with the empty starting keyword, so the list is filled before any
		// typing.
		getdatas();
	}

	private void getdatas() {
		datalist.clear();
		// datalist is replaced by the parsed list and a new SimpleAdapter is built over it each
		// time, so the click handler reads the same list that is on screen.
		datalist = JsonUtil.parseJsonArrayStrToListForMaps(PublicBeen
				.getJsonSearchStr(this, network, searchkey).toString());
		// SimpleAdapter binds the "name" value of each map to R.id.itemtext in prop_tem; other
		// keys such as "fid" stay in the map for the click handler.
		SimpleAdapter listAdapter = new SimpleAdapter(this, datalist,
				R.layout.prop_tem, new String[] { "name" },
				new int[] { R.id.itemtext });
		mListView.setAdapter(listAdapter);
	}

	// 返回
	public void leftmethod(View v) {
		// No extras are sent.
		setResult(RESULT_CANCELED);
		finish();
	};

	private void findviews() {
		left_ll = (LinearLayout) findViewById(R.id.left_ll);
		right_ll = (LinearLayout) findViewById(R.id.right_ll);
		center_text = (TextView) findViewById(R.id.center_text);
		leftbtn = (TextView) findViewById(R.id.leftbtn);
		rightbtn = (TextView) findViewById(R.id.rightbtn);

		leftimg = (ImageView) findViewById(R.id.leftimg);
		rightimg = (ImageView) findViewById(R.id.rightimg);

		house_btnGroup = (RadioGroup) findViewById(R.id.house_btnGroup);
		house_btnGroup.setVisibility(View.GONE);
		center_text.setVisibility(View.VISIBLE);
		center_text.setText("搜索区域");
		right_ll.setVisibility(View.GONE);

		mListView = (ListView) findViewById(R.id.search_list);

		search_edit = (EditText) findViewById(R.id.search_edit);
		// The same special-character filter as the house dialog's keyword box runs before the
		// watcher, so searchkey holds only accepted text.
		search_edit.setFilters(new InputFilter[] { filter });
		search_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each finished edit issues a new search, so typing a word sends one request per
				// keystroke.
				searchkey = s.toString();
				getdatas();
			}
		});
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent mintent = new Intent();
				Bundle mbundle = new Bundle();
				// Both "name" and "fid" are read with toString, so every row from the search must
				// carry both keys.
				mbundle.putString("name",
						datalist.get(position).get("name").toString());
				mbundle.putString("fid",
						datalist.get(position).get("fid").toString());
				mintent.putExtras(mbundle);
				setResult(RESULT_OK, mintent);
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)) // 输入法的控制类
						.hideSoftInputFromWindow(view.getWindowToken(), 0);
				// The keyboard is hidden first, using the tapped row's window token, and then the
				// screen closes with the result already set.
				finish();
			}
		});

	}

	/*
	 * 输入框特殊字符过滤
	 */
	InputFilter filter = new InputFilter() {

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			// As in the house dialog, one listed character anywhere in the inserted text drops the
			// whole insertion by returning "", and null accepts it unchanged.
			String regex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(source.toString());
			if (m.find())
				return "";
			return null;
		}
	};

}
