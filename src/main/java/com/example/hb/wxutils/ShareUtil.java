/*
 * Builds WeChat share requests for a link or an image and sends them through the app-wide API
 * object in MyApplication.wxApi. Each share path ends in send, which stamps a transaction id and
 * picks chat or Moments from the timeline flag; thumbnails are JPEG bytes made by toBytes.
 */
package com.example.hb.wxutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.hb.application.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * Sends web pages and images to a WeChat chat (timeline false) or to Moments (timeline true).
 */
public class ShareUtil {
    private static final int THUMB_SIZE = 100;

    public static String buildTransaction(String type) {
        // The id is the type followed by the millisecond clock, or only the digits when type is
        // null; two calls in the same millisecond give the same id.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void shareWechet(ShareInfo info, boolean timeline) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = info.getWebPageUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = info.getTitle();
        msg.description = info.getDescription();
        if (info.getThumb() != null) msg.thumbData = toBytes(info.getThumb());
        send(msg, "webpage", timeline);
    }

    public static void ShareImgData(Bitmap bitmap, boolean timeline) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is 100 px wide with its height scaled by the aspect ratio, e.g. 400x300
        // gives 100x75; the Math.max guards keep out a zero width divisor and a zero height.
        msg.thumbData = toBytes(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                Math.max(1, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth())), true));
        send(msg, "img", timeline);
    }

    public static void ShareImg(String path, boolean timeline) {
        // decodeFile returns null for a missing or undecodable file, and then nothing is shared.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) ShareImgData(bitmap, timeline);
    }

    private static void send(WXMediaMessage msg, String type, boolean timeline) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(type);
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        MyApplication.wxApi.sendReq(req);
    }

    private static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole bitmap is encoded at quality 85, so a large thumb in shareWechet gives large
        // thumbData.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
