/*
 * One screen both creates and edits a favourites folder. The mode comes from the "Type" extra: 0
 * means new, 1 means edit. fdatamap collects the values to send. It starts with the user's openid
 * from SharedPreferences and type "1". In edit mode these are overwritten from the "fdata" JSON
 * extra, which also supplies the folder id. The right button checks both text fields and copies
 * them into fdatamap. savedata then posts to the add or update URL, and on success sets RESULT_OK
 * and closes.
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
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：创建收藏夹/修改收藏夹
 **/
public class hb_add_collectfolder_activity extends AppCompatActivity {
    private View mDecorView;
    private LinearLayout left_ll, right_ll;
    private TextView leftbtn, rightbtn, center_text, center_title;
    private EditText et_foldername, et_foldercontent;
    private TextView tv_sizes;
    //0 新建收藏夹 1修改收藏夹
    private int Type = 0;
    /**
     * Keys are createId, type, fName, fIntro and, in edit mode only, fid; savedata reads them all
     * with toString.
     */
    private Map<String, Object> fdatamap = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_add_collectfolder);
        getSupportActionBar().hide();
        mDecorView = getWindow().getDecorView();
        MyApplication.addActivity(this);
        // Defaults for a new folder; initdata replaces them when editing.
        fdatamap.put("createId", SharedPreferencesUtils.getParam(hb_add_collectfolder_activity.this, "openid", "").toString());
        fdatamap.put("type", "1");
        Type = getIntent().getIntExtra("Type", 0);
        initView();
        getTopView();
        if (Type == 1 ) {
            // The form is filled only in edit mode and only when the caller passed folder JSON.
            if(getIntent().getStringExtra("fdata")!=null) {
                Map<String, Object> getdata = JsonUtil.parseJsonObjectStrToMapObject(getIntent().getStringExtra("fdata"));
                initdata(getdata);
            }
        }
    }

    private void initdata(Map<String, Object> data) {
        // Source keys differ from the request keys: createID becomes createId and id becomes fid.
        et_foldername.setText(data.get("fName").toString());
        et_foldercontent.setText(data.get("fIntro").toString());

        // Keeps the existing folder's creator and type, so an edit is sent with the original
        // values rather than the current user's.
        fdatamap.put("createId", data.get("createID").toString());
        fdatamap.put("type", data.get("type").toString());
        fdatamap.put("fName", data.get("fName").toString());
        fdatamap.put("fIntro", data.get("fIntro").toString());
        fdatamap.put("fid", data.get("id").toString());
    }

    private void initView() {
        et_foldername = ViewFindUtils.find(mDecorView, R.id.et_foldername);
        et_foldercontent = ViewFindUtils.find(mDecorView, R.id.et_foldercontent);
        tv_sizes = ViewFindUtils.find(mDecorView, R.id.tv_sizes);
        et_foldercontent.addTextChangedListener(new TextWatcher_Enum());
    }

    public void getTopView() {
        right_ll = ViewFindUtils.find(mDecorView, R.id.right_ll);
        left_ll = ViewFindUtils.find(mDecorView, R.id.left_ll);
        rightbtn = ViewFindUtils.find(mDecorView, R.id.rightbtn);
        leftbtn = ViewFindUtils.find(mDecorView, R.id.leftbtn);
        center_title = ViewFindUtils.find(mDecorView, R.id.center_text);
        // For example, Type 1 gives the edit title and the save label on the right button.
        center_title.setText(Type == 0 ? "新建收藏夹" : "修改收藏夹");
        leftbtn.setText("返回");
        left_ll.setVisibility(View.VISIBLE);
        leftbtn.setVisibility(View.VISIBLE);
        rightbtn.setText(Type == 0 ? "添加" : "保存");
        right_ll.setVisibility(View.VISIBLE);
        rightbtn.setVisibility(View.VISIBLE);

    }

    public void rightmethod(View view) {
        if (StrUtils.isEmpty(et_foldername.getText().toString())) {
            T.showAnimToast(this, "收藏夹名字不能为空");
            return;
        }
        if (StrUtils.isEmpty(et_foldercontent.getText().toString())) {
            T.showAnimToast(this, "收藏夹说明不能为空");
            return;
        }
        // Copied only after both checks pass, so the current text overwrites any values loaded by
        // initdata.
        fdatamap.put("fName", et_foldername.getText().toString());
        fdatamap.put("fIntro", et_foldercontent.getText().toString());
        savedata();
    }

    public void leftmethod(View view) {
        finish();
    }

    //保存数据
    private void savedata() {
        HttpParams params = config_info.getHttpParams(hb_add_collectfolder_activity.this);
        params.put("createId", fdatamap.get("createId").toString());
        params.put("type", fdatamap.get("type").toString());
        params.put("fName", fdatamap.get("fName").toString());
        params.put("fIntro", fdatamap.get("fIntro").toString());
        // fid is sent only to the update endpoint, which needs it to identify the folder.
        if (Type==1){
            params.put("fid", fdatamap.get("fid").toString());
        }
        // The endpoint is chosen from Type: the add URL for 0, the update URL for anything else.
        PostRequest upurl = OkGo.post(Type == 0 ? URL_PATH.getGetAddFolder() : URL_PATH.getGetUpFolder());
        upurl.tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                Map<String, Object> resultmap = JsonUtil.parseJsonObjectStrToMapObject(result);
                // The server "msg" is shown as a toast whether or not the save succeeded.
                Toast.makeText(hb_add_collectfolder_activity.this, resultmap.get("msg").toString(), Toast.LENGTH_SHORT).show();
                if (resultmap.get("success") != null && (boolean) resultmap.get("success")) {
                    // RESULT_OK tells the calling screen that a folder was added or changed.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // On failure the parsed result goes to ErrUtils.errAction and the screen stays
                    // open so the user can retry.
                    ErrUtils.errAction(hb_add_collectfolder_activity.this, resultmap);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                T.showAnimToast(hb_add_collectfolder_activity.this, "保存失败，请检查网络后重试");
            }
        });
    }

    /**
     * Inner watcher on the description field that keeps the length counter in step.
     */
    class TextWatcher_Enum implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current description length over 50; for example, 12 characters shows
            // "12/50".
            tv_sizes.setText(String.valueOf(et_foldercontent.getText().length()) + "/50");
        }
    }
}
