/*
 * Supplies a generic RecyclerView adapter that inflates one fixed layout for every row and leaves
 * binding to subclasses. onCreateViewHolder wraps each inflated view in a ViewHolder.
 * onBindViewHolder then takes the item at that position from the shared list and passes both to
 * convert.
 */
package com.example.hb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder>
{
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    private int mLayoutId;

    public BaseRecyclerAdapter(Context context, List<T> datas, int layoutId)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing parent with attachToRoot false applies the layout's own layout params and leaves
        // attaching the view to the RecyclerView.
        View v = mInflater.inflate(mLayoutId,parent , false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        T item = mDatas.get(position);
        convert(holder, item);
    }

    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }
}
