/*
 * Splash screen that prepares local data in the background and then routes the user. onCreate
 * reads the stored LoginId and starts an AsyncTask whose doInBackground runs initBaseData. That
 * work broadcasts a launcher shortcut request, copies a bundled database file on first run, checks
 * the tables, then restores and backs up client data through oldDataFile in app storage. The task
 * pads its run to at least SHOW_TIME_MIN; onPostExecute then opens one of three activities and
 * finishes this one. showtishiDialog offers an upgrade through the UpdateManager created in
 * onCreate.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.api.UpdateManager;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.neweditionActivity.Edition_New_House_Activity;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tui_splash_activity extends Activity {

    /**
     * Minimum splash time in milliseconds; doInBackground sleeps for whatever part of it loading
     * did not use.
     */
    private static final int SHOW_TIME_MIN = 1000;

    /**
     * Result codes for the loading task; onPostExecute only navigates on SUCCESS and exits the
     * process for any other value.
     */
    private static final int FAILURE = 0;
    private static final int SUCCESS = 1;
    private static final int OFFLINE = 2;
    private static final int TOOLOW = 3;
    private TextView mVersionNameText;
    private Handler myHandler;
    private int rank = 0;
    private MyAppData myApp;
    private ServiceCheck network;
    private SqlInterface dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.launcher);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        this.myApp = (MyAppData) getApplication();
        MyAppData.getInstance().addActivity(this);
        // Falls back to a ServiceCheck for this activity when the application object holds none.
        network = this.myApp.getServiceCheck();
        if(network==null)
            network=new ServiceCheck(this);

        SharedPreferencesUtils sharedpersion= new SharedPreferencesUtils();
        // getParam returns Object, cast here to Integer; the default 0 stands for no stored login,
        // which routes to LoginActivity.
        int loginId = (Integer) sharedpersion.getParam(tui_splash_activity.this,"LoginId",0);//登陆用户ID
        // Created here on the main thread and used later by showtishiDialog's upgrade button.
        manager = new UpdateManager(this);

        new AsyncTask<Void, Void, Integer>() {

            //后台执行，比较耗时的操作都可以放在这里。注意这里不能直接操作UI。此方法在后台线程执行，完成任务的主要工作。
            @Override
            protected Integer doInBackground(Void... params) {
                long loadingTime = System.currentTimeMillis();
                // 加载基础数据
                int result = loadingCache();
                // 保证加载登录界面的时间
                loadingTime = (System.currentTimeMillis() - loadingTime);
                // Example: if loading took 300 ms the thread sleeps 700 ms, and loading of 1000 ms
                // or more adds no delay. An interrupt ends the wait early and the result is still
                // returned.
                if (loadingTime < SHOW_TIME_MIN) {
                    try {
                        Thread.sleep(SHOW_TIME_MIN - loadingTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return result;
            }

            //相当于Handler处理UI的方式，在这里面可以使用在doInBackground 得到的结果处理操作UI。此方法在主线程执行，任务执行的结果作为此方法的参数返回
            @Override
            protected void onPostExecute(Integer result) {
                switch (result) {
                    case SUCCESS:

                        SharedPreferences preferences = getSharedPreferences("guide_info", Activity.MODE_PRIVATE);
                        preferences.getBoolean("haverun", false);

                        // 跳转
                        Intent intent = new Intent();
                        // With no login (LoginId below 1) this opens LoginActivity. A logged-in
                        // user whose isFirst value is non-empty and not "0" goes to
                        // Edition_New_House_Activity. Any other isFirst, including the default "",
                        // goes to Tui_New_Edition_Activity.
                        if (loginId < 1) {
                            intent.setClass(tui_splash_activity.this, LoginActivity.class);
                        } else {
                            String isFirst = (String) sharedpersion.getParam(tui_splash_activity.this, "isFirst","");
                            if(isFirst!=null&&!isFirst.equals("")&&!isFirst.equals("0")){
                                intent.setClass(tui_splash_activity.this, Edition_New_House_Activity.class);
                            }else {
                                intent.setClass(tui_splash_activity.this, Tui_New_Edition_Activity.class);
                            }

                        }

                        // finish() after startActivity removes the splash from the back stack, and
                        // the transition override then applies the fade animations to this switch.
                        startActivity(intent);
                        //停止加载页面对象
                        finish();
                        // 渐现效果
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;
                    default:
                        // Any result other than SUCCESS ends the whole process instead of just
                        // finishing the activity.
                        System.exit(0);
                        break;
                }
            }


        }.execute();

    }

    private UpdateManager manager;

    /**
     * Sends the stored LoginId as uid in an asynchronous OkGo POST and returns network.OAID as it
     * stands when the call is made; the callback updates OAID later from the response.
     */
    private String getoaid(){
        SharedPreferencesUtils sharedpersion= new SharedPreferencesUtils();
        final int userId = (Integer) sharedpersion.getParam(this,"LoginId",0);//登陆用户ID
        OkGo.<String>post("http://oa.sample.example/api.php?m=openholographic&openkey=YOUR_OPEN_KEY&a=getOaId")
                .params("uid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Map resultMap = JsonUtil.parseJsonObjectStrToMap(response.body());
                        // Expects the body to be a JSON object; without a "data" key there is no OA id.
                        network.OAID=resultMap.get("data") == null ? "" : resultMap.get("data").toString();
                    }
                });
        return network.OAID;
    }
    private int loadingCache() {
        return initBaseData();
    }

    private int initBaseData() {
        // Runs on the AsyncTask's background thread, so these steps must not touch views.
        addShortcutToDesktop();
        try {
            createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // createDatabase runs first so that SqlInterface and CheckTable work on the copied file
        // when none existed; a failed copy is only printed and startup goes on.
        dbHelper = new SqlInterface(this);
        // 检查表的升级或新建
        dbHelper.CheckTable();
        // 恢复旧数据文件中的数据，再备份当前数据
        pasteDatas();
        // The order matters through the hasoldfile flag. When oldDataFile exists, pasteDatas
        // imports it, sets the flag and deletes the file, and copyDatas then returns at once. On a
        // run with neither file nor flag, copyDatas writes a fresh backup for the next start to
        // import.
        copyDatas();

        return SUCCESS;
    }

    //添加快捷方式
    private void addShortcutToDesktop() {
        Intent shortcut = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");
        // 快捷方式的标题
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        //告诉系统是否允许创建重复快捷方式
        shortcut.putExtra("duplicate", false);
        // 快捷方式的图标
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(
                this, R.drawable.ic_launcher);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

        // 点击快捷方式的操作
        Intent actionIntent = new Intent(this, tui_splash_activity.this.getClass()).setAction(Intent.ACTION_MAIN);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, actionIntent);
        // 发送广播
        sendBroadcast(shortcut);
    }

    public void createDatabase() throws IOException {
        // if database is exist then return
        File file = getDatabasePath("main");
        if (file.exists()) {
            return;
        }

        //read the resource from assert
        InputStream input = getResources().getAssets().open("seo.jpg");

        //create the folder which is storing database
        File dbDir = file.getParentFile();
        if (!dbDir.exists()) {
            // Creates the databases folder on first run, since FileOutputStream does not create
            // missing parent directories.
            dbDir.mkdirs();
        }
        // create database file
        OutputStream output = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        int len;
        try {
            // Reads up to 1024 bytes per pass and stops once read returns no bytes (-1 at the end
            // of the asset).
            while ((len = input.read(buffer)) > 0) {
                output.write(buffer, 0, len);
            }
            output.flush();
        } catch (IOException e) {
            // a copy that fails partway is not left behind, so the next start copies again
            file.delete();
            throw e;
        } finally {
            //close the stream
            output.close();
            input.close();
        }
    }

    public void copyDatas() {
        String filename = "oldDataFile";
        SharedPreferences preferences = getSharedPreferences("guide_info", Activity.MODE_PRIVATE);
        // Once pasteDatas sets this flag after an import, it stops every later backup.
        boolean hasOldFile = preferences.getBoolean("hasoldfile", false);
        if (hasOldFile)//如果复制过数据了，就不复制了
            return;

        List<Map<String, Object>> listtempsource1 = dbHelper.selectListMapData2("select * from ff_clientmanage");
        JSONArray jConsellingArr = null;
        // Each table is read whole and converted to a JSON array only when the query returned
        // rows.
        if (listtempsource1 != null && listtempsource1.size() > 0) {
            jConsellingArr = JsonUtil.parseListForMapsToJsonArray(listtempsource1);
        }
        List<Map<String, Object>> listtempsource2 = dbHelper.selectListMapData2("select * from ff_followrecord");
        JSONArray jNotSignArr = null;
        if (listtempsource2 != null && listtempsource2.size() > 0) {
            jNotSignArr = JsonUtil.parseListForMapsToJsonArray(listtempsource2);
        }

        JSONObject jobj;
        try {
            jobj = new JSONObject();
            if (jConsellingArr != null)
                jobj.put("clientmanage", jConsellingArr);
            if (jConsellingArr != null)
                jobj.put("followrecord", jNotSignArr);
            // The backup is written only when the object holds more than one key.
            if (jobj.length() > 1) {
                writeFile(filename, jobj.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Imports oldDataFile into ff_clientmanage and ff_followrecord, each only while it is empty. It
     * then sets hasoldfile and deletes the file so the import runs only once.
     */
    public void pasteDatas() {
        String filename = "oldDataFile";
        File file = new File(getFilesDir(), filename);
        if (file.exists()) {
            JSONObject jobj;
            String str = "";
            try {
                str = readFile(filename);
                jobj =new JSONObject(str);
                List<String[][]> tlist = JsonUtil.parseJsonArrayStrToListForStrings(jobj.optJSONArray("clientmanage").toString());
                // The select 1 ... limit 1 probe checks that the table is empty, so this method
                // never inserts rows into a table that already has data.
                if (tlist != null && tlist.size() > 0 && dbHelper.selectListData("select 1 from ff_clientmanage limit 1").isEmpty())
                    dbHelper.InsertMassData("ff_clientmanage", tlist);
                List<String[][]> arr = JsonUtil.parseJsonArrayStrToListForStrings(jobj.optJSONArray("followrecord").toString());
                if (arr != null && arr.size() > 0 && dbHelper.selectListData("select 1 from ff_followrecord limit 1").isEmpty())
                    dbHelper.InsertMassData("ff_followrecord", arr);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The flag is set and the file deleted even when reading or parsing failed with an
            // IOException or JSONException, so a bad file is not retried.
            getSharedPreferences("guide_info", Activity.MODE_PRIVATE).edit().putBoolean("hasoldfile", true).commit();

            File oldFile = new File(getFilesDir(), filename);
            if (oldFile.exists()) {
                // A failed delete is tried once more, and that result is ignored.
                boolean boo = oldFile.delete();
                if (!boo) {
                    oldFile.delete();
                }
            }
        }
    }

    //写入文件
    public void writeFile(String fileName, String writestr) throws IOException {
        try {
            // MODE_PRIVATE replaces any existing file of that name in the app's files directory.
            FileOutputStream fout = openFileOutput(fileName, Context.MODE_PRIVATE);
            byte[] bytes = writestr.getBytes();
            fout.write(bytes);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //读取文件
    public String readFile(String fileName) throws IOException {
        String res = "";
        // Reads the whole file in one call sized by available() and decodes it as UTF-8. On any
        // exception the result stays "", which makes the JSONObject parse in pasteDatas throw.
        try {
            FileInputStream fin = openFileInput(fileName);
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = EncodingUtils.getString(buffer, "UTF-8");
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


    // 弹出升级提示对话框
    public void showtishiDialog(final String newMsg) {
        // Non-cancelable, so the dialog closes only through one of its two buttons.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setCancelable(false);
        dlg.show();
        final Window window = dlg.getWindow();
        // The custom layout is set on the window after show(), and the buttons and the title are
        // then looked up in it.
        window.setContentView(R.layout.cash_alert);
        Button bt_ok = (Button) window.findViewById(R.id.bt_ok);
        Button bt_cancel = (Button) window.findViewById(R.id.bt_cancel);
        TextView titletext = (TextView) window.findViewById(R.id.titleText1);
        titletext.setText(newMsg);
        bt_ok.setText("升级");
        bt_cancel.setText("取消");
        bt_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.cancel();
                // Upgrade closes the prompt and hands over to UpdateManager.checkUpdate.
                manager.checkUpdate();


            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.cancel();
                // Cancel exits the whole process, so the app cannot continue past this prompt
                // without upgrading.
                System.exit(0);
            }
        });
    }

}
