/*
 * Shows one house listing's details and the actions a user can take on it. onCreate reads the HID
 * and From extras and binds views. Every onResume posts a request with OkGo, stores the returned
 * con object both as the raw jsonStr and as the parsed mapdata, and then setviewdata fills the
 * banner, text labels and detail grid from mapdata. The top-right button opens a bottom popup
 * whose entries dial the contact, re-list, take down or delete the house, open share or edit
 * screens, or copy a link; the collect entry first loads the user's folders into a second popup.
 * Write requests end by calling getData again or by finishing, so the screen is redrawn from the
 * server's state, and every request is tagged with this activity so onDestroy can cancel it.
 */
package com.example.hb;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.example.hb.adapter.FolderListAdapter;
import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.customView.CommonPopupWindow;
import com.example.hb.customView.GridViewForScrollView;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.toast.T;
import com.example.hb.utils.DateUtils;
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
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class hb_houseinfo_activity extends AppCompatActivity {
    private LinearLayout ll_body;
    /**
     * Popup holders; window and folderwindow are built anew by initPopupWindow and
     * initFolderPopupWindow each time they open.
     */
    private CommonPopupWindow window,folderwindow,haibaowindow;
    private View mDecorView;
    private LinearLayout right_ll,left_ll,price_ll;
    private TextView rightbtn,leftbtn,center_title,tv_biao1,tv_biao2,tv_biao3;
    private TextView center_text,tv_comm,tv_mobile,tv_name,tv_door_no,tv_comm1,tv_comm2,tv_n_t,tv_total,tv_total1;
    private ImageView r_img,img_collect,img_dianqi,img_payment;
    private LinearLayout ll_call_owner,ll_reset_online,ll_del,ll_dismiss,ll_save_down,ll_share_friend,ll_share_chat,
            ll_share_friend_circle, ll_collect,ll_update_house,ll_share_haibao,ll_paste_link,ll_room,ll_house_all;
    private Button btn_follow;
    private ListView folderlist;
    private TableRow         tr_rent;
    private TextView         tv_collect_title,tv_payment,tv_towards,tv_housestate;
    private TextView tv_room,tv_price,tv_square,tv_fangpan,tv_comments,tv_follow;
    private TextView tv_address,tv_outdoor,tv_type,tv_floor,tv_elevator,tv_decorate,tv_lastd,tv_seetime;
    private TextView tv_subway,tv_busstop,tv_dianqi;

    /**
     * Raw JSON of the current house as received under con. It is handed unchanged to the follow,
     * share, edit, chat and haibaoWebView screens, and it is parsed again when the action popup
     * opens.
     */
    private String jsonStr = "";
    /**
     * House id taken from the launching intent; it is sent as id or hid in the load, collect,
     * delete and state requests.
     */
    private String HID = "";
    /**
     * Single loading dialog shared by every request. Each request shows it, and both onSuccess and
     * onError cancel it.
     */
    private SweetAlertDialog dialog;
    /**
     * Parsed house fields keyed by server field name. It starts empty, so the collect click
     * handler finds no isCollect and does nothing until getData has succeeded.
     */
    Map<String,Object> mapdata = new HashMap<>();

    private FolderListAdapter folderAdapter;
    /**
     * Folder rows from the last folder-list response. The folder adapter reads this list, and the
     * id of a tapped row becomes the fid for collectHouse.
     */
    List<Map<String,Object>> folderdata = new ArrayList<>();

    /**
     * Keeps an empty default unless the intent carried From. The value chat makes a taken-down or
     * failed house close this screen.
     */
    private String From = "";
    private SimpleAdapter sadapetr;
    /**
     * Title/text rows for the detail grid, rebuilt on every setviewdata call.
     */
    List<Map<String,Object>>  dataList;
    private GridViewForScrollView gridView;

    private static final int THUMB_SIZE = 150;

    /**
     * Runs after onCreate and again each time the screen comes back, for example from the edit or
     * follow screens, so the details are reloaded from the server every time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail);
        MobclickAgent.onEvent(this,"details_page");
        getSupportActionBar().hide();
        // Stored before getTopView and initView run, because both of them look views up under this
        // decor view.
        mDecorView = getWindow().getDecorView();
        MyApplication.addActivity(this);
        getTopView();
        HID = getIntent().getStringExtra("HID");
        // When the extra is absent, From keeps its empty string, so later From.equals calls need
        // no null check.
        if (getIntent().getStringExtra("From") != null) From = getIntent().getStringExtra("From");
        // Created here, before onResume triggers the first getData that shows it.
        dialog = new SweetAlertDialog(this);
        initView();
    }

    private void initView(){
        gridView =  ViewFindUtils.find(mDecorView, R.id.gridView);
        img_collect = ViewFindUtils.find(mDecorView, R.id.img_collect);
        ll_body = ViewFindUtils.find(mDecorView,R.id.ll_body);
        banner = ViewFindUtils.find(mDecorView, R.id.banner);
        tv_n_t = ViewFindUtils.find(mDecorView,R.id.tv_n_t);
        tv_comments = ViewFindUtils.find(mDecorView, R.id.tv_comments);
        tv_collect_title = ViewFindUtils.find(mDecorView, R.id.tv_collect_title);
        tv_total = ViewFindUtils.find(mDecorView, R.id.tv_total);
        tv_total1 = ViewFindUtils.find(mDecorView, R.id.tv_total1);
        ll_house_all = ViewFindUtils.find(mDecorView, R.id.ll_house_all);
        ll_room = ViewFindUtils.find(mDecorView, R.id.ll_room);
        tv_room = ViewFindUtils.find(mDecorView, R.id.tv_room);
        tv_square = ViewFindUtils.find(mDecorView, R.id.tv_square);
        tv_price = ViewFindUtils.find(mDecorView, R.id.tv_price);
        tv_comm1 = ViewFindUtils.find(mDecorView, R.id.tv_comm1);
        tv_comm2 = ViewFindUtils.find(mDecorView, R.id.tv_comm2);
        tv_address = ViewFindUtils.find(mDecorView, R.id.tv_address);
        //下面三个布局有是否显示两个
        tv_biao1 = ViewFindUtils.find(mDecorView, R.id.tv_biao1);
        tv_biao2 = ViewFindUtils.find(mDecorView, R.id.tv_biao2);
        tv_biao3 = ViewFindUtils.find(mDecorView, R.id.tv_biao3);
        tv_follow = ViewFindUtils.find(mDecorView, R.id.tv_follow);
        tv_fangpan = ViewFindUtils.find(mDecorView, R.id.tv_fangpan);
        tv_floor = ViewFindUtils.find(mDecorView, R.id.tv_floor);
        tv_subway = ViewFindUtils.find(mDecorView, R.id.tv_subway);
        tv_busstop = ViewFindUtils.find(mDecorView, R.id.tv_busstop);
        btn_follow = ViewFindUtils.find(mDecorView, R.id.btn_follow);
        price_ll = ViewFindUtils.find(mDecorView, R.id.price_ll);
        ll_collect = ViewFindUtils.find(mDecorView, R.id.ll_collect);
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCollect exists only after a successful load. The value 1 means the house is
                // already collected; any other value starts the folder choice.
                if (mapdata.get("isCollect") == null) return;
                if (mapdata.get("isCollect").toString().equals("1")){
                    T.showAnimToast(hb_houseinfo_activity.this,"你已经收藏该房源不能重复收藏哦");
                }else {
                    getCollectFolderData();
                }
            }
        });
        // Passes the raw house JSON, which stays empty until getData has succeeded.
        btn_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(hb_houseinfo_activity.this, hb_follow_manager_activity.class);
                intent.putExtra("houseData",jsonStr);
                startActivity(intent);
            }
        });
        // playVideo and playVr check their own fields, so a tap before loading, or on a house
        // without media, does nothing.
        ViewFindUtils.find(mDecorView, R.id.videoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
            }
        });
        ViewFindUtils.find(mDecorView, R.id.vr_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVr();
            }
        });
    }

    @Override
    protected void onStart() {
        // Autoplay follows visibility: it starts in onStart and stops in onStop.
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }
    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        // Cancels every pending OkGo request tagged with this activity before the activity is torn
        // down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Rebuilds every visible part from mapdata. It runs only from getData's success path, because
     * many fields are read with toString and must be present in the response.
     */
    private void setviewdata() {
        // Opened from chat: a house whose upDown is 1, meaning taken down, shows a notice and
        // closes the screen.
        if (From.equals("chat")){
            //说明是从聊天进来看该详情
            if (mapdata.get("upDown").equals("1")){
                //房源已下架，直接退出
                T.showAnimToast(this,"该房源已下架");
                finish();
            }
        }
        /**每次都要重新建一个新的图片集*/
        Images.clear();
        /**
         * 首先加载一张快看视频
         */
        Object stringBuffer = mapdata.get("vImage");
        if (stringBuffer != null && stringBuffer.toString().length() > 5) {
            Images.add(URL_PATH.getPicBaseUrl() + stringBuffer.toString());
            findViewById(R.id.videoBtn).setVisibility(View.VISIBLE);
            banner.setImages(Images);
            //重新 start才会生效
            banner.start();
        }else {
            findViewById(R.id.videoBtn).setVisibility(View.GONE);
        }
        /**如果是VR房源，有VR的标志*/
        Object url = mapdata.get("view_url");
        // The VR button is shown only when view_url is longer than five characters; playVr applies
        // the same test.
        if (url != null && url.toString().length() > 5) {
            findViewById(R.id.vr_btn).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.vr_btn).setVisibility(View.GONE);
        }
        /**加载图片*/
        String picsPath = mapdata.get("picsPath").toString();
        if (!StrUtils.isEmpty(picsPath)){
            String[] picArr = picsPath.split(",");
            for (int i = 0; i < picArr.length; i++) {
                Images.add(URL_PATH.getPicBaseUrl() + picArr[i]);
            }
        }
        // initBaner sets Images again and restarts the banner, so it shows the full list including
        // the pictures added after the earlier start.
        initBaner();
        // Both community labels show the same value; setitemdata hides a label whose text is
        // empty.
        setitemdata(tv_comm1,getshowdata(mapdata.get("community")));
        setitemdata(tv_comm2,getshowdata(mapdata.get("community")));
        // Address is shown as fzone and address joined by a hyphen.
        setitemdata(tv_address,getshowdata(mapdata.get("fzone").toString()+"-"+mapdata.get("address").toString()));
        setitemdata(tv_biao3,getshowdata(mapdata.get("towards")));
        setitemdata(tv_follow,"最新跟进："+getshowdata(mapdata.get("follow")));
        // Remarks are shown only when comments is present and non-empty; otherwise the label is
        // hidden.
        if(mapdata.get("comments")!= null&&!(StrUtils.isEmpty(mapdata.get("comments").toString()))){
            setitemdata(tv_comments,mapdata.get("comments").toString());
            tv_comments.setVisibility(View.VISIBLE);
        }else {
            tv_comments.setVisibility(View.GONE);
        }
        setitemdata(tv_subway,getshowdata(mapdata.get("subway").toString()));
        setitemdata(tv_busstop,getshowdata(mapdata.get("bus").toString()));
        //对总价和单价进行整理，用万来确定
        if (mapdata.get("tradingType").toString().equals("rent")){
            //租房为金额
            tv_n_t.setText("租金");
            // tradingType rent: the label reads 租金, total is passed through StrUtils.getRentPrice,
            // the second total row is hidden, and the unit price carries 元/㎡·天.
            setitemdata(tv_total,getshowdata(StrUtils.getRentPrice(mapdata.get("total"))));
            ll_house_all.setVisibility(View.GONE);
            tv_price.setText(mapdata.get("price").toString() + "元/㎡·天");
        }else if (mapdata.get("tradingType").toString().equals("all")){
            // tradingType all means sale and rent together. total is the sale figure in 万 (120
            // shows as 120万), total1 the rent figure, ll_house_all is shown, and the unit price
            // comes from price1.
            tv_n_t.setText("售价");
            setitemdata(tv_total,getshowdata(mapdata.get("total").toString() +"万"));
            setitemdata(tv_total1,getshowdata(StrUtils.getRentPrice(mapdata.get("total1"))));
            ll_house_all.setVisibility(View.VISIBLE);
            tv_price.setText(mapdata.get("price1").toString() + "元/㎡·天");
        }else {
            // Any other tradingType is handled as sale, with the unit price in 万/㎡.
            tv_n_t.setText("售价");
            setitemdata(tv_total,getshowdata(mapdata.get("total").toString() +"万"));
            ll_house_all.setVisibility(View.GONE);
            tv_price.setText(mapdata.get("price").toString() + "万/㎡");
        }
        // housetype 5, which collectshowData labels 写字楼, hides the room layout and shows price_ll
        // instead.
        if (mapdata.get("housetype") != null && mapdata.get("housetype").toString().equals("5")){
            //写字楼
            ll_room.setVisibility(View.GONE);
            price_ll.setVisibility(View.VISIBLE);
        }else {
            price_ll.setVisibility(View.GONE);
            // room is one string that StrUtils.getRoom reads for the shi, ting and wei counts. If
            // those come back as 3, 2 and 1, the label reads 3室2厅1卫.
            String room = StrUtils.getRoom(mapdata.get("room").toString(), "shi") + "室" + StrUtils.getRoom(mapdata.get("room").toString(), "ting") + "厅" + StrUtils.getRoom(mapdata.get("room").toString(), "wei") + "卫";
            setitemdata(tv_room, getshowdata(room));
        }
        setitemdata(tv_square,getshowdata(mapdata.get("square").toString()+"㎡"));
        //该房源是否收藏过
        img_collect.setImageResource(mapdata.get("isCollect").toString().equals("0")?R.mipmap.un_collect:R.mipmap.on_collect);
        setitemdata(tv_collect_title,getshowdata(mapdata.get("isCollect").toString().equals("0")?"收藏":"已收藏"));
        // Grid rows appear in the order of the calls below. collectshowData skips null or empty
        // values, so the set of rows varies per house.
        dataList = new ArrayList<Map<String,Object>>();
        //把他的详情加入gridView中
        collectshowData("房屋类型",mapdata.get("housetype"));
        collectshowData("建筑年代",mapdata.get("years"));
        // When getTimeFormatText returns the marker ago, the grid shows the raw updated value up
        // to its first space instead of the relative text.
        String updated = DateUtils.getTimeFormatText(DateUtils.dateToStamp(mapdata.get("updated").toString()));
        collectshowData("放盘时间",updated.equals("ago")?mapdata.get("updated").toString().split(" ")[0]:updated);
        // Only offices get the property fee and usage rate rows, placed before the floor row.
        if(mapdata.get("housetype") != null &&mapdata.get("housetype").toString().equals("5")){
            //如果是写字楼，手动添加物业费，使用率
            collectshowData("物业费",mapdata.get("wuyeF"));
            collectshowData("使用率",mapdata.get("usageRate"));
        }
        collectshowData("楼层",StrUtils.getDFloorName(mapdata.get("floor").toString()));
        collectshowData("朝向",mapdata.get("towards"));

        if (mapdata.get("housetype") != null &&mapdata.get("housetype").toString().equals("5")){
            collectshowData("写字楼类型",mapdata.get("officeType"));
            collectshowData("等级",mapdata.get("officeLevel"));
            collectshowData("分割",mapdata.get("officeCut"));
        }else {
            int notOnly;//3代表不显示，其他则显示对应数据
            // An empty notOnly becomes 3, the value that suppresses the row.
            if (StrUtils.isEmpty(mapdata.get("notOnly").toString())) {
                notOnly = 3;
            } else {
                // Any other value is parsed as an integer and used as an index into
                // config_info.HOUSE_NOT_ONLY, so it must be a valid index there.
                notOnly = Integer.parseInt(mapdata.get("notOnly").toString());
            }
            if (notOnly != 3) {
                collectshowData("是否唯一", config_info.HOUSE_NOT_ONLY[notOnly]);
            }
        }
        collectshowData("电梯情况",mapdata.get("elevator"));
        collectshowData("外景",mapdata.get("exterior"));
        collectshowData("装修情况",mapdata.get("decorate"));
        collectshowData("上次装修",mapdata.get("lastDecorate"));
        collectshowData("看房情况",mapdata.get("houseState"));
        collectshowData("看房时间",mapdata.get("seeTime"));
        collectshowData("车位情况",mapdata.get("parking"));
        // Sale hides both rent tags and adds the owner, certificate and negotiation rows.
        if (mapdata.get("tradingType").toString().equals("sale")){
            //如果是出售的走这儿
            tv_biao1.setVisibility(View.GONE);
            tv_biao2.setVisibility(View.GONE);
            collectshowData("业主心态",mapdata.get("mentality"));
            collectshowData("房产证",mapdata.get("property"));
            collectshowData("谈价空间",mapdata.get("priceSpace"));
        }else if (mapdata.get("tradingType").toString().equals("all")){
            // all shows the rent tags and adds both the sale rows and the rent rows for payment
            // and appliances.
            tv_biao1.setVisibility(View.VISIBLE);
            tv_biao2.setVisibility(View.VISIBLE);
            collectshowData("业主心态",mapdata.get("mentality"));
            collectshowData("房产证",mapdata.get("property"));
            collectshowData("谈价空间",mapdata.get("priceSpace"));
            setitemdata(tv_biao1,getshowdata(mapdata.get("rentType")));
            // For 合租 the second tag shows rentroom, and it is hidden again when rentroom is empty.
            if (mapdata.get("rentType").toString().equals("合租")){
                setitemdata(tv_biao2,getshowdata(mapdata.get("rentroom")));
                tv_biao2.setVisibility(View.VISIBLE);
                if (StrUtils.isEmpty(mapdata.get("rentroom").toString())){
                    tv_biao2.setVisibility(View.GONE);
                }
            }
            collectshowData("付款方式",mapdata.get("payment"));
            collectshowData("家用电器",mapdata.get("electricalDevice"));
        }else {
            // The remaining case is rent. Only the first tag starts visible; the second appears
            // under the same 合租 rule.
            tv_biao1.setVisibility(View.VISIBLE);
            tv_biao2.setVisibility(View.GONE);
            //如果是出租的走这儿
            setitemdata(tv_biao1,getshowdata(mapdata.get("rentType")));
            if (mapdata.get("rentType").toString().equals("合租")){
                setitemdata(tv_biao2,getshowdata(mapdata.get("rentroom")));
                tv_biao2.setVisibility(View.VISIBLE);
                if (StrUtils.isEmpty(mapdata.get("rentroom").toString())){
                    tv_biao2.setVisibility(View.GONE);
                }
            }
            collectshowData("付款方式",mapdata.get("payment"));
            collectshowData("家用电器",mapdata.get("electricalDevice"));
        }
        // Checked last, so an office hides both tags whatever the trading branch set.
        if (mapdata.get("housetype") != null &&mapdata.get("housetype").toString().equals("5")){
            tv_biao1.setVisibility(View.GONE);
            tv_biao2.setVisibility(View.GONE);
            //如果是写字楼的走这儿
        }
        // Each dataList map puts title into R.id.title and text into R.id.text of gridviewitem.
        sadapetr = new SimpleAdapter(this,dataList, R.layout.gridviewitem,new String[]{"title","text"}, new int[]{R.id.title,R.id.text});
        gridView.setAdapter(sadapetr);
    }

    /**
     * Adds one grid row only when text is non-null and non-empty, so rows are never shown blank.
     */
    private void collectshowData(String title,Object text){
        if (text != null && !StrUtils.isEmpty(text.toString()) ){
            Map<String,Object> map = new HashMap<String,Object>();
            map.put("title",title);
            // text is an Object, so += turns it into a String with the unit appended; a usage rate
            // of 80 becomes 80%.
            if(title.equals("建筑年代")){
                text+="年";
            }
            if(title.equals("物业费")){
                text+="元/㎡·月";
            }
            if(title.equals("使用率")) {
                text += "%";
            }

            // For the type row the raw code is replaced: 5 becomes 写字楼, and any other value
            // becomes 住宅.
            if (title.equals("房屋类型")){
                if (text.equals("5")){
                    text = "写字楼";
                }else {
                    text = "住宅";
                }
            }
            map.put("text",text);
            dataList.add(map);
        }
    }

    /**
     * Empty text hides the label instead of showing a blank one; non-empty text makes it visible
     * again, because the same label is reused across reloads.
     */
    private void setitemdata(TextView tv_data,String str){
        if (StrUtils.isEmpty(str)){
            tv_data.setVisibility(View.GONE);
        }else {
            tv_data.setVisibility(View.VISIBLE);
            tv_data.setText(str);
        }
    }

    /**
     * Returns an empty string for anything StrUtils.isObjEmpty treats as empty, so setitemdata
     * will hide the label; otherwise it returns toString.
     */
    private String getshowdata(Object stringBuffer){
        if (StrUtils.isObjEmpty(stringBuffer)){
            return "";
        }else {
            return stringBuffer.toString();
        }
    }

    private Banner banner;
    /**
     * Banner page URLs. setviewdata fills this list, and the click and page listeners index into
     * it by page position.
     */
    List<String> Images = new ArrayList<>();

    /**
     * Sets the indicator, a 5000 ms delay and a Glide loader. The banner.start call at the end
     * applies all of these settings.
     */
    private void initBaner() {
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // Autoplay is off here; onStart and onStop toggle it with startAutoPlay and stopAutoPlay.
        banner.isAutoPlay(false);
        banner.setDelayTime(5000);
        //设置图片集合
        banner.setImages(Images);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                System.out.println("加载中");
                // Uses the application context, so image loads are not tied to this activity's
                // Glide lifecycle.
                Glide.with(getApplicationContext()).load(path).into(imageView);
                System.out.println("加载完");
            }
        });
        // A tap opens ImageDetailActivity with that page's URL, but only while the video button is
        // hidden. On the video cover page a tap does nothing, and the play button is used instead.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //图片的点击事件，视频按钮显示时不打开大图
                if(findViewById(R.id.videoBtn).getVisibility() == View.GONE)
                {
                    Intent intent = new Intent();
                    intent.setClass(hb_houseinfo_activity.this, ImageDetailActivity.class);
                    intent.putExtra("Path",Images.get(position));
                    startActivity(intent);
                }
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The video button is shown only on page 0 and only when vImage is present; the VR
                // button follows view_url on every page.
                Object stringBuffer = mapdata.get("vImage");
                Object url = mapdata.get("view_url");
                if(stringBuffer!=null && stringBuffer.toString().length() > 5 && i == 0) {
                    findViewById(R.id.videoBtn).setVisibility(View.VISIBLE);
                }else {
                    findViewById(R.id.videoBtn).setVisibility(View.GONE);
                }
                if(url != null && url.toString().length() > 5) {
                    findViewById(R.id.vr_btn).setVisibility(View.VISIBLE);
                }else {
                    findViewById(R.id.vr_btn).setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * 获取该收藏夹的文件夹面板
     */
    public void getCollectFolderData(){
        // Loads the user's house folders. A non-empty result opens the folder picker; an empty
        // result sends the user to the folder screen to create one.
        dialog.setTitleText("加载中");
        dialog.show();
        HttpParams params = config_info.getHttpParams(this);
        // The user id comes from the openid preference and defaults to an empty string.
        params.put("createId", SharedPreferencesUtils.getParam(this, "openid", "").toString());
        params.put("type","1");//收藏夹类型，1：房源
        OkGo.<String>post(URL_PATH.getGetFolderList())//
                .tag(this)//
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog.cancel();
                        String info = response.body();
                        Map<String, Object> map = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                        // success must be Boolean true. A missing flag counts as failure and is
                        // passed to ErrUtils.errAction.
                        if (map.get("success") != null && (Boolean) map.get("success")) {
                            folderdata.clear();
                            // The folder list replaces the previous contents in place, so the
                            // adapter keeps the same list object.
                            folderdata.addAll( JsonUtil.parseJsonArrayStrToListForMaps(map.get("con").toString()));
                            if (folderdata.size()>0){
                                //有收藏夹就选择收藏到哪个收藏夹里面，否则跳到收藏夹页面

                                initFolderPopupWindow();
                                // initFolderPopupWindow builds a new popup whose initView assigns
                                // folderAdapter over folderdata, so this refresh acts on the new
                                // adapter.
                                folderAdapter.notifyDataSetChanged();
                                folderwindow.getPopupWindow().setAnimationStyle(R.style.animTranslate);
                                folderwindow.showAtLocation(ll_body, Gravity.BOTTOM,0, 0);
                                // Dims the activity to 0.3 alpha while the picker is open; the
                                // popup's dismiss listener restores 1.0.
                                WindowManager.LayoutParams lp = getWindow().getAttributes();
                                lp.alpha = 0.3f;
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                getWindow().setAttributes(lp);

                            }else {
                                //跳转到我的收藏夹界面，添加一个文件夹
                                Intent intent = new Intent();
                                // No folders yet: opens the folder screen instead of the picker.
                                intent.setClass(hb_houseinfo_activity.this, hb_collectfolder_activity.class);
                                startActivity(intent);
                            }

                        } else {
                            ErrUtils.errAction(hb_houseinfo_activity.this, map);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.cancel();
                    }
                });
    }

    public void collectHouse(String folderID){
        // Adds this house to the chosen folder. hType sends the trading type, so rent, sale and
        // all listings are told apart.
        dialog.setTitleText("加载中");
        dialog.show();
        HttpParams params = config_info.getHttpParams(this);
        params.put("fid",folderID);
        params.put("hid",HID);
        params.put("type","1");//收藏夹类型，1：房源
        params.put("hType",mapdata.get("tradingType").toString());//房源的出租出售all:出租出售
        params.put("createId", SharedPreferencesUtils.getParam(this, "openid", "").toString());
        OkGo.<String>post(URL_PATH.getGetCollectHouse())//
            .tag(this)//
            .params(params)
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    dialog.cancel();
                    String info = response.body();
                    Map<String,Object> map = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                    if (map.get("success") != null && (Boolean)map.get("success")){
                        // Reloads the house so that isCollect, and with it the collect icon and
                        // label, reflect the new state.
                        getData();
                        // Shows the server's msg, or the raw body when msg is absent.
                        Toast.makeText(hb_houseinfo_activity.this, map.get("msg") != null?map.get("msg").toString():info, Toast.LENGTH_SHORT).show();
                    }else {
                        ErrUtils.errAction(hb_houseinfo_activity.this,map);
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
     * 获取房源信息
     */
    public void getData(){
        // Fetches the house by HID for the current user. Success replaces jsonStr and mapdata and
        // redraws through setviewdata.
        dialog.setTitleText("加载中");
        dialog.show();
        HttpParams params = config_info.getHttpParams(this);
        params.put("id", HID);
        // This request uses the key createID, while the folder requests use createId.
        params.put("createID",SharedPreferencesUtils.getParam(this, "openid", "").toString());
        params.put("type","1");//type = 1房源

        OkGo.<String>post(URL_PATH.getGetHouseinfo())//
            .tag(this)//
            .params(params)
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    dialog.cancel();
                    String info = response.body();
                    Map<String,Object> map = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                    if (map.get("success") != null && (Boolean)map.get("success")){
                        // jsonStr keeps the con text so other screens receive exactly what the
                        // server sent.
                        jsonStr = map.get("con").toString();
                        mapdata = JsonUtil.parseJsonObjectStrToMapObject(jsonStr);
                        setviewdata();
                    }else {
                        ErrUtils.errAction(hb_houseinfo_activity.this,map);
                        // On failure the error is handled first; a screen opened from chat then
                        // closes, while other callers stay on this screen.
                        if (From.equals("chat"))finish();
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
     * 删除房源信息
     */
    public void delHouse(){
        // Deletes the house by id; on success the screen closes, because nothing is left to show.
        dialog.setTitleText("操作中");
        dialog.show();
        HttpParams params = config_info.getHttpParams(this);
        params.put("id", HID);
        OkGo.<String>post(URL_PATH.getDelHouse())//
            .tag(this)//
            .params(params)
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    dialog.cancel();
                    // Logs the raw response body under result2.
                    Log.e("result2:", response.body());
                    Map<String,Object> map = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                    if (map.get("success") != null && (Boolean)map.get("success")){
                        hb_houseinfo_activity.this.finish();
                    }else {
                        ErrUtils.errAction(hb_houseinfo_activity.this,map);
                    }
                }
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dialog.cancel();
                }
            });
    }

    public void getTopView(){
        // Binds the shared header. It is called from onCreate after mDecorView is set, because
        // every lookup goes through the decor view.
        right_ll = ViewFindUtils.find(mDecorView, R.id.right_ll);
        left_ll = ViewFindUtils.find(mDecorView, R.id.left_ll);
        rightbtn = ViewFindUtils.find(mDecorView, R.id.rightbtn);
        r_img = ViewFindUtils.find(mDecorView, R.id.r_img);
        leftbtn = ViewFindUtils.find(mDecorView, R.id.leftbtn);
        center_title = ViewFindUtils.find(mDecorView, R.id.center_text);
        center_title.setText("房源详情");
        leftbtn.setText("返回");
        left_ll.setVisibility(View.VISIBLE);
        leftbtn.setVisibility(View.VISIBLE);
        rightbtn.setVisibility(View.GONE);
        // The right side shows the image instead of text; rightmethod opens the action popup.
        r_img.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fresh action popup on every open, shows it at the bottom over ll_body, and dims the
     * screen to 0.3 alpha.
     */
    public void rightmethod(View view){
        initPopupWindow();
        window.getPopupWindow().setAnimationStyle(R.style.animTranslate);
        window.showAtLocation(ll_body, Gravity.BOTTOM,0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * The back control simply closes this screen.
     */
    public void leftmethod(View view){
        finish();
    }
    /**
     * 显示popUpWindow
     */
    private void initPopupWindow() {
        // The popup height is 55 percent of the screen height; a 2000 px screen gives 1100 px.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenHeight = dm.heightPixels;
        window = new CommonPopupWindow(this, R.layout.dialog_house_other_action, ViewGroup.LayoutParams.MATCH_PARENT, (int) (mScreenHeight * 0.55)) {
            @Override
            protected void initView() {
                View view = getContentView();
                tv_comm = (TextView) view.findViewById(R.id.tv_comm);
                tv_door_no = (TextView) view.findViewById(R.id.tv_door_no);
                tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
                tv_name = (TextView) view.findViewById(R.id.tv_name);
                TextView onlyMe = (TextView) view.findViewById(R.id.onlyMe);
                ll_call_owner = (LinearLayout) view.findViewById(R.id.ll_call_owner);
                ll_reset_online = (LinearLayout) view.findViewById(R.id.ll_reset_online);
                ll_save_down = (LinearLayout) view.findViewById(R.id.ll_save_down);
                ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
                ll_share_friend = (LinearLayout) view.findViewById(R.id.ll_share_friend);
                ll_share_friend_circle = (LinearLayout) view.findViewById(R.id.ll_share_friend_circle);
                ll_share_chat = (LinearLayout) view.findViewById(R.id.ll_share_chat);
                ll_dismiss = (LinearLayout) view.findViewById(R.id.ll_dismiss);
                ll_share_haibao = (LinearLayout) view.findViewById(R.id.ll_share_haibao);
                ll_paste_link = (LinearLayout) view.findViewById(R.id.ll_paste_link);
                ll_update_house = (LinearLayout) view.findViewById(R.id.ll_update_house);

                // Parses mapdata again from jsonStr, so the popup reflects the last loaded
                // response.
                mapdata = JsonUtil.parseJsonObjectStrToMapObject(jsonStr);

                // upDown 1, taken down, offers re-listing; any other value offers taking the house
                // down.
                if (mapdata.get("upDown").toString().equals("1")) {
                    //房源已下架
                    ll_reset_online.setVisibility(View.VISIBLE);
                    ll_save_down.setVisibility(View.GONE);
                } else {
                    //房源未下架
                    ll_reset_online.setVisibility(View.GONE);
                    ll_save_down.setVisibility(View.VISIBLE);
                }
                // Offices hide the door number.
                if(mapdata.get("housetype") != null && mapdata.get("housetype").toString().equals("5")){
                    tv_door_no.setVisibility(View.GONE);
                }
                LinearLayout ll_onlyMe = view.findViewById(R.id.ll_onlyMe);
                LinearLayout ll_yezhu_info = view.findViewById(R.id.ll_yezhu_info);

                // Contact details are shown only when both contactMobile and contact are non-null,
                // non-empty and not the literal text null.
                if (mapdata.get("contactMobile") != null && mapdata.get("contactMobile").toString().length()>=1 && !mapdata.get("contactMobile").toString().equals("null")
                        && mapdata.get("contact") != null && mapdata.get("contact").toString().length()>=1 && !mapdata.get("contact").toString().equals("null")) {
                    ll_yezhu_info.setVisibility(View.VISIBLE);
                }else {
                    ll_yezhu_info.setVisibility(View.GONE);
                }
                // The onlyMe block follows the same non-empty rule as the contact block.
                if (mapdata.get("onlyMe") != null && mapdata.get("onlyMe").toString().length()>=1 && !mapdata.get("onlyMe").toString().equals("null")) {
                    ll_onlyMe.setVisibility(View.VISIBLE);
                } else {
                    ll_onlyMe.setVisibility(View.GONE);
                }
                tv_comm.setText(mapdata.get("community").toString());
                // doorNO goes through StrUtils.getDoorNO before display.
                tv_door_no.setText(StrUtils.getDoorNO(mapdata.get("doorNO").toString()));
                tv_mobile.setText(getshowdata(mapdata.get("contactMobile")));
                // Semicolons in the contact name are shown as hyphens.
                tv_name.setText(getshowdata(mapdata.get("contact")).replace(";","-"));
                onlyMe.setText(getshowdata(mapdata.get("onlyMe")));
            }
            @Override
            protected void initEvent() {
                ll_call_owner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 打开拨号界面
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        intent.setData(Uri.parse("tel:" + mapdata.get("contactMobile").toString()));
                        startActivity(intent);
                        window.getPopupWindow().dismiss();
                    }
                });
                ll_reset_online.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //两个事情：1关闭popupwindow；2上架房源
                        window.getPopupWindow().dismiss();
                        // Re-lists with upDown 0 and a note made of the current date-time followed
                        // by 重新放盘.
                        upHouseState(HID,DateUtils.getTodayDateTime2()+"重新放盘","0");
                    }
                });
                ll_save_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //两个事情：1关闭popupwindow；2下架清单里选原因后，直接下架
                        window.getPopupWindow().dismiss();
                        // Taking down goes through the reason list first; the chosen reason
                        // becomes the request content.
                        changeDownHouse(HID);
                    }
                });
                ll_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //两个事情：1关闭popupwindow；2删除房源
                        window.getPopupWindow().dismiss();
                        // Asks for confirmation, since deletion cannot be undone; only the 删除
                        // button calls delHouse.
                        new AlertDialog.Builder(hb_houseinfo_activity.this)
                                .setTitle("注意")
                                .setMessage("删除后不可恢复，确认要删除该房源？")
                                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        delHouse();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                    }
                });
                // wxtype false on hb_share_wen marks the friend share; the circle entry below
                // sends true.
                ll_share_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //关闭popupwindow
                        window.getPopupWindow().dismiss();
                        MobclickAgent.onEvent(hb_houseinfo_activity.this, "shareWithFriends");
                        Intent intent = new Intent();
                        intent.setClass(hb_houseinfo_activity.this,hb_share_wen.class);
                        intent.putExtra("houseStr",jsonStr);
                        intent.putExtra("wxtype",false);
                        startActivity(intent);
                    }
                });
                ll_share_friend_circle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //关闭popupwindow
                        window.getPopupWindow().dismiss();
                        MobclickAgent.onEvent(hb_houseinfo_activity.this, "circleOfFriends");
                        Intent intent = new Intent();
                        intent.setClass(hb_houseinfo_activity.this,hb_share_wen.class);
                        intent.putExtra("houseStr",jsonStr);
                        intent.putExtra("wxtype",true);
                        startActivity(intent);
                    }
                });
                ll_share_chat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the analytics event, then opens the chat target list with the
                        // raw house JSON.
                        MobclickAgent.onEvent(hb_houseinfo_activity.this, "shareToChat");
                        Intent intent = new Intent();
                        intent.setClass(hb_houseinfo_activity.this, hb_send_imslist_activity.class);
                        intent.putExtra("houseData",jsonStr);
                        startActivity(intent);
                        window.getPopupWindow().dismiss();
                    }
                });
                ll_share_haibao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        //来到haibaoWebView
                        intent.setClass(hb_houseinfo_activity.this,haibaoWebView.class);
                        intent.putExtra("houseData",jsonStr);
                        // Passes both the JSON and the house id to haibaoWebView.
                        intent.putExtra("houseID",mapdata.get("id").toString());
                        startActivity(intent);
                        window.getPopupWindow().dismiss();
                    }
                });
                ll_paste_link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //复制房源信息网页链接
                        window.getPopupWindow().dismiss();
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Builds the link from URL_PATH.getBase plus the wxInfo path, the house id
                        // and tradingType as type.
                        String message = URL_PATH.getBase() +"houseBaby/house/wxInfo?id="+mapdata.get("id").toString()+"&type="+mapdata.get("tradingType").toString();
                        cmb.setText(message);
                        T.showToast(hb_houseinfo_activity.this, "复制成功，可以发给朋友们了。");
                    }
                });
                ll_update_house.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //修改房源，并关闭popupwindow
                        Intent intent = new Intent();
                        // Opens hb_addhouse_activity with the current JSON for editing; onResume
                        // reloads the details when the user returns.
                        intent.setClass(hb_houseinfo_activity.this, hb_addhouse_activity.class);
                        intent.putExtra("houseData",jsonStr);
                        startActivity(intent);
                        window.getPopupWindow().dismiss();
                    }
                });
                ll_dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //关闭popupwindow
                        window.getPopupWindow().dismiss();
                    }
                });
            }
            @Override
            protected void initWindow() {
                super.initWindow();
                // Every dismissal path, whether a button, a tap outside or back, restores full
                // alpha and clears the dim flag set by rightmethod.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                });
            }
        };
        // Focusable and outside-touchable, so back and outside taps close the popup and run the
        // dismiss listener.
        window.getPopupWindow().setFocusable(true);
        //设置允许在外点击消失
        window.getPopupWindow().setOutsideTouchable(true);

    }

    /**
     * 选择收藏夹的弹窗
     */
    private void initFolderPopupWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenHeight = dm.heightPixels;
        // Same size rule as the action popup, 55 percent of the screen height, but the content is
        // the folder list.
        folderwindow = new CommonPopupWindow(this, R.layout.comm_change_list, ViewGroup.LayoutParams.MATCH_PARENT, (int) (mScreenHeight * 0.55)) {
            @Override
            protected void initView() {
                View view = getContentView();
                folderlist = (ListView) view.findViewById(R.id.commlist);
                // left_ll is reassigned to the popup's back area, replacing the header reference
                // stored by getTopView.
                left_ll = (LinearLayout) view.findViewById(R.id.left_ll);
                center_text = (TextView) view.findViewById(R.id.center_text);
                center_text.setText("我的收藏夹");
                folderAdapter = new FolderListAdapter(hb_houseinfo_activity.this, folderdata);
                folderlist.setAdapter(folderAdapter);
            }
            @Override
            protected void initEvent() {
                left_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //关闭popupwindow
                        folderwindow.getPopupWindow().dismiss();
                    }
                });
                folderlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Closes the picker first, then collects into the tapped folder, taking
                        // the id from the same folderdata row the adapter shows.
                        folderwindow.getPopupWindow().dismiss();
                        //抽取id传入收藏
                        collectHouse(folderdata.get(position).get("id").toString());

                    }
                });
            }
            @Override
            protected void initWindow() {
                super.initWindow();
                // Restores the alpha and dim flag set in getCollectFolderData whenever the picker
                // closes.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);

                    }
                });
            }
        };
        // Lets back and outside taps close the picker, which also triggers the restore above.
        folderwindow.getPopupWindow().setFocusable(true);
        //设置允许在外点击消失
        folderwindow.getPopupWindow().setOutsideTouchable(true);
    }

    /**
     * 房源的上下架
     */
    public void upHouseState(String HID,String content,String upDown){
        // Changes listing state. The callers in this class pass upDown 0 to re-list and 1 to take
        // down, with content holding the note or reason.
        dialog.setTitleText("操作中");
        dialog.show();
        HttpParams params = config_info.getHttpParams(this);
        params.put("hid", HID);
        params.put("bid", SharedPreferencesUtils.getParam(this, "openid", "").toString());
        // upDown is sent as given; the parameter HID shadows the field with the same name.
        params.put("upDown", upDown);
        params.put("content",content);
        // type carries tradingType, as in the collect request.
        params.put("type", mapdata.get("tradingType").toString());
        OkGo.<String>post(URL_PATH.getUpHouseState())//
                .tag(this)//
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog.cancel();
                        String info = response.body();
                        Map<String,Object> map = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                        if (map.get("success") != null && (Boolean)map.get("success")){
                            // A success reloads the house, so the popup's re-list or take-down
                            // choice matches the new state the next time it opens.
                            getData();
                        }else {
                            ErrUtils.errAction(hb_houseinfo_activity.this,map);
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
     * 房源下架原因清单
     * @param HID 房源id
     */
    private void changeDownHouse(String HID){
        // Offers four take-down reasons, then sends the chosen one through upHouseState with
        // upDown 1.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Dialog);
        builder.setTitle("选择下架房源原因");
        //    指定下拉列表的显示数据
        final String[] list = new String[4];
        // The first three reasons use sale wording only when tradingType is sale; rent and all
        // both get rent wording.
        list[0] = mapdata.get("tradingType").toString().equals("sale")?"由他人出售":"由他人出租";
        list[1] = mapdata.get("tradingType").toString().equals("sale")?"由本人出售":"由本人出租";
        list[2] = mapdata.get("tradingType").toString().equals("sale")?"业主不出售了":"业主不出租了";
        list[3] = "其他原因下架";
        //    设置一个下拉的列表选择项
        builder.setItems(list, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row index, 0 to 3, so list[which] is the exact text shown.
                upHouseState(HID,list[which],"1");
            }
        });
        builder.show();
    }

    /**
     * 播放视频
     */
    public void playVideo(){
        // Plays only when video is longer than five characters; the path is appended to the video
        // base URL and passed with an empty thum.
        Object video = mapdata.get("video");
        if(video!=null && video.toString().length() > 5) {
            Intent intent = new Intent();
            intent.setClass(hb_houseinfo_activity.this, VideoActivity.class);
            intent.putExtra("video", (URL_PATH.getVideoBaseUrl() + video));
            intent.putExtra("thum", "");
            startActivity(intent);
        }

    }
    public void playVr(){
        // view_url uses the same five-character test as the VR button and is passed to
        // hb_TXWebView under the userindex key.
        Object url = mapdata.get("view_url");
        if(url != null && url.toString().length() > 5) {
            Intent intent = new Intent(this, hb_TXWebView.class);
            intent.putExtra("userindex", url.toString());
            startActivity(intent);
        }
    }
}
