/*
 * Holds one image path as plain text, null until set.
 */
package com.example.tuitui99.info;

//图片地址
public class Im {

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
