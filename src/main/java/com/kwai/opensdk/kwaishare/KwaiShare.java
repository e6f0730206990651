/*
 * Wraps the open SDK's API in an eagerly built singleton that shares local videos, opens the app's
 * post screen with a description, and copies a video into the camera folder. init must run first,
 * because it creates the API object and stores the ShareListener that both the share path and the
 * response callback read. A single-path share wraps its path in a list, takes the API's session id
 * and calls the list overload. That overload may append a trailing video from the listener and
 * then hands the files to ShareMediaToKwaiUtil. Responses come back through myListener.
 */
package com.kwai.opensdk.kwaishare;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.kwai.opensdk.kwaishare.record.Utils;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.openapi.IKwaiAPIEventListener;
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI;
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPIFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 快手分享管理器类。
 */
public class KwaiShare {

    /**
     * Built at class load, so getInstance never returns null, but api and shareListener stay null
     * until init runs.
     */
    private static KwaiShare sInstance = new KwaiShare();

    private KwaiShare() {
    }

    public static KwaiShare getInstance() {
        return sInstance;
    }

    /**
     * Each call builds a fresh API object and registers myListener on it; both share overloads
     * dereference api, so they need this to have run.
     */
    public void init(Application application,
                     String appId,
                     ShareListener shareListener) {
        // init open api
        api = KwaiOpenAPIFactory.createKwaiOpenAPI(application, appId);
        api.setShowDefaultLoading(true);
        this.shareListener = shareListener;
        //注册自定义的分享回调监听
        api.addKwaiAPIEventListerer(myListener);
    }


    /**
     * 其它应用分享一个本地的视频到快手;
     *
     * @param activity
     * @param videoPath 本地视频文件
     * @param coverPath 分享标签
     * @return 是否分享成功
     */
    public static boolean share(Activity activity, String videoPath, String coverPath, ShareAction shareAction) {
        // coverPath is not checked here; a null or empty value just means no tag is set later.
        if (activity == null || shareAction == null || TextUtils.isEmpty(videoPath)) {
            return false;
        }

        if (!checkShare(shareAction)) {
            return false;
        }

        List<String> videoPathList = new ArrayList<>();
        videoPathList.add(videoPath);

        String sessionId = getInstance().api.getOpenAPISessionId();

        return share(activity, sessionId, videoPathList, coverPath, shareAction);
    }

    /**
     * 其它应用分享一个或多个本地视频时使用，与上面方法的区别是可以传入一个sessionId
     *
     * @param activity
     * @param sessionId      分享的sessionId
     * @param videoPathList  本地视频文件列表
     * @param coverPath      分享标签
     * @return 是否分享成功
     */
    public static boolean share(Activity activity, String sessionId,
                                List<String> videoPathList,
                                String coverPath,
                                ShareAction shareAction) {
        if (activity == null || shareAction == null || videoPathList == null || videoPathList.isEmpty()) {
            return false;
        }

        if (!checkShare(shareAction)) {
            return false;
        }
        // Paths become File objects without an existence check; only the trailing video below is
        // checked.
        List<File> videoFileList = new ArrayList<>();
        for (String videoPath : videoPathList) {
            videoFileList.add(new File(videoPath));
        }
        //如果或要添加尾帧视频，从shareListener回调里获取，必须是File存在的路径
        if (getInstance().getShareListener() != null) {
            // The trailing video always goes last, after every caller path, and is skipped when
            // its path is empty or the file is absent.
            String lastPath = getInstance().getShareListener().getLastFrameVideo();
            if (!TextUtils.isEmpty(lastPath)) {
                File lastFile = new File(lastPath);
                if (lastFile.exists()) {
                    videoFileList.add(lastFile);
                }
            }
        }

        return ShareMediaToKwaiUtil.shareVideoToKwai(activity, getInstance().api, sessionId, videoFileList, coverPath);
    }

    /**
     * 调用快手app自身的能力发布视频
     */
    public static void postVideo(Activity activity, String description, PostVideoListener postVideoListener) {
        boolean rst = ShareMediaToKwaiUtil.openKwaiPost(activity, description);
        if (postVideoListener != null) {
            postVideoListener.onResult(rst);
        }
    }

    /**
     * 将视频保存到相册
     *
     * @param activity
     * @param videoFile
     * @return 是否保存成功
     */
    public static boolean saveVideoToAlbum(Context activity, File videoFile) {
        // Any Context works here; a missing source file returns false before permissions are
        // checked.
        if (activity == null || videoFile == null || !videoFile.exists()) {
            return false;
        }

        if (!Utils.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }

        // The target is DCIM/Camera under external storage; the result of mkdirs is not checked,
        // so a failure shows up in createNewFile or the copy.
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + File.separator + "Camera");
        if (!dcim.exists() || !dcim.isDirectory()) {
            dcim.mkdirs();
        }

        String srcPath = videoFile.getAbsolutePath();
        // Prefixes the current milliseconds to the source name, e.g. /sdcard/a/clip.mp4 at 12345
        // ms becomes 12345clip.mp4.
        String fileName = System.currentTimeMillis() + srcPath.substring(srcPath.lastIndexOf("/") + 1, srcPath.length());

        File targetFile = new File(dcim, fileName);
        if (!targetFile.exists()) {
            try {
                targetFile.createNewFile();
            } catch (IOException e) {
                return false;
            }
        }

        // The media scan broadcast is sent only after the copy succeeds.
        if (Utils.copyFile(srcPath, targetFile.getAbsolutePath())) {
            // update media library
            Utils.notifyscanMediaFile(activity, targetFile);
            return true;
        }
        return false;
    }

    public ShareListener getShareListener() {
        return shareListener;
    }

    /**
     * Returns true for every action, so both share overloads always pass this step.
     */
    public static boolean checkShare(ShareAction shareAction) {
        return true;
    }

    private ShareListener shareListener;

    /**
     * Reads shareListener as each response arrives and drops the response when init was given no
     * listener.
     */
    private IKwaiAPIEventListener myListener = new IKwaiAPIEventListener() {

        @Override
        public void onRespResult(BaseResp result) {
            if (shareListener != null) {
                shareListener.onResult(result.sessionId, result.errorCode, result.errorMsg);
            }
        }
    };

    private IKwaiOpenAPI api;


}
