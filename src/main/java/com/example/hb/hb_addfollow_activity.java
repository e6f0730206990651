/*
 * Records a follow-up note for a house. The house arrives as JSON in the "houseData" extra. A
 * watcher cuts the note to 100 characters and updates a counter. Saving first requires a non-empty
 * note. It then checks for a network connection and posts the current user's openid, the house id,
 * the trading type and the note text. On success it returns RESULT_OK and closes. Requests are
 * tagged with the activity and cancelled in onDestroy.
 */
package com.example.hb;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.toast.T;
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

import java.util.Map;

/**
 * 功能描述：跟进
 */
public class hb_addfollow_activity extends AppCompatActivity {
    private View mDecorView;
    private LinearLayout right_ll;
    private TextView rightbtn, center_text, center_title;
    private TextView tv_num;
    private EditText et_content;
    /**
     * JSON text of the house being followed up. It is parsed again on each submit to read id and
     * tradingType.
     */
    private String houseData = "";
    /**
     * Progress dialog shown while the request is in flight.
     */
    private SweetAlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_addfollow);
        getSupportActionBar().hide();
        mDecorView = getWindow().getDecorView();
        MyApplication.addActivity(this);

        dialog = new SweetAlertDialog(hb_addfollow_activity.this);
        houseData = getIntent().getStringExtra("houseData");
        // Anything shorter than 2 characters cannot be a JSON object ("{}" is the shortest), so
        // such data is rejected with a toast.
        if (houseData.length() < 2) {
            T.showAnimToast(hb_addfollow_activity.this, "数据异常");
            finish();
        }
        getTopView();
        initview();

    }

    private void initview() {
        et_content = ViewFindUtils.find(mDecorView, R.id.et_content);
        tv_num = ViewFindUtils.find(mDecorView, R.id.tv_num);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Pasting 120 characters keeps the first 100. setText fires this watcher again
                // with 100 characters, so truncation happens once, and setSelection moves the
                // cursor to the end.
                if (s.length() > 100) {
                    et_content.setText(s.subSequence(0, 100));
                    et_content.setSelection(100);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter text is the length over 50, for example "30/50"; the fixed "50/50" text
                // is used only when the field holds more than 100 characters.
                String snote = et_content.length() > 100 ? "50/50" : (String.valueOf(et_content.getText().length()) + "/50");
                tv_num.setText(snote);
            }
        });
    }

    private void getTopView() {
        right_ll = ViewFindUtils.find(mDecorView, R.id.right_ll);
        rightbtn = ViewFindUtils.find(mDecorView, R.id.rightbtn);
        center_text = ViewFindUtils.find(mDecorView, R.id.center_text);
        center_text.setText("跟进");
        rightbtn.setText("保存");
    }

    public void leftmethod(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels tagged requests so a late response does not touch this finished activity.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Handles the right button: an empty note stops here with a toast and nothing is sent.
     */
    public void rightmethod(View view) {
        if (StrUtils.isEmpty(et_content.getText().toString())) {
            T.showAnimToast(this, "跟进内容不能为空");
            return;
        }
        upfollowData();
    }

    private void upfollowData() {
        // When offline only a toast is shown; no dialog is opened and no request is made.
        if (!NetworkUtils.isAvailable(hb_addfollow_activity.this)) {//判断网络连接情况
            T.showAnimToast(hb_addfollow_activity.this, "请先连接网络");
        } else {
            dialog.setTitleText("提交数据中");
            dialog.show();
            Map<String, Object> data = JsonUtil.parseJsonObjectStrToMapObject(houseData);
            HttpParams params = config_info.getHttpParams(hb_addfollow_activity.this);
            // bid is the logged-in user's openid from SharedPreferences, or an empty string if
            // none is stored.
            params.put("bid", SharedPreferencesUtils.getParam(hb_addfollow_activity.this, "openid", "").toString());
            params.put("hid", data.get("id").toString());
            params.put("hType", data.get("tradingType").toString());
            params.put("content", et_content.getText().toString());
            // picture is always sent as an empty string; this form attaches no images.
            params.put("picture", "");
            OkGo.<String>post(URL_PATH.getGetHouseAddfollow()).tag(this).params(params).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    Map<String, Object> resultmap = JsonUtil.parseJsonObjectStrToMapObject(result);
                    Log.e("result:", result);
                    Toast.makeText(hb_addfollow_activity.this, resultmap.get("msg").toString(), Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                    // Success needs a Boolean true "success"; otherwise ErrUtils.errAction handles
                    // the result and the screen stays open.
                    if (resultmap.get("success") != null && (boolean) resultmap.get("success")) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ErrUtils.errAction(hb_addfollow_activity.this, resultmap);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dialog.cancel();
                    // Shows the error response body if there is one, otherwise a fixed
                    // network-error text.
                    String result = response.body() != null ? response.body() : "网络异常";
                    Toast.makeText(hb_addfollow_activity.this, result, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
