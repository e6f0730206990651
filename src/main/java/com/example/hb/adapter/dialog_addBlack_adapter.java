/*
 * Supplies the single view of the dialog_addblack layout and reports its two buttons through
 * DialogViewClick. The quxiao view calls Submit(0) and the queding view calls Submit(1).
 */
package com.example.hb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.hb.R;

public class dialog_addBlack_adapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	@SuppressWarnings("unused")
	private String Title, Content;
	private DialogViewClick DialogView;
	public interface DialogViewClick {
		 void Submit(int code);
	}

	public dialog_addBlack_adapter(Context mContext, int tag,String title,String content) { 
		layoutInflater = LayoutInflater.from(mContext);		 
		this.Title=title;
		this.Content=content;
	}
	/**
	 * Must be called before either button is tapped, because the click handlers call DialogView
	 * without a null check.
	 */
	public void setListenner(DialogViewClick Dialogvalue) {
		this.DialogView = Dialogvalue;
	}
	@Override
	public int getCount() {
		// Always exactly one row.
		return 1;
	}
	@Override
	public Object getItem(int position) {
		return position; 
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View recycledView, ViewGroup container) { 
		// A fresh view is inflated on each call; recycledView is not reused.
		View convertView = layoutInflater.inflate(R.layout.dialog_addblack, container, false);
		convertView.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogView.Submit(0);
			}
		});
		convertView.findViewById(R.id.queding).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogView.Submit(1);
			}
		});
		return convertView;
	}


}
