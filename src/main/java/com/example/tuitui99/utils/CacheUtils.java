/*
 * Stores and reads per-user cached text in the ff_cache_record table, keyed by network.UID and a
 * cache name. saveLocaldata inserts or updates: it first selects rows for that key, then updates
 * them or inserts a new one. The readers query the first matching row and return its Content, the
 * whole row or its Date, each with its own fallback when no row exists. getCityJP reads the cached
 * "GetCitys2" entry as JSON and searches its Data array for a city name.
 */
package com.example.tuitui99.utils;

import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.webservice.ServiceCheck;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CacheUtils {


	//保存数据
	public static void saveLocaldata(ServiceCheck network,SqlInterface dbHelper,
			Map<String, String> m) {
		// Only content longer than 5 characters is stored; shorter content such as "{}" is dropped
		// and any existing record stays unchanged.
		if (m.get("content").length() > 5) {
			//存储
			String[][] param = {
					{ "UID", String.valueOf(network.UID) },
					{ "Condition", m.get("condition") }, 
					{ "CacheName", m.get("cacheName") },
					{ "Content", m.get("content") }, 
					{ "Date", m.get("date") }, };
			// 已有记录则更新，否则插入
			List datasss = dbHelper.selectListData("select * from ff_cache_record where UID ="+network.UID +" and CacheName=\""+ m.get("cacheName")+"\"");
			// An existing row for this UID and cache name is overwritten in place, so each key
			// keeps one row rather than gaining duplicates.
			if (datasss.size()>0) {
				dbHelper.update(
						"ff_cache_record",
						"UID = ? and CacheName=?",
						new String[] { String.valueOf(network.UID),m.get("cacheName") }, param);
			} else {
				dbHelper.insertData(
						"ff_cache_record",	param);
			}
		}
	}
	//获取数据
	public static String  getLocaldata(ServiceCheck network,SqlInterface dbHelper ,
			String name) {
		// Stays "" when no row matches, so callers can test length instead of null.
		String data = "";
		List<Map<String, String>> datas = dbHelper
				.selectListMapDataStr("select * from ff_cache_record  where UID = "
						+ network.UID +" and CacheName=\""+name+"\" limit 1");
		if (datas.size() > 0) {
			data = datas.get(0).get("Content");
		}
		return data;
	}
	
	public static Map<String, String> getAlldata(ServiceCheck network,SqlInterface dbHelper,
			String name) {
		List<Map<String, String>> datas = dbHelper
				.selectListMapDataStr("select * from ff_cache_record  where UID = "
						+ network.UID +" and CacheName=\""+name+"\" limit 1");
		if (datas.size() > 0) {
			return datas.get(0);
		}
		// Callers must handle null when the name has no record.
		return null;
	}

	public static String  getDate(ServiceCheck network,SqlInterface dbHelper ,
			String name) {
		List<Map<String, String>> datas = dbHelper
				.selectListMapDataStr("select * from ff_cache_record  where UID = "
						+ network.UID +" and CacheName=\""+name+"\" limit 1");
		if (datas.size() > 0) {
			return datas.get(0).get("Date");
		}
		// "0" stands for no cached date.
		return "0";
	}

	// 在缓存的城市列表中按名称查找，返回该行第三列
	public static String getCityJP(ServiceCheck network,SqlInterface dbhelper,String cityname){
		String jpname = "";
		// A missing entry comes back as "", so the length test also covers absence; the same row
		// is queried up to three times.
		if(getLocaldata(network,dbhelper, "GetCitys2")!=null
				&& getLocaldata(network,dbhelper, "GetCitys2").length()>0 ){
			try {
				JSONObject json = new JSONObject(getLocaldata(network,dbhelper, "GetCitys2"));
				JSONArray jsonarray =   json.getJSONArray("Data");
				String[][] City =new String[jsonarray.length()][2];
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONArray jsonarraypro =   jsonarray.getJSONArray(i);
					// Each Data entry is itself an array: index 0 is compared with cityname and
					// index 2 is returned, and the first match ends the search.
					if (jsonarraypro.getString(0).equals(cityname)) {
						jpname = jsonarraypro.getString(2);
						break;
					}
				}
			} catch (JSONException e) {
				// Malformed JSON is only logged; jpname then stays "", since it is set only on a
				// match.
				e.printStackTrace();
			}
		}
		return jpname;
	}
}
