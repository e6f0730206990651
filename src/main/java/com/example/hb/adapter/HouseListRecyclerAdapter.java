/*
 * Binds house listing maps to sale_house_list_item rows through BaseRecyclerAdapter's convert
 * hook. For each row it decides which fields, badges and icons to show from the map's tradingType,
 * housetype, check state and media keys. The sort value is set from outside; it changes how rows
 * with tradingType all are priced and is passed on to the detail screen. Tapping a row starts
 * hb_houseinfo_activity with the listing id. The row's more area hands the whole map to the
 * OnItemClickClass callback given to the constructor.
 */
package com.example.hb.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hb.R;
import com.example.hb.config.URL_PATH;
import com.example.hb.hb_houseinfo_activity;
import com.example.hb.utils.DateUtils;
import com.example.hb.utils.StrUtils;

import java.util.List;
import java.util.Map;

public class HouseListRecyclerAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    OnItemClickClass onItemClickClass;
    /**
     * These view fields are overwritten on every convert call, so they only refer to the row being
     * bound while convert runs.
     */
    private ImageView img_thumb;

    private ImageView img_sort;
    private ImageView img_sort_rent;


    private TextView tv_check_state;
    private TextView tv_comm;
    private TextView tv_room;
    private TextView tv_area;
    private TextView tv_area_l;
    private TextView tv_floor;
    private TextView tv_floor_l;
    private TextView tv_towards;
    private TextView tv_towards_l;
    private TextView tv_total;
    private TextView tv_price;

    private TextView tv_time;
    private LinearLayout ll_more;

    private Context context;

    /**
     * Defaults to 6, and only the value 3 is tested. With 3, listings traded as all show their
     * rent figures and no unit price.
     */
    private int sort = 6;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public HouseListRecyclerAdapter(Context context, List<Map<String, Object>> data, OnItemClickClass onItemClickClass) {
        super(context, data, R.layout.sale_house_list_item);

        this.context = context;
        this.onItemClickClass = onItemClickClass;
    }

    /**
     * Several keys are read with toString and must be present and non-null: picsPath, community,
     * square, floor, towards, tradingType, updated, view_url and id. room must also be present
     * unless housetype is 5.
     */
    @Override
    public void convert(ViewHolder holder, final Map<String, Object> item) {

        img_thumb = (ImageView) holder.itemView.findViewById(R.id.img_thumb);
        img_sort = (ImageView) holder.itemView.findViewById(R.id.img_sort);
        img_sort_rent = (ImageView) holder.itemView.findViewById(R.id.img_sort_rent);
        ll_more = (LinearLayout) holder.itemView.findViewById(R.id.ll_more);


        tv_check_state = (TextView) holder.itemView.findViewById(R.id.tv_check_state);
        tv_comm = (TextView) holder.itemView.findViewById(R.id.tv_comm);
        tv_room = (TextView) holder.itemView.findViewById(R.id.tv_room);
        tv_area = (TextView) holder.itemView.findViewById(R.id.tv_area);
        tv_area_l = (TextView) holder.itemView.findViewById(R.id.tv_area_l);
        tv_floor_l = (TextView) holder.itemView.findViewById(R.id.tv_floor_l);
        tv_towards_l = (TextView) holder.itemView.findViewById(R.id.tv_towards_l);
        tv_floor = (TextView) holder.itemView.findViewById(R.id.tv_floor);
        tv_towards = (TextView) holder.itemView.findViewById(R.id.tv_towards);
        tv_total = (TextView) holder.itemView.findViewById(R.id.tv_total);
        tv_price = (TextView) holder.itemView.findViewById(R.id.tv_price);

        tv_time = (TextView) holder.itemView.findViewById(R.id.tv_time);


        // Takes the first comma-separated entry of picsPath, so "a.jpg,b.jpg" gives the base URL
        // plus a.jpg. If picsPath has one character or none, vImage is used when it is longer than
        // one character. Otherwise the empty URL makes Glide show the default house image.
        String url = "";
        String picsPath = item.get("picsPath").toString();
        if (picsPath.length() > 1) {
            url = URL_PATH.getPicBaseUrl() + picsPath.split(",")[0];
            Log.e("path:", url);
        } else {
            if (item.get("vImage") != null && item.get("vImage").toString().length() > 1) {
                url = URL_PATH.getPicBaseUrl() + item.get("vImage").toString();
            }
        }
        Glide.with(mContext).load(url).error(R.mipmap.house_default).override(400, 300).into(img_thumb);
        tv_comm.setText(item.get("community").toString());

        // Rows with housetype 5 hide the room count. Other rows show rooms and halls, both parsed
        // from room.
        if (item.get("housetype") != null && item.get("housetype").toString().equals("5")) {
            tv_room.setVisibility(View.GONE);
        } else {
            tv_room.setVisibility(View.VISIBLE);
            tv_room.setText(StrUtils.getRoom(item.get("room").toString(), "shi") + "室" + StrUtils.getRoom(item.get("room").toString(), "ting") + "厅");
        }
        if (!TextUtils.isEmpty(item.get("square").toString())) {
            tv_area.setText(item.get("square").toString() + "㎡");
            tv_area_l.setVisibility(View.VISIBLE);
        } else {
            tv_area_l.setVisibility(View.GONE);
        }

        // A floor value longer than two characters shows the floor name and hides tv_towards. The
        // towards block below runs after this, though, and decides the final visibility of
        // tv_towards.
        if (item.get("floor").toString().length() > 2) {

            String floorstr = " " + StrUtils.getDFloorName(item.get("floor").toString());

            tv_floor.setText(floorstr);
            tv_floor_l.setVisibility(View.VISIBLE);

            tv_towards.setVisibility(View.GONE);

        } else {
            tv_floor_l.setVisibility(View.GONE);
        }

        // Towards counts as missing when it is empty or the literal text null or NULL.
        if (!TextUtils.isEmpty(item.get("towards").toString()) && !item.get("towards").toString().equals("null") && !item.get("towards").toString().equals("NULL")) {
            tv_towards.setText(item.get("towards").toString());
            tv_towards.setVisibility(View.VISIBLE);
            tv_towards_l.setVisibility(View.VISIBLE);
        } else {
            tv_towards.setVisibility(View.GONE);
            tv_towards_l.setVisibility(View.GONE);
        }

        // Rent rows show a daily price per square meter for housetype 5, or otherwise a rent
        // formatted from total. Rows traded as all use price1 and total1 the same way when sort is
        // 3. Otherwise, like sale rows, they show total with its unit suffix.
        if (item.get("tradingType").toString().equals("rent")) {
            if (item.get("housetype") != null && item.get("housetype").toString().equals("5")) {
                tv_total.setText(item.get("price").toString() + "元/㎡·天");
            } else {
                tv_total.setText(StrUtils.getRentPrice(item.get("total")));
            }
        } else if (item.get("tradingType").toString().equals("all")) {

            if (sort == 3) {

                if (item.get("housetype") != null && item.get("housetype").toString().equals("5")) {
                    tv_total.setText(item.get("price1").toString() + "元/㎡·天");
                } else {
                    tv_total.setText(StrUtils.getRentPrice(item.get("total1")));
                }


            } else {
                tv_total.setText(item.get("total").toString() + "万");
            }
        } else {
            tv_total.setText(item.get("total").toString() + "万");
        }

        // Hidden first so a recycled row does not keep an earlier listing's badge. It reappears
        // only when both checked and upDown are non-empty.
        tv_check_state.setVisibility(View.GONE);
        if (item.get("checked") != null && !StrUtils.isEmpty(item.get("checked").toString()) && item.get("upDown") != null && !StrUtils.isEmpty(item.get("upDown").toString())) {
            tv_check_state.setVisibility(View.VISIBLE);

            // When upDown is 0, the badge depends on checked being 0, 1 or 2. Any other upDown
            // shows the off-shelf badge.
            if (item.get("upDown").toString().equals("0")) {
                if (item.get("checked").toString().equals("0")) {
                    tv_check_state.setBackgroundResource(R.drawable.yellow_tr_corners2_bg);
                    tv_check_state.setTextColor(mContext.getResources().getColor(R.color.title_yellow_color));
                    tv_check_state.setText("待审核");
                }
                if (item.get("checked").toString().equals("1")) {
                    tv_check_state.setBackgroundResource(R.drawable.green_tr_corners2_bg);
                    tv_check_state.setTextColor(mContext.getResources().getColor(R.color.success_stroke_color));
                    tv_check_state.setText("审核通过");
                }
                if (item.get("checked").toString().equals("2")) {
                    tv_check_state.setBackgroundResource(R.drawable.gary_tr_corners2_bg);
                    tv_check_state.setTextColor(mContext.getResources().getColor(R.color.gray_btn_bg_pressed_color));
                    tv_check_state.setText("审核不过");
                }
            } else {
                tv_check_state.setBackgroundResource(R.drawable.gary_tr_corners2_bg);
                tv_check_state.setTextColor(mContext.getResources().getColor(R.color.gray_btn_bg_pressed_color));
                tv_check_state.setText("已下架");
            }
        }
        // The unit price is hidden for rent rows, and for all rows when sort is 3. Otherwise it
        // shows only when price is non-empty and not the text null, rounded to two places by
        // StrUtils.roundDouble.
        if (item.get("tradingType").toString().equals("rent")) {

            tv_price.setVisibility(View.GONE);

        } else if (item.get("tradingType").toString().equals("all")) {

            if (sort == 3) {
                tv_price.setVisibility(View.GONE);
            } else {
                if (item.get("price") != null && item.get("price").toString().length() > 0 && !item.get("price").toString().equals("null")) {
                    tv_price.setVisibility(View.VISIBLE);
                    tv_price.setText(StrUtils.roundDouble(Double.parseDouble(item.get("price").toString()), 2) + "万/平");
                } else {
                    tv_price.setVisibility(View.GONE);
                }
            }

        } else {
            if (item.get("price") != null && item.get("price").toString().length() > 0 && !item.get("price").toString().equals("null")) {
                tv_price.setVisibility(View.VISIBLE);
                tv_price.setText(StrUtils.roundDouble(Double.parseDouble(item.get("price").toString()), 2) + "万/平");
            } else {
                tv_price.setVisibility(View.GONE);
            }

        }
        // If the formatter returns "ago", only the part of updated before the first space is
        // shown.
        String time = DateUtils.getTimeFormatText(DateUtils.dateToStamp(item.get("updated").toString()));
        tv_time.setText(time.equals("ago") ? item.get("updated").toString().split(" ")[0] : time);


        // The corner icon marks the row as rent or sale, and the extra rent icon shows only for
        // rows traded as all.
        if (item.get("tradingType").toString().equals("rent")) {
            img_sort.setBackgroundResource(R.mipmap.b_rent);
            img_sort_rent.setVisibility(View.GONE);
        } else if (item.get("tradingType").toString().equals("all")) {
            img_sort.setBackgroundResource(R.mipmap.b_sale);
            img_sort_rent.setVisibility(View.VISIBLE);
        } else {
            img_sort.setBackgroundResource(R.mipmap.b_sale);
            img_sort_rent.setVisibility(View.GONE);
        }

        ll_more.setOnClickListener(new OnMoreClick(item));

        // The video and VR buttons show only when vImage or view_url is longer than five
        // characters.
        if (item.get("vImage") != null && item.get("vImage").toString().length() > 5) {

            holder.itemView.findViewById(R.id.videoBtn).setVisibility(View.VISIBLE);
        } else {
            holder.itemView.findViewById(R.id.videoBtn).setVisibility(View.GONE);
        }
        if (item.get("view_url").toString().length() > 5) {

            holder.itemView.findViewById(R.id.vrbtn).setVisibility(View.VISIBLE);
        } else {
            holder.itemView.findViewById(R.id.vrbtn).setVisibility(View.GONE);
        }
        //设置item事件监听
        holder.setOnIntemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the listing id as HID and the sort as Sort. The sort is read when the row
                // is tapped, not when it is bound.
                Intent intent = new Intent();
                intent.putExtra("HID", item.get("id").toString());
                intent.putExtra("Sort", getSort());
                intent.setClass(mContext, hb_houseinfo_activity.class);
                mContext.startActivity(intent);
            }
        });
    }

    // 回调接口
    public interface OnItemClickClass {
        /**
         * Receives the tapped view and the row's whole map.
         */
        void OnItemClick(View view, Map<String, Object> item);

    }

    class OnMoreClick implements View.OnClickListener {
        Map<String, Object> item;

        public OnMoreClick(Map<String, Object> item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Does nothing when no callback was given.
            if (item != null && onItemClickClass != null) {
                onItemClickClass.OnItemClick(v, item);

            }
        }

    }
}
