// Stand-in for the ZXingLite 1.x scanner screen (com.king.zxing; the served versions have another
// API). There is no camera scanning here: the screen says so and offers a cancel button. A text
// handed in as the intent extra SCAN_RESULT (e.g. by a test) is taken as the scanned result:
// onResultCallback sees it first; unless it returns true, the screen returns RESULT_OK with the
// text under SCAN_RESULT and closes.
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    public static final String KEY_RESULT = "SCAN_RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setText("无法使用相机扫码");
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        root.addView(text);
        root.addView(cancel);
        setContentView(root);
        String result = getIntent().getStringExtra(KEY_RESULT);
        if (result != null && !onResultCallback(result)) {
            setResult(RESULT_OK, new Intent().putExtra(KEY_RESULT, result));
            finish();
        }
    }

    /** Called with a scanned text; return true when the subclass has handled it itself. */
    public boolean onResultCallback(String result) {
        return false;
    }
}
