/*
 * Serializable holder for a record of string fields, from coordinates and counts to prices and
 * names. Each field is reached through a plain getter and setter pair with no validation or
 * conversion. Every field starts null, so readers must handle null for anything never set.
 */
package com.example.hb.info;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's shape;
 * adding, removing or retyping a field makes bytes written with the old shape fail to load with
 * InvalidClassException.
 */
public class CommInfo implements Serializable {
	private String sid;
	/**
	 * Coordinates are text in lng, lat and the combined lnglat; nothing here keeps the three
	 * consistent, so setting one leaves the others as they were.
	 */
	private String lng;
	private String lat;
	private String lnglat;
	/**
	 * Counts such as dealNum, saleNum, rentNum and houseNum are strings too; callers that parse
	 * them must handle null and non-numeric text, e.g. Integer.parseInt(null) throws
	 * NumberFormatException.
	 */
	private String dealNum;
	private String developer;
	private String propertyFee;
	private String buildTime;
	private String parking;
	private String parkingRatio;
	private String estateType;
	private String buildArea;
	private String saleNum;
	private String rentNum;
	private String city;
	private String picUrl;
	private String spidered;
	/**
	 * py and pinyin are separate fields with separate accessors; setting one does not update the
	 * other.
	 */
	private String py;
	private String pinyin;

	/**
	 * Accessors for cid sit above its declaration; Java resolves fields across the whole class
	 * body, so this order is legal and changes nothing at runtime.
	 */
	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	private String cid;
	private String zid;
	private String kw;
	private String buildType;
	private String street;
	private String distance;
	private String estates;
	private String houseNum;
	private String name;
	private String green;
	private String volumeRate;
	private String avgPrice;
	private String address;
	/**
	 * The uppercase field ID maps to getID and setID; java.beans.Introspector keeps the property
	 * name as ID because its first two letters are uppercase.
	 */
	private String ID;
	private String zone;
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getKw() {
		return kw;
	}
	public void setKw(String kw) {
		this.kw = kw;
	}
	public String getLnglat() {
		return lnglat;
	}
	public void setLnglat(String lnglat) {
		this.lnglat = lnglat;
	}
	public String getBuildType() {
		return buildType;
	}
	public void setBuildType(String buildType) {
		this.buildType = buildType;
	}
	public String getParking() {
		return parking;
	}
	public void setParking(String parking) {
		this.parking = parking;
	}
	public String getEstateType() {
		return estateType;
	}
	public void setEstateType(String estateType) {
		this.estateType = estateType;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getDealNum() {
		return dealNum;
	}
	public void setDealNum(String dealNum) {
		this.dealNum = dealNum;
	}
	public String getLng() {
		return lng;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	public String getSaleNum() {
		return saleNum;
	}
	public void setSaleNum(String saleNum) {
		this.saleNum = saleNum;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getSpidered() {
		return spidered;
	}
	public void setSpidered(String spidered) {
		this.spidered = spidered;
	}
	public String getEstates() {
		return estates;
	}
	public void setEstates(String estates) {
		this.estates = estates;
	}
	public String getHouseNum() {
		return houseNum;
	}
	public void setHouseNum(String houseNum) {
		this.houseNum = houseNum;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getBuildTime() {
		return buildTime;
	}
	public void setBuildTime(String buildTime) {
		this.buildTime = buildTime;
	}
	public String getID() {
		return ID;
	}
	public void setID(String ID) {
		this.ID = ID;
	}
	public String getParkingRatio() {
		return parkingRatio;
	}
	public void setParkingRatio(String parkingRatio) {
		this.parkingRatio = parkingRatio;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getPinyin() {
		return pinyin;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getGreen() {
		return green;
	}
	public void setGreen(String green) {
		this.green = green;
	}
	public String getVolumeRate() {
		return volumeRate;
	}
	public void setVolumeRate(String volumeRate) {
		this.volumeRate = volumeRate;
	}
	public String getRentNum() {
		return rentNum;
	}
	public void setRentNum(String rentNum) {
		this.rentNum = rentNum;
	}
	public String getAvgPrice() {
		return avgPrice;
	}
	public void setAvgPrice(String avgPrice) {
		this.avgPrice = avgPrice;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}

	public String getPy() {
		return py;
	}

	public void setPy(String py) {
		this.py = py;
	}

	public String getDeveloper() {
		return developer;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public String getBuildArea() {
		return buildArea;
	}

	public void setBuildArea(String buildArea) {
		this.buildArea = buildArea;
	}

	public String getPropertyFee() {
		return propertyFee;
	}

	public void setPropertyFee(String propertyFee) {
		this.propertyFee = propertyFee;
	}

	public String getZone() {
		return zone;
	}
	public void setZone(String zone) {
		this.zone = zone;
	}


	public String getZid() {
		return zid;
	}

	public void setZid(String zid) {
		this.zid = zid;
	}

}
