/*
 * Binds a list of maps to rows of the dingyue_item layout, reusing inflated rows through a
 * ViewHolder kept in each row's tag. Each row shows a name, a relative time and a round-cropped
 * photo loaded by Glide. Clicks on a row's action view go back, with the row position, through the
 * OnItemClickClass callback given to the constructor. The adapter holds the caller's list itself,
 * so the rows follow changes to that list once the list view is refreshed.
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
import com.example.hb.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DingListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Replaced by the constructor argument. The row count is this list's size, so it must not be
     * null when the list draws.
     */
    List<Map<String,Object>> dataArray =new ArrayList<>();
    OnItemClickClass onItemClickClass ;

    public DingListAdapter(Context hb_mine_dinglist_activity, List<Map<String, Object>> dataArray,  OnItemClickClass onItemClickClass) {
        super();
        this.mContext=hb_mine_dinglist_activity;
        this.dataArray=dataArray;
        this.onItemClickClass=onItemClickClass;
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

    /**
     * Reads the keys name, inDates and photo, and nickName when name is empty. Each key it reads
     * must hold a non-null value, because toString is called on every lookup.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            holder=new ViewHolder();
            convertView=mInflater.inflate(R.layout.dingyue_item, null);

            holder.tv_name=(TextView)convertView.findViewById
                    (R.id.tv_name);
            holder.tv_time=(TextView)convertView.findViewById
                    (R.id.tv_time);
            holder.tv_action=(TextView)convertView.findViewById
                    (R.id.tv_action);
            holder.img_photo=(ImageView)convertView.findViewById
                    (R.id.img_photo);

            convertView.setTag(holder);
        } else{
            holder=(ViewHolder)convertView.getTag();
        }

        Map<String, Object> item =dataArray.get(position);

        // Falls back to the nickName key when name is empty, so the row still shows a label.
        holder.tv_name.setText( item.get(StrUtils.isEmpty(item.get("name").toString())?"nickName":"name").toString());

        String time=DateUtils.getTimeFormatText(  DateUtils.dateToStamp(item.get("inDates").toString()));
        // When the formatter returns "ago", only the text before the first space of inDates is
        // shown. A fixed suffix follows in both cases.
        holder.tv_time.setText((time.equals("ago")?item.get("inDates").toString().split(" ")[0]:time)+",实时订阅");

        Glide.with(mContext).load(item.get("photo").toString()).error(R.mipmap.news7).override(200,200).transform(new GlideRoundTransform(mContext,45)).into(holder.img_photo);
        // A new listener is set on every bind, because a recycled row may now stand for a
        // different position.
        holder.tv_action.setOnClickListener(new OnMoreClick(position));
        return convertView;
    }

    private static class ViewHolder{

        private ImageView img_photo;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_action;
    }

    class OnMoreClick implements View.OnClickListener {
        int position;

        public OnMoreClick(int positon) {
            this.position = positon;
        }

        @Override
        public void onClick(View view) {
            if (dataArray != null && onItemClickClass != null) {
                onItemClickClass.OnItemClick(view, position);
            }
        }
    }

    public interface OnItemClickClass {
        void OnItemClick(View view, int position);

    }
}
