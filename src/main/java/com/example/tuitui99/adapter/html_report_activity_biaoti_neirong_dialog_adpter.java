/*
 * Shows text rows in a dialog, each built from the String stored under key "CON" in the matching
 * map and passed through the project's Html.fromHtml. Rows are inflated once and reused through a
 * ViewHolder kept in the view's tag.
 */
package com.example.tuitui99.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.example.tuitui99.R;
import com.example.tuitui99.configs.Html;

import java.util.List;
import java.util.Map;

public class html_report_activity_biaoti_neirong_dialog_adpter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private List<Map<String, Object>> mData ;
	
	public html_report_activity_biaoti_neirong_dialog_adpter(Context context,
			List<Map<String, Object>> data,GridView gridview,int position
	) {
		mInflater = LayoutInflater.from(context);
		// The list is held by reference, so the row count follows the caller's list.
		mData=data;
		
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.html_report_activity_biaoti_neirong_dialog_item, null);
			holder.CON = (TextView)convertView.findViewById(R.id.CON);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		// The value under "CON" is cast to String, so each map must hold a String there; a missing
		// key passes null on.
		holder.CON.setText(Html.fromHtml((String)mData.get(position).get("CON")));
		return convertView;
	}

	public final class ViewHolder {
		public TextView CON;
	}


}
