/*
 * Binds each map item to a title from "mtitle" and a remote icon. It uses the same URL pattern as
 * newEsAdapter but has no case for a bundled drawable.
 */
package com.example.tuitui99.newadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tuitui99.R;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.webservice.ServiceCheck;
import com.mob.tools.utils.DeviceHelper;

import java.util.List;
import java.util.Map;

public class newQbAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    private ServiceCheck network;

    public newQbAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.item_text, item.get("mtitle").toString());
        // The ServiceCheck is looked up again for every bound row. When the application returns
        // null, a fresh one is built from the adapter context.
        network = ((MyAppData) DeviceHelper.getApplication()).getServiceCheck();
        if (network == null) {
            network = new ServiceCheck(mContext);
        }
        // A missing "imageurl" is concatenated as the text null rather than skipped.
        Glide.with(mContext).load("https://" + network.CityNameJX + ".portal.example/" + network.v5 + "/" + item.get("imageurl")).into((ImageView) helper.getView(R.id.item_image));

    }
}
