/*
 * Describes one picture by its path, caption, cover flag and category, held as Strings behind
 * plain getters and setters, and marked Serializable so it can pass through Java serialization.
 */
package com.example.tuitui99.info;

import java.io.Serializable;

public class PicInfo implements Serializable{
		
	private String picpath = "";//图片路径
	private String texttitle = "";//文字说明
	private String fengmian = "";//是否是封面：【1,0】
	/**
	 * Unlike the three fields above, pichype has no initialiser and is null until it is set.
	 */
	private String pichype;//图片分类----------1:外景图|2:户型图|3:室内图|4:小图
	
	public String getPicpath() {
		return picpath;
	}
	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}
	public String getTexttitle() {
		return texttitle;
	}
	public void setTexttitle(String texttitle) {
		this.texttitle = texttitle;
	}
	public String getFengmian() {
		return fengmian;
	}
	public void setFengmian(String fengmian) {
		this.fengmian = fengmian;
	}
	
	public String getPichype() {
		return pichype;
	}
	public void setPichype(String pichype) {
		this.pichype = pichype;
	}
	
		

}
