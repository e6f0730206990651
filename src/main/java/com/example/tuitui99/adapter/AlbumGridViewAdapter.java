/*
 * Binds local image paths to grid cells, each with a toggle whose state is recomputed from
 * selectedDataList on every bind. The adapter never changes that list: a toggle click only reports
 * the position, the path and the new state to the listener, which has to update the list for the
 * state to last across rebinds.
 */
package com.example.tuitui99.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.example.tuitui99.R;
import com.example.tuitui99.api.ImageManager2;
import com.example.tuitui99.databinding.SelectImageviewBinding;

import java.util.ArrayList;

/**
 * 相册网格：显示图片，勾选状态取自已选列表，点击勾选框回调 OnItemClickListener
 */
public class AlbumGridViewAdapter extends android.widget.BaseAdapter {

	private Activity mActivity;
	private ArrayList<String> dataList;
	private ArrayList<String> selectedDataList;
	private OnItemClickListener mOnItemClickListener;
	private int thumbSize;

	public AlbumGridViewAdapter(Activity activity, ArrayList<String> dataList, ArrayList<String> selectedDataList) {
		this.mActivity = activity;
		this.dataList = dataList;
		this.selectedDataList = selectedDataList;
		// Thumbnails are decoded as squares a quarter of the screen width, for example 270 by 270
		// px on a 1080 px wide screen.
		thumbSize = activity.getResources().getDisplayMetrics().widthPixels / 4;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SelectImageviewBinding binding;
		if (convertView == null) {
			binding = SelectImageviewBinding.inflate(mActivity.getLayoutInflater(), parent, false);
			// The binding is stored in the root's tag so that a recycled view skips inflation.
			binding.getRoot().setTag(binding);
		} else {
			binding = (SelectImageviewBinding) convertView.getTag();
		}
		final String path = dataList.get(position);
		ImageManager2.from(mActivity).displayImage(binding.imageView, path, R.drawable.default2, thumbSize, thumbSize);
		final ToggleButton toggleButton = binding.toggleButton;
		toggleButton.setChecked(selectedDataList.contains(path));
		toggleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle has already flipped when onClick runs, so isChecked gives the new
				// state.
				if (mOnItemClickListener != null)
					mOnItemClickListener.onItemClick(toggleButton, position, path, toggleButton.isChecked());
			}
		});
		return binding.getRoot();
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	// 释放已解码的缩略图
	public void clearmap() {
		ImageManager2.from(mActivity).clearCache();
	}

	public interface OnItemClickListener {
		void onItemClick(ToggleButton view, int position, String path, boolean isChecked);
	}
}
