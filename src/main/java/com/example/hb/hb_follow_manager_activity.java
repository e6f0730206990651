/*
 * Shows the follow-up records for one house, which arrives as a JSON string in the "houseData"
 * extra. onCreate parses it into housemap and fills the header views, then getData posts the house
 * id, trading type and stored openid and loads the returned records into followdata, which
 * FollowListAdapter displays. Tapping a row offers deletion behind a second confirmation;
 * delFollow posts the record id and reloads the list on success. The add button opens the add
 * screen for a result and reloads the list on return. Both requests share one progress dialog and
 * are tagged with the activity so onDestroy can cancel them.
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

import com.example.hb.adapter.FollowListAdapter;
import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.toast.T;
import com.example.hb.utils.DateUtils;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.NetworkUtils;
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

public class hb_follow_manager_activity extends AppCompatActivity {
    private View mDecorView;
    private SweetAlertDialog dialog;
    private  LinearLayout right_ll;
    private TextView center_title;
    private TextView center_text;
    private TextView rightbtn;

    /**
     * Raw JSON kept as received, because rightmethod passes it on unchanged to the add screen;
     * onCreate rejects it when null or shorter than two characters.
     */
    private String  houseData = "";
    /**
     * Parsed house fields read by initView and getData: updated, doorNO, community, square, room,
     * housetype, total, tradingType and id.
     */
    Map<String,Object> housemap = new HashMap<>();

    private TextView tv_data;
    private TextView tv_door_no;
    private TextView tv_comm;
    private TextView tv_area;
    private TextView tv_room;
    private TextView tv_total;
    private FollowListAdapter followAdapter;
    private ListView follow_listview;
    /**
     * Owned by this activity and handed to the adapter by reference, so getData refills it in
     * place rather than assigning a new list the adapter would never see.
     */
    List<Map<String, Object>> followdata = new ArrayList<>();
    public static final int REQUEST_CODE_ADD = 401;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_follow);
        getSupportActionBar().hide();    //去掉标题栏
        mDecorView = getWindow().getDecorView();
        MyApplication.addActivity(this);

        houseData = getIntent().getStringExtra("houseData");
        if(houseData == null || houseData.length() < 2){
            T.showAnimToast(this,"数据异常");
            // Return right after finish so no view setup or request runs without house data.
            this.finish();
            return;
        }
        housemap = JsonUtil.parseJsonObjectStrToMapObject(houseData);

        // Created before getData, which shows it immediately.
        dialog = new SweetAlertDialog(this);

        // Order matters: initView creates followAdapter, which getData's callback notifies, so
        // both view setups must run before the first request.
        getTopView();
        initView();
        getData();
    }

    private void initView(){
        tv_data = ViewFindUtils.find(mDecorView,R.id.tv_data);
        tv_door_no = ViewFindUtils.find(mDecorView,R.id.tv_door_no);
        tv_comm = ViewFindUtils.find(mDecorView,R.id.tv_comm);
        tv_area = ViewFindUtils.find(mDecorView,R.id.tv_area);
        tv_room = ViewFindUtils.find(mDecorView,R.id.tv_room);
        tv_total = ViewFindUtils.find(mDecorView,R.id.tv_total);
        follow_listview = ViewFindUtils.find(mDecorView,R.id.follow_listview);

        // The "updated" text is turned into a timestamp and then into relative text; when the
        // helper answers "ago", the next line falls back to the part before the first space, so "A
        // B" shows "A".
        String time = DateUtils.getTimeFormatText(DateUtils.dateToStamp(housemap.get("updated").toString()));
        tv_data.setText(time.equals("ago") ? housemap.get("updated").toString().split(" ")[0]:time);
        tv_door_no.setText(StrUtils.getDoorNO(housemap.get("doorNO").toString()));
        tv_comm.setText(housemap.get("community").toString());
        tv_area.setText(housemap.get("square").toString() + "㎡");
        tv_room.setText(StrUtils.getRoom(housemap.get("room").toString(), "shi") +"室");
        // Type "5" hides the room count entirely; a missing housetype keeps it visible.
        if(housemap.get("housetype") !=null && housemap.get("housetype").toString().equals("5"))
            tv_room.setVisibility(View.GONE);
        // The unit follows tradingType: total 3500 with "rent" shows "3500元/月", while total 120
        // with any other type shows "120万".
        tv_total.setText(housemap.get("total").toString() +
                (housemap.get("tradingType").toString().equals("rent") ? "元/月" : "万"));

        followAdapter = new FollowListAdapter(hb_follow_manager_activity.this, followdata);
        follow_listview.setAdapter(followAdapter);
        /* 跟进列表条目点击事件 */
        follow_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Item index becomes "which" below: 0 deletes, 1 cancels.
                String strarray[] = new String[] {"删除跟进", "取消"};
                new AlertDialog.Builder(hb_follow_manager_activity.this)
                        .setTitle("")
                        .setCancelable(true)
                        .setItems(strarray, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final Intent intent = new Intent();
                                switch (which) {
                                    case 0:   // 删除跟进那一行
                                        new AlertDialog.Builder(hb_follow_manager_activity.this)
                                                .setTitle("注意")
                                                .setMessage("确定要删除本条跟进记录？")
                                                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // The record id is read from followdata when the
                                                        // user confirms, using the position captured at tap
                                                        // time.
                                                        delFollow(followdata.get(position).get("id").toString());
                                                    }
                                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) { }
                                        }).show();
                                        break;
                                    case 1:   // 取消那一行
                                        dialog.dismiss();
                                        break;
                                }
                                // Closes the option list after either choice; the delete
                                // confirmation is a separate dialog and stays open.
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    private void getTopView(){
        right_ll = ViewFindUtils.find(mDecorView,R.id.right_ll);
        rightbtn = ViewFindUtils.find(mDecorView,R.id.rightbtn);

        center_text = ViewFindUtils.find(mDecorView,R.id.center_text);
        center_text.setText("跟进管理");
        rightbtn.setText("添加");
    }

    public void leftmethod(View view) {
        this.finish();
    }

    public void rightmethod(View view) {
        // Without more than two characters of house data the add screen is not opened.
        if(houseData.length() > 2) {
            Intent intent = new Intent();
            intent.setClass(this, hb_addfollow_activity.class);
            intent.putExtra("houseData",houseData);
            // The result returns to onActivityResult under REQUEST_CODE_ADD.
            startActivityForResult(intent, REQUEST_CODE_ADD);
        }
    }


    /* 删除跟进 */
    private void delFollow(String pid){
        // The offline check comes before the progress dialog is shown, so no dialog is left open
        // with no request behind it.
        if (!NetworkUtils.isAvailable(this)) {
            T.showAnimToast(this,"请先连接网络");
            return;
        }
        dialog.setTitleText("操作中");
        dialog.show();
        // Common parameters from config_info, plus the id of the record to delete.
        HttpParams httpParams = config_info.getHttpParams(this);
        httpParams.put("id",pid);

        OkGo.<String>post(URL_PATH.getGetHouseDelfollow())
                .tag(this)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        Map<String, Object> map = JsonUtil.parseJsonObjectStrToMapObject(result);
                        Log.e("result:", result);
                        // Closed before branching so the dialog goes away on both success and
                        // server-reported failure.
                        dialog.cancel();
                        // Only a present boolean true counts as success; a missing or false flag
                        // is handed to ErrUtils.
                        if (map.get("success") != null && ((boolean) map.get("success"))) {
                            // The list is reloaded from the server rather than the row removed
                            // locally, so it matches the server after deletion.
                            getData();        //data 里的一个条目已被删除了，刷新ListView
                        }else{
                            ErrUtils.errAction(hb_follow_manager_activity.this,map);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.cancel();
                        // Shows the error body when there is one, otherwise a generic network
                        // message.
                        String err = response.body() != null ? response.body() : "网络异常";
                        Toast.makeText(hb_follow_manager_activity.this, err, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //查询跟进列表
    private void getData(){
        if (!NetworkUtils.isAvailable(this)) {
            T.showAnimToast(this,"请先连接网络");
            return;
        }
        dialog.setTitleText("加载中");
        dialog.show();
        HttpParams httpParams = config_info.getHttpParams(this);
        // The caller id comes from the "openid" preference, defaulting to an empty string.
        httpParams.put("bid",SharedPreferencesUtils.getParam(this,"openid","").toString());
        httpParams.put("hid",housemap.get("id").toString());
        httpParams.put("hType",housemap.get("tradingType").toString());

        OkGo.<String>post(URL_PATH.getGetHouseFollowlist())
                .tag(this)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        Map<String, Object> map = JsonUtil.parseJsonObjectStrToMapObject(result);
                        Log.e("result:", result);
                        dialog.cancel();
                        if (map.get("success") != null && ((boolean) map.get("success"))) {
                            // Without "con" the current list is kept as it is.
                            if(map.get("con") != null) {
                                // Clearing before addAll keeps a reload from appending duplicates
                                // of the existing rows; notify only after both.
                                followdata.clear();     //注意顺序
                                followdata.addAll(JsonUtil.parseJsonArrayStrToListForMaps(map.get("con").toString()));
                                followAdapter.notifyDataSetChanged();
                            }
                        }else{
                            ErrUtils.errAction(hb_follow_manager_activity.this,map);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.cancel();
                        String err = response.body() != null ? response.body() : "网络异常";
                        Toast.makeText(hb_follow_manager_activity.this, err, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, so returning from the add screen without saving also
        // refreshes.
        if(requestCode == REQUEST_CODE_ADD){
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag stops pending callbacks from touching this destroyed activity; the
        // dialog is dismissed so its window is not left attached.
        OkGo.getInstance().cancelTag(this);
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

}
