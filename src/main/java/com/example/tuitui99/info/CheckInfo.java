/*
 * Holds one checkable item: its name, empty by default, and whether it is checked, false by
 * default.
 */
package com.example.tuitui99.info;

//可勾选的配套/特色项
public class CheckInfo {

	private String name = "";// 名称
	private boolean checked = false;// 是否选中

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
