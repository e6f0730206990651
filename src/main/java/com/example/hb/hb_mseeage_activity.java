/*
 * Lists the current user's chat conversations in a RecyclerView and reloads them from the server
 * when the screen opens, on pull-to-refresh and on load-more. onCreate reads the openid from
 * SharedPreferences, and getUserChatList sends it as senderId. The response replaces the contents
 * of talklist, the same list object that TalkRecyclerAdapter was built with, and then the adapter
 * is notified. Requests are tagged with the activity, so onDestroy can cancel any that are still
 * in flight.
 */
package com.example.hb;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hb.adapter.TalkRecyclerAdapter;
import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.ViewFindUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class hb_mseeage_activity extends AppCompatActivity {
    private TextView center_title;
    private LinearLayout left_ll;
    private TextView leftbtn;
    private LinearLayout right_ll;
    private TextView rightbtn;
    private TextView center_text;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private TalkRecyclerAdapter talkRecyclerAdapter;

    /**
     * Falls back to an empty string when no openid is stored, and that empty value is then sent as
     * senderId.
     */
    private String openid="";
    /**
     * Shared by reference with the adapter, so it must be changed in place rather than reassigned,
     * or the adapter would keep showing the old list.
     */
    private List<Map<String, Object>> talklist = new ArrayList<>();
    private View mDecorView;
    private SweetAlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_mseeage);
        getSupportActionBar().hide();
        mDecorView = getWindow().getDecorView();
        MyApplication.addActivity(this);
        dialog = new SweetAlertDialog(this);
        // getTopView and initView must run before getUserChatList, because the request callback
        // notifies talkRecyclerAdapter, which is created in initView.
        openid = SharedPreferencesUtils.getParam(this, "openid", "").toString();
        getTopView();
        initView();
        getUserChatList();
    }

    private void initView() {
        recyclerView = ViewFindUtils.find(mDecorView, R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        talkRecyclerAdapter = new TalkRecyclerAdapter(this, talklist);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(talkRecyclerAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        refreshLayout = ViewFindUtils.find(mDecorView, R.id.refreshLayout);
        // finishRefresh(2000) closes the header animation after a 2000 ms delay, no matter when or
        // whether the request returns.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
                getUserChatList();

            }
        });
        // No page number is sent, so load-more asks for the whole list again and replaces it
        // instead of appending a page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                getUserChatList();

            }
        });

    }

    /**
     * Fills the title bar from the decor view: a back label on the left, the right-hand submit
     * area hidden, and the consultation-message title in the centre.
     */
    public void getTopView() {
        right_ll = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.right_ll);
        left_ll = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.left_ll);
        rightbtn = (TextView) ViewFindUtils.find(mDecorView, R.id.rightbtn);
        leftbtn = (TextView) ViewFindUtils.find(mDecorView, R.id.leftbtn);
        center_title = (TextView) ViewFindUtils.find(mDecorView, R.id.center_text);
        center_title.setText("咨询消息");
        leftbtn.setText("返回");
        left_ll.setVisibility(View.VISIBLE);
        leftbtn.setVisibility(View.VISIBLE);

        rightbtn.setText("提交");
        right_ll.setVisibility(View.GONE);
        rightbtn.setVisibility(View.GONE);

    }

    public void leftmethod(View v) {
        finish();

    }

    public void rightmethod(View v) {
    }

    @Override
    protected void onDestroy() {
        // Cancelling by this tag drops any pending getUserChatList request, so its callback does
        // not touch the dialog or the adapter after the screen is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /*** 获取用户消息列表
     */
    public void getUserChatList() {
        dialog.setTitleText("加载中");
        dialog.show();
        // Starts from the common parameter set built by config_info and adds the sender id to it.
        HttpParams params = config_info.getHttpParams(this);
        params.put("senderId", openid);
        OkGo.<String>post(URL_PATH.getChatUserlist()).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.cancel();
                String json = response.body();
                Map<String, Object> result = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                // Only an explicit true in success counts as success; a missing flag or false
                // sends the whole parsed result to ErrUtils.errAction.
                if (result.get("success") != null && (boolean) result.get("success")) {
                    // The con field is parsed as a JSON array into one map per row; clear followed
                    // by addAll keeps the list reference the adapter holds.
                    talklist.clear();
                    talklist.addAll(JsonUtil.parseJsonArrayStrToListForMaps(result.get("con").toString()));
                    talkRecyclerAdapter.notifyDataSetChanged();
                } else
                    ErrUtils.errAction(hb_mseeage_activity.this, result);
            }
            @Override
            public void onError(Response<String> response) {
                // On a network or HTTP error only the loading dialog is closed, and the list
                // already shown stays as it was.
                super.onError(response);
                dialog.cancel();
            }
        });
    }

}
