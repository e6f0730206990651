/*
 * Binds shortcut-menu cells from maps keyed "mtitle" and "imageurl". Each cell shows its title and
 * either a remote icon or a fixed drawable. The remote icon's URL is built from the app-wide
 * ServiceCheck's city prefix and path segment. Selected titles also receive a background drawable
 * drawn behind the icon.
 */
package com.example.tuitui99.adapter;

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

public class KjSi2mpleAdapter extends BaseQuickAdapter<Map<String,Object>,BaseViewHolder> {
    /**
     * Looked up again from the application on every bind, so a replaced ServiceCheck takes effect
     * on the next bind.
     */
    private ServiceCheck network;
    public int size;
    private int itemCount =10;

    public KjSi2mpleAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Map<String, Object> item) {
        //文字
        helper.setText(R.id.item_text,item.get("mtitle").toString());
        //Glide图片加载
        network = ((MyAppData) DeviceHelper.getApplication()).getServiceCheck();
        // When the application holds no ServiceCheck, one is created from the adapter context for
        // this bind only and is not stored back.
        if (network == null)
            network = new ServiceCheck(mContext);
        // Clears any background a recycled view kept from an earlier title before this bind
        // decides on a new one.
        helper.getView(R.id.item_image).setBackgroundResource(0);
        if (item.get("mtitle").toString().equals("业主房源") == false) {
            // The URL joins https, network.CityNameJX, the host, network.v5 and the item's
            // imageurl; a missing imageurl becomes the text "null".
            String image2 =  "https://" + network.CityNameJX + ".listing-portal.example/" + network.v5 + "/" + item.get("imageurl");
            Glide.with(mContext)
                    .load(image2)
                    .into((ImageView) helper.getView(R.id.item_image));
        }else {
            ((ImageView) helper.getView(R.id.item_image)).setImageDrawable(null);
            // 业主房源 has no remote icon, so the image is cleared and only the local background is
            // shown.
            helper.getView(R.id.item_image).setBackgroundResource(R.drawable.indexbtn5);
        }
        // These checks come after the remote load; for the listed titles the background drawable
        // is added behind the image that Glide loads.
        if (item.get("mtitle").toString().equals("客源管理")){
            helper.getView(R.id.item_image).setBackgroundResource(R.drawable.indexbtn3);
        }
        if (item.get("mtitle").toString().equals("费用计算")){
            helper.getView(R.id.item_image).setBackgroundResource(R.drawable.indexbtn6);
        }
        if (item.get("mtitle").toString().equals("云传图")){
            helper.getView(R.id.item_image).setBackgroundResource(R.drawable.indexbtn10);
        }
        if (item.get("mtitle").toString().equals("在线客服")){
            helper.getView(R.id.item_image).setBackgroundResource(R.drawable.index_zx);
        }
        if (item.get("mtitle").toString().equals("更多")){
            helper.getView(R.id.item_image).setBackgroundResource(R.drawable.gengduo);
        }
        if (item.get("mtitle").toString().equals("收起")){
            helper.getView(R.id.item_image).setBackgroundResource(R.drawable.shouqi);
        }
    }

}
