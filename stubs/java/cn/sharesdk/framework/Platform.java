// Stand-in for a ShareSDK share target (cn.sharesdk.framework.Platform). Sharing goes through the target's client app:
// where the phone lacks it, share/authorize report onError (on the main thread) as a phone without the app would;
// where it is installed, the content is handed to the app with ACTION_SEND (an image share hands over the picture's file
// through the app's FileProvider: a picture given as data or by its address is written into the app's cache first, off the
// main thread as the SDK works). No sign-in token is ever held.
package cn.sharesdk.framework;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.mob.tools.utils.DeviceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_VIDEO = 6;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public abstract String getName();

    protected abstract String clientPackage();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isClientValid() {
        Application app = DeviceHelper.getApplication();
        try {
            return app != null && app.getPackageManager().getPackageInfo(clientPackage(), 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthValid() {
        return false;
    }

    public void authorize() {
        // Authorization never succeeds, even when the client app is installed: it always reports
        // onError with ACTION_AUTHORIZING and never calls onComplete. ShareSDK's authorize signs
        // the user in through the client and reports the result to onComplete.
        fail(ACTION_AUTHORIZING, isClientValid() ? "authorization service unreachable" : getName() + " client is not installed");
    }

    public void share(ShareParams sp) {
        if (!isClientValid()) {
            fail(ACTION_SHARE, getName() + " client is not installed");
            return;
        }
        // Anything given through setText, setSite or setSiteUrl is never sent: only the title and
        // link go into EXTRA_TEXT. ShareSDK passes the text on to the share target.
        String text = sp.title == null ? "" : sp.title;
        String link = sp.url != null ? sp.url : sp.titleUrl;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(clientPackage())
                .putExtra(Intent.EXTRA_TEXT, link == null ? text : text + " " + link)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (sp.shareType == SHARE_IMAGE && (sp.imagePath != null || sp.imageUrl != null || sp.imageData != null)) {
            Application app = DeviceHelper.getApplication();
            send.setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (sp.imagePath == null) {
                shareCached(app, sp, send);
                return;
            }
            send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", new File(sp.imagePath)));
        }
        // Once the intent is handed to the client app, the listener never hears back: neither
        // onComplete nor onCancel is called. ShareSDK reports how the share ended through the
        // listener.
        DeviceHelper.getApplication().startActivity(send);
    }

    /** Writes the picture given as data, or fetched from its address, into the app's cache and hands that file over. */
    private void shareCached(final Application app, final ShareParams sp, final Intent send) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(app.getCacheDir(), System.currentTimeMillis() + "-" + (sp.imageData != null ? "share.png" : Uri.parse(sp.imageUrl).getLastPathSegment()));
                try (OutputStream out = new FileOutputStream(file)) {
                    if (sp.imageData != null) {
                        sp.imageData.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
                    } else {
                        try (InputStream in = new URL(sp.imageUrl).openStream()) {
                            in.transferTo(out);
                        }
                    }
                } catch (IOException e) {
                    fail(ACTION_SHARE, "picture not loaded: " + e);
                    return;
                }
                send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        app.startActivity(send);
                    }
                });
            }
        }).start();
    }

    private void fail(final int action, final String message) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, new Throwable(message));
            }
        });
    }

    public static class ShareParams {
        String title, text, url, titleUrl, imageUrl, imagePath, site, siteUrl;
        android.graphics.Bitmap imageData;
        int shareType;

        public void setShareType(int shareType) { this.shareType = shareType; }
        public void setTitle(String title) { this.title = title; }
        public void setText(String text) { this.text = text; }
        public void setUrl(String url) { this.url = url; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public void setImageData(android.graphics.Bitmap imageData) { this.imageData = imageData; }
        public void setSite(String site) { this.site = site; }
        public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }
    }
}
