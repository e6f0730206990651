/*
 * Static helpers that connect the logged-in user object (ServiceCheck), the local SQLite tables
 * reached through SqlInterface, device and telephony details, and JSON payloads. Login data moves
 * both ways: saveSecviceCheckData copies the newest ff_realtors row into a ServiceCheck and hands
 * it to MyAppData, and saveBaseData writes a ServiceCheck back as an insert-or-update keyed by
 * UID. The street and community helpers query ff_street and ff_community and turn the rows into
 * JSON arrays for lists and searches; several of them return null when building the JSON throws.
 * The image helpers pass downloads to ServiceCheck and put the local paths it returns into the
 * data. getCustomerDatas first gives rows with UID 0 to the current user, then pairs each client
 * with its latest follow-up record, creating one if none exists.
 */
package com.example.tuitui99.webservice;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.api.fieldPosition;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.DownPicBeen;
import com.example.tuitui99.configs.config_stringarray;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.info.clientinfo;

import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicBeen {
	
	

	
	/**
	 * 功能描述:傳入參數 ServiceCheck 轉化為JSON字符串
	 */
	public static String getBaseUser(ServiceCheck serviceCheck){
		// The object is wrapped in an array, so the result looks like
		// [{"UID":...,"City":...,"checkSum":...}]. If a put throws, the object is never added and
		// the text "[]" is returned.
		JSONArray jsonArray = new JSONArray();
		JSONObject object=new JSONObject();
		try {
			object.put("UID", serviceCheck.UID);
			object.put("City", serviceCheck.city);
			object.put("checkSum", serviceCheck.checkSum);
			jsonArray .put(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String json=jsonArray.toString();
		// Logs the bare object, not the array text that is returned.
		Log.e("object.toString():", object.toString());
		return json;
	}
	
	/**
	 * 
	 * 功能描述:下载图片
	 */
	public static DownPicBeen toDownPic(DownPicBeen downPicBeen,ServiceCheck serviceCheck){
		// When isUpdateImg is true, a local copy larger than 2048 bytes (2*1024) is deleted before
		// downPic runs. A 1500-byte file is left in place.
		if (downPicBeen.isUpdateImg()) {//true  判断原来是否存在改图片
			String url=downPicBeen.getUrl();
			// The local file name is the URL's last path segment, so ".../img/a.jpg" gives
			// "a.jpg". With no "/" in the URL, lastIndexOf returns -1 and the whole URL is used.
			String downPaths=url.substring(url.lastIndexOf("/")+1);
			// This must be the same directory that is passed to downPic below, so the file checked
			// here is the one in the download folder.
			String paths= "/data/data/com.example.tuitui99/files/tuitui99/"+downPicBeen.getType()+"/";
			File fie=new File(paths+downPaths);
			if (fie.exists()&&fie.length()>2*1024) {//存在该图片就删除该图片
				fie.delete();
			}
		}
		String datePaths = serviceCheck.downPic("/data/data/com.example.tuitui99/files/tuitui99/"+downPicBeen.getType()+"/", downPicBeen.getUrl());
		// The caller's DownPicBeen is changed in place and also returned. Its path is whatever
		// downPic gave back.
		downPicBeen.setPaths(datePaths);
		return downPicBeen;
	}
	
	
	/**
	 * 
	 * 功能描述:下载房源图片，把接口返回的数据转为JSON
	 * 参数说明:Floorplans PhotoInterior PhotoOutdoor 的图片下载到本地后替换为本地地址，
	 * Thumbnail 填入下载得到的图片名称
	 */
	public static JSONObject downHousePic(ServiceCheck serviceCheck,SqlInterface dB,Map<String, Object> map) throws JSONException{
		// Holds the last non-trivial image name returned by one of the three photo downloads. When
		// several return a name, the map's iteration order decides which one wins.
		String imgNames="";
		JSONObject job=new JSONObject();
		for (String key : map.keySet()) {
			if (key.equals("Floorplans")) {
				// Each photo key needs a "Thumbnail" entry in the map, because calling toString on
				// a missing entry throws NullPointerException.
				String[] paths = serviceCheck.downHousePic("/data/data/com.example.tuitui99/files/tuitui99/HUPICS/",map.get(key).toString(),map.get("Thumbnail").toString(),dB);
				// A returned path longer than 3 characters counts as a real local path. A shorter
				// value, such as "" or "0", keeps the original remote value from the map.
				if (paths[0].length()>3) {
					job.put(key, paths[0]);
				}else {
					job.put(key, map.get(key));
				}
				// A returned name is taken only when it is longer than one character, so a
				// single-character value leaves imgNames unchanged.
				if (paths[1]!=null&&paths[1].length()>1) {
					imgNames=paths[1];
				}
			}else if(key.equals("PhotoInterior")){
				// Handled the same way as Floorplans; only the target subfolder differs.
				String[] paths = serviceCheck.downHousePic("/data/data/com.example.tuitui99/files/tuitui99/SHIPICS/",map.get(key).toString(),map.get("Thumbnail").toString(),dB);
				if (paths[0].length()>3) {
					job.put(key, paths[0]);
				}else {
					job.put(key, map.get(key));
				}
				if (paths[1]!=null&&paths[1].length()>1) {
					imgNames=paths[1];
				}
			}else if(key.equals("PhotoOutdoor")){
				// Same handling again, with outdoor photos written to their own subfolder.
				String[] paths = serviceCheck.downHousePic("/data/data/com.example.tuitui99/files/tuitui99/XIAOPICS/",map.get(key).toString(),map.get("Thumbnail").toString(),dB);
				if (paths[0].length()>3) {
					job.put(key, paths[0]);
				}else {
					job.put(key, map.get(key));
				}
				if (paths[1]!=null&&paths[1].length()>1) {
					imgNames=paths[1];
				}
			}else {
				// Every other key is copied unchanged, including Thumbnail, which is then replaced
				// below.
				job.put(key, map.get(key));
			}
		}
		// Thumbnail is always overwritten. When no download returned a usable name, it ends up as
		// an empty string even if the input map had a value.
		job.put("Thumbnail", imgNames);
		return job;
	}
	
	
	
	
	
	
	
	
	/**
	 * 功能描述:获取手机绑定参数
	 * 
	 */
	 public static String getDevices(Context context,ServiceCheck serviceCheck){
		 // Builds one readable text of telephony values for the Content field. The numbers in it
		 // are the raw TelephonyManager codes; for example, a call state of 0 means idle.
		 TelephonyManager telephonyManager = (TelephonyManager) context
				 .getSystemService(Context.TELEPHONY_SERVICE);
		 
	        String callState="电话状态: " + telephonyManager.getCallState();
	        String s=callState+";   获取ISO标准的国家码，即国际长途区号: " + telephonyManager.getNetworkCountryIso();
	        s+="; MCC+MNC: " + telephonyManager.getNetworkOperator();
	        s+=";  当前已注册的用户: " + telephonyManager.getNetworkOperatorName();
	        s+=";  当前使用的网络类型: " + telephonyManager.getNetworkType();
	        s+="; 手机类型: " + telephonyManager.getPhoneType();
	        s+=";  获取ISO国家码，相当于提供SIM卡的国家码: " + telephonyManager.getSimCountryIso();
	        s+=";  获取SIM卡提供的移动国家码和移动网络码: " + telephonyManager.getSimOperator();
	        s+=";  服务商名称: " + telephonyManager.getSimOperatorName();
	        s+=";  SIM的状态信息: " + telephonyManager.getSimState();
	        s+=";  ICC卡是否存在 : " + telephonyManager.hasIccCard();
	        s+=";  系统版本 : " + android.os.Build.VERSION.RELEASE;
	       
	        //获取屏幕的宽和高
	        DisplayMetrics displayMetrics=context.getResources().getDisplayMetrics();
	        // Resolution is width×height in pixels for the current orientation, for example
	        // 1080×1920.
	        s+=";  设备分辨率 : "+ displayMetrics.widthPixels+"×"+displayMetrics.heightPixels;
	        
	        
	        JSONObject job=new JSONObject();
	        try {
	        	// Type is fixed at "2". PushID comes from serviceCheck.userId, which
	        	// saveSecviceCheckData fills from column 29.
	        	job.put("Type", "2");
	        	job.put("PushID", serviceCheck.userId);
	        	job.put("Content", s);
	        	job.put("Brand", android.os.Build.MODEL);
			    // Both the "Verson" and "Version" keys get the same value: the release joined
			    // directly to the build ID, with no separator.
			    job.put("Verson", android.os.Build.VERSION.RELEASE+android.os.Build.ID);
				job.put("Version", android.os.Build.VERSION.RELEASE+android.os.Build.ID);
				// AppVer is an empty string when the version lookup fails.
				job.put("AppVer", getAppVersionName(context));
			}catch (JSONException e) {
				e.printStackTrace();
			}
	        return job.toString();
	    }

      /**
       * Returns JSON text with the keys macid, v, o, i and device_id. Any exception inside the
       * outer try makes the method return null.
       */
      public static String getDeviceInfo(Context context) {  
         try{  
        	 org.json.JSONObject json = new org.json.JSONObject();  
	         android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context  
	                .getSystemService(Context.TELEPHONY_SERVICE);  
	          // v is model + "+" + release. o joins the build type, release, ID, incremental and
	          // tags, each separated by "+".
	          String v=android.os.Build.MODEL+"+"+android.os.Build.VERSION.RELEASE;
			   String o=android.os.Build.TYPE+"+"+android.os.Build.VERSION.RELEASE+"+"+android.os.Build.ID+"+"+android.os.Build.VERSION.INCREMENTAL+"+"+android.os.Build.TAGS;
	          String macAddress = "";
	          String macid="";
	          WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	          
	          android.net.wifi.WifiInfo info = wifi.getConnectionInfo();
	          macAddress = info.getMacAddress();
	          // A failure in the interface scan is ignored, so macid stays "".
	          try {
				macid=macAddress();
	          } catch (Exception e) {
			}
	          // A null address becomes "". When the reported value equals that fixed string, the
	          // wlan0 address from the interface scan is used instead, which may itself be "". Any
	          // other value is kept exactly as reported.
	          if (macAddress==null) {
	        	  macAddress="";
			}else if (macAddress.equals("02:00:00:00:00:00")) {
				macAddress=macid;
			}
	          json.put("macid", macAddress);
	          json.put("v", v);
	          json.put("o", o);
	   	      // i and device_id are always sent empty.
	   	      json.put("i", "");
	   	      json.put("device_id", "");
	         return json.toString();  
         }catch(Exception e){  
        	 e.printStackTrace();
         }  
return null;  
      
  
         }   

	

/**
 * 
 * 功能描述:获取wlan0网卡的物理地址
 */
public static String  macAddress() throws SocketException {  
    // Scans every network interface and keeps the hardware address of the one named wlan0. It
    // returns the address in lowercase with colons, or "" when no wlan0 address is found.
    String mac=null;
    
    Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();  
    Log.d("TEST_BUG", " interfaceName = "+interfaces);  
    while (interfaces.hasMoreElements()) {  
       NetworkInterface networkInterface = interfaces.nextElement();  
       byte[] bytes = networkInterface.getHardwareAddress();  
       // Interfaces that report no hardware address are skipped.
       if (bytes!=null&&bytes.length > 0) {  
           StringBuilder builder=new StringBuilder();
           for (byte b : bytes) {  
               // Each byte becomes two uppercase hex digits plus a colon; negative bytes come out
               // unsigned. For example, bytes {0x1A, -1} give "1A:FF:", and the trailing colon is
               // removed below to leave "1A:FF".
               builder.append(String.format("%02X:", b));  
           }  
           if (builder.length()>0) {  
               builder.deleteCharAt(builder.length() - 1);  
           }  
           String name = networkInterface.getName();  
           String address=builder.toString();
           Log.d("TEST_BUG", "interfaceName=" + name+", mac="+address);  
          if (name.equals("wlan0")) {  
               Log.d("TEST_BUG", " interfaceName =" + name+", mac="+address);  
               mac=address;
          }  
       }  
   }  
    
   // Lowercased, so "1A:FF" is returned as "1a:ff".
   return mac == null ? "" : mac.toLowerCase();  
}

/**
 * 
 * 功能描述:得到版本号
 */

public static String getAppVersionName(Context context) {  
    String versionName = "";  
    try {  
        // The package name is fixed in code rather than read from the context. A missing package
        // or an empty or null versionName both lead to "".
        versionName =  context.getPackageManager().getPackageInfo("com.example.tuitui99", 0).versionName;  
        if (TextUtils.isEmpty(versionName)) {  
            return "";  
        }  
    } catch (Exception e) {  
    	e.printStackTrace();
    }  
    return versionName;  
}


/**
 * 
 * 功能描述:把数据库中最后登录的用户数据存到ServiceCheck里面
 */
public static ServiceCheck saveSecviceCheckData( MyAppData myAppData,
		ServiceCheck serviceCheck,SqlInterface dB) {
	// seCheck is the same object as serviceCheck, so every assignment below changes the caller's
	// instance.
	ServiceCheck seCheck = serviceCheck;
	// Picks the single row with the largest LogTime. saveBaseData sets LogTime on each save, so
	// this is the user saved most recently.
	List<String[]> selectListData = dB.selectListData("select * from ff_realtors Order By LogTime  DESC limit 1 ");
	if (selectListData != null && selectListData.size() > 0) {
		// Fixed column positions follow the ff_realtors column order, so the row needs at least 43
		// columns (index 42 is read). Indexes 0, 4, 37 and 38 are never read.
		String username = selectListData.get(0)[12];
		String userkey = selectListData.get(0)[13];
		String city_nunber = selectListData.get(0)[19];
		// A null or empty city number falls back to "1".
		if (city_nunber == null || city_nunber.length() < 1) {
			city_nunber = "1";
		}
		seCheck.userName = username;
		seCheck.userKey = userkey;
		seCheck.city = city_nunber;
		// An empty UID becomes 0 and an empty Group becomes -1. Any other non-numeric text makes
		// parseInt throw NumberFormatException.
		seCheck.UID = Integer.parseInt(selectListData.get(0)[1].equals("") ? "0" : selectListData.get(0)[1] );
		seCheck.Group =Integer.parseInt(selectListData.get(0)[2].equals("") ? "-1" :selectListData.get(0)[2]);
		seCheck.Name = selectListData.get(0)[3];
		seCheck.company1 = selectListData.get(0)[5];
		seCheck.company2 = selectListData.get(0)[6];
		seCheck.mobile = selectListData.get(0)[7];
		seCheck.email = selectListData.get(0)[8];
		seCheck.tel = selectListData.get(0)[9];
		seCheck.qq = selectListData.get(0)[10];
		seCheck.msn = selectListData.get(0)[11];
		seCheck.checkSum = selectListData.get(0)[14];
		seCheck.Zone = selectListData.get(0)[15];
		seCheck.IDCard = selectListData.get(0)[16];
		seCheck.Gender = selectListData.get(0)[17];
		seCheck.Company3 = selectListData.get(0)[18];
		seCheck.Street = selectListData.get(0)[21];
		seCheck.TestTime = selectListData.get(0)[22];
		seCheck.Photo = selectListData.get(0)[23];
		seCheck.CompanyID = selectListData.get(0)[24];
		seCheck.Manager = selectListData.get(0)[20];
		seCheck.GroupName = selectListData.get(0)[25];
		seCheck.MaxDateID = selectListData.get(0)[26];
		seCheck.MaxPushNum = selectListData.get(0)[27];
		seCheck.WebdisabledID = selectListData.get(0)[28];
		seCheck.userId = selectListData.get(0)[29];
		seCheck.PhotoIDCard = selectListData.get(0)[30];
		seCheck.PhotoBusinessCard = selectListData.get(0)[31];
		seCheck.HasPushNum = selectListData.get(0)[32];
		seCheck.HasPushPID = selectListData.get(0)[33];
		seCheck.CityName = selectListData.get(0)[34];
		seCheck.CityNameJX = selectListData.get(0)[35];
		seCheck.imgURL = selectListData.get(0)[36];
		seCheck.Photo1 = selectListData.get(0)[39];
		seCheck.PushRestNum = selectListData.get(0)[40];
		seCheck.CityNameQP = selectListData.get(0)[41];
		// CityHTTP is only overwritten when the column is non-empty; otherwise the object keeps
		// its previous value.
		if (selectListData.get(0)[42]!=null&&!TextUtils.isEmpty(selectListData.get(0)[42])) {
			seCheck.CityHTTP = selectListData.get(0)[42];
                  }
		// MyAppData is updated only when a row exists. With an empty table, the object comes back
		// unchanged.
		myAppData.setServiceCheck(seCheck);
	}

	return seCheck;

}

/**
 * 
 * 功能描述:保存基础用户资料
 */
public static void saveBaseData(ServiceCheck serviceCheck,SqlInterface db){
	ServiceCheck serviceCheck1=serviceCheck;
	   // Each pair is a column name and its value. "Group" is quoted because it is an SQL keyword.
	   // LogTime is stored in whole seconds, so 5000 ms is stored as 5.
	   String[][] vContentvals = {
				{ "UID", Integer.toString(serviceCheck1.UID) },
				{ "'Group'", Integer.toString(serviceCheck1.Group) },
				{ "Name", serviceCheck1.Name },
				{ "LogTime",Long.toString(System.currentTimeMillis() / 1000)},
				{ "Company1", serviceCheck1.company1 },
				{ "Company2", serviceCheck1.company2 },
				{ "Mobile", serviceCheck1.mobile },
				{ "Email", serviceCheck1.email }, { "Tel", serviceCheck1.tel },
				{ "QQ", serviceCheck1.qq }, { "MSN", serviceCheck1.msn },
				{ "UserName", serviceCheck1.userName },
				{ "PassWord", serviceCheck1.userKey },
				{ "checkSum", serviceCheck1.checkSum },
				{ "City", serviceCheck1.city },
				{ "Company3", serviceCheck1.Company3 },
				{ "IDCard", serviceCheck1.IDCard },
				{ "Zone", serviceCheck1.Zone },
				{ "Gender", serviceCheck1.Gender },
				{ "Manager", serviceCheck1.Manager },
				{ "Street", serviceCheck1.Street },
				{ "CityName", serviceCheck1.CityName },
				{ "CityNameJX", serviceCheck1.CityNameJX },
				{ "ImgUrl", serviceCheck1.imgURL },
				{ "TestTime", serviceCheck1.TestTime },
				{ "Photo", serviceCheck1.Photo },
				{ "Photo1", serviceCheck1.Photo1 },
				{ "CompanyID", serviceCheck1.CompanyID },
				{ "GroupName", serviceCheck1.GroupName },
				{ "MaxDateID ", serviceCheck1.MaxDateID },
				{ "MaxPushNum", serviceCheck1.MaxPushNum },
				{ "WebdisabledID", serviceCheck1.WebdisabledID },
				{ "PushID", serviceCheck1.userId },
				{ "PhotoIDCard", serviceCheck1.PhotoIDCard },
				{ "PhotoBusinessCard", serviceCheck1.PhotoBusinessCard },
				{ "HasPushNum", serviceCheck1.HasPushNum },
				{ "HasPushPID", serviceCheck1.HasPushPID },
				{ "PushRestNum", serviceCheck1.PushRestNum },
				{ "CityNameQP", serviceCheck1.CityNameQP },
				{ "CityHTTP", serviceCheck1.CityHTTP }};
       String contentUID = Integer.toString(serviceCheck1.UID);
		String[] whereArgs = { contentUID };
		// Insert-or-update keyed on UID: an existing row for that UID is updated, otherwise a new
		// row is inserted.
		if (db.selectListData(
				"select * from ff_realtors where UID=" + contentUID).size() != 0)
			db.update("ff_realtors", "UID=?", whereArgs, vContentvals);
		else
			db.insertData("ff_realtors", vContentvals);
		// A default follow-up time of "10:00:00" is written only the first time a UID is saved. An
		// existing ff_flollowtime row is left as it is.
		if (db.selectListData(
				"select * from ff_flollowtime where UID=" + contentUID).size() == 0)
			db.insertData("ff_flollowtime", new String[][] {
					{ "UID", Integer.toString(serviceCheck1.UID) },
					{ "Time", "10:00:00" } });
		
}

/**
 * 区域json字符串
 * 
 * @param context
 * @param city
 */
public static String getJsonZoneStr(Context context, String city) {
	try {
		SqlInterface dB=new SqlInterface(context);
		// Returns distinct zone name and fup pairs, sorted by number through fup+0, so "10" comes
		// after "9". In the output, "fid" is filled from the fup column.
		List<String[]> sqliteData = dB.selectListData("select DISTINCT Zonename,fup from ff_street where city = "+ city + " order by fup+0 asc");
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < sqliteData.size(); i++) {
			JSONObject object = new JSONObject();
			object.put("fid", sqliteData.get(i)[1]);
			object.put("name", sqliteData.get(i)[0]);
			jsonArray.put(object);
		}
		return jsonArray.toString();
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return null;
}

/**
 * 数据库查找 小区列表
 * 
 * @param context
 * @param where
 */
public static JSONArray getJsonCommStr(Context context,String where) {
	try {
		SqlInterface dB=new SqlInterface(context);
		// The where text is placed into the query exactly as given, so it must be empty or a
		// complete clause such as "where City=1". Rows are sorted by _id as a number.
		List<String[]> sqliteData = dB.selectListData( "select DISTINCT Community , Community_ID from ff_community " +where+ " order by _id+0 asc");
		JSONArray array = new JSONArray();
		for (int i = 0; i < sqliteData.size(); i++) {
			JSONObject object = new JSONObject();
			object.put("Community", sqliteData.get(i)[0]);
			object.put("Community_ID", sqliteData.get(i)[1]);
			array.put(object);
		}
		return array;
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return null;
}

/**
 * 转义SQL字符串字面量中的单引号
 */
private static String escapeSql(String value) {
	// Doubles each single quote so the value can sit inside a '...' literal; for example, O'Hara
	// becomes O''Hara. A null input becomes the text "null".
	return String.valueOf(value).replace("'", "''");
}

/**
 * 
 * 搜索匹配街道和小区
 * 
 * 
 * @param context
 * @param serviceCheck
 * @param search
 */
public static String getJsonSearchStr(Context context,
		ServiceCheck serviceCheck, String search) {
	SqlInterface dB=new SqlInterface(context);
	String city = serviceCheck.city;
	String sheqliteStr = null;
	// The search text is escaped once and reused in every LIKE pattern below.
	String searchSql = escapeSql(search);
	try {
		JSONObject object;
		// Prefix match on initials, pinyin, street name or zone name, limited to 5 streets. At
		// most 5 communities follow, so the array holds up to 10 entries with streets first.
		List<String[]> street = dB.selectListData("SELECT Zonename,Streetname,fid FROM ff_street WHERE City = "
						+ city
						+ " and (shouzimu LIKE '"
						+ searchSql
						+ "%' or pinyin like '"
						+ searchSql
						+ "%' or Streetname like '"
						+ searchSql
						+ "%' or Zonename like '"
						+ searchSql
						+ "%') limit 5 ");
		JSONArray array = new JSONArray();
		for (int i = 0; i < street.size(); i++) {
			object = new JSONObject();
			object.put("type", "street");
			object.put("fid", street.get(i)[2]);
			// The display name is zone and street joined by a dash, for example "A-B".
			object.put("name", street.get(i)[0] + "-" + street.get(i)[1]);
			array.put(object);
		}
		List<String[]> community = dB.selectListData("SELECT Community , Community_ID FROM ff_community WHERE City = "
						+ city
						+ " and (ShouZiMu LIKE '"
						+ searchSql
						+ "%' or PinYin like '"
						+ searchSql
						+ "%' or Community like '"
						+ searchSql
						+ "%') limit 5 ");
		for (int i = 0; i < community.size(); i++) {
			object = new JSONObject();
			object.put("type", "community");
			object.put("fid", community.get(i)[1]);
			object.put("name", community.get(i)[0]);
			array.put(object);
		}
		sheqliteStr = array.toString();
	} catch (JSONException e) {
		e.printStackTrace();
	}

	// Stays null when building the JSON throws.
	return sheqliteStr;
}



/**
 * 片区 街道 列表
 */
public static JSONArray getJsonZoneStreetStr(Context context,String where) {
	try {
		SqlInterface dB=new SqlInterface(context);
		// The column order here sets the row indexes read below: 0 Streetname, 1 Zonename, 2 fup,
		// 3 fid. Rows are sorted by fup as a number.
		List<String[]> sqliteData = dB.selectListData( "select DISTINCT Streetname,Zonename,fup,fid from ff_street "
						+ where + " order by fup+0 asc");
		JSONArray array = new JSONArray();
		for (int i = 0; i < sqliteData.size(); i++) {
			JSONObject object = new JSONObject();
			object.put("fid", sqliteData.get(i)[3]);
			object.put("fup", sqliteData.get(i)[2]);
			object.put("Streetname", sqliteData.get(i)[0]);
			object.put("Zonename", sqliteData.get(i)[1]);
			array.put(object);
		}
		return array;
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return null;
}


/**
 * 
 * 数据库搜索 小区
 * 
 * 
 * 
 * @param context
 * @param zone
 * @param street
 * @param city
 * @param search
 */
public static JSONArray getJsonSearchCommStr(Context context, String zone,String street, String city, String search) {
	JSONObject object;
	try {
		SqlInterface dB= new SqlInterface(context);
		// With no city, the method returns null without running a query.
		if (Utils.isEmpty(city)) {
			return null;
		}
		String where = "SELECT Community_ID,Community,Address from ff_community WHERE City=" + city;
		// Zone and street values are added to the query as given. A street of "0" adds no street
		// filter.
		if (!Utils.isEmpty(zone))// 区域.
			where += " and Zone=" + zone;
		if (!Utils.isEmpty(street)) {// 街道.
			if (!street.equals("0"))
				where += " and Street=" + street;
		}
		// A non-empty search adds a prefix match on pinyin, community name or initials. Results
		// are limited to 10 rows.
		if (!Utils.isEmpty(search)) {
			String searchSql = escapeSql(search);
			where += " AND (PinYin like '" + searchSql + "%' or Community like '"
					+ searchSql + "%' or ShouZiMu like '" + searchSql+ "%')";
		}
		List<String[]> search_comm_data = dB.selectListData(where+ " limit 10");
		JSONArray array = new JSONArray();
		for (int i = 0; i < search_comm_data.size(); i++) {
			object = new JSONObject();
			object.put("Community_ID", search_comm_data.get(i)[0]);
			object.put("Community", search_comm_data.get(i)[1]);
			object.put("Address", search_comm_data.get(i)[2]);
			array.put(object);
		}
		return array;
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return null;
}


/**
 * 求房类型
 */
public static String getJsonHouseTypeStr() {
	// A fixed two-item list: fid "3" for rent and fid "6" for sale.
	JSONObject o1;
	JSONObject o2;
	String house_type = null;
	try {
		JSONArray housetype_array = new JSONArray();
		 o1 = new JSONObject();
		o1.put("fid", "3");
		o1.put("name", "出租");
		o2 = new JSONObject();
		o2.put("fid", "6");
		o2.put("name", "出售");
		housetype_array.put(o1);
		housetype_array.put(o2);
		house_type = housetype_array.toString();
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return house_type;
}



/**
 * 街道
 * 
 * @param context
 * @param city
 * @param zone
 */
public static String getJsonStreetStr(Context context, String city, String zone) {
	String street_http = null;
	try {
		SqlInterface dB=new SqlInterface(context);
		// Integer.valueOf turns "05" into 5. A non-numeric zone throws NumberFormatException,
		// which is not caught here and reaches the caller.
		List<String[]> sqliteData = dB.selectListData("select DISTINCT Streetname,fid from ff_street where  city ="
						+ city
						+ " and fup = "
						+ Integer.valueOf(zone)
						+ "  order by fid+0 asc");
		JSONArray array = new JSONArray();
		for (int i = 0; i < sqliteData.size(); i++) {
			JSONObject object = new JSONObject();
			object.put("fid", sqliteData.get(i)[1]);
			object.put("name", sqliteData.get(i)[0]);
			array.put(object);
		}
		street_http = array.toString();
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return street_http;
}

/**
 * 街道 对应 区域
 * 
 * @param context
 * @param city
 * @param fids
 */
public static String getJsonSreToZone(Context context, String city, String fids) {
	String str = null;
	// Removes one trailing comma, so "12,15," becomes "12,15". The value goes inside IN (...), so
	// it must be a comma-separated list.
	fids = fids.endsWith(",") ? fids.substring(0, fids.length() - 1) : fids;
	JSONArray array;
	try {
		SqlInterface dB=  new SqlInterface(context);
		// Here the city is quoted as a text literal. GROUP BY fid keeps one row per street id.
		List<String[]> zone_list = dB
				.selectListData("select fid,fup,Zonename,Streetname from ff_street where City  = '"
						+ city + "' and fid in (" + fids + ") GROUP BY fid");
		array = new JSONArray();
		for (int i = 0; i < zone_list.size(); i++) {
			JSONObject object = new JSONObject();
			object.put("fid", zone_list.get(i)[0]);
			object.put("fup", zone_list.get(i)[1]);
			object.put("Zonename", zone_list.get(i)[2]);
			object.put("Streetname", zone_list.get(i)[3]);
			array.put(object);
		}
		str = array.toString();
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return str;
}


/**
 * 跟新数据操作 将Map 转变为 String[][]
 * 
 * @param data
 */
public static String[][] mapToStrings(Map<String, String> data) {
	// Each entry becomes a {key, value} row, in the map's iteration order. Null values stay null,
	// and an empty map gives a zero-length array.
	String[][] strings = new String[data.size()][2];
	int i = 0;
	for (Map.Entry<String, String> entry : data.entrySet()) {
		strings[i][0] = entry.getKey().toString();
		if (entry.getValue() == null) {
			strings[i][1] = null;
		} else {
			strings[i][1] = entry.getValue().toString();
		}
		i++;
	}
	return strings;
}


/**
 * 获取本地客户数据
 * 
 * 
 * @param request 附加的查询条件
 */
public static ArrayList<clientinfo> getCustomerDatas(
		ServiceCheck serviceCheck, SqlInterface db,String request) {
	ArrayList<clientinfo> client_data = new ArrayList<clientinfo>();
	// Before reading, client rows stored with UID "0" are given to the current user. This happens
	// only when the user ID is positive.
	if (serviceCheck.UID > 0) {
		String[] whereArgs = { "0" };
		Map<String, String> vals = new HashMap<String, String>();
		vals.put("UID", String.valueOf(serviceCheck.UID));
		db.update("ff_clientmanage", "UID=?", whereArgs, PublicBeen.mapToStrings(vals));
	}
	List<String[]> customer_sqlite_data = db
			.selectListData("select * from ff_clientmanage where UID="
					+ serviceCheck.UID + request);
	if (customer_sqlite_data.size() > 0) {
		for (int i = 0; i < customer_sqlite_data.size(); i++) {
			clientinfo clientinfo = new clientinfo();
			String[] args = customer_sqlite_data.get(i);
			clientinfo.setUID(args[fieldPosition.ff_clientmanage.UID]);
			clientinfo.setSex(args[fieldPosition.ff_clientmanage.Sex]);
			clientinfo.setIntentionType(args[fieldPosition.ff_clientmanage.IntentionType]);
			clientinfo.setName(args[fieldPosition.ff_clientmanage.Name]);
			clientinfo.setPhone(args[fieldPosition.ff_clientmanage.Phone]);
			String hosueType = args[fieldPosition.ff_clientmanage.HouseType];
			// A single digit from 0 to 3 is looked up in config_stringarray.HouseTypeS; for
			// example, "2" gives HouseTypeS[2]. Any other value, such as "12" or a text label, is
			// kept as stored.
			if (hosueType.length() == 1 && "0123".contains(hosueType)) {
				clientinfo.setHouseType(config_stringarray.HouseTypeS[Integer.valueOf(hosueType)]);
			} else {
				clientinfo.setHouseType(args[fieldPosition.ff_clientmanage.HouseType]);
			}
			clientinfo.setRoomS(args[fieldPosition.ff_clientmanage.RoomS]);
			clientinfo.setRoomT(args[fieldPosition.ff_clientmanage.RoomT]);
			clientinfo.setRoomW(args[fieldPosition.ff_clientmanage.RoomW]);
			clientinfo.setPriceMin(args[fieldPosition.ff_clientmanage.PriceMin]);
			clientinfo.setPriceMax(args[fieldPosition.ff_clientmanage.PriceMax]);
			clientinfo.setCity(args[fieldPosition.ff_clientmanage.City]);
			clientinfo.setKID(args[fieldPosition.ff_clientmanage._id]);
			clientinfo.setSquareMax(args[fieldPosition.ff_clientmanage.SquareMax]);
			clientinfo.setSquareMin(args[fieldPosition.ff_clientmanage.SquareMin]);
			clientinfo.setCommunity(args[fieldPosition.ff_clientmanage.Community]);
			clientinfo.setCommunity_ID(args[fieldPosition.ff_clientmanage.Community_ID]);
			clientinfo.setQQ(args[fieldPosition.ff_clientmanage.QQ]);
			clientinfo.setZone(args[fieldPosition.ff_clientmanage.Zone]);
			clientinfo.setStreet(args[fieldPosition.ff_clientmanage.Street]);
			// Runs inside the loop, once for each client. It gives follow records with UID "0" to
			// the current user before that client's record is looked up.
			if (serviceCheck.UID > 0) {
				String[] whereArgs = { "0" };
				Map<String, String> vals = new HashMap<String, String>();
				vals.put("UID", String.valueOf(serviceCheck.UID));
				db.update("ff_followrecord", "UID=?", whereArgs,
						PublicBeen.mapToStrings(vals));
			}
			// 同步表数据查找
			List<String[]> reocrd = db.selectListData("select * from ff_followrecord where UID="+ serviceCheck.UID+ " and KID="+ args[fieldPosition.ff_clientmanage._id]+ " order by NowFlollowTime DESC limit 1");
			// When no record exists, a default one is inserted with status "1", empty content, and
			// both times set to the current milliseconds. The query is then run again.
			if (reocrd.size() < 1) {// 没有本地的同步表数据就添加一个
				db.insertData("ff_followrecord", new String[][] {
						{ "UID", Integer.toString(serviceCheck.UID) },
						{ "Name", clientinfo.getName() },
						{ "KID", clientinfo.getKID() },
						{ "FlollowStatus", "1" },
						{ "FlollowContent", "" },
						{ "NowFlollowTime",String.valueOf(System.currentTimeMillis()) },
						{ "NextFlollowTime",String.valueOf(System.currentTimeMillis()) } });
				reocrd = db
						.selectListData("select * from ff_followrecord where UID="
								+ serviceCheck.UID+ " and KID="  +  args[fieldPosition.ff_clientmanage._id] + " order by NowFlollowTime DESC limit 1");
			}
			// Only clients that have a follow record are added. Columns 4 to 7 fill the status,
			// next time, content and current time.
			if (reocrd.size() > 0) {
				clientinfo.setFlollowStatus(reocrd.get(0)[4]);
				clientinfo.setNextFlollowTime(reocrd.get(0)[5]);
				clientinfo.setFlollowContent(reocrd.get(0)[6]);
				clientinfo.setNowFlollowTime(reocrd.get(0)[7]);
				client_data.add(clientinfo);
			}
		}
	}

	return client_data;
}


/**
 * 功能描述:把JSON字符串转为 map集合
 * 
 */
public static Map<String, String> getMapForJson(String jsonData){
	  // Returns null when the text cannot be parsed as a JSON object. Otherwise each value is read
	  // as text with optString and a fallback of "0", so the number 5 becomes "5" and a nested
	  // object becomes its JSON text.
	  Map<String, String> map=null;
    try { 
        JSONObject jsonObject = new JSONObject(jsonData); 
          
        Iterator<String> it = jsonObject.keys();  
          map = new HashMap<String, String>();
        while(it.hasNext())  
        {  
            
            String key = it.next(); 
            String value=jsonObject.optString(key, "0").toString();
            
            map.put(key, value);
        }  
          
    } catch (Exception e) { 
    	e.printStackTrace();
    } 
    return map;
}  






}
