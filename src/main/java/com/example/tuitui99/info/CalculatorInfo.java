/*
 * Holds the inputs of a home-purchase cost calculator as per-instance fields with defaults, and
 * its results as static fields shared by every instance. The two total getters add up those static
 * result fields, so they return 0 until other code assigns them, and results written through one
 * instance are seen by all. Setters store values without range checks.
 */
package com.example.tuitui99.info;

import java.util.ArrayList;
import java.util.List;

public class CalculatorInfo {
	// app计算器输入中间量
	private boolean newhouse = false;
	private int house = 1;// "购房次数",
	private int anjieyear = 30;// 按揭年数
	/**
	 * Starting value only; getAnjiemonth overwrites it from anjieyear on every call, so the 1 here
	 * is never returned.
	 */
	private int anjiemonth=1;
	private boolean firstbuy = true;// 是否首次购房
	private int gznx = 3;// "工作年限");
	private double houseArea = 0;// "房屋面积"
	private double housetotal = 0;// 买房总价
	private double price = 0;// 每平米单价
	private boolean jzZong = true;// 计征类型true:计征总价false:差价
	private double ytotal = 0;// 原价
	private boolean OnlyHouse = true;// 是否是唯一住房
	private double yongjin = 0.5;// 佣金

	private double firstPay = 0;// 首付
	private double gongTotal = 0;// 公积金贷款额
	private double shangTotal = 0;// 商业和购贷款额
	/**
	 * Rates are fractions, so 0.049 means 4.9% and the 0.0325 below means 3.25%.
	 */
	private double sylilv = 0.049;// 商业贷款利率
	private double gjjlilv = 0.0325;// 公积金贷款利率
	/**
	 * Defaults to true, the equal-principal option; false selects equal installments.
	 */
	private boolean hkfs_bj = true;// "按揭方式",false:等额本息,true:等额本金// 还款方式

	// app计算器返回结果
	public static List<String> list_month_money2 = new ArrayList<String>();// "月供明细：（元）",

	// 总税费
	public double getShuiTotal() {
		// Sums the six static tax parts; with none of them assigned each is 0.0, so the result is
		// 0.0.
		return zhdijikuai + yhshui + gbshui + grsdshui + yyshui + qishui;
	}

	// 总服务费
	public double getServiceTotal() {
		// Adds the four static fields gzf, wtf, mmsxf and yongMoney, so it reflects whatever the
		// last calculation stored there.
		return gzf + wtf + mmsxf + yongMoney;
	}

	// 张户
	public static double yhshui;// 印花税张户
	public static double gbshui;// 公共维修基金张户
	public static double zhdijikuai;// 综合地基张户
	public static double grsdshui;// 个人所得（增值）税张户
	public static double yyshui;// 营业税张户
	public static double qishui;// 契税张户
	public static double gzf;// 过户费
	public static double wtf;// 委托费
	public static double mmsxf;// 买卖手续费
	public static double yongMoney;// 佣金张户
	/**
	 * all_total and accrual start at 0 and, being static, keep the values from the latest
	 * calculation until reassigned.
	 */
	public static double all_total = 0;// 总费用(用于购房张户分析)
	public static double accrual = 0;// 贷款总利息(用于购房张户分析)
	/**
	 * The commercial-loan amount and monthly payment are shared results like the fields above, not
	 * inputs.
	 */
	public static double daikuan_total1 = 0;// 需贷款总额（商贷）
	public static double month_money1 = 0;// 每月偿还(商贷）
	// 按揭年数
	public int getAnjieyear() {
		return anjieyear;
	}
	public void setAnjieyear(int anjieyear) {
		this.anjieyear = anjieyear;
	}
	// 按揭月数
	public int getAnjiemonth() {
		// Derived rather than stored: with the default 30 years this gives 30 * 12 = 360 months,
		// and there is no setter for months.
		anjiemonth=anjieyear*12;
		return anjiemonth;
	}

	// 是否是新房
	public boolean isNewhouse() {
		return newhouse;
	}

	public void setNewhouse(boolean newhouse) {
		this.newhouse = newhouse;
	}

	// 购房次数
	public int getHouse() {
		return house;
	}

	public void setHouse(int house) {
		this.house = house;
	}

	// 是否是首次购房
	public boolean isFirstbuy() {
		return firstbuy;
	}

	public void setFirstbuy(boolean firstbuy) {
		this.firstbuy = firstbuy;
	}

	// 工作年限
	public int getGznx() {
		return gznx;
	}

	public void setGznx(int gznx) {
		this.gznx = gznx;
	}

	// 房屋面积
	public double getHouseArea() {
		return houseArea;
	}

	public void setHouseArea(double houseArea) {
		this.houseArea = houseArea;
	}

	// 房屋总价
	public double getHousetotal() {
		return housetotal;
	}

	public void setHousetotal(double housetotal) {
		this.housetotal = housetotal;
	}

	// 房价单价
	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	// 计征总价true:总价,false:差价
	public boolean isJzZong() {
		return jzZong;
	}

	public void setJzZong(boolean jzZong) {
		this.jzZong = jzZong;
	}

	// 原价
	public double getYtotal() {
		return ytotal;
	}

	public void setYtotal(double ytotal) {
		this.ytotal = ytotal;
	}

	// 是否是唯一住房
	public boolean isOnlyHouse() {
		return OnlyHouse;
	}

	public void setOnlyHouse(boolean onlyHouse) {
		// Assigns the capitalised field OnlyHouse directly, since the parameter name differs from
		// it only in case.
		OnlyHouse = onlyHouse;
	}

	// 实际收取佣金
	public double getYongjin() {
		return yongjin;
	}

	public void setYongjin(double yongjin) {
		this.yongjin = yongjin;
	}

	// 首付
	public double getFirstPay() {
		return firstPay;
	}

	public void setFirstPay(double firstPay) {
		this.firstPay = firstPay;
	}

	// 公积金贷款总额
	public double getGongTotal() {
		return gongTotal;
	}

	public void setGongTotal(double gongTotal) {
		this.gongTotal = gongTotal;
	}

	// 商业贷款总额
	public double getShangTotal() {
		return shangTotal;
	}

	public void setShangTotal(double shangTotal) {
		this.shangTotal = shangTotal;
	}

	// 商贷利率
	public double getSylilv() {
		return sylilv;
	}

	public void setSylilv(double sylilv) {
		this.sylilv = sylilv;
	}

	// 公积金贷款利率
	public double getGjjlilv() {
		return gjjlilv;
	}

	public void setGjjlilv(double gjjlilv) {
		this.gjjlilv = gjjlilv;
	}
	
	// 还款方式（是否等额本金）true:等额本金（默认） false:等额本息
		public boolean isHkfs_bj() {
			return hkfs_bj;
		}

		public void setHkfs_bj(boolean hkfs_bj) {
			this.hkfs_bj = hkfs_bj;
		}

}// end app计算器输入中间量
