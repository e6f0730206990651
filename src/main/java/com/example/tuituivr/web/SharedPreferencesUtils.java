/*
 * Saves, reads and removes single values in one private SharedPreferences file. The typed put or
 * get is chosen from the runtime class name of the value or default, and only String, Integer,
 * Boolean, Float and Long are handled.
 */
package com.example.tuituivr.web;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private static final String FILE_NAME = "tuituivr_share_data";

    /**
     * 保存到指定文件
     * */
    public static void setParam(Context context, String key, Object object){
        // object must be non-null because its class picks the type; any other type, such as
        // Double, writes nothing, though commit still runs.
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String)object);
        }
        else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer)object);
        }
        else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean)object);
        }
        else if ("Float".equals(type)) {
            editor.putFloat(key, (Float)object);
        }
        else if ("Long".equals(type)) {
            editor.putLong(key, (Long)object);
        }

        // commit writes synchronously before returning, so a following getParam sees the new
        // value.
        editor.commit();
    }

    /**
     * 从文件中取出
     * */
    public static Object getParam(Context context, String key, Object defaultObject){
        // The default's class decides which getter runs, so it must match the type saved under
        // key; a default of any other type returns null.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sp.getString(key, (String)defaultObject);
        }
        else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer)defaultObject);
        }
        else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean)defaultObject);
        }
        else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float)defaultObject);
        }
        else if ("Long".equals(type)) {
            return sp.getLong(key, (Long)defaultObject);
        }

        return null;
    }

    /**
     * 删除指定键的数据
     * */
    public static void removeParam(Context context, String key){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Removing an absent key leaves the file unchanged.
        sp.edit().remove(key).commit();
    }
}
