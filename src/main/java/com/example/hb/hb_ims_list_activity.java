/*
 * Shows the signed-in user's chat conversations, fetched from the server each time the screen
 * resumes and on pull-to-refresh. Rows live in talklist, which the adapter reads, and every change
 * is followed by notifyDataSetChanged. Swiping a row right reveals two actions. Delete only hides
 * the peer locally, by appending its openid to a per-user preference that later fetches filter
 * against. Blacklist asks for confirmation in a bottom sheet, then posts to the server and drops
 * the row on success.
 */
package com.example.hb;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hb.adapter.TalkRecyclerAdapter;
import com.example.hb.adapter.dialog_addBlack_adapter;
import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.toast.T;
import com.example.hb.utils.DensityUtils;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;
import com.example.hb.utils.ViewFindUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.orhanobut.dialogplus.DialogPlus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * All network work is tagged with this activity, so onDestroy can cancel it; both requests share
 * one loading dialog.
 */
public class hb_ims_list_activity extends AppCompatActivity {

    private SwipeMenuRecyclerView recyclerView;
    private TalkRecyclerAdapter talkListAdapter;
    /**
     * The signed-in user's id. It is sent as senderId and also prefixes the preference key of the
     * locally deleted peer list.
     */
    private String openid="";
    /**
     * Backing list handed to TalkRecyclerAdapter; each map must carry an "openid" entry, which
     * delete, blacklist and filtering all read.
     */
    private List<Map<String, Object>> talklist = new ArrayList<Map<String, Object>>();
    private LinearLayout right_ll;
    private LinearLayout left_ll;
    private TextView rightbtn;
    private TextView leftbtn;
    private TextView center_text;
    private TextView center_title;

    /**
     * One loading dialog shared by the list fetch and the blacklist request.
     */
    private SweetAlertDialog dialog;
    /**
     * Cleared on the first pull-to-refresh and never set back, so later onResume reloads also run
     * without the dialog.
     */
    private boolean showDialog = true;
    /**
     * Page 1 means replace the list; higher pages append. Limit is the page size that decides
     * whether another page exists.
     */
    private int page = 1;
    private int limit = 100;

    /**
     * Only when true do full pages advance page or short pages set isalldata.
     */
    private boolean pulldown=false; // 是否刷新
    private boolean isalldata=false;

