/*
 * Shows a paged list of chat partners for the openid stored in preferences and hands houseData
 * from the intent to the adapter along with that list. onCreate closes the screen when no openid
 * is stored; otherwise it builds the top bar and the list, then requests page 1. Pull-to-refresh
 * resets paging and reloads, and load-more asks for the next page until isalldata is set. The
 * request callback shares page, pulldown, isalldata and talklist with those listeners: it clears
 * the list on page 1, advances page after a full page, marks the end after a short one, and drops
 * ids the user stored as deleted.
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

import com.example.hb.adapter.SendImgListTalkRecyclerAdapter;
import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.toast.T;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;
import com.example.hb.utils.ViewFindUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class hb_send_imslist_activity extends AppCompatActivity {
    private View mDecorView;
    private LinearLayout right_ll, left_ll;
    private TextView rightbtn, leftbtn, center_title, center_text;
    private SweetAlertDialog dialog;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SendImgListTalkRecyclerAdapter talkListAdapter;
    /**
     * Sent as senderId, and also the prefix of the preferences key that holds the deleted ids.
     */
    private String openid = "";
    /**
     * The adapter holds this same list instance, so it is changed in place and never reassigned;
     * notifyDataSetChanged then shows the changes.
     */
    private List<Map<String, Object>> talklist = new ArrayList<Map<String, Object>>();
    /**
     * Only the first load shows the loading dialog; refresh and load-more set this to false and
     * nothing sets it back.
     */
    private boolean showDialog = true;
    /**
     * One-based number of the next page to request; only a successful response moves it forward.
     */
    private int page = 1;
    /**
     * Page size, also the test for the last page: with 10, a response of 7 rows sets isalldata.
     */
    private int limit = 10;
    private boolean pulldown = false;
    /**
     * Set by a short page; load-more then only toasts until a refresh clears it.
     */
    private boolean isalldata = false;


    /**
     * Stays empty unless the intent carries a "houseData" extra; it is passed to the adapter
     * unchanged.
     */
    private String houseData = "";//房源数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_imglist);

        getSupportActionBar().hide();
        mDecorView = getWindow().getDecorView();
        MyApplication.addActivity(this);
        dialog = new SweetAlertDialog(this);
        openid = SharedPreferencesUtils.getParam(this, "openid", "").toString();
        // finish() only schedules the close, so it returns here and the setup and the first
        // request below do not run with an empty openid.
        if (StrUtils.isEmpty(openid)) {
            finish();
            return;
        }

        // Checking for null first keeps houseData as "" instead of null when the extra is absent.
        if (getIntent().getStringExtra("houseData") != null) {
            houseData = getIntent().getStringExtra("houseData");
        }

        // The adapter must exist before the request goes out, since the success callback notifies
        // it.
        getTopView();
        initView();
        getUserChatList();

    }

    private void initView() {
        recyclerView = ViewFindUtils.find(mDecorView, R.id.recyclerView);
        talkListAdapter = new SendImgListTalkRecyclerAdapter(this, houseData, talklist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(talkListAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        refreshLayout = ViewFindUtils.find(mDecorView, R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner is closed at once, not when the response arrives; the reload
                // then runs without any indicator.
                refreshLayout.finishRefresh(true);
                showDialog = false;
                // Starting again at page 1 makes the next response clear talklist; pulldown is
                // left as it was.
                page = 1;
                isalldata = false;
                getUserChatList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //结束上拉
                refreshLayout.finishLoadMore(true);
                showDialog = false;
                // Only load-more sets pulldown, and onSuccess moves page forward while it is true
                // or after a page-1 response.
                pulldown = true;
                if (!isalldata) {
                    getUserChatList();
                } else {
                    // The toast says there is no more data.
                    T.showAnimToast(hb_send_imslist_activity.this, "已经没有更多数据了");
                }
            }
        });
    }

    public void getTopView() {
        right_ll = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.right_ll);
        left_ll = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.left_ll);
        rightbtn = (TextView) ViewFindUtils.find(mDecorView, R.id.rightbtn);
        leftbtn = (TextView) ViewFindUtils.find(mDecorView, R.id.leftbtn);
        center_title = (TextView) ViewFindUtils.find(mDecorView, R.id.center_text);
        center_title.setText("发送到");
        leftbtn.setText("返回");
        left_ll.setVisibility(View.GONE);
        leftbtn.setVisibility(View.GONE);
        rightbtn.setText("取消");
        right_ll.setVisibility(View.VISIBLE);
        rightbtn.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the screen without sending anything.
     */
    public void rightmethod(View view) {
        finish();
    }

    /**
     * Does nothing; getTopView hides the left button.
     */
    public void leftmethod(View view) {
    }

    @Override
    protected void onDestroy() {
        // Cancels requests still in flight under this activity's tag, so their callbacks do not
        // reach the dialog or adapter after destroy.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }


    /**
     * Posts senderId, page and limit with the common params; the result comes back later in the
     * callback, which reads the fields as they are then.
     */
    public void getUserChatList() {

        // The title is set on every call, but the dialog only shows while showDialog is true.
        dialog.setTitleText("加载中");
        if (showDialog) {
            dialog.show();
        }
        HttpParams params = config_info.getHttpParams(this);
        params.put("senderId", openid);
        params.put("page", page);
        params.put("limit", limit);
        String url = URL_PATH.getChatUserlist();

        OkGo.<String>post(url).tag(this).params(params).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Cancelled on every response, including when it was never shown.
                        dialog.cancel();
                        String str = response.body();
                        Map<String, Object> map = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                        if (map.get("success") != null && (boolean) map.get("success")) {
                            // Only page 1 replaces the list; every later page is appended.
                            if (page == 1) {
                                talklist.clear();
                            }
                            List<Map<String, Object>> gz_list = JsonUtil.parseJsonArrayStrToListForMaps(map.get("con").toString());
                            // An empty page changes neither page nor isalldata and only refreshes
                            // the view.
                            if (gz_list.size() > 0) {
                                // Example: page 1 returns 10 rows, so page becomes 2; load-more
                                // returns 10, so page becomes 3; a third page returns 4, so
                                // isalldata is set and page stays 3. The size test counts rows
                                // before the deleted-id filter.
                                if (pulldown || page == 1) {
                                    if (gz_list.size() == limit) {
                                        page++;
                                    } else {
                                        isalldata = true;
                                    }
                                }
                                // This value is stored per user under openid + "delOpenIds". Any
                                // entry whose openid is one of its comma-separated ids is left out.
                                String delOpenIds = (String) SharedPreferencesUtils.getParam(hb_send_imslist_activity.this, openid + "delOpenIds", "");
                                // An empty stored value gives an empty list, so no row is dropped;
                                // ids must match exactly, including spaces.
                                List<String> delIds = StrUtils.isEmpty(delOpenIds) ? new ArrayList<String>() : Arrays.asList(delOpenIds.split(","));
                                for (int i = 0; i < gz_list.size(); i++) {
                                    if (!delIds.contains(gz_list.get(i).get("openid").toString())) {
                                        talklist.add(gz_list.get(i));
                                    }

                                }

                            }
                            // Also runs after an empty page 1, so a refresh that finds nothing
                            // shows an empty list.
                            talkListAdapter.notifyDataSetChanged();
                        } else {
                            ErrUtils.errAction(hb_send_imslist_activity.this, map);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a failed request only the dialog closes; page and the list stay as
                        // they were, so the next load-more asks for the same page.
                        dialog.cancel();
                    }
                });
    }


}
