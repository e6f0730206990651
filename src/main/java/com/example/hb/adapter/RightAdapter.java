/*
 * Drives a filter panel in which each OtherChangeInfo becomes a row with a title and a MyGridView
 * of its option values. Taps in the grid write the choice back into that same OtherChangeInfo.
 * getView builds a fresh MyGridViewAdapter on each bind and passes it a highlight string taken
 * from the row's keyValue or stored range. The grid listener branches on the row's key: the sort
 * row sets keyValue and an asc/desc order, while area, total and total2 open a min/max dialog
 * whose confirmed range is stored on the row and shown as "min-max". Non-area bounds are stored by
 * position: total at position 2, total2 at position 3.
 */
package com.example.hb.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.example.hb.R;
import com.example.hb.config.config_info;
import com.example.hb.customView.MyGridView;
import com.example.hb.info.OtherChangeInfo;
import com.example.hb.toast.T;
import com.example.hb.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class RightAdapter extends BaseAdapter {
    Context context;
    // data列表
    List<OtherChangeInfo> data;
    LayoutInflater inflater;

    /**
     * Shared across binds and overwritten on each getView call. The click listener reads values
     * from data, not from this field.
     */
    private String[] itemdatas;

    public static class ViewHolder {
        TextView mTitle;
        MyGridView mgv;

        public ViewHolder(View view) {
            mTitle = (TextView) view.findViewById(R.id.tv_r_title);
            mgv = (MyGridView) view.findViewById(R.id.r_list_gardView);
        }

    }

    public RightAdapter(Context context, List<OtherChangeInfo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (data != null) {
            this.data = data;
        } else {
            this.data = new ArrayList<OtherChangeInfo>();
        }
    }

    /**
     * A null list is ignored. Otherwise the held list is emptied and refilled, which also changes
     * a list passed to the constructor, and then the view is refreshed.
     */
    public void addRes(List<OtherChangeInfo> items) {
        if (null != items) {
            this.data.clear();
            this.data.addAll(items);
            notifyDataSetChanged();
        }
    }

    public List<OtherChangeInfo> getData() {

        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public OtherChangeInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh = null;

        if (view == null) {
            // Inflating with the parent and false gives the row the parent's layout params without
            // attaching it.
            view = inflater.inflate(R.layout.right_list_item, parent, false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        vh.mTitle.setText(getItem(position).getName());
        itemdatas = getItem(position).getValues();


        if (position == 0) {
            if (data.get(position).getKeyValue().equals("Updated")) {
                String title = itemdatas[0];
            } else if (data.get(position).getKeyValue().equals("Date")) {
                String title = itemdatas[3];
            } else if (data.get(position).getKeyValue().equals("Total")) {
                String title = itemdatas[1];
                if (data.get(position).getOrType().equals("desc")) {
                    title = itemdatas[4];
                }
            } else if (data.get(position).getKeyValue().equals("Square")) {
                String title = itemdatas[2];
                if (data.get(position).getOrType().equals("desc")) {
                    title = itemdatas[5];
                }
            }
        } else {
            if (position == 1) {
                if (data.get(position).getAreaSt().length() > 0
                        || data.get(position).getAreaEt().length() > 0) {
                    //参数的存取
                    data.get(position).getAreaSt();
                    data.get(position).getAreaEt();
                }
            } else if (position == 2) {
                if (data.get(position).getTotalSt().length() > 0
                        || data.get(position).getTotalEt().length() > 0) {
                    data.get(position).getTotalSt();
                    data.get(position).getTotalEt();
                }

            }
        }
        // The grid highlight is normally the row's keyValue. For sort 9 at position 3 it is the
        // stored second total range instead: bounds 50 and 80 give "50-80", and the highlight
        // stays empty when both bounds are empty.
        String calculate_mark = "";
        if (data.get(position).getSort() == 9) {
            if (position == 3) {
                if (data.get(position).getTotal2St().length() > 0
                        || data.get(position).getTotal2Et().length() > 0) {
                    calculate_mark = data.get(position).getTotal2St() + "-" + data.get(position).getTotal2Et();

                }

            } else {
                calculate_mark = data.get(position).getKeyValue();
            }
        } else {
            calculate_mark = data.get(position).getKeyValue();
        }
        // A new grid adapter is made on every bind, so the listener below uses this final
        // reference to update the grid it belongs to.
        final MyGridViewAdapter mGridViewAdapter = new MyGridViewAdapter(context, itemdatas, calculate_mark);
        vh.mgv.setAdapter(mGridViewAdapter);

        //点击GridView的事件
        vh.mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position2, long id) {
                // In the sort row, cells 1 and 2 give "asc" and any other cell gives "desc".
                // keyValue becomes config_info.orderby_type at the same index, so tapping cell 0
                // gives "desc" with orderby_type[0].
                if (data.get(position).getKey().equals("orColumn")) {
                    mGridViewAdapter.setV(data.get(position).getValues()[position2]);
                    if (position2 == 1 || position2 == 2) {
                        data.get(position).setOrType("asc");
                    } else {
                        data.get(position).setOrType("desc");
                    }
                    data.get(position).setKeyValue(config_info.orderby_type[position2]);
                } else if (data.get(position).getKey().equals("area")) {
                    mGridViewAdapter.setV(data.get(position).getValues()[position2]);
                    // Area always opens the dialog as type 1. Total and total2 pass the row's sort
                    // value, so the dialog can pick its units from it.
                    ShowAlertDialog(1, position, position2, mGridViewAdapter);

                } else if (data.get(position).getKey().equals("total")) {
                    mGridViewAdapter.setV(data.get(position).getValues()[position2]);
                    ShowAlertDialog(data.get(position).getSort(), position, position2, mGridViewAdapter);

                } else if (data.get(position).getKey().equals("total2")) {
                    mGridViewAdapter.setV(data.get(position).getValues()[position2]);
                    ShowAlertDialog(data.get(position).getSort(), position, position2, mGridViewAdapter);
                } else {
                    //设置控件第一行显示的内容为选择到的内容
                    mGridViewAdapter.setV(data.get(position).getValues()[position2]);
                    data.get(position).setKeyValue(data.get(position).getValues()[position2]);
                }

                // setV marks the tapped value at once. A dialog row's keyValue changes only when
                // its range is confirmed.
                mGridViewAdapter.notifyDataSetChanged();
            }
        });

        return view;
    }


    /**
     * 自定义 AlertDialog
     * @param type
     * @param position
     */
    private void ShowAlertDialog(int type, final int position, final int position2, final MyGridViewAdapter mGridViewAdapter) {
        // type picks the unit labels: 1, 6 and 3 each have their own. Type 9 uses the labels of 6
        // at position 2 and those of 3 at position 3, and any other type keeps the layout's
        // labels.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //设置自定义布局
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.alert_dialog_layout, null);
        final EditText et_min = (EditText) view.findViewById(R.id.et_min);
        final EditText et_max = (EditText) view.findViewById(R.id.et_max);
        final TextView minUnit = (TextView) view.findViewById(R.id.min_d);
        final TextView maxUnit = (TextView) view.findViewById(R.id.max_d);
        if (type == 1) {
            minUnit.setText("平");
            maxUnit.setText("平");
        }
        if (type == 6) {
            minUnit.setText("万");
            maxUnit.setText("万");
        }
        if (type == 3) {
            minUnit.setText("元/月");
            maxUnit.setText("元/月");
        }
        if (type == 9) {
            if (position == 2) {
                minUnit.setText("万");
                maxUnit.setText("万");
            }
            if (position == 3) {
                minUnit.setText("元/月");
                maxUnit.setText("元/月");
            }
        }
        builder.setView(view);
        // Not cancelable, so only the two buttons close the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                String minStr = et_min.getText().toString().trim();
                String maxStr = et_max.getText().toString().trim();

                // Each check shows a toast and returns, leaving the row unchanged while the dialog
                // still closes. Double.parseDouble throws NumberFormatException for text that is
                // not a number. For example, min 80 with max 50 is refused.
                if (StrUtils.isEmpty(minStr)) {
                    T.showAnimToast(context, "最小值不能为空");
                    return;
                }
                if (StrUtils.isEmpty(maxStr)) {
                    T.showAnimToast(context, "最大值不能为空");
                    return;
                }
                if (Double.parseDouble(maxStr) < Double.parseDouble(minStr)) {
                    T.showAnimToast(context, "最大值不能小于最小值");
                    return;
                }
                // Type 1 stores area bounds. Otherwise the bounds go to total at position 2 or
                // total2 at position 3; at any other position no bounds are stored, but keyValue
                // is still set below.
                if (type == 1) {
                    data.get(position).setAreaSt(minStr);
                    data.get(position).setAreaEt(maxStr);
                } else {
                    if (position == 2) {
                        data.get(position).setTotalSt(minStr);
                        data.get(position).setTotalEt(maxStr);
                    }
                    if (position == 3) {
                        data.get(position).setTotal2St(minStr);
                        data.get(position).setTotal2Et(maxStr);
                    }

                }
                mGridViewAdapter.setV(minStr + "-" + maxStr);
                data.get(position).setKeyValue(minStr + "-" + maxStr);
                mGridViewAdapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        builder.show();
    }
}
