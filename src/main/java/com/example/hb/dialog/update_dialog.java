/*
 * Posts the installed version code to a version endpoint and, when the reply offers an update,
 * shows its version and notes and keeps the download URL and file name for the update button. The
 * reply body is parsed into a map, and its "con" entry is parsed again into conmap. conmap is
 * shared with onClick, and mHashMap is shared with UpdateManager. Every request is tagged with
 * this activity so onDestroy can cancel it.
 */
package com.example.hb.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.hb.R;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.utils.AppInfo;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.UpdateManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class update_dialog extends Activity implements OnClickListener {

    private TextView update_textView;
    private Button update_up;
    private Button update_quxiao;

    private String VersionContent[];
    /**
     * Holds the inner "con" object of the last reply; it stays empty until a reply arrives.
     */
    private Map<String, Object> conmap = new HashMap<String, Object>();
    private SweetAlertDialog dialog;
    public static int serviceCode;

    boolean updateFlag ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.html_update_dialog);
        // Views must be looked up before setlistener attaches click handlers to them.
        findViewByIds();
        setlistener();

        // The loading dialog and manager must exist before getMessage, which shows the dialog at
        // once.
        dialog = new SweetAlertDialog(this);
        manager = new UpdateManager(this);

        getMessage();
    }

    @Override
    protected void onDestroy() {
        // Cancels by the same tag given at the post below, so a late reply does not update a
        // destroyed activity.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Flattens one level of a JSON object into key to string pairs, reading each value with
     * getString.
     */
    public static Map jsonToMap(JSONObject json) {
        Map hashMap = new HashMap();
        Iterator keys = json.keys();
        String key = null;
        // Kept across iterations: a key that fails to read reuses the previous value
        String value = null;
        while (keys.hasNext()) {
            key = (String) keys.next();
            try {
                value = json.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            hashMap.put(key, value);
        }
        return hashMap;
    }

    public void getMessage() {
        dialog.setTitle("加载中");
        dialog.show();
        HttpParams params = config_info.getHttpParams(this);
        params.put("type", "lookHouse");
        // The server receives the current version code along with the common parameters from
        // config_info.
        params.put("code", String.valueOf(AppInfo.getVersionCode(this)));

        OkGo.<String>post(URL_PATH.getGetVersion())
                .tag(this)
                .params(params)
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(Response<String> response) {

                        dialog.cancel();
                        Map<String, Object> map = new HashMap<String, Object>();
                        map = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                        // The reply nests its payload under "con" as JSON text, so it is parsed a
                        // second time.
                        conmap = JsonUtil.parseJsonObjectStrToMapObject(map.get("con").toString());
                        // With no "success" key nothing is shown and mHashMap stays empty.
                        if(conmap.get("success")==null){

                        }else {
                            if ((Boolean) conmap.get("success") == false) {

                                // Given verson "2.0" and con "fixes", this builds "2.0<br>fixes";
                                // Html.fromHtml turns the br into a line break and toString drops
                                // the markup.
                                String content = conmap.get("verson") + "<br>" + conmap.get("con");
                                String text = Html.fromHtml(content).toString();

                                update_textView.setText(text);

                                // The URL is the path and the name joined directly, so "dir/" plus
                                // "app.apk" gives "dir/app.apk".
                                mHashMap.put("url", conmap.get("path").toString() + conmap.get("name").toString());
                                mHashMap.put("name", conmap.get("name").toString());
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // On failure only the loading dialog is closed, and the text stays empty.
                        dialog.cancel();
                    }

                });

    }


    private void setlistener() {
        update_up.setOnClickListener(this);
        update_quxiao.setOnClickListener(this);

    }


    private void findViewByIds() {
        update_textView = (TextView) findViewById(R.id.update_textView);
        update_up = (Button) findViewById(R.id.update_up);
        update_quxiao = (Button) findViewById(R.id.update_quxiao);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_up:
                // mHashMap is empty if no update reply has been stored yet.
                manager.showDownloadDialog(mHashMap);
                break;
            case R.id.update_quxiao:
                // String.valueOf turns a missing msg into "null", so only an explicit "500" ends
                // the whole process.
                if ("500".equals(String.valueOf(conmap.get("msg")))) {
                    System.exit(0);
                } else {
                    this.finish();
                }
                break;
        }
    }


    UpdateManager manager;
    HashMap<String, String> mHashMap = new HashMap<String, String>();
    Handler handler = new Handler();
}
