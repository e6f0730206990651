/*
 * Serializable holder of four strings for one picture, all defaulting to "" and reached through
 * plain getters and setters.
 */
package com.example.hb.info;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the derived serialization id and
 * older serialized copies no longer load.
 */
public class PicInfo implements Serializable {

	public String getPicPath() {
		return picPath;
	}
	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
	private String picPath="";

	public String getTextTitle() {
		return textTitle;
	}
	public void setTextTitle(String textTitle) {
		this.textTitle = textTitle;
	}
	private String textTitle="";
	public String getFengmian() {
		return fengmian;
	}
	public void setFengmian(String fengmian) {
		this.fengmian = fengmian;
	}
	private String fengmian="";

	public String getPicType() {
		return picType;
	}
	public void setPicType(String picType) {
		this.picType = picType;
	}
	private String picType="";
}
