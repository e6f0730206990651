// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge, not served): receives a reply.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
