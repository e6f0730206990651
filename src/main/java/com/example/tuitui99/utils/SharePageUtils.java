/*
 * Builds a full-screen popup with a title and a row of up to four tappable share options, and
 * sends each tap to a platform share or to a house-related screen. The options come from the
 * static list set by setShareTypes, which must be set before shareWindow. Share taps pass the map
 * from setShareContent to ShareUtils.toShareContent, and house actions read the HouseInfo from
 * setHouseInfo, so both must be set before the user taps. The context given to shareWindow is kept
 * in a static field and reused by the click handlers. Helpers convert dp and sp values to pixels.
 */
package com.example.tuitui99.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.tuitui99.AddCustomerActivity;
import com.example.tuitui99.R;
import com.example.tuitui99.entity.HouseInfo;
import com.example.tuitui99.info.clientinfo;
import com.example.tuitui99.tui_addhouse_activity;

import java.util.List;
import java.util.Map;

/**
 * 分享用的弹窗工具
 *
 */
public class SharePageUtils {
	/**
	 * Holds the popup from the latest shareWindow call; the touch listener dismisses whichever
	 * popup this field holds at that moment.
	 */
	private static PopupWindow mPopupWindow;
	/**
	 * Each entry needs "img" (an Integer drawable id), "desc" (a String) and "tag" (an Integer
	 * that MyOnClickListener switches on). Only the first four entries are shown.
	 */
	private static List<Map<String, Object>> shareTypes;
	private static Map<String, String> shareMap;
	private static HouseInfo mHouseInfo;
	/**
	 * Set by shareWindow and used later by share and the click handlers to start activities.
	 */
	private static Context mmContext;

	public static void setShareTypes(List<Map<String, Object>> shareTypes) {
		SharePageUtils.shareTypes = shareTypes;
	}
	
