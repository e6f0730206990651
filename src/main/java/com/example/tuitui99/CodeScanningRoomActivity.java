/*
 * Screen that starts a QR scanner and opens the scanned text in an in-app web view. onCreate
 * inflates the layout, binds views through ButterKnife and then wires the title bar and the scan
 * button. The scan button starts the scanner for a result with request code 100. onActivityResult
 * turns a non-empty SCAN_RESULT extra into an OtherWebView launch tagged with source
 * CodeScanningRoom. An empty result instead shows a fallback view and a toast.
 */
package com.example.tuitui99;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.hb.fragment.myQR;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.webservice.ServiceCheck;

public class CodeScanningRoomActivity extends AppCompatActivity {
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
    @BindView(R.id.ss_lr)
    TextView ssLr;
    @BindView(R.id.ui_button_img)
    LinearLayout uiButtonImg;
    private MyAppData myApp;
    private ServiceCheck network;
    public final int LOGIN_SUCCESS = 0x1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_scanning_room);
        // Binding must come after setContentView, because the bound views are looked up in the
        // inflated layout. uiSet_onclckEvent then relies on those fields being non-null.
        ButterKnife.bind(this);
        uiSet_onclckEvent();

    }

    /**
     * Asks for camera, storage and settings permissions with request code 1. It registers this
     * activity with the app singleton and creates a ServiceCheck only if none exists yet.
     */
    private void uiSet_onclckEvent() {

        //权限设置
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS}, 1);

        myApp = (MyAppData) getApplication();
        MyAppData.getInstance().addActivity(this);
        if (network == null) {
            network = new ServiceCheck(this);
        }

        // Only the centered title stays in the title bar's middle and right areas; the left area
        // acts as back and closes the screen.
        rightLl.setVisibility(View.GONE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText("扫码录房");
        leftLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //扫描二维码
        ssLr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CodeScanningRoomActivity.this, myQR.class);
                // Request code 100 must match the check in onActivityResult, or the scan result is
                // ignored.
                startActivityForResult(intent, 100);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // A cancelled scan or a missing result intent falls through and does nothing.
        if (resultCode == RESULT_OK && result != null) {

            if (requestCode == 100) {   //二维码扫描页面返回结果
                String qr_result = result.getStringExtra("SCAN_RESULT");
                // A null and an empty scan text are both treated as a failed scan. uiButtonImg is
                // made visible and a toast asks the user to scan again.
                if (qr_result == null || qr_result.equals("")) {
                    uiButtonImg.setVisibility(View.VISIBLE);
                    Toast.makeText(CodeScanningRoomActivity.this, "未扫到路径,请重新扫码!", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(CodeScanningRoomActivity.this, OtherWebView.class);
                    // The scanned text is passed as the url extra exactly as read, whatever its
                    // form; source tells OtherWebView which screen opened it.
                    intent.putExtra("url", qr_result.toString());
                    intent.putExtra("source", "CodeScanningRoom");
                    startActivity(intent);
                }
            }
        }
    }
}
