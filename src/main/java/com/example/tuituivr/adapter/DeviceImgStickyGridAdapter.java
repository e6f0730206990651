/*
 * Feeds a sticky-header grid from a list of ImageRow objects. Each cell is a FrameLayout built in
 * code, holding a center-cropped thumbnail decoded from the row's bytes and a hidden
 * RoundProgressBar. A tap passes the view, position and that bar to OnItemClickClass, so the
 * caller can show download progress inside the cell. Headers are inflated from R.layout.header and
 * show the row's header name, or its capture date when there is none. They are grouped by the
 * section number returned as header ID.
 */
package com.example.tuituivr.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tuituivr.R;
import com.example.tuituivr.custom.RoundProgressBar;
import com.theta360.sample.v2.view.ImageRow;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

/**
 * The camera's photos under capture-day headers: each cell shows the camera's thumbnail with a
 * download ring (hidden until a download runs); a tap goes to OnItemClick with that ring.
 */
public class DeviceImgStickyGridAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    private final Activity context;
    private final List<ImageRow> list;
    private final OnItemClickClass onItemClickClass;

    public interface OnItemClickClass {
        void OnItemClick(View v, int position, RoundProgressBar progressBar);
    }

    public DeviceImgStickyGridAdapter(Activity context, List<ImageRow> list, OnItemClickClass onItemClickClass) {
        this.context = context;
        this.list = list;
        this.onItemClickClass = onItemClickClass;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is taken to be a cell built below, with the image at child 0 and the
        // ring at child 1.
        FrameLayout cell = (FrameLayout) convertView;
        if (cell == null) {
            // The cell height is three quarters of a third of the screen width. For example, 1080
            // px gives size 360, a height of 270 and a 120 px ring.
            int size = context.getResources().getDisplayMetrics().widthPixels / 3;
            cell = new FrameLayout(context);
            cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size * 3 / 4));
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            RoundProgressBar bar = new RoundProgressBar(context, null);
            bar.setVisibility(View.GONE);
            cell.addView(bar, new FrameLayout.LayoutParams(size / 3, size / 3, android.view.Gravity.CENTER));
        }
        ImageView image = (ImageView) cell.getChildAt(0);
        final RoundProgressBar bar = (RoundProgressBar) cell.getChildAt(1);
        byte[] thumb = list.get(position).getThumbnail();
        // The thumbnail is decoded on every bind, and a null thumbnail clears the image.
        image.setImageBitmap(thumb == null ? null : BitmapFactory.decodeByteArray(thumb, 0, thumb.length));
        // The ring is hidden on every bind, so a recycled cell shows no ring from another
        // position's download.
        bar.setVisibility(View.GONE);
        // The listener is replaced on each bind so it captures the current position and this
        // cell's ring.
        cell.setOnClickListener(v -> {
            if (onItemClickClass != null) onItemClickClass.OnItemClick(v, position, bar);
        });
        return cell;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = LayoutInflater.from(context).inflate(R.layout.header, parent, false);
        String name = list.get(position).getHeaderName();
        ((TextView) convertView.findViewById(R.id.header)).setText(name != null ? name : list.get(position).getCaptureDate());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows that sit next to each other with the same section share one header.
        return list.get(position).getSection();
    }
}
