/*
 * Binds a list of saved house listings, each a map with string keys, into ListView rows. Each row
 * shows a photo, community, layout, area, floor, price, door number, trade badges and up to four
 * feature tags. getView inflates a row only when no recycled view is given, keeping its child
 * views in a ViewHolder stored as the row's tag, then fills every field from the map at that
 * position. The map's tradingType, "rent", "all" or any other value, decides the price format,
 * which badges show and which keys feed the tag views.
 */
package com.example.hb.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hb.R;
import com.example.hb.config.URL_PATH;
import com.example.hb.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectHouseListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The list is held by reference, so changes to the caller's list appear once the adapter is
     * notified.
     */
    List<Map<String, Object>> dataArray     = new ArrayList<Map<String, Object>>();

    public CollectHouseListAdapter(Context c,List<Map<String, Object>> arr) {
        mContext                     = c;
        dataArray                    = arr;
        mInflater                    = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return dataArray.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Every key read through toString must be present and non-null, or this method throws
     * NullPointerException. These are picsPath, community, room, square, floor, towards,
     * tradingType, total, doorNO, vImage and the feature keys for the row's trade type.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView           = convertView;
        final ViewHolder holder;
        if (rowView == null) {
            // A new row looks up its child views once here, and recycled rows reuse them through
            // the tag.
            holder             = new ViewHolder();
            rowView            = mInflater.inflate(R.layout.collect_house_list_item, null);

            holder.img_thumb   = (ImageView) rowView.findViewById(R.id.img_thumb);
            holder.img_sort    = (ImageView) rowView.findViewById(R.id.img_sort);
            holder.img_rent    = (ImageView) rowView.findViewById(R.id.img_rent);
            holder.tv_comm     = (TextView) rowView.findViewById(R.id.tv_comm);
            holder.tv_room     = (TextView) rowView.findViewById(R.id.tv_room);
            holder.tv_area     = (TextView) rowView.findViewById(R.id.tv_area);
            holder.tv_floor    = (TextView) rowView.findViewById(R.id.tv_floor);
            holder.tv_towards  = (TextView) rowView.findViewById(R.id.tv_towards);
            holder.tv_doors    = (TextView) rowView.findViewById(R.id.tv_doors);
            holder.tv_total    = (TextView) rowView.findViewById(R.id.tv_total);
            holder.tv_text_1   = (TextView) rowView.findViewById(R.id.tv_text_1);
            holder.tv_text_2   = (TextView) rowView.findViewById(R.id.tv_text_2);
            holder.tv_text_3   = (TextView) rowView.findViewById(R.id.tv_text_3);
            holder.tv_text_4   = (TextView) rowView.findViewById(R.id.tv_text_4);
            holder.videoBtn    = (ImageView) rowView.findViewById(R.id.videoBtn);
            rowView.setTag(holder);
        }else{
            holder             = (ViewHolder) rowView.getTag();
        }
        Map<String, Object> house = dataArray.get(position);
        String picPath     = house.get("picsPath").toString();
        String picArr[];
        String photoPath   = "";
        // The first comma-separated entry of picsPath becomes the thumbnail. For example,
        // "a.jpg,b.jpg" loads the picture base URL followed by "a.jpg".
        if (!StrUtils.isEmpty(StrUtils.parseEmpty(picPath))){
            picArr         = picPath.split(",");
            photoPath      = URL_PATH.getPicBaseUrl() + picArr[0];
            Log.e("path:",photoPath);
        }else{
            // With no pictures, a vImage longer than one character is used as the thumbnail path
            // instead. Otherwise photoPath stays empty, and Glide gets an empty string with
            // house_default as the error image.
            if (house.get("vImage")!=null && house.get("vImage").toString().length() > 1){
                photoPath  = URL_PATH.getPicBaseUrl() + house.get("vImage").toString();
            }
        }
        Glide.with(mContext).load(photoPath).error(R.mipmap.house_default).override(300, 225).into(holder.img_thumb); //加载图像
        holder.tv_comm.setText(house.get("community").toString());

        // housetype "5" hides the room and door-number views, but their text is still set below,
        // so room and doorNO must still be present.
        if (house.get("housetype")!=null && house.get("housetype").toString().equals("5")){
            holder.tv_room.setVisibility(View.GONE);
            holder.tv_doors.setVisibility(View.GONE);
        }else{
            holder.tv_room.setVisibility(View.VISIBLE);
            holder.tv_doors.setVisibility(View.VISIBLE);
        }
        // StrUtils.getRoom is asked for the "shi" and the "ting" part of the same room value, and
        // the two are joined with 室 and 厅.
        holder.tv_room.setText(StrUtils.getRoom(house.get("room").toString(), "shi") + "室" + StrUtils.getRoom(house.get("room").toString(), "ting") + "厅");
        holder.tv_area.setText(house.get("square").toString() + "㎡");
        String floor = "";
        // An empty floor value leaves the floor text blank instead of calling
        // StrUtils.getDFloorName.
        if (!StrUtils.isEmpty(house.get("floor").toString())){
            floor = StrUtils.getDFloorName(house.get("floor").toString());
        }
        holder.tv_floor.setText(floor);
        holder.tv_towards.setText(StrUtils.parseEmpty(house.get("towards").toString()));

        // Rent listings format total through StrUtils.getRentPrice. Every other type shows total
        // with 万 appended, so 120 becomes "120万".
        if (house.get("tradingType").toString().equals("rent")) {
            String rentPrice = StrUtils.getRentPrice(house.get("total"));
            holder.tv_total.setText(rentPrice);
        }else{
            holder.tv_total.setText(house.get("total").toString() + "万");
        }


        // "rent" shows only the rent badge, "all" shows both badges, and any other value shows
        // only the sort badge.
        if (house.get("tradingType").toString().equals("rent")){
            holder.img_sort.setVisibility(View.GONE);
            holder.img_rent.setVisibility(View.VISIBLE);
        }else if (house.get("tradingType").toString().equals("all")){
            holder.img_sort.setVisibility(View.VISIBLE);
            holder.img_rent.setVisibility(View.VISIBLE);
        }else{
            holder.img_sort.setVisibility(View.VISIBLE);
            holder.img_rent.setVisibility(View.GONE);
        }
        String doors  = "";
        // An empty doorNO shows the fixed placeholder text instead of calling StrUtils.getDoorNO.
        if (StrUtils.isEmpty(house.get("doorNO").toString())){
            doors     = "0号楼0单元0室";
        }else{
            doors     = StrUtils.getDoorNO(house.get("doorNO").toString());
        }
        holder.tv_doors.setText(doors);

        // All tag views and the towards view are hidden first, so a recycled row never keeps tags
        // from its previous listing. Only non-empty values are shown again below, and tv_towards
        // stays hidden even though its text was set above.
        holder.tv_text_1.setVisibility(View.GONE);
        holder.tv_text_2.setVisibility(View.GONE);
        holder.tv_text_3.setVisibility(View.GONE);
        holder.tv_text_4.setVisibility(View.GONE);
        holder.tv_towards.setVisibility(View.GONE);

        if (house.get("tradingType").toString().equals("rent")) {
            if(!StrUtils.isEmpty(StrUtils.parseEmpty(house.get("electricalDevice").toString()))){
                holder.tv_text_1.setVisibility(View.VISIBLE);
                holder.tv_text_1.setText(house.get("electricalDevice").toString());
            }
            if(!StrUtils.isEmpty(StrUtils.parseEmpty(house.get("elevator").toString()))){
                holder.tv_text_2.setVisibility(View.VISIBLE);
                holder.tv_text_2.setText(house.get("elevator").toString());
            }
            if(!StrUtils.isEmpty(StrUtils.parseEmpty(house.get("parking").toString()))){
                holder.tv_text_3.setVisibility(View.VISIBLE);
                holder.tv_text_3.setText(house.get("parking").toString());
            }
            if(!StrUtils.isEmpty(StrUtils.parseEmpty(house.get("decorate").toString()))){
                holder.tv_text_4.setVisibility(View.VISIBLE);
                holder.tv_text_4.setText(house.get("decorate").toString());
            }
        }else if(house.get("tradingType").toString().equals("all")) {
            // For "all", property and exterior are checked after the rent fields and overwrite
            // tv_text_1 and tv_text_3 when they are non-empty. A listing with both
            // electricalDevice and property therefore shows property.
            if(!StrUtils.isEmpty(StrUtils.parseEmpty(house.get("electricalDevice").toString()))){
                holder.tv_text_1.setVisibility(View.VISIBLE);
                holder.tv_text_1.setText(house.get("electricalDevice").toString());
            }
            if(!StrUtils.isEmpty(StrUtils.parseEmpty(house.get("elevator").toString()))){
                holder.tv_text_2.setVisibility(View.VISIBLE);
                holder.tv_text_2.setText(house.get("elevator").toString());
            }
            if(!StrUtils.isEmpty(StrUtils.parseEmpty(house.get("parking").toString()))){
                holder.tv_text_3.setVisibility(View.VISIBLE);
                holder.tv_text_3.setText(house.get("parking").toString());
            }
            if(!StrUtils.isEmpty(StrUtils.parseEmpty(house.get("decorate").toString()))){
                holder.tv_text_4.setVisibility(View.VISIBLE);
                holder.tv_text_4.setText(house.get("decorate").toString());
            }

            if(!StrUtils.isEmpty(StrUtils.parseEmpty(house.get("property").toString()))){
                holder.tv_text_1.setVisibility(View.VISIBLE);
                holder.tv_text_1.setText(house.get("property").toString());
            }
            if(!StrUtils.isEmpty(StrUtils.parseEmpty(house.get("exterior").toString()))){
                holder.tv_text_3.setVisibility(View.VISIBLE);
                holder.tv_text_3.setText(house.get("exterior").toString());
            }
        }else{
            // Every other trade type fills the four tags from property, elevator, exterior and
            // decorate.
            if(!StrUtils.isEmpty(StrUtils.parseEmpty(house.get("property").toString()))){
                holder.tv_text_1.setVisibility(View.VISIBLE);
                holder.tv_text_1.setText(house.get("property").toString());
            }
            if(!StrUtils.isEmpty(StrUtils.parseEmpty(house.get("elevator").toString()))){
                holder.tv_text_2.setVisibility(View.VISIBLE);
                holder.tv_text_2.setText(house.get("elevator").toString());
            }
            if(!StrUtils.isEmpty(StrUtils.parseEmpty(house.get("exterior").toString()))){
                holder.tv_text_3.setVisibility(View.VISIBLE);
                holder.tv_text_3.setText(house.get("exterior").toString());
            }
            if(!StrUtils.isEmpty(StrUtils.parseEmpty(house.get("decorate").toString()))){
                holder.tv_text_4.setVisibility(View.VISIBLE);
                holder.tv_text_4.setText(house.get("decorate").toString());
            }
        }

        // A vImage longer than five characters shows the videoBtn overlay, and anything shorter
        // hides it.
        if (house.get("vImage").toString().length() > 5){
            holder.videoBtn.setVisibility(View.VISIBLE);
        }else {
            holder.videoBtn.setVisibility(View.GONE);
        }
        return rowView;
    }

    /**
     * Holds the child views of one row so that findViewById runs only when the row is inflated.
     */
    private static class ViewHolder{
        private ImageView img_thumb,img_sort,img_rent,videoBtn;
        private TextView  tv_comm,tv_room,tv_area,tv_floor,tv_total,tv_towards,tv_doors;
        private TextView  tv_text_1,tv_text_2,tv_text_3,tv_text_4;
    }
}
