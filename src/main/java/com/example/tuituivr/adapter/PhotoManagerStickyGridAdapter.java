/*
 * Shows a list of GridItem entries as a grid grouped under sticky headers: getHeaderId groups
 * items by their section, and getHeaderView labels each group with the item's time text. getView
 * binds an image, a check box and a button for each cell. Thumbnails are loaded asynchronously
 * through Util.imgExcute and cached in the bitmaps array by position, and notifyDataSetChanged
 * reallocates that array when the list size changes. Clicks go to the two caller-supplied
 * callbacks with the cell's position and check box. The box is reset from GridItem.isChecked on
 * every bind, so a toggle lasts only if the callback updates the list.
 */
package com.example.tuituivr.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tuituivr.R;
import com.example.tuituivr.StickyGridView.GridItem;
import com.example.tuituivr.StickyGridView.MyImageView;
import com.example.tuituivr.changephoto.ImgCallBack;
import com.example.tuituivr.changephoto.Util;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

/**
 * Photo manager grid under day headers: tapping an image opens it (OnItemClick), tapping its
 * check box toggles the selection (OnItemCheckedClick). Thumbnails are decoded in the background
 * and kept by position.
 */
public class PhotoManagerStickyGridAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    private final LayoutInflater mInflater;
    private final List<GridItem> list;
    private final OnItemClickClass onItemClickClass;
    private final OnItemCheckedClickClass onItemCheckedClickClass;
    private final Util util;
    /**
     * One slot per list entry; a null slot means that position's thumbnail has not been loaded
     * yet.
     */
    private Bitmap[] bitmaps;

    public interface OnItemClickClass {
        void OnItemClick(View v, int position, CheckBox checkBox);
    }

    public interface OnItemCheckedClickClass {
        void OnItemCheckedClick(View v, int position, CheckBox checkBox);
    }

    public PhotoManagerStickyGridAdapter(Activity context, List<GridItem> list, OnItemClickClass onItemClickClass,
                                         OnItemCheckedClickClass onItemCheckedClickClass) {
        this.list = list;
        this.onItemClickClass = onItemClickClass;
        this.onItemCheckedClickClass = onItemCheckedClickClass;
        mInflater = LayoutInflater.from(context);
        util = new Util(context);
        // Sized from the list at construction. If the list changes, this adapter's
        // notifyDataSetChanged must be called to keep the sizes equal, or getView can index past
        // the array.
        bitmaps = new Bitmap[list.size()];
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        // Reallocating drops every cached thumbnail, so all cells reload after a size change. A
        // change that keeps the same size keeps the old bitmaps at their positions, even if the
        // items moved.
        if (bitmaps.length != list.size()) bitmaps = new Bitmap[list.size()];
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are, so every part below is set again on each bind.
        if (convertView == null) convertView = mInflater.inflate(R.layout.imgsitem, parent, false);
        final MyImageView imageView = (MyImageView) convertView.findViewById(R.id.imageView1);
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
        Button button1 = (Button) convertView.findViewById(R.id.button1);
        String path = list.get(position).getPath();
        imageView.setTag(path);
        if (bitmaps[position] == null) {
            // Clears a recycled cell's previous picture so it is not shown while the new one
            // loads.
            imageView.setImageBitmap(null);
            util.imgExcute(imageView, new ImgCallBack() {
                @Override
                public void resultImgCall(ImageView iv, Bitmap bitmap) {
                    // The bound check covers the array being replaced by a smaller one while the
                    // decode ran.
                    if (position < bitmaps.length) bitmaps[position] = bitmap;
                    iv.setImageBitmap(bitmap);
                }
            }, path);
        } else {
            imageView.setImageBitmap(bitmaps[position]);
        }
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setEnabled(true);
        // Taken from the item on every bind because the recycled view may have shown another
        // position.
        checkBox.setChecked(list.get(position).isChecked());
        // The button and the check box share this listener, so either one reports a check click
        // for this position.
        View.OnClickListener checkedClick = v -> {
            if (onItemCheckedClickClass != null) onItemCheckedClickClass.OnItemCheckedClick(v, position, checkBox);
        };
        button1.setOnClickListener(checkedClick);
        checkBox.setOnClickListener(checkedClick);
        imageView.setOnClickListener(v -> {
            if (onItemClickClass != null) onItemClickClass.OnItemClick(v, position, checkBox);
        });
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = mInflater.inflate(R.layout.header, parent, false);
        ((TextView) convertView.findViewById(R.id.header)).setText(list.get(position).getTime());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Items with the same section id share one header.
        return list.get(position).getSection();
    }
}
