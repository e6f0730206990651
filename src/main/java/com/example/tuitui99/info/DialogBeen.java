/*
 * Serializable settings handed to a list dialog: a title, how many items to show, key and model
 * names for a left and a right column, and either a list of maps or a list of strings as the data
 * source.
 */
package com.example.tuitui99.info;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DialogBeen implements Serializable{
	
	private int listnumber = 1;// 条目数量
	private String leftkey = "";// 数据的key
	private String leftmodle = "";// 控件的modle
	private String rightkey = "";// 数据的key
	private String rightmodle = "";// 控件的modle
	private String title = "";// 标题
	/**
	 * The starting value -2 lies outside any valid list index, so it can be told apart from a real
	 * choice at index 0 or above.
	 */
	private int singleindex = -2;// 获取单一选项卡的值用于传参数
	
	/**
	 * Both data sources start null, so readers must check before iterating; the getters return the
	 * stored lists themselves.
	 */
	private List<Map<String, Object>> datas = null;// 数据源Map<String, Object>
	private List<String> singledatas = null;// 数据源用于单checked

	//单选项的索引
	public int getSingleindex() {
		return singleindex;
	}

	public void setSingleindex(int singleindex) {
		this.singleindex = singleindex;
	}
	public int getListnumber() {
		return listnumber;
	}

	public void setListnumber(int listnumber) {
		this.listnumber = listnumber;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLeftkey() {
		return leftkey;
	}

	public void setLeftkey(String leftkey) {
		this.leftkey = leftkey;
	}

	public String getLeftmodle() {
		return leftmodle;
	}

	public void setLeftmodle(String leftmodle) {
		this.leftmodle = leftmodle;
	}

	public String getRightkey() {
		return rightkey;
	}

	public void setRightkey(String rightkey) {
		this.rightkey = rightkey;
	}

	public String getRightmodle() {
		return rightmodle;
	}

	public void setRightmodle(String rightmodle) {
		this.rightmodle = rightmodle;
	}

	public List<Map<String, Object>> getDatas() {
		return datas;
	}

	public void setDatas(List<Map<String, Object>> datas) {
		this.datas = datas;
	}

	public List<String> getSingledatas() {
		return singledatas;
	}

	public void setSingledatas(List<String> singledatas) {
		this.singledatas = singledatas;
	}


}// end
