/*
 * Shows the paged list of visitors for the user whose uid and nickname arrive in the intent.
 * getData posts the current page and limit and adds the returned rows to the list. The fields
 * page, isalldata, pulldown and showDialog carry the paging state between pull-to-refresh,
 * load-more and reloads. Row actions come back from VisitorListAdapter as codes 1 to 4: open a
 * chat, open the house details, copy the nickname and open WeChat, or confirm and blacklist the
 * visitor. getData and upblackListState share the loading dialog field.
 */
package com.example.hb;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.hb.adapter.VisitorListAdapter;
import com.example.hb.adapter.dialog_addBlack_adapter;
import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.toast.T;
import com.example.hb.utils.DensityUtils;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.NetworkUtils;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.ViewFindUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.orhanobut.dialogplus.DialogPlus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class hb_visitor_activity extends AppCompatActivity {
    private LinearLayout left_ll, right_ll;
    private TextView leftbtn, rightbtn;
    private View mDecorView;
    private ListView v_listview;
    private TextView center_text;
    private TextView center_title;
    /**
     * Backing list for the adapter; getData changes it in place so that notifyDataSetChanged can
     * show the new rows.
     */
    List<Map<String, Object>> visitorlist = new ArrayList<>();
    private VisitorListAdapter visitorAdapter;
    private RefreshLayout refreshLayout;
    /**
     * While true, getData shows the loading dialog; refresh and load-more set it to false, and no
     * shown code sets it back.
     */
    private boolean showDialog = true;
    private SweetAlertDialog dialog;
    private String userid;
    private String nickname;
    /**
     * Next page number sent to the server; refresh and a successful blacklist change set it back
     * to 1.
     */
    private int page = 1;
    private int limit = 10;
    private boolean pulldown = false;//上拉加载为true
    private boolean isalldata = false;//上拉加载是否已经全部加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_visitor1);
        MyApplication.addActivity(this);
        // The action bar is hidden because getTopView fills the layout's own top bar.
        getSupportActionBar().hide();
        mDecorView = getWindow().getDecorView();
        dialog = new SweetAlertDialog(this);
        if (!NetworkUtils.isAvailable(this)) {
            T.showAnimToast(this, "请先连接网络");
            finish();
        }
        // The extras must be read before getTopView, which uses nickname. initview must create the
        // adapter before getData, whose reply calls notifyDataSetChanged on it.
        Intent intent = getIntent();
        userid = intent.getStringExtra("uid");
        nickname = intent.getStringExtra("nickname");
        getTopView();
        initview();
        getData();
    }

    private void initview() {
        v_listview = (ListView) ViewFindUtils.find(mDecorView, R.id.v_listview);
        refreshLayout = (RefreshLayout) ViewFindUtils.find(mDecorView, R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh spinner is closed at once, before the new data arrives; page and
                // isalldata are reset so the reply clears the list and paging starts over.
                refreshlayout.finishRefresh(true);
                showDialog = false;
                page =1;
                //下拉刷新
                isalldata=false;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(true);
                showDialog = false;
                // No shown code clears pulldown once it is set here. When isalldata is already
                // set, no request is made.
                pulldown = true;
                //上拉加载
                if (!isalldata) {
                    //分页数据加载
                    getData();
                } else {

                    T.showAnimToast(hb_visitor_activity.this, "已经没有更多数据了");
                }
            }
        });
        // action tells which control in the row was tapped, and pos indexes visitorlist.
        visitorAdapter = new VisitorListAdapter(hb_visitor_activity.this, visitorlist, new VisitorListAdapter.OnItemClickClass() {
            @Override
            public void OnItemClick(View v, int action, int pos) {
                // Row fields are read by key and converted with toString, so every key an action
                // uses must be present in that row.
                if (action == 1) {//聊天
                    Intent intent = new Intent();
                    intent.setClass(hb_visitor_activity.this, hb_chat_activity.class);
                    intent.putExtra("openid", visitorlist.get(pos).get("uid").toString());
                    intent.putExtra("nickName", visitorlist.get(pos).get("nickname").toString());
                    intent.putExtra("photo", visitorlist.get(pos).get("photo").toString());
                    startActivity(intent);
                }
                if (action == 2) {//点击卡片进入房源详情
                    Intent intent = new Intent();
                    intent.setClass(hb_visitor_activity.this, hb_houseinfo_activity.class);
                    intent.putExtra("HID", visitorlist.get(pos).get("houseID").toString());
                    // A tradingType of "rent" maps to Sort 3, and any other value maps to 6.
                    intent.putExtra("Sort", visitorlist.get(pos).get("tradingType").toString().equals("rent") ? 3 : 6);
                    startActivity(intent);
                }
                if (action == 3) {//复制访客昵称并打开微信
                    String str = visitorlist.get(pos).get("nickname").toString();
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(str);
                    T.showToast(hb_visitor_activity.this, "访客昵称已复制，可以在微信中搜索啦。");
                    MyApplication.wxApi.openWXApp();
                }
                if (action == 4) {//拉黑
                    // houseID holds the row's uid, which upblackListState sends as toId.
                    String houseID = visitorlist.get(pos).get("uid").toString();
                    dialog_addBlack_adapter blackAdapter = new dialog_addBlack_adapter(hb_visitor_activity.this, 2, "", "");
                    DialogPlus dialog = DialogPlus.newDialog(hb_visitor_activity.this)
                            .setAdapter(blackAdapter)
                            .setGravity(Gravity.BOTTOM)
                            .setContentHeight(DensityUtils.dip2px(hb_visitor_activity.this, 160))
                            .create();
                    dialog.show();
                    // Inside Submit, dialog is the local DialogPlus, not the loading dialog field;
                    // option 1 confirms, and any other option only closes the sheet.
                    blackAdapter.setListenner(new dialog_addBlack_adapter.DialogViewClick() {
                        @Override
                        public void Submit(int option) {
                            dialog.dismiss();
                            if (option == 1) {//确认
                                upblackListState(houseID);
                            }
                        }
                    });
                }
            }
        });
        v_listview.setAdapter(visitorAdapter);
        // Plain row taps do nothing; all row handling goes through the adapter's action callback.
        v_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * 拉黑、取消拉黑
     */
    public void upblackListState(String toid) {
        // senderId is the signed-in user's saved openid and toId is the visitor chosen in the
        // list; both are added to the common parameters from config_info.
        String uid = SharedPreferencesUtils.getParam(hb_visitor_activity.this, "openid", "").toString();
        dialog.setTitleText("加载中");
        dialog.show();

        HttpParams params = config_info.getHttpParams(hb_visitor_activity.this);
        params.put("senderId", uid, new boolean[0]);
        params.put("toId", toid, new boolean[0]);
        OkGo.<String>post(URL_PATH.getChatAddblacklist()).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.cancel();
                String data = response.body();//这个就是返回来的结果
                Map<String, Object> map = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                if (map.get("success") != null && (boolean) map.get("success")) {
                    T.showAnimToast(hb_visitor_activity.this, "操作成功");
                    // Reloads from the first page, so the list is cleared before the rows are
                    // added.
                    page = 1;
                    // isalldata is cleared as well, so load-more works again after the reload.
                    isalldata = false;
                    getData();
                } else {
                    ErrUtils.errAction(hb_visitor_activity.this, map);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error only closes the dialog; the list is not reloaded and no message
                // is shown.
                dialog.cancel();
            }
        });
    }

    /*获取顶栏视图*/
    private void getTopView() {
        left_ll = (LinearLayout) findViewById(R.id.left_ll);
        left_ll.setVisibility(View.VISIBLE);
        leftbtn = (TextView) findViewById(R.id.leftbtn);
        leftbtn.setText("返回");
        right_ll = (LinearLayout) findViewById(R.id.right_ll);
        rightbtn = (TextView) findViewById(R.id.rightbtn);
        right_ll.setVisibility(View.GONE);
        center_text = (TextView) findViewById(R.id.center_text);
        // Long nicknames are cut to five characters plus "...", so "abcdefgh" becomes "abcde...".
        if (nickname.length() > 5) {
            nickname = nickname.substring(0, 5) + "...";
        }
        center_text.setText(nickname + " 的浏览记录");
    }

    public void rightmethod(View view) {

    }

    public void leftmethod(View view) {
        finish();
    }

    /**
     * 获取访客数据
     */
    public void getData() {
        dialog.setTitleText("加载中");
        // The dialog only appears while showDialog is still true, such as on the first load from
        // onCreate.
        if (showDialog) dialog.show();

        HttpParams params = config_info.getHttpParams(hb_visitor_activity.this);
        // uid is the user passed in the intent, while openid is the signed-in user's saved id.
        params.put("uid", userid, new boolean[0]);
        params.put("page", page, new boolean[0]);
        params.put("limit", limit, new boolean[0]);
        params.put("openid", SharedPreferencesUtils.getParam(hb_visitor_activity.this, "openid", "").toString(), new boolean[0]);

        OkGo.<String>post(URL_PATH.getGetHouseVieitorlist()).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.cancel();
                String data = response.body();//这个就是返回来的结果
                Map<String, Object> map = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                // The null check keeps a reply without "success" from throwing on the unboxing
                // cast and sends it to ErrUtils instead. A reply for page 1 replaces the rows,
                // while replies for later pages append to them.
                if (map.get("success") != null && (boolean) map.get("success")) {
                    //真正数据请求
                    if (page == 1) visitorlist.clear();
                    // The rows come from the "con" value, parsed again as a JSON array of objects.
                    List<Map<String, Object>> pageRows = JsonUtil.parseJsonArrayStrToListForMaps(map.get("con").toString());
                    if (pageRows.size() > 0) {
                        if (pulldown || page == 1) {//上拉加载
                            // During load-more, and on any first-page load, a full page of limit rows (10) advances page.
                            // A short page, such as 7 rows, sets isalldata, after which load-more
                            // only shows a toast. An empty reply changes neither.
                            if (pageRows.size() == limit) {//说明还有分页数据
                                page++;
                            } else {//说明加载完毕
                                isalldata = true;
                            }
                        }
                        visitorlist.addAll(pageRows);
                    }
                    // The adapter is notified even when no rows came back, so a page-1 reply with
                    // no rows leaves an empty list on screen.
                    visitorAdapter.notifyDataSetChanged();
                } else {
                    ErrUtils.errAction(hb_visitor_activity.this, map);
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
