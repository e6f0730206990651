/*
 * Two helpers: one stores a per-user follow-up time in ff_flollowtime, and the other enforces a
 * daily call count kept in shared preferences.
 */
package com.example.tuitui99.utils;

import android.content.Context;

import com.example.tuitui99.db.SqlInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CustomUtils {
	public static void UpDataFollowTime( SqlInterface dbHelper,String UID, String Time ){
		List getdata = dbHelper
				.selectListData("select * from ff_flollowtime where UID="+UID);
		// An existing row takes the given Time; a new row gets the fixed "10:00:00", and the
		// passed Time is ignored on that call.
		if (getdata.size()>0) {
			String[][] param2 = { { "Time" ,Time}};
			dbHelper.update("ff_flollowtime", "UID=?", new String[]{ UID }, param2);
		}else {
			String[][] param2 = { { "UID" ,UID},{ "Time",  "10:00:00"}};
			dbHelper.insertData("ff_flollowtime", param2);
		}
	}


    // 按天计数的拨打次数限制，未达上限时计数加一并返回true
    public static boolean canCall(Context mContext, int limit) {
        // The key joins today's date digits with "calllimit", so each day starts a fresh count at
        // 0.
        String time = new SimpleDateFormat("yyyyMMdd")
                .format(new Date(System.currentTimeMillis()));
        Integer count = Integer.valueOf(SharedPreferencesUtils.getParam(
                mContext, time + "calllimit", 0).toString());
        // With limit 3, the first three calls in a day return true and the fourth returns false; a
        // limit of 0 refuses every call.
        if (count >= limit) {
            return false;
        }
            count = count + 1;
            SharedPreferencesUtils.setParam(mContext, time + "calllimit", count);
        return true;
    }
}
