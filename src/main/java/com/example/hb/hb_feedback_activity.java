/*
 * Collects free-text feedback and posts it to the server. The header's right button submits:
 * rightmethod rejects empty text, submitAction rejects a missing network, and then a dialog shows
 * while the app version, stored openid, text and a fixed type "1" are posted. A text watcher keeps
 * a counter showing the typed length out of 30. On success the server's message is shown and the
 * screen closes.
 */
package com.example.hb;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.example.hb.utils.AppInfo;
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

/*
意见反馈
 */
public class hb_feedback_activity extends AppCompatActivity {
    private TextView center_title, center_text;
    private LinearLayout right_ll, left_ll;
    private View mDecorView;
    private TextView rightbtn, leftbtn;
    private SweetAlertDialog dialog;
    private EditText et_content;
    private TextView tv_sizes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_feedback);
        // 隐藏标题栏
        getSupportActionBar().hide();
        // Every ViewFindUtils lookup searches from this root view, and both getTopView and
        // initView depend on it.
        mDecorView = getWindow().getDecorView();
        MyApplication.addActivity(this);
        dialog = new SweetAlertDialog(this);
        getTopView();
        initView();
    }

    private void initView() {
        et_content = (EditText) ViewFindUtils.find(mDecorView, R.id.et_content);
        tv_sizes = (TextView) ViewFindUtils.find(mDecorView, R.id.tv_num);

        // This code writes the counter only after an edit, so it is not set here before the first
        // change.
        et_content.addTextChangedListener(new TextWatcher_Enum());
    }

    /**
     * Reuses the shared header ids: the center text becomes the page title, the left button reads
     * 返回, and the right button reads 提交, which rightmethod handles.
     */
    public void getTopView() {
        right_ll = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.right_ll);
        left_ll = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.left_ll);
        rightbtn = (TextView) ViewFindUtils.find(mDecorView, R.id.rightbtn);
        leftbtn = (TextView) ViewFindUtils.find(mDecorView, R.id.leftbtn);
        center_title = (TextView) ViewFindUtils.find(mDecorView, R.id.center_text);
        center_title.setText("意见反馈");
        leftbtn.setText("返回");

        left_ll.setVisibility(View.VISIBLE);
        leftbtn.setVisibility(View.VISIBLE);

        rightbtn.setText("提交");
        right_ll.setVisibility(View.VISIBLE);
        rightbtn.setVisibility(View.VISIBLE);
    }

    /**
     * 提交btn
     *
     * @param view
     */
    public void rightmethod(View view) {
        // Runs before the network check, so empty content is rejected even when offline.
        if (StrUtils.isEmpty(et_content.getText().toString())) {
            T.showAnimToast(this, "反馈内容不能为空");
            return;
        }
        submitAction();
    }


    /**
     * 返回btn
     *
     * @param view
     */
    public void leftmethod(View view) {
        finish();
    }

    private void submitAction() {
        // An offline submit returns before the dialog is shown, so there is nothing to dismiss.
        if (!NetworkUtils.isAvailable(this)) {
            T.showAnimToast(this, "请先连接网络");
            return;
        }
        dialog.show();

        HttpParams params = config_info.getHttpParams(this);
        params.put("version", AppInfo.getVersionName(this));
        // createID falls back to an empty string when no openid is stored; nothing in this class
        // requires login before sending.
        params.put("createID", SharedPreferencesUtils.getParam(this, "openid", "").toString());
        params.put("content", et_content.getText().toString());
        params.put("type", "1");
        OkGo.<String>post(URL_PATH.getAddFeedback())
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog.cancel();
                        String value = response.body();
                        Map<String, Object> mb = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                        if (mb.get("success") != null && (boolean) mb.get("success")) {
                            // Shows the server's msg if present, otherwise the raw body. finish
                            // runs only on success, so after a failure the typed text stays for a
                            // retry.
                            Toast.makeText(hb_feedback_activity.this, mb.get("msg") != null ? mb.get("msg").toString() : value, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            ErrUtils.errAction(hb_feedback_activity.this, mb);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // An error only dismisses the dialog; the content is kept so it can be
                        // sent again.
                        dialog.cancel();
                    }
                });
    }

    /**
     * Only afterTextChanged does anything; the other two callbacks are empty.
     */
    class TextWatcher_Enum implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads the length from et_content rather than the Editable; both hold the same text.
            // For example, 12 characters shows "12/30".
            tv_sizes.setText(String.valueOf(et_content.getText().length()) + "/30");
        }
    }
}
