/*
 * Mutable record of string and int fields, each exposed through a getter and setter pair with no
 * checks. Unlike CommInfo it is not Serializable, and every field has a default: the two ints
 * start at 0, type at "0", and each other string at "". Getters therefore return null only after a
 * setter was given null.
 */
package com.example.hb.info;

public class HouseInfo {

	public int getCommid() {
		return commid;
	}
	public void setCommid(int commid) {
		this.commid = commid;
	}

	/**
	 * commid and bid are ints defaulting to 0, so an unset value cannot be told apart from a real
	 * 0 by value alone.
	 */
	private int commid=0;
	/**
	 * type is a String defaulting to "0", not "", so a check for empty text treats a freshly built
	 * object as already set.
	 */
	private String type="0";
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public int getBid() {
		return bid;
	}
	public void setBid(int bid) {
		this.bid = bid;
	}

	private int bid=0;

	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getContactMobile() {
		return contactMobile;
	}
	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	/**
	 * Contact name and mobile are stored exactly as given; no format check is applied to the
	 * mobile value.
	 */
	private String contact="";
	private String contactMobile="";

	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getSquare() {
		return square;
	}
	public void setSquare(String square) {
		this.square = square;
	}
	public String getRoom() {
		return room;
	}
	public void setRoom(String room) {
		this.room = room;
	}
	public String getFloor() {
		return floor;
	}
	public void setFloor(String floor) {
		this.floor = floor;
	}
	public String getTypeInfo() {
		return typeInfo;
	}
	public void setTypeInfo(String typeInfo) {
		this.typeInfo = typeInfo;
	}
	public String getExterior() {
		return exterior;
	}
	public void setExterior(String exterior) {
		this.exterior = exterior;
	}
	public String getElevator() {
		return elevator;
	}
	public void setElevator(String elevator) {
		this.elevator = elevator;
	}
	public String getTowards() {
		return towards;
	}
	public void setTowards(String towards) {
		this.towards = towards;
	}
	public String getDecorate() {
		return decorate;
	}
	public void setDecorate(String decorate) {
		this.decorate = decorate;
	}
	public String getLastDecorate() {
		return lastDecorate;
	}
	public void setLastDecorate(String lastDecorate) {
		this.lastDecorate = lastDecorate;
	}
	public String getProperty() {
		return property;
	}
	public void setProperty(String property) {
		this.property = property;
	}
	public String getMentality() {
		return mentality;
	}
	public void setMentality(String mentality) {
		this.mentality = mentality;
	}
	public String getPriceSpace() {
		return priceSpace;
	}
	public void setPriceSpace(String priceSpace) {
		this.priceSpace = priceSpace;
	}
	public String getHouseState() {
		return houseState;
	}
	public void setHouseState(String houseState) {
		this.houseState = houseState;
	}
	public String getSeeTime() {
		return seeTime;
	}
	public void setSeeTime(String seeTime) {
		this.seeTime = seeTime;
	}
	public String getParking() {
		return parking;
	}
	public void setParking(String parking) {
		this.parking = parking;
	}
	public String getHouseNO() {
		return houseNO;
	}
	public void setHouseNO(String houseNO) {
		this.houseNO = houseNO;
	}
	public String getUpdated() {
		return updated;
	}
	public void setUpdated(String updated) {
		this.updated = updated;
	}
	public String getPicsPath() {
		return picsPath;
	}
	public void setPicsPath(String picsPath) {
		this.picsPath = picsPath;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getNotPrivate() {
		return notPrivate;
	}
	public void setNotPrivate(String notPrivate) {
		this.notPrivate = notPrivate;
	}
	public String getRentroom() {
		return rentroom;
	}
	public void setRentroom(String rentroom) {
		this.rentroom = rentroom;
	}
	public String getNotOnly() {
		return notOnly;
	}
	public void setNotOnly(String notOnly) {
		this.notOnly = notOnly;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getRentType() {
		return rentType;
	}
	public void setRentType(String rentType) {
		this.rentType = rentType;
	}

	/**
	 * Number-like values such as total, square and floor are kept as text with "" as default, so
	 * parsing a fresh object fails: Integer.parseInt("") throws NumberFormatException, and callers
	 * must check for empty first.
	 */
	private String total="";
	private String square="";
	private String room="";
	private String floor="";
	private String typeInfo="";//类型
	private String exterior="";//外观
	private String elevator="";
	private String towards="";
	private String decorate="";
	private String lastDecorate="";//装修
	private String property="";//年限
	private String mentality="";//卖家心态
	private String priceSpace="";//还价空间
	private String houseState="";//房屋状态
	private String seeTime="";//看房时间
	private String parking="";
	private String houseNO="";//产权证
	private String updated="";
	/**
	 * picsPath is a single string; any list of several paths has to be packed into and unpacked
	 * from it by callers.
	 */
	private String picsPath="";
	private String description="";
	private String notPrivate="";
	/**
	 * notPrivate, rentroom and notOnly are free strings; nothing here limits them to particular
	 * flag values.
	 */
	private String rentroom="";
	private String notOnly="";
	private String comments="";
	private String label="";
	private String rentType="";
}