	/**
	 * star is the title text shown above the options. The popup is positioned from anchor's parent
	 * view, not from anchor itself.
	 */
	public static void shareWindow(Context context,View anchor,String star) {
		mmContext=context;
		LinearLayout view =createOptions(context,star);
		view.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// 点击选项区域上方时关闭弹窗
					int footerHeight = view.getChildAt(0).getTop();
					// footerHeight is the top of child 0, which is the title. Because the
					// container has bottom gravity, everything above that point is empty
					// background.
					int y = (int) event.getY();
					int action = event.getAction();
					if (action == MotionEvent.ACTION_UP) {
						if (y<footerHeight)
							mPopupWindow.dismiss();
					}
					// Returning true consumes every touch on the container, so the listener still
					// receives the ACTION_UP of the same gesture.
					return true;
			}
		});	
		mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); // 创建PopupWindow
		mPopupWindow.setFocusable(true);
		mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		// Each call replaces the mode, so the value in effect is SOFT_INPUT_ADJUST_RESIZE.
		mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);	
		View rootview=(View)anchor.getParent();
		int[] location =new int[2];
		rootview.getLocationOnScreen(location);	
		
		// getHeight returns the height passed to the constructor, MATCH_PARENT (-1), so the y used
		// is location[1] + 1. For example, a parent at y=200 gives 201.
		mPopupWindow.showAtLocation(rootview,Gravity.NO_GRAVITY, location[0], location[1]-mPopupWindow.getHeight());
	}
	
	/**
	 * Builds a vertical container with bottom gravity that holds the title and then a horizontal
	 * row of four equal-width cells.
	 */
	private static LinearLayout createOptions(Context context,String star) {
		LinearLayout ly = new LinearLayout(context);
		LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);// 线性布局
		ly.setLayoutParams(mlp);
		ly.setGravity(Gravity.BOTTOM);// 居底
		ly.setOrientation(LinearLayout.VERTICAL);
		LinearLayout inLy = new LinearLayout(context);
		inLy.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		inLy.setOrientation(LinearLayout.HORIZONTAL);
		inLy.setBackgroundResource(R.drawable.alertshare_zhi_corners_bg);
		int padding=dip2px(context,10);
		inLy.setPadding(padding, padding, padding, padding);
		TextView title =new TextView(context);
		title.setText(star);
		title.setBackgroundResource(R.drawable.alertshare_zhi_corners_bg);
		int titlePadding=dip2px(context,8);
		title.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
		ly.addView(title);
		
		ly.addView(inLy);
		int lypadding=dip2px(context,2);
		// The bottom padding is 0, so the option row sits flush with the bottom edge.
		ly.setPadding(lypadding, lypadding, lypadding, 0);
		/* 分享选项 */
		/*每行显示4个*/
		OnClickListener listener = new MyOnClickListener();
		// All four cells are created even when shareTypes has fewer entries; an unfilled cell
		// stays empty but still takes a quarter of the width.
		for (int i = 0; i < 4; i++) {
			LinearLayout vLy = new LinearLayout(context);
			vLy.setOrientation(LinearLayout.VERTICAL);
			vLy.setGravity(Gravity.CENTER);
			// A width of 0 with weight 1 splits the row evenly; -2 is WRAP_CONTENT for the height.
			inLy.addView(vLy, new LinearLayout.LayoutParams(0, -2, 1));
			try {
				// A list shorter than four makes get throw IndexOutOfBoundsException, which the
				// catch below swallows, so that cell gets no image, text or listener. A null list
				// is not caught here.
				Map<String, Object> map = shareTypes.get(i);
				ImageView img = new ImageView(context);
				LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(dip2px(context,40),
						dip2px(context,40));
				img.setLayoutParams(llp);
				// The cast requires "img" to hold an Integer; any other type throws
				// ClassCastException.
				img.setImageResource((Integer) map.get("img"));
				TextView desc = new TextView(context);
				desc.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				desc.setGravity(Gravity.CENTER);
				desc.setText((String) map.get("desc"));
				vLy.addView(img);
				vLy.addView(desc);
				vLy.setOnClickListener(listener);
				vLy.setTag(map.get("tag"));
			} catch (IndexOutOfBoundsException e) {
			}
		}
		return ly;
	}
	
	/**
	 * 传进来的内容
	 * @param shareMap
	 */
	public static void setShareContent(Map<String, String> shareMap) {
		SharePageUtils.shareMap = shareMap;
	}

	/**
	 * 房源分享中触发添加客源房源部件用到的参数 
	 * @param info
	 */
	public static void setHouseInfo(HouseInfo info){
		mHouseInfo=info;
	}
	
	/**
	 * Time in milliseconds of the last tap that reached share; it starts at 0, so the first tap
	 * always passes.
	 */
	private static long lastClick; // 保证不重复点击
	private static void share(int shareType) {
		if ((System.currentTimeMillis() - lastClick) > 2000) {
			ShareUtils.toShareContent(mmContext, shareType, shareMap);
		}
		// lastClick is updated even for blocked taps. Taps at 0, 1500 and 3000 ms therefore share
		// once: the second and third are each only 1500 ms after the previous tap.
		lastClick = System.currentTimeMillis();
	}
	
	/**
	 * Tags 6, 22, 23, 24 and 110 equal the ShareUtils type constants and go through share. Tags 11
	 * to 14 start screens or intents from mHouseInfo, and any other tag does nothing.
	 */
	private static class MyOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Unboxing throws NullPointerException if the option map had no "tag".
			int tag = (Integer) v.getTag();
			switch (tag) {
			case 6:
				share(ShareUtils.SHARE_TYPE_QQ);
				break;
			case 22:
				share(ShareUtils.SHARE_TYPE_WX);
				break;
			case 23:
				share(ShareUtils.SHARE_TYPE_WX_PYQ);
				break;
			case 24:
				share(ShareUtils.SHARE_TYPE_QQ_PYQ);
				break;
			case 110:
				share(ShareUtils.SHARE_TYPE_SMS);
				break;
			// Copies listing fields into a clientinfo, which needs setHouseInfo to have been
			// called.
			case 11:
				Intent intentJKK=new Intent(mmContext,AddCustomerActivity.class);
				clientinfo info=new clientinfo();
				info.setCommunity(mHouseInfo.getCommunity());
				info.setZone(mHouseInfo.getZone());
				info.setStreet(mHouseInfo.getStreet());
				info.setPhone(mHouseInfo.getContactMobile());
				info.setName(mHouseInfo.getContact());
				// Keeps only the first character of the room string, for example "3室2厅" gives "3";
				// an empty string throws.
				info.setRoomS(mHouseInfo.getRoom().substring(0, 1));
				// For example "120万元" gives "120"; a price shorter than two characters throws
				// StringIndexOutOfBoundsException.
				info.setPriceMin(mHouseInfo.getPrice().substring(0, mHouseInfo.getPrice().length()-2));//去掉末尾两个字符
				info.setSquareMin(mHouseInfo.getSquare()+"");
				info.setIntentionType(mHouseInfo.getRentOrSell());	
				
				intentJKK.putExtra("customerInfo", info);
				intentJKK.putExtra("flag", 2);
				mmContext.startActivity(intentJKK);
				break;				
			case 12:
				// Passes the whole HouseInfo to tui_addhouse_activity together with phouseflag 1.
				Intent intentFYK=new Intent(mmContext,tui_addhouse_activity.class);
				intentFYK.putExtra("phouseinfo", mHouseInfo);
				intentFYK.putExtra("phouseflag",1);
				mmContext.startActivity(intentFYK);
				break;
			case 13:
				// The contact mobile is appended to the search URL as is, without URL encoding.
				String url = "http://www.baidu.com/s?wd="+mHouseInfo.getContactMobile();
				Intent intentBaidu = new  Intent("android.intent.action.VIEW",Uri.parse(url));
				mmContext.startActivity(intentBaidu); 
				break;
			case 14:
				// Opens the listing's source URL with whatever app handles ACTION_VIEW for it.
				Intent intentlink  =  new Intent("android.intent.action.VIEW", Uri.parse(mHouseInfo.getSourceURL())); 
				mmContext.startActivity(intentlink); 
				break;
			default:
				break;
			}
		}
	}
	
	/**density——dip2px()
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
		// example, density 2.75 and 10 dp give 27.5 + 0.5 = 28 px.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);	
	}
	/**
 	 * 根据手机的分辨率从 sp 的单位 转成为 px
	 */
	public static int sp2px(Context context, float spValue) {
		// scaledDensity includes the user's font-size setting, so the same sp value can give more
		// pixels than dip2px would.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}
	
}
