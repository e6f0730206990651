/*
 * Builds a JSON report describing the phone and app. getDevices reads telephony state into one
 * semicolon-separated text and wraps it in a JSONObject with the push registration ID, device
 * model, OS version and app version from getAppVersionName.
 */
package com.example.tuituivr.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;

import com.example.tuituivr.web.ServiceCheck;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * @ClassName: DeviceInfo 
 * @Description: 获得手机信息
 */
public class DeviceInfo {

	/**
	 * 得到所有的信息
	 */
	public static String getDevices(Context context,ServiceCheck serviceCheck){
		String phoneInfo = "";
		// 取得相关系统服务
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		phoneInfo = "电话状态: " + tm.getCallState();
		phoneInfo +=";   获取ISO标准的国家码，即国际长途区号: " + tm.getNetworkCountryIso();
		phoneInfo +="; MCC+MNC: " + tm.getNetworkOperator();
		phoneInfo +=";  当前已注册的用户: " + tm.getNetworkOperatorName();
		phoneInfo +=";  当前使用的网络类型: " + tm.getNetworkType();
		phoneInfo +="; 手机类型: " + tm.getPhoneType();
		phoneInfo +=";  获取ISO国家码，相当于提供SIM卡的国家码: " + tm.getSimCountryIso();
        phoneInfo +=";  获取SIM卡提供的移动国家码和移动网络码: " + tm.getSimOperator();
        phoneInfo +=";  服务商名称: " + tm.getSimOperatorName();
        phoneInfo +=";  SIM的状态信息: " + tm.getSimState();
        phoneInfo +=";  ICC卡是否存在 : " + tm.hasIccCard();
		
        JSONObject jsonObject = new JSONObject();
		// If any put throws JSONException, the trace is printed and the keys added so far are
		// still returned, possibly just "{}".
		try {
			String registrationID = JPushInterface.getRegistrationID(context);
			// Type is sent as the string "2", not as a number.
			jsonObject.put("Type","2");
			jsonObject.put("PushID",registrationID);
			jsonObject.put("Content",phoneInfo);
			jsonObject.put("Brand", android.os.Build.MODEL);// 手机型号
			// Release and build ID are joined with no separator, so "10" and "QP1A" give "10QP1A".
			jsonObject.put("Version",android.os.Build.VERSION.RELEASE+android.os.Build.ID);// 系统版本
			jsonObject.put("AppVer", getAppVersionName(context));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
	
	/**
	 * @Description:获取版本号
	 * @return String 返回类型
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			// The package name is fixed rather than taken from context. If that package is absent,
			// the exception is caught and "" is returned.
			PackageInfo pi = pm.getPackageInfo("com.example.tuituivr", 0);
			versionName = pi.versionName;
			// Both null and empty versionName yield "".
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
