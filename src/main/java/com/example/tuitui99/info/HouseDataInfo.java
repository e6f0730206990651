/*
 * Holds one house listing as a mutable bean: each listing attribute is a String field with a
 * getter and a setter that store or return the value unchanged, with no parsing, validation or
 * defaults beyond Java's own. String fields start as null, isChecked starts as false, and
 * modleType and num start at 0, so callers must set a field before reading it or handle null. No
 * field depends on another; a caller fills the object field by field and reads it back the same
 * way. Every field of PushDataInfo also appears here with the same name and type, so values can be
 * copied across one getter-setter pair at a time.
 */
package com.example.tuitui99.info;

public class HouseDataInfo {
	/**
	 * ID and ID2 are separate identifier slots held as text, and setting one never touches the
	 * other.
	 */
	private String ID;
	private String ID2;
	private String Type4Info;
	private String Type4Property;
	private String UID;
	private String Community_ID;
	private String Community;
	private String Topic;
	private String Pics;
	private String Date;
	private String Contact;
	private String ContactMobile;
	private String Company;
	private String City;
	private String Zone;
	private String Street;
	/**
	 * Total, Price and Square hold numbers as text. Sorting or arithmetic on them needs a parse by
	 * the caller, so a null or non-numeric value fails there, not here.
	 */
	private String Total;
	private String Price;
	private String Square;
	private String Room;
	private String Floor;
	private String Towards;
	private String Decorate;
	/**
	 * The three Magnitude fields are independent strings paired by name with Total, Price and
	 * Square. No setter keeps a pair in step, so a caller that changes one must update the other
	 * itself.
	 */
	private String MagnitudeTotal;
	private String MagnitudePrice;
	private String MagnitudeSquare;
	/**
	 * Date, Updated, Pushdate, Tdate and Time are plain strings whose format is whatever the
	 * caller stores. String comparison orders them correctly only if they all share one
	 * fixed-width format.
	 */
	private String Updated;
	private String Pushdate;
	private String Pushed;
	private String Tdate;
	private String Thumbnail;
	private String Source;
	private String entrust;
	/**
	 * From SID through PushID the fields mirror those of a push record, and each stays null until
	 * a caller copies a value in.
	 */
	private String SID;
	private String WID;
	private String PID;
	private String Status;
	private String RemoteHref;
	private String RemoteID;
	private String Time;
	private String Type;
	private String url;
	private String SIDname;
	private String PushID;
	
	/**
	 * Defaults to false, so a new listing starts unselected until setChecked(true) is called.
	 */
	private boolean isChecked;// 选择时的状态
	/**
	 * Defaults to 0, the first category in the list above, for any object whose setter is never
	 * called.
	 */
	private int modleType;//点击小区时的分类类型，0，1，2，3，...
	/**
	 * num is an int, so it reads 0 rather than null before any setter runs.
	 */
	private int num;
	
	/**
	 * Each setter stores the given reference as is, null included, and each getter returns it
	 * without copying or trimming.
	 */
	public void setID(String ID){
		this.ID = ID;
	}
	public String getID() {
		return ID;
	}
	
	public void setID2(String ID2){
		this.ID2 = ID2;
	}
	public String getID2() {
		return ID2;
	}
	
	public void setType4Info(String Type4Info){
		this.Type4Info = Type4Info;
	}
	
	public String getType4Info() {
		return Type4Info;
	}
	
	public void setType4Property(String Type4Property){
		this.Type4Property = Type4Property;
	}
	public String getType4Property() {
		return Type4Property;
	}
	
	public void setUID(String UID){
		this.UID = UID;
	}
	public String getUID() {
		return UID;
	}
	
	public void setCommunity_ID(String Community_ID){
		this.Community_ID = Community_ID;
	}
	public String getCommunity_ID() {
		return Community_ID;
	}
	
	public void setCommunity(String Community){
		this.Community = Community;
	}
	public String getCommunity() {
		return Community;
	}
	
	public void setTopic(String Topic){
		this.Topic = Topic;
	}
	public String getTopic() {
		return Topic;
	}
	
	public void setPics(String Pics){
		this.Pics = Pics;
	}
	public String getPics() {
		return Pics;
	}
	
	public void setDate(String Date){
		this.Date = Date;
	}
	public String getDate() {
		return Date;
	}
	
	public void setContact(String Contact){
		this.Contact = Contact;
	}
	public String getContact() {
		return Contact;
	}
	
