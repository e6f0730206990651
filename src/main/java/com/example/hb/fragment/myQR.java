/*
 * Stores each scan result in shared preferences under "QRResult", then hands it to
 * CaptureActivity's normal result handling.
 */
package com.example.hb.fragment;

import com.example.hb.utils.SharedPreferencesUtils;
import com.king.zxing.CaptureActivity;

public class myQR extends CaptureActivity {
    @Override
    public boolean onResultCallback(String result) {
        // 这里通过utils存一下扫码结果

        SharedPreferencesUtils.setParam(myQR.this,"QRResult",result);
        return super.onResultCallback(result);
    }

}
