/*
 * Lists followed entries by their "topic" value, with a delete control on each row. The adapter
 * only reports the tapped position, so removing the entry from datas and refreshing the list are
 * left to the listener.
 */
package com.example.tuitui99.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.example.tuitui99.databinding.ItemHouseSettingLayoutBinding;

import java.util.List;
import java.util.Map;

/**
 * 关注的街道/小区列表：显示 "topic"，点删除回调 OnDeleteListener
 */
public class FollowAdapter extends android.widget.BaseAdapter {

	private Activity mActivity;
	private List<Map<String, String>> datas;
	private OnDeleteListener listener;

	public FollowAdapter(Activity activity, List<Map<String, String>> datas) {
		this.mActivity = activity;
		this.datas = datas;
	}

	public void setListener(OnDeleteListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemHouseSettingLayoutBinding binding;
		if (convertView == null) {
			binding = ItemHouseSettingLayoutBinding.inflate(mActivity.getLayoutInflater(), parent, false);
			binding.getRoot().setTag(binding);
		} else {
			binding = (ItemHouseSettingLayoutBinding) convertView.getTag();
		}
		// A row without "topic" gets null, which TextView shows as empty text.
		binding.settingTopic.setText(datas.get(position).get("topic"));
		// The listener is set again on every bind so that a recycled row reports its current
		// position, not the one it was first bound to.
		binding.settingDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onDelete(position);
			}
		});
		return binding.getRoot();
	}

	public interface OnDeleteListener {
		void onDelete(int position);
	}
}
