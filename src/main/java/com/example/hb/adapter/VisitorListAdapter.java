/*
 * Binds visitor records to the visitor_list_item3 row. Each row shows a photo, nickname, source
 * label, seen time plus stay duration, an optional visit number and phone, and a one-line summary
 * of the viewed house with its thumbnail. The source value decides which of ll_chat and ll_wx are
 * shown. Taps on ll_chat, ll_house, ll_wx and ll_addblack go to OnItemClickClass with a type code
 * and the row position, while tapping the phone places a call directly.
 */
package com.example.hb.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hb.R;
import com.example.hb.config.URL_PATH;
import com.example.hb.imageloader.GlideRoundTransform;
import com.example.hb.utils.DateUtils;
import com.example.hb.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VisitorListAdapter extends BaseAdapter {

	private Context mContext;
	List<Map<String, Object>> dataArray = new ArrayList<Map<String,Object>>();
	private LayoutInflater mInflater;
	OnItemClickClass onItemClickClass;
	private int sort=6;
	public interface OnItemClickClass{
		/**
		 * type is the code stored by OnMoreClick, 1 to 4, and position is the row index at bind
		 * time.
		 */
		void OnItemClick(View view,int type,int position);
	}
	public VisitorListAdapter(Context pContext,List<Map<String, Object>> pdataArray,
			OnItemClickClass pOnItemClickClass){
		this.mContext =pContext;
		this.dataArray = pdataArray;
		this.onItemClickClass =pOnItemClickClass;
		mInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
	}
	
	
	public int getSort() {
		return sort;
	}


	public void setSort(int sort) {
		this.sort = sort;
	}


	@Override
	public int getCount() {
		return dataArray.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();		 
			 
				convertView = mInflater.inflate(R.layout.visitor_list_item3, null);
				holder.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
				holder.img_house_thumb= (ImageView) convertView.findViewById(R.id.img_house_thumb);
				holder.ll_chat = (LinearLayout) convertView.findViewById(R.id.ll_chat);
				holder.ll_wx = (LinearLayout) convertView.findViewById(R.id.ll_wx);
				holder.ll_addblack = (LinearLayout) convertView.findViewById(R.id.ll_addblack);
				holder.ll_house = (LinearLayout) convertView.findViewById(R.id.ll_house);				
				holder.tv_times = (TextView) convertView.findViewById(R.id.tv_times);
				holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);				
				holder.tv_msg = (TextView) convertView.findViewById(R.id.tv_msg);
				holder.looktimes = (TextView)convertView.findViewById(R.id.looktimes);
				holder.lvnickphone=(LinearLayout) convertView.findViewById(R.id.lv_nickphone);
				holder.tvnickphone = (TextView)convertView.findViewById(R.id.tv_nickphone);
				holder.tv_house  = (TextView)convertView.findViewById(R.id.tv_house);
				convertView.setTag(holder);			 
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.ll_chat.setVisibility(View.VISIBLE);
		 
		
		final Map<String, Object> item = dataArray.get(position);

		// A source of "yd" shows ll_chat only, "wc" shows both, and any other value shows only
		// ll_wx. Each branch sets both views because the row may be recycled.
		if(item.get("source").equals("yd")){
			holder.ll_chat.setVisibility(View.VISIBLE);
			holder.ll_wx.setVisibility(View.GONE);
			holder.tv_msg.setText("来源于：房源屋APP");			 
		}else if(item.get("source").equals("wc")){
			holder.ll_chat.setVisibility(View.VISIBLE);
			holder.ll_wx.setVisibility(View.VISIBLE);
			holder.tv_msg.setText("来源于：微信聊天");
		}else {
			holder.ll_chat.setVisibility(View.GONE);
			holder.ll_wx.setVisibility(View.VISIBLE);
			holder.tv_msg.setText("来源于：微信朋友圈");		
		}


		Glide.with(mContext).load(item.get("photo").toString()).error(R.mipmap.news7).override(200, 200).transform(new GlideRoundTransform(mContext,45)).into(holder.img_photo);
		
		holder.tv_nickname.setText(item.get("nickname").toString());
		
		String time =DateUtils.dateToStamp(item.get("seeTime").toString());
		String showtime =DateUtils.getTimeFormatText(time);
		// stayTime must parse as a long, and it is formatted as seconds by getSecondFormatText.
		String stayTime =DateUtils.getSecondFormatText(Long.parseLong(item.get("stayTime").toString()));
		// When the relative text is "ago", the part of seeTime before its first space is shown
		// with a suffix. The stay text is then appended after a comma.
		if(showtime.equals("ago"))showtime =item.get("seeTime").toString().split(" ")[0]+"日前";
		showtime+=","+stayTime;
		
     	holder.tv_times.setText(showtime);
     	
	 	// Listeners are replaced on every bind. Codes 1 to 4 go to the four areas in the order set
	 	// here.
	 	holder.ll_chat.setOnClickListener(new OnMoreClick(1,position));
     	
		holder.ll_house.setOnClickListener(new OnMoreClick(2,position));
		
		holder.ll_wx.setOnClickListener(new OnMoreClick(3,position));
		
		holder.ll_addblack.setOnClickListener(new OnMoreClick(4,position));
		// lvnickphone is hidden for a missing or empty mobile and shown again otherwise.
		if(item.get("mobile")==null||item.get("mobile").equals("")){
			holder.lvnickphone.setVisibility(View.GONE);
		}else{
			holder.lvnickphone.setVisibility(View.VISIBLE);
			holder.tvnickphone.setText(item.get("mobile").toString());
		}


		Object obj =item.get("num");
		// INVISIBLE rather than GONE keeps the label's space when num is missing, so the row
		// layout does not shift.
		if (obj!=null){
			String num =obj.toString();
			holder.looktimes.setVisibility(View.VISIBLE);
			holder.looktimes.setText("第"+num+"次访问");
		}else{
			holder.looktimes.setVisibility(View.INVISIBLE);
		}

		final ViewHolder finalholder=holder;

		String imgurl="";
		String picspath =item.get("picsPath").toString();
		// Only the first comma-separated entry of picsPath is loaded, e.g. "a.jpg,b.jpg" gives the
		// base URL plus "a.jpg". With length 0 or 1, imgurl stays empty.
		if(picspath.length()>1){
			imgurl =URL_PATH.getPicBaseUrl()+picspath.split(",")[0];
			Log.e("path:", imgurl);
		}
		String community =item.get("community").toString();
		String room="";
		// The room text joins the "shi" and "ting" parts read by StrUtils.getRoom. Without a room
		// value it stays blank, which leaves two spaces in the summary.
		if(item.get("room")!=null&&item.get("room").toString().length()>0){
			room=StrUtils.getRoom(item.get("room").toString(), "shi")+"室"+StrUtils.getRoom(item.get("room").toString(), "ting")+"厅";
		}
		String square =item.get("square").toString()+"㎡";
		// The price unit depends on tradingType: "rent" gets the per-month unit, and any other
		// value gets the other unit.
		String total =item.get("total").toString()+(item.get("tradingType").toString().equals("rent")?"元/月":"万");
		holder.tv_house.setText(community+" "+room+" "+square+" "+total);
		Glide.with(mContext).load(imgurl).error(R.mipmap.house_default).override(40, 30).into(holder.img_house_thumb);

		holder.lvnickphone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reads the number the row shows at tap time. ACTION_CALL dials without the dialer
				// and needs the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ finalholder.tvnickphone.getText().toString()));
				mContext.startActivity(intent);
			}
		});


		return convertView;
	}
	    class OnMoreClick implements View.OnClickListener {
	    	    int position;
	    	    int type;///1聊天   2房源  3加微信  4黑名单
	        public OnMoreClick(int plocaltype,int pposition) {
	        		position=pposition;	
	        		type = plocaltype;
	        }
	        public void onClick(View v) {
			// Nothing happens when the adapter was built without a callback.
			if(dataArray!=null&&onItemClickClass!=null)onItemClickClass.OnItemClick(v,type,position);		 
	        }
	    }
	private static class ViewHolder {
		private ImageView img_photo;
		private ImageView img_house_thumb;
		private TextView tv_time;
		private TextView tv_nickname;		
		private TextView tv_msg;
		private TextView tv_content;
		private LinearLayout ll_time;
		private LinearLayout ll_chat; 
		private LinearLayout ll_wx; 
		private LinearLayout ll_addblack;
		private LinearLayout ll_house;
		private TextView tv_times;
		private TextView looktimes;
		private TextView tvnickphone;
		private TextView tv_house;
		private LinearLayout lvnickphone;
	}

}
