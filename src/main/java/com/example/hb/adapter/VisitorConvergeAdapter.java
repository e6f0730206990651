/*
 * Shows one row per visitor from a list of map rows: a rounded photo, the nickname, the relative
 * time of the last visit, and a line built from the house and visit counts. An optional phone
 * number places a call when tapped. Only one layout is used, so every recycled view's tag is this
 * file's ViewHolder.
 */
package com.example.hb.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hb.R;
import com.example.hb.imageloader.GlideRoundTransform;
import com.example.hb.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VisitorConvergeAdapter extends BaseAdapter {

	private Context mContext;
	List<Map<String, Object>> dataArray = new ArrayList<Map<String,Object>>();
	private LayoutInflater mInflater;
	@SuppressWarnings("unused")
	private int sort=6;

	public VisitorConvergeAdapter(Context pContext,List<Map<String, Object>> pdataArray){
		this.mContext =pContext;
		this.dataArray = pdataArray; 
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.visitor_list_item4, null);
			holder.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
			holder.ll_chat = (LinearLayout) convertView.findViewById(R.id.ll_chat);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tvnickphone = (TextView) convertView.findViewById(R.id.tv_nickphone);
			holder.tviphonephoto =(ImageView) convertView.findViewById(R.id.tv_iphonephoto);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reset on every bind, and nothing in this method hides it.
		holder.ll_chat.setVisibility(View.VISIBLE);
		final Map<String, Object> item = dataArray.get(position);
		// photo is passed to Glide as the raw map value, and news7 is shown when loading fails.
		Glide.with(mContext).load(item.get("photo")).error(R.mipmap.news7).override(200, 200).transform(new GlideRoundTransform(mContext,45)).into(holder.img_photo);
		// String.valueOf writes "null" for a missing nickname instead of throwing.
		holder.tv_nickname.setText(String.valueOf(item.get("nickname")));	
		// seeTime becomes a timestamp and then relative text. Unlike the other adapters here, an
		// "ago" result is shown as it is.
		String time =DateUtils.dateToStamp(item.get("seeTime").toString());
		String showtime =DateUtils.getTimeFormatText(time);
		holder.tv_time.setText(showtime);
			String house=String.valueOf(item.get("house"));
			String visit=String.valueOf(item.get("visit"));
		// house and visit come through String.valueOf, so a missing value appears as "null" inside
		// the sentence.
		holder.tv_content.setText("房源"+house+"套,共访问"+visit+"次");
		// Both phone views are hidden when mobile is absent or equals the empty string. They are
		// shown again otherwise, since the view may be recycled from a hidden row.
		if(item.get("mobile")==null||item.get("mobile").equals("")){
			holder.tviphonephoto.setVisibility(View.GONE);
			holder.tvnickphone.setVisibility(View.GONE);
		}else{
			holder.tviphonephoto.setVisibility(View.VISIBLE);
			holder.tvnickphone.setVisibility(View.VISIBLE);
			holder.tvnickphone.setText(item.get("mobile").toString());
		}
		final ViewHolder finalholder=holder;	
		holder.tvnickphone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The number is read from the TextView at tap time, so it is the one the row shows
				// then. ACTION_CALL dials directly and needs the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ finalholder.tvnickphone.getText().toString()));
				mContext.startActivity(intent);
			}
		}); 
		return convertView;
	}

	private static class ViewHolder {
		private ImageView img_photo;
		private LinearLayout ll_chat;
		private TextView tv_time;
		private TextView tv_nickname;
		private TextView tv_content;
		private ImageView tviphonephoto;
		private TextView tvnickphone;
	}

}
