/*
 * Shows the user's chat blacklist and lets them remove entries. onCreate reads the stored openid
 * and closes the screen when it is empty, then binds the header, the list with its refresh layout,
 * and loads the list by posting senderId. The list of maps is shared with
 * BlacklistRecyclerAdapter, and isRemove switches between viewing and selecting; in selection mode
 * the right button gathers the checked entries' openids and posts them to the delete endpoint,
 * then reloads. Requests are tagged with the activity so onDestroy can cancel them.
 */
package com.example.hb;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hb.adapter.BlacklistRecyclerAdapter;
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
import java.util.List;
import java.util.Map;

public class hb_blacklistActivity extends AppCompatActivity {

    private View mDecorView;
    private LinearLayout right_ll;
    private LinearLayout left_ll;
    private TextView rightbtn;
    private TextView leftbtn;
    private TextView center_text;
    private TextView center_title;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private BlacklistRecyclerAdapter blackListAdapter;
    private SweetAlertDialog dialog;
    /**
     * The current user's id from shared preferences; sent as senderId on both requests.
     */
    private String openid="";
    /**
     * Backing list for the adapter; each map is one blocked user with an "openid" and, once
     * selected in the adapter, a Boolean "checked" entry.
     */
    private List<Map<String, Object>> blacklist = new ArrayList<Map<String,Object>>();
    /**
     * True while the user is choosing entries to remove; drives the adapter mode and the right
     * button's label.
     */
    boolean isRemove = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_blacklist);
        getSupportActionBar().hide();
        mDecorView = getWindow().getDecorView();
        MyApplication.addActivity(this);
        dialog = new SweetAlertDialog(hb_blacklistActivity.this);
        openid = SharedPreferencesUtils.getParam(hb_blacklistActivity.this, "openid","").toString();
        // Without an openid neither request could name the user, so the screen closes before any
        // view is set up.
        if(StrUtils.isEmpty(openid)){
            finish();
            return;
        }
        getTopView();
        initView();
        getBlackList();
    }

    @Override
    protected void onDestroy() {
        // Cancels in-flight requests tagged with this activity so their callbacks do not touch a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void initView(){
        recyclerView = (RecyclerView) ViewFindUtils.find(mDecorView, R.id.recyclerView);
        blackListAdapter = new BlacklistRecyclerAdapter(this, blacklist);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(blackListAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);

        refreshLayout = (RefreshLayout) ViewFindUtils.find(mDecorView,R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(true);
                getBlackList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(true);
                getBlackList();
            }
        });
    }

    /**
     * Header for this screen: "黑名单" title, "返回" back label, and a visible right button that starts
     * as "解除".
     */
    public void getTopView() {
        right_ll =(LinearLayout)  ViewFindUtils.find(mDecorView,R.id.right_ll);
        left_ll = (LinearLayout)  ViewFindUtils.find(mDecorView,R.id.left_ll);
        rightbtn = (TextView)  ViewFindUtils.find(mDecorView,R.id.rightbtn);
        leftbtn = (TextView)  ViewFindUtils.find(mDecorView,R.id.leftbtn);
        center_title = (TextView) ViewFindUtils.find(mDecorView,R.id.center_text);
        center_title.setText("黑名单");
        leftbtn.setText("返回");
        left_ll.setVisibility(View.VISIBLE);
        leftbtn.setVisibility(View.VISIBLE);
        rightbtn.setText("解除");
        right_ll.setVisibility(View.VISIBLE);
        rightbtn.setVisibility(View.VISIBLE);
    }

    /**
     * Pushes the current mode to the adapter, labels the right button "完成" in selection mode and
     * "解除" otherwise, and shows the empty-state text only when the list has no rows.
     */
    public void update(){
        blackListAdapter.update(isRemove);
        if(isRemove){
            rightbtn.setText("完成");
        }else{
            rightbtn.setText("解除");
        }
        if(blacklist.size() > 0){
            findViewById(R.id.empty_text).setVisibility(View.GONE);
        }else{
            findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins the openid of every row whose "checked" is true, each followed by a comma; two checked
     * rows "a" and "b" give "a,b,", and none gives an empty string.
     */
    protected String getCheckIDs(){
        String ids = "";
        for(int i=0;i<blacklist.size() ;i++){
            if(blacklist.get(i).get("checked") != null&&(Boolean)blacklist.get(i).get("checked")){
                ids += (blacklist.get(i).get("openid").toString()+",");
            }
        }
        return ids;
    }


    /**
     * In selection mode with checked rows it sends the delete; with nothing checked, or when not
     * yet selecting, it just flips the mode and refreshes the view.
     */
    public void rightmethod(View view) {
        if(isRemove){
            String ids = getCheckIDs();
            if(ids.length()>0){
                delBlackList(ids);
            }else{
                isRemove = !isRemove;
                update();
            }
        }else{
            isRemove = !isRemove;
            update();
        }
    }

    public void leftmethod(View view) {
        finish();
    }


    /**
     * Shows a loading dialog, posts senderId, and on success replaces the list with the "con"
     * array; a response whose success flag is not true goes to ErrUtils.errAction.
     */
    public void getBlackList(){
        dialog.setTitleText("加载中");
        dialog.show();
        HttpParams params = config_info.getHttpParams(this);
        params.put("senderId", openid);
        OkGo.<String>post(URL_PATH.getChatGetblacklist()).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.cancel();
                Map<String, Object> obj = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                if(obj.get("success")!=null&&(boolean)obj.get("success")){
                    // Cleared and refilled in place rather than reassigned, so the list object
                    // given to the adapter stays the same.
                    blacklist.clear();
                    blacklist.addAll(JsonUtil.parseJsonArrayStrToListForMaps(obj.get("con").toString()));
                    if(blacklist.size() > 0){
                        findViewById(R.id.empty_text).setVisibility(View.GONE);
                    }else{
                        findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
                    }
                    update();
                }else{
                    ErrUtils.errAction(hb_blacklistActivity.this, obj);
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
     * toId carries the comma-joined openids from getCheckIDs, so one request removes every
     * selected entry.
     */
    public void delBlackList(String toId){
        dialog.setTitleText("加载中");
        dialog.show();
        HttpParams params = config_info.getHttpParams(this);
        params.put("senderId", openid);
        params.put("toId", toId);
        OkGo.<String>post(URL_PATH.getChatDelblacklist()).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.cancel();
                Map<String, Object> obj = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                if(obj.get("success")!=null&&(boolean)obj.get("success")){
                    T.showAnimToast(hb_blacklistActivity.this,"操作成功");
                    // Leaving selection mode before reloading means the refreshed list appears in
                    // normal view with the button back to "解除".
                    isRemove = false;
                    update();
                    getBlackList();
                }else{
                    ErrUtils.errAction(hb_blacklistActivity.this, obj);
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
