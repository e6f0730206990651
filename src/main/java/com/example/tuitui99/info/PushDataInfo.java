/*
 * Holds one push record as a mutable bean of eleven String fields and one int counter, each behind
 * a getter and setter that store or return the value unchanged. The Strings start as null and num
 * starts at 0. The same twelve fields, with the same names and types, also exist in HouseDataInfo,
 * so a record's values can be copied there pair by pair.
 */
package com.example.tuitui99.info;

public class PushDataInfo {
	
	private String ID;
	private String SID;
	private String WID;
	private String PID;
	private String Status;
	private String RemoteHref;
	private String RemoteID;
	private String Time;
	private String Type;
	private String SIDname;
	private String url;
	/**
	 * num is the only primitive field, so it reads 0 rather than null before any setter runs.
	 */
	private int num;
	
	/**
	 * Setters keep whatever reference they receive, null included. No check ties Status or Type to
	 * a fixed set of values.
	 */
	public void setID(String ID){
		this.ID = ID;
	}
	public String getID() {
		return ID;
	}
	
	public void setSID(String SID){
		this.SID = SID;
	}
	public String getSID() {
		return SID;
	}
	
	public void setWID(String WID){
		this.WID = WID;
	}
	public String getWID() {
		return WID;
	}
	
	public void setPID(String PID){
		this.PID = PID;
	}
	public String getPID() {
		return PID;
	}
	
	public void setStatus(String Status){
		this.Status = Status;
	}
	public String getStatus() {
		return Status;
	}
	
	public void setRemoteHref(String RemoteHref){
		this.RemoteHref = RemoteHref;
	}
	public String getRemoteHref() {
		return RemoteHref;
	}
	
	public void setRemoteID(String RemoteID){
		this.RemoteID = RemoteID;
	}
	public String getRemoteID() {
		return RemoteID;
	}
	
	public void setTime(String Time){
		this.Time = Time;
	}
	public String getTime() {
		return Time;
	}
	
	public void setType(String Type){
		this.Type = Type;
	}
	public String getType() {
		return Type;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public String getSIDname() {
		return SIDname;
	}
	public void setSIDname(String sIDname) {
		SIDname = sIDname;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
