// Stand-in for the ShareSDK WechatMoments platform (cn.sharesdk.wechat.moments.WechatMoments): shares through the com.tencent.mm app.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String clientPackage() {
        return "com.tencent.mm";
    }
}
