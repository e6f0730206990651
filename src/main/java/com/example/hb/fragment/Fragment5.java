/*
 * Shows a searchable, paged visitor list with two tabs that share one list of row maps. Tab 0
 * fills the list through getData and VisitorListAdapter, and any other tab fills it through
 * gethzData and VisitorConvergeAdapter, each from its own endpoint. Search edits, tab changes,
 * pull-to-refresh and load-more first adjust page, isalldata and showDialog, then call the fetch
 * method for the selected tab. Each fetch posts nickname, page, limit and the stored openid with
 * OkGo, and its callback replaces or appends rows and then toggles the empty view. Buttons on a
 * visitor row open chat or house details, copy the nickname and open WeChat, or send a blacklist
 * request.
 */
package com.example.hb.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.example.hb.R;
import com.example.hb.adapter.VisitorConvergeAdapter;
import com.example.hb.adapter.VisitorListAdapter;
import com.example.hb.adapter.dialog_addBlack_adapter;
import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.hb_chat_activity;
import com.example.hb.hb_houseinfo_activity;
import com.example.hb.hb_visitor_activity;
import com.example.hb.toast.T;
import com.example.hb.utils.DensityUtils;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.NetworkUtils;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.ViewFindUtils;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Fragment5 extends Fragment {
    private VisitorListAdapter visitorAdapter;
    private ImageView img_del;
    private EditText et_search;
    private ListView v_listview;
    private SweetAlertDialog dialog;
    private RefreshLayout layout_2;
    private View mDecorView;
    private Activity mActivity;
    /**
     * Both adapters are given this same instance, so each fetch callback clears or extends it in
     * place, and switching tabs only changes which adapter renders it.
     */
    List<Map<String,Object>> visitorlist = new ArrayList<>();
    /**
     * Starts true and is only ever set false, by search, refresh and load-more, so after any of
     * those the loading dialog stays hidden for later fetches too.
     */
    private boolean  showDialog = true;
    //  默认加载第一页
    private int page = 1 ;
    //  每页加载10条数据
    private int limit = 10 ;
    //  设置为上拉加载还是为普通加载方式
    private boolean pulldown = false ;
    //  设置拉取的数据是否已经是全部了
    private boolean isalldata = false ;
    /**
     * Shown when a successful fetch leaves visitorlist empty, and hidden otherwise.
     */
    private LinearLayout empty_ll ;
    public TabLayout mTab;
    private VisitorConvergeAdapter vconvergeAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity. mActivity is set here, before onCreateView
        // uses it for the dialog, the toast and the adapters.
        mActivity = (Activity) context;
    }

    public Fragment5() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MobclickAgent.onEvent(getActivity(), "visitors_page");
        mDecorView = inflater.inflate(R.layout.activity_hb_visitor, container, false);
        dialog = new SweetAlertDialog(mActivity);
        // Without a network only a toast appears; the view is still built, and later requests are
        // still sent.
        if ( !NetworkUtils.isAvailable(mActivity) ){
            T.showAnimToast(mActivity,"请先连接网络");
        }
        // initview only finds views and wires listeners and sends no request. Fetches start from
        // tab, search, refresh, load-more and blacklist events.
        initview();
        return mDecorView;
    }


    //  初始化绑定控件
    private void initview() {
        img_del = ViewFindUtils.find(mDecorView,R.id.img_del);
        // The clear icon starts hidden, and afterTextChanged shows it only while the search box
        // holds text.
        img_del.setVisibility(View.GONE);
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_del.setVisibility(View.GONE);
                et_search.setText("");

                // Reloads with the now-empty nickname filter from the endpoint of whichever tab is
                // selected.
                if ( mTab.getSelectedTabPosition() == 0 ){
                    getData();
                }else{
                    gethzData();
                }
            }
        });



        et_search = ViewFindUtils.find(mDecorView,R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts at page 1 with an emptied list, so results for the new
                // nickname are not appended to rows from the old filter.
                page = 1;
                showDialog = false;
                isalldata = false;
                // The attached adapter, whichever tab it belongs to, is notified at once so the
                // ListView does not keep showing stale rows while the request runs.
                visitorlist.clear();
                ((BaseAdapter) v_listview.getAdapter()).notifyDataSetChanged();

                if ( mTab.getSelectedTabPosition() == 0 ){
                    getData();
                }else{
                    gethzData();
                }

                if (s.toString().length() > 0){
                    img_del.setVisibility(View.VISIBLE);
                }else{
                    img_del.setVisibility(View.GONE);
                }
            }
        });
        // These lookups come after the listeners above are registered, which works because those
        // callbacks read the fields only when an event fires.
        v_listview = ViewFindUtils.find(mDecorView,R.id.v_listview);
        layout_2 = ViewFindUtils.find(mDecorView,R.id.refreshLayout);
        mTab =  ViewFindUtils.find(mDecorView,R.id.mTab);
        empty_ll =  ViewFindUtils.find(mDecorView,R.id.empty_ll);


        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // A tab switch resets paging and the search text, then points the ListView at the
                // adapter for that tab before loading its first page.
                page = 1;
                isalldata = false;
                et_search.setText("");
                visitorlist.clear();

                if ( tab.getPosition() == 0 ){
                    v_listview.setAdapter(visitorAdapter);
                    getData();
                }else{
                    v_listview.setAdapter(vconvergeAdapter);
                    gethzData();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        //  设置下拉刷新的处理方法
        layout_2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed at once, before any response arrives, so it does not track
                // the request.
                refreshLayout.finishRefresh(true);
                showDialog = false;
                //  设置下拉加载，并且是 page = 1 的加载
                page = 1 ;
                // With page 1 the fetch callback clears visitorlist first, so a refresh replaces
                // the rows instead of appending to them.
                isalldata = false;

                if ( mTab.getSelectedTabPosition() == 0 ){
                    getData();
                }else{
                    gethzData();
                }
            }
        });

        //  添加上拉加载的处理方法
        layout_2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // As with refresh, the footer spinner closes before the request is sent.
                refreshLayout.finishLoadMore(true);
                showDialog = false ;
                //  设置上拉加载，并且是 + 1加载
                pulldown = true ;
                // Load-more asks for the page after the rows already shown.
                page = visitorlist.size() / limit + 1;

                // With limit 10, 20 rows shown gives page 3 and 25 rows also gives page 3, by
                // integer division. Once a short page has set isalldata, further pulls only show a
                // toast and send nothing until a search, tab change, refresh or blacklist success
                // clears the flag.
                if (!isalldata) {

                    if ( mTab.getSelectedTabPosition() == 0 ){
                        getData();
                    }else{
                        gethzData();
                    }
                }else{
                    T.showAnimToast(mActivity,"已经没有更多数据了");
                }
            }
        });
        // Both adapters wrap the same visitorlist, so any change to it shows through whichever one
        // is attached.
        vconvergeAdapter = new VisitorConvergeAdapter(mActivity, visitorlist);
        visitorAdapter = new VisitorListAdapter(mActivity, visitorlist, new VisitorListAdapter.OnItemClickClass() {
            @Override
            public void OnItemClick(View v, int action, int position) {
                // action: 1 opens chat, 2 opens house details, 3 copies the nickname
                // and opens WeChat, 4 offers the blacklist sheet.
                if (action == 1) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, hb_chat_activity.class);
                    intent.putExtra("openid", visitorlist.get(position).get("uid").toString());
                    intent.putExtra("nickName", visitorlist.get(position).get("nickname").toString());
                    intent.putExtra("photo", visitorlist.get(position).get("photo").toString());
                    startActivity(intent);
                }
                if (action == 2) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, hb_houseinfo_activity.class);
                    intent.putExtra("HID", visitorlist.get(position).get("houseID").toString());
                    // The Sort extra is 3 when tradingType is "rent" and 6 for any other value.
                    intent.putExtra("Sort", visitorlist.get(position).get("tradingType").toString().equals("rent")?3:6);
                    startActivity(intent);
                }
                if (action == 3) {
                    // Copies the nickname to the clipboard, then opens the WeChat app through the
                    // wxApi held by MyApplication.
                    ClipboardManager cm = (ClipboardManager)mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    String text = visitorlist.get(position).get("nickname").toString();
                    cm.setText(text);
                    T.showToast(mActivity, "访客昵称已复制，可以在微信中搜索啦。");
                    MyApplication.wxApi.openWXApp();
                }
                if (action == 4) {
                    // uid is read before the sheet opens, so the later Submit callback uses this
                    // row's id even if visitorlist changes in the meantime.
                    final String uid = visitorlist.get(position).get("uid").toString();
                    dialog_addBlack_adapter black_adapter = new dialog_addBlack_adapter(mActivity,2, "", "");
                    // This local dialog shadows the loading-dialog field, so dialog inside Submit
                    // below refers to this bottom sheet, which is 160 dp tall.
                    final DialogPlus dialog = DialogPlus.newDialog(mActivity).setAdapter(black_adapter).setGravity(Gravity.BOTTOM).setContentHeight(DensityUtils.dip2px(mActivity,160)).create();
                    dialog.show();
                    black_adapter.setListenner(new dialog_addBlack_adapter.DialogViewClick() {
                        @Override
                        public void Submit(int reportid) {
                            dialog.dismiss();
                            // Only choice 1 sends the blacklist request; any other reportid just
                            // closes the sheet.
                            if ( reportid == 1 ){
                                upblackListState(uid);
                            }

                        }
                    });
                }
            }
        });

        // Attaches the adapter for the tab selected when the view is built; later changes swap it
        // in onTabSelected.
        if ( mTab.getSelectedTabPosition() == 0 ){
            v_listview.setAdapter(visitorAdapter);
        }else{
            v_listview.setAdapter(vconvergeAdapter);
        }

        // Tapping the row itself, rather than one of its buttons, opens the visitor page with that
        // row's uid and nickname on either tab.
        v_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(mActivity, hb_visitor_activity.class);
                intent.putExtra("uid", visitorlist.get(position).get("uid").toString());
                intent.putExtra("nickname", visitorlist.get(position).get("nickname").toString());
                startActivity(intent);
            }
        });
    }


    /**
     * Asks the server to blacklist uid for the current user, whose openid is read from shared
     * preferences and sent as senderId. On success it reloads the first page of the tab 0 list. A
     * failed result goes to ErrUtils.errAction, and a network error only closes the loading
     * dialog.
     */
    public void  upblackListState(String uid){
        String openidStr = SharedPreferencesUtils.getParam(mActivity,"openid","").toString();
        //  显示dialog
        dialog.setTitleText("加载中");
        // Unlike the fetch methods, this always shows the loading dialog, whatever showDialog
        // holds.
        dialog.show();
        HttpParams params = config_info.getHttpParams(mActivity);
        params.put("senderId",openidStr,new boolean[0]);
        params.put("toId",uid,new boolean[0]);

        OkGo.<String>post(URL_PATH.getChatAddblacklist()).tag(this)//
                .params(params)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //  关闭dialog
                        dialog.cancel();
                        String LogStr = response.body();
                        Map<String, Object> resultobj = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                        // The success flag must be present and true; a missing flag counts as
                        // failure.
                        if (resultobj.get("success") != null && (boolean) resultobj.get("success")){
                            T.showAnimToast(mActivity,"操作成功");
                            page = 1 ;
                            isalldata = false ;
                            // getData drops its answer when tab 0 is no longer selected, so this
                            // reload changes nothing visible while the other tab is open.
                            getData();
                        }else{
                            ErrUtils.errAction(mActivity,resultobj);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.cancel();
                    }
                });
    }



    //  设置获取网络数据
    public void getData(){

        //  显示dialog
        dialog.setTitleText("加载中");
        // The title is set on every call, but the dialog appears only while showDialog is still
        // true.
        if ( showDialog ){
            dialog.show();
        }
        // The request takes page, the search text and openid as they are at this moment, so
        // callers must set page before calling.
        HttpParams params = config_info.getHttpParams(mActivity);
        params.put("nickname",et_search.getText().toString() ,new boolean[0]);
        params.put("page", page,new boolean[0]);
        params.put("limit", limit,new boolean[0]);
        params.put("openid",SharedPreferencesUtils.getParam(mActivity,"openid","").toString(),new boolean[0]);

        OkGo.<String>post(URL_PATH.getGetHouseVieitorlist()).tag(this)//
                .params(params)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //  关闭dialog
                        dialog.cancel();
                        // An answer that lands after the switch to the other tab is dropped.
                        if ( mTab.getSelectedTabPosition() != 0 )
                            return;
                        String LogStr = response.body();
                        Map<String, Object> resultobj = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                        // Without a present, true success flag the parsed map goes to
                        // ErrUtils.errAction, and the list stays as it was.
                        if (resultobj.get("success") != null && (boolean) resultobj.get("success")){
                            // Page 1 replaces the list and later pages append to it. With limit
                            // 10, a load-more returning 10 rows moves page on by one. One
                            // returning 4 rows sets isalldata and leaves page unchanged.
                            if ( page == 1 )
                                visitorlist.clear();
                            // The rows come from the con field, which is turned back into a string
                            // and parsed as a JSON array of objects.
                            List<Map<String, Object>> houselist = JsonUtil.parseJsonArrayStrToListForMaps(resultobj.get("con").toString());
                            if ( houselist.size() > 0 ){
                                // Page only advances here after a load-more has set pulldown. A
                                // load-more itself asks for the page after the rows shown.
                                if ( pulldown ){  //  判断 + 1 加载是否是最后一页
                                    // pulldown is only ever set true, so after the first load-more
                                    // even a full page-1 reply moves page to 2. The next load-more
                                    // recomputes page from the list size anyway.
                                    if ( houselist.size() == limit){
                                        page = page + 1;
                                    }else{
                                        isalldata = true ;
                                    }
                                }
                                // An empty reply adds nothing and leaves page and isalldata as
                                // they were, so load-more keeps asking for the same page.
                                visitorlist.addAll(houselist);
                            }
                            // Notifying only visitorAdapter is enough, because the callback has
                            // already returned unless tab 0, and so this adapter, is active.
                            visitorAdapter.notifyDataSetChanged();

                            // The empty view reflects the whole list, not just this reply: a later
                            // page with no rows keeps earlier rows visible and the view hidden.
                            if ( visitorlist.size() < 1 ){
                                empty_ll.setVisibility(View.VISIBLE);
                            }else {
                                empty_ll.setVisibility(View.GONE);
                            }
                        }else{
                            ErrUtils.errAction(mActivity,resultobj);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On an error only the dialog closes; rows, page and isalldata stay
                        // unchanged.
                        super.onError(response);
                        dialog.cancel();
                    }
                });
    }



    /**
     * Counterpart of getData for every tab other than 0. It uses the same parameters and paging
     * rules, but posts to the converge endpoint and updates vconvergeAdapter.
     */
    public void gethzData(){

        //  显示dialog
        dialog.setTitleText("加载中");
        if ( showDialog ){
            dialog.show();
        }
        HttpParams params = config_info.getHttpParams(mActivity);
        params.put("nickname",et_search.getText().toString() ,new boolean[0]);
        params.put("page", page,new boolean[0]);
        params.put("limit", limit,new boolean[0]);
        params.put("openid",SharedPreferencesUtils.getParam(mActivity,"openid","").toString(),new boolean[0]);

        OkGo.<String>post(URL_PATH.getVisitorConverge()).tag(this)//
                .params(params)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //  关闭dialog
                        dialog.cancel();
                        // An answer that lands after the switch back to tab 0 is dropped.
                        if ( mTab.getSelectedTabPosition() == 0 )
                            return;
                        String LogStr = response.body();
                        Map<String, Object> resultobj = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                        // Success handling matches getData: page 1 clears the list, a full page
                        // during load-more advances page, and a short one sets isalldata.
                        if (resultobj.get("success") != null && (boolean) resultobj.get("success")){
                            if ( page == 1 )
                                visitorlist.clear();
                            List<Map<String, Object>> houselist = JsonUtil.parseJsonArrayStrToListForMaps(resultobj.get("con").toString());
                            if ( houselist.size() > 0 ){
                                if ( pulldown ){  //  判断 + 1 加载是否是最后一页
                                    if ( houselist.size() == limit){
                                        page = page + 1;
                                    }else{
                                        isalldata = true ;
                                    }
                                }
                                visitorlist.addAll(houselist);
                            }
                            // Only the converge adapter is notified, since the callback has
                            // already returned if tab 0 is selected.
                            vconvergeAdapter.notifyDataSetChanged();

                            if ( visitorlist.size() < 1 ){
                                empty_ll.setVisibility(View.VISIBLE);
                            }else {
                                empty_ll.setVisibility(View.GONE);
                            }
                        }else{
                            ErrUtils.errAction(mActivity,resultobj);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.cancel();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page span that onResume opens; both calls must use the same page
        // name for the pair to match.
        MobclickAgent.onPageEnd("访客记录");//统计页面
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("访客记录");//统计页面
    }

}
