/*
 * Helpers around the logged-in user's record and the app's package info. saveSecviceCheckData
 * loads the most recently logged-in row from the ff_realtors table into a ServiceCheck and
 * registers it with the application. saveBaseData writes a ServiceCheck back to that table,
 * updating the row with the same UID or inserting a new one. getBaseUser serializes UID, city and
 * checkSum, and the version methods read the installed package's versionCode and versionName.
 */
package com.example.tuituivr.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicBeen {

    // 取出基本用户信息
    public static String getBaseUser(ServiceCheck serviceCheck) {
        // Produces a one-element array such as [{"UID":12,"City":"1","checkSum":"abc"}], with key
        // order not fixed. A null city or checkSum is left out because org.json drops keys put
        // with a null value.
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("UID", serviceCheck.UID);
            object.put("City", serviceCheck.city);
            object.put("checkSum", serviceCheck.checkSum);
            array.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    // 获取包的versionCode
    public static int getVersionCode(Context context) {
        // Stays 0 when the hard-coded package name is not found, so 0 means the version is
        // unknown.
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(
                    "com.example.tuituivr", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getAppVersionName(Context context) {
        // Returns "" instead of null when the name is missing or the lookup fails.
        String AppVersionName = "";
        try {
            AppVersionName = context.getPackageManager().getPackageInfo(
                    "com.example.tuituivr", 0).versionName;
            if (TextUtils.isEmpty(AppVersionName)) {
                AppVersionName = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AppVersionName;
    }

    // 取出用户关键数据并加载
    public static ServiceCheck saveSecviceCheckData(MyApplication applicationData, ServiceCheck serviceCheck,
            SqlInterface db) {
        // When the table has no rows, serviceCheck is returned unchanged and the application is
        // not updated. A database error is printed and handled the same way, though any fields set
        // before the error stay set.
        try {
            // Picks the single row with the latest LogTime; saveBaseData sets LogTime to the
            // current time on every save, so this is the user saved most recently.
            String sql = "select * from ff_realtors Order By LogTime  DESC limit 1 ";// 查询用户信息

            List<HashMap<String, String>> list = db.selectListMapData(sql);
            if (list.size() > 0) {
                HashMap<String, String> map = list.get(0);
                String UserName = "";
                if (map.get("UserName") != null) {
                    UserName = map.get("UserName");// 用户名
                }
                String userLogin = "";
                if (map.get("PassWord") != null) {
                    userLogin = map.get("PassWord");
                }
                String city = map.get("City");// 城市
                // A missing or empty city falls back to "1".
                if (city == null || city.length() < 1) {
                    city = "1";
                }

                serviceCheck.userName = UserName;
                serviceCheck.userKey = userLogin;
                serviceCheck.city = city;
                // UID is reset to 0 first, so a missing value, or one the Utils checks reject,
                // does not leave the previous user's id in place.
                serviceCheck.UID = 0;
                String uid = map.get("UID");
                if (!Utils.isEmpty(uid) && Utils.isInteger1(uid)) {
                    serviceCheck.UID = Integer.parseInt(uid);
                }

                serviceCheck.Name = map.get("Name");
                serviceCheck.mobile = map.get("Mobile");
                serviceCheck.msn = map.get("MSN");
                serviceCheck.checkSum = map.get("checkSum");
                serviceCheck.userId = map.get("PushID");
                // ImgUrl is accessed through the class, so this value is shared by every
                // ServiceCheck rather than stored on serviceCheck alone.
                ServiceCheck.ImgUrl = map.get("ImgUrl");
                serviceCheck.data_web = map.get("WebUrl");
                serviceCheck.endDate = map.get("endDate");

                applicationData.setServiceCheck(serviceCheck);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serviceCheck;
    }

    public static void saveBaseData(ServiceCheck serviceCheck, SqlInterface db) {
        // Column name and value pairs for ff_realtors. LogTime is the current time in whole
        // seconds, for example 1700000000123 ms gives "1700000000"; saveSecviceCheckData sorts on
        // it to find the latest user.
        String[][] values = {
                {
                        "UID", Integer.toString(serviceCheck.UID)
                },// 用户id
                {
                        "Name", serviceCheck.Name
                },// 用户名
                {
                        "LogTime", Long.toString(System.currentTimeMillis() / 1000)// 当前时间
                },
                {
                        "Mobile", serviceCheck.mobile
                },// 手机号
                {
                        "MSN", serviceCheck.msn
                },
                {
                        "UserName", serviceCheck.userName
                },// 用户名
                {
                        "PassWord", serviceCheck.userKey
                },
                {
                        "checkSum", serviceCheck.checkSum
                },
                {
                        "City", serviceCheck.city
                },// 城市
                {
                        "ImgUrl", ServiceCheck.ImgUrl
                },// 用户头像
                {
                        "WebUrl", serviceCheck.data_web
                },// 站点地址
                {
                        "endDate", serviceCheck.endDate
                },// 账号到期日
                {
                        "PushID", serviceCheck.userId// 推送id
                }
        };
        String cityList[] = {
                Integer.toString(serviceCheck.UID)
        };// 用户id
        // Upsert keyed on UID: if any row with this UID exists, the matching rows are updated in
        // place; otherwise a new row is inserted.
        if (db.selectListData("select * from ff_realtors where UID="
                + cityList[0]).size() != 0) {
            db.update("ff_realtors", "UID=?", cityList, values);
        } else {
            db.insertData("ff_realtors", values);
        }
    }
}
