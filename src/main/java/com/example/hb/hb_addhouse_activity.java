/*
 * Screen for adding or editing one housing listing: door number, floor, room layout, area, sale or
 * rent price, rent mode, shelf state, photos and an optional video. Every value lives in the
 * shared map houseMap, which is filled from the launching intent, a saved draft or the detail
 * screen and is sent to the server as JSON. In add mode each edit or selection calls
 * cacheHouseData, which stores houseMap in shared preferences so restoreData can rebuild the form
 * on a later visit; edit mode never caches. Submitting runs collectiondata to validate and fill
 * the map, may ask the server whether another listing can go on shelf, then chains video
 * compression, video upload, cover upload, photo compression and upload, and the final post. Each
 * step starts the next from its success callback and shares one progress dialog.
 */
package com.example.hb;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.example.hb.adapter.HorizontalListViewAdapter;
import com.example.hb.application.MyApplication;
import com.example.hb.compressor.Compressor;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.customView.HorizontalListView;
import com.example.hb.dialog.CommonDialog;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.imageloader.GlideImageLoader;
import com.example.hb.info.CommInfo;
import com.example.hb.toast.T;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.ImageUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.MoneyValueFilter;
import com.example.hb.utils.NetworkUtils;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;
import com.example.hb.utils.ViewFindUtils;
import com.iceteck.silicompressorr.SiliCompressor;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Registered in initLisner as the common TextWatcher for the form's input fields. Only
 * afterTextChanged does work, so every finished edit refreshes the draft cache.
 */
public class hb_addhouse_activity extends AppCompatActivity implements TextWatcher {

    String mCurrentPhotoPath;
    /**
     * Photo list shared by reference with hlAdapter, so every change must be followed by
     * notifyDataSetChanged. Entries hold either a full server URL starting with "http" or a local
     * file path, and uphouse treats the two kinds differently.
     */
    ArrayList<ImageItem> picsArray = new ArrayList<ImageItem>();
    // 中标题
    private TextView center_title;
    // 中文本
    private TextView center_text;
    // 右标题
    private TextView rightbtn;//右按钮
    private LinearLayout right_ll;
    private EditText et_lou;
    private EditText et_men;
    private EditText et_shi;
    private EditText et_dfloor;
    private EditText et_gfloor;
    private EditText et_hshi;
    private EditText et_hting;
    private EditText et_hchu;
    private EditText et_hwei;
    private EditText et_hyang;
    private EditText et_square;
    private EditText et_total;
    private EditText et_buildTime;
    private EditText et_rentmoney;
    private EditText et_hz_room;
    private LinearLayout ll_rent, ll_sale, ll_rent_view;
    private LinearLayout ll_hz_room;
    private HorizontalListViewAdapter hlAdapter;
    public TextView tv_picnum;//图片数量
    public TextView video_num;//视频数量
    public TextView tv_btn_sale, tv_btn_rent, tv_btn_rentsale;
    public TextView tv_hzroom_type;//合租房间类型
    /**
     * The listing record itself. Keys such as tradingType ("sale", "rent", "all"), upDown ("0" on
     * shelf, "1" off shelf), rentType, housetype, video and vImage are read by many methods. The
     * whole map is serialized for the detail screen, the draft cache and the final upload.
     */
    private Map<String, Object> houseMap = new HashMap<>();
    /**
     * Passed to ImagePicker as the per-pick selection limit. The "%d/10" counter texts are written
     * separately, so changing this value also means changing those strings.
     */
    private int maxImgCount = 10;//允许选择图片最大数
    private EditText et_wuyeF, et_usageRate;
    private LinearLayout ll_room, ll_wuyeF, ll_usageRate, ll_danyuan;
    private HorizontalListView pic_h_listView;
    private CommInfo commInfo = new CommInfo();
    /**
     * Selects the upload endpoint in uphouseData, turns draft caching off in cacheHouseData and
     * locks the trading-type buttons when it is 1.
     */
    private int houseAction = 0;//0添加，1编辑
    private View mDecorView;
    private LinearLayout ll_btn_house_info;
    /**
     * One dialog reused by every upload step. Each step changes its title, and failure paths
     * cancel it. getLineHouse replaces it with a new instance after a refused quota check.
     */
    private SweetAlertDialog sdialog;
    private RadioGroup radio_group;
    private RadioButton btn_0, btn_1;
    //用于请求代码中表示将转到视频选取器
    private final static int REQUEST_CODE_PICKER_VIDEO = 0x200;
    //VideoFile用于保存视频文件的路径
    private VideoFile videoFile;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;

