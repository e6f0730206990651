/*
 * Keeps per-user cached content strings in the ff_cache_record table through SqlInterface, keyed
 * by manager.UID and CacheName. saveLocaldata looks for an existing row and then updates or
 * inserts it. getLocaldata also requires the row's versionCode to match the current app version,
 * so content cached by another version reads back as "". getAlldata returns the whole row or null,
 * and getDate returns the Date column or "0".
 */
package com.example.tuituivr.config;

import android.content.Context;

import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;

import java.util.List;
import java.util.Map;

public class CacheUtils {
	// 转义双引号，防止拼接进SQL的值破坏语句
	private static String quote(String value){
		// For example, a"b becomes a""b. A null value stays null and concatenates into the query
		// as null.
		return value == null ? null : value.replace("\"", "\"\"");
	}
	public static void saveLocaldata(Context context,ServiceCheck manager,SqlInterface db,Map<String, String> map){
		// Only content longer than five characters is stored; a missing "content" key makes
		// map.get return null and this line throws.
		if(map.get("content").length()>5){
			String[][] cvsCfg =
        {
            { "UID",manager.UID+""},
            { "Condition",map.get("condition")},
            { "CacheName", map.get("cacheName") },
            { "Content", map.get("content") },
            { "Date", map.get("date") },
            { "versionCode", String.valueOf(PublicBeen.getVersionCode(context))}
        };
			// The existence check decides between updating the matching UID and CacheName row and
			// inserting a new one.
			List<Map<String, String>> dataList = db.selectListMapDataStr("select * from ff_cache_record where UID ="+manager.UID+" and CacheName="+"\""+quote(map.get("cacheName"))+"\"");
			if(dataList.size()>0){
				//更新
				db.update("ff_cache_record","UID = ? and CacheName=?", new String[] { String.valueOf(manager.UID), map.get("cacheName")}, cvsCfg);
			}else{
				db.insertData("ff_cache_record",cvsCfg);
			}
		}
	}
	public static String getLocaldata(Context context,ServiceCheck manager,SqlInterface db,String cacheName){
		// The version code is compared as a quoted string, and limit 1 takes just the first match.
		List<Map<String, String>> dataList = db.selectListMapDataStr("select * from ff_cache_record  where UID = "+manager.UID+" and CacheName="+"\""+quote(cacheName)+"\""+" and versionCode="+"\""+PublicBeen.getVersionCode(context)+"\" limit 1");
		if(dataList.size()>0){
			return dataList.get(0).get("Content");
		}else{
			return "";
		}
	}
	
	public static Map<String, String> getAlldata(ServiceCheck manager,SqlInterface db,String cacheName){
		List<Map<String, String>> dataList = db.selectListMapDataStr("select * from ff_cache_record  where UID = "+manager.UID+" and CacheName="+"\""+quote(cacheName)+"\""+" limit 1");
		if(dataList.size()>0){
			return dataList.get(0);
		}else{
			// Callers get null, not an empty map, when no row exists.
			return null;
		}
	}
	
	public static String getDate(ServiceCheck manager,SqlInterface db,String cacheName){
		List<Map<String, String>> dataList = db.selectListMapDataStr("select * from ff_cache_record  where UID = "+manager.UID+" and CacheName="+"\""+quote(cacheName)+"\""+" limit 1");
		if(dataList.size()>0){
			return dataList.get(0).get("Date");
		}else{
			// "0" is returned when no cache row exists for this user and name.
			return "0";
		}
	}
}
