/*
 * Binds a list of row maps to a ListView, one loc_comm_list_item row per map. getView inflates a
 * row only when no recycled view is given, and caches the row's three TextViews in a ViewHolder
 * stored as the view's tag. It then fills them from the map at that position: the name,
 * "city·address" and an optional distance. The list passed to the constructor is held by
 * reference, so getCount follows its current size.
 */
package com.example.hb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.hb.R;
import com.example.hb.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocCommAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater; // 到LayoutInfater
    /**
     * Rows are read by the keys name, city, address and distance. The first three must be present,
     * since toString on an absent value throws NullPointerException.
     */
    List<Map<String, Object>> dataArray = new ArrayList<Map<String, Object>>();

    public LocCommAdapter(Context mContext,
                          List<Map<String, Object>> dataArray) {
        super();
        this.mContext = mContext;
        this.dataArray = dataArray;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            convertView = mInflater.inflate(R.layout.loc_comm_list_item, null);
            holder.tv_comm = (TextView) convertView.findViewById(R.id.tv_comm);
            holder.tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
            holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Map<String, Object> map = dataArray.get(position);
        holder.tv_comm.setText(map.get("name").toString());
        holder.tv_addr.setText(map.get("city").toString()+"·"+map.get("address").toString());
        // Both branches set visibility because a recycled row may still carry the state of an
        // earlier map. A row without a distance hides the field; otherwise the raw value is
        // formatted by StrUtils.getdistance.
        if(map.get("distance") == null){
            holder.tv_distance.setVisibility(View.GONE);

        }else{
            holder.tv_distance.setVisibility(View.VISIBLE);
            holder.tv_distance.setText(StrUtils.getdistance(map.get("distance").toString()));
        }

        return convertView;
    }

    // 存放控件
    private static class ViewHolder {
        private TextView tv_comm;
        private TextView tv_addr;
        private TextView tv_distance;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
