/*
 * Manages the app's single SQLite database, named "main". It creates and extends the schema, and
 * it wraps inserts, updates, deletes and queries for callers that pass table names, SQL text and
 * column/value pairs. Every public operation shares the one db handle. All of them except
 * GetMapData reopen it through getWritableDatabase when it is null or closed. onCreate and
 * onUpgrade do nothing, so the tables exist only after CheckTable has run: it issues every CREATE
 * TABLE IF NOT EXISTS and then adds missing TEXT columns. The query helpers copy cursor rows into
 * arrays or maps and turn SQL NULL into an empty string, while selectData hands the open cursor to
 * the caller.
 */
package com.example.tuitui99.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.example.pulltorefreshscrollview.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registers as version 1 of an SQLiteOpenHelper, but the schema work lives in CheckTable rather
 * than in the helper callbacks, so the version number drives no migration here.
 */
public class SqlInterface extends SQLiteOpenHelper {
    /**
     * Shared handle used by every method. Most methods assign it lazily, but CheckTableKey and
     * GetMapData read it without that check, so they need it already open.
     */
    public SQLiteDatabase db = null;
	//构造函数
	private Context mContext=null;
	/**
	 * Keeps the context only so executeAssetsSQL can read asset files; constructing the helper
	 * does not itself open the database file.
	 */
	public SqlInterface(Context context) {
		// dbName "main" is the file name. The 'main'. prefix in the CREATE statements is SQLite's
		// schema name for whichever primary file is open, not a reference to dbName.
		super(context, dbName, null, 1);
		mContext=context;
	}
	//数据库参数
	private static final String dbName = "main";//数据库名称

	private static final String tableSale = "ff_second_sale";//表名称
	private static final String tableRent = "ff_rent";
	private static final String tableCom = "ff_community";
	//参数
	private static final String keyID = "_id";//自增ID
	private static final String StreetID="StreetID";
	//创建表结构SQL
	private static final String Statistical_Sql="create table if not exists 'main'.'ff_Gprs_Statistical' ('_id'  INTEGER,'MaxGprs'  TEXT,'NowGprs'  TEXT,'dData'  TEXT,'loadImg'  TEXT,PRIMARY KEY ('_id'))";
//	  '_id'  INTEGER,              自增ID
//
//	  'MaxGprs'  TEXT,          最大流量
//
//	  'NowGprs'  TEXT,            当前流量
//	  'dData'  TEXT,             时间
//
//	  'loadImg'  TEXT,            是否加载图片 YES/NO
	
	//	WebUrl,LocatUrl 外链地址
	private static final String WebLocatPicUrl_Sql="create table if not exists 'main'.'ff_WebLocatPic' ('_id'  INTEGER,'WebUrl'  TEXT,'LocatUrl'  TEXT,'dData'  TEXT,PRIMARY KEY ('_id'))";
	
	//经纪人发出的房源表
	private static final String pushSiteLog_Sql="create table if not exists 'main'.'ff_pushsitelog' ('_id'  INTEGER,'UID'  TEXT,'SID'  TEXT,'WID'  TEXT,'WID2'  TEXT,'FlagStr'  TEXT,PRIMARY KEY ('_id'))";
	
	//发单记录表
	private static final String pushLogInfo_Sql="create table if not exists 'main'.'ff_pushloginfo' ('_id'  INTEGER,'UID'  TEXT,'ServiceID'  TEXT,'PushID'  TEXT,'Topic'  TEXT,'Square'  TEXT,'Total'  TEXT,'Room'  TEXT,'Floor'  TEXT,PRIMARY KEY ('_id'))";
	
	//历史领取表
	private static final String pastpushhouse_Sql="create table if not exists 'main'.'ff_pastpushhouse' ('_id'  INTEGER,'HouseID'  TEXT,'PushNum'  TEXT,'times'  TEXT,'UID'  TEXT,PRIMARY KEY ('_id'))";
	
	//房源信息表 ff_phouse
	private static final String HouseSQL = "CREATE TABLE "
		+ " IF NOT EXISTS 'main'.'ff_phouse' ('_id'  INTEGER,"
		+ "'UID'  TEXT,"
		+ "'ID'  TEXT , "
		+ "'Type4Info'  TEXT, "
		+ "'NotAgent'  TEXT, "
		+ "'Type4Property'  TEXT, "
		+ "'Type'  TEXT, "
		+ "'CID'  TEXT,"
		+"'Topic'  TEXT,"
		+"'Pics'  TEXT,"
		+"'Date'  TEXT,"
		+"'Contact'  TEXT,"
		+"'Company'  TEXT, "
		+"'City'  TEXT, "
		+"'Zone'  TEXT, "
		+"'Street'  TEXT, "
		+"'Total'  TEXT,"
		+"'Price'  TEXT,"
		+"'Square'  TEXT,"
		+"'Room'  TEXT, "
		+"'Floor'  TEXT, "
		+"'Towards'  TEXT,"
		+"'Decorate'  TEXT, "
		+"'MagnitudeTotal'  TEXT, "
		+"'MagnitudePrice'  TEXT, "
		+"'MagnitudeSquare'  TEXT,"
		+"'Updated'  TEXT, "
		+"'SourceURL'  TEXT, "
		+"'Source'  TEXT, "
		+"'Community'  TEXT,"
		+"'PhoneCity'  TEXT, "
		+"'StreetN'  TEXT, "
		+"'ZoneN'  TEXT,"
		+"'RequestStreet'  TEXT,"
		+"'RequestType'  TEXT,"
		+"'ContactMobile'  TEXT,"
		+"PRIMARY KEY ('_id' ASC))";
	
