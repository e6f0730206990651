/*
 * Shows and edits the signed-in user's profile. It loads the profile from my/docs/edit on a worker
 * thread, parses it into the userdetail and us maps, and fills the rows, verification badges and
 * two store display toggles on the UI thread. Edits made in popups (QQ, email, landline, store
 * name, main business, zone and street) only change on-screen text or pending fields until the
 * commit popup calls upData, which posts them to my/docs/doedit. An avatar change runs the gallery
 * or camera, then the system crop, a copy into app storage, an image upload, a doedit with the
 * returned dir and a reload with type "3". Every network call goes through the shared ServiceCheck
 * on a new thread, reads its content and errInfo fields afterwards, and hands UI work back through
 * runOnUiThread.
 */
package com.example.tuitui99.neweditionActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.R;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.bean.AddressLeft;
import com.example.tuitui99.bean.AddressRight;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.configs.config_stringarray;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.info.GlideCircleTransform;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDetailActivity extends AppCompatActivity {
    private MyAppData myApp;
    /**
     * Shared request helper. Each call returns only a status code and leaves its reply in
     * network.content or network.errInfo, which callers read right after the call returns.
     */
    private ServiceCheck network;
    /**
     * The stored Cookie preference with ";IsTemplate=1" appended, built once in onCreate.
     */
    private String cookie;
    /**
     * Base address joined in onCreate from the ServiceCheck scheme, "//", the city name, a fixed
     * host and the v5 segment.
     */
    private String networkOk;


    /**
     * Business code picked in the main business popup ("1", "4", "11" or "12"). The empty string
     * means nothing has been picked on this screen yet.
     */
    private String mainbusiness = "";

    /**
     * Last result of checkYES in the edit popup; null means the input passed.
     */
    private String err ="";
    /**
     * Parsed from the "us" entry of userdetail and holds per-user fields such as Mobile, Photo,
     * Changes and the document photos. It stays null until the first successful load, which
     * several click cases check before reading it.
     */
    private Map<String,Object> us;
    /**
     * The whole parsed reply of my/docs/edit, replaced on every load of any type.
     */
    private Map<String,Object> userdetail;

    /**
     * Fid of the street and fup of its zone from the last street tapped in the address popup. Both
     * stay null until then, and upData sends them only when zone_fup is set.
     */
    private String street_fid;
    private String zone_fup;
    @BindView(R.id.leftimg)
    ImageView leftimg;
    @BindView(R.id.left_ll)
    LinearLayout leftLl;
    @BindView(R.id.leftbtn)
    TextView leftbtn;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.center_text_container)
    LinearLayout centerTextContainer;
    @BindView(R.id.rightbtn)
    TextView rightbtn;
    @BindView(R.id.rightimg)
    ImageView rightimg;
    @BindView(R.id.right_ll)
    LinearLayout rightLl;
    @BindView(R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.r_user_phone)
    RelativeLayout rUserPhone;
    @BindView(R.id.r_user_qq)
    RelativeLayout rUserQq;
    @BindView(R.id.r_user_tel)
    RelativeLayout rUserTel;
    @BindView(R.id.r_user_email)
    RelativeLayout rUserEmail;
    @BindView(R.id.r_user_storename)
    RelativeLayout rUserStorename;
    @BindView(R.id.r_user_self)
    RelativeLayout rUserSelf;
    @BindView(R.id.r_user_workadress)
    RelativeLayout rUserWorkadress;
    @BindView(R.id.swich_msg)
    TextView swichMsg;
    @BindView(R.id.r_user_photo)
    RelativeLayout rUserPhoto;
    @BindView(R.id.r_user_name)
    RelativeLayout rUserName;
    @BindView(R.id.user_name_real)
    TextView userNameReal;
    @BindView(R.id.r_user_companyname)
    RelativeLayout rUserCompanyname;
    @BindView(R.id.r_user_workmsg)
    RelativeLayout rUserWorkmsg;
    @BindView(R.id.r_user_businesslicense)
    RelativeLayout rUserBusinesslicense;
    @BindView(R.id.check_msg)
    TextView checkMsg;
    @BindView(R.id.tv_btn_pay)
    TextView tvBtnPay;
    @BindView(R.id.user_photo)
    ImageView userPhoto;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    /**
     * Each verified row has three badge views (real, wait_real, no_real), and msg_panduan leaves
     * exactly one of them visible.
     */
    @BindView(R.id.user_name_no_real)
    TextView userNameNoReal;
    @BindView(R.id.user_companyname)
    TextView userCompanyname;
    @BindView(R.id.user_companyname_real)
    TextView userCompanynameReal;
    @BindView(R.id.user_companyname_no_real)
    TextView userCompanynameNoReal;
    @BindView(R.id.user_storename)
    TextView userStorename;
    @BindView(R.id.user_workadress)
    TextView userWorkadress;
    @BindView(R.id.user_mainbusiness)
    TextView userMainbusiness;
    @BindView(R.id.r_user_mainbusiness)
    RelativeLayout rUserMainbusiness;
    @BindView(R.id.r_user_show_bussin)
    RelativeLayout rUserShowBussin;
    @BindView(R.id.r_user_show_baoreal)
    RelativeLayout rUserShowBaoreal;
    @BindView(R.id.user_qq)
    TextView userQq;
    @BindView(R.id.user_email)
    TextView userEmail;
    @BindView(R.id.user_tel)
    TextView userTel;
    @BindView(R.id.user_self)
    TextView userSelf;
    @BindView(R.id.user_name_wait_real)
    TextView userNameWaitReal;
    @BindView(R.id.user_companyname_wait_real)
    TextView userCompanynameWaitReal;
    @BindView(R.id.user_workmsg_real)
    TextView userWorkmsgReal;
    @BindView(R.id.user_workmsg_wait_real)
    TextView userWorkmsgWaitReal;
    @BindView(R.id.user_workmsg_no_real)
    TextView userWorkmsgNoReal;
    @BindView(R.id.user_businesslicense_real)
    TextView userBusinesslicenseReal;
    @BindView(R.id.user_businesslicense_wait_real)
    TextView userBusinesslicenseWaitReal;
    @BindView(R.id.user_businesslicense_no_real)
    TextView userBusinesslicenseNoReal;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @BindView(R.id.user_swich)
    Switch userSwich;
    @BindView(R.id.user_banreal)
    CheckBox userBanreal;
    @BindView(R.id.searchbtn)
    ImageView searchbtn;
    @BindView(R.id.check_left)
    RadioButton checkLeft;
    @BindView(R.id.check_right)
    RadioButton checkRight;
    @BindView(R.id.house_btnGroup)
    RadioGroup houseBtnGroup;

    /**
     * Reloads the full profile each time the screen comes back to the front, so the rows reflect
     * the server after returning from the screens opened here. On first launch this runs right
     * after the load started in onCreate, so two requests go out.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initdata("1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        ButterKnife.bind(this);
        myApp = (MyAppData) getApplication();
        network = myApp.getServiceCheck();
        // getServiceCheck may return null, and in that case a helper bound to this activity is
        // created instead.
        if (network == null) {
            network = new ServiceCheck(this);
        }
        // Only pull-to-refresh is used; loading more at the bottom is turned off.
        refreshView.setEnableLoadMore(false);

        rightLl.setVisibility(View.GONE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText("个人资料");

        networkOk = network.TCityHTTP + "//" + network.CityNameJX +
                ".tuitui99.com/" + network.v5;
        // The preference defaults to "" when nothing is saved, so the cookie becomes just
        // ";IsTemplate=1".
        String Cookie = (String) SharedPreferencesUtils.getParam(this, "Cookie", "");
        cookie = Cookie + ";IsTemplate=1";
        // Assignment's UI work is posted to this same UI thread, so it can only run after onCreate
        // returns, by which time switchOnclick has attached its listeners.
        initdata("1");
        switchOnclick();
    }

    /**
     * Attaches the pull-to-refresh listener and the two store toggles. Each toggle change sends
     * its new state to the server at once and swaps the hint text below it.
     */
    private void switchOnclick() {
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A UID below 1 is taken as no signed-in user, so the spinner closes after 1000 ms
                // without a request.
                if (network.UID<1){

                    refreshLayout.finishRefresh(1000);
                }else {
                    initdata("1");
                    // finishRefresh(1000) closes the spinner after a fixed 1000 ms delay, not when
                    // initdata's thread finishes.
                    refreshLayout.finishRefresh(1000);
                }
            }
        });
        userSwich.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Turning the switch on sends flag "live" and turning it off sends "stop". The
                    // hint always describes what the opposite action would do.
                    openstock("live", "swich", "my/docs/openstock");
                    swichMsg.setText("关闭后，您的店铺所有房源将不在推推官网展示，且您分享出来的房源详情也不会展示");
                } else {
                    openstock("stop", "swich", "my/docs/openstock");
                    swichMsg.setText("开启后，您的店铺所有上架房源将在推推官网展示");
                }
            }
        });

        userBanreal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The checkbox uses the other body form of openstock: "1" when checked and "0"
                    // when not, sent as shuzhi to my/docs/toolHouseInfo.
                    openstock("1", "check", "my/docs/toolHouseInfo");
                    checkMsg.setText("取消勾选后，您的店铺展示所有上架房源");
                } else {
                    openstock("0", "check", "my/docs/toolHouseInfo");
                    checkMsg.setText("勾选后，您的店铺只展示被保真的房源，且您分享出去的房源，只有保真房源才能正常展示");
                }
            }
        });
    }

    /**
     * Sends one store setting on a worker thread, with tag choosing the body. "swich" sends
     * {flag}, and any other tag sends {action: "isTrueOnly", shuzhi: flag}. On success the reply
     * is only logged, and on failure an error toast is shown. The caller's toggle and hint stay as
     * already set in both cases.
     */
    private void openstock(String flag, String tag, String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> WebPubData = new HashMap<String, Object>();
                if (tag.equals("swich")) {
                    WebPubData.put("flag", flag);
                } else {
                    WebPubData.put("action", "isTrueOnly");
                    WebPubData.put("shuzhi", flag);
                }
                // A return of 1 means success in every request this class makes; any other value
                // leaves the message in network.errInfo.
                int res = network.UpWebPublicData(url, null, WebPubData);
                if (res == 1) {
                    Log.d("UserDetailActivity", network.content);
                } else {
                    // Toast needs a Looper, so the toast is shown on the UI thread.
                    final String errInfo = network.errInfo;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UserDetailActivity.this, errInfo, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Fetches the profile from my/docs/edit with an empty body on a worker thread and passes the
     * reply text to Assignment. type is passed through unchanged and chooses what Assignment does:
     * "1" fills every row, "2" decides whether the avatar picker may open, and any other value
     * ("3" here) only refreshes the avatar.
     */
    private void initdata(String type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> WebPubData = new HashMap<String, Object>();
                int res = network.UpWebPublicData("my/docs/edit", null, WebPubData);
                if (res == 1) {
                    Assignment(network.content,type);
                } else {
                    // Same as in openstock, the error toast is shown on the UI thread.
                    final String errInfo = network.errInfo;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UserDetailActivity.this, errInfo, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Parses user on the UI thread into userdetail and us for every type, so the maps always match
     * the latest reply. The reply must hold a "us" entry, because it is read with toString()
     * without a null check.
     */
    private void Assignment(String user,String type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    if (type.equals("1")){
                        userdetail = JsonUtil.parseJsonObjectStrToMap(user);
                        us = JsonUtil.parseJsonObjectStrToMap(userdetail.get("us").toString());
                        // With no Photo the empty string is loaded; otherwise the path is the
                        // upload folder under the city host plus the stored file name.
                        // GlideCircleTransform crops the image to a circle.
                        Glide.with(UserDetailActivity.this)
                                .load(us.get("Photo") == null ? "" : "http://" + network.CityNameJX + ".tuitui99.com/" + network.v5 + "/upload/" + us.get("Photo").toString())
                                .asBitmap()
                                .transform(new GlideCircleTransform(UserDetailActivity.this))
                                .into(userPhoto);
                        msg_panduan(us);
                        userPhone.setText(us.get("Mobile") == null ? "" : us.get("Mobile").toString());
                        userStorename.setText(us.get("Company2") == null ? "" : us.get("Company2").toString());
                        // The address text is always three parts joined by "-", with missing parts
                        // as "". A user with only CityName "X" therefore shows "X--".
                        String CityName = userdetail.get("CityName") == null ? "" : userdetail.get("CityName").toString();
                        String ZonetName = us.get("ZonetName") == null ? "" : us.get("ZonetName").toString();
                        String StreetName = us.get("StreetName") == null ? "" : us.get("StreetName").toString();
                        userWorkadress.setText(CityName + "-" + ZonetName + "-" + StreetName);
                        // A missing or empty Business becomes "0" before the lookup, and
                        // initButtonData leaves the text unchanged when no row matches.
                        initButtonData(userMainbusiness, config_stringarray.HouseType2, userdetail.get("Business") == null || Utils.isEmpty(userdetail.get("Business").toString()) ? "0" : userdetail.get("Business").toString());
                        userQq.setText(us.get("QQ") == null ? "" : us.get("QQ").toString());
                        userEmail.setText(us.get("Email") == null ? "" : us.get("Email").toString());
                        userTel.setText(us.get("Tel") == null ? "" : us.get("Tel").toString());
                        userSelf.setText(us.get("Memo") == null ? "" : us.get("Memo").toString());
                        // isopen "1" turns the switch on, and any other value, empty or missing,
                        // turns it off. isTrueOnly below drives the checkbox the same way.
                        if (userdetail.get("isopen") != null && !userdetail.get("isopen").toString().equals("")) {
                            if (userdetail.get("isopen").toString().equals("1")) {
                                userSwich.setChecked(true);
                                swichMsg.setText("关闭后，您的店铺所有房源将不在推推官网展示，且您分享出来的房源详情也不会展示");
                            } else {
                                userSwich.setChecked(false);
                                swichMsg.setText("开启后，您的店铺所有上架房源将在推推官网展示");
                            }
                        } else {
                            userSwich.setChecked(false);
                            swichMsg.setText("开启后，您的店铺所有上架房源将在推推官网展示");
                        }
                        if (userdetail.get("isTrueOnly") != null && !userdetail.get("isTrueOnly").toString().equals("")) {
                            if (userdetail.get("isTrueOnly").toString().equals("1")) {
                                userBanreal.setChecked(true);
                                checkMsg.setText("取消勾选后，您的店铺展示所有上架房源");
                            } else {
                                userBanreal.setChecked(false);
                                checkMsg.setText("勾选后，您的店铺只展示被保真的房源，且您分享出去的房源，只有保真房源才能正常展示");
                            }
                        } else {
                            userBanreal.setChecked(false);
                            checkMsg.setText("勾选后，您的店铺只展示被保真的房源，且您分享出去的房源，只有保真房源才能正常展示");
                        }
                    }else if (type.equals("2")){
                        userdetail = JsonUtil.parseJsonObjectStrToMap(user);
                        us = JsonUtil.parseJsonObjectStrToMap(userdetail.get("us").toString());
                        // Changes equal to exactly ",Photo" is read as an avatar still under
                        // review, so the picker is not offered. Any other value opens the picker,
                        // including one that lists Photo with other fields. Changes must be
                        // present here.
                        if (us.get("Changes").toString().equals(",Photo")){
                            Toast.makeText(UserDetailActivity.this,"信息正在审核中",Toast.LENGTH_SHORT).show();
                        }else {
                            showdialog();
                        }
                    }else {
                        userdetail = JsonUtil.parseJsonObjectStrToMap(user);
                        us = JsonUtil.parseJsonObjectStrToMap(userdetail.get("us").toString());
                        // After an upload, the image comes from userdetail's "ico" entry while the
                        // avatar awaits review. Otherwise it comes from us's Photo, built the same
                        // way as in the type "1" branch.
                        if (us.get("Changes").toString().equals(",Photo")){
                            Glide.with(UserDetailActivity.this)
                                    .load(userdetail.get("ico") == null ? "" : "http://" + network.CityNameJX + ".tuitui99.com/" + network.v5 + "/upload/" + userdetail.get("ico").toString())
                                    .asBitmap()
                                    .transform(new GlideCircleTransform(UserDetailActivity.this))
                                    .into(userPhoto);
                        } else {
                        String photo="";
                        if (us.get("Photo")==null){
                            photo = "";
                        }else {
                            photo="http://" + network.CityNameJX + ".tuitui99.com/" + network.v5+ "/upload/" + us.get("Photo").toString();
                        }
                        Glide.with(UserDetailActivity.this)
                                .load(photo)
                                .asBitmap()
                                .transform(new GlideCircleTransform(UserDetailActivity.this))
                                .into(userPhoto);
                        }
                }


            }
        });
    }

    /**
     * 实名制
     */
    private void msg_panduan(Map<String, Object> us) {
        // All four rows end with exactly one of their three badges visible. A row is unverified
        // when its field or photo is missing or empty, pending when Changes names its photo, and
        // verified otherwise. For example, PhotoIDCard "a.jpg" with Changes ",PhotoIDCard" shows
        // the pending badge and leaves userName unchanged.
        if (us.get("Name") == null || us.get("PhotoIDCard").toString().equals("")) {
            userNameNoReal.setVisibility(View.VISIBLE);
            userNameReal.setVisibility(View.GONE);
            userNameWaitReal.setVisibility(View.GONE);
        } else {
            // This uses contains, not equals, so a Changes value that lists several fields, e.g.
            // ",Photo,PhotoIDCard", still counts as pending for this row.
            if (us.get("Changes").toString().contains("PhotoIDCard")) {
                userNameWaitReal.setVisibility(View.VISIBLE);
                userNameReal.setVisibility(View.GONE);
                userNameNoReal.setVisibility(View.GONE);
            } else {
                userNameReal.setVisibility(View.VISIBLE);
                userNameWaitReal.setVisibility(View.GONE);
                userNameNoReal.setVisibility(View.GONE);
                // Only the verified name and company rows also write their text.
                userName.setText(us.get("Name").toString());
            }
        }

        // The first two rows test Name or Company1 for null but read the photo with toString(), so
        // the photo key must be present whenever the name is.
        if (us.get("Company1") == null || us.get("PhotoBusinessCard").toString().equals("")) {
            userCompanynameNoReal.setVisibility(View.VISIBLE);
            userCompanynameReal.setVisibility(View.GONE);
            userCompanynameWaitReal.setVisibility(View.GONE);
        } else {
            if (us.get("Changes").toString().contains("PhotoBusinessCard")) {
                userCompanynameWaitReal.setVisibility(View.VISIBLE);
                userCompanynameReal.setVisibility(View.GONE);
                userCompanynameNoReal.setVisibility(View.GONE);
            } else {
                userCompanynameReal.setVisibility(View.VISIBLE);
                userCompanynameWaitReal.setVisibility(View.GONE);
                userCompanynameNoReal.setVisibility(View.GONE);
                userCompanyname.setText(us.get("Company1").toString());
            }
        }

        // The last two rows test the photo key itself for null and empty, and set no text when
        // verified.
        if (us.get("PhotoepNo") == null || us.get("PhotoepNo").toString().equals("")) {
            userWorkmsgNoReal.setVisibility(View.VISIBLE);
            userWorkmsgReal.setVisibility(View.GONE);
            userWorkmsgWaitReal.setVisibility(View.GONE);
        } else {
            if (us.get("Changes").toString().contains("PhotoepNo")) {
                userWorkmsgWaitReal.setVisibility(View.VISIBLE);
                userWorkmsgReal.setVisibility(View.GONE);
                userWorkmsgNoReal.setVisibility(View.GONE);
            } else {
                userWorkmsgReal.setVisibility(View.VISIBLE);
                userWorkmsgWaitReal.setVisibility(View.GONE);
                userWorkmsgNoReal.setVisibility(View.GONE);
            }
        }

        if (us.get("PhotoBusinessLicence") == null || us.get("PhotoBusinessLicence").toString().equals("")) {
            userBusinesslicenseNoReal.setVisibility(View.VISIBLE);
            userBusinesslicenseReal.setVisibility(View.GONE);
            userBusinesslicenseWaitReal.setVisibility(View.GONE);
        } else {
            if (us.get("Changes").toString().contains("PhotoBusinessLicence")) {
                userBusinesslicenseWaitReal.setVisibility(View.VISIBLE);
                userBusinesslicenseReal.setVisibility(View.GONE);
                userBusinesslicenseNoReal.setVisibility(View.GONE);
            } else {
                userBusinesslicenseReal.setVisibility(View.VISIBLE);
                userBusinesslicenseWaitReal.setVisibility(View.GONE);
                userBusinesslicenseNoReal.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes into view the label of the data row that matches code. binarySearch2 is given 0, data
     * and code, and any result above -1 is used as a row index whose column 1 becomes the text. An
     * empty code or no match leaves the view unchanged.
     */
    private void initButtonData(TextView view, String[][] data, String code) {
        if (!TextUtils.isEmpty(code)) {
            int select = config_oftenFunction.binarySearch2(0, data, code);
            if (select > -1) {
                view.setText(data[select][1]);
            }
        }
    }

    /**
     * 弹框选择
     */
    public void advice_Pop(String code, String msg) {
        // code chooses one of three popups. "mainbusiness" lists four business types, "comit"
        // shows a summary with a submit button, and any other code (qq, email, tel, storename)
        // shows a text field. In all three, msg becomes the heading.
        LayoutInflater inflater = LayoutInflater.from(this);
        if (code.equals("mainbusiness")) {
            View view = inflater.inflate(R.layout.pop_user_detail_xiaoshou, null);
            // The popup is created with WRAP_CONTENT and then widened to MATCH_PARENT both ways,
            // so its layout fills the screen. The true argument makes it focusable so the edit
            // field can take input.
            final PopupWindow weightpop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            weightpop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            weightpop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            weightpop.setAnimationStyle(R.style.AnimationPopup);
            weightpop.showAtLocation(view, Gravity.CENTER, 0, 0);
            TextView text = view.findViewById(R.id.text);
            text.setText(msg);
            final TextView zhuzhai = view.findViewById(R.id.zhuzhai);
            final TextView bieshu = view.findViewById(R.id.bieshu);
            final TextView shangpu = view.findViewById(R.id.shangpu);
            final TextView xiezilou = view.findViewById(R.id.xiezilou);
            ImageView closed = view.findViewById(R.id.closed);
            closed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    weightpop.dismiss();
                }
            });
            zhuzhai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userMainbusiness.setText(zhuzhai.getText().toString());
                    // Each choice stores its Business code and copies its label to the row.
                    // Nothing is sent until the commit popup runs upData.
                    mainbusiness = "1";
                    weightpop.dismiss();
                }
            });
            bieshu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userMainbusiness.setText(bieshu.getText().toString());
                    mainbusiness = "4";
                    weightpop.dismiss();
                }
            });
            shangpu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userMainbusiness.setText(shangpu.getText().toString());
                    mainbusiness = "11";
                    weightpop.dismiss();
                }
            });
            xiezilou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userMainbusiness.setText(xiezilou.getText().toString());
                    mainbusiness = "12";
                    weightpop.dismiss();
                }
            });
            // Dimming is applied after the popup shows, and the dismiss listener restores alpha 1
            // however the popup closes.
            backgroundAlpha((float) 0.5);
            weightpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha((float) 1);
                }
            });
        } else if (code.equals("comit")){
            View view = inflater.inflate(R.layout.pop_user_detail_comit, null);
            final PopupWindow weightpop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            weightpop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            weightpop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            weightpop.setAnimationStyle(R.style.AnimationPopup);
            weightpop.showAtLocation(view, Gravity.CENTER, 0, 0);
            TextView text = view.findViewById(R.id.text);
            text.setText(msg);
            // Tapping user_commit sends every pending edit through upData, then closes the popup.
            TextView text_comit = view.findViewById(R.id.user_commit);
                text_comit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upData();
                        weightpop.dismiss();
                    }
                });
            backgroundAlpha((float) 0.5);
            weightpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha((float) 1);
                }
            });
        }else {
            View view = inflater.inflate(R.layout.pop_user_detail, null);
            final PopupWindow weightpop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            weightpop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            weightpop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            weightpop.setAnimationStyle(R.style.AnimationPopup);
            weightpop.showAtLocation(view, Gravity.CENTER, 0, 0);
            ImageView closed = view.findViewById(R.id.closed);
            TextView text = view.findViewById(R.id.text);
            text.setText(msg);
            final EditText edittext = view.findViewById(R.id.edit_content);
            TextView cancel = view.findViewById(R.id.cancel);
            TextView submit = view.findViewById(R.id.submit);
            closed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    weightpop.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    weightpop.dismiss();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Validates the text with checkYES for the field named by code. Valid text
                    // goes into the row, and invalid text shows the message instead.
                    if (code.equals("qq")) {
                        err = checkYES("qq", edittext.getText().toString());
                        if (err == null) {
                            userQq.setText(edittext.getText().toString());
                        } else {
                            Toast.makeText(UserDetailActivity.this, err, Toast.LENGTH_SHORT).show();
                        }
                    } else if (code.equals("email")) {
                        err = checkYES("email", edittext.getText().toString());
                        if (err == null) {
                            userEmail.setText(edittext.getText().toString());
                        } else {
                            Toast.makeText(UserDetailActivity.this, err, Toast.LENGTH_SHORT).show();
                        }
                    } else if (code.equals("tel")) {
                        err = checkYES("tel", edittext.getText().toString());
                        if (err == null) {
                            userTel.setText(edittext.getText().toString());
                        } else {
                            Toast.makeText(UserDetailActivity.this, err, Toast.LENGTH_SHORT).show();
                        }
                    } else if (code.equals("storename")) {
                        err = checkYES("storename", edittext.getText().toString());
                        if (err == null) {
                            userStorename.setText(edittext.getText().toString());
                        } else {
                            Toast.makeText(UserDetailActivity.this, err, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The popup closes whether or not the input passed, so rejected text has to be
                    // typed again.
                    weightpop.dismiss();
                }
            });
            backgroundAlpha((float) 0.5);
            weightpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha((float) 1);
                    // Hides the keyboard that was opened for edittext once the popup is gone.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
                }
            });
        }

    }

    /**
     * Checked in the tv_btn_pay case; while true, the commit popup is not offered.
     */
    private boolean comit_click = false;

    /**
     * 提交更改资料
     */
    private void upData() {
        // Store name, QQ, email and landline are read back from their rows, so each holds either
        // the loaded value or the last accepted edit. All four are always sent.
        final HashMap<String, Object> upmap = new HashMap<String, Object>();
        upmap.put("Company2", userStorename.getText().toString());
        // mainbusiness stays "" until a choice is made in the mainbusiness popup. In that case
        // Business is left out of the request.
        if (!mainbusiness.equals("")) {
            upmap.put("Business", mainbusiness);
        }
        upmap.put("QQ", userQq.getText().toString());
        upmap.put("Email", userEmail.getText().toString());
        upmap.put("Tel", userTel.getText().toString());
        // zone_fup and street_fid are set only by the street list in setRightAdapte. Without a
        // pick in this session, both are left out of the request.
        if (zone_fup != null) {
            upmap.put("Zone", zone_fup.toString());
            upmap.put("Street", street_fid==null ? "" : street_fid.toString());
        }
        netWork(upmap);
    }

    /**
     * Posts upmap to my/docs/doedit on a worker thread. Both the commit popup and the avatar
     * upload use it, and netWork_Json tells them apart through img_have.
     */
    private void netWork(final HashMap<String, Object> upmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int res = network.UpWebPublicData("my/docs/doedit", null, upmap);
                netWork_Json(res, upmap);
            }
        }).start();
    }

    /**
     * Set to "have" in upPicdata_json just before its doedit call, so the next successful doedit
     * reply is handled as an avatar change.
     */
    private String img_have;

    private void netWork_Json(final int res, final HashMap<String, Object> upmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On success the server's content text is shown. After an avatar change the
                // profile is also reloaded with type "3", and img_have is cleared so a later
                // ordinary save does not reload.
                if (res == 1) {
                    if (img_have!=null&&!img_have.equals("")){
                        Toast.makeText(UserDetailActivity.this, network.content, Toast.LENGTH_SHORT).show();
                        initdata("3");
                        img_have = null;
                    }else {
                        Toast.makeText(UserDetailActivity.this, network.content, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // On failure img_have keeps its value, so the next successful save also
                    // reloads the avatar.
                    Toast.makeText(UserDetailActivity.this, network.errInfo, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 设置弹窗透明度
     */
    public void backgroundAlpha(float alpha) {
        // Changes the alpha of this activity's whole window: 0.5 dims it behind a popup, and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 格式验证
     */
    private String checkYES(String checkType, String msg) {
        // Returns null when msg is valid for checkType, otherwise the message to show. Any
        // checkType not listed is always valid.
        switch (checkType) {
            case "tel":
                if (!Utils.isMobileNO(msg)) {
                    return "不是有效电话";
                }
                break;
            case "email":
                if (!Utils.isMail(msg)) {
                    return "不是有效邮箱";
                }
                break;
            case "qq":
                // A QQ number must pass Utils.StrtoInt.
                if (!Utils.StrtoInt(msg)) {
                    return "不是有效QQ号";
                }
                break;
            case "storename":
                // isEmpty tests the untrimmed text and the length check uses the trimmed text. So
                // "  " passes the first test and, trimmed to length 0, the second as well. A
                // trimmed length of 20 is accepted and 21 is rejected.
                if (TextUtils.isEmpty(msg)) {
                    return "所属门店不能为空";
                } else {
                    if (msg.trim().length() > 20) {
                        return "门店最多10个汉字";
                    }
                }
                break;
        }
        return null;
    }

    /**
     * Request codes for onActivityResult. Each only has to differ from the other two.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;// 图库
    private static final int CAMERA_WITH_DATA = 3023;// 照相机
    private static final int CAMERA_CROP_DATA = 3022;// 剪切

    /**
     * 按钮等点击事件
     */
    @OnClick({R.id.left_ll, R.id.tv_btn_pay, R.id.r_user_photo, R.id.r_user_phone, R.id.r_user_name,
            R.id.r_user_qq, R.id.r_user_storename, R.id.r_user_workadress, R.id.r_user_mainbusiness,
            R.id.r_user_tel, R.id.r_user_self, R.id.r_user_email, R.id.r_user_companyname,
            R.id.r_user_workmsg, R.id.r_user_businesslicense})
    public void onViewClicked(View view) {
        Intent intent;
        // ButterKnife routes every listed id here. Rows that read us or userdetail do nothing
        // until a load has finished, while the popup rows work at any time.
        switch (view.getId()) {
            case R.id.left_ll:
                UserDetailActivity.this.finish();
                break;
            case R.id.tv_btn_pay:
                    // Needs both maps loaded, since the summary reads Name, UserName, UID,
                    // CityName and Mobile from them. String concatenation prints "null" for any
                    // missing entry.
                    if (!comit_click && us != null && userdetail != null){
                        advice_Pop("comit","欢迎您！"+us.get("Name")+"，您的用户名是"+us.get("UserName")+"，您的用户编号是"+us.get("UID")+"，服务的城市是"+userdetail.get("CityName")+
                                "，您注册的电话是"+us.get("Mobile")+"。");
                    }
                break;
            case R.id.r_user_photo:
                // The profile is fetched again with type "2" so the review check in Assignment
                // sees the server's current Changes before the picker opens.
                initdata("2");
                break;
            case R.id.r_user_phone:
                if (us == null || userdetail == null) break;
                intent = new Intent(UserDetailActivity.this, UpPhoneActivity.class);
                // Mobile and mobileCount must both be present, as each is read with toString().
                intent.putExtra("phone", us.get("Mobile").toString());
                intent.putExtra("phone_code",userdetail.get("mobileCount").toString());
                startActivity(intent);
                break;
            case R.id.r_user_name:
            case R.id.r_user_companyname:
            case R.id.r_user_workmsg:
            case R.id.r_user_businesslicense:
                if (us == null) break;
                // intent_revieew reads Name, Company1 and Changes from us, so only us has to be
                // loaded here.
                intent_revieew(view.getId());
                break;
            case R.id.r_user_qq:
                advice_Pop("qq", "请输入您的QQ号码");
                break;
            case R.id.r_user_email:
                advice_Pop("email", "请输入您的电子邮箱");
                break;
            case R.id.r_user_tel:
                advice_Pop("tel", "请输入您的固定电话");
                break;
            case R.id.r_user_storename:
                advice_Pop("storename", "您的门店");
                break;
            case R.id.r_user_mainbusiness:
                advice_Pop("mainbusiness", "您主要从事的销售业务");
                break;
            case R.id.r_user_workadress:
                // The zone list is fetched from the server every time this row is tapped.
                getAddress();
                break;
            case R.id.r_user_self:
                if (us == null) break;
                intent = new Intent(UserDetailActivity.this, MySelfActivity.class);
                // Memo must be present, as it is read with toString().
                intent.putExtra("memo", us.get("Memo").toString());
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取区域
     */
    private void getAddress() {
        // Builds the city's public base address with getWebPub and requests my/getzone/getzone
        // with no arguments or body. The status code then goes to addressJson, which runs on the
        // UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String URL = network.getWebPub(network.CityNameJX,false);
                int data = network.WebOtherURLPublicData(URL, "my/getzone/getzone", null, null);
                addressJson(data);
            }
        }).start();
    }

    private void addressJson(int data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (data == 1) {
                    Log.d("address", network.content);
                    // init is parsed only for logging; the popup uses the Gson result below.
                    List<Map<String, Object>> init = JsonUtil.parseJsonArrayStrToListForMaps(network.content);
                    Gson gson = new Gson();
                    // The reply is a JSON array, so it is wrapped as the value of a con key to
                    // match AddressLeft. Gson's fromJson(String) reads leniently, so the
                    // single-quoted key is accepted.
                    AddressLeft defval = gson.fromJson("{'con':" + network.content + "}", AddressLeft.class);
                    adress_Pop("所在区域", defval.getCon());
                    Log.d("address2", init.toString());
                } else {
                    Toast.makeText(UserDetailActivity.this, network.errInfo, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取区域
     */
    private void getAddress_next(final TextView right_text, final int fudlist, final RecyclerView recyclerView, final PopupWindow weightpop, final RecyclerView addressLeft, final RecyclerView addressRight) {
        // Loads the streets of one zone. fudlist, the zone's fud, is sent as the only argument to
        // my/getzone/getzonestreet/. The popup views are handed through so addressJson_next can
        // fill the street list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String id = String.valueOf(fudlist);
                int data = network.WebOtherURLPublicData(network.getWebPub(network.CityNameJX,false), "my/getzone/getzonestreet/", new String[]{id}, null);
                addressJson_next(data, right_text, recyclerView, weightpop, addressLeft, addressRight);
            }
        }).start();
    }

    private void addressJson_next(final int data, final TextView right_text, final RecyclerView recyclerView, final PopupWindow weightpop, final RecyclerView addressLeft, final RecyclerView addressRight) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (data == 1) {
                    Gson gson = new Gson();
                    // Uses the same wrapping as addressJson, mapped onto AddressRight.
                    AddressRight defval = gson.fromJson("{'con':" + network.content + "}", AddressRight.class);
                    setRightAdapte(right_text, recyclerView, defval.getCon(), weightpop, addressLeft, addressRight);
                } else {
                    Toast.makeText(UserDetailActivity.this, network.errInfo, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A two-step picker in one popup: the zone list shows first, a zone tap loads its streets into
     * the second list, and a street tap writes the address and closes. left_text and right_text
     * act as tabs, and left_line and right_line mark the active one.
     */
    private void adress_Pop(String msg, final List<AddressLeft.ConBean> leftlist) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_user_detail_adress, null);
        final PopupWindow weightpop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        weightpop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        weightpop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        weightpop.setAnimationStyle(R.style.AnimationPopup);
        weightpop.showAtLocation(view, Gravity.CENTER, 0, 0);
        ImageView closed = view.findViewById(R.id.closed);
        TextView text = view.findViewById(R.id.text);
        final RecyclerView addressLeft = view.findViewById(R.id.address_left);
        final RecyclerView addressRight = view.findViewById(R.id.address_right);
        final TextView left_line = view.findViewById(R.id.left_line);
        final TextView right_line = view.findViewById(R.id.right_line);
        final LinearLayout left_ll = view.findViewById(R.id.left_l);
        addressLeft.setVisibility(View.VISIBLE);
        addressRight.setVisibility(View.GONE);
        final TextView left_text = view.findViewById(R.id.left_text);
        // This color marks the active tab, and the zone tab starts active.
        left_text.setTextColor(Color.rgb(19, 181, 177));
        final TextView right_text = view.findViewById(R.id.right_text);
        text.setText(msg);
        setLeftAdapte(left_text, right_text, addressLeft, addressRight, leftlist, weightpop, left_line, right_line);
        backgroundAlpha((float) 0.5);
        closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightpop.dismiss();
            }
        });
        // Tapping the zone tab goes back to the zone list, resets its label to the default text
        // and greys the street tab. The street list keeps its last content.
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                left_text.setText("区");
                right_text.setTextColor(Color.rgb(76, 76, 76));
                addressLeft.setVisibility(View.VISIBLE);
                addressRight.setVisibility(View.GONE);
                left_line.setVisibility(View.VISIBLE);
                right_line.setVisibility(View.GONE);
            }
        });
        weightpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((float) 1);
            }
        });
    }

    /**
     * Fills the zone list. A tap shows the zone name in the left tab, marks both tabs active,
     * moves the underline to the street side and requests that zone's streets. The lists only
     * switch once the streets arrive, in setRightAdapte.
     */
    private void setLeftAdapte(final TextView left_text, final TextView right_text,
                               final RecyclerView addressLeft, final RecyclerView addressRight,
                               final List<AddressLeft.ConBean> leftlist,
                               final PopupWindow weightpop, final TextView left_line, final TextView right_line) {
        // Vertical list with horizontal scrolling turned off.
        addressLeft.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        final Address_left_List_Adapter left_list_adapter = new Address_left_List_Adapter(R.layout.address_item, leftlist);
        addressLeft.setAdapter(left_list_adapter);
        left_list_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String str = leftlist.get(position).getZone().toString();
                left_text.setText(str);
                left_text.setTextColor(Color.rgb(19, 181, 177));
                right_text.setTextColor(Color.rgb(19, 181, 177));
                left_line.setVisibility(View.GONE);
                right_line.setVisibility(View.VISIBLE);
                // addressRight is passed twice: once as the list to fill and once as the view to
                // show.
                getAddress_next(right_text, leftlist.get(position).getFud(), addressRight, weightpop, addressLeft, addressRight);
            }
        });
    }

    /**
     * Zone rows: each item shows its getZone() text in address_item_text.
     */
    public class Address_left_List_Adapter extends BaseQuickAdapter<AddressLeft.ConBean, BaseViewHolder> {
        public Address_left_List_Adapter(int layoutResId, List<AddressLeft.ConBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressLeft.ConBean item) {
            //设置数据内容
            helper.setText(R.id.address_item_text, item.getZone().toString());
        }
    }

    /**
     * Shows the street list and hides the zone list. A street tap keeps its fup and fid in
     * zone_fup and street_fid for upData, and writes CityName, the street's fupname and its name,
     * joined by "-", into the work address row. userdetail must be loaded, since CityName is read
     * with toString().
     */
    private void setRightAdapte(final TextView right_text, final RecyclerView recyclerView, final List<AddressRight.ConBean> rightlist, final PopupWindow weightpop, final RecyclerView addressLeft, final RecyclerView addressRight) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        final Address_right_List_Adapter adapter = new Address_right_List_Adapter(R.layout.address_item, rightlist);
        recyclerView.setAdapter(adapter);
        addressLeft.setVisibility(View.GONE);
        addressRight.setVisibility(View.VISIBLE);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String str = rightlist.get(position).getName().toString();
                String fupname = rightlist.get(position).getFupname().toString();
                zone_fup = rightlist.get(position).getFup().toString();
                street_fid = rightlist.get(position).getFid().toString();
                right_text.setText(str);
                userWorkadress.setText(userdetail.get("CityName").toString() +"-"+ fupname +"-"+ str);
                weightpop.dismiss();
            }
        });
    }

    /**
     * Street rows: each item shows its getName() text in address_item_text.
     */
    public class Address_right_List_Adapter extends BaseQuickAdapter<AddressRight.ConBean, BaseViewHolder> {

        public Address_right_List_Adapter(int layoutResId, List<AddressRight.ConBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressRight.ConBean item) {
            //设置数据内容
            helper.setText(R.id.address_item_text, item.getName().toString());
        }
    }

    /**
     * Opens ReviewActivity for one verification document row. It passes the current Name and
     * Company1 (both must be present), a title, a label, a code string and the full URL of the
     * stored document photo. A row whose photo is named in Changes only shows the under-review
     * toast.
     */
    private void intent_revieew(int id) {
        Intent intent;
        intent = new Intent(UserDetailActivity.this, ReviewActivity.class);
        intent.putExtra("name", us.get("Name").toString());
        intent.putExtra("companyname", us.get("Company1").toString());
        switch (id) {
            case R.id.r_user_name:
                if (us.get("Changes").toString().contains("PhotoIDCard")) {
                    Toast.makeText(this, "信息正在审核中", Toast.LENGTH_SHORT).show();
                } else {
                    intent.putExtra("title","编辑真实姓名");
                    intent.putExtra("msg","上传身份证");
                    intent.putExtra("code","2");
                    // Uses the same upload folder layout as the avatar: city host, v5 segment,
                    // upload, then the stored file name. The document photo key must be present
                    // for each row.
                    intent.putExtra("img","http://" + network.CityNameJX +
                            ".tuitui99.com/" + network.v5+ "/upload/" + us.get("PhotoIDCard").toString());
                    startActivity(intent);
                }
                break;
            case R.id.r_user_companyname:
                if (us.get("Changes").toString().contains("PhotoBusinessCard")) {
                    Toast.makeText(this, "信息正在审核中", Toast.LENGTH_SHORT).show();
                } else {
                    intent.putExtra("title","编辑公司名称");
                    intent.putExtra("msg","上传名片");
                    intent.putExtra("code","3");
                    intent.putExtra("img","http://" + network.CityNameJX +
                            ".tuitui99.com/" + network.v5+ "/upload/" + us.get("PhotoBusinessCard").toString());
                    startActivity(intent);
                }
                break;
            case R.id.r_user_workmsg:
                if (us.get("Changes").toString().contains("PhotoepNo")) {
                    Toast.makeText(this, "信息正在审核中", Toast.LENGTH_SHORT).show();
                } else {
                    intent.putExtra("title","上传从业信息卡");
                    intent.putExtra("msg","从业信息");
                    intent.putExtra("code","5");
                    intent.putExtra("img","http://" + network.CityNameJX +
                            ".tuitui99.com/" + network.v5+ "/upload/" + us.get("PhotoepNo").toString());
                    startActivity(intent);
                }
                break;
            case R.id.r_user_businesslicense:
                if (us.get("Changes").toString().contains("PhotoBusinessLicence")) {
                    Toast.makeText(this, "信息正在审核中", Toast.LENGTH_SHORT).show();
                } else {
                    intent.putExtra("title","上传营业执照");
                    intent.putExtra("msg","营业执照");
                    intent.putExtra("code","4");
                    intent.putExtra("img","http://" + network.CityNameJX +
                            ".tuitui99.com/" + network.v5+ "/upload/" + us.get("PhotoBusinessLicence").toString());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Lists gallery, camera and cancel by position: 0 opens the gallery, 1 the camera, and 2 only
     * closes. The dialog is dismissed after every choice.
     */
    private void showdialog() {
        String[] items = {"本地图库", "相机", "取消"};
        new AlertDialog.Builder(UserDetailActivity.this)
                .setTitle("")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                openSystemPhoto();
                                break;
                            case 1:
                                doPickPhotoAction();
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 调用系统打开本地图库
     */
    private void openSystemPhoto() {
        // ACTION_PICK on the external images collection. The chosen image's Uri comes back in
        // onActivityResult under PHOTO_PICKED_WITH_DATA.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }

    private void doPickPhotoAction() {
        // 判断存储卡是否可用，存储照片文件
        String status = Environment.getExternalStorageState();
        // The camera path runs only while external storage reports MEDIA_MOUNTED; otherwise a
        // toast is shown and no capture starts.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            doTakePhoto();
        } else {
            config_oftenFunction.ToastFunction(this, "没有可用的存储卡");
        }
    }

    protected void doTakePhoto() {
        try {
            // App-specific pictures folder on external storage, created when missing.
            PHOTO_DIR = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (!PHOTO_DIR.exists()) {
                PHOTO_DIR.mkdirs();// 创建照片的存储目录
            }
            // The file name is a three-digit random number, the current time in whole seconds,
            // then the UID. Math.random()*900 lies in [0, 900), so the cast gives 0 to 899 and
            // adding 100 gives 100 to 999. For example, 0.5 gives 550, so with UID 42 the name is
            // "550", then the seconds, then "42".
            mFileName = String.valueOf(((int) (Math.random() * 900) + 100))
                    + String.valueOf((System.currentTimeMillis() / 1000))
                    + String.valueOf(network.UID);
            mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.tuitui99.microshop.fileprovider", mCurrentPhotoFile));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
            }
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (Exception e) {
            config_oftenFunction.ToastFunction(this, "未找到系统相机程序");
        }
    }

    /**
     * Set in doTakePhoto and read when the camera result returns.
     */
    private String mFileName;
    private File mCurrentPhotoFile;
    private File PHOTO_DIR = null;

    /**
     * The crop output location and its copy inside app storage, both set in cameraCrop and used
     * when the crop result returns.
     */
    private Uri sdcardTempPath;
    private File sdcardTempFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Drives the avatar flow: gallery or camera results go to cameraCrop, and the crop result
        // is copied into app storage and passed to showPIC. Any result code other than RESULT_OK
        // is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        //结果码不等于取消时候
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_PICKED_WITH_DATA:
                    //相册
                    Uri uri = data.getData();
                    //获取到这个图片的uri
                    cameraCrop(uri);
                    break;
                case CAMERA_WITH_DATA:
                    if (mCurrentPhotoFile == null) {
                        Toast.makeText(this, "未找到对应照片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Rebuilds the same kind of Uri that doTakePhoto gave the camera, so the crop
                    // app reads the captured file.
                    Uri uri1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(this, "com.tuitui99.microshop.fileprovider", mCurrentPhotoFile)
                            : Uri.fromFile(mCurrentPhotoFile);
                    cameraCrop(uri1);
                    break;
                case CAMERA_CROP_DATA:
                    // The crop app writes to sdcardTempPath, so data is only checked for null. The
                    // image is read back from that Uri, not from data.
                    if (data != null) {
                        try {
                            InputStream in = getContentResolver().openInputStream(sdcardTempPath);
                            Bitmap bitmap;
                            try {
                                bitmap = BitmapFactory.decodeStream(in);
                            } finally {
                                in.close();
                            }
                            // Re-encodes the decoded image as PNG at quality 100 into
                            // sdcardTempFile, which is the file that gets uploaded.
                            FileOutputStream out = new FileOutputStream(sdcardTempFile);
                            try {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            } finally {
                                out.close();
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            Log.e("error", e.getMessage());
                            // On either failure the method returns without showing or uploading
                            // anything.
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        // This runs only after the copy above succeeded.
                        String filepath = sdcardTempFile.getAbsolutePath();
                        showPIC(filepath);
                    }
                    break;
            }
        }
    }

    /**
     * Names the crop output the same way doTakePhoto names photos (100 to 999, seconds, UID),
     * points the system crop intent at uri, and waits for CAMERA_CROP_DATA.
     */
    private void cameraCrop(Uri uri) {
        String nameA = String.valueOf(((int) (Math.random() * 900) + 100));
        String nameBString = String.valueOf((System.currentTimeMillis() / 1000));
        String nameB = String.valueOf(network.UID);
        String nameC = nameA + nameBString + nameB;
// 剪切后图像导出的路径
        sdcardTempPath = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + nameC);

        sdcardTempFile = new File(getFilesDir() + "/" + "tuitui99" + "/" + "Photo", nameC);
        // The parent folders under getFilesDir() are created here so the later FileOutputStream
        // can open the file.
        sdcardTempFile.getParentFile().mkdirs();

        // 直接启动系统的裁剪功能
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Aspect 1:1 with a 150 by 150 output gives a square avatar. return-data false means the
        // image is written to EXTRA_OUTPUT rather than returned in the result intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, sdcardTempPath);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        startActivityForResult(intent, CAMERA_CROP_DATA);
    }

    private void showPIC(String filepath) {
        // Shows the cropped file at once as a round avatar, then uploads it. The array holds one
        // pair whose second entry, the path, is what upPicdata sends.
        Glide.with(UserDetailActivity.this)
                .load(filepath)
                .transform(new GlideCircleTransform(UserDetailActivity.this))
                .into(userPhoto);
        final String[][] charArray = {{"Photo", filepath}};
        upPicdata(charArray, 1, "Photo", filepath);
    }

    private LoadingDialog myDialog;
    public void upPicdata(final String[][] charArray, final int type, final String photo, final String path) {
        // Shows a loading dialog, then uploads the file at charArray[0][1] with the UID and type
        // as strings. photo and path are passed on to upPicdata_json.
        myDialog = new LoadingDialog(this);
        myDialog.setMessage("正在上传图片");
        myDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new SqlInterface on this activity is created for each upload and handed to
                // upWebImage.
                SqlInterface si = new SqlInterface(UserDetailActivity.this);
                int result = network.upWebImage(si, network.UID + "", charArray[0][1], type + "");
                upPicdata_json(result, photo, path);
            }
        }).start();
    }

    private void upPicdata_json(final int result, final String photo, final String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loading dialog closes in both branches. On success, the "dir" entry of
                // network.img_content, minus its first nine characters, is sent to doedit as
                // Changes=photo plus photo=dir. img_have is set so that reply triggers a type "3"
                // reload.
                if (result == 1) {
                    if (myDialog != null) {
                        myDialog.dismiss();
                    }
                    // dir must have at least nine characters, or substring throws.
                    String dir = JsonUtil.parseJsonObjectStrToMap(network.img_content).get("dir").toString().substring(9);
                    HashMap<String, Object> upmap = new HashMap();
                    img_have = "have";
                    upmap.put("Changes", photo);
                    upmap.put(photo, dir);
                    netWork(upmap);
                } else {
                    if (myDialog != null) {
                        myDialog.dismiss();
                    }
                    String result = network.errInfo;
                    // Only messages that start with "error:" are shown, with the six-character
                    // prefix cut. So "error:busy" shows "busy", "error:" alone shows nothing, and
                    // any other errInfo shows no toast.
                    if (result.startsWith("error:")) {
                        result = result.substring(6).toString();
                        if (!result.equals("")) {
                            Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

    }
}