    private ImageView upVideoBtn;
    private Button playerBtn, delVideoBtn;//播放，删除按钮
    private Switch switch1;
    /**
     * Shelf state as loaded, kept separate from houseMap's upDown. In edit mode, rightmethod
     * compares the two and asks for a quota check only when a listing that was off shelf is being
     * switched on.
     */
    private int initUpDown = 0;//0已上架,1已下架
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_INFO = 202;
    /**
     * Server-relative paths of photos that are already uploaded. uphouse rebuilds this list on
     * every call and puts these paths ahead of newly uploaded ones in picsPath.
     */
    private ArrayList<String> webImgPath = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_addhouse);
        // The layout supplies its own header, whose right_ll is the submit button wired up in
        // getTopView.
        getSupportActionBar().hide();
        initImagePicker();
        mDecorView =  getWindow().getDecorView();
        MyApplication.addActivity(this);
        // Views must exist before initdata writes values into them. Watchers are attached by
        // initLisner afterwards, so loading values into fields does not trigger a cache write for
        // each setText.
        initview();
        initdata();
        initLisner();
        sdialog = new SweetAlertDialog(this);


    }

    /**
     * Chooses one of three sources. A "houseData" JSON extra means edit mode. Otherwise a
     * non-empty draft under "cacheHouseData" is restored. Otherwise a new listing is seeded from
     * the "CommInfo" and "housetype" extras. Then the field groups are switched by housetype, and
     * in edit mode the form is filled from the record.
     */
    private void initdata() {
        houseMap.clear();
        if (getIntent().getStringExtra("houseData")!=null){//编辑//初始化复制
            houseAction = 1;
            // If parsing fails the result is null and the method returns here, leaving the form
            // empty.
            houseMap = JsonUtil.parseJsonObjectStrToMapObject(getIntent().getStringExtra("houseData"));
            if (houseMap==null)return;
            Object years = houseMap.get("years");
            if (years!=null&&!years.toString().equals("暂无数据")){
                et_buildTime.setText(years.toString());
            }
            // The record must carry a numeric upDown, or parseInt throws. The switch starts
            // checked (on shelf), so setChecked(true) fires nothing. setChecked(false) for value 1
            // fires the listener from initview, which writes the same "1" back into houseMap.
            initUpDown = Integer.parseInt(houseMap.get("upDown").toString());
            switch1.setChecked(true);
            if (initUpDown ==1)switch1.setChecked(false);
            center_title.setText(houseMap.get("community").toString());
            center_text.setText(houseMap.get("fcity") + "·" + houseMap.get("address"));
            //img
            String picsPath = houseMap.get("picsPath").toString();
            if (!StrUtils.isEmpty(picsPath)){
                String[] split = picsPath.split(",");
                picsArray.clear();
                for (int i = 0; i < split.length; i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = URL_PATH.getPicUrl()+ split[i];
                    picsArray.add(imageItem);
                }
                tv_picnum.setText(String.format(Locale.CHINA,"%d/10",picsArray.size()));
                hlAdapter.notifyDataSetChanged();
            }

            //video preview
            Object vImage = houseMap.get("vImage");
            // Only the cover image is shown here, and videoFile stays null. Playback later
            // resolves the server video name from houseMap's "video" key in playVideo. A value of
            // 5 characters or fewer counts as having no cover.
            if (vImage!=null&&vImage.toString().length()>5){
                Glide.with(this).load(URL_PATH.getPicUrl() + vImage.toString()).into(upVideoBtn);
                playerBtn.setVisibility(View.VISIBLE);
                delVideoBtn.setVisibility(View.VISIBLE);
                //初始化海报
                video_num.setText("1/1");
            }
        }else {//添加
            houseAction = 0;
            Object o = SharedPreferencesUtils.getParam(this, "cacheHouseData", "");
            // The default "" and any one-character value both count as no draft.
            if (o!=null&&o.toString().length()>1){
              restoreData(o.toString());
            }else {//正常数据
                Bundle extras = getIntent().getExtras();
                // The fresh-add path requires the intent extras to include a CommInfo object and a
                // housetype. Without extras, the get call fails.
                commInfo = (CommInfo) extras.get("CommInfo");

                center_title.setText(commInfo.getName());
                center_text.setText(commInfo.getCity() + "·" + commInfo.getAddress());
                //年代
                et_buildTime.setText(commInfo.getBuildTime());
                houseMap.put("years", commInfo.getBuildTime());//如果用户不输入年份,就会采用这个年份
                houseMap.put("community", commInfo.getName());
                houseMap.put("fcity", commInfo.getCity());
                houseMap.put("address", commInfo.getAddress());
                houseMap.put("housetype", extras.get("housetype").toString());
                houseMap.put("commid", commInfo.getID());
                // Defaults for a new listing: for sale, on shelf, whole-unit rent mode.
                houseMap.put("tradingType", "sale");
                houseMap.put("upDown", "0");
                houseMap.put("rentType", "整租");//初始为整租
            }
        }

        //判断房屋类型
        if (houseMap.get("housetype")!=null&&houseMap.get("housetype").toString().equals("5")){
            ll_room.setVisibility(View.GONE);
            ll_wuyeF.setVisibility(View.VISIBLE);
            ll_usageRate.setVisibility(View.VISIBLE);
            ll_danyuan.setVisibility(View.GONE);
        }else {
            ll_room.setVisibility(View.VISIBLE);
            ll_wuyeF.setVisibility(View.GONE);
            ll_usageRate.setVisibility(View.GONE);
            ll_danyuan.setVisibility(View.VISIBLE);
        }

        //初始化复制和编辑的数据，门牌和楼层用;号分隔

        if (houseAction==1){
            // The server record names the community id community_ID, while uploads send it as
            // commid, so it is copied across. The key must be present in the record.
            houseMap.put("commid",houseMap.get("community_ID").toString());
            String[] doorNo = null;
            if (houseMap.get("doorNO") != null) {
                // Door numbers are stored as up to three ';'-separated parts: building, door and
                // room. String.split drops trailing empty parts, so "3;2;1201" fills three fields,
                // "3;;" gives length 1 and fills only the building, and ";2;" gives length 2 and
                // leaves the building blank.
                doorNo = houseMap.get("doorNO").toString().split(";");
            }
            if (doorNo != null && doorNo.length == 3) {
                initViewData(et_lou, doorNo[0]);
                initViewData(et_men, doorNo[1]);
                initViewData(et_shi, doorNo[2]);
            }

            if (doorNo != null && doorNo.length == 2) {
                initViewData(et_lou, doorNo[0]);
                initViewData(et_men, doorNo[1]);
            }

            if (doorNo != null && doorNo.length == 1) {
                initViewData(et_lou, doorNo[0]);
            }
            String[] floor = null;
            if (houseMap.get("floor") != null) {
                // Floor is stored as "current;total". For example, "5;18" fills both fields, "5;"
                // splits to length 1 and fills only the current floor, and ";18" splits to ["",
                // "18"] and keeps the total.
                floor = houseMap.get("floor").toString().split(";");
            }
            if (floor != null && floor.length == 2) {
                initViewData(et_dfloor, floor[0]);
                initViewData(et_gfloor, floor[1]);
            }
            if (floor != null && floor.length == 1) {
                initViewData(et_dfloor, floor[0]);
            }

            // Each layout box gets its own part of the stored room string through
            // StrUtils.getRoom, which is the reverse of the concatenation done in collectiondata.
            initViewData(et_hshi, StrUtils.getRoom(houseMap.get("room"), "shi"));
            initViewData(et_hting,StrUtils.getRoom(houseMap.get("room"), "ting"));
            initViewData(et_hchu, StrUtils.getRoom(houseMap.get("room"), "chu"));
            initViewData(et_hwei, StrUtils.getRoom(houseMap.get("room"), "wei"));
            initViewData(et_hyang, StrUtils.getRoom(houseMap.get("room"), "yang"));
            initViewData(et_square, houseMap.get("square"));
            initViewData(et_wuyeF,houseMap.get("wuyeF"));
            initViewData(et_usageRate,houseMap.get("usageRate"));


            // Matches the layout written by collectiondata. For rent, "total" holds the rent. For
            // "all", "total" holds the sale price and "total1" holds the rent. For sale, "total"
            // holds the sale price.
            String tradingType = houseMap.get("tradingType").toString();// sale,rent,all
            if (tradingType.equals("rent")) {
                initViewData(et_rentmoney, houseMap.get("total"));
            } else if (tradingType.equals("all")) {
                initViewData(et_total, houseMap.get("total"));
                initViewData(et_rentmoney, houseMap.get("total1"));
            } else  {//sale
                initViewData(et_total, houseMap.get("total"));
            }

            if (houseMap.get("housetype")!=null&&houseMap.get("housetype").toString().equals("5")){
                initViewData(et_wuyeF,houseMap.get("wuyeF"));
                initViewData(et_usageRate,houseMap.get("usageRate"));
            }

            // Applies the loaded trading type to the buttons and sections. Its trailing
            // cacheHouseData call returns at once because houseAction is 1 here.
            changehouse();
            if (tradingType.equals("rent") || tradingType.equals("all")) {
                String rentType = houseMap.get("rentType").toString(); //整租/合租
                // Checking a radio button fires the group listener from initview, which also shows
                // or hides the shared-room row.
                if (rentType.equals("整租")) {
                    btn_0.setChecked(true);
                    btn_1.setChecked(false);
                }
                if (rentType.equals("合租")) {
                    btn_0.setChecked(false);
                    btn_1.setChecked(true);
                }

                initViewData(et_hz_room, houseMap.get("rentroom"));//合租类型
            }
            // The trading type cannot be changed while editing. setClickable(false) after the
            // click listeners were attached stops touches on the three buttons from reaching them.
            if (houseAction==1){
                initItemView(tv_btn_sale);
                initItemView(tv_btn_rent);
                initItemView(tv_btn_rentsale);
            }
        }

    }

    /**
     * Locks the view when houseAction is 1 and unlocks it otherwise. It is only called from the
     * edit path.
     */
    private void initItemView(View view) {

        if (houseAction==1) {
            view .setClickable(false);
            view .setFocusable(false);
            view .setFocusableInTouchMode(false);
        } else {
            view .setClickable(true);
            view .setFocusable(true);
            view .setFocusableInTouchMode(true);
        }
    }

    private void initViewData(EditText editText, Object doorNo) {
        // Null becomes an empty field. Any other value is shown in its String.valueOf form, so
        // numbers parsed from JSON show as whatever their Java type prints.
        editText.setText(doorNo != null ? String.valueOf(doorNo) : "");
    }


    private void initImagePicker() {
        // ImagePicker is a singleton, so these settings apply to every later pick made through it
        // in the app. Picks allow multiple images with a camera entry and no cropping.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());  //设置图片加载器
        imagePicker.setMultiMode(true);  //设置是否是多选模式
        imagePicker.setShowCamera(true); //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }


    private void setEditText(final EditText et) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                //判断小数点后只能输入两位

                if (s.toString().contains(".")) {

                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {

                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);

                        et.setText(s);

                        et.setSelection(s.length());

                    }

                }

                //判断小数点后只能输入两位 结束


                //如果第一个字符是 . 的话，补0

                if (s.toString().trim().substring(0).equals(".")) {

                    s = "0" + s;

                    et.setText(s);

                    et.setSelection(2);

                }


                //如果第一个字符是0的话，后一个字符不是 . 的话，就让他变成只有0

                if (s.toString().startsWith("0")

                        && s.toString().trim().length() > 1) {

                    if (!s.toString().substring(1, 2).equals(".")) {

                        et.setText(s.subSequence(0, 1));

                        et.setSelection(1);

                    }

                }

            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }


    private void initLisner() {
        // Seventeen fields share the activity as their watcher. After each edit, afterTextChanged
        // re-reads every field into houseMap and stores the draft in add mode.
        et_lou.addTextChangedListener(this);
        et_men.addTextChangedListener(this);
        et_shi.addTextChangedListener(this);
        et_dfloor.addTextChangedListener(this);
        et_gfloor.addTextChangedListener(this);
        et_hshi.addTextChangedListener(this);
        et_hting.addTextChangedListener(this);
        et_hchu.addTextChangedListener(this);
        et_hwei.addTextChangedListener(this);
        et_hyang.addTextChangedListener(this);
        et_square.addTextChangedListener(this);
        et_total.addTextChangedListener(this);
        et_buildTime.addTextChangedListener(this);
        et_wuyeF.addTextChangedListener(this);//物业费
        et_rentmoney.addTextChangedListener(this);
        et_hz_room.addTextChangedListener(this);
        et_usageRate.addTextChangedListener(this);
    }

    /**
     * Finds the views, sets the numeric input modes and filters, and installs every click, switch,
     * radio and text listener except the shared watcher.
     */
    private void initview() {
        getTopView();
        tv_picnum = (TextView) ViewFindUtils.find(mDecorView, R.id.tv_picnum);
        video_num = (TextView) ViewFindUtils.find(mDecorView, R.id.video_num);
        tv_btn_sale = (TextView) ViewFindUtils.find(mDecorView, R.id.tv_btn_sale);//出售
        tv_btn_rent = (TextView) ViewFindUtils.find(mDecorView, R.id.tv_btn_rent);//出租
        tv_btn_rentsale = (TextView) ViewFindUtils.find(mDecorView, R.id.tv_btn_rentsale);//租售
        et_lou = (EditText) ViewFindUtils.find(mDecorView, R.id.et_lou);//楼
        et_men = (EditText) ViewFindUtils.find(mDecorView, R.id.et_men);//门
        et_shi = (EditText) ViewFindUtils.find(mDecorView, R.id.et_shi);//室
        et_dfloor = (EditText) ViewFindUtils.find(mDecorView, R.id.et_dfloor);//所在楼层
        et_gfloor = (EditText) ViewFindUtils.find(mDecorView, R.id.et_gfloor);//总楼层
        et_hshi = (EditText) ViewFindUtils.find(mDecorView, R.id.et_hshi);//室
        et_hting = (EditText) ViewFindUtils.find(mDecorView, R.id.et_hting);//厅
        et_hchu = (EditText) ViewFindUtils.find(mDecorView, R.id.et_hchu);//厨
        et_hwei = (EditText) ViewFindUtils.find(mDecorView, R.id.et_hwei);//卫
        et_hyang = (EditText) ViewFindUtils.find(mDecorView, R.id.et_hyang);//阳
        et_square = (EditText) ViewFindUtils.find(mDecorView, R.id.et_square);//面积
        et_total = (EditText) ViewFindUtils.find(mDecorView, R.id.et_total);//总价
        et_buildTime = (EditText) ViewFindUtils.find(mDecorView, R.id.et_buildTime);//建筑年代

        ll_rent = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.ll_rent);//出租/合租
        // Both rent sections stay hidden until changehouse shows them for "rent" or "all".
        ll_rent.setVisibility(View.GONE);
        ll_rent_view = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.ll_rent_view);//出租
        ll_rent_view.setVisibility(View.GONE);//初始隐藏

        et_rentmoney = (EditText) ViewFindUtils.find(mDecorView, R.id.et_rentmoney);//租金
        et_hz_room = (EditText) ViewFindUtils.find(mDecorView, R.id.et_hz_room);//合租房间类型
        tv_hzroom_type = (TextView) ViewFindUtils.find(mDecorView, R.id.tv_hzroom_type);          //合租房间类型
        ll_sale = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.ll_sale);                    //售价
        ll_hz_room = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.ll_hz_room);              //合租房间类型
        ll_btn_house_info = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.ll_btn_house_info);//房源配置
        radio_group = (RadioGroup) ViewFindUtils.find(mDecorView, R.id.radio_group);              //租房类型单选框
        btn_0 = (RadioButton) ViewFindUtils.find(mDecorView, R.id.btn_0);                         //整租
        btn_1 = (RadioButton) ViewFindUtils.find(mDecorView, R.id.btn_1);                         //合租
        upVideoBtn = (ImageView) ViewFindUtils.find(mDecorView, R.id.upVideoBtn);                 //上传
        playerBtn = (Button) ViewFindUtils.find(mDecorView, R.id.playerBtn);                     //播放
        delVideoBtn = (Button) ViewFindUtils.find(mDecorView, R.id.delVideoBtn);                 //删除
        // Area, property fee and usage rate accept decimals through MoneyValueFilter. Sale price
        // and rent are limited to whole-number keyboards.
        et_square.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        et_total.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_rentmoney.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_square.setFilters(new InputFilter[]{new MoneyValueFilter()});
        ll_room = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.ll_room);//户型
        ll_wuyeF = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.ll_wuyeF);//物业费
        ll_usageRate = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.ll_usageRate);//使用率
        ll_danyuan = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.ll_danyuan);//单元
        et_wuyeF = (EditText) ViewFindUtils.find(mDecorView, R.id.et_wuyeF);//物业费
        et_wuyeF.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        et_wuyeF.setFilters(new InputFilter[]{new MoneyValueFilter()});
        et_usageRate = (EditText) ViewFindUtils.find(mDecorView, R.id.et_usageRate);//使用率
        et_usageRate.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        et_usageRate.setFilters(new InputFilter[]{new MoneyValueFilter()});

        upVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a local video is chosen, tapping the thumbnail plays it instead of opening
                // the picker. In edit mode a video that is only on the server leaves videoFile
                // null, so the tap opens the picker.
                if (videoFile != null) {//播放视频
                    playVideo();
                    return;
                }

                // Permissions are requested and the picker is launched right away. The picker is
                // limited to one video and may record with the camera, and its result arrives in
                // onActivityResult under REQUEST_CODE_PICKER_VIDEO.
                ActivityCompat.requestPermissions(hb_addhouse_activity.this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,}, 1);
                Intent intent3 = new Intent(hb_addhouse_activity.this, VideoPickActivity.class);
                intent3.putExtra("IsNeedCamera", true);
                intent3.putExtra("MaxNumber", 1);
                startActivityForResult(intent3, REQUEST_CODE_PICKER_VIDEO);
            }});


        //播放视频
        playerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
            }
        });

        //删除视频
        delVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both keys to "" rather than removing them makes the length > 5 checks in
                // playVideo and restoreData treat the video as absent. The draft is then
                // rewritten.
                houseMap.put("video", "");//删除临时保存
                houseMap.put("vImage", "");//删除海报
                videoFile = null;//视频初始化
                playerBtn.setVisibility(View.INVISIBLE);
                delVideoBtn.setVisibility(View.INVISIBLE);
                upVideoBtn.setImageResource(R.mipmap.add_pic);
                video_num.setText("0/1");
                cacheHouseData();
            }
        });


        //上下架 0已上架,1已下架
        switch1 = (Switch) ViewFindUtils.find(mDecorView, R.id.switch1);
        switch1.setChecked(true);
        // Checked maps to "0" (on shelf) and unchecked to "1". This listener does not write the
        // draft, so the next cache write picks the change up.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    houseMap.put("upDown", "0");
                } else houseMap.put("upDown", "1");
            }
        });

        pic_h_listView = (HorizontalListView) ViewFindUtils.find(mDecorView, R.id.pic_h_listView);
        //默认出售
        tv_btn_sale.setTextColor(getResources().getColor(R.color.title_yellow_color));
        tv_btn_sale.setBackgroundResource(R.drawable.yellow_corners2_bg);
        tv_btn_rent.setTextColor(getResources().getColor(R.color.title_gray_color));
        tv_btn_rent.setBackgroundResource(R.drawable.gary_corners2_bg);
        tv_btn_rentsale.setTextColor(getResources().getColor(R.color.title_gray_color));
        tv_btn_rentsale.setBackgroundResource(R.drawable.gary_corners2_bg);
        //房屋照片

        pic_h_listView = (HorizontalListView) ViewFindUtils.find(mDecorView, R.id.pic_h_listView);
        // The adapter is given picsArray itself, so later in-place changes to that list only need
        // notifyDataSetChanged.
        hlAdapter = new HorizontalListViewAdapter(this, picsArray);
        pic_h_listView.setAdapter(hlAdapter);
        //合租选择
        tv_hzroom_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The options come from config_info.hz_roon_type. Setting et_hz_room also fires
                // the shared watcher, so the draft is written twice on a pick.
                new AlertDialog.Builder(hb_addhouse_activity.this)
                        .setTitle("")
                        .setCancelable(true)
                        .setItems(config_info.hz_roon_type, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                et_hz_room.setText(config_info.hz_roon_type[which]);
                                cacheHouseData();
                                dialog.dismiss();
                            }
                        }).show();


            }
        });
        // Each of the three buttons only stores its trading type. changehouse then restyles the
        // buttons, switches the sections and writes the draft.
        tv_btn_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseMap.put("tradingType", "sale");
                changehouse();
            }
        });
        tv_btn_rent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseMap.put("tradingType", "rent");
                changehouse();
            }
        });
        tv_btn_rentsale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseMap.put("tradingType", "all");
                changehouse();
            }
        });
        //租房类型 整租 合租  初始默认为：整租
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                if (radioButtonId == R.id.btn_0) {
                    ll_hz_room.setVisibility(View.GONE);
                    houseMap.put("rentType", "整租");
                } else if (radioButtonId == R.id.btn_1) {
                    ll_hz_room.setVisibility(View.VISIBLE);
                    houseMap.put("rentType", "合租");
                }
                cacheHouseData();
            }
        });

        ll_btn_house_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The detail screen gets the trading type, the add/edit flag and the whole map as
                // JSON. Its answer comes back under REQUEST_CODE_INFO and is merged into houseMap
                // in onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("tradingType", houseMap.get("tradingType").toString());
                intent.putExtra("isEdit", houseAction);//标识是添加还是编辑
                if (!houseMap.isEmpty())
                    intent.putExtra("houseData", JsonUtil.parseMapToJsonObjectStrBase(houseMap));
                intent.setClass(hb_addhouse_activity.this, hb_addhouseInfo_activity.class);
                startActivityForResult(intent, REQUEST_CODE_INFO);
            }
        });

        //户型的文本变化时候
        EditText editTexts[] = new EditText[5];
        editTexts[0] = et_hshi;
        editTexts[1] = et_hting;
        editTexts[2] = et_hchu;
        editTexts[3] = et_hwei;
        editTexts[4] = et_hyang;
        for (int i = 0; i < 5; i++) {
            final int j = i;
            editTexts[i].addTextChangedListener(new TextWatcher() {
                String brfore;
                String temp;
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("onTextChanged",s.toString());
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    Log.e("beforeTextChanged",s.toString());
                     // A snapshot of the text before the edit, used in afterTextChanged to pick
                     // out the newly typed character.
                     brfore = s.toString();
                }
                @Override
                public void afterTextChanged(Editable end) {
                    Log.e("afterTextChanged",end.toString());
                    temp = end.toString();
                    // Keeps only the new character when a box that held one character gets a
                    // second. Typed after "2": "23" gives index 0, split gives ["", "3"], so
                    // split[1] "3" stays. Typed before: "32" gives index 1, split gives ["3"], so
                    // split[0] "3" stays. The same digit again ("22") splits to an empty array, so
                    // "2" stays. The nested setText sees a two-character snapshot and does
                    // nothing.
                    if (temp.length() > 1&&!brfore.isEmpty()&&brfore.length()==1){
                        // 只保留新输入的一位
                        int i = temp.indexOf(brfore);
                        String[] split = temp.split(brfore);
                        if (split.length>0)editTexts[j].setText(split[1 - i]);
                        else editTexts[j].setText(brfore);
                    }

                    // Boxes 0 to 3 hand focus to the next box and box 4 wraps back to box 0. This
                    // runs on every change, including values set while loading.
                    if (j == 0 || j == 1||j == 2||j == 3) {
                        editTexts[j].clearFocus();
                        editTexts[j + 1].requestFocus();
                    }
                    if (j == 4) {
                        editTexts[j].clearFocus();
                        editTexts[0].requestFocus();
                    }
                }
            });
        }
    }

    /**
     * Any tradingType other than "sale" or "all" is styled and laid out as "rent". tradingType
     * must already be in houseMap, or toString throws.
     */
    private void changehouse() {
        String tradingType = houseMap.get("tradingType").toString();
        if (tradingType.equals("sale")) {
            tv_btn_sale.setTextColor(getResources().getColor(R.color.title_yellow_color));
            tv_btn_sale.setBackgroundResource(R.drawable.yellow_corners2_bg);
            tv_btn_rent.setTextColor(getResources().getColor(R.color.title_gray_color));
            tv_btn_rent.setBackgroundResource(R.drawable.gary_corners2_bg);
            tv_btn_rentsale.setTextColor(getResources().getColor(R.color.title_gray_color));
            tv_btn_rentsale.setBackgroundResource(R.drawable.gary_corners2_bg);
            ll_rent.setVisibility(View.GONE);
            ll_rent_view.setVisibility(View.GONE);
            ll_sale.setVisibility(View.VISIBLE);
        } else if (tradingType.equals("all")) {
            tv_btn_sale.setTextColor(getResources().getColor(R.color.title_gray_color));
            tv_btn_sale.setBackgroundResource(R.drawable.gary_corners2_bg);
            tv_btn_rent.setTextColor(getResources().getColor(R.color.title_gray_color));
            tv_btn_rent.setBackgroundResource(R.drawable.gary_corners2_bg);
            tv_btn_rentsale.setTextColor(getResources().getColor(R.color.title_yellow_color));
            tv_btn_rentsale.setBackgroundResource(R.drawable.yellow_corners2_bg);
            ll_rent.setVisibility(View.VISIBLE);
            ll_rent_view.setVisibility(View.VISIBLE);
            ll_sale.setVisibility(View.VISIBLE);
        } else {
            tv_btn_rent.setTextColor(getResources().getColor(R.color.title_yellow_color));
            tv_btn_rent.setBackgroundResource(R.drawable.yellow_corners2_bg);
            tv_btn_sale.setTextColor(getResources().getColor(R.color.title_gray_color));
            tv_btn_sale.setBackgroundResource(R.drawable.gary_corners2_bg);
            tv_btn_rentsale.setTextColor(getResources().getColor(R.color.title_gray_color));
            tv_btn_rentsale.setBackgroundResource(R.drawable.gary_corners2_bg);
            ll_rent.setVisibility(View.VISIBLE);
            ll_rent_view.setVisibility(View.VISIBLE);
            ll_sale.setVisibility(View.GONE);
        }

        // For housetype "5" the rent-mode row stays hidden even when renting, so rentType keeps
        // its earlier value.
        if (houseMap.get("housetype")!=null&&houseMap.get("housetype").toString().equals("5")){
            ll_rent.setVisibility(View.GONE);
        }

        cacheHouseData();
    }

    /**
     * 头部显示
     */
    private void getTopView() {
        right_ll = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.right_ll);
        rightbtn = (TextView) ViewFindUtils.find(mDecorView, R.id.rightbtn);
        center_title = (TextView) ViewFindUtils.find(mDecorView, R.id.center_title);
        center_text = (TextView) ViewFindUtils.find(mDecorView, R.id.center_text);
        right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightmethod();
            }
        });
    }


    /**
     * Runs when the header's right button is tapped. collectiondata returns the literal "ok" or
     * the first error message, and an error stops the submit here. The later branches pick the
     * first step of the upload chain.
     */
    public void rightmethod() {

        String message = collectiondata();
        if (!message.equals("ok")) {
            T.showAnimToast(hb_addhouse_activity.this, message);
            return;
        }
        if (!NetworkUtils.isAvailable(this)) {
            T.showAnimToast(hb_addhouse_activity.this, "请先连接网络");
            return;
        }

        if (houseAction==1){
            // In edit mode the quota check runs only when the listing was loaded off shelf (1) and
            // is now switched on ("0"). A listing that was already on shelf skips it.
            if (initUpDown == 1 && houseMap.get("upDown").equals("0")) {//如果仓库点击上架,请求是否可以上架
                getLineHouse();
                return;
            }
            if (videoFile != null && videoFile.getPath().length() > 5) { //修改有视频

                // The threshold is 10*1000*1000 = 10,000,000 bytes. A 25,000,000-byte video is
                // compressed first, and an 8,000,000-byte one is uploaded as it is.
                if (videoFile.getSize()>10*1000*1000)compressVideo(videoFile);//大于10M
                else upVideo(videoFile.getPath());
            } else {
                uphouse();
            }
        }else {
            // A new listing set to on shelf always asks the server first. getLineHouse then
            // continues with the same video or photo steps.
            if (houseMap.get("upDown")!=null&&houseMap.get("upDown").equals("0")) {//如果上架,请求是否可以上架
                getLineHouse();
                return;
            }
            if (videoFile != null && videoFile.getPath().length() > 5) { //上传 视频


                if (videoFile.getSize()>10*1000*1000)compressVideo(videoFile);//大于10M
                else upVideo(videoFile.getPath());
            } else {//并没有视频需要上传
                uphouse();
            }
        }
    }

    private void compressVideo(VideoFile videoFile) {

        // Compressed output goes to Movies/Silicompressor/videos in shared storage. mkdirs returns
        // false when the folder already exists, so isDirectory covers that case. If neither is
        // true, the task is not started and the submit stops here.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                + "/Silicompressor/videos");

        if (mediaStorageDir.mkdirs() || mediaStorageDir.isDirectory()) {

            new VideoCompressAsyncTask(this).execute(videoFile.getPath(), mediaStorageDir.getPath());

        }

    }
    /**
     * Shows the shared dialog, compresses on a background thread, then either reports failure or
     * hands the compressed file to upVideo. The cover frame is still taken later from the original
     * videoFile.
     */
    class VideoCompressAsyncTask extends AsyncTask<String, String, String> {

        Context mContext;

        public VideoCompressAsyncTask(Context context) {

            mContext = context;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            sdialog.setTitleText("正在压缩视频");
            sdialog.show();
        }


        @Override
        protected String doInBackground(String... paths) {

            String filePath = null;

            try {

                // paths[0] is the source video and paths[1] is the output folder. A
                // URISyntaxException leaves filePath null, which onPostExecute treats as failure.
                filePath = SiliCompressor.with(hb_addhouse_activity.this).compressVideo(paths[0], paths[1]);

            } catch (URISyntaxException e) {

                e.printStackTrace();

            }


            return filePath;


        }


        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            if (compressedFilePath == null) {
                sdialog.cancel();
                Toast.makeText(hb_addhouse_activity.this, "视频压缩失败", Toast.LENGTH_SHORT).show();
                return;
            }
            upVideo(compressedFilePath);

        }
    }

    /**
     * Local photos are compressed and uploaded. Photos already on the server are kept by their
     * relative path. The combined list goes into picsPath, and then uphouseData posts the listing.
     * With no photos at all, picsPath is left as it was.
     */
    private void uphouse() {
        sdialog.setTitleText("上传图片中");
        sdialog.show();
        webImgPath.clear();
        String boundary = UUID.randomUUID().toString();
        if (picsArray.size() > 0) {
            List<File> fileList = new ArrayList<>();
            for (int i = 0; i < picsArray.size(); i++) {
                //压缩图片
                if (!picsArray.get(i).path.startsWith("http")) {

                    File sourceFile = new File(picsArray.get(i).path.substring(1));

                    try {
                        // Each local photo is scaled to at most 640x480 and saved as a JPEG at
                        // quality 75 under Pictures/hbaby. One failed compression aborts the whole
                        // submit.
                        File file =
                                new Compressor(this)
                                        .setMaxWidth(640)      // 最大宽度
                                        .setMaxHeight(480)     // 最大高度
                                        .setQuality(75)        // 质量
                                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+"/hbaby")
                                        .compressToFile(sourceFile);
                        fileList.add(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                        sdialog.cancel();
                        Toast.makeText(hb_addhouse_activity.this, "图片压缩失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {//已在服务器上的图片
                    // The part after "houseBabyApi/upload/" is the relative name the server
                    // expects. Server URLs without that segment are not carried into picsPath.
                    if (picsArray.get(i).path.contains("houseBabyApi/upload/")){
                        String webPath = picsArray.get(i).path.split("houseBabyApi/upload/")[1];
                        webImgPath.add(webPath);
                    }
                }
            }
            if (fileList.size() > 0) {//有压缩后的本地图片需要上传
                HttpHeaders headers = new HttpHeaders();
                headers.put("User-Agent", "SOHUWapRebot");
                headers.put("Accept-Language", "zh-cn,zh;q=0.5");
                headers.put("Accept-Charset", "GBK,utf-8;q=0.7,*;q=0.7");
                headers.put("Content-Type", "multipart/form-data;boundary=--" + boundary + "--\r\n");
                // Every compressed file goes in one multipart request under the field
                // "file_upload", together with config_info's common parameters.
                PostRequest request = OkGo.<String>post(config_info.getPath(this, URL_PATH.getUPLOADFILE())).tag(this)
                        .headers(headers).params(config_info.getHttpParams(this))
                        .addFileParams("file_upload", fileList).isMultipart(true);
                    request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        Map<String, Object> stringObjectMap1 = JsonUtil.parseJsonObjectStrToMapObject(result);
                        Log.e("result:", result);
                        if (stringObjectMap1.get("success") != null && ((boolean) stringObjectMap1.get("success") == true)) {

                            // Existing server paths come first, then a comma, then whatever
                            // JsonUtil.parseJsonArrayStr builds from the returned "con" array. For
                            // example, existing "a.jpg" followed by new uploads gives "a.jpg,"
                            // plus that string.
                            String con = JsonUtil.parseJsonArrayStr(stringObjectMap1.get("con").toString());
                            String picPath;
                            if (webImgPath.size()>0){
                                 picPath = TextUtils.join(",", webImgPath);
                                picPath +=","+ con;
                            }else {
                                picPath = con;
                            }
                            houseMap.put("picsPath", picPath);//初始化房屋图片
                            uphouseData();//上传房源
                        } else {
                            sdialog.cancel();
                            ErrUtils.errAction(hb_addhouse_activity.this, stringObjectMap1);
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        // fraction runs from 0 to 1. A value of 0.437 floors to 43 and shows as
                        // "上传图片43%".
                        double floor = Math.floor(progress.fraction * 100);
                        sdialog.setTitleText("上传图片" + (int) floor + "%");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        sdialog.cancel();
                        String result = response.body() != null ? response.body() : "网络异常";
                        Toast.makeText(hb_addhouse_activity.this, result, Toast.LENGTH_SHORT).show();
                    }
                });
            }else {//没有需要上传的本地图片
                // With only server photos left, their relative paths are joined, such as
                // ["a.jpg","b.jpg"] into "a.jpg,b.jpg". Nothing is uploaded in that case.
                if (webImgPath.size()>0){
                    String picPath = TextUtils.join(",", webImgPath);
                    houseMap.put("picsPath", picPath);//初始化房屋图片
                }
                uphouseData();//上传房源
            }
        } else {
            uphouseData();//上传房源
        }

    }

    /**
     * 获取上线房源
     */
    public void getLineHouse() {
        String url = URL_PATH.getGetHouseLinehouse();
        sdialog.setTitleText("加载中");
        sdialog.show();
        HttpParams addParams = config_info.getHttpParams(this);
        PostRequest request = OkGo.<String>post(url).tag(this);
        request.params(addParams);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result =response.body();
                Map<String, Object> stringObjectMap1 = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                if (stringObjectMap1.get("success") != null && ((boolean) stringObjectMap1.get("success") == true)) {
                    Map<String, String> stringjsonMap = JsonUtil.parseJsonObjectStrToMapString(stringObjectMap1.get("con").toString());
                    // The answer is read from the "msg" field inside "con". Boolean.valueOf is
                    // true only for the text "true", ignoring case.
                    if (Boolean.valueOf(stringjsonMap.get("msg")) && stringjsonMap.get("msg").toString() != "false") {//可以上传

                        if (videoFile != null && videoFile.getPath().length() > 5) {
                            if (videoFile.getSize()>10*1000*1000)compressVideo(videoFile);//大于10M
                            else upVideo(videoFile.getPath());
                        } else {
                            uphouse();
                        }
                    } else {
                        sdialog.cancel();
                        CommonDialog dialog = new CommonDialog(hb_addhouse_activity.this);
                        // On refusal the listing is switched off shelf but not submitted. The user
                        // has to submit again, and with upDown "1" the quota check is then
                        // skipped.
                        dialog.setMessage("上架房源数不能超过20套").setMessage2("已为您做下架处理").setPositive("知道了").setMaxEms(14)
                                .setSingle(true).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                houseMap.put("upDown", "1");
                                // The old dialog was cancelled above, and a new instance is
                                // created for the next submit.
                                sdialog = new SweetAlertDialog(hb_addhouse_activity.this);
                                switch1.setChecked(false);
                                cacheHouseData();
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
                    }

                } else {
                    sdialog.cancel();
                    ErrUtils.errAction(hb_addhouse_activity.this, stringObjectMap1);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                sdialog.cancel();
            }
        });

    }

    /**
     * Last step of the chain. It posts the whole houseMap as a JSON body to the add endpoint when
     * houseAction is 0 and to the update endpoint otherwise.
     */
    private void uphouseData() {
        // 检测联网方式
        if (!NetworkUtils.isAvailable(this)) {
            sdialog.cancel();
            T.showAnimToast(hb_addhouse_activity.this, "请先连接网络");
            return;
        }
        sdialog.setTitleText("上传数据中");
        String jsonData = JsonUtil.parseMapToJsonObjectStrObj(houseMap);
        String pathUrl = config_info.getPath(this, houseAction == 0 ? URL_PATH.getAddHouse() : URL_PATH.getUpHouse());
        PostRequest request = OkGo.<String>post(pathUrl).tag(this)
                .upJson(jsonData).params(config_info.getHttpParams(this)).isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                Map<String, Object> stringObjectMap1 = JsonUtil.parseJsonObjectStrToMapObject(result);
                Log.e("result2:", result);
                // The server's "msg" is shown whether or not the post succeeded, so the response
                // must include it.
                Toast.makeText(hb_addhouse_activity.this, stringObjectMap1.get("msg").toString(), Toast.LENGTH_SHORT).show();
                sdialog.cancel();
                if (stringObjectMap1.get("success") != null && ((boolean) stringObjectMap1.get("success") == true)) {
                    Intent intent = new Intent();
                    intent.setClass(hb_addhouse_activity.this, MainActivity.class);// 房源成功
                    startActivity(intent);
                    // The draft is removed only after a successful post. Any failure keeps the
                    // cached form for the next visit.
                    SharedPreferencesUtils.removeParam(hb_addhouse_activity.this,"cacheHouseData");
                    finish();
                } else {
                    ErrUtils.errAction(hb_addhouse_activity.this, stringObjectMap1);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                sdialog.cancel();
                String result = response.body() != null ? response.body() : "网络异常";
                Toast.makeText(hb_addhouse_activity.this, result, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Checks the fields in a fixed order and returns the first error message. Only when every
     * check passes does it copy the normalized values into houseMap and return "ok". Values
     * written before an error are rent type and prices.
     */
    private String collectiondata() {

        // housetype "5" checks property fee and usage rate only when they are filled in. Other
        // types require each of the five layout boxes to pass StrUtils.isNumber.
        if (houseMap.get("housetype")!=null&&houseMap.get("housetype").equals("5")){
            if (et_wuyeF.getText() != null && et_wuyeF.getText().toString().length() > 0 &&!StrUtils.isDecimal(et_wuyeF.getText().toString()))
                return "物业费填写格式不对";
            if (et_usageRate.getText() != null && et_usageRate.getText().toString().length() > 0 &&!StrUtils.isDecimal(et_usageRate.getText().toString()))
                return "使用率填写格式不对";

        }else {//住办
            if (!StrUtils.isNumber(et_hshi.getText().toString()))
                return "户型室填写格式不对";
            if (!StrUtils.isNumber(et_hting.getText().toString()))
                return "厅填写格式不对";
            if (!StrUtils.isNumber(et_hchu.getText().toString()))
                return "厨房填写格式不对";
            if (!StrUtils.isNumber(et_hwei.getText().toString()))
                return "卫生间填写格式不对";
            if (!StrUtils.isNumber(et_hyang.getText().toString()))
                return "阳台填写格式不对";
        }
        // Total floor is optional. When it is given it must be numeric and not lower than the
        // current floor, compared as doubles. For example, current 12 with total 10 is rejected,
        // and 12 with 12 passes.
        if (!StrUtils.isEmpty(et_gfloor.getText().toString())) {
            if (!StrUtils.isNumber(et_gfloor.getText().toString()))
                return "总楼层填写格式不对";
            else {
                if (!StrUtils.isEmpty(et_dfloor.getText().toString())&&Double.parseDouble(et_gfloor.getText().toString()) < Double.parseDouble(et_dfloor.getText().toString()))
                    return "总楼层不能小于本楼层";
            }
        }
        if (!StrUtils.isDecimal(et_square.getText().toString())) return "面积填写格式不对";

        // A missing rentType counts as whole-unit. Shared renting also requires a room type, which
        // is stored as rentroom.
        String tradingType = houseMap.get("tradingType").toString();
        String rentType = "整租";//初始为整租
        if (houseMap.get("rentType")!=null)
            rentType = houseMap.get("rentType").toString();
        // Price storage follows the trading type. Rent goes into "total". "all" puts rent into
        // "total1" and the sale price into "total". Sale puts the sale price into "total".
        if (tradingType.equals("rent")) {
            if (!StrUtils.isDecimal(et_rentmoney.getText().toString())) return "价格填写格式不对";

            //房屋类型：合租/整租
            if (rentType.equals("合租")) {
                if (StrUtils.isEmpty(et_hz_room.getText().toString())) return "卧室类型不能为空";
                houseMap.put("rentroom", et_hz_room.getText().toString());//合租类型
            }
            houseMap.put("total", et_rentmoney.getText().toString());
        } else if (tradingType.equals("all")) {
            if (!StrUtils.isDecimal(et_rentmoney.getText().toString())) return "租金填写格式不对";
            if (!StrUtils.isDecimal(et_total.getText().toString())) return "售价填写格式不对";
            //房屋类型：合租/整租
            if (rentType.equals("合租")) {
                if (StrUtils.isEmpty(et_hz_room.getText().toString())) return "卧室类型不能为空";
                houseMap.put("rentroom", et_hz_room.getText().toString());//合租类型
            }
            houseMap.put("total1", et_rentmoney.getText().toString());
            houseMap.put("total", et_total.getText().toString());
        } else {
            if (!StrUtils.isDecimal(et_total.getText().toString())) return "价格填写格式不对";
            houseMap.put("total", et_total.getText().toString());
        }

        //交易方式，sale(出售)
        if (tradingType.equals("sale")) {
            houseMap.put("type", "sale");

        } else if (tradingType.equals("all")) {
            houseMap.put("type", "all");
        } else {
            houseMap.put("type", "rent");
        }

        // The stored "openid" preference is sent as bid, with "" when it is absent.
        Object bid = SharedPreferencesUtils.getParam(hb_addhouse_activity.this, "openid", "");

        houseMap.put("bid", bid);
        // The five layout characters are joined with no separator, so 3, 2, 1, 2, 1 becomes
        // "32121". Initialization splits this back into the boxes through StrUtils.getRoom.
        if (houseMap.get("housetype")!=null&&houseMap.get("housetype").equals("5")){
            houseMap.put("usageRate", et_usageRate.getText().toString());//使用率
            houseMap.put("wuyeF", et_wuyeF.getText().toString());//物业费
        }else //住办
            houseMap.put("room", et_hshi.getText().toString()
                    + et_hting.getText().toString() + et_hchu.getText().toString() + et_hwei.getText().toString()
                    + et_hyang.getText().toString());

        houseMap.put("square", et_square.getText().toString());
        // Floor becomes "" when both floor fields are empty and "current;total" otherwise. A
        // current floor of 5 with no total gives "5;", which reloads into the current-floor field
        // only.
        if (et_dfloor.getText().toString().isEmpty() && et_gfloor.getText().toString().isEmpty())
            houseMap.put("floor", "");
        else
            houseMap.put("floor", et_dfloor.getText().toString() + ";" + et_gfloor.getText().toString());

        // Door number becomes "" when all three parts are empty and "building;door;room"
        // otherwise. Building "3" alone gives "3;;".
        if (et_lou.getText().toString().isEmpty() && et_men.getText().toString().isEmpty() && et_shi.getText().toString().isEmpty())
            houseMap.put("doorNo", "");
        else
            houseMap.put("doorNo", et_lou.getText().toString() + ";" + et_men.getText().toString() + ";" + et_shi.getText().toString());

        // The year is sent as buildTime, while the draft cache stores the same field as "years".
        houseMap.put("buildTime", et_buildTime.getText().toString());

        return "ok";
    }

    public void leftmethod(View v) {
        // Hides the soft keyboard before finishing so it does not stay open over the previous
        // screen.
        hintKeyboard();
        finish();
    }

    public void hintKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // It hides only when the input method is active and a view with a window token has focus.
        // Otherwise there is nothing to hide.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    picsArray.addAll(images);
                    hlAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    picsArray.clear();
                    picsArray.addAll(images);
                    hlAdapter.notifyDataSetChanged();
                }
            }
        } else if (data != null && requestCode == REQUEST_CODE_SELECT) {
            //上传照片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
            if (images != null) {
                picsArray.clear();
                picsArray.addAll(images);
                hlAdapter.notifyDataSetChanged();
            }
        } else if (data != null && requestCode == REQUEST_CODE_INFO) {
            // Keys returned by the detail screen overwrite the same keys in houseMap, and the
            // other keys stay. An empty or unparsable result changes nothing.
            String stringExtra = data.getStringExtra("houseInfo");
            Log.e("houseInfo:",stringExtra);
            Map<String, Object> stringObjectMap1 = JsonUtil.parseJsonObjectStrToMapObject(stringExtra);
            if (stringObjectMap1 != null && stringObjectMap1.size() > 0) {
                houseMap.putAll(stringObjectMap1);
            }
        } else if (data != null && requestCode == REQUEST_CODE_PICKER_VIDEO && resultCode == RESULT_OK) {
            ArrayList<VideoFile> videoFiles = data.getParcelableArrayListExtra("ResultPickVideo");
            if (videoFiles.size() > 0) {
                videoFile = videoFiles.get(0);
                Log.e("-------", "onActivityResult: "+videoFile.getSize());
                // The limit is 500*1000*1000 = 500,000,000 bytes. A 600,000,000-byte video is
                // rejected and videoFile is cleared. A smaller one is shown as a thumbnail and its
                // local path is stored under "video".
                if (videoFile.getSize() <500 * 1000 * 1000) {//<500m
                    File file = new File(videoFile.getPath());
                    Glide.with(this).load(file)           //加载的对象
                            .into(upVideoBtn);
                    playerBtn.setVisibility(View.VISIBLE);
                    delVideoBtn.setVisibility(View.VISIBLE);
                    video_num.setText("1/1");
                    houseMap.put("video", videoFile.getPath());//初始化
                } else {
                    videoFile = null;
                    Toast.makeText(hb_addhouse_activity.this, "请上传不超过500M的视频", Toast.LENGTH_LONG).show();
                }
            }
        }
        tv_picnum.setText(String.format(Locale.CHINA,"%d/10",picsArray.size()));
        cacheHouseData();
    }


    /**
     * The "video" entry in houseMap comes first. If it names an existing local file, the picked
     * videoFile is played. If it does not, it is taken as a server-relative name and prefixed with
     * the video base URL, which is the case after upVideo or when editing. Without an entry,
     * videoFile is played when set.
     */
    public void playVideo() {
        Object video = houseMap.get("video");//播放视频地址
        if (video != null && video.toString().length() > 5) {
            File file = new File(video.toString());//判断文件是否存在
            if (!file.exists()) {//本地不存在，播放网络视频
                Intent intent = new Intent();
                intent.setClass(hb_addhouse_activity.this, VideoActivity.class);
                intent.putExtra("video", URL_PATH.getVideoBaseUrl() + video.toString());
                intent.putExtra("thum", "");
                startActivity(intent);
            } else {
                if (videoFile != null && videoFile.getPath().length() > 5) {//播放视频
                    Intent intent = new Intent();
                    intent.setClass(hb_addhouse_activity.this, VideoActivity.class);
                    intent.putExtra("video", videoFile.getPath());
                    intent.putExtra("thum", "");
                    startActivity(intent);
                } else {
                    T.showAnimSuccessToast(hb_addhouse_activity.this, "没有可以播放的视频");
                }
            }
        }else {
            if (videoFile != null && videoFile.getPath().length() > 5) {//播放视频
                Intent intent = new Intent();
                intent.setClass(hb_addhouse_activity.this, VideoActivity.class);
                intent.putExtra("video", videoFile.getPath());
                intent.putExtra("thum", "");
                startActivity(intent);
            } else {
                T.showAnimSuccessToast(hb_addhouse_activity.this, "没有可以播放的视频");
            }
        }


    }

    /**
     * 上传海报
     */
    public void upVideoThum(String imgPath) {
        sdialog.setTitleText("上传视频封面");
        sdialog.show();
        File file = new File(imgPath);
        HttpHeaders headers = new HttpHeaders();
        headers.put("User-Agent", "SOHUWapRebot");
        PostRequest request = OkGo.<String>post(config_info.getPath(this, URL_PATH.getUPLOADFILE())).tag(this)
                .headers(headers).params(config_info.getHttpParams(this))
                .params("file_upload", file).isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                Map<String, Object> stringObjectMap1 = JsonUtil.parseJsonObjectStrToMapObject(result);
                Log.e("result:", result);
                if (stringObjectMap1.get("success") != null && ((boolean) stringObjectMap1.get("success") == true)) {
                    JSONArray jsonArray1;
                    try {
                        jsonArray1 = new JSONArray(stringObjectMap1.get("con").toString());
                        if (jsonArray1.length() > 0) {
                            houseMap.put("vImage", jsonArray1.get(0).toString());//视频封面
                            uphouse();
                        }
                    } catch (JSONException e) {
                        sdialog.cancel();
                        return;
                    }

                } else {
                    sdialog.cancel();
                    ErrUtils.errAction(hb_addhouse_activity.this, stringObjectMap1);
                }
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                double floor = Math.floor(progress.fraction * 100);
                sdialog.setTitleText("上传封面" + (int) floor + "%");
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                sdialog.cancel();
                String result = response.body() != null ? response.body() : "网络异常";
                Toast.makeText(hb_addhouse_activity.this, result, Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Uploads the video file to the video endpoint and stores the returned name under "video". It
     * then takes a frame from the picked videoFile as a cover, uploading it through upVideoThum,
     * or goes straight to uphouse if no frame could be saved.
     */
    public void upVideo(String videoPath) {
        sdialog.setTitleText("上传视频中");
        sdialog.show();
        //上传视频
        File file = new File(videoPath);
        HttpHeaders headers = new HttpHeaders();
        headers.put("User-Agent", "SOHUWapRebot");
        PostRequest request = OkGo.<String>post(config_info.getPath(this, URL_PATH.getSendVideo())).tag(this)
                .headers(headers).params(config_info.getHttpParams(this))
                .params("file_upload", file).isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                Map<String, Object> stringObjectMap1 = JsonUtil.parseJsonObjectStrToMapObject(result);
                Log.e("result:", result);
                if (stringObjectMap1.get("success") != null && ((boolean) stringObjectMap1.get("success") == true)) {
                    JSONArray jsonArray1;
                    try {
                        jsonArray1 = new JSONArray(stringObjectMap1.get("con").toString());
                        if (jsonArray1.length() > 0) {
                            houseMap.put("video", jsonArray1.get(0).toString());//上传视频
                            // Even after compression the frame comes from the original picked
                            // file. A path of 5 characters or fewer counts as no cover.
                            String netVideoBitmap = getNetVideoBitmap(videoFile);
                            //生成海报//上传海报
                            if (netVideoBitmap != null && netVideoBitmap.length() > 5) {
                                //视频截图
                                upVideoThum(netVideoBitmap);
                            } else {//不能转换海报
                                uphouse();
                            }
                        }
                    } catch (JSONException e) {
                        sdialog.cancel();
                        return;
                    }

                } else {
                    sdialog.cancel();
                    ErrUtils.errAction(hb_addhouse_activity.this, stringObjectMap1);
                }
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                double floor = Math.floor(progress.fraction * 100);
                sdialog.setTitleText("上传视频" + (int) floor + "%");
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                sdialog.cancel();
                String result = response.body() != null ? response.body() : "网络异常";
                Toast.makeText(hb_addhouse_activity.this, result, Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(Editable end) {
        Log.e("editend", "----"+end);
        cacheHouseData();
    }



    @SneakyThrows
    public String getNetVideoBitmap(VideoFile videoFile) {
        String s = "";
        if (videoFile == null) return "";
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {

            retriever.setDataSource(this, Uri.fromFile(new File(videoFile.getPath())));
            // The no-argument getFrameAtTime lets the platform choose a representative frame. The
            // retriever is always released in finally, even on failure.
            bitmap = retriever.getFrameAtTime();
            s = ImageUtils.saveBitmap(bitmap, "temp.JPEG");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            retriever.release();
        }
        return s;
    }


    /**
     * Rebuilds the add-mode form from a draft written by cacheHouseData. Unlike edit loading,
     * photo paths are used exactly as stored, the video is taken from the "video" key, and the
     * door number from "doorNo". The draft must contain upDown, community and picsPath, which
     * cacheHouseData and the fresh-add seed provide.
     */
    private void restoreData(String json) {
        Map<String, Object> restore = JsonUtil.parseJsonObjectStrToMapObject(json);
        if (restore!=null&&restore.size()>0){
            houseMap.putAll(restore);
            if (houseMap.get("years")!=null&&!houseMap.get("years").toString().equals("暂无数据")){
                et_buildTime.setText(houseMap.get("years").toString());
            }
            initUpDown = Integer.parseInt(houseMap.get("upDown").toString());
            switch1.setChecked(true);
            if (initUpDown ==1)switch1.setChecked(false);
            center_title.setText(houseMap.get("community").toString());
            center_text.setText(houseMap.get("fcity") + "·" + houseMap.get("address"));
            //img
            String picsPath = houseMap.get("picsPath").toString();
            if (!StrUtils.isEmpty(picsPath)){
                // The cached photo string ends with a comma, and split drops the trailing empty
                // part. "p1,p2," gives two items.
                String[] split = picsPath.split(",");
                picsArray.clear();
                for (int i = 0; i < split.length; i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = split[i];
                    picsArray.add(imageItem);
                }
                tv_picnum.setText(String.format(Locale.CHINA,"%d/10",picsArray.size()));
                hlAdapter.notifyDataSetChanged();
            }

            //video preview
            Object vImage = houseMap.get("video");
            if (vImage!=null&&vImage.toString().length()>5){
                
                File file = new File(vImage.toString());
                // Only a video still on this device is restored. The new VideoFile carries just
                // the path, and a missing file leaves the video slot empty.
                if (file.exists()){//本地存在的视频
                    videoFile = new VideoFile();
                    videoFile.setPath(vImage.toString());
                    Glide.with(this).load(vImage.toString()).into(upVideoBtn);
                    playerBtn.setVisibility(View.VISIBLE);
                    delVideoBtn.setVisibility(View.VISIBLE);
                    //初始化海报
                    video_num.setText("1/1");
                }
            }


            //恢复缓存的数据，门牌和楼层用;号分隔
            String[] doorNo = null;
            if (houseMap.get("doorNo") != null) {
                doorNo = houseMap.get("doorNo").toString().split(";");
            }
            if (doorNo != null && doorNo.length == 3) {
                initViewData(et_lou, doorNo[0]);
                initViewData(et_men, doorNo[1]);
                initViewData(et_shi, doorNo[2]);
            }

            if (doorNo != null && doorNo.length == 2) {
                initViewData(et_lou, doorNo[0]);
                initViewData(et_men, doorNo[1]);
            }

            if (doorNo != null && doorNo.length == 1) {
                initViewData(et_lou, doorNo[0]);
            }
            String[] floor = null;
            if (houseMap.get("floor") != null) {
                floor = houseMap.get("floor").toString().split(";");
            }
            if (floor != null && floor.length == 2) {
                initViewData(et_dfloor, floor[0]);
                initViewData(et_gfloor, floor[1]);
            }
            if (floor != null && floor.length == 1) {
                initViewData(et_dfloor, floor[0]);
            }

            initViewData(et_hshi, StrUtils.getRoom(houseMap.get("room"), "shi"));
            initViewData(et_hting,StrUtils.getRoom(houseMap.get("room"), "ting"));
            initViewData(et_hchu, StrUtils.getRoom(houseMap.get("room"), "chu"));
            initViewData(et_hwei, StrUtils.getRoom(houseMap.get("room"), "wei"));
            initViewData(et_hyang, StrUtils.getRoom(houseMap.get("room"), "yang"));
            initViewData(et_square, houseMap.get("square"));
            initViewData(et_wuyeF,houseMap.get("wuyeF"));
            initViewData(et_usageRate,houseMap.get("usageRate"));



            String tradingType = houseMap.get("tradingType").toString();// sale,rent,all
            if (tradingType.equals("rent")) {
                initViewData(et_rentmoney, houseMap.get("total"));
            } else if (tradingType.equals("all")) {
                initViewData(et_total, houseMap.get("total"));
                initViewData(et_rentmoney, houseMap.get("total1"));
            } else  {//sale
                initViewData(et_total, houseMap.get("total"));
            }

            if (houseMap.get("housetype")!=null&&houseMap.get("housetype").toString().equals("5")){
                initViewData(et_wuyeF,houseMap.get("wuyeF"));
                initViewData(et_usageRate,houseMap.get("usageRate"));
            }
            // The shared-room type is restored only for shared renting. Checking the radio buttons
            // fires the group listener, which shows the row and writes the draft.
            if (tradingType.equals("rent") || tradingType.equals("all")) {
                Object rentType = houseMap.get("rentType");
                if (rentType != null) {
                    if (rentType.toString().equals("整租")) {
                        btn_0.setChecked(true);
                        btn_1.setChecked(false);
                    }

                    if (rentType.toString().equals("合租")) {
                        initViewData(et_hz_room, houseMap.get("rentroom"));//合租类型
                        btn_0.setChecked(false);
                        btn_1.setChecked(true);
                    }
                }
            }

            // Applies the restored trading type to the buttons and sections, then writes the draft
            // back.
            changehouse();
        }
    }

    /**
     * Copies the current field values into houseMap without validation, then stores the map as
     * JSON under "cacheHouseData". The writes match collectiondata's, plus "years" and "picsPath".
     * Edit mode returns at once so editing never overwrites an add draft. tradingType must already
     * be in houseMap.
     */
    public void cacheHouseData() {
        if (houseAction==1)return;

        String tradingType = houseMap.get("tradingType").toString();
        String rentType = "整租";//初始为整租
        if (houseMap.get("rentType")!=null)
            rentType = houseMap.get("rentType").toString();
        if (tradingType.equals("rent")){
            //房屋类型：合租/整租
            if (rentType.equals("合租")) {
                houseMap.put("rentroom",et_hz_room.getText().toString() );//合租类型
            }
            houseMap.put("total", et_rentmoney.getText().toString());
        }else if (tradingType.equals("all")) {
            //房屋类型：合租/整租
            if (rentType.equals("合租")) {
                houseMap.put("rentroom", et_hz_room.getText().toString());//合租类型
            }
            houseMap.put("total1", et_rentmoney.getText().toString());
            houseMap.put("total", et_total.getText().toString());
        } else {
            houseMap.put("total", et_total.getText().toString());
        }
        if (houseMap.get("housetype")!=null&&houseMap.get("housetype").equals("5")){
            houseMap.put("usageRate", et_usageRate.getText().toString());//使用率
            houseMap.put("wuyeF", et_wuyeF.getText().toString());//物业费
        }else //住办
            houseMap.put("room", et_hshi.getText().toString()
                    + et_hting.getText().toString() + et_hchu.getText().toString() + et_hwei.getText().toString()
                    + et_hyang.getText().toString());

        houseMap.put("square", et_square.getText().toString());
        if (et_dfloor.getText().toString().isEmpty() && et_gfloor.getText().toString().isEmpty())
            houseMap.put("floor", "");
        else
            houseMap.put("floor", et_dfloor.getText().toString() + ";" + et_gfloor.getText().toString());

        if (et_lou.getText().toString().isEmpty() && et_men.getText().toString().isEmpty() && et_shi.getText().toString().isEmpty())
            houseMap.put("doorNo", "");
        else
            houseMap.put("doorNo", et_lou.getText().toString() + ";" + et_men.getText().toString() + ";" + et_shi.getText().toString());

        houseMap.put("years", et_buildTime.getText().toString());

        //imgStr
        String toString = "";
        // Every path is followed by a comma, so two photos give "p1,p2," and none gives "".
        // restoreData splits this back, relying on split dropping the trailing empty part.
        for (int i = 0; i < picsArray.size(); i++) {
            toString +=picsArray.get(i).path+",";
        }
        houseMap.put("picsPath", toString);
        //可以缓存数据了
        if (!houseMap.isEmpty()){
            SharedPreferencesUtils.setParam(this, "cacheHouseData", JsonUtil.parseMapToJsonObjectStrBase(houseMap));
        }
    }

    private void initDialog() {

    }


}
