/*
 * Binds FunctionItem tiles: the name as label, plus an icon from imageUrl, or from imgUrl when
 * imageUrl is empty. 业主房源 always gets a fixed drawable, and four named tiles get fixed
 * backgrounds. Three badges depend on values stored through getnum: a count on 待办流程, a phone badge
 * on 电话任务, and a count on 通知公告. Each badge is hidden on every other tile, because BaseQuickAdapter
 * reuses item views.
 */
package com.example.tuitui99.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tuitui99.Channelmanagement.FunctionItem;
import com.example.tuitui99.R;

import java.util.List;

public class SelAdapter extends BaseQuickAdapter<FunctionItem, BaseViewHolder> {

    public String num,gonggao;
    public boolean phone_num;

    public void getnum(String number,boolean phone_num,String gonggao){
        this.num = number;
        this.gonggao = gonggao;
        this.phone_num = phone_num;
    }
    public SelAdapter(int layoutResId, List<FunctionItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionItem item) {

        TextView text = helper.getView(R.id.item_text);
        helper.setText(R.id.item_text,item.name.toString());

        if (!item.name.equals("业主房源"))
        {
            // An empty imageUrl falls back to imgUrl.
            if (item.imageUrl.equals("")){
                Glide.with(mContext).load(item.imgUrl).into((ImageView) helper.getView(R.id.item_image));
            }else {
                Glide.with(mContext).load(item.imageUrl).into((ImageView) helper.getView(R.id.item_image));
            }

        }
        else{
            Glide.with(mContext).load(R.drawable.indexbtn5).into((ImageView) helper.getView(R.id.item_image));
        }


        // The background is cleared first so a reused view from one of the four named tiles does
        // not keep its drawable. The four ifs are independent, but a name can match at most one.
        helper.getView(R.id.item_image).setBackgroundResource(0);
        if (item.name.equals("客源管理")){
            helper.getView(R.id.item_image).setBackgroundResource(R.drawable.indexbtn3);
        }if (item.name.equals("费用计算")){
            helper.getView(R.id.item_image).setBackgroundResource(R.drawable.indexbtn6);
        }if (item.name.equals("云传图")){
            helper.getView(R.id.item_image).setBackgroundResource(R.drawable.indexbtn10);
        }if (item.name.equals("在线客服")){
            helper.getView(R.id.item_image).setBackgroundResource(R.drawable.index_zx);
        }
        TextView num_daiban = helper.getView(R.id.daiban_num);
        if (text.getText().toString().equals("待办流程")){
            // The pending count shows only when num is non-null and not "0", e.g. "3" shows 3,
            // while null or "0" hides it.
            if (this.num!=null&&!this.num.equals("0")){
                num_daiban.setVisibility(View.VISIBLE);
                num_daiban.setText(this.num+"");
            }else {
                num_daiban.setVisibility(View.GONE);
            }
        }else {
            num_daiban.setVisibility(View.GONE);
        }

        if (text.getText().toString().equals("电话任务")){
            if (phone_num==true){
                helper.getView(R.id.phone_num).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.phone_num).setVisibility(View.GONE);

            }
        }else {
            helper.getView(R.id.phone_num).setVisibility(View.GONE);
        }

        TextView gonggao_num = helper.getView(R.id.gonggao_num);
        if (text.getText().toString().equals("通知公告")){
            // The same rule applies to the announcement count: null or "0" hides it, and any other
            // text is shown as is.
            if (gonggao!=null&&!this.gonggao.equals("0")){
                gonggao_num.setVisibility(View.VISIBLE);
                gonggao_num.setText(this.gonggao+"");
            }else {
                gonggao_num.setVisibility(View.GONE);
            }
        }else {
            gonggao_num.setVisibility(View.GONE);
        }
    }
}
