/*
 * Shows each map in a list as a collectfolder_item row with a folder name and a listing count.
 * Rows are recycled through a ViewHolder stored in the view tag. The list passed in is used
 * directly, so its size is the row count.
 */
package com.example.hb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.hb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FolderListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    List<Map<String,Object>> dataArray =new ArrayList<>();

    public FolderListAdapter(Context hb_folder_activity, List<Map<String, Object>> listMap) {
        super();
        this.mContext=hb_folder_activity;
        this.dataArray=listMap;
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
            convertView=mInflater.inflate(R.layout.collectfolder_item, null);
            holder.tv_fname=(TextView)convertView.findViewById
                    (R.id.tv_fname);
            holder.tv_house_nums=(TextView)convertView.findViewById
                    (R.id.tv_house_nums);
            convertView.setTag(holder);
        } else{
            holder=(ViewHolder)convertView.getTag();
        }

        // Expects the keys fName and houseNum with non-null values. houseNum is printed as text
        // followed by a fixed suffix, so a value of 12 shows as 12 and then the suffix.
        Map<String, Object> item =dataArray.get(position);
        holder.tv_fname.setText(item.get("fName").toString());
        holder.tv_house_nums.setText(item.get("houseNum").toString()+"条房源");
        return convertView;
    }

    /**
     * Holds the two looked-up views, so a recycled row skips findViewById.
     */
    private static class ViewHolder{

        private TextView tv_fname;
        private TextView tv_house_nums;
    }
}