	//经纪人信息表
	private static final String ff_realtors_sql="CREATE TABLE "
		+ " IF NOT EXISTS 'main'.'ff_realtors' ('_id'  integer,"
		+ "'UID' integer,"
		+ "'Group' integer,"
		+ "'Name' TEXT,"
		+ "'LogTime' TEXT,"
		+"'Company1' TEXT,"
		+"'Company2' TEXT,"
		+"'Mobile'  TEXT,"
		+"'Email' TEXT,"
		+"'Tel'  TEXT,"
		+"'QQ'  TEXT,"
		+"'MSN' TEXT,"
		+"'UserName'  TEXT,"
		+"'PassWord'  TEXT,"
		+"'checkSum'  TEXT, PRIMARY KEY ('_id'))";

	//图片记录表
	private static final String img_Sql="CREATE TABLE "
		+ " IF NOT EXISTS 'main'.'ff_img_record' ("
		+"'ImgName'  TEXT,"
		+"'VRName'  TEXT,"
		+"PRIMARY KEY ('ImgName'))";
	
	 //ff_cache_record,缓存表 
	private static final String cache_Sql="create table if not exists 'main'.'ff_cache_record' ('_id'  INTEGER,"
		+"'UID'  TEXT,"
		+"'Condition'  TEXT,"
		+"'CacheName'  TEXT,"
		+"'Content'  TEXT,"
		+"'Date'  TEXT,"
		+"PRIMARY KEY ('_id'))";
	
	//经纪人客户表
	private static final String clientele="ff_clientmanage";
	/**
	 * As in most tables here, _id is a lone INTEGER column named as the PRIMARY KEY, so SQLite
	 * treats it as the rowid: a row inserted without _id receives the next free integer.
	 */
	private static final String clienteleSQL="CREATE TABLE "
		+ " IF NOT EXISTS 'main'.'ff_clientmanage' ('_id'  INTEGER,"
		+ "'UID'  TEXT,"
		+ "'Name'  TEXT,"
		+ "'PinYin'  TEXT,"
		+ "'ShouZiMu'  TEXT,"
		+ "'Phone'  TEXT,"
		+ "'Sex'  TEXT,"
		+ "'Email'  TEXT,"
		+ "'IntentionType'  TEXT,"
		+ "'HouseType'  TEXT,"
		+ "'City'  TEXT,"
		+ "'Zone'  TEXT,"
		+ "'Street'  TEXT,"
		+ "'RoomS'  TEXT,"
		+ "'RoomT'  TEXT,"
		+ "'RoomW'  TEXT,"
		+ "'PriceMin'  TEXT,"
		+ "'PriceMax'  TEXT,"
		+ "'SquareMin'  TEXT,"
		+ "'SquareMax'  TEXT,"
		+ "'RemarksContent'  TEXT,"
		+ "'Times'  TEXT,"
		+ "'UpDatas'  TEXT,"
		+ "PRIMARY KEY ('_id' ASC))";

	//ff_street 特征街道表
	private static final String zonestreet="ff_street";
	/**
	 * Every column except _id is TEXT, so values such as MapX and MapY come back from the query
	 * helpers as strings.
	 */
	private static final String streetSQL = "CREATE TABLE "
		+" IF NOT EXISTS  'main'.'ff_street' ("
		+ "'_id'  INTEGER,"
		+ "'fid'  TEXT,"
		+ "'fup'  TEXT,"
		+ "'Zonename'  TEXT,"
		+ "'Streetname'  TEXT,"
		+ "'sales'  TEXT,"
		+ "'pinyin'  TEXT,"
		+ "'shouzimu'  TEXT,"
		+ "'MapX'  TEXT,"
		+ "'MapY'  TEXT,"
		+ "'City'  TEXT,"
		+ "PRIMARY KEY ('_id' ASC))";
	
	//ff_followrecord 跟进记录表
	private static final String followRecordSQL = "CREATE TABLE"
		+ " IF NOT EXISTS 'main'.'ff_followrecord' ('_id'  INTEGER,"
		+ "'UID'  TEXT,"
		+ "'Name'  TEXT,"
		+ "'KID'  TEXT,"
		+ "'FlollowStatus'  TEXT,"
		+ "'NextFlollowTime'  TEXT,"
		+ "'FlollowContent'  TEXT,"
		+ "'NowFlollowTime'  TEXT,"
		+ "PRIMARY KEY ('_id' ASC))";
	
