// Stand-in for SmartRefreshLayout 1.x (not served in that API generation): the text header showing
// the refresh state and the time of the last refresh.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final TextView title;
    private final TextView time;
    private DateFormat format = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private Date lastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        title = new TextView(context);
        title.setTextSize(16);
        time = new TextView(context);
        time.setTextSize(12);
        addView(title);
        addView(time);
        onStateChanged(SmartRefreshLayout.STATE_PULL, true);
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        this.format = format;
        showTime();
        return this;
    }

    public ClassicsHeader setLastUpdateTime(Date date) {
        lastTime = date;
        showTime();
        return this;
    }

    private void showTime() {
        time.setVisibility(lastTime == null ? GONE : VISIBLE);
        if (lastTime != null) time.setText(format.format(lastTime));
    }

    @Override
    public void onStateChanged(int state, boolean success) {
        switch (state) {
            case SmartRefreshLayout.STATE_RELEASE: title.setText("释放立即刷新"); break;
            case SmartRefreshLayout.STATE_REFRESHING: title.setText("正在刷新..."); break;
            case SmartRefreshLayout.STATE_DONE:
                title.setText(success ? "刷新完成" : "刷新失败");
                if (success) setLastUpdateTime(new Date());
                break;
            default: title.setText("下拉可以刷新");
        }
    }
}
