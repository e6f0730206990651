/*
 * Provides the two ways of handing content to the app: a multi-clip share request sent through the
 * open API, and a view intent on a custom-scheme URL for the post screen. Both show the same
 * not-installed toast on failure. The share path checks installation before building the request,
 * while the post path relies on startActivity throwing when nothing handles the URL.
 */
package com.kwai.opensdk.kwaishare;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.kwai.opensdk.kwaishare.record.Utils;
import com.kwai.opensdk.sdk.model.postshare.MultiMediaClip;
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo;
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareMediaToKwaiUtil {

    /**
     * The %s placeholder receives the URI-encoded description text.
     */
    private static final String SCHEMA_POST = "kwai://post?tag=%s";

    public static boolean shareVideoToKwai(Activity activity, final IKwaiOpenAPI api, String sessionId, List<File> videoFileList, String coverFilePath) {
        if (activity == null || api == null || videoFileList == null || videoFileList.isEmpty()) {
            return false;
        }

        if (!Utils.isKwaiAppInstalled(activity)) {
            Toast.makeText(activity, Utils.getString(activity, ("share_app_not_install")), Toast.LENGTH_LONG).show();
            return false;
        }

        MultiMediaClip.Req req = new MultiMediaClip.Req();
        req.sessionId = sessionId;
        //封装mediaInfo信息
        req.mediaInfo = new PostShareMediaInfo();
        //设置多个视频绝对路径
        ArrayList<String> fileList = new ArrayList<>();
        for (File file : videoFileList) {
            fileList.add(file.getAbsolutePath());
        }
        // Paths go in as absolute paths in list order, so a trailing video appended by KwaiShare
        // stays last.
        req.mediaInfo.mMultiMediaAssets = fileList;

        if (!TextUtils.isEmpty(coverFilePath)) {
            // The coverFilePath value is stored as the request's mTag; an empty value leaves mTag
            // unset.
            req.mediaInfo.mTag = coverFilePath;
        }
        //是否回退到选择页面
        req.mediaInfo.mDisableFallback = false;

        return api.sendReq(req, activity);
    }

    public static boolean openKwaiPost(Activity activity, String description) {
        //调起快手进行发布，description可以为空
        String url = String.format(SCHEMA_POST, TextUtils.isEmpty(description) ? "" : Uri.encode(description));
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            Toast.makeText(activity, Utils.getString(activity, ("share_app_not_install")), Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
