// Stand-in for the ShareSDK QQ platform (cn.sharesdk.tencent.qq.QQ): shares through the com.tencent.mobileqq app.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String clientPackage() {
        return "com.tencent.mobileqq";
    }
}
