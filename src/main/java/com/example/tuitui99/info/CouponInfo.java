/*
 * Serializable holder for one coupon choice shown to the user: display text, usage condition and
 * usable amount as strings, plus a selection map, a count and the matching coupon IDs.
 */
package com.example.tuitui99.info;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CouponInfo implements Serializable {

	private String CouponData;// 优惠券名称及价值
	private String total;// 优惠券使用条件
	private String CouponMoney;// 可以使用的优惠券金额
	private Map<String, Object> CouponCheck;// 优惠券是否选中Map<String, Object>
	/**
	 * Starts at 0 while money2IDList starts null; only callers keep the count and the ID list in
	 * step.
	 */
	private long Money2Num = 0;// 可以使用的优惠券的数量
	private List<String> money2IDList;// 可以使用的优惠券的ID列表
	
	public String getCouponData() {
		return CouponData;
	}

	public void setCouponData(String couponData) {
		CouponData = couponData;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getCouponMoney() {
		return CouponMoney;
	}

	public void setCouponMoney(String couponMoney) {
		CouponMoney = couponMoney;
	}

	public Map<String, Object> getCouponCheck() {
		return CouponCheck;
	}

	/**
	 * Keeps the caller's map itself, not a copy, so later changes to it show through here.
	 */
	public void setCouponCheck(Map<String, Object> couponCheck) {
		CouponCheck = couponCheck;
	}

	public long getMoney2Num() {
		return Money2Num;
	}

	public void setMoney2Num(long money2Num) {
		Money2Num = money2Num;
	}

	public List<String> getMoney2IDList() {
		return money2IDList;
	}

	public void setMoney2IDList(List<String> money2idList) {
		money2IDList = money2idList;
	}




}
