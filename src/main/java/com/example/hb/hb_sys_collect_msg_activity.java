/*
 * Shows the logged-in user's notices or collected items, loaded page by page from the notify-list
 * endpoint, with pull-to-refresh and load-more. onCreate reads openid from preferences. It takes
 * type from the "type" extra or, failing that, from the JSON in the push extras bundle. It then
 * sets the title, builds the list and requests page 1. getNotifyData fills msglist, which the
 * adapter shares, using the paging fields page, limit, pulldown and isalldata that the refresh and
 * load-more listeners adjust. A row click either opens the article screen, or calls
 * getNotifyInFoData, which opens the house screen with the row's houseId once the server reports
 * success.
 */
package com.example.hb;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.hb.adapter.SysCollListAdapter;
import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class hb_sys_collect_msg_activity extends AppCompatActivity {

    private TextView leftbtn;
    private TextView rightbtn;
    private LinearLayout right_ll;
    private LinearLayout left_ll;
    private TextView center_text;
    private TextView center_title;
    private SweetAlertDialog dialog;//等待圈
    private RefreshLayout refreshLayout;//查询结果列表

    private View mDecorView;
    private Button btn_send;//发送
    private EditText mInputMessageView;//输入框
    private static ListView listView;
    private SysCollListAdapter sysCollListAdapter;
    private String openid = "";
    private String type = "";//标题

    /**
     * Filled only when the launching intent has no "type" extra; it holds the parsed push JSON,
     * and type is read from its "type" key.
     */
    private Map<String, String> notiymap = new HashMap<String, String>();

    /**
     * This same list object is handed to the adapter in initView, so rows are changed in place
     * with clear and addAll, followed by notifyDataSetChanged.
     */
    private List<Map<String, Object>> msglist = new ArrayList<Map<String, Object>>();

    //分页加载
    private boolean showDialog = true;
    /**
     * 1-based page sent to the server; a reply to page 1 replaces the rows, and replies to later
     * pages append.
     */
    private int page = 1;
    /**
     * Page size; after a load-more, a reply shorter than this marks the data as exhausted.
     */
    private int limit = 10;
    /**
     * Set only by load-more; until then a reply neither advances page nor sets isalldata.
     */
    private boolean pulldown = false;
    /**
     * Once true, load-more shows a toast instead of sending a request; pull-to-refresh sets it
     * back to false.
     */
    private boolean isalldata = false;//数据一句已经全部加载完毕标识



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_hb_sys_collect_msg);
        getSupportActionBar().hide();
        MyApplication.addActivity(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);


        // The default "" is what an absent login gives, and StrUtils.isEmpty checks for it below.
        openid = SharedPreferencesUtils.getParam(this, "openid", "").toString();
        if (StrUtils.isEmpty(openid)) {
            finish();
        }
        mDecorView = getWindow().getDecorView();
        this.dialog = new SweetAlertDialog(this);

        Intent intent=getIntent();
        if(intent!=null){
            // A non-empty "type" extra wins; otherwise the bundle string under
            // cn.jpush.android.EXTRA is parsed as a JSON object and its "type" value is used.
            if(!StrUtils.isEmpty(intent.getStringExtra("type"))){
                type=intent.getStringExtra("type");
            }else{
                Bundle bundle = getIntent().getExtras();
                if(bundle!=null){
                    notiymap = JsonUtil.parseJsonObjectStrToMapString(bundle.getString("cn.jpush.android.EXTRA"));
                    type=notiymap.get("type").toString();
                }
            }
        }
        // type must be set before these calls: getTopView picks the title from it, and initView
        // passes it to the adapter.
        getTopView();

        initView();

        getNotifyData();
    }

    public void getNotifyData() {
        dialog.setTitle("加载中");
        // Only the first load shows the spinner; refresh and load-more set showDialog to false,
        // and it is never set back to true.
        if (showDialog) {
            dialog.show();
        }

        HttpParams params = config_info.getHttpParams(this);
        params.put("page", page);
        params.put("limit", limit);
        params.put("openid", openid);
        params.put("type", type);
        params.put("AppType","lookHouse");


        // The request is tagged with this activity, so OkGo can cancel it by tag.
        PostRequest request = (PostRequest) OkGo.post(URL_PATH.getNotifyMsglist()).tag(this);
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.cancel();
                String json = response.body();
                Map<String, Object> retMap = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                // A missing or false "success" counts as failure, and the whole map goes to
                // ErrUtils.errAction.
                if (retMap.get("success") != null && (boolean) retMap.get("success")) {
                    // Clearing only for page 1 lets a refresh replace the rows instead of
                    // duplicating them.
                    if (page == 1) {
                        msglist.clear();
                    }
                    List<Map<String, Object>> list = JsonUtil.parseJsonArrayStrToListForMaps(retMap.get("con").toString());
                    if (list.size() > 0) {
                        if (pulldown) {
                            // With limit 10, a load-more reply of 10 rows moves page on by one, a
                            // reply of 4 rows sets isalldata, and an empty reply changes neither.
                            if (list.size() == limit) {
                                page++;
                            } else {//已经加载全部数据
                                isalldata = true;
                            }
                        }
                        msglist.addAll(list);
                    }
                    // Called even for an empty reply, so a list cleared by a page-1 refresh is
                    // redrawn as empty.
                    sysCollListAdapter.notifyDataSetChanged();
                } else {
                    ErrUtils.errAction(hb_sys_collect_msg_activity.this, retMap);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only the spinner is dismissed; rows and paging fields stay as they were.
                dialog.cancel();
            }
        });
    }

    SysCollListAdapter.OnItemClickClass onItemClicklistener = new SysCollListAdapter.OnItemClickClass() {
        @Override
        public void OnItemClick(View v, int i) {
            // The row's own "type" field decides: "article" opens the article screen with the row
            // id, and anything else fetches the notice detail first.
            if (msglist.get(i).get("type").toString().equals("article")) {
                Intent intent = new Intent();
                intent.setClass(hb_sys_collect_msg_activity.this, hb_articleinfo_activity.class);
                intent.putExtra("ID", msglist.get(i).get("id").toString());
                startActivity(intent);
            } else {
                getNotifyInFoData(i);
            }
        }
    };

    public void getNotifyInFoData(int position) {
        dialog.setTitle("加载中");
        dialog.show();

        HttpParams params = config_info.getHttpParams(this);
        // position indexes msglist, which is the list the adapter draws, so row and data line up.
        params.put("id", msglist.get(position).get("id").toString());
        params.put("type", type);
        params.put("AppType","lookHouse");


        PostRequest request = (PostRequest) OkGo.post(URL_PATH.getNotifyMsginfo()).tag(this);
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.cancel();
                String json = response.body();
                Map<String, Object> retMap = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                // The response body is only checked for its success flag; the house id sent on
                // comes from the list row, not from the reply.
                if (retMap.get("success") != null && (boolean) retMap.get("success")) {
                    Intent intent = new Intent();
                    intent.setClass(hb_sys_collect_msg_activity.this, hb_houseinfo_activity.class);
                    intent.putExtra("HID", msglist.get(position).get("houseId").toString());
                    startActivity(intent);
                } else {
                    ErrUtils.errAction(hb_sys_collect_msg_activity.this, retMap);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
            }
        });
    }

    private void initView() {
        refreshLayout = ViewFindUtils.find(mDecorView, R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The indicator is closed at once, and the reload then runs in the background
                // without the spinner.
                refreshLayout.finishRefresh(true);
                showDialog = false;
                // Resetting page and isalldata makes the reply replace the rows and allows
                // load-more again.
                page = 1;
                isalldata = false;
                getNotifyData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(true);
                showDialog = false;
                pulldown = true;
                // Load-more asks for the page after the rows already shown.
                page = msglist.size() / limit + 1;
                // With 25 rows shown and limit 10, page becomes 25 / 10 + 1 = 3 by integer
                // division; the request is sent only while isalldata is false.
                if (!isalldata) {
                    getNotifyData();
                } else {
                    com.example.hb.toast.T.showAnimToast(hb_sys_collect_msg_activity.this, "已经没有更多数据了");
                }
            }
        });

        listView = (ListView) ViewFindUtils.find(mDecorView, R.id.chat_content);
        sysCollListAdapter = new SysCollListAdapter(this, msglist, type, onItemClicklistener);
        listView.setAdapter(sysCollListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A whole-row click acts only for the "collect" type; other types depend on the
                // adapter's OnItemClickClass callback.
                if (type.equals("collect")) {
                    getNotifyInFoData(i);
                }
            }
        });
    }

    //顶部标题设置
    //左上角简单事件返回事件，右上角无
    //标题文字设置，右边事件及文字设置
    public void getTopView() {
        right_ll = ViewFindUtils.find(mDecorView, R.id.right_ll);
        left_ll = ViewFindUtils.find(mDecorView, R.id.left_ll);
        rightbtn = ViewFindUtils.find(mDecorView, R.id.rightbtn);
        leftbtn = ViewFindUtils.find(mDecorView, R.id.leftbtn);
        center_title = ViewFindUtils.find(mDecorView, R.id.center_text);
        // "collect" gives the favourites title, and any other type, including "", gives the
        // system-notice title.
        center_title.setText(type.equals("collect") ? "收藏消息" : "系统通知");
        leftbtn.setText("返回");

        left_ll.setVisibility(View.VISIBLE);
        leftbtn.setVisibility(View.VISIBLE);
        rightbtn.setText("提交");
        // The right side is hidden, so its "提交" text is never shown.
        right_ll.setVisibility(View.GONE);
        rightbtn.setVisibility(View.GONE);
    }

    /**
     * 事件处理开始
     */
    public void leftmethod(View view) {
        finish();
    }

    public void rightmethod(View view) {
    }
}
