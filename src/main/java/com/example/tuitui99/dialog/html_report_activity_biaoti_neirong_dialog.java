/*
 * Shows a dialog whose grid lists generated text choices built by config_texture from the given
 * data map, and records which one the user taps. onCreate fills mData via getData and binds it to
 * the grid through the adapter. A tap stores the index in position and dismisses the dialog, while
 * the refresh button rebuilds the list and sets a new adapter. getData also keeps the raw strings
 * in TrueContent, so GetTrueContent returns the choice at position from the latest getData call.
 */
package com.example.tuitui99.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.example.tuitui99.R;
import com.example.tuitui99.adapter.html_report_activity_biaoti_neirong_dialog_adpter;
import com.example.tuitui99.configs.config_texture;
import com.example.tuitui99.db.SqlInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class html_report_activity_biaoti_neirong_dialog extends Dialog {
	
	
	private Context context;
	private GridView GridView = null;
	List<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
	Context contextCon;
	private Map<String, String> data;
	private SqlInterface dbHelper;
	/**
	 * Selects the text set getData builds: 0 and 1 use the "second_sale" key, 3 and 4 the "rent"
	 * key, and any other value gives an empty list.
	 */
	private int FileTypeID;
	/**
	 * Index of the last tapped grid cell; it stays 0 until a tap happens.
	 */
	private int position;
	/**
	 * Holds the array from the most recent getData call; grid rows are built from it in the same
	 * order, so a grid index is also an index into it.
	 */
	private String[] TrueContent;
	public html_report_activity_biaoti_neirong_dialog(Context context,int theme,Map<String, String> data,SqlInterface dbhelp,int FileTypeID) 
	{
		super(context, theme);
		this.context = context;
		this.FileTypeID = FileTypeID;
		this.data = data;
		this.dbHelper = dbhelp;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_report_activity_biaoti_neirong_dialog);
		mData = getData();
		
		GridView = (GridView) findViewById(R.id.GridView);
		contextCon = this.context;
		html_report_activity_biaoti_neirong_dialog_adpter mySimpleAdapter = new html_report_activity_biaoti_neirong_dialog_adpter(contextCon, mData, GridView, 1);
		GridView.setAdapter(mySimpleAdapter);


		GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// Qualified with the outer class because the listener parameter of the same name
				// shadows the field.
				html_report_activity_biaoti_neirong_dialog.this.position = position;
				dismiss();

			}
		});


		Button button = (Button) findViewById(R.id.huan);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mData != null) {
					mData.clear();
				}
				// Calls config_texture again, so both the shown choices and TrueContent are
				// replaced together, and a new adapter is bound to the fresh list.
				mData = getData();
				GridView = (GridView) findViewById(R.id.GridView);
				html_report_activity_biaoti_neirong_dialog_adpter mySimpleAdapter = new html_report_activity_biaoti_neirong_dialog_adpter(contextCon, mData, GridView, 1);
				GridView.setAdapter(mySimpleAdapter);
			}
		});
	}
	
	/**
	 * Wraps each string in its own map under the key "CON", keeping the array order. It returns
	 * null when config_texture gives null for the chosen type. Titles come from getTopic with the
	 * arguments 5 and 40, and contents from getContent with an empty third argument.
	 */
	private List<Map<String, Object>> getData() 
	{
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		config_texture ct = new config_texture(dbHelper);
		if(FileTypeID == 0)
		{
			//出售大纲
			TrueContent = ct.getTopic(data,"second_sale", 5, 40);//自动拼写标题
			if(TrueContent == null){
				return null;
			}
			for(int i = 0 ; i < TrueContent.length; i ++)
			{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("CON", TrueContent[i]);
				list.add(map);
			}
		}
		if(FileTypeID == 1)
		{
			//出售内容
			TrueContent = ct.getContent(data,"second_sale", "");//自动拼写内容
			if(TrueContent == null){
				return null;
			}
			for(int i = 0 ; i < TrueContent.length; i ++)
			{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("CON", TrueContent[i]);
				list.add(map);
			}
		}
		if(FileTypeID == 3)
		{
			//出租大纲
			TrueContent = ct.getTopic(data,"rent", 5, 40);//自动拼写标题
			if(TrueContent == null){
				return null;
			}
			for(int i = 0 ; i < TrueContent.length; i ++)
			{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("CON", TrueContent[i]);
				list.add(map);
			}
		}
		if(FileTypeID == 4)
		{
			//出租内容
			TrueContent = ct.getContent(data,"rent", "");//自动拼写内容
			if(TrueContent == null){
				return null;
			}
			for(int i = 0 ; i < TrueContent.length; i ++)
			{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("CON", TrueContent[i]);
				list.add(map);
			}
		}
		return list;
	}
	public int getPosition()
	{
		return position;
	}
	/**
	 * Reads the string at the tapped index from the latest TrueContent array, so it pairs with a
	 * dialog closed by a grid tap.
	 */
	public String GetTrueContent()
	{
		return TrueContent[position];
	}
	/**
	 * Builds four maps that each hold the launcher icon resource under "list_value".
	 */
	private List<HashMap<String, Object>> getPriorityList(String arg0) {
		List<HashMap<String, Object>> priorityList = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < 4; i++)
		{
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("list_value", R.drawable.ic_launcher);
			priorityList.add(item);
		}

		return priorityList;
	}
	
	
	/**
	 * Lists the entries of a directory as absolute path strings, sorted in natural string order by
	 * Collections.sort.
	 */
	private static ArrayList<String> imagePath(File path)
	{
		ArrayList<String> imagePath = new ArrayList<String>();
		
		File[] pathfile = path.listFiles();
		
		for (File filename : pathfile) {
			imagePath.add(filename.getAbsolutePath());
		}
		Collections.sort(imagePath);
		
		return imagePath;
	}
}
