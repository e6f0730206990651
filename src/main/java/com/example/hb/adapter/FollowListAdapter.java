/*
 * Lists follow-up records as house_follow_item rows, each showing the record's time and content.
 * The name and photo come from the user info stored in preferences, not from the record. Rows are
 * recycled through a ViewHolder kept in the view tag, and the caller's list is used directly as
 * the data.
 */
package com.example.hb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hb.R;
import com.example.hb.imageloader.GlideRoundTransform;
import com.example.hb.utils.DateUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FollowListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    List<Map<String,Object>> dataArray =new ArrayList<>();

    public FollowListAdapter(Context hb_house_follow_activity, List<Map<String, Object>> dataArray) {
        super();
        this.mContext=hb_house_follow_activity;
        this.dataArray=dataArray;
        this.mInflater=(LayoutInflater) mContext.getSystemService
                (mContext.LAYOUT_INFLATER_SERVICE);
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
        ViewHolder holder;
        if(convertView==null){
            holder=new ViewHolder();
            convertView=mInflater.inflate(R.layout.house_follow_item, null);

            holder.img_photo=(ImageView)convertView.findViewById
                    (R.id.img_photo);
            holder.tv_name=(TextView)convertView.findViewById
                    (R.id.tv_name);
            holder.tv_time=(TextView)convertView.findViewById
                    (R.id.tv_time);
            holder.tv_follow_con=(TextView)convertView.findViewById
                    (R.id.tv_follow_con);

            convertView.setTag(holder);
        } else{
            holder=(ViewHolder)convertView.getTag();
        }

        Map<String, Object> item = dataArray.get(position);
        // When the formatter returns "ago", only the text before the first space of inDates is
        // shown, that is, the date without the time part.
        String time=DateUtils.getTimeFormatText(  DateUtils.dateToStamp(item.get("inDates").toString()));
        holder.tv_time.setText((time.equals("ago")?item.get("inDates").toString().split(" ")[0]:time));
        holder.tv_follow_con.setText(item.get("content").toString());

        // The user info is read from preferences and parsed again on every bind. Its key is
        // spelled uesrInfo and must be used as written.
        Map<String, String> me_info_map = JsonUtil.parseJsonObjectStrToMapString(SharedPreferencesUtils.getParam(mContext, "uesrInfo", "").toString());
        if(me_info_map!=null){
            // The photo is loaded only when the stored info has a non-empty photo value. It is
            // resized to 200 by 200 and round-cropped.
            if(me_info_map.get("photo")!=null&& !StrUtils.isEmpty(me_info_map.get("photo").toString())){
                Glide.with(mContext).load(me_info_map.get("photo").toString()).error(R.mipmap.news7).override(200,200).transform(new GlideRoundTransform(mContext,45)).into(holder.img_photo);
            }
            // Shows name, or nickName when name is empty. The chosen key must hold a non-null
            // value.
            holder.tv_name.setText( me_info_map.get(StrUtils.isEmpty(me_info_map.get("name"))?"nickName":"name").toString());
        }
        return convertView;
    }

    private static class ViewHolder{
        private ImageView img_photo;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_follow_con;
    }
}