	//ff_flollowtime
	private static final String nextFlollowTime = "CREATE TABLE"
		+ " IF NOT EXISTS 'main'.'ff_flollowtime' ('_id'  INTEGER,"
		+ "'UID'  TEXT,"
		+ "'Time'  TEXT,"
		+ "'Date'  TEXT,"
		+ "PRIMARY KEY ('_id' ASC))";
	
	// ff_port_assistant
	private static final String port_assistant = "CREATE TABLE"
			+ " IF NOT EXISTS 'main'.'ff_port_assistant' ('_id'  INTEGER,"
			+ "'UID'  TEXT,"
			+ "'SID'  TEXT,"
			+ "'WID' TEXT,"
			+ "'firstTime' TEXT,"
			+ "'secondTime' TEXT,"
			+ "'thirdTime' TEXT,"
			+ "'updateTime' TEXT,"
			+ "'Open' TEXT,"
			+ "PRIMARY KEY ('_id' ASC))";
	
	// ff_port_assistant log
	private static final String port_assistant_log = "CREATE TABLE"
			+ " IF NOT EXISTS 'main'.'ff_port_assistant_logs' ('_id'  INTEGER,"
			+ "'UID'  TEXT,"
			+ "'SID'  TEXT,"
			+ "'WID' TEXT,"
			+ "'info' TEXT,"
			+ "'receivedTime' TEXT,"
			+ "PRIMARY KEY ('_id' ASC))";
	// 分组表
	private static final String ff_GroupTableSQL = "CREATE TABLE"
		+ " IF NOT EXISTS 'main'.'ff_GroupTable' ('_id'  INTEGER,"
		+ "'GroupNum'  TEXT,"
		+ "'GroupName'  TEXT,"
		+ " PRIMARY KEY ('_id' ASC))";
	
	// 经纪人动作日志
	private static final String ff_UserActionLog = "CREATE TABLE"
				+ " IF NOT EXISTS 'main'.'ff_UserActionLog' ('_id'  INTEGER,"
				+ "'ModuleAction'  TEXT,"
				+ "'ButtonAction'  TEXT,"
				+ "'ActionNum'  TEXT,"
				+ "'Times'  TEXT,"
				+ " PRIMARY KEY ('_id' ASC))";
	
	//执行记录关联表
	private static final String ff_ExecuteAideSql="create table if not exists 'main'.'ff_ExecuteAide' ('_id' integer PRIMARY KEY autoincrement  NOT NULL,'UID' TEXT,"+
		"'SID' TEXT,'WID' TEXT,'N1' TEXT,'N2' TEXT, 'N3' TEXT,'N4' TEXT,'N5' TEXT,'N6' TEXT,'N7' TEXT,'ErrorStr' TEXT,'CheckDated' TEXT )";
	
	//执行记录关联表
	private static final String ff_ExecuteAideNSql="create table if not exists 'main'.'ff_ExecuteAideN' ('_id' integer PRIMARY KEY autoincrement  NOT NULL,'SID' TEXT,"+
		"'N1' TEXT,'N2' TEXT, 'N3' TEXT,'N4' TEXT,'N5' TEXT,'N6' TEXT,'N7' TEXT )";
	
	//站内信消息表
	private static final String ff_system_msg_Sql="create table if not exists 'main'.'ff_system_msg' ('_id'  INTEGER,"+
		"'UID'  TEXT,'msgType'  TEXT,'msgContent'  TEXT,'msgTime' TEXT,'msgRead'  TEXT,PRIMARY KEY ('_id'))";

	//公司模板记录表
	private static final String CompanyTemplate_Sql="create table if not exists 'main'.'CompanyTemplate' ('_id'  INTEGER,"+
			"'ID'  TEXT,'CompanyID'  TEXT,'Name'  TEXT,'Conent'  TEXT,PRIMARY KEY ('_id'))";
	//	ID	公司模板ID
	//
	//	CompanyID	公司ID
	//
	//	Name	模板名称
	//
	//	Conent	模板内容
				
