/*
 * Returns an identifier read through SharedPreferencesUtils under the key "UUID", creating a
 * random one on first use.
 */
package com.example.hb.info;

import android.content.Context;

import com.example.hb.utils.SharedPreferencesUtils;

public class DeviceInfo {
	/**
	 *
	 * @param context
	 * @return java.lang.String
	 * @Title: getUUID
	 * @Description: 读取UUID
	 */
	public static String getUUID(Context context) {
		// 读取UUID
		Object contactdata= SharedPreferencesUtils.getParam(context, "UUID", "");
		// A null or empty stored value counts as absent, so a new random UUID is generated and
		// saved before being returned.
		if(contactdata!=null&&contactdata.toString().length()>0)
			return contactdata.toString();
		String UUID=java.util.UUID.randomUUID().toString();
		SharedPreferencesUtils.setParam(context, "UUID", UUID);
		return UUID;
	}
}
