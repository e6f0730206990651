/*
 * Saves and reads single values in the private preferences file "share_date", choosing the typed
 * put or get from the runtime simple class name of the value or the default. String, Integer,
 * Boolean, Float and Long are handled; for other types a write stores nothing and a read returns
 * null.
 */
package com.example.tuitui99.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private static final String FILE_NAME="share_date";
	
	/**
	 * SharedPreferences保存数据的通用方法
	 * @param context 上下文
	 * @param key 键
	 * @param object 值
     *               (getClass().getSimpleName()获取变量类型)
	 */
    public static void setParam(Context context,String key,Object object){
        // A null object throws NullPointerException here. A primitive argument is autoboxed, so
        // passing 5 gives "Integer".
        String type=object.getClass().getSimpleName();
        SharedPreferences sp=context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        if ("String".equals(type)){
            editor.putString(key,(String)object);
        }else if ("Integer".equals(type)){
            editor.putInt(key,(Integer)object);
        }else if ("Boolean".equals(type)){
            editor.putBoolean(key,(Boolean)object);
        }else if("Float".equals(type)){
        	editor.putFloat(key,(Float)object);
        }else if("Long".equals(type)){
        	editor.putLong(key,(Long)object);
        }
        // commit writes synchronously, and it still runs with an empty edit when the type was not
        // matched.
        editor.commit();
    }
    
    /**
     * SharedPreferences读取数据的通用方法
     * @param context 上下文
     * @param key 键
     * @param object 默认值
     * @return
     */
    public static Object getParam(Context context,String key,Object object){
        // The default decides which getter runs. If the stored value has a different type,
        // SharedPreferences throws ClassCastException.
        String type=(object.getClass().getSimpleName());
        SharedPreferences sp=context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
        if ("String".equals(type)){
            return sp.getString(key,(String)object);
        }else if ("Integer".equals(type)){
            return sp.getInt(key,(Integer)object);
        }else if ("Boolean".equals(type)){
            return sp.getBoolean(key,(Boolean)object);
        }else if ("Float".equals(type)){
            return sp.getFloat(key,(Float)object);
        }else if ("Long".equals(type)){
            return sp.getLong(key,(Long)object);
        }
        return null;
    }

}
