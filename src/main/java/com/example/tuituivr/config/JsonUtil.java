/*
 * Converts between JSON text and plain Java collections using org.json. The array readers parse a
 * JSON array string. Each element is re-serialized and handed to one of the object readers, and
 * only elements that give a non-null result are kept. The writers go the other way, turning lists
 * of maps or single maps into JSONArray objects or JSON strings, mostly stringifying values and
 * dropping null ones. Exceptions from parsing and from org.json puts are caught and printed rather
 * than thrown, so callers see empty, null or partial results instead.
 */
package com.example.tuituivr.config;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	public JsonUtil() {
		super();
	}

	/**
	 * Returns one key/value table per array element; a null input gives an empty list. Elements
	 * that are empty objects are skipped because parseJsonObjectStrToStrs returns null for them.
	 * Example: "[{\"a\":1},{}]" gives a list holding only [["a","1"]].
	 */
	public static List<String[][]> parseJsonArrayStrToListForStrings(String jsonArrayStr){

		List<String[][]> list = new ArrayList<String[][]>();

		if (jsonArrayStr != null) {
			// A parse failure or a non-object element ends the loop inside this try, so the list
			// keeps only the tables added before the failing element.
			try {
				JSONArray jsonArray = new JSONArray(jsonArrayStr);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					String jsonObjectStr = jsonObject.toString();
					String[][] strs = parseJsonObjectStrToStrs(jsonObjectStr);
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

	/**
	 * Same walk as the string-table reader, but each element becomes a key-to-value map holding
	 * org.json value types; empty objects are skipped because the map reader returns null for
	 * them.
	 */
	public static List<Map<String,Object>> parseJsonArrayStrToListForMaps(String jsonArrayStr){

		List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();

		if (jsonArrayStr != null) {
			try {
				JSONArray jsonArray = new JSONArray(jsonArrayStr);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					String jsonObjectStr = jsonObject.toString();
					Map<String, Object> map = parseJsonObjectStrToMapObject(jsonObjectStr);
					if (map != null) {
						list.add(map);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	public static List<Map<String,Object>> parseJsonArrayStrToListForMaps(String jsonArrayStr,Map<String, Object> otherMap){
		
		List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
		
		if (jsonArrayStr != null) {
			try {
				JSONArray jsonArray = new JSONArray(jsonArrayStr);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					String jsonObjectStr = jsonObject.toString();
					Map<String, Object> map = parseJsonObjectStrToMapObject(jsonObjectStr);
					if (map != null) {
						// otherMap is copied in after parsing, so a key present in both ends up
						// with the otherMap value. Example: element {"id":1} with otherMap {id=9,
						// t=x} yields {id=9, t=x}.
						map.putAll(otherMap);
						list.add(map);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * 
	 * jsonObjectStr - string[i][0] 属性名
	 * jsonObjectStr - string[i][1] 属性值
	 * @param jsonObjectStr
	 * @return
	 */
	public static String[][] parseJsonObjectStrToStrs(String jsonObjectStr){
		
		// Stays null when the input is null or unparsable; the array reader above treats null as
		// "skip this element".
		String[][] strings = null;
		
		if (jsonObjectStr != null) {
			try {
				JSONObject jsonObject = new JSONObject(jsonObjectStr);
				// One row per key, with column 0 the name and column 1 the value's toString. A
				// JSON null becomes the text "null", and a nested object or array becomes its JSON
				// text.
				strings = new String[jsonObject.length()][2];
				Iterator<String> keys = jsonObject.keys();
				int row = 0;
				String key ;
				Object value;
				while (keys.hasNext()) {
					key = keys.next();
					value = jsonObject.get(key);
					strings[row][0] = key;
					strings[row][1] = value.toString();
					row += 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A zero-key object yields null rather than an empty array, the same convention as the map
		// readers.
		if (strings != null && strings.length == 0) {
			strings = null;
		}
		return strings;
	}
	
	
	/**
	 * Values are kept as org.json returns them (numbers, strings, JSONObject, JSONArray or
	 * JSONObject.NULL), not converted to Java collections. Returns null for null input, unparsable
	 * text or an object with no keys.
	 */
	public static Map<String, Object> parseJsonObjectStrToMapObject(String jsonObjectStr){
		
		Map<String, Object> map = new HashMap<String, Object>();
		
		if (jsonObjectStr != null) {
			try {
				JSONObject jsonObject = new JSONObject(jsonObjectStr);
				for (int i = 0; i < jsonObject.length(); i++) {//遍历jsonObject.length()遍.
					Iterator<String> keys = jsonObject.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						Object obj = jsonObject.opt(key);
						map.put(key, obj);
					}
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
	
	/**
	 * Same as the object-map reader, but each value is stored as its toString, so 1 becomes "1"
	 * and a nested object becomes its JSON text. Null, unparsable or empty input returns null.
	 */
	public static Map<String, String> parseJsonObjectStrToMapString(String jsonObjectStr){
		
		Map<String, String> map = new HashMap<String, String>();
		
		if (jsonObjectStr != null) {
			try {
				JSONObject jsonObject = new JSONObject(jsonObjectStr);
				for (int i = 0; i < jsonObject.length(); i++) {//遍历jsonObject.length()遍.
					Iterator<String> keys = jsonObject.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						Object obj = jsonObject.opt(key);
						map.put(key, obj.toString());
					}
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
	
	/**
	 * Builds one JSON object per map; null values are dropped and all other values are written as
	 * their toString, so numbers become JSON strings. Maps left with no entries are not added.
	 * Example: [{a=1, b=null}, {c=null}] gives [{"a":"1"}]. A null or empty list returns an empty
	 * JSONArray.
	 */
	public static JSONArray parseListForMapsToJsonArrayObj(List<Map<String,Object>> list){
		
		JSONArray jsonarray = new JSONArray();
		
		if (list != null && list.size() != 0) {
			for (Map<String,Object> map : list) {
				JSONObject jsonObject = new JSONObject();
				for (String key: map.keySet()) {
					Object object = map.get(key);
					if (object != null) {
						try {
							jsonObject.put(key, object.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				if (jsonObject.length() != 0) {
					jsonarray.put(jsonObject);
				}
			}
		}
		return jsonarray;
	}
	
	/**
	 * Same conversion as the object-valued variant above, for String-valued maps.
	 */
	public static JSONArray parseListForMapsToJsonArrayStr(List<Map<String,String>> list){
		
		JSONArray jsonarray = new JSONArray();
		
		if (list != null && list.size() != 0) {
			for (Map<String,String> map : list) {
				JSONObject jsonObject = new JSONObject();
				for (String key: map.keySet()) {
					Object object = map.get(key);
					if (object != null) {
						try {
							jsonObject.put(key, object.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				if (jsonObject.length() != 0) {
					jsonarray.put(jsonObject);
				}
			}
		}
		return jsonarray;
	}
	/**
	 * Returns "" for a null or empty list, whereas parseListForMapsToJsonArrayStrStr returns null
	 * in that case, so callers must check for the matching empty value.
	 */
	public static String parseListForMapsToJsonArrayStrObj(List<Map<String,Object>> list){
		
		String jsonarrayStr = "";
		
		if (list != null && list.size() != 0) {
			JSONArray jsonarray = new JSONArray();
			for (Map<String,Object> map : list) {
				JSONObject jsonObject = new JSONObject();
				for (String key: map.keySet()) {
					Object object = map.get(key);
					if (object != null) {
						try {
							jsonObject.put(key, object.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				if (jsonObject.length() != 0) {
					jsonarray.put(jsonObject);
				}
			}
			
			// If every map was empty or held only nulls, the array has no objects and the result
			// is "[]", not the "" default.
			jsonarrayStr = jsonarray.toString();
		}
		return jsonarrayStr;
	}
	
	/**
	 * String-valued counterpart of parseListForMapsToJsonArrayStrObj, returning null instead of ""
	 * for a null or empty list.
	 */
	public static String parseListForMapsToJsonArrayStrStr(List<Map<String,String>> list){
		
		String jsonarrayStr = null;
		
		if (list != null && list.size() != 0) {
			JSONArray jsonarray = new JSONArray();
			for (Map<String,String> map : list) {
				JSONObject jsonObject = new JSONObject();
				for (String key: map.keySet()) {
					Object object = map.get(key);
					if (object != null) {
						try {
							jsonObject.put(key, object.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				if (jsonObject.length() != 0) {
					jsonarray.put(jsonObject);
				}
			}
			jsonarrayStr = jsonarray.toString();
		}
		return jsonarrayStr;
	}
	
	/**
	 * Keys containing "SERVICE_VAR" have their value cast to a Map and written as a nested JSON
	 * object with values left unconverted. All other keys are stringified and dropped when null.
	 * Example: {SERVICE_VAR={x=1}, n=2} gives {"SERVICE_VAR":{"x":1},"n":"2"}. Returns null when
	 * nothing was written.
	 */
	public static String parseMapToJsonObjectStrBase(Map<String, Object> map){
		
		String jsonObjectStr = null;
		
		if (map != null && map.keySet().size() != 0) {
			JSONArray jsonarray = new JSONArray();
			Set<String> set = map.keySet();
			JSONObject jsonObject = new JSONObject();
			
			for (String key: set) {
				if (key.contains("SERVICE_VAR")) {
					try{
						// If the value is not a Map or is null, the cast or keySet call throws,
						// and the empty catch drops this key from the output without printing
						// anything.
						JSONObject jsonObject_SERVICE_VAR = new JSONObject();
						Map<String, Object> map_temp= (Map<String, Object>) map.get(key);
						Set<String> keys_SERVICE_VAR = map_temp.keySet();
						for (String key2Sub : keys_SERVICE_VAR) {
							jsonObject_SERVICE_VAR.put(key2Sub, map_temp.get(key2Sub));
						}
						jsonObject.put(key, jsonObject_SERVICE_VAR);
					} catch (Exception e) {//捕捉Exception
						
					}
				}else {
					
					Object object = map.get(key);
					if (object != null) {
						try {
							jsonObject.put(key, object.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
			// A map whose entries were all null or failed produces no JSON at all, so the caller
			// gets null rather than "{}".
			if (jsonObject.length() != 0) {
				jsonObjectStr = jsonObject.toString();
			}
		}
		return jsonObjectStr;
	}
	
	/**
	 * Flat map-to-object conversion: null values are skipped and the others are written as their
	 * toString. Returns null for a null or empty map, or when every value was null.
	 */
	public static String parseMapToJsonObjectStrObj(Map<String, Object> map){
		
		String jsonObjectStr = null;
		
		if (map != null && map.keySet().size() != 0) {
			Set<String> set = map.keySet();
			JSONObject jsonObject = new JSONObject();
			
			for (String key: set) {
				Object object = map.get(key);
				if (object != null) {
					try {
						jsonObject.put(key, object.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			if (jsonObject.length() != 0) {
				jsonObjectStr = jsonObject.toString();
			}
		}
		return jsonObjectStr;
	}
	
	
	/**
	 * The String values are put as they are and null values are skipped; the result is null when
	 * no entry was written.
	 */
	public static String parseMapToJsonObjectStrStr(Map<String, String> map){
		
		String jsonObjectStr = null;
		
		if (map != null && map.keySet().size() != 0) {
			Set<String> set = map.keySet();
			JSONObject jsonObject = new JSONObject();
			
			for (String key: set) {
				Object object = map.get(key);
				if (object != null) {
					try {
						jsonObject.put(key, object);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			if (jsonObject.length() != 0) {
				jsonObjectStr = jsonObject.toString();
			}
		}
		return jsonObjectStr;
	}
}
