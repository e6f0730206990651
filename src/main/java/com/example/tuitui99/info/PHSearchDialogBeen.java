/*
 * Carries a listing type and an array of filter values as one Serializable object. The array is
 * stored and returned as given.
 */
package com.example.tuitui99.info;

import java.io.Serializable;

/**
 * 业主房源筛选弹窗的参数：筛选值和房源类型
 */
public class PHSearchDialogBeen implements Serializable {

	private int sort;// 房源类型
	private String[] datas;// 筛选条件

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public String[] getDatas() {
		return datas;
	}

	public void setDatas(String[] datas) {
		this.datas = datas;
	}
}
