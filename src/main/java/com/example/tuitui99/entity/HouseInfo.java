/*
 * Holds one property listing (title, community, price, area, contact, floor, rent/sell type, match
 * score and similar fields) so it can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed sequence, and the Parcel constructor reads them back
 * in that same sequence. The two methods must therefore be edited together. CREATOR is the hook
 * the platform uses to rebuild instances and arrays from a Parcel.
 */
package com.example.tuitui99.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseInfo implements Parcelable {
	
	private String topic;//标题
	private String Community;//小区
	private String ZoneN;//区域
	private String price;//price
	private int Square;//面积
	private String ContactMobile;//联系电话
	private String SourceURL;//来源
	private int floor;//楼盘总高层
	private String data;
	private String Contact;//联系人
	private String room;//室：几室几厅。
	private String StreetN;//现所在楼层。  
	private int Decorate;//装修
	private int Towards;//朝向
	private String rentType;//合租还是整租
	/**
	 * Defaults to an empty string for objects built with the no-arg constructor. After
	 * unparcelling it holds whatever was written, which may be null.
	 */
	private String street = "";//街道，不知道是什么，以空的形式传进来
	private String zone = "";//区域，不知道是什么，以空的形式传进来
	
	
	/**
	 * Starts true for freshly built objects. It travels through a Parcel as a single byte, not as
	 * a boolean.
	 */
	private boolean isNew=true;
	
	private int match;//匹配度
	
	private String rentOrSell;//租房还是卖房
	
	public String getTopic() {
		return topic;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	public String getCommunity() {
		return Community;
	}
	public void setCommunity(String community) {
		Community = community;
	}
	public String getZoneN() {
		return ZoneN;
	}
	public void setZoneN(String zoneN) {
		ZoneN = zoneN;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public int getSquare() {
		return Square;
	}
	public void setSquare(int square) {
		Square = square;
	}
	public String getContactMobile() {
		return ContactMobile;
	}
	public void setContactMobile(String contactMobile) {
		ContactMobile = contactMobile;
	}
	public String getSourceURL() {
		return SourceURL;
	}
	public void setSourceURL(String sourceURL) {
		SourceURL = sourceURL;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getContact() {
		return Contact;
	}
	public void setContact(String contact) {
		Contact = contact;
	}
	public String getRoom() {
		return room;
	}
	public void setRoom(String room) {
		this.room = room;
	}
	public int getFloor() {
		return floor;
	}
	public void setFloor(int floor) {
		this.floor = floor;
	}
	public String getStreetN() {
		return StreetN;
	}
	public void setStreetN(String streetN) {
		StreetN = streetN;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getZone() {
		return zone;
	}
	public void setZone(String zone) {
		this.zone = zone;
	}
	public String getRentOrSell() {
		return rentOrSell;
	}
	public void setRentOrSell(String rentOrSell) {
		this.rentOrSell = rentOrSell;
	}
	public String getRentType() {
		return rentType;
	}
	public void setRentType(String rentType) {
		this.rentType = rentType;
	}
	public int getDecorate() {
		return Decorate;
	}
	public void setDecorate(int decorate) {
		Decorate = decorate;
	}
	public int getTowards() {
		return Towards;
	}
	public void setTowards(int towards) {
		Towards = towards;
	}
	public int getMatch() {
		return match;
	}
	public void setMatch(int match) {
		this.match = match;
	}
	public boolean isNew() {
		return isNew;
	}
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
	public HouseInfo(){
		
	}
	/**
	 * Reads values in exactly the order writeToParcel wrote them. For example, Square is the fifth
	 * value and is read with readInt. Moving or retyping one read shifts every later field onto
	 * the wrong data.
	 */
	protected HouseInfo(Parcel in) {
		topic = in.readString();
		Community = in.readString();
		ZoneN = in.readString();
		price = in.readString();
		Square = in.readInt();
		ContactMobile = in.readString();
		SourceURL = in.readString();
		data = in.readString();
		Contact = in.readString();
		room = in.readString();
		floor =  in.readInt();
		StreetN = in.readString();
		street = in.readString();
		zone = in.readString();
		rentOrSell = in.readString();
		rentType=in.readString();
		Decorate=in.readInt();
		Towards = in.readInt();
		match = in.readInt();
		// Any non-zero byte becomes true, matching the 1/0 encoding used when writing.
		isNew = in.readByte() != 0;
	}

	/**
	 * The platform finds this factory by the field name CREATOR. Renaming it or making it
	 * non-static breaks unparcelling.
	 */
	public static final Creator<HouseInfo> CREATOR = new Creator<HouseInfo>() {
		@Override
		public HouseInfo createFromParcel(Parcel in) {
			return new HouseInfo(in);
		}

		@Override
		public HouseInfo[] newArray(int size) {
			return new HouseInfo[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero signals that the parcelled data carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here defines the wire layout. Any field added must be written and read
		// at the same position in both methods.
		dest.writeString(topic);
		dest.writeString(Community);
		dest.writeString(ZoneN);
		dest.writeString(price);
		dest.writeInt(Square);
		dest.writeString(ContactMobile);
		dest.writeString(SourceURL);
		dest.writeString(data);
		dest.writeString(Contact);
		dest.writeString(room);
		dest.writeInt(floor);
		dest.writeString(StreetN);
		dest.writeString(street);
		dest.writeString(zone);
		dest.writeString(rentOrSell);
		dest.writeString(rentType);
		dest.writeInt(Decorate);
		dest.writeInt(Towards);
		dest.writeInt(match);
		dest.writeByte((byte) (isNew ? 1 : 0));
	}

}
