/*
 * Shows a payment's coupons in three tabs (unused, used, overdue), lets the user tick unused
 * coupons and set how many "2" coupons to apply, then returns the choice to the caller. onCreate
 * reads a CouponInfo from the intent, and getdata splits its JSON into one list per tab. Each page
 * change in the ViewPager refills the shared dataList through collectionList, and one
 * activity-level ListView shows it through MyAdapter. CheckData, money2num and couponTotal are
 * shared by the adapter, the text watcher and setChangeData, which recomputes the count and sum.
 * SureClickListener packs the selection into a CouponInfo and finishes with RESULT_OK.
 */
package com.example.tuitui99;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.customView.SlidingTabLayout;
import com.example.tuitui99.info.CouponInfo;
import com.example.tuitui99.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class tui_coupon_activity extends FragmentActivity  {
	private ListView lv;
	private MyAdapter adapter;
	/**
	 * JSON object whose "NotUsed", "Used" and "Overdue" keys hold coupon arrays. total is the
	 * payable amount as text; the row click parses it with Double.parseDouble.
	 */
	private String couponData = "";
	private String total = "";
	private TextView leftbtn, rightbtn, center_text;
	private ImageView leftimg, rightimg;
	private LinearLayout left_ll, right_ll;
	private RadioGroup house_btnGroup;
	private ViewPager mViewPager;
	private SlidingTabLayout mSlidingTabLayout;
	/**
	 * The three source lists are filled once in getdata. dataList is the one list the adapter
	 * holds, so it is cleared and refilled in place, never reassigned.
	 */
	private List<Map<String, Object>> NotUsedList = new ArrayList<>(),
			UsedList = new ArrayList<>(), OverdueList = new ArrayList<>(),
			dataList = new ArrayList<>();
	/**
	 * Only grows: IDs are appended across every collectionList call on NotUsedList and never
	 * removed.
	 */
	private List<String> money2IDList = new ArrayList<>();
	/**
	 * Maps coupon ID to its Money string for each ticked coupon. A non-null map from the incoming
	 * CouponInfo replaces it, so an earlier selection is shown ticked again.
	 */
	private Map<String, Object> CheckData = new HashMap<String, Object>();
	/**
	 * money2 is the number of "2" coupons in the list last built by collectionList. money2num is
	 * the count the user chose, first from the intent and then from the row's edit box.
	 */
	int money2 = 0;
	long money2num = 0;
	long couponTotal = 0;
	@Override
	public void onResume() {
		super.onResume();

	}
	@Override
	public void onPause() {
		super.onPause();

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, and setFeatureInt for the custom
		// title after it, so these calls must keep this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_coupon_activity);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		Intent intent = getIntent();
		CouponInfo couponBeen = (CouponInfo) intent
				.getSerializableExtra("CouponBeen");
		// Must run before getTopView and initView, because the adapter, the first page fill and
		// the tab titles all read the lists it fills. The intent has to carry a "CouponBeen"
		// extra, since getdata reads from it directly.
		getdata(couponBeen);
		MyAppData.getInstance().addActivity(this);
		getTopView();
		initView();
	}

	private void getdata(CouponInfo couponBeen) {
		couponData = couponBeen.getCouponData();
		total = couponBeen.getTotal();
		// A null check map keeps the empty HashMap, so later code never sees a null CheckData.
		if (couponBeen.getCouponCheck() != null) {
			CheckData = couponBeen.getCouponCheck();
		}
		money2num = couponBeen.getMoney2Num();
		Map<String, Object> map = JsonUtil.parseJsonObjectStrToMap(couponData);
		// A missing key leaves that tab's list empty rather than failing.
		if (map.get("NotUsed") != null) {
			NotUsedList.clear();
			NotUsedList.addAll(JsonUtil.parseJsonArrayStrToListForMaps(map.get(
					"NotUsed").toString()));
		}
		if (map.get("Used") != null) {
			UsedList.clear();
			UsedList.addAll(JsonUtil.parseJsonArrayStrToListForMaps(map.get(
					"Used").toString()));
		}
		if (map.get("Overdue") != null) {
			OverdueList.clear();
			OverdueList.addAll(JsonUtil.parseJsonArrayStrToListForMaps(map.get(
					"Overdue").toString()));
		}
	}
	TextView tv_couponnum, tv_yh_price;
	LinearLayout l_base_main;
	Button tv_sure;
	private void initView() {
		tv_couponnum = (TextView) findViewById(R.id.tv_couponnum);
		tv_yh_price = (TextView) findViewById(R.id.tv_yh_price);
		tv_sure = (Button) findViewById(R.id.tv_sure);
		l_base_main = (LinearLayout) findViewById(R.id.l_base_main);
		// 设置ViewPager
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		lv = (ListView) findViewById(R.id.listView1);
		
		// 设置ListView的分隔线为空
		lv.setDivider(new ColorDrawable(android.R.color.transparent));
		// 设置ListView分隔线的高度
		lv.setDividerHeight(48);
		lv.setPadding(56, 48, 56, 48);
		lv.setVerticalScrollBarEnabled(false);
		lv.setFastScrollEnabled(false);
		Context context = tui_coupon_activity.this;
		// The adapter keeps a reference to dataList, so refilling that list plus
		// notifyDataSetChanged is enough to redraw.
		adapter = new MyAdapter(context,0, dataList);
		lv.setAdapter(adapter);
		mViewPager.setAdapter(new TabViewPagerAdapter(getSupportFragmentManager()));
		mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		mSlidingTabLayout.setTabTitleTextSize(14);
		mSlidingTabLayout.setSelectedIndicatorColors(Color.rgb(0, 115, 109));
		mSlidingTabLayout.setTitleTextColor(Color.rgb(0, 115, 109),
				Color.WHITE);
		// 设置自定义的titleview
		mSlidingTabLayout.setCustomTabView(R.layout.html_coupon_tab,
				R.id.tabText);
		// 监听页面切换（点击Tab或滑动），打开时也填充当前页
		ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Page 0 draws from NotUsedList and page 1 from UsedList; any other index draws
				// from OverdueList.
				dataList.clear();
				if (position == 0) {
					dataList.addAll(collectionList(NotUsedList));
				} else if (position == 1) {
					dataList.addAll(collectionList(UsedList));
				} else {
					dataList.addAll(collectionList(OverdueList));
				}
				// setPos must come before notifyDataSetChanged, because getView picks its layout
				// branch from pos.
				adapter.setPos(position);
				adapter.notifyDataSetChanged();
			}
		};
		mViewPager.addOnPageChangeListener(pageListener);
		mSlidingTabLayout.setViewPager(mViewPager);
		// addOnPageChangeListener does not fire for the page already shown, so this call fills the
		// list when the screen first opens.
		pageListener.onPageSelected(mViewPager.getCurrentItem());
		tv_sure.setOnClickListener(new SureClickListener());
	}
	
	/**
	 * Builds the rows for one tab. Only the first Money "2" coupon becomes a row; the others are
	 * only counted in money2, and every unused "2" coupon's ID is appended once to money2IDList. Example:
	 * amounts 30, 2, 2, 50 give rows 30, 2, 50 with money2 = 2.
	 */
	public List<Map<String, Object>> collectionList(
			List<Map<String, Object>> myList) {
		List<Map<String, Object>> dataArray = new ArrayList<Map<String, Object>>();
		// Reset on every call, so money2 describes only the last list built. Switching to the used
		// tab overwrites the unused count.
		money2 = 0;
		if (myList != null) {
			for (int i = 0; i < myList.size(); i++) {
				Map<String, Object> map = myList.get(i);
				// Every coupon map needs non-null "Money" and "ID" values, or toString throws
				// here.
				if (map.get("Money").toString().equals("2")) {
					if(money2==0){
						dataArray.add(map);
					}
					money2 = money2+1;
					// The == check compares list identity, so only the unused list adds IDs.
					// contains stops duplicates when the tab is revisited.
					if (myList == NotUsedList && !money2IDList.contains(map.get("ID").toString())) {
						money2IDList.add(map.get("ID").toString());
					}
				} else {
					dataArray.add(map);
				}
			}
		}
		return dataArray;
	}
	
	private void getTopView() {
		left_ll = (LinearLayout) findViewById(R.id.left_ll);
		right_ll = (LinearLayout) findViewById(R.id.right_ll);
		center_text = (TextView) findViewById(R.id.center_text);
		leftbtn = (TextView) findViewById(R.id.leftbtn);
		rightbtn = (TextView) findViewById(R.id.rightbtn);
		leftimg = (ImageView) findViewById(R.id.leftimg);
		rightimg = (ImageView) findViewById(R.id.rightimg);
		house_btnGroup = (RadioGroup) findViewById(R.id.house_btnGroup);
		center_text.setVisibility(View.VISIBLE);
		center_text.setText("在线支付");
		right_ll.setVisibility(View.GONE);
		house_btnGroup.setVisibility(View.GONE);
	}

	/**
	 * Finishes without calling setResult, so the caller gets the default cancelled result and no
	 * selection.
	 */
	public void leftmethod(View v) {
		finish();
	}
	/**
	 * Only attached when a row is inflated, so each recycled row keeps one watcher bound to its
	 * own holder.
	 */
	private class AttTextWatcher implements TextWatcher {
		
		MyAdapter.ViewHolder holder = null;

		public AttTextWatcher(MyAdapter.ViewHolder holder) {
			this.holder = holder;
		}

		/**
		 * Runs on every edit, including the setText calls from getView and the +/- buttons.
		 * parseInt throws on non-numeric text; empty text counts as 0.
		 */
		@Override
		public void afterTextChanged(Editable arg0) {
			String s = holder.ev_coupon2_num.getText().toString();
			// Typing "3" sets money2num to 3, and the totals redraw at once.
			money2num = s.length() == 0 ? 0 : Integer.parseInt(s);
			setChangeData();
		}
		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}
		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}
		
	}
	/**
	 * Reads the activity's dataList and draws each row according to pos: 0 is selectable, 1 is
	 * used, and any other value is overdue.
	 */
	class MyAdapter extends BaseAdapter{
		private List<Map<String, Object>> mDataA;
		private LayoutInflater mInflater;
		private Context mContext;
		private Map<String, Object> dmap;
		private int pos = 0;

		/**
		 * This constructor leaves pos at 0.
		 */
		public MyAdapter(Context context, List<Map<String, Object>> mData) {
			mInflater = LayoutInflater.from(context);
			mContext = context;
			mDataA = mData;
		}
		
		public MyAdapter(Context context, int ppp, List<Map<String, Object>> mData) {
			mInflater = LayoutInflater.from(context);
			mContext = context;
			pos = ppp;
			mDataA = mData;
		}
		
		public void setPos(int p){
			pos = p;
		}

		@Override
		public int getCount() {
			return mDataA.size();
		}
		
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.html_coupon_activity_item, null);
				holder.im_c_price = (ImageView) convertView.findViewById(R.id.im_c_price);
				holder.im_check = (ImageView) convertView.findViewById(R.id.im_check);
				holder.im_state = (ImageView) convertView.findViewById(R.id.im_state);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_time_n = (TextView) convertView.findViewById(R.id.tv_time_n);
				holder.l_time_view = (LinearLayout) convertView.findViewById(R.id.l_time_view);
				holder.l_main_view = (LinearLayout) convertView.findViewById(R.id.l_main_view);
				holder.l_coupon_2_show = (LinearLayout) convertView.findViewById(R.id.l_coupon_2_show);
				holder.btn_subtract = (Button) convertView.findViewById(R.id.btn_subtract);
				holder.ev_coupon2_num = (EditText) convertView.findViewById(R.id.ev_coupon2_num);
				holder.btn_add = (Button) convertView.findViewById(R.id.btn_add);
				convertView.setTag(holder);
				holder.ev_coupon2_num.addTextChangedListener(new AttTextWatcher(holder));
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Rows are recycled, so every optional view is hidden first and then shown again only
			// by the matching branch. l_base_main is the activity's bottom bar: rows on the used
			// or overdue tabs hide it, and it stays as it was when the list is empty.
			holder.im_check.setVisibility(View.GONE);
			holder.im_state.setVisibility(View.GONE);
			holder.l_coupon_2_show.setVisibility(View.GONE);
			l_base_main.setVisibility(View.GONE);
			dmap = mDataA.get(position);
			// EndDate is stored in seconds, and appending "000" turns the string into milliseconds
			// before formatting.
			holder.tv_time.setText(DateUtils.getDateTimeByMillisecond(dmap.get("EndDate").toString()+"000", "yyyy"+"年"+"MM"+"月"+"dd"+"日"));
			// The gray image is the default; case 0 overwrites it with the coloured one.
			setimgs(holder.im_c_price, dmap.get("Money").toString(), 0);
			holder.l_time_view.setBackgroundResource(R.color.coupon_time_2);
			holder.tv_time.setTextColor(getResources().getColor(R.color.coupon_time_n_2));
			holder.tv_time_n.setTextColor(getResources().getColor(R.color.coupon_time_n_2));
			switch (pos) {
			case 0:
				// Recomputes the count and sum each time an unused row is drawn, so the bottom bar
				// matches CheckData.
				setChangeData();
				holder.im_check.setVisibility(View.VISIBLE);
				l_base_main.setVisibility(View.VISIBLE);
				holder.im_check.setImageResource(CheckData.get(dmap.get("ID").toString())==null?R.drawable.coupon_g:R.drawable.coupon_o);
				setimgs(holder.im_c_price, dmap.get("Money").toString(), 1);
				holder.l_time_view.setBackgroundResource(R.color.coupon_time_1);
				holder.tv_time.setTextColor(getResources().getColor(R.color.coupon_time_n_1));
				holder.tv_time_n.setTextColor(getResources().getColor(R.color.coupon_time_n_1));
				if(dmap.get("Money").toString().equals("2")){
					holder.l_coupon_2_show.setVisibility(View.VISIBLE);
					// Shows money2num, or money2 while money2num is 0. With money2num 0 and money2
					// 3, the text becomes "3", and the watcher then sets money2num to 3.
					holder.ev_coupon2_num.setText(String.valueOf(money2num==0?money2:money2num));
				}
				break;
			case 1:
				holder.im_state.setVisibility(View.VISIBLE);
				holder.im_state.setImageResource(R.drawable.couponused);
				break;
			case 2:
			default:
				holder.im_state.setVisibility(View.VISIBLE);
				holder.im_state.setImageResource(R.drawable.coupontime);
				break;
			}
			// Toggles the row's ID in CheckData, recomputes, and undoes a tick that pushes
			// couponTotal above total. For example, with total "100" and 50 and 30 ticked (80),
			// ticking another 30 gives 110, so the toast shows and the sum returns to 80.
			// Unticking only lowers the sum, so it is never undone.
			View.OnClickListener l = new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (pos == 0) {
						// position is captured when the row is drawn, and the map is read from
						// mDataA only when clicked.
						if (CheckData.get(mDataA.get(position).get("ID").toString()) == null) {
							holder.im_check
									.setImageResource(R.drawable.coupon_o);
							CheckData.put(mDataA.get(position).get("ID")
									.toString(), mDataA.get(position)
									.get("Money").toString());
						} else {
							holder.im_check
									.setImageResource(R.drawable.coupon_g);
							CheckData.remove(mDataA.get(position).get("ID")
									.toString());
						}
						setChangeData();
						if(Double.parseDouble(total)<couponTotal){
							Toast.makeText(tui_coupon_activity.this, "您选择的优惠券超出总金额", Toast.LENGTH_SHORT).show();
							CheckData.remove(mDataA.get(position).get("ID")
									.toString());
							holder.im_check
							.setImageResource(R.drawable.coupon_g);
							setChangeData();
						}
					}
				}
			};
			holder.l_main_view.setOnClickListener(l);
			holder.btn_subtract.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Decrements, clamps at 0 and writes the value back; the setText triggers
					// AttTextWatcher, which refreshes the totals.
					String s = holder.ev_coupon2_num.getText().toString();
					int num = s.length() == 0 ? 0 : Integer.parseInt(s);
					num= num>0?num-1:0;
					holder.ev_coupon2_num.setText(String.valueOf(num));
				}
			});
			holder.btn_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Writes the value plus one back, which triggers AttTextWatcher.
					String s = holder.ev_coupon2_num.getText().toString();
					int num = s.length() == 0 ? 0 : Integer.parseInt(s);
					holder.ev_coupon2_num.setText(String.valueOf(num + 1));
				}
			});
			return convertView;
		}
		
		/**
		 * The pos parameter hides the field: 1 picks the coloured images and any other value the
		 * gray ones. Only the amounts 2, 30, 50 and 100 have images; any other amount leaves the
		 * previous image in place.
		 */
		private void setimgs(ImageView im, String money, int pos) {
			if (pos == 1) {
				if (money.equals("2"))
					im.setImageResource(R.drawable.coupon2);
				if (money.equals("30"))
					im.setImageResource(R.drawable.coupon30);
				if (money.equals("50"))
					im.setImageResource(R.drawable.coupon50);
				if (money.equals("100"))
					im.setImageResource(R.drawable.coupon100);
			} else {
				if (money.equals("2"))
					im.setImageResource(R.drawable.coupongray2);
				if (money.equals("30"))
					im.setImageResource(R.drawable.coupongray30);
				if (money.equals("50"))
					im.setImageResource(R.drawable.coupongray50);
				if (money.equals("100"))
					im.setImageResource(R.drawable.coupongray100);
			}
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		/**
		 * Caches the row's views in the convertView tag, so findViewById runs only on inflate.
		 */
		public final class ViewHolder {
			public ImageView im_c_price;
			public ImageView im_check;
			public ImageView im_state;
			public TextView tv_time;
			public TextView tv_time_n;
			public LinearLayout l_time_view;
			public LinearLayout l_main_view;
			public LinearLayout l_coupon_2_show;
			public EditText ev_coupon2_num;
			public Button btn_add;
			public Button btn_subtract;
		}
		
	}
	
	/**
	 * Non-"2" amounts are summed. If any ticked coupon is "2", money2num is added to the count and
	 * money2num*2 to the sum. With CheckData {a:"30", b:"2"} and money2num 3, couponnum is 2+3=5
	 * and couponTotal is 30+6=36. An empty map shows 0 and 0. Long.parseLong throws on a
	 * non-integer amount.
	 */
	private void setChangeData() {
		long couponnum = 0;
		couponTotal = 0;
		boolean b = false;
		if (CheckData.size() > 0) {
			for(String key:CheckData.keySet()){
				if(CheckData.get(key).toString().equals("2")){
					b = true;
				}else{
					couponTotal = couponTotal
							+ Long.parseLong(CheckData.get(key).toString());
				}
			}
			if(b ==true){
				couponnum = CheckData.size() + money2num;
				couponTotal = couponTotal + money2num*2;
			}else{
				couponnum = CheckData.size();
			}
		}
		tv_couponnum.setText(String.valueOf(couponnum));
		tv_yh_price.setText(String.valueOf(couponTotal));
	}
	class SureClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// couponMoney is copied from the displayed text, so it holds the last result of
			// setChangeData.
			Intent intent = new Intent();  
			Bundle b=new Bundle();
			CouponInfo couponBeen = new CouponInfo();
			couponBeen.setCouponCheck(CheckData);
			couponBeen.setCouponMoney(tv_yh_price.getText().toString());
			couponBeen.setMoney2Num(money2num);
			// money2IDList holds the IDs of every unused "2" coupon seen by collectionList calls.
			couponBeen.setMoney2IDList(money2IDList);
			b.putSerializable("ResultBeen", couponBeen);
			intent.putExtras(b);
			setResult(RESULT_OK, intent); 
			finish();
		}
	}
	/**
	 * Passes the tab index as the "POS" argument, which MyFragment reads back in onCreate.
	 */
	private Fragment setFragmentData(int position) {
		Fragment fragment = new MyFragment();
		Bundle data = new Bundle();
		data.putInt("POS", position);
		fragment.setArguments(data);
		return fragment;
	}
	/**
	 * All three pages are created in the constructor, and getItem hands back these same instances.
	 */
	public class TabViewPagerAdapter extends FragmentPagerAdapter {

		private Fragment[] fragments;
		private String[] tabNams = { "未使用", "已使用", "已过期" };

		
		public TabViewPagerAdapter(FragmentManager fm) {
			super(fm);
			fragments = new Fragment[] { setFragmentData(0), setFragmentData(1),
					setFragmentData(2) };
		}

		@Override
		public Fragment getItem(int position) {
			return fragments[position];
		}

		@Override
		public int getCount() {
			return fragments.length;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			String ss = "";
			// Each title gets the size of its tab's list, so a tab with four unused coupons reads
			// "未使用(4)".
			ss = position == 0 ? "(" + NotUsedList.size() + ")" : "(" + 0 + ")";
			ss = position == 1 ? "(" + UsedList.size() + ")" : ss;
			ss = position == 2 ? "(" + OverdueList.size() + ")" : ss;
			return tabNams[position] + ss;
		}
	}
	/**
	 * Static, so the framework can re-create it from its arguments without an outer activity
	 * instance.
	 */
	public static class MyFragment extends Fragment {
		int pos = 0;
		private View v = null;
		private boolean isShow = false;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Bundle bab = getArguments();
			// Arguments always come from setFragmentData, so the bundle is present.
			pos = bab.getInt("POS");
			Log.e("onCreate" + pos, "onCreateView");
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// The inflated view is kept across calls. A view can have only one parent, so it is
			// detached from the old one before it is returned again.
			if (v == null) {
				v = inflater.inflate(R.layout.html_coupon_pager_item, null);
			}
			ViewGroup p = (ViewGroup) v.getParent();
			if (p != null) {
				p.removeView(v);
			}
			// This page's own list; no adapter is set on it here.
			ListView lv = (ListView) v.findViewById(R.id.listView1);
			
			// 设置ListView的分隔线为空
			lv.setDivider(new ColorDrawable(android.R.color.transparent));
			// 设置ListView分隔线的高度
			lv.setDividerHeight(48);
			lv.setPadding(56, 48, 56, 48);
			lv.setVerticalScrollBarEnabled(false);
			lv.setFastScrollEnabled(false);
			Log.e("onCreateView" + pos, "onCreateView");
			Log.e("isShow" + pos, "" + isShow);
			return v;
		}
		@Override
		public void setUserVisibleHint(boolean isVisibleToUser) {
			super.setUserVisibleHint(isVisibleToUser);
			// isShow is only written to the log in onCreateView.
			isShow = isVisibleToUser;
		}
	}
}
