/*
 * Binds grid cells from maps with "item_text" titles and "item_image" sources, and shows badges on
 * two cells. getnum stores a pending count and a phone-task flag; convert reads them whenever a
 * cell is bound. 业主房源 always uses the local indexbtn5 drawable instead of its map image.
 */
package com.example.tuitui99.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tuitui99.R;

import java.util.List;
import java.util.Map;

/**
 * 急速适配器
 */
public class KjSimpleAdapter extends BaseQuickAdapter<Map<String, Object>,BaseViewHolder> {

    public String num;
    public boolean phone_num;
    /**
     * The stored values take effect only when cells are bound again.
     */
    public void getnum(String n, boolean pn) {
        num =n;
        phone_num =pn;
    }
    public KjSimpleAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Map<String, Object> item) {
        //文字
        TextView tv = helper.getView(R.id.item_text);
        // tv is read after this setText, so the title checks below compare against the current
        // item's text.
        helper.setText(R.id.item_text,item.get("item_text").toString());
        //Glide图片加载
        if (tv.getText().toString().equals("业主房源") == false) {
            Glide.with(mContext)
                    .load(item.get("item_image"))
                    .into((ImageView) helper.getView(R.id.item_image));
        }else{
            Glide.with(mContext)
                    .load(R.drawable.indexbtn5)
                    .into((ImageView) helper.getView(R.id.item_image));
        }
        TextView daiban = helper.getView(R.id.daiban_num);
        if (tv.getText().toString().equals("待办流程")){
            // The pending badge shows only on 待办流程, and only when the count is neither null nor
            // "0".
            if(num!=null&&!num.equals("0")){
                daiban.setVisibility(View.VISIBLE);
                daiban.setText(num+"");
            }else{
                daiban.setVisibility(View.GONE);
            }
        }else{
            daiban.setVisibility(View.GONE);
        }

        // The phone view is only shown or hidden, never given text; it appears on 电话任务 while
        // phone_num is true.
        if (tv.getText().toString().equals("电话任务")){
            if(phone_num){
                helper.getView(R.id.phone_num).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.phone_num).setVisibility(View.GONE);
            }
        }else{
            helper.getView(R.id.phone_num).setVisibility(View.GONE);
        }
    }

}