    private RefreshLayout refreshLayout;
    private View mDecorView;

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate makes no request, so this also performs the first load and reloads whenever the
        // screen returns.
        getUserChatList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, so their callbacks no longer touch the
        // dialog or list after destruction.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_ims_list);
        MobclickAgent.onEvent(this, "chatlist_page");
        getSupportActionBar().hide();
        mDecorView = getWindow().getDecorView();
        MyApplication.addActivity(this);
        dialog = new SweetAlertDialog(this);
        // If no openid is stored, finish() only schedules the close, so views are still set up
        // below.
        openid = SharedPreferencesUtils.getParam(this, "openid", "").toString();
        if (StrUtils.isEmpty(openid)) {
            finish();
        }
        getTopView();
        initView();
    }

    private void initView(){
        recyclerView = ViewFindUtils.find(mDecorView, R.id.recyclerView);
        talkListAdapter = new TalkRecyclerAdapter(this, talklist);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recyclerView.setAdapter(talkListAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        refreshLayout=ViewFindUtils.find(mDecorView, R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed at once rather than when the reply arrives; only
                // state for a fresh first page is reset here.
                refreshLayout.finishRefresh(true);
                showDialog = false;
                page = 1;
                isalldata=false;
                getUserChatList();
            }
        });
    }

    public void getTopView(){
        right_ll= ViewFindUtils.find(mDecorView, R.id.right_ll);
        left_ll= ViewFindUtils.find(mDecorView, R.id.left_ll);
        rightbtn = ViewFindUtils.find(mDecorView, R.id.rightbtn);
        leftbtn = ViewFindUtils.find(mDecorView, R.id.leftbtn);
        center_title = ViewFindUtils.find(mDecorView, R.id.center_text);
        center_title.setText("咨询消息");
        leftbtn.setText("返回");
        left_ll.setVisibility(View.VISIBLE);
        leftbtn.setVisibility(View.VISIBLE);
        rightbtn.setText("提交");
        right_ll.setVisibility(View.GONE);
        rightbtn.setVisibility(View.GONE);
    }
    public void leftmethod(View view) {
        finish();
    }
    public void rightmethod(View view) {

    }

    //设置滑动删除
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Both items share one width from dp_90 and fill the row height.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_90);
            /**
             * 右边
             */
                rightMenu.addMenuItem(new SwipeMenuItem(hb_ims_list_activity.this)
                .setBackground(R.drawable.selector_gary)
                .setText("加入黑名单")
                .setTextColor(Color.GRAY)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                // Added second, so it is menuPosition 1 in the click listener.
                rightMenu.addMenuItem(new SwipeMenuItem(hb_ims_list_activity.this)
                .setBackground(R.drawable.selector_red)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the swiped menu first, so the row slides back before the list may change
            // under it.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            if (direction == SwipeMenuRecyclerView.LEFT_DIRECTION) {
                Toast.makeText(hb_ims_list_activity.this,
                        "list第" + adapterPosition + "; 左侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
            } else if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                // Position 0 is the first item added by swipeMenuCreator (blacklist); any other
                // position is delete.
                if(menuPosition==0){
                    addblack_dialog_show(hb_ims_list_activity.this,adapterPosition);
                }else{
                    // This local openid is the peer's id; the preference key below is built from
                    // the signed-in user's id through the outer field.
                    String openid = talklist.get(adapterPosition).get("openid").toString();
                    String openidarr = (String) SharedPreferencesUtils.getParam(hb_ims_list_activity.this, hb_ims_list_activity.this.openid + "delOpenIds", "");
                    // Appends to a comma-separated list, for example "a" becomes "a,b"; a repeated
                    // delete appends the id again, which the contains check tolerates.
                    SharedPreferencesUtils.setParam(hb_ims_list_activity.this, hb_ims_list_activity.this.openid + "delOpenIds", !StrUtils.isEmpty(openidarr) ? openidarr + "," + openid : openid);
                    talklist.remove(adapterPosition);
                    talkListAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    public void getUserChatList(){
        dialog.setTitleText("加载中");
        // Skipped after a pull-to-refresh, which shows its own indicator.
        if(showDialog)
            dialog.show();
        // Starts from the shared request params and adds the sender, page and page size.
        HttpParams httpParams = config_info.getHttpParams(this);
        httpParams.put("senderId", openid);
        httpParams.put("page", page);
        httpParams.put("limit", limit);
        OkGo.<String>post(URL_PATH.getChatUserlist())
                .tag(this)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog.cancel();
                        String data = response.body();
                        Map<String,Object> dataMap= JsonUtil.parseJsonObjectStrToMapObject(response.body());
                        // The reply must hold a non-null Boolean "success"; anything else goes to
                        // ErrUtils.
                        if(dataMap.get("success")!=null && (boolean)dataMap.get("success")){
                            if(page==1){
                                talklist.clear();
                            }
                            // "con" holds the page's rows as a JSON array string.
                            List<Map<String,Object>> newTalklist = JsonUtil.parseJsonArrayStrToListForMaps(dataMap.get("con").toString());
                            if(newTalklist.size()>0){
                                if(pulldown){
                                    // With limit 100 and pulldown set, a page of 100 rows moves
                                    // page to 2 for the next call; 99 rows marks isalldata
                                    // instead.
                                    if(newTalklist.size()==limit){
                                        page++;
                                    }else{
                                        isalldata=true;
                                    }
                                }
                                String openidarr = (String) SharedPreferencesUtils.getParam(hb_ims_list_activity.this, hb_ims_list_activity.this.openid + "delOpenIds", "");
                                // An empty preference yields an empty list, so nothing is
                                // filtered.
                                List<String> delIds = StrUtils.isEmpty(openidarr) ? new ArrayList<String>() : Arrays.asList(openidarr.split(","));
                                for (int i=0;i<newTalklist.size();i++){
                                    // Rows whose peer was deleted locally are skipped, so deletes
                                    // persist across reloads; every row must have a non-null
                                    // "openid".
                                    if(!delIds.contains(newTalklist.get(i).get("openid").toString())){//不在表里面
                                        talklist.add(newTalklist.get(i));
                                    }
                                }
                            }
                            // Runs even when no rows came back, so a cleared first page still
                            // redraws empty.
                            talkListAdapter.notifyDataSetChanged();
                        }else{
                            ErrUtils.errAction(hb_ims_list_activity.this,dataMap);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure the loading dialog is closed and the list is left as it was.
                        dialog.cancel();
                    }
                });
    }

    //==================================加入黑名单===========================================

    public void addblack_dialog_show(Activity activity, int position) {
        // This local dialog is the bottom sheet and hides the loading dialog field inside this
        // method; the Submit callback dismisses the bottom sheet.
        final dialog_addBlack_adapter adapter = new dialog_addBlack_adapter(activity, 2, "", "");
        final DialogPlus dialog = DialogPlus.newDialog(activity)
                .setAdapter(adapter)
                .setGravity(Gravity.BOTTOM)
                .setContentHeight(DensityUtils.dip2px(activity, 160))
                .create();
        dialog.show();
        adapter.setListenner(new dialog_addBlack_adapter.DialogViewClick() {
            @Override
            public void Submit(int type) {
                dialog.dismiss();
                // Only type 1 confirms; any other type just closes the sheet.
                if (type == 1) {
                    upblackListState(position);
                }
            }
        });
    }

    public void upblackListState(final int position){
        dialog.setTitleText("加载中");
        dialog.show();
        // The position is read before the request is sent, so it must still index talklist now.
        // The row map is kept for the removal after the reply.
        final Map<String,Object> row = talklist.get(position);
        String toId = row.get("openid").toString();
        HttpParams httpParams = config_info.getHttpParams(this);
        httpParams.put("senderId", openid);
        httpParams.put("toId", toId);
        OkGo.<String>post(URL_PATH.getChatAddblacklist())
                .tag(this)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog.cancel();
                        String data = response.body();
                        Map<String,Object> dataMap= JsonUtil.parseJsonObjectStrToMapObject(response.body());
                        // Same success check as the list fetch; failures go to ErrUtils and the
                        // row stays.
                        if(dataMap.get("success")!=null && (boolean)dataMap.get("success")){
                            T.showAnimToast(hb_ims_list_activity.this,"操作成功");
                            // Removes the row captured when the menu was clicked, even if the list
                            // was reloaded before the reply.
                            talklist.remove(row);
                            talkListAdapter.notifyDataSetChanged();
                        }else{
                            ErrUtils.errAction(hb_ims_list_activity.this,dataMap);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error only the loading dialog is closed; the row is kept.
                        dialog.cancel();
                    }
                });
    }


}
