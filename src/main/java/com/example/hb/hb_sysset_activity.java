/*
 * Settings screen for a logged-in user. It needs an "openid" in shared preferences, and without
 * one it closes at once. When the openid is present, onCreate loads the user profile through
 * getData and the reminder window through getNData. Each edit of the reminder time or its switch
 * goes through upSetting, which checks that the end comes after the start and then posts the
 * window. Picking a subscription option posts it through updateData and reloads the profile into
 * preferences. The same screen also offers logout, a version check, and a hidden switch that flips
 * URL_PATH.STATE, revealed after five quick taps on the version row.
 */
package com.example.hb;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.dialog.update_dialog;
import com.example.hb.info.DeviceInfo;
import com.example.hb.toast.T;
import com.example.hb.utils.AppInfo;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;
import com.example.hb.utils.ViewFindUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class hb_sysset_activity extends AppCompatActivity {

    private View mDecorView;
    private LinearLayout left_ll;
    private LinearLayout ll_logout;
    private LinearLayout ll_app_version;
    private LinearLayout ll_shengming;
    private LinearLayout ll_dinyue_set;
    private LinearLayout ll_app_up;
    private LinearLayout ll_test_ser;
    private LinearLayout right_ll;
    private LinearLayout ll_share_apk;
    private LinearLayout ll_sys_blist;
    private TextView leftbtn;
    private TextView rightbtn;
    private TextView tv_ding_title;
    private TextView center_title;
    private TextView tv_version;
    private TextView center_text;
    private TextView startTime;
    private TextView endTime;
    private LinearLayout timeView;
    /**
     * One progress dialog shared by logout, getData and updateData. getData and updateData show it
     * before their request and cancel it in their callbacks, and logout shows and cancels it
     * around its own steps. getVersion only cancels it.
     */
    private SweetAlertDialog dialog;
    private Switch tSwitch;
    private Switch swichT;
    /**
     * Holds the parsed "con" map from the latest successful user fetch. Each fetch replaces the
     * whole map rather than merging into it. Its only read is the "allowSubscribe" lookup in
     * getData.
     */
    private Map<String, Object> ueserInfo = new HashMap<>();

    /**
     * These four fields hold the reminder window as hour and minute strings. They start at 08:00
     * to 23:00, and the pickers and getNData overwrite them. upSetting validates with these fields
     * but posts the text of the startTime and endTime labels.
     */
    private String startTimeH = "08";
    private String startTimeM = "00";
    private String endTimeH = "23";
    private String endTimeM = "00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_sysset);
        // The title bar here comes from getTopView, not from the action bar.
        getSupportActionBar().hide();
        // Registers this activity so that MyApplication.finishActivitys, called on logout, can
        // close it along with the others.
        MyApplication.addActivity(this);
        mDecorView = getWindow().getDecorView();
        // The views must be bound before getData and getNData run, because their callbacks write
        // into tv_ding_title, startTime, endTime, swichT and timeView.
        getTopView();
        initview();
        // The dialog is built after initview, which works because the listeners only touch it when
        // clicked. It must exist before getData, which shows it straight away.
        dialog = new SweetAlertDialog(this);

        // finish() does not end onCreate, so it returns here and getData and getNData below do not
        // run with an empty openid.
        if (StrUtils.isEmpty(SharedPreferencesUtils.getParam(this, "openid", "").toString())) {
            T.showToast(hb_sysset_activity.this, "请先登录");
            this.finish();
            return;
        }
        getData();
        getNData();

    }

    private void initview() {
        ll_dinyue_set = ViewFindUtils.find(mDecorView, R.id.ll_dinyue_set);
        ll_sys_blist = ViewFindUtils.find(mDecorView, R.id.ll_sys_blist);
        ll_shengming = ViewFindUtils.find(mDecorView, R.id.ll_shengming);
        ll_share_apk = ViewFindUtils.find(mDecorView, R.id.ll_share_apk);
        ll_app_version = ViewFindUtils.find(mDecorView, R.id.ll_app_version);
        ll_logout = ViewFindUtils.find(mDecorView, R.id.ll_logout);
        tv_ding_title = ViewFindUtils.find(mDecorView, R.id.tv_ding_title);
        tv_version = ViewFindUtils.find(mDecorView, R.id.tv_version);
        ll_test_ser = ViewFindUtils.find(mDecorView, R.id.ll_test_ser);
        ll_app_up = ViewFindUtils.find(mDecorView, R.id.ll_app_up);
        tSwitch = ViewFindUtils.find(mDecorView, R.id.test_switch);
        swichT = ViewFindUtils.find(mDecorView, R.id.swichT);
        startTime = ViewFindUtils.find(mDecorView, R.id.startTime);
        endTime = ViewFindUtils.find(mDecorView, R.id.endTime);
        timeView = ViewFindUtils.find(mDecorView, R.id.timeView);
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current time of day rather than the saved start time,
                // and allows the whole day from 00:00 to 23:59. The listener receives hour and
                // minute as strings.
                TimePicker picker = new TimePicker(hb_sysset_activity.this, 3);
                picker.setUseWeight(false);
                picker.setCycleDisable(false);
                picker.setRangeStart(00, 00);//00:00
                picker.setRangeEnd(23, 59);//23:59
                picker.setSelectedItem(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
                picker.setTopLineVisible(false);
                picker.setTextPadding(ConvertUtils.toPx(hb_sysset_activity.this, 15));
                picker.setCancelText("取消");
                picker.setSubmitText("确定");
                picker.setTitleText("选择开始时间");
                picker.setCancelTextColor(Color.GRAY);
                picker.setSubmitTextColor(getResources().getColor(R.color.title_yellow_color));
                picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
                    @Override
                    public void onTimePicked(String hour, String minute) {
                        // The label is updated before upSetting because upSetting posts the label
                        // text as startT. The two fields are what it validates against.
                        startTime.setText(hour + ":" + minute);
                        startTimeH = hour;
                        startTimeM = minute;
                        upSetting();
                    }
                });
                picker.show();

            }
        });
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works the same way as the start picker, but writes endTime, endTimeH and
                // endTimeM, which upSetting posts as endT.
                TimePicker picker = new TimePicker(hb_sysset_activity.this, 3);
                picker.setUseWeight(false);
                picker.setCycleDisable(false);
                picker.setRangeStart(00, 00);//00:00
                picker.setRangeEnd(23, 59);//23:59
                picker.setSelectedItem(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
                picker.setTopLineVisible(false);
                picker.setTextPadding(ConvertUtils.toPx(hb_sysset_activity.this, 15));
                picker.setCancelText("取消");
                picker.setSubmitText("确定");
                picker.setTitleText("选择结束时间");
                picker.setCancelTextColor(Color.GRAY);
                picker.setSubmitTextColor(getResources().getColor(R.color.title_yellow_color));
                picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
                    @Override
                    public void onTimePicked(String hour, String minute) {
                        endTime.setText(hour + ":" + minute);
                        endTimeH = hour;
                        endTimeM = minute;
                        upSetting();
                    }
                });
                picker.show();
            }
        });

        // Runs on user taps and also on swichT.setChecked from getNData whenever the state
        // actually changes. INVISIBLE hides the time row but keeps its space in the layout.
        // upSetting then posts status "1" or "0" from isChecked.
        swichT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    timeView.setVisibility(View.VISIBLE);
                } else {
                    timeView.setVisibility(View.INVISIBLE);
                }
                upSetting();
            }
        });

        tv_version.setText(AppInfo.getVersionName(this));
        ll_dinyue_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index of the chosen item is the value sent as allowSubscribe: 0 for "不允许任何人"
                // and 1 for "允许任何人". getData uses the same mapping when it shows the label for
                // "1".
                final String[] areas = new String[]{"不允许任何人", "允许任何人"};
                new AlertDialog.Builder(hb_sysset_activity.this).setTitle("")
                        .setCancelable(true)
                        .setItems(areas, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The label is set right away, without waiting for updateData's
                                // reply.
                                updateData(String.valueOf(which));
                                tv_ding_title.setText(areas[which]);
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        ll_sys_blist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(hb_sysset_activity.this, hb_blacklistActivity.class);
                startActivity(intent);
            }
        });
        // Logout removes the "openid" and "uesrInfo" preference keys and disconnects the
        // application socket. It then finishes the registered activities, starts MainActivity and
        // finishes this screen. Once these keys are gone, onCreate's check stops this screen from
        // loading until the user logs in again.
        ll_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.setTitleText("正在退出");
                dialog.show();
                SharedPreferencesUtils.removeParam(hb_sysset_activity.this, "openid");
                SharedPreferencesUtils.removeParam(hb_sysset_activity.this, "uesrInfo");
                MyApplication.getInstance().getSocket().disconnect();
                MyApplication.finishActivitys();
                Intent intent = new Intent();
                intent.setClass(hb_sysset_activity.this, MainActivity.class);
                startActivity(intent);
                dialog.cancel();
                hb_sysset_activity.this.finish();
            }
        });
        ll_app_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVersion();
            }
        });
        ll_app_version.setOnClickListener(new View.OnClickListener() {
            // A tap sequence counts as five taps if all of them fall within two seconds.
            final static int COUNTS = 5;//点击次数
            final static long DURATION = 2 * 1000;//规定有效时间
            // Holds the uptime of each of the last COUNTS taps, oldest first. It starts as all
            // zeros and is never reset, so after five fast taps every further tap inside the
            // window shows the toast again.
            long[] mHits = new long[COUNTS];

            @Override
            public void onClick(View view) {
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于DURATION，即连续5次点击
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // Example with taps at 1000, 1400, 1800, 2200 and 2600 ms uptime. After the fifth
                // tap, mHits[0] is 1000, which is at least 2600 minus 2000, or 600, so the row is
                // shown. If the first tap had come at 500 ms instead, the check fails because 500
                // is less than 600.
                if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
                    String stateStr = "您已连续点击【" + mHits.length + "】次,开启了可调式模式！";
                    T.showToast(hb_sysset_activity.this, stateStr);
                    ll_test_ser.setVisibility(View.VISIBLE);
                }
            }
        });

        // The switch is reset to off before its listener is attached. So setChecked(true) for
        // STATE 0 only syncs the UI and does not call URL_PATH.setSTATE.
        tSwitch.setChecked(false);
        if (URL_PATH.STATE == 0) {
            ll_test_ser.setVisibility(View.VISIBLE);
            tSwitch.setChecked(true);
        }
        // Checking the switch sets STATE to 0. Unchecking sets it to 1 and hides the row again
        // until the next five-tap sequence.
        tSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    URL_PATH.setSTATE(0);
                } else {
                    URL_PATH.setSTATE(1);
                    ll_test_ser.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads the saved reminder window for this openid. The "con" field of the response is itself
     * parsed as a JSON object. startT and endT must have the form "HH:MM" with a colon, for
     * example "08:30", which gives startTimeH "08" and startTimeM "30". A non-empty value without
     * a colon makes index [1] throw. The "status" key must be present whenever "con" parses,
     * because it is read without a null check.
     */
    private void getNData() {
        HttpParams params = config_info.getHttpParams(this);
        params.put("type", "lookHouse", new boolean[0]);
        params.put("openid", SharedPreferencesUtils.getParam(this, "openid", "").toString(), new boolean[0]);
        ((PostRequest) OkGo.post(URL_PATH.GET_RemindStatus()).tag(this)).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String str = response.body();
                Map<String, Object> resultMap = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                // A missing or false "success" goes to ErrUtils.errAction and leaves the labels
                // and switch unchanged.
                if (resultMap.get("success") == null || !(Boolean) resultMap.get("success")) {
                    ErrUtils.errAction(hb_sysset_activity.this, resultMap);
                    return;
                }
                Map<String, Object> data = JsonUtil.parseJsonObjectStrToMapObject(resultMap.get("con").toString());
                if (data != null) {
                    if (data.get("startT") != null && !data.get("startT").toString().isEmpty()) {
                        startTimeH = data.get("startT").toString().split(":")[0];
                        startTimeM = data.get("startT").toString().split(":")[1];
                        startTime.setText(data.get("startT").toString());
                    }
                    if (data.get("endT") != null && !data.get("endT").toString().isEmpty()) {
                        endTimeH = data.get("endT").toString().split(":")[0];
                        endTimeM = data.get("endT").toString().split(":")[1];
                        endTime.setText(data.get("endT").toString());
                    }

                    if (data.get("status").toString().equals("1")) {
                        // setChecked fires the swichT listener whenever the state changes, which
                        // calls upSetting and posts the setting back. The startT and endT of this
                        // response are applied above first, so the check and the posted times
                        // use them.
                        swichT.setChecked(true);
                        timeView.setVisibility(View.VISIBLE);
                    } else {
                        swichT.setChecked(false);
                        timeView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


    /**
     * Validates the window, then posts it together with the switch state. Hours are compared
     * first, and minutes only when the hours are equal. The end must be strictly later than the
     * start, so an empty or overnight window is refused with a toast and nothing is posted.
     */
    private void upSetting() {
        int startH = StrUtils.strToInteger(startTimeH);
        int startM = StrUtils.strToInteger(startTimeM);
        int endH = StrUtils.strToInteger(endTimeH);
        int endM = StrUtils.strToInteger(endTimeM);

        // Example: a start of 22:00 and an end of 07:00 gives 7 < 22, so it is rejected. This
        // means a window that crosses midnight cannot be saved.
        if (endH < startH) {
            Toast.makeText(this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
            return;
        }

        // Example: 08:30 to 08:30 has equal hours and 30 <= 30, so it is rejected. 08:30 to 08:31
        // passes.
        if (endH == startH) {
            if (endM <= startM) {
                Toast.makeText(this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The status is read from swichT at the time of the call, so time picks made while the
        // switch is off still post status "0".
        String enabled = "0";
        if (swichT.isChecked()) {
            enabled = "1";
        }
        HttpParams params = config_info.getHttpParams(this);
        params.put("status", enabled, new boolean[0]);
        params.put("openid", SharedPreferencesUtils.getParam(this, "openid", "").toString(), new boolean[0]);
        // The labels are posted rather than the fields. The pickers and getNData always update the
        // label together with its hour and minute fields.
        params.put("startT", startTime.getText().toString(), new boolean[0]);
        params.put("endT", endTime.getText().toString(), new boolean[0]);
        ((PostRequest) OkGo.post(URL_PATH.UPDATE_RemindStatus()).tag(this)).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String str = response.body();
                Map<String, Object> resultMap = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                if (resultMap.get("success") == null || !(Boolean) resultMap.get("success")) {
                    ErrUtils.errAction(hb_sysset_activity.this, resultMap);
                    return;
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }

    /**
     * Sets up the shared title bar. The left button shows "返回" and leftmethod finishes the
     * activity. The right side is hidden, and rightmethod does nothing.
     */
    private void getTopView() {
        left_ll = (LinearLayout) findViewById(R.id.left_ll);
        left_ll.setVisibility(View.VISIBLE);
        leftbtn = (TextView) findViewById(R.id.leftbtn);
        leftbtn.setText("返回");
        right_ll = (LinearLayout) findViewById(R.id.right_ll);
        rightbtn = (TextView) findViewById(R.id.rightbtn);
        right_ll.setVisibility(View.GONE);
        center_text = (TextView) findViewById(R.id.center_text);
        center_text.setText("设置");
    }

    public void leftmethod(View v) {
        finish();
    }

    public void rightmethod(View v) {
    }

    /**
     * Sends the installed version code. Only a reply whose "success" is present and false opens
     * update_dialog. A true or missing "success" shows the "已是最新版本" toast instead.
     */
    public void getVersion() {
        HttpParams params = config_info.getHttpParams(this);
        params.put("type", "lookHouse", new boolean[0]);
        params.put("code", String.valueOf(AppInfo.getVersionCode(hb_sysset_activity.this)), new boolean[0]);
        ((PostRequest) OkGo.post(URL_PATH.getGetVersion()).tag(this)).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.cancel();
                String str = response.body();
                Map<String, Object> resultMap = JsonUtil.parseJsonObjectStrToMapObject(response.body());

                if (resultMap.get("success") != null && !(Boolean) resultMap.get("success")) {
                    Intent intent = new Intent();
                    intent.setClass(hb_sysset_activity.this, update_dialog.class);
                    startActivity(intent);
                } else {
                    //已经是最新版本
                    T.showToast(hb_sysset_activity.this, "已是最新版本");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
            }
        });
    }

    /**
     * Fetches the profile for the stored openid and caches it. The raw "con" string is saved under
     * "uesrInfo" and its openid under "openid". The subscription label is then rendered from it.
     */
    public void getData() {
        dialog.setTitleText("加载中");
        dialog.show();
        HttpParams params = config_info.getHttpParams(this);
        params.put("type", "lookHouse", new boolean[0]);
        params.put("openid", SharedPreferencesUtils.getParam(this, "openid", "").toString(), new boolean[0]);
        ((PostRequest) OkGo.post(URL_PATH.getUserGet()).tag(this)).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.cancel();
                String str = response.body();
                Map<String, Object> resultMap = JsonUtil.parseJsonObjectStrToMapObject(response.body());

                if (resultMap.get("success") != null && (Boolean) resultMap.get("success")) {
                    // "con" is parsed twice, once to objects for ueserInfo and once to strings for
                    // the openid. The "allowSubscribe" key must be present, because equals is
                    // called on it directly. Any value other than "1" shows "不允许任何人".
                    ueserInfo = JsonUtil.parseJsonObjectStrToMapObject(resultMap.get("con").toString());
                    SharedPreferencesUtils.setParam(hb_sysset_activity.this, "uesrInfo", resultMap.get("con").toString());
                    SharedPreferencesUtils.setParam(hb_sysset_activity.this, "openid", JsonUtil.parseJsonObjectStrToMapString(resultMap.get("con").toString()).get("openid"));

                    //解析数据

                    tv_ding_title.setText(ueserInfo.get("allowSubscribe").equals("1") ? "允许任何人" : "不允许任何人");
                } else {
                    ErrUtils.errAction(hb_sysset_activity.this, resultMap);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
            }
        });
    }

    /**
     * A two-step update. It first posts allowSubscribe along with the device ID from
     * DeviceInfo.getUUID, then on success fetches the profile again and caches it the same way
     * getData does. The dialog stays up across both requests, and whichever step finishes or fails
     * cancels it.
     */
    public void updateData(String allowSubscribe) {
        dialog.setTitleText("操作中");
        dialog.show();
        HttpParams params = config_info.getHttpParams(this);
        params.put("type", "lookHouse", new boolean[0]);
        params.put("IMEI", DeviceInfo.getUUID(this), new boolean[0]);
        params.put("openid", SharedPreferencesUtils.getParam(this, "openid", "").toString(), new boolean[0]);
        params.put("allowSubscribe", allowSubscribe, new boolean[0]);
        ((PostRequest) OkGo.post(URL_PATH.getUserUpdate()).tag(this)).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String str = response.body();
                Map<String, Object> resultMap = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                if (resultMap.get("success") != null && (Boolean) resultMap.get("success")) {
                    // This reload does not touch tv_ding_title, which was already set when the
                    // option was clicked. It only refreshes the cached profile and shows "操作成功".
                    HttpParams params = config_info.getHttpParams(hb_sysset_activity.this);
                    params.put("type", "lookHouse", new boolean[0]);
                    params.put("openid", SharedPreferencesUtils.getParam(hb_sysset_activity.this, "openid", "").toString(), new boolean[0]);
                    ((PostRequest) OkGo.post(URL_PATH.getUserGet()).tag(this)).params(params).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            dialog.cancel();
                            String str = response.body();
                            Map<String, Object> resultMap = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                            if (resultMap.get("success") != null && (Boolean) resultMap.get("success")) {
                                ueserInfo = JsonUtil.parseJsonObjectStrToMapObject(resultMap.get("con").toString());
                                SharedPreferencesUtils.setParam(hb_sysset_activity.this, "uesrInfo", resultMap.get("con").toString());
                                SharedPreferencesUtils.setParam(hb_sysset_activity.this, "openid", JsonUtil.parseJsonObjectStrToMapString(resultMap.get("con").toString()).get("openid"));
                                //解析数据
                                T.showToast(hb_sysset_activity.this, "操作成功");
                            } else {
                                // A failed reload cancels the dialog and hands the response to
                                // ErrUtils.errAction. The label keeps the option that was clicked.
                                dialog.cancel();
                                ErrUtils.errAction(hb_sysset_activity.this, resultMap);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            dialog.cancel();
                        }
                    });
                } else {
                    // The update itself was rejected, so the reload is skipped and the error
                    // handling runs instead.
                    dialog.cancel();
                    ErrUtils.errAction(hb_sysset_activity.this, resultMap);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
            }
        });
    }

}
