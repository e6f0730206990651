/*
 * Binds grid items given as maps with item_text and item_image keys. It sets the label, loads the
 * drawable resource ID through Glide, and shows the phone badge only on the 电话任务 (phone task) item
 * while phone_num is true. getnum only stores values, so they take effect on the next bind.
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

public class RwAdapter extends BaseQuickAdapter<Map<String,Object>, BaseViewHolder> {

    public String num;
    public boolean phone_num;

    public void getnum(String number,boolean phone_num){
        this.num = number;
        this.phone_num = phone_num;
    }
    public RwAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,Object> item) {

        TextView text = helper.getView(R.id.item_text);
        helper.setText(R.id.item_text,item.get("item_text").toString());
        // item_image must hold an Integer resource ID; the cast unboxes it.
        int image = (int)item.get("item_image");
        Glide.with(mContext).load(image).into((ImageView) helper.getView(R.id.item_image));

        // The text read back here is the item_text just set, so the badge follows the item's
        // label. Every other item hides the badge, because rows are reused.
        if (text.getText().toString().equals("电话任务")){
            if (phone_num==true){
                helper.getView(R.id.phone_num).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.phone_num).setVisibility(View.GONE);

            }
        }else {
            helper.getView(R.id.phone_num).setVisibility(View.GONE);
        }

    }
}
