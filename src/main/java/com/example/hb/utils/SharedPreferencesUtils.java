/*
 * Stores, reads and deletes single values of five wrapper types in one private preferences file,
 * choosing the typed accessor from the runtime class of the value or the default.
 */
package com.example.hb.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_date";

    public static void setParam( Context context, String key, Object object ) {

        // The simple class name picks the editor method; a null object throws here, and any type
        // other than String, Integer, Boolean, Float or Long writes nothing.
        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if ( "String".equals(type) ) {
            editor.putString(key, (String) object);
        }
        else if ( "Integer".equals(type) ) {
            editor.putInt(key, (Integer) object);
        }
        else if ( "Boolean".equals(type) ) {
            editor.putBoolean(key, (Boolean) object);
        }
        else if ( "Float".equals(type) ) {
            editor.putFloat(key, (Float) object);
        }
        else if ( "Long".equals(type) ) {
            editor.putLong(key, (Long) object);
        }

        // commit writes synchronously, and its success flag is ignored.
        editor.commit();
    }

    public static Object getParam( Context context, String key, Object defaultObject ) {
        // The default's type picks the getter, so a key stored as an Integer must be read with an
        // Integer default, such as getParam(ctx, "age", 0); any other default type returns null.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if ( "String".equals(type) ) {
            return sharedPreferences.getString(key, (String) defaultObject);
        }
        else if ( "Integer".equals(type) ) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        }
        else if ( "Boolean".equals(type) ) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        }
        else if ( "Float".equals(type) ) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        }
        else if ( "Long".equals(type) ) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }

        return null;
    }

    public static void removeParam( Context context, String key ) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Removal is also committed synchronously.
        sharedPreferences.edit().remove(key).commit();
    }
}
