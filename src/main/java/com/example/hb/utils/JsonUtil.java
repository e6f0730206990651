/*
 * Converts between JSON text and Java collections using org.json, in both directions. The parse
 * methods turn a string into one of three shapes: a comma-joined string, a key/value String[][]
 * table, or a map. Each list parser re-serializes every array element and passes it to a
 * single-object parser; those parsers return null for an object with no keys, so empty objects are
 * dropped. The build methods walk maps and lists and write each non-null value as its toString
 * text, except SERVICE_VAR keys in one method. Parse errors are printed and swallowed, leaving
 * whatever was gathered before the failure, an empty result, or null.
 */
package com.example.hb.utils;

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

/**
 * json工具类
 *
 */

public class JsonUtil {


    /**
     * 解析字符json数组转为字符串
     *
     * @param jsonArrStr
     * @return
     */
    public static String parseJsonArrayStr(String jsonArrStr) {
        // Starts empty so that a null or unparsable input returns "" rather than null.
        String result = "";
        if (jsonArrStr != null) {
            try {
                JSONArray json = new JSONArray(jsonArrStr);
                for (int i = 0; i < json.length(); i++) {
                    // Each element is appended with its toString and a trailing comma, so
                    // [1,"a",true] builds "1,a,true,".
                    result += json.get(i) + ",";
                }
            } catch (Exception e) {
                // Malformed text throws in the JSONArray constructor before any element is read,
                // so result is still empty here.
                e.printStackTrace();
            }
        }

        // Drops the final comma, turning "1,a,true," into "1,a,true"; the length check leaves an
        // empty array or a failed parse at "".
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * 解析字符json数组转为List<String[][]>
     * String[][]为key,value键值对
     *
     * @param jsonArrStr
     * @return
     */
    public static List<String[][]> parseJsonArrayStrToListForStrings(String jsonArrStr) {
        // Never null: on failure the list still holds the entries converted before the exception.
        List<String[][]> itemList = new ArrayList<String[][]>();
        String[][] value = null;
        if (jsonArrStr != null) {
            try {
                JSONArray jsonArr = new JSONArray(jsonArrStr);
                for (int i = 0; i < jsonArr.length(); i++) {
                    // getJSONObject throws when an element is not an object, which ends the loop
                    // and keeps only the earlier entries.
                    JSONObject json = jsonArr.getJSONObject(i);
                    // The element is serialized back to text so the single-object parser can be
                    // reused; a null result marks an object with no keys, which the check below
                    // skips.
                    value = parseJsonObjectStrToStrs(json.toString());
                    if (value != null) {
                        itemList.add(value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return itemList;
    }

    /**
     * 解析字符json数组转为List<Map<String, Object>>
     * Map<String, Object>为key,value键值对
     *
     * @param jsonArrStr
     * @return
     */
    public static List<Map<String, Object>> parseJsonArrayStrToListForMaps(String jsonArrStr) {
        // Same flow as the String[][] variant, but each element becomes a HashMap, so the JSON key
        // order is not kept.
        List<Map<String, Object>> itemList = new ArrayList<Map<String, Object>>();
        Map<String, Object> value = null;
        if (jsonArrStr != null) {
            try {
                JSONArray jsonArr = new JSONArray(jsonArrStr);
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject json = jsonArr.getJSONObject(i);
                    // A null here means the object had no keys, so empty objects never enter the
                    // list.
                    value = parseJsonObjectStrToMapObject(json.toString());
                    if (value != null) {
                        itemList.add(value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return itemList;
    }

    /**
     * 解析字符json数组转为List<Map<String, Object>>
     * Map<String, Object>为key,value键值对
     *
     * @param jsonArrStr
     * @param groupItem  所属同类的譬如 title等一样的, 存在，故以此添加
     * @return
     */
    public static List<Map<String, Object>> parseJsonArrayStrToListForMaps(String jsonArrStr, Map<String, Object> groupItem) {
        List<Map<String, Object>> itemList = new ArrayList<Map<String, Object>>();
        Map<String, Object> value = null;
        if (jsonArrStr != null) {
            try {
                JSONArray jsonArr = new JSONArray(jsonArrStr);
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject json = jsonArr.getJSONObject(i);
                    value = parseJsonObjectStrToMapObject(json.toString());
                    if (value != null) {
                        // The shared group fields are copied into every element and replace
                        // element keys of the same name: element {title:a,id:1} with group
                        // {title:g} becomes {title:g,id:1}. A null groupItem makes putAll throw,
                        // and the catch ends parsing with the list as built so far.
                        value.putAll(groupItem);
                        itemList.add(value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return itemList;
    }

    /**
     * 解析字符json对象转为String[][]
     * String[][]为key,value键值对
     *
     * @param jsonStr
     * @return
     */
    public static String[][] parseJsonObjectStrToStrs(String jsonStr) {
        // Stays null when the input is null or is not a JSON object.
        String[][] value = null;
        if (jsonStr != null) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                // Rows are sized from the key count, so each key fills exactly one [key, value]
                // row in iteration order.
                value = new String[json.length()][2];
                Iterator<String> iter = json.keys();
                int i = 0;
                while (iter.hasNext()) {
                    String key = iter.next();
                    Object valueObj = json.get(key);
                    value[i][0] = key;
                    // Values are flattened to text: numbers, booleans and nested objects or arrays
                    // all become their toString form, and JSON null becomes the text null.
                    value[i][1] = valueObj.toString();
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // An object with no keys yields a zero-length table, which is returned as null so that
        // callers get a single empty signal.
        if (value != null && value.length == 0) {
            value = null;
        }
        return value;
    }

    /**
     * 解析字符json对象转为Map<String, Object>
     *
     * @param jsonStr
     * @return
     */
    public static Map<String, Object> parseJsonObjectStrToMapObject(String jsonStr) {
        // Allocated up front to collect entries; it is swapped for null below if nothing was
        // added.
        Map<String, Object> value = new HashMap<String, Object>();
        if (jsonStr != null) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                for (int i = 0; i < json.length(); i++) {
                    Iterator<String> iter = json.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        // opt returns the raw value, so nested objects and arrays stay as
                        // JSONObject or JSONArray and numbers keep their boxed type.
                        Object valueObj = json.opt(key);
                        // JSON null is stored as an empty string, so the map's values never
                        // include the JSONObject.NULL sentinel.
                        if (valueObj == JSONObject.NULL) {
                            value.put(key, "");
                        } else {
                            value.put(key, valueObj);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Null, malformed and {} input all end here with an empty map and return null.
        if (value.size() == 0) {
            value = null;
        }
        return value;
    }

    /**
     * 解析字符json对象转为Map<String, String>
     *
     * @param jsonStr
     * @return
     */
    public static Map<String, String> parseJsonObjectStrToMapString(String jsonStr) {
        // Same flow as the Object variant, but every value is stored as text.
        Map<String, String> value = new HashMap<String, String>();
        if (jsonStr != null) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                for (int i = 0; i < json.length(); i++) {
                    Iterator<String> iter = json.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        Object valueObj = json.opt(key);
                        if (valueObj == JSONObject.NULL) {
                            value.put(key, "");
                        } else {
                            // Nested objects and arrays are kept as their JSON text, so
                            // {"a":{"b":1}} maps a to the string {"b":1}.
                            value.put(key, valueObj.toString());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (value.size() == 0) {
            value = null;
        }
        return value;
    }

    /**
     * 列表转为jsonArr (List<Map<String, Object>>转为JSONArray)
     * Map<String, Object>为key,value键值对
     *
     * @param list
     * @return
     */
    public static JSONArray parseListForMapsToJsonArrayObj(List<Map<String, Object>> list) {
        // Returned as an empty array rather than null when the list is null or empty.
        JSONArray json = new JSONArray();

        if (list == null || list.size() == 0) {
            return json;
        }

        for (Map<String, Object> item : list) {
            JSONObject jsonItem = new JSONObject();
            for (String key : item.keySet()) {
                Object obj = item.get(key);
                // Null map values are skipped, so their keys are absent from the output object.
                if (obj != null) {
                    try {
                        // Values are written as strings, so a map holding n=1 produces {"n":"1"},
                        // not a JSON number.
                        jsonItem.put(key, obj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A map with no non-null values adds nothing, so the array can be shorter than the
            // list.
            if (jsonItem.length() != 0) {
                json.put(jsonItem);
            }
        }
        return json;
    }

    /**
     * 列表转为jsonArr (List<Map<String, Object>>转为JSONArray)
     * Map<String, Object>为key,value键值对 ,value都为String
     *
     * @param list
     * @return
     */
    public static JSONArray parseListForMapsToJsonArrayStr(List<Map<String, String>> list) {
        // Same as the Object-map variant; the values are already strings, so toString leaves them
        // unchanged.
        JSONArray json = new JSONArray();

        if (list == null || list.size() == 0) {
            return json;
        }

        for (Map<String, String> item : list) {
            JSONObject jsonItem = new JSONObject();
            for (String key : item.keySet()) {
                Object obj = item.get(key);
                if (obj != null) {
                    try {
                        jsonItem.put(key, obj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (jsonItem.length() != 0) {
                json.put(jsonItem);
            }
        }
        return json;
    }

    /**
     * 列表转为jsonArr (List<Map<String, Object>>转为JSONArray)
     * Map<String, Object>为key,value键值对
     *
     * @param list
     * @return
     */
    public static String parseListForMapsToJsonArrayStrObj(List<Map<String, Object>> list) {
        // Null or empty input returns "", whereas the String-map variant below returns null for
        // the same case.
        String json = "";
        if (list == null || list.size() == 0) {
            return json;
        } else {
            JSONArray arr = new JSONArray();
            for (Map<String, Object> item : list) {
                JSONObject jsonItem = new JSONObject();
                for (String key : item.keySet()) {
                    Object obj = item.get(key);
                    if (obj != null) {
                        try {
                            jsonItem.put(key, obj.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (jsonItem.length() != 0) {
                    arr.put(jsonItem);
                }
            }
            // A non-empty list whose maps hold no non-null values still produces "[]".
            json = arr.toString();
        }
        return json;
    }

    /**
     * 列表转为jsonArr (List<Map<String, Object>>转为JSONArray)
     * Map<String, Object>为key,value键值对 ,value都为String
     *
     * @param list
     * @return
     */
    public static String parseListForMapsToJsonArrayStrStr(List<Map<String, String>> list) {
        // Null or empty input returns null here, unlike the "" returned by the Object-map variant.
        String json = null;
        if (list == null || list.size() == 0) {
            return json;
        } else {
            JSONArray arr = new JSONArray();
            for (Map<String, String> item : list) {
                JSONObject jsonItem = new JSONObject();
                for (String key : item.keySet()) {
                    Object obj = item.get(key);
                    if (obj != null) {
                        try {
                            jsonItem.put(key, obj.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (jsonItem.length() != 0) {
                    arr.put(jsonItem);
                }
            }

            json = arr.toString();
        }
        return json;
    }


    /**
     * map转为jsonObject (Map<String,  Object>转为JSONObject)
     * String为key Object为value
     *
     * @param map
     * @return
     */
    public static String parseMapToJsonObjectStrBase(Map<String, Object> map) {
        // Stays null when the map is null or empty, or when every entry is skipped.
        String json = null;
        if (map != null && map.keySet().size() != 0) {
            JSONArray jsonA = new JSONArray();
            Set<String> mapKeySet = map.keySet();
            JSONObject jsonItem = new JSONObject();
            for (String key : mapKeySet) {
                // A key containing SERVICE_VAR must hold a Map, which is written as a nested JSON
                // object whose values pass through as they are instead of being turned into
                // strings.
                if (key.contains("SERVICE_VAR")) {
                    try {
                        JSONObject itemK = new JSONObject();
                        Map varM = (Map) map.get(key);
                        for (String keyi : (Set<String>) varM.keySet()) {
                            itemK.put(keyi, varM.get(keyi));
                        }
                        jsonItem.put(key, itemK);
                    } catch (Exception e2) {
                    }

                    // A value that is not a Map makes the cast throw, and the key is then left out
                    // entirely; continue keeps the key from being written again as a string.
                    continue;
                }

                Object itemValue = map.get(key);
                if (itemValue != null) {
                    try {
                        // JSONObject.NULL is written as an empty string rather than the text null.
                        if (itemValue == JSONObject.NULL) {
                            itemValue = "";
                        }
                        jsonItem.put(key, itemValue.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (jsonItem.length() != 0) {
                // The result is one JSON object string, so a map holding a=1 gives {"a":"1"}.
                json = jsonItem.toString();
            }
        }
        return json;
    }

    /**
     * map转为jsonObject (Map<String,  Object>转为JSONObject)
     * String为key Object为value
     *
     * @param map
     * @return
     */
    public static String parseMapToJsonObjectStrObj(Map<String, Object> map) {
        String json = null;
        if (map != null && map.keySet().size() != 0) {
            Set<String> mapKeySet = map.keySet();
            JSONObject jsonItem = new JSONObject();
            for (String key : mapKeySet) {
                Object itemValue = map.get(key);
                if (itemValue != null) {
                    try {
                        // Every non-null value is stored as its toString text; JSONObject.NULL
                        // gets no special case here, so it becomes the text null.
                        jsonItem.put(key, itemValue.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (jsonItem.length() != 0) {
                json = jsonItem.toString();
            }
        }
        return json;
    }

    /**
     * map转为jsonObject (Map<String,  String>转为JSONObject)
     * String为key String为value
     *
     * @param map
     * @return
     */
    public static String parseMapToJsonObjectStrStr(Map<String, String> map) {
        String json = null;
        if (map != null && map.keySet().size() != 0) {
            Set<String> mapKeySet = map.keySet();
            JSONObject jsonItem = new JSONObject();
            for (String key : mapKeySet) {
                Object itemValue = map.get(key);
                if (itemValue != null) {
                    try {
                        // Values are already strings, so they are stored directly without
                        // conversion.
                        jsonItem.put(key, itemValue);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (jsonItem.length() != 0) {
                json = jsonItem.toString();
            }
        }
        return json;
    }

}
