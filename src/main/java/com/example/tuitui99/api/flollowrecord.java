/*
 * Holds one follow-up record as strings. Every field starts as "" so that an unset field is never
 * null. The class has setters only and no getters.
 */
package com.example.tuitui99.api;

//跟进记录
public class flollowrecord {

	private String _id="";
	private String UID="";//用户ID
	private String Name="";//名字
	private String KID="";//客户ID
	private String FlollowStatus="";//跟进状态
	private String NextFlollowTime="";//下次跟进时间
	private String FlollowContent="";//跟进内容
	private String NowFlollowTime="";//最新跟进时间

	public void set_id(String _id) {
		this._id = _id;
	}
	public void setUID(String uID) {
		UID = uID;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setKID(String kID) {
		KID = kID;
	}
	public void setFlollowStatus(String flollowStatus) {
		FlollowStatus = flollowStatus;
	}
	public void setNextFlollowTime(String nextFlollowTime) {
		NextFlollowTime = nextFlollowTime;
	}
	public void setFlollowContent(String flollowContent) {
		FlollowContent = flollowContent;
	}
	public void setNowFlollowTime(String nowFlollowTime) {
		NowFlollowTime = nowFlollowTime;
	}
}
