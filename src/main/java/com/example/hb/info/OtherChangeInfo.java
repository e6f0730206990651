/*
 * Holds a key, its value and a name, bounds kept in paired St/Et string fields, an int sort and
 * type, and a String array of values. Strings default to "", ints to 0, and values to null.
 */
package com.example.hb.info;

public class OtherChangeInfo {
	private String key="";
	private String keyValue="";
	public String getKeyValue() {
		return keyValue;
	}
	public void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}
	private String name="";


	public String getName() {
		return name;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}


	private String orType="";
	public String getOrType() {
		return orType;
	}
	public void setOrType(String orType) {
		this.orType = orType;
	}
	/**
	 * Each St/Et field is set on its own; nothing checks that both halves of a pair are filled or
	 * that they are in order.
	 */
	private String areaSt="";

	private String areaEt="";
	private String totalSt="";
	public String getAreaSt() {
		return areaSt;
	}
	public void setAreaSt(String areaSt) {
		this.areaSt = areaSt;
	}
	public String getAreaEt() {
		return areaEt;
	}
	public void setAreaEt(String areaEt) {
		this.areaEt = areaEt;
	}
	public String getTotalSt() {
		return totalSt;
	}
	public String getTotal2St() {
		return total2St;
	}
	public void setTotal2St(String total2St) {
		this.total2St = total2St;
	}
	public String getTotal2Et() {
		return total2Et;
	}
	public void setTotal2Et(String total2Et) {
		this.total2Et = total2Et;
	}

	private String total2St="";
	private String total2Et="";
	public int getSort() {
		return sort;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	private int sort=0;
	public void setTotalSt(String totalSt) {
		this.totalSt = totalSt;
	}
	public String getTotalEt() {
		return totalEt;
	}
	public void setTotalEt(String totalEt) {
		this.totalEt = totalEt;
	}
	private String totalEt="";
	public void setName(String name) {
		this.name = name;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String[] getValues() {
		return values;
	}
	/**
	 * The array reference is stored as given, not copied, so later changes the caller makes to its
	 * elements show through getValues.
	 */
	public void setValues(String[] values) {
		this.values = values;
	}
	/**
	 * values stays null until setValues is called, so readers must check for null before
	 * iterating.
	 */
	private int type;
	private String[] values;
}