	public void setContactMobile(String ContactMobile){
		this.ContactMobile = ContactMobile;
	}
	public String getContactMobile() {
		return ContactMobile;
	}
	
	public void setCompany(String Company){
		this.Company = Company;
	}
	public String getCompany() {
		return Company;
	}
	
	public void setCity(String City){
		this.City = City;
	}
	public String getCity() {
		return City;
	}
	
	public void setZone(String Zone){
		this.Zone = Zone;
	}
	public String getZone() {
		return Zone;
	}
	
	public void setStreet(String Street){
		this.Street = Street;
	}
	public String getStreet() {
		return Street;
	}
	
	public void setTotal(String Total){
		this.Total = Total;
	}
	public String getTotal() {
		return Total;
	}
	
	public void setPrice(String Price){
		this.Price = Price;
	}
	public String getPrice() {
		return Price;
	}
	
	public void setSquare(String Square){
		this.Square = Square;
	}
	public String getSquare() {
		return Square;
	}
	
	public void setRoom(String Room){
		this.Room = Room;
	}
	public String getRoom() {
		return Room;
	}
	
	public void setFloor(String Floor){
		this.Floor = Floor;
	}
	public String getFloor() {
		return Floor;
	}
	
	public void setTowards(String Towards){
		this.Towards = Towards;
	}
	public String getTowards() {
		return Towards;
	}
	
	public void setDecorate(String Decorate){
		this.Decorate = Decorate;
	}
	public String getDecorate() {
		return Decorate;
	}
	
	public void setMagnitudeTotal(String MagnitudeTotal){
		this.MagnitudeTotal = MagnitudeTotal;
	}
	public String getMagnitudeTotal() {
		return MagnitudeTotal;
	}
	
	public void setMagnitudePrice(String MagnitudePrice){
		this.MagnitudePrice = MagnitudePrice;
	}
	public String getMagnitudePrice() {
		return MagnitudePrice;
	}
	
	public void setMagnitudeSquare(String MagnitudeSquare){
		this.MagnitudeSquare = MagnitudeSquare;
	}
	public String getMagnitudeSquare() {
		return MagnitudeSquare;
	}
	
	public void setUpdated(String Updated){
		this.Updated = Updated;
	}
	public String getUpdated() {
		return Updated;
	}
	
	public void setPushdate(String Pushdate){
		this.Pushdate = Pushdate;
	}
	public String getPushdate() {
		return Pushdate;
	}
	
	public void setPushed(String Pushed){
		this.Pushed = Pushed;
	}
	public String getPushed() {
		return Pushed;
	}
	
	public void setTdate(String Tdate){
		this.Tdate = Tdate;
	}
	public String getTdate() {
		return Tdate;
	}
	
	public void setThumbnail(String Thumbnail){
		this.Thumbnail = Thumbnail;
	}
	public String getThumbnail() {
		return Thumbnail;
	}
	
	public void setSource(String Source){
		this.Source = Source;
	}
	public String getSource() {
		return Source;
	}
	
	public void setEntrust(String entrust){
		this.entrust = entrust;
	}
	public String getEntrust() {
		return entrust;
	}
	
	/**
	 * The boolean pair is named isChecked and setChecked, which bean-style tools read as a
	 * property called checked.
	 */
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public String getSID() {
		return SID;
	}
	/**
	 * From here on, setters take a lower-cased parameter and assign it to the capitalised field
	 * without "this.". This works because the two names differ in case.
	 */
	public void setSID(String sID) {
		SID = sID;
	}
	public String getWID() {
		return WID;
	}
	public void setWID(String wID) {
		WID = wID;
	}
	public String getPID() {
		return PID;
	}
	public void setPID(String pID) {
		PID = pID;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getRemoteHref() {
		return RemoteHref;
	}
	public void setRemoteHref(String remoteHref) {
		RemoteHref = remoteHref;
	}
	public String getRemoteID() {
		return RemoteID;
	}
	public void setRemoteID(String remoteID) {
		RemoteID = remoteID;
	}
	public String getTime() {
		return Time;
	}
	public void setTime(String time) {
		Time = time;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public int getModleType() {
		return modleType;
	}
	public void setModleType(int modleType) {
		this.modleType = modleType;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getSIDname() {
		return SIDname;
	}
	public void setSIDname(String sIDname) {
		SIDname = sIDname;
	}
	public String getPushID() {
		return PushID;
	}
	public void setPushID(String pushID) {
		PushID = pushID;
	}
	

}