	//创建数据库
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
	//降级或是升级打开时调用
	@Override
	public void onUpgrade(SQLiteDatabase db, int i, int ii) {
	}
	
	
	/**
	 * 数据库结构更新
	 */
public void CheckTable(){
	// Can run on every start: each CREATE uses IF NOT EXISTS, so existing tables and their rows
	// are left as they are. The CREATE statements must come before the CheckTableKey calls,
	// because ALTER TABLE on a table that does not exist throws.
	if (this.db==null || !this.db.isOpen() ) {
		this.db = this.getWritableDatabase();
	}
	this.db.execSQL(ff_realtors_sql);
	
	this.db.execSQL(clienteleSQL);
	
	this.db.execSQL(streetSQL);
	
	this.db.execSQL(followRecordSQL);
	
	this.db.execSQL(nextFlollowTime);
	
	this.db.execSQL(port_assistant);
	
	this.db.execSQL(port_assistant_log);
	
	this.db.execSQL(ff_GroupTableSQL);
	
	this.db.execSQL(ff_UserActionLog);
	
	this.db.execSQL(ff_ExecuteAideSql);
	
	this.db.execSQL(ff_ExecuteAideNSql);
	
	this.db.execSQL(ff_system_msg_Sql);
	
	this.db.execSQL(CompanyTemplate_Sql);
	
	this.db.execSQL(Statistical_Sql);
	
	this.db.execSQL(WebLocatPicUrl_Sql);
	
	this.db.execSQL(pastpushhouse_Sql);
	
	this.db.execSQL(pushLogInfo_Sql);
	//ff_pushsitelog
	this.db.execSQL(pushSiteLog_Sql);
	//ff_cache_record
	this.db.execSQL(cache_Sql);
	//ff_phouse
	this.db.execSQL(HouseSQL);
	//ff_img_record
	this.db.execSQL(img_Sql);

	// Columns added to a table after its CREATE are listed here. Each call inspects the live
	// table, so ImgUrl, which is listed for ff_realtors in two calls, is added only by the first.
	CheckTableKey("ff_realtors", "Zone,IDCard,Gender,Company3,City,Manager,Street");
	CheckTableKey("ff_flollowtime", "Date");
	CheckTableKey("ff_realtors", "TestTime,Photo,CompanyID,GroupName,MaxDateID,MaxPushNum,WebdisabledID");
	CheckTableKey("ff_realtors", "PushID");
	CheckTableKey("ff_realtors", "PhotoIDCard,PhotoBusinessCard");
	CheckTableKey("ff_realtors", "HasPushNum,HasPushPID");
	CheckTableKey("ff_clientmanage", "Community,Community_ID,QQ");
	CheckTableKey("ff_realtors", "CityName,CityNameJX,ImgUrl,Community,Business,Photo1");
	CheckTableKey("ff_realtors", "PushRestNum,CityNameQP");
	CheckTableKey("ff_phouse", "isRead");
	CheckTableKey("ff_realtors", "CityHTTP");
	CheckTableKey("ff_realtors", "WebUrl,ImgUrl,endDate");
	CheckTableKey("ff_cache_record", "versionCode");

}
	
	
	/**
	 * 获取数据库字段
	 * @param table 数据库表名
	 * @param setstr 设置默认值
	 * @return
	 */
	public String[][] GetMapData(String table,HashMap<String, String> setstr) {
		 // Needs db already open, for example after CheckTable. The query is used only for its
		 // column list. Column 0 is skipped as _id, so for columns _id,UID,Name the result is
		 // {{UID,setstr.get(UID)},{Name,setstr.get(Name)}}, with null for any name setstr lacks.
		 // setstr must not be null.
		 String sql = "SELECT * FROM " + table + " limit 1 ";
		 Cursor cursor = db.rawQuery(sql, null);
		 cursor.moveToFirst();
		 String[] columnNames = cursor.getColumnNames();
		 cursor.close();
		 String[][] list = new String[columnNames.length - 1][2];
		 for (int i = 1; i < columnNames.length; i++) {
		  list[i - 1][0] = columnNames[i];
		  //取得默认设置
		  list[i - 1][1] =setstr.get(columnNames[i]);
		 }
		 
		 return list;
		}
	
	/**
	 * 获取数据库key 并且赋值
	 * @param table
	 * @param map
	 * @return
	 */
	public String[][] GetTableKey(String table,Map<String, String> map){
		// Narrows map to real columns of table, skipping the first column (_id in these schemas),
		// and drops entries whose value is null. Returns null when map is null or empty; otherwise
		// the rows follow HashMap iteration order, not column order. Example: map {UID:7, Foo:x}
		// on ff_clientmanage gives {{UID,7}}, because Foo is not a column.
		String sql = "SELECT * FROM " + table + " limit 1 ";
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		Cursor cursor = this.db.rawQuery(sql, null);
		cursor.moveToFirst();
		String[] columnNames = cursor.getColumnNames();
		String[][] ret=null;
		Map<String, String> mapNeed=null;
		cursor.close();
		//参数判断
		if (map != null && map.size()>0) {
			mapNeed=new HashMap<String, String>();
			for (int i = 1; i < columnNames.length; i++) {
				if (map.get(columnNames[i])!=null) {
					mapNeed.put(columnNames[i], map.get(columnNames[i]));
				}
			}
			ret=new String[mapNeed.size()][2];
			int i=0;
			for (String key : mapNeed.keySet()) {
				ret[i][0]=key;
				ret[i][1]=mapNeed.get(key);
				i++;
			}
		}
		return ret;
	}
	
	/**
	 * 获取数据库key 并且赋值
	 * @param table 
	 * @param jsonobj json对象
	 * @return
	 */
	public String[][] GetTableKey(String table,JSONObject jsonobj){
		// JSON form of the Map version. For each column after the first, optString yields the
		// value as text, or an empty string when the key is absent, and values that Utils.isEmpty
		// rejects are left out. jsonobj must not be null. The result is never null but can have
		// zero rows; a JSON number 12 comes back as "12".
		String sql = "SELECT * FROM " + table + " limit 1 ";
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		Cursor cursor = this.db.rawQuery(sql, null);
		cursor.moveToFirst();
		String[] columnNames = cursor.getColumnNames();
		String[][] ret=null;
		Map<String, String> mapNeed=null;
		cursor.close();
		//参数判断
			mapNeed=new HashMap<String, String>();
			for (int i = 1; i < columnNames.length; i++) {
				if (!Utils.isEmpty(jsonobj.optString(columnNames[i]))) {
					mapNeed.put(columnNames[i], jsonobj.optString(columnNames[i]));
				}
			}
			ret=new String[mapNeed.size()][2];
			int i=0;
			for (String key : mapNeed.keySet()) {
				ret[i][0]=key;
				ret[i][1]=mapNeed.get(key);
				i++;
			}
		return ret;
	}
	
