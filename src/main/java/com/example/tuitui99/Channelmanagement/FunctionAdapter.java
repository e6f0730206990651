/*
 * Binds a mixed list of FunctionItem rows into RecyclerView cells. Items with isTitle use view
 * type 0 and a text-only title layout; all others use type 1 and a grid tile with icon, name and
 * badge. The type flag set through gettubian switches tiles between a normal look and an edit
 * look. A tile click hands the item, the mode, the shown name and the position to
 * OnItemAddListener, and its boolean result decides whether the adapter marks the item selected
 * and refreshes. The list passed in is kept by reference, so the caller and the adapter share one
 * list.
 */
package com.example.tuitui99.Channelmanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.tuitui99.R;

import java.util.ArrayList;
import java.util.List;

public class FunctionAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;

    private OnItemAddListener listener;
    /**
     * Starts empty, so a null list from the constructor leaves getItemCount at 0 instead of
     * failing.
     */
    private List<FunctionItem> data = new ArrayList<>();
    /**
     * Edit mode flag; false shows plain tiles without the badge.
     */
    private boolean type = false;

    public FunctionAdapter(Context context, List<FunctionItem> data) {
        this.context = context;
        if (data != null) {
            this.data = data;
        }
        inflater = LayoutInflater.from(context);
    }
/**
 * Only stores the mode; rows change on their next bind, so the caller has to notify the adapter to
 * redraw tiles already on screen.
 */
public void gettubian(boolean type){
    this.type=type;
}
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? new TitleViewHolder(inflater.inflate(R.layout.layout_function_text, parent, false)) :
                new FunctionViewHolder(inflater.inflate(R.layout.layout_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            ((TitleViewHolder) holder).text.setText(data.get(position).name);
        } else {
            final FunctionViewHolder functionHolder = (FunctionViewHolder) holder;
            // The name tested here always gets indexbtn5. Otherwise an empty imageUrl means a
            // local resource id in imgUrl. A non-empty imageUrl gives four fixed names a bundled
            // drawable and loads the URL for every other name. For example, an item built with an
            // int imgUrl keeps imageUrl "" and Glide loads that resource id.
            if (!data.get(position).name.equals("业主房源")) {
                if (data.get(position).imageUrl.equals("")) {
                    Glide.with(context).load(data.get(position).imgUrl).into(functionHolder.iv);
                } else {
                    if (data.get(position).name.equals("客源管理")) {
                        functionHolder.iv.setImageResource(R.drawable.indexbtn3);
                    } else if (data.get(position).name.equals("费用计算")) {
                        functionHolder.iv.setImageResource(R.drawable.indexbtn6);
                    } else if (data.get(position).name.equals("云传图")) {
                        functionHolder.iv.setImageResource(R.drawable.indexbtn10);
                    }else if (data.get(position).name.equals("在线客服")) {
                        functionHolder.iv.setImageResource(R.drawable.index_zx);
                    } else {
                        Glide.with(context).load(data.get(position).imageUrl).into(functionHolder.iv);
                    }
                }
            } else {
                functionHolder.iv.setImageResource(R.drawable.indexbtn5);
            }
            functionHolder.text.setText(data.get(position).name);
            if (type) {
                functionHolder.btn.setVisibility(View.VISIBLE);
                functionHolder.item_ra.setBackgroundResource(R.drawable.white_corners_2_bg);
                functionHolder.item_ra.setPadding(0,10,0,0);
            } else {
                functionHolder.btn.setVisibility(View.GONE);
                functionHolder.item_ra.setBackgroundResource(R.color.white);
                functionHolder.item_ra.setPadding(0,0,0,0);
            }
            // The badge shows selected or add according to isSelect, and it is visible only in
            // edit mode.
            functionHolder.btn.setImageResource(data.get(position).isSelect ?
                    R.drawable.ic_block_selected : R.drawable.ic_block_add);
            functionHolder.item_ra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode only an unselected item can be added, and it becomes selected
                    // only when the listener returns true; the whole list is then rebound so every
                    // badge updates.
                    if (type) {
                        FunctionItem item = data.get(position);
                        if (!item.isSelect && listener != null && listener.add(item,type,functionHolder.text.getText().toString(),position)) {
                            item.isSelect = true;
                            notifyDataSetChanged();
                        }
                    }else {
                        // Outside edit mode the listener is called on every click and isSelect is
                        // left unchanged.
                        FunctionItem item = data.get(position);
                        if (listener != null && listener.add(item,type,functionHolder.text.getText().toString(),position)) {
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }
    /**
     * Resolves a drawable by its resource name through getIdentifier; exceptions are printed, not
     * rethrown.
     */
    public void setImage(String name,ImageView iv){
        try {

            iv.setImageResource(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 selects TitleViewHolder in onCreateViewHolder and 1 selects FunctionViewHolder;
        // onBindViewHolder casts the holder by the same value.
        return data.get(position).isTitle ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemAddListener(OnItemAddListener listener) {
        this.listener = listener;
    }

    public interface OnItemAddListener {
        boolean add(FunctionItem functionItem,boolean type,String text,int position);
    }
public class FunctionViewHolder extends RecyclerView.ViewHolder{

    private ImageView iv;
    private TextView text;
    private ImageView btn;
    private RelativeLayout item_ra;
    public FunctionViewHolder(View itemView) {
        super(itemView);
        iv = (ImageView) itemView.findViewById(R.id.iv);
        text = (TextView) itemView.findViewById(R.id.text);
        btn = (ImageView) itemView.findViewById(R.id.btn);
        item_ra = (RelativeLayout) itemView.findViewById(R.id.item);
    }
}
    private class TitleViewHolder extends RecyclerView.ViewHolder{
        private TextView text;
        public TitleViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
