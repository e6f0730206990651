/*
 * Shows the result of an online payment, chosen from the "type" text that the launching intent
 * carries. onCreate sets up the window and reads the extra, then finds the top bar and result
 * views, attaches the button listeners, and lastly fills in the text through setdata. On success
 * the amount comes from the payMoney field of the shared ServiceCheck. The back key, the left
 * top-bar handler and the second button all start vr_main_activity and finish this screen. The
 * first button starts a phone call.
 */
package com.example.tuituivr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;

public class vr_pay_reasult_activity extends Activity implements
        View.OnClickListener {
    private MyApplication myApp;
    private SqlInterface dbHelper;
    // 网络检测
    private ServiceCheck network;

    private LinearLayout left_ll;
    private LinearLayout right_ll;
    private RadioGroup pano_btnGroup;
    private TextView center_text, leftbtn, rightbtn;
    private ImageView leftimg, rightimg;
    private RadioButton pano_list_left, pano_list_right;

    private String typeStr = "";
    private LinearLayout ll_pay_reasult;
    private TextView tv_pay_content;
    private TextView tv_pay_money;
    private TextView pay_yuan;
    private TextView textView3;
    private TextView tv_btn1;
    private TextView tv_btn2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView runs, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vr_activity_pay_result);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        myApp = MyApplication.getInstance();
        // network always starts null on a new instance, so this block runs on each onCreate. It
        // takes the shared checker and also stores the screen density in the application.
        if (network == null) {
            network = myApp.getServiceCheck();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            myApp.SetDisplayDensity(dm.density);
        }
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry a "type" extra, because its text decides every message
        // that setdata shows.
        typeStr = bundle.get("type").toString();
        // The order matters: setdata writes into views that initview looks up, so the lookups must
        // run first.
        getTopView();
        initview();
        onclickListener();
        setdata();
    }

    private void setdata() {

        // The result is chosen by substring. For example, "微信…成功" shows the success text and the
        // amount, while "微信…失败" hides the amount and its unit. A type that contains neither "微信"
        // nor "支付宝" leaves the layout's default text unchanged.
        if (typeStr.contains("微信")) {
            if (typeStr.contains("成功")) {
                tv_pay_content.setText("恭喜您！微信在线支付成功 充值：");
                // The amount is read from the shared ServiceCheck instance, so it must already
                // have been set before this screen opens.
                tv_pay_money.setText(network.payMoney);
            } else {
                tv_pay_content.setText("很抱歉！微信在线支付失败");
                tv_pay_money.setVisibility(View.GONE);
                pay_yuan.setVisibility(View.GONE);
            }
        } else if (typeStr.contains("支付宝")) {
            if (typeStr.contains("成功")) {
                tv_pay_content.setText("恭喜您！支付宝在线支付成功 充值：");
                tv_pay_money.setText(network.payMoney);
            } else {
                tv_pay_content.setText("很抱歉！支付宝在线支付失败");
                tv_pay_money.setVisibility(View.GONE);
                pay_yuan.setVisibility(View.GONE);
            }
        }
    }

    private void onclickListener() {
        tv_btn1.setOnClickListener(this);
        tv_btn2.setOnClickListener(this);
    }

    private void getTopView() {
        // 获取top_bar 相关控件ID
        left_ll = (LinearLayout) findViewById(R.id.left_ll);
        right_ll = (LinearLayout) findViewById(R.id.right_ll);
        center_text = (TextView) findViewById(R.id.center_text);
        leftbtn = (TextView) findViewById(R.id.leftbtn);
        rightbtn = (TextView) findViewById(R.id.rightbtn);
        ImageButton right_img = (ImageButton) findViewById(R.id.rightimg);

        pano_btnGroup = (RadioGroup) findViewById(R.id.pano_btnGroup);
        pano_list_left = (RadioButton) findViewById(R.id.pano_list_left);
        pano_list_right = (RadioButton) findViewById(R.id.pano_list_right);


        pano_btnGroup.setVisibility(View.GONE);
        center_text.setVisibility(View.VISIBLE);
        center_text.setText("支付结果");
        rightbtn.setVisibility(View.GONE);
    }


    /**
     * Starts the main screen and then finishes, so this result page is not left on the back stack.
     */
    public void leftmethod(View v) {
        Intent it = new Intent();
        it.setClass(vr_pay_reasult_activity.this, vr_main_activity.class);
        startActivity(it);
        finish();
    }


    private void initview() {
        ll_pay_reasult = (LinearLayout) findViewById(R.id.ll_pay_reasult);
        tv_pay_content = (TextView) findViewById(R.id.tv_pay_content);
        tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
        textView3 = (TextView) findViewById(R.id.textView3);
        pay_yuan = (TextView) findViewById(R.id.pay_yuan);
        tv_btn1 = (TextView) findViewById(R.id.tv_btn1);
        tv_btn2 = (TextView) findViewById(R.id.tv_btn2);


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key starts the main screen. The method returns false for every key,
        // including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent it = new Intent();
            it.setClass(vr_pay_reasult_activity.this, vr_main_activity.class);
            startActivity(it);
            finish();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The click is matched by comparing the view with the cached button references.
        if (tv_btn2 == v) {
            Intent it = new Intent();
            it.setClass(vr_pay_reasult_activity.this, vr_main_activity.class);
            startActivity(it);
            finish();
        }
        if (tv_btn1 == v) {
            Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:4001234567"));
            // The call starts only if CALL_PHONE is already granted. Otherwise the click returns
            // without doing anything.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        }
    }
}
