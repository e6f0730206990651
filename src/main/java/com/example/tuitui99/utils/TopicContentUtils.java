/*
 * Builds lists of topic or content strings for sale and rent listings from config_texture, which
 * reads the SqlInterface database, and selects the kind of list with the bt code. Topic lines are
 * prefixed with a per-city title read from FirstTitleSharePreference. Code 11 instead loads
 * CompanyTemplate rows and fills their placeholder tokens with values from ServiceCheck and the
 * listing map, looking up the street name in ff_street. A null from config_texture is returned as
 * null, while an unmatched code gives an empty list.
 */
package com.example.tuitui99.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.example.tuitui99.api.FirstTitleSharePreference;
import com.example.tuitui99.configs.config_texture;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.webservice.ServiceCheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 话题、内容数据获取工具
 */
@SuppressLint("UseSparseArrays")
public class TopicContentUtils {
	/**
	 * Both static fields are overwritten on every getTopicData call.
	 */
	private static HashMap<String, String> titlemap;
	private static String[] TrueContent;
	
	/**
	 * Returns a map with "sale" and "rent" keys, each an empty string when the cache is empty or
	 * not valid JSON.
	 */
	private static HashMap<String, String> getFirstTitle(Context mContext,String cityid){//从缓存中得到标题
		HashMap<String, String> map=new HashMap<String, String>();
		FirstTitleSharePreference ftp=new FirstTitleSharePreference(mContext);
		String mMessage=ftp.getTitle(cityid);
		if(mMessage.length()<1){
			map.put("sale", "");
			map.put("rent", "");
		}else{
			JSONObject jsonobject;
			try {
				jsonobject = new JSONObject(mMessage);
				// optString falls back to "" for a missing key, so {"sale":"X"} gives sale "X" and
				// rent "".
				map.put("sale", jsonobject.optString("sale", ""));
				map.put("rent", jsonobject.optString("rent", ""));	
			} catch (JSONException e) {
				e.printStackTrace();
				map.put("sale", "");
				map.put("rent", "");
			}
		}
		return map;
	}
	
	/**
	 * 话题获取数据
	 * @param mContext
	 * @param cityid
	 * @param bt
	 * @param mSQLiteDatabase
	 * @param list
	 * @return
	 */
	public static List<Map<String, Object>> getTopicData(Context mContext ,String cityid,int bt,SqlInterface mSQLiteDatabase,Map<String, String> list){

		// The new map is replaced by getFirstTitle's result on the next line.
		titlemap=new HashMap<String, String>();
		titlemap=getFirstTitle(mContext,cityid);
		List<Map<String, Object>> listmap=new ArrayList<Map<String,Object>>();
		
		config_texture mCompanyConfig=new config_texture(mSQLiteDatabase);
		// The codes are 0 for sale topics, 1 for sale content, 3 for rent topics and 4 for rent
		// content; any other value returns an empty list.
		if(bt==0){
			// 5 and 40 are passed through to getTopic unchanged.
			TrueContent=mCompanyConfig.getTopic(list, "second_sale",5,40);
			if (TrueContent==null) {
				return null;
			}
			Map<String, Object> mmap;
			for(int i=0;i<TrueContent.length;i++){
				mmap = new HashMap<String, Object>();
				// The title is prefixed to each topic, for example title "A" and topic "B" give
				// "AB"; with an empty title the topic is unchanged.
				mmap.put("CON",titlemap.get("sale")+TrueContent[i]);
				listmap.add(mmap);
			}
		}
		if(bt==1){
			TrueContent=mCompanyConfig.getContent(list, "second_sale","");
			if (TrueContent==null) {
				return null;
			}
			Map<String, Object> mmap;
			for(int i=0;i<TrueContent.length;i++){
				mmap = new HashMap<String, Object>();
				mmap.put("CON",TrueContent[i]);
				listmap.add(mmap);
			}
		}				
		if(bt==3){
			TrueContent=mCompanyConfig.getTopic(list, "rent",5,40);
			if (TrueContent==null) {
				return null;
			}
			Map<String, Object> mmap;
			for(int i=0;i<TrueContent.length;i++){
				mmap = new HashMap<String, Object>();
				mmap.put("CON",titlemap.get("rent")+TrueContent[i]);
				listmap.add(mmap);
			}	
		}
		if(bt==4){
			TrueContent=mCompanyConfig.getContent(list, "rent", "");
			if (TrueContent==null) {
				return null;
			}
			Map<String, Object> mmap;
			for(int i=0;i<TrueContent.length;i++){
				mmap = new HashMap<String, Object>();
				mmap.put("CON",TrueContent[i]);
				listmap.add(mmap);
			}	
		}			
		return listmap;
	}
	
	
	/**
	 * 内容获取数据
	 * @param bt
	 * @param mSQLiteDatabase
	 * @param _mServiceCheck 参数类
	 * @param list
	 * @return
	 */
	public static List<String> getContentData(int bt,SqlInterface mSQLiteDatabase,ServiceCheck _mServiceCheck,Map<String, String> list){
		
		// Returned only when bt is not 1, 4 or 11.
		List<String> listmap=new ArrayList<String>();
		config_texture mCompanyConfig=new config_texture(mSQLiteDatabase);

		if(bt==1){
			String[] content=mCompanyConfig.getContent(list, "second_sale","");
			if (content==null) {
				return null;
			}
			// Arrays.asList gives a fixed-size list backed by the array, so add or remove throws
			// UnsupportedOperationException.
			return Arrays.asList(content);
		}
		if(bt==4){
			String[] content=mCompanyConfig.getContent(list, "rent", "");
			if (content==null) {
				return null;
			}
			return Arrays.asList(content);
		}
		if(bt==11){
			return getCompanyContent(mSQLiteDatabase, _mServiceCheck, list);	
		}	
		return listmap;
	}
	
