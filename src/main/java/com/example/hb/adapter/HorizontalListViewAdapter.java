/*
 * Feeds a horizontal strip of picked images for hb_addhouse_activity, capped at ten, with a
 * trailing add tile while fewer than ten are held. Tapping an image starts the picker's preview
 * screen, and tapping the add tile starts the picker grid with the remaining quota. Both are
 * started for a result on the activity. The delete button removes an image and rewrites the
 * activity's n/10 counter. The adapter and the activity share the same list object.
 */
package com.example.hb.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hb.R;
import com.example.hb.hb_addhouse_activity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

//自定义适配器
public class HorizontalListViewAdapter extends BaseAdapter {

    private hb_addhouse_activity mContext;
    private LayoutInflater mInflater;
    protected ArrayList<ImageItem> dataArray;
    /**
     * Only stored and returned by the two accessors below; getView never reads it.
     */
    private int selectIndex = 0;

    public HorizontalListViewAdapter(hb_addhouse_activity context, ArrayList<ImageItem> dataArray) {
        super();
        this.mContext = context;
        this.dataArray = dataArray;
        mInflater = (LayoutInflater) mContext.getSystemService
                (mContext.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the adapter's own list, not a copy, so edits made through it change what the strip
     * shows.
     */
    public List<ImageItem> getImages() {
        return dataArray;
    }


    @Override
    public int getCount() {
        // Adds one slot for the add tile until the cap is reached. For example, 3 images give 4
        // rows, 9 images give 10, and 10 images give 10 with no add tile.
        return dataArray.size() < 10 ? dataArray.size() + 1 : 10;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.horizontal_list_item, null);
            holder.mImage = (ImageView) convertView.findViewById
                    (R.id.img_list_item);
            holder.mTitle = (TextView) convertView.findViewById
                    (R.id.text_list_item);
            holder.delBtn = (Button) convertView.findViewById
                    (R.id.delBtn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set on every bind, because a recycled view may now hold another position.
        holder.delBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time, then rewrites the counter. For
                // example, 4 images become 3 and the text reads 3/10.
                dataArray.remove(position);
                mContext.tv_picnum.setText(String.format(Locale.CHINA, "%d/10", dataArray.size()));
                notifyDataSetChanged();

            }
        });

        holder.mImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Positions below the size are real images; the position equal to the size is the
                // add tile.
                if (position < dataArray.size()) {
                    Intent intentPreview = new Intent(mContext, ImagePreviewDelActivity.class);
                    intentPreview.putExtra("extra_image_items", dataArray);
                    intentPreview.putExtra("selected_image_position", position);
                    intentPreview.putExtra("extra_from_items", true);
                    mContext.startActivityForResult(intentPreview, hb_addhouse_activity.REQUEST_CODE_PREVIEW);
                } else {

                    // Limits the next pick to the free slots, so with 7 images held at most 3 more
                    // can be chosen.
                    ImagePicker.getInstance().setSelectLimit(10 - dataArray.size());
                    Intent intent = new Intent(mContext, ImageGridActivity.class);
                    mContext.startActivityForResult(intent, hb_addhouse_activity.REQUEST_CODE_SELECT);
                }
                notifyDataSetChanged();
            }
        });
        // The add tile hides its delete button. Real images show the button and load from the
        // item's path.
        if (position == dataArray.size()) {

            holder.mImage.setImageResource(R.mipmap.add_pic);
            holder.mTitle.setVisibility(View.GONE);
            holder.delBtn.setVisibility(View.GONE);
        } else {

            holder.mTitle.setVisibility(View.GONE);
            holder.delBtn.setVisibility(View.VISIBLE);
            ImageItem item = dataArray.get(position);
            Glide.with(mContext).load(item.path).error(R.mipmap.house_default).into(holder.mImage);
        }
        return convertView;
    }

    private static class ViewHolder {
        private ImageView mImage;
        private TextView mTitle;
        private Button delBtn;
    }

    public void setSelectIndex(int i) {
        selectIndex = i;
    }

    /**
     * The argument is ignored; this returns the last value given to setSelectIndex.
     */
    public int getSelectIndex(int position) {
        return selectIndex;
    }

}
