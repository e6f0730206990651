/*
 * Screen that lists service packages from network.svcList and shows a panel with a count, a number
 * and an end date fetched from the server. On creation it posts a PhoneTask getYunKeNum request; a
 * reply with ret "9" fills the panel, and any other reply, a parse error or a network failure
 * hides it. Tapping a package opens the personal-info editor while network.Name is empty,
 * otherwise the payment screen. The yunkeNum row opens the crm activity with a bundled HTML page
 * once UID and city are known. The HTTP reply arrives on an OkHttp thread, so both panel updates
 * post their view changes through runOnUiThread.
 */
package com.example.tuitui99;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.adapter.BaseAdapter;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.webservice.ServiceCheck;
import com.sobot.chat.utils.MD5Util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class tui_SetMealActivity extends AppCompatActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, which must come after
     * setContentView so the ids can be found.
     */
    @BindView(R.id.leftimg)
    ImageView leftimg;
    @BindView(R.id.leftbtn)
    TextView leftbtn;
    @BindView(R.id.left_ll)
    LinearLayout leftLl;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.center_text_container)
    LinearLayout centerTextContainer;
    @BindView(R.id.rightbtn)
    TextView rightbtn;
    @BindView(R.id.svg_tap)
    LinearLayout svgTap;
    @BindView(R.id.scv_list)
    RecyclerView scvList;
    @BindView(R.id.hk_tap)
    LinearLayout hkTap;
    @BindView(R.id.TextView01)
    TextView TextView01;
    @BindView(R.id.svc_num)
    TextView svcNum;
    @BindView(R.id.TextView03)
    TextView TextView03;
    @BindView(R.id.svc_time)
    TextView svcTime;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.svc_data)
    TextView svcData;
    @BindView(R.id.hk_data)
    FrameLayout hkData;
    @BindView(R.id.svc_name)
    TextView svcName;
    @BindView(R.id.yunkeNum)
    LinearLayout yunkeNum;
    @BindView(R.id.t_left)
    LinearLayout tLeft;
    @BindView(R.id.t_right)
    LinearLayout tRight;
    private BaseAdapter adapter;
    private MyAppData myApp;
    //参数
    private ServiceCheck network;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui__set_meal);
        ButterKnife.bind(this);

        // The app-wide ServiceCheck carries the user's UID, city, OAID, name and package list; a
        // new one is built only if the application has none.
        myApp = (MyAppData) this.getApplication();
        network = myApp.getServiceCheck();
        if (network == null) network = new ServiceCheck(this);
        // Started before the list is set up; the reply arrives later, and the views it touches are
        // already bound at this point.
        getNowTaskData(network, new crm_action.getTaskCallTask() {
            @Override
            public void success(String phoneData) {
                Log.e("--------", "success: " + phoneData);
                try {
                    JSONObject dataJson = new JSONObject(phoneData);
                    if (dataJson.get("ret").toString().equals("9")) {
                        // Here "con" is read as a single object holding the counts, unlike the
                        // task array handled in crm_action.
                        JSONObject jsonObject = dataJson.getJSONObject("con");
                        setsvgText(jsonObject);
                    } else {//获取失败
                        setsvgVisit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setsvgVisit();
                }
            }
        });


        //recycleView 设置 适配器，设置布局管理
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        scvList.setLayoutManager(linearLayoutManager1);
        // The adapter takes network.svcList, so the rows are the packages held on ServiceCheck.
        adapter = new BaseAdapter(R.layout.svclist_item, network.svcList);
        scvList.setAdapter(adapter);
        //item 点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A user without a name is sent to fill in personal details before reaching
                // payment.
                if (Utils.isEmpty(network.Name)) {
                    Intent intent = new Intent(tui_SetMealActivity.this, tui_editpersonal_activity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(tui_SetMealActivity.this, tui_pay_activity.class);
                    startActivity(intent);
                }
            }
        });
        leftLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        yunkeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same requirement as crm_action.getoaid: a positive UID and a non-empty city,
                // otherwise the tap does nothing.
                if (network.UID > 0 && network.city != null && network.city.length() > 0) {
                    //传入html文件路径，可修改
                    myApp.userindex = "file:///android_asset/qxcrm/index.html";
                    Intent intent = new Intent();
                    intent.setClass(tui_SetMealActivity.this, crm.class);
                    intent.putExtra("UID", "" + network.UID);
                    intent.putExtra("City", "" + network.city);
                    intent.putExtra("OAUID", "" + network.UID);
                    intent.putExtra("Source", "13");
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Hides both the panel and its header; runOnUiThread is needed because this runs on the
     * network callback thread.
     */
    private void setsvgVisit() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hkData.setVisibility(View.GONE);
                hkTap.setVisibility(View.GONE);
            }
        });
    }

    //显示接口返回的数量与到期日期
    private void setsvgText(JSONObject jsonObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The panel and header are shown before the text is filled, so a hidden panel
                // reappears on a successful reply.
                hkData.setVisibility(View.VISIBLE);
                hkTap.setVisibility(View.VISIBLE);
                try {

                    // Maps "total" to svcNum, "num" to svcTime and "endDate" to svcData; a missing
                    // key throws and skips the text updates that follow it.
                    svcNum.setText(jsonObject.get("total").toString());
                    svcTime.setText(jsonObject.get("num").toString());
                    svcData.setText(jsonObject.get("endDate").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Same request shape as crm_action.getNowTaskData, but with the getYunKeNum action and the
     * OAID read from ServiceCheck.
     */
    private static void getNowTaskData(ServiceCheck network, crm_action.getTaskCallTask getTaskCallTask) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject objects = new JSONObject();
        try {
            JSONObject serviceVar = new JSONObject();
            serviceVar.put("SERVICE", "PhoneTask");
            serviceVar.put("ACTION", "getYunKeNum");
            serviceVar.put("City", network.city);
            serviceVar.put("checkSum", MD5Util.encode(MD5Util.encode(network.UID + network.city) + "YOUR_CHECKSUM_SALT"));
            serviceVar.put("UID", String.valueOf(network.UID));
            // org.json's put with a null value removes the key, so an unset OAID leaves OAUID out
            // of the request.
            serviceVar.put("OAUID", network.OAID);
            JSONObject datas = new JSONObject();
            datas.put("SERVICE_VAR", serviceVar);
            datas.put("state", "0");
            objects.put("Datas", datas.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = RequestBody.create(mediaType, String.valueOf(objects));
        Request requests = new Request.Builder()
                .url("https://bj.homesvc.example/mobileV2/?appcrm.html")
                .post(requestBody)
                .build();
        Call callBackBody = okHttpClient.newCall(requests);
        callBackBody.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The empty string makes the parse in onCreate throw, which leads to setsvgVisit
                // hiding the panel.
                getTaskCallTask.success("");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body.string() reads the whole reply, and try-with-resources closes the body
                // afterwards.
                try (ResponseBody body = response.body()) {
                    getTaskCallTask.success(body.string());
                }
            }
        });
    }
}
