/*
 * Lists chat contacts as visitor_list_item rows that show only a rounded photo and a nickname.
 * convert hides the count, chat, time and content views for every item. A tap opens
 * send_house_ims_dialog with the house data given to the constructor, plus the tapped contact's
 * openid, nickName and photo.
 */
package com.example.hb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hb.R;
import com.example.hb.imageloader.GlideRoundTransform;
import com.example.hb.send_house_ims_dialog;

import java.util.List;
import java.util.Map;

public class SendImgListTalkRecyclerAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;
    /**
     * The two-argument constructor leaves this at its initial empty value, which is then what the
     * dialog receives as houseData.
     */
    private String houseData = "";

    public SendImgListTalkRecyclerAdapter(Context context, String houseData, List<Map<String, Object>> list) {
        super(context, list, R.layout.visitor_list_item);
        this.context = context;
        this.houseData = houseData;
    }

    public SendImgListTalkRecyclerAdapter(Context context, List<Map<String, Object>> list) {
        super(context, list, R.layout.visitor_list_item);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final Map<String, Object> item) {

        ImageView img_photo = (ImageView) holder.itemView.findViewById(R.id.img_photo);
        LinearLayout ll_chat = (LinearLayout) holder.itemView.findViewById(R.id.ll_chat);
        LinearLayout ll_time = (LinearLayout) holder.itemView.findViewById(R.id.ll_time);
        TextView tv_nickname = (TextView) holder.itemView.findViewById(R.id.tv_nickname);
        TextView tv_num = (TextView) holder.itemView.findViewById(R.id.tv_num);
        TextView tv_time = (TextView) holder.itemView.findViewById(R.id.tv_time);
        TextView tv_content = (TextView) holder.itemView.findViewById(R.id.tv_content);

        // Hidden on every bind, because this list reuses a layout whose extra parts it does not
        // fill.
        tv_num.setVisibility(View.GONE);
        ll_chat.setVisibility(View.GONE);
        ll_time.setVisibility(View.GONE);
        tv_content.setVisibility(View.GONE);
        // The keys nickName and photo must be present, and openid must be too when the row is
        // tapped; toString on an absent value throws NullPointerException. Glide falls back to
        // news7 and rounds the 200 by 200 image with GlideRoundTransform.
        tv_nickname.setText(item.get("nickName").toString());
        Glide.with(mContext).load(item.get("photo").toString()).error(R.mipmap.news7).override(200, 200)
                .transform(new GlideRoundTransform(context,45))
                .into(img_photo);
        // The listener captures this item's map, so the extras always come from the row as it is
        // currently bound.
        holder.setOnIntemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SendImgListTalkRecyclerAdapter.this.context, send_house_ims_dialog.class);
                intent.putExtra("houseData", houseData);
                intent.putExtra("openid", item.get("openid").toString());
                intent.putExtra("nickName", item.get("nickName").toString());
                intent.putExtra("photo", item.get("photo").toString());
                context.startActivity(intent);

            }
        });
    }
}
