/*
 * Shows the "name" value of each map in the list as a row. One row, given by the position field,
 * is drawn in the highlight colours and all others in the plain ones. setSelectItem moves the
 * highlight, and the caller must refresh the list to redraw.
 */
package com.example.hb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.hb.R;

import java.util.List;
import java.util.Map;

/**
 * Left list of DoubleListActivity: each item's "name"; the selected row is white with orange text.
 */
public class ClassifyMainAdapter extends BaseAdapter {
    private final Context context;
    private final List<Map<String, Object>> list;
    /**
     * Index of the highlighted row; a value outside the list highlights nothing.
     */
    private int position;

    public ClassifyMainAdapter(Context context, List<Map<String, Object>> list, int position) {
        this.context = context;
        this.list = list;
        this.position = position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // A recycled view keeps its old colours, so text and both colours are set on every call.
        if (convertView == null) convertView = View.inflate(context, R.layout.item_classify_morelist, null);
        TextView txt = (TextView) convertView.findViewById(R.id.tv_title);
        // String.valueOf turns a missing "name" into the text "null" instead of throwing.
        txt.setText(String.valueOf(list.get(i).get("name")));
        txt.setTextColor(i == position ? 0xffff8c00 : 0xff666666);
        convertView.setBackgroundColor(i == position ? 0xffffffff : 0xfff5f5f5);
        return convertView;
    }

    /** The caller refreshes the list afterwards. */
    public void setSelectItem(int position) {
        this.position = position;
    }
}
