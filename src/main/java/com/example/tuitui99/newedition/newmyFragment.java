/*
 * Drives the account screen: it inflates the layout, loads the user's name, company and photo from
 * a web endpoint with the stored cookie, and routes row taps to other activities, an exit dialog,
 * an upgrade check or a push-diagnostics flow. The push checks run network.UpPublicData on
 * background threads and post the integer result to handler, which closes the shared loading
 * dialog and shows a toast or an alert. PostMap and testerr are shared by checkPush, testPush,
 * upPushErrlog and handler, so testerr must be set before an upload whose result leads to the
 * alert. A login started for result LOGIN_SUCCESS reopens the main activity.
 */
package com.example.tuitui99.newedition;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.AboutTuiTuiActivity;
import com.example.tuitui99.BackUpActivity;
import com.example.tuitui99.ConnectUsActivity;
import com.example.tuitui99.LoginActivity;
import com.example.tuitui99.R;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.customView.RoundImageView;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.neweditionActivity.UserDetailActivity;
import com.example.tuitui99.tui_editpersonal_activity;
import com.example.tuitui99.tui_main_activity;
import com.example.tuitui99.utils.AppInfo;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.utils.SystemUtil;
import com.example.tuitui99.webservice.ServiceCheck;
import com.example.tuitui99.webservice.ServiceCheckConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class newmyFragment extends Fragment implements View.OnClickListener {
    /**
     * Request body shared by testPush and upPushErrlog; each clears and refills it before starting
     * its thread, so two uploads in flight at once would read the same map.
     */
    private Map<String, Object> PostMap = new HashMap<String, Object>();

    /**
     * Filled only through newmyFragment_ViewBinding, which looks these views up by id;
     * onCreateView itself never assigns them.
     */
    @BindView(R.id.center_text) TextView centerText;
    @BindView(R.id.ll_buy_group) LinearLayout llBuyGroup;

    private MyAppData myApp;
    private ServiceCheck network;
    private SqlInterface dbHelper;
    private LoadingDialog dialog;
    private ServiceCheckConfig serviceCheckConfig;


    //内容区
    private RoundImageView new_user_photo_my;
    private TextView new_user_name_my;
    private TextView new_user_company_my;

    //操作区
    private TextView suggestion;
    private TextView about;
    private TextView change;
    private TextView backup;
    private TextView testPush;
    private TextView sysExit;
    private TextView version;
    private TextView edit_user;

    private LinearLayout checkVersion;

    /**
     * Text for the alert that handler shows on result code 0; checkPush sets it before calling
     * upPushErrlog.
     */
    private String testerr = "";
    /**
     * Kept as a field because handleroa looks up imageView1 in this inflated view long after
     * onCreateView returns.
     */
    private View inflate;
    private String cookie;

    /**
     * Request code shared by the change row and toAction; onActivityResult reacts to it only when
     * the result is RESULT_OK.
     */
    public final int LOGIN_SUCCESS = 1;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater in, ViewGroup vg, Bundle bd) {
        inflate = in.inflate(R.layout.newmyfragment, null, false);
        MyAppData.getInstance().addActivity(getActivity());
        myApp = (MyAppData) getActivity().getApplication();
        // Reuses the application-wide ServiceCheck when there is one, so UID, Group, Name and
        // userId read later come from shared login state.
        if ((network = myApp.getServiceCheck()) == null) {
            network = new ServiceCheck(getActivity());
        }
        cookie = (String) SharedPreferencesUtils.getParam(getActivity(), "Cookie", "");
        // The IsTemplate=1 pair is appended every time the view is created, on top of whatever
        // cookie string was stored.
        cookie += ";IsTemplate=1";
        serviceCheckConfig = new ServiceCheckConfig();

        dialog = new LoadingDialog(getActivity());

        initViews(inflate);
        // "1" marks the first attempt; getInitUser retries once with "2".
        getInitUser("1");
        return inflate;
    }

    /**
     * The request goes to getWebPub(CityNameJX) plus "my/newapp.html". A body that does not parse,
     * or lacks a non-empty "ret", triggers one retry; on the retry ("2") the raw body is shown in
     * a toast instead. A "ret" of "110" opens LoginActivity; otherwise the "con" value is parsed
     * as a nested object whose Name, Company1 and Photo keys must all be present, because toString
     * is called on each.
     */
    private void getInitUser(final String type) {
        OkGo.<String>post(serviceCheckConfig.getWebPub(network.CityNameJX, true) + "my/newapp.html").headers("Cookie", cookie).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Map<String, Object> response2 = JsonUtil.parseJsonObjectStrToMap(response.body());
                if (response2 == null || response2.get("ret") == null || response2.get("ret").toString().equals("")) {
                    if (type.equals("1")) {
                        getInitUser("2");
                    } else {
                        Toast.makeText(myApp, "请求失败:" + response.body(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (response2.get("ret").toString().equals("110")) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else if (response2.get("con") != null) {
                        Map<String, Object> MoreData = JsonUtil.parseJsonObjectStrToMap(response2.get("con").toString());
                        if (MoreData != null)
                            setMianDatas(MoreData.get("Name").toString(), MoreData.get("Company1").toString(), MoreData.get("Photo").toString());
                    }
                }
            }
        });
    }

    public ServiceCheck getServiceCheck() {
        return network;
    }

    private void initViews(View view) {
        suggestion = (TextView) view.findViewById(R.id.suggestion);
        about = (TextView) view.findViewById(R.id.about);
        edit_user = (TextView) view.findViewById(R.id.edit_user);
        change = (TextView) view.findViewById(R.id.change);
        backup = (TextView) view.findViewById(R.id.cloud_backups);
        testPush = (TextView) view.findViewById(R.id.testpush);
        checkVersion = (LinearLayout) view.findViewById(R.id.checkVersion);
        sysExit = (TextView) view.findViewById(R.id.sysExit);
        version = (TextView) view.findViewById(R.id.version);

        new_user_photo_my = (RoundImageView) view.findViewById(R.id.new_user_photo_my);
        new_user_name_my = (TextView) view.findViewById(R.id.new_user_name_my);
        new_user_company_my = (TextView) view.findViewById(R.id.new_user_company_my);

        suggestion.setOnClickListener(this);
        about.setOnClickListener(this);
        change.setOnClickListener(this);
        backup.setOnClickListener(this);
        testPush.setOnClickListener(this);
        sysExit.setOnClickListener(this);

        // One drawable is shared as the right-hand arrow of all eight rows. setCompoundDrawables
        // draws with the bounds set here, so they are required; 13dp is converted to pixels, e.g.
        // 26px at density 2.0.
        Drawable drawable = getResources().getDrawable(R.drawable.arrow1);
        drawable.setBounds(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13,//箭头的宽度
                getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13,//箭头的高度
                getResources().getDisplayMetrics()));
        suggestion.setCompoundDrawables(null, null, drawable, null);
        about.setCompoundDrawables(null, null, drawable, null);
        change.setCompoundDrawables(null, null, drawable, null);
        backup.setCompoundDrawables(null, null, drawable, null);
        testPush.setCompoundDrawables(null, null, drawable, null);
        sysExit.setCompoundDrawables(null, null, drawable, null);
        version.setCompoundDrawables(null, null, drawable, null);
        edit_user.setCompoundDrawables(null, null, drawable, null);

        // With no logged-in user (UID 0) the test-push row is hidden.
        if (network.UID == 0) {
            testPush.setVisibility(View.GONE);
        }

        version.setText("当前版本:V" + AppInfo.getVersionName(myApp));
        // The version row and the edit row get their own listeners; only the six rows above go
        // through onClick.
        view.findViewById(R.id.checkVersion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Beta.checkUpgrade();
            }
        });

        edit_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toEditPersonal();
            }
        });
    }

    public void toEditPersonal() {
        startActivity(new Intent(getActivity(), UserDetailActivity.class));
    }

    /**
     * When both name and company are empty both show the placeholder; otherwise only the name
     * falls back to it, so a user with a name but no company gets a blank company line.
     */
    private void setMianDatas(String Name, String Company, String Photo) {

        if (Utils.isEmpty(Name) && Utils.isEmpty(Company)) {
            new_user_name_my.setText("未填写");
            new_user_company_my.setText("未填写");
        } else {
            new_user_name_my.setText(Utils.isEmpty(Name) ? "未填写" : Name);
            new_user_company_my.setText(Company);
        }

        // An empty photo or a path containing "tuitui99/" leaves the default image in place; any
        // other value is loaded through Glide.
        if (Utils.isEmpty(Photo) || Photo.contains("tuitui99/")) {

        } else if (Photo == null)
            Toast.makeText(myApp, Photo, Toast.LENGTH_SHORT).show();
        else {
            Glide.with(getActivity()).load(Photo).asBitmap().into(new_user_photo_my);
        }

    }

    /**
     * The permission toast for Level 1 with Group below 2 does not stop the method, so the target
     * may still open. Worked case: Level 1, Group 1, UID 5, Name set gives the toast and then cls
     * is started. A login-required call (isBundle) with UID below 1 goes to login for result; an
     * empty Name sends the user to the profile editor instead.
     */
    public void toAction(boolean isBundle, Class<?> cls, int Level) {
        if (Level == 1 && network.Group < 2) {
            config_oftenFunction.ToastFunction(getActivity(), "你还没有该权限，请更换套餐");
        }
        if (isBundle && network.UID < 1)
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_SUCCESS);
        else if (Utils.isEmpty(network.Name)) {
            config_oftenFunction.ToastFunction(getActivity(), "请先完善资料，填写姓名和身份证");
            startActivity(new Intent(getActivity(), tui_editpersonal_activity.class));
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), cls);
            startActivity(intent);
        }

    }

    public void leftmethod(View v) {
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.suggestion:
                startActivity(new Intent(getActivity(), ConnectUsActivity.class));
                break;
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutTuiTuiActivity.class));
                break;
            case R.id.change:
                // Switching account reuses login-for-result so a successful login restarts the
                // main screen through onActivityResult.
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_SUCCESS);
                break;
            case R.id.cloud_backups:
                startActivity(new Intent(getActivity(), BackUpActivity.class));
                break;
            case R.id.testpush:
                checkPush();
                break;
            case R.id.sysExit:
                exitDialog();
                break;

            default:
        }
    }

    private void exitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("您确定要退出推推微店应用程序吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirming hands shutdown to the application object's exit.
                myApp.exit(null);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //检查推送情况
    private void checkPush() {
        // Each failure path sets testerr, tries to restart push (init, or resumePush when
        // stopped), uploads device diagnostics and returns early; only a registered, running push
        // client reaches testPush.
        String id = JPushInterface.getRegistrationID(getActivity().getApplicationContext());
        if (id.isEmpty()) {
            testerr = "推送服务异常，请检查网络（或切换网络）重新启动推推微店后尝试！";
            JPushInterface.init(getActivity());
            //手机厂商信息 PushID 手机型号 系统语言 Android系统版本号 IMEI ErrorBind（绑定情况）
            upPushErrlog(CollectErrlogs());
            return;
        }
        if (JPushInterface.isPushStopped(getActivity().getApplicationContext())) {
            JPushInterface.resumePush(getActivity().getApplicationContext());
            testerr = "当前推送服务断开，推送服务自动运行状态被手机系统关闭，请手动允许推推微店自动运行和后台运行后尝试！";
            //手机厂商信息 PushID 手机型号 系统语言 Android系统版本号 IMEI ErrorBind（绑定情况）
            upPushErrlog(CollectErrlogs());
            return;
        }
        testPush();
    }

    /**
     * UpPublicData is called on a new thread and returns a code synchronously; that code is
     * forwarded unchanged as the message's what.
     */
    private void testPush() {
        dialog.setMessage("数据加载中");
        dialog.show();
        PostMap.clear();
        PostMap.put("PushID", network.userId);
        PostMap.put("Type", "JG");
        new Thread(new Runnable() {
            @Override
            public void run() {

                handler.sendEmptyMessage(network.UpPublicData("Realtor", "TestPush", PostMap));
            }
        }).start();
    }

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, where
     * its messages then run. The loading dialog is closed first for every code, and nothing else
     * happens once the fragment is detached. Code 1 shows network.content, -1 shows
     * network.errInfo, 0 shows testerr in an alert; any other code only closes the dialog.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            if (getActivity() == null)
                return;
            if (msg.what == 1) {
                Toast.makeText(getActivity(), network.content, Toast.LENGTH_SHORT).show();
            } else if (msg.what == -1) {
                Toast.makeText(getActivity(), network.errInfo, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("提示");
                builder.setMessage(testerr);
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        }
    };

    //收集本机错误信息
    private String CollectErrlogs() {

        // The alias callback runs when JPush replies, so a non-zero code is saved for later; the
        // ErrorBind value read below may come from an earlier call.
        JPushInterface.setAlias(getActivity().getApplicationContext(), "", new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                if (code != 0) {
                    SharedPreferencesUtils.setParam(getActivity(), "errorBind", code + alias);
                }
            }
        });
        // A put that throws is only logged, so the string returned can hold just the fields added
        // before the failure.
        org.json.JSONObject josn = new org.json.JSONObject();
        try {
            josn.put("手机厂商：", SystemUtil.getDeviceBrand());
            josn.put("PushID", network.userId);
            josn.put("手机型号：", SystemUtil.getSystemModel());
            josn.put("手机当前系统语言：", SystemUtil.getSystemLanguage());
            josn.put("Android系统版本号：", SystemUtil.getSystemVersion());
            josn.put("手机IMEI：", SystemUtil.getIMEI(getActivity().getApplicationContext()));
            josn.put("ErrorBind", SharedPreferencesUtils.getParam(getActivity(), "errorBind", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return josn.toString();
    }

    //上传错误日志
    private void upPushErrlog(String josn) {
        dialog.setMessage("正在上传错误信息 ");
        dialog.show();
        PostMap.clear();
        PostMap.put("Con", josn);
        PostMap.put("Type", "1");
        new Thread(new Runnable() {
            @Override
            public void run() {

                int temp = network.UpPublicData("User", "Feedback", PostMap);
                // Upload success (1) is turned into 0 so the handler shows the testerr alert
                // rather than the content toast; e.g. 1 gives the alert, -1 gives the errInfo
                // toast.
                handler.sendEmptyMessage((temp == 1) ? 0 : temp);
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only a RESULT_OK login result is handled: it starts the main activity and finishes the
        // current host.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case LOGIN_SUCCESS:
                    Intent intent = new Intent(getActivity(), tui_main_activity.class);
                    startActivity(intent);
                    getActivity().finish();
                    break;
            }
        }
    }

    /**
     * Codes 1 and 2 both hide imageView1 in the inflated layout; other codes do nothing.
     */
    Handler handleroa = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView1);
                imageView.setVisibility(View.GONE);
            } else if (msg.what == 2) {
                ImageView imageView1 = (ImageView) inflate.findViewById(R.id.imageView1);
                imageView1.setVisibility(View.GONE);
            }
        }
    };


}
