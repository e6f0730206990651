/*
 * Shows the houses saved in one collection folder, which arrives as a JSON map string in the
 * "fdata" extra, and lets the user open a house, uncollect it, edit the folder or delete it.
 * getData pulls pages of limit rows into housedata, which backs the list adapter. The page,
 * isalldata, pulldown and showDialog fields carry paging state between the first load,
 * pull-to-refresh, load-more and the reload after an uncollect. Deleting the folder closes the
 * screen with RESULT_OK, and coming back from the edit screen runs getFolder to refresh fdata and
 * the title. Every request is tagged with this activity and shares one progress dialog.
 */
package com.example.hb;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.hb.adapter.CollectHouseListAdapter;
import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.toast.T;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.NetworkUtils;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.ViewFindUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Needs the "fdata" extra; without one that parses, onCreate finishes before any view is set up.
 */
public class hb_collect_house_activity extends AppCompatActivity {

    private TextView rightbtn;
    private LinearLayout right_ll;
    private TextView center_text;
    private TextView center_title;

    private View mDecorView;
    /**
     * Request code for the folder edit screen; onActivityResult reacts only to this code and then
     * refetches the folder.
     */
    public static final int REQUEST_CODE_UPDATEFOLDER = 302;
    /**
     * One progress dialog shared by every request here; each request either sets its own title
     * first or keeps the last title set, and each callback cancels it.
     */
    private SweetAlertDialog dialog;

    //收藏夹数据
    private Map<String,Object> fdata;
    private ListView ll_ch_listview;
    private CollectHouseListAdapter chadapter;
    /**
     * Rows of the loaded pages, handed to CollectHouseListAdapter and then changed only in place
     * by getData, followed by notifyDataSetChanged. Item clicks index into it by position, and
     * DelFolder refuses while it holds any row.
     */
    private List<Map<String,Object>> housedata=new ArrayList<Map<String,Object>>();
    private RefreshLayout layout_2;
    /**
     * True only until the first refresh or load-more, which set it to false for good, so only the
     * opening load and any uncollect reload before a swipe show the dialog.
     */
    private boolean showDialog = true;
    /**
     * 1-based page number sent to the server; getData advances it after a full page, while refresh
     * and a successful uncollect reset it to 1.
     */
    private int page=1;
    /**
     * Page size sent to the server, and the row count that getData treats as a full page.
     */
    private int limit = 10;
    /**
     * Set by the first load-more and never cleared. page advances while this is true, and also
     * after a full first page.
     */
    private boolean pulldown=false;
    /**
     * Becomes true once a page comes back shorter than limit. From then on load-more
     * only shows a toast, until a refresh clears it.
     */
    private boolean isalldata=false;

