/*
 * Plain holder of one image download job: its type, source url, local paths, city, msn, and
 * whether the image should be refreshed. city and msn have setters only, and every field starts as
 * null or false.
 */
package com.example.tuitui99.configs;

public class DownPicBeen {
	private String type;
	private String url;
	private String paths;
	private String city;
	private String msn;
	private boolean updateImg;

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getPaths() { return paths; }
	public void setPaths(String paths) { this.paths = paths; }
	public void setCity(String city) { this.city = city; }
	public void setMsn(String msn) { this.msn = msn; }
	public boolean isUpdateImg() { return updateImg; }
	public void setUpdateImg(boolean updateImg) { this.updateImg = updateImg; }
}
