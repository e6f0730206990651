/*
 * Binds paper items to R.layout.layout rows in a recycler list, showing the title, author, read
 * count and an optional thumbnail. The title colour marks items already read, judged from a
 * comma-separated id list in SharedPreferences kept per openid. Tapping a row starts
 * hb_papaerinfo_activity and passes the whole item map, serialised to JSON, as the "paperData"
 * extra.
 */
package com.example.hb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hb.R;
import com.example.hb.hb_papaerinfo_activity;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;

import java.util.List;
import java.util.Map;

public class PapeRecyclerAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;
    public PapeRecyclerAdapter(Context context, List<Map<String, Object>> list){
        super(context,list,R.layout.layout);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final Map<String, Object> item) {

        TextView ll_content = (TextView) holder.itemView.findViewById(R.id.tv_title);
        TextView tv_author = (TextView) holder.itemView.findViewById(R.id.tv_author);
        TextView tv_see = (TextView) holder.itemView.findViewById(R.id.tv_see);
        ImageView img_thumb = (ImageView) holder.itemView.findViewById(R.id.img_thumb);




        ll_content.setText(item.get("title").toString());
        tv_author.setText(item.get("author").toString());
        tv_see.setText(item.get("readNum").toString());
        // Hidden on every bind, and shown again below only when this item has a usable picture.
        img_thumb.setVisibility(View.GONE);
        // An item counts as read when its id is one of the comma-separated ids stored under
        // "PaperReads" plus the current openid.
        if(("," + SharedPreferencesUtils.getParam(context,"PaperReads"+SharedPreferencesUtils.getParam(context,"openid","").toString(),"").toString() + ",").contains("," + item.get("id").toString() + ",")){
            ll_content.setTextColor(context.getResources().getColor(R.color.title_gray_color));
        }else{
            ll_content.setTextColor(context.getResources().getColor(R.color.content_text_color));
        }
        // A picture counts as usable only when it is present, non-empty and not the literal text
        // "null". Glide then loads it at 200 by 150 and falls back to house_default on failure.
        if(item.get("picture")!=null && !StrUtils.isEmpty(item.get("picture").toString()) && !item.get("picture").toString().equalsIgnoreCase("null")){
            img_thumb.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.get("picture").toString()).error(R.mipmap.house_default).override(200,150).into(img_thumb);
        }
        holder.setOnIntemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PapeRecyclerAdapter.this.context, hb_papaerinfo_activity.class);
                intent.putExtra("paperData", JsonUtil.parseMapToJsonObjectStrBase(item));
                context.startActivity(intent);
            }
        });
    }
}
