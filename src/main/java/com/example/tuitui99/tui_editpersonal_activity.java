package com.example.tuitui99;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.FileProvider;

import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.api.DataValid;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.DownPicBeen;
import com.example.tuitui99.configs.ImageUtil;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.configs.config_stringarray;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.DialogActivity;
import com.example.tuitui99.dialog.GetZoneTask;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.info.DialogBeen;
import com.example.tuitui99.info.ResultDalogBeen;
import com.example.tuitui99.utils.DynamicTimeFormat;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;
import com.jingchen.pulltorefresh.pullableview.PullToRefreshLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are touched only on the main thread. PersonData, network, BirthDay and the photo
 * status and path strings are also read or written from the AsyncTask workers and the upload
 * thread.
 */
public class tui_editpersonal_activity extends Activity {

    private LinearLayout left_ll;
    private LinearLayout right_ll;
    private TextView center_text;
    private TextView leftbtn;
    private TextView rightbtn;
    private ImageView leftimg;
    private ImageView rightimg;
    private RadioGroup house_btnGroup;

    private MyAppData myApp;
    private ServiceCheck network;
    private SqlInterface dbHelper;
    private LoadingDialog mLoadingDialog;
    private RefreshLayout refreshScrollView;
    private ClassicsHeader mClassicsHeader;
    private LinearLayout ll_base;
    private ImageView photo;
    private EditText et_mobile;
    private TextView tv_city;
    private TextView photo_stat_e;
    private EditText et_email;
    private EditText et_qq;
    private EditText et_name;

    private EditText et_id_no;
    private ToggleButton tb_sex;
    private TextView tv_nan;
    private TextView tv_nv;
    /**
     * Holds the profile as a column-to-value map. GetPersonData replaces it wholesale with the
     * local row. Gender, zone, business and image edits then patch it, checkYES copies the text
     * fields into it, and UpPersonDataTask sends it as the upload body.
     */
    private Map<String, Object> PersonData = new HashMap<>();
    /**
     * Is 1 while the sex toggle is unchecked and 0 while it is checked. GetPersonData parses the
     * stored value, and any value other than 1 is shown as checked.
     */
    private int Gender = 1;
    // 图片审核状态
    private String PhotoS = "", PhotoIDCardS = "", PhotoBusinessCardS = "";
    // 图片地址
    private String PhotoU = "", PhotoIDCardU = "", PhotoBusinessCardU = "";
    /**
     * Names the image slot the current pick targets: 1 is the avatar, 2 the ID card and 3 the name
     * card. showdialog sets it, and the crop, file naming and showPIC steps read it. It is also
     * passed to the upload as its type.
     */
    private int selectbtn = 0;
    private boolean GenderNv = false;
    /**
     * Holds the tag that the upload handler matches with contains(). It is reset to empty after
     * each upload result, success or failure.
     */
    private String witchOne = "";
    private File PHOTO_DIR = null;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    /**
     * Starts true, so every form view is locked on entry. rightmethod flips it only when
     * hasLastData is true.
     */
    private boolean readonly = true;
    /**
     * Is set to true only after GetPersonDataTask has both fetched the profile and stored it
     * locally. It gates both entering edit mode and starting the upload.
     */
    private boolean hasLastData = false;
    /**
     * Copied from the server record in savePersonalData and sent back unchanged by
     * UpPersonDataTask, because no view on this screen edits it.
     */
    private String BirthDay = "";

    /**
     * Called when the activity will start interacting with the user.
     * At this point your activity is at the top of the activity stack,
     * with user input going to it. 每当进入该页面都会调用
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called when your current activity is paused and another activity
     * comes to the foreground. 当进入其他页面或者退出该页面都会调用
     */
    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_editpersonal_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        MyAppData.getInstance().addActivity(this);
        myApp = (MyAppData) getApplication();
        // Reuses the ServiceCheck held by the application, so UID, city and image fields are
        // shared with other screens. A new instance is created only when the application has none.
        network = myApp.getServiceCheck();
        if (network == null) {
            network = new ServiceCheck(tui_editpersonal_activity.this);
        }
        dbHelper = new SqlInterface(tui_editpersonal_activity.this);
        // The order matters. getTopView assigns rightbtn, and findviews assigns the form views.
        // Both must run before setlisteners, which sets rightbtn's label and the locked state of
        // those views.
        imageinitcache();
        getTopView();
        findviews();
        setlisteners();

