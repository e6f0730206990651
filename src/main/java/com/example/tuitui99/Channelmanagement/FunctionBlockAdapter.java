/*
 * Shows the user's added function tiles and lets them be removed or reordered. The type flag from
 * gettubian turns on edit mode. In edit mode the delete badge is visible, and a click removes the
 * tapped item from the shared list and passes it to OnItemRemoveListener; outside edit mode a
 * click only shows a hint toast. As an ItemTouchHelperAdapter it receives drag events: onItemMove
 * swaps list entries, while onItemSelect and onItemClear shrink and restore the dragged tile.
 */
package com.example.tuitui99.Channelmanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.tuitui99.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 已添加的功能块，可删除和拖拽排序
 */
public class FunctionBlockAdapter extends RecyclerView.Adapter<FunctionBlockAdapter.ViewHolder>
        implements ItemTouchHelperAdapter {
    private Context context;
    private LayoutInflater inflater;

    private OnItemRemoveListener listener;
    /**
     * Kept by reference when non-null, so removals and swaps here change the caller's list too.
     */
    private List<FunctionItem> data = new ArrayList<>();
    private boolean type = false;

    public FunctionBlockAdapter(Context context, List<FunctionItem> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (data != null) {
            this.data = data;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_grid_item, parent, false));
    }
    /**
     * Only stores the mode; callers must notify the adapter to redraw tiles that are already
     * bound.
     */
    public void gettubian(boolean type){
        this.type=type;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Same icon rules as FunctionAdapter: the first name always gets indexbtn5, and an empty
        // imageUrl loads the local resource id imgUrl. A set imageUrl gives four names bundled
        // drawables and loads the URL for the others.
        if (!data.get(position).name.equals("业主房源")) {
            if (data.get(position).imageUrl.equals("")) {
                Glide.with(context).load(data.get(position).imgUrl).into(holder.iv);
            } else {
                if (data.get(position).name.equals("客源管理")) {
                    holder.iv.setImageResource(R.drawable.indexbtn3);
                } else if (data.get(position).name.equals("费用计算")) {
                    holder.iv.setImageResource(R.drawable.indexbtn6);
                } else if (data.get(position).name.equals("云传图")) {
                    holder.iv.setImageResource(R.drawable.indexbtn10);
                } else if (data.get(position).name.equals("在线客服")) {
                    holder.iv.setImageResource(R.drawable.index_zx);
                } else {
                    Glide.with(context).load(data.get(position).imageUrl).into(holder.iv);
                }
            }
        } else {
            holder.iv.setImageResource(R.drawable.indexbtn5);
        }
        holder.text.setText(data.get(position).name);

        if (type) {
            holder.btn.setVisibility(View.VISIBLE);
        } else {
            holder.btn.setVisibility(View.GONE);
        }
        // The badge is always the delete icon here; only its visibility follows the mode.
        holder.btn.setImageResource(R.drawable.ic_block_delete);

        holder.item_ra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type) {
                    // Reads the live position instead of the bound one because drag moves use
                    // notifyItemMoved, which does not rebind, so the bound position can be stale.
                    // NO_POSITION means the holder is not currently mapped to an item.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    FunctionItem item = data.remove(pos);
                    if (listener != null) {
                        listener.remove(item);
                    }
                    // Rebinds everything so later rows pick up their shifted positions.
                    notifyDataSetChanged();
                }else {
                    Toast.makeText(context, "请点击右上角编辑", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    public void setImage(String name,ImageView iv){
        try {


            iv.setImageResource(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder holder, int fromPosition, int toPosition) {
        // Ignores positions at or past the end of the list. Example: dragging from 2 to 3 swaps
        // those two entries and animates the move without rebinding.
        if (fromPosition < data.size() && toPosition < data.size()) {
            Collections.swap(data, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder holder) {
        // Shrinks the picked-up tile to 80% while it is dragged; onItemClear sets the scale back
        // to 1.
        holder.itemView.setScaleX(0.8f);
        holder.itemView.setScaleY(0.8f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder holder) {
        holder.itemView.setScaleX(1f);
        holder.itemView.setScaleY(1f);
    }

    public void setOnItemRemoveListener(FunctionBlockAdapter.OnItemRemoveListener listener) {
        this.listener = listener;
    }

    public interface OnItemRemoveListener {
        void remove(FunctionItem functionItem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv;
        private TextView text;
        private ImageView btn;
        private RelativeLayout item_ra;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            text = (TextView) itemView.findViewById(R.id.text);
            btn = (ImageView) itemView.findViewById(R.id.btn);
            item_ra = (RelativeLayout) itemView.findViewById(R.id.item);
        }
    }
}
