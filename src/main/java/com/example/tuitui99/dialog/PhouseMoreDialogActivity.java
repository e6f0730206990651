/*
 * Lets the user narrow a house search with a keyword and one choice each for rooms, area, price
 * and sort order, then hands the choices back to the calling activity. The starting state arrives
 * in the "dialogInfo" extra. Its sort value picks the price table, and its data array fills mores,
 * the five-slot array of codes. Every grid click, the keyword watcher and the clear button write
 * into mores. Each grid has its own MyAdapter over a two-column string table, where column 0 is
 * the stored code and column 1 the shown label. Confirm sends mores back under "resultInfo", and
 * back closes without setting a result.
 */
package com.example.tuitui99.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.tuitui99.R;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.configs.config_stringarray;
import com.example.tuitui99.customView.MyGridView;
import com.example.tuitui99.info.PHSearchDialogBeen;
import com.example.tuitui99.webservice.ServiceCheck;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 房屋搜索更多设置界面
 */
public class PhouseMoreDialogActivity extends Activity {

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

	private MyGridView gv_phouse_room; // 室选择
	private MyGridView gv_phouse_square; // 面积选择
	private MyGridView gv_phouse_price; // 价格选择
	private MyGridView gv_phouse_sort; // 排序选择

	private MyAdapter roomAdapter; // 室适配器
	private MyAdapter squareAdapter; // 面积数量适配器
	private MyAdapter priceAdapter; // 价格适配器
	private MyAdapter sortAdapter; // 排序适配器

	private Button btn_clear; // 清空按钮

	private EditText search_edit;

	private PHSearchDialogBeen diaInfo;

