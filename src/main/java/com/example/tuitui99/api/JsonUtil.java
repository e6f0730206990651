package com.example.tuitui99.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	public static List<String[][]> parseJsonArrayStrToListForStrings(String jsonArrayStr) {
		List<String[][]> list = new ArrayList<String[][]>();
		if (jsonArrayStr != null) {
			try {
				JSONArray jsonArray = new JSONArray(jsonArrayStr);
				for (int i = 0; i < jsonArray.length(); i++) {
					String[][] strs = parseJsonObjectStrToStrs(jsonArray.getJSONObject(i).toString());
					if (strs != null) {
						list.add(strs);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/** Callers read the rows as Map<String, Object> or Map<String, String>; values keep their JSON types. */
	@SuppressWarnings("unchecked")
	public static <V> List<Map<String, V>> parseJsonArrayStrToListForMaps(String jsonArrayStr) {
		List<Map<String, V>> list = new ArrayList<Map<String, V>>();
		if (jsonArrayStr != null) {
			try {
				JSONArray jsonArray = new JSONArray(jsonArrayStr);
				for (int i = 0; i < jsonArray.length(); i++) {
					Map<String, Object> map = parseJsonObjectStrToMap(jsonArray.getJSONObject(i).toString());
					if (map != null) {
						list.add((Map<String, V>) (Map<String, ?>) map);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public static String[] parseJsonArryToStrs(String jsonArrayStr) {
		try {
			JSONArray jsonArray = new JSONArray(jsonArrayStr);
			String[] strs = new String[jsonArray.length()];
			for (int i = 0; i < strs.length; i++) {
				strs[i] = jsonArray.optString(i);
			}
			return strs;
		} catch (Exception e) {
			e.printStackTrace();
			return new String[0];
		}
	}

	public static String[][] parseJsonObjectStrToStrs(String jsonObjectStr) {
		String[][] strings = null;
		if (jsonObjectStr != null) {
			try {
				JSONObject jsonObject = new JSONObject(jsonObjectStr);
				strings = new String[jsonObject.length()][2];
				Iterator<String> keys = jsonObject.keys();
				int row = 0;
				while (keys.hasNext()) {
					String key = keys.next();
					strings[row][0] = key;
					strings[row][1] = jsonObject.get(key).toString();
					row += 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (strings != null && strings.length == 0) {
			strings = null;
		}
		return strings;
	}

	public static Map<String, Object> parseJsonObjectStrToMap(String jsonObjectStr) {
		Map<String, Object> map = new HashMap<String, Object>();
		if (jsonObjectStr != null) {
			try {
				JSONObject jsonObject = new JSONObject(jsonObjectStr);
				Iterator<String> keys = jsonObject.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					map.put(key, jsonObject.opt(key));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (map.size() == 0) {
			map = null;
		}
		return map;
	}

	public static JSONArray parseListForMapsToJsonArray(List<? extends Map<String, ?>> list) {
		JSONArray jsonarray = new JSONArray();
		if (list != null) {
			for (Map<String, ?> map : list) {
				JSONObject jsonObject = toJsonObject(map);
				if (jsonObject.length() != 0) {
					jsonarray.put(jsonObject);
				}
			}
		}
		return jsonarray;
	}

	public static String parseListForMapsToJsonArrayStr(List<? extends Map<String, ?>> list) {
		if (list == null || list.size() == 0) {
			return "";
		}
		return parseListForMapsToJsonArray(list).toString();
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
				if (key.contains("SERVICE_VAR") && object instanceof Map) {
					jsonObject.put(key, new JSONObject((Map<String, Object>) object));
				} else if (object != null) {
					jsonObject.put(key, object.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonObject.length() != 0 ? jsonObject.toString() : null;
	}

	public static String parseMapToJsonObjectStr(Map<String, Object> map) {
		if (map == null) {
			return null;
		}
		JSONObject jsonObject = toJsonObject(map);
		return jsonObject.length() != 0 ? jsonObject.toString() : null;
	}

	private static JSONObject toJsonObject(Map<String, ?> map) {
		JSONObject jsonObject = new JSONObject();
		for (String key : map.keySet()) {
			Object object = map.get(key);
			if (object != null) {
				try {
					jsonObject.put(key, object.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return jsonObject;
	}
}