        // When online, a loading dialog is shown and the server fetch starts;
        // GetPersonDataTask.onPostExecute dismisses the dialog. When offline, the form is filled
        // straight from the local table, and editing stays unavailable because hasLastData is
        // false.
        if (ServiceCheck.detect(tui_editpersonal_activity.this)) {
            mLoadingDialog = new LoadingDialog(tui_editpersonal_activity.this);
            mLoadingDialog.setMessage("正在同步数据");
            mLoadingDialog.show();
            new GetPersonDataTask().execute();
        } else {
            hasLastData = false;
            try {
                // Runs before any savePersonalData call, so the photo status strings are still
                // empty here and each status method takes its fallback branch.
                GetPersonData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Applies readonly to the whole form. The base layout takes clicks and focus only while the
     * form is locked, so its click listener can show the "press edit first" toast. Each field gets
     * the opposite state through isReadOnlyData, and the right button label switches between 编辑
     * and 完成.
     */
    private void setlisteners() {

        if (readonly) {
            ll_base.setClickable(true);
            ll_base.setFocusable(true);
            ll_base.setFocusableInTouchMode(true);
        } else {
            ll_base.setClickable(false);
            ll_base.setFocusable(false);
            ll_base.setFocusableInTouchMode(false);
        }

        isReadOnlyData(photo);
        isReadOnlyData(et_mobile);
        isReadOnlyData(tv_city);
        isReadOnlyData(photo_stat_e);
        isReadOnlyData(et_email);
        isReadOnlyData(et_qq);
        isReadOnlyData(et_name);
        isReadOnlyData(et_id_no);
        isReadOnlyData(tb_sex);
        isReadOnlyData(tv_nan);
        isReadOnlyData(tv_nv);
        isReadOnlyData(img_idcard);
        isReadOnlyData(update_idcard);
        isReadOnlyData(upidcard);
        isReadOnlyData(img_idcards_states);
        isReadOnlyData(img_bcards);
        isReadOnlyData(img_bcards_states);
        isReadOnlyData(update_bcard);
        isReadOnlyData(upbcard);
        isReadOnlyData(tv_workzone);
        isReadOnlyData(et_company1);
        isReadOnlyData(et_company2);
        isReadOnlyData(et_community);
        isReadOnlyData(tv_main_business);


        if (readonly) {
            rightbtn.setText("编辑");
        } else {
            rightbtn.setText("完成");
        }

    }

    // 身份证号码和姓名不许被修改。
    private void isReadOnlyData(View view) {
        // While locked, the view takes no clicks or focus. While editable, name and ID number stay
        // unfocusable once they hold text and show a toast on click instead; when empty, they
        // become editable so a first value can be entered.
        if (readonly) {
            view.setClickable(false);
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
        } else {
            // The check reads the current text, so the lock only takes effect if setlisteners runs
            // after GetPersonData has filled the fields.
            if (view == et_name && !et_name.getText().toString().equals("")) {
                view.setFocusable(false);
                view.setFocusableInTouchMode(false);
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Toast.makeText(tui_editpersonal_activity.this, "当前字段不允许被修改", Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (view == et_id_no && !et_id_no.getText().toString().equals("")) {
                view.setFocusable(false);
                view.setFocusableInTouchMode(false);
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Toast.makeText(tui_editpersonal_activity.this, "当前字段不允许被修改", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                view.setClickable(true);
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
            }

        }
    }

    private void imageinitcache() {
        imageLoader = ImageLoader.getInstance();
        // 图片显示参数
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default1).showImageOnFail(R.drawable.default1).resetViewBeforeLoading(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();
    }

    private void findviews() {
        refreshScrollView = (RefreshLayout) findViewById(R.id.refresh_view);
        refreshScrollView.setEnableLoadMore(false);
        // Seeds the header's "last updated" time with a random offset of up to seven days before
        // now: 7*24*60*60*1000 = 604800000 ms.
        Random random = new Random();
        int time = random.nextInt(7 * 24 * 60 * 60 * 1000);
        mClassicsHeader = (ClassicsHeader) refreshScrollView.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - time));
        //设置显示上次刷新成功时间的格式
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // The second setTimeFormat call is the one in effect, so the header shows a relative time.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));//显示多少（）时间前刷新成功
        //自动刷新
        refreshScrollView.autoRefresh();

        // 下拉刷新回调
        refreshScrollView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With no UID of 1 or more there is nothing to fetch, so the header simply closes
                // after 1000 ms.
                if (network.UID < 1) {
                    refreshLayout.finishRefresh(1000);
                } else {
                    final RefreshLayout refreshlayout = refreshLayout;
                    // Waits 300 ms before checking the connection and starting the fetch.
                    // GetPersonDataTask.onPostExecute and onCancelled both end the refresh.
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if (ServiceCheck.detect(tui_editpersonal_activity.this)) {
                                new GetPersonDataTask().execute();
                            } else {
                                refreshlayout.finishRefresh(1000);
                            }
                        }
                    }.sendEmptyMessageDelayed(0, 300);
                }
            }
        });

        ll_base = findViewById(R.id.ll_base);
        photo = findViewById(R.id.photo);
        et_mobile = findViewById(R.id.et_mobile);
        tv_city = findViewById(R.id.tv_city);
        photo_stat_e = findViewById(R.id.photo_stat_e);
        et_email = findViewById(R.id.et_email);
        et_qq = findViewById(R.id.et_qq);
        et_name = findViewById(R.id.et_name);

        et_id_no = findViewById(R.id.et_id_no);
        tb_sex = findViewById(R.id.tb_sex);
        tv_nan = findViewById(R.id.tv_nan);
        tv_nv = findViewById(R.id.tv_nv);
        img_idcard = findViewById(R.id.img_idcard);
        update_idcard = findViewById(R.id.update_idcard);
        upidcard = findViewById(R.id.upidcard);
        img_idcards_states = findViewById(R.id.img_idcards_states);
        img_bcards = findViewById(R.id.img_bcards);
        img_bcards_states = findViewById(R.id.img_bcards_states);
        update_bcard = findViewById(R.id.update_bcard);
        upbcard = findViewById(R.id.upbcard);
        tv_workzone = findViewById(R.id.tv_workzone);
        et_company1 = findViewById(R.id.et_company1);
        et_company2 = findViewById(R.id.et_company2);
        et_community = findViewById(R.id.et_community);
        tv_main_business = findViewById(R.id.tv_main_business);

        // 获得分辨率对象
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;

        // 得到图片布局参数
        ViewGroup.LayoutParams LayParam = img_idcard.getLayoutParams();
        // 修改对应参数
        LayParam.height = (int) ((screenWidth - 26) / 1.5);
        img_idcard.setLayoutParams(LayParam);
        // The same LayoutParams object is given to both card images, so they share one size.
        img_bcards.setLayoutParams(LayParam);

        tb_sex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isGenderNv(isChecked);
            }
        });
        // This listener only shows its toast while ll_base is clickable, which setlisteners allows
        // only while readonly is true.
        ll_base.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                config_oftenFunction.ToastFunction(tui_editpersonal_activity.this, "请先点击编辑按钮在进行修改");
            }
        });
    }

    class MListener implements PullToRefreshLayout.OnRefreshListener {

        /**
         * 上拉加载更多
         */

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            final PullToRefreshLayout pullToRefreshView = pullToRefreshLayout;
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 告诉控件加载完毕
                    pullToRefreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }.sendEmptyMessageDelayed(0, 5000);
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

        }


    }

    private ImageView img_idcard;
    private ImageView update_idcard;
    private LinearLayout upidcard;
    private ImageView img_idcards_states;

    private ImageView img_bcards;
    private ImageView img_bcards_states;
    private ImageView update_bcard;
    private LinearLayout upbcard;
    private TextView tv_workzone;
    private EditText et_company1;
    private EditText et_company2;
    private EditText et_community;
    private TextView tv_main_business;

    private void getTopView() {
        left_ll = (LinearLayout) this.findViewById(R.id.left_ll);
        right_ll = (LinearLayout) this.findViewById(R.id.right_ll);
        center_text = (TextView) this.findViewById(R.id.center_text);
        leftbtn = (TextView) this.findViewById(R.id.leftbtn);
        rightbtn = (TextView) this.findViewById(R.id.rightbtn);
        leftimg = (ImageView) this.findViewById(R.id.leftimg);
        rightimg = (ImageView) this.findViewById(R.id.rightimg);
        house_btnGroup = (RadioGroup) this.findViewById(R.id.house_btnGroup);
        center_text.setVisibility(View.VISIBLE);
        center_text.setText("个人资料");
        right_ll.setVisibility(View.VISIBLE);

        house_btnGroup.setVisibility(View.GONE);
    }

    /**
     * Maps the toggle state to Gender (checked gives 0, unchecked gives 1), swaps the two label
     * colours, writes Gender into PersonData and syncs the toggle and GenderNv. setChecked fires
     * the change listener only when the state actually changes. So a call from GetPersonData
     * re-enters this method at most once, and the repeat call then stops.
     */
    private void isGenderNv(boolean hasChecker) {
        if (hasChecker) {
            Gender = 0;
            tv_nan.setTextColor(this.getResources().getColor(R.color.addhouse_btn));
            tv_nv.setTextColor(this.getResources().getColor(R.color.addhoue_checked_selector));
        } else {
            Gender = 1;
            tv_nan.setTextColor(this.getResources().getColor(R.color.addhoue_checked_selector));
            tv_nv.setTextColor(this.getResources().getColor(R.color.addhouse_btn));
        }
        PersonData.put("Gender", Gender);
        tb_sex.setChecked(hasChecker);
        GenderNv = hasChecker;
    }

    public void leftmethod(View v) {
        finish();
    }

    /**
     * When leaving edit mode, online and with server data loaded, this starts the upload;
     * UpPersonDataTask finishes the activity on success. It then flips readonly if hasLastData is
     * true, otherwise asks the user to refresh first. Finally it reapplies the view states, so
     * after a failed upload the form is locked again.
     */
    public void rightmethod(View v) {
        if (!readonly && ServiceCheck.detect(tui_editpersonal_activity.this) && hasLastData) {
            new UpPersonDataTask().execute();
        }

        if (hasLastData) {
            readonly = !readonly;
        } else {
            config_oftenFunction.ToastFunction(tui_editpersonal_activity.this, "请先更新数据");
        }
        setlisteners();
    }

    /**
     * Each image entry point sets witchOne, the tag the upload handler matches, and sets selectbtn
     * through showdialog. The ID card and the name card each have two views that lead to the same
     * slot.
     */
    public void MetPhotoChange(View view) {
        witchOne = "photo_png";
        showdialog(1);
    }

    public void MetUpdateIdCardChange(View view) {
        witchOne = "idcard";
        showdialog(2);
    }

    public void MetUpIdCardChange(View view) {
        witchOne = "idcard";
        showdialog(2);
    }

    public void MetUpdateBCardChange(View view) {
        witchOne = "namecard";
        showdialog(3);
    }

    public void MetUpBCardChange(View view) {
        witchOne = "namecard";
        showdialog(3);
    }

    public void MetWorkZoneChange(View view) {
        new GetZoneTask(network, tui_editpersonal_activity.this, mLoadingDialog).execute();
    }

    /**
     * Opens DialogActivity as a single-choice list built from column 1 of HouseType2, with the
     * current label preselected. The pick comes back under request code 5001 in onActivityResult.
     */
    public void MetMainBusinessChange(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        DialogBeen dialogInfo = new DialogBeen();
        dialogInfo.setListnumber(1);
        dialogInfo.setTitle("");
        dialogInfo.setSingleindex(config_oftenFunction.findArrays(config_stringarray.HouseType2, tv_main_business.getText().toString(), 1));
        dialogInfo.setSingledatas(config_oftenFunction.StringsToListStr(config_stringarray.HouseType2, 1));
        bundle.putSerializable("dialogInfo", dialogInfo);
        intent.setClass(tui_editpersonal_activity.this, DialogActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 5001);
    }

    private void showdialog(int sel) {
        // The slot is recorded before any picker starts, because onActivityResult, cameraCrop and
        // showPIC read it later.
        selectbtn = sel;
        String[] items = {"本地图库", "相机", "取消"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 opens the gallery, 1 the camera, and 2 only closes the dialog. The dialog
                // is dismissed after every choice.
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
        });
        builder.show();
    }

    /**
     * Posts the load to the UI thread, so this method can be called from status updates that run
     * on workers. ImageUtil.setImages gets a null first argument, the view, the path or URL, and
     * the fallback drawable.
     */
    public void setImages(ImageView view, String imgName, int defaultDrawable) {
        final ImageView imgView = view;
        final String imgPath = imgName;
        final int defDrawable = defaultDrawable;
        runOnUiThread(new Runnable() {
            public void run() {
                ImageUtil.setImages(null, imgView, imgPath, defDrawable);
            }
        });
    }


    /**
     * Reads the first ff_realtors row for the current city and UID and pushes it into the form. If
     * no row matches, PersonData keeps its previous map, and the form is filled only if that map
     * is non-empty. The row must carry every column read below, because each value is dereferenced
     * with toString().
     */
    private void GetPersonData() throws JSONException {
        String sqlstr = "select * from " + "ff_realtors " + " where City = " + network.city + " and UID = " + network.UID + " limit 1";
        if (dbHelper.selectListMapDataObj(sqlstr) != null && dbHelper.selectListMapDataObj(sqlstr).size() > 0) {
            PersonData = (Map) dbHelper.selectListMapDataObj(sqlstr).get(0);
        }
        if (PersonData != null && PersonData.size() > 0) {

            et_mobile.setText(Utils.isEmpty(PersonData.get("Mobile").toString()) ? "" : PersonData.get("Mobile").toString());
            tv_city.setText(network.CityName);

            et_email.setText(Utils.isEmpty(PersonData.get("Email").toString()) ? "" : PersonData.get("Email").toString());
            et_qq.setText(Utils.isEmpty(PersonData.get("QQ").toString()) ? "" : PersonData.get("QQ").toString());
            et_name.setText(Utils.isEmpty(PersonData.get("Name").toString()) ? "" : PersonData.get("Name").toString());
            et_id_no.setText(Utils.isEmpty(PersonData.get("IDCard").toString()) ? "" : PersonData.get("IDCard").toString());

            et_company1.setText(Utils.isEmpty(PersonData.get("Company1").toString())?"":PersonData.get("Company1").toString());
            et_company2.setText(Utils.isEmpty(PersonData.get("Company2").toString())?"":PersonData.get("Company2").toString());
            et_community.setText(Utils.isEmpty(PersonData.get("Community").toString())?"":PersonData.get("Community").toString());
            // Business falls back to "0" when empty. initButtonData then shows the matching
            // HouseType2 label, if there is one.
            initButtonData(this.tv_main_business, config_stringarray.HouseType2,  Utils.isEmpty(PersonData.get("Business").toString())?"0":PersonData.get("Business").toString());

            // Gender keeps its previous value (1 by default) when the column is empty. A value of
            // 1 then means unchecked, and any other value means checked.
            if (!Utils.isEmpty(PersonData.get("Gender").toString())) {
                Gender = Integer.parseInt(PersonData.get("Gender").toString());
            }

            if (Gender == 1) {
                GenderNv = false;
            } else {
                GenderNv = true;
            }
            isGenderNv(GenderNv);

            // Zone and Street default to "0". They select the first zone/street row for the city,
            // whose Zonename and Streetname form the label "Zone-Street".
            String zone = Utils.isEmpty(PersonData.get("Zone").toString()) ? "0" : PersonData.get("Zone").toString();
            String Street = Utils.isEmpty(PersonData.get("Street").toString()) ? "0" : PersonData.get("Street").toString();
            JSONObject curZoneJos = PublicBeen.getJsonZoneStreetStr(tui_editpersonal_activity.this, "where City = " + network.city + " and fup =" + zone + " and fid =" + Street).getJSONObject(0);
            if (curZoneJos != null) {
                tv_workzone.setText(curZoneJos.optString("Zonename", "") + "-" + curZoneJos.optString("Streetname", ""));
            }

            // Non-empty image columns are copied into the shared network fields. photostates and
            // the card status methods fall back to these fields.
            if (!Utils.isEmpty(PersonData.get("Photo").toString())) {
                network.Photo = PersonData.get("Photo").toString();
            }
            if (!Utils.isEmpty(PersonData.get("PhotoIDCard").toString())) {
                network.PhotoIDCard = PersonData.get("PhotoIDCard").toString();
            }
            if (!Utils.isEmpty(PersonData.get("PhotoBusinessCard").toString())) {
                network.PhotoBusinessCard = PersonData.get("PhotoBusinessCard").toString();
            }

            // The status strings come from the last savePersonalData call; when the screen opened
            // offline they are still empty.
            photostates(PhotoS, PhotoU);
            idcardstates(PhotoIDCardS, PhotoIDCardU);
            namecardstates(PhotoBusinessCardS, PhotoBusinessCardU);
        }


    }

    /**
     * Looks up data in column 0 of strs with binarySearch2 and shows column 1 of the row found.
     * When data is empty or the index is not above -1, the text stays unchanged.
     */
    private void initButtonData(TextView btn, String strs[][], String data) {
        if (!TextUtils.isEmpty(data)) {
            int find = config_oftenFunction.binarySearch2(0, strs, data);
            if (find > -1) {
                btn.setText(strs[find][1]);
            }
        }
    }

    /**
     * Status "1" shows the pending badge (uncheck), and "yes" shows the approved badge (alcheck);
     * both hide the upload prompt. Otherwise network.PhotoBusinessCard decides: empty or 5+
     * characters shows the upload prompt with no badge, while a non-empty value of 1 to 4
     * characters shows the approved badge. The image loads in every branch, with name_card_default
     * as the fallback. Comparisons ignore case.
     */
    private void namecardstates(String states, String photo_url) {
        if (states.equalsIgnoreCase("1")) {
            upbcard.setVisibility(View.GONE);
            update_bcard.setVisibility(View.VISIBLE);
            img_bcards_states.setVisibility(View.VISIBLE);
            img_bcards_states.setImageResource(R.drawable.uncheck);
            setImages(img_bcards, photo_url, R.drawable.name_card_default);
        } else if (states.equalsIgnoreCase("yes")) {
            upbcard.setVisibility(View.GONE);
            update_bcard.setVisibility(View.VISIBLE);
            img_bcards_states.setVisibility(View.VISIBLE);
            img_bcards_states.setImageResource(R.drawable.alcheck);
            setImages(img_bcards, photo_url, R.drawable.name_card_default);
        } else {
            if (TextUtils.isEmpty(network.PhotoBusinessCard) || network.PhotoBusinessCard.length() >= 5) {
                upbcard.setVisibility(View.VISIBLE);
                update_bcard.setVisibility(View.GONE);
                img_bcards_states.setVisibility(View.GONE);
            } else {
                upbcard.setVisibility(View.GONE);
                update_bcard.setVisibility(View.VISIBLE);
                img_bcards_states.setVisibility(View.VISIBLE);
                img_bcards_states.setImageResource(R.drawable.alcheck);
            }
            setImages(img_bcards, photo_url, R.drawable.name_card_default);
        }
    }

    // 身份证状态显示
    private void idcardstates(final String states, final String url) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (states.equalsIgnoreCase("1")) {
                    upidcard.setVisibility(View.GONE);
                    update_idcard.setVisibility(View.VISIBLE);
                    img_idcards_states.setVisibility(View.VISIBLE);
                    img_idcards_states.setImageResource(R.drawable.uncheck);
                    setImages(img_idcard, url, R.drawable.idcard_default);
                } else if (states.equalsIgnoreCase("yes")) {
                    upidcard.setVisibility(View.GONE);
                    update_idcard.setVisibility(View.VISIBLE);
                    img_idcards_states.setVisibility(View.VISIBLE);
                    img_idcards_states.setImageResource(R.drawable.alcheck);
                    setImages(img_idcard, url, R.drawable.idcard_default);
                } else {
                    if (!TextUtils.isEmpty(network.PhotoIDCard) && network.PhotoIDCard.length() < 5) {
                        upidcard.setVisibility(View.GONE);
                        update_idcard.setVisibility(View.VISIBLE);
                        img_idcards_states.setVisibility(View.VISIBLE);
                        img_idcards_states.setImageResource(R.drawable.alcheck);
                    } else {
                        upidcard.setVisibility(View.VISIBLE);
                        update_idcard.setVisibility(View.GONE);
                        img_idcards_states.setVisibility(View.GONE);
                    }
                    setImages(img_idcard, url, R.drawable.idcard_default);
                }
            }
        });
    }

    // 头像显示
    private void photostates(String states, String url) {
        // For status "1" or "yes", loads url and sets the review label. Otherwise it loads
        // network.Photo and leaves the label text as it was.
        if (states.equalsIgnoreCase("1")) {
            setImages(photo, url, R.drawable.photo);
            photo_stat_e.setText("审核中");
        } else if (states.equalsIgnoreCase("yes")) {
            setImages(photo, url, R.drawable.photo);
            photo_stat_e.setText("已通过");
        } else {
            setImages(photo, network.Photo, R.drawable.photo);
        }
    }

    /**
     * Parses the my/docs/edit response. It reads the us object, records each image's status and
     * path, refreshes the image views on the UI thread, queues downloads of the three images and
     * merges CityID, CityName and Business from the top level into us. It then drops Group and
     * updates the local row. Returns the update's result, or -1 when no row exists or the update
     * throws. Runs on the AsyncTask worker.
     */
    private int savePersonalData(String str) throws JSONException {
        JSONObject json = new JSONObject(str);
        JSONObject us = json.getJSONObject("us");
        if (us != null) {
            PhotoS = us.getString("inVERPhoto");
            PhotoU = us.getString("Photo");

            PhotoIDCardS = us.getString("inVERPhotoIDCard");
            PhotoIDCardU = us.getString("PhotoIDCard");

            PhotoBusinessCardS = us.getString("inVERPhotoBusinessCard");
            PhotoBusinessCardU = us.getString("PhotoBusinessCard");

            // The values are copied into final locals so the posted Runnable sees this call's
            // values.
            final String photoS = PhotoS, photoU = PhotoU, bcardS = PhotoBusinessCardS, bcardU = PhotoBusinessCardU;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    photostates(photoS, photoU);
                    namecardstates(bcardS, bcardU);
                }
            });
            idcardstates(PhotoIDCardS, PhotoIDCardU);


            // 用户出生日期
            BirthDay = us.optString("BirthDay");

            // Each download joins network.imgURL with the relative path from us. All three use
            // type "Photo" and set updateImg to true.
            DownPicBeen tempDownInfo = new DownPicBeen();
            tempDownInfo.setCity(network.city);
            tempDownInfo.setMsn(network.msn);
            tempDownInfo.setType("Photo");
            tempDownInfo.setUrl(network.imgURL + us.optString("Photo", ""));
            tempDownInfo.setUpdateImg(true);

            DownPicBeen tempDownInfo1 = new DownPicBeen();
            tempDownInfo1.setCity(network.city);
            tempDownInfo1.setMsn(network.msn);
            tempDownInfo1.setType("Photo");
            tempDownInfo1.setUrl(network.imgURL + us.optString("PhotoIDCard", ""));
            tempDownInfo1.setUpdateImg(true);

            DownPicBeen tempDownInfo2 = new DownPicBeen();
            tempDownInfo2.setCity(network.city);
            tempDownInfo2.setMsn(network.msn);
            tempDownInfo2.setType("Photo");
            tempDownInfo2.setUrl(network.imgURL + us.optString("PhotoBusinessCard", ""));
            tempDownInfo2.setUpdateImg(true);

            PublicBeen.toDownPic(tempDownInfo, network);
            PublicBeen.toDownPic(tempDownInfo1, network);
            PublicBeen.toDownPic(tempDownInfo2, network);

            // These are merged into us so that GetTableKey turns them into column/value pairs for
            // the update along with the user fields.
            us.put("CityID", json.getString("CityID"));
            us.put("CityName", json.getString("CityName"));
            us.put("Business", json.getString("Business"));
            us.remove("Group");
            // 保存数据操作

            String ConditionSqlS = "select _id from ff_realtors where City =" + network.city + " and UID =" + network.UID + " limit 1";
            if (dbHelper.selectListData(ConditionSqlS).size() > 0) {
                String conditions = "City = ? and UID = ?";
                String keys[][] = dbHelper.GetTableKey("ff_realtors", us);
                String[] values = {network.city, String.valueOf(network.UID)};
                try {
                    return dbHelper.update("ff_realtors", conditions, values, keys);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return -1;
        } else {
            return -1;
        }

    }

    private void doPickPhotoAction() {

        String status = Environment.getExternalStorageState();
        // The camera path is taken only when the external storage state is MEDIA_MOUNTED.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            doTakePhoto();
        } else {
            config_oftenFunction.ToastFunction(this, "没有可用的存储卡");
        }
    }

    // 拍照获取原图地址
    private String mFileName;
    private File mCurrentPhotoFile;// 照相机拍照得到的图片

    protected void doTakePhoto() {
        try {
            PHOTO_DIR = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (!PHOTO_DIR.exists()) {
                PHOTO_DIR.mkdirs();// 创建照片的存储目录
            }
            // The name joins selectbtn, a random number from 100 to 999 ((int)(random*900) is
            // 0..899, plus 100), the time in seconds and the UID. For example, slot 2, random 457,
            // 5000 seconds and UID 88 give "2457500088".
            mFileName = String.valueOf(selectbtn);
            mFileName += String.valueOf((int) (Math.random() * 900) + 100);
            mFileName += String.valueOf(System.currentTimeMillis() / 1000);
            mFileName += String.valueOf(network.UID);
            mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);// 给新照的照片文件命名
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri photoUri = FileProvider.getUriForFile(this, "com.tuitui99.microshop.fileprovider", mCurrentPhotoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
            }
            // Any exception from preparing or launching the capture, such as no app handling the
            // intent, ends in the "no camera app" toast.
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (Exception e) {
            config_oftenFunction.ToastFunction(this, "未找到系统相机程序");
        }
    }

    // 裁切图片的输出地址和本地存储文件
    private Uri sdcardTempPath;
    private File sdcardTempFile;

    private void openSystemPhoto() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickIntent, PHOTO_PICKED_WITH_DATA);
    }

    /**
     * Request codes that tell the picker results apart in onActivityResult, alongside 1000 for the
     * zone and 5001 for the business choice.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;// 读取系统图库获取图片
    private static final int CAMERA_WITH_DATA = 3023;// 启动照相机
    private static final int CAMERA_CROP_DATA = 3022; // 裁切图片

    /**
     * Starts the system crop action on imagePath, using the same naming scheme as doTakePhoto. The
     * avatar is cropped at 1:1 to 150x150; cards use a 142:89 ratio at 142x89 pixels. With
     * return-data false, the crop writes to the output URI instead of putting a bitmap into the
     * result intent.
     */
    private void cameraCrop(Uri imagePath) {
        String mCheckCodePicName = String.valueOf(selectbtn);
        mCheckCodePicName += String.valueOf((int) (Math.random() * 900) + 100);
        mCheckCodePicName += String.valueOf(System.currentTimeMillis() / 1000);
        mCheckCodePicName += String.valueOf(network.UID);
        sdcardTempPath = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + mCheckCodePicName);
        sdcardTempFile = new File(getFilesDir() + "/tuitui99/Photo", mCheckCodePicName);
        // Creates the internal tuitui99/Photo folder now, so the copy under CAMERA_CROP_DATA has a
        // place to land.
        sdcardTempFile.getParentFile().mkdirs();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imagePath, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        if (selectbtn == 1) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 150);
            intent.putExtra("outputY", 150);
        } else {
            intent.putExtra("aspectX", 142);
            intent.putExtra("aspectY", 89);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 142);
            intent.putExtra("outputY", 89);
        }
        intent.putExtra("output", sdcardTempPath);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);

        startActivityForResult(intent, CAMERA_CROP_DATA);
    }

    private void showPIC(String Upimgz) {
        // Shows the local image in the view for the current slot and, when online, uploads it with
        // the slot number as its type. The ID card and name card slots also swap the upload prompt
        // for the update button straight away. Any other selectbtn value does nothing.
        switch (selectbtn) {
            case 1:
                setImages(photo, Upimgz, R.drawable.photo);
                String photos[][] = {{"Photo", Upimgz}};
                if (ServiceCheck.detect(tui_editpersonal_activity.this)) {
                    upPicdata(photos, 1);
                } else {
                    Toast.makeText(getApplicationContext(), "没有找到可用网络！", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                setImages(img_idcard, Upimgz, R.drawable.idcard_default);
                upidcard.setVisibility(View.GONE);
                update_idcard.setVisibility(View.VISIBLE);
                String idcard[][] = {{"PhotoIDCard", Upimgz}};
                if (ServiceCheck.detect(tui_editpersonal_activity.this)) {
                    upPicdata(idcard, 2);
                } else {
                    Toast.makeText(getApplicationContext(), "没有找到可用网络！", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                setImages(img_bcards, Upimgz, R.drawable.name_card_default);
                upbcard.setVisibility(View.GONE);
                update_bcard.setVisibility(View.VISIBLE);
                String namecard[][] = {{"PhotoBusinessCard", Upimgz}};
                if (ServiceCheck.detect(tui_editpersonal_activity.this)) {
                    upPicdata(namecard, 3);
                } else {
                    Toast.makeText(getApplicationContext(), "没有找到可用网络！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Created on the main thread, so handleMessage runs there and may touch views. upPicdata's
     * worker sends what 2 on success and 0 on failure. Both cases read the shared network.img_content
     * or network.errInfo left by upWebImage.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    // data stays empty if img_content is not JSON with a dir field; even then it
                    // is written to PersonData and the local row.
                    String data = "";
                    JSONObject jo;
                    try {
                        jo = new JSONObject(network.img_content);
                        data = jo.getString("dir");
                        // Only the part of dir from index 9 onward is kept and stored.
                        data = data.substring(9);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // witchOne is tested with contains() in this order: namecard, idcard,
                    // photo_png. The card slots also show the pending badge, while the avatar only
                    // stores its path.
                    if (witchOne.contains("namecard")) {
                        img_bcards_states.setVisibility(View.VISIBLE);
                        img_bcards_states.setImageResource(R.drawable.uncheck);
                        PersonData.put("PhotoBusinessCard", data);
                        dbHelper.update("ff_realtors", "City=? and UID=?", new String[]{network.city, network.UID + ""}, new String[][]{{"PhotoBusinessCard", data}});
                    } else if (witchOne.contains("idcard")) {
                        img_idcards_states.setVisibility(View.VISIBLE);
                        img_idcards_states.setImageResource(R.drawable.uncheck);
                        PersonData.put("PhotoIDCard", data);
                        dbHelper.update("ff_realtors", "City=? and UID=?", new String[]{network.city, network.UID + ""}, new String[][]{{"PhotoIDCard", data}});
                    } else if (witchOne.contains("photo_png")) {
                        PersonData.put("Photo", data);
                        dbHelper.update("ff_realtors", "City =? and UID = ?", new String[]{network.city, network.UID + ""}, new String[][]{{"Photo", data}});
                    }
                    Toast.makeText(getApplicationContext(), "上传成功，请等待审核。", Toast.LENGTH_SHORT).show();
                    witchOne = "";
                    break;
                case 0:
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    // errInfo is shown only when it starts with "error:" and has text after that
                    // six-character prefix.
                    String errInfo = network.errInfo;
                    if (errInfo.startsWith("error:")) {
                        String errs = errInfo.substring(6);
                        errs = errs.toString();
                        if (!errs.equals("")) {
                            Toast.makeText(getApplicationContext(), errs, Toast.LENGTH_SHORT).show();
                        }
                    }
                    witchOne = "";
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Shows a loading dialog, then uploads on a new thread. It passes data[0][1] (the local path),
     * the UID and the type as strings to network.upWebImage. A return of 1 posts what 2 to
     * handler, and any other return posts what 0; handler dismisses the dialog in both cases. Only
     * the first row of data is read.
     */
    public void upPicdata(final String[][] data, final int type) {
        mLoadingDialog = new LoadingDialog(tui_editpersonal_activity.this);
        mLoadingDialog.setMessage("正在上传图片");
        mLoadingDialog.show();

        new Thread(new Runnable() {
            public void run() {
                String imgData = data[0][1];
                int upline = network.upWebImage(dbHelper, network.UID + "", imgData, type + "");
                if (upline == 1) {
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Closes c when it is non-null and prints any IOException instead of rethrowing it, so the
     * finally block can close both streams even if one close fails.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 结果反馈
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return early, so each branch below only sees RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PHOTO_PICKED_WITH_DATA:// 相册数据
                // Gallery picks for the avatar go through the crop. Card picks are compressed and
                // stored directly under a generated name ending in .jpg.
                if (selectbtn == 1) {
                    Uri ImagePath = data.getData();
                    cameraCrop(ImagePath);
                } else {
                    Uri imageFilePath = data.getData();
                    // getImageAbsolutePath resolves the picked URI to a file path; an empty result
                    // means the file could not be located, and a toast is shown.
                    String filePath = ImageUtil.getImageAbsolutePath(this, imageFilePath);
                    if (!TextUtils.isEmpty(filePath)) {
                        Bitmap imgBit = ImageUtil.compressImage(filePath);

                        String mCheckCodePicName = String.valueOf(selectbtn);
                        mCheckCodePicName += String.valueOf((int) (Math.random() * 900) + 100);
                        mCheckCodePicName += String.valueOf(System.currentTimeMillis() / 1000);
                        mCheckCodePicName += String.valueOf(network.UID);

                        String imgPath = ImageUtil.storeInSD(imgBit, "Photo", mCheckCodePicName + ".jpg");
                        showPIC(imgPath);
                    } else {
                        config_oftenFunction.ToastFunction(this, "未在存储卡中找到这个文件");
                    }

                }
                break;
            case CAMERA_CROP_DATA:// 提交图片数据
                // Reads the crop output from sdcardTempPath, decodes it and re-encodes it as PNG
                // at quality 100 into sdcardTempFile. That internal path is then handed to
                // showPIC.
                if (null != data) {
                    InputStream in = null;
                    FileOutputStream out = null;
                    try {
                        in = getContentResolver().openInputStream(sdcardTempPath);
                        Bitmap bmp = BitmapFactory.decodeStream(in);
                        out = new FileOutputStream(sdcardTempFile);// 存储裁剪图片
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Log.e("error", e.getMessage());
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        closeQuietly(in);
                        closeQuietly(out);
                    }
                    showPIC(sdcardTempFile.getAbsolutePath());
                }
                break;
            case CAMERA_WITH_DATA: // 拍照获得原图，存储在本地路径下
                // Checks that doTakePhoto has recorded a target file before the result is used.
                if (mCurrentPhotoFile == null) {
                    Toast.makeText(this, "未找到对应照片", Toast.LENGTH_SHORT).show();
                    break;
                }
                String filePath = mCurrentPhotoFile.getPath();
                // Avatar shots are cropped, using a URI of the same form as the one doTakePhoto
                // passed to the camera. Card shots are compressed and stored directly; unlike the
                // gallery branch, the stored name here has no .jpg suffix.
                if (selectbtn == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cameraCrop(FileProvider.getUriForFile(this, "com.tuitui99.microshop.fileprovider", mCurrentPhotoFile));
                    } else {
                        cameraCrop(Uri.fromFile(mCurrentPhotoFile));
                    }
                } else {
                    Bitmap imgBit = ImageUtil.compressImage(filePath);
                    String mCheckCodePicName = String.valueOf(selectbtn);
                    mCheckCodePicName += String.valueOf((int) (Math.random() * 900) + 100);
                    mCheckCodePicName += String.valueOf(System.currentTimeMillis() / 1000);
                    mCheckCodePicName += String.valueOf(network.UID);
                    String imgPath = ImageUtil.storeInSD(imgBit, "Photo", mCheckCodePicName);
                    if (!TextUtils.isEmpty(imgPath)) {
                        showPIC(imgPath);
                    } else {
                        config_oftenFunction.ToastFunction(this, "未在存储卡中找到这个文件");
                    }
                }

                break;
            // Zone picker result: the map's fup and fid become Zone and Street in PersonData, and
            // the two names form the label.
            case 1000:
                ResultDalogBeen d1 = (ResultDalogBeen) data.getSerializableExtra("resultInfo");
                if (d1 != null) {
                    @SuppressWarnings("rawtypes") Map resultdata = (Map) d1.getReusltData();
                    String fup = resultdata.get("fup").toString();
                    String Zonename = resultdata.get("Zonename").toString();
                    String fid = resultdata.get("fid").toString();
                    String Streetname = resultdata.get("Streetname").toString();
                    tv_workzone.setText(Zonename + "-" + Streetname);
                    PersonData.put("Zone", fup);
                    PersonData.put("Street", fid);
                }
                break;
            // Business picker result: finds the chosen label's row in column 1 of HouseType2 and
            // stores that row's column 0 code as Business.
            case 5001:
                ResultDalogBeen d2 = (ResultDalogBeen) data.getSerializableExtra("resultInfo");
                if (d2 != null) {
                    String businessModle = d2.getModle();
                    int index2 = config_oftenFunction.findArrays(config_stringarray.HouseType2, businessModle, 1);
                    tv_main_business.setText(businessModle);
                    PersonData.put("Business", config_stringarray.HouseType2[index2][0]);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Converts a URI to a file path. With no scheme or the file scheme it uses getPath. With the
     * content scheme it queries the MediaStore DATA column and takes the first row, closing the
     * cursor afterwards. A null uri, any other scheme, an empty cursor or a missing column gives
     * null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }


    /**
     * Checks the fields in order and returns the first failing message, or null when all pass.
     * Mobile and email go through the Utils checks, and the name must be non-empty and at most 20
     * characters after trimming. The ID number must have a trimmed length of 15 or 18 and pass
     * DataValid.isNumeric, and both company fields must be non-empty and at most 20 characters.
     * Runs on UpPersonDataTask's worker.
     */
    private String checkYES() {
        if (!Utils.isMobileNO(et_mobile.getText().toString())) {
            return "不是有效手机号";
        }
        if (!Utils.isMail(et_email.getText().toString())) {
            return "不是有效邮箱";
        }
        if (Utils.isEmpty(et_name.getText().toString())) {
            return "姓名不能为空";

        } else {
            if (et_name.getText().toString().trim().length() > 20) {
                return "姓名太长";
            }
        }
        if (TextUtils.isEmpty(et_id_no.getText())) {
            return "身份证号码不能为空";
        } else if (et_id_no.getText().toString().trim().length() != 18 && et_id_no.getText().toString().trim().length() != 15) {
            return "不是有效身份证号";
        } else if (!DataValid.isNumeric(et_id_no.getText().toString().trim())) {
            return "不是有效身份证号";
        }
        if (TextUtils.isEmpty(et_company1.getText())) {
            return "所属公司不能为空";
        } else if (et_company1.getText().toString().trim().length() > 20) {
            return "所属公司最多10个汉字";
        }

        if (TextUtils.isEmpty(et_company2.getText())) {
            return "所属门店不能为空";
        } else if (et_company2.getText().toString().trim().length() > 20) {
            return "门店最多10个汉字";
        }

        // A missing or empty Business is normalised to "0", so the upload always carries this key.
        if (PersonData.get("Business") == null || Utils.isEmpty(PersonData.get("Business").toString()) || PersonData.get("Business").toString().equals("0")) {
            PersonData.put("Business", "0");
        }


        // Only reached after every check passes. The values stored are the Editable objects
        // returned by getText(), not Strings.
        PersonData.put("Mobile", et_mobile.getText());
        PersonData.put("Email", et_email.getText());
        PersonData.put("QQ", et_qq.getText());
        PersonData.put("Name", et_name.getText());

        PersonData.put("IDCard", et_id_no.getText());
        PersonData.put("Company1", et_company1.getText());
        PersonData.put("Company2", et_company2.getText());
        PersonData.put("Community", et_community.getText());
        return null;
    }

    /**
     * Fetches my/docs/edit with empty parameters. On code 1 it stores network.content through
     * savePersonalData, turning a result below 1 or a JSON error into -1 with a local-save
     * message; any other code keeps network.errInfo as the message.
     */
    private class GetPersonDataTask extends AsyncTask<Void, String, Integer> {

        private String errs = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... arg0) {

            Map<String, Object> param = new HashMap<String, Object>();
            int errcode = network.UpWebPublicData("my/docs/edit", null, param);
            if (errcode == 1) {
                try {
                    if (savePersonalData(network.content) < 1) {
                        errcode = -1;
                        errs = "数据保存本地失败。";
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    errcode = -1;
                    errs = "数据保存本地失败。";
                }
            } else {
                errs = network.errInfo;
            }
            return errcode;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Ends the pull refresh and the dialog, and sets hasLastData. On success it refills
            // the form from the row just stored; on failure it shows the message if there is one.
            super.onPostExecute(result);
            refreshScrollView.finishRefresh(1000);
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            if (result == 1) {
                hasLastData = true;
                try {
                    GetPersonData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                hasLastData = false;
                if (!errs.equals("")) {
                    config_oftenFunction.ToastFunction(tui_editpersonal_activity.this, errs);
                }
            }

        }

        @Override
        protected void onCancelled() {
            // A cancelled fetch gets the same refresh and dialog cleanup as a finished one.
            super.onCancelled();
            refreshScrollView.finishRefresh(1000);
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }

    }


    /**
     * Validates the form, then posts PersonData to my/docs/doedit with the stored BirthDay and
     * blank Alipay, CertificateID and Memo. On success it shows a toast and closes the activity;
     * otherwise it shows the validation or server message.
     */
    private class UpPersonDataTask extends AsyncTask<Void, String, Integer> {

        private String errs = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(tui_editpersonal_activity.this);
            mLoadingDialog.setMessage("正在上传数据");
            mLoadingDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... arg0) {
            // Starts at -1, so a failed validation skips the network call and onPostExecute shows
            // checkYES's message instead.
            int errcode = -1;
            errs = checkYES();
            // A null result from checkYES means every field passed and PersonData now holds the
            // form values.
            if (errs == null) {

                PersonData.put("BirthDay", BirthDay);
                PersonData.put("Alipay", "");
                PersonData.put("CertificateID", "");
                PersonData.put("Memo", "");
                errcode = network.UpWebPublicData("my/docs/doedit",null, PersonData);
                if (errcode != 1) {
                    errs = network.errInfo;
                }
            }
            return errcode;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            if (result == 1) {
                config_oftenFunction.ToastFunction(tui_editpersonal_activity.this, "修改成功");
                finish();
            } else {
                if (!errs.equals("")) {
                    config_oftenFunction.ToastFunction(tui_editpersonal_activity.this, errs);
                }
            }

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // A cancelled upload only dismisses the dialog.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }

    }


}
