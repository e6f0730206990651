/*
 * Drives a RecyclerView from a list of allListBean.moreBean entries, rendering title entries as
 * text rows and the others as grid cells with an icon, a label and an add button. isTitle sets the
 * view type, which chooses both the layout and the binding branch. A tap on an unselected cell's
 * button asks the OnItemAddListener to accept the entry. Acceptance (a true return) sets isSelect
 * and redraws the list. The constructor keeps a reference to the caller's list rather than a copy.
 */
package com.example.tuitui99.Channelmanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.tuitui99.R;
import com.example.tuitui99.bean.allListBean;

import java.util.ArrayList;
import java.util.List;

//未选择的适配器
public class FunctionwAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Left as an empty list when null is passed, so the adapter then shows nothing.
     */
    private List<allListBean.moreBean> data = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemAddListener listener; //添加事件监听器

    public FunctionwAdapter(Context context, List<allListBean.moreBean> data) {
        this.context = context;
        if (data != null) this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Type 0 inflates the title row, any other type the grid cell, without attaching to the
     * parent.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //判断条目类型
        return viewType == 0 ?
                //true
                new TitleViewHolder(inflater.inflate(R.layout.layout_function_text, parent, false)) :
                //false
                new FunctionViewHolder(inflater.inflate(R.layout.layout_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Follows the same type rule as onCreateViewHolder, so each cast matches the holder that
        // was built.
        if (getItemViewType(position) == 0) {
            ((TitleViewHolder) holder).text.setText(data.get(position).getItem_text());
        } else {
            FunctionViewHolder vh = (FunctionViewHolder) holder;
            final allListBean.moreBean item = data.get(position);
            // Passing an Integer makes Glide load the value as a drawable resource id.
            Glide.with(context).load(Integer.valueOf(data.get(position).getItem_image())).into(vh.iv);
            vh.text.setText(data.get(position).getItem_text());
            // Chooses the icon from isSelect at bind time.
            vh.btn.setImageResource(item.isSelect ?R.drawable.ic_block_selected: R.drawable.ic_block_add);
            // A new listener each bind, because holders move between positions when recycled.
            vh.btn.setOnClickListener(new View.OnClickListener() { @Override
                    public void onClick(View v) {
                        allListBean.moreBean i = data.get(position);
                        // Ignored if already selected or no listener is set; a false from add
                        // keeps the entry unselected.
                        if (!i.isSelect&&listener!=null) {
                            if (listener.add(i)) {
                                i.isSelect = true;
                                // Full refresh so the tapped cell rebinds with the selected icon.
                                notifyDataSetChanged();
                            }
                        }
                    }
            });
        }
    }
    /**
     * Resolves a drawable by name within the app package; a missing name yields id 0, and
     * exceptions are printed only.
     */
    public void setImage(String imageName,ImageView iv_header){
        try {
            int imageResId;
            imageResId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
            iv_header.setImageResource(imageResId);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Maps isTitle true to 0, false to 1.
        return !data.get(position).isTitle ? 1 : 0;
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Stores the grid cell's views so they are looked up once.
     */
    private class FunctionViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView text;
        private ImageView btn;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            text = itemView.findViewById(R.id.text);
            btn = itemView.findViewById(R.id.btn);
        }
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public TitleViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }

    //添加事件监听器
    public void setOnItemAddListener(OnItemAddListener listener)
    {
        this.listener=listener;
    }
    /**
     * The owner's true return accepts an entry and lets the adapter flag it.
     */
    public interface OnItemAddListener {
        boolean add(allListBean.moreBean i);
    }
}
