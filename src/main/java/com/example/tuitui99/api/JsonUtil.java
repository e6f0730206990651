/*
 * Most methods pass straight through to the VR module's JsonUtil; their unchecked casts only
 * relabel generic types and copy nothing. parseJsonArryToStrs and parseMapToJsonObjectStr2 do
 * their own work with org.json.
 */
package com.example.tuitui99.api;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The main app's JSON conversions; those it shares with the VR part are tuituivr.config.JsonUtil's. */
public class JsonUtil {

	public static List<String[][]> parseJsonArrayStrToListForStrings(String jsonArrayStr) {
		return com.example.tuituivr.config.JsonUtil.parseJsonArrayStrToListForStrings(jsonArrayStr);
	}

	/** Callers read the rows as Map<String, Object> or Map<String, String>; values keep their JSON types. */
	@SuppressWarnings("unchecked")
	public static <V> List<Map<String, V>> parseJsonArrayStrToListForMaps(String jsonArrayStr) {
		// When V is String, a value that is not a string surfaces as a ClassCastException where
		// the caller reads it, not here.
		return (List<Map<String, V>>) (List<?>) com.example.tuituivr.config.JsonUtil.parseJsonArrayStrToListForMaps(jsonArrayStr);
	}

	public static String[] parseJsonArryToStrs(String jsonArrayStr) {
		try {
			JSONArray jsonArray = new JSONArray(jsonArrayStr);
			String[] strs = new String[jsonArray.length()];
			for (int i = 0; i < strs.length; i++) {
				// optString turns each item into text; for example, [1,"a"] gives "1" and "a".
				strs[i] = jsonArray.optString(i);
			}
			return strs;
		} catch (Exception e) {
			e.printStackTrace();
			// Malformed input gives an empty array, the same result as an empty JSON array.
			return new String[0];
		}
	}

	public static String[][] parseJsonObjectStrToStrs(String jsonObjectStr) {
		return com.example.tuituivr.config.JsonUtil.parseJsonObjectStrToStrs(jsonObjectStr);
	}

	public static Map<String, Object> parseJsonObjectStrToMap(String jsonObjectStr) {
		return com.example.tuituivr.config.JsonUtil.parseJsonObjectStrToMapObject(jsonObjectStr);
	}

	@SuppressWarnings("unchecked")
	public static JSONArray parseListForMapsToJsonArray(List<? extends Map<String, ?>> list) {
		return com.example.tuituivr.config.JsonUtil.parseListForMapsToJsonArrayObj((List<Map<String, Object>>) (List<?>) list);
	}

	@SuppressWarnings("unchecked")
	public static String parseListForMapsToJsonArrayStr(List<? extends Map<String, ?>> list) {
		return com.example.tuituivr.config.JsonUtil.parseListForMapsToJsonArrayStrObj((List<Map<String, Object>>) (List<?>) list);
	}

	/** Nested SERVICE_VAR maps become JSON objects; all other values are sent as strings. */
	@SuppressWarnings("unchecked")
	public static String parseMapToJsonObjectStr2(Map<String, Object> map) {
		if (map == null || map.size() == 0) {
			return null;
		}
		JSONObject jsonObject = new JSONObject();
		for (String key : map.keySet()) {
			Object object = map.get(key);
			try {
				// Example: {"SERVICE_VAR":{"a":1},"n":2} becomes {"SERVICE_VAR":{"a":1},"n":"2"}.
				// Any key that merely contains SERVICE_VAR qualifies too, and null values are left
				// out.
				if (key.contains("SERVICE_VAR") && object instanceof Map) {
					jsonObject.put(key, new JSONObject((Map<String, Object>) object));
				} else if (object != null) {
					jsonObject.put(key, object.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// An empty result, whether from a null or empty map or from all-null values, is returned
		// as null and never as {}.
		return jsonObject.length() != 0 ? jsonObject.toString() : null;
	}

	public static String parseMapToJsonObjectStr(Map<String, Object> map) {
		return com.example.tuituivr.config.JsonUtil.parseMapToJsonObjectStrObj(map);
	}

}
