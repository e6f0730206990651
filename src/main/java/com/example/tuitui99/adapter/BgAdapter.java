/*
 * Fills grid cells from maps holding a title under "item_text" and a drawable resource id under
 * "item_image", and overlays count badges on two particular cells. getnum stores the
 * pending-process count and the announcement count on the adapter; convert reads them whenever a
 * cell is bound. A badge appears only on the cell with the matching title and only when its count
 * is present and not "0".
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
public class BgAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {


    public String num;
    public boolean phone_num;
    public String gonggao;

    /**
     * Values are read only during binding, so cells that are already bound keep their old badges
     * until they are bound again; the boolean is stored but convert never reads it.
     */
    public void getnum(String n, boolean pn,String gg) {
        num = n;
        gonggao = gg;
        phone_num = pn;
    }

    public BgAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Map<String, Object> item) {
        //文字
        TextView tv = (TextView) helper.getView(R.id.item_text);
        // A map without "item_text" makes toString throw NullPointerException.
        helper.setText(R.id.item_text, item.get("item_text").toString());
        //Glide图片加载
        int res = (int) item.get("item_image");
        // The cast just above unboxes "item_image", so it must be an Integer resource id; a
        // missing entry throws NullPointerException.
        Glide.with(mContext)
                .load(res)
                .into((ImageView) helper.getView(R.id.item_image));
        TextView daiban = (TextView) helper.getView(R.id.phone_num);
        // Only the cell titled 待办流程 can show this badge, and a null or "0" count hides it. Every
        // other cell hides it as well, so a recycled view never carries a badge left over from
        // another cell.
        if (tv.getText().toString().equals("待办流程")) {
            if (num != null && !num.equals("0")) {
                daiban.setVisibility(View.VISIBLE);
                daiban.setText(num + "");
            } else {
                daiban.setVisibility(View.GONE);
            }
        } else {
            daiban.setVisibility(View.GONE);
        }
        TextView gonggao2 = (TextView) helper.getView(R.id.gonggao_num);
        // The announcement badge follows the same rule, keyed to the 通知公告 cell and the gonggao
        // value.
        if (tv.getText().toString().equals("通知公告")) {
            if (gonggao != null && !gonggao.equals("0")) {
                gonggao2.setVisibility(View.VISIBLE);
                gonggao2.setText(gonggao + "");
            } else {
                gonggao2.setVisibility(View.GONE);
            }
        } else {
            gonggao2.setVisibility(View.GONE);
        }
    }
}
