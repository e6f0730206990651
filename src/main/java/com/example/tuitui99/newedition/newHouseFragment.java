/*
 * Shows the new-house home tab: banner images from a notice endpoint, a fixed six-entry shortcut
 * grid, and up to six hot property listings in a non-scrolling list. onCreateView reads the stored
 * cookie and the app-wide ServiceCheck, binds views, then voluation sets the API path segment (v5
 * or v5t) in network.v5, starts the OA id lookup and builds the grid, before networkevent sends
 * the two requests whose URLs embed that segment. Every tap writes its target URL into
 * myApp.userindex and then goes through toAction, which gates on login and a filled-in name.
 * Pull-to-refresh and onResume re-run the requests, and a debug button shown to one stored UID
 * switches the segment, persisted under "onoff".
 */
package com.example.tuitui99.newedition;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.LoginActivity;
import com.example.tuitui99.NewHouseActivity;
import com.example.tuitui99.R;
import com.example.tuitui99.TXWebView;
import com.example.tuitui99.Tui_New_Edition_Activity;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.newadapter.newSyAdapter;
import com.example.tuitui99.oa;
import com.example.tuitui99.tui_editpersonal_activity;
import com.example.tuitui99.utils.DynamicTimeFormat;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.recker.flybanner.FlyBanner;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class newHouseFragment extends Fragment {
    private MyAppData myApp;
    private ServiceCheck network;
    private boolean haverun;
    private SqlInterface dbHelper;
    /**
     * Stored login cookie plus the IsTemplate flag; sent only with the notice/banner request.
     */
    private String cookie;
    /**
     * Same cookie with extra wdapp, wdcode and wxuid parts for the hot-house request; the UID is
     * captured once when the view is created, so a later login does not change it until the view
     * is rebuilt.
     */
    private String housecookie;
    private TextView all_xinfang;
    private RecyclerView xinfang_rcy;
    private FlyBanner banner;
    private Button btn_debug;
    /**
     * Choices for the debug dialog: indexes 0 and 1 are the path segments written into network.v5,
     * index 2 is the cancel label.
     */
    private String[] areas;
    private RefreshLayout refreshScrollView;
    private ClassicsHeader mClassicsHeader;
    private LinearLayout go_new_house;
    private RecyclerView util_rcy;
    private LinearLayout fang_msg;
    private ScrollView scrollView1;
    /**
     * Request code passed with LoginActivity in toAction.
     */
    public final int LOGIN_SUCCESS = 1;
    /**
     * Filled asynchronously by getoaid; while null or empty, the OA entries and the report button
     * refuse to open for the bj city.
     */
    public String OAID = "";

    @Override
    public void onResume() {
        super.onResume();
        // On first display this runs after the call in onCreateView as well, so both requests are
        // sent twice.
        networkevent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the Fragment framework attaches the returned view.
        View view = inflater.inflate(R.layout.newhousefragment, null, false);
        //自定义一个事件统计可以统计总的点击量
        MobclickAgent.onEvent(getActivity(), "microShop_homepage");
        dbHelper = new SqlInterface(getActivity());
        myApp = (MyAppData) getActivity().getApplication();
        MyAppData.getInstance().addActivity(getActivity());
        // Prefers the ServiceCheck held by the application so login state is shared with other
        // screens; a new one is made only when none exists.
        network = myApp.getServiceCheck();
        if (network == null) {
            network = new ServiceCheck(getActivity());
        }
        SharedPreferences guide_info = getActivity().getSharedPreferences("guide_info", Context.MODE_PRIVATE);
        haverun = guide_info.getBoolean("haverun", false);
        // From here on the fragment uses whatever instance saveSecviceCheckData returns, not the
        // one built above.
        network = PublicBeen.saveSecviceCheckData(myApp, network, dbHelper);
        // Must be set before findviews, which reads areas[0] for the button label.
        areas = new String[]{"v5", "v5t", "取消"};
        cookie = SharedPreferencesUtils.getParam(getActivity(), "Cookie", "") + ";IsTemplate=1";
        // Example: stored cookie "a=1" and UID 42 give
        // "a=1;IsTemplate=1;wdapp=1;wdcode=1;wxuid=42".
        housecookie = SharedPreferencesUtils.getParam(getActivity(), "Cookie", "") + ";IsTemplate=1;wdapp=1;wdcode=1;wxuid=" + network.UID;
        // Order matters: views must exist before voluation touches btn_debug, and voluation must
        // set network.v5 before networkevent builds its URLs.
        findviews(view);
        voluation();
        networkevent();
        onclick();
        return view;
    }

    private void findviews(View view) {
        refreshScrollView = view.findViewById(R.id.refresh_view);
        // Only pull-down refresh is used; the page has no paging.
        refreshScrollView.setEnableLoadMore(false);
        // A random offset below seven days (7 × 86,400,000 = 604,800,000 ms, which fits in an
        // int), so the header shows a last-update moment somewhere in the past week.
        int nextLong = new Random().nextInt((int) (7 * DateUtils.DAY_IN_MILLIS));
        mClassicsHeader = (ClassicsHeader) refreshScrollView.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - (nextLong)));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));

        banner = view.findViewById(R.id.banner);
        btn_debug = view.findViewById(R.id.btn_debug);
        // Placeholder label until voluation writes the real segment.
        btn_debug.setText(areas[0]);
        go_new_house = view.findViewById(R.id.go_new_house);
        util_rcy = view.findViewById(R.id.util_rcy);
        fang_msg = view.findViewById(R.id.fang_msg);
        all_xinfang = view.findViewById(R.id.all_xinfang);

        xinfang_rcy = view.findViewById(R.id.xinfang_rcy);
    }

    /**
     * 网络请求
     */
    private void networkevent() {
        // Host subdomain comes from the city code and the path from network.v5, so both must be
        // set before this runs.
        PostRequest<String> request = OkGo.<String>post("https://" + network.CityNameJX + ".house-portal.example/" + network.v5 + "/?my/notice/1.html");
        request.headers("Cookie", cookie);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String resultstr = response.body();
                Map<String, Object> map = JsonUtil.parseJsonObjectStrToMap(resultstr);
                if (map == null) {
                    return;
                }
                // Only ret 9 carries data; any other code leaves the banner as it was.
                int ret = Integer.parseInt(map.get("ret").toString());
                switch (ret) {
                    case 9:
                        Map<String, Object> dataList = JsonUtil.parseJsonObjectStrToMap(String.valueOf(map.get("con")));
                        // Each result is kept under con, whose list and bannerList hold JSON
                        // arrays.
                        List<Map<String, Object>> notice = JsonUtil.parseJsonArrayStrToListForMaps(String.valueOf(dataList.get("list")));
                        List<Map<String, Object>> bannerList;
                        try {
                            bannerList = JsonUtil.parseJsonArrayStrToListForMaps(String.valueOf(dataList.get("bannerList")));
                            List<String> stringList = new ArrayList<>();
                            for (int i = 0; i < bannerList.size(); i++) {
                                // Each banner entry contributes its APPPath image URL, in server
                                // order.
                                stringList.add(String.valueOf(bannerList.get(i).get("APPPath")));
                            }
                            // An empty banner list keeps the images already shown instead of
                            // clearing them.
                            if (stringList.size() > 0) {
                                banner.setImagesUrl(stringList);
                            }

                        } catch (ArithmeticException e) {
                            Log.e("bannerList2: ", e.getMessage());
                        }


                }
            }
        });
        // Hot listings always come from the bj host, whatever city the user is in.
        PostRequest<String> request1 = OkGo.<String>post("https://bj.house-portal.example/" + network.v5 + "/?wx/distribute/hotHouseForApp.html");
        request1.headers("Cookie", housecookie);
        request1.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                Map<String, Object> map = JsonUtil.parseJsonObjectStrToMap(result);

                if (map == null) {
                    // A body that is not a JSON object is shown raw in a toast.
                    Toast.makeText(myApp, response.body(), Toast.LENGTH_SHORT).show();
                } else {
                    cityList(map);
                    // The go_new_house tap does nothing until a hot-house response has parsed;
                    // each later response replaces the listener.
                    go_new_house.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getActivity(), Tui_New_Edition_Activity.class));
                        }
                    });
                }
            }
        });
    }

    private void cityList(Map<String, Object> map) {
        // Only the first six entries are shown: ten entries give six rows, four give four.
        final List<Map<String, Object>> citylist = JsonUtil.parseJsonArrayStrToListForMaps(String.valueOf(map.get("data")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < citylist.size(); i++) {
            if (i < 6) {
                list.add(citylist.get(i));
            }
        }
        // Both scroll directions are disabled, so the at most six rows are laid out in full and
        // the page scrolls as one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                // 禁止滑动
                return false;
            }
        };
        //给RecyclerView设置布局管理器
        xinfang_rcy.setLayoutManager(layoutManager);
        CityHouseAdapter adapter = new CityHouseAdapter(R.layout.city_house_item, list);
        // The isDL flag must be stored before the adapter binds rows, because convert compares it
        // on every row.
        adapter.getData(map.get("isDL").toString());
        xinfang_rcy.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes citylist directly, which matches because list is its first six
                // entries in the same order; the detail URL is the server-given prefix plus the
                // item id.
                String url = map.get("url") + citylist.get(position).get("id").toString();
                // The destination URL is handed over through the shared MyAppData field rather
                // than in the Intent.
                myApp.userindex = url;
                toAction(true, NewHouseActivity.class, 0);
            }
        });
    }

    //判断数据
    private void voluation() {
        //判断之前是否有存储
        int num = (int) SharedPreferencesUtils.getParam(getActivity(), "onoff", 1);
        // Example: a stored onoff of 0 yields "v5t", while a missing value defaults to 1 and
        // yields "v5".
        String s = "v5";
        // As in the other dashboards, onoff 1 (the default) selects v5 and any other value v5t.
        if (num != 1) {
            s = "v5t";
        }
        btn_debug.setText(s);
        network.v5 = s;
        // Writes the value back so the default 1 is persisted on first run.
        SharedPreferencesUtils.setParam(getActivity(), "onoff", num);
        btn_debug.setVisibility(View.GONE);
        // DeBugUID defaults to -2, so the button stays hidden until a debug UID has been stored
        // and equals the current UID.
        int uid = (int) SharedPreferencesUtils.getParam(getActivity(), "DeBugUID", -2);
        if (uid == network.UID) {
            btn_debug.setVisibility(View.VISIBLE);
        } else {
            // Any other user goes back to v5 (onoff 1) from the next run on.
            SharedPreferencesUtils.setParam(getActivity(), "onoff", 1);
        }
        // Runs in the background; the grid is built straight away and its OA entries check OAID
        // only when tapped.
        getoaid();
        // Rebuilt on each refresh so the grid URLs pick up the current v5 segment and city code.
        qb_adapter();
    }

    /**
     * 生成布局
     */
    private void qb_adapter() {
        //创建返回值给RecycleView making data
        final List<Map<String, Object>> allList = new ArrayList<>();
        //定义一个数组生成数据集合
        Object[][] data = {
                {R.drawable.daili, "新房管理", "http://bj.house-portal.example/" + network.v5 + "/?wx/distribute/propertyList.html"},
                {R.drawable.oa_yuekan, "再次约看", "https://oa.house-portal.example/?a=lum&m=input&d=flow&num=report_again&show=we"},
                {R.drawable.daiban, "待办流程", "https://oa.house-portal.example/?m=ying&d=we&num=daiban"},
                {R.drawable.oa_liucheng, "流程申请", "https://oa.house-portal.example/?m=ying&d=we&num=flow"},
                {R.drawable.oa_tongzhi, "通知公告", "https://oa.house-portal.example/?m=ying&d=we&num=gong"},
                {R.drawable.sp, "视频推广", "http://" + network.CityNameJX + ".house-portal.example/" + network.v5 + "/?wx/videopushhouse.html"}
        };
        // Walks all six rows of data; each map carries the icon id, label and URL under the item_
        // keys.
        for (int i = 0; i < 6; i++) {
            Object[] objects = data[i];
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("item_image", objects[0]);
            item.put("item_text", objects[1]);
            item.put("item_url", objects[2]);
            allList.add(item);
        }
        //创建布局管理类
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }

        };
        //设置布局管理器
        util_rcy.setLayoutManager(gridLayoutManager);
        //创建适配器
        newSyAdapter all_adaper = new newSyAdapter(R.layout.newhome_item, allList);
        //设置适配器
        util_rcy.setAdapter(all_adaper);
        // The listener gets the same list so taps can read each entry's URL.
        all_adaper_onclick(allList, all_adaper);
    }

    /***
     * 生成Adapter监听事件
     */
    private void all_adaper_onclick(final List<Map<String, Object>> allList, newSyAdapter all_adaper) {
        all_adaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the label shown in the tapped cell rather than on its position.
                TextView item_text = view.findViewById(R.id.item_text);
                String item_str = item_text.getText().toString();
                if (item_str.contains("新房管理")) {
                    myApp.userindex = allList.get(position).get("item_url").toString();
                    toAction(true, NewHouseActivity.class, 0);
                } else if (item_str.contains("再次约看") || item_str.contains("待办流程") || item_str.contains("流程申请") || item_str.contains("通知公告")) {
                    if (network.CityNameJX.equals("bj")) {
                        if (OAID == null || OAID.equals("")) {
                            Toast.makeText(getActivity(), "没有新房权限，联系销售!", Toast.LENGTH_SHORT).show();
                        } else {
                            myApp.userindex = allList.get(position).get("item_url").toString();
                            toAction(true, oa.class, 0);
                        }
                    } else {
                        Toast.makeText(getActivity(), "当前城市未开放新房业务,敬请期待!", Toast.LENGTH_SHORT).show();
                    }
                } else if (item_str.contains("视频推广")) {
                    myApp.userindex = allList.get(position).get("item_url").toString();
                    toAction(true, oa.class, 0);
                }

            }
        });
    }

    //获取OA的id
    private void getoaid() {
        SharedPreferencesUtils util = new SharedPreferencesUtils();
        // LoginId defaults to 0 when nothing is stored.
        int id = (int) SharedPreferencesUtils.getParam(getActivity(), "LoginId", 0);
        PostRequest<String> request = OkGo.<String>post("http://oa.house-portal.example/api.php?m=openholographic" + "&openkey=YOUR_OPEN_KEY&a=getOaId").params("uid", id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                Map<String, Object> map = JsonUtil.parseJsonObjectStrToMap(body);
                // An unparsable body or missing data field leaves both OAID copies unchanged.
                if (map == null || map.get("data") == null) {
                    return;
                }
                // Stored on the shared ServiceCheck too, so other screens holding it see the same
                // id.
                network.OAID = map.get("data").toString();
                OAID = map.get("data").toString();

            }
        });
    }

    /**
     * Only groupcode 1 consults network.Group; every call in this class passes 0.
     */
    public void toAction(boolean networktrue, Class classs, int groupcode) {
        if (groupcode == 1) {
            if (network.Group < 2) {
                config_oftenFunction.ToastFunction(getActivity(), "你还没有该权限，请更换套餐");
            }
        }
        // Checks run in order: with networktrue, a UID below 1 goes to login first; a logged-in
        // user without a name is sent to profile editing; only then is the target started.
        if (networktrue && network.UID < 1) {//代表没有登录
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_SUCCESS);
        } else if (Utils.isEmpty(network.Name)) {
            config_oftenFunction.ToastFunction(getActivity(), "请先完善资料，填写姓名和身份证");
            startActivity(new Intent(getActivity(), tui_editpersonal_activity.class));
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), classs);
            startActivity(intent);
        }
    }

    private void onclick() {
        all_xinfang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Full listing URL built at tap time, so it follows the current v5 segment.
                myApp.userindex = "http://bj.house-portal.example/" + network.v5 + "/?wx/distribute/propertyList.html";
                toAction(true, NewHouseActivity.class, 0);
            }
        });
        fang_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myApp.userindex = "http://webspider.k8s.crawler.example/weidian/new.html";
                toAction(true, TXWebView.class, 0);
            }
        });
        refreshScrollView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A user who is not logged in gets no requests; the header closes after 1000 ms.
                if (network.UID < 1) {
                    refreshLayout.finishRefresh(1000);
                } else {
                    // Requests start with the current network.v5, then voluation re-reads onoff,
                    // rebuilds the grid and fetches OAID again.
                    networkevent();
                    voluation();
                    // Closes the header after one second whether or not the responses have
                    // arrived.
                    refreshLayout.finishRefresh(1000);
                }
            }
        });
        btn_debug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Met_DeBug(areas);
            }
        });
    }

    /**
     * 调试接口版本切换dialog
     */
    public void Met_DeBug(final String[] areas) {
        new AlertDialog.Builder(getActivity()).setTitle("").setCancelable(true).setItems(areas, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 stores onoff 1 with "v5" and index 1 stores onoff 0 with "v5t", matching
                // how voluation reads the value.
                switch (which) {
                    case 0:
                        //v5
                        SharedPreferencesUtils.setParam(getActivity(), "onoff", 1);
                        btn_debug.setText(areas[which]);
                        network.v5 = "v5";
                        // Triggers the refresh listener, which reloads everything with the new
                        // segment.
                        refreshScrollView.autoRefresh();
                        break;
                    case 1:
                        //v5t
                        SharedPreferencesUtils.setParam(getActivity(), "onoff", 0);
                        btn_debug.setText(areas[which]);
                        network.v5 = "v5t";
                        refreshScrollView.autoRefresh();
                        break;
                    case 3:
                        dialog.dismiss();
                        break;
                }
                // The dialog closes after any choice, including the cancel entry at index 2.
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //Adapter
    public class CityHouseAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

        /**
         * "0" hides the report button on every row; any other value shows it.
         */
        public String isDL;

        public CityHouseAdapter(int layoutResId, @Nullable List<Map<String, Object>> data) {
            super(layoutResId, data);
        }

        /**
         * Stores the flag that convert reads when it binds each row.
         */
        public void getData(String isDL) {
            this.isDL = isDL;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, final Map<String, Object> item) {
            // estate_name and estate_street are read with toString, so each listing needs them.
            helper.setText(R.id.tv_title, item.get("estate_name").toString());
            // Example: property_type "住宅" and pricing_persqm 50000 give "【住宅】50000元/㎡".
            helper.setText(R.id.tv_amount, "【" + item.get("property_type") + "】" + item.get("pricing_persqm") + "元/㎡");
            // Missing commission fields become empty strings, so the two values are concatenated
            // without a "null" appearing.
            String rate = item.get("commission") == null ? "" : item.get("commission").toString();
            String amount = item.get("commission_num") == null ? "" : item.get("commission_num").toString();
            helper.setText(R.id.tv_other, rate + amount);
            helper.setText(R.id.tv_address, item.get("estate_zone") + " " + item.get("estate_street").toString().trim());
            // estate_images holds a path appended to the fixed upload prefix.
            Glide.with(mContext).load("http://www.estate-images.example/upload/pic" + item.get("estate_images")).into((ImageView) helper.getView(R.id.iv_icon));
            helper.getView(R.id.tv_video_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Video share opens the item's videopushhouse page with the current v5
                    // segment.
                    myApp.userindex = "http://bj.house-portal.example/" + network.v5 + "/?wx/videopushhouse/info/1/" + item.get("id") + ".html";
                    toAction(true, oa.class, 0);
                }
            });
            // Both branches set visibility because rows are recycled and would otherwise keep the
            // previous item's state.
            if (isDL.equals("0")) {
                helper.getView(R.id.tv_report).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_report).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same bj and OAID gate as the OA shortcuts in the grid.
                        if (network.CityNameJX.equals("bj")) {
                            if (OAID == null || OAID.equals("")) {
                                Toast.makeText(mContext, "没有新房权限，联系销售!", Toast.LENGTH_SHORT).show();
                            } else {
                                myApp.userindex = "https://oa.house-portal.example/?a=lum&m=input&d=flow&num=report&show=we";
                                toAction(true, oa.class, 0);
                            }
                        } else {
                            Toast.makeText(mContext, "当前城市未开放新房业务,敬请期待!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            helper.getView(R.id.tv_friend_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Friend share opens the item's houseShare page inside NewHouseActivity.
                    myApp.userindex = "http://bj.house-portal.example/" + network.v5 + "/?wx/distribute/houseShare/" + item.get("id") + ".html";
                    toAction(true, NewHouseActivity.class, 0);
                }
            });
        }

        /**
         * Builds ShareSDK webpage parameters (image, title, link) and shares them on the platform
         * named by the caller.
         */
        private void wechatShareUrl(String platform, String mediaUrl, String title, String imgUrl) {
            Platform plat = ShareSDK.getPlatform(platform);

            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            /*********************微信参数*********************/

            // 图片
            sp.setImageUrl(imgUrl);
            // title标题
            sp.setTitle(title);
            // 分享网页的url.
            sp.setUrl(mediaUrl);

            plat.share(sp);
        }
    }
}
