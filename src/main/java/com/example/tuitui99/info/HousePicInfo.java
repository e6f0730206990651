/*
 * Groups four image references for one listing (large picture, floor plan, interior and exterior)
 * as Strings, each with a plain getter and setter.
 */
package com.example.tuitui99.info;

public class HousePicInfo {
	
	/**
	 * All four fields start as empty strings, so a getter returns null only if a setter was given
	 * null.
	 */
	private String Thumbnail = "";//大图
	private String Floorplans = "";//户型图
	private String PhotoInterior = "";//室内图
	private String PhotoOutdoor = "";//外景图
	
	public String getThumbnail() {
		return Thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		Thumbnail = thumbnail;
	}
	public String getFloorplans() {
		return Floorplans;
	}
	public void setFloorplans(String floorplans) {
		Floorplans = floorplans;
	}
	public String getPhotoInterior() {
		return PhotoInterior;
	}
	public void setPhotoInterior(String photoInterior) {
		PhotoInterior = photoInterior;
	}
	public String getPhotoOutdoor() {
		return PhotoOutdoor;
	}
	public void setPhotoOutdoor(String photoOutdoor) {
		PhotoOutdoor = photoOutdoor;
	}
		

}
