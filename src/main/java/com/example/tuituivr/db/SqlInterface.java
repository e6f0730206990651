/*
 * Wraps one SQLite database named "main" through Android's SQLiteOpenHelper. Every public method
 * shares the single `db` handle and reopens it with getWritableDatabase when it is null or closed.
 * CheckTable creates four tables and adds missing columns. Callers usually build rows as
 * String[][] name/value pairs (GetMapData, GetTableKey) and pass them to the insert and update
 * methods, while reads come back as cursors, string arrays or maps. GetMapData and GetTableKey use
 * `db` without opening it, so CheckTable or another opening call must run first.
 */
package com.example.tuituivr.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SqlInterface extends SQLiteOpenHelper {
    private static final String dbName = "main";
    private static final String keyID = "_id";
    /**
     * Shared by every method and reachable by callers. It stays null until the first method that
     * checks it opens it.
     */
    public SQLiteDatabase db = null;

    /**
     * Used only by executeAssetsSQL, to open files from the app's assets.
     */
    private Context mContext;

    /**
     * AUTOINCREMENT makes SQLite track the last used _id in sqlite_sequence, which deleteAllData
     * resets. "if not exists" lets CheckTable run this on every start without error.
     */
    private static final String realtorsSQL = "create table if not exists 'main'.'ff_realtors' "
            + "('_id'  integer PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + "'UID'  integer,"
            + "'Group'  integer,"
            + "'Name'  TEXT,"
            + "'LogTime'  TEXT,"
            + "'Company1'  TEXT,"
            + "'Company2'  TEXT,"
            + "'Mobile'  TEXT,"
            + "'Email'  TEXT,"
            + "'Tel'  TEXT,"
            + "'QQ'  TEXT,"
            + "'MSN'  TEXT,"
            + "'UserName'  TEXT,"
            + "'PassWord'  TEXT,"
            + "'checkSum'  TEXT,"
            + "'Zone' TEXT, "
            + "'IDCard' TEXT, "
            + "'Gender' TEXT, "
            + "'Company3' TEXT, "
            + "'City' TEXT, "
            + "'Manager' TEXT, "
            + "'Street' TEXT, "
            + "'TestTime' TEXT, "
            + "'Photo' TEXT, "
            + "'CompanyID' TEXT, "
            + "'GroupName' TEXT, "
            + "'MaxDateID' TEXT, "
            + "'MaxPushNum' TEXT, "
            + "'WebdisabledID' TEXT, "
            + "'PushID' TEXT, "
            + "'PhotoIDCard' TEXT, "
            + "'PhotoBusinessCard' TEXT, "
            + "'HasPushNum' TEXT, "
            + "'HasPushPID' TEXT)";

    /**
     * _id is a single INTEGER primary key, so SQLite uses it as the rowid and assigns it when an
     * insert leaves it NULL.
     */
    private static final String WebLocatPicUrl_Sql = "create table if not exists 'main'.'ff_WebLocatPic' "
            + "('_id'  INTEGER,"
            + "'WebUrl'  TEXT,"
            + "'LocatUrl'  TEXT,"
            + "'dData'  TEXT,PRIMARY KEY ('_id'))";

    private static final String cache_Sql = "create table if not exists 'main'.'ff_cache_record' "
            + "('_id'  INTEGER,"
            + "'UID'  TEXT,"
            + "'Condition'  TEXT,"
            + "'CacheName'  TEXT,"
            + "'Content'  TEXT,"
            + "'Date'  TEXT,PRIMARY KEY ('_id'))";


    /**
     * ImgName is the key, so insertData2 on this table overwrites a row that has the same ImgName
     * instead of adding a second one.
     */
    private static final String img_Sql = "create table if not exists 'main'.'ff_img_record' "
            + "('ImgName'  TEXT,'VRName'  TEXT,"
            + "PRIMARY KEY ('ImgName'))";


    /**
     * Version 1 with empty onCreate and onUpgrade means opening only creates an empty file. The
     * tables come from CheckTable.
     */
    public SqlInterface(Context context) {
        super(context, dbName, null, 1);
        this.mContext = context;
    }

    /**
     * Creates the tables before CheckTableKey runs, because CheckTableKey queries each table and
     * would fail on one that does not exist yet.
     */
    public void CheckTable() {
        if (db == null || !db.isOpen())
            db = getWritableDatabase();
        db.execSQL(realtorsSQL);
        db.execSQL(WebLocatPicUrl_Sql);
        db.execSQL(cache_Sql);
        db.execSQL(img_Sql);
        // Adds WebUrl, ImgUrl and endDate to ff_realtors as TEXT columns when they are absent. The
        // same is done for versionCode on ff_cache_record below.
        CheckTableKey("ff_realtors", "WebUrl,ImgUrl,endDate");
        CheckTableKey("ff_cache_record", "versionCode");

    }

    // Pairs every column except the first with its value from the map
    public String[][] GetMapData(String TableName, HashMap<String, String> Map) {
        // The query runs only to learn the column names, which the cursor reports even for an
        // empty table.
        String sql = "SELECT * FROM " + TableName + " limit 1 ";
        Cursor cc = db.rawQuery(sql, null);
        cc.moveToFirst();
        String[] S = cc.getColumnNames();
        // Index 0 is skipped. For ff_cache_record (_id, UID, Condition, CacheName, Content, Date)
        // this gives 5 pairs, e.g. {"UID", map.get("UID")}. A key missing from the map gives a
        // null value, which ContentValues stores as NULL.
        String[][] SS = new String[S.length - 1][2];
        for (int i = 1; i < S.length; i++) {
            SS[i - 1][0] = S[i];
            SS[i - 1][1] = Map.get(S[i]);
        }
        cc.close();

        return SS;
    }

    // Pairs the columns (except the first) that have a non-empty value in the JSON object
    public String[][] GetTableKey(String TableName, JSONObject jsonObj) {
        String sql = "SELECT * FROM " + TableName + " limit 1 ";
        Cursor cc = db.rawQuery(sql, null);
        cc.moveToFirst();
        String[] S = cc.getColumnNames();
        cc.close();
        Map<String, String> Map = new HashMap<String, String>();
        for (int i = 1; i < S.length; i++) {
            // optString with "" as fallback returns "" for a missing key. Both missing and empty
            // values are left out, so an update built from the result does not blank existing
            // columns.
            if (jsonObj.optString(S[i], "").length() > 0) {
                Map.put(S[i], jsonObj.optString(S[i]));
            }
        }

        // Pairs follow HashMap iteration order, not column order. Example:
        // {"UID":"7","Content":""} on ff_cache_record gives the single pair {"UID","7"}.
        String[][] SS = new String[Map.size()][2];

        Iterator<String> it = Map.keySet().iterator();
        int i = 0;
        while (it.hasNext()) {
            String key = it.next();
            SS[i][0] = key;
            SS[i][1] = Map.get(key);
            i++;
        }
        return SS;
    }

    // Adds every listed column that the table does not have yet
    private void CheckTableKey(String Table, String Key) {
        String sql = "SELECT * FROM " + Table + " limit 1 ";
        Cursor cc = db.rawQuery(sql, null);
        cc.moveToFirst();
        // Empty names are skipped below. For "a,,b" the split gives "a", "" and "b", and only a
        // and b are checked.
        String[] S = Key.split(",");
        for (int i = 0; i < S.length; i++) {
            // getColumnIndex returns -1 for a name the table lacks, so such a name passes this
            // test and is added.
            if (S[i].length() > 0 && cc.getColumnIndex(S[i]) < 1) {
                // The new column has no default, so rows that already exist read NULL in it.
                sql = "ALTER TABLE '" + Table + "' ADD '" + S[i] + "' TEXT";
                db.execSQL(sql);
            }
        }
        cc.close();
    }


    public long insertData(String Table, String S[][]) {
        if (db == null || !db.isOpen())
            db = getWritableDatabase();
        ContentValues values = new ContentValues();
        for (int i = 0; i < S.length; i++) {
            values.put(S[i][0], S[i][1]);
        }
        // Passing "_id" as the null-column hack lets an empty S still insert a row, with _id NULL
        // so SQLite assigns it. Returns the new row id, or -1 when the insert fails.
        return db.insert(Table, keyID, values);
    }

    public long insertData2(String Table, String S[][]) {
        if (db == null || !db.isOpen())
            db = getWritableDatabase();
        ContentValues values = new ContentValues();
        for (int i = 0; i < S.length; i++) {
            values.put(S[i][0], S[i][1]);
        }
        // replace runs INSERT OR REPLACE: a row that conflicts on a primary or unique key is
        // deleted first and the new row takes its place.
        return db.replace(Table, null, values);
    }

    public long insert(String Table, ContentValues values) {
        if (db == null || !db.isOpen())
            db = getWritableDatabase();
        return db.insert(Table, keyID, values);
    }


    /**
     * Same as the overload above, except the caller chooses the column used when values is empty.
     */
    public long insert(String Table, String nullColumnHack, ContentValues values) {
        if (db == null || !db.isOpen())
            db = getWritableDatabase();
        return db.insert(Table, nullColumnHack, values);
    }

    public int InsertTemplteCtMassData(String table, List<String[][]> values) {
        if (db == null || !db.isOpen())
            db = this.getWritableDatabase();
        // All rows share one transaction. If any row throws, setTransactionSuccessful is skipped
        // and endTransaction rolls back the whole batch.
        db.beginTransaction();  //手动设置开始事务
        try {
            for (int i = 0; i < values.size(); i++) {
                ContentValues insertValues = new ContentValues();
                for (int j = 0; j < values.get(i).length; j++) {
                    // Pairs at positions 0, 2, 3, 4 and 5 are stored as integers, and dropped when
                    // empty. Example: {"A","5"} at position 0 stores 5, and {"C",""} at position 2
                    // adds no column. Text that is not a number makes Integer.valueOf throw, which
                    // rolls back the batch.
                    if (j == 0 || j == 2 || j == 3 || j == 4 || j == 5) {

                        if (!TextUtils.isEmpty(values.get(i)[j][1]))
                            insertValues.put(values.get(i)[j][0], Integer.valueOf(values.get(i)[j][1]));
                    } else {
                        insertValues.put(values.get(i)[j][0], values.get(i)[j][1]);

                    }
                }
                // insertOrThrow raises an exception on failure instead of returning -1, so a
                // failed row ends the batch. The method returns 0 whatever happens.
                db.insertOrThrow(table, null, insertValues);
            }
            db.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交
        } finally {
            db.endTransaction();        //处理完成
        }
        return 0;
    }

    public int InsertMassData(String table, List<String[][]> values) {
        if (db == null || !db.isOpen())
            db = this.getWritableDatabase();
        db.beginTransaction();  //手动设置开始事务
        try {
            for (int i = 0; i < values.size(); i++) {
                ContentValues insertValues = new ContentValues();
                for (int j = 0; j < values.get(i).length; j++) {
                    // Drops "_id" pairs so the table assigns keys. Every other value is stored as
                    // text.
                    if (!values.get(i)[j][0].equals("_id")) {
                        insertValues.put(values.get(i)[j][0], values.get(i)[j][1]);
                    }
                }
                db.insertOrThrow(table, null, insertValues);
            }
            db.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交
        } finally {
            db.endTransaction();        //处理完成
        }
        return 0;
    }

    public Cursor selectData(String sql) {
        if (db == null || !db.isOpen())
            db = getWritableDatabase();
        // The cursor is returned open, and the caller has to close it.
        return db.rawQuery(sql, null);
    }

    public List<String[]> selectListData(String sql) {
        List<String[]> List = new ArrayList<String[]>();
        String[] S;
        if (db == null || !db.isOpen())
            db = getWritableDatabase();
        // The read runs inside a transaction that is committed after the cursor is drained.
        db.beginTransaction();  //手动设置开始事务
        try {
            Cursor cc = db.rawQuery(sql, null);
            int I = cc.getColumnCount();
            cc.moveToFirst();
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and an empty list is returned.
            while (!cc.isAfterLast()) {
                S = new String[I];
                for (int j = 0; j < I; j++) {
                    // getString gives the text form of numeric columns. NULL becomes "", so
                    // callers never see null entries.
                    S[j] = cc.getString(j);
                    if (S[j] == null) S[j] = "";
                }
                List.add(S);
                cc.moveToNext();
            }
            cc.close();
            db.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交
        } finally {
            db.endTransaction();        //处理完成
        }
        return List;
    }

    public List<String[]> selectListDataC(String sql) {
        List<String[]> List = new ArrayList<String[]>();
        String[] S;
        if (db == null || !db.isOpen())
            db = getWritableDatabase();
        // When this thread already holds the database lock, waits once for 10 ms and then
        // continues either way. An interrupt is printed and ignored.
        if (db.isDbLockedByCurrentThread()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        db.beginTransaction();  //手动设置开始事务
        try {
            Cursor cc = db.rawQuery(sql, null);
            int I = cc.getColumnCount();
            cc.moveToFirst();
            while (!cc.isAfterLast()) {
                S = new String[I];
                for (int j = 0; j < I; j++) {
                    S[j] = cc.getString(j);
                    if (S[j] == null) S[j] = "";
                }
                List.add(S);
                cc.moveToNext();
            }
            cc.close();
            db.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交
        } finally {
            db.endTransaction();        //处理完成
        }
        return List;
    }


    public int delete(String Table, String whereClause, String[] whereArgs) {
        if (db == null || !db.isOpen())
            db = getWritableDatabase();
        // Returns the number of rows removed. A null whereClause removes every row.
        return db.delete(Table, whereClause, whereArgs);
    }

    public int update(String Table, String whereClause, String[] whereArgs, String S[][]) {

        if (db == null || !db.isOpen())
            db = getWritableDatabase();
        ContentValues values = new ContentValues();
        for (int i = 0; i < S.length; i++) {
            values.put(S[i][0], S[i][1]);
        }
        // Returns the number of rows changed. Every pair in S overwrites its column in each
        // matching row.
        return db.update(Table, values, whereClause, whereArgs);
    }

    public int update11(String Table, String whereClause, String[] whereArgs, String S[][]) {

        if (db == null || !db.isOpen())
            db = getWritableDatabase();
        ContentValues values = new ContentValues();
        for (int i = 0; i < S.length; i++) {
            values.put(S[i][0], S[i][1]);
        }
        // Same steps as update.
        return db.update(Table, values, whereClause, whereArgs);
    }

    /**
     * Takes ContentValues directly, so the caller decides each value's type instead of everything
     * being stored as text.
     */
    public int updateSiteAcc(String Table, ContentValues values, String whereClause, String[] whereArgs) {
        if (db == null || !db.isOpen())
            db = getWritableDatabase();

        return db.update(Table, values, whereClause, whereArgs);
    }


    public void deleteAllData(String Table) {

        if (db == null || !db.isOpen())
            db = getWritableDatabase();
        // Clears the rows, then sets the table's sqlite_sequence counter to 0 so the next
        // AUTOINCREMENT id starts at 1. For a table without AUTOINCREMENT the second statement
        // matches no row.
        db.execSQL("delete from " + Table);
        db.execSQL("update sqlite_sequence SET seq = 0 where name = '" + Table + "'");

    }

    public long insertSiteAccData(String Table, String S[][]) {
        if (db == null || !db.isOpen())
            db = getWritableDatabase();
        ContentValues values = new ContentValues();
        for (int i = 0; i < S.length; i++) {
            // Positions 0, 1 and 5 must hold numeric text. Integer.valueOf throws on "" or other
            // text, and nothing is inserted. No transaction is used, since only one row is
            // written.
            if (i == 0 || i == 1 || i == 5) {
                values.put(S[i][0], Integer.valueOf(S[i][1]));
            } else {
                values.put(S[i][0], S[i][1]);

            }
        }
        return db.insert(Table, keyID, values);
    }

    public long insertAideData(String Table, String S[][]) {
        if (db == null || !db.isOpen())
            db = getWritableDatabase();
        ContentValues values = new ContentValues();
        for (int i = 0; i < S.length; i++) {
            // Only position 0 is converted to an integer. The rest are stored as text.
            if (i == 0) {
                values.put(S[i][0], Integer.valueOf(S[i][1]));
            } else {
                values.put(S[i][0], S[i][1]);

            }
        }
        return db.insert(Table, keyID, values);
    }

    public int getCounts() {
        if (db == null || !db.isOpen())
            db = getWritableDatabase();
        // Counts by loading every row of ff_img_record and reading the cursor's row count.
        String countQuery = "select * from ff_img_record";
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public Boolean InsertCompanyTemplteData(String table, String titles, String values[], String newTitles) {
        if (db == null || !db.isOpen())
            db = this.getWritableDatabase();
        // Each row is inserted on its own with no transaction. Rows written before a row that
        // returns false stay in the table.
        for (int i = 0; i < values.length; i++) {
            String placeholders = "";
            if (values[i].length() < 1) {
                continue;
            }
            // newTitles is a regular expression for String.split, which drops trailing empty
            // pieces. Example: titles "A,B,C", newTitles "\\|" and "1|x'y|3" give 1, x"y and 3,
            // while "1|2|" gives only two pieces and fails the count check.
            String array_value[] = values[i].split(newTitles);
            String array_Title[] = titles.split(",");
            List<String> listst = new ArrayList<String>();
            for (int j = 0; j < array_value.length; j++) {
                listst.add(j, array_value[j].replace("'", "\""));
            }

            // The number of values must equal the number of comma-separated titles, otherwise the
            // method stops and returns false.
            if (listst.size() != array_Title.length) {
                return false;
            }
            String[] array = listst.toArray(new String[listst.size()]);
            for (int k = 0; k < array.length; k++) {
                placeholders += (k == 0) ? "?" : ",?";
            }
            // Values are bound through ? placeholders, one for each title.
            String sql = "INSERT INTO " + table + " (" + titles + ") VALUES (" + placeholders + ")";
            db.execSQL(sql, (Object[]) array);
        }
        return true;
    }


    public List<Map<String, Object>> selectListMapData2(String sql) {
        if (db == null || !db.isOpen())
            db = getWritableDatabase();
        Cursor cusor = db.rawQuery(sql, null);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map;
        int colums = cusor.getColumnCount();
        cusor.moveToFirst();
        while (!cusor.isAfterLast()) {
            map = new HashMap<String, Object>();
            for (int i = 0; i < colums; i++) {
                String cols_name = cusor.getColumnName(i);
                String cols_value = cusor.getString(i);
                if (cols_value == null) {
                    cols_value = "";
                }
                // A repeated column name, as from a join of two tables that both have _id, is
                // stored the second time under name + "_1". A third occurrence overwrites that
                // "_1" entry. Every value put in the map is a String.
                if (map.containsKey(cols_name)) {
                    map.put(cols_name + "_1", cols_value);
                } else {
                    map.put(cols_name, cols_value);
                }
            }
            list.add(map);
            cusor.moveToNext();
        }
        cusor.close();
        return list;
    }


    /**
     * Builds rows the same way as selectListMapData2, with HashMap as the element type.
     */
    public List<HashMap<String, String>> selectListMapData(String sql) {
        if (db == null || !db.isOpen())
            db = getWritableDatabase();
        Cursor cusor = db.rawQuery(sql, null);
        List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map;
        int colums = cusor.getColumnCount();
        cusor.moveToFirst();
        while (!cusor.isAfterLast()) {
            map = new HashMap<String, String>();
            for (int i = 0; i < colums; i++) {
                String cols_name = cusor.getColumnName(i);
                String cols_value = cusor.getString(i);
                if (cols_value == null) {
                    cols_value = "";
                }
                if (map.containsKey(cols_name)) {
                    map.put(cols_name + "_1", cols_value);
                } else {
                    map.put(cols_name, cols_value);
                }
            }
            list.add(map);
            cusor.moveToNext();
        }
        cusor.close();
        return list;
    }

    /**
     * Builds rows the same way, typed as Map<String, String>.
     */
    public List<Map<String, String>> selectListMapDataStr(String sql) {
        if (db == null || !db.isOpen())
            db = getWritableDatabase();
        Cursor cusor = db.rawQuery(sql, null);
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> map;
        int colums = cusor.getColumnCount();
        cusor.moveToFirst();
        while (!cusor.isAfterLast()) {
            map = new HashMap<String, String>();
            for (int i = 0; i < colums; i++) {
                String cols_name = cusor.getColumnName(i);
                String cols_value = cusor.getString(i);
                if (cols_value == null) {
                    cols_value = "";
                }
                if (map.containsKey(cols_name)) {
                    map.put(cols_name + "_1", cols_value);
                } else {
                    map.put(cols_name, cols_value);
                }
            }
            list.add(map);
            cusor.moveToNext();
        }
        cusor.close();
        return list;
    }


    /**
     * No tables are created here. CheckTable creates them when called.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * The version stays 1, so this does not run. Schema changes go through CheckTableKey instead.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    // Runs the ';'-terminated statements of an asset file one by one
    private void executeAssetsSQL(SQLiteDatabase db, String filename) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(mContext.getAssets().open(filename)));

            String line;
            String buffer = "";
            // Lines are joined with no separator, so a statement split across lines gets no space
            // at each break. A statement is run only when a line ends with ';', and text after the
            // last such line is never executed.
            while ((line = in.readLine()) != null) {
                buffer += line;
                if (line.trim().endsWith(";")) {
                    // Every ';' in the buffer is removed, including any inside string literals,
                    // before the statement runs.
                    db.execSQL(buffer.replace(";", ""));
                    buffer = "";
                }
            }
        } catch (IOException e) {
            // Read errors are logged, not rethrown. Statements that already ran stay applied, and
            // errors from execSQL itself are not caught here.
            Log.e("db-error", e.toString());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("db-error", e.toString());
                }
            }
        }
    }


}
