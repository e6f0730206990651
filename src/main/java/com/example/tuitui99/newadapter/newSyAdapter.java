/*
 * Binds each map item to a label and a bundled drawable, with no network lookup.
 */
package com.example.tuitui99.newadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tuitui99.R;

import java.util.List;
import java.util.Map;

public class newSyAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public newSyAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.item_text, item.get("item_text").toString());
        // The "item_image" value must be a boxed Integer resource id. The cast throws
        // ClassCastException for other types and NullPointerException when the key is absent.
        int resourceId = (int) item.get("item_image");
        Glide.with(mContext).load(resourceId).into((ImageView) helper.getView(R.id.item_image));
    }
}
