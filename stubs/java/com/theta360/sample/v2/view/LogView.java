// Stand-in for the THETA sample code's log text view (com.theta360.sample.v2.view.LogView).
package com.theta360.sample.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LogView extends TextView {
    public LogView(Context context) {
        super(context);
    }

    public LogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