	/**
	 * 从数据库得到自定义显示的公司内容
	 * 
	 * @param list
	 * @return
	 */
	private static List<String> getCompanyContent(SqlInterface mSQLiteDatabase,ServiceCheck _mServiceCheck,Map<String, String> list) {
		List<String> strings=new ArrayList<String>();
		// Only column 0 of each row is used.
		List<String[]> listmap=mSQLiteDatabase.selectListData("select Conent  from CompanyTemplate");
		for (int i = 0 ;i<listmap.size(); i++){
			String string=listmap.get(i)[0];
			// Each token is replaced everywhere it occurs. The contains checks keep getStreets, a
			// database query, from running when its token is absent. A null replacement value
			// throws NullPointerException in String.replace.
			if(string.contains("13800000000")){
				string=string.replace("13800000000",_mServiceCheck.mobile);			
			}			
			if(string.contains("CODE0000")){
				string=string.replace("CODE0000",list.get("ID2"));			
			}			
			if(string.contains("CODE0001")){
				string=string.replace("CODE0001",getStreets(mSQLiteDatabase, _mServiceCheck,list));			
			}			
			if(string.contains("CODE0002")){
				string=string.replace("CODE0002",list.get("Community"));			
			}			
			if(string.contains("CODE0003")){
				string=string.replace("CODE0003",list.get("Contact"));			
			}			
			if(string.contains("CODE0004")){
				string=string.replace("CODE0004",_mServiceCheck.company2);			
			}			
			if(string.contains("CODE0005")){
				string=string.replace("CODE0005",list.get("City"));					
			}					
			strings.add(string);
		}

		return strings;
	}

	/**
	 * Returns the street name for the listing's zone and street in the account's city, or "" when
	 * no row matches.
	 */
	private static String getStreets(SqlInterface mSQLiteDatabases,ServiceCheck _mServiceCheck,Map<String, String> list){
		String city = _mServiceCheck.city;
		String zone = list.get("Zone");
		String street = list.get("Street");
		// An empty or null zone falls back to "1".
		if (TextUtils.isEmpty(zone))
			zone = "1";

		// The city, zone and street values are put into the SQL unquoted, so each is read as a
		// number or expression, and a null street becomes the text null.
		List<String[]> data = mSQLiteDatabases
				.selectListData("select fid,streetname  from ff_street where City="+ city + " and fup="
						+ zone + " and fid="+street+" order by fid+'0' asc");

		// Column 1 of the first row is streetname.
		if (data.size() > 0) {
			return data.get(0)[1];
		} else {
			return "";
		}
	}
}