	//检查表字段，缺少的字段以TEXT类型补上
	private void CheckTableKey(String table,String columnStr) {
		 // WHERE 0 matches no rows, so the cursor supplies only the column names. getColumnIndex
		 // gives -1 for an absent name, and the < 1 test also counts index 0 as absent; that works
		 // because index 0 is _id in every table checked here. Empty pieces from the split, such
		 // as one after a trailing comma, are ignored. The columns are read once, before any
		 // ALTER.
		 String sql = "SELECT * FROM " + table + " WHERE 0 ";
		 Cursor cursor = db.rawQuery(sql, null);
		 cursor.moveToFirst();
		 String[] columnsStr=columnStr.split(",");
		 for (int i=0;i < columnsStr.length;i++) {
			 if (columnsStr[i]!=null && columnsStr[i].length()>0) {
				 if (cursor.getColumnIndex(columnsStr[i]) < 1){
					 // New columns are always TEXT with no default. Existing rows therefore read
					 // NULL there, which the list and map helpers turn into an empty string.
					 db.execSQL("ALTER TABLE `"+table+"` ADD `"+columnsStr[i]+"` TEXT");
				 }
			}
		 }
		 cursor.close();
	}
	
	/**
	 * 向数据库插入一条数据
	 * 
	 * @param table
	 *            表名称
	 * @param nameAndValue
	 *            键值对数组
	 * @return 该记录在表中的位置
	 */
	public long insertData(String table, String[][] nameAndValue) {
		// Each pair becomes one column value stored as a string, and a repeated column name keeps
		// its last value. Passing keyID as nullColumnHack lets an empty pair array still insert a
		// row: it writes NULL into _id, so SQLite assigns one. Returns the new row id, or -1 when
		// SQLiteDatabase.insert fails.
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		ContentValues initialValues = new ContentValues();
		int length = nameAndValue.length;
		for(int i = 0; i < length; i++) {
		   initialValues.put(nameAndValue[i][0], nameAndValue[i][1]);
		}
		return this.db.insert(table, keyID, initialValues);
	}
	
	/**
	 * 向数据库插入一条数据
	 * @param table 数据库表名
	 * @param values contentvalues值类型
	 * @return
	 */
	public long insert(String table,ContentValues values){
		// Same as insertData, but the caller builds the ContentValues, so values keep their Java
		// types instead of being turned into strings.
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		return this.db.insert(table, keyID, values);
	}
	
	/**
	 * Variant where the caller names the null column hack. When values is empty, that column must
	 * exist in table; for a table without _id, such as ff_img_record, passing keyID would not
	 * work.
	 */
	public long insert(String table, String nullColumnHack, ContentValues values){
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		return this.db.insert(table, nullColumnHack, values);
	}
	
