/*
 * Holds the page type and platform for a share, defaulting to the editor page and the app's own
 * platform; KwaiShare.checkShare receives it but reads neither field.
 */
package com.kwai.opensdk.kwaishare;

public class ShareAction {
    /**
     * 表示分享页面的类型，默认以快手官方的录制出现 进行分享编辑
     */
    public SharePage sharePage = SharePage.KWAI_EDITOR;

    public ShareAction() {
    }

    /**
     * Either argument may be null; nothing replaces it with the default.
     */
    public ShareAction(SharePage sharePage, SharePlatform sharePlatform) {
        this.sharePage = sharePage;
        this.sharePlatform = sharePlatform;
    }

    /**
     * 表示分享渠道，默认为快手官方渠道
     */
    public SharePlatform sharePlatform = SharePlatform.KWAI;

    public SharePage getSharePage() {
        return sharePage;
    }

    public void setSharePage(SharePage sharePage) {
        this.sharePage = sharePage;
    }

    public SharePlatform getSharePlatform() {
        return sharePlatform;
    }

    public void setSharePlatform(SharePlatform sharePlatform) {
        this.sharePlatform = sharePlatform;
    }
}
