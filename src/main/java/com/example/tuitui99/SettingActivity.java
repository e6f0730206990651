/*
 * Runs a settings screen whose rows open other screens, confirm an exit, ask Bugly's Beta for an
 * upgrade check and test push delivery. For the push test, checkPush reads JPush's state. On a
 * fault it sets testerr, gathers device details into JSON with CollectErrlogs and uploads them in
 * upPushErrlog. Otherwise testPush asks the server for a test push. Both uploads run
 * ServiceCheck.UpPublicData on a worker thread and post its int result to handler, which closes
 * the loading dialog and shows network.content, network.errInfo or testerr. testerr must be set
 * before its thread starts, because handler reads it later when the result is 0.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.utils.AppInfo;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.utils.SystemUtil;
import com.example.tuitui99.webservice.ServiceCheck;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for all six setting rows through one switch on the view id.
 */
public class SettingActivity extends Activity implements View.OnClickListener {

    private TextView suggestion, about, change, backup, testPush, sysExit;
    private TextView version;
    private MyAppData myApp;
    private ServiceCheck network;
    private LoadingDialog dialog;
    /**
     * Shared request body for both uploads; each upload clears it and refills it before starting
     * its thread, which reads it later.
     */
    private Map<String, Object> PostMap = new HashMap<String, Object>();
    /**
     * Text for the dialog that handler shows on a 0 result; set by each branch of checkPush and by
     * testPush before a request.
     */
    private String testerr = "";

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        MyAppData.getInstance().addActivity(this);
        myApp = (MyAppData) getApplication();
        network = myApp.getServiceCheck();
        // When the application holds no ServiceCheck, one is built for this activity.
        if (network == null) {
            network = new ServiceCheck(SettingActivity.this);
        }
        dialog = new LoadingDialog(SettingActivity.this);
        initViews();
    }

    private void initViews() {
        /* 设置按钮监听 */
        suggestion = (TextView) this.findViewById(R.id.suggestion);
        about = (TextView) this.findViewById(R.id.about);
        change = (TextView) this.findViewById(R.id.change);
        backup = findViewById(R.id.cloud_backups);
        testPush = findViewById(R.id.testpush);
        sysExit = (TextView) this.findViewById(R.id.sysExit);
        suggestion.setOnClickListener(this);
        about.setOnClickListener(this);
        change.setOnClickListener(this);
        backup.setOnClickListener(this);
        testPush.setOnClickListener(this);
        sysExit.setOnClickListener(this);
        /* 设置可见按钮 */
        findViewById(R.id.right_ll).setVisibility(View.INVISIBLE);
        TextView title = findViewById(R.id.center_text);
        title.setText("系统设置");
        title.setVisibility(View.VISIBLE);
        /* 设置右箭头 */
        Drawable rightDrawable = getResources().getDrawable(R.drawable.arrow1);
        // Converts 13dp to pixels for both sides, so at a density of 2.0 the arrow is 26 by 26
        // pixels. Bounds must be set because setCompoundDrawables draws with them, and the one
        // drawable is shared by all six rows.
        rightDrawable.setBounds(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, this.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, this.getResources().getDisplayMetrics()));
        suggestion.setCompoundDrawables(null, null, rightDrawable, null);
        about.setCompoundDrawables(null, null, rightDrawable, null);
        change.setCompoundDrawables(null, null, rightDrawable, null);
        backup.setCompoundDrawables(null, null, rightDrawable, null);
        testPush.setCompoundDrawables(null, null, rightDrawable, null);
        sysExit.setCompoundDrawables(null, null, rightDrawable, null);

        // A UID of 0 hides the push test row, so checkPush can only be reached with a nonzero UID.
        if (network.UID == 0) {
            testPush.setVisibility(View.GONE);
        }
        version = findViewById(R.id.version);
        version.setText("当前版本:V" + AppInfo.getVersionName(myApp));
        findViewById(R.id.checkVersion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Beta.checkUpgrade();
            }
        });
    }

    /* 左上角关闭调用 */
    public void leftmethod(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {//点击事件
        switch (v.getId()) {
            case R.id.about://关于推推
                startActivity(new Intent(this, AboutTuiTuiActivity.class));
                break;
            case R.id.change://更换推推
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent, 1);
                break;
            case R.id.cloud_backups://云备份
                startActivity(new Intent(this, BackUpActivity.class));
                break;
            case R.id.suggestion://意见和建议
                startActivity(new Intent(this, ConnectUsActivity.class));
                break;
            case R.id.sysExit://退出程序
                exitDialog();
                break;
            case R.id.testpush:
                checkPush();
                break;
        }
    }

    /* 安全退出程序 */
    private void exitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您确定要退出推推微店应用程序吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                myApp.exit(null);
            }

        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void checkPush() {
        //判断推送服务是否正常
        String registrationId = JPushInterface.getRegistrationID(getApplicationContext());
        // An empty registration ID is treated as JPush not being registered, so init is called
        // again and the diagnostics are uploaded.
        if (registrationId.isEmpty()) {
            testerr = "推送服务异常，请检查网络（或切换网络）重新启动推推微店后尝试！";
            //重新启动推送
            JPushInterface.init(this);
            upPushErrlog(CollectErrlogs());
        } else {
            //判断推送服务是否为停止状态
            if (JPushInterface.isPushStopped(getApplicationContext())) {
                JPushInterface.resumePush(getApplicationContext());
                testerr = "当前推送服务断开，推送服务自动运行状态被手机系统关闭，请手动允许推推微店自动运行和后台运行后尝试！";
                upPushErrlog(CollectErrlogs());

            } else {
                // Only a registered and running push service reaches the real server test.
                testPush();
            }
        }
    }

    /**
     * A server result of 0 also opens the testerr dialog, which then shows the push test failure
     * text set here.
     */
    private void testPush() {
        // Set first, so that a 0 result from the server shows this failure text.
        testerr = "推送测试失败，请稍后重试！";
        dialog.setMessage("数据加载中");
        dialog.show();
        PostMap.clear();
        PostMap.put("PushID", network.userId);
        PostMap.put("Type", "JG");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The returned flag becomes msg.what. handler acts on 1, -1 and 0, and for other
                // values it only closes the loading dialog.
                int flag = network.UpPublicData("Realtor", "TestPush", PostMap);
                handler.sendEmptyMessage(flag);
            }
        }).start();
    }

    /**
     * 收集设备和推送信息
     */
    private String CollectErrlogs() {
        //清空推送别名，绑定失败时记录错误码
        JPushInterface.setAlias(getApplicationContext(), "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                // A nonzero code is stored with its message appended. For example, i = 7 and s =
                // "err" store "7err".
                if (i != 0)
                    SharedPreferencesUtils.setParam(SettingActivity.this, "errorBind", i + s);
            }
        });

        JSONObject con = new JSONObject();
        try {
            con.put("手机厂商：", SystemUtil.getDeviceBrand());
            con.put("PushID", network.userId);
            con.put("手机型号：", SystemUtil.getSystemModel());
            con.put("手机当前系统语言：", SystemUtil.getSystemLanguage());
            con.put("Android系统版本号：", SystemUtil.getSystemVersion());
            con.put("手机IMEI：", SystemUtil.getIMEI(getApplicationContext()));
            con.put("ErrorBind", SharedPreferencesUtils.getParam(this, "errorBind", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return con.toString();
    }

    /**
     * 上传错误信息
     */
    private void upPushErrlog(String con) {
        dialog.setMessage("正在上传错误信息 ");
        dialog.show();
        PostMap.clear();
        PostMap.put("Con", con);
        PostMap.put("Type", "1");
        new Thread(new Runnable() {
            @Override
            public void run() {
                int flag = network.UpPublicData("User", "Feedback", PostMap);
                // A successful upload (1) is turned into 0, so handler shows the testerr dialog
                // explaining the fault instead of a success toast. A result of -1 still shows
                // errInfo.
                if (flag == 1) {
                    flag = 0;
                }
                handler.sendEmptyMessage(flag);

            }
        }).start();
    }

    /**
     * Created on the main thread, so handleMessage runs there and can touch the views that the
     * worker threads cannot.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading dialog is closed first for every result, including values that match no
            // branch below.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (msg.what == 1) {
                Toast.makeText(SettingActivity.this, network.content, Toast.LENGTH_SHORT).show();
            } else if (msg.what == -1) {
                Toast.makeText(SettingActivity.this, network.errInfo, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 0) {
                // The OK button only closes the dialog.
                new AlertDialog.Builder(SettingActivity.this).setTitle("提示").setMessage(testerr).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login screen opened with request code 1 reopens the
        // main screen and closes this one.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                startActivity(new Intent(this, tui_main_activity.class));
                finish();
            }
        }
    }


}