	/**
	 * 使用事物批量添加数据
	 * @param table 表名
	 * @param values 数组string[][]
	 * @return 
	 */
	public int InsertTemplteCtMassData(String table ,List<String[][]> values){
		// Inserts all rows in one transaction. If any insertOrThrow or Integer.valueOf call
		// throws, endTransaction runs without setTransactionSuccessful, so the whole batch rolls
		// back and the exception propagates. Otherwise every row is committed. The return value is
		// always 0.
		if (this.db==null ||! this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		this.db.beginTransaction();// 手动设置开始事务 
		try {
			for (int i = 0; i < values.size(); i++) {
				ContentValues initialValues = new ContentValues();
				for (int j = 0; j < values.get(i).length; j++) {
					// In each row, pairs at positions 0, 2, 3, 4 and 5 are stored as integers and
					// omitted when empty; the rest stay strings. Example:
					// {{ID,"3"},{Name,"T"},{CompanyID,""}} stores ID=3 and Name="T" and leaves
					// CompanyID unset. A non-numeric value at those positions throws
					// NumberFormatException.
					if (j==0 || j==2 || j==3 || j==4 || j==5 ) {
						if (!TextUtils.isEmpty(values.get(i)[j][1])) {
							initialValues.put(values.get(i)[j][0], Integer.valueOf(values.get(i)[j][1]));
						}
					}else {
						initialValues.put(values.get(i)[j][0], values.get(i)[j][1]);
					}
				}
				this.db.insertOrThrow(table, null, initialValues);
			}
			this.db.setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交
		} finally {
			this.db.endTransaction(); // 处理完成
		}
		return 0;
	}

	//使用事物批量添加数据
	public int InsertMassData(String table ,List<String[][]> values){
		// Batch insert of string values in one transaction. The first failure rolls back the whole
		// batch, as above, and the method always returns 0.
		if (this.db==null ||! this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		this.db.beginTransaction();// 手动设置开始事务 
		try {
			for (int i = 0; i < values.size(); i++) {
				ContentValues initialValues = new ContentValues();
				for (int j = 0; j < values.get(i).length; j++) {
					// _id pairs are dropped so that SQLite assigns fresh keys: a row
					// {{_id,5},{UID,7}} inserts only UID=7, and its id need not be 5.
					if (!values.get(i)[j][0].equals("_id")) {
						initialValues.put(values.get(i)[j][0], values.get(i)[j][1]);
					}
				}
				this.db.insertOrThrow(table, null, initialValues);
			}
			this.db.setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交
		} finally {
			this.db.endTransaction(); // 处理完成
		}
		return 0;
	}

	/**
	 * 执行SQL语句查询
	 * 
	 * @param sql
	 * @return cursor游标
	 */
	public Cursor selectData(String sql) {
		// Returns the live cursor, still tied to db. The caller owns it and must close it.
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		return this.db.rawQuery(sql, null);
	}
	

	/**
	 * 执行SQL语句查询
	 * 
	 * @param sql
	 * @return String[]List
	 */
	public List<String[]> selectListData(String sql ) {
		// Copies every row into a String[] by column position, turning SQL NULL into an empty
		// string. The read runs inside a transaction, which holds the database lock while the
		// cursor is drained.
		List<String[]> list = new ArrayList<String[]>();
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		this.db.beginTransaction();
		try {
			Cursor cursor = this.db.rawQuery(sql, null);
			int columnCount = cursor.getColumnCount();//获取列数
			// On an empty result moveToFirst fails and isAfterLast is already true, so the loop
			// never runs and the list stays empty.
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				String[] colu = new String[columnCount];
				for (int i = 0; i < columnCount; i++) {
					colu[i] = cursor.getString(i);
					if (colu[i] == null) {
						colu[i] = "";
					}
				}
				list.add(colu);
				cursor.moveToNext();
			}
			cursor.close();
			this.db.setTransactionSuccessful();// 设置事务处理成功
		} finally {
			this.db.endTransaction(); // 处理完成
		}
		return list;
	}
	
	/**
	 * 执行SQL语句查询
	 * 
	 * @param sql
	 * @return String[]List
	 */
	public List<String[]> selectListDataC(String sql) {
		// Same row copy as selectListData. If this thread already holds the database lock, it
		// first pauses once for 10 ms and then continues either way; an interrupt during the pause
		// is only printed.
		List<String[]> list = new ArrayList<String[]>();
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		if (this.db.isDbLockedByCurrentThread()) {// 当前线程已经锁住数据库
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		this.db.beginTransaction();
		try {
			Cursor cursor = this.db.rawQuery(sql, null);
			int columnCount = cursor.getColumnCount();//获取列数
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				String[] colu = new String[columnCount];
				for (int i = 0; i < columnCount; i++) {
					colu[i] = cursor.getString(i);
					if (colu[i] == null) {
						colu[i] = "";
					}
				}
				list.add(colu);
				cursor.moveToNext();
			}
			cursor.close();
			this.db.setTransactionSuccessful();// 设置事务处理成功
		} finally {
			this.db.endTransaction(); // 处理完成
		}
		return list;
	}
	
	/**
	 * 执行传入的SQL语句
	 */
	public void delete(String table){
		// Despite the name and parameter, the argument is run as a complete SQL statement, e.g.
		// "DELETE FROM ff_phouse WHERE UID='7'". execSQL returns nothing, so no row count is
		// available.
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		this.db.execSQL(table);
	}
	
	/**
	 * 按条件删除
	 * 
	 * @return 删除的行数
	 */
	public int delete(String table,String whereClause,String[] whereArgs){
		// The arguments go straight to SQLiteDatabase.delete. A null whereClause deletes every
		// row, and the ? marks in whereClause take whereArgs in order.
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		return this.db.delete(table, whereClause, whereArgs);
	}
	
	/**
	 * 执行SQL语句修改,改 原先的2字符串为多字符串
	 */
	public int update(String table,String whereClause,String[] whereArgs,String[][] nameAndValue){
		// Builds string ContentValues from the pairs, where a repeated name keeps its last value,
		// and applies them to every matching row.
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		ContentValues initialValues = new ContentValues();
		int length = nameAndValue.length;
		for(int i = 0; i < length; i++) {
		   initialValues.put(nameAndValue[i][0], nameAndValue[i][1]);
		}
		
		// Returns the number of rows changed; the ? placeholders in whereClause are filled
		// from whereArgs.
		return this.db.update(table, initialValues, whereClause, whereArgs);
	}
	
	
	/**
	 * 执行SQL语句修改,改 原先的2字符串为多字符串
	 * @param table 表名
	 * @param whereClause
	 * @param whereArgs
	 * @param nameAndValue 键值对数组
	 * @return
	 */
	public int update11(String table,String whereClause,String[] whereArgs,String[][] nameAndValue){
		// Same steps and result as update.
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		ContentValues initialValues = new ContentValues();
		int length = nameAndValue.length;
		for(int i = 0; i < length; i++) {
		   initialValues.put(nameAndValue[i][0], nameAndValue[i][1]);
		}
		return this.db.update(table, initialValues, whereClause, whereArgs);
	}
	
	/**
	 * 执行SQL语句修改
	 * @param table 执行操作的表名
	 * @param values 该表特有
	 * @param whereClause 值判断
	 * @param whereArgs
	 * @return
	 */
	public int updateSiteAcc(String table,ContentValues values,String whereClause,String[] whereArgs){
		// Passes the caller's ContentValues through unchanged, so typed values are kept. Returns
		// the number of rows changed.
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		return this.db.update(table, values, whereClause, whereArgs);
	}
	
	
	/**
	 * 清空table表中的所有数据，包括_id
	 */
	public void deleteAllData(String table){
		// Deleting every row does not reset an AUTOINCREMENT counter, so the second statement sets
		// this table's sqlite_sequence entry to 0, which makes the next key 1. Only ff_ExecuteAide
		// and ff_ExecuteAideN are AUTOINCREMENT tables; for any other table the update matches
		// nothing. sqlite_sequence exists only once such a table has been created, which
		// CheckTable does.
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		this.db.execSQL("delete from " +table);
		this.db.execSQL("update sqlite_sequence SET seq = 0 where name = '" +table+"'");
	}
	
	
	/**
	 * 插入一条记录，第0、1、5个值按数字类型保存
	 * @param table 表名
	 * @param nameAndValue 键值对数组
	 * @return 新记录的行ID
	 */
	public long insertSiteAccData(String table, String[][] nameAndValue) {
		// Pairs at positions 0, 1 and 5 are stored as integers and the rest as strings. A null or
		// non-numeric value at those positions throws NumberFormatException before anything is
		// written. Example: {{SID,"4"},{WID,"9"},{Name,"a"}} stores SID=4, WID=9 and Name="a".
		// Returns the row id, or -1.
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		ContentValues initialValues = new ContentValues();
		int length = nameAndValue.length;
		for(int i = 0; i < length; i++) {
			if (i!=0 && i!=1 && i!=5) {
				initialValues.put(nameAndValue[i][0], nameAndValue[i][1]);
			}else{
				initialValues.put(nameAndValue[i][0],Integer.valueOf(nameAndValue[i][1]));
			}
		}
		return this.db.insert(table, keyID, initialValues);
	}
	
	/**
	 * ff_ExecuteAide 经纪人发送房源清单
	 * 插入
	 * @param table 执行操作的表
	 * @param nameAndValue 值键
	 * @return
	 */
	public long insertAideData(String table, String[][] nameAndValue) {
		// Only the first pair is tried as an integer; when it does not parse, the raw string is
		// stored instead. So "12" is stored as 12 and "abc" as "abc". Returns the row id, or -1.
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		ContentValues values = new ContentValues();
		for(int i=0;i<nameAndValue.length;i++){
			if(i==0){//判断是否以数字类型为ID 内容
				try {
					values.put(nameAndValue[i][0],Integer.valueOf(nameAndValue[i][1]));
				} catch (Exception e) {
					values.put(nameAndValue[i][0],nameAndValue[i][1]);
				}
			}else{
			    values.put(nameAndValue[i][0],nameAndValue[i][1]);
			}
		}
		return this.db.insert(table,keyID,values);
	}
	
	/**
	 * 添加公司模板消息
	 * @param table 表名
	 * @param selectData 数据表查询key
	 * @param valuesStr json数据
	 * @param jsonStr 数据分割符
	 * @return
	 */
	public Boolean InsertCompanyTemplteData(String table,String selectData,String[] valuesStr,String jsonStr){
		// Each non-empty entry of valuesStr is one record whose fields are separated by jsonStr.
		// Those fields must match the comma-separated column list selectData one to one. There is
		// no transaction, so when a record's count differs the method returns false, but rows
		// already inserted for earlier records stay.
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		for (int k = 0; k < valuesStr.length; k++) {
				//插入数据
				if(valuesStr[k].length() < 1){
					continue;
				}
				
				// jsonStr is a regular expression, and split drops trailing empty fields. With
				// separator "##" and columns "ID,CompanyID,Name,Conent", "1##2##Tpl##Body" gives
				// four values, while "1##2##Tpl##" gives three and makes the method return false.
				String[] valuesS = valuesStr[k].split(jsonStr);
				String[] selectS = selectData.split(",");
				List<String> vl = new ArrayList<String>();
				for (int i = 0; i < valuesS.length; i++) {
					// Single quotes in each field become double quotes before binding.
					vl.add(i, valuesS[i].replace("\'", "\""));
				}
				if (vl.size() != selectS.length) {
					return false;
				}
				String colums = "";
				String[] data = vl.toArray(new String[vl.size()]);
				for (int i = 0; i < data.length; i++) {
					// Adds one ? per value, so four values give "?,?,?,?". The values are bound as
					// arguments, while table and selectData go into the SQL text as given.
					colums += (i == 0) ? "?" : ",?";
				}
				String sql = "INSERT INTO " + table + " (" + selectData + ") VALUES (" + colums + ")";
				this.db.execSQL(sql, data);
		}
		return true;
	}
	
	/**
	 * 根据sql查询语句,返回结果 列表集合，列表中存的是Map对象。
	 * @param sql SQL语句
	 * @return
	 */
	public List<Map<String, Object>> selectListMapData2(String sql) {
		// Turns each row into a map from column name to value, with NULL stored as an empty
		// string. When a result has two columns with the same name, as in a join, the second is
		// stored under name + "_1", and a third such column replaces that "_1" entry. The values
		// are always Strings despite the Object type.
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		Cursor cursor = this.db.rawQuery(sql, null);
		
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		int columnCount = cursor.getColumnCount();//获取列数
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			Map<String, Object> map = new HashMap<String, Object>();
			
			for (int i = 0; i < columnCount; i++) {
				String key = cursor.getColumnName(i);
				String value = cursor.getString(i);
				if(value == null){
					value = "";
				}
				if(map.containsKey(key)){
					map.put(key + "_1", value);
				}else{
					map.put(key, value);
				}
			}			

			list.add(map);
			cursor.moveToNext();
		}
	    cursor.close();
		return list;
	}
	
	
	/**
	 * 根据sql查询语句,返回结果 列表集合，列表中存的是Map对象。
	 * @param sql SQL语句
	 * @return
	 */
	public List<Map<String, String>> selectListMapDataStr(String sql) {
		// Same conversion as selectListMapData2, but typed as Map<String, String>.
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		Cursor cursor = this.db.rawQuery(sql, null);
		
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		int columnCount = cursor.getColumnCount();//获取列数
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			Map<String, String> map = new HashMap<String, String>();
			
			for (int i = 0; i < columnCount; i++) {
				String key = cursor.getColumnName(i);
				String value = cursor.getString(i);
				if(value == null){
					value = "";
				}
				if(map.containsKey(key)){
					map.put(key + "_1", value);
				}else{
					map.put(key, value);
				}
			}			
			list.add(map);
			cursor.moveToNext();
		}
	    cursor.close();
		return list;
	}
	
	/**
	 * 根据sql查询语句,返回结果 列表集合，列表中存的是Map对象。
	 * @param sql SQL语句
	 * @return
	 */
	public List<HashMap<String, String>> selectListMapData(String sql) {
		// Same conversion again, declared with HashMap element types.
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		Cursor cursor = this.db.rawQuery(sql, null);
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		int columnCount = cursor.getColumnCount();//获取列数
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			HashMap<String, String> map = new HashMap<String, String>();
			for (int i = 0; i < columnCount; i++) {
				String key = cursor.getColumnName(i);
				String value = cursor.getString(i);
				if(value == null){
					value = "";
				}
				if(map.containsKey(key)){
					map.put(key + "_1", value);
				}else{
					map.put(key, value);
				}
			}			

			list.add(map);
			cursor.moveToNext();
		}
	    cursor.close();
		return list;
	}
	
	/**
	 * Behaves like selectListMapData2: the Strings are stored in Object maps.
	 */
	public List<Map<String, Object>> selectListMapDataObj(String sql) {
		if (this.db==null || !this.db.isOpen() ) {
			this.db = this.getWritableDatabase();
		}
		Cursor cursor = this.db.rawQuery(sql, null);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		int columnCount = cursor.getColumnCount();//获取列数
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			Map<String, Object> map = new HashMap<String, Object>();
			for (int i = 0; i < columnCount; i++) {
				String key = cursor.getColumnName(i);
				String value = cursor.getString(i);
				if(value == null){
					value = "";
				}
				if(map.containsKey(key)){
					map.put(key + "_1", value);
				}else{
					map.put(key, value);
				}
			}			

			list.add(map);
			cursor.moveToNext();
		}
	    cursor.close();
		return list;
	}
	
	/**
	 *sql文件建立
	 */
	private void executeAssetsSQL(SQLiteDatabase db, String filename) {
		 // Runs the statements of an asset file, read through mContext, against the given db.
		 // Lines are joined with no separator, so each line must end where joining keeps tokens
		 // apart. A statement runs when a trimmed line ends with ';', and every ';' in the buffer
		 // is removed first, including any inside literals. Text after the last ';' never runs. An
		 // IOException is logged and stops the rest, while an SQLException from execSQL
		 // propagates.
		 BufferedReader reader = null; 
         try { 
         	String line; 
         	String buffer = "";  
             reader = new BufferedReader( 
                     new InputStreamReader(mContext.getAssets().open(filename))); 
             while ((line = reader.readLine()) != null) { 
                 buffer += line;  
                 if (line.trim().endsWith(";")) { 
                 	db.execSQL(buffer.replace(";", "")); 
                 	buffer = ""; 
                 }  
             } 
         } catch (IOException e) { 
         	Log.e("db-error", e.toString()); 
         } finally { 
         	if (reader != null) { 
         		try { 
         			reader.close(); 
         		} catch (IOException e) { 
         			Log.e("db-error", e.toString()); 
         		} 
         	} 
         } 
	}
}
