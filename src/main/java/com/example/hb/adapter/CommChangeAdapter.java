/*
 * Lists community names in a ListView, giving the selected row a white background and every other
 * row a line colour. setSelectItem stores the index and redraws the list at once. The starting
 * value -1 matches no position, so no row is highlighted until one is chosen.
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

public class CommChangeAdapter extends BaseAdapter {

	private Context context;
	List<Map<String, Object>> dataArray = new ArrayList<Map<String, Object>>();
	LayoutInflater inflater;
	private int selectItem = -1;

	public CommChangeAdapter(Context context, List<Map<String, Object>> comm2List){
		this.context            = context;
		this.dataArray          = comm2List;
		inflater        = LayoutInflater.from(context);
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataArray.size();
	}

	/**
	 * Returns the whole row map as its toString text, not the community name alone.
	 */
	@Override
	public String getItem(int position) {
		return dataArray.get(position).toString();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView         = inflater.inflate(R.layout.left_list_item,parent,false);
			holder              = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder              = (ViewHolder) convertView.getTag();
		}
		// Each map needs a non-null "community" entry, or toString throws NullPointerException.
		holder.mText.setText(dataArray.get(position).get("community").toString());
		// Background and text colour are set on every bind, so recycled rows keep no stale highlight.
		if (position == selectItem) {
			holder.mText.setBackgroundResource(android.R.color.white);
		} else {
			holder.mText.setBackgroundResource(R.color.title_line2_color);
		}
		holder.mText.setTextColor(context.getResources().getColor(R.color.title_gray_color));

		return convertView;
	}

	/**
	 * Holds the single title view of a row, found once when the row is inflated.
	 */
	public static class ViewHolder {
		TextView mText;

		public ViewHolder(View view) {
			mText       = (TextView) view.findViewById(R.id.tv_title);
		}
	}
}
