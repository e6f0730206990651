/*
 * Binds a list of map rows to one of two row layouts, chosen once by the type string given to the
 * constructor. A "collect" row shows time, community, room text, name and a house thumbnail, and
 * its chat area opens hb_chat_activity. Any other type shows a system message with an optional
 * picture, title and summary, and its see area is handed back through OnItemClickClass. Rows are
 * read straight from the caller's list object, so edits to that list show up once the adapter is
 * notified.
 */
package com.example.hb.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.example.hb.hb_chat_activity;
import com.example.hb.utils.DateUtils;
import com.example.hb.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SysCollListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The constructor replaces this empty list with the caller's list itself.
	 */
	List<Map<String, Object>> dataArray = new ArrayList<Map<String,Object>>();
	private LayoutInflater mInflater;
	/**
	 * Set only in the constructor, so every row uses the same layout and a recycled view always
	 * carries the matching ViewHolder.
	 */
	private String type="";
	OnItemClickClass onItemClickClass;
	/**
	 * Callback for the see area of system rows; position is the row index at bind time.
	 */
	public interface OnItemClickClass{
		void OnItemClick(View view,int position);
	}
	public SysCollListAdapter(Context pContext,List<Map<String, Object>> pdataArray,String mType,
			OnItemClickClass pOnItemClickClass){
		this.mContext =pContext;
		this.dataArray = pdataArray;
		this.type =mType;
		this.onItemClickClass =pOnItemClickClass;
		mInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return dataArray.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item; getView reads each row from dataArray by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only the holder fields for the chosen layout are looked up; the other layout's fields
		// stay null and are never touched in the binding branch that matches.
		if (convertView == null) {
			holder = new ViewHolder();		 
			if(type.equals("collect")){
				convertView = mInflater.inflate(R.layout.msg_collect_item, null);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_comm = (TextView) convertView.findViewById(R.id.tv_comm);
				holder.tv_room = (TextView) convertView.findViewById(R.id.tv_room);
				holder.tv_name= (TextView) convertView.findViewById(R.id.tv_name);
				holder.img_thumb=(ImageView) convertView.findViewById(R.id.img_thumb);
				holder.ll_chat= (LinearLayout) convertView.findViewById(R.id.ll_chat);
				convertView.setTag(holder);
			}else{
				convertView = mInflater.inflate(R.layout.msg_system_item, null);
				holder.img_thumb=(ImageView) convertView.findViewById(R.id.img_thumb);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
				holder.ll_see=(LinearLayout) convertView.findViewById(R.id.ll_see);
				convertView.setTag(holder);	
			} 
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Map<String, Object> item = dataArray.get(position);	
		if(type.equals("collect")){
			// inDates is turned into a timestamp and then into relative text. When the formatter
			// gives "ago", the text before the first space of inDates is shown instead, e.g. the
			// date part of a "date time" value.
			String time =DateUtils.dateToStamp(item.get("inDates").toString());
			String showtime =DateUtils.getTimeFormatText(time);			 
			if(showtime.equals("ago"))showtime =item.get("inDates").toString().split(" ")[0];
			holder.tv_time.setText(showtime);
			holder.tv_comm.setText(item.get("community").toString());
			// Cleared first because the view may be recycled from a row that had room text.
			holder.tv_room.setText("");
			if(item.get("content")!=null&&item.get("content").toString().length()>0){
				String[] arr_content =item.get("content").toString().split(":");
				// Room text is the part after the first colon. If content has no colon, tv_room is
				// left empty.
				if(arr_content.length>1)holder.tv_room.setText(arr_content[1]);
			} 
			holder.tv_name.setText(item.get("name").toString());
			String imgurl="";
			String picspath =item.get("picsPath").toString();
			// Only the first comma-separated path is used, e.g. "a.jpg,b.jpg" gives the base URL
			// plus "a.jpg". With length 0 or 1, imgurl stays empty and error() supplies
			// house_default if the load fails.
			if(picspath.length()>1){
				imgurl =URL_PATH.getPicBaseUrl()+picspath.split(",")[0];
				Log.e("path:", imgurl);
			}			
			Glide.with(mContext).load(imgurl).error(R.mipmap.house_default).override(300, 200).into(holder.img_thumb);
			// Set on every bind so that a recycled row opens chat with its current item's openid
			// and name, not an earlier row's.
			holder.ll_chat.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent =new Intent();
					intent.setClass(mContext, hb_chat_activity.class);
					intent.putExtra("openid", item.get("openid").toString());
					intent.putExtra("name", item.get("name").toString());		
					mContext.startActivity(intent);
				} 
			});
		}else{
			// The picture is hidden when the key is missing, empty by StrUtils, or the text "null"
			// in any case. VISIBLE is set again in the other branch because a recycled view may
			// have been hidden.
			if(item.get("picture")==null||StrUtils.isEmpty(item.get("picture").toString())||item.get("picture").toString().equalsIgnoreCase("null")){
				holder.img_thumb.setVisibility(View.GONE);
			}else{ 
				holder.img_thumb.setVisibility(View.VISIBLE);
				Glide.with(mContext).load(item.get("picture").toString()).error(R.mipmap.house_default).override(400, 300).into(holder.img_thumb); 
			}
			String time =DateUtils.dateToStamp(item.get("inDates").toString());
			String showtime =DateUtils.getTimeFormatText(time);
			if(showtime.equals("ago"))showtime =item.get("inDates").toString().split(" ")[0];
			holder.tv_time.setText(showtime);
			holder.tv_title.setText(item.get("title")==null?"":item.get("title").toString());
			holder.tv_content.setText(item.get("summary")!=null?item.get("summary").toString():"");
			// A new OnMoreClick per bind captures this row's position.
			holder.ll_see.setOnClickListener(new OnMoreClick(position)); 
		}
		return convertView;
	}
	    class OnMoreClick implements View.OnClickListener {
	    	    int position;
	        public OnMoreClick(int pposition) {
	        		position=pposition;
	        }
	        public void onClick(View v) {
			// Does nothing when no callback was passed.
			if(dataArray!=null&&onItemClickClass!=null)onItemClickClass.OnItemClick(v,position);		 
	        }
	    }
	/**
	 * Caches one row's views in the row's tag, so findViewById runs only when a view is first
	 * inflated.
	 */
	private static class ViewHolder {
		private ImageView img_thumb;
		private TextView tv_time;
		private TextView tv_comm;
		private TextView tv_room;
		private TextView tv_name;
		private LinearLayout ll_chat; 
		private LinearLayout ll_see; 
		private TextView tv_title;
		private TextView tv_content;		
	}

}
