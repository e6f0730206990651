/*
 * Shows a result screen with actions on two URLs passed in the intent as editUrl and infoUrl. One
 * action opens the edit URL and another the info URL, each by storing it in the application's
 * userindex field and then starting TXWebView. A scan action starts myQR for result code 100, and
 * onActivityResult opens a successful scan in OtherWebView and then finishes. onCreate binds the
 * views with ButterKnife before anything touches them, and it sets up a ServiceCheck and the
 * display density when the application has none yet.
 */
package com.example.tuitui99;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.hb.fragment.myQR;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.webservice.ServiceCheck;

public class CopySuccesActivity extends AppCompatActivity {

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
    @BindView(R.id.searchbtn_t)
    ImageView searchbtnT;
    @BindView(R.id.rightbtn_t)
    TextView rightbtnT;
    @BindView(R.id.rightimg_t)
    ImageView rightimgT;
    @BindView(R.id.right_ll_t)
    LinearLayout rightLlT;
    @BindView(R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.one_img)
    ImageView oneImg;
    @BindView(R.id.edit_room)
    TextView editRoom;
    @BindView(R.id.code_room)
    TextView codeRoom;
    @BindView(R.id.two_img)
    ImageView twoImg;
    @BindView(R.id.share_room)
    TextView shareRoom;
    @BindView(R.id.three_img)
    ImageView threeImg;
    @BindView(R.id.tuisong_room)
    TextView tuisongRoom;

    //data service
    private MyAppData myApp;
    private SqlInterface dbHelper;
    private ServiceCheck network;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy_succes);
        // Binding has to come before rightLl, centerText and the listeners below are used, because
        // until then every @BindView field is null.
        ButterKnife.bind(this);

        myApp=(MyAppData)getApplication();
        network=myApp.getServiceCheck();
        // Runs only when the application holds no ServiceCheck: it calls UpGetNetwork, builds a
        // ServiceCheck for this activity and records the screen density on the application.
        if(network==null){
            myApp.UpGetNetwork(dbHelper);
            network=new ServiceCheck(this);
            DisplayMetrics metrics = new DisplayMetrics();   //得到分辨率信息
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            myApp.SetDisplayDensity(metrics.density);


        }

        // getStringExtra gives null for a missing extra, which is then logged as "null" and later
        // stored as it is.
        String editUrl = getIntent().getStringExtra("editUrl");
        String infoUrl = getIntent().getStringExtra("infoUrl");
        Log.d("CopySuccesActivity", infoUrl + "---" + editUrl);

        rightLl.setVisibility(View.GONE);
        centerText.setText("录入成功");
        onClick(editUrl, infoUrl);
    }

    /**
     * Wires the click listeners once from onCreate; the URLs are final so the anonymous listeners
     * can capture them.
     */
    private void onClick(final String editUrl, final String infoUrl) {
        //扫码
        codeRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent local = new Intent(CopySuccesActivity.this, myQR.class);
                // Request code 100 is the one onActivityResult checks for the scan result.
                startActivityForResult(local, 100);
            }
        });

        editRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the URL on the shared application object before TXWebView starts,
                // replacing whatever was stored there before.
                myApp.userindex=editUrl;
                startActivity(new Intent(CopySuccesActivity.this,TXWebView.class));
            }
        });

        shareRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myApp.userindex=infoUrl;
                startActivity(new Intent(CopySuccesActivity.this,TXWebView.class));
            }
        });

        tuisongRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //左上角返回
        leftLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {

            super.onActivityResult(requestCode, resultCode, intent);
            if(resultCode==RESULT_OK){
                if (intent == null) return;
                if (requestCode==100) {
                    String oauth_verifier = intent.getStringExtra("SCAN_RESULT");
                    // A null or empty scan result keeps this screen open and asks for a rescan
                    // with a toast.
                    if (oauth_verifier != null && !oauth_verifier.equals("")) {
                        Intent h = new Intent(CopySuccesActivity.this, OtherWebView.class);
                        h.putExtra("url", oauth_verifier.toString());
                        h.putExtra("source", "CodeScanningRoom");
                        startActivity(h);
                        finish();
                    } else {
                        Toast.makeText(CopySuccesActivity.this, "未扫到路径,请重新扫码!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