    private TextView tv_comm;
    private LinearLayout ll_share_friends;//分享朋友
    private LinearLayout ll_share_ments;//朋友圈

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_collect_house);
        // The layout brings its own top bar, which getTopView fills in, so the action bar is
        // hidden.
        getSupportActionBar().hide();

        MobclickAgent.onEvent(hb_collect_house_activity.this, "myCollection_page");
        mDecorView = getWindow().getDecorView();
        MyApplication.addActivity(this);
        dialog=new SweetAlertDialog(this);

        // Only a non-null extra is parsed; fdata otherwise stays null.
        if(getIntent().getStringExtra("fdata")!=null){
            String fdatastr=getIntent().getStringExtra("fdata");
            fdata= JsonUtil.parseJsonObjectStrToMapObject(fdatastr);
        }
        // Stops before any view lookup, because initView and getData read "fName" and "id" from
        // fdata; the return keeps the rest of onCreate from running after finish.
        if(fdata==null){
            finish();
            return;
        }
        // getTopView must run before initView: initView writes the folder name into center_text,
        // which getTopView looks up, replacing its "收藏夹管理" text.
        getTopView();
        initView();
        getData();

    }

    @Override
    protected void onDestroy() {
        // Cancels the requests tagged with this activity, so their callbacks do not reach the
        // dialog and views after destruction.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }


    private void initView(){

        ll_ch_listview=ViewFindUtils.find(mDecorView,R.id.ll_ch_listview);
        layout_2 = (RefreshLayout) ViewFindUtils.find(mDecorView,R.id.refreshLayout);
        // Pull-to-refresh closes the spinner at once rather than on response, then reloads page 1
        // without the dialog and clears isalldata so load-more works again; pulldown is left as it
        // is.
        layout_2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(true);
                showDialog = false;
                page = 1;
                isalldata = false;
                getData();
            }
        });
        layout_2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The footer closes at once and the next page, if any, arrives later through
                // getData. Setting pulldown here lets getData advance page after each full page.
                refreshlayout.finishLoadMore(true);
                showDialog = false;
                pulldown = true;
                if (!isalldata) {
                    getData();
                } else {
                    T.showAnimToast(hb_collect_house_activity.this, "已经没有更多数据了");
                }
            }
        });


        tv_comm=ViewFindUtils.find(mDecorView,R.id.tv_comm);
        tv_comm.setText(fdata.get("fName").toString());
        // tv_comm holds the folder name but is hidden; the visible name goes to the title bar.
        tv_comm.setVisibility(View.GONE);
        center_text.setText(fdata.get("fName").toString());
        ll_share_friends = ViewFindUtils.find(mDecorView, R.id.ll_share_friends);
        ll_share_ments = ViewFindUtils.find(mDecorView, R.id.ll_share_ments);

        chadapter=new CollectHouseListAdapter(hb_collect_house_activity.this,housedata);
        ll_ch_listview.setAdapter(chadapter);
        // Each tap offers details, uncollect or cancel for the row at position in housedata.
        ll_ch_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                String[] items = new String[]{"房源详细", "取消收藏", "取消"};
                AlertDialog dialog = new AlertDialog.Builder(hb_collect_house_activity.this).setTitle("").setCancelable(true)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent();
                                switch (i) {
                                    case 0:
                                        dialogInterface.dismiss();
                                        intent.putExtra("HID", housedata.get(position).get("hid").toString());
                                        // A "rent" tradingType opens the details screen with Sort
                                        // 3 and any other value with Sort 6; the row must hold
                                        // both "hid" and "tradingType".
                                        if (housedata.get(position).get("tradingType").toString().equals("rent")) {
                                            intent.putExtra("Sort", 3);
                                        } else {
                                            intent.putExtra("Sort", 6);
                                        }
                                        intent.setClass(hb_collect_house_activity.this, hb_houseinfo_activity.class);
                                        startActivity(intent);
                                        break;
                                    case 1:

                                        // Uncollecting needs a second confirmation; only its
                                        // positive button calls delCollectHouse with the row's
                                        // hid.
                                        new AlertDialog.Builder(hb_collect_house_activity.this).setTitle("注意")
                                                .setMessage("确定要取消收藏本套房源？")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                        delCollectHouse(housedata.get(position).get("hid").toString());
                                                    }
                                                })
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int whichButton) { }
                                                }).show();


                                        break;
                                    case 2:
                                        dialogInterface.dismiss();
                                        break;
                                }
                                // Runs for every choice, uncollect included, whose confirmation
                                // dialog is separate and stays open.
                                dialogInterface.dismiss();
                            }
                        }).show();
            }
        });
    }
    /**
     * Looks up the top-bar views and sets their first texts; initView later puts the folder name
     * in center_text.
     */
    private void getTopView(){
        //顶部
        right_ll = ViewFindUtils.find(mDecorView,R.id.right_ll);
        rightbtn = (TextView) ViewFindUtils.find(mDecorView,R.id.rightbtn);
        center_text = (TextView) ViewFindUtils.find(mDecorView,R.id.center_text);

        center_text.setText("收藏夹管理");
        rightbtn.setText("操作");
    }

    //顶部控件
    public void leftmethod(View view){
        finish();
    }
    /**
     * Acts on the current fdata, which getFolder may have replaced after an edit.
     */
    public void rightmethod(View view)
    {
        showActiondialog(fdata);
    }


    /**
     * Choice 0 asks for confirmation and then deletes the folder by its "id". Choice 1 opens the
     * edit screen with Type 1 and the folder map as JSON. Choice 2 only dismisses.
     */
    private void showActiondialog(final Map<String,Object> data){

        String[] items = new String[] { "删除收藏夹", "修改收藏夹", "取消" };
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).setTitle("").setCancelable(true)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent();
                        switch (i) {
                            case 0:
                                new android.app.AlertDialog.Builder(hb_collect_house_activity.this).setTitle("注意")
                                        .setMessage("确定要删除"+data.get("fName")+" 收藏夹？")
                                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                DelFolder(data.get("id").toString());
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int whichButton) { }
                                        }).show();
                                break;
                            case 1:
                                intent.putExtra("Type", 1);
                                intent.putExtra("fdata", JsonUtil.parseMapToJsonObjectStrBase(data));
                                intent.setClass(hb_collect_house_activity.this, hb_add_collectfolder_activity.class);
                                // The result comes back to onActivityResult under
                                // REQUEST_CODE_UPDATEFOLDER.
                                startActivityForResult(intent,REQUEST_CODE_UPDATEFOLDER);
                                break;
                        }
                        dialogInterface.dismiss();
                    }
                }).show();

    }
    //删除收藏夹
    private void DelFolder(String id){
        //检查网络连接
        if (!NetworkUtils.isAvailable(this)) {
            T.showAnimToast(this,"请先连接网络");
            return;
        }
        //如果存在数据，需要先删除收藏夹中的房源
        if(housedata.size()>0){
            // The check sees only rows loaded so far; if the first page came back empty, the
            // delete request goes ahead.
            T.showAnimToast(this,"请先删除收藏夹中的房源");
            return;
        }

        // No title is set here, so the dialog shows whatever title the last request used.
        dialog.show();
        HttpParams params = config_info.getHttpParams(this);
        params.put("fid",id);
        OkGo.<String>post(URL_PATH.getGetDelFolder())
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog.cancel();
                        String result = response.body();

                        Map<String, Object> collectFolderMap = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                        // success must be present and be a Boolean true; a missing or false value
                        // hands the parsed map to ErrUtils.errAction.
                        if (collectFolderMap.get("success") != null && (boolean) (collectFolderMap.get("success"))) {
                            if (collectFolderMap.get("msg") != null) {
                                // The server's msg is shown when present, otherwise the raw
                                // response body.
                                Toast.makeText(hb_collect_house_activity.this, collectFolderMap.get("msg").toString(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(hb_collect_house_activity.this, result, Toast.LENGTH_SHORT).show();

                            }
                            //返回收藏夹列表
                           setResult(RESULT_OK);
                            // The folder list screen reloads when this one returns, so the deleted
                            // folder drops out there.
                            finish();
                        } else {
                            ErrUtils.errAction(hb_collect_house_activity.this,collectFolderMap);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a failed request only the dialog closes; no message is shown.
                        dialog.cancel();
                    }
                });
    }



    ///删除收藏房源
    private void delCollectHouse(String id){
        //检查网络连接
        if (!NetworkUtils.isAvailable(this)) {
            T.showAnimToast(this,"请先连接网络");
            return;
        }

        dialog.setTitleText("操作中");
        dialog.show();
        HttpParams params = config_info.getHttpParams(this);
        // The entry is identified by the creator id from the "openid" preference together with the
        // house id.
        params.put("createId",SharedPreferencesUtils.getParam(this,"openid","").toString());

        params.put("hid",id);
        OkGo.<String>post(URL_PATH.getDelCollectHouse())
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        Map<String, Object> folderlistMap = JsonUtil.parseJsonObjectStrToMapObject(result);
                        Log.e("result:", result);
                        dialog.cancel();
                        if (folderlistMap.get("success") != null && (boolean) (folderlistMap.get("success"))) {
                            // The list is requested again from page 1 with the paging flags
                            // reset, so housedata is cleared first.
                            page = 1;
                            isalldata = false;
                            // Only page 1 is fetched again, so rows from later pages drop out
                            // until the user loads more again.
                            getData();
                        } else {
                            ErrUtils.errAction(hb_collect_house_activity.this,folderlistMap);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.cancel();
                        String result = response.body() != null ? response.body() : "网络异常";
                        // The toast shows the error response body, or 网络异常 without one, as its text.
                        Toast.makeText(hb_collect_house_activity.this, result, Toast.LENGTH_SHORT).show();

                    }
                });
    }


    //获取收藏夹信息
    private void getFolder(String id){
        //检查网络连接
        if (!NetworkUtils.isAvailable(this)) {
            T.showAnimToast(this,"请先连接网络");
            return;
        }

        dialog.setTitleText("加载中");
        dialog.show();
        HttpParams params = config_info.getHttpParams(this);
        // Fetches the folder by id after the edit screen returns, so the name shown matches the
        // server.
        params.put("fid",id);

        OkGo.<String>post(URL_PATH.getGetCollectFolder())
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog.cancel();
                        String result = response.body();

                        Map<String, Object> folderlistMap = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                        if (folderlistMap.get("success") != null && (boolean) (folderlistMap.get("success"))) {
                            // fdata is replaced with the server's copy, so later deletes and edits
                            // use it. tv_comm and the title get the new name.
                            fdata=JsonUtil.parseJsonObjectStrToMapObject(folderlistMap.get("con").toString());
                            tv_comm.setText(fdata.get("fName").toString());
                            center_text.setText(fdata.get("fName").toString());
                        } else {
                            ErrUtils.errAction(hb_collect_house_activity.this,folderlistMap);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure, fdata and the title keep their old values.
                        dialog.cancel();
                    }
                });
    }

    //获取数据
    private void getData(){
        //检查网络连接
        if (!NetworkUtils.isAvailable(this)) {
            T.showAnimToast(this,"请先连接网络");
            return;
        }

        // The title is set even when the dialog stays hidden, so the next show without its own
        // title reuses it.
        dialog.setTitleText("加载中");
        if(showDialog){
            dialog.show();
        }
        HttpParams params = config_info.getHttpParams(this);
        // bid and fid pick this user's entries in this folder; page and limit pick the slice.
        params.put("bid",SharedPreferencesUtils.getParam(this,"openid","").toString());
        params.put("fid",fdata.get("id").toString());
        params.put("page", page);
        params.put("limit", limit);
        OkGo.<String>post(URL_PATH.getGetCollectHouseList())
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        Map<String, Object> folderlistMap = JsonUtil.parseJsonObjectStrToMapObject(result);
                        Log.e("result:", result);
                        dialog.cancel();
                        if (folderlistMap.get("success") != null && (boolean) (folderlistMap.get("success"))) {
                            //清空数据
                            if (page == 1) {
                                // Page 1 replaces the list, which covers the first load, a refresh
                                // and the reload after an uncollect; later pages append.
                                housedata.clear();
                            }
                            //添加下拉加载的数据
                            List<Map<String, Object>> list = JsonUtil.parseJsonArrayStrToListForMaps(folderlistMap.get("con").toString());
                            // An empty page changes neither page nor isalldata. For example, if
                            // page 1 returns exactly 10 rows, page becomes 2; if page 2 then
                            // returns none, page stays 2 and each load-more asks for page 2 again.
                            if (list.size() > 0) {
                                if (pulldown || page == 1) {
                                    // With limit 10, a full page of 10 rows may mean more exist,
                                    // so the next load-more asks for page + 1. A page of, say, 7
                                    // rows marks the end. The first page counts too, even
                                    // before any load-more.
                                    if (list.size() == limit) {
                                        page++;
                                    } else {
                                        isalldata = true;
                                    }
                                }
                                housedata.addAll(list);
                            }

                            // Runs on every successful response, empty pages included, so a
                            // refresh that clears the list updates the view.
                            chadapter.notifyDataSetChanged();
                        } else {
                            ErrUtils.errAction(hb_collect_house_activity.this,folderlistMap);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.cancel();
                        String result = response.body() != null ? response.body() : "网络异常";
                        Toast.makeText(hb_collect_house_activity.this, result, Toast.LENGTH_SHORT).show();

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so backing out of the edit screen also refetches the folder.
        if (requestCode == REQUEST_CODE_UPDATEFOLDER) {
            //修改收藏夹后返回
            getFolder(fdata.get("id").toString());
        }
    }

}
