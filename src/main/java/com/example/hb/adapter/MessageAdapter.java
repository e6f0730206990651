/*
 * Shows a list of row maps as visitor_list_item rows with a photo and a nickname, and can report
 * row clicks. getView reuses recycled views through a ViewHolder tag, loads each map's photo with
 * Glide and sets the nickname. When the three-argument constructor supplied an OnItemClickClass,
 * each bind installs a fresh OnMoreClick holding the row's position, which forwards the click to
 * that callback. The sort value is only stored and returned; getView never reads it.
 */
package com.example.hb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater; // 到LayoutInfater
    private int sort = 6;
    List<Map<String, Object>> dataArray = new ArrayList<Map<String, Object>>();
    OnItemClickClass onItemClickClass;

    public MessageAdapter(Context mContext,
                          List<Map<String, Object>> dataArray) {
        super();
        this.mContext = mContext;
        this.dataArray = dataArray;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 带点击事件的构造函数
     * @param mContext
     * @param dataArray
     * @param onItemClickClass
     */
    public MessageAdapter(Context mContext,
                          List<Map<String, Object>> dataArray, OnItemClickClass onItemClickClass) {
        super();
        this.mContext = mContext;
        this.dataArray = dataArray;
        this.onItemClickClass=onItemClickClass;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder; // 声明holder
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.visitor_list_item, null);
            holder.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
            holder.ll_chat = (LinearLayout) convertView.findViewById(R.id.ll_chat);
            holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            holder.tv_time_device = (TextView) convertView.findViewById(R.id.tv_time_device);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The keys photo and nickName must be present, since toString on an absent value throws
        // NullPointerException. Glide requests the photo at 200 by 200 and shows news7 if loading
        // fails.
        Map<String, Object> map = dataArray.get(position);

        //加载要浏览的图片到imageView
        Glide.with(mContext).load(map.get("photo").toString()).error(R.mipmap.news7).override(200, 200).into(holder.img_photo);
        holder.tv_nickname.setText(map.get("nickName").toString());
        // Always cleared, so a recycled row never keeps text from an earlier bind.
        holder.tv_time_device.setText("");
        // Without a callback, no listener is set at all. With one, each bind replaces the previous
        // listener, so a recycled view reports its new position and not the old one.
        if (onItemClickClass != null) {
            convertView.setOnClickListener(new OnMoreClick(position));
        }

        return convertView;
    }

    // 存放控件
    private static class ViewHolder {

        private ImageView img_house_thumb;
        private ImageView img_photo;
        private LinearLayout ll_chat;
        private TextView tv_nickname;
        private TextView tv_time_device;
        private TextView tv_msg;
        private TextView tv_house;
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
     * Captures the position at bind time. For example, a view rebound from row 2 to row 7 gets a
     * new OnMoreClick(7).
     */
    class OnMoreClick implements View.OnClickListener {
        int position;

        public OnMoreClick(int position) {
            this.position = position;
        }


        @Override
        public void onClick(View v) {
            if (dataArray != null && onItemClickClass != null) {
                onItemClickClass.OnItemClick(v, position);
            }
        }

    }

    /**
     * 公开的接口
     */
    public interface OnItemClickClass {
        /**
         * Receives the clicked row view and that row's adapter position.
         */
        void OnItemClick(View view, int position);
    }
}
