/*
 * Lets the user replace the account's mobile number in two network steps: first request a
 * verification code for the typed number, then submit the number together with the code. Each
 * request runs on a background thread through the shared ServiceCheck. Its integer result goes to
 * sendCode_Json or upMobile_Json, which switch to the UI thread to show a toast. A successful code
 * request starts a 60-second countdown driven by the Handler and MyRunnable, and only then wires
 * the commit button, so submitting needs a prior successful code request.
 */
package com.example.tuitui99.neweditionActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.tuitui99.R;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.webservice.ServiceCheck;

import java.util.HashMap;

public class UpPhoneActivity extends AppCompatActivity {
    // 初始化控件
    @BindView(R.id.leftimg)
    ImageView leftimg;
    @BindView(R.id.leftbtn)
    TextView leftbtn;
    @BindView(R.id.left_ll)
    LinearLayout leftLl;
    @BindView(R.id.check_left)
    RadioButton checkLeft;
    @BindView(R.id.check_right)
    RadioButton checkRight;
    @BindView(R.id.house_btnGroup)
    RadioGroup houseBtnGroup;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.center_text_container)
    LinearLayout centerTextContainer;
    @BindView(R.id.searchbtn)
    ImageView searchbtn;
    @BindView(R.id.rightbtn)
    TextView rightbtn;
    @BindView(R.id.rightimg)
    ImageView rightimg;
    @BindView(R.id.right_ll)
    LinearLayout rightLl;
    @BindView(R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.old_phone)
    TextView oldPhone;
    @BindView(R.id.new_phone)
    EditText newPhone;
    @BindView(R.id.send_code)
    Button sendCode;
    @BindView(R.id.forget_code)
    EditText forgetCode;
    @BindView(R.id.button_commit)
    Button buttonCommit;

    private MyAppData myApp;    // 获取application类
    private ServiceCheck network = null;    // 服务端通讯类
    /**
     * Starting value of the countdown; it is sent as the first message's what and shown on the
     * send button.
     */
    private int codetime = 60;// 验证码倒计时秒数
    /**
     * Each message carries the seconds left in what, and a MyRunnable re-sends what minus one
     * after 1s. With 60 the button shows 60, then 59 a second later, and so on down to 0. At 0 the
     * text resets, the button becomes clickable again and the pending runnable is removed, ending
     * the loop.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {

            // 每隔1s循环执行run方法
            super.handleMessage(message);
            MyRunnable myRunnable = new MyRunnable(message.what);
            handler.postDelayed(myRunnable, 1000);
            if (message.what > 0) {
                sendCode.setText("还有" + message.what + "秒钟");
                sendCode.setClickable(false);
            } else {
                sendCode.setText("获取验证码");
                sendCode.setClickable(true);
                // The runnable posted just above for 0 would send -1; removing it here stops the
                // chain.
                handler.removeCallbacks(myRunnable);
            }
        }
    };
    @BindView(R.id.phone_code)
    TextView phoneCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_phone);
        ButterKnife.bind(this);
        // Reuse the application-wide ServiceCheck when there is one, otherwise create one bound to
        // this activity.
        myApp = (MyAppData) this.getApplication();
        network = myApp.getServiceCheck();
        if (network == null) {
            network = new ServiceCheck(this);
        }
        rightLl.setVisibility(View.GONE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText("编辑手机号码");
        // The old number and the remaining monthly change count come from the launching intent's
        // "phone" and "phone_code" extras.
        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");
        String pcode = intent.getStringExtra("phone_code");
        oldPhone.setText(phone);
        phoneCode.setText("本月还可以修改" + pcode + "次");
        leftLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The new number is read from the field at click time and sent as "Mobile"; the blocking
        // request runs off the UI thread.
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //post提交
                        HashMap<String, Object> Pmap = new HashMap<>();
                        Pmap.put("Mobile", newPhone.getText().toString());
                        sendCode_Json(network.UpWebPublicData("my/docs/sendCode", null, Pmap));
                    }
                }).start();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown runnables and messages so none fire after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A res of 1 means success; any other value shows the service's errInfo. On success the
     * countdown begins and the commit listener is set, and each later success replaces it with a
     * new one.
     */
    private void sendCode_Json(final int res) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (res != 1) {
                    Toast.makeText(UpPhoneActivity.this, network.errInfo, Toast.LENGTH_SHORT).show();
                } else {
                    handler.sendEmptyMessage(codetime);
                    Toast.makeText(UpPhoneActivity.this, network.content, Toast.LENGTH_SHORT).show();
                    buttonCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //post提交
                                    HashMap<String, Object> Pmap = new HashMap<>();
                                    Pmap.put("Mobile", newPhone.getText().toString());
                                    Pmap.put("Mcode", forgetCode.getText().toString());
                                    upMobile_Json(network.UpWebPublicData("my/docs/editMobile", null, Pmap));
                                }
                            }).start();
                        }
                    });
                }
            }
        });
    }

    /**
     * Same result rule as sendCode_Json: 1 shows the service's content message, anything else its
     * errInfo, and nothing else on the screen changes.
     */
    private void upMobile_Json(final int res) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (res != 1) {
                    Toast.makeText(UpPhoneActivity.this, network.errInfo, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(UpPhoneActivity.this, network.content, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Holds one countdown value; each run decrements it and sends the new value to handler, which
     * schedules the next instance.
     */
    private class MyRunnable implements Runnable {
        private int what;

        public MyRunnable(int what) {
            this.what = what;
        }

        @Override
        public void run() {
            what--;
            handler.sendEmptyMessage(what);
        }
    }
}