	/**
	 * mores[0]搜索关键字 mores[1]室选择 mores[2]面积数量选择 mores[3]价格选择 mores[4]排序选择
	 */
	private String[] mores = { "", "0", "0-0", "0-0", "9" };
	/**
	 * Listing type from the caller: 6 selects the sale price table in initPirce, any other value
	 * the rent price table.
	 */
	int sort = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom title feature has to be requested before super.onCreate and setContentView
		// add content, while the title layout itself can only be set after setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_phouse_more_layout);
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
		diaInfo = (PHSearchDialogBeen) getIntent().getSerializableExtra(
				"dialogInfo");
		// sort and mores must be loaded before findviews, because the init methods read both to
		// choose the price table and the highlighted cells.
		sort = diaInfo.getSort();
		mores = diaInfo.getDatas();
		findviews();
	}

	// 返回键
	public void leftmethod(View v) {
		finish();
	}

	// 确定键
	public void rightmethod(View v) {
		Intent mintent = new Intent();
		Bundle mbundle = new Bundle();
		PHSearchDialogBeen info = new PHSearchDialogBeen();
		info.setDatas(mores);
		mbundle.putSerializable("resultInfo", info);
		mintent.putExtras(mbundle);
		// The reply holds only the selections, not sort.
		setResult(RESULT_OK, mintent);
		finish();
	}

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

		center_text.setText("更多");
		rightimg.setVisibility(View.GONE);
		right_ll.setVisibility(View.VISIBLE);
		gv_phouse_room = (MyGridView) findViewById(R.id.gv_phouse_room);
		gv_phouse_square = (MyGridView) findViewById(R.id.gv_phouse_square);
		gv_phouse_price = (MyGridView) findViewById(R.id.gv_phouse_price);
		gv_phouse_sort = (MyGridView) findViewById(R.id.gv_phouse_sort);

		search_edit = (EditText) findViewById(R.id.search_edit);

		btn_clear = (Button) findViewById(R.id.btn_clear);
		// Resets all five slots to the same defaults mores starts with, then rebuilds the four
		// grids so their highlights follow the new codes; setText also fires the watcher, which
		// writes the empty keyword into mores[0] again.
		btn_clear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mores[0] = "";
				mores[1] = "0";
				mores[2] = "0-0";
				mores[3] = "0-0";
				mores[4] = "9";
				search_edit.setText(mores[0]);
				initRooms();
				initSquare();
				initPirce();
				initSort();
			}
		});
		// The filter runs on typed and pasted text before the watcher sees the change, so text the
		// watcher copies into mores[0] has already passed it.
		search_edit.setFilters(new InputFilter[] { filter });
		search_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Keeps the keyword slot in step with every edit, including the programmatic
				// setText calls below and in the clear handler.
				mores[0] = s.toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Runs after the watcher is attached, so showing the incoming keyword also rewrites
		// mores[0] with the filtered text.
		search_edit.setText(mores[0]);
		initRooms();
		initSquare();
		initPirce();
		initSort();
	}

	/**
	 * The stored code in mores[1] is looked up in PhouseRoom through binarySearch2, and the index
	 * it returns becomes the highlighted cell.
	 */
	private void initRooms() {
		roomAdapter = new MyAdapter(PhouseMoreDialogActivity.this,
				config_stringarray.PhouseRoom);
		int position = config_oftenFunction
				.binarySearch2(0, config_stringarray.PhouseRoom, mores[1]);
		roomAdapter.setSeclection(position);
		gv_phouse_room.setAdapter(roomAdapter);
		gv_phouse_room.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A click stores the code from column 0 of the tapped row and moves the highlight;
				// notifyDataSetChanged redraws the cells so the previously checked one loses its
				// checked style.
				mores[1] = config_stringarray.PhouseRoom[position][0];
				roomAdapter.setSeclection(position);
				roomAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Same pattern as initRooms, over PhouseSquare and mores[2].
	 */
	private void initSquare() {
		squareAdapter = new MyAdapter(PhouseMoreDialogActivity.this,
				config_stringarray.PhouseSquare);
		int position = config_oftenFunction
				.binarySearch2(0, config_stringarray.PhouseSquare, mores[2]);
		squareAdapter.setSeclection(position);
		gv_phouse_square.setAdapter(squareAdapter);
		gv_phouse_square.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mores[2] = config_stringarray.PhouseSquare[position][0];
				squareAdapter.setSeclection(position);
				squareAdapter.notifyDataSetChanged();
			}
		});
	}

	private void initPirce() {
		String price[][];
		// Example: a caller passing sort 6 gets PhouseSalePirce, while sort 1 or any other value
		// gets PhouseRentPirce. The same table serves the lookup, the labels and the click
		// handler, so a click stores a code from the table on screen.
		if (sort == 6) {
			price = config_stringarray.PhouseSalePirce;
		} else {
			price = config_stringarray.PhouseRentPirce;
		}
		priceAdapter = new MyAdapter(PhouseMoreDialogActivity.this, price);
		int position = config_oftenFunction.binarySearch2(0, price, mores[3]);
		priceAdapter.setSeclection(position);
		gv_phouse_price.setAdapter(priceAdapter);
		gv_phouse_price.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mores[3] = price[position][0];
				priceAdapter.setSeclection(position);
				priceAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Same pattern as initRooms, over PhouseSort and mores[4].
	 */
	private void initSort() {
		sortAdapter = new MyAdapter(PhouseMoreDialogActivity.this,
				config_stringarray.PhouseSort);
		int position = config_oftenFunction
				.binarySearch2(0, config_stringarray.PhouseSort, mores[4]);
		sortAdapter.setSeclection(position);
		gv_phouse_sort.setAdapter(sortAdapter);
		gv_phouse_sort.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mores[4] = config_stringarray.PhouseSort[position][0];
				sortAdapter.setSeclection(position);
				sortAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Grid adapter over a String[][] table with one cell per row. It needs only the row count and
	 * the index of the selected row; the click handlers index the tables directly, so getItem and
	 * getItemId are not used by them.
	 */
	class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context context;
		/**
		 * Index of the highlighted row, compared with each position in getView; a value outside
		 * 0..getCount()-1 leaves every cell unhighlighted.
		 */
		private int lastPosition;
		private String[][] data;

		public void setSeclection(int position) {
			lastPosition = position;
		}

		public MyAdapter(Context context, String[][] data) {

			this.context = context;
			this.data = data;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return data.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		class ViewHolder {
			TextView itemchecked;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled cells keep their ViewHolder in the tag, so findViewById runs only once per
			// inflated view.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.phouse_gardview_item, null);
				holder = new ViewHolder();
				holder.itemchecked = (TextView) convertView
						.findViewById(R.id.itemchecked);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.itemchecked.setText(data[position][1]);
			// Both branches set background and text colour, because a recycled view may still
			// carry the other state.
			if (lastPosition == position) {

				holder.itemchecked
						.setBackgroundResource(R.drawable.addhouse_checked_corners_bg);
				holder.itemchecked.setTextColor(getResources().getColor(
						R.color.white));
			} else {
				holder.itemchecked
						.setBackgroundResource(R.drawable.addhouse_input_corners_bg);
				holder.itemchecked.setTextColor(getResources().getColor(
						R.color.addhouse_txt));
			}
			return convertView;
		}

	}

	/*
	 * 输入框特殊字符过滤
	 */
	InputFilter filter = new InputFilter() {

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			// Any single character from this set anywhere in the inserted text makes the method
			// return "", which drops the whole insertion, while null keeps the text as entered.
			// Example: typing "a" passes, but pasting "ab#c" inserts nothing.
			String regex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(source.toString());
			if (m.find())
				return "";
			return null;
		}
	};

}
