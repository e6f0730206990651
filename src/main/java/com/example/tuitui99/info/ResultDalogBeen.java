/*
 * Carries the outcome of a selection back to a caller: the clicked position, an area-type key, a
 * display string, and either a single-choice map or a multi-choice map of maps. The object is
 * Serializable, but serialization succeeds only if every value put in the maps is itself
 * serializable.
 */
package com.example.tuitui99.info;

import java.io.Serializable;
import java.util.Map;

public class ResultDalogBeen implements Serializable {

	/**
	 * The default of -1 means no position was set, and it lies outside any valid list index.
	 */
	private int positiopn = -1;// 点击的item显示位置--------默认：-1
	private String modle = "";// 区域类型ow:商圈1|nw:片区2|zw__区域3|loupan:楼盘|district:区县|ring:环路|loop:路线
								// |metro:地铁|developer开发商|community:小区|family:家庭|pushjob:推送|followjob:约看|income:业绩
	private String resultStr = "";// 区域展示名称
	/**
	 * Both result maps start as null, so a reader must check for null when only one mode was
	 * filled.
	 */
	private Map<String, Object> reusltData = null;// 需要返回的选择后的结果数据信息-------------单选
	private Map<String,Map<String,Object>> checkData = null;//需要返回的选择后的结果数据-----------------------------------多选

	public int getPositiopn() {
		return positiopn;
	}

	public void setPositiopn(int positiopn) {
		this.positiopn = positiopn;
	}

	public String getModle() {
		return modle;
	}

	public void setModle(String modle) {
		this.modle = modle;
	}

	public Map<String, Object> getReusltData() {
		return reusltData;
	}

	public void setReusltData(Map<String, Object> reusltData) {
		this.reusltData = reusltData;
	}

	/**
	 * This pair is named ReusltDataList but reads and writes checkData, the multi-choice map from
	 * an outer string key to an inner map.
	 */
	public void setReusltDataList(Map<String, Map<String,Object>> checkData2) {
		this.checkData = checkData2;
	}
	public Map<String,Map<String,Object>> getReusltDataList() {
		return checkData;
	}

	public String getResultStr() {
		return resultStr;
	}

	public void setResultStr(String resultStr) {
		this.resultStr = resultStr;
	}
	
}
