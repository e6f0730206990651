/*
 * Shows a login screen whose single image button starts WeChat authorization through the shared
 * MyApplication.wxApi. On a tap it first checks that the WeChat client is installed, and only then
 * sends a SendAuth request asking for the snsapi_userinfo scope; the reply is not handled in this
 * class. onCreate registers the activity with MyApplication and closes the screen when
 * NetworkUtils reports no network. It then fills the title bar and wires the button.
 */
package com.example.hb;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.hb.application.MyApplication;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.toast.T;
import com.example.hb.utils.NetworkUtils;
import com.example.hb.utils.ViewFindUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class hb_login_activity extends AppCompatActivity {
    private TextView center_title;
    private LinearLayout left_ll;
    private TextView leftbtn;
    private LinearLayout right_ll;
    private TextView rightbtn;
    private TextView center_text;
    private ImageView btn_login;

    private View mDecorView;
    private SweetAlertDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_login);
        getSupportActionBar().hide();
        mDecorView = getWindow().getDecorView();
        MyApplication.addActivity(this);
        dialog=new SweetAlertDialog(this);
        // finish() only schedules teardown and does not return, so getTopView and initview still
        // run after the toast is shown.
        if (!NetworkUtils.isAvailable(this)) {
            T.showAnimToast(this, "请先连接网络");
            this.finish();
        }
        getTopView();
        initview();
    }
    private void initview(){
        btn_login = ViewFindUtils.find(mDecorView, R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MyApplication.wxApi.isWXAppInstalled()) {
                    T.showAnimToast(hb_login_activity.this, "您还未安装微信客户端");
                } else {
                    // Builds the authorization request; the scope asks for the user's profile
                    // information.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "diandi_wx_login";
                    MyApplication.wxApi.sendReq(req);
                }
            }
        });
    }
    /**
     * Sets up the title bar: the left area shows a back label, the right area is hidden, and the
     * centre text reads the login title.
     */
    private void getTopView() {
        left_ll = (LinearLayout) findViewById(R.id.left_ll);
        left_ll.setVisibility(View.VISIBLE);
        leftbtn = (TextView) findViewById(R.id.leftbtn);
        leftbtn.setText("返回");
        right_ll = (LinearLayout) findViewById(R.id.right_ll);
        rightbtn = (TextView) findViewById(R.id.rightbtn);

        right_ll.setVisibility(View.GONE);
        center_text = (TextView) findViewById(R.id.center_text);
        center_text.setText("登录");
    }

    /**
     * Public and taking one View, the shape Android requires for a click handler named in a
     * layout; it only closes this screen.
     */
    public void leftmethod(View v) {
        finish();
    }

    public void rightmethod(View v) {

    }
}
