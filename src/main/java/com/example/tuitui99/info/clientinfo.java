/*
 * Holds one customer record (contact details, wanted house type, area, room counts, price and size
 * ranges, and follow-up data) as String fields behind plain getters and setters. It implements
 * Android's Parcelable so the record can be passed between components in a Parcel. writeToParcel
 * writes all 29 fields in declaration order, and the Parcel constructor reads them back in exactly
 * that order. The two lists must stay aligned, because a Parcel is read by position, not by name.
 * Android rebuilds objects through the static CREATOR, which calls that constructor.
 */
package com.example.tuitui99.info;

import android.os.Parcel;
import android.os.Parcelable;

//客户信息
public class clientinfo implements Parcelable {
	
	/**
	 * The "" defaults mean getters return empty text, not null, on a new object, though a setter
	 * can still store null.
	 */
	private String KID="";//ID
	private String UID="";//用户ID
	private String Name="";//名字
	private String Phone="";//联系方式
	private String Sex="";//性别
	private String Email="";//Email
	private String IntentionType="";//意向类型
	private String HouseType="";//房屋类型
	private String City="";//城市
	private String Zone="";//区县
	private String Street="";//商圈
	/**
	 * The layout is split into three separate counts (rooms, halls and baths), each a string, so a
	 * caller must combine them itself.
	 */
	private String RoomS="";//室---户型
	private String RoomT="";//厅---户型
	private String RoomW="";//卫---户型
	/**
	 * Price and size ranges are stored as text with no check that the minimum is at most the
	 * maximum, and either end can be empty.
	 */
	private String PriceMin="";//最低价格
	private String PriceMax="";//最高价格
	private String SquareMin="";//最小面积
	private String SquareMax="";//最大面积
	private String RemarksContent="";//备注
	private String Times="";//创建时间
	private String UpDatas="";//更新时间
	/**
	 * Follow-up status, next time, content and latest time are independent strings; setting one
	 * updates none of the others.
	 */
	private String FlollowStatus="";//跟进状态
	private String NextFlollowTime="";//下次跟进时间
	private String FlollowContent="";//跟进内容
	private String NowFlollowTime="";//  最新跟进时间
	private String Community="";//小区
	private String Community_ID="";//小区ID
	private String QQ="";
	/**
	 * This field alone has no initialiser, so it is null on a new object. A null written by
	 * writeToParcel comes back as null.
	 */
	private String ff_followrecord;//跟进数据【时间-复数|内容-复数】
	
