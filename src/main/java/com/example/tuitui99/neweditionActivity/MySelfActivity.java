/*
 * Edits a self-introduction. The screen shows the text passed in the "memo" extra, and the submit
 * button posts the edited text under the key "Memo" to "my/docs/doedit" through ServiceCheck on a
 * background thread. The result then returns to the UI thread: a result of 1 shows network.content
 * and closes the screen, and any other value shows network.errInfo and stays open.
 */
package com.example.tuitui99.neweditionActivity;

import android.os.Bundle;
import android.view.View;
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

public class MySelfActivity extends AppCompatActivity {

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
    @BindView(R.id.check_left)
    RadioButton checkLeft;
    @BindView(R.id.check_right)
    RadioButton checkRight;
    @BindView(R.id.house_btnGroup)
    RadioGroup houseBtnGroup;
    @BindView(R.id.right_ll)
    LinearLayout rightLl;
    @BindView(R.id.rightimg)
    ImageView rightimg;
    @BindView(R.id.rightbtn)
    TextView rightbtn;
    @BindView(R.id.searchbtn)
    ImageView searchbtn;
    @BindView(R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_btn_comit)
    TextView tvBtnComit;


    private MyAppData myApp;
    private ServiceCheck network;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_self);
        ButterKnife.bind(this);
        myApp = (MyAppData) getApplication();
        // Falls back to a new ServiceCheck when the application has none, so network is never null
        // after this point.
        network = myApp.getServiceCheck();
        if (network == null) {
            network = new ServiceCheck(this);
        }
        // Reuses the shared title bar: the right-side controls are hidden and only the centered
        // title is shown.
        rightLl.setVisibility(View.GONE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText("自我介绍");
        // A missing "memo" extra gives null here, which leaves the field empty.
        String memo = getIntent().getStringExtra("memo");
        editContent.setText(memo);
        leftLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvBtnComit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upData();
            }
        });

    }

    private void upData() {
        HashMap<String, Object> upmap = new HashMap<>();
        upmap.put("Memo", editContent.getText().toString());
        netWork(upmap);
    }

    /**
     * A new thread is started for each tap, and the integer returned by UpWebPublicData is passed
     * on to netWork_Json.
     */
    private void netWork(final HashMap<String, Object> upmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int res = network.UpWebPublicData("my/docs/doedit", null, upmap);
                netWork_Json(res);
            }
        }).start();
    }

    private void netWork_Json(final int res) {
        // Toasts and finish must run on the main thread, so the result handling is posted back
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a result of exactly 1 counts as success; any other value, such as 0, shows
                // network.errInfo and keeps the screen open for another try.
                if (res != 1) {
                    Toast.makeText(MySelfActivity.this, network.errInfo, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MySelfActivity.this, network.content, Toast.LENGTH_SHORT).show();
                    finish();
                }

            }
        });
    }

}
