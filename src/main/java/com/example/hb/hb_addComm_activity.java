/*
 * Creates a new community record from a name and a city/zone choice. Tapping the zone field opens
 * DoubleListActivity for a result. onActivityResult stores the returned city and zone ids and
 * names and shows them as "city-zone". The confirm handler runs updateData, which checks the name
 * and zone. It then posts both ids, both names and the community name, all tagged with this
 * activity so onDestroy can cancel them. On success the returned "con" object is turned into a
 * CommInfo, which the user can take to hb_addhouse_activity.
 */
package com.example.hb;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.info.CommInfo;
import com.example.hb.toast.T;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.StrUtils;
import com.example.hb.utils.ViewFindUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.Map;

/**
 * 功能描述：创建小区
 */
public class hb_addComm_activity extends AppCompatActivity {
    /**
     * Root view used by ViewFindUtils to look up the form widgets.
     */
    private View mDecorView;
    private LinearLayout left_ll, right_ll;
    private TextView leftbtn, rightbtn, center_text, center_title;
    private EditText et_comm;
    private TextView tv_zone;
    private SweetAlertDialog dialog;
    /**
     * Both ids stay empty until the picker returns RESULT_OK; updateData checks only zoneid, but
     * city and zone are always set together.
     */
    private String cityid = "", zoneid = "";
    private String cname = "", zname = "";
    /**
     * Request code 3 links the DoubleListActivity launch to its branch in onActivityResult.
     */
    private static int CITY_ZONE_SUCCESS = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_addcomm);
        getSupportActionBar().hide();
        mDecorView = getWindow().getDecorView();
        // MyApplication.addActivity keeps a reference to this screen in the application-level
        // activity list.
        MyApplication.addActivity(this);

        getTopView();
        initview();
        dialog = new SweetAlertDialog(hb_addComm_activity.this);
        // An optional "commName" extra pre-fills the name field; without it the field starts
        // empty.
        String CommName = getIntent().getStringExtra("commName");
        if (CommName != null) {
            et_comm.setText(CommName);
        }
    }

    private void initview() {
        et_comm = ViewFindUtils.find(mDecorView, R.id.et_comm);
        tv_zone = ViewFindUtils.find(mDecorView, R.id.tv_zone);
        tv_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(hb_addComm_activity.this, DoubleListActivity.class);
                startActivityForResult(intent, CITY_ZONE_SUCCESS);
            }
        });
    }

    //拼接城市区域
    private String getZoneStr(String city, String zone) {
        StrUtils.isEmpty(city);
        StrUtils.isEmpty(zone);
        StringBuilder sb = new StringBuilder();
        // For example, city "A" and zone "B" give "A-B".
        sb.append(city).append("-").append(zone);
        return sb.toString();

    }

    private void getTopView() {
        left_ll = findViewById(R.id.left_ll);
        left_ll.setVisibility(View.VISIBLE);
        leftbtn = findViewById(R.id.leftbtn);
        leftbtn.setText("返回");
        right_ll = findViewById(R.id.right_ll);
        rightbtn = findViewById(R.id.rightbtn);
        center_text = findViewById(R.id.center_text);
        center_text.setText("创建小区");
        rightbtn.setText("确定");
    }

    /**
     * Has the single-View signature that XML onClick handlers need and only delegates to
     * updateData.
     */
    public void rightmethod(View view) {
        updateData();
    }

    public void leftmethod(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity so their callbacks do not run against a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the earlier ids and names unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == CITY_ZONE_SUCCESS) {
                // The picker returns its values under the keys cid, zid, cname and zname.
                Bundle bundle = data.getExtras();
                cityid = bundle.getString("cid");
                zoneid = bundle.getString("zid");
                cname = bundle.getString("cname");
                zname = bundle.getString("zname");
                tv_zone.setText(getZoneStr(cname, zname));
            }
        }
    }

    public void updateData() {
        // Checks run in order: an empty name is reported first, then a missing zone, and neither
        // case sends a request.
        if (StrUtils.isEmpty(et_comm.getText().toString())) {
            T.showAnimToast(this, "小区名不能为空");
            return;
        }
        if (StrUtils.isEmpty(zoneid)) {
            T.showAnimToast(this, "区域不能为空");
            return;
        }
        // The progress dialog is shown before the request and cancelled in both onSuccess and
        // onError.
        dialog.setTitleText("操作中");
        dialog.show();
        // Base parameters come from config_info.getHttpParams, and the five form fields are added
        // to them.
        HttpParams params = config_info.getHttpParams(hb_addComm_activity.this);
        params.put("city", cityid);
        params.put("zone", zoneid);
        params.put("cityName", cname);
        params.put("zoneName", zname);
        params.put("commName", et_comm.getText().toString());
        OkGo.<String>post(URL_PATH.intoComm()).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.cancel();
                String result = response.body();
                Map<String, Object> res = JsonUtil.parseJsonObjectStrToMapObject(result);
                // Treated as success only when "success" is present and is Boolean true; a missing
                // key counts as failure.
                boolean success = res.get("success") != null && (boolean) (res.get("success"));
                if (success) {
                    // The "con" object is flattened to a string map. Its ten fields are read only
                    // when the button is tapped.
                    Map<String, String> con_map = JsonUtil.parseJsonObjectStrToMapString(res.get("con").toString());
                    new AlertDialog.Builder(hb_addComm_activity.this).setTitle("创建小区成功").setMessage("")
                            .setPositiveButton("去录房", new DialogInterface.OnClickListener() {
                                // Builds a serializable CommInfo from the created record and opens
                                // hb_addhouse_activity with it. This screen is not finished, so
                                // going back returns here.
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    CommInfo info = new CommInfo();
                                    info.setID(con_map.get("id").toString());
                                    info.setCid(con_map.get("cid").toString());
                                    info.setCity(con_map.get("city").toString());
                                    info.setZid(con_map.get("zid").toString());
                                    info.setZone(con_map.get("zone").toString());
                                    info.setSid(con_map.get("sid").toString());
                                    info.setStreet(con_map.get("street").toString());
                                    info.setName(con_map.get("name").toString());
                                    info.setAddress(con_map.get("address").toString());
                                    info.setBuildTime(con_map.get("buildTime").toString());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("CommInfo", info);
                                    intent.putExtras(bundle);
                                    intent.setClass(hb_addComm_activity.this, hb_addhouse_activity.class);
                                    startActivity(intent);
                                }
                            }).show();
                } else {
                    // On failure the server's "msg" is shown; the button only dismisses the
                    // dialog.
                    new AlertDialog.Builder(hb_addComm_activity.this).setTitle("创建小区失败").setMessage(res.get("msg").toString())
                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                }

            }

            @Override
            public void onError(Response<String> response) {
                // On a network or HTTP error, only the dialog is closed and a fixed toast is
                // shown.
                super.onError(response);
                dialog.cancel();
                T.showAnimToast(hb_addComm_activity.this, "创建小区失败");
            }
        });
    }
}
