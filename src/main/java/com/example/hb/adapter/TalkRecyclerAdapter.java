package com.example.hb.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hb.R;
import com.example.hb.hb_chat_activity;
import com.example.hb.imageloader.GlideRoundTransform;
import com.example.hb.utils.DateUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.StrUtils;

import java.util.List;
import java.util.Map;

/**
 * Recycler adapter for conversation rows on visitor_list_item. Each item is a map read by key.
 */
public class TalkRecyclerAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
	private Context context;
	public TalkRecyclerAdapter(Context context, List<Map<String, Object>> list) {
		super(context, list, R.layout.visitor_list_item);
		this.context =context;
	} 
 
	@Override
	public void convert(ViewHolder holder, final Map<String, Object> item) {
		ImageView img_photo = (ImageView) holder.itemView.findViewById(R.id.img_photo);
		LinearLayout ll_chat =(LinearLayout) holder.itemView.findViewById(R.id.ll_chat);
		LinearLayout ll_time =(LinearLayout) holder.itemView.findViewById(R.id.ll_time);
		TextView tv_nickname =(TextView) holder.itemView.findViewById(R.id.tv_nickname);
		TextView tv_num =(TextView) holder.itemView.findViewById(R.id.tv_num);
		TextView tv_time =(TextView) holder.itemView.findViewById(R.id.tv_time);
		TextView tv_content= (TextView) holder.itemView.findViewById(R.id.tv_content);
		// The unread badge is hidden first so a reused row does not keep an earlier count. It is
		// shown again only for a non-empty, non-"null", non-"0" unReadNum.
		tv_num.setVisibility(View.GONE);
		tv_nickname.setText(item.get("nickName").toString());
		Glide.with(mContext).load(item.get("photo").toString()).error(R.mipmap.news7).override(200, 200).transform(new GlideRoundTransform(this.context,45)).into(img_photo);
		ll_chat.setVisibility(View.GONE);
		ll_time.setVisibility(View.VISIBLE);
		tv_content.setVisibility(View.VISIBLE);
		// For "房源" messages the content is Base64-encoded JSON. tradingType "sale" shows the
		// for-sale prefix and any other value the rental prefix. Without tradingType the content
		// text is not set.
		if(item.get("msgType")!=null&&item.get("msgType").toString().equals("房源")){
			String msglist1=new String(Base64.decode(item.get("content").toString(), Base64.DEFAULT));
			Map information1=JsonUtil.parseJsonObjectStrToMapString(msglist1);
			if(information1.get("tradingType")!=null){
				if( ( (String)information1.get("tradingType")).equals("sale")){
					tv_content.setText("[出售房] "+StrUtils.parseEmpty((String)information1.get("comm")));
				} else{
					tv_content.setText("[出租房] "+StrUtils.parseEmpty((String)information1.get("comm")));
				}
			}
		}else if(item.get("msgType")!=null&&item.get("msgType").toString().equals("文字")){
			tv_content.setText(StrUtils.parseEmpty(item.get("content").toString()));
		} else{
			// Any other type is shown in brackets, so type "X" gives "[X]". A null type gives an
			// empty text.
			tv_content.setText(item.get("msgType")!=null?"["+item.get("msgType")+"]":"");
		}
		String time =DateUtils.dateToStamp(item.get("send_time").toString());
		String showtime =DateUtils.getTimeFormatText(time);
		// Falls back to the text of send_time before the first space when the formatted time is
		// "ago".
		if(showtime.equals("ago"))showtime =item.get("send_time").toString().split(" ")[0];
		tv_time.setText(showtime);
		// 新消息未读数
		if (item.get("unReadNum") == null||StrUtils.isEmpty(item.get("unReadNum").toString())||item.get("unReadNum").toString().equalsIgnoreCase("null")||item.get("unReadNum").toString().equals("0")) {
		} else {
			// 显示与此用户的消息未读数
			tv_num.setVisibility(View.VISIBLE);
			tv_num.setText(item.get("unReadNum").toString());
		}
		// openid, nickName and photo are all read with toString, so each must be present or the
		// click throws.
		holder.setOnIntemClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				intent.setClass(context, hb_chat_activity.class);
				intent.putExtra("openid", item.get("openid").toString());
				intent.putExtra("nickName", item.get("nickName").toString());		
				intent.putExtra("photo", item.get("photo").toString());		
				context.startActivity(intent);
			} 
		}); 
	}
}
