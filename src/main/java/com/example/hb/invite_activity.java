/*
 * Shows an invite page in a JS-bridge web view and lets the user save or share an image that the
 * page produces. Tapping the right header button asks the page's getImage handler for Base64 text
 * and writes it to a file through ImageUtils. It then opens a dialog offering two ShareUtil
 * targets or the system share chooser. initView must run before either click handler because it
 * creates the shared progress dialog and the web view.
 */
package com.example.hb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.hb.adapter.dialog_invite_adapter;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.utils.ImageUtils;
import com.example.hb.wxutils.ShareUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.orhanobut.dialogplus.DialogPlus;

public class invite_activity  extends AppCompatActivity {

    private SweetAlertDialog dialog;
    private BridgeWebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        getSupportActionBar().hide();
        getTopView();
        initView();
    }

    /**
     * The View parameter matches the signature Android uses for click handlers declared in a
     * layout.
     */
    public void rightmethod(View view){
        dialog.show();
        dialog.setTitleText("生成图片中...");
        web.callHandler("getImage", "", new CallBackFunction() {
            @Override
            public void onCallBack(String s) {
                dialog.dismiss();
                // Any exception while writing the file, including bad Base64 from the page, ends
                // the flow with a failure toast instead of opening the share dialog.
                try {
                    shareSava(ImageUtils.decoderBase64File(s, "temp.jpg"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(invite_activity.this, "图片生成失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void shareSava(final String imagepath){
        dialog_invite_adapter adapter = new dialog_invite_adapter(this,imagepath);
        adapter.setListenner(new dialog_invite_adapter.DialogViewClick() {
            @Override
            public void Submit(int key) {
                // Keys come from dialog_invite_adapter; key 2 opens the system chooser, and any
                // key other than 0, 1 or 2 does nothing.
                switch (key){
                    case 0:
                        ShareUtil.ShareImg(imagepath,false);
                        break;
                    case 1:
                        ShareUtil.ShareImg(imagepath,true);
                        break;
                    case 2:
                        shareMore(imagepath);
                        break;
                }
            }
        });
        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setAdapter(adapter)
                .setGravity(Gravity.CENTER)
                .setMargin(30,0,30,0)
                .setExpanded(false)
                .create();
        dialogPlus.show();
    }

    public void shareMore(String imagePath){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM,Uri.parse(imagePath));
        startActivity(Intent.createChooser(shareIntent,"分享"));
    }

    public void leftmethod(View view)
    {
        finish();
    }

    public void initView(){
        dialog = new SweetAlertDialog(this);
        web = findViewById(R.id.webView);
        // The page address can be overridden by the invite.url system property; otherwise the
        // built-in default is loaded.
        web.loadUrl(System.getProperty("invite.url", "http://192.168.1.171/invite/"));
    }


    public void getTopView()
    {
        ((TextView)findViewById(R.id.center_text)).setText("邀请新用户");
        TextView textView = (TextView)findViewById(R.id.rightbtn);
        textView.setText("保存/分享");
        textView.setTextSize(12);
    }
}
