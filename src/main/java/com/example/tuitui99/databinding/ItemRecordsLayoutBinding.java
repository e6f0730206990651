/*
 * Binds item_records_layout, a LinearLayout with four text views and one image view, to final
 * fields named after their ids. Both inflate paths end in bind, which looks up Name, Phone, Times,
 * Types and imageView1 in that order. The first null result stops the chain, and the throw reports
 * that id. A binding therefore exists only for a tree in which all five views were found.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class ItemRecordsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names keep the exact spelling and capitalisation of their ids, so R.id.Name maps to
     * the field Name.
     */
    @NonNull
    public final TextView Name;
    @NonNull
    public final TextView Phone;
    @NonNull
    public final TextView Times;
    @NonNull
    public final TextView Types;
    @NonNull
    public final ImageView imageView1;

    /**
     * Private, with bind as the only caller, which passes views in lookup order.
     */
    private ItemRecordsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView Name,
                                     @NonNull TextView Phone, @NonNull TextView Times, @NonNull TextView Types,
                                     @NonNull ImageView imageView1) {
        this.rootView = rootView;
        this.Name = Name;
        this.Phone = Phone;
        this.Times = Times;
        this.Types = Types;
        this.imageView1 = imageView1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecordsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned for bind. Attaching happens only
        // when attachToParent is true, and then a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_records_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordsLayoutBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id in id, which lets the single throw after the block name
        // the view that failed. Example: with Name, Phone and Times present but Types absent, the
        // message names Types, and imageView1 is never searched.
        int id = R.id.Name;
        missingId: {
            TextView Name = rootView.findViewById(id);
            if (Name == null) {
                break missingId;
            }

            id = R.id.Phone;
            TextView Phone = rootView.findViewById(id);
            if (Phone == null) {
                break missingId;
            }

            id = R.id.Times;
            TextView Times = rootView.findViewById(id);
            if (Times == null) {
                break missingId;
            }

            id = R.id.Types;
            TextView Types = rootView.findViewById(id);
            if (Types == null) {
                break missingId;
            }

            id = R.id.imageView1;
            ImageView imageView1 = rootView.findViewById(id);
            if (imageView1 == null) {
                break missingId;
            }

            // Requires the root element to be a LinearLayout, or the cast throws
            // ClassCastException.
            return new ItemRecordsLayoutBinding((LinearLayout) rootView, Name, Phone, Times, Types,
                    imageView1);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
