/*
 * Fills a list of house listings and, for each row, counts the customer records whose price range,
 * area range, room count and intention type fit the listing. The count is stored back on the
 * listing and shown as a link that opens the customer manager with the matched KIDs. Customer
 * records are fetched once in the constructor and reused for every row, so customers added later
 * are not matched. The phone area, view button and collect button each branch on the contact
 * mobile. The 1********** pattern leads to a package-purchase prompt, and a blank mobile or one
 * holding 18888888888 opens the source URL. Any other number dials, or opens a popup that is
 * configured through SharePageUtils setters before shareWindow.
 */
package com.example.tuitui99.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuitui99.CustomerManagerActivity;
import com.example.tuitui99.R;
import com.example.tuitui99.configs.config_stringarray;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.entity.HouseInfo;
import com.example.tuitui99.info.clientinfo;
import com.example.tuitui99.tui_pay_activity;
import com.example.tuitui99.utils.SharePageUtils;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;
import com.yanzhenjie.permission.AndPermission;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PHouseAdapter extends BaseAdapter {

	private Context mContext;
	private List<HouseInfo> infos;
	/**
	 * Read for its Group field, which decides whether the real number is shown, and its city
	 * field, which decides whether online payment is offered.
	 */
	private ServiceCheck network;
	/**
	 * Customer records loaded once from PublicBeen.getCustomerDatas at construction; getView scans
	 * every one of them for each row it binds.
	 */
	private List<clientinfo> clientinfos;

	public PHouseAdapter(Context ctx, List<HouseInfo> houseInfos, SqlInterface db, ServiceCheck network) {
		this.mContext = ctx;
		this.clientinfos = PublicBeen.getCustomerDatas(network, db, "");
		this.network = network;
		this.infos = houseInfos;
	}

	/**
	 * Parses a decimal integer and returns 0 for any text Integer.parseInt rejects, such as null,
	 * "" or "12.5". Because 0 also means missing, the matching loop treats a zero upper bound as
	 * unset.
	 */
	private int toInt(String valueOf) {
		int res = 0;
		try {
			res = Integer.parseInt(valueOf);
		}catch (NumberFormatException e){
		}
		return res;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the ID, so IDs follow position rather than the listing.
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		final View middle;
		ViewHolder hold;
		// Child views are looked up only when no recycled row is passed in. A recycled row brings
		// its ViewHolder through the tag, so every visibility, text and background set below is
		// set on both branches to clear the previous row's state.
		if (view == null) {
			middle = LayoutInflater.from(mContext).inflate(R.layout.item_house_layout, null);
			hold = new ViewHolder();
			hold.address = (TextView) middle.findViewById(R.id.address_item);
			hold.check = (Button) middle.findViewById(R.id.check_house_item);
			hold.details = (TextView) middle.findViewById(R.id.details_item);
			hold.embody = (Button) middle.findViewById(R.id.embody_house_item);
			hold.phone = (LinearLayout) middle.findViewById(R.id.phone_item);
			hold.title = (TextView) middle.findViewById(R.id.title_item);
			hold.owner = (TextView) middle.findViewById(R.id.owner_item);
			hold.time = (TextView) middle.findViewById(R.id.time_item);
			hold.follow = (TextView) middle.findViewById(R.id.follow_item);
			hold.jiaobiao = (ImageView) middle.findViewById(R.id.jiaobiao);
			hold.call_btn_icon = (ImageView) middle.findViewById(R.id.call_btn_icon);
			middle.setTag(hold);
		} else {
			middle = view;
			hold = (ViewHolder) view.getTag();
		}
		final HouseInfo info = infos.get(i);
		final ArrayList<String> infoList = new ArrayList<>();
		// Swaps each of the four listed rent/sell kinds with its counterpart so it can be compared
		// with a customer's intention type. Any other kind leaves type empty, which then matches
		// only customers whose intention type is also empty.
		String type = "";
		switch (info.getRentOrSell()) {
			case "出租":
				type = "求租";
				break;
			case "出售":
				type = "求售";
				break;
			case "求售":
				type = "出售";
				break;
			case "求租":
				type = "出租";
				break;
		}
		int follow = 0; // 默认此房无客源对应
		// Every customer is tested against this listing, and each match adds its KID and raises
		// follow by one.
		for (clientinfo clientinfo : clientinfos) {
			int p_h = toInt(clientinfo.getPriceMax());
			int p_l = toInt(clientinfo.getPriceMin());
			int a_h = toInt(clientinfo.getSquareMax());
			int a_l = toInt(clientinfo.getSquareMin());

			// 客源未填上限时以下限为准
			if (p_h == 0) {
				p_h = p_l;
			}
			if (a_h == 0) {
				a_h = a_l;
			}
			// The listing price is parsed after dropping its last two characters, so "1200xx"
			// gives 1200, and the room count is the first character of the room text. Worked case:
			// a customer with min 1000 and max unset gets max 1000, so only a price of exactly
			// 1000 passes and a listing at 1200 fails.
			if (
					toInt(info.getPrice().substring(0, info.getPrice().length() - 2)) >= p_l
					&& toInt(info.getPrice().substring(0, info.getPrice().length() - 2)) <= p_h
					&& info.getSquare() >= a_l
					&& info.getSquare() <= a_h
					&&toInt( info.getRoom().substring(0, 1))==toInt(clientinfo.getRoomS())
					&& type.equals(clientinfo.getIntentionType())
			) {
				// infoList is new on every getView call, so the click listener below captures only
				// this row's matches.
				infoList.add(clientinfo.getKID());
				follow++; // 此房有客源对应
			}
		}
		// The count is written onto the HouseInfo itself, so it holds the result of the most
		// recent bind of that row.
		info.setMatch(follow);
		if (follow > 0) {
			hold.follow.setVisibility(View.VISIBLE);
			// 个客源匹配 reads as "customers match", e.g. "3个客源匹配".
			hold.follow.setText(info.getMatch() + "个客源匹配");
			hold.follow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, CustomerManagerActivity.class);
					// Matched KIDs are passed as one comma-joined string, e.g. "a,b,c", together
					// with flag 1.
					intent.putExtra("value", StringUtils.join(infoList.toArray(), ","));
					intent.putExtra("flag", 1);
					mContext.startActivity(intent);
				}
			});
		} else {
			hold.follow.setVisibility(View.GONE);
		}
		// A blank mobile, or one containing 18888888888, shows the label 隐私房源 (private listing)
		// instead of a number. Both backgrounds are reset here as well, because the row may be
		// recycled from a greyed one.
		if (info.getContactMobile().contains("18888888888") || info.getContactMobile().trim().equals("")) {
			((TextView) hold.phone.getChildAt(1)).setText("隐私房源");
			((TextView) hold.phone.getChildAt(1)).setBackgroundColor(mContext.getResources().getColor(R.color.maintopbgcolor));
			hold.call_btn_icon.setBackground(mContext.getResources().getDrawable(R.drawable.btn_background_border_radius));
		} else {
			// Numbers called today are read from a preference whose key is today's yyyyMMdd date
			// followed by TodayCalls. The check looks for a comma followed by this mobile in the
			// stored text.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(  "yyyyMMdd");
			Date date =new Date(System.currentTimeMillis());
			String trendLabel = simpleDateFormat.format(date);
			// 今天拨打过的号码变灰
			if (SharedPreferencesUtils.getParam(mContext, trendLabel + "TodayCalls", "").toString().contains("," + info.getContactMobile())) {
				((TextView) hold.phone.getChildAt(1)).setBackgroundColor(0xffCCCCCC);
				hold.call_btn_icon.setBackgroundColor(0xffCCCCCC);
			}else {
				((TextView) hold.phone.getChildAt(1)).setBackgroundColor(mContext.getResources().getColor(R.color.maintopbgcolor));
				hold.call_btn_icon.setBackground(mContext.getResources().getDrawable(R.drawable.btn_background_border_radius));
			}
			// Only a Group of 2 or more, other than 8, sees the real number; every other group
			// sees 点击拨打 (tap to call).
			if (network.Group >= 2 && network.Group != 8) {
				((TextView) hold.phone.getChildAt(1)).setText(info.getContactMobile());
			} else {
				((TextView) hold.phone.getChildAt(1)).setText("点击拨打");
			}
		}
		// The first two branches here are the same in the view and collect buttons below: the
		// 1********** pattern prompts a package purchase, and a blank or 18888888888 mobile opens
		// the source URL with ACTION_VIEW.
		hold.phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (info.getContactMobile().contains("1**********")) {
					taocan();
				} else {
					if (info.getContactMobile().contains("18888888888") || info.getContactMobile().trim().equals("")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getSourceURL()));
						mContext.startActivity(intent);
					} else {
						Intent intent = new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:" + info.getContactMobile()));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// On API 23 and later, if CALL_PHONE is not granted, permissions are
						// requested and the click returns without dialing. The granted callback
						// does nothing, so the user has to tap again to place the call.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							if (mContext.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
								AndPermission.with(mContext)
										.runtime()
										.permission(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
										.onGranted(permissions -> {
										})
										.onDenied(permission -> {
										})
										.start();
								return;
							}
						}
						mContext.startActivity(intent);
					}
				}
			}
		});
		hold.check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (info.getContactMobile().contains("1**********")) {
					taocan();
				} else {
					if (info.getContactMobile().contains("18888888888") || info.getContactMobile().trim().equals("")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getSourceURL()));
						mContext.startActivity(intent);
					} else {
						showViewPopup(info, middle);
					}
				}
			}
		});

		hold.embody.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (info.getContactMobile().contains("1**********")) {
					taocan();
				} else {
					if (info.getContactMobile().contains("18888888888") || info.getContactMobile().trim().equals("")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getSourceURL()));
						mContext.startActivity(intent);
					} else {
						showCollectPopup(info, middle);
					}
				}
			}
		});
		hold.title.setText(info.getTopic());
		// The street is appended only when it is non-null, non-empty and not the literal text
		// "null"; otherwise the zone is shown alone.
		if (info.getStreetN() != null && !info.getStreetN().equals("") && !info.getStreetN().equals("null")) {
			hold.address.setText(info.getZoneN() + "  -  " + info.getStreetN());
		}else {
			hold.address.setText(info.getZoneN());
		}

		// Reads as "<area>m²  <price>  <first room character>居室", for example "90m²  1200xx  3居室".
		hold.details.setText(info.getSquare() + "m²  " + info.getPrice() + "  " + info.getRoom().substring(0, 1) + "居室");
		// Only the first character of the contact name follows 业主 (owner); a name of one character
		// or fewer is shown whole.
		hold.owner.setText("业主：" + (info.getContact().length() > 1 ? info.getContact().substring(0, 1): info.getContact()));
		hold.time.setText(info.getData());
		if (info.isNew()) {
			hold.jiaobiao.setVisibility(View.VISIBLE);
		} else {
			hold.jiaobiao.setVisibility(View.GONE);
		}
		return middle;
	}

	/**
	 * Holds the child views of one row and is stored in the row's tag, so a recycled row skips
	 * findViewById.
	 */
	private class ViewHolder {
		private TextView title;
		private TextView details;
		private TextView address;
		private TextView owner;
		private TextView time;
		private TextView follow;
		private LinearLayout phone;
		private Button check, embody;
		private ImageView jiaobiao;
		private ImageView call_btn_icon;
	}

	/**
	 * Shows a package reminder dialog with cancel and confirm buttons. Confirming opens
	 * tui_pay_activity, unless the current city is in config_stringarray.notPay; in that case a
	 * toast saying online payment is unsupported is shown instead.
	 */
	private void taocan() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("套餐提醒");
		builder.setMessage("您的套餐暂时还没有这个权限哦，去购买套餐");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (Arrays.<String>asList(config_stringarray.notPay).contains(network.city)) {
					Toast.makeText(mContext, "当前城市暂不支持在线支付", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(mContext, tui_pay_activity.class);
					mContext.startActivity(intent);
					dialog.dismiss();
				}
			}
		});
		builder.create().show();
	}


	/**
	 * Offers three options (SMS, WeChat, add customer), each a map of a desc label, an icon and a
	 * numeric tag. The options, the share text and the listing are handed to SharePageUtils, and
	 * then shareWindow opens anchored at the row with the title 收录到.
	 */
	private void showCollectPopup(HouseInfo info, View v) {
		List<Map<String, Object>> datas = new ArrayList<>();
		Map<String, Object> map1 = new HashMap<>();
		map1.put("desc", "短信发送");
		map1.put("img", R.drawable.indexbtn18);
		map1.put("tag", 110);
		datas.add(map1);

		Map<String, Object> map2 = new HashMap<>();
		map2.put("desc", "微信发送");
		map2.put("img", R.drawable.indexbtn19);
		map2.put("tag", 22);
		datas.add(map2);

		Map<String, Object> map3 = new HashMap<>();
		map3.put("desc", "添加客源");
		map3.put("img", R.drawable.indexbtn14);
		map3.put("tag", 11);
		datas.add(map3);

		Map<String, String> shareContent = new HashMap<>();
		shareContent.put("title", info.getTopic());
		// The share text is zone-street, community, area, price, room count with 居, and then the
		// contact name and mobile after 联系人 (contact).
		shareContent.put("text", info.getZoneN() + "-" + info.getStreetN() + " " + info.getCommunity() + " " + info.getSquare() + "㎡ " + info.getPrice() + " " + info.getRoom().substring(0, 1) + "居 联系人：" + info.getContact() + " " + info.getContactMobile());
		shareContent.put("url", info.getSourceURL());
		shareContent.put("titleUrl", "");
		shareContent.put("filePath", "");
		SharePageUtils.setShareTypes(datas);
		SharePageUtils.setShareContent(shareContent);
		SharePageUtils.setHouseInfo(info);
		SharePageUtils.shareWindow(mContext, v, "收录到");
	}

	/**
	 * Works like showCollectPopup but offers search and view-source options, uses empty share
	 * text, and uses the title 查看.
	 */
	private void showViewPopup(HouseInfo info, View v) {
		List<Map<String, Object>> datas = new ArrayList<>();
		Map<String, Object> map1 = new HashMap<>();
		map1.put("desc", "百度搜索");
		map1.put("img", R.drawable.indexbtn16);
		map1.put("tag", 13);
		datas.add(map1);

		Map<String, Object> map2 = new HashMap<>();
		map2.put("desc", "查看来源");
		map2.put("img", R.drawable.indexbtn17);
		map2.put("tag", 14);
		datas.add(map2);

		Map<String, String> shareContent = new HashMap<>();
		shareContent.put("title", info.getTopic());
		shareContent.put("text", "");
		shareContent.put("url", info.getSourceURL());
		shareContent.put("titleUrl", "");
		shareContent.put("filePath", "");
		SharePageUtils.setShareTypes(datas);
		SharePageUtils.setShareContent(shareContent);
		SharePageUtils.setHouseInfo(info);
		SharePageUtils.shareWindow(mContext, v, "查看");
	}



}
