/*
 * Shows the logged-in user's notices or collected items from the notify-list endpoint, fetched as
 * one full list with no paging and refreshed by pulling a PullRefreshLayout. onCreate leaves early
 * when no openid is stored. Otherwise it takes type from the "type" extra or from the push JSON,
 * sets the title, builds the list and loads it. Every successful getNotifyData reply replaces the
 * contents of msglist, which the adapter shares. Row clicks open the article screen or go through
 * getNotifyInFoData to the house screen, and every response callback stops the pull indicator.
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

import com.baoyz.widget.PullRefreshLayout;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class hb_sys_collect_msg_activity2 extends AppCompatActivity {

    private TextView leftbtn;
    private TextView rightbtn;
    private LinearLayout right_ll;
    private LinearLayout left_ll;
    private TextView center_text;
    private TextView center_title;
    private SweetAlertDialog dialog;//等待圈
    /**
     * Its pull indicator is stopped in every success and error callback of both requests.
     */
    private PullRefreshLayout refreshLayout;//查询结果列表

    private View mDecorView;
    private Button btn_send;//发送
    private EditText mInputMessageView;//输入框
    private static ListView listView;
    private SysCollListAdapter sysCollListAdapter;
    private String openid = "";
    private String type = "";//标题

    private Map<String, String> notiymap = new HashMap<String, String>();

    /**
     * The adapter holds this same list object, so it is only changed in place and then
     * notifyDataSetChanged is called.
     */
    private List<Map<String, Object>> msglist = new ArrayList<Map<String, Object>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_hb_sys_collect_msg2);
        getSupportActionBar().hide();
        MyApplication.addActivity(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);


        openid = SharedPreferencesUtils.getParam(this, "openid", "").toString();
        // finish() does not end onCreate, so it returns here and the list request is not sent
        // with an empty openid.
        if (StrUtils.isEmpty(openid)) {
            finish();
            return;
        }
        mDecorView = getWindow().getDecorView();
        this.dialog = new SweetAlertDialog(this);

        Intent intent=getIntent();
        if(intent!=null){
            // A non-empty "type" extra wins; otherwise "type" is read from the JSON object stored
            // in the bundle under cn.jpush.android.EXTRA.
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
        // type has to be known first: getTopView chooses the title from it, and initView passes it
        // to the adapter.
        getTopView();

        initView();

        getNotifyData();
    }

    public void getNotifyData() {
        dialog.setTitle("加载中");
        // The spinner is shown on every load, pull-to-refresh included, next to the layout's own
        // indicator.
        dialog.show();

        HttpParams params = config_info.getHttpParams(this);
        // No page or limit is sent, so each request asks for the whole list.
        params.put("openid", openid);
        params.put("type", type);
        params.put("AppType","lookHouse");


        PostRequest request = (PostRequest) OkGo.post(URL_PATH.getNotifyMsglist()).tag(this);
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Stopped before the success check, so the indicator closes whether the server
                // reports success or failure.
                refreshLayout.setRefreshing(false);
                dialog.cancel();
                String json = response.body();
                Map<String, Object> retMap = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                if (retMap.get("success") != null && (boolean) retMap.get("success")) {
                    // The list is cleared on every success. Rows are added only when con is
                    // non-empty; the adapter is notified either way.
                    msglist.clear();
                    // An empty "con" string skips parsing; the list, already cleared, is then
                    // drawn as empty.
                    if (!StrUtils.isEmpty(retMap.get("con").toString())) {
                        List<Map<String, Object>> list = JsonUtil.parseJsonArrayStrToListForMaps(retMap.get("con").toString());
                        msglist.addAll(list);
                    }
                    sysCollListAdapter.notifyDataSetChanged();
                } else {
                    ErrUtils.errAction(hb_sys_collect_msg_activity2.this, retMap);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
                // On a failed request, both indicators close and the rows stay as they were.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    SysCollListAdapter.OnItemClickClass onItemClicklistener = new SysCollListAdapter.OnItemClickClass() {
        @Override
        public void OnItemClick(View v, int i) {
            // The row's "type" field chooses: "article" opens the article screen with the row id,
            // and anything else asks the server for notice detail first.
            if (msglist.get(i).get("type").toString().equals("article")) {
                Intent intent = new Intent();
                intent.setClass(hb_sys_collect_msg_activity2.this, hb_articleinfo_activity.class);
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
        // position indexes msglist, the same list the adapter draws.
        params.put("id", msglist.get(position).get("id").toString());
        params.put("type", type);
        params.put("AppType","lookHouse");


        PostRequest request = (PostRequest) OkGo.post(URL_PATH.getNotifyMsginfo()).tag(this);
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                refreshLayout.setRefreshing(false);
                dialog.cancel();
                String json = response.body();
                Map<String, Object> retMap = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                // Only the success flag is read; the house id passed on is taken from the list
                // row.
                if (retMap.get("success") != null && (boolean) retMap.get("success")) {
                    Intent intent = new Intent();
                    intent.setClass(hb_sys_collect_msg_activity2.this, hb_houseinfo_activity.class);
                    intent.putExtra("HID", msglist.get(position).get("houseId").toString());
                    startActivity(intent);
                } else {
                    ErrUtils.errAction(hb_sys_collect_msg_activity2.this, retMap);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void initView() {
        refreshLayout = ViewFindUtils.find(mDecorView, R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull only reloads; the indicator keeps running until a response callback turns
                // it off.
                getNotifyData();
            }
        });
        // Starts idle, then gets the material style and the title_yellow_color tint.
        refreshLayout.setRefreshing(false);
        refreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_MATERIAL);
        refreshLayout.setColor(getResources().getColor(R.color.title_yellow_color));

        listView = (ListView) ViewFindUtils.find(mDecorView, R.id.chat_content);
        sysCollListAdapter = new SysCollListAdapter(this, msglist, type, onItemClicklistener);
        listView.setAdapter(sysCollListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A whole-row click acts only for "collect"; other types are handled by the
                // adapter's callback.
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
        // "collect" shows the favourites title, and any other type shows the system-notice title.
        center_title.setText(type.equals("collect") ? "收藏消息" : "系统通知");
        leftbtn.setText("返回");

        left_ll.setVisibility(View.VISIBLE);
        leftbtn.setVisibility(View.VISIBLE);
        rightbtn.setText("提交");
        // The right side is hidden, so the "提交" text set just above is never displayed.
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
