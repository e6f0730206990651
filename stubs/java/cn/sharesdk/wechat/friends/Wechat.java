// Stand-in for the ShareSDK Wechat platform (cn.sharesdk.wechat.friends.Wechat): shares through the com.tencent.mm app.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String clientPackage() {
        return "com.tencent.mm";
    }
}
