package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

// this is the java file which binds the xml file into java
public final class ItemNoticeLayoutBinding implements ViewBinding {

    // reference to the root linear layout
    @NonNull
    private final LinearLayout rootView;
    // reference to the child text view
    @NonNull
    public final TextView noticeTopic;

    /**
     * Only bind creates an instance, after the text view was found.
     */
    private ItemNoticeLayoutBinding(@NonNull LinearLayout rootView,
                                    @NonNull TextView noticeTopic) {
        this.rootView = rootView;
        this.noticeTopic = noticeTopic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // we created a inflate method which is used to get the inflated layout
    @NonNull
    public static ItemNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, layout attributes on the root are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here, so the returned root is the item view, not the parent.
        View root = inflater.inflate(R.layout.item_notice_layout, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoticeLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.notice_topic;
        TextView noticeTopic = rootView.findViewById(id);
        // if get null then the error will be passed
        if (noticeTopic == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // Throws ClassCastException if the root of the layout is not a LinearLayout.
        return new ItemNoticeLayoutBinding((LinearLayout) rootView, noticeTopic);
    }
}
