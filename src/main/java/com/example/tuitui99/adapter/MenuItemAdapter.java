/*
 * Binds each MenuItem to a cell: the Chinese label becomes text and the value named item_text_en
 * is handed to Glide as the image source.
 */
package com.example.tuitui99.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tuitui99.R;
import com.example.tuitui99.bean.MenuItem;

import java.util.List;

/**
 * 急速适配器
 */
public class MenuItemAdapter extends BaseQuickAdapter<MenuItem,BaseViewHolder> {
    public MenuItemAdapter(int layoutResId, List<MenuItem> data) {
        super(layoutResId, data);
    }

    /**
     * toString on the label throws NullPointerException when it is null.
     */
    @Override
    protected void convert(BaseViewHolder helper, final MenuItem item) {
        //文字
        helper.setText(R.id.item_text_zh,item.getItem_text_zh().toString());
        //Glide图片加载
        Glide.with(mContext)
                .load(item.getItem_text_en())
                .into((ImageView) helper.getView(R.id.item_text_en));
    }
}
