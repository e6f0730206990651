/*
 * Holds the title, description, thumbnail and link that ShareUtil.shareWechet copies into a WeChat
 * web-page message; any field may stay null, and a null thumb sends no thumbnail.
 */
package com.example.hb.wxutils;

import android.graphics.Bitmap;

/**
 * A web page to share to WeChat.
 */
public class ShareInfo {
    private String title;
    private String description;
    private Bitmap thumb;
    private String webPageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }
}
