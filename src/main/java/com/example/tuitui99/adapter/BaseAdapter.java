/*
 * Binds one service-package entry per list row: the Chinese group name, the maximum push count and
 * the days left until the entry's test time. convert reads only the given item and the current
 * clock, so rows can be bound in any order. The remaining days come from comparing local midnight
 * of today with the item's test time, which arrives as epoch seconds.
 */
package com.example.tuitui99.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.hb.bean.tuituiBean;
import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class BaseAdapter extends BaseQuickAdapter<tuituiBean.SvcListBean, BaseViewHolder> {

    public BaseAdapter(int layoutResId, List<tuituiBean.SvcListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, tuituiBean.SvcListBean item) {
        // Fields that fail the emptiness check are not written, so a recycled row keeps the text
        // it showed for an earlier item.
        if (!Utils.isEmpty(item.getGroupCN())) {
            helper.setText(R.id.svc_name, "" + item.getGroupCN());
        }
        if (!Utils.isEmpty(item.getGroup())) {
            // A group of exactly "--" shows the bare push count; any other group gets the 套 unit
            // appended, e.g. 5 becomes "5套".
            if (item.getGroup().equals("--")) {
                helper.setText(R.id.svc_num, "" + item.getMaxPushNum());
            } else {
                helper.setText(R.id.svc_num, item.getMaxPushNum() + "套");
            }
        }
        if (!Utils.isEmpty(item.getTestTime())) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            // Dividing and multiplying by one day in milliseconds floors the clock to 00:00 UTC;
            // subtracting the zone's raw offset moves that to 00:00 by the local clock. For UTC+8
            // this is 16:00 UTC of the previous day, printed as 00:00 local.
            String today = sdf.format(new Date((System.currentTimeMillis() / (24 * 60 * 60 * 1000)) * (24 * 60 * 60 * 1000) - TimeZone.getDefault().getRawOffset()));
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            // getTestTime holds epoch seconds, so it is scaled to milliseconds; a non-numeric
            // value makes parseLong throw NumberFormatException.
            String testtime = sdf.format(new Date(1000L * Long.parseLong(item.getTestTime())));
            long diff = com.example.tuituivr.config.Utils.dateDiff(today, testtime, "yyyy-MM-dd HH:mm:ss") + 1;
            String timeText[] =  new String[] { "" };
            // A sum of zero still shows "0天"; only a negative sum shows the expired label.
            if (diff >= 0) {
                timeText[0] = String.valueOf(diff) + "天";
            } else {
                timeText[0] = "已到期";
            }
            helper.setText(R.id.svc_time, timeText[0]);
        }
    }
}
