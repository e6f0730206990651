/*
 * Wraps the connect_us_item layout: a LinearLayout root holding a RelativeLayout call1, an
 * ImageView photo1 and a TextView tv1. bind checks these three ids in that order and returns an
 * instance only when all exist, otherwise throwing a NullPointerException carrying the resource
 * name of the first missing id. inflate builds the tree and then calls bind.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class ConnectUsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Shares its id name with the LinearLayout call1 in ConnectUsItem2Binding but is a
     * RelativeLayout here; the type is checked by the cast in bind.
     */
    @NonNull
    public final RelativeLayout call1;

    @NonNull
    public final ImageView photo1;

    @NonNull
    public final TextView tv1;

    private ConnectUsItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout call1,
            @NonNull ImageView photo1, @NonNull TextView tv1) {
        this.rootView = rootView;
        this.call1 = call1;
        this.photo1 = photo1;
        this.tv1 = tv1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConnectUsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectUsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With false passed here, the parent only shapes the root's layout params; the root is
        // added to it below when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.connect_us_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConnectUsItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.call1;
            RelativeLayout call1 = rootView.findViewById(id);
            if (call1 == null) {
                break missingId;
            }

            id = R.id.photo1;
            // A photo1 view that is not an ImageView raises ClassCastException on this assignment.
            ImageView photo1 = rootView.findViewById(id);
            if (photo1 == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three children were found.
            return new ConnectUsItemBinding((LinearLayout) rootView, call1, photo1, tv1);
        }
        // If photo1 is absent, call1 was found, tv1 is never looked up and the message names
        // photo1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