	public String getKID() {
		return KID;
	}
	public void setKID(String kID) {
		KID = kID;
	}
	public String getUID() {
		return UID;
	}
	public void setUID(String uID) {
		UID = uID;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getSex() {
		return Sex;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getIntentionType() {
		return IntentionType;
	}
	public void setIntentionType(String intentionType) {
		IntentionType = intentionType;
	}
	public String getHouseType() {
		return HouseType;
	}
	public void setHouseType(String houseType) {
		HouseType = houseType;
	}
	public String getCity() {
		return City;
	}
	public void setCity(String city) {
		City = city;
	}
	public String getZone() {
		return Zone;
	}
	public void setZone(String zone) {
		Zone = zone;
	}
	public String getStreet() {
		return Street;
	}
	public void setStreet(String street) {
		Street = street;
	}
	public String getRoomS() {
		return RoomS;
	}
	public void setRoomS(String roomS) {
		RoomS = roomS;
	}
	public String getRoomT() {
		return RoomT;
	}
	public void setRoomT(String roomT) {
		RoomT = roomT;
	}
	public String getRoomW() {
		return RoomW;
	}
	public void setRoomW(String roomW) {
		RoomW = roomW;
	}
	public String getPriceMin() {
		return PriceMin;
	}
	public void setPriceMin(String priceMin) {
		PriceMin = priceMin;
	}
	public String getPriceMax() {
		return PriceMax;
	}
	public void setPriceMax(String priceMax) {
		PriceMax = priceMax;
	}
	public String getSquareMin() {
		return SquareMin;
	}
	public void setSquareMin(String squareMin) {
		SquareMin = squareMin;
	}
	public String getSquareMax() {
		return SquareMax;
	}
	public void setSquareMax(String squareMax) {
		SquareMax = squareMax;
	}
	public String getRemarksContent() {
		return RemarksContent;
	}
	public void setRemarksContent(String remarksContent) {
		RemarksContent = remarksContent;
	}
	public String getTimes() {
		return Times;
	}
	public void setTimes(String times) {
		Times = times;
	}
	public String getUpDatas() {
		return UpDatas;
	}
	public void setUpDatas(String upDatas) {
		UpDatas = upDatas;
	}
	public String getFlollowStatus() {
		return FlollowStatus;
	}
	public void setFlollowStatus(String flollowStatus) {
		FlollowStatus = flollowStatus;
	}
	public String getNextFlollowTime() {
		return NextFlollowTime;
	}
	public void setNextFlollowTime(String nextFlollowTime) {
		NextFlollowTime = nextFlollowTime;
	}
	public String getFlollowContent() {
		return FlollowContent;
	}
	public void setFlollowContent(String flollowContent) {
		FlollowContent = flollowContent;
	}
	public String getNowFlollowTime() {
		return NowFlollowTime;
	}
	public void setNowFlollowTime(String nowFlollowTime) {
		NowFlollowTime = nowFlollowTime;
	}
	public String getCommunity() {
		return Community;
	}
	public void setCommunity(String community) {
		Community = community;
	}
	public String getCommunity_ID() {
		return Community_ID;
	}
	public void setCommunity_ID(String community_ID) {
		Community_ID = community_ID;
	}
	
	public String getQQ() {
		return QQ;
	}
	public void setQQ(String qQ) {
		QQ = qQ;
	}
	public String getFf_followrecord() {
		return ff_followrecord;
	}
	public void setFf_followrecord(String ff_followrecord) {
		this.ff_followrecord = ff_followrecord;
	}
//parcelabel接口-----------------------------------------------------------------------------
	public static final Creator<clientinfo> CREATOR=
			new Creator<clientinfo>(){

				// Android finds this object through the static field named CREATOR.
				// createFromParcel hands the Parcel to the protected constructor, which consumes
				// the strings in write order.
				@Override
				public clientinfo createFromParcel(Parcel source) {
					return new clientinfo(source);
				}
				// newArray only allocates; every slot is null until it is filled.
				@Override
				public clientinfo[] newArray(int size) {
					return new clientinfo[size];
				}
			};
	/**
	 * Returning 0 says the parcel holds no file descriptors, which fits because only strings are
	 * written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Writes 29 strings in field-declaration order and ignores flags. Adding a field means adding
	 * a write here and a read at the same position in the Parcel constructor; otherwise every
	 * later value lands in the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(KID);
		dest.writeString(UID);
		dest.writeString(Name);
		dest.writeString(Phone);
		dest.writeString(Sex);
		dest.writeString(Email);
		dest.writeString(IntentionType);
		dest.writeString(HouseType);
		dest.writeString(City);
		dest.writeString(Zone);
		dest.writeString(Street);
		dest.writeString(RoomS);
		dest.writeString(RoomT);
		dest.writeString(RoomW);
		dest.writeString(PriceMin);
		dest.writeString(PriceMax);
		dest.writeString(SquareMin);
		dest.writeString(SquareMax);
		dest.writeString(RemarksContent);
		dest.writeString(Times);
		dest.writeString(UpDatas);
		dest.writeString(FlollowStatus);
		dest.writeString(NextFlollowTime);
		dest.writeString(FlollowContent);
		dest.writeString(NowFlollowTime);
		dest.writeString(Community);
		dest.writeString(Community_ID);
		dest.writeString(QQ);
		dest.writeString(ff_followrecord);
		
	}
	
	/**
	 * Reads in the same order as writeToParcel. For example, the fourth string read goes to Phone
	 * because Phone was the fourth one written.
	 */
	protected clientinfo(Parcel in){
		KID=in.readString();
		UID=in.readString();
		Name=in.readString();
		Phone=in.readString();
		Sex=in.readString();
		Email=in.readString();
		IntentionType=in.readString();
		HouseType=in.readString();
		City=in.readString();
		Zone=in.readString();
		Street=in.readString();
		RoomS=in.readString();
		RoomT=in.readString();
		RoomW=in.readString();
		PriceMin=in.readString();
		PriceMax=in.readString();
		SquareMin=in.readString();
		SquareMax=in.readString();
		RemarksContent=in.readString();
		Times=in.readString();
		UpDatas=in.readString();
		FlollowStatus=in.readString();
		NextFlollowTime=in.readString();
		FlollowContent=in.readString();
		NowFlollowTime=in.readString();
		Community=in.readString();
		Community_ID=in.readString();
		QQ=in.readString();
		ff_followrecord=in.readString();
	}
	
	/**
	 * Keeps the field defaults: empty strings everywhere except ff_followrecord, which stays null.
	 */
	public clientinfo(){}
	
}
