/*
 * Builds a ready-to-copy text about one housing listing, parsed from the "houseStr" JSON extra,
 * and shares the listing to WeChat. onCreate sets up the top bar, reads wxtype and housedata in
 * initview, and then fills the text view from getwenan. Every click routed to onClick shares after
 * the switch, whichever id it has; copyCon also copies the text first. The share goes as a web
 * page through Shares(true) when wxtype is true, or else as a mini-program card through
 * SharesMicroMsg. Both share methods send at once with a bundled image when picsPath has fewer
 * than two characters; otherwise they load the first picture through Glide and send from its
 * success or failure callback.
 */
package com.example.hb;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.toast.T;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;
import com.example.hb.wxutils.ShareInfo;
import com.example.hb.wxutils.ShareUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public class hb_share_wen extends AppCompatActivity {

    /**
     * Holds the generated text; copyCon copies whatever the view shows at that moment.
     */
    private EmojiconTextView textView;

    /**
     * Parsed once in initview; most readers call toString on its values, so keys such as picsPath,
     * id, tradingType, total, square and community must be present.
     */
    private Map<String, Object> housedata;
    private boolean wxtype;//true 朋友圈  false 小程序房源
    private SweetAlertDialog dialog;
    /**
     * Created anew by each Shares call; the Glide callbacks fill in its thumbnail and link after
     * Shares has returned.
     */
    private ShareInfo info;
    /**
     * Edge length in pixels for the Glide target, and for the square into which every thumbnail is
     * scaled.
     */
    private static final int THUMB_SIZE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_share_wen);
        getSupportActionBar().hide();
        getTopView();
        initview();
        // Must run after initview, because getwenan reads housedata.
        String content = getwenan();
        textView.setText(content);
    }

    private void initview() {
        textView = (EmojiconTextView) findViewById(R.id.content);
        textView.setText("");
        dialog = new SweetAlertDialog(this);
        dialog.setTitleText("加载中");
        Intent intent = getIntent();
        // Without the extra this is false, so the mini-program card is sent.
        wxtype = intent.getBooleanExtra("wxtype",false);
        housedata = JsonUtil.parseJsonObjectStrToMapObject(intent.getStringExtra("houseStr"));

    }


    public void getTopView() {
        TextView center_title = (TextView) findViewById(R.id.center_text);
        center_title.setText("分享房源—复制文案");
        // Only the right part of the top bar is hidden; the back button stays, and leftmethod
        // handles it.
        findViewById(R.id.right_ll).setVisibility(View.GONE);
    }

    public void leftmethod(View view) {
        finish();
    }



    public void onClick(View v) {
        switch (v.getId()) {
            // Nothing is copied here, but the share below still runs.
            case R.id.noCopyCon:


                break;
            case R.id.copyCon:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(textView.getText().toString()); //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                T.showToast(hb_share_wen.this, "复制成功");
                break;

        }
        // Runs after the switch for every click that reaches onClick.
        if(wxtype){
            Shares(true);
        }else{
            SharesMicroMsg();
        }

    }


    /**
     * Example: square "89", tradingType "rent", total "3500" and housetype "5" give desc "89㎡
     * 3500元/月". The timeline title puts desc between the community and the address; the chat title
     * has only the community and the address.
     */
    public  void  Shares(boolean isTimelineCb) {
        String masterpic = housedata.get("picsPath").toString();

        String shareTitle = "【真房实拍】" + housedata.get("community").toString() + "(" + housedata.get("address") + ")";
        String  desc = "";
        String  thumbUrl = "";
        // Housetype "5" leaves out rooms and halls; a missing housetype keeps them.
        if (housedata.get("housetype") == null || !housedata.get("housetype").toString().equals("5")) {
            desc = desc + StrUtils.getRoom(housedata.get("room").toString(), "shi") + "室" + StrUtils.getRoom(housedata.get("room").toString(), "ting") + "厅 ";
        }
        desc = desc + housedata.get("square").toString() + "㎡ ";
        // Only "rent" is priced per month; every other type, "all" included, uses 万.
        if (housedata.get("tradingType").toString().equals("rent")) {
            desc = desc + housedata.get("total").toString() + "元/月";
        } else {
            desc = desc + housedata.get("total").toString() + "万";
        }
        String circleTitle = "【真房实拍】" + housedata.get("community").toString() + " " + desc + " (" + housedata.get("address") + ")";
        info = new ShareInfo();
        info.setTitle(isTimelineCb ? circleTitle : shareTitle);
        info.setDescription(desc);


        // For "a.jpg,b.jpg" the thumbnail URL is the picture base URL plus "a.jpg"; an empty or
        // one-character value uses the launcher icon.
        if (masterpic.length() > 1) {

            thumbUrl=URL_PATH.getPicBaseUrl() + masterpic.split(",")[0];
            dialog.setTitle("请稍等");
            dialog.show();
            // The callbacks run later and read info, housedata and isTimelineCb; the dialog stays
            // up until one of them cancels it.
            Glide.with(this)
                    .load(thumbUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            dialog.cancel();
                            if (resource == null) BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                            //设置缩略图
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true);
                            info.setThumb(thumbBmp);
                            // The link is built from id and tradingType, the same way in all three
                            // branches.
                            info.setWebPageUrl(URL_PATH.getBase() + "houseBaby/house/wxInfo?id=" + housedata.get("id").toString() + "&type=" + housedata.get("tradingType").toString());

                            ShareUtil.shareWechet(info, isTimelineCb);
                            Log.d("onLoadFailed11111: ", "id=" + housedata.get("id").toString() + "&type=" + housedata.get("tradingType").toString());
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            dialog.cancel();
                            // A failed load still shares, with the launcher icon as thumbnail.
                            Bitmap resource = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                            //设置缩略图
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true);
                            info.setThumb(thumbBmp);

                            info.setWebPageUrl(URL_PATH.getBase() + "houseBaby/house/wxInfo?id=" + housedata.get("id").toString() + "&type=" + housedata.get("tradingType").toString());

                            ShareUtil.shareWechet(info, isTimelineCb);
                            Log.d("onLoadFailed22222: ", "id=" + housedata.get("id").toString() + "&type=" + housedata.get("tradingType").toString());
                        }
                    });

        } else {
//显示图片 默认图片
            Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            Bitmap newthumbBmp = Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);
            info.setThumb(newthumbBmp);

            info.setWebPageUrl(URL_PATH.getBase() + "houseBaby/house/wxInfo?id=" + housedata.get("id").toString() + "&type=" + housedata.get("tradingType").toString());

            ShareUtil.shareWechet(info, isTimelineCb);
            Log.d("onLoadFailed33333: ", "id=" + housedata.get("id").toString() + "&type=" + housedata.get("tradingType").toString());
        }
    }


    /**
     * Builds the same desc as Shares, but uses it only inside the title; the card's description
     * comes from the "description" key instead.
     */
    public void SharesMicroMsg() {
        String masterpic = housedata.get("picsPath").toString();
        String desc = "";
        if (housedata.get("housetype") == null || !housedata.get("housetype").toString().equals("5")) {
            desc = desc + StrUtils.getRoom(housedata.get("room").toString(), "shi") + "室" + StrUtils.getRoom(housedata.get("room").toString(), "ting") + "厅 ";
        }
        desc = desc + housedata.get("square").toString() + "㎡ ";
        if (housedata.get("tradingType").toString().equals("rent")) {
            desc = desc + housedata.get("total").toString() + "元/月";
        } else {
            desc = desc + housedata.get("total").toString() + "万";
        }
        String circleTitle = "【真房实拍】" + housedata.get("community").toString() + " " + desc + " (" + housedata.get("address") + ")";


        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // STATE 0 picks type 2, the SDK's preview type; any other value picks 0, its release type.
        if (URL_PATH.getSTATE() == 0) {//调试
            miniProgramObj.miniprogramType = 2;
        } else {//正式版
            miniProgramObj.miniprogramType = 0;
        }
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";// 小程序原始id
        // Opens the detail page with the listing id as hid.
        miniProgramObj.path = "pages/housedetail/housedetail?hid=" + housedata.get("id").toString();
        String thumbUrl = "";

        if (masterpic.length() > 1) {
            thumbUrl=URL_PATH.getPicBaseUrl() + masterpic.split(",")[0];
            dialog.setTitle("请稍等");
            dialog.show();
            Glide.with(this)
                    .load(thumbUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            dialog.cancel();

                            // The buffer size is only a starting capacity; the thumbnail is
                            // written as a full-quality PNG and sent as bytes.
                            ByteArrayOutputStream output = new ByteArrayOutputStream(resource.getByteCount());
                            resource.compress(Bitmap.CompressFormat.PNG, 100, output);
                            // The web page link is the same one Shares uses.
                            miniProgramObj.webpageUrl = URL_PATH.getBase() + "houseBaby/house/wxInfo?id=" + housedata.get("id").toString() + "&type=" + housedata.get("tradingType").toString();
                            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                            msg.title = circleTitle;
                            msg.description = housedata.get("description").toString();
                            msg.thumbData = output.toByteArray();
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = ShareUtil.buildTransaction("miniProgram");
                            req.message = msg;
                            // Scene 0 is the SDK's chat-session scene, so the card always goes to
                            // a chat, never to the timeline.
                            req.scene = 0;

                            // Sent through the app-wide API object; no result is checked here.
                            MyApplication.wxApi.sendReq(req);


                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            dialog.cancel();


                            // On failure this path falls back to house_default, not to the
                            // launcher icon that Shares uses.
                            Bitmap resource = BitmapFactory.decodeResource(getResources(), R.mipmap.house_default);
                            ByteArrayOutputStream output = new ByteArrayOutputStream(resource.getByteCount());
                            resource.compress(Bitmap.CompressFormat.PNG, 100, output);
                            miniProgramObj.webpageUrl = URL_PATH.getBase() + "houseBaby/house/wxInfo?id=" + housedata.get("id").toString() + "&type=" + housedata.get("tradingType").toString();
                            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                            msg.title = circleTitle;
                            msg.description = housedata.get("description").toString();
                            msg.thumbData = output.toByteArray();
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = ShareUtil.buildTransaction("miniProgram");
                            req.message = msg;
                            req.scene = 0;

                            MyApplication.wxApi.sendReq(req);

                        }
                    });
        } else {
//显示图片 默认图片

            Bitmap resource = BitmapFactory.decodeResource(getResources(), R.mipmap.house_default);
            ByteArrayOutputStream output = new ByteArrayOutputStream(resource.getByteCount());
            resource.compress(Bitmap.CompressFormat.PNG, 100, output);

            miniProgramObj.webpageUrl = URL_PATH.getBase() + "houseBaby/house/wxInfo?id=" + housedata.get("id").toString() + "&type=" + housedata.get("tradingType").toString();
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = circleTitle;
            msg.description = housedata.get("description").toString();
            msg.thumbData = output.toByteArray();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = ShareUtil.buildTransaction("miniProgram");
            req.message = msg;
            req.scene = 0;
            // Here no picture is loaded, so the card is sent at once, with no dialog.
            MyApplication.wxApi.sendReq(req);

        }

    }

    //生成文案
    private String getwenan() {
        // Builds the copy text one labeled line at a time, each with an emoji prefix and each
        // ending in a newline; most fields are skipped when they are missing.
        String follow = "";
        // Comments are added when present, unless the "follow" value reads as the no-data text; a
        // missing follow becomes "null" and still passes.
        if (housedata.get("comments") != null && !String.valueOf(housedata.get("follow")).equals("暂无数据")) {
            follow = follow + housedata.get("comments").toString() + "\n";
        }
        if (housedata.get("community") != null) {
            follow = follow + "\uD83C\uDFD8" + "小区：" + housedata.get("community").toString() + "\n";
        }

        if (housedata.get("room") != null) {
            // As in the share description, housetype "5" leaves out the layout line.
            if (housedata.get("housetype") == null || !housedata.get("housetype").toString().equals("5"))
                follow = follow + "\uD83C\uDFE0" + "户型：" + StrUtils.getRoom(housedata.get("room").toString(), "shi") + "室" + StrUtils.getRoom(housedata.get("room").toString(), "ting") + "厅" + "\n";
        }

        if (housedata.get("floor") != null) {
            // The floor line is added only when the formatted floor name is longer than one
            // character.
            if (StrUtils.getDFloorName(housedata.get("floor").toString()).length()>1){
                follow = follow + "\uD83C\uDFE2" + "楼层：" + StrUtils.getDFloorName(housedata.get("floor").toString()) + "\n";
            }
        }

        if (housedata.get("square") != null) {
            follow = follow + "❇" + "面积：" + housedata.get("square").toString() + "㎡" + "\n";
        }


        // "all" prints the sale price from total and the rent from total1; "rent" prints rent from
        // total; "sale" prints total in 万. Any other type adds no price line, but tradingType
        // itself must be present.
        if (housedata.get("tradingType").toString().equals("all")) {
            follow = follow + "\uD83D\uDCB0" + "售价：" + housedata.get("total").toString() + "万" + "\n";
            follow = follow + "\uD83D\uDCB0" + "租金：" + StrUtils.getRentPrice(housedata.get("total1")) + "\n";
        } else if (housedata.get("tradingType").toString().equals("rent")) {
            follow = follow + "\uD83D\uDCB0" + "租金：" + StrUtils.getRentPrice(housedata.get("total")) + "\n";
        } else if (housedata.get("tradingType").toString().equals("sale")) {
            follow = follow + "\uD83D\uDCB0" + "售价：" + housedata.get("total").toString() + "万" + "\n";
        }

        // The user info is read from the preferences key "uesrInfo", spelled as stored; a null
        // parse result skips all contact lines.
        Map<String, String> ulist = JsonUtil.parseJsonObjectStrToMapString(SharedPreferencesUtils.getParam(this, "uesrInfo", "").toString());

        String name = "";
        String nickName = "";
        String mobile = "";

        if (ulist != null) {

            if (ulist.get("name") != null) {
                name = ulist.get("name");
            }
            if (ulist.get("nickName") != null) {
                nickName = ulist.get("nickName");
            }
            if (ulist.get("mobile") != null) {
                mobile = ulist.get("mobile");
            }
            // Name wins over nickName, so at most one contact line is added.
            if (name != null && !name.isEmpty()) {
                follow = follow + "\uD83D\uDC81\u200D" + "联系人：" + name.toString() + "\n";

            } else if (nickName != null && !nickName.isEmpty()) {
                follow = follow + "\uD83D\uDC81\u200D" + "联系人：" + nickName.toString() + "\n";
            }
            // The phone line is added on its own, whether or not a contact name was found.
            if (mobile != null && !mobile.isEmpty()) {
                follow = follow + "☎" + "联系电话：" + mobile.toString() + "\n";
            }
        }

        return follow;

    }


}
