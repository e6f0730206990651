/*
 * Shows blocked users as rows with a rounded avatar, a nickname and the time they were blocked,
 * and has an edit mode for choosing rows. update switches that mode and redraws every row. In edit
 * mode a row tap flips a "checked" flag kept in the item map itself, and convert reads that flag
 * back to pick the checkbox image. Selection therefore lives in the shared data list, not in the
 * views.
 */
package com.example.hb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hb.R;
import com.example.hb.imageloader.GlideRoundTransform;
import com.example.hb.utils.DateUtils;

import java.util.List;
import java.util.Map;

public class BlacklistRecyclerAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;
    boolean isRemove = false;
    public BlacklistRecyclerAdapter(Context context,  List<Map<String, Object>> dataArray) {
        super(context,dataArray	, R.layout.blacklist_list_item);
        this.context       = context;
    }

    /**
     * Turning edit mode off hides the checkboxes but keeps the stored checked flags in the maps.
     */
    public void update(boolean isEdit){
        this.isRemove = isEdit;
        this.notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, final Map<String, Object> item) {
        ImageView img_photo         = (ImageView) holder.itemView.findViewById(R.id.img_photo);
        LinearLayout ll_chat        = (LinearLayout) holder.itemView.findViewById(R.id.ll_chat);
        TextView checked            = (TextView) holder.itemView.findViewById(R.id.checked);
        TextView tv_nickname        = (TextView) holder.itemView.findViewById(R.id.tv_nickname);
        TextView tv_time            = (TextView) holder.itemView.findViewById(R.id.tv_time);
        tv_nickname.setText(item.get("name").toString());
        Glide.with(mContext).load(item.get("photo").toString()).error(R.mipmap.news7).override(200, 200).transform(new GlideRoundTransform(context, 45)).into(img_photo);
        // When the formatted text is exactly "ago", the row falls back to the part of addTime
        // before its first space.
        String lastMsgTime = DateUtils.getTimeFormatText(DateUtils.dateToStamp(item.get("addTime").toString()));
        if (lastMsgTime.equals("ago")){
            lastMsgTime = item.get("addTime").toString().split(" ")[0];
        }
        tv_time.setText("拉黑时间：" +lastMsgTime);

        if (isRemove){
            checked.setVisibility(View.VISIBLE);
        }else{
            checked.setVisibility(View.GONE);
        }

        // A missing flag counts as unchecked. A flag that is present must be a Boolean, or the
        // cast throws ClassCastException.
        if (item.get("checked")!=null && (Boolean) item.get("checked") == true){
            checked.setBackgroundResource(R.drawable.checkbox_selected);
        }else {
            checked.setBackgroundResource(R.drawable.checkbox_unselected);
        }

        holder.setOnIntemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps outside edit mode change nothing here.
                if (isRemove){
                    if (item.get("checked")!=null && (Boolean) item.get("checked") == true){
                        item.put("checked",false);
                    }else{
                        item.put("checked",true);
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }
}
