/*
 * Lists category names from each map's "name" entry in a ListView, with the selected row in orange
 * and the others in grey. The selected index starts at 0. setSelectItem only stores a new index,
 * so the change shows once the list is redrawn, for example after notifyDataSetChanged.
 */
package com.example.hb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.hb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassifyMoreAdapter extends BaseAdapter {

	private Context                    context;
	static private class Holder{
		TextView txt;
		public Holder(View v){
			txt = (TextView) v.findViewById(R.id.tv_title);
		}
	}

	/**
	 * Every getView call shares this field, and it only holds the holder of the row being bound at
	 * that moment.
	 */
	Holder hold;
	private List<Map<String, Object>> text_list = new ArrayList<Map<String, Object>>();
	public ClassifyMoreAdapter(Context mContext, List<Map<String, Object>> list) {
        context = mContext;
        text_list = list;
	}
	@Override
	public int getCount() {
        return text_list.size();
	}
	private int position=0;
	@Override
	public Object getItem(int item) {
        return text_list.get(item);
	}

	@Override
	public long getItemId(int id) {
        return id;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView	= View.inflate(context, R.layout.item_classify_morelist, null);
			hold        = new Holder(convertView);
			convertView.setTag(hold);
		}else{
			hold        = (Holder) convertView.getTag();
		}
        hold.txt.setText(text_list.get(position).get("name").toString());
		// The grey is reset on every bind so that a recycled row that was orange does not stay
		// highlighted.
		hold.txt.setTextColor(0xff666666);
		if (position == this.position){
			hold.txt.setTextColor(0xffff8c00);
		}
		return convertView;
	}
	public void setSelectItem(int position) {
		this.position = position;
	}
}
